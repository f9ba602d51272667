package gov.zenleza.ncct.toxref.utils;

/**
 * Application constants
 */
public class Constant {

	// spring bean id for service
	public final static String SEARCH_CRITERIA_SERV = "searchCriteriaService";

	/**
	 * Bean id for the dynamic service. It must match the name under which that bean is registered
	 * in the Spring context.
	 */
	public final static String DYNAMIC_SERV = "dynamicService";

	// spring bean id for application bean
	public final static String SEARCH_CRITERIA_APP_BEAN = "searchCriteriaApp";

}
