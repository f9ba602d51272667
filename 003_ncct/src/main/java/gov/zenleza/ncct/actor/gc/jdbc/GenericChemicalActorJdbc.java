/*
 * Builds and runs the read-only SQL behind the generic-chemical detail views and returns the rows
 * as typed lists, one method per table. Each public method follows the same path: it assembles a
 * query in a StringBuilder by splicing the numeric chemical id straight into the text, creates a
 * fresh mapper for that row type, and hands both to the inherited doQuery, returning whatever list
 * that call gives back. The two methods that take text arguments first pass them through
 * escapeLiteral before quoting them into the SQL. The class keeps no fields, so calls share no
 * state and need no order.
 */
package gov.zenleza.ncct.actor.gc.jdbc;

import gov.zenleza.ncct.actor.gc.dao.GenericChemicalActorDao;
import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemInfoRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemMsdsRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemSubstancesRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemSynonymsRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalLinkRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalMeshRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalNoteRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalRegulationRow;
import gov.zenleza.ncct.actor.gc.domain.RelatedChemicalRow;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemCategoryMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemInfoMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemMsdsMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemPhenotypeMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemSubstancesMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemSynonymsMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemicalLinkMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemicalMeshMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemicalNoteMapper;
import gov.zenleza.ncct.actor.gc.mapper.GenericChemicalRegulationMapper;
import gov.zenleza.ncct.actor.gc.mapper.RelatedChemicalMapper;

import java.util.List;

/**
 * Implements the DAO contract on top of BaseJdbc, whose doQuery is the only database call made
 * here; every method builds its whole statement as one string before that call.
 */
