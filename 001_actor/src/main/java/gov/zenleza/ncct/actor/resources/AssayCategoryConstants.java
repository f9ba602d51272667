/*
 * Sixteen assay category flags, each a distinct single bit from 1 to 32768, so categories combine
 * with | and are tested with &. For example HAZARD_MASK | GENOTOXICITY_MASK is 1 + 16 = 17, and
 * (17 & GENOTOXICITY_MASK) != 0 finds genotoxicity in it.
 */
package gov.zenleza.ncct.actor.resources;

/**
 * Fields in an interface are implicitly public, static and final, so an implementing class such as
 * GroupLabelService can use these names unqualified.
 */
public interface AssayCategoryConstants {
	static final int HAZARD_MASK									= 0x1 ;				//	    1
	static final int ACUTE_TOXICITY_MASK							= 0x1  << 1 ;//	    2
	static final int CHRONIC_TOXICITY_MASK 							= 0x1  << 2 ;//     4
	static final int CARCINOGENICITY_MASK							= 0x1  << 3 ;//     8
	static final int GENOTOXICITY_MASK								= 0x1  << 4 ;//		16
	static final int DEVELOPMENTAL_TOXICITY_MASK					= 0x1  << 5 ;//	    32
	static final int REPRODUCTIIVE_TOXICITY_MASK 					= 0x1  << 6 ;//		64
	static final int FOOD_SAFETY_MASK 								= 0x1  << 7 ;//	    128
	static final int BIOMONITORING_MASK 							= 0x1 << 8 ;//		256 
	static final int OCCURRENCE_MASK 								= 0x1 << 9 ;//		512 
	static final int NON_REGULATORY_RISK_MANAGEMENT_MASK			= 0x1 << 10;//		1024 
	static final int REGULATORY_RISK_MANAGEMENT_MASK 				= 0x1 << 11;//		2048 
	static final int PRODUCTION_AND_RELEASE_MASK					= 0x1 << 12;//		4096 
	static final int IN_VITRO_MASK  								= 0x1 << 13;//		8192 
	static final int INHERENT_CHEMICAL_PROPERTY_MASK			 	= 0x1 << 14;//		16384 
	static final int USE_MASK 										= 0x1 << 15;//		32768 
}
