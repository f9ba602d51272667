/*
 * Holds one chemical's CAS number, substance ids, name and QC columns, and when run, usually as a
 * thread task, enriches itself from two web services. run() needs gsid and casrn set first: it
 * loads a properties record by gsid, then a gcid and a 16-bit set of assay category flags by CAS
 * number. isShow then looks up a group label's bit mask in GroupLabelService and reports whether
 * any of those flag bits is set, so before run() it always answers false. A static counter shared
 * by all instances tracks how many runs have ended.
 */
package gov.zenleza.ncct.actor.domain;

import gov.zenleza.ncct.actor.service.GroupLabelService;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.DsstoxPropertiesWS;
import gov.zenleza.ncct.actor.webservices.ResultGroupCountWS;

import java.io.Serializable;

public class CasTable implements Runnable, Serializable {

	// Number of completed run() calls across all instances
	private static int count = 0;
	
	private String casrn;
	private int gsid;
	private int gcid;
	private String dsstoxSubstanceId;
	private String preferredName;
	private String casType;
	private String qcLevel;
	private String qcNotes;
	private String qcNotes2;
	private String qcNotes3;
	private String source;
	private String chemnoteDeprecated;

	private String inchiKey;
	private String inchi;
	private String smiles;
	private String iupac;
	private String molFormula;
	private String molWeight;
	
	/**
	 * Null until run() succeeds, and reset to null when the service returns a record whose gsid is
	 * 0.
	 */
	private DsstoxProperties2 dsstoxProperties;
	private GenChemSearchResultRow genChemSearchResultRow;
	
	// Bit flags matched against group label masks in isShow()
	private short assayCategoryFlags = 0;
	
