/*
 * Application-scoped JSF bean with no state of its own. It hands the page the data collection row
 * list straight from DataCollectionService on each call.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.domain.DataCollectionRow;
import gov.zenleza.ncct.actor.service.datacollection.DataCollectionService;

import java.util.List;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

@ManagedBean(name="Collections")
@ApplicationScoped
public class Collections
{
	
	public List<DataCollectionRow> getDataCollectionRows()
	{
		return DataCollectionService.getInstance().getDataCollectionRowList();
	}
}
