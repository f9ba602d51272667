/*
 * A chemical base row plus a study id and a study count. Both start at zero, so zero also means
 * unset.
 */
package gov.zenleza.ncct.toxref.domain;

public class ChemicalRow extends ChemicalBaseRow 
{
	private long studyId = 0; 
	private int studyCount  = 0; 
	
	public long getStudyId() {
		return studyId;
	}
	public void setStudyId(long studyId) {
		this.studyId = studyId;
	}
	public int getStudyCount() {
		return studyCount;
	}
	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	} 
	
}
