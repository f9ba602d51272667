/*
 * Application-scoped JSF bean that passes the context path held by MyAppServletContextListener to
 * pages through EL.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

@ManagedBean(name="Download")
@ApplicationScoped
public class Download
{
	public Download()
	{
		
	}
	
	public String getContextPath()
	{
		return MyAppServletContextListener.getContextPath();
	}
}
