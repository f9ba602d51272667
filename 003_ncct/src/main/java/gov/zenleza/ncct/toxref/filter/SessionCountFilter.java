/*
 * Turns away requests once the session's "sessionCount" attribute has reached a limit taken from
 * the MaxSessionCountAllowed init parameter, which defaults to 1000. On every request the limit is
 * parsed again, and a session is created if none exists. If the count is at or above the limit,
 * the session is invalidated and the client is redirected to MaxLoad.html. Otherwise the request
 * continues down the chain. This filter only reads the count and never changes it.
 */
package gov.zenleza.ncct.toxref.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SessionCountFilter implements  Filter{
	
	protected FilterConfig filterConfig;
	
	private int maxSessionCountAllowed;
	private static final int DEFAULT_MAX_SESSION_ALLOWED = 1000;

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws ServletException, IOException {
        HttpServletRequest request = (HttpServletRequest)req;
        HttpServletResponse response = (HttpServletResponse)resp;
        // The limit is re-read on every request, so a missing or bad parameter prints its stack
        // traces each time.
        initMaxSessionCountAllowed();
        
    	HttpSession session = request.getSession();

    	// Without the attribute no check is made. When present it must be an Integer, or the cast
    	// below throws.
    	Object sessionCountObj=session.getAttribute("sessionCount");

    	if(sessionCountObj!=null) {

	    	int sessionCount=((Integer)sessionCountObj).intValue();

	    	// session count limit reached

	    	if(sessionCount>=maxSessionCountAllowed) {

	    		session.invalidate();

	    		System.gc();
	    		// Prefixing the context path keeps the redirect correct when the application is
	    		// not deployed at the root.
	    		String url = request.getContextPath() + "/MaxLoad.html";
	    		response.sendRedirect(url);
	    		return;

	    	}// count if

    	}//object if

		chain.doFilter(request, response);

	}

	@Override
	public void init(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
	}

	@Override
	public void destroy() {
		
	}
	
	private String getInitParameter(String paramName) 
	{
		String value = filterConfig.getInitParameter(paramName);
		// Blank or whitespace-only values are treated the same as an unset parameter.
		if (value == null || value.trim().equals("")) {
			value = null;
		}
		return value;
    }

	private void initMaxSessionCountAllowed(){
		String s = getInitParameter("MaxSessionCountAllowed");
		if (s != null)
		{
			try
			{
				// For example, "500" gives a limit of 500, while "abc" throws and falls back to
				// 1000.
				this.maxSessionCountAllowed = Integer.parseInt(s);
			}
			catch (NumberFormatException e)
			{
				String msg = "(web.xml)MaxSessionCountAllowed="+s+" using default="+
				DEFAULT_MAX_SESSION_ALLOWED;
				// The exception is built only so its stack trace can be printed; it is never
				// thrown.
				IllegalArgumentException e2 = new IllegalArgumentException(msg);
				e2.printStackTrace();
				e.printStackTrace();
				this.maxSessionCountAllowed = DEFAULT_MAX_SESSION_ALLOWED;
			}
		}
		else
		{
			String msg = "(web.xml)MaxSessionCountAllowed=null using default="+
					DEFAULT_MAX_SESSION_ALLOWED;
			IllegalArgumentException e2 = new IllegalArgumentException(msg);
			e2.printStackTrace();
			this.maxSessionCountAllowed = DEFAULT_MAX_SESSION_ALLOWED;
		}
	}
}
