/*
 * Drives the running web app over HTTP the way a user would, with HtmlUnit: open loads a view,
 * type, choose and click change the form and wait for its scripts, and results reads the results
 * table back as text. Every helper works on the shared page field, so a test must call open first,
 * and click must be used for any step that navigates or reloads the page. Other tests skip the
 * browser: plain HttpURLConnection requests check gzip encoding and concurrent users, and the PDF
 * tests fetch the servlet through the same browser so that it sees the session the chemical page
 * set up.
 */
package gov.zenleza.ncct;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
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
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The toxref screens and the generic chemical page with its PDF summary, in the web app the build starts on port 8083,
 * with the seeded databases behind it.
 */
public class ToxRefIT {

	/**
	 * Every view, the servlet and the session-refresh page are addressed relative to this base,
	 * which includes the context path.
	 */
	private static final String BASE = "http://localhost:8083/ncct/";
	/**
	 * JUnit creates a new instance for each test, so each test gets its own browser, with its own
	 * cookies and therefore its own session.
	 */
	private final WebClient browser = new WebClient();
	/**
	 * Null until open is called; open and click replace it, and every other helper reads it.
	 */
	private HtmlPage page;

	@After
	public void close() {
		browser.close();
	}

	private void open(String view) throws Exception {
		// With script errors tolerated, a page whose scripts fail still loads, and the failure
		// shows up later as a missing element or a wrong value instead.
		browser.getOptions().setThrowExceptionOnScriptError(false);
		page = browser.getPage(BASE + view);
	}

	/** Clicks as a user does and waits for the page, or the part of it, that the click brings. */
	private void click(String id) throws Exception {
		// JSF prefixes the form's id to each component id, so callers pass only the part after
		// "myFormId:".
		click(page.getHtmlElementById("myFormId:" + id));
	}

