/*
 * Builds a three-level tree from a flat list of rows: a CategoryData named after the first row's
 * category, an AssayData per distinct assay id, and under each a ResultGroup per distinct result
 * group id. Each input row becomes one ResultGroupData. Existing assays and groups are found
 * through getAssayData and getResultGroup, so rows for the same assay or group need not be next to
 * each other. An empty list gives null.
 */
package gov.zenleza.ncct.actor.utils;

import gov.zenleza.ncct.actor.domain.AssayData;
import gov.zenleza.ncct.actor.domain.CategoryData;
import gov.zenleza.ncct.actor.domain.GenericChemicalCategory;
import gov.zenleza.ncct.actor.domain.ResultGroup;
import gov.zenleza.ncct.actor.domain.ResultGroupData;

import java.util.List;

public class AssayCategoryTree {

	public CategoryData getCategoryDataTree(List<GenericChemicalCategory> genericChemicalCategoryList) {
		CategoryData categoryData = null;
		// An empty list returns null rather than an empty CategoryData, so callers must check for
		// null.
		if (!genericChemicalCategoryList.isEmpty()) {
			categoryData = new CategoryData();
			// Only the first row's category is read; the other rows' categories are not compared.
			categoryData.setCategoryName(genericChemicalCategoryList.get(0).getCategory());
			for (GenericChemicalCategory genericChemicalCategory : genericChemicalCategoryList) {
				int assayId = genericChemicalCategory.getAssayId();
				String assayName = genericChemicalCategory.getAssayName();
				int resultGroupId = genericChemicalCategory.getResultGroup();
				ResultGroup resultGroup = null;
				ResultGroupData resultGroupData = new ResultGroupData();
				AssayData assayData = categoryData.getAssayData(assayId);
				// First row for this assay: the assay and its first group are created together,
				// since a new assay cannot already hold the group.
				if (assayData == null) {
					assayData = new AssayData();
					assayData.setAssayId(assayId);
					assayData.setAssayName(assayName);
					categoryData.addAssayData(assayData);
					resultGroup = new ResultGroup();
					resultGroup.setResultGroupId(resultGroupId);
					assayData.addResultGroup(resultGroup);
					resultGroup.addResultGroupData(resultGroupData);
					resultGroupData.setResultGroupId(genericChemicalCategory.getResultGroup());
					resultGroupData.setAssayComponentName(genericChemicalCategory.getAssayComponentName());
					resultGroupData.setValueType(genericChemicalCategory.getValueType());
					resultGroupData.setValueNumerical(genericChemicalCategory.getValueNumerical());
					resultGroupData.setValueString(genericChemicalCategory.getValueString());
					resultGroupData.setUnits(genericChemicalCategory.getUnits());
				} else {
					resultGroup = assayData.getResultGroup(resultGroupId);
					if (resultGroup == null) {
						resultGroup = new ResultGroup();
						resultGroup.setResultGroupId(resultGroupId);
						assayData.addResultGroup(resultGroup);
					}
					resultGroup.addResultGroupData(resultGroupData);
					resultGroupData.setResultGroupId(genericChemicalCategory.getResultGroup());
					resultGroupData.setAssayComponentName(genericChemicalCategory.getAssayComponentName());
					resultGroupData.setValueType(genericChemicalCategory.getValueType());
					resultGroupData.setValueNumerical(genericChemicalCategory.getValueNumerical());
					resultGroupData.setValueString(genericChemicalCategory.getValueString());
					resultGroupData.setUnits(genericChemicalCategory.getUnits());
				}
			}
		}
		return categoryData;
	}
}
