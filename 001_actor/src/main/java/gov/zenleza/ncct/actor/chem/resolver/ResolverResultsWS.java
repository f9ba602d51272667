/*
 * Holds one resolver-service answer for a single identifier. ChemIdentifierResolverWS.parseJson
 * fills it field by field, so any field it did not reach keeps the default declared here: null for
 * strings and Integers, false for the booleans, and NA for both enums. Optional string fields that
 * the service sends as null arrive as "". Callers can therefore tell a field that was never set
 * (null) from one that was empty in the response ("").
 */
package gov.zenleza.ncct.actor.chem.resolver;

public class ResolverResultsWS
{
	private String origIdentifier;
	/**
	 * Set through getInt, so it is null when the service gave no readable integer.
	 */
	private Integer synGsid;
	private String synType;
	private String synIdentifier;	
	private String inChiKey;
	private String smiles;
	/**
	 * Like synGsid, this is null, not 0, when absent from the response.
	 */
	private Integer collidingGsid;
	private String collidingCasrn;
	private String collidingPreferredName;	
	/**
	 * These three flags are read with getBoolean. They stay false both when the service said false
	 * and when parsing stopped before reaching them.
	 */
	private boolean trimmedWhitespace = false;
	private boolean trimmedLeadingZeros = false;
	private boolean reformattedIdentifier = false;
	/**
	 * NA appears when the result was never parsed, or when the response's checksum field itself
	 * named NA.
	 */
	private Checksum checksum = Checksum.NA;
	/**
	 * Same default rule as checksum: NA until parseJson reaches processedAs.
	 */
	private ProcessedAs processedAs = ProcessedAs.NA;	
	private String infoMsg;	
	private String warningMsg;	
	public String getOrigIdentifier()
	{
		return origIdentifier;
	}
	
	public void setOrigIdentifier(String origIdentifier)
	{
		this.origIdentifier = origIdentifier;
	}
	
	public Integer getSynGsid()
	{
		return synGsid;
	}
	
	public void setSynGsid(Integer synGsid)
	{
		this.synGsid = synGsid;
	}
	
	public String getSynType()
	{
		return synType;
	}
	
	public void setSynType(String synType)
	{
		this.synType = synType;
	}
	
	public String getSynIdentifier()
	{
		return synIdentifier;
	}
	
	public void setSynIdentifier(String synIdentifier)
	{
		this.synIdentifier = synIdentifier;
	}
	
	public String getInChiKey()
	{
		return inChiKey;
	}
	
	public void setInChiKey(String inChiKey)
	{
		this.inChiKey = inChiKey;
	}
	
	public String getSmiles()
	{
		return smiles;
	}
	
	public void setSmiles(String smiles)
	{
		this.smiles = smiles;
	}
	
	public Integer getCollidingGsid()
	{
		return collidingGsid;
	}
	
	public void setCollidingGsid(Integer collidingGsid)
	{
		this.collidingGsid = collidingGsid;
	}
	
	public String getCollidingCasrn()
	{
		return collidingCasrn;
	}
	
	public void setCollidingCasrn(String collidingCasrn)
	{
		this.collidingCasrn = collidingCasrn;
	}
	
	public String getCollidingPreferredName()
	{
		return collidingPreferredName;
	}
	
	public void setCollidingPreferredName(String collidingPreferredName)
	{
		this.collidingPreferredName = collidingPreferredName;
	}
	
	public boolean isTrimmedWhitespace()
	{
		return trimmedWhitespace;
	}
	
	public void setTrimmedWhitespace(boolean trimmedWhitespace)
	{
		this.trimmedWhitespace = trimmedWhitespace;
	}
	
	public boolean isTrimmedLeadingZeros()
	{
		return trimmedLeadingZeros;
	}
	
	public void setTrimmedLeadingZeros(boolean trimmedLeadingZeros)
	{
		this.trimmedLeadingZeros = trimmedLeadingZeros;
	}
	
	public boolean isReformattedIdentifier()
	{
		return reformattedIdentifier;
	}
	
	public void setReformattedIdentifier(boolean reformattedIdentifier)
	{
		this.reformattedIdentifier = reformattedIdentifier;
	}
	
	public Checksum getChecksum()
	{
		return checksum;
	}
	
	public void setChecksum(Checksum checksum)
	{
		this.checksum = checksum;
	}
	
	public ProcessedAs getProcessedAs()
	{
		return processedAs;
	}
	
	public void setProcessedAs(ProcessedAs processedAs)
	{
		this.processedAs = processedAs;
	}

	public String getInfoMsg() {
		return infoMsg;
	}

	public void setInfoMsg(String infoMsg) {
		this.infoMsg = infoMsg;
	}

	public String getWarningMsg() {
		return warningMsg;
	}

	public void setWarningMsg(String warningMsg) {
		this.warningMsg = warningMsg;
	}

	/**
	 * Lists every field, printing unset ones as the text null. This makes unset fields
	 * distinguishable from empty ones in logs.
	 */
	@Override
	public String toString() {
		return "ResolverResultsWS [origIdentifier=" + origIdentifier
				+ ", synGsid=" + synGsid + ", synType=" + synType
				+ ", synIdentifier=" + synIdentifier + ", inChiKey=" + inChiKey
				+ ", smiles=" + smiles + ", collidingGsid=" + collidingGsid
				+ ", collidingCasrn=" + collidingCasrn
				+ ", collidingPreferredName=" + collidingPreferredName
				+ ", trimmedWhitespace=" + trimmedWhitespace
				+ ", trimmedLeadingZeros=" + trimmedLeadingZeros
				+ ", reformattedIdentifier=" + reformattedIdentifier
				+ ", checksum=" + checksum + ", processedAs=" + processedAs
				+ ", infoMsg=" + infoMsg + ", warningMsg=" + warningMsg + "]";
	}
	
	
			
}
