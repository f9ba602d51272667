/*
 * Reads lookup lists and chemical study data from a relational database: each method builds SQL
 * text in a StringBuilder and passes it with a row mapper to executeQuery from BaseJdbc.
 * getStudyType builds a five-level tree by calling getSpecies, getEffectType, getEffectTarget and
 * getEffectDescription in nested loops, each level passing down the names found above it. The
 * chemical methods return flat lists: chemicals by name pattern, one row of study-availability
 * flags per CAS number, or study, treatment group and effect rows for one CAS number. String
 * arguments are passed through Utils.eNq and spliced into the SQL, and this class declares no
 * fields, so calls share no state.
 */
package gov.zenleza.ncct.toxref.jdbc;

import gov.zenleza.ncct.toxref.dao.SearchCriteriaDao;
import gov.zenleza.ncct.toxref.domain.ChemicalCollectionRow;
import gov.zenleza.ncct.toxref.domain.ChemicalRow;
import gov.zenleza.ncct.toxref.domain.EffectDescription;
import gov.zenleza.ncct.toxref.domain.EffectTarget;
import gov.zenleza.ncct.toxref.domain.EffectType;
import gov.zenleza.ncct.toxref.domain.Species;
import gov.zenleza.ncct.toxref.domain.StudyType;
import gov.zenleza.ncct.toxref.domain.TreeRow;
import gov.zenleza.ncct.toxref.domain.TreeRow3;
import gov.zenleza.ncct.toxref.domain.TreeRow4;
import gov.zenleza.ncct.toxref.mapper.ChemicalCollectionRowMapper;
import gov.zenleza.ncct.toxref.mapper.ChemicalRowMapper;
import gov.zenleza.ncct.toxref.mapper.EffectDescriptionMapper;
import gov.zenleza.ncct.toxref.mapper.EffectTargetMapper;
import gov.zenleza.ncct.toxref.mapper.EffectTypeMapper;
import gov.zenleza.ncct.toxref.mapper.SpeciesMapper;
import gov.zenleza.ncct.toxref.mapper.StudyTypeMapper;
import gov.zenleza.ncct.toxref.mapper.TreeRow3Mapper;
import gov.zenleza.ncct.toxref.mapper.TreeRow4Mapper;
import gov.zenleza.ncct.toxref.mapper.TreeRowMapper;
import gov.zenleza.ncct.toxref.utils.TypeOfMatch;
import gov.zenleza.ncct.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the JDBC implementation of the search criteria DAO
 */
public class SearchCriteriaJdbc extends BaseJdbc implements SearchCriteriaDao {

    /**
     * Get study type data from the database
     *
     * @return the complete list of study types
     */
    @Override
    public List<StudyType> getStudyType() {
        // Builds the whole criteria tree in one call: the top query yields the study-type groups,
        // then each nested loop queries the next level filtered by the names of every ancestor, so
        // a node's child list holds only values found together with its ancestors in the joined
        // study and result rows.
        List<StudyType> result = null;
        StudyTypeMapper mapper = new StudyTypeMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  a.studytype_group_id as id, a.studytype_group_name as name\n");
        sql.append("FROM \n");
        sql.append("  grp_studytype a, \n");
        sql.append("  grp_studytype_jxn b, \n");
        sql.append("  tbl_study_general_info c, \n");
        sql.append("  lkp_oppts_guideline d \n");
        sql.append("WHERE \n");
        // These three join conditions tie each group through the junction table to a guideline
        // number that at least one row of tbl_study_general_info uses, so a group with no study is
        // left out.
        sql.append("  a.studytype_group_id = b.studytype_group_id \n");
        sql.append("  AND c.study_type_oppts_guideline_no = d.oppts_guideline_no \n");
        sql.append("  AND b.oppts_guideline_no = d.oppts_guideline_no \n");
        // The join gives one row per matching study and junction row; grouping by the group id
        // collapses them so each group appears once. Example: a group linked to two guidelines
        // with five studies each gives ten joined rows but one result row.
        sql.append("GROUP BY \n");
        sql.append("  a.studytype_group_id; \n");
        // The aliases id and name above are the column labels StudyTypeMapper receives; the four
        // lower-level queries use the same id and name labels.
        result = executeQuery(sql.toString(), mapper);
        // One query runs per node below the top: with 2 study types, 3 species each, 2 effect
        // types per species and 4 targets per effect type, this runs 1 + 2 + 6 + 12 + 48 = 69
        // queries, so the count grows with the product of the branch sizes.
        for (StudyType studyType : result) {
            // The child list is replaced with an empty one before filling, so getSpeciesList is
            // non-null for the addAll below and whatever the mapper left there is discarded.
            studyType.setSpeciesList(new ArrayList());
            String studyTypeName = studyType.getName();
            // Children are looked up by the group's name, not its id; getSpecies compares it with
            // studytype_group_name, so two groups sharing a name would get the same species list.
            List<Species> speciesList = getSpecies(studyTypeName);
            for (Species species : speciesList) {
                species.setEffectTypeList(new ArrayList());
                String speciesName = species.getName();
                // Both ancestor names go down because getEffectType filters on the group name and
                // the short species name together; the species name is the
                // test_animal_species_short value its query returned as name.
                List<EffectType> effectTypeList = getEffectType(studyTypeName, speciesName);
                for (EffectType effectType : effectTypeList) {
                    effectType.setEffectTargetList(new ArrayList());
                    String effectTypeName = effectType.getName();
                    // Targets depend on all three ancestor names; the effect-type name is compared
                    // with study_result_type.
                    List<EffectTarget> effectTargetList = getEffectTarget(studyTypeName, speciesName, effectTypeName);
                    for (EffectTarget effectTarget : effectTargetList) {
                        // Same reset as at the upper levels: the description list starts empty and
                        // is filled only from getEffectDescription.
                        effectTarget.setEffectDescriptionList(new ArrayList());
                        String effectTargetName = effectTarget.getName();
                        // Deepest level of the tree: the descriptions returned here get no further
                        // query.
                        List<EffectDescription> effectDescriptionList = getEffectDescription(studyTypeName, speciesName, effectTypeName, effectTargetName);
                        effectTarget.getEffectDescriptionList().addAll(effectDescriptionList);
                    }
                    // addAll stores references to the same EffectTarget objects, so the
                    // description lists filled in the loop above stay attached to them.
                    effectType.getEffectTargetList().addAll(effectTargetList);
                }
                species.getEffectTypeList().addAll(effectTypeList);
            }
            // The study type receives its species list once every level beneath each species has
            // been filled.
            studyType.getSpeciesList().addAll(speciesList);
        }
        // Returns the list executeQuery produced, now with all four levels attached beneath each
        // study type.
        return result;
    }

