package gov.zenleza.ncct.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of 001_actor, tried in a browser against the web app the build starts on port 8081,
 * with the web-service stand-in behind it.
 */
public class ActorIT {

	private static final String BASE = "http://localhost:8081/actor/";
	private final WebClient browser = new WebClient(BrowserVersion.FIREFOX);

	public ActorIT() {
		browser.getOptions().setCssEnabled(false);
		browser.getOptions().setThrowExceptionOnScriptError(false);
	}

	@After
	public void close() {
		browser.close();
	}

	private HtmlPage open(String path) throws Exception {
		return browser.getPage(BASE + path);
	}

	private static HtmlPage click(HtmlPage page, String id) throws Exception {
		return page.getHtmlElementById(id).click();
	}

	private static HtmlPage type(HtmlPage page, String id, String text) throws Exception {
		page.<HtmlInput>getHtmlElementById(id).setValueAttribute(text);
		return page;
	}

	/** The text of an element, its white space collapsed. */
	private static String text(DomElement element) {
		return element.asNormalizedText().replaceAll("\\s+", " ").trim();
	}

	private static String text(HtmlPage page, String id) {
		return text(page.getElementById(id));
	}

	/** The rows of the chemical grid. */
	private static List<String> grid(HtmlPage page) {
		return page.<DomElement>getByXPath("//table[@id='grid']//tr[@class='chemical']").stream().map(ActorIT::text)
				.collect(Collectors.toList());
	}

	@Test
	public void startUpLoadsTheChemicalTableAndTheCollections() throws Exception {
		String text = text(open("collections.xhtml"), "collections");
		assertTrue(text, text.contains("Chemical Hazard Data Summaries") && text.contains("National Biomonitoring Survey"));
		assertTrue(text, text.contains("Drinking Water Contaminant Occurrence"));
		// the InChIKey is known only from the chemical table
		assertTrue(text(open("chemical.xhtml?casrn=80-09-1"), "properties").contains("InChIKey VPWNQTHUCYMVMZ-UHFFFAOYSA-N"));
	}

	@Test
	public void menuNavigatesToEveryPage() throws Exception {
		HtmlPage page = open("");
		assertEquals("Chemicals: Chemical Search", page.getTitleText());
		String[][] links = {{"1", "collections", "Data Collections"}, {"2", "searchidentifier", "Identifier Search"},
				{"3", "assaysCategory", "Assays by Category"}, {"4", "chemical", "Chemical"}, {"5", "externalLinks", "External Links"},
				{"6", "download", "Download"}, {"7", "help", "Help"}, {"0", "home", "Chemical Search"}};
		for (String[] link : links) {
			page = click(page, "navbar:j_id_9:" + link[0] + ":link");
			assertTrue(page.getUrl().getPath(), page.getUrl().getPath().endsWith("/" + link[1] + ".xhtml"));
			assertEquals("Chemicals: " + link[2], page.getTitleText());
			assertEquals("active", page.getElementById("navbar:j_id_9:" + link[0] + ":link").getAttribute("class"));
		}
	}

	@Test
	public void exactSearchResolvesCasrnAndName() throws Exception {
		HtmlPage page = click(type(open("home.xhtml"), "exact:identifier_input", "80-05-7"), "exact:resolve");
		String text = text(page, "exact:resolved");
		assertTrue(text, text.contains("Processed as CASRN") && text.contains("CASRN checksum VALID"));
		assertTrue(text, text.contains("Preferred name Bisphenol A") && text.contains("InChIKey IISBACLAFKSPIT-UHFFFAOYSA-N"));
		assertTrue(page.getAnchorByText("80-05-7").getHrefAttribute().contains("chemical.xhtml?casrn=80-05-7"));

		text = text(click(type(page, "exact:identifier_input", "  formalin"), "exact:resolve"), "exact:resolved");
		assertTrue(text, text.contains("whitespace trimmed") && text.contains("Found as Formalin (Synonym)"));
		assertTrue(text, text.contains("Preferred name Formaldehyde") && text.contains("CASRN 50-00-0"));
		// a SMILES with '#' goes into the image URL encoded
		page = click(type(page, "exact:identifier_input", "C#N"), "exact:resolve");
		assertTrue(page.getElementById("exact:resolved").asXml().contains("image?smiles=C%23N&amp;w="));
	}

