/*
 * A Type at the head of the EffectType, EffectTarget and EffectDescription chain. Its effect-type
 * list stays null until set.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.List;

public class Species extends Type 
{	
	private List<EffectType> effectTypeList = null; 
	
	public List<EffectType> getEffectTypeList() {
		return effectTypeList;
	}
	public void setEffectTypeList(List<EffectType> effectTypeList) {
		this.effectTypeList = effectTypeList;
	}
}
