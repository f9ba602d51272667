/*
 * Runs a two-step endpoint search over toxicity study tables and keeps the results, as a Trinidad
 * table model, across requests. doSearch reads the SearchCriteria bean and, if split options are
 * chosen, runs a DISTINCT query over the chosen gender, generation and endpoint category columns.
 * It then builds a second query with one lowest-effect-level column per row of that first result,
 * and turns the returned DynamicRows into column names, a type map and a SortableModel of maps
 * keyed by column label. doExceptionHandling rebuilds the SearchCriteria selections from String[]
 * session attributes keyed by "SearchByEndpoint." plus a SessionAttribute name, choosing which
 * ones to restore from the id of the component that sent the request. A flag set through
 * setPrintErrorMessage becomes one global FacesMessage when checkErrorMessage runs.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.dynamic.domain.ColumnMetadataRow;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.dynamic.service.DynamicService;
import gov.zenleza.ncct.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

import org.apache.myfaces.trinidad.component.core.data.CoreTable;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.SortableModel;

/**
 * Its state lives in the instance between requests: each search replaces searchResults, model,
 * columnNames and showTable, while columnTypeNames only gains or overwrites entries unless a
 * search returns no rows.
 */
public class SearchByEndpointSess {
    /**
     * Rows of the latest second query. getColumnMetadata, getNumColumns and initModel all read the
     * first row's metadata, so every row is expected to carry the same columns in the same order.
     */
    private List<DynamicRow> searchResults = new ArrayList<DynamicRow>();
    /**
     * Built by initModel and set to null by doClear, so getCollectionModel returns null between a
     * clear and the next completed search.
     */
    private SortableModel model = null;
    /**
     * Column labels in the order of the first row's metadata; emptied by doClear and refilled by
     * initColumnNames.
     */
    private List<String> columnNames = new ArrayList<String>();
    /**
     * Maps a column label to its type name. doClear leaves it alone, so entries from earlier
     * searches remain unless a later label overwrites them or a search with no rows clears the
     * map.
     */
    private Map<String, String> columnTypeNames = new HashMap<String, String>();

    //CoreTable Component Binding
    private CoreTable resultsCoreTableBinding = null;
    /**
     * SQL text of the first query, or null when no split option is chosen; exposed through
     * getQuery1.
     */
    private String query1 = null;
    /**
     * SQL text of the second query, replaced on every doSearch.
     */
    private String query2 = null;
    /**
     * Set true at the end of doSearch and false by doClear.
     */
    private boolean showTable = false;
    /**
     * One-shot flag read by checkErrorMessage, which resets it to false after queuing errorMsg.
     */
    private boolean printErrorMessage = false;
    /**
     * Text of the global error message that checkErrorMessage queues.
     */
    private final String errorMsg = "Your session timed out, or an error occurred while processing your request. Please try again.";

    public SearchByEndpointSess() {
    }

    /**
     * Runs the whole search. Clearing comes first, so if either query throws, the table is left
     * empty and hidden rather than showing the previous results. The order query1, query2,
     * initColumnNames, initModel must hold: the first query's rows decide the LEL columns of the
     * second, and both init methods read the new searchResults. Returning null keeps JSF on the
     * current view.
     */
    public String doSearch() {
        doClear();
        DynamicService srv = null;
        // Both beans are looked up by name on each call, so the queries use whatever selections
        // the searchCriteria bean holds at that moment.
        srv = (DynamicService) Utils.getBean("toxrefDynamicService");

        SearchCriteria searchCriteria = (SearchCriteria) Utils.getBean("searchCriteria");
        //check if build Query one
        String q1 = buildQuery1(searchCriteria);
        // Stored before the query runs, so getQuery1 returns the text even when running it fails.
        this.setQuery1(q1);

        List<DynamicRow> q1Results = null;
        if(q1 != null)
            q1Results = srv.getDynamicQuery(q1);
        //build query 2   
        String q2 = buildQuery2(searchCriteria, q1Results);
        // Stored before execution for the same reason as query1.
        this.setQuery2(q2);
        
        // The second query runs on every search, whether or not the first one ran.
        List<DynamicRow> q2Results = srv.getDynamicQuery(q2);

        // searchResults now refers to the list the service returned, so a later doClear empties
        // that list in place.
        searchResults = q2Results;

        // columnNames was emptied by doClear at the start, so initColumnNames appends to an empty
        // list.
        initColumnNames();
        initModel();
        // Set only after the model is built, so a failure in an earlier step leaves the table
        // hidden.
        showTable = true;
        return null;
    }

    /**
     * Returns a navigation outcome and changes no state; JSF navigation rules decide which view
     * "genericChemical" leads to.
     */
    public String casrnAction() {
        return "genericChemical";
    }

    /**
     * Fills columnNames and columnTypeNames from the first result row's metadata, in metadata
     * order. Example: labels CASRN, Chemical, LDT, HDT give columnNames [CASRN, Chemical, LDT,
     * HDT] and four type entries. A label that appears twice is listed twice in columnNames but
     * has only one map entry.
     */
    private void initColumnNames() {
        if(!searchResults.isEmpty()) {
            List<ColumnMetadataRow> mdList =
                searchResults.get(0).getColumnMetadataRow();
            for (ColumnMetadataRow md : mdList) {               
                columnNames.add(md.getColumnLabel());
                columnTypeNames.put(md.getColumnLabel(), md.getColumnTypeName());
            }
        } else {
            
            // With no rows, the type map is also cleared and a single column key1 with type name
            // test2 is registered. initModel adds one empty row to go with it, so the table has
            // one column and one blank row.
            columnNames.clear();
            columnTypeNames.clear();

            columnNames.add("key1");
            columnTypeNames.put("key1", "test2");            
        }

    }

    /**
     * Returns the model from the last doSearch, or null before the first search and after doClear.
     */
    public CollectionModel getCollectionModel() {
        return model;
    }

    /**
     * Wraps a fresh ArrayList in a SortableModel and then fills the wrapped list, so the maps
     * added here are the rows the model serves. Each DynamicRow becomes a Map from column label to
     * cell value, pairing cells with the first row's metadata by position.
     */
    private void initModel() {
        model = new SortableModel(new ArrayList());
        // Rows are added through the wrapped list after the model has been created.
        List<Map> modelMapList = (List) model.getWrappedData();

        if(!searchResults.isEmpty()) {
            List<ColumnMetadataRow> mdList =
                searchResults.get(0).getColumnMetadataRow();

            for (DynamicRow dynamicRow : searchResults) {
                Map newRow = new HashMap();
                // index advances in step with the cells. A row with more cells than the first row
                // has metadata entries would throw IndexOutOfBoundsException at mdList.get.
                int index = 0;
                for (Object cell : dynamicRow.getDynamicRow()) {
                    ColumnMetadataRow columnMetadataRow =
                        mdList.get(index);
                    String columnLabel =
                        columnMetadataRow.getColumnLabel();
                    // Doubles are passed to Utils.roundToSignificantFigures with 3 significant
                    // figures before they are shown; a NULL, marked Double.MAX_VALUE by
                    // DynamicMapper, is shown empty. Other types are stored unchanged.
                    if(cell instanceof Double) {
                        cell = (Double) cell == Double.MAX_VALUE ? null : Utils.roundToSignificantFigures((Double) cell, 3);
                    }
                    // If two columns share a label, the later cell replaces the earlier one in
                    // this map.
                    newRow.put(columnLabel, cell);
                    index++;
                }
                modelMapList.add(newRow);
            }
        } else {
            // With no rows, one empty map is added to match the key1 placeholder column from
            // initColumnNames.
            modelMapList.add(new HashMap());
        }
    }

