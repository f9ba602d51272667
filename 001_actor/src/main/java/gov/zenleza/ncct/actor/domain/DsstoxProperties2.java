/*
 * Holds the same fourteen chemical fields as DsstoxProperties, but flattened. The key is a
 * primitive int and the registry number and SMILES are plain Strings, so an instance holds no
 * nested objects. Values are stored as given with no validation, and toString lists all fields in
 * declaration order.
 */
package gov.zenleza.ncct.actor.domain;

import java.io.Serializable;

public class DsstoxProperties2 implements Serializable{

	/**
	 * Primitive int, so an unset key reads 0 rather than null and cannot be told apart from a real
	 * zero key.
	 */
	private int gsid;
	/**
	 * A plain String where DsstoxProperties uses a Casrn object; set stores it with no format
	 * check.
	 */
	private String casrn;
	private String imageURL;
	private String preferredName;
	private String casType;
	/**
	 * A plain String where DsstoxProperties uses a Smiles object, stored as given.
	 */
	private String smiles;
	private String chemtype;
	private String inchi;
	private String inchiKey;
	private String chiralStereo;
	private String dblStereo;
	private String organicForm;
	private String iupac;
	private String molFormula;
	
	public int getGsid() { return gsid;  }
	public void setGsid(int gsid) { this.gsid = gsid; }
	
	public String getCasrn() { return casrn;  }
	public void setCasrn(String casrn) { this.casrn = casrn; }
	
	public String getImageURL() { return imageURL; }
	public void setImageURL(String imageURL) { this.imageURL = imageURL; }
	
	public String getPreferredName() { return preferredName;  }
	public void setPreferredName(String preferredName) { this.preferredName = preferredName; }
	
	public String getCasType() { return casType;  }
	public void setCasType(String casType) { this.casType = casType; }
	
	public String getSmiles() { return smiles;  }
	public void setSmiles(String smiles) { this.smiles = smiles; }
	
	public String getChemtype() { return chemtype;  }
	public void setChemtype(String chemtype) { this.chemtype = chemtype; }
	
	public String getInchi() { return inchi;  }
	public void setInchi(String inchi) { this.inchi = inchi; }
	
	public String getInchiKey() { return inchiKey;  }
	public void setInchiKey(String inchiKey) { this.inchiKey = inchiKey; }
	
	public String getChiralStereo() { return chiralStereo;  }
	public void setChiralStereo(String chiralStereo) { this.chiralStereo = chiralStereo; }
	
	public String getDblStereo() { return dblStereo;  }
	public void setDblStereo(String dblStereo) { this.dblStereo = dblStereo; }
	
	public String getOrganicForm() { return organicForm;  }
	public void setOrganicForm(String organicForm) { this.organicForm = organicForm; }
	
	public String getIupac() { return iupac;  }
	public void setIupac(String iupac) { this.iupac = iupac; }
	
	public String getMolFormula() { return molFormula;  }
	public void setMolFormula(String molFormula) { this.molFormula = molFormula; }

	@Override
	public String toString() {
		// gsid prints as its number, and every String prints as stored, with null shown as the
		// text null.
		return "DsstoxProperties2 [gsid=" + gsid + ", casrn=" + casrn + ", imageURL=" + imageURL + ", preferredName="
				+ preferredName + ", casType=" + casType + ", smiles=" + smiles + ", chemtype=" + chemtype + ", inchi="
				+ inchi + ", inchiKey=" + inchiKey + ", chiralStereo=" + chiralStereo + ", dblStereo=" + dblStereo
				+ ", organicForm=" + organicForm + ", iupac=" + iupac + ", molFormula=" + molFormula + "]";
	}


	
}
