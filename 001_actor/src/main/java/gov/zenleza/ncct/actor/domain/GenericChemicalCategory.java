/*
 * A mutable row linking one generic chemical to an assay component and a category, with its result
 * stored as a number or a string alongside a value-type label and units. Unlike the neighbouring
 * row classes it is not Serializable and has no toString, so printing it shows only the default
 * class-name-and-hash text.
 */
package gov.zenleza.ncct.actor.domain;

public class GenericChemicalCategory {

    /**
     * The chemical, summary and assay component ids are long, while the group, assay and
     * result-group ids are int, so only the first three can hold values beyond the int range.
     */
    private long genericChemicalId;
    private long genericChemicalSummaryId;
    private int genericChemicalGroupId;
    private long assayComponentId;
    private String category;
    /**
     * Nothing here ties valueType to which value field is filled. An unset valueNumerical reads
     * 0.0, which cannot be told apart from a real zero, while an unset valueString reads null.
     */
    private String valueType;
    private double valueNumerical;
    private String valueString;
    private int resultGroup;
    private int assayId;
    private String assayComponentName;
    private String assayName;
    private String units;
    
    public int getResultGroup() { return resultGroup;  }
    public void setResultGroup(int resultGroup) { this.resultGroup = resultGroup; }

    public int getAssayId() { return assayId;  }
    public void setAssayId(int assayId) { this.assayId = assayId; }

    public String getAssayComponentName() { return assayComponentName;  }
    public void setAssayComponentName(String assayCompoonentName) { this.assayComponentName = assayCompoonentName; }

    public String getAssayName() {	return assayName;  }
    public void setAssayName(String assayName) { this.assayName = assayName;  }

    public String getUnits() { return units; }
    public void setUnits(String units) { this.units = units; }

    public long getGenericChemicalId() { return genericChemicalId;  }
    public void setGenericChemicalId(long genericChemicalId) { this.genericChemicalId = genericChemicalId; }

    public long getGenericChemicalSummaryId() { return genericChemicalSummaryId;  }
    public void setGenericChemicalSummaryId(long genericChemicalSummaryId) { this.genericChemicalSummaryId = genericChemicalSummaryId; }

    public int getGenericChemicalGroupId() { return genericChemicalGroupId;  }
    public void setGenericChemicalGroupId(int genericChemicalGroupId) { this.genericChemicalGroupId = genericChemicalGroupId; }

    public long getAssayComponentId() { return assayComponentId;  }
    public void setAssayComponentId(long assayComponentId) { this.assayComponentId = assayComponentId; }

    public String getCategory() {	return category;  }
    public void setCategory(String category) { this.category = category; }

    public String getValueType() {	return valueType;  }
    public void setValueType(String valueType) { this.valueType = valueType;  }

    public double getValueNumerical() {	return valueNumerical;  }
    public void setValueNumerical(double valueNumerical) { this.valueNumerical = valueNumerical; }

    public String getValueString() {	return valueString;  }
    public void setValueString(String valueString) { this.valueString = valueString;  }

}
