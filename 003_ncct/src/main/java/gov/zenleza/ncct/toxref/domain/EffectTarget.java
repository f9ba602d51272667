/*
 * A Type that holds its EffectDescription children, the level below it in the effect hierarchy.
 * The list stays null until set.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.List;

public class EffectTarget extends Type 
{
	private List<EffectDescription> effectDescriptionList = null;
	
	public List<EffectDescription> getEffectDescriptionList() {
		return effectDescriptionList;
	}
	public void setEffectDescriptionList(
			List<EffectDescription> effectDescriptionList) {
		this.effectDescriptionList = effectDescriptionList;
	}
}