	public CasTable() {
		
	}
	
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public int getGsid() {
		return gsid;
	}
	public void setGsid(int gsid) {
		this.gsid = gsid;
	}
	public String getDsstoxSubstanceId() {
		return dsstoxSubstanceId;
	}
	public void setDsstoxSubstanceId(String dsstoxSubstanceId) {
		this.dsstoxSubstanceId = dsstoxSubstanceId;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setPreferredName(String preferredName) {
		this.preferredName = preferredName;
	}
	public String getCasType() {
		return casType;
	}
	public void setCasType(String casType) {
		this.casType = casType;
	}
	public String getQcLevel() {
		return qcLevel;
	}
	
	public void setQcLevel(String qcLevel) {
		this.qcLevel = qcLevel;
	}
	
	public String getQcNotes() {
		return qcNotes;
	}
	
	public void setQcNotes(String qcNotes) {
		this.qcNotes = qcNotes;
	}
	
	public String getQcNotes2() {
		return qcNotes2;
	}
	
	public void setQcNotes2(String qcNotes2) {
		this.qcNotes2 = qcNotes2;
	}
	
	public String getQcNotes3() {
		return qcNotes3;
	}
	
	public void setQcNotes3(String qcNotes3) {
		this.qcNotes3 = qcNotes3;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getChemnoteDeprecated() {
		return chemnoteDeprecated;
	}
	public void setChemnoteDeprecated(String chemnoteDeprecated) {
		this.chemnoteDeprecated = chemnoteDeprecated;
	}
	
	// Copy constructor
	public static CasTable newInstance(CasTable orig) {
		if (orig == null) {
			try {
				throw new Exception("orig cannot be null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		CasTable copy = new CasTable();
		copy.setCasrn(orig.getCasrn());
		copy.setGsid(orig.getGsid());
		copy.setDsstoxSubstanceId(orig.getDsstoxSubstanceId());
		copy.setPreferredName(orig.getPreferredName());
		copy.setCasType(orig.getCasType());
		copy.setQcLevel(orig.getQcLevel());
		copy.setQcNotes(orig.getQcNotes());
		copy.setQcNotes2(orig.getQcNotes2());
		copy.setQcNotes3(orig.getQcNotes3());
		copy.setSource(orig.getSource());
		copy.setChemnoteDeprecated(orig.getChemnoteDeprecated());
		
		return copy;
	}

	@Override
	public void run() {
		
		try {
			DsstoxPropertiesWS dsstoxPropertiesWS = new DsstoxPropertiesWS();
			this.dsstoxProperties = dsstoxPropertiesWS.getProperties(this.gsid);
			
			// A zero gsid is read as no record found. A null result would throw here and skip the
			// flag lookup by way of the catch below.
			if(this.dsstoxProperties.getGsid() == 0) {
				this.dsstoxProperties = null;  // No properties found
			}

			ResultGroupCountWS resultGroupCountWS = new ResultGroupCountWS();
			// Expects two elements, the gcid as an Integer and the flags as a Short; other boxed
			// types fail the casts and land in the catch.
			Object[] objects = resultGroupCountWS.getResultGroupCountFlags(this.getCasrn());
			
			// Any other length leaves gcid and the flags as they were, which is 0 for a fresh
			// object.
			if(objects.length==2) {
				this.gcid = (int)objects[0];
				this.assayCategoryFlags = (short)objects[1];
			}
			
		} catch(Exception e) {
			Util.println(false,"ERROR:n gsid=" + this.gsid + "\n" + dsstoxProperties + "\n" + this.genChemSearchResultRow);
			e.printStackTrace();
		}
		// Placed after the catch, so failed runs are counted as well as successful ones.
		incrementCount();
		
		Util.println(false,"dsstoxProperties=" + this.dsstoxProperties);
		Util.println(false,"genChemSearchResultRow=" + this.genChemSearchResultRow);
	
	
	
	}
	
	public DsstoxProperties2 getDsstoxProperties() {
		return this.dsstoxProperties;
	}
	
	/**
	 * Synchronized on the class, like incrementCount, so readers see the latest count written by
	 * other run threads.
	 */
	public synchronized static int getCount() {
		return count;
	}
	
	/**
	 * Synchronized so concurrent runs on different threads do not lose increments of the shared
	 * count.
	 */
	public synchronized static void incrementCount() {
		count++;
	}

	public void setDsstoxProperties(DsstoxProperties2 dsstoxProperties) {
		this.dsstoxProperties = dsstoxProperties;
	}

	public short getAssayCategoryFlags() {
		return assayCategoryFlags;
	}
	
	public int getGcid() {
		return gcid;
	}

	public String getInchiKey() {
		return inchiKey;
	}

	public void setInchiKey(String inchiKey) {
		this.inchiKey = inchiKey;
	}

	public String getInchi() {
		return inchi;
	}

	public void setInchi(String inchi) {
		this.inchi = inchi;
	}

	public String getSmiles() {
		return smiles;
	}

	public void setSmiles(String smiles) {
		this.smiles = smiles;
	}

	public String getIupac() {
		return iupac;
	}

	public void setIupac(String iupac) {
		this.iupac = iupac;
	}

	public String getMolFormula() {
		return molFormula;
	}

	public void setMolFormula(String molFormula) {
		this.molFormula = molFormula;
	}

	public String getMolWeight() {
		return molWeight;
	}

	public void setMolWeight(String molWeight) {
		this.molWeight = molWeight;
	}
	
	/**
	 * Takes the label's mask from the GroupLabelService singleton and returns true when it shares
	 * at least one bit with the flags.
	 */
	public boolean isShow(String groupLabel) {
		
		GroupLabelService groupLabelService = null;
		
		int mask=0;
		int flagsInt = 0;
		int val = 0;
		
		try {
			groupLabelService = GroupLabelService.getInstance();
			mask = groupLabelService.getMask(groupLabel);
			short flags = this.getAssayCategoryFlags();
			// Keeps only the low 16 bits, so the short reads as 0 to 65535 and only mask bits 0 to
			// 15 can match. Example: flags 0b0101 with mask 0b0100 give val 4, so true; mask
			// 0b1000 gives 0, so false.
			flagsInt = flags & 0xFFFF;
			val = flagsInt & mask;
			if(val>0) return true;
			else return false;
		} catch (Exception e) {
			// Any exception during lookup or masking prints the inputs, padding each binary value
			// with leading zeros to 16 digits, and falls through to return false.
			System.out.println("ERROR: groupLabel=" + groupLabel);
			System.out.println("ERROR: groupLabelService=" + groupLabelService);
			System.out.println("ERROR: mask=" + String.format("%16s", Integer.toBinaryString(mask)).replace(' ', '0'));
			System.out.println("ERROR: flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
			System.out.println("ERROR: val=" + String.format("%16s", Integer.toBinaryString(val)).replace(' ', '0'));
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same test as the label form, but first turns the group id into a label through
	 * GroupLabelService.
	 */
	public boolean isShow(Integer groupId) {
		
		GroupLabelService groupLabelService = null;
		String groupLabel = null;
		
		int mask=0;
		int flagsInt = 0;
		int val = 0;
		
		try {
			groupLabelService = GroupLabelService.getInstance();
			groupLabel = groupLabelService.getGroupLabel(groupId);
			mask = groupLabelService.getMask(groupLabel);
			short flags = this.getAssayCategoryFlags();
			flagsInt = flags & 0xFFFF;
			val = flagsInt & mask;
			if(val>0) return true;
			else return false;
		} catch (Exception e) {
			System.out.println("ERROR: groupId=" + groupId);
			System.out.println("ERROR: groupLabel=" + groupLabel);
			System.out.println("ERROR: groupLabelService=" + groupLabelService);
			System.out.println("ERROR: mask=" + String.format("%16s", Integer.toBinaryString(mask)).replace(' ', '0'));
			System.out.println("ERROR: flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
			System.out.println("ERROR: val=" + String.format("%16s", Integer.toBinaryString(val)).replace(' ', '0'));
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String toString() {
		return "CasTable [casrn=" + casrn + ", gsid=" + gsid + ", gcid=" + gcid + ", dsstoxSubstanceId=" + dsstoxSubstanceId
				+ ", preferredName=" + preferredName + ", casType=" + casType + ", qcLevel=" + qcLevel + ", qcNotes="
				+ qcNotes + ", qcNotes2=" + qcNotes2 + ", qcNotes3=" + qcNotes3 + ", source=" + source + ", chemnoteDeprecated="
				+ chemnoteDeprecated + ", inchiKey=" + inchiKey + ", inchi=" + inchi + ", smiles=" + smiles + ", iupac="
				+ iupac + ", molFormula=" + molFormula + ", molWeight=" + molWeight + ", dsstoxProperties="
				+ dsstoxProperties + ", genChemSearchResultRow=" + genChemSearchResultRow + ", assayCategoryFlags="
				+ assayCategoryFlags + "]";
	}

	
	
	
	
}
