/*
 * Backing bean that holds the data for one generic chemical, chosen by numeric id or by CASRN.
 * Setting either value runs doDataRefresh. That method stores the id, looks up the CASRN when none
 * is given, rebuilds the category and phenotype maps, and creates a fresh query object for each
 * data section, each given the id and the service bean. Pages read those objects through the
 * getters. The constructor may restore a CASRN saved in the session after an error, and the class
 * also offers tree expand/collapse key sets and an assay dispatch action.
 */
package gov.zenleza.ncct.actor.gcv.backing;

import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;
import gov.zenleza.ncct.actor.gcv.threads.Category;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalExternalSearches;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalInfo;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalMesh;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalMsds;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalNotes;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalStructures;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalSysnonyms;
import gov.zenleza.ncct.actor.gcv.threads.Phenotype;
import gov.zenleza.ncct.actor.gcv.threads.QueryThreadBase;
import gov.zenleza.ncct.actor.gcv.threads.RelatedChemical;
import gov.zenleza.ncct.actor.gcv.threads.ToxRefThread;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.dynamic.service.DynamicService;
import gov.zenleza.ncct.utils.Utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetTreeImpl;
import org.apache.myfaces.trinidad.model.TreeModel;

public class GenericChemical
{
   /**
    * Session attribute key for a request parameter map of String[] values; the constructor replays
    * it through doErrorRecovery and then removes it.
    */
   public final static String ERROR_PARAMETERS = "GenericChemicalRequestParameters";
   
   /**
    * Stays 0 until a chemical is loaded; because setGenericChemicalId skips equal ids, calling it
    * with 0 on a new bean does nothing.
    */
   private long genericChemicalId = 0L;
   /**
    * Null means no chemical is loaded; isInitialized and getTabText both branch on this.
    */
   private String casrn = null;
   
   private long assayId;
   /**
    * Base label; getTabText appends the CASRN to it, and setTabText never changes it.
    */
   private String tabText = "Generic Chemical";

   /**
    * Keyed by the first string of each categories entry and rebuilt on every refresh for the
    * current id.
    */
   private HashMap<String, Category> categoryMap = new HashMap<String, Category>();
   /**
    * Keyed by each phenotypeNames entry and rebuilt on every refresh.
    */
   private HashMap<String, Phenotype> phenotypeMap = new HashMap<String, Phenotype>();
   private final GenericChemicalService genericChemicalService = (GenericChemicalService) Utils.getAppBean("genericChemicalService");
    
   /**
    * The 21 names each become both a phenotypeMap key and the name handed to its Phenotype.
    */
   private final String[] phenotypeNames = {
      "Hazard", "AcuteTox", "SubchronicTox", "ChronicTox", "Carcinogenicity",
      "GeneTox", "DevTox", "ReproTox", "NeuroTox", "DevNeuroTox",
      "ImmunoTox", "DermalTox", "RespiratoryTox", "NephroTox", "HepatoTox",
      "Endocrine", "CardioTox", "EcoTox", "FoodSafe", "ToxOther", "PK/Metabolism" 
   };
   
   private final String[] categoryNames = {"Chemical Property", "Biochemical", "Chemical Summary URL", "Category", "Description", 
         "MOA", "Chemical Use Level", "Regulation", "Exposure"};
   
   /**
    * Shared by all instances: each pair is a map key and a second string, some ending in or
    * wrapped by %, and the whole pair is passed unchanged to the Category constructor.
    */
   private static ArrayList<String[]> categories  = new ArrayList<String[]>();
   
   static {
      categories.add(new String[]{"PhysicoChemical", "Chemical Property%"});
      categories.add(new String[]{"Biochemical", "%In Vitro%"});
      categories.add(new String[]{"Chemical Summary URL", "Chemical Summary URL"});
      categories.add(new String[]{"Category", "Category"});
      categories.add(new String[]{"Description", "Description%"});
      categories.add(new String[]{"MOA", "MOA"});
      categories.add(new String[]{"Chemical Use Level", "Exposure; Production%"});
      categories.add(new String[]{"Regulation", "Risk Management%"});
      categories.add(new String[]{"Exposure", "Exposure%"});
   }
   /**
    * Section query objects stay null until the first refresh, so their getters return null before
    * a chemical is set.
    */
   private GenericChemicalInfo genericChemicalInfo = null;
   private GenericChemicalStructures genericChemicalStructures = null;
   private GenericChemicalSysnonyms genericChemicalSysnonyms = null;
   private GenericChemicalMsds genericChemicalMsds = null;
   private GenericChemicalMesh genericChemicalMesh = null;
   private GenericChemicalNotes genericChemicalNotes = null;
   private GenericChemicalExternalSearches genericChemicalExternalSearches = null;
   private ToxRefThread toxRefThread = null;
   private RelatedChemical relatedChemicalThread = null;

