/*
 * A Type holding its EffectTarget children, the next level down. The list stays null until
 * setEffectTargetList is called.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.List;

public class EffectType extends Type 
{	
	private List<EffectTarget> effectTargetList = null;
		
	public List<EffectTarget> getEffectTargetList() {
		return effectTargetList;
	}

	public void setEffectTargetList(List<EffectTarget> effectTargetList) {
		this.effectTargetList = effectTargetList;
	}
	
}
