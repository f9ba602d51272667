package gov.zenleza.ncct.toxref.backing;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionCountdown extends Base {
	private static final long serialVersionUID = 1L;
	

	/**
	 * Get the max inactive interval for the active session
	 * (in seconds)
	 * @return The sessions max inactive interval
	 */
	public int getMaxInactiveInterval() {
		// getSession(false) never creates a session. The value is in seconds, as the servlet API
		// defines.
		HttpSession session = 
			(HttpSession) getFacesContext().getExternalContext().getSession(false);
		
		return session.getMaxInactiveInterval();		
	}

	/**
	 * An empty setter, so the property can be bound as read-write even though the value is never
	 * changed from here.
	 */
	public void setMaxInactiveInterval(int ignored) {
	}
	
	
	/**
	 * Get the session id property
	 * @return The active session's id 
	 */
	public String getSessionId() {
		HttpSession session = 
			(HttpSession) getFacesContext().getExternalContext().getSession(false);
		
		return session.getId();		
	}

	public void setSessionId(String ignored) {
	}
	
	
	/**
	 * Get the path to the session updater script
	 * @return Path and session update script as a string 
	 */
	public String getSessionUpdaterPath() {
		HttpServletRequest request = 
			(HttpServletRequest) getFacesContext().getExternalContext().getRequest();
		String host = request.getHeader("Host");
		String contextPath = request.getContextPath();
		String sessionUpdatePage = "SessionUpdate.jsp";
		
		StringBuilder builder = new StringBuilder();
		builder.append(request.getScheme() + "://");
		builder.append(host + contextPath + "/" + sessionUpdatePage);
		
		return builder.toString();
	}

	public void setSessionUpdaterPath(String ignored) {
	}
}
