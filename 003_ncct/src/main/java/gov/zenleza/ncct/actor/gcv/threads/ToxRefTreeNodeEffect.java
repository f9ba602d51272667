/*
 * ToxRef node keyed by effect result id. Its label is that id as text, and it accepts a row only
 * when the row carries the same id.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

public class ToxRefTreeNodeEffect extends ToxRefTreeNodeBase {
  
  public ToxRefTreeNodeEffect(ToxRefRow toxRefRow) {
    super(toxRefRow);
  }

  @Override
  public String getLabel() {
    return ( String.valueOf(this.getToxRefRow().getEffectResultId()) );
  }
  @Override
  public NodeType getNodeType() {    
    return (NodeType.EFFECT); 
  }

  @Override
  public boolean processTreeRow(ToxRefRow toxRefRow) {
    // For a node built from id 42, a row with 42 returns true and a row with 43 returns false.
    // Accepting a row does not store it.
    boolean processedOK = false;
    long effectResultId = this.getToxRefRow().getEffectResultId();
    long inputEffectResultId = toxRefRow.getEffectResultId ();
      if ( effectResultId == inputEffectResultId ) {
        processedOK = true;
      }
    return processedOK;
  }

}
