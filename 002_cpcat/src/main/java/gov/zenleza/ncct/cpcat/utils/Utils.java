package gov.zenleza.ncct.cpcat.utils;

import javax.faces.context.FacesContext;

/**
 * JSF helpers shared by the beans.
 */
public class Utils {

	/**
	 * Returns the managed bean of that EL name, creating it in its scope if it does not exist yet.
	 */
	public static Object findBean(String beanName) {
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getApplication().evaluateExpressionGet(context, "#{" + beanName + "}", Object.class);
	}
}
