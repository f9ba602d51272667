package gov.zenleza.ncct;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

/**
 * The toxref screens of the web app the build starts on port 8083, with the seeded databases behind it.
 */
public class ToxRefIT {

	private static final String BASE = "http://localhost:8083/ncct/";
	private final WebClient browser = new WebClient();
	private HtmlPage page;

	@After
	public void close() {
		browser.close();
	}

	private void open(String view) throws Exception {
		browser.getOptions().setThrowExceptionOnScriptError(false);
		page = browser.getPage(BASE + view);
	}

	/** Clicks as a user does and waits for the page, or the part of it, that the click brings. */
	private void click(String id) throws Exception {
		page.getHtmlElementById("myFormId:" + id).click();
		browser.waitForBackgroundJavaScript(3000);
		page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	private void type(String text) throws Exception {
		page.getHtmlElementById("myFormId:searchStrId").type(text);
	}

	private void choose(String id, String label) throws Exception {
		HtmlSelect select = page.getHtmlElementById("myFormId:" + id);
		select.setSelectedAttribute(select.getOptionByText(label), true);
		browser.waitForBackgroundJavaScript(3000);
	}

	/** The header, then each row, of the results table as its cells' text. */
	private List<List<String>> results() {
		List<List<String>> rows = new ArrayList<>();
		for (HtmlElement row : page.getHtmlElementById("myFormId:resultsId").getElementsByTagName("tr")) {
			List<String> cells = new ArrayList<>();
			((HtmlTableRow) row).getCells().forEach(cell -> cells.add(cell.asNormalizedText()));
			if (row.getElementsByTagName("table").isEmpty()) {
				rows.add(cells);
			}
		}
		return rows;
	}

	private boolean hasResults() {
		return page.getElementById("myFormId:resultsId") != null;
	}

	@Test
	public void nameSearchExactMatchesAWholeNameOrSynonymAnyAPart() throws Exception {
		open("");
		type("bisphenol");
		click("searchButtonId");
		assertEquals(asList("80-05-7", "Bisphenol A", "true", "true", "true", "false", "true", "true"), results().get(1));
		click("searchByRadioId:_0");
		click("searchButtonId");
		assertEquals(asList("No chemical found."), results().get(1));
		page.getHtmlElementById("myFormId:searchStrId").setAttribute("value", "formalin");
		click("searchButtonId");
		assertEquals("50-00-0", results().get(1).get(0));
		assertEquals("GenericChemical.jsp?casrn=50-00-0", page.getAnchorByText("50-00-0").getHrefAttribute());
	}

	@Test
	public void casNumberSearchFindsEachNumberWrittenWithOrWithoutDashes() throws Exception {
		open("");
		click("searchTypeRadio:_1");
		type("7732185 80-05-7");
		click("searchButtonId");
		assertEquals(asList(asList("7732-18-5", "Water", "false", "false", "false", "false", "false", "true"),
				asList("80-05-7", "Bisphenol A", "true", "true", "true", "false", "true", "true")), results().subList(1, 3));
		assertEquals("80-05-7\n7732-18-5", page.getHtmlElementById("myFormId:searchStrId").asNormalizedText());
	}

	@Test
	public void emptyNameSearchListsEveryChemical() throws Exception {
		open("faces/Home.jsp");
		click("searchButtonId");
		assertEquals(4, results().size());
	}

	/** Chooses developmental studies of rabbits with two extra columns and searches. */
	private void searchRabbitDevelopmentalStudies() throws Exception {
		open("faces/SearchByEndpoint.jsp");
		choose("selectStudyId", "DEV");
		choose("selectSpeciesId", "rabbit");
		page.getHtmlElementById("myFormId:CitationId").click();
		page.getHtmlElementById("myFormId:YearId").click();
		click("searchButtonId");
	}

	@Test
	public void searchByEndpointListsTheStudiesOfTheChainWithTheirLowestEffectLevel() throws Exception {
		searchRabbitDevelopmentalStudies();
		assertEquals("DEV | rabbit | Developmental | Fetus | Fetal weight | Decrease, Increase", page.getHtmlElementById("myFormId:criteriaId")
				.asNormalizedText().replaceAll("(?s).*Endpoint\\s*", ""));
		assertEquals(asList(asList("CASRN", "Chemical", "LDT", "HDT", "LEL(mg/kg/day)", "Citation", "Year"),
				asList("80-05-7", "Bisphenol A", "0.0", "100.0", "100.0", "BPA_DEV_rabbit_40001004.rtd", "2005")), results());
		// the CASRN opens the chemical's page (next part) through a link
		assertEquals(1, page.getHtmlElementById("myFormId:resultsId").getElementsByTagName("a").stream()
				.filter(a -> a.getTextContent().equals("80-05-7")).count());
	}

	@Test
	public void splitByGenderGivesEachGenderItsLelColumnAndClearEmptiesTheTable() throws Exception {
		open("faces/SearchByEndpoint.jsp");
		choose("selectEffectDescriptionId", "Hypertrophy");
		page.getHtmlElementById("myFormId:ByGenderId").click();
		browser.waitForBackgroundJavaScript(3000);
		click("searchButtonId");
		assertEquals(asList(asList("CASRN", "Chemical", "LDT", "HDT", "M | LEL(mg/kg/day)", "F | LEL(mg/kg/day)"),
				asList("80-05-7", "Bisphenol A", "0.0", "50.0", "50.0", "50.0"),
				asList("50-00-0", "Formaldehyde", "0.0", "15.0", "15.0", "15.0")), results());
		click("clearButtonId");
		assertTrue(!hasResults());
	}

	@Test
	public void errorLeadsBackToTheEndpointPageWithItsMessageAndTheFormRestored() throws Exception {
		searchRabbitDevelopmentalStudies();
		click("errorButtonId");
		assertTrue(page.getUrl().toString().endsWith("/faces/SearchByEndpoint.jsp"));
		assertTrue(page.asNormalizedText().contains("Your session timed out, or an error occurred"));
		assertEquals("rabbit", ((HtmlSelect) page.getHtmlElementById("myFormId:selectSpeciesId")).getSelectedOptions().get(0).getText());
		assertTrue(((HtmlCheckBoxInput) page.getHtmlElementById("myFormId:YearId")).isChecked());
		assertEquals("2005", results().get(1).get(6));
	}

	@Test
	public void expiredSessionOnHomeRunsTheSearchAgainAndOtherErrorsEndOnTheExpiredPage() throws Exception {
		open("");
		type("bpa");
		click("searchByRadioId:_0");
		browser.getCookieManager().clearCookies();
		click("searchButtonId");
		assertEquals("80-05-7", results().get(1).get(0));
		// letters in the CAS numbers' box give no number to look for
		click("searchTypeRadio:_1");
		type("none");
		click("searchButtonId");
		assertTrue(page.getUrl().toString().endsWith("/faces/SessionExpired.jsp"));
	}

	@Test
	public void basicInfoListsTheDataSetsAndTheCounts() throws Exception {
		open("faces/BasicInfo.jsp");
		String text = page.asNormalizedText();
		for (String shown : asList("ToxRefDB study data", "Data dictionary", "Chronic toxicity profiles of pesticide active ingredients",
				"ToxRefDB endpoint summaries", "Endpoint summaries (csv)", "10.0000/example.2", "3\t9\t2\t1\t1\t1\t1\t3", "127.0.0.1:3306/toxref")) {
			assertTrue(shown, text.contains(shown));
		}
		assertEquals("https://example.org/toxref/dictionary.pdf", page.getAnchorByText("Data dictionary").getHrefAttribute());
	}

	@Test
	public void pageHeadsCarryTheMetadataAndTheSessionCountdown() throws Exception {
		for (String view : asList("faces/Home.jsp", "faces/SearchByEndpoint.jsp", "faces/BasicInfo.jsp")) {
			open(view);
			DomElement meta = page.getElementsByName("DC.title").get(0);
			assertEquals("head", meta.getParentNode().getNodeName());
			assertEquals("ToxRefDB: Toxicity Reference Database", meta.getAttribute("content"));
			assertEquals("EN", page.getElementsByName("DC.language").get(0).getAttribute("content"));
			assertEquals("1800", page.getElementById("sessionCountdown").getTextContent());
		}
		assertEquals("1800", browser.getPage(BASE + "SessionUpdate.jsp").getWebResponse().getContentAsString().trim());
	}

	private static HttpURLConnection get(String path, String encoding) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
		connection.setRequestProperty("Accept-Encoding", encoding);
		return connection;
	}

	@Test
	public void pagesAreGzippedForClientsThatAskButResourcesAndOtherClientsAreNot() throws Exception {
		HttpURLConnection page = get("faces/Home.jsp", "gzip, deflate");
		assertEquals("gzip", page.getContentEncoding());
		try (InputStream in = new GZIPInputStream(page.getInputStream())) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Search on CAS Numbers"));
		}
		assertNull(get("faces/Home.jsp", "identity").getContentEncoding());
		HttpURLConnection image = get("adf/images/t.gif", "gzip");
		assertNull(image.getContentEncoding());
		assertEquals("GIF89a", new String(image.getInputStream().readNBytes(6), "US-ASCII"));
	}
}
