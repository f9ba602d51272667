/*
 * String constants naming services and beans, kept together so that every lookup by name uses a
 * single spelling.
 */
package gov.zenleza.ncct.utils;

public class ToxRefBean {
  /**
   * GENERIC_CHEMICAL_SERV and ACTOR_DYNAMIC_SERV hold the same strings as the constants of those
   * names in ActorBean.
   */
  public static final String GENERIC_CHEMICAL_SERV = "genericChemicalService";
  public static final String TOXREF_DYNAMIC_SERV = "toxrefDynamicService";
  public static final String BASIC_INFO_SERV = "basicInfoService";
  public static final String ACTOR_DYNAMIC_SERV = "actorDynamicService";
  public static final String SEARCH_CRITERIA_BEAN = "searchCriteria";
  public static final String SEARCH_BY_CHEMICAL_BEAN = "searchByChemical";
  public static final String HOME_BEAN = "homeBean";
  public static final String GENERIC_CHEMICAL_BEAN = "GenericChemicalBean";
  public static final String SEARCH_BY_ENDPOINT_BEAN = "searchByEndpoint";
}
