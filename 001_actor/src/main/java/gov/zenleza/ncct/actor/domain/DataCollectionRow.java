/*
 * A mutable row describing one data collection: text fields for its name, description, source type
 * and two links, two independent yes/no flags, a download date kept as text, an institutional
 * source and three counts. Every field is read and written through a bare getter and setter with
 * no checks or derived values, and toString prints all of them in declaration order.
 */
package gov.zenleza.ncct.actor.domain;

public class DataCollectionRow {

    /**
     * Primitive int, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int dataCollectionId;
    private String name;
    private String description;
    private String sourceType;
    private String url;
    private String dataUrl;
    /**
     * The two flags are separate booleans that both start false; nothing here stops both, or
     * neither, from being true.
     */
    private boolean chemicalData;
    private boolean assayData;
    /**
     * Stored as a String, not a date type, so no format is parsed or checked and sorting on it
     * would compare text.
     */
    private String downloadDate;
    private String institutionalSource;
    /**
     * The three counts start at 0 and their setters accept any int, negatives included.
     */
    private int substanceCount;
    private int genericChemicalCount;
    private int factCount;
    
    public int getDataCollectionId() { return dataCollectionId;  }
    public void setDataCollectionId(int dataCollectionId) { this.dataCollectionId = dataCollectionId; }
    
    public String getName() { return name;  }
    public void setName(String name) { this.name = name; }
    
    public String getDescription() { return description;  }
    public void setDescription(String description) { this.description = description; }
    
    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    
    public String getDataUrl() { 	return dataUrl; }
    public void setDataUrl(String dataUrl) { this.dataUrl = dataUrl; }
    
    public boolean isChemicalData() { return chemicalData; }
    public void setChemicalData(boolean chemicalData) { this.chemicalData = chemicalData; }
  
    public boolean isAssayData() { return assayData; }
    public void setAssayData(boolean assayData) { this.assayData = assayData; }
    
    public String getDownloadDate() { return downloadDate; }
    public void setDownloadDate(String downloadDate) { this.downloadDate = downloadDate; }
    
    public String getInstitutionalSource() { return institutionalSource; }
    public void setInstitutionalSource(String institutionalSource) { this.institutionalSource = institutionalSource; }
    
    public int getSubstanceCount() { return substanceCount; }
    public void setSubstanceCount(int substanceCount) { this.substanceCount = substanceCount; }
    
    public int getGenericChemicalCount() { return genericChemicalCount; }
    public void setGenericChemicalCount(int genericChemicalCount) { this.genericChemicalCount = genericChemicalCount; }
    
    public int getFactCount() { return factCount; }
    public void setFactCount(int factCount) { this.factCount = factCount; }

    @Override
	public String toString() {
		// Each field is printed as name=value, and a null String shows as the text null.
		return "DataCollectionRow [dataCollectionId=" + dataCollectionId + ", name=" + name + ", description="
				+ description + ", sourceType=" + sourceType + ", url=" + url + ", dataUrl=" + dataUrl
				+ ", chemicalData=" + chemicalData + ", assayData=" + assayData + ", downloadDate=" + downloadDate
				+ ", institutionalSource=" + institutionalSource + ", substanceCount=" + substanceCount
				+ ", genericChemicalCount=" + genericChemicalCount + ", factCount=" + factCount + "]";
	}


}
