/*
 * Checks the generic chemical services against seeded data, fetching beans by name from
 * SeededContext; each test compares one query's output with the seed, using chemical ids 101 and
 * 103 and casrns such as 80-05-7. One test builds its own DAO on a single connection whose
 * temporary table changes the join, and the last two put a 30 second timeout on objects from the
 * threads package, one of them while every service call throws.
 */
package gov.zenleza.ncct;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.zenleza.ncct.actor.gc.domain.GenericChemInfoRow;
import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;
import gov.zenleza.ncct.actor.gc.jdbc.GenericChemicalToxRefJdbc;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;
import gov.zenleza.ncct.actor.gcv.threads.Category;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalExternalSearches;
import gov.zenleza.ncct.actor.gcv.threads.GenericChemicalInfo;
import gov.zenleza.ncct.actor.gcv.threads.Phenotype;
import gov.zenleza.ncct.actor.gcv.threads.RelatedChemical;
import gov.zenleza.ncct.actor.molfile.service.MolfileService;
import gov.zenleza.ncct.dynamic.service.DynamicService;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class GenericChemicalServicesTest extends SeededContext {
	/**
	 * Looked up once per test instance, and JUnit 4 builds a new instance for each test method.
	 */
	private final GenericChemicalService srv = bean("genericChemicalService");

	@Test
	public void casrnLookupOfThePageGivesTheIdAsAnInteger() {
		DynamicService actor = bean("actorDynamicService");
		Object id = actor.getDynamicQuery("select generic_chemical_id from generic_chemical where casrn=\"7732-18-5\" limit 1")
				.get(0).getDynamicRow().get(0);
		// The seed's id for this casrn is 103; comparing with an Integer rather than a Long also
		// pins the Java type the dynamic query returns for this column.
		assertEquals(Integer.valueOf(103), id);
	}

	@Test
	public void dynamicQueryReadsDecimalAndDateColumnsAndAFailedOneThrows() {
		DynamicService actor = bean("actorDynamicService");
		// The average of the seeded ids comes back as the Double 102.0 and the date as a String,
		// since list equality compares each element with equals.
		assertEquals(asList(102.0, "2012-03-01"), actor.getDynamicQuery(
				"select avg(generic_chemical_id), cast('2012-03-01' as date) from generic_chemical").get(0).getDynamicRow());
		// A bad column must reach the caller as Spring's BadSqlGrammarException; a call that
		// returned normally would hit fail().
		try {
			actor.getDynamicQuery("select no_such_column from generic_chemical");
			fail();
		} catch (BadSqlGrammarException e) {
			// the failure reaches the caller
		}
	}

	@Test
	public void infoJoinsTheCompound() {
		GenericChemInfoRow info = srv.getGenericChemInfoTable(101).get(0);
		assertEquals(asList("80-05-7", "C15H16O2", 201L, 228.29), asList(info.getCasrn(), info.getFormula(), info.getCompoundId(), info.getMw()));
	}

	@Test
	public void synonymsAreSortedByName() {
		// The expected order needs a sort that ignores case: by character codes alone 'BPA' would
		// come before 'Bisphenol A', since 'P' is below 'i'.
		assertEquals(asList("4,4'-Isopropylidenediphenol", "Bisphenol A", "BPA"), values(srv.getGenericChemSynonymsTable(101), "name"));
	}

	@Test
	public void categoryTableHoldsTheResultsOfAssaysInTheMatchingCategories() {
		assertEquals(asList("AC50", "Activity call"), values(srv.getGenericChemCategoryTable(101, "MOA", "MOA"), "assayComponentName"));
		assertEquals(asList("Production volume"), values(srv.getGenericChemCategoryTable(101, "Exposure", "Exposure%"), "assayName"));
		// Chemical 103 has no MOA results, and an empty list, not null, is expected.
		assertTrue(srv.getGenericChemCategoryTable(103, "MOA", "MOA").isEmpty());
	}

	@Test
	public void phenotypeTableHoldsTheResultsOfAssaysOfThePhenotype() {
		assertEquals(asList(1L, 1L, 2L), values(srv.getGenericChemPhenotypeTable(101, "Hazard"), "resultGroup"));
		assertTrue(srv.getGenericChemPhenotypeTable(101, "NeuroTox").isEmpty());
	}

	@Test
	public void toxRefTableByCasrnListsEveryTreatmentGroupWithItsEffects() {
		List<ToxRefRow> rows = srv.getToxRefTable("80-05-7");
		List<Object> effects = values(rows, "effectStudyResultDesc");
		// Of the 17 rows for 80-05-7, 7 have no effect description, so treatment groups without
		// effects are still listed with null effect columns.
		assertEquals(asList(17, 7), asList(rows.size(), Collections.frequency(effects, null)));
		assertEquals(new HashSet<Object>(asList(null, "Weight", "Hypertrophy", "Nephropathy", "Fertility index", "Fetal weight")),
				new HashSet<Object>(effects));
	}

	@Test
	public void toxRefTableKeepsAnEffectRecordedWithOneTargetSite() {
		List<ToxRefRow> rows = srv.getToxRefTable("50-00-0");
		List<Object> effects = values(rows, "effectDescriptionMisc");
		assertTrue(effects.toString(), effects.contains("liver weight, females"));
		assertEquals("Liver", rows.get(effects.indexOf("liver weight, females")).getEffectTargetSiteName1());
	}

	@Test
	public void toxRefTableHasOneRowPerStudyTypeGroupTreatmentGroupAndEffect() {
		// On this one connection the chronic guideline is in a second study-type group as well.
		SingleConnectionDataSource connection = toxrefConnection(
				"create temporary table grp_studytype_jxn as select * from grp_studytype_jxn union all select 4, '870.4300'");
		try {
			// A DAO made here rather than taken from the context, so its queries run on the
			// connection set up above.
			GenericChemicalToxRefJdbc dao = new GenericChemicalToxRefJdbc();
			dao.setDataSource(connection);
			// the 17 rows, and the 7 of the two chronic studies once more, under the second group
			assertEquals(17 + 7, dao.getToxRefTable("80-05-7").size());
		} finally {
			// Closes the one connection even when the assertion fails, so the temporary table on
			// it does not outlive the test.
			connection.destroy();
		}
	}

	@Test
	public void molfileByCompoundId() {
		String molfile = ((MolfileService) bean("molfileService")).getMolfileTableViaCompoundId(201).get(0).getMolfile();
		// Checks the V2000 counts line, 17 atoms and 18 bonds, and that the text ends with M  END.
		assertTrue(molfile.contains(" 17 18  0  0  0  0  0  0  0  0999 V2000\n") && molfile.endsWith("M  END"));
	}

	@Test(timeout = 30000)
	public void tablesAskedForAsSoonAsTheirQueryStartsAreAnswered() {
		assertEquals("80-05-7", new GenericChemicalInfo(101, srv).getCASRN());
		assertEquals(asList("50-00-0", "7732-18-5"), values(new RelatedChemical(101, srv).getTable(), "casrn"));
		assertNotNull(new GenericChemicalExternalSearches(101, srv).getTable());
	}

	@Test(timeout = 30000)
	public void treesStopWaitingWhenTheirQueryFails() {
		// A proxy service on which every call throws DataAccessResourceFailureException.
		GenericChemicalService down = (GenericChemicalService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {GenericChemicalService.class}, (proxy, method, args) -> {
					throw new DataAccessResourceFailureException("database down");
				});
		// getTree must still return a non-null tree after the failure, within the timeout.
		assertNotNull(new Category(new String[] {"MOA", "MOA"}, 101, down).getTree());
		assertNotNull(new Phenotype("Hazard", 101, down).getTree());
	}
}
