/*
 * String constants naming services, so callers share one spelling of each name instead of
 * repeating the literal text.
 */
package gov.zenleza.ncct.utils;

public class ActorBean {
  public static final String MOLFILE_SERV = "molfileService";
  public static final String GENERIC_CHEMICAL_SERV = "genericChemicalService";
  public static final String ACTOR_DYNAMIC_SERV = "actorDynamicService";
}
