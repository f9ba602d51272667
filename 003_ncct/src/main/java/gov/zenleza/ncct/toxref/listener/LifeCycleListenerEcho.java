/*
 * This phase listener registers for every JSF phase, but its before and after callbacks do
 * nothing.
 */
package gov.zenleza.ncct.toxref.listener;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class LifeCycleListenerEcho implements PhaseListener {
	
	private static final long serialVersionUID = 1L;

	public void afterPhase(PhaseEvent e) {
	}
	
	public void beforePhase(PhaseEvent e) {
	}

	public PhaseId getPhaseId() {
	    return PhaseId.ANY_PHASE;
	}

	
	
}