	private void click(HtmlElement element) throws Exception {
		element.click();
		// Waits up to 3000 ms for Ajax and timers to finish before reading the result.
		browser.waitForBackgroundJavaScript(3000);
		// A click may navigate to a new page, so the current one is read back from the window;
		// keeping the old reference would leave later helpers reading a stale page.
		page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	private void type(String text) throws Exception {
		page.getHtmlElementById("myFormId:searchStrId").type(text);
	}

	private void choose(String id, String label) throws Exception {
		HtmlSelect select = page.getHtmlElementById("myFormId:" + id);
		// Selecting the option fires the list's change handler; page is not re-read afterwards, so
		// this helper only suits lists that update the current page in place.
		select.setSelectedAttribute(select.getOptionByText(label), true);
		browser.waitForBackgroundJavaScript(3000);
	}

	/** The header, then each row, of the results table as its cells' text. */
	private List<List<String>> results() {
		List<List<String>> rows = new ArrayList<>();
		// getElementsByTagName returns every descendant row, including the rows of nested tables.
		for (HtmlElement row : page.getHtmlElementById("myFormId:resultsId").getElementsByTagName("tr")) {
			List<String> cells = new ArrayList<>();
			((HtmlTableRow) row).getCells().forEach(cell -> cells.add(cell.asNormalizedText()));
			// A row that wraps a nested table is dropped, while the rows inside that table are
			// still kept, so index 0 is the header and index 1 the first data row.
			if (row.getElementsByTagName("table").isEmpty()) {
				rows.add(cells);
			}
		}
		return rows;
	}

	private boolean hasResults() {
		// getElementById gives null for an absent id, where getHtmlElementById throws, which is
		// what makes it usable for checking absence.
		return page.getElementById("myFormId:resultsId") != null;
	}

	@Test
	public void nameSearchExactMatchesAWholeNameOrSynonymAnyAPart() throws Exception {
		open("");
		type("bisphenol");
		click("searchButtonId");
		// The first search matches part of a name, so "bisphenol" finds Bisphenol A; the row is
		// CASRN, name, then the six study-type flags.
		assertEquals(asList("80-05-7", "Bisphenol A", "true", "true", "true", "false", "true", "true"), results().get(1));
		// Radio _0 switches to whole-name matching, and "bisphenol" on its own is no whole name or
		// synonym, so the table shows the no-result row.
		click("searchByRadioId:_0");
		click("searchButtonId");
		assertEquals(asList("No chemical found."), results().get(1));
		// Setting the value attribute replaces the box's text, whereas type adds keystrokes to
		// whatever is already there.
		page.getHtmlElementById("myFormId:searchStrId").setAttribute("value", "formalin");
		click("searchButtonId");
		assertEquals("50-00-0", results().get(1).get(0));
		assertEquals("GenericChemical.jsp?casrn=50-00-0", page.getAnchorByText("50-00-0").getHrefAttribute());
	}

	@Test
	public void casNumberSearchFindsEachNumberWrittenWithOrWithoutDashes() throws Exception {
		open("");
		// Radio _1 switches the box to CAS numbers; one number is typed without dashes and one
		// with them.
		click("searchTypeRadio:_1");
		type("7732185 80-05-7");
		click("searchButtonId");
		assertEquals(asList(asList("7732-18-5", "Water", "false", "false", "false", "false", "false", "true"),
				asList("80-05-7", "Bisphenol A", "true", "true", "true", "false", "true", "true")), results().subList(1, 3));
		// After the search the box holds each number in dashed form on its own line, in the
		// reverse of the table's order.
		assertEquals("80-05-7\n7732-18-5", page.getHtmlElementById("myFormId:searchStrId").asNormalizedText());
	}

	@Test
	public void emptyNameSearchListsEveryChemical() throws Exception {
		open("faces/Home.jsp");
		click("searchButtonId");
		// One header row plus three chemicals, which matches the chemical count of 3 that the
		// BasicInfo page reports.
		assertEquals(4, results().size());
	}

	/** Chooses developmental studies of rabbits with two extra columns and searches. */
	private void searchRabbitDevelopmentalStudies() throws Exception {
		open("faces/SearchByEndpoint.jsp");
		choose("selectStudyId", "DEV");
		choose("selectSpeciesId", "rabbit");
		// Ticking a checkbox does not reload the page, so a plain click without waiting is enough;
		// only the search button goes through click(String).
		page.getHtmlElementById("myFormId:CitationId").click();
		page.getHtmlElementById("myFormId:YearId").click();
		click("searchButtonId");
	}

	@Test
	public void searchByEndpointListsTheStudiesOfTheChainWithTheirLowestEffectLevel() throws Exception {
		searchRabbitDevelopmentalStudies();
		// The greedy (?s).* removes everything up to the last "Endpoint" label and the whitespace
		// after it, which leaves only the chosen chain.
		assertEquals("DEV | rabbit | Developmental | Fetus | Fetal weight | Decrease, Increase", page.getHtmlElementById("myFormId:criteriaId")
				.asNormalizedText().replaceAll("(?s).*Endpoint\\s*", ""));
		assertEquals(asList(asList("CASRN", "Chemical", "LDT", "HDT", "LEL(mg/kg/day)", "Citation", "Year"),
				asList("80-05-7", "Bisphenol A", "0.0", "100.0", "100.0", "BPA_DEV_rabbit_40001004.rtd", "2005")), results());
		// the CASRN opens the chemical's page through a link
		assertEquals(1, page.getHtmlElementById("myFormId:resultsId").getElementsByTagName("a").stream()
				.filter(a -> a.getTextContent().equals("80-05-7")).count());
	}

	@Test
	public void splitByGenderGivesEachGenderItsLelColumnAndClearEmptiesTheTable() throws Exception {
		open("faces/SearchByEndpoint.jsp");
		choose("selectEffectDescriptionId", "Hypertrophy");
		// This checkbox triggers background work, so the test waits for it, but it stays on the
		// same page, so page is not re-read.
		page.getHtmlElementById("myFormId:ByGenderId").click();
		browser.waitForBackgroundJavaScript(3000);
		click("searchButtonId");
		assertEquals(asList(asList("CASRN", "Chemical", "LDT", "HDT", "M | LEL(mg/kg/day)", "F | LEL(mg/kg/day)"),
				asList("80-05-7", "Bisphenol A", "0.0", "50.0", "50.0", "50.0"),
				asList("50-00-0", "Formaldehyde", "0.0", "15.0", "15.0", "15.0")), results());
		click("clearButtonId");
		// Clear removes the results table element entirely rather than leaving it empty.
		assertTrue(!hasResults());
	}

	@Test
	public void emptyDirectionsAndDescriptionsLeaveThePageUsableAndSearchWithoutTheirFilter() throws Exception {
		open("faces/SearchByEndpoint.jsp");
		// Clicking both direction boxes and deselecting the one selected description leaves both
		// filters empty; the search then returns the same rows as the Hypertrophy search, without
		// the gender split.
		click("selectEffectDirectionId:_0");
		click("selectEffectDirectionId:_1");
		HtmlSelect descriptions = page.getHtmlElementById("myFormId:selectEffectDescriptionId");
		descriptions.setSelectedAttribute(descriptions.getSelectedOptions().get(0), false);
		browser.waitForBackgroundJavaScript(3000);
		click("searchButtonId");
		assertEquals(asList(asList("CASRN", "Chemical", "LDT", "HDT", "LEL(mg/kg/day)"), asList("80-05-7", "Bisphenol A", "0.0", "50.0", "50.0"),
				asList("50-00-0", "Formaldehyde", "0.0", "15.0", "15.0")), results());
	}

	@Test
	public void aSpeciesWhoseStudiesFoundNoEffectLeavesThePageUsable() throws Exception {
		open("faces/SearchByEndpoint.jsp");
		choose("selectStudyId", "DEV");
		choose("selectSpeciesId", "mouse");
		assertTrue(page.getHtmlElementById("myFormId:criteriaId").asNormalizedText().contains("DEV | mouse"));
		// The species has no recorded effects, so the description list is empty while the criteria
		// line still shows the chain.
		assertEquals(0, ((HtmlSelect) page.getHtmlElementById("myFormId:selectEffectDescriptionId")).getOptionSize());
	}

	@Test
	public void errorLeadsBackToTheEndpointPageWithItsMessageAndTheFormRestored() throws Exception {
		searchRabbitDevelopmentalStudies();
		click("errorButtonId");
		assertTrue(page.getUrl().toString().endsWith("/faces/SearchByEndpoint.jsp"));
		assertTrue(page.asNormalizedText().contains("Your session timed out, or an error occurred"));
		assertEquals("rabbit", ((HtmlSelect) page.getHtmlElementById("myFormId:selectSpeciesId")).getSelectedOptions().get(0).getText());
		assertTrue(((HtmlCheckBoxInput) page.getHtmlElementById("myFormId:YearId")).isChecked());
		// Column 6 is the Year column that searchRabbitDevelopmentalStudies added; its value shows
		// the results came back along with the form.
		assertEquals("2005", results().get(1).get(6));
	}

	@Test
	public void expiredSessionOnHomeRunsTheSearchAgainAndLettersInTheCasBoxFindNoChemical() throws Exception {
		open("");
		type("bpa");
		click("searchByRadioId:_0");
		// Dropping the cookies discards the session id, so this search reaches the server in a new
		// session.
		browser.getCookieManager().clearCookies();
		click("searchButtonId");
		assertEquals("80-05-7", results().get(1).get(0));
		// letters in the CAS numbers' box give no number to look for
		click("searchTypeRadio:_1");
		// Letters yield no CAS number, so the search shows the no-result row instead of failing.
		type("none");
		click("searchButtonId");
		assertEquals(asList("No chemical found."), results().get(1));
	}

	@Test
	public void basicInfoListsTheDataSetsAndTheCounts() throws Exception {
		open("faces/BasicInfo.jsp");
		String text = page.asNormalizedText();
		for (String shown : asList("Toxicity reference study data", "Data dictionary", "Chronic toxicity profiles of pesticide active ingredients",
				"Toxicity reference endpoint summaries", "Endpoint summaries (csv)", "10.0000/example.2", "3\t10\t2\t1\t1\t1\t1\t3", "127.0.0.1:3306/toxref")) {
			assertTrue(shown, text.contains(shown));
		}
		assertEquals("https://example.org/toxref/dictionary.pdf", page.getAnchorByText("Data dictionary").getHrefAttribute());
	}

	@Test
	public void pageHeadsCarryTheMetadataAndTheSessionCountdown() throws Exception {
		for (String view : asList("faces/Home.jsp", "faces/SearchByEndpoint.jsp", "faces/BasicInfo.jsp")) {
			open(view);
			DomElement meta = page.getElementsByName("DC.title").get(0);
			// The metadata must sit in the document head, not the body.
			assertEquals("head", meta.getParentNode().getNodeName());
			assertEquals("Toxicity reference: animal toxicity studies", meta.getAttribute("content"));
			assertEquals("EN", page.getElementsByName("DC.language").get(0).getAttribute("content"));
			// The countdown the page starts with must match the value SessionUpdate.jsp returns.
			assertEquals("1800", page.getElementById("sessionCountdown").getTextContent());
		}
		assertEquals("1800", browser.getPage(BASE + "SessionUpdate.jsp").getWebResponse().getContentAsString().trim());
	}

	/**
	 * No request is sent here; the connection is made when the headers or the body are first read.
	 */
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
		// Without gzip in Accept-Encoding the page is sent uncompressed, so no encoding header is
		// set.
		assertNull(get("faces/Home.jsp", "identity").getContentEncoding());
		HttpURLConnection image = get("adf/images/t.gif", "gzip");
		assertNull(image.getContentEncoding());
		// The first six bytes are the GIF signature, which shows the image body was sent as is
		// even though gzip was asked for.
		assertEquals("GIF89a", new String(image.getInputStream().readNBytes(6), "US-ASCII"));
	}

