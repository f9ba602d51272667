package gov.zenleza.ncct.actor.resources;

import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;

import java.util.ResourceBundle;

/**
 * Singleton access to the application's config bundle, the one the servlet context listener
 * loads.
 */
public class ConfigService {

	private static ConfigService instance = null;

	public static ConfigService getInstance() {
		if (instance == null)
			instance = new ConfigService();
		return instance;
	}

	public ResourceBundle getResourceBundle() {
		return MyAppServletContextListener.getConfig();
	}
}
