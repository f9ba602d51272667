/*
 * Declares one lookup that returns ToxRefRow lists keyed by a casrn string.
 */
package gov.zenleza.ncct.actor.gc.dao;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.List;

public interface GenericChemicalToxRefDao {

	List<ToxRefRow> getToxRefTable(String casrn);

}
