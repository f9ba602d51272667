/*
 * Holds one chemical's identifiers, structure strings and assay-category membership, and builds
 * structure-image URLs from a template read from the servlet configuration when the class loads.
 * Text properties are kept as US-ASCII byte arrays that start empty, so each getter returns an
 * empty string until its setter runs. Category membership is a short of bit flags. The isXxx
 * methods test it against the masks from AssayCategoryConstants, and isShow tests it against a
 * group mask supplied by GroupLabelService.
 */
package gov.zenleza.ncct.actor.service.chemical;

import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;
import gov.zenleza.ncct.actor.resources.AssayCategoryConstants;
import gov.zenleza.ncct.actor.service.GroupLabelService;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

public class ChemicalInfo implements Serializable, AssayCategoryConstants {
	
	
	private	static final String IMAGE_URL_KEY = "ImageUrl";
	private	static String imageUrl;
	
	static {
		ResourceBundle config = MyAppServletContextListener.getConfig();
		imageUrl = config.getString(IMAGE_URL_KEY);
	}

	/**
	 * Fills the template's placeholders with replaceFirst, so only the first occurrence of each
	 * one is replaced. The image is keyed by CASRN when the DSSTox id starts with DTXSID or the
	 * SMILES is empty, and by SMILES otherwise; for example, a null id with SMILES "CCO" takes the
	 * smiles branch. Width and height go through string concatenation, so 300 becomes "300" and a
	 * null becomes "null".
	 */
	public String getImageUrl(Long width, Long height) {
		String url = imageUrl;
		
		if ((dsstoxSubstanceId != null && dsstoxSubstanceId.startsWith("DTXSID")) || (smilesBytes.length == 0)) {
			url = url.replaceFirst("<#param#>", "casrn");
			url = url.replaceFirst("<#paramVal#>", casrn);
			url = url.replaceFirst("<#width#>", width+"");
			url = url.replaceFirst("<#height#>", height+"");
			url = url.replaceFirst("<#fmt#>", "svg");
		} else {
			url = url.replaceFirst("<#param#>", "smiles");
			// SMILES text can contain backslashes, which replaceFirst would read as escapes in the
			// replacement. quoteReplacement makes them literal.
			url = url.replaceFirst("<#paramVal#>", Matcher.quoteReplacement(getSmiles()));
			url = url.replaceFirst("<#width#>", width+"");
			url = url.replaceFirst("<#height#>", height+"");
			url = url.replaceFirst("<#fmt#>", "svg");
		}
		return url;
	}
	