	@Test
	public void exactSearchShowsTheResolversMessages() throws Exception {
		HtmlPage page = click(type(open("home.xhtml"), "exact:identifier_input", "80-05-8"), "exact:resolve");
		String text = text(page, "exact:resolved");
		assertTrue(text, text.contains("CASRN checksum INVALID") && text.contains("The CASRN checksum is invalid"));
		text = text(click(type(page, "exact:identifier_input", "unobtainium"), "exact:resolve"), "exact:resolved");
		assertTrue(text, text.contains("No chemical found for unobtainium") && !text.contains("Preferred name B"));
	}

	@Test
	public void autocompleteOffersIdentifiersAndShowsTheChosenOne() throws Exception {
		HtmlPage page = open("home.xhtml");
		browser.waitForBackgroundJavaScript(1000);
		page.<HtmlInput>getHtmlElementById("exact:identifier_input").type("bisph");
		browser.waitForBackgroundJavaScript(3000);
		List<DomElement> items = page.getByXPath("//li[contains(@class,'ui-autocomplete-item')]");
		assertEquals("[Bisphenol A, Bisphenol S]", items.stream().map(DomElement::asNormalizedText).collect(Collectors.toList()).toString());
		items.get(1).click();
		browser.waitForBackgroundJavaScript(3000);
		String text = text(page, "selected");
		assertTrue(text, text.contains("Bisphenol S") && text.contains("CASRN 80-09-1"));
		assertTrue(page.getElementById("selected").asXml().contains("image?gsid=22409&amp;w=200&amp;h=200&amp;fmt=svg"));
	}

	@Test
	public void containsSearchListsChemicalsWithToxicityColumns() throws Exception {
		HtmlPage page = click(open("home.xhtml"), "tabs:j_id_g:1:tab");
		page = click(type(page, "contains:query", "phenol"), "contains:search");
		assertTrue(page.asNormalizedText().contains("2 chemicals."));
		assertEquals("[Bisphenol A 80-05-7 H Ca D R F B, Bisphenol S 80-09-1 F B]", grid(page).toString());
		assertTrue(page.getElementById("grid").asXml().contains("image?gsid=20182&amp;w=120&amp;h=120&amp;fmt=svg"));
		page = page.<DomElement>getFirstByXPath("//a[img[@alt='80-09-1']]").click();
		assertTrue(text(page, "selected").startsWith("Bisphenol S"));
	}

	@Test
	public void identifierSearchPagesThroughTheMatches() throws Exception {
		HtmlPage page = click(type(open("searchidentifier.xhtml"), "search:query", "e"), "search:contains");
		assertTrue(page.asNormalizedText().contains("8 chemicals."));
		assertEquals(5, grid(page).size());
		page = click(page, "pager:next");
		assertEquals("2", page.<HtmlInput>getHtmlElementById("pager:page").getValueAttribute());
		assertEquals(3, grid(page).size());
		page = click(page, "pager:next");
		assertEquals(3, grid(page).size());
		page = click(type(page, "pager:page", "1"), "pager:go");
		assertTrue(grid(page).get(0), grid(page).get(0).startsWith("Bisphenol A 80-05-7"));
		page = click(page, "pager:previous");
		assertEquals("1", page.<HtmlInput>getHtmlElementById("pager:page").getValueAttribute());
		// five matches make one full page: Next stays on it
		page = click(click(type(page, "search:query", "en"), "search:contains"), "pager:next");
		assertEquals("1", page.<HtmlInput>getHtmlElementById("pager:page").getValueAttribute());
		assertEquals(5, grid(page).size());
		page = page.getAnchorByText("80-05-7").click();
		assertEquals("Chemicals: Bisphenol A", page.getTitleText());
	}

	/** Clicks a category of the chemical page until its assays are loaded. */
	private static HtmlPage assays(HtmlPage page, String category) throws Exception {
		for (int i = 0; i < 50 && page.getElementById("assays").getChildElementCount() == 0; i++) {
			Thread.sleep(100);
			page = page.getAnchorByText(category).click();
		}
		return page;
	}

	private HtmlPage chemical(String casrn, String name) throws Exception {
		HtmlPage page = open("chemical.xhtml?casrn=" + casrn);
		assertEquals("Chemicals: " + name, page.getTitleText());
		return page;
	}

