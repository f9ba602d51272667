/*
 * A serializable synonym record that ties one identifier string to an int key, a source, a type,
 * QC notes and a registry number. It has plain accessors and a toString covering every field.
 */
package gov.zenleza.ncct.actor.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DsstoxSynonym2 implements Serializable{

	private int synonymId;
	@Expose
	private String identifier;
	private int gsid;
	private String source;
	private String type;
	private String qcNotes;
	private String casrn;
	
	public int getSynonymId() { return synonymId;  }
	public void setSynonymId(int synonymId) { this.synonymId = synonymId; }
	
	public String getIdentifier() { return identifier;  }
	public void setIdentifier(String identifier) { this.identifier = identifier; }
	
	public int getGsid() { return gsid; }
	public void setGsid(int gsid) { this.gsid = gsid; }
	
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	
	public String getType() { return type;  }
	public void setType(String type) { this.type = type; }	
	
	public String getQcNotes() { return qcNotes;  }
	public void setQcNotes(String qcNotes) { this.qcNotes = qcNotes; }
	
	public String getCasrn() { return casrn;  }
	public void setCasrn(String casrn) { this.casrn = casrn; }
	
	@Override
	public String toString() {
		return "DsstoxSynonym2 [synonymId=" + synonymId + ", identifier=" + identifier + ", gsid=" + gsid + ", source="
				+ source + ", type=" + type + ", qcNotes=" + qcNotes + ", casrn=" + casrn + "]";
	}

}