    /**
     * Get EffectDescription data from the database
     *
     * @param studyType the study type
     * @param species the species
     * @param effectType the effect type
     * @param effectTarget the effect target
     * @return the collection of effect descriptions
     */
    @Override
    public List<EffectDescription> getEffectDescription(String studyType,
            String species, String effectType, String effectTarget) {
        // Returns the distinct result descriptions recorded for in vivo results that match all
        // four names at once; a name absent from its lookup column matches no row.
        List<EffectDescription> result = null;
        EffectDescriptionMapper mapper = new EffectDescriptionMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  j.study_result_desc_id as id, j.study_result_desc as name\n");
        sql.append("FROM \n");
        sql.append("  tbl_study_general_info a, \n");
        sql.append("  lkp_test_animal_species b, \n");
        sql.append("  lkp_oppts_guideline c, \n");
        sql.append("  grp_studytype_jxn d, \n");
        sql.append("  grp_studytype e, \n");
        sql.append("  lkp_result_type f, \n");
        sql.append("  tbl_invivo_result g, \n");
        sql.append("  tbl_result_animal_group h, \n");
        sql.append("  lkp_result_target i, \n");
        sql.append("  lkp_result_desc j \n");
        sql.append("WHERE \n");
        // The joins run from study to species, to guideline, to study-type group through the
        // junction table, and from the study through its animal groups (shared rtd_id) to each in
        // vivo result and its type, target and description lookups.
        sql.append("  a.test_animal_species_id = b.test_animal_species_id \n");
        sql.append("  AND a.study_type_oppts_guideline_no = c.oppts_guideline_no \n");
        sql.append("  AND a.study_type_oppts_guideline_no = d.oppts_guideline_no \n");
        sql.append("  AND d.studytype_group_id = e.studytype_group_id \n");
        sql.append("  AND g.result_type_id = f.study_result_type_id \n");
        // A result reaches its study only through its animal group: g matches h on the
        // animal-group id and h matches a on rtd_id, so a result whose group has no study row is
        // not counted.
        sql.append("  AND a.rtd_id = h.rtd_id \n");
        sql.append("  AND g.result_animal_group_id = h.result_animal_group_id \n");
        sql.append("  AND g.result_target_id = i.study_result_target_id \n");
        sql.append("  AND g.result_description_id = j.study_result_desc_id \n");
        // Each name passes through Utils.eNq and is compared by equality with the columns the
        // upper-level queries return as name, which is what lets getStudyType hand names downward.
        sql.append("  AND e.studytype_group_name = " + Utils.eNq(studyType) + " \n");
        sql.append("  AND b.test_animal_species_short = " + Utils.eNq(species) + " \n");
        sql.append("  AND f.study_result_type = " + Utils.eNq(effectType) + " \n");
        sql.append("  AND i.study_result_target = " + Utils.eNq(effectTarget) + " \n");
        // Grouping by the description id returns each description once, however many results or
        // studies carry it.
        sql.append("GROUP BY \n");
        sql.append("  j.study_result_desc_id; \n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get EffectTarget data from the database
     *
     * @param studyType the study type
     * @param species the species
     * @param effectType the effect type
     * @return the collection of effect targets
     */
    @Override
    public List<EffectTarget> getEffectTarget(String studyType,
            String species, String effectType) {
        // Same join chain as getEffectDescription minus the description lookup and its filter, so
        // it lists each result target seen for the given group, species and effect type.
        List<EffectTarget> result = null;
        EffectTargetMapper mapper = new EffectTargetMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  i.study_result_target_id as id , i.study_result_target as name\n");
        sql.append("FROM \n");
        sql.append("  tbl_study_general_info a, \n");
        sql.append("  lkp_test_animal_species b, \n");
        sql.append("  lkp_oppts_guideline c, \n");
        sql.append("  grp_studytype_jxn d, \n");
        sql.append("  grp_studytype e, \n");
        sql.append("  lkp_result_type f, \n");
        sql.append("  tbl_invivo_result g, \n");
        sql.append("  tbl_result_animal_group h, \n");
        sql.append("  lkp_result_target i \n");
        sql.append("WHERE \n");
        sql.append("  a.test_animal_species_id = b.test_animal_species_id \n");
        sql.append("  AND a.study_type_oppts_guideline_no = c.oppts_guideline_no \n");
        sql.append("  AND a.study_type_oppts_guideline_no = d.oppts_guideline_no \n");
        sql.append("  AND d.studytype_group_id = e.studytype_group_id \n");
        sql.append("  AND g.result_type_id = f.study_result_type_id \n");
        sql.append("  AND a.rtd_id = h.rtd_id \n");
        sql.append("  AND g.result_animal_group_id = h.result_animal_group_id \n");
        // This is the lookup join added on top of the chain getEffectType uses; each deeper tree
        // level adds one lookup join and one name filter.
        sql.append("  AND i.study_result_target_id = g.result_target_id \n");
        sql.append("  AND e.studytype_group_name = " + Utils.eNq(studyType) + " \n");
        sql.append("  AND  b.test_animal_species_short = " + Utils.eNq(species) + " \n");
        sql.append("  AND  f.study_result_type = " + Utils.eNq(effectType) + " \n");
        // One row per target id regardless of how many results point at it.
        sql.append("GROUP BY \n");
        sql.append("  i.study_result_target_id; \n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get EffectType data from the database
     *
     * @param studyType the study type
     * @param species the species
     * @return the collection of effect types
     */
    @Override
    public List<EffectType> getEffectType(String studyType, String species) {
        // The chain of getEffectTarget without the target lookup: returns every result type found
        // among in vivo results of studies in the named group and species.
        List<EffectType> result = null;
        EffectTypeMapper mapper = new EffectTypeMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  f.study_result_type_id as id, f.study_result_type as name\n");
        sql.append("FROM \n");
        sql.append("  tbl_study_general_info a, \n");
        sql.append("  lkp_test_animal_species b, \n");
        sql.append("  lkp_oppts_guideline c, \n");
        sql.append("  grp_studytype_jxn d, \n");
        sql.append("  grp_studytype e, \n");
        sql.append("  lkp_result_type f, \n");
        sql.append("  tbl_invivo_result g, \n");
        sql.append("  tbl_result_animal_group h \n");
        sql.append("WHERE \n");
        sql.append("  a.test_animal_species_id = b.test_animal_species_id \n");
        sql.append("  AND a.study_type_oppts_guideline_no = c.oppts_guideline_no \n");
        sql.append("  AND a.study_type_oppts_guideline_no = d.oppts_guideline_no \n");
        sql.append("  AND d.studytype_group_id = e.studytype_group_id \n");
        // Joining the result tables means a species with studies but no recorded results in that
        // group yields no effect types.
        sql.append("  AND g.result_type_id = f.study_result_type_id \n");
        sql.append("  AND a.rtd_id = h.rtd_id \n");
        sql.append("  AND g.result_animal_group_id = h.result_animal_group_id \n");
        sql.append("  AND e.studytype_group_name = " + Utils.eNq(studyType) + " \n");
        sql.append("  AND  b.test_animal_species_short = " + Utils.eNq(species) + " \n");
        // Grouping by type id collapses the many result rows per type into one.
        sql.append("GROUP BY \n");
        sql.append("  f.study_result_type_id; \n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get Species data from the database
     *
     * @param studyType the study type
     * @return the collection of species filtered by study type
     */
    @Override
    public List<Species> getSpecies(String studyType) {
        // Shortest chain: study, species, guideline and study-type group only, so a species is
        // listed once it has any study in the named group whose guideline appears in
        // lkp_oppts_guideline, even with no results.
        List<Species> result = null;
        SpeciesMapper mapper = new SpeciesMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  b.test_animal_species_id as id, b.test_animal_species_short as name\n");
        sql.append("FROM \n");
        sql.append("  tbl_study_general_info a, \n");
        sql.append("  lkp_test_animal_species b, \n");
        sql.append("  lkp_oppts_guideline c, \n");
        sql.append("  grp_studytype_jxn d, \n");
        sql.append("  grp_studytype e \n");
        sql.append("WHERE \n");
        sql.append("  a.test_animal_species_id = b.test_animal_species_id \n");
        sql.append("  AND a.study_type_oppts_guideline_no = c.oppts_guideline_no \n");
        sql.append("  AND a.study_type_oppts_guideline_no = d.oppts_guideline_no \n");
        sql.append("  AND d.studytype_group_id = e.studytype_group_id \n");
        // The group name must equal studytype_group_name after Utils.eNq, as passed down from
        // getStudyType.
        sql.append("  AND e.studytype_group_name = " + Utils.eNq(studyType) + " \n");
        sql.append("GROUP BY \n");
        // One row per species id; the short name returned as name is what getStudyType passes on
        // to the lower levels.
        sql.append("  b.test_animal_species_id; \n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get the complete set of ChemicalRows data
     *
     * @return the set of chemicals from the toxrefdb_study table
     */
    @Override
    public List<ChemicalRow> getChemicalList() {
        // Lists chemicals from the toxrefdb_study table, one row per CAS number.
        List<ChemicalRow> result = null;
        ChemicalRowMapper mapper = new ChemicalRowMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("select\n");
        sql.append("  a.id,a.casrn,a.chemical_name\n");
        sql.append("from\n");
        sql.append("   toxrefdb_study a\n");
        // Grouping by casrn alone collapses all studies of one chemical into a single row; id and
        // chemical_name are not aggregated, so which study row supplies them is left to the
        // database.
        sql.append("group by\n");
        sql.append("  a.casrn\n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get the subset of ChimicalRows associated with the input chemical Name
     *
     * @param chemicalName the chemical name
     * @return the subset of chemicals from the toxrefdb_study table that are
     * associated with the input chimicalName
     */
    @Override
    public List<ChemicalRow> getChemicalList(String chemicalName) {
        // Like the no-argument version but restricted by a substring match on chemical_name and
        // carrying a per-chemical count of matching study rows.
        List<ChemicalRow> result = null;
        ChemicalRowMapper mapper = new ChemicalRowMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("select\n");
        // count(*) is taken per casrn group after the WHERE filter, so study_count is the number
        // of toxrefdb_study rows for that CAS number whose name matched; study_id, like id, comes
        // from one unspecified row of the group.
        sql.append("  a.id,a.casrn,a.chemical_name, a.study_id , count(*) as study_count\n");
        sql.append("from\n");
        sql.append("   toxrefdb_study a\n");
        sql.append("where\n");
        // The name is wrapped in % wildcards before Utils.eNq, giving a contains-match:
        // chemicalName "chlor" becomes the pattern %chlor%, and a null chemicalName becomes %null%
        // through Java string concatenation.
        sql.append("  a.chemical_name like " + Utils.eNq("%" + chemicalName + "%") + "\n");
        sql.append("group by\n");
        sql.append("  a.casrn\n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get the subset of ChemicalCollectionRows associated with the input
     * chemical Name
     *
     * @param typeOfMatch is the pattern of matching applied to the
     * <i>chemicalNameStr</i>
     * @param chemicalNameStr the input chemical name that is matched to
     *
     *
     * @return list of chemical collection rows that match the chemical name
     */
    @Override
    public List<ChemicalCollectionRow> getChemicalCollectionList(TypeOfMatch typeOfMatch, String chemicalNameStr) {
        // The LIKE pattern is chosen once and used three times in the SQL below: twice in the name
        // filter and once in the ordering.
        String chemicalName = null;
        switch (typeOfMatch) {
            // EXACT passes the text through unchanged, but the SQL still compares with LIKE, so
            // any % or _ inside the text still acts as a wildcard.
            case EXACT:
                chemicalName = Utils.eNq(chemicalNameStr);
                break;
            // ANY wraps the text in % on both sides, so "benz" matches every name containing benz.
            case ANY:
                chemicalName = Utils.eNq("%" + chemicalNameStr + "%");
                break;
            // Reached by any other TypeOfMatch constant; a null typeOfMatch never gets here, since
            // a Java switch on a null enum throws NullPointerException first.
            default:
                throw new IllegalArgumentException("bad typeOfMatch value");
        }
        List<ChemicalCollectionRow> result = null;
        ChemicalCollectionRowMapper mapper = new ChemicalCollectionRowMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  chemical_cas_no as casrn\n");
        sql.append("  ,chemical_name as chemical_name\n");
        // Each flag is 1 if at least one study of the chemical has the named study-type group and
        // species, else 0: max over 0/1 values acts as an any-match. Example: studies CHR/rat and
        // DEV/rabbit give chronic_rat 1 and developmental_rabbit 1, every other flag 0.
        sql.append("  ,max( if( studytype_group_name = 'CHR' AND test_animal_species_short = 'rat',1,0 ) ) as chronic_rat\n");
        sql.append("  ,max( if( studytype_group_name = 'CHR' AND test_animal_species_short = 'mouse',1,0 ) ) as chronic_mouse\n");
        sql.append("  ,max( if( studytype_group_name = 'MGR' AND test_animal_species_short = 'rat',1,0 ) ) as reproductive_rat\n");
        sql.append("  ,max( if( studytype_group_name = 'DEV' AND test_animal_species_short = 'rat',1,0 ) ) as developmental_rat\n");
        sql.append("  ,max( if( studytype_group_name = 'DEV' AND test_animal_species_short = 'rabbit',1,0 ) ) as developmental_rabbit\n");
        // The subchronic flag covers two species, so either a rat or a mouse SUB study sets it.
        sql.append("  ,max( if( studytype_group_name = 'SUB' AND test_animal_species_short IN ('rat','mouse'),1,0 ) ) as subchronic_rodent\n");
        sql.append("FROM \n");
        // The derived table yields one row per combination of study, matching synonym row and
        // junction row; duplicates from several matching synonyms do not change a max of 0/1
        // flags.
        sql.append("  ( select\n");
        sql.append("      lkp_chemical.chemical_cas_no\n");
        sql.append("      ,lkp_chemical.chemical_name\n");
        sql.append("      ,grp_studytype.studytype_group_name\n");
        sql.append("      ,lkp_test_animal_species.test_animal_species_short\n");
        sql.append("    from\n");
        sql.append("      tbl_study_general_info\n");
        sql.append("      ,lkp_chemical\n");
        sql.append("      ,grp_studytype_jxn\n");
        sql.append("      ,grp_studytype\n");
        sql.append("      ,lkp_test_animal_species\n");
        sql.append("      ,generic_chemical\n");
        sql.append("      ,generic_chemical_synonym\n");
        sql.append("    where\n");
        // A chemical is found by its own name or by any synonym of the generic chemical sharing
        // its CAS number; generic_chemical_synonym is joined as an inner join, so a chemical needs
        // at least one synonym row to be listed, even when its own name matches.
        sql.append("      generic_chemical.generic_chemical_id = generic_chemical_synonym.generic_chemical_id\n");
        sql.append("      and generic_chemical.casrn = lkp_chemical.chemical_cas_no\n");
        sql.append("      and (lkp_chemical.chemical_name like " + chemicalName + "\n");
        sql.append("      or  generic_chemical_synonym.name like " + chemicalName + ")\n");
        // These joins require the study to link to the chemical, a species and a study-type group
        // through the junction table; a study missing any link adds nothing to any flag.
        sql.append("      and tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        sql.append("      and tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        sql.append("      and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        sql.append("      and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("  ) as study\n");
        // One output row per CAS number.
        sql.append("GROUP BY chemical_cas_no\n");
        // Chemicals whose own name matches sort first (0), those found only through a synonym
        // after (1), each block in CAS-number order. Example: with pattern %benz%, a chemical
        // named benzene comes before one matched only by a synonym.
        sql.append("ORDER BY if( chemical_name like " + chemicalName + ",0,1), chemical_cas_no\n");
        sql.append("\n");

        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * get the list of chemical collection rows filtered by the list of cas
     * numbers
     *
     * @param casrns cas rn's list to filter records by
     * @return the subset of chemical collection rows filtered by the set of
     * casrn values
     */
    @Override
    public List<ChemicalCollectionRow> getChemicalCollectionList(List<String> casrns) {
        // no number, no chemical: an empty "in ( )" list is no SQL
        if (casrns.isEmpty()) {
            return new ArrayList<ChemicalCollectionRow>();
        }
        List<ChemicalCollectionRow> result = null;
        ChemicalCollectionRowMapper mapper = new ChemicalCollectionRowMapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  chemical_cas_no as casrn,\n");
        sql.append("  chemical_name as chemical_name,\n");
        sql.append("  max( if( studytype_group_name = 'CHR' AND test_animal_species_short = 'rat',1,0 ) ) as chronic_rat,\n");
        sql.append("  max( if( studytype_group_name = 'CHR' AND test_animal_species_short = 'mouse',1,0 ) ) as chronic_mouse,\n");
        sql.append("  max( if( studytype_group_name = 'MGR' AND test_animal_species_short = 'rat',1,0 ) ) as reproductive_rat,\n");
        sql.append("  max( if( studytype_group_name = 'DEV' AND test_animal_species_short = 'rat',1,0 ) ) as developmental_rat,\n");
        sql.append("  max( if( studytype_group_name = 'DEV' AND test_animal_species_short = 'rabbit',1,0 ) ) as developmental_rabbit,\n");
        sql.append("  max( if( studytype_group_name = 'SUB' AND test_animal_species_short IN ('rat','mouse'),1,0 ) ) as subchronic_rodent\n");
        sql.append("FROM \n");
        sql.append("  ( select\n");
        sql.append("      lkp_chemical.chemical_cas_no\n");
        sql.append("      ,lkp_chemical.chemical_name\n");
        sql.append("      ,tbl_study_general_info.rtd_id\n");
        sql.append("      ,tbl_study_general_info.rtd_filename\n");
        sql.append("      ,tbl_study_general_info.mrid_no\n");
        sql.append("      ,tbl_study_general_info.study_review_year\n");
        sql.append("      ,lkp_rtd_data_usability_code.rtd_data_uability_code_desc\n");
        sql.append("      ,tbl_study_general_info.study_deficiences\n");
        sql.append("      ,grp_studytype.studytype_group_name\n");
        sql.append("      ,lkp_oppts_guideline.oppts_guideline_no\n");
        sql.append("      ,lkp_oppts_guideline.oppts_guideline_name\n");
        sql.append("      ,lkp_test_animal_species.test_animal_species_short\n");
        sql.append("      ,lkp_test_animal_strain.test_animal_strain\n");
        sql.append("      ,lkp_dose_administration_route.dose_administration_method\n");
        sql.append("      ,lkp_dose_administration_route.dose_administration_route\n");
        sql.append("      ,tbl_study_general_info.dose_duration_start\n");
        sql.append("      ,tbl_study_general_info.dose_duration_start_unit\n");
        sql.append("      ,tbl_study_general_info.dose_duration_absolute\n");
        sql.append("      ,tbl_study_general_info.dose_duration_unit\n");
        sql.append("      ,tbl_study_general_info.test_material_lot_no\n");
        sql.append("      ,tbl_study_general_info.test_material_purity\n");
        sql.append("      ,tbl_study_general_info.dose_duration_relative\n");
        sql.append("      ,tbl_study_general_info.study_general_dose_supplemental_info\n");
        sql.append("    from\n");
        sql.append("      tbl_study_general_info\n");
        sql.append("      ,lkp_chemical\n");
        sql.append("      ,grp_studytype_jxn\n");
        sql.append("      ,grp_studytype\n");
        sql.append("      ,lkp_oppts_guideline\n");
        sql.append("      ,lkp_rtd_data_usability_code\n");
        sql.append("      ,lkp_dose_administration_route\n");
        sql.append("      ,lkp_test_animal_strain\n");
        sql.append("      ,lkp_test_animal_species\n");
        sql.append("    where\n");
        // These inner joins keep a study only when its chemical, guideline, usability code,
        // species, strain, route and study-type group all match, so a study missing any of them
        // sets no flag.
        sql.append("      tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        sql.append("      and lkp_oppts_guideline.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("      and tbl_study_general_info.rtd_data_usability_code = lkp_rtd_data_usability_code.rtd_data_usability_code\n");
        sql.append("      and tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        sql.append("      and tbl_study_general_info.test_animal_strain_id = lkp_test_animal_strain.test_animal_strain_id\n");
        sql.append("      and tbl_study_general_info.dose_administration_route_id = lkp_dose_administration_route.dose_administration_route_id\n");
        sql.append("      and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        sql.append("      and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        // Each CAS number from the list is passed through Utils.eNq and spliced into this IN list.
        sql.append("      and lkp_chemical.chemical_cas_no  in ( ");
        // Every item but the last is followed by a comma; for [A, B, C] the loop appends " qA,", "
        // qB," and "qC", where q stands for the Utils.eNq result.
        for (int i = 0; i < casrns.size(); i++) {
            if (i < casrns.size() - 1) {
                sql.append(" " + Utils.eNq(casrns.get(i)) + ",");
            } else {
                sql.append(Utils.eNq(casrns.get(i)));
            }
        }
        // The first ) closes the IN list, the next one ends the derived table named study.
        sql.append(" ) ");
        sql.append("  ) as study\n");
        // Flags are collapsed per CAS number and returned in CAS order, not in input order; a CAS
        // number with no qualifying study produces no row.
        sql.append("GROUP BY chemical_cas_no\n");
        sql.append("ORDER BY chemical_cas_no\n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get the tree data (study, animal group and effect data) for a chemical by
     * casrn.
     *
     * @param casrn the chemical cas number to retrieve data for.
     * @return a list of study data, with associated animal groups and effect
     * data for that study
     */
    @Override
    public List<TreeRow> getTreeData(String casrn) {
        // Reads one chemical's studies from the toxrefdb_study, toxrefdb_tg and toxrefdb_effect
        // tables as a flat outer-joined result in which each row is one study, treatment group and
        // effect combination.
        List<TreeRow> result = null;
        TreeRowMapper mapper = new TreeRowMapper();
        StringBuilder sql = new StringBuilder();
        // Every column gets its table prefix (toxrefdb_study_, toxrefdb_tg_, toxrefdb_effect_)
        // because the tables share names such as id, casrn and study_id; these labels are what
        // TreeRowMapper receives.
        sql.append("SELECT \n");
        sql.append("   a.id as toxrefdb_study_id\n");
        sql.append("   ,a.study_type_id as toxrefdb_study_study_type_id\n");
        sql.append("   ,a.casrn as toxrefdb_study_casrn\n");
        sql.append("   ,a.chemical_name as toxrefdb_study_chemical_name\n");
        sql.append("   ,a.pccode as toxrefdb_study_pccode\n");
        sql.append("   ,a.study_id as toxrefdb_study_study_id\n");
        sql.append("   ,a.mrid as toxrefdb_study_mrid\n");
        sql.append("   ,a.year as toxrefdb_study_year\n");
        sql.append("   ,a.citation as toxrefdb_study_citation\n");
        sql.append("   ,a.guideline_no as toxrefdb_study_guideline_no\n");
        sql.append("   ,a.guideline_name as toxrefdb_study_guideline_name\n");
        sql.append("   ,a.study_type as toxrefdb_study_study_type\n");
        sql.append("   ,a.compliance as toxrefdb_study_compliance\n");
        sql.append("   ,a.species as toxrefdb_study_species\n");
        sql.append("   ,a.strain as toxrefdb_study_strain\n");
        sql.append("   ,a.comments_animal as toxrefdb_study_comments_animal\n");
        sql.append("   ,a.admin_method as toxrefdb_study_admin_method\n");
        sql.append("   ,a.admin_route as toxrefdb_study_admin_route\n");
        sql.append("   ,a.dose_start as toxrefdb_study_dose_start\n");
        sql.append("   ,a.dose_start_unit as toxrefdb_study_dose_start_unit\n");
        sql.append("   ,a.dose_end as toxrefdb_study_dose_end\n");
        sql.append("   ,a.dose_end_unit as toxrefdb_study_dose_end_unit\n");
        sql.append("   ,a.lot_batch as toxrefdb_study_lot_batch\n");
        sql.append("   ,a.purity as toxrefdb_study_purity\n");
        sql.append("   ,a.source as toxrefdb_study_source\n");
        sql.append("   ,a.species_id as toxrefdb_study_species_id\n");
        sql.append("   ,b.id as toxrefdb_tg_id\n");
        sql.append("   ,b.casrn as toxrefdb_tg_casrn\n");
        sql.append("   ,b.study_id as toxrefdb_tg_study_id\n");
        sql.append("   ,b.tg_id as toxrefdb_tg_tg_id\n");
        sql.append("   ,b.generation as toxrefdb_tg_generation\n");
        sql.append("   ,b.gender as toxrefdb_tg_gender\n");
        sql.append("   ,b.dosing_period as toxrefdb_tg_dosing_period\n");
        sql.append("   ,b.dose_level as toxrefdb_tg_dose_level\n");
        sql.append("   ,b.dose as toxrefdb_tg_dose\n");
        sql.append("   ,b.dose_unit as toxrefdb_tg_dose_unit\n");
        sql.append("   ,b.duration as toxrefdb_tg_duration\n");
        sql.append("   ,b.duration_unit as toxrefdb_tg_duration_unit\n");
        sql.append("   ,b.no_animals as toxrefdb_tg_no_animals\n");
        sql.append("   ,c.id as toxrefdb_effect_id\n");
        sql.append("   ,c.casrn as toxrefdb_effect_casrn\n");
        sql.append("   ,c.study_id as toxrefdb_effect_study_id\n");
        sql.append("   ,c.tg_id as toxrefdb_effect_tg_id\n");
        sql.append("   ,c.effect_id as toxrefdb_effect_effect_id\n");
        sql.append("   ,c.effect_free_text as toxrefdb_effect_effect_free_text\n");
        sql.append("   ,c.site1 as toxrefdb_effect_site1\n");
        sql.append("   ,c.site2 as toxrefdb_effect_site2\n");
        sql.append("   ,c.focal_diffuse as toxrefdb_effect_focal_diffuse\n");
        sql.append("   ,c.loael as toxrefdb_effect_loael\n");
        sql.append("   ,c.endpoint_category as toxrefdb_effect_endpoint_category\n");
        sql.append("   ,c.effect_type_id as toxrefdb_effect_effect_type_id\n");
        sql.append("   ,c.effect_target_id as toxrefdb_effect_effect_target_id\n");
        sql.append("   ,c.effect_description_id as toxrefdb_effect_effect_description_id\n");
        sql.append("   ,c.direction_id as toxrefdb_effect_direction_id\n");
        sql.append("   ,d.name as toxrefdb_effect_effect_description\n");
        sql.append("   ,e.name as toxrefdb_effect_effect_target\n");
        sql.append("   ,f.name as toxrefdb_effect_effect_type\n");
        sql.append("   ,g.name as toxrefdb_effect_effect_direction\n");
        sql.append("FROM\n");
        // Left joins keep a study with no treatment group, and a group with no effect, as rows
        // whose missing columns are null; the nested parentheses apply the joins in the order
        // written.
        sql.append("   (((((toxrefdb_study a LEFT JOIN toxrefdb_tg b ON a.study_id = b.study_id)\n");
        sql.append("   LEFT JOIN\n");
        sql.append("      toxrefdb_effect c\n");
        sql.append("      ON\n");
        sql.append("        b.tg_id = c.tg_id\n");
        // The four lookup joins hang off the effect row; where c is null their name columns come
        // back null too.
        sql.append("   ) LEFT JOIN toxrefdb_effect_description d ON d.id = c.effect_description_id\n");
        sql.append("   ) LEFT JOIN toxrefdb_effect_target e on e.id = c.effect_target_id\n");
        sql.append("   ) LEFT JOIN toxrefdb_effect_type f on f.id = c.effect_type_id\n");
        sql.append("   ) LEFT JOIN toxrefdb_direction g on g.id = c.direction_id\n");
        sql.append("WHERE \n");
        // Only the study table is filtered, so the outer-joined nulls beneath it survive the WHERE
        // clause.
        sql.append("  a.casrn=" + Utils.eNq(casrn) + "\n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get the tree data (study, animal group and effect data) for a chemical by
     * casrn.
     *
     * @param casrn the chemical cas number to retrieve data for.
     * @return a list of study data, with associated animal groups and effect
     * data for that study
     */
    @Override
    public List<TreeRow3> getTreeData3(String casrn) {
        // Returns the study, animal group and result rows for one CAS number from the lkp_ and
        // tbl_ tables, mapped by TreeRow3Mapper.
        List<TreeRow3> result = null;
        TreeRow3Mapper mapper = new TreeRow3Mapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        sql.append("  lkp_chemical.toxref_chemical_id \n");
        sql.append("  ,lkp_chemical.chemical_name\n");
        sql.append("  ,lkp_chemical.chemical_cas_no\n");
        sql.append("  ,tbl_study_general_info.rtd_id\n");
        sql.append("  ,tbl_study_general_info.mrid_no\n");
        sql.append("  ,tbl_study_general_info.data_entry_status_id\n");
        sql.append("  ,tbl_study_general_info.rtd_data_usability_code\n");
        sql.append("  ,tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("  ,grp_studytype.studytype_group_name\n");
        sql.append("  ,lkp_test_animal_species.test_animal_species_short\n");
        sql.append("  ,lkp_test_animal_strain.test_animal_strain\n");
        sql.append("  ,tbl_result_animal_group.result_animal_group_id\n");
        sql.append("  ,lkp_result_animal_group_category.result_animal_group_category\n");
        sql.append("  ,lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type\n");
        sql.append("  ,grp_gender.gender_group_name\n");
        sql.append("  ,tbl_result_animal_group.result_animal_group_dose\n");
        sql.append("  ,tbl_result_animal_group.result_animal_group_dose_unit\n");
        sql.append("  ,tbl_result_animal_group.result_animal_group_duration\n");
        sql.append("  ,tbl_result_animal_group.result_animal_group_duration_unit\n");
        sql.append("  ,tbl_result_animal_group.result_animal_group_no\n");
        sql.append("  ,tbl_invivo_result.result_id\n");
        sql.append("  ,lkp_result_type.study_result_type\n");
        sql.append("  ,lkp_result_target.study_result_target\n");
        sql.append("  ,lkp_result_desc.study_result_desc\n");
        sql.append("  ,lkp_result_direction.result_direction\n");
        sql.append("  ,lkp_result_target_sites.target_site_name\n");
        // The target-site name is selected twice, from two aliases of one lookup table, for the
        // result's first and second site; both columns carry the label target_site_name.
        sql.append("  ,lkp_result_target_sites_1.target_site_name\n");
        sql.append("  ,tbl_invivo_result.result_description_misc\n");
        sql.append("  ,tbl_invivo_result.result_endpoint_boolean\n");
        sql.append("  ,lkp_study_endpoint_category.study_endpoint_category\n");
        sql.append("\n");
        sql.append("FROM \n");
        // The opening parentheses nest the joins so each applies to the result of those before it,
        // innermost first.
        sql.append("  ( ( ( ( ( ( ( ( ( ( ( ( ( ( ( tbl_study_general_info \n");
        // From the study, left joins reach its animal groups by rtd_id and each group's in vivo
        // results, so a group without results still yields a row with null result columns.
        sql.append("                                 LEFT JOIN tbl_result_animal_group \n");
        sql.append("                                 ON tbl_study_general_info.rtd_id = tbl_result_animal_group.rtd_id\n");
        sql.append("                               ) \n");
        sql.append("                               LEFT JOIN tbl_invivo_result \n");
        sql.append("                               ON tbl_result_animal_group.result_animal_group_id = tbl_invivo_result.result_animal_group_id\n");
        sql.append("                            ) \n");
        sql.append("                            LEFT JOIN lkp_chemical \n");
        sql.append("                            ON tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        sql.append("                          )\n");
        sql.append("                          LEFT JOIN\n");
        // Junction and group are joined to each other first, then left-joined to the study on the
        // guideline number; a guideline in several groups repeats the study's rows once per group.
        sql.append("                          ( grp_studytype_jxn \n");
        sql.append("                            LEFT JOIN grp_studytype \n");
        sql.append("                            ON grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        sql.append("                          )\n");
        sql.append("                          ON grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("                        )\n");
        sql.append("                        LEFT JOIN lkp_test_animal_species \n");
        sql.append("                        ON tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        sql.append("                      )\n");
        sql.append("                      LEFT JOIN lkp_test_animal_strain \n");
        sql.append("                      ON tbl_study_general_info.test_animal_strain_id = lkp_test_animal_strain.test_animal_strain_id\n");
        sql.append("                    )\n");
        // Unlike the surrounding left joins, these two inner joins require a matching group
        // category and dose period type, so rows whose animal-group columns are null are dropped
        // here.
        sql.append("                    INNER JOIN lkp_result_animal_group_category \n");
        sql.append("                    ON tbl_result_animal_group.result_animal_group_category_id \n");
        sql.append("                    = lkp_result_animal_group_category.result_animal_group_category_id\n");
        sql.append("                  )\n");
        sql.append("                  INNER JOIN lkp_result_animal_group_dose_period_type \n");
        sql.append("                  ON tbl_result_animal_group.result_animal_group_dose_period_type_id \n");
        sql.append("                  = lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type_id\n");
        sql.append("                )\n");
        // Sex is resolved through the gender junction to its group name; a sex id present in
        // several gender groups repeats the row once per group.
        sql.append("                LEFT JOIN\n");
        sql.append("                ( grp_gender_jxn \n");
        sql.append("                  LEFT JOIN grp_gender \n");
        sql.append("                  ON grp_gender_jxn.gender_group_id = grp_gender.gender_group_id\n");
        sql.append("                )\n");
        sql.append("                 ON grp_gender_jxn.gender_id = tbl_result_animal_group.result_animal_group_sex_id\n");
        sql.append("              )\n");
        sql.append("              LEFT JOIN lkp_result_direction \n");
        sql.append("              ON tbl_invivo_result.result_direction_id = lkp_result_direction.result_direction_id\n");
        sql.append("            )\n");
        sql.append("            LEFT JOIN\n");
        sql.append("            lkp_result_type\n");
        sql.append("            ON lkp_result_type.study_result_type_id = tbl_invivo_result.result_type_id\n");
        sql.append("          )\n");
        sql.append("          LEFT JOIN lkp_result_target \n");
        sql.append("          ON tbl_invivo_result.result_target_id = lkp_result_target.study_result_target_id\n");
        sql.append("        )\n");
        sql.append("        LEFT JOIN\n");
        sql.append("        lkp_result_desc\n");
        sql.append("        ON lkp_result_desc.study_result_desc_id = tbl_invivo_result.result_description_id\n");
        sql.append("      )\n");
        sql.append("      LEFT JOIN lkp_result_target_sites \n");
        sql.append("      ON tbl_invivo_result.result_site_id1 = lkp_result_target_sites.target_site_id\n");
        sql.append("    )\n");
        // A second alias of the site lookup lets site 1 and site 2 be resolved independently in
        // one row.
        sql.append("    LEFT JOIN lkp_result_target_sites as lkp_result_target_sites_1 \n");
        sql.append("    ON tbl_invivo_result.result_site_id2 = lkp_result_target_sites_1.target_site_id\n");
        sql.append("  )\n");
        sql.append("  LEFT JOIN lkp_study_endpoint_category \n");
        sql.append("  ON tbl_invivo_result.study_endpoint_category_id = lkp_study_endpoint_category.study_endpoint_category_id\n");
        sql.append("\n");
        sql.append("WHERE \n");
        // Filtering on the left-joined chemical column drops studies with no chemical row, since
        // null never equals the CAS number.
        sql.append("  lkp_chemical.chemical_cas_no = " + Utils.eNq(casrn) + " \n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }

    /**
     * Get the study, test group and effect rows for a chemical by casrn.
     *
     * @param casrn the chemical cas number to retrieve data for.
     * @return the joined study, test group and effect rows
     */
    @Override
    public List<TreeRow4> getTreeData4(String casrn) {
        // Joins three per-chemical derived tables, study, tg and effect, each filtered by the same
        // CAS number, and maps the flat rows with TreeRow4Mapper.
        List<TreeRow4> result = null;
        TreeRow4Mapper mapper = new TreeRow4Mapper();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT \n");
        // Output labels prefix each column with study_, tg_ or effect_; these are the names
        // TreeRow4Mapper receives.
        sql.append("  study.chemical_cas_no AS study_chemical_casrn\n");
        sql.append("  ,study.chemical_name AS study_chemical_name\n");
        sql.append("  ,study.rtd_id AS study_rtd_id\n");
        sql.append("  ,study.rtd_filename AS study_rtd_filename\n");
        sql.append("  ,study.mrid_no AS study_mrid_no\n");
        sql.append("  ,study.study_review_year AS study_study_review_year\n");
        sql.append("  ,study.rtd_data_uability_code_desc AS study_rtd_data_uability_code_desc\n");
        sql.append("  ,study.study_deficiences AS study_study_deficiences\n");
        sql.append("  ,study.studytype_group_name AS study_studytype_group_name\n");
        sql.append("  ,study.oppts_guideline_no AS study_oppts_guideline_no\n");
        sql.append("  ,study.oppts_guideline_name AS study_oppts_guideline_name\n");
        sql.append("  ,study.test_animal_species_short AS study_test_animal_species_short\n");
        sql.append("  ,study.test_animal_strain AS study_test_animal_strain\n");
        sql.append("  ,study.dose_administration_method AS study_dose_administration_method\n");
        sql.append("  ,study.dose_administration_route AS study_dose_administration_route\n");
        sql.append("  ,study.dose_duration_start AS study_dose_duration_start\n");
        sql.append("  ,study.dose_duration_start_unit AS study_dose_duration_start_unit\n");
        sql.append("  ,study.dose_duration_absolute AS study_dose_duration_absolute\n");
        sql.append("  ,study.dose_duration_unit AS study_dose_duration_unit\n");
        sql.append("  ,study.test_material_lot_no AS study_test_material_lot_no\n");
        sql.append("  ,study.test_material_purity AS study_test_material_purity\n");
        sql.append("  ,study.dose_duration_relative AS study_dose_duration_relative\n");
        sql.append("  ,study.study_general_dose_supplemental_info AS study_study_general_dose_supplemental_info\n");
        sql.append("  ,tg.result_animal_group_id AS tg_result_animal_group_id \n");
        sql.append("  ,tg.result_animal_group_category AS tg_result_animal_group_category\n");
        sql.append("  ,tg.result_animal_group_dose_period_type AS tg_result_animal_group_dose_period_type\n");
        sql.append("  ,tg.test_animal_sex_category_short_name AS tg_test_animal_sex_category_short_name\n");
        sql.append("  ,tg.dose_level AS tg_dose_level\n");
        sql.append("  ,tg.Result_Animal_Group_Dose AS tg_result_animal_group_dose\n");
        sql.append("  ,tg.result_animal_group_dose_unit AS tg_result_animal_group_dose_unit\n");
        sql.append("  ,tg.Result_Animal_Group_Duration AS tg_result_animal_group_duration\n");
        sql.append("  ,tg.result_animal_group_duration_unit AS tg_result_animal_group_duration_unit\n");
        sql.append("  ,tg.result_animal_group_no AS tg_result_animal_group_no\n");
        sql.append("  ,effect.result_id AS effect_result_id\n");
        sql.append("  ,effect.study_result_type AS effect_study_result_type\n");
        sql.append("  ,effect.study_result_target AS effect_study_result_target\n");
        sql.append("  ,effect.study_result_desc AS effect_study_result_desc\n");
        sql.append("  ,effect.result_direction AS effect_result_direction\n");
        sql.append("  ,effect.target_site_name_1 AS effect_target_site_name_1\n");
        sql.append("  ,effect.result_description_misc AS effect_result_description_misc\n");
        sql.append("  ,effect.result_endpoint_boolean AS effect_result_endpoint_boolean\n");
        sql.append("  ,effect.study_endpoint_category AS effect_study_endpoint_category\n");
        sql.append("FROM\n");
        // The study derived table uses inner joins throughout, so a study lacking its usability
        // code, strain, route or other lookup is absent, and a guideline in several study-type
        // groups gives one row per group.
        sql.append("  ( (\n");
        sql.append("      select\n");
        sql.append("        lkp_chemical.chemical_cas_no\n");
        sql.append("        ,lkp_chemical.chemical_name\n");
        sql.append("        ,tbl_study_general_info.rtd_id\n");
        sql.append("        ,tbl_study_general_info.rtd_filename\n");
        sql.append("        ,tbl_study_general_info.mrid_no\n");
        sql.append("        ,tbl_study_general_info.study_review_year\n");
        sql.append("        ,lkp_rtd_data_usability_code.rtd_data_uability_code_desc\n");
        sql.append("        ,tbl_study_general_info.study_deficiences\n");
        sql.append("        ,grp_studytype.studytype_group_name\n");
        sql.append("        ,lkp_oppts_guideline.oppts_guideline_no\n");
        sql.append("        ,lkp_oppts_guideline.oppts_guideline_name\n");
        sql.append("        ,lkp_test_animal_species.test_animal_species_short\n");
        sql.append("        ,lkp_test_animal_strain.test_animal_strain\n");
        sql.append("        ,lkp_dose_administration_route.dose_administration_method\n");
        sql.append("        ,lkp_dose_administration_route.dose_administration_route\n");
        sql.append("        ,tbl_study_general_info.dose_duration_start\n");
        sql.append("        ,tbl_study_general_info.dose_duration_start_unit\n");
        sql.append("        ,tbl_study_general_info.dose_duration_absolute\n");
        sql.append("        ,tbl_study_general_info.dose_duration_unit\n");
        sql.append("        ,tbl_study_general_info.test_material_lot_no\n");
        sql.append("        ,tbl_study_general_info.test_material_purity\n");
        sql.append("        ,tbl_study_general_info.dose_duration_relative\n");
        sql.append("        ,tbl_study_general_info.study_general_dose_supplemental_info\n");
        sql.append("      from\n");
        sql.append("        tbl_study_general_info\n");
        sql.append("        ,lkp_chemical\n");
        sql.append("        ,grp_studytype_jxn\n");
        sql.append("        ,grp_studytype\n");
        sql.append("        ,lkp_oppts_guideline\n");
        sql.append("        ,lkp_rtd_data_usability_code\n");
        sql.append("        ,lkp_dose_administration_route\n");
        sql.append("        ,lkp_test_animal_strain\n");
        sql.append("        ,lkp_test_animal_species\n");
        sql.append("      where\n");
        sql.append("        tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        sql.append("        and lkp_oppts_guideline.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("        and tbl_study_general_info.rtd_data_usability_code = lkp_rtd_data_usability_code.rtd_data_usability_code\n");
        sql.append("        and tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        sql.append("        and tbl_study_general_info.test_animal_strain_id = lkp_test_animal_strain.test_animal_strain_id\n");
        sql.append("        and tbl_study_general_info.dose_administration_route_id = lkp_dose_administration_route.dose_administration_route_id\n");
        sql.append("        and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        sql.append("        and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        // The CAS number passes through Utils.eNq and is spliced here and in the two other derived
        // tables, so each subquery reads only this chemical's rows.
        sql.append("        and lkp_chemical.chemical_cas_no = " + Utils.eNq(casrn) + "\n");
        // This order applies inside the derived table; the outer SELECT sets no ORDER BY of its
        // own.
        sql.append("      order by\n");
        sql.append("        lkp_chemical.chemical_name\n");
        sql.append("        ,tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("    ) as study\n");
        // Inner join on rtd_id: a study with no treatment groups produces no rows at all, and each
        // study row repeats once per treatment group.
        sql.append("    INNER JOIN\n");
        sql.append("    (\n");
        // distinct: a guideline in several study-type groups gives each treatment group once
        sql.append("      select distinct \n");
        sql.append("        lkp_chemical.chemical_cas_no\n");
        sql.append("        ,tbl_study_general_info.rtd_id\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_id\n");
        sql.append("        ,lkp_result_animal_group_category.result_animal_group_category\n");
        sql.append("        ,lkp_test_animal_sex_category.test_animal_sex_category_short_name\n");
        sql.append("        ,lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type\n");
        sql.append("        ,tbl_result_animal_group.dose_level\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_dose\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_dose_unit\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_duration\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_duration_unit\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_no\n");
        sql.append("      from lkp_chemical\n");
        sql.append("        ,lkp_test_animal_sex_category\n");
        sql.append("        ,tbl_result_animal_group\n");
        sql.append("        ,tbl_study_general_info\n");
        sql.append("        ,lkp_result_animal_group_category\n");
        sql.append("        ,lkp_result_animal_group_dose_period_type\n");
        sql.append("        ,grp_studytype_jxn\n");
        sql.append("        ,grp_studytype\n");
        sql.append("      where\n");
        // A treatment group is kept only when its sex category, dose period type and group
        // category lookups all match and its study links to a study-type group.
        sql.append("        lkp_test_animal_sex_category.test_animal_sex_category_id = tbl_result_animal_group.result_animal_group_sex_id\n");
        sql.append("        and tbl_result_animal_group.result_animal_group_dose_period_type_id = lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type_id\n");
        sql.append("        and tbl_result_animal_group.result_animal_group_category_id = lkp_result_animal_group_category.result_animal_group_category_id\n");
        sql.append("        and tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        sql.append("        and tbl_result_animal_group.rtd_id = tbl_study_general_info.rtd_id\n");
        sql.append("        and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        sql.append("        and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("        and lkp_chemical.chemical_cas_no = " + Utils.eNq(casrn) + "\n");
        sql.append("      order by\n");
        sql.append("      lkp_chemical.chemical_cas_no\n");
        sql.append("        ,tbl_study_general_info.rtd_id\n");
        sql.append("        ,lkp_result_animal_group_category.result_animal_group_category\n");
        sql.append("        ,lkp_test_animal_sex_category.test_animal_sex_category_short_name\n");
        sql.append("        ,lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type\n");
        sql.append("        ,tbl_result_animal_group.result_animal_group_dose\n");
        sql.append("    ) as tg\n");
        sql.append("    ON \n");
        sql.append("      study.rtd_id=tg.rtd_id \n");
        sql.append("  )\n");
        // Left join: a treatment group with no qualifying effect still appears, with every effect_
        // column null.
        sql.append("  LEFT JOIN\n");
        sql.append("  (\n");
        // distinct, as for tg: each effect once
        sql.append("    select distinct lkp_chemical.chemical_cas_no\n");
        sql.append("      ,tbl_study_general_info.rtd_id\n");
        sql.append("      ,tbl_result_animal_group.result_animal_group_id\n");
        sql.append("      ,tbl_invivo_result.result_id\n");
        sql.append("      ,lkp_result_type.study_result_type\n");
        sql.append("      ,lkp_result_target.study_result_target\n");
        sql.append("      ,lkp_result_desc.study_result_desc\n");
        sql.append("      ,lkp_result_direction.result_direction\n");
        sql.append("      ,tbl_invivo_result.result_description_misc\n");
        sql.append("      ,lkp_result_target_sites_1.target_site_name as target_site_name_1\n");
        sql.append("      ,lkp_result_target_sites_2.target_site_name as target_site_name_2\n");
        sql.append("      ,tbl_invivo_result.result_endpoint_boolean\n");
        sql.append("      ,lkp_study_endpoint_category.study_endpoint_category\n");
        sql.append("    from (grp_studytype_jxn\n");
        sql.append("      ,grp_studytype\n");
        sql.append("      ,lkp_chemical\n");
        sql.append("      ,tbl_study_general_info\n");
        sql.append("      ,tbl_result_animal_group\n");
        sql.append("      ,tbl_invivo_result\n");
        sql.append("      ,lkp_result_direction\n");
        sql.append("      ,lkp_study_endpoint_category\n");
        sql.append("      ,lkp_result_type\n");
        sql.append("      ,lkp_result_target\n");
        sql.append("      ,lkp_result_desc)\n");
        // outer joins: a result with one target site, or none, keeps its row
        sql.append("      LEFT JOIN lkp_result_target_sites as lkp_result_target_sites_1 ON tbl_invivo_result.result_site_id1 = lkp_result_target_sites_1.target_site_id\n");
        sql.append("      LEFT JOIN lkp_result_target_sites as lkp_result_target_sites_2 ON tbl_invivo_result.result_site_id2 = lkp_result_target_sites_2.target_site_id\n");
        // Effects need matching direction, endpoint category, type, target and description
        // lookups; a result missing any of them is left out of this table.
        sql.append("    where\n");
        sql.append("      grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        sql.append("      and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        sql.append("      and lkp_chemical.toxref_chemical_id = tbl_study_general_info.toxref_chemical_id\n");
        sql.append("      and tbl_study_general_info.rtd_id = tbl_result_animal_group.rtd_id\n");
        sql.append("      and tbl_result_animal_group.result_animal_group_id = tbl_invivo_result.result_animal_group_id\n");
        sql.append("      and tbl_invivo_result.study_endpoint_category_id = lkp_study_endpoint_category.study_endpoint_category_id\n");
        sql.append("      and tbl_invivo_result.result_type_id = lkp_result_type.study_result_type_id\n");
        sql.append("      and tbl_invivo_result.result_target_id = lkp_result_target.study_result_target_id\n");
        sql.append("      and tbl_invivo_result.result_description_id = lkp_result_desc.study_result_desc_id\n");
        sql.append("      and tbl_invivo_result.result_direction_id = lkp_result_direction.result_direction_id\n");
        sql.append("      and lkp_chemical.chemical_cas_no = " + Utils.eNq(casrn) + "\n");
        sql.append("  ) as effect\n");
        // Effects attach by animal-group id alone, so a group with n effects gives n rows for each
        // of its study rows.
        sql.append("  ON \n");
        sql.append("    tg.result_animal_group_id=effect.result_animal_group_id\n");
        // Repeats the CAS filter on the outer query; the derived tables already hold only this
        // chemical's rows.
        sql.append("WHERE\n");
        sql.append("  study.chemical_cas_no = " + Utils.eNq(casrn) + " \n");
        result = executeQuery(sql.toString(), mapper);
        return result;
    }
}
