/*
 * Session-scoped JSF bean that holds the chemical shown on the chemical page. Setting a CASRN,
 * directly, from a request parameter or from a bookmark property, looks the chemical up through
 * Searcher and falls back to the ACTOR web service. It then reloads the group labels, starts
 * background assay-category and synonym jobs, and rebuilds the alternate chemical list. The 16-bit
 * assay category flag mask decides both which labels are kept and which jobs are started. The
 * getters read the resulting chemicalInfo and jobs, and several of them swallow the exception
 * thrown when no chemical is loaded.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.assaycategory.AssayCategoryJob;
import gov.zenleza.ncct.actor.assaycategory.CategoryNode;
import gov.zenleza.ncct.actor.chemical.synonym.SynonymJob;
import gov.zenleza.ncct.actor.domain.ActorChemicalInfo;
import gov.zenleza.ncct.actor.domain.AlternateChemicalInfo;
import gov.zenleza.ncct.actor.domain.ChemicalGroupLabel;
import gov.zenleza.ncct.actor.domain.GenericChemicalCategory;
import gov.zenleza.ncct.actor.nav.Navbar;
import gov.zenleza.ncct.actor.resources.AssayCategoryConstants;
import gov.zenleza.ncct.actor.service.chemical.ChemicalInfo;
import gov.zenleza.ncct.actor.service.chemical.Searcher;
import gov.zenleza.ncct.actor.utils.AssayCategoryFlags;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.ActorChemicalInfoWS;
import gov.zenleza.ncct.actor.webservices.AlternateChemicalWS;
import gov.zenleza.ncct.actor.webservices.ChemicalGroupLabelsWS;
import gov.zenleza.ncct.actor.webservices.GenericChemicalCategoryWS;
import gov.zenleza.ncct.actor.webservices.ResultGroupCountWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

@ManagedBean(name="Chemical")
@SessionScoped
public class Chemical implements AssayCategoryConstants
{	
	/**
	 * Last value passed to setCasrn; it is also put into the image URL.
	 */
	private String casrn;
	/**
	 * Set only by setCasrnBookmark, which also loads that CASRN.
	 */
	private String casrnBookmark;
	/**
	 * configRB supplies the ImageUrl template, and chemicalRD supplies the ImageWidth and
	 * ImageHeight sizes.
	 */
	private ResourceBundle configRB;
	private ResourceBundle chemicalRD;
	/**
	 * If a size fails to parse, it stays null and the image URL then carries the text null in its
	 * place.
	 */
	private Integer imageWidth;
	private Integer imageHeight;
	/**
	 * Full label list from the last web service call; getLabels filters it by the flag bits.
	 */
	private List<ChemicalGroupLabel> chemicalGroupLabels;
	/**
	 * Filled only by getLabelsOLD, keyed by the group id as a string.
	 */
	private HashMap<String,List<GenericChemicalCategory>> genericChemicalCategoryMap=new HashMap<String,List<GenericChemicalCategory>>();
	/**
	 * One job for each set flag bit, rebuilt by startJobs and searched by getAssayCategoryJson.
	 */
	private List<AssayCategoryJob> assayCategoryJobs =new ArrayList<AssayCategoryJob>();
	private SynonymJob synonymJob;
	/**
	 * Null until onAssayCategorySelection runs.
	 */
	private Integer currentGroupId;
	private Searcher searcher =new Searcher();
	/**
	 * Null when neither lookup finds the CASRN; getHide reports that case.
	 */
	private ChemicalInfo chemicalInfo;
	private List<ChemicalInfo> alternateChemicals =new ArrayList<ChemicalInfo>();
	
	/**
	 * Reads both bundles from the current FacesContext, so the bean can only be built during a JSF
	 * request.
	 */
	public Chemical()
	{
		FacesContext facesContext =FacesContext.getCurrentInstance();
		configRB =facesContext.getApplication().getResourceBundle(facesContext, "config");
		chemicalRD =facesContext.getApplication().getResourceBundle(facesContext, "chemical");
		try {
			// A non-numeric size is logged and left null instead of failing construction.
			this.imageWidth =Integer.valueOf(chemicalRD.getString("ImageWidth"));
			this.imageHeight =Integer.valueOf(chemicalRD.getString("ImageHeight"));
		} catch(NumberFormatException e) {
			e.printStackTrace();		
			Util.println(false, "chemicalRD.getString(\"ImageWidth\")="+chemicalRD.getString("ImageWidth"));			
			Util.println(false, "chemicalRD.getString(\"ImageHeight\")="+chemicalRD.getString("ImageHeight"));			
		}
	}
	
	public String getCasrn()
	{
		return casrn;
	}

	/**
	 * Order matters: chemicalInfo must be set before getLabels, startJobs and
	 * initAlternateChemicals, because all three read its flags or gcid.
	 */
	public void setCasrn(String casrn)
	{
		Util.println(false, "setCasrn("+casrn+")");
		// Cleared first, so a CASRN that resolves to nothing leaves no alternates from the
		// previous chemical.
		alternateChemicals.clear();
		this.casrn =casrn;
		chemicalInfo =searcher.getChemicalInfoByCasrn(this.casrn);
		Util.println(false, "chemicalInfo="+chemicalInfo);
		// Check for ACTOR chemical
		if (chemicalInfo==null)
		{
			ActorChemicalInfoWS actorChemicalInfoWS =new ActorChemicalInfoWS();
			ActorChemicalInfo actorChemicalInfo =actorChemicalInfoWS.getChemicalInfo(this.casrn);
			Util.println(false, "actorChemicalInfo="+actorChemicalInfo);
			if (actorChemicalInfo!=null)
			{
				chemicalInfo =new ChemicalInfo();
				chemicalInfo.setPreferredName(actorChemicalInfo.getPreferredName());
				chemicalInfo.setCasrn(this.casrn);
				chemicalInfo.setGcid(actorChemicalInfo.getGcid());
				chemicalInfo.setInchi(actorChemicalInfo.getInchi());
				chemicalInfo.setMolFormula(actorChemicalInfo.getFomula());
				// Concatenation with an empty string stores the numeric weight as text.
				chemicalInfo.setMolWeight(""+actorChemicalInfo.getMw());
				chemicalInfo.setSmiles(actorChemicalInfo.getSmiles());
				ResultGroupCountWS resultGroupCountWS =new ResultGroupCountWS();
				// The flags come from a separate result-group count call keyed by the gcid, not
				// from the chemical record.
				short flags =resultGroupCountWS.getResultGroupCountFlags(Integer.valueOf(actorChemicalInfo.getGcid()));
				chemicalInfo.setAssayCategoryFlags(flags);
				Util.println(false, "chemicalInfo="+chemicalInfo);
			}
		}
		Util.println(false, "chemicalInfo="+chemicalInfo);
		if (chemicalInfo!=null)
		{
			// The returned list is discarded; the call only refreshes chemicalGroupLabels.
			getLabels();
			startJobs();
			initAlternateChemicals();
		}
	}
	
	/**
	 * Builds one entry for each distinct CASRN among the alternates of the current gcid. It
	 * prefers Searcher's record and otherwise copies the web service fields.
	 */
	private void initAlternateChemicals()
	{
		List<String> alreadySeenCasrns =new ArrayList<String>();
		alternateChemicals.clear();
		AlternateChemicalWS alternateChemicalWS =new AlternateChemicalWS();
		List<AlternateChemicalInfo> chemicals=alternateChemicalWS.getAlternateChemicals(chemicalInfo.getGcid());
		
		for (AlternateChemicalInfo chem: chemicals)
		{
			// Only the first record for each CASRN is used; later duplicates are skipped.
			if (!alreadySeenCasrns.contains(chem.getCasrn()))
			{
				alreadySeenCasrns.add(chem.getCasrn());
				ChemicalInfo existingChemicalInfo =searcher.getChemicalInfoByCasrn(chem.getCasrn());
				if (existingChemicalInfo!=null)
					alternateChemicals.add(existingChemicalInfo);
				else
				{
					ChemicalInfo newChemicalInfo =new ChemicalInfo();
					// The entry is added before it is filled, and the fields are set on that same
					// object afterwards.
					alternateChemicals.add(newChemicalInfo);
					newChemicalInfo.setCasrn(chem.getCasrn());
					newChemicalInfo.setGcid(chem.getGenericChemicalId());
					newChemicalInfo.setPreferredName(chem.getPreferredName());
					newChemicalInfo.setInchi(chem.getInchi());
					newChemicalInfo.setSmiles(chem.getSmiles());
					
					// Starts from an empty mask and sets one category bit from each boolean on the
					// alternate record.
					AssayCategoryFlags assayCategoryFlags =new AssayCategoryFlags((short)0);
					assayCategoryFlags.setBiomonitoring(chem.isBiomonitoring());
					assayCategoryFlags.setCarcinogenicity(chem.isCarcinogenicity());
					assayCategoryFlags.setChronicTox(chem.isChronicTox());
					assayCategoryFlags.setDevTox(chem.isDevTox());
					assayCategoryFlags.setFoodSafe(chem.isFoodSave());
					assayCategoryFlags.setGeneTox(chem.isGeneTox());
					assayCategoryFlags.setHazard(chem.isHazard());
					assayCategoryFlags.setReproTox(chem.isReproTox());
					newChemicalInfo.setAssayCategoryFlags(assayCategoryFlags.getFlags());
				}
			}
		}
		for (ChemicalInfo c: alternateChemicals)
			Util.println(false, c);
	}
	
	/**
	 * Runs every job on a pool of five threads and waits only briefly, so jobs can still be
	 * running after setCasrn returns. The getters that read job results have to cope with results
	 * that are not ready yet.
	 */
	private void startJobs()
	{
		// Earlier jobs are only removed from this list.
		this.assayCategoryJobs.clear();
		
		try {
			ExecutorService executorService = Executors.newFixedThreadPool(5);
			
			short flags =chemicalInfo.getAssayCategoryFlags();
			
			// Masking turns the signed short into its unsigned 16-bit pattern, so a set bit 15
			// still tests as positive.
			int flagBits =flags&0xFFFF;
			
			// each set bit i selects assay category group i+17
			for (int i=0; i<16; i++)
			{
				int bitTest =0x01<<i;
				int val =flagBits&bitTest;
				// Example: flags 0x0005 sets bits 0 and 2, so jobs are created for groups 17 and
				// 19.
				if (val>0)
				{
					AssayCategoryJob assayCategoryJob =new AssayCategoryJob(chemicalInfo.getGcid(), i+17);
					this.assayCategoryJobs.add(assayCategoryJob);
					executorService.submit(assayCategoryJob);
				}
			}
			
			this.synonymJob =new SynonymJob(casrn);
			executorService.submit(synonymJob);
			
			// shutdown accepts no new tasks but lets submitted jobs finish; awaitTermination
			// returns after at most 10 ms whether or not they have finished.
			executorService.shutdown();
			executorService.awaitTermination(10, TimeUnit.MILLISECONDS);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches all group labels and keeps those whose group id is 17 plus the position of a set
	 * flag bit, ordered by bit position. Several labels with the same group id are all kept. Any
	 * exception, including a null chemicalInfo, returns the labels collected so far.
	 */
	public List<ChemicalGroupLabel> getLabels()
	{
		List<ChemicalGroupLabel> labels =new ArrayList<ChemicalGroupLabel>();
		
		try {
			ChemicalGroupLabelsWS chemicalGroupLabelsWS =new ChemicalGroupLabelsWS();
			this.chemicalGroupLabels =chemicalGroupLabelsWS.getChemicalGroupLabels();
			
			short flags =chemicalInfo.getAssayCategoryFlags();
			
			int flagBits =flags&0xFFFF;
			
			for (int i=0; i<16; i++)
			{
				int bitTest =0x01<<i;
				int val =flagBits&bitTest;
				if (val>0)
				{
					int groupId =i+17;
					for (ChemicalGroupLabel label: this.chemicalGroupLabels)
					{
						if (label.getGroupId()==groupId)
						{
							labels.add(label);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return labels;
	}
	
	/**
	 * Keeps a label when the category lookup for this gcid and group returns a non-empty list, and
	 * caches every list by group id. Returns null if the label service throws, or the partial list
	 * if a later call throws.
	 */
	public List<ChemicalGroupLabel> getLabelsOLD()
	{
		List<ChemicalGroupLabel> labels =null;
		
		try {
			genericChemicalCategoryMap.clear();
			
			GenericChemicalCategoryWS genericChemicalCategoryWS =new GenericChemicalCategoryWS();
			
			ChemicalGroupLabelsWS chemicalGroupLabelsWS =new ChemicalGroupLabelsWS();
			this.chemicalGroupLabels =chemicalGroupLabelsWS.getChemicalGroupLabels();
			
			labels =new ArrayList<ChemicalGroupLabel>();
		
			for (ChemicalGroupLabel x: this.chemicalGroupLabels)
			{
				System.out.println(x);
				int groupId = x.getGroupId();
				List<GenericChemicalCategory> genericChemicalCategoryList =genericChemicalCategoryWS.getGenericChemicalCategory(new Long(getGenericChemicalId()), new Integer(groupId));
				System.out.println("genericChemicalCategoryList.size()="+genericChemicalCategoryList.size());
				genericChemicalCategoryMap.put(""+groupId, genericChemicalCategoryList);
				if (genericChemicalCategoryList.size()>0)
					labels.add(x);
			}
		
			System.out.println("genericChemicalCategoryMap.size()="+genericChemicalCategoryMap.size());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return labels;
	}
	
	/**
	 * The catch turns a missing chemicalInfo into a null result; getFormula, getSmiles and
	 * getGenericChemicalId follow the same pattern.
	 */
	public String getPreferredName()
	{
		String preferredName =null;
		
		try {
			preferredName =chemicalInfo.getPreferredName();
		} catch(Exception e) {
		}
		
		System.out.println("preferredName="+preferredName);
		return preferredName;
	}
	
	public String getFormula()
	{
		String formula =null;
		
		try {
			formula =chemicalInfo.getMolFormula();
		} catch(Exception e) {
		}

		return formula;
	}
	
	public String getMolWeight()
	{
		// "???" remains only when chemicalInfo is null; a loaded chemical's own value, even null,
		// replaces it.
		String weight ="???";
		
		try {
			weight =chemicalInfo.getMolWeight();
		} catch(Exception e) {
		}
		
		return weight;
	}
	
	public String getSmiles()
	{
		String smiles =null;
		
		try {
			smiles =chemicalInfo.getSmiles();
		} catch(Exception e) {
		}
		
		return smiles;
	}
	
	public String getGenericChemicalId()
	{
		Integer gcid =null;
		
		try {
			gcid =chemicalInfo.getGcid();
		} catch(Exception e) {
		}
		
		// Converted to text for EL and for getLabelsOLD, which parses it back into a Long.
		return gcid==null ? null : gcid.toString();
	}
	
	public String getMeshDescription()
	{
		return "???";
	}
	
	public String getSource()
	{
		return "???";
	}
	
	/**
	 * Loads the casrn request parameter and marks the chemical tab active. A missing parameter
	 * passes null to setCasrn.
	 */
	public void casrnActionListener()
	{
		try {																		
			Map<String,String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
			String casrn =params.get("casrn");			
			setCasrn(casrn);
			setNavbarToChemical();
		}
		catch(Exception ex){
			ex.printStackTrace();
		} 
	}
	
	/**
	 * These flag checks have no catch, so they throw NullPointerException when no chemical is
	 * loaded.
	 */
	public boolean isBiomonitoring() {
		return chemicalInfo.isBiomonitoring();
	}

	public boolean isCarcinogenicity() {
		return chemicalInfo.isCarcinogenicity();
	}

	public boolean isChronicTox() {
		return chemicalInfo.isChronicTox();
	}

	public boolean isDevTox() {
		return chemicalInfo.isDevTox();
	}

	public boolean isFoodSafe() {
		return chemicalInfo.isFoodSafe();
	}

	public boolean isGeneTox() {
		return chemicalInfo.isGeneTox();
	}

	public boolean isHazard() {
		return chemicalInfo.isHazard();
	}

	public boolean isReproTox() {
		return chemicalInfo.isReproTox();
	}
	
	/**
	 * Resolves the Navbar managed bean through EL, so the instance the pages use is the one that
	 * gets updated.
	 */
	private void setNavbarToChemical()
	{
	   FacesContext facesContext = FacesContext.getCurrentInstance();
		ELContext elContext = facesContext.getELContext();
		ExpressionFactory expressionFactory = facesContext.getApplication().getExpressionFactory();
		ValueExpression valueExpression = expressionFactory.createValueExpression(elContext, "#{Navbar}", Navbar.class);
		Navbar navbar =(Navbar)valueExpression.getValue(elContext);
		navbar.setActive("chemical");
	}
	
	/**
	 * Builds the server root by cutting the request URI off the end of the full request URL, which
	 * leaves only the scheme, host and port. It then appends the context path and the page.
	 */
	public String getSampleUrl()
	{
		FacesContext context =FacesContext.getCurrentInstance();
      HttpServletRequest req = (HttpServletRequest)context.getExternalContext().getRequest();
    	String url =req.getRequestURL().toString();
    	String rootUrl =url.substring(0,url.length()-req.getRequestURI().length());
    	rootUrl+=req.getContextPath()+"/chemical.xhtml?casrn=80-05-7";
		return rootUrl;
	}
	
	/**
	 * Same root computation as getSampleUrl, for the search page.
	 */
	public String getSearchTabUrl()
	{
		FacesContext context =FacesContext.getCurrentInstance();
      HttpServletRequest req = (HttpServletRequest)context.getExternalContext().getRequest();
    	String url =req.getRequestURL().toString();
    	String rootUrl =url.substring(0,url.length()-req.getRequestURI().length());
    	rootUrl+=req.getContextPath()+"/searchidentifier.xhtml";
		return rootUrl;
	}
	
	/**
	 * Same root computation as getSampleUrl, for the collections page.
	 */
	public String getDataCollectionsTabUrl()
	{
		FacesContext context =FacesContext.getCurrentInstance();
      HttpServletRequest req = (HttpServletRequest)context.getExternalContext().getRequest();
    	String url =req.getRequestURL().toString();
    	String rootUrl =url.substring(0,url.length()-req.getRequestURI().length());
    	rootUrl+=req.getContextPath()+"/collections.xhtml";
		return rootUrl;
	}

	public String getCasrnBookmark() {
		return casrnBookmark;
	}

	/**
	 * Same loading as casrnActionListener, but the value comes from a bound property instead of a
	 * request parameter.
	 */
	public void setCasrnBookmark(String casrnBookmark) {
		Util.println(false, "setCasrnBookmark("+casrnBookmark+")");
		this.casrnBookmark = casrnBookmark;
		setCasrn(casrnBookmark);
		setNavbarToChemical();
	}
	
	/**
	 * Fills each placeholder of the ImageUrl template in turn; replaceFirst replaces only the
	 * first occurrence of each token. A null casrn or size becomes the text null. Any exception is
	 * printed and returns whatever URL was built so far.
	 */
	public String getCurrentImageUrl()
	{
		String url =null;
		try {
			url =configRB.getString("ImageUrl");
			
			url =url.replaceFirst("<#param#>", "casrn");
			url =url.replaceFirst("<#paramVal#>", casrn+"");
			url =url.replaceFirst("<#width#>", imageWidth+"");
			url =url.replaceFirst("<#height#>", imageHeight+"");
			url =url.replaceFirst("<#fmt#>", "svg");
		
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		Util.println(false, "url="+url);
		return url;
	}
	
	/**
	 * Only records the group; getAssayCategoryJson reads it when the JSON is next requested.
	 */
	public void onAssayCategorySelection(Integer groupId)
	{
		Util.println(false, groupId);
		this.currentGroupId =groupId;
	}
	
	public void onSynonymsSelection()
	{
		Util.println(false);
	}
	
	/**
	 * Finds the job for currentGroupId; jobs whose node is not built yet are passed over, and "not
	 * found" stays when it is the selected one. The == compares an int to an Integer, so a null
	 * currentGroupId lands in the catch.
	 */
	public String getAssayCategoryJson()
	{
		String ret ="not found";
		CategoryNode categoryNode =null;
		
		try {
			for (AssayCategoryJob assayCategoryJob: this.assayCategoryJobs)
			{
				categoryNode =assayCategoryJob.getCategoryNode();
				
				// The Integer is unboxed for ==, so group ids compare by number, not by reference.
				if (categoryNode!=null && categoryNode.getGenericChemicalGroupId()==currentGroupId)
				{
					ret =assayCategoryJob.getCategoryNodeJson();
					break;
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("WARNING: currentGroupId="+currentGroupId+"categoryNode --- data probably not loaded yet");
		}
		
		return ret;
	}
	
	/**
	 * Null before any chemical has loaded; otherwise the call goes to the synonym job, which may
	 * still be running.
	 */
	public String getSynonymsJson()
	{
		String ret =null;
		
		if (this.synonymJob!=null)
			ret =this.synonymJob.getSynonymsAsJson();
		
		return ret;
	}
	
	public ChemicalInfo getChemicalInfo()
	{
		return chemicalInfo;
	}
	
	public String getHide()
	{
		if (chemicalInfo==null)
			return "hide";
		return "";
	}

	/**
	 * Returns the field itself, which each setCasrn clears and refills.
	 */
	public List<ChemicalInfo> getAlternateChemicals()
	{
		return alternateChemicals;
	}

}
