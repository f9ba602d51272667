/*
 * Application-scoped bean that parses the TableToxicity config entry once, at construction, into
 * TableTox rows for a toxicity table. Only rows whose show flag is true are kept.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.domain.TableTox;
import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

@ManagedBean(name = "ToxBox")
@ApplicationScoped
public class ToxBox {

	private ResourceBundle config;
	private List<TableTox> tableToxList = new ArrayList<TableTox>();

	public ToxBox() {
		config = MyAppServletContextListener.getConfig();
		initTableToxList();
	}

	private void initTableToxList() {
		tableToxList.clear();
		String tableToxicity = config.getString("TableToxicity");
		String[] parts = tableToxicity.split(",");
		// Entries come in groups of five: group id, name, column label, symbol and show flag, so
		// "17, A, B, C, true" gives one shown row. A non-numeric id throws NumberFormatException,
		// and a count not divisible by five throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < parts.length; i += 5) {
			TableTox tableTox = new TableTox();
			tableTox.setGroupId(Integer.valueOf(parts[i + 0].trim()));
			tableTox.setName(parts[i + 1].trim());
			tableTox.setColumnLabel(parts[i + 2].trim());
			tableTox.setSymbol(parts[i + 3].trim());
			tableTox.setShow(Boolean.valueOf(parts[i + 4].trim()));
			if (tableTox.isShow())
				tableToxList.add(tableTox);
		}

		Util.println(false, tableToxList);
	}

	public List<TableTox> getTableToxList() {
		return tableToxList;
	}
}
