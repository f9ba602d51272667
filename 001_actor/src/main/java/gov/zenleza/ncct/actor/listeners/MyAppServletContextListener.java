/*
 * Servlet lifecycle hook that, on startup, records the ServletContext and context path in static
 * fields, loads the config resource bundle through a fresh class loader over the web app's URLs,
 * and then creates the chemical, data collection and assay category service singletons. Other code
 * reads these through the static getters, so they hold values only after contextInitialized has
 * run, except getConfig, which can load the bundle itself. A bundle that fails to load is rethrown
 * and stops startup.
 */
package gov.zenleza.ncct.actor.listeners;

import gov.zenleza.ncct.actor.service.assaycategories.AssaysByCategoryService;
import gov.zenleza.ncct.actor.service.chemical.ChemicalService;
import gov.zenleza.ncct.actor.service.datacollection.DataCollectionService;
import gov.zenleza.ncct.actor.utils.Util;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class MyAppServletContextListener implements ServletContextListener {

	private static ResourceBundle config;
	private static String contextPath;
	private static ServletContext servletContext;

	public static String getContextPath() {
		return contextPath;
	}

	/**
	 * Needs contextInitialized to have run first; until then servletContext is null and this
	 * throws. The filename is appended straight after the real path of "/", with no separator
	 * added.
	 */
	public static String getFilePath(String filename) {
		String realPath = servletContext.getRealPath("/");
		return realPath + filename;
	}
	
	public static ResourceBundle getConfig() {
		// lazily load from the system class loader if the listener has not loaded it yet
		if(config==null) {
			ClassLoader cl = ClassLoader.getSystemClassLoader();
			config = ResourceBundle.getBundle("gov.zenleza.ncct.actor.resources.config",
							Locale.getDefault(), cl);
		}
		return config;
	}


	@Override
	public void contextDestroyed(ServletContextEvent e) {
		System.out.println("ServletContextListener destroyed");
	}

	@Override
	public void contextInitialized(ServletContextEvent e) {
		System.out.println("ServletContextListener started");

		
		// Stored statically so the static getFilePath can reach the context from code that has no
		// servlet event.
		servletContext = e.getServletContext();

		contextPath = e.getServletContext().getContextPath();

		Util.println(true,"contextPath="+contextPath);
		
		System.out.println("getContextPath()="+ e.getServletContext().getContextPath() );
		
		loadConfigProperties(e);
		
	    // Runs after loadConfigProperties, so config is already set when these three singletons
	    // are first built.
	    ChemicalService.getInstance();
	    DataCollectionService.getInstance();
	    AssaysByCategoryService.getInstance();
	}

    private  void loadConfigProperties(ServletContextEvent evnt) {
    	
 
        ClassLoader cl = evnt.getServletContext().getClassLoader();
        // The cast requires the container's web app loader to be a URLClassLoader; any other
        // loader throws ClassCastException here, outside the try. The new loader sees the same
        // URLs but has the system class loader as parent.
        URL[] urls = ((URLClassLoader)cl).getURLs();
        URLClassLoader loader = new URLClassLoader(urls);
        
        
        		  
        try {
			config = ResourceBundle.getBundle("gov.zenleza.ncct.actor.resources.config",Locale.getDefault(),loader);
			// the bundle is read in full, so the loader and the files it opened can go
			loader.close();
	        System.out.println("loaded gov.zenleza.ncct.actor.resources.config.properties : "+config);
		} catch (Exception e) {
			e.printStackTrace();
	        // A missing bundle stops this web app from starting, not the whole JVM.
	        throw new IllegalStateException("gov.zenleza.ncct.actor.resources.config not loaded", e);
		}

        
	}



}
