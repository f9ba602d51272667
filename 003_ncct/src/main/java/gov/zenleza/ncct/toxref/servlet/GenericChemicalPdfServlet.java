/*
 * Builds a PDF summary of one chemical for an HTTP GET, reading everything from a bean already
 * stored in the user's session and streaming the result straight to the response. doGet checks the
 * bean, then adds blocks in a fixed order: a linked title, the two database names, a structure
 * image beside an identity table, synonyms, toxicology trees, category trees, safety-card links,
 * literature links, notes and external search links. The servlet registers itself as the iText
 * page event listener, so onOpenDocument, onEndPage and onCloseDocument share the header phrase,
 * page-count template and font held in fields. Those fields and the request are per-call state on
 * one servlet instance, and doGet is synchronized so calls on that instance run one after another.
 */
package gov.zenleza.ncct.toxref.servlet;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolImporter;
import beldetia.struc.Molecule;

import com.lowagie.text.Anchor;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEvent;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemInfoRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemMsdsRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemSynonymsRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalLinkRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalMeshRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalNoteRow;
import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;
import gov.zenleza.ncct.actor.gcv.backing.GenericChemical;
import gov.zenleza.ncct.actor.gcv.threads.Category;
import gov.zenleza.ncct.actor.gcv.threads.CategoryTreeNode;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalExternalSearches;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalInfo;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalMesh;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalMsds;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalNotes;
import gov.zenleza.ncct.actor.gcv.threads.Phenotype;
import gov.zenleza.ncct.actor.gcv.threads.PhenotypeTreeNode;
import gov.zenleza.ncct.actor.gcv.threads.ToxRefTreeNodeBase;
import gov.zenleza.ncct.actor.gcv.threads.ToxRefTreeNodeStudySpecies;
import gov.zenleza.ncct.actor.gcv.threads.ToxRefTreeNodeTreamentGroup;
import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;
import gov.zenleza.ncct.actor.molfile.service.MolfileService;
import gov.zenleza.ncct.utils.Utils;

import java.awt.Color;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.myfaces.trinidad.model.ChildPropertyTreeModel;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlet that renders the summary of a generic chemical as a PDF document.
 */
public class GenericChemicalPdfServlet extends HttpServlet implements PdfPageEvent{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared Helvetica fonts in 14, 8 and 6 pt sizes; the 8 pt ones set section titles and the
	 * identity table, the 6 pt ones the tree headings, tables and rows. Being static, they are
	 * created once and reused by every request.
	 */
	private static final Font bigBoldText = new Font(Font.HELVETICA, 14f, Font.BOLD);
	private static final Font bigText = new Font(Font.HELVETICA, 14f, Font.NORMAL);
	private static final Font medBoldText = new Font(Font.HELVETICA, 8f, Font.BOLD);
	private static final Font medText = new Font(Font.HELVETICA, 8f, Font.NORMAL);
	private static final Font smallBoldText = new Font(Font.HELVETICA, 6f, Font.BOLD);
	private static final Font smallText = new Font(Font.HELVETICA, 6f, Font.NORMAL);
	/**
	 * Bean name that readDBviaCompoundId looks up in the application context to obtain the
	 * MolfileService.
	 */
	private static final String SERVICE = "molfileService";
	/**
	 * Database names shown near the top of the full report; doGet sets both through getDbName
	 * before any content is added.
	 */
	private String actorDB;
	private String toxRefDB;
	/**
	 * Running title drawn above each page by onEndPage. It is set only when the session bean is
	 * valid, which is also the only case in which this servlet is registered as page event
	 * listener.
	 */
	private Phrase header;
	/**
	 * Placeholder drawn after "Page N of " on every page. It stays blank until onCloseDocument
	 * writes the final count into it, and that single write shows in every placed copy.
	 */
	private PdfTemplate total;
	/**
	 * Footer font, created in onOpenDocument so it exists before the first onEndPage uses it.
	 */
	private BaseFont helv;
	/**
	 * Current request, kept so getDbName can read its Host header; doGet must assign it before
	 * calling getDbName.
	 */
	private HttpServletRequest request;
	private HttpServletResponse response;
    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
     */
    protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	// The request is stored first because getDbName, called a few lines below, reads the Host
    	// header from this field rather than from a parameter.
    	this.request = request;
    	this.response = response;
    	GenericChemical genericChemical = null;
    	HttpSession session = request.getSession();
    	if (session != null){
    		genericChemical = (GenericChemical)session.getAttribute("GenericChemicalBean");
    		// The bean is kept only if it exists, reports itself initialized and has at least one
    		// info row. getHeader and createInfoTable read that first row without a null check, so
    		// this test is what lets them run.
    		genericChemical = genericChemical != null && genericChemical.isInitialized() && getGenericChemInfoRow(genericChemical) != null ? genericChemical : null;
    		// Both names are looked up on every request, even when the bean is rejected, but they
    		// appear only in the full report.
    		this.actorDB = getDbName("actorDataSource");
    		this.toxRefDB = getDbName("toxrefDataSource");
    	}
    	if (genericChemical != null){
    		// Built before the document opens because onEndPage reads it when the first page ends.
    		header = new Phrase(getHeader(genericChemical));
    	}

        // Document starts here

