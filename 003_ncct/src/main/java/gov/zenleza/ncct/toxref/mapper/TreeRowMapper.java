/*
 * Turns one row of a joined query result into a TreeRow by copying each study, test-group, effect
 * and effect-label column, found by its label, into the matching setter. Spring's JDBC template
 * calls mapRow once for each row with the cursor already on that row, so the mapper only reads and
 * never moves the cursor. Each call builds a new TreeRow and nothing is kept between calls.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.TreeRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

/**
 * Holds no state, so one instance can serve any number of queries.
 */
public class TreeRowMapper implements
		ParameterizedRowMapper<TreeRow> 
{

	/**
	 * rowNum is not used; every value is read by column label, so the query must return each label
	 * read here, or the getter throws SQLException and the row is not mapped.
	 */
	public TreeRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		TreeRow r = new TreeRow();

		// Text columns keep SQL NULL as a null field.
		r.setToxrefdbEffectCasrn( rs.getString("toxrefdb_effect_casrn"));
		r.setToxrefdbEffectEffectFreeText( rs.getString("toxrefdb_effect_effect_free_text"));
		r.setToxrefdbEffectEndpointCategory( rs.getString("toxrefdb_effect_endpoint_category"));
		r.setToxrefdbEffectFocalDiffuse( rs.getString("toxrefdb_effect_focal_diffuse"));
		r.setToxrefdbEffectSite1( rs.getString("toxrefdb_effect_site1"));
		r.setToxrefdbEffectSite2( rs.getString("toxrefdb_effect_site2"));
		r.setToxrefdbStudyAdminMethod( rs.getString("toxrefdb_study_admin_method"));
		r.setToxrefdbStudyAdminRoute( rs.getString("toxrefdb_study_admin_route"));
		r.setToxrefdbStudyCasrn( rs.getString("toxrefdb_study_casrn"));
		r.setToxrefdbStudyChemicalName( rs.getString("toxrefdb_study_chemical_name"));
		r.setToxrefdbStudyCitation( rs.getString("toxrefdb_study_citation"));
		r.setToxrefdbStudyCommentsAnimal( rs.getString("toxrefdb_study_comments_animal"));
		r.setToxrefdbStudyCompliance( rs.getString("toxrefdb_study_compliance"));
		r.setToxrefdbStudyDoseEndUnit( rs.getString("toxrefdb_study_dose_end_unit"));
		r.setToxrefdbStudyDoseStartUnit( rs.getString("toxrefdb_study_dose_start_unit"));
		r.setToxrefdbStudyGuidelineName( rs.getString("toxrefdb_study_guideline_name"));
		r.setToxrefdbStudyGuidelineNo( rs.getString("toxrefdb_study_guideline_no"));
		r.setToxrefdbStudyLotBatch( rs.getString("toxrefdb_study_lot_batch"));
		r.setToxrefdbStudySource( rs.getString("toxrefdb_study_source"));
		r.setToxrefdbStudySpecies( rs.getString("toxrefdb_study_species"));
		r.setToxrefdbStudyStrain( rs.getString("toxrefdb_study_strain"));
		r.setToxrefdbStudyStudyType( rs.getString("toxrefdb_study_study_type"));
		r.setToxrefdbTgCasrn( rs.getString("toxrefdb_tg_casrn"));
		r.setToxrefdbTgDoseUnit( rs.getString("toxrefdb_tg_dose_unit"));
		r.setToxrefdbTgDosingPeriod( rs.getString("toxrefdb_tg_dosing_period"));
		r.setToxrefdbTgDurationUnit( rs.getString("toxrefdb_tg_duration_unit"));
		r.setToxrefdbTgGender( rs.getString("toxrefdb_tg_gender"));
		r.setToxrefdbTgGeneration( rs.getString("toxrefdb_tg_generation"));
		// getDouble returns 0.0 for SQL NULL, so a missing purity, dose or duration reads as zero
		// and cannot be told apart from a stored zero.
		r.setToxrefdbStudyPurity( rs.getDouble("toxrefdb_study_purity"));
		r.setToxrefdbTgDose(rs.getDouble("toxrefdb_tg_dose"));
		r.setToxrefdbTgDuration( rs.getDouble("toxrefdb_tg_duration"));
		// getLong also turns SQL NULL into 0, so absent ids, dose bounds, years and animal counts
		// come through as 0; a study with no year gets year 0.
		r.setToxrefdbEffectDirectionId( rs.getLong("toxrefdb_effect_direction_id"));
		r.setToxrefdbEffectEffectDescriptionId( rs.getLong("toxrefdb_effect_effect_description_id"));
		r.setToxrefdbEffectEffectId( rs.getLong("toxrefdb_effect_effect_id"));
		r.setToxrefdbEffectEffectTargetId( rs.getLong("toxrefdb_effect_effect_target_id"));
		r.setToxrefdbEffectEffectTypeId( rs.getLong("toxrefdb_effect_effect_type_id"));
		r.setToxrefdbEffectId( rs.getLong("toxrefdb_effect_id"));
		r.setToxrefdbEffectLoael( rs.getLong("toxrefdb_effect_loael"));
		r.setToxrefdbEffectStudyId( rs.getLong("toxrefdb_effect_study_id"));
		r.setToxrefdbEffectTgId( rs.getLong("toxrefdb_effect_tg_id"));
		r.setToxrefdbStudyDoseEnd( rs.getLong("toxrefdb_study_dose_end"));
		r.setToxrefdbStudyDoseStart( rs.getLong("toxrefdb_study_dose_start"));
		r.setToxrefdbStudyId( rs.getLong("toxrefdb_study_id"));
		r.setToxrefdbStudyMrid( rs.getLong("toxrefdb_study_mrid"));
		r.setToxrefdbStudyPccode( rs.getLong("toxrefdb_study_pccode"));
		r.setToxrefdbStudySpeciesId( rs.getLong("toxrefdb_study_species_id"));
		r.setToxrefdbStudyStudyId( rs.getLong("toxrefdb_study_study_id"));
		r.setToxrefdbStudyStudyTypeId( rs.getLong("toxrefdb_study_study_type_id"));
		r.setToxrefdbStudyYear( rs.getLong("toxrefdb_study_year"));
		r.setToxrefdbTgDoseLevel( rs.getLong("toxrefdb_tg_dose_level"));
		r.setToxrefdbTgId( rs.getLong("toxrefdb_tg_id"));
		r.setToxrefdbTgNoAnimals( rs.getLong("toxrefdb_tg_no_animals"));
		r.setToxrefdbTgStudyId( rs.getLong("toxrefdb_tg_study_id"));
		r.setToxrefdbTgTgId( rs.getLong("toxrefdb_tg_tg_id"));
		// These text labels go with the numeric type, target, description and direction ids read
		// above.
		r.setToxrefdbEffectEffectType( rs.getString("toxrefdb_effect_effect_type"));
		r.setToxrefdbEffectEffectTarget( rs.getString("toxrefdb_effect_effect_target"));
		r.setToxrefdbEffectEffectDescription( rs.getString("toxrefdb_effect_effect_description"));
		// The column label has a doubled effect prefix that the setter name lacks, so the query's
		// alias must match this label.
		r.setToxrefdbEffectDirection( rs.getString("toxrefdb_effect_effect_direction"));

		return r;
	}
	
}
