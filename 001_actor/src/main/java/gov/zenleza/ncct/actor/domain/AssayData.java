/*
 * Groups the result groups of one assay under its name and id, built up by repeated addResultGroup
 * calls and searched by id.
 */
package gov.zenleza.ncct.actor.domain;

import java.util.ArrayList;
import java.util.List;

public class AssayData {

	private String assayName;
	private int assayId;
	private List<ResultGroup> resultGroups = new ArrayList<ResultGroup>();
	
	public AssayData() {

	}

	public String getAssayName() {
		return assayName;
	}
	public void setAssayName(String assayName) {
		this.assayName = assayName;
	}
	public int getAssayId() {
		return assayId;
	}
	public void setAssayId(int assayId) {
		this.assayId = assayId;
	}
	/**
	 * Returns the held list itself, so changes a caller makes to it alter this assay.
	 */
	public List<ResultGroup> getResultGroups() {
		return resultGroups;
	}
	
	/**
	 * Linear scan that returns the first group with a matching id, or null when none matches;
	 * among duplicates the one added earliest wins.
	 */
	public ResultGroup getResultGroup(int resultGroupId) {
		ResultGroup rtrn = null;
		for (ResultGroup resultGroup : resultGroups) {
			if(resultGroup.getResultGroupId() == resultGroupId) {
				rtrn = resultGroup;
				break;
			}
		}
		return rtrn;
	}
	
	public void addResultGroup(ResultGroup resultGroup) {
		resultGroups.add(resultGroup);
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("assayName=" + assayName + ", assayId=" + assayId + "\n");
		for (ResultGroup resultGroup : resultGroups) {
			b.append(resultGroup + "\n");
		}

		return b.toString();
	}
	
}
