/*
 * Session-scoped JSF bean that pages through the chemicals of one data collection. Setting the
 * collection id finds its row in DataCollectionService's list to get the chemical count, then
 * builds a new ChemicalGridCollection. The page getters and the previous, next and go actions all
 * delegate to that grid. setDataCollectionId must therefore run before any paging method.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.domain.DataCollectionRow;
import gov.zenleza.ncct.actor.service.chemicalgrid.ChemicalGridCollection;
import gov.zenleza.ncct.actor.service.chemicalgrid.DataCollectionChemical;
import gov.zenleza.ncct.actor.service.datacollection.DataCollectionService;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name="Collection")
@SessionScoped
public class Collection
{
	/**
	 * Zero until the setter runs.
	 */
	private int dataCollectionId;
	private ChemicalGridCollection chemicalGridCollection;
	
	public Collection()
	{
	}

	public int getDataCollectionId()
	{
		return dataCollectionId;
	}

	public void setDataCollectionId(int dataCollectionId)
	{
		this.dataCollectionId = dataCollectionId;
		// If no row has this id, getDataCollectionRow returns null and this throws
		// NullPointerException. The id is then changed but the old grid is kept.
		this.chemicalGridCollection =new ChemicalGridCollection(dataCollectionId, getDataCollectionRow().getGenericChemicalCount());
	}
	
	/**
	 * Scans the whole service list on every call and returns the first matching row, or null if
	 * none matches.
	 */
	public DataCollectionRow getDataCollectionRow()
	{
		List<DataCollectionRow> dataCollectionRows =DataCollectionService.getInstance().getDataCollectionRowList();
		
		for (DataCollectionRow dcr: dataCollectionRows)
		{
			if (dcr.getDataCollectionId()==this.dataCollectionId)
				return dcr;
		}
				
		return null;
	}

	public int getCurrentPage() {
		return chemicalGridCollection.getCurrentPage();
	}

	public void setCurrentPage(int currentPage) {
		chemicalGridCollection.setCurrentPage(currentPage);
	}

	public int getGenericChemicalCount()
	{
		return chemicalGridCollection.getNumChemicals();
	}
	
	public List<DataCollectionChemical> getDataCollectionChemicals()
	{
		return chemicalGridCollection.getDataCollectionChemicals();
	}
	
	/**
	 * Returning null keeps JSF on the same view after the page moves; doNext and doGo do the same.
	 */
	public String doPrevious()
	{
		chemicalGridCollection.doPrevious();
		return null;
	}
	
	public String doNext()
	{
		chemicalGridCollection.doNext();
		return null;
	}
	
	public String doGo()
	{
		chemicalGridCollection.doGo();
		return null;
	}
}
