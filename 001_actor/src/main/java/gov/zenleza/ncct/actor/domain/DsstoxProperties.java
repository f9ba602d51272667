/*
 * A serializable record of one chemical's identifiers and structure strings. The key, registry
 * number and SMILES are held as Gsid, Casrn and Smiles objects, and the other eleven fields are
 * plain Strings. Each field has a bare getter and setter, and toString joins all fourteen fields.
 */
package gov.zenleza.ncct.actor.domain;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs the class of each non-null field to be
 * Serializable; Gsid, shown in this package, is.
 */
public class DsstoxProperties implements Serializable{

	/**
	 * An object reference, so null means no key was set; DsstoxProperties2 holds the same slot as
	 * a primitive int that reads 0 instead.
	 */
	private Gsid gsid;
	private Casrn casrn;
	private String imageURL;
	private String preferredName;
	private String casType;
	private Smiles smiles;
	private String chemtype;
	private String inchi;
	private String inchiKey;
	private String chiralStereo;
	private String dblStereo;
	private String organicForm;
	private String iupac;
	private String molFormula;
	
	public Gsid getGsid() { return gsid;  }
	public void setGsid(Gsid gsid) { this.gsid = gsid; }
	
	public Casrn getCasrn() { return casrn;  }
	public void setCasrn(Casrn casrn) { this.casrn = casrn; }
	
	public String getImageURL() { return imageURL; }
	public void setImageURL(String imageURL) { this.imageURL = imageURL; }
	
	public String getPreferredName() { return preferredName;  }
	public void setPreferredName(String preferredName) { this.preferredName = preferredName; }
	
	public String getCasType() { return casType;  }
	public void setCasType(String casType) { this.casType = casType; }
	
	public Smiles getSmiles() { return smiles;  }
	public void setSmiles(Smiles smiles) { this.smiles = smiles; }
	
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
		// Nested fields print through their own toString, so gsid appears as a bare number via
		// Gsid.toString.
		return "DsstoxProperties [gsid=" + gsid + ", casrn=" + casrn + ", imageURL=" + imageURL + ", preferredName="
				+ preferredName + ", casType=" + casType + ", smiles=" + smiles + ", chemtype=" + chemtype + ", inchi="
				+ inchi + ", inchiKey=" + inchiKey + ", chiralStereo=" + chiralStereo + ", dblStereo=" + dblStereo
				+ ", organicForm=" + organicForm + ", iupac=" + iupac + ", molFormula=" + molFormula + "]";
	}


	
}
