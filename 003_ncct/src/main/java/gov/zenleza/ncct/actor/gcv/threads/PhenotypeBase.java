package gov.zenleza.ncct.actor.gcv.threads;

/**
 * Holds the completion flag that Phenotype reads and sets.
 */
public class PhenotypeBase {
  protected boolean queryComplete = false;
}