	@Test
	public void usersAtOnceEachGetTheirOwnPage() throws Exception {
		// Sixty requests at once, alternating gzip and identity, check that compressing one
		// response never leaks into another.
		ExecutorService users = Executors.newFixedThreadPool(60);
		List<Future<String>> pages = new ArrayList<>();
		for (int i = 0; i < 60; i++) {
			String encoding = i % 2 == 0 ? "gzip" : "identity";
			pages.add(users.submit(() -> {
				HttpURLConnection page = get("faces/Home.jsp", encoding);
				InputStream in = page.getContentEncoding() == null ? page.getInputStream() : new GZIPInputStream(page.getInputStream());
				// A missing encoding concatenates as "null", so a good result is "gzip true" on
				// even indexes and "null true" on odd ones.
				return page.getContentEncoding() + " " + new String(in.readAllBytes(), "UTF-8").contains("Search on CAS Numbers");
			}));
		}
		for (int i = 0; i < 60; i++) {
			assertEquals((i % 2 == 0 ? "gzip" : "null") + " true", pages.get(i).get());
		}
		users.shutdown();
	}

	/** The button of the given text in the section of the given heading. */
	private HtmlElement button(String heading, String text) {
		// Takes the first matching button that follows the heading in document order; the heading
		// goes into a single-quoted XPath literal, so it must not contain an apostrophe.
		return page.getFirstByXPath("//*[normalize-space(text())='" + heading + "']/following::button[normalize-space(.)='" + text + "']");
	}