public class GenericChemicalActorJdbc extends BaseJdbc
implements
    GenericChemicalActorDao
{
    /**
    *  Escapes a value for use inside a quoted SQL string literal; null stays null.
    */
    private static String escapeLiteral(String value)
    {
        // Returning null here lets callers concatenate the result unchanged; a null argument then
        // turns into the four letters null inside the quotes.
        if (value == null)
        {
            return null;
        }
        // Backslashes must be doubled before the quotes are escaped, otherwise the backslashes
        // added for quotes would themselves be doubled: with this order a'b becomes a\'b, but
        // escaping the quote first and doubling after would give a\\'b, which closes the literal
        // at the quote.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    /**
    *  Gets the assay results of a chemical for assays in the matching categories
    *  @param categorySearchStr pattern matched with LIKE against assay_category_cv.category
    */
 @Override
    public List<GenericChemCategoryRow> getGenericChemCategoryTable(
        long    genericChemicalId,
        String  category,
        String  categorySearchStr
    )
    {
        // Stays null only until doQuery returns; the method always returns doQuery's result.
        List<GenericChemCategoryRow> rows = null;
  
        StringBuilder sql = new StringBuilder();
        sql.append("select\n");
        sql.append("   sub1.result_group,\n");
        sql.append("   sub1.substance_id,\n");
        sql.append("   sub1.value_numerical,\n");
        sql.append("   sub1.value_string,\n");
        sql.append("   sub1.assay_id,\n");
        sql.append("   sub1.units,\n");
        sql.append("   sub1.value_type,\n");
        sql.append("   sub1.assay_id,\n");
        sql.append("   sub1.assay_name,\n");
        sql.append("   sub1.assay_component_name,\n");
        // The id and the category are echoed as constant columns so every returned row carries
        // them, even though neither comes from a table.
        sql.append("   " + genericChemicalId + " as generic_chemical_id,\n");
        // The category is only echoed into the output and plays no part in filtering; a null
        // category is written as the quoted text null.
        sql.append("   '" + escapeLiteral(category) + "' as category\n");
        sql.append("from\n");
        // Sub1 lists every assay result of every substance linked to the chemical, together with
        // the assay and component names, units and value type.
        sql.append("  (\n");
        sql.append("    select\n");
        sql.append("      ar.result_group,\n");
        sql.append("      ar.substance_id,\n");
        sql.append("      ar.value_numerical,\n");
        sql.append("      ar.value_string,\n");
        sql.append("      ac.assay_id,\n");
        sql.append("      ac.name as assay_component_name,\n");
        sql.append("      a.name as assay_name,\n");
        sql.append("      ac.units,\n");
        sql.append("      ac.value_type\n");
        sql.append("    from\n");
        sql.append("      assay a,\n");
        sql.append("      assay_result ar,\n");
        sql.append("      generic_chemical_substance gcs,\n");
        sql.append("      assay_component ac\n");
        sql.append("    where\n");
        sql.append("      ar.assay_component_id = ac.assay_component_id\n");
        sql.append("      and ar.substance_id = gcs.substance_id\n");
        sql.append("      and a.assay_id = ac.assay_id\n");
        sql.append("      and gcs.generic_chemical_id = " + genericChemicalId + "\n");
        sql.append("  ) sub1,\n");
        // Sub2 lists the assays whose category matches the pattern and that hold at least one
        // result for this chemical; distinct keeps each assay once so the join below does not
        // repeat sub1 rows.
        sql.append("  (\n");
        sql.append("    select\n");
        sql.append("      distinct(ap.assay_id)\n");
        sql.append("    from\n");
        sql.append("      assay_category ap,\n");
        sql.append("      generic_chemical_substance gcs,\n");
        sql.append("      assay_result ar,\n");
        sql.append("      assay_component ac,\n");
        sql.append("      assay_category_cv pcv\n");
        sql.append("    where\n");
        sql.append("      ap.assay_category_cv_id = pcv.assay_category_cv_id\n");
        // Only quotes and backslashes are escaped, so % and _ in the argument still act as LIKE
        // wildcards; a search string such as Tox% matches every category starting with Tox, and a
        // string without wildcards must match exactly.
        sql.append("      and pcv.category like '" + escapeLiteral(categorySearchStr) + "'\n");
        sql.append("      and ar.substance_id = gcs.substance_id\n");
        sql.append("      and gcs.generic_chemical_id = " + genericChemicalId + "\n");
        sql.append("      and ac.assay_component_id = ar.assay_component_id\n");
        sql.append("      and ac.assay_id = ap.assay_id\n");
        sql.append("  ) sub2\n");
        sql.append("where\n");
        // Keeps only the results of sub1 whose assay appears in sub2, so a chemical with no result
        // in a matching category yields an empty list.
        sql.append("  sub1.assay_id = sub2.assay_id\n");
        sql.append("order by\n");
        // Groups rows by assay, then by result group, then by component, so the results of one
        // assay come out together.
        sql.append("  sub1.assay_id, sub1.result_group, sub1.assay_component_name\n");
        
        GenericChemCategoryMapper mapper = new GenericChemCategoryMapper();
        // The mapper turns each result row into a GenericChemCategoryRow.
        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }

    
    
    
    
    
    
    /**
     * Reads the chemical's names and identifiers plus its compound's structure data; an id with no
     * generic_chemical row gives an empty list.
     */
    @Override
    public List<GenericChemInfoRow> getGenericChemInfoTable(long genericChemicalId)
    {
        List<GenericChemInfoRow> rows = null;

        GenericChemInfoMapper mapper = new GenericChemInfoMapper();
        StringBuilder sql = new StringBuilder();

         sql.append("select \n" );
         sql.append("  a.generic_chemical_id as gcid, \n");
         sql.append("  a.preferred_name, \n");
         sql.append("  a.casrn, \n");
         sql.append("  a.mesh_desc, \n");
         // Each compound column comes from its own correlated scalar subquery, so a chemical whose
         // compound_id matches no compound still returns its row, with these five columns null.
         sql.append("  (select b.compound_id from compound b where a.compound_id=b.compound_id) as compound_id, \n");
         sql.append("  (select b.formula from compound b where a.compound_id=b.compound_id) as formula, \n");
         sql.append("  (select b.smiles from compound b where a.compound_id=b.compound_id) as smiles, \n");
         sql.append("  (select b.inchi from compound b where a.compound_id=b.compound_id) as inchi, \n");
         sql.append("  (select b.mw from compound b where a.compound_id=b.compound_id) as mw \n");
         sql.append("from \n");
         sql.append("  generic_chemical a \n");
         sql.append("where \n" );
         // The id is a long, so splicing it in can only add digits and a possible minus sign to
         // the SQL.
         sql.append("  a.generic_chemical_id= "  + genericChemicalId + "\n"); 

        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }
    
    
    
 /**
  * Finds a safety data sheet for the chemical by matching on CAS number rather than on any id.
  */
 @Override
    public List<GenericChemMsdsRow> getGenericChemMsdsTable (long genericChemicalId)
    {
        List<GenericChemMsdsRow> rows = null;

        GenericChemMsdsMapper mapper = new GenericChemMsdsMapper();
        StringBuilder sql = new StringBuilder();

        sql.append( "select \n" );
        sql.append( "  m.msds_id,\n" );
        sql.append( "  m.casrn,\n" );
        sql.append( "  gc.generic_chemical_id\n" );
        sql.append( "from \n" );
        sql.append( "  msds m, generic_chemical gc\n" );
        sql.append( "where \n" );
        // A chemical with a null casrn matches nothing, because an equality test against NULL is
        // never true in SQL.
        sql.append( "  m.casrn=gc.casrn\n" );
        sql.append( "  and gc.generic_chemical_id = " +genericChemicalId + "\n" );
        // Limits the answer to one row even when several sheets share the CAS number; with no
        // order by, which one is returned is left to the database.
        sql.append( "limit 1\n" );

        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }

    
    
    
    
    
    
    
    
    
    
    /**
    *  Gets the assay results of a chemical for assays linked to a phenotype
    *  @param phenotype name matched against phenotype_cv.phenotype
    */
    @Override
    public List<GenericChemPhenotypeRow> getGenericChemPhenotypeTable(
        long   genericChemicalId,
        String phenotype
    )
    {
    	
    	
        
        // Same two-subquery shape as the category query, but the assays are chosen by an exact
        // phenotype name through assay_phenotype instead of a LIKE pattern on categories.
        List<GenericChemPhenotypeRow> rows = null;
  
        GenericChemPhenotypeMapper mapper = new GenericChemPhenotypeMapper();
        StringBuilder sql = new StringBuilder();

        sql.append("select\n");
        sql.append("   sub1.result_group,\n");
        sql.append("   sub1.substance_id,\n");
        sql.append("   sub1.value_numerical,\n");
        sql.append("   sub1.value_string,\n");
        sql.append("   sub1.assay_id,\n");
        sql.append("   sub1.units,\n");
        sql.append("   sub1.value_type,\n");
        sql.append("   sub1.assay_id,\n");
        sql.append("   sub1.assay_name,\n");
        sql.append("   sub1.assay_component_name,\n");
        sql.append("   " + genericChemicalId + " as generic_chemical_id,\n");
        // The phenotype is wrapped in double quotes here and below, so the query relies on the
        // database reading a double-quoted token as a string literal; escapeLiteral escapes double
        // quotes as well, so an embedded " does not end it.
        sql.append("   \"" + escapeLiteral(phenotype) + "\" as phenotype\n");
        sql.append("from\n");
        sql.append("  (\n");
        sql.append("    select\n");
        sql.append("      ar.result_group,\n");
        sql.append("      ar.substance_id,\n");
        sql.append("      ar.value_numerical,\n");
        sql.append("      ar.value_string,\n");
        sql.append("      ac.assay_id,\n");
        sql.append("      ac.name as assay_component_name,\n");
        sql.append("      a.name as assay_name,\n");
        sql.append("      ac.units,\n");
        sql.append("      ac.value_type\n");
        sql.append("    from\n");
        sql.append("      assay a,\n");
        sql.append("      assay_result ar,\n");
        sql.append("      generic_chemical_substance gcs,\n");
        sql.append("      assay_component ac\n");
        sql.append("    where\n");
        sql.append("      ar.assay_component_id = ac.assay_component_id\n");
        sql.append("      and ar.substance_id = gcs.substance_id\n");
        sql.append("      and a.assay_id = ac.assay_id\n");
        sql.append("      and gcs.generic_chemical_id = " + genericChemicalId + "\n");
        sql.append("  ) sub1,\n");
        sql.append("  (\n");
        sql.append("    select\n");
        sql.append("      distinct(ap.assay_id)\n");
        sql.append("    from\n");
        // Sub2 collects the distinct assays tied to the phenotype that also have results for this
        // chemical, so each sub1 row is kept at most once.
        sql.append("      assay_phenotype ap,\n");
        sql.append("      generic_chemical_substance gcs,\n");
        sql.append("      assay_result ar,\n");
        sql.append("      assay_component ac,\n");
        sql.append("      phenotype_cv pcv\n");
        sql.append("    where\n");
        sql.append("      ap.phenotype_id = pcv.phenotype_id\n");
        // Exact match with =, so a phenotype name differing only in spelling or spacing finds no
        // assays and the method returns an empty list.
        sql.append("      and pcv.phenotype = \"" + escapeLiteral(phenotype) + "\"\n");
        sql.append("      and ar.substance_id = gcs.substance_id\n");
        sql.append("      and gcs.generic_chemical_id = " + genericChemicalId + "\n");
        sql.append("      and ac.assay_component_id = ar.assay_component_id\n");
        sql.append("      and ac.assay_id = ap.assay_id\n");
        sql.append("  ) sub2\n");
        sql.append("where\n");
        sql.append("  sub1.assay_id = sub2.assay_id\n");
        sql.append("order by\n");
        // Same ordering as the category query: by assay, then result group, then component name.
        sql.append("  sub1.assay_id, sub1.result_group, sub1.assay_component_name\n");
        
        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }
    
    
    
    
 /**
  * Lists the substances mapped to the chemical with each substance name and the data collection it
  * belongs to.
  */
 @Override
    public List<GenericChemSubstancesRow> getGenericChemSubstancesTable(long genericChemicalId)
    {
        List<GenericChemSubstancesRow> rows = null;
  
        GenericChemSubstancesMapper mapper = new GenericChemSubstancesMapper();
        StringBuilder sql = new StringBuilder();
         
        sql.append("select\n");
        sql.append("  a.substance_id,\n");    	
        sql.append("  d.preferred_name,\n");
        sql.append("  e.name,\n");
        sql.append("  b.data_collection_id,\n");
        sql.append("  c.name as data_collection_name\n");
        sql.append("from\n");
        sql.append("  generic_chemical_substance a,\n");
        sql.append("  substance b,\n");
        sql.append("  substance_name e,\n");
        sql.append("  data_collection c,\n");
        sql.append("  generic_chemical d\n");
        sql.append("where\n");
        // Inner joins: a substance lacking a substance row, a name or a data collection is dropped
        // from the result.
        sql.append("  a.substance_id= b.substance_id\n");
        sql.append("  and a.substance_id= e.substance_id\n");
        sql.append("  and c.data_collection_id = b.data_collection_id\n");
        sql.append("  and a.generic_chemical_id=d.generic_chemical_id\n");
        sql.append("  and a.generic_chemical_id=" + genericChemicalId + "\n");
        // Grouping by name and collection collapses repeats, so a name that appears on several
        // substances of one collection comes back once for that collection.
        sql.append("GROUP BY\n");
        sql.append("  e.name, b.data_collection_id\n");

        rows = this.doQuery(sql.toString(), mapper);
        
        return rows;
    }

    
    
    
 /**
  * Returns the chemical's synonym names, sorted alphabetically; a chemical with no synonyms yields
  * an empty list.
  */
 @Override
    public List<GenericChemSynonymsRow> getGenericChemSynonymsTable(long genericChemicalId)
    {
        List<GenericChemSynonymsRow> rows = null;
  
        GenericChemSynonymsMapper mapper = new GenericChemSynonymsMapper();
        StringBuilder sql = new StringBuilder();
         
        sql.append("select\n");
        sql.append("  name\n");
        sql.append("from\n");
        sql.append("  generic_chemical_synonym\n");
        sql.append("where\n");
        sql.append("  generic_chemical_id=" + genericChemicalId + "\n");
        sql.append("order by\n");
        sql.append("  name\n");

        rows = this.doQuery(sql.toString(), mapper);
        
        return rows;
    }

    
    
    
 /**
  * Returns the chemical's own id, CAS number and preferred name, the minimum needed to build a
  * link to it.
  */
 @Override
    public List<GenericChemicalLinkRow> getGenericChemicalLinkTable(long genericChemicalId)
    {
        List<GenericChemicalLinkRow> rows = null;
  
        GenericChemicalLinkMapper mapper = new GenericChemicalLinkMapper();
        StringBuilder sql = new StringBuilder();
        
        sql.append("select\n");
        sql.append("  generic_chemical_id,casrn,preferred_name\n");
        sql.append("from\n");
        sql.append("  generic_chemical\n");
        sql.append("where\n");
        sql.append("  generic_chemical_id=" + genericChemicalId + "\n");

        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }
    
    
    
    
 /**
  * Looks up a MeSH name through any of the chemical's substances.
  */
 @Override
    public List<GenericChemicalMeshRow> getGenericChemicalMeshTable(long genericChemicalId)
    {
        List<GenericChemicalMeshRow> rows = null;
  
        GenericChemicalMeshMapper mapper = new GenericChemicalMeshMapper();
        StringBuilder sql = new StringBuilder();
        
        sql.append("select\n");
        sql.append("  psm.mesh_name,\n");
        sql.append("  gcs.substance_id,\n");
        sql.append("  gcs.generic_chemical_id\n");
        sql.append("from\n");
        sql.append("  generic_chemical_substance gcs,\n");
        sql.append("  pubchem_substance_mesh psm\n");
        sql.append("where\n");
        sql.append("  psm.substance_id = gcs.substance_id\n");
        // The limit keeps just one row; with no order by, which substance's MeSH name is returned
        // is left to the database.
        sql.append("  and gcs.generic_chemical_id = " + genericChemicalId + " limit 1\n");

        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }
    
    
    
    
 /**
  * Returns every note attached to the chemical's substances, one row per note, tagged with its
  * substance and data collection.
  */
 @Override
    public List<GenericChemicalNoteRow> getGenericChemicalNoteTable(long genericChemicalId)
    {
        List<GenericChemicalNoteRow> rows = null;
  
        GenericChemicalNoteMapper mapper = new GenericChemicalNoteMapper();
        StringBuilder sql = new StringBuilder();
        
        sql.append("select\n");
        sql.append("  gcs.generic_chemical_id,\n");
        sql.append("  gcs.substance_id,\n");
        sql.append("  s.data_collection_id, \n");
        sql.append("  dc.name as data_collection_name,\n");
        sql.append("  sn.note\n");
        sql.append("from\n");
        sql.append("  generic_chemical_substance gcs,\n");
        sql.append("  substance s, \n");
        sql.append("  data_collection dc,\n");
        sql.append("  substance_note sn\n");
        sql.append("where\n");       	
        // Inner joins, so substances without notes, or without a substance or collection row, do
        // not appear.
        sql.append("  gcs.substance_id= s.substance_id\n");
        sql.append("  and gcs.substance_id=sn.substance_id\n");
        sql.append("  and dc.data_collection_id = s.data_collection_id\n");
        sql.append("  and gcs.generic_chemical_id=" + genericChemicalId + "\n");

        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }
    
    
    
    
	    
	    /**
	     * Lists the names of assays in the Regulation category that hold results for the chemical.
	     */
	    @Override
	    public List<GenericChemicalRegulationRow> getGenericChemicalRegulationTable(long genericChemicalId)

	    {
	        List<GenericChemicalRegulationRow> rows = null;

	        
	        GenericChemicalRegulationMapper    mapper = new GenericChemicalRegulationMapper();
	                    
	        StringBuilder sql = new StringBuilder();
	        sql.append("select\n");
	        // Distinct returns each assay name once however many results it has.
	        sql.append("  distinct c.name\n");
	        sql.append("from\n");
	        // Goes through chemical_generic_chemical to reach the chemical rather than
	        // generic_chemical_substance as the other queries do.
	        sql.append("  assay_result a, chemical_generic_chemical b, assay c, assay_category d\n");
	        sql.append("where\n");
	        sql.append("  a.chemical_id=b.chemical_id\n");
	        sql.append("  and a.assay_id=c.assay_id\n");
	        sql.append("  and c.assay_category_id=d.assay_category_id\n");
	        // The category is matched on a fixed text value, so renaming that category in the data
	        // would make this query return nothing.
	        sql.append("  and d.category='Regulation'\n");
	        sql.append("  and b.generic_chemical_id=" + genericChemicalId + "\n");
     
	        rows = this.doQuery(sql.toString(), mapper);

	        return rows;


	    }
	    
	    
	    
	    
    
 /**
  * Builds one row per alternate of the given chemical, with its identifiers, structure strings and
  * a count of records for each phenotype and for exposure.
  */
 @Override
    public List<RelatedChemicalRow> getRelatedChemicalTable(long genericChemicalId)
    {
        List<RelatedChemicalRow> rows = null;
        
        RelatedChemicalMapper mapper = new RelatedChemicalMapper();
        
        StringBuilder sql = new StringBuilder();

        sql.append("select \n" );
        sql.append("  j1.generic_chemical_id,\n");
        sql.append("  j2.compound_id,\n");
        sql.append("  j2.casrn,\n");
        sql.append("  j2.preferred_name\n");
                
        // Correlated scalar subqueries, so a missing compound leaves smiles and inchi null instead
        // of dropping the row.
        sql.append("  ,(select smiles from compound x where x.compound_id = j2.compound_id) as smiles \n");
        sql.append("  ,(select inchi from compound x where x.compound_id = j2.compound_id) as inchi\n");

         
        // Each of these subqueries counts the alternate's generic_chemical_phenotype rows for one
        // fixed phenotype_id, 1 through 21, and returns it under the alias that follows; a
        // chemical with no rows for an id gets 0, not null, because count over no rows is 0.
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id))\n");
        sql.append("   from generic_chemical_phenotype x\n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=1)\n");
        sql.append("   as Hazard\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=2)\n");
        sql.append("   as AcuteTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=3)\n");
        sql.append("   as SubchronicTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=4)\n");
        sql.append("   as ChronicTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=5)\n");
        sql.append("   as Carcinogenicity\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=6)\n");
        sql.append("   as GeneTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=7)\n");
        sql.append("   as DevTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=8)\n");
        sql.append("   as ReproTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=9)\n");
        sql.append("   as NeuroTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=10)\n");
        sql.append("   as DevNeuroTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=11)\n");
        sql.append("   as ImmunoTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=12)\n");
        sql.append("   as DermalTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=13)\n");
        sql.append("   as RespiratoryTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=14)\n");
        sql.append("   as NephroTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=15)\n");
        sql.append("   as HepatoTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=16)\n");
        sql.append("   as Endocrine\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=17)\n");
        sql.append("   as CardioTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=18)\n");
        sql.append("   as EcoTox\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=19)\n");
        sql.append("   as FoodSafe\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=20)\n");
        sql.append("   as ToxOther\n");
        
        sql.append("  ,(select (count(x.generic_chemical_phenotype_id)) \n");
        sql.append("   from generic_chemical_phenotype x \n");
        sql.append("   where x.generic_chemical_id =j1.generic_chemical_id\n");
        sql.append("   and x.phenotype_id=21)\n");
        // The alias is quoted because it contains a slash, which is not allowed in a bare
        // identifier.
        sql.append("   as 'PK/Metabolism'\n");

        
        
        // Counts the alternate's generic_chemical_assay_category rows in the category named
        // Exposure; the inner lookup must give at most one id, since a scalar comparison with a
        // subquery returning several rows fails, and with no such category the count is 0.
        sql.append(",(select \n");
        sql.append("  count(x.generic_chemical_assay_category_id) \n");
        sql.append("from  \n");
        sql.append("  generic_chemical_assay_category x \n");
        sql.append("where \n");
        sql.append("  x.assay_category_cv_id = ( \n");
        sql.append("    select  \n");
        sql.append("      assay_category_cv_id  \n");
        sql.append("    from  \n");
        sql.append("      assay_category_cv  \n");
        sql.append("    where  \n");
        sql.append("      category='Exposure' \n");
        sql.append("    ) \n");
        sql.append("  and x.generic_chemical_id = j1.generic_chemical_id \n");
        sql.append(")  as 'Exposure'\n");
        
        
        sql.append("from\n");
        sql.append("  (\n");
        // j1 turns each alternate pair of the given chemical into a single column named
        // generic_chemical_id, so the subqueries above can correlate on it.
        sql.append("    select generic_chemical_id2 as generic_chemical_id \n");
        // Only the pairs whose first id is the given chemical are followed, so an alternate listed
        // in just the other direction is not found.
        sql.append("    from generic_chemical_alternate where generic_chemical_id=" + genericChemicalId + "\n");
        	sql.append("  ) j1\n");
	    // A left outer join keeps an alternate even when it has no generic_chemical row; its id
	    // and counts are still returned, with the name, CAS number and compound columns null.
	    sql.append("  left outer join\n");
	    sql.append("    generic_chemical j2\n");
	    sql.append("on j1.generic_chemical_id = j2.generic_chemical_id  \n");
    
        // The mapper reads the named count columns, so their aliases above must stay as they are
        // for the mapping to line up.
        rows = this.doQuery(sql.toString(), mapper);

        return rows;
    }
}
