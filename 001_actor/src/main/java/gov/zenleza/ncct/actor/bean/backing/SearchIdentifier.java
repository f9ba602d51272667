/*
 * Session-scoped backing bean for chemical search and detail pages. A contains query rebuilds a
 * paged ChemicalGridContains grid, and every paging call is passed straight through to it. Picking
 * a CAS number sets casrn and switches the Navbar bean to its chemical tab. It also loads group
 * labels and submits assay-category and synonym jobs, all keyed on that casrn. Setting a gsid
 * separately loads the ChemicalInfo that getChemicalInfo returns.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.assaycategory.AssayCategoryJob;
import gov.zenleza.ncct.actor.chemical.synonym.SynonymJob;
import gov.zenleza.ncct.actor.domain.ChemicalGroupLabel;
import gov.zenleza.ncct.actor.nav.Navbar;
import gov.zenleza.ncct.actor.service.chemical.ChemicalInfo;
import gov.zenleza.ncct.actor.service.chemical.Searcher;
import gov.zenleza.ncct.actor.service.chemicalgrid.ChemicalGridContains;
import gov.zenleza.ncct.actor.service.chemicalgrid.DataCollectionChemical;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.ChemicalGroupLabelsWS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

@ManagedBean(name = "SearchIdentifier")
@SessionScoped
public class SearchIdentifier {
	private String resolveQuery;
	private String containsQuery;
	/**
	 * Starts as an empty grid so the paging getters work before any search; onContains replaces
	 * the whole object, dropping the old paging state.
	 */
	private ChemicalGridContains chemicalGridContains = new ChemicalGridContains();
	private Searcher searcher = new Searcher();
	private String casrn;

	private List<AssayCategoryJob> assayCategoryJobs = new ArrayList<AssayCategoryJob>();
	private SynonymJob synonymJob;

	private List<ChemicalGroupLabel> chemicalGroupLabels;

	private int currentGsid;
	
	/**
	 * Set only by setCurrentGsid; startJobs and getLabels look up their own local ChemicalInfo by
	 * casrn instead.
	 */
	ChemicalInfo chemicalInfo;

	public void onContains() {
		Util.println(false, "resolveQuery=" + resolveQuery + " containsQuery=" + containsQuery);
		chemicalGridContains = new ChemicalGridContains(containsQuery);
	}

	public void onResolve() {
		Util.println(false, "resolveQuery=" + resolveQuery + " containsQuery=" + containsQuery);
	}

	public String getResolveQuery() {
		return resolveQuery;
	}

	public List<DataCollectionChemical> getPageChemicals() {
		return chemicalGridContains.getPageChemicals();
	}

	public void setResolveQuery(String resolveQuery) {
		this.resolveQuery = resolveQuery;
	}

	public String getContainsQuery() {
		return containsQuery;
	}

	public void setContainsQuery(String containsQuery) {
		this.containsQuery = containsQuery;
	}

	public int getNumChemicals() {
		return chemicalGridContains.getNumChemicals();
	}

	public int getCurrentPage() {
		return chemicalGridContains.getCurrentPage();
	}

	public void setCurrentPage(int currentPage) {
		chemicalGridContains.setCurrentPage(currentPage);
	}

	public String doPrevious() {
		return chemicalGridContains.doPrevious(); // gets updated model
	}

	public String doNext() {
		return chemicalGridContains.doNext(); // gets updated model
	}

	public String doGo() {
		return chemicalGridContains.doGo();
	}

	/**
	 * If setCasrn throws, the navbar is not switched, and the exception is only printed.
	 */
	public void casrnActionListener() {
		try {
			FacesContext fc = FacesContext.getCurrentInstance();
			Map<String, String> params = fc.getExternalContext().getRequestParameterMap();
			setCasrn(params.get("casrn"));
			setNavbarToChemical();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Evaluates the #{Navbar} EL expression to get the scoped Navbar managed bean, then marks its
	 * chemical tab active.
	 */
	private void setNavbarToChemical() {
		FacesContext fc = FacesContext.getCurrentInstance();
		Navbar navbar = (Navbar) fc.getApplication().getExpressionFactory()
				.createValueExpression(fc.getELContext(), "#{Navbar}", Navbar.class).getValue(fc.getELContext());
		navbar.setActive("chemical");
	}

	/**
	 * casrn must be assigned before getLabels and startJobs because both look the chemical up by
	 * it; getLabels is called here to reload chemicalGroupLabels, and its returned list is not
	 * kept.
	 */
	public void setCasrn(String casrn) {
		Util.println(false, "setCasrn(" + casrn + ")");
		this.casrn = casrn;
		getLabels();
		startJobs();
	}

	/**
	 * Clearing first keeps a previous chemical's jobs out of the list. Up to five threads run one
	 * AssayCategoryJob per set flag bit plus one SynonymJob. shutdown lets queued jobs finish, and
	 * awaitTermination waits at most 10 ms, so the method can return while jobs still run.
	 */
	private void startJobs() {
		assayCategoryJobs.clear();

		try {
			ExecutorService executorService = Executors.newFixedThreadPool(5); // change max threads

			ChemicalInfo chemicalInfo = searcher.getChemicalInfoByCasrn(casrn);

			short flags = chemicalInfo.getAssayCategoryFlags();
			// Masking with 0xFFFF undoes sign extension, so (short)0x8000 becomes 32768 rather
			// than -32768 and bit 15 tests as set.
			int flagsInt = flags & 0x0000FFFF;
			int mask, val;
			for (int i = 0; i < 16; i++) {
				mask = 1 << i;
				val = flagsInt & mask;
				// Set bit i maps to group id i + 17; flags 0x0005 have bits 0 and 2 set, giving
				// jobs for groups 17 and 19.
				if (val > 0) {
					AssayCategoryJob j = new AssayCategoryJob(chemicalInfo.getGcid(), i + 17);
					assayCategoryJobs.add(j);
					executorService.submit(j);
				}
			}

			synonymJob = new SynonymJob(casrn);
			executorService.submit(synonymJob);

			executorService.shutdown();
			executorService.awaitTermination(10, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps the labels whose group id matches a set flag bit, using the same bit-to-group mapping
	 * as startJobs, and stores the service's full list in chemicalGroupLabels. Every label sharing
	 * a matching id is added. On an exception the labels gathered so far are returned, possibly
	 * none.
	 */
	public List<ChemicalGroupLabel> getLabels() {
		List<ChemicalGroupLabel> labels = new ArrayList<ChemicalGroupLabel>();
		try {
			ChemicalGroupLabelsWS chemicalGroupLabelsWS = new ChemicalGroupLabelsWS();
			chemicalGroupLabels = chemicalGroupLabelsWS.getChemicalGroupLabels();

			ChemicalInfo chemicalInfo = searcher.getChemicalInfoByCasrn(casrn);

			short flags = chemicalInfo.getAssayCategoryFlags();
			int flagsInt = flags & 0x0000FFFF;
			int mask, val;
			for (int i = 0; i < 16; i++) {
				mask = 1 << i;
				val = flagsInt & mask;
				if (val > 0) {
					int groupId = i + 17;
					for (ChemicalGroupLabel label : chemicalGroupLabels)
						if (label.getGroupId() == groupId)
							labels.add(label);
				}
			}
			return labels;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return labels;
	}
	
	public void onDummy(){
		Util.println(false);
	}
	public void onPreventTimeout(){
		Util.println(false);
	}
	public void onImageSelection(){
		Util.println(false);
	}
	public void onChemicalSelection2(){
		Util.println(false);
	}

	public int getCurrentGsid() {
		return currentGsid;
	}

	/**
	 * Looks the chemical up at once, so getChemicalInfo always reflects the last gsid set.
	 */
	public void setCurrentGsid(int currentGsid) {
		this.currentGsid = currentGsid;
		Util.println(false, "this.currentGsid="+this.currentGsid);
		chemicalInfo = searcher.getChemicalInfoByGsid(this.currentGsid);
		Util.println(false, chemicalInfo);
		
	}
	
	public ChemicalInfo getChemicalInfo(){
		return chemicalInfo;
	}
	

}
