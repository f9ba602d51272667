package gov.zenleza.ncct.cpcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

/**
 * The screens of the web app the build starts on port 8082, with the web-service stand-in behind it.
 */
public class CpcatIT {

	private static final String BASE = "http://localhost:8082/cpcat/";
	private WebClient browser;
	private HtmlPage page;

	@Before
	public void openSearchPage() throws Exception {
		browser = new WebClient();
		browser.getOptions().setThrowExceptionOnScriptError(false);
		page = browser.getPage(BASE);
	}

	@After
	public void close() {
		browser.close();
	}

	/** Picks the radios as a user does (each change goes to the bean by ajax). */
	private void choose(int searchBy, int matchBy) throws Exception {
		browser.waitForBackgroundJavaScript(3000); // the page's widgets are set up after it loads
		page.getHtmlElementById("searchForm:searchBy:" + (searchBy - 1)).click();
		page.getHtmlElementById("searchForm:matchBy:" + (matchBy - 1)).click();
		browser.waitForBackgroundJavaScript(3000);
	}

	/** Searches and returns the result rows, each as its cells' text. */
	private List<List<String>> search(int searchBy, int matchBy, String text) throws Exception {
		browser.waitForBackgroundJavaScript(3000);
		page.getHtmlElementById("searchForm:searchStr_input").setAttribute("value", text); // typed first: the radios keep it
		choose(searchBy, matchBy);
		page = page.getHtmlElementById("searchForm:search").click();
		List<List<String>> rows = new ArrayList<>();
		for (HtmlTableRow row : ((HtmlTable) page.getHtmlElementById("searchForm:results")).getBodies().get(0).getRows()) {
			List<String> cells = new ArrayList<>();
			row.getCells().forEach(cell -> cells.add(cell.asNormalizedText()));
			if (!cells.get(0).isEmpty()) {
				rows.add(cells);
			}
		}
		return rows;
	}

	private static List<String> column(List<List<String>> rows, int index) {
		List<String> values = new ArrayList<>();
		rows.forEach(row -> values.add(row.get(index)));
		return values;
	}

	@Test
	public void searchByNameExactFindsThatChemicalOnly() throws Exception {
		assertEquals(List.of("50-00-0"), column(search(1, 1, "formalin"), 0));
	}

	@Test
	public void searchByNameAnyPutsMatchingNamesFirstShorterFirst() throws Exception {
		assertEquals(List.of("Benzene", "Atrazine", "Caffeine", "Acetone oxime", "Bisphenol A", "Bisphenol S", "Formaldehyde"),
				column(search(1, 2, "ne"), 1));
	}

	@Test
	public void searchByNameWithALetterBeyondLatin1() throws Exception {
		assertEquals(List.of("Bisphenol A"), column(search(1, 2, "\u03b2,\u03b2'-bis"), 1));
	}

	@Test
	public void searchByCasrn() throws Exception {
		List<List<String>> rows = search(2, 2, "71-43-2");
		assertEquals(List.of(List.of("71-43-2", "Benzene")), rows);
		assertTrue(page.asNormalizedText().contains("Rows=1"));
	}

	@Test
	public void searchByTermShowsTheTermColumn() throws Exception {
		assertEquals(List.of(List.of("71-43-2", "Benzene", "fuel")), search(3, 1, "fuel"));
	}

	@Test
	public void searchThatMatchesNothingShowsAnEmptyTable() throws Exception {
		assertTrue(search(1, 2, "no such chemical").isEmpty());
		assertTrue(page.asNormalizedText().contains("Rows=0"));
	}

	/** Types into the search box and returns the suggestions offered. */
	private List<String> suggestions(int searchBy, int matchBy, String typed) throws Exception {
		choose(searchBy, matchBy);
		page.getHtmlElementById("searchForm:searchStr_input").type(typed);
		browser.waitForBackgroundJavaScript(3000);
		List<String> items = new ArrayList<>();
		for (DomElement item : page.getElementById("searchForm:searchStr_panel").getElementsByTagName("li")) {
			items.add(item.getAttribute("data-item-label"));
		}
		return items;
	}

	@Test
	public void autocompleteOffersPrefixMatchesOfNames() throws Exception {
		// Names shorter than the typed text sit among the others.
		assertEquals(List.of("Phenol, 4,4'-(1-methylethylidene)bis-", "Phenol, 4,4'-sulfonylbis-"), suggestions(1, 1, "phenol, 4"));
	}

	@Test
	public void autocompleteOffersPrefixMatchesOfCasrns() throws Exception {
		assertEquals(List.of("80-05-7", "80-09-1"), suggestions(2, 2, "80-0"));
	}

	@Test
	public void autocompleteIsOffForNamesInAnyMode() throws Exception {
		assertTrue(suggestions(1, 2, "phenol").isEmpty());
	}

	@Test
	public void casrnLinkOpensTheChemicalUsePage() throws Exception {
		search(2, 2, "80-05-7");
		HtmlPage use = ((HtmlAnchor) page.getAnchorByText("80-05-7")).click();
		assertEquals("Bisphenol A", use.getHtmlElementById("chemicalName").asNormalizedText());
		String text = use.asNormalizedText();
		assertTrue(text.contains("Monomer for polycarbonate resins") && text.contains("Can coatings"));
		assertTrue(text.contains("Polycarbonate water bottle") && text.contains("Epoxy can lining"));
		assertTrue(use.getElementsByTagName("img").get(0).getAttribute("src").endsWith("/actor/chemical/80-05-7/image?width=250&height=250"));
	}

	@Test
	public void chemicalUsePageWithoutCasrnShowsHelp() throws Exception {
		HtmlPage use = browser.getPage(BASE + "chemicalUse.xhtml");
		assertTrue(use.asNormalizedText().contains("Open this page from a CASRN"));
	}

	@Test
	public void dictionaryAndDataCollectionsListTheirRows() throws Exception {
		String dictionary = ((HtmlPage) browser.getPage(BASE + "dictionary.xhtml")).asNormalizedText();
		assertTrue(dictionary.contains("consumer_use") && dictionary.contains("Found in products used by consumers"));
		String collections = ((HtmlPage) browser.getPage(BASE + "dataCollections.xhtml")).asNormalizedText();
		assertTrue(collections.contains("Industrial Process Uses") && collections.contains("Consumer products"));
	}
}