    /**
     * Returns the field's own list, which doClear empties in place, so a caller holding it sees
     * the change.
     */
    public List<String> getColumnNames() {
        return columnNames;
    }

    /**
     * Returns true when searchResults holds no rows, and false once a search has returned at least
     * one row.
     */
    public boolean isDataAvailable() {
        return searchResults.isEmpty();
    }

    /**
     * Empties searchResults in place, drops the model, empties columnNames and hides the table;
     * columnTypeNames and both query strings are kept. doSearch calls it first, and as an action
     * its null result keeps JSF on the current view.
     */
    public String doClear() {
        this.searchResults.clear();
        model = null;
        columnNames.clear();
        showTable = false;
        return null;
    }

    /**
     * Throws IllegalArgumentException on every call.
     */
    public String doThrowError() {
        boolean b = true;
        if(b) {
            throw new IllegalArgumentException();
        }
        return null;
    }

    /**
     * Metadata of the first row, which every row is taken to share, or null when there are no
     * rows.
     */
    public List<ColumnMetadataRow> getColumnMetadata() {
        if(searchResults.isEmpty()) {
            return null;
        }

        return searchResults.get(0).getColumnMetadataRow();

    }

    /**
     * Counts the cells in the first row rather than its metadata entries; returns 0 when there are
     * no rows.
     */
    public int getNumColumns() {
        if(searchResults.isEmpty()) {
            return 0;
        }

        // Example: a first row with five cells gives 5, even if its metadata list has a different
        // length.
        return searchResults.get(0).getDynamicRow().size();
    }

