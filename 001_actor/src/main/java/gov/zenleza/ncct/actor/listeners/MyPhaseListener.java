/*
 * JSF listener that, before every phase of every request, calls ConfigService.getInstance(), so
 * that service is created on first use; afterPhase does nothing.
 */
package gov.zenleza.ncct.actor.listeners;

import gov.zenleza.ncct.actor.resources.ConfigService;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class MyPhaseListener implements PhaseListener {

	@Override
	public void afterPhase(PhaseEvent event) {
	}

	@Override
	public void beforePhase(PhaseEvent event) {
		ConfigService.getInstance();
		
	}

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}
}