	/** The page's text in one line. */
	private String text() {
		return page.asNormalizedText().replaceAll("\\s+", " ");
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty strings, so a match at the very end is still counted:
		// "a x" split on "x" gives two pieces, which is one occurrence; Pattern.quote makes the
		// part literal.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	private void assertShowsBisphenolA() {
		String info = page.getHtmlElementById("myFormId:infoId").asNormalizedText();
		// The info block's cells come out tab-separated, in the order name, CASRN, formula,
		// weight, SMILES and description.
		assertTrue(info, info.contains("Bisphenol A\t80-05-7\tC15H16O2\t228.29\tCC(C)(C1=CC=C(O)C=C1)C1=CC=C(O)C=C1\tA diphenylmethane"));
	}

	@Test
	public void pageShowsTheChemicalsSectionsAndEachToxRefEffectOnce() throws Exception {
		open("faces/GenericChemical.jsp?casrn=80-05-7");
		assertShowsBisphenolA();
		String text = text();
		for (String shown : new String[] {"Synonyms Synonym 4,4'-Isopropylidenediphenol Bisphenol A BPA",
				"Structures Substance Name Data collection 301 Bisphenol A Screening Phase I 302 BPA HPV Challenge",
				"Biochemical Expand all Collapse all Estrogen receptor agonism Chemical", "Endocrine Expand all Collapse all Estrogen receptor agonism Cardio",
				"SubchronicTox No Data Found", "Toxicity reference studies Expand all Collapse all SUB rat Study Study Type SUB Species rat Year 2001"}) {
			assertTrue(shown, text.contains(shown));
		}
		click(button("Toxicity reference studies", "Expand all"));
		text = text();
		for (String effect : new String[] {"absolute liver weight", "relative liver weight", "fetal body weight", "pup body weight"}) {
			// Once the tree is expanded, each effect must appear exactly once.
			assertEquals(effect, 1, count(text, effect));
		}
		assertEquals(7, count(text, "No Effect Data Found"));
		assertTrue(page.getAnchorByText("NIST Chemistry Webbook").getHrefAttribute().startsWith("http://"));
	}

	@Test
	public void expandAllDisclosesATreesNodesAndCollapseAllHidesThem() throws Exception {
		open("faces/GenericChemical.jsp?casrn=80-05-7");
		assertFalse(text().contains("Water solubility"));
		click(button("PhysicoChemical", "Expand all"));
		// Expanding one tree shows its own nodes and none of another tree's, such as LD50.
		assertTrue(text().contains("Physical properties Result group 1 Component Value Melting point 155.0 C Water solubility 300.0 mg/L Biochemical"));
		assertFalse(text().contains("LD50"));
		click(button("PhysicoChemical", "Collapse all"));
		assertFalse(text().contains("Water solubility"));
	}

