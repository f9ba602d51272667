/*
 * Holds one result group: its id and the ResultGroupData rows added to it, printed by toString as
 * the id line followed by one line per row.
 */
package gov.zenleza.ncct.actor.domain;

import java.util.ArrayList;
import java.util.List;

public class ResultGroup {

    private int resultGroupId;
	/**
	 * Never null; getResultGroupDataList hands out this same list, so changes made through it
	 * change the group.
	 */
	private List<ResultGroupData> resultGroupDataList = new ArrayList<ResultGroupData>();
	
    public int getResultGroupId() {
		return resultGroupId;
	}

	public void setResultGroupId(int resultGroupId) {
		this.resultGroupId = resultGroupId;
	}

	public List<ResultGroupData> getResultGroupDataList() {
		return resultGroupDataList;
	}

	public void addResultGroupData(ResultGroupData resultGroupData) {
		this.resultGroupDataList.add(resultGroupData);
	}
	
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("resultGroupId=" + resultGroupId + "\n");
		for(ResultGroupData resultGroupData:resultGroupDataList) {
			b.append(resultGroupData+"\n");
		}
		return b.toString();
	}
}
