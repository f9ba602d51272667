/*
 * When the web application starts, this listener gets the Spring context bound to the servlet
 * context and prepares two beans. First it initialises the metadata bean from that context, then
 * it has the search-criteria bean load its study-type list from the database. Shutdown does
 * nothing.
 */
package gov.zenleza.ncct.toxref.listener;

import gov.zenleza.ncct.toxref.backing.Metadata;
import gov.zenleza.ncct.toxref.backing.SearchCriteriaApp;
import gov.zenleza.ncct.utils.Utils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class Initializer implements ServletContextListener {

	 
	public Initializer() {}
	
	public void contextDestroyed(ServletContextEvent servletContext) {}
	public void contextInitialized(ServletContextEvent servletContext) {

	    Utils.println();

		// getRequiredWebApplicationContext throws IllegalStateException if no root Spring context
		// has been registered yet, so the Spring context loader must have run before this
		// listener.
		WebApplicationContext appContext = WebApplicationContextUtils.getRequiredWebApplicationContext( servletContext.getServletContext());
		
		Metadata metadata = (Metadata) appContext.getBean("metadata");
		metadata.initialize(appContext);
		
	    SearchCriteriaApp searchCriteriaApp = (SearchCriteriaApp) appContext.getBean("searchCriteriaApp");
		searchCriteriaApp.getStudyTypeListFromDB(appContext);

		Utils.println("done");
	}
}