        Document document = new Document();
        // With a missing or rejected bean, a short two-line PDF is returned rather than an error
        // status. No page event is registered here, so this PDF has no running header or page
        // numbers.
        if (genericChemical == null){
        	try {
				
				// Content type is set before PdfWriter starts writing bytes to the response
				// stream.
				response.setContentType("application/pdf");
				
				PdfWriter.getInstance(document, response.getOutputStream());
				
				document.open();
				document.add(new Paragraph("ACToR: Aggregated Computational Toxicology Resource"));
				document.add(new Paragraph("ERROR: Generic Chemical returned null."));
				document.close();
			} catch (DocumentException e) {
				e.printStackTrace();
			}
        } else {
        	try {
				
				response.setContentType("application/pdf");
				
				PdfWriter pdfWriter = PdfWriter.getInstance(document, response.getOutputStream());
				// Registration happens before open() so that onOpenDocument runs at the start of
				// the document, before the first onEndPage needs the template and font.
				pdfWriter.setPageEvent(this);
				
				document.open();
				// Wrapping the title in an Anchor with a reference makes the text a clickable link
				// in the PDF.
				Anchor actorHome = new Anchor(new Paragraph("ACToR: Aggregated Computational Toxicology Resource",new Font(Font.HELVETICA, 8f, Font.BOLD, Color.blue)));
				actorHome.setReference("http://actor.example");

				document.add(actorHome);
				document.add(new Paragraph("ACToR Database: " + this.actorDB, smallText));
				document.add(new Paragraph("ToxRefDB Database: " + this.toxRefDB, smallText));
				
				// The calls run in page order. The later helpers add their own sub-heading only
				// when their data is non-empty, while the two medBoldText titles here are always
				// printed.
				document.add(getImageAndInfoTable(genericChemical));
				document.add(getSynonymsTable(genericChemical));
				document.add(new Paragraph("Toxicology Data", medBoldText));
				getToxicologyData(document, genericChemical);
				
				
				document.add(new Paragraph("Category Data", medBoldText));
				getCategoryData(document, genericChemical);
				
				getMsdsData(document, genericChemical);
				
				getPubMedViaMeshData(document, genericChemical);
				
				getChemicalNotes(document, genericChemical);
				
				getExternalSearches(document, genericChemical);
				
				// Closing triggers onCloseDocument, which writes the page total into the template
				// shown on every footer.
				document.close();
			} catch (DocumentException e) {
				e.printStackTrace();
			}
        }
    }

	private String getDbName(String beanName) {

		// locate name of database from the data source URL
		
		ApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		// The named bean must be a commons-dbcp BasicDataSource, or this cast throws
		// ClassCastException.
		BasicDataSource dataSource = (BasicDataSource) context.getBean(beanName);
    	
		String url = dataSource.getUrl();
		int beginIndex;
		// A missing Host header falls into the else branch.
		String host = request.getHeader("host");
		if (host != null && (host.startsWith("localhost") || host.contains("203.0.113."))){
			beginIndex = url.lastIndexOf("//") + 2;
    		return url.substring(beginIndex);
		} else {
			beginIndex = url.lastIndexOf('/') + 1;
			return url.substring(beginIndex);
		}
	}

	/**
     * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    }
    /**
     * Running-title text such as "Chemical Summary: Ethanol (64-17-5)". It needs a non-null info
     * row, which doGet checks before calling.
     */
    private String getHeader(GenericChemical genericChemical){
    	GenericChemInfoRow genericChemInfoRow = getGenericChemInfoRow(genericChemical);
    	StringBuilder b = new StringBuilder();
    	b.append("Chemical Summary: " + genericChemInfoRow.getPreferredName());
    	b.append(" (" + genericChemInfoRow.getCasrn() + ")");
    	return b.toString();
    }
    
	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onChapter(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, float, com.lowagie.text.Paragraph)
	 */
	public void onChapter(PdfWriter writer, Document document,
			float paragraphPosition, Paragraph title) {
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onChapterEnd(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, float)
	 */
	public void onChapterEnd(PdfWriter writer, Document document,
			float paragraphPosition) {
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onCloseDocument(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document)
	 */
	public void onCloseDocument(PdfWriter writer, Document document) {
		// Runs once when the document closes. At that point the writer's page number is one past
		// the last page, so subtracting 1 gives the number of pages written. The total is drawn at
		// the template's origin, and because every footer placed this same template, each page
		// then shows the total.
		total.beginText();
		total.setFontAndSize(helv, 12);
		total.setTextMatrix(0, 0);
		total.showText(String.valueOf(writer.getPageNumber() - 1));
		total.endText();
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onEndPage(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document)
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		// Draws the running header and the "Page N of" footer on each finished page. The header is
		// centred: with the default A4 page and 36 pt margins, (559 - 36) / 2 + 36 = 297.5, the
		// page's mid-point, placed 10 pt above the top margin. The footer baseline sits 20 pt
		// below the bottom margin.
		PdfContentByte cb = writer.getDirectContent();
		
		ColumnText.showTextAligned(cb,                                                       
			Element.ALIGN_CENTER, header,                                                  
			((document.right() - document.left()) / 2) + document.leftMargin(),                                                    
			document.top() + 10, 0);   
		
		// saveState and restoreState bracket the footer so its font and text settings do not carry
		// into content drawn later on the page.
		cb.saveState();

		String text = "Page " + writer.getPageNumber() + " of ";
		float textBase = document.bottom() - 20;
		// This width of the fixed text in 12 pt Helvetica is used to place the template right
		// after it.
		float textSize = helv.getWidthPoint(text, 12);

		cb.beginText();
		cb.setFontAndSize(helv, 12);
		 
		// Odd pages put the footer at the left margin; even pages align it to the right margin.
		if ((writer.getPageNumber() % 2) == 1) {

			cb.setTextMatrix(document.left(), textBase);
			cb.showText(text);
			cb.endText();

			// The template starts where the text ends, so the total reads straight after "of ".
			cb.addTemplate(total, document.left() + textSize, textBase);

		} else {

			// The width of one digit (556/1000 of 12 pt, about 6.7 pt) is reserved at the right
			// margin for the template. The text is moved left by its own width plus that amount,
			// so "Page N of " ends exactly where the total begins.
			float adjust = helv.getWidthPoint("0", 12);
			cb.setTextMatrix(document.right() - textSize - adjust, textBase);
			cb.showText(text);
			cb.endText();

			cb.addTemplate(total, document.right() - adjust, textBase);
		}

		cb.restoreState();

	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onGenericTag(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, com.lowagie.text.Rectangle,
	 *      java.lang.String)
	 */
	public void onGenericTag(PdfWriter writer, Document document,
			Rectangle rect, String text) {
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onOpenDocument(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document)
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
		// Runs before any page is drawn. It creates the 100 x 100 template that will hold the page
		// total, plus the footer font. The bounding box reaches 20 units below and left of the
		// origin, so glyph parts below the baseline at (0,0) are not clipped. A font failure is
		// wrapped in ExceptionConverter, an unchecked exception, because this interface method
		// cannot throw checked ones.
		total = writer.getDirectContent().createTemplate(100, 100);
		total.setBoundingBox(new Rectangle(-20, -20, 100, 100));
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.WINANSI, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}

	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onParagraph(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, float)
	 */
	public void onParagraph(PdfWriter writer, Document document,
			float paragraphPosition) {
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onParagraphEnd(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, float)
	 */
	public void onParagraphEnd(PdfWriter writer, Document document,
			float paragraphPosition) {
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onSection(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, float, int,
	 *      com.lowagie.text.Paragraph)
	 */
	public void onSection(PdfWriter writer, Document document,
			float paragraphPosition, int depth, Paragraph title) {
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEvent#onSectionEnd(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document, float)
	 */
	public void onSectionEnd(PdfWriter writer, Document document,
			float paragraphPosition) {
	}

	/*
	 * @see com.lowagie.text.pdf.PdfPageEvent#onStartPage(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document)
	 */
	public void onStartPage(PdfWriter writer, Document document) {
	}
	
	/**
	 * Adds the ToxRef study tree first, then one block per phenotype key in this fixed order, with
	 * each key also used as the heading text. Every key must be present in the bean's phenotype
	 * map, because processPhenotypeTree uses the lookup result without a null check.
	 */
	private void getToxicologyData(Document document, GenericChemical genericChemical) throws DocumentException{
		processToxRefDB(document, genericChemical);
		
		HashMap<String, Phenotype> phenotypeMap = genericChemical.getPhenotypeMap();
		
		processPhenotypeTree(document, phenotypeMap, "Hazard", "Hazard");
		processPhenotypeTree(document, phenotypeMap, "AcuteTox", "AcuteTox");
		processPhenotypeTree(document, phenotypeMap, "SubchronicTox", "SubchronicTox");
		processPhenotypeTree(document, phenotypeMap, "ChronicTox", "ChronicTox");
		processPhenotypeTree(document, phenotypeMap, "Carcinogenicity", "Carcinogenicity");
		processPhenotypeTree(document, phenotypeMap, "GeneTox", "GeneTox");
		processPhenotypeTree(document, phenotypeMap, "DevTox", "DevTox");
		processPhenotypeTree(document, phenotypeMap, "ReproTox", "ReproTox");
		processPhenotypeTree(document, phenotypeMap, "NeuroTox", "NeuroTox");
		processPhenotypeTree(document, phenotypeMap, "DevNeuroTox", "DevNeuroTox");
		processPhenotypeTree(document, phenotypeMap, "ImmunoTox", "ImmunoTox");
		processPhenotypeTree(document, phenotypeMap, "DermalTox", "DermalTox");
		processPhenotypeTree(document, phenotypeMap, "RespiratoryTox", "RespiratoryTox");
		processPhenotypeTree(document, phenotypeMap, "NephroTox", "NephroTox");
		processPhenotypeTree(document, phenotypeMap, "HepatoTox", "HepatoTox");
		processPhenotypeTree(document, phenotypeMap, "Endocrine", "Endocrine");
		processPhenotypeTree(document, phenotypeMap, "CardioTox", "CardioTox");
		processPhenotypeTree(document, phenotypeMap, "EcoTox", "EcoTox");
		processPhenotypeTree(document, phenotypeMap, "FoodSafe", "FoodSafe");
		processPhenotypeTree(document, phenotypeMap, "ToxOther", "ToxOther");
		processPhenotypeTree(document, phenotypeMap, "PK/Metabolism", "PK/Metabolism");
	}
    
	/**
	 * The tree model comes from the ToxRef thread's tree component, and its top-level rows must be
	 * ToxRefTreeNodeStudySpecies or the cast fails. The heading is added only when there is at
	 * least one row, and each row is then walked depth-first by processToxRefTreeNodes. The row
	 * count is also echoed to standard output.
	 */
	private void processToxRefDB(Document document, GenericChemical genericChemical) throws DocumentException{
		ChildPropertyTreeModel childPropertyTreeModel = (ChildPropertyTreeModel)genericChemical.getToxRefThread().getTree().getValue();
		int rowCount = childPropertyTreeModel.getRowCount();
		System.out.println("processToxRefDB rowCount=" + rowCount);
		if (rowCount > 0){
			document.add(new Paragraph("ToxRefDB Data", smallBoldText));
		}
		for (int i = 0;i < rowCount;i++){
			ToxRefTreeNodeStudySpecies node = (ToxRefTreeNodeStudySpecies)childPropertyTreeModel.getRowData(i);
			processToxRefTreeNodes(document, node);
		}
	}
	
	/**
	 * Renders one node according to its type name, then recurses into each child in list order.
	 * The PDF therefore shows a study's details followed by each of its treatment groups and their
	 * effects, depth-first. Nodes of any other type print nothing, but their children are still
	 * visited.
	 */
	private void processToxRefTreeNodes(Document document, ToxRefTreeNodeBase node) throws DocumentException{
		// The type is compared through toString(), so its string form must be exactly
		// STUDY_SPECIES or TREATMENT_GROUP to produce output.
		if ("STUDY_SPECIES".equals(node.getNodeType().toString())){
			ToxRefRow toxRefRow = node.getToxRefRow();
			PdfPTable table = new PdfPTable(2);

			// Column weights 1 and 3 give the label column a quarter of the table width and the
			// value column three quarters.
			float[] widths = {1f, 3f};
			table.setWidths(widths);
			table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			
			table.addCell(new Paragraph(toxRefRow.getStudyGroupNameLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyGroupName(), smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyTestAnimalSpeciesShortLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyTestAnimalSpeciesShort(), smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyReviewYearLabel(), smallText));
			// Concatenating "" turns the value into text; a null object becomes the four
			// characters "null".
			table.addCell(new Paragraph(toxRefRow.getStudyReviewYear() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyMridNoLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyMridNo() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyDeficiencesLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDeficiences() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyRtdFilenameLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyRtdFilename() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyRtdDataUsabilityCodeDescLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyRtdDataUsabilityCodeDesc() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyOpptsGuidelineNoLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyOpptsGuidelineNo() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyOpptsGuidelineNameLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyOpptsGuidelineName() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyTestAnimalStrainLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyTestAnimalStrain() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyDoseAdministrationMethodLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseAdministrationMethod() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyDoseAdministrationRouteLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseAdministrationRoute() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationStartLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationStart() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationStartUnitLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationStartUnit() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationAbsoluteLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationAbsolute() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationUnitLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationUnit() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyTestMaterialLotNoLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyTestMaterialLotNo() + "", smallText));
			
			table.addCell(new Paragraph(toxRefRow.getStudyTestMaterialPurityLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyTestMaterialPurity() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationRelativeLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyDoseDurationRelative() + "", smallText));

			table.addCell(new Paragraph(toxRefRow.getStudyStudyGeneralDoseSupplementalInfoLabel(), smallText));
			table.addCell(new Paragraph(toxRefRow.getStudyStudyGeneralDoseSupplementalInfo() + "", smallText));
			
			document.add(table);
			
			System.out.println("toxRefRow.getStudyGroupNameLabel()=" + toxRefRow.getStudyGroupNameLabel());
		} else if ("TREATMENT_GROUP".equals(node.getNodeType().toString())){
			ToxRefRow toxRefRow = node.getToxRefRow();
			// Treatment-group tables are 80% wide and right-aligned, which indents them under
			// their study table.
			PdfPTable table = new PdfPTable(2);
			table.setWidthPercentage(80);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			float[] widths = {1f, 3f};
			table.setWidths(widths);
			table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			
			table.addCell(new Paragraph("Generation:", smallText));
			table.addCell(new Paragraph(toxRefRow.getTgResultAnimalGroupCategory() + "", smallText));
			
			table.addCell(new Paragraph("Dosing Period:", smallText));
			table.addCell(new Paragraph(toxRefRow.getTgResultAnimalGroupDosePeriodType() + "", smallText));
			
			table.addCell(new Paragraph("Gender:", smallText));
			table.addCell(new Paragraph(toxRefRow.getTgTestAnimalSexCategoryShortName() + "", smallText));
			
			table.addCell(new Paragraph("Dose Level:", smallText));
			table.addCell(new Paragraph(toxRefRow.getTgDoseLevel() + "", smallText));
			
			table.addCell(new Paragraph("Dose:", smallText));
			// Dose and duration join the value and the unit with a space; a null unit prints as
			// "null".
			table.addCell(new Paragraph(toxRefRow.getTgResultAnimalGroupDose() + " " + toxRefRow.getTgResultAnimalGroupDoseUnit(), smallText));
			
			table.addCell(new Paragraph("Dosing Duration:", smallText));
			table.addCell(new Paragraph(toxRefRow.getTgResultAnimalGroupDuration() + " " + toxRefRow.getTgResultAnimalGroupDurationUnit(), smallText));
			
			table.addCell(new Paragraph("No. of Animals:", smallText));
			table.addCell(new Paragraph(toxRefRow.getTgResultAnimalGroupNo() + "", smallText));
			
			document.add(table);
			
			// The cast depends on the TREATMENT_GROUP type check above. The effect list is read
			// from the node itself, not from its row.
			List<ToxRefRow> effectTable = ((ToxRefTreeNodeTreamentGroup)node).getEffectTable();
			PdfPTable table1 = new PdfPTable(8);
			table1.setWidthPercentage(80);
			table1.setHorizontalAlignment(Element.ALIGN_RIGHT);
			// The 15 pt gap after the effect table separates one treatment group from the next
			// block.
			table1.setSpacingAfter(15);

			table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);

			table1.addCell(new Paragraph("Effect Type", smallBoldText));
			table1.addCell(new Paragraph("Effect Target", smallBoldText));
			table1.addCell(new Paragraph("Effect Description", smallBoldText));
			table1.addCell(new Paragraph("Direction", smallBoldText));
			table1.addCell(new Paragraph("Target Site", smallBoldText));
			table1.addCell(new Paragraph("Effect Description", smallBoldText));
			table1.addCell(new Paragraph("LOAEL", smallBoldText));
			table1.addCell(new Paragraph("Endpoint Category", smallBoldText));
			
			for(ToxRefRow r: effectTable){
				table1.addCell(new Paragraph(r.getEffectStudyResultType(), smallText));
				table1.addCell(new Paragraph(r.getEffectStudyResultTarget(), smallText));
				table1.addCell(new Paragraph(r.getEffectStudyResultDesc(), smallText));
				table1.addCell(new Paragraph(r.getEffectResultDirection(), smallText));
				table1.addCell(new Paragraph(r.getEffectTargetSiteName1(), smallText));
				table1.addCell(new Paragraph(r.getEffectDescriptionMisc(), smallText));
				// The boolean prints as "true" or "false".
				table1.addCell(new Paragraph(r.isEffectResultEndpointBoolean() + "", smallText));
				table1.addCell(new Paragraph(r.getEffectStudyEndpointCategory(), smallText));
			}
			
			// With no effects, a message plus seven empty cells fills one whole row of eight.
			// PdfPTable does not render a partly filled last row, so fewer cells would drop the
			// message.
			if (effectTable.isEmpty()){
				table1.addCell(new Paragraph("No Effect Data Found", smallText));
				table1.addCell(new Paragraph("", smallText));
				table1.addCell(new Paragraph("", smallText));
				table1.addCell(new Paragraph("", smallText));
				table1.addCell(new Paragraph("", smallText));
				table1.addCell(new Paragraph("", smallText));
				table1.addCell(new Paragraph("", smallText));
				table1.addCell(new Paragraph("", smallText));
			}
			
			document.add(table1);
		}	
		
		// Children are visited for every node type, after this node's own output.
		List<ToxRefTreeNodeBase> children = node.getChildren();
		for (ToxRefTreeNodeBase child : children){
			processToxRefTreeNodes(document, child);
		}
	}
	
	/**
	 * Looks up the phenotype by key p and prints localName as its heading only when its tree has
	 * rows. A key absent from the map gives null, and the next line then throws. Every call shown
	 * passes the same string for both names.
	 */
	private void processPhenotypeTree(Document document, HashMap<String, Phenotype> phenotypeMap, String p, String localName) throws DocumentException{
		Phenotype phenotype = phenotypeMap.get(p);
		ChildPropertyTreeModel ctreeModel = (ChildPropertyTreeModel)phenotype.getTree().getValue();
		int rowCount = ctreeModel.getRowCount();
		if (rowCount > 0){
			document.add(new Paragraph(localName, smallBoldText));
		}
		for (int i = 0;i < rowCount;i++){
			PhenotypeTreeNode node = (PhenotypeTreeNode)ctreeModel.getRowData(i);
			processPhenotypeTreeNode(document, node);
		}
	}

	/**
	 * Output depends on tree depth. Depth 0 prints the assay name, depth 1 a fixed "Result group:"
	 * line, and depth 2 a component/value table. Deeper nodes print nothing of their own, and
	 * children are always visited afterwards.
	 */
	private void processPhenotypeTreeNode(Document document, PhenotypeTreeNode node) throws DocumentException{
		int depth = node.getDepth();
		if (depth == 0){
			GenericChemPhenotypeRow row = node.getRow();
			String assayName = row.getAssayName();
			document.add(new Paragraph(assayName, smallText));
		} else if (depth == 1){
			GenericChemPhenotypeRow row = node.getRow();
			String label = "Result group:";
			document.add(new Paragraph(label, smallText));
		} else if (depth == 2){
			List<GenericChemPhenotypeRow> table2 = node.getTable();
			// A two-column table whose first row is the bold header. Each entry then adds exactly
			// one name cell and one value cell, which keeps every row complete.
			PdfPTable pdfPTable = new PdfPTable(2);
			pdfPTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			PdfPCell pdfPCell = new PdfPCell(new Paragraph("Component Name", smallBoldText));
			pdfPTable.addCell(pdfPCell);
			pdfPCell = new PdfPCell(new Paragraph("Value", smallBoldText));
			pdfPTable.addCell(pdfPCell);
			
			for (GenericChemPhenotypeRow gcr : table2){
				String assayComponentName = gcr.getAssayComponentName();
				pdfPTable.addCell(new Paragraph(assayComponentName, smallText));
				String valueType = gcr.getValueType();
				String valueString = gcr.getValueString();
				double valueNumerical = gcr.getValueNumerical();
				// The value cell is chosen by valueType. Text and categorical values show the
				// string, and URL values become an "External Link" anchor to that string. FLOAT
				// and INTEGER both print the double with its units, so an integer 5 in mg prints
				// as "5.0 mg".
				if ("TEXT".equals(valueType) || "CATEGORICAL".equals(valueType)){
					pdfPTable.addCell(new Paragraph(valueString, smallText));
				} else if ("URL".equals(valueType)){
					Anchor urlAnchor = new Anchor(new Paragraph("External Link",new Font(Font.HELVETICA, 6f, Font.ITALIC, Color.blue)));
					urlAnchor.setReference(valueString);
					pdfPTable.addCell(urlAnchor);
				} else if ("FLOAT".equals(valueType)){
					pdfPTable.addCell(new Paragraph(valueNumerical + " " + gcr.getUnits(), smallText));
				} else if ("INTEGER".equals(valueType)){
					pdfPTable.addCell(new Paragraph(valueNumerical + " " + gcr.getUnits(), smallText));
				} else {
					// Any other type shows its type name; addCell(String) uses the table's default
					// font rather than smallText.
					pdfPTable.addCell("Unknown valueType= " + valueType);
				}
			}
			document.add(pdfPTable);
		}
		List<PhenotypeTreeNode> children = node.getChildren();
		for (PhenotypeTreeNode child : children){
			processPhenotypeTreeNode(document, child);
		}
	}
    
	/**
	 * Adds one block per category key in this fixed order, with each key doubling as its heading.
	 * As with phenotypes, every key must exist in the category map.
	 */
	private void getCategoryData(Document document, GenericChemical genericChemical) throws DocumentException{
		HashMap<String, Category> categoryMap = genericChemical.getCategoryMap();
		
		processCategoryTree(document, categoryMap, "PhysicoChemical", "PhysicoChemical");
		processCategoryTree(document, categoryMap, "Biochemical", "Biochemical");
		processCategoryTree(document, categoryMap, "Chemical Summary URL", "Chemical Summary URL");
		processCategoryTree(document, categoryMap, "Category", "Category");
		processCategoryTree(document, categoryMap, "Chemical Use Level", "Chemical Use Level");
		processCategoryTree(document, categoryMap, "Description", "Description");
		processCategoryTree(document, categoryMap, "MOA", "MOA");
		processCategoryTree(document, categoryMap, "Regulation", "Regulation");
		processCategoryTree(document, categoryMap, "Exposure", "Exposure");
	}
	
	/**
	 * Follows the same pattern as processPhenotypeTree, but over the category map: a heading only
	 * when the tree has rows, then each top-level node walked recursively.
	 */
	private void processCategoryTree(Document document, HashMap<String, Category> categoryMap, String c, String localName) throws DocumentException{
		Category category = categoryMap.get(c);
		ChildPropertyTreeModel ctreeModel = (ChildPropertyTreeModel)category.getTree().getValue();
		int rowCount = ctreeModel.getRowCount();
		if (rowCount > 0){
			document.add(new Paragraph(localName, smallBoldText));
		}
		for (int i = 0;i < rowCount;i++){
			CategoryTreeNode node = (CategoryTreeNode)ctreeModel.getRowData(i);
			processCategoryTreeNode(document, node);
		}
	}

	/**
	 * Mirrors processPhenotypeTreeNode for category rows: depth selects the assay name, the fixed
	 * label or the component table, and children are always recursed into.
	 */
	private void processCategoryTreeNode(Document document, CategoryTreeNode node) throws DocumentException{
		int depth = node.getDepth();
		if (depth == 0){
			GenericChemCategoryRow row = node.getRow();
			String assayName = row.getAssayName();
			document.add(new Paragraph(assayName, smallText));
		} else if (depth == 1){
			GenericChemCategoryRow row = node.getRow();
			String label = "Result group:";
			document.add(new Paragraph(label, smallText));
		} else if (depth == 2){
			List<GenericChemCategoryRow> table = node.getTable();
			PdfPTable pdfPTable = new PdfPTable(2);
			pdfPTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			PdfPCell pdfPCell = new PdfPCell(new Paragraph("Component Name", smallBoldText));
			pdfPTable.addCell(pdfPCell);
			pdfPCell = new PdfPCell(new Paragraph("Value", smallBoldText));
			pdfPTable.addCell(pdfPCell);
			
			for (GenericChemCategoryRow gcr : table){
				String assayComponentName = gcr.getAssayComponentName();
				pdfPTable.addCell(new Paragraph(assayComponentName, smallText));
				String valueType = gcr.getValueType();
				String valueString = gcr.getValueString();
				double valueNumerical = gcr.getValueNumerical();
				// Follows the same valueType rules as the phenotype table: numeric types print the
				// double with units, URLs become links, and unknown types fall to a default-font
				// cell.
				if ("TEXT".equals(valueType) || "CATEGORICAL".equals(valueType)){
					pdfPTable.addCell(new Paragraph(valueString, smallText));
				} else if ("URL".equals(valueType)){
					Anchor urlAnchor = new Anchor(new Paragraph("External Link",new Font(Font.HELVETICA, 6f, Font.ITALIC, Color.blue)));
					urlAnchor.setReference(valueString);
					pdfPTable.addCell(urlAnchor);
				} else if ("FLOAT".equals(valueType)){
					pdfPTable.addCell(new Paragraph(valueNumerical + " " + gcr.getUnits(), smallText));
				} else if ("INTEGER".equals(valueType)){
					pdfPTable.addCell(new Paragraph(valueNumerical + " " + gcr.getUnits(), smallText));
				} else {
					pdfPTable.addCell("Unknown valueType= " + valueType);
				}
			}
			document.add(pdfPTable);
		}
		List<CategoryTreeNode> children = node.getChildren();
		for (CategoryTreeNode child : children){
			processCategoryTreeNode(document, child);
		}
	}

	/**
	 * Builds one linked literature search per MeSH name. The heading depends on the list being
	 * non-empty, but the one-column table is added either way.
	 */
	private void getPubMedViaMeshData(Document document, GenericChemical genericChemical) throws DocumentException{
		GenericChemicalMesh genericChemicalMesh = genericChemical.getGenericChemicalMesh();
		List<GenericChemicalMeshRow> genericChemicalMeshTable = genericChemicalMesh.getTable();
		if (!genericChemicalMeshTable.isEmpty()){
			document.add(new Paragraph("PubMed via Mesh", smallBoldText));
		}
		PdfPTable table = new PdfPTable(1);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		Anchor anchor = null;
		String data = null;
		String url = null;
		for (GenericChemicalMeshRow genericChemicalMeshRow : genericChemicalMeshTable){
			data = genericChemicalMeshRow.getMeshName();
			anchor = new Anchor(new Paragraph(data, new Font(Font.HELVETICA, 8f, Font.BOLD, Color.blue)));
			// The name is placed inside double quotes in the search term. encodeUrl then turns the
			// quotes and spaces into %22 and %20, so sodium chloride becomes
			// term=%22sodium%20chloride%22.
			url = "http://www.ncbi.nlm.nih.gov/sites/entrez?term=\"" + data +"\"&cmd=search&db=pubmed";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
		}
		document.add(table);
	}

	/**
	 * Builds one link per safety-card id by placing the id between a fixed prefix and ".html", and
	 * uses the id as the link text. As with the MeSH list, the table is added even when it is
	 * empty.
	 */
	private void getMsdsData(Document document, GenericChemical genericChemical) throws DocumentException{
		GenericChemicalMsds genericChemicalMsds = genericChemical.getGenericChemicalMsds();
		List<GenericChemMsdsRow> genericChemMsdsRowTable = genericChemicalMsds.getTable();
		if (!genericChemMsdsRowTable.isEmpty()){
			document.add(new Paragraph("International Safety Card", smallBoldText));
		}
		PdfPTable table = new PdfPTable(1);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		for (GenericChemMsdsRow genericChemMsdsRow: genericChemMsdsRowTable){
			String msdsId = genericChemMsdsRow.getMsdsId();
			String url = "http://www.cdc.gov/niosh/ipcsneng/neng" + msdsId + ".html";
			url = encodeUrl(url);
			Anchor anchor = new Anchor(new Paragraph(msdsId, new Font(Font.HELVETICA, 8f, Font.BOLD, Color.blue)));
			anchor.setReference(url);
			table.addCell(anchor);
		}
		document.add(table);
	}
	
	/**
	 * A two-column notes table whose header row is always present. The "Notes" heading appears
	 * only when there is at least one note.
	 */
	private void getChemicalNotes(Document document, GenericChemical genericChemical) throws DocumentException{
		GenericChemicalNotes genericChemicalNotes = genericChemical.getGenericChemicalNotes();
		List<GenericChemicalNoteRow> genericChemicalNotesTable = genericChemicalNotes.getTable();
		if (!genericChemicalNotesTable.isEmpty()){
			document.add(new Paragraph("Notes", smallBoldText));
		}
		PdfPTable table = new PdfPTable(2);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

		table.addCell(new Paragraph("Data Collection", smallBoldText));
		table.addCell(new Paragraph("Note", smallBoldText));
		
		for (GenericChemicalNoteRow genericChemicalNoteRow : genericChemicalNotesTable){
			
			table.addCell(new Paragraph(genericChemicalNoteRow.getDataCollectionName(), smallText));
			table.addCell(new Paragraph(genericChemicalNoteRow.getNote(), smallText));
		}
		document.add(table);
	}
	
	/**
	 * For each link row, adds the same 16 search links, built from that row's CASRN, preferred
	 * name or super-list id, so several rows repeat the whole set. Every URL goes through
	 * encodeUrl, so spaces in the name or in the fixed query text become %20.
	 */
	private void getExternalSearches(Document document, GenericChemical genericChemical) throws DocumentException{
		GenericChemicalExternalSearches genericChemicalExternalSearches = genericChemical.getGenericChemicalExternalSearches();
		List<GenericChemicalLinkRow> genericChemicalLinkTable = genericChemicalExternalSearches.getTable();
		if (!genericChemicalLinkTable.isEmpty()){
			document.add(new Paragraph("External Searches by Name or CAS", smallBoldText));
		}
		PdfPTable table = new PdfPTable(1);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		
		for (GenericChemicalLinkRow genericChemicalLinkRow : genericChemicalLinkTable){
			// The font is created per row and shared by all anchors of that row.
			final Font urlFont = new Font(Font.HELVETICA, 8f, Font.BOLD, Color.blue);
			Anchor anchor = null;
			String url = null;
			String superListId = genericChemicalLinkRow.getSuperListId();
			String casrn = genericChemicalLinkRow.getCasrn();
			String preferredName = genericChemicalLinkRow.getPreferredName();
			// TOXNET CCRIS
			anchor = new Anchor(new Paragraph("TOXNET CCRIS", urlFont));
			url = "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+ccris:@term+@rn+" + casrn;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET DART
			anchor = new Anchor(new Paragraph("TOXNET DART ETIC", urlFont));
			url = "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+toxline:@and+@term+@rn+"+casrn+"+@term+@org+DART";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET EMIC
			anchor = new Anchor(new Paragraph("TOXNET EMIC", urlFont));
			url = "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+toxline:@and+@term+@rn+"+casrn+"+@term+@org+EMIC";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET GENETOX
			anchor = new Anchor(new Paragraph("TOXNET GENETOX", urlFont));
			url = "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+genetox:@term+@rn+@rel+" + casrn;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET HazMap
			anchor = new Anchor(new Paragraph("TOXNET HazMap", urlFont));
			url = "http://hazmap.nlm.nih.gov/cgi-bin/hazmap_search?queryx=" + casrn + "&tbl=TblAgents";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET Houshold Products
			anchor = new Anchor(new Paragraph("TOXNET Houshold Products", urlFont));
			url = "http://hpd.nlm.nih.gov/cgi-bin/household/search?queryx=" + casrn + "&tbl=TblChemicals&prodcat=all";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET HSDB
			anchor = new Anchor(new Paragraph("TOXNET HSDB", urlFont));
			url = "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+hsdb:@term+@rn+@rel+" + casrn;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET MESH Headings
			anchor = new Anchor(new Paragraph("TOXNET MESH Headings", urlFont));
			url = "http://www.nlm.nih.gov/cgi/mesh/2007/MB_cgi?term=" + casrn + "&rn=1";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET TOXLINE
			anchor = new Anchor(new Paragraph("TOXNET TOXLINE", urlFont));
			// This query combines the CASRN with the preferred name, so a name that contains
			// spaces relies on encodeUrl.
			url = "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+toxline:@term+@rn+" + casrn + "+@OR+@all+" + preferredName;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// TOXNET TOXMAP
			anchor = new Anchor(new Paragraph("TOXNET TOXMAP", urlFont));
			url = "http://toxmap.nlm.nih.gov/toxmap/main/mapIt.do?registryNumber=" + casrn;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// ChemIDPlus Advanced
			anchor = new Anchor(new Paragraph("ChemIDPlus Advanced", urlFont));
			url = "http://chem.sis.nlm.nih.gov/chemidplus/ProxyServlet?objectHandle=DBMaint&actionHandle=default&nextPage=jsp/chemidlite/ResultScreen.jsp&TXTSUPERLISTID=" + superListId;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// PubMed Cancer
			anchor = new Anchor(new Paragraph("PubMed Cancer", urlFont));
			// The literal spaces in this query become %20 through encodeUrl, while the parentheses
			// stay as typed.
			url = "http://www.ncbi.nlm.nih.gov/sites/entrez?cmd=search&db=PubMed&term=cancer AND (" + casrn + " OR " + preferredName + ")";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// PubMed Toxicology
			anchor = new Anchor(new Paragraph("PubMed Toxicology", urlFont));
			url = "http://www.ncbi.nlm.nih.gov/sites/entrez?cmd=search&db=PubMed&term=toxicity AND (" + casrn + " OR " + preferredName + ")";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// NIST Webbook
			anchor = new Anchor(new Paragraph("NIST Chemistry Webbook", urlFont));
			url = "http://webbook.nist.gov/cgi/cbook.cgi?ID=" + casrn + "&Units=SI&cMS=on";
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// NTP Study Search

			anchor = new Anchor(new Paragraph("NTP Study Search", urlFont));
			url = "http://ntp-apps.niehs.nih.gov/ntp_tox/index.cfm?fuseaction=ntpsearch.searchresults&searchterm=" + casrn;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
			// EPA Substance Registry System (EPA SRS)			
			anchor = new Anchor(new Paragraph("EPA Substance Registry System (EPA SRS)", urlFont));
			url = "http://iaspub.zenleza.gov/sor_internet/registry/substreg/searchandretrieve/advancedsearch/externalSearch.do?p_type=CASNO&p_value=" + casrn;
			url = encodeUrl(url);
			anchor.setReference(url);
			table.addCell(anchor);
		}
		document.add(table);
	}

	/**
	 * Percent-encodes only spaces (%20) and double quotes (%22). Every other character, including
	 * '&', '+', '(' and non-ASCII letters, is copied unchanged; for example a b"c becomes
	 * a%20b%22c.
	 */
	private String encodeUrl(String url) {
		final char[] chs = url.toCharArray();
		StringBuilder b = new StringBuilder();
		for (char c : chs){
			if (c == ' '){
				b.append("%20");
			} else if (c == '\"'){
				b.append("%22");
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

	
	/**
	 * Two-column layout with the structure image on the left and the identity table nested on the
	 * right. The image cell has no border and a fixed height of 15 pt. createImage returns null
	 * when no structure could be read or rendered.
	 */
	private PdfPTable getImageAndInfoTable(GenericChemical genericChemical){
		PdfPTable table = new PdfPTable(2);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
		Image image = createImage(genericChemical);
		PdfPTable infoTable = createInfoTable(genericChemical);
		
		PdfPCell pdfPCell = new PdfPCell();
		pdfPCell.setBorder(Rectangle.NO_BORDER);
		pdfPCell.setFixedHeight(15);
		pdfPCell.setImage(image);
		table.addCell(pdfPCell);
		table.addCell(infoTable);
		return table;
	}
	
	/**
	 * Returns the same text as getHeader but without the CASRN, so it also needs a non-null info
	 * row.
	 */
	private String getPageTitle(GenericChemical genericChemical){
		GenericChemInfoRow genericChemInfoRow = getGenericChemInfoRow(genericChemical);
		return "Chemical Summary: " + genericChemInfoRow.getPreferredName();
	}

	/**
	 * Returns the first info row, or null when the info table is empty. doGet uses a null result
	 * to reject the bean, and the other callers rely on that check.
	 */
	private GenericChemInfoRow getGenericChemInfoRow(GenericChemical genericChemical){
		GenericChemicalInfo genericChemicalInfo = null;
		genericChemicalInfo = (GenericChemicalInfo)genericChemical.getGenericChemicalInfo();

		List<GenericChemInfoRow> infoRows = genericChemicalInfo.getTable();
		GenericChemInfoRow infoRow = null;
		if (infoRows.size() != 0){
			infoRow = infoRows.get(0);
		}
		return infoRow;
	}
	
	/**
	 * Builds label/value pairs for the chemical's identifiers, one row each, with numbers turned
	 * into text by appending "". It is reached only after doGet has confirmed that an info row
	 * exists, since the row is used without a null check.
	 */
	private PdfPTable createInfoTable(GenericChemical genericChemical){
		PdfPTable table = new PdfPTable(2);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.setWidthPercentage(50);
		table.setHorizontalAlignment(Element.ALIGN_RIGHT);
		
		GenericChemInfoRow genericChemInfoRow = getGenericChemInfoRow(genericChemical);
		long gcid = genericChemInfoRow.getGcid();
		String meshDesc = genericChemInfoRow.getMeshDesc();
		String casrn = genericChemInfoRow.getCasrn();
		String formula = genericChemInfoRow.getFormula(); 
		double mw = genericChemInfoRow.getMw();
		String smiles = genericChemInfoRow.getSmiles();

		table.addCell(new Paragraph("GCID", medText));
		table.addCell(new Paragraph(gcid+ "", medText));
		
		table.addCell(new Paragraph("MESH DESCRIPTION", medText));
		table.addCell(new Paragraph(meshDesc, medText));

		table.addCell(new Paragraph("CASRN", medText));
		table.addCell(new Paragraph(casrn, medText));

		table.addCell(new Paragraph("FORMULA", medText));
		table.addCell(new Paragraph(formula, medText));

		table.addCell(new Paragraph("MW", medText));
		table.addCell(new Paragraph(mw+"", medText));

		table.addCell(new Paragraph("SMILES", medText));
		table.addCell(new Paragraph(smiles, medText));
		
		
		return table;
	}
	
	/**
	 * A gray header cell followed by one cell per synonym in list order; the header is present
	 * even when the list is empty. Gray fill 0.7 lies on a scale from 0 (black) to 1 (white),
	 * which gives a light gray.
	 */
	private PdfPTable getSynonymsTable(GenericChemical genericChemical){
		PdfPTable table = new PdfPTable(1);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		PdfPCell pdfPCell = new PdfPCell(new Paragraph("Synonyms", medText));
		pdfPCell.setColspan(1);
		pdfPCell.setGrayFill(0.7f);
		table.addCell(pdfPCell);
		List<GenericChemSynonymsRow> rows = genericChemical.getGenericChemicalSysnonyms().getTable();
		for (GenericChemSynonymsRow row : rows){
			String name = row.getName();
			table.addCell(new Paragraph(name, smallText));
		}
		return table;
	}
	
	/**
	 * Renders the chemical's structure as a PNG. The compound id comes from the first info row, or
	 * stays -1 when there is none. The molecule is read through readDBviaCompoundId; one whose
	 * getDim() is 0 is first passed to clean with dimension 2, and the result is exported at 500 x
	 * 500 pixels. Any read or image failure is printed, and the method returns null.
	 */
	private Image createImage(GenericChemical genericChemical) {
		
		assert genericChemical != null;
		Image image = null;
		
		GenericChemicalInfo genericChemicalInfo = null;
		
		long compoundId = -1;
		
		genericChemicalInfo = (GenericChemicalInfo)genericChemical.getGenericChemicalInfo();

		List<GenericChemInfoRow> infoRows = genericChemicalInfo.getTable();
		GenericChemInfoRow infoRow = null;
		if (infoRows.size() != 0){
			infoRow = infoRows.get(0);
			compoundId = infoRow.getCompoundId();
		}
		
		// This check runs only when the JVM has assertions enabled.
		assert (compoundId == -1 || compoundId > 0);
		
		Molecule mol = null;
		
		try {
			mol = readDBviaCompoundId(compoundId);
		} catch (MolFormatException e) {
			e.printStackTrace();
		}
		
		if (mol != null && mol.getDim() == 0) {
			mol.clean(2, "O1");
		}
				
		byte[] b = null;

		if (mol != null) {
			// The format string asks for PNG output 500 pixels wide and 500 pixels high.
			b = mol.toBinFormat("png:w500,h500");
			try {
				image = Image.getInstance(b);
			} catch (BadElementException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
    }
	
	/**
	 * Fetches the MolfileService bean named by SERVICE and imports the first molfile row found for
	 * the id. With no rows it returns null; a malformed molfile raises MolFormatException, which
	 * createImage catches.
	 */
	private Molecule readDBviaCompoundId(long compoundId) throws MolFormatException{
		ApplicationContext context = Utils
        .getApplicationContext(getServletContext());
    	MolfileService molfileService = null;
    	
    	molfileService = (MolfileService)context.getBean(SERVICE);
    	List<MolfileRow> rows = molfileService.getMolfileTableViaCompoundId(compoundId);

    	if (rows.size() > 0){
    		final MolfileRow molfileRow = rows.get(0);
    		return MolImporter.importMol(molfileRow.getMolfile());
    	}
    	return null;
	}
}