    /**
     * Builds the main query: one output row per study (GROUP BY study.rtd_id), with CASRN,
     * chemical name, lowest and highest dose tested, one or more LEL columns, and the optional
     * columns switched on in SearchCriteria. The FROM part inner-joins a study subquery to an
     * animal-group subquery on rtd_id, then left-joins an effect subquery on
     * result_animal_group_id. All three subqueries repeat the study-type and species filters.
     * Display labels, not ids, go into the SQL, each passed through Utils.eNq.
     */
    private String buildQuery2(SearchCriteria searchCriteria,
                               List<DynamicRow> q1Results) {

        //GET LABELS for search values
        SearchCriteria sc = searchCriteria;
        // getLabel turns each selected id into its item label. An id that matches no item yields
        // null, which is handed to Utils.eNq as is.
        String study =
            getLabel(sc.getCurrentStudyValue(), sc.getStudyTypeItems());
        String species =
            getLabel(sc.getCurrentSpeciesValue(), sc.getSpeciesItems());
        String effectType =
            getLabel(sc.getCurrentEffectTypeValue(),sc.getEffectTypeItems());
        String effectTarget =
            getLabel(sc.getCurrentEffectTargetValue(),
                     sc.getEffectTargetItems());
        // Description and direction allow several selections, so they come back as lists. An empty
        // list adds no IN clause anywhere in the query.
        List<String> descriptions =
            getLabel(sc.getCurrentEffectDescriptionValue(),
                     sc.getEffectDescriptionItems());
        List<String> directions =
            getLabel(sc.getCurrentEffectDirecrtionValue(),
                     sc.getEffectDirectionItems());

        boolean byGender = sc.isByGender();
        boolean byGeneration = sc.isByGeneration();
        boolean byEndpointCategory = sc.isByEndpointCategory();

        StringBuilder b = new StringBuilder();

        // Each ## note ends with its own \n. The note text runs to the end of its line in the
        // generated SQL, so the newline keeps the next select item from becoming part of the note.
        b.append("SELECT \n");
        b.append(
            "  ##Automatic Criteria\n");
        b.append("  study.chemical_cas_no AS CASRN\n");
        b.append("  ,study.chemical_name AS Chemical\n");

        b.append(
            "  ##Low AND High Dose Tested\n");
        // Because effect is left-joined, every animal group of the study counts here, so LDT and
        // HDT cover all tested doses whether or not an effect matched.
        b.append("  ,min(tg.result_animal_group_dose) as LDT\n");
        b.append("  ,max(tg.result_animal_group_dose) as HDT\n");

        b.append(
            "  ##endpoints\n");
        // With split options, one LEL column is written per first-query row. A first query that
        // returns no rows gives a non-null empty list, and then no LEL column is written at all.
        if(q1Results != null) {
            //concatenate sex, generation and endpoint category to form label
            for (DynamicRow dynamicRow : q1Results) {
                // min(if(condition, dose, NULL)) keeps only the doses of groups whose joined
                // effect meets every condition. min skips NULLs, so the column holds the lowest
                // such dose, or NULL when no group of the study matches.
                b.append("  ,min( if( \n");
                b.append(
                    "    effect.study_result_type = " + Utils.eNq(effectType) +
                    " \n");
                b.append(
                    "    AND effect.study_result_target =" + Utils.eNq(effectTarget) +
                    " \n");
                // IN list pattern: the first item opens the clause, later items add a comma, and
                // the last item closes it. Example: descriptions [a, b] give "AND
                // effect.study_result_desc IN (" + eNq(a) + "," + eNq(b) + ") "; a single item
                // opens and closes the clause in the same pass.
                for(int i = 0; i < descriptions.size(); i++) {
                    if(i == 0) {
                        b.append(
                            "      AND effect.study_result_desc IN (" +
                            Utils.eNq(descriptions.get(i)));
                    } else {
                        b.append("," + Utils.eNq(descriptions.get(i)));
                    }
                    if(i == descriptions.size() - 1) {
                        b.append(") \n");
                    }
                }
                // Same IN pattern for the selected directions, which adds a second condition
                // inside the same if().
                for(int i = 0; i < directions.size(); i++) {
                    if(i == 0) {
                        b.append(
                            "      AND effect.result_direction IN (" +
                            Utils.eNq(directions.get(i)));
                    } else {
                        b.append("," + Utils.eNq(directions.get(i)));
                    }
                    if(i == directions.size() - 1) {
                        b.append(") \n");
                    }
                }

                //form label
                List<Object> l = dynamicRow.getDynamicRow();
                String gender = null;
                String generation = null;
                String category = null;
                int index = 0;
                String seperator = "";
                StringBuilder labelBuilder = new StringBuilder();
                // The alias is built as a single-quoted string whose parts are joined by " | ".
                labelBuilder.append("'");
                if(byGender) {
                    // String concatenation turns a null cell into the text "null", which is then
                    // used both in the filter and in the label.
                    gender = l.get(index++) + ""; 
                    b.append(
                        "    AND tg.test_animal_sex_category_short_name = " +
                        Utils.eNq(gender) + " \n");  
                    labelBuilder.append(gender);
                    seperator = " | ";                  
                }
                if(byGeneration) {
                    generation = l.get(index++) + "";    
                    b.append(
                        "    AND tg.result_animal_group_category = " + Utils.eNq(generation) +
                        " \n");    
                    labelBuilder.append(seperator + generation);
                    seperator = " | ";                   

                }
                if(byEndpointCategory) { 
                    category = l.get(index++) + ""; 
                    b.append(
                        "    AND effect.study_endpoint_category =" + Utils.eNq(category) +
                        " \n");   
                    labelBuilder.append(seperator +category);  
                    seperator = " | ";                  
                }
                // Example: byGender and byEndpointCategory with a first-query row (X, Y) give the
                // alias 'X | Y | LEL(mg/kg/day)'. With only byGeneration and row (Z), the alias is
                // 'Z | LEL(mg/kg/day)'.
                labelBuilder.append(seperator + "LEL(mg/kg/day)'");
                b.append(
                    "    ,tg.result_animal_group_dose, NULL) ) as " + labelBuilder.toString() +
                    "\n");
            }
        } else { //NO COLUMN FILTERS
            // Without split options, one LEL column is written with the same type, target,
            // description and direction conditions but no sex, generation or category filter.
            b.append("  ,min( if( \n");
            b.append(
                "    effect.study_result_type = " + Utils.eNq(effectType) + " \n");
            b.append(
                "    AND effect.study_result_target =" + Utils.eNq(effectTarget) + " \n");
            for(int i = 0; i < descriptions.size(); i++) {
                if(i == 0) {
                    b.append(
                        "      AND effect.study_result_desc IN (" + Utils.eNq(descriptions.get(i)));
                } else {
                    b.append("," + Utils.eNq(descriptions.get(i)));
                }
                if(i == descriptions.size() - 1) {
                    b.append(") \n");
                }
            }
            for(int i = 0; i < directions.size(); i++) {
                if(i == 0) {
                    b.append(
                        "      AND effect.result_direction IN (" + Utils.eNq(directions.get(i)));
                } else {
                    b.append("," + Utils.eNq(directions.get(i)));
                }
                if(i == directions.size() - 1) {
                    b.append(") \n");
                }
            }            
            // The fixed alias here is the same text that the split labels end with.
            b.append("    ,tg.result_animal_group_dose, NULL) ) as 'LEL(mg/kg/day)'\n");            
        }

        //OPTIONAL
        if(searchCriteria.isRTDFilname()) {
            b.append(
                "  ,study.rtd_filename                          AS 'Citation'                            ##(OPTIONAL)\n");
        }
        if(searchCriteria.isMRID()) {
            b.append(
                "  ,study.mrid_no                               AS 'MRID'                                ##(OPTIONAL)\n");
        }
        if(searchCriteria.isReviewYear()) {
            b.append(
                "  ,study.study_review_year                     AS 'Year'                                ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDataUsability()) {
            b.append(
                "  ,study.rtd_data_uability_code_desc           AS 'Data Usability'                      ##(OPTIONAL)\n");
        }
        if(searchCriteria.isStudyDeficiences()) {
            b.append(
                "  ,study.study_deficiences                     AS 'Study Deficiences'                   ##(OPTIONAL)\n");
        }
        if(searchCriteria.isStudy()) {
            b.append(
                "  ,study.studytype_group_name                  AS 'Study Type'                               ##(OPTIONAL)\n");
        }
        if(searchCriteria.isGuidelineNo()) {
            b.append(
                "  ,study.oppts_guideline_no                    AS 'Guideline No'                        ##(OPTIONAL)\n");
        }
        if(searchCriteria.isGuidelineName()) {
            b.append(
                "  ,study.oppts_guideline_name                  AS 'Guideline Name'                      ##(OPTIONAL)\n");
        }
        if(searchCriteria.isSpecies()) {
            b.append(
                "  ,study.test_animal_species_short             AS 'Species'                             ##(OPTIONAL)\n");
        }
        if(searchCriteria.isStrain()) {
            b.append(
                "  ,study.test_animal_strain                    AS 'Strain'                              ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseAdministrationMethod()) {
            b.append(
                "  ,study.dose_administration_method            AS 'Admin Method'                        ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseAdministrationRoute()) {
            b.append(
                "  ,study.dose_administration_route             AS 'Admin Route'                         ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseDurationStart()) {
            b.append(
                "  ,study.dose_duration_start                   AS 'Start'                               ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseDurationStartUnit()) {
            b.append(
                "  ,study.dose_duration_start_unit              AS 'Start Unit'                          ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseDurationAbsolute()) {
            b.append(
                "  ,study.dose_duration_absolute                AS 'End'                                 ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseDurationUnit()) {
            b.append(
                "  ,study.dose_duration_unit                    AS 'Duration Unit'                       ##(OPTIONAL)\n");
        }
        if(searchCriteria.isTestMaterialLotNo()) {
            b.append(
                "  ,study.test_material_lot_no                  AS 'Lot/Batch No'                        ##(OPTIONAL)\n");
        }
        if(searchCriteria.isTestMaterialPurity()) {
            b.append(
                "  ,study.test_material_purity                  AS 'Purity'                              ##(OPTIONAL)\n");
        }
        if(searchCriteria.isDoseDurationRelative()) {
            b.append(
                "  ,study.dose_duration_relative                AS 'Duration Comments'                   ##(OPTIONAL)\n");
        }
        if(searchCriteria.isGeneralDoseSupplementalInfo()) {
            b.append(
                "  ,study.study_general_dose_supplemental_info  AS 'Animal/Dosing Comments'              ##(OPTIONAL)\n");
        }

        //FROM
        b.append("FROM \n");
        // The study subquery links each study to its chemical, guideline, data-usability, species,
        // strain and administration-route lookups, and keeps only the chosen study-type group and
        // species.
        b.append("  (  (  SELECT\n");
        b.append("          lkp_chemical.chemical_cas_no\n");
        b.append("          ,lkp_chemical.chemical_name\n");
        b.append("          ,tbl_study_general_info.rtd_id\n");
        b.append("          ,tbl_study_general_info.rtd_filename\n");
        b.append("          ,tbl_study_general_info.mrid_no\n");
        b.append("          ,tbl_study_general_info.study_review_year\n");
        b.append("          ,lkp_rtd_data_usability_code.rtd_data_uability_code_desc\n");
        b.append("          ,tbl_study_general_info.study_deficiences\n");
        b.append("          ,grp_studytype.studytype_group_name\n");
        b.append("          ,lkp_oppts_guideline.oppts_guideline_no\n");
        b.append("          ,lkp_oppts_guideline.oppts_guideline_name\n");
        b.append("          ,lkp_test_animal_species.test_animal_species_short\n");
        b.append("          ,lkp_test_animal_strain.test_animal_strain\n");
        b.append("          ,lkp_dose_administration_route.dose_administration_method\n");
        b.append("          ,lkp_dose_administration_route.dose_administration_route\n");
        b.append("          ,tbl_study_general_info.dose_duration_start\n");
        b.append("          ,tbl_study_general_info.dose_duration_start_unit\n");
        b.append("          ,tbl_study_general_info.dose_duration_absolute\n");
        b.append("          ,tbl_study_general_info.dose_duration_unit\n");
        b.append("          ,tbl_study_general_info.test_material_lot_no\n");
        b.append("          ,tbl_study_general_info.test_material_purity\n");
        b.append("          ,tbl_study_general_info.dose_duration_relative\n");
        b.append("          ,tbl_study_general_info.study_general_dose_supplemental_info\n");
        b.append("         FROM\n");
        b.append("           tbl_study_general_info\n");
        b.append("           ,lkp_chemical\n");
        b.append("           ,grp_studytype_jxn\n");
        b.append("           ,grp_studytype\n");
        b.append("           ,lkp_oppts_guideline\n");
        b.append("           ,lkp_rtd_data_usability_code\n");
        b.append("           ,lkp_dose_administration_route\n");
        b.append("           ,lkp_test_animal_strain\n");
        b.append("           ,lkp_test_animal_species\n");
        b.append("         WHERE\n");
        b.append("           tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        b.append("           AND lkp_oppts_guideline.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        b.append("           AND tbl_study_general_info.rtd_data_usability_code = lkp_rtd_data_usability_code.rtd_data_usability_code\n");
        b.append("           AND tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        b.append("           AND tbl_study_general_info.test_animal_strain_id = lkp_test_animal_strain.test_animal_strain_id\n");
        b.append("           AND tbl_study_general_info.dose_administration_route_id = lkp_dose_administration_route.dose_administration_route_id\n");
        b.append("           AND grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        b.append("           AND grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        // Study type and species are matched by label; the same two filters appear again in the tg
        // and effect subqueries.
        b.append("           AND grp_studytype.studytype_group_name = " + Utils.eNq(study) + " \n");
        b.append("           AND lkp_test_animal_species.test_animal_species_short = " + Utils.eNq(species) + " \n");
        b.append("     ) AS study\n");
        // The INNER JOIN keeps only studies that have animal groups, and each study row repeats
        // once per group.
        b.append("     INNER JOIN\n");        
        b.append("     (  SELECT \n");
        b.append("          lkp_chemical.chemical_cas_no\n");
        b.append("          ,tbl_study_general_info.rtd_id\n");
        b.append("          ,tbl_result_animal_group.result_animal_group_id\n");
        b.append("          ,lkp_result_animal_group_category.result_animal_group_category\n");
        b.append("          ,lkp_test_animal_sex_category.test_animal_sex_category_short_name\n");
        b.append("          ,lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type\n");
        b.append("          ,tbl_result_animal_group.dose_level\n");
        b.append("          ,tbl_result_animal_group.result_animal_group_dose\n");
        b.append("          ,tbl_result_animal_group.result_animal_group_dose_unit\n");
        b.append("          ,tbl_result_animal_group.result_animal_group_duration\n");
        b.append("          ,tbl_result_animal_group.result_animal_group_duration_unit\n");
        b.append("          ,tbl_result_animal_group.result_animal_group_no\n");
        b.append("        FROM \n");
        b.append("          lkp_chemical\n");
        b.append("          ,lkp_test_animal_sex_category\n");
        b.append("          ,tbl_result_animal_group\n");
        b.append("          ,tbl_study_general_info\n");
        b.append("          ,lkp_result_animal_group_category\n");
        b.append("          ,lkp_result_animal_group_dose_period_type\n");
        b.append("          ,grp_studytype_jxn\n");
        b.append("          ,grp_studytype\n");
        b.append("          ,lkp_test_animal_species\n");
        b.append("        WHERE\n");
        b.append("          lkp_test_animal_sex_category.test_animal_sex_category_id = tbl_result_animal_group.result_animal_group_sex_id\n");
        b.append("          AND tbl_result_animal_group.result_animal_group_dose_period_type_id = lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type_id\n");
        b.append("          AND tbl_result_animal_group.result_animal_group_category_id = lkp_result_animal_group_category.result_animal_group_category_id\n");
        b.append("          AND tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
        b.append("          AND tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        b.append("          AND tbl_result_animal_group.rtd_id = tbl_study_general_info.rtd_id\n");
        b.append("          AND grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        b.append("          AND grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        b.append("          AND grp_studytype.studytype_group_name = " + Utils.eNq(study) + " \n");
        b.append("          AND lkp_test_animal_species.test_animal_species_short = " + Utils.eNq(species) + " \n");
        b.append("     ) AS tg\n");
        b.append("     ON  \n");
        b.append("      study.rtd_id=tg.rtd_id \n");
        b.append("  )\n");
        // The LEFT JOIN keeps every animal group even when no effect matches. Such groups have
        // NULL effect columns, so they count toward LDT and HDT but never satisfy an LEL
        // condition.
        b.append("  LEFT JOIN\n");
        b.append("  (  SELECT \n");
        b.append("       lkp_chemical.chemical_cas_no\n");
        b.append("       ,tbl_study_general_info.rtd_id\n");
        b.append("       ,tbl_result_animal_group.result_animal_group_id\n");
        b.append("       ,tbl_invivo_result.result_id\n");
        b.append("       ,lkp_result_type.study_result_type\n");
        b.append("       ,lkp_result_target.study_result_target\n");
        b.append("       ,lkp_result_desc.study_result_desc\n");
        b.append("       ,lkp_result_direction.result_direction\n");
        b.append("       ,tbl_invivo_result.result_description_misc\n");
        b.append("       ,tbl_invivo_result.result_endpoint_boolean\n");
        b.append("       ,lkp_study_endpoint_category.study_endpoint_category\n");
        b.append("     FROM \n");
        b.append("       grp_studytype_jxn\n");
        b.append("       ,grp_studytype\n");
        b.append("       ,lkp_chemical\n");
        b.append("       ,tbl_study_general_info\n");
        b.append("       ,tbl_result_animal_group\n");
        b.append("       ,tbl_invivo_result\n");
        b.append("       ,lkp_result_direction\n");
        b.append("       ,lkp_study_endpoint_category\n");
        b.append("       ,lkp_result_type\n");
        b.append("       ,lkp_result_target\n");
        b.append("       ,lkp_result_desc\n");
        b.append("       ,lkp_test_animal_species\n");
        b.append("     WHERE\n");
        b.append("       grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        b.append("       AND grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        b.append("       AND tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        b.append("       AND lkp_chemical.toxref_chemical_id = tbl_study_general_info.toxref_chemical_id\n");
        b.append("       AND tbl_study_general_info.rtd_id = tbl_result_animal_group.rtd_id\n");
        b.append("       AND tbl_result_animal_group.result_animal_group_id = tbl_invivo_result.result_animal_group_id\n");
        b.append("       AND tbl_invivo_result.study_endpoint_category_id = lkp_study_endpoint_category.study_endpoint_category_id\n");
        b.append("       AND tbl_invivo_result.result_type_id = lkp_result_type.study_result_type_id\n");
        b.append("       AND tbl_invivo_result.result_target_id = lkp_result_target.study_result_target_id\n");
        b.append("       AND tbl_invivo_result.result_description_id = lkp_result_desc.study_result_desc_id\n");
        b.append("       AND tbl_invivo_result.result_direction_id = lkp_result_direction.result_direction_id\n");
        // The effect subquery already applies the type, target, description and direction filters
        // that the LEL if() repeats. The if() adds the per-column sex, generation and category
        // filters on top of them.
        b.append("       AND grp_studytype.studytype_group_name = " + Utils.eNq(study) + " \n");       
        b.append("       AND lkp_test_animal_species.test_animal_species_short = " + Utils.eNq(species) + " \n");
        b.append("       AND lkp_result_type.study_result_type = " + Utils.eNq(effectType) + " \n");
        b.append("       AND lkp_result_target.study_result_target =" + Utils.eNq(effectTarget) + " \n");
        
        for(int i = 0; i < descriptions.size(); i++) {
            if(i == 0) {
                b.append("      AND lkp_result_desc.study_result_desc IN (" +
                    Utils.eNq(descriptions.get(i)));
            } else {
                b.append("," + Utils.eNq(descriptions.get(i)));
            }
            if(i == descriptions.size() - 1) {
                b.append(") \n");
            }
        }
        for(int i = 0; i < directions.size(); i++) {
            if(i == 0) {
                b.append(
                    "      AND lkp_result_direction.result_direction IN (" +
                    Utils.eNq(directions.get(i)));
            } else {
                b.append("," + Utils.eNq(directions.get(i)));
            }
            if(i == directions.size() - 1) {
                b.append(") \n");
            }
        }   

        // The closing alias must stay effect, because the select list and the ON clause refer to
        // effect columns.
        b.append("  ) AS effect\n");


        b.append(" \n");
        //ON
        b.append("ON tg.result_animal_group_id=effect.result_animal_group_id\n");
        //GROUP by
        b.append("GROUP BY\n");
        b.append("  study.rtd_id\n");
        b.append("\n");  
        return b.toString();
    }

    /**
     * Builds the DISTINCT query whose rows define the LEL columns of buildQuery2. It selects only
     * the columns whose by- flag is set, in the fixed order gender, generation, endpoint category.
     * The subquery beneath it applies the same study type, species, effect type, target,
     * description and direction filters as the main query. It returns null when no flag is set.
     */
    private String buildQuery1(SearchCriteria searchCriteria) {
        //GET LABELS for search values
        SearchCriteria sc = searchCriteria;
        String study =
            getLabel(sc.getCurrentStudyValue(), sc.getStudyTypeItems());
        String species =
            getLabel(sc.getCurrentSpeciesValue(), sc.getSpeciesItems());
        String effectType =
            getLabel(sc.getCurrentEffectTypeValue(),sc.getEffectTypeItems());
        String effectTarget =
            getLabel(sc.getCurrentEffectTargetValue(),
                     sc.getEffectTargetItems());
        List<String> descriptions =
            getLabel(sc.getCurrentEffectDescriptionValue(),
                     sc.getEffectDescriptionItems());
        List<String> directions =
            getLabel(sc.getCurrentEffectDirecrtionValue(),
                     sc.getEffectDirectionItems());

        boolean byGender = sc.isByGender();
        boolean byGeneration = sc.isByGeneration();
        boolean byEndpointCategory = sc.isByEndpointCategory();

        //no column filters: no first query needed
        if(!byGender && !byGeneration && !byEndpointCategory) {
            return null;
        }
        
        StringBuilder b = new StringBuilder();
        // comma starts empty and becomes "," once a column has been written, so only a column that
        // follows another one gets the prefix. Example: byGeneration and byEndpointCategory alone
        // give data.result_animal_group_category, then ,data.study_endpoint_category.
        String comma = "";
        b.append("SELECT DISTINCT \n");

        if(byGender) {
            b.append(
                "  #GENDER\n");
            b.append(
                "  data.test_animal_sex_category_short_name\n");
            comma = ",";
        }
        if(byGeneration) {
            b.append(
                "  #GENERATION\n");
            b.append("  " + comma + "data.result_animal_group_category\n");
            comma = ",";
        }
        if(byEndpointCategory) {
            b.append(
                "  #ENDPOINT CATEGORY\n");
            // As the last possible column, it needs no update to comma.
            b.append("  " + comma + "data.study_endpoint_category \n");
        }

        //FROM
        b.append("FROM \n");

        // The data subquery joins studies to animal groups and to in vivo results with their sex,
        // generation, type, target, description, direction and category lookups. All of these are
        // inner joins, so only groups with a result that meets every filter supply distinct
        // values.
        b.append("  ( SELECT \n");
        b.append("      lkp_chemical.chemical_cas_no\n");
        b.append("      ,tbl_study_general_info.rtd_id\n");
        b.append("      ,tbl_result_animal_group.result_animal_group_id\n");
        b.append("      ,grp_studytype.studytype_group_name\n");
        b.append("      ,lkp_test_animal_species.test_animal_species_short\n");
        b.append("      ,lkp_test_animal_sex_category.test_animal_sex_category_short_name\n");
        b.append("      ,lkp_result_animal_group_category.result_animal_group_category\n");
        b.append("      ,tbl_invivo_result.result_id\n");
        b.append("      ,lkp_result_type.study_result_type\n");
        b.append("      ,lkp_result_target.study_result_target\n");
        b.append("      ,lkp_result_desc.study_result_desc \n");
        b.append("      ,lkp_result_direction.result_direction\n");
        b.append("      ,tbl_invivo_result.result_endpoint_boolean\n");
        b.append("      ,lkp_study_endpoint_category.study_endpoint_category\n");
        b.append("    FROM \n");
        b.append("      grp_studytype_jxn\n");
        b.append("      ,grp_studytype\n");
        b.append("      ,lkp_chemical\n");
        b.append("      ,tbl_study_general_info\n");                   
        b.append("      ,lkp_test_animal_species\n");
        b.append("      ,lkp_test_animal_sex_category\n");
        b.append("      ,tbl_result_animal_group\n");
        b.append("      ,tbl_invivo_result\n");
        b.append("      ,lkp_result_direction\n");
        b.append("      ,lkp_study_endpoint_category\n");
        b.append("      ,lkp_result_type\n");
        b.append("      ,lkp_result_target\n");
        b.append("      ,lkp_result_desc\n");
        b.append("      ,lkp_result_animal_group_category\n");
        b.append("    WHERE\n");
        b.append("      grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
        b.append("      AND grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
        b.append("      AND lkp_test_animal_sex_category.test_animal_sex_category_id = tbl_result_animal_group.result_animal_group_sex_id\n");
        b.append("      AND tbl_result_animal_group.result_animal_group_category_id = lkp_result_animal_group_category.result_animal_group_category_id\n");                
        b.append("      AND tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
        b.append("      AND lkp_chemical.toxref_chemical_id = tbl_study_general_info.toxref_chemical_id\n");
        b.append("      AND tbl_study_general_info.rtd_id = tbl_result_animal_group.rtd_id\n");
        b.append("      AND tbl_result_animal_group.result_animal_group_id = tbl_invivo_result.result_animal_group_id\n");
        b.append("      AND tbl_invivo_result.study_endpoint_category_id = lkp_study_endpoint_category.study_endpoint_category_id\n");
        b.append("      AND tbl_invivo_result.result_type_id = lkp_result_type.study_result_type_id\n");
        b.append("      AND tbl_invivo_result.result_target_id = lkp_result_target.study_result_target_id\n");
        b.append("      AND tbl_invivo_result.result_description_id = lkp_result_desc.study_result_desc_id\n");
        b.append("      AND tbl_invivo_result.result_direction_id = lkp_result_direction.result_direction_id\n");
        b.append("      AND grp_studytype.studytype_group_name = " + Utils.eNq(study) + " \n");
        b.append("      AND lkp_test_animal_species.test_animal_species_short = " + Utils.eNq(species) + " \n");
        b.append("      AND lkp_result_type.study_result_type = " + Utils.eNq(effectType) + " \n");
        b.append("      AND lkp_result_target.study_result_target =" + Utils.eNq(effectTarget) + " \n");
        
        // Same IN pattern as in buildQuery2; an empty selection adds no clause.
        for(int i = 0; i < descriptions.size(); i++) {
            if(i == 0) {
                b.append("      AND lkp_result_desc.study_result_desc IN (" +
                    Utils.eNq(descriptions.get(i)));
            } else {
                b.append("," + Utils.eNq(descriptions.get(i)));
            }
            if(i == descriptions.size() - 1) {
                b.append(") \n");
            }
        }
        for(int i = 0; i < directions.size(); i++) {
            if(i == 0) {
                b.append(
                    "      AND lkp_result_direction.result_direction IN (" +
                    Utils.eNq(directions.get(i)));
            } else {
                b.append("," + Utils.eNq(directions.get(i)));
            }
            if(i == directions.size() - 1) {
                b.append(") \n");
            }
        }   

        // The alias data is what the select list above refers to.
        b.append("  ) AS data\n");       
        return b.toString();
    }

    /**
     * Linear search for the first item whose Long value equals value; returns its label, or null
     * when no item matches. Each item value must be a Long, or the cast throws ClassCastException.
     */
    private String getLabel(long value, List<SelectItem> items) {
        Iterator iterator = items.iterator();
        SelectItem item;
        while(iterator.hasNext()) {
            item = (SelectItem) iterator.next();
            if(value == ((Long) item.getValue()).longValue()) {
                return item.getLabel();
            }
        }
        return null;
    }

    /**
     * Walks the items in list order and, for each one, checks every selected value, so the labels
     * follow the order of the items rather than the order of the selection. Example: items 1→A,
     * 2→B, 3→C with value [3, 1] give [A, C]. A value repeated in the array adds its label twice,
     * and an empty array gives an empty list.
     */
    private List<String> getLabel(Long[] value, List<SelectItem> items) {
        List<String> labels = new ArrayList();

        for(SelectItem item : items) {
            for(int i = 0; i < value.length; i++) {
                // A null element in value throws NullPointerException here.
                if(value[i].equals(((Long) item.getValue()))) {
                    labels.add(item.getLabel());
                }
            }
        }
        return labels;
    }

    /**
     * Returns the live list that doClear empties in place.
     */
    public List<DynamicRow> getSearchResults() {
        return searchResults;
    }

    public CoreTable getResultsCoreTableBinding() {
        return resultsCoreTableBinding;
    }

    public void setResultsCoreTableBinding(CoreTable resultsCoreTableBinding) {
        this.resultsCoreTableBinding = resultsCoreTableBinding;
    }

    public String getQuery1() {
        return query1;
    }

    public void setQuery1(String query1) {
        this.query1 = query1;
    }

    public String getQuery2() {
        return query2;
    }

    public void setQuery2(String query2) {
        this.query2 = query2;
    }

    public Map<String, String> getColumnTypeNames() {
        return columnTypeNames;
    }

    public boolean isShowTable() {
        return showTable;
    }

    /**
     * Read by the view; only checkErrorMessage resets it.
     */
    public boolean isPrintErrorMessage() {


        return printErrorMessage;
    }

    /**
     * This method sets a flag, printErrorMessage. If the flag is true an error message will be printed out to the front
     * end by checkErrorMessage(), a method in this class.
     * @param printErrorMessage Contains a flag that indicates whether or not an error message is printed out to the
     * front end
     */
    public void setPrintErrorMessage(boolean printErrorMessage) {
        // Only the flag is stored here; checkErrorMessage produces the message later.
        this.printErrorMessage = printErrorMessage;
        //get the current session
        HttpSession session =
            (HttpSession)Utils.getFacesContext().getExternalContext().getSession(false);
    }

    /**
     * see setPrintErrorMessage(boolean printErrorMessage)
     */
    public void checkErrorMessage() {
        HttpSession session =
            (HttpSession)Utils.getFacesContext().getExternalContext().getSession(false);
        // A null client id makes the message global rather than tied to one component. Resetting
        // the flag after queuing gives one message for each time the flag is set.
        if(printErrorMessage) {
            Utils.getFacesContext().addMessage(null,
                                               new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                                                errorMsg,
                                                                null));
            printErrorMessage = false;
        }
    }

    /**
     * Returns 90% of the session's inactivity limit in seconds, truncated toward zero. Example:
     * 1800 gives 1620, and -1, which in the servlet API means no timeout, gives 0.
     * getSession(false) returns null when no session exists, so this needs an existing session.
     */
    public int getSessionTimer() {
        HttpSession session =
            (HttpSession)Utils.getFacesContext().getExternalContext().getSession(false);
        
        int maxInactiveInterval = session.getMaxInactiveInterval(); 
      System.out.println("maxInactiveInterval= " +maxInactiveInterval);
      return (int)(maxInactiveInterval*0.9); //set to 90%
    }

    public void setSessionTimer(int sessionTimer) {
    }
              
    /**
     * Needs an existing session for the same reason as getSessionTimer.
     */
    public String getSessionId() {
        HttpSession session =
            (HttpSession)Utils.getFacesContext().getExternalContext().getSession(false);
        return session.getId();
    }
    
    public void setSessionId(String s) {
    }

    /**
     * Restores SearchCriteria from the request values saved in the session. The SOURCE attribute
     * names the component that sent the failing request. The search or error button restores
     * everything and reruns doSearch, a select restores its own value and the ones before it, and
     * the clear button or any other source restores every field without searching.
     */
    public void doExceptionHandling() {
       
      
      
        //searchCriteria   
        SearchCriteria searchCriteria =
            (SearchCriteria) Utils.getBean("searchCriteria");
      
      
        HttpSession session =
        (HttpSession)Utils.getFacesContext().getExternalContext().getSession(false);
      
        //debug
        StringBuilder b = new StringBuilder();
        SearchByEndpoint.SessionAttribute[] attributes = SearchByEndpoint.SessionAttribute.values();
        for(SearchByEndpoint.SessionAttribute sessionAttribute : attributes) {
          String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + sessionAttribute.name());  
          b.append(sessionAttribute.name() + " = ");
          if(refValues != null) {
            String sep = "";
            for(String value: refValues) {
              b.append(sep + value); 
              sep = " : ";
            }
          }else {
            b.append(" NULL");
          }
          b.append("\n");
        }    
      
        // SOURCE must be present with at least one element, or this throws before any restore
        // runs.
        String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SOURCE.name());  
        // Only the first element is used as the source component id.
        String sourceOfError = refValues[0];
        Utils.println("sourceOfError=" +sourceOfError );
      
        if("myFormId:searchButtonId".equals(sourceOfError) || "myFormId:errorButtonId".equals(sourceOfError)) { //means they clicked the search button
            doExceptionHandlingSearchButton(session, searchCriteria); 

        } else if("myFormId:selectStudyId".equals(sourceOfError)) { 
            // The select branches cascade in the order study, species, effect type, effect target,
            // effect description. Each one restores its own selection and all earlier ones, plus
            // the boolean flags.
            doExceptionHandlingStudyId(session, searchCriteria);          
          
        } else if("myFormId:selectSpeciesId".equals(sourceOfError)) { 
          
          
          doExceptionHandlingSpeciesId(session, searchCriteria);
        } else if("myFormId:selectEffectTypeId".equals(sourceOfError)) { 
          doExceptionHandlingEffectTypeId(session, searchCriteria);
          
        } else if("myFormId:selectEffectTargetId".equals(sourceOfError)) { 
          doExceptionHandlingEffectTargetId(session, searchCriteria);

        } else if("myFormId:selectEffectDescriptionId".equals(sourceOfError)) { 
          doExceptionHandlingEffectDescriptionId(session, searchCriteria);
          
        } else if("myFormId:clearButtonId".equals(sourceOfError)) { 
          doExceptionHandlingOptionFields(session, searchCriteria);
            
        } else {
          // Any source id not listed above is handled the same way as the clear button.
          doExceptionHandlingOptionFields(session, searchCriteria);
          
        }
      
      
        Utils.println("==================================================Leave: doExceptionHandling()=======");
    }

  /**
   * Each restore is chained with &&, so the first one that returns false skips every later one,
   * the boolean flags included.
   */
  private void doExceptionHandlingEffectDescriptionId(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentSpeciesValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTypeValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTargetValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectDescriptionValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
  }

  /**
   * Restores study, species, effect type and effect target, then the flags, stopping at the first
   * restore that fails.
   */
  private void doExceptionHandlingEffectTargetId(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentSpeciesValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTypeValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTargetValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
  }

  /**
   * Restores study, species and effect type, then the flags, stopping at the first restore that
   * fails.
   */
  private void doExceptionHandlingEffectTypeId(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentSpeciesValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTypeValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
  }

  /**
   * Restores study and species, then the flags; if the study restore fails, neither of the later
   * two runs.
   */
  private void doExceptionHandlingSpeciesId(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentSpeciesValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
  }

  /**
   * Restores only the study and the flags; the flags are skipped if the study restore fails.
   */
  private void doExceptionHandlingStudyId(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
  }

  /**
   * Restores all six selections and the flags, then runs doSearch whatever ok ends as, so a
   * partial restore still searches with whatever SearchCriteria holds at that point.
   */
  private void doExceptionHandlingSearchButton(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentSpeciesValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTypeValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTargetValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectDescriptionValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectDirecrtionValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
    doSearch();
  }

  /**
   * Restores the same six selections and flags as the search-button path but does not search.
   */
  private void doExceptionHandlingOptionFields(HttpSession session, SearchCriteria searchCriteria) {
    Utils.println("===>Enter: doExceptionHandlingOptionFields(HttpSession session, SearchCriteria searchCriteria) ");
    boolean ok = true;	
      
    ok = ok && doExceptionHandlingRestoreCurrentStudyValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentSpeciesValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTypeValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectTargetValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectDescriptionValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreCurrentEffectDirecrtionValue(session, searchCriteria);
    ok = ok && doExceptionHandlingRestoreBooleanFields(session, searchCriteria);
    Utils.println("===>Leave: doExceptionHandlingOptionFields(HttpSession session, SearchCriteria searchCriteria) ");
  }

  /**
   * The session value is the position of the chosen item in getStudyTypeItems, not its value; the
   * item at that position supplies the Long that becomes the current value. Example: ["2"] picks
   * the third item. A missing or empty attribute returns false without an exception. A non-numeric
   * text, an out-of-range position or a non-Long item value is caught, its stack trace is printed,
   * and false is returned.
   */
  private boolean doExceptionHandlingRestoreCurrentStudyValue(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_STUDY.name());
      
      if(refValues != null && refValues.length > 0)  {
        long index = Long.parseLong(refValues[0]);

        // The long position is narrowed to int for List.get.
        SelectItem selectItem = searchCriteria.getStudyTypeItems().get((int) index);
        searchCriteria.setCurrentStudyValue((Long)selectItem.getValue());
      } else {
        ok = false;
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Same position-based restore as the study restore, applied to the species items and the current
   * species value.
   */
  private boolean doExceptionHandlingRestoreCurrentSpeciesValue(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_SPECIES_ID.name());
      
      if(refValues != null && refValues.length > 0)  {
        long index = Long.parseLong(refValues[0]);

        SelectItem selectItem = searchCriteria.getSpeciesItems().get((int) index);
        searchCriteria.setCurrentSpeciesValue((Long)selectItem.getValue());
      } else {
        ok = false;
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Same position-based restore, applied to the effect-type items and the current effect-type
   * value.
   */
  private boolean doExceptionHandlingRestoreCurrentEffectTypeValue(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_EFFECT_TYPE.name());
      
      if(refValues != null && refValues.length > 0)  {
        long index = Long.parseLong(refValues[0]);
      
        SelectItem selectItem = searchCriteria.getEffectTypeItems().get((int) index);
        searchCriteria.setCurrentEffectTypeValue((Long)selectItem.getValue());
      } else {
        ok = false;
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Same position-based restore, applied to the effect-target items and the current effect-target
   * value.
   */
  private boolean doExceptionHandlingRestoreCurrentEffectTargetValue(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_EFFECT_TARGET.name());
      
      if(refValues != null && refValues.length > 0)  {
        long index = Long.parseLong(refValues[0]);

        SelectItem selectItem = searchCriteria.getEffectTargetItems().get((int) index);
        searchCriteria.setCurrentEffectTargetValue((Long)selectItem.getValue());
      } else {
        ok = false;
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Every element is a position in getEffectDescriptionItems, and Integer.valueOf is unboxed for
   * List.get. Example: ["0", "3"] sets the values of the first and fourth items, in that order. A
   * single bad element aborts the whole restore and leaves the previous current value in place.
   */
  private boolean doExceptionHandlingRestoreCurrentEffectDescriptionValue(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_EFFECT_DESCRIPTION.name());
      
      if(refValues != null && refValues.length > 0)  {
      
        List<Long> currentEffectDescriptionValues = new ArrayList();
      
        for(String key: refValues) {
          SelectItem selectItem = searchCriteria.getEffectDescriptionItems().get(Integer.valueOf(key));
          Long val = (Long)selectItem.getValue();
          currentEffectDescriptionValues.add(val);
        }
        // The Long array keeps the order of the session strings.
        searchCriteria.setCurrentEffectDescriptionValue(currentEffectDescriptionValues.toArray(new Long[0]));
      } else {
        ok = false;
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Same multi-position restore as the description restore, applied to the effect-direction items
   * and the current direction value.
   */
  private boolean doExceptionHandlingRestoreCurrentEffectDirecrtionValue(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String refValues[] = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_EFFECT_DIRECTION.name());
      
      if(refValues != null && refValues.length > 0)  {
        List<Long> currentEffectDirectionValues = new ArrayList();
      
        for(String key: refValues) {
          SelectItem selectItem = searchCriteria.getEffectDirectionItems().get(Integer.valueOf(key));
          Long val = (Long)selectItem.getValue();
          currentEffectDirectionValues.add(val);
        }
              
        searchCriteria.setCurrentEffectDirecrtionValue(currentEffectDirectionValues.toArray(new Long[0]));
      } else {
        ok = false;
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Only switches flags on. A non-empty array under a key sets the matching flag to true, and a
   * missing key leaves that flag as it was. Keys pair with setters as written, for example
   * SELECT_CITATION with setRTDFilname and SELECT_END with setDoseDurationAbsolute. An exception
   * partway through leaves the earlier flags set and skips the rest.
   */
  private boolean doExceptionHandlingRestoreBooleanFields(HttpSession session, SearchCriteria searchCriteria) {
    boolean ok = true;
    //restore data
    try {
      String[] genderValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_BY_GENDER.name());
      if(genderValues != null && genderValues.length > 0)  {
        searchCriteria.setByGender(true);
      }
      String[] generationValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_BY_GENERATION.name());
      if(generationValues != null && generationValues.length > 0)  {
        searchCriteria.setByGeneration(true);
      }
      String[] endpointCategoryValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_BY_ENDPOINT_CATEGORY.name());
      if(endpointCategoryValues != null && endpointCategoryValues.length > 0)  {
        searchCriteria.setByEndpointCategory(true);
      }
      String[] citationValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_CITATION.name());
      if(citationValues != null && citationValues.length > 0)  {
        // The citation key sets the flag that adds the rtd_filename column in buildQuery2.
        searchCriteria.setRTDFilname(true);
      }
      String[] mridValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_MYRID.name());
      if(mridValues != null && mridValues.length > 0)  {
        searchCriteria.setMRID(true);
      }
      String[] yearValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_YEAR.name());
      if(yearValues != null && yearValues.length > 0)  {
        searchCriteria.setReviewYear(true);
      }
      String[] dataUsabilityValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_DATA_USABILITY.name());
      if(dataUsabilityValues != null && dataUsabilityValues.length > 0)  {
        searchCriteria.setDataUsability(true);
      }
      String[] studyDeficienciesValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_STUDY_DEFICIENCIES.name());
      if(studyDeficienciesValues != null && studyDeficienciesValues.length > 0)  {
        searchCriteria.setStudyDeficiences(true);
      }
      String[] studyTypeValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_STUDY_TYPE.name());
      if(studyTypeValues != null && studyTypeValues.length > 0)  {
        searchCriteria.setStudy(true);
      }
      String[] guidelineNoValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_GUIDELINE_NO.name());
      if(guidelineNoValues != null && guidelineNoValues.length > 0)  {
        searchCriteria.setGuidelineNo(true);
      }
      String[] guidelineNameValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_GUIDELINE_NAME.name());
      if(guidelineNameValues != null && guidelineNameValues.length > 0)  {
        searchCriteria.setGuidelineName(true);
      }
      String[] speciesValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_SPECIES.name());
      if(speciesValues != null && speciesValues.length > 0)  {
        searchCriteria.setSpecies(true);
      }
      String[] strainValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_STRAIN.name());
      if(strainValues != null && strainValues.length > 0)  {
        searchCriteria.setStrain(true);
      }
      String[] adminMethodValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_ADMIN_METHOD.name());
      if(adminMethodValues != null && adminMethodValues.length > 0)  {
        searchCriteria.setDoseAdministrationMethod(true);
      }
      String[] adminRouteValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_ADMIN_ROUTE.name());
      if(adminRouteValues != null && adminRouteValues.length > 0)  {
        searchCriteria.setDoseAdministrationRoute(true);
      }
      String[] startValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_START.name());
      if(startValues != null && startValues.length > 0)  {
        searchCriteria.setDoseDurationStart(true);
      }
      String[] startUnitValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_START_UNIT.name());
      if(startUnitValues != null && startUnitValues.length > 0)  {
        searchCriteria.setDoseDurationStartUnit(true);
      }
      String[] endValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_END.name());
      if(endValues != null && endValues.length > 0)  {
        // The end key sets the absolute-duration flag, which adds the column aliased 'End'.
        searchCriteria.setDoseDurationAbsolute(true);
      }
      String[] endUnitValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_END_UNIT.name());
      if(endUnitValues != null && endUnitValues.length > 0)  {
        searchCriteria.setDoseDurationUnit(true);
      }
      String[] durationCommentsValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_DURATION_COMMENTS.name());
      if(durationCommentsValues != null && durationCommentsValues.length > 0)  {
        searchCriteria.setDoseDurationRelative(true);
      }
      String[] lotBatchNoValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_LOT_BATCH_NO.name());
      if(lotBatchNoValues != null && lotBatchNoValues.length > 0)  {
        searchCriteria.setTestMaterialLotNo(true);
      }
      String[] purityValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_PURITY.name());
      if(purityValues != null && purityValues.length > 0)  {
        searchCriteria.setTestMaterialPurity(true);
      }
      String[] animalDosingCommentsValues = (String[]) session.getAttribute("SearchByEndpoint." + SearchByEndpoint.SessionAttribute.SELECT_ANIMAL_DOSING_COMMENTS.name());
      if(animalDosingCommentsValues != null && animalDosingCommentsValues.length > 0)  {
        searchCriteria.setGeneralDoseSupplementalInfo(true);
      }
    }catch(Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }
}