	/**
	 * Always keys the image by CASRN. Any exception during the replacements is printed, and the
	 * URL is returned filled as far as it got.
	 */
	public String getImageUrl1(Long width, Long height) {
		String url = imageUrl;
		try {
			url = url.replaceFirst("<#param#>", "casrn");
			url = url.replaceFirst("<#paramVal#>", casrn);
			url = url.replaceFirst("<#width#>", width+"");
			url = url.replaceFirst("<#height#>", height+"");
			url = url.replaceFirst("<#fmt#>", "svg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * Works like getImageUrl1 but always keys the image by SMILES, quoted as in getImageUrl.
	 */
	public String getImageUrl2(Long width, Long height) {
		String url = imageUrl;
		try {
			url = url.replaceFirst("<#param#>", "smiles");
			url = url.replaceFirst("<#paramVal#>", Matcher.quoteReplacement(getSmiles()));
			url = url.replaceFirst("<#width#>", width+"");
			url = url.replaceFirst("<#height#>", height+"");
			url = url.replaceFirst("<#fmt#>", "svg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	private String casrn;
	private int gsid;
	private int gcid;
	private String dsstoxSubstanceId;
	
	private byte[] preferredNameBytes = new byte[0];
	private byte[] inchiKeyBytes = new byte[0];
	private byte[] inchiBytes = new byte[0];
	private byte[] smilesBytes = new byte[0];
	private byte[] molFormulaBytes = new byte[0];
	private byte[] molWeightBytes = new byte[0];
	private short assayCategoryFlags;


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
	public int getGcid() {
		return gcid;
	}
	public void setGcid(int gcid) {
		this.gcid = gcid;
	}
	public String getDsstoxSubstanceId() {
		return dsstoxSubstanceId;
	}

	public void setDsstoxSubstanceId(String dsstoxSubstanceId) {
		this.dsstoxSubstanceId = dsstoxSubstanceId;
	}
	public String getPreferredName() {
		return new String(preferredNameBytes);
	}
	/**
	 * Encoding to US-ASCII turns each character outside ASCII into '?', so such text reads back
	 * changed. A null argument throws inside the try, the exception is swallowed, and the previous
	 * value stays.
	 */
	public void setPreferredName(String preferredName) {
		try {
			this.preferredNameBytes = preferredName.getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {
			
		}
	}
	public void setInchiKey(String inchiKey) {
		try {
			this.inchiKeyBytes = inchiKey.getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {

		}
	}
	public String getInchiKey() {
		return new String(this.inchiKeyBytes);
	}
	public void setInchi(String inchi) {
		try {
			this.inchiBytes = inchi.getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {
			
		}
	}
	public String getInchi() {
		return new String(this.inchiBytes);
	}
	public void setSmiles(String smiles) {
		try {
			this.smilesBytes = smiles.getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {

		}
	}
	public String getSmiles() {
		return new String(this.smilesBytes);
	}
	public void setMolFormula(String molFormula) {
		try {
			this.molFormulaBytes = molFormula.getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {

		}
	}
	public String getMolFormula() {
		return new String(this.molFormulaBytes);
	}
	public void setMolWeight(String molWeight) {
		try {
			this.molWeightBytes = molWeight.getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {

		}
	}

	/**
	 * Parses the stored text as a double and formats it with at most three decimals, dropping
	 * trailing zeros: "180.15588" becomes "180.156" and "46.0" becomes "46". Text that does not
	 * parse, including the empty default, is returned unchanged. The decimal separator follows the
	 * default locale.
	 */
	public String getMolWeight() {
		String s =  new String(this.molWeightBytes);
		String rtrn = s;
		try {
			double d = Double.valueOf(s);
			DecimalFormat df = new DecimalFormat("#.###");
			rtrn = df.format(d);
		} catch (NumberFormatException e) {
			rtrn = s;
		}
		return rtrn;
	}
	
	public short getAssayCategoryFlags() {
		return assayCategoryFlags;
	}
	public void setAssayCategoryFlags(short assayCategoryFlags) {
		this.assayCategoryFlags = assayCategoryFlags;
	}

	@Override
	public String toString() {
		return "ChemicalInfo [casrn=" + casrn + ", gsid=" + gsid + ", gcid="
				+ gcid + ", dsstoxSubstanceId=" + dsstoxSubstanceId + ", preferredName="
				+ getPreferredName() + ", inchiKey=" + getInchiKey()
				+ ", inchi=" + getInchi() + ", smiles=" + getSmiles()
				+ ", molFormula=" + getMolFormula() + ", molWeight=" + getMolWeight()
				+ ", assayCategoryFlags=" + formattedAssayCategoryFlags()
				+ ", isBiomonitoring()=" + isBiomonitoring()
				+ ", isCarcinogenicity()=" + isCarcinogenicity()
				+ ", isChronicTox()=" + isChronicTox() + ", isFoodSafe()="
				+ isFoodSafe() + ", isGeneTox()=" + isGeneTox()
				+ ", isHazard()=" + isHazard() + ", isReproTox()="
				+ isReproTox() + "]";
	}

	
	/**
	 * Masks with 0xffff so a negative short is not sign-extended, then left-pads to sixteen
	 * digits. For example, flags 5 gives "0000000000000101" and -32768 gives "1000000000000000".
	 */
	private String formattedAssayCategoryFlags() {

		int flagsInt = assayCategoryFlags & 0xffff;

		return String.format("%16s", Integer.toBinaryString(flagsInt))
				.replace(' ', '0');
	}
	
	/**
	 * Each of these tests needs every bit of its mask to be set, unlike isShow, which accepts any
	 * overlap.
	 */
	public boolean isBiomonitoring() {
		if ((this.assayCategoryFlags & BIOMONITORING_MASK) == BIOMONITORING_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isCarcinogenicity() {
		if ((this.assayCategoryFlags & CARCINOGENICITY_MASK) == CARCINOGENICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isChronicTox() {
		if ((this.assayCategoryFlags & CHRONIC_TOXICITY_MASK) == CHRONIC_TOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isDevTox() {
		if ((this.assayCategoryFlags & DEVELOPMENTAL_TOXICITY_MASK) == DEVELOPMENTAL_TOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isFoodSafe() {
		if ((this.assayCategoryFlags & FOOD_SAFETY_MASK) == FOOD_SAFETY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isGeneTox() {
		if ((this.assayCategoryFlags & GENOTOXICITY_MASK) == GENOTOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isHazard() {
		if ((this.assayCategoryFlags & HAZARD_MASK) == HAZARD_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isReproTox() {
		if ((this.assayCategoryFlags & REPRODUCTIIVE_TOXICITY_MASK) == REPRODUCTIIVE_TOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Looks up the group's mask and returns true when any of its bits is set in the flags. For
	 * example, flags 0b0110 with mask 0b0100 gives val 4 and true, while mask 0b1000 gives 0 and
	 * false. Any exception, such as one from the lookup, prints the values reached so far and
	 * yields false.
	 */
	public boolean isShow(String groupLabel) {
		
		GroupLabelService groupLabelService = null;
		int mask = 0;
		int flagsInt = 0;
		int val = 0;
		
		try {
			groupLabelService = GroupLabelService.getInstance();
			mask = groupLabelService.getMask(groupLabel);
			short flags = this.getAssayCategoryFlags();
			flagsInt = flags & 0xffff;
			val = flagsInt & mask;
			
			if (val > 0) {
				return true;
			} else {
				return false;
			}
			
		} catch (Exception e) {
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
	 * Resolves the group id to its label first, then applies the same any-bit test as
	 * isShow(String). A failure at either lookup prints the id, label and values reached, and
	 * returns false.
	 */
	public boolean isShow(Integer groupId) {
		
		GroupLabelService groupLabelService = null;
		String groupLabel = null;
		int mask = 0;
		int flagsInt = 0;
		int val = 0;
		
		try {
			groupLabelService = GroupLabelService.getInstance();
			groupLabel = groupLabelService.getGroupLabel(groupId);
			mask = groupLabelService.getMask(groupLabel);
			short flags = this.getAssayCategoryFlags();
			flagsInt = flags & 0xffff;
			val = flagsInt & mask;
			
			if (val > 0) {
				return true;
			} else {
				return false;
			}
			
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

}