	@Test
	public void casrnLinksOfHomeAndOfTheEndpointSearchOpenThePage() throws Exception {
		open("faces/Home.jsp");
		type("bisphenol");
		click("searchButtonId");
		click(page.getAnchorByText("80-05-7"));
		assertShowsBisphenolA();
		open("faces/SearchByEndpoint.jsp");
		click("searchButtonId");
		click(page.getAnchorByText("50-00-0"));
		assertTrue(page.getHtmlElementById("myFormId:infoId").asNormalizedText().contains("Formaldehyde\t50-00-0\tCH2O"));
		// The chemical page keeps the CASRN it was opened with in the casrnId field.
		assertEquals("50-00-0", page.getHtmlElementById("myFormId:casrnId").getAttribute("value"));
	}

	private PdfReader pdf() throws Exception {
		// Using the browser's session, the servlet summarises whichever chemical that session last
		// had open.
		return new PdfReader(browser.getPage(BASE + "GenericChemicalPdfServlet").getWebResponse().getContentAsStream());
	}

	@Test
	public void pdfSummarisesTheChemicalOfTheSessionWithItsStructureAndLinks() throws Exception {
		open("faces/GenericChemical.jsp?casrn=80-05-7");
		PdfReader pdf = pdf();
		PdfTextExtractor extractor = new PdfTextExtractor(pdf);
		StringBuilder text = new StringBuilder();
		List<String> links = new ArrayList<>();
		for (int n = 1; n <= pdf.getNumberOfPages(); n++) {
			text.append(extractor.getTextFromPage(n)).append('\n');
			PdfArray annotations = pdf.getPageN(n).getAsArray(PdfName.ANNOTS);
			// A page without annotations has no ANNOTS array; each annotation is expected to carry
			// a link action with a URI.
			for (int i = 0; annotations != null && i < annotations.size(); i++) {
				PdfDictionary action = annotations.getAsDict(i).getAsDict(PdfName.A);
				links.add(action.getAsString(PdfName.URI).toString());
			}
		}
		for (String shown : new String[] {"Chemical Summary: Bisphenol A (80-05-7)", "4,4'-Isopropylidenediphenol", "BPA_CHR_rat_40001001.rtd",
				"Estrogen receptor agonism", "TSCA Inventory", "Screened in all Phase I screening assays."}) {
			assertTrue(shown, text.indexOf(shown) >= 0);
		}
		assertEquals(1, count(text.toString(), "absolute liver"));
		// The XObjects of page 1 must include an image, which is how the structure picture is
		// checked.
		PdfDictionary pictures = pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		List<Object> subtypes = new ArrayList<>();
		for (Object name : pictures.getKeys()) {
			subtypes.add(pictures.getAsStream((PdfName) name).get(PdfName.SUBTYPE));
		}
		assertTrue(subtypes.contains(PdfName.IMAGE));
		assertTrue(links.contains("http://hpd.nlm.nih.gov/cgi-bin/household/search?queryx=80-05-7&tbl=TblChemicals&prodcat=all"));
		// The link URIs must hold raw ampersands, not HTML entities.
		assertFalse(links.toString().contains("&amp;"));
		links.forEach(link -> assertTrue(link, link.startsWith("http")));
	}

	@Test
	public void unknownCasrnOrNoneShowsNoChemicalAndThePdfWithoutChemicalIsTheErrorPdf() throws Exception {
		// In a fresh session, before any chemical page has been opened, the servlet returns its
		// error PDF.
		assertTrue(new PdfTextExtractor(pdf()).getTextFromPage(1).contains("ERROR: Generic Chemical returned null."));
		for (String view : new String[] {"GenericChemical.jsp?casrn=80-05-7", "GenericChemical.jsp?casrn=00-00-0", "GenericChemical.jsp?casrn=00-00-0",
				"GenericChemical.jsp"}) {
			open("faces/" + view);
			// Only 80-05-7 is found; the view serves as the assertion message, so a failure names
			// the URL that caused it.
			assertEquals(view, !view.contains("80-05-7"), text().contains("No chemical found."));
		}
		// The last page was opened without a casrn, and afterwards the PDF is the error PDF again,
		// even though 80-05-7 was shown earlier in the same session.
		assertTrue(new PdfTextExtractor(pdf()).getTextFromPage(1).contains("ERROR: Generic Chemical returned null."));
	}
}