   public  GenericChemicalExternalSearches getGenericChemicalExternalSearches() {
      return genericChemicalExternalSearches;
   }
   public void setGenericChemicalExternalSearches(GenericChemicalExternalSearches genericChemicalExternalSearches) {
      this.genericChemicalExternalSearches = genericChemicalExternalSearches;
   }
   /**
    * Reads genericChemicalId when building each Category, so the id must be stored before this
    * runs, as doDataRefresh does. Clearing first drops the entries built for the previous
    * chemical.
    */
   private void buildCategoryMap() {
      GenericChemicalService serv = null;
      serv = (GenericChemicalService) Utils.getAppBean("genericChemicalService");
      categoryMap.clear();
      for (String[] categoryInfo : categories) {
         categoryMap.put(categoryInfo[0], new Category(categoryInfo, genericChemicalId, serv));
      }
   }
   /**
    * Creates one Phenotype per name for the current id, after clearing the previous chemical's
    * entries.
    */
   private void buildPhenotypeMap() {
      GenericChemicalService serv = null;
      serv = (GenericChemicalService) Utils.getAppBean("genericChemicalService");
      
      phenotypeMap.clear();
      for (int i=0; i<phenotypeNames.length; i++) {
         String s = phenotypeNames[i];
         phenotypeMap.put(s, new Phenotype(s, genericChemicalId, serv));
      }
   }

   /**
    * Builds the bean and, only when a session already exists and holds ERROR_PARAMETERS, restores
    * the chemical from the saved form values.
    */
   public GenericChemical() {
      // Test to see if this session is being created for error recovery
      HttpSession session = Utils.getHttpSession(false);
      
      if (session != null) {
         if (session.getAttribute(ERROR_PARAMETERS) != null) {
            @SuppressWarnings("unchecked")
            Map<String, String[]> parameterMap = (Map<String, String[]>)session.getAttribute(ERROR_PARAMETERS);
            doErrorRecovery(parameterMap);
            // Removing the attribute after use means a later bean in the same session does not
            // replay the same recovery.
            session.removeAttribute(ERROR_PARAMETERS);
         }         
      }     
   }
   
   /**
    * No-op when the id is unchanged; otherwise it refreshes with a null CASRN, so the CASRN is
    * always looked up again from the database.
    */
   public synchronized void setGenericChemicalId(long genericChemicalId) {
      if (genericChemicalId != this.genericChemicalId) {
         doDataRefresh(genericChemicalId, null);
      }
   }
   /**
    * A null CASRN always forces a refresh. Otherwise it refreshes only when the id or the CASRN
    * differs from the stored values.
    */
   private void setGenericChemicalId(long genericChemicalId, String casrn) {
      if(casrn == null) { // The CASRN is looked up during the refresh
         doDataRefresh(genericChemicalId, null);
      } else if (genericChemicalId != this.genericChemicalId || !casrn.equals(this.casrn)) {
         doDataRefresh(genericChemicalId, casrn);
      }
   }