	@Test
	public void chemicalPageShowsPropertiesCategoriesAssaysSynonymsAndAlternates() throws Exception {
		HtmlPage page = chemical("80-05-7", "Bisphenol A");
		String text = text(page, "properties");
		assertTrue(text, text.contains("Formula C15H16O2") && text.contains("Molecular weight 228.287"));
		assertTrue(text, text.contains("InChI InChI=1S/C15H16O2/c1-15(2,11-3-7-13(16)8-4-11)12-5-9-14(17)10-6-12/h3-10,16-17H,1-2H3"));
		assertTrue(text, text.contains("Data on hazard; carcinogenicity; developmental toxicity; reproductive toxicity; food safety; biomonitoring"));
		assertEquals("[Hazard, Carcinogenicity, Developmental Toxicity, Reproductive Toxicity, Food Safety, Biomonitoring, "
				+ "Inherent Chemical Property, Use, Synonyms]", page.getElementById("tabs").getElementsByTagName("a").stream()
				.map(ActorIT::text).collect(Collectors.toList()).toString());
		page = assays(page, "Hazard");
		text = text(page, "assays");
		assertTrue(text, text.startsWith("Hazard Acute oral toxicity Result Group: Component Name Value LD50 (rat, oral) 3250.0 mg/kg"));
		assertTrue(text, text.contains("Carcinogenicity classification"));
		assertEquals("/actor/assay.xhtml?assayId=9001", page.getAnchorByText("Acute oral toxicity").getHrefAttribute());
		text = text(page.getAnchorByText("Synonyms").<HtmlPage>click(), "synonymList");
		assertTrue(text, text.startsWith("Bisphenol A 4,4'-Isopropylidenediphenol") && text.endsWith("BPA"));
		assertEquals("Bisphenol S 80-09-1", text(page, "alternates"));
	}

	@Test
	public void chemicalKnownOnlyToTheActorServiceShowsItsData() throws Exception {
		HtmlPage page = chemical("50-29-3", "DDT");
		assertTrue(text(page, "properties").contains("Formula C14H9Cl5 Molecular weight 354.49"));
		assertTrue(text(page, "properties").contains("Data on hazard; carcinogenicity"));
		assertTrue(text(assays(page, "Carcinogenicity"), "assays").contains("Probably carcinogenic"));
		assertTrue(open("chemical.xhtml?casrn=99-99-9").asNormalizedText().contains("No chemical is selected"));
	}

	@Test
	public void collectionsListTheirChemicalsPageByPage() throws Exception {
		HtmlPage page = open("collections.xhtml").getAnchorByText("Chemical Hazard Data Summaries").click();
		assertTrue(page.getUrl().toString().endsWith("collection.xhtml?dataCollectionId=1488"));
		assertTrue(page.asNormalizedText().contains("9 chemicals."));
		assertEquals(5, grid(page).size());
		// another user's collection leaves this user's grid alone
		try (WebClient other = new WebClient(BrowserVersion.FIREFOX)) {
			other.getPage(BASE + "collection.xhtml?dataCollectionId=196");
		}
		page = click(page, "pager:next");
		// DDT is not in the chemical table: its name and categories come from the chemical-info service
		assertEquals("[Atrazine 1912-24-9 H D B, Caffeine 58-08-2 H, Acetone oxime 127-06-0 H, DDT 50-29-3 H Ca]", grid(page).toString());
		assertTrue(page.getElementById("grid").asXml().contains("image?casrn=50-29-3&amp;w=120&amp;h=120&amp;fmt=svg"));
		page = click(click(type(page, "pager:page", "1"), "pager:go"), "pager:previous");
		assertEquals("1", page.<HtmlInput>getHtmlElementById("pager:page").getValueAttribute());
		// five chemicals make one full page: Next stays on it
		page = click(open("collection.xhtml?dataCollectionId=196"), "pager:next");
		assertEquals("1", page.<HtmlInput>getHtmlElementById("pager:page").getValueAttribute());
		assertEquals(5, grid(page).size());
	}

	@Test
	public void assaysOfACategory() throws Exception {
		HtmlPage page = open("assaysCategory.xhtml");
		page.<HtmlSelect>getHtmlElementById("category:name").setSelectedAttribute("Exposure; Biomonitoring", true);
		String text = text(click(page, "category:show"), "assays");
		assertEquals("Assay Id Category Data collection Substances Components Source Urinary and blood concentrations 9101 "
				+ "Exposure; Biomonitoring National Biomonitoring Survey 5 3 NBS_URINE", text);
		assertFalse(text.contains("Acute"));
	}
}
