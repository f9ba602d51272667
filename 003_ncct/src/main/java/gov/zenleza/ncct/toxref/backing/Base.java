/*
 * Gives backing beans one base that forwards bean lookup and access to the current JSF context,
 * application, Spring context, HTTP session and request to static Utils helpers, so subclasses
 * call these without naming Utils. It also registers as a JSF phase listener with empty before and
 * after hooks.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.utils.Utils;

import java.io.Serializable;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.context.ApplicationContext;

public class Base implements Serializable, PhaseListener {

	private static final long serialVersionUID = 1L;

	public Object getAppBean(String name) {
		return Utils.getAppBean(name);
	}		

	public Object getBean(String name) {
		return Utils.getBean(name);
	}		
	
	public FacesContext getFacesContext() {
		return Utils.getFacesContext();
	}
	
	public Application getApplication() {
		return Utils.getApplication();
	}
	
	public ApplicationContext getApplicationContext() {
		return Utils.getApplicationContext();
	}	

	/**
	 * The create flag is passed through unchanged to Utils.
	 */
	public HttpSession getHttpSession(boolean create) {
		return Utils.getHttpSession(create);
	}	
	
	public HttpServletRequest getHttpServletRequest() {
		return Utils.getHttpServletRequest();
	}
	
	/**
	 * PhaseListener interface
	 */

	public void afterPhase(PhaseEvent arg0) {
	}

	public void beforePhase(PhaseEvent arg0) {

	}


	/**
	 * ANY_PHASE makes JSF call both hooks around every lifecycle phase, so any work added to them
	 * runs many times per request.
	 */
	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}	

}
