/*
 * Holds the volatile queryComplete flag written by Phenotype's query thread and polled by readers.
 */
package gov.zenleza.ncct.actor.gcv.threads;

public class PhenotypeBase {
  protected volatile boolean queryComplete = false;
}
