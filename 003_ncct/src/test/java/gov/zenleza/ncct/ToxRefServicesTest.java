/*
 * Checks the service and JDBC beans directly against the seeded databases, inside the root Spring
 * context that SeededContext starts once for the class. Beans are fetched by name, and each
 * assertion compares one property per row through values(), or a fixed-order list built by flags
 * or counts.
 */
package gov.zenleza.ncct;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.zenleza.ncct.toxref.backing.Metadata;
import gov.zenleza.ncct.toxref.backing.SearchCriteriaApp;
import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;
import gov.zenleza.ncct.toxref.domain.ChemicalCollectionRow;
import gov.zenleza.ncct.toxref.domain.EffectType;
import gov.zenleza.ncct.toxref.domain.StudyType;
import gov.zenleza.ncct.toxref.domain.TreeRow4;
import gov.zenleza.ncct.toxref.jdbc.BasicInfoJdbc;
import gov.zenleza.ncct.toxref.service.BasicInfoService;
import gov.zenleza.ncct.toxref.service.SearchCriteriaService;
import gov.zenleza.ncct.toxref.utils.TypeOfMatch;
import gov.zenleza.ncct.utils.Utils;

import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class ToxRefServicesTest extends SeededContext {

	@Test
	public void nameSearchExactMatchesAWholeNameOrSynonymAnyMatchesAPart() {
		SearchCriteriaService srv = bean("searchCriteriaService");
		// ANY matches part of a name, so "phenol" finds Bisphenol A; EXACT needs a whole name or
		// synonym, such as the synonym "formalin".
		assertEquals(asList("80-05-7"), values(srv.getChemicalCollectionList(TypeOfMatch.ANY, "phenol"), "casrn"));
		assertTrue(srv.getChemicalCollectionList(TypeOfMatch.EXACT, "phenol").isEmpty());
		assertEquals(asList("50-00-0"), values(srv.getChemicalCollectionList(TypeOfMatch.EXACT, "formalin"), "casrn"));
	}

	@Test
	public void casListSearchFindsUnformattedNumbersAndFlagsStudyTypes() {
		SearchCriteriaService srv = bean("searchCriteriaService");
		// The undashed 7732185 is matched to 7732-18-5; the rows come back in the order asserted,
		// not the order typed.
		List<ChemicalCollectionRow> rows = srv.getChemicalCollectionList(Utils.getCASRNarray("7732185\n80-05-7"));
		assertEquals(asList("7732-18-5", "80-05-7"), values(rows, "casrn"));
		// The flag order is the one flags() builds: chronic rat, chronic mouse, reproductive rat,
		// developmental rat, developmental rabbit, subchronic rodent.
		assertEquals(asList(false, false, false, false, false, true), flags(rows.get(0)));
		assertEquals(asList(true, true, true, false, true, true), flags(rows.get(1)));
	}

	private static List<Boolean> flags(ChemicalCollectionRow r) {
		return asList(r.isChronicRat(), r.isChronicMouse(), r.isReproductiveRat(), r.isDevelopmentalRat(),
				r.isDevelopmentalRabbit(), r.isSubchronicRodent());
	}

	@Test
	public void criteriaTreeLoadedAtStartHoldsTheSeededChains() {
		List<StudyType> tree = ((SearchCriteriaApp) bean("searchCriteriaApp")).getStudyTypeListFromDB(context);
		assertEquals(asList("CHR", "MGR", "DEV", "SUB"), values(tree, "name"));
		assertEquals(asList("rat", "mouse"), values(tree.get(0).getSpeciesList(), "name"));
		// The first effect type of rat, the first species under CHR.
		EffectType systemic = tree.get(0).getSpeciesList().get(0).getEffectTypeList().get(0);
		assertEquals(asList("Liver", "Body Weight"), values(systemic.getEffectTargetList(), "name"));
		assertEquals(asList("Weight", "Hypertrophy"), values(systemic.getEffectTargetList().get(0).getEffectDescriptionList(), "name"));
		assertEquals(asList("Systemic", "Reproductive"), values(tree.get(1).getSpeciesList().get(0).getEffectTypeList(), "name"));
		assertEquals(asList("rat", "mouse", "rabbit"), values(tree.get(2).getSpeciesList(), "name"));
	}

	@Test
	public void treeDataKeepsAnEffectRecordedWithOneTargetSite() {
		List<TreeRow4> rows = ((SearchCriteriaService) bean("searchCriteriaService")).getTreeData4("50-00-0");
		assertTrue(values(rows, "effectDescriptionMisc").contains("liver weight, females"));
	}

	@Test
	public void metadataLoadedAtStartHoldsEveryKeyThePagesCopy() {
		Metadata metadata = bean("metadata");
		for (String key : "DC.title DC.description DC.subject DC.type DC.date.modified DC.date.created DC.date.reviewed DC.language DC.creator keywords".split(" ")) {
			assertTrue(key, metadata.getValue(key).length() > 0);
		}
		assertEquals("EN", metadata.getValue("DC.language"));
	}

	@Test
	public void dataSetsCarryTheirDownloadsAndPublications() {
		List<BasicInfoDataSetRow> sets = ((BasicInfoService) bean("basicInfoService")).getBasicInfoDataSetList();
		// The first data set has two downloads and the second has one, and only the second has a
		// publication row.
		assertEquals(asList(2, 1), asList(sets.get(0).getBasicInfoDataSetDownload().size(), sets.get(1).getBasicInfoDataSetDownload().size()));
		assertEquals(1, sets.get(1).getBasicInfoDataSetDownloadPublicationRow().size());
	}

	@Test
	public void statisticsCountChemicalsAndStudiesPerStudyTypeAndSpecies() {
		// Three chemicals and ten studies, then one count per study type and species in the order
		// counts() lists them.
		assertEquals(asList(3, 10, 2, 1, 1, 1, 1, 3), counts(((BasicInfoService) bean("basicInfoService")).getBasicInfoStatistics().get(0)));
	}

	@Test
	public void statisticsCountAGroupThatEveryStudyBelongsTo() {
		// On this one connection a temporary table leaves only the rabbit study visible.
		SingleConnectionDataSource connection = toxrefConnection(
				"create temporary table tbl_study_general_info as select * from tbl_study_general_info where rtd_id = 104");
		try {
			BasicInfoJdbc dao = new BasicInfoJdbc();
			// The DAO is bound to this one connection by hand so that its queries see the
			// temporary table; the pooled bean would not.
			dao.setDataSource(connection);
			// With only the rabbit study left, the counts are one chemical and one study, and only
			// the developmental-rabbit count is 1.
			assertEquals(asList(1, 1, 0, 0, 0, 0, 1, 0), counts(dao.getBasicInfoStatistics().get(0)));
		} finally {
			// Closing the connection ends its session, which also drops the temporary table.
			connection.destroy();
		}
	}

	private static List<Integer> counts(BasicInfoStatisticsRow s) {
		return asList(s.getChemicalCount(), s.getStudyCount(), s.getChronicCancerRat(), s.getChronicCancerMouse(),
				s.getMultigenerationReproductiveRat(), s.getPrenatalDevelopmentalRat(), s.getPrenatalDevelopmentalRabbit(),
				s.getSubchronicRodent());
	}
}