   /** In this routine, data-only queries are created to support a single GC from frontend presentation....*/
   private void doDataRefresh(long genericChemicalId, String casrn) {
      // Stored first because the CASRN lookup result, the map builders and the section objects
      // below all work from this id.
      this.genericChemicalId = genericChemicalId;
   
      // Only a null argument triggers the lookup; a non-null casrn leaves this.casrn as it is.
      if(casrn == null) {
         // Becomes null when no generic_chemical row matches the id.
         this.casrn = queryForCASRN(genericChemicalId);
      }
      clearTables();
      buildCategoryMap();
      buildPhenotypeMap();
      
      // Each section object gets the same id and the service bean, which is fetched again for
      // every constructor call.
      genericChemicalInfo          = new GenericChemicalInfo((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      genericChemicalStructures    = new GenericChemicalStructures((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      genericChemicalSysnonyms     = new GenericChemicalSysnonyms((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      genericChemicalMsds          = new GenericChemicalMsds((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      genericChemicalMesh          = new GenericChemicalMesh((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      genericChemicalNotes         = new GenericChemicalNotes((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      genericChemicalExternalSearches = new GenericChemicalExternalSearches(genericChemicalId, ((GenericChemicalService) Utils.getAppBean("genericChemicalService")));
      
      toxRefThread                 = new ToxRefThread((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService"))); // actor.gcv.threads.ToxRefThread
      relatedChemicalThread        = new RelatedChemical((genericChemicalId), ((GenericChemicalService) Utils.getAppBean("genericChemicalService"))); // actor.gcv.threads.RelatedChemical
   }
   
   /**
    * The numeric id is appended straight into the SQL text. The result is the first column of the
    * first row, cast to String, or null when the query returns no rows.
    */
   private String queryForCASRN(long genericChemicalId) {
      String casrn = null;
      DynamicService serv = null;
      serv = (DynamicService) Utils.getAppBean("actorDynamicService");
      
      String q2 = new StringBuilder()
         .append("select casrn from generic_chemical where generic_chemical_id=").append(genericChemicalId)
         .append(" limit 1")
         .toString(); 
      List<DynamicRow> table = serv.getDynamicQuery(q2);
      if (table.size() > 0) {
         DynamicRow dynamicRow = table.get(0);
         List<Object> l = dynamicRow.getDynamicRow();    
         Object obj = l.get(0);
         casrn = (String) obj;
      }
      return casrn;
   }

   /** Escapes backslashes and double quotes so the value stays inside a double-quoted SQL literal. */
   private static String escapeSqlString(String value) {
      // Null passes through; StringBuilder.append then writes the text null into the query.
      if (value == null) {
         return null;
      }
      // Backslashes are doubled before quotes are escaped so the backslash added for a quote is
      // not doubled again, e.g. a"b becomes a\"b.
      return value.replace("\\", "\\\\").replace("\"", "\\\"");
   }


   private void clearTables()
   {
   }

   public long getGenericChemicalId() {
      return genericChemicalId;
   }
   
   /**
    * true makes the set start with every node included, and the key of the model's first row is
    * then added. setRowIndex(0) moves the model's current row as a side effect and needs at least
    * one row.
    */
   public RowKeySet getExpandAllDisclosedRowKeys(TreeModel treeModel) {
      RowKeySet rowKeySet = new RowKeySetTreeImpl(true);
      rowKeySet.setCollectionModel(treeModel);
      treeModel.setRowIndex(0);
      rowKeySet.add(treeModel.getRowKey());
      return rowKeySet;
    }

    /** Creates model-compatible, zeroed RowKeySet to collapse all nodes.*/
    public RowKeySet getCollapseAllDisclosedRowKeys(TreeModel treeModel) {
      RowKeySet rowKeySet = new RowKeySetTreeImpl(false);
      rowKeySet.setCollectionModel(treeModel);
      return rowKeySet;
    }

   public HashMap<String, Category> getCategoryMap() {
      return categoryMap;
   }

   public HashMap<String, Phenotype> getPhenotypeMap() {
      return phenotypeMap;
   }
   
   
   /**
    * Returns 0 when no row matches. The (Integer) cast requires the driver to return the id column
    * as an Integer, and that value is then widened to long.
    */
   public long CASRN2GCID(String casrn) {
      long rtrn = 0;
      DynamicService serv = null;
      serv = (DynamicService) Utils.getAppBean("actorDynamicService");
      
      String q2 = new StringBuilder()
         .append("select generic_chemical_id from generic_chemical where casrn=\"").append(escapeSqlString(casrn))
         .append("\" limit 1")
         .toString(); 
      List<DynamicRow> table = serv.getDynamicQuery(q2);
      if (table.size() > 0) {
         DynamicRow dynamicRow = table.get(0);
         List<Object> l = dynamicRow.getDynamicRow();    
         Object obj = l.get(0);
         rtrn = (Integer) obj; // unboxing
      }
      return rtrn;
   }
   
   /**
    * The given CASRN is stored first, then the matching id is looked up with the same escaped
    * query as CASRN2GCID.
    */
   public void setCasrn(String casrn) {
      this.casrn = casrn;
      DynamicService serv = null;
      serv = (DynamicService) Utils.getAppBean("actorDynamicService");
      
      String q2 = new StringBuilder()
         .append("select generic_chemical_id from generic_chemical where casrn=\"").append(escapeSqlString(casrn))
         .append("\" limit 1")
         .toString(); 
      List<DynamicRow> table = serv.getDynamicQuery(q2);
      if (table.size() > 0) {
         DynamicRow dynamicRow = table.get(0);
         List<Object> l = dynamicRow.getDynamicRow();    
         Object obj = l.get(0);
         // Refreshes only when the id differs from the current one, and that refresh re-queries
         // the CASRN and overwrites the value just stored. With the same id, the stored value is
         // kept.
         setGenericChemicalId((Integer) obj); // unboxing
      } else { // No match: no chemical
         // Clears the CASRN so isInitialized turns false, while the previous id and its section
         // objects are left in place.
         this.casrn = null;
      }
   }
   
   /**
    * Default field serialization; any exception is printed and not rethrown, so a failed write
    * does not reach the caller.
    */
   private void writeObject(ObjectOutputStream os)
   {
      try
      {
         os.defaultWriteObject();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Default deserialization; failures are printed and swallowed, leaving the fields that could
    * not be read at their defaults.
    */
   private void readObject(ObjectInputStream is)
   {
      try
      {
         is.defaultReadObject();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }      
   }

   /**
    * Exposed as the base type QueryThreadBase while the setter takes the concrete class.
    */
   public QueryThreadBase getGenericChemicalInfo() {
      return genericChemicalInfo;
   }
   public void setGenericChemicalInfo(GenericChemicalInfo genericChemicalInfo) {
      this.genericChemicalInfo = genericChemicalInfo;
   }
   public GenericChemicalStructures getGenericChemicalStructures() {
      return genericChemicalStructures;
   }
   public void setGenericChemicalStructures(GenericChemicalStructures genericChemicalStructures) {
      this.genericChemicalStructures = genericChemicalStructures;
   }
   public GenericChemicalSysnonyms getGenericChemicalSysnonyms() {
      return genericChemicalSysnonyms;
   }
   public void setGenericChemicalSysnonyms(GenericChemicalSysnonyms genericChemicalSysnonyms) {
      this.genericChemicalSysnonyms = genericChemicalSysnonyms;
   }
   public GenericChemicalMsds getGenericChemicalMsds() {
      return genericChemicalMsds;
   }
   public void setGenericChemicalMsds(GenericChemicalMsds genericChemicalMsds) {
      this.genericChemicalMsds = genericChemicalMsds;
   }
   public GenericChemicalMesh getGenericChemicalMesh() {
      return genericChemicalMesh;
   }
   public void setGenericChemicalMesh(GenericChemicalMesh genericChemicalMesh) {
      this.genericChemicalMesh = genericChemicalMesh;
   }
   public GenericChemicalNotes getGenericChemicalNotes() {
      return genericChemicalNotes;
   }
   public void setGenericChemicalNotes(GenericChemicalNotes genericChemicalNotes) {
      this.genericChemicalNotes = genericChemicalNotes;
   }
   public ToxRefThread getToxRefThread() {
      return toxRefThread;
   }
   public RelatedChemical getRelatedChemicalThread() {
      return relatedChemicalThread;
   }

   /**
    * Forwards the request to actor/AssayServlet with the current assayId. responseComplete in the
    * finally block tells JSF to skip rendering its own response whether or not dispatch throws,
    * and the outcome is "assay" either way.
    */
   public String assayDataAction() { // AssayServlet?assayid=<assayId>
      Utils.getApplicationContext();
      FacesContext fcxt = Utils.getFacesContext();
      fcxt.getApplication();

      HttpServletRequest req = Utils.getHttpServletRequest();
      StringBuilder url = new StringBuilder();
      url.append("http://");
      url.append(req.getHeader("Host"));
      url.append(req.getContextPath());
      url.append(new StringBuilder().append("/AssayServlet?assayid=").append(getAssayId()).toString());
      
      try
      {
         fcxt.getExternalContext().dispatch("actor/AssayServlet?assayid=" + getAssayId());
      }
      catch (IOException e1)
      {
         e1.printStackTrace();
         return "assay";
      }
      finally {
         fcxt.responseComplete();
      }
      return "assay";
   }   
   
   public long getAssayId() {
      return assayId;
   }

   public void setAssayId(long assayId) {
      this.assayId = assayId;
   }

   public String getCasrn() {
      return casrn;
   }

   /**
    * Getter and no-op setter let a form field echo the CASRN while ignoring any posted value, so
    * the form cannot change it.
    */
   public String getCasrnHiddenVariable() {
      return casrn;
   }
   public void setCasrnHiddenVariable(String casrn) {
      // The goal of this setter is do nothing
   }
   /**
    * With casrn 123-45-6 this returns "Generic Chemical 123-45-6"; with no chemical loaded it is
    * just the base label.
    */
   public String getTabText() {
      return casrn == null ? tabText : new StringBuilder().append(tabText).append(" ").append(casrn).toString();
   }

   public void setTabText(String tabText) {
      // Intentionally ignored
   }

   /**
    * True exactly when a CASRN is set, which happens after a successful setCasrn or a refresh that
    * found a CASRN row.
    */
   public boolean isInitialized() {
      
      if (casrn == null) {
         return false;
      } else {
         return true;      }
   }

   /**
    * Reads the first value of the posted myFormId:casrnId field. A missing key or an empty array
    * throws, and the catch falls back to setCasrn with an empty string.
    */
   private void doErrorRecovery(Map<String, String[]> parameterMap) {
      try {
         String casrnStr = parameterMap.get("myFormId:casrnId")[0];
         setCasrn(casrnStr);
      } catch (Exception e) {
         setCasrn("");
      }        
   }
}
