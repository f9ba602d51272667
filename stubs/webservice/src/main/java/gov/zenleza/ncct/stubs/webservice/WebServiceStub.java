/*
 * STAND-IN for the remote JSON web service that 001_actor (actorws: actor, dsstox, resolver and
 * image URLs) and 002_cpcat (cpcatws, and the /actor/chemical/{casrn}/image URL) read; the real
 * service cannot be had here. Every answer is computed per request from data.json beside this
 * class: searches filter it, limit/offset and page/rows page it, unknown ids get the empty
 * envelope. Structures are drawn from their SMILES with CDK. Start: see the README, "Stand-ins".
 */
package gov.zenleza.ncct.stubs.webservice;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

import org.openscience.cdk.depict.Depiction;
import org.openscience.cdk.depict.DepictionGenerator;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmiFlavor;
import org.openscience.cdk.smiles.SmilesGenerator;
import org.openscience.cdk.smiles.SmilesParser;

public class WebServiceStub implements HttpHandler {

	private static final Pattern CASRN = Pattern.compile("0*(\\d{2,7})-?(\\d{2})-?(\\d)");
	private static final Pattern INCHIKEY = Pattern.compile("[A-Z]{14}-[A-Z]{10}-[A-Z]");

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final JsonObject data;

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new WebServiceStub());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("Web service stand-in listening on port " + port);
	}

	public WebServiceStub() throws IOException {
		try (Reader in = new InputStreamReader(WebServiceStub.class.getResourceAsStream("data.json"), UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			// the raw path, so that a %2F inside a search text does not split a segment
			String path = exchange.getRequestURI().getRawPath();
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			if (path.equals("/actorws/image")) {
				// ImageSmilesUrl puts the SMILES in unencoded, so a '+' in it arrives as a space
				String smiles = q.containsKey("smiles") ? q.get("smiles").replace(' ', '+') : field(chemical(q), "smiles");
				image(exchange, smiles, num(q, "w", 200), num(q, "h", 200), "svg".equals(q.get("fmt")));
			} else if (path.matches("/actor/chemical/[^/]+/image")) {
				String smiles = field(find("casrn", decode(path.split("/")[3], false)), "smiles");
				image(exchange, smiles, num(q, "width", 250), num(q, "height", 250), false);
			} else {
				JsonObject answer = path.startsWith("/cpcatws/") ? cpcat(path.substring(9).split("/"), q) : actor(path, q);
				if (answer == null) {
					send(exchange, 404, "text/plain", "Not found".getBytes(UTF_8));
				} else {
					send(exchange, 200, "application/json; charset=UTF-8", asciiJson(answer).getBytes(UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		}
	}

	private JsonObject actor(String path, Map<String, String> q) throws CDKException {
		switch (path) {
		case "/actorws/actor/dataCollections.json":
			return dataList(rows("dataCollections").map(this::dataCollection), q);
		case "/actorws/actor/dataCollectionChemicals.json":
			return dataList(rows("dataCollections").filter(d -> is(d, "dataCollectionId", q.get("dataCollectionId")))
					.flatMap(d -> strings(d.getAsJsonArray("casrns")).stream().map(casrn -> obj("dataCollectionId",
							d.get("dataCollectionId"), "genericChemicalId", find("casrn", casrn).get("gcid"), "casrn", casrn))), q);
		case "/actorws/dsstox/casTable.json":
			return dataList(rows("chemicals").filter(c -> c.has("gsid")).map(c -> obj("casrn", c.get("casrn"), "gsid", c.get("gsid"), "gcid", c.get("gcid"),
					"dsstoxSubstanceId", c.get("dsstoxSubstanceId"), "preferredName", c.get("preferredName"), "inchiKey",
					c.get("inchiKey"), "inchi", c.get("inchi"), "smiles", c.get("smiles"), "molFormula",
					c.get("molFormula"), "molWeight", field(c, "molWeight"))), q);
		case "/actorws/actor/resultGroupCount.json":
			// the DataList is the array itself: 16 rows per chemical, groups 17..32, kept together
			Stream<JsonObject> chemicals = q.containsKey("genericChemicalId") || q.containsKey("casrn")
					? Stream.ofNullable(chemical(q)) : rows("chemicals");
			List<JsonObject> counts = chemicals.flatMap(c -> rows("groupLabels")
					.filter(g -> !q.containsKey("chemicalGroupId") || is(g, "groupId", q.get("chemicalGroupId")))
					.map(g -> obj("genericChemicalId", c.get("gcid"), "casrn", c.get("casrn"), "chemicalGroupId", g.get("groupId"),
							"resultGroupCount", resultGroupCount(c, g.get("groupId").getAsInt()))))
					.collect(Collectors.toList());
			return obj("DataList", page(counts, q));
		case "/actorws/actor/chemicalGroupLabels.json":
			return dataList(rows("groupLabels"), q);
		case "/actorws/actor/genericChemicalCategory.json":
			return dataList(categoryRows(q.get("genericChemicalId"), q.get("genericChemicalGroupId")), q);
		case "/actorws/actor/chemicalInfo.json":
			JsonObject c = chemical(q);
			return obj("DataRow", c == null ? null : obj("gcid", c.get("gcid"), "preferredName", c.get("preferredName"),
					"casrn", c.get("casrn"), "compoundId", c.get("compoundId"), "fomula", c.get("molFormula"), "smiles",
					c.get("smiles"), "inchi", c.get("inchi"), "mw", c.get("molWeight")));
		case "/actorws/actor/alternateChemicals.json":
			return dataList(Stream.ofNullable(chemical(q)).flatMap(a -> strings(a.getAsJsonArray("alternates")).stream())
					.map(gcid -> withFlags(summary(find("gcid", gcid)), find("gcid", gcid), "foodSave")), q);
		case "/actorws/actor/genChemSearchResults.json":
			c = chemical(q);
			return obj("DataRow", c == null ? new JsonObject() : withFlags(summary(c), c, "foodSafe"));
		case "/actorws/actor/categories.json":
			return dataList(rows("assays").map(a -> field(a, "category")).distinct().sorted().map(cat -> obj("category", cat)), q);
		case "/actorws/actor/assaysByCategory.json":
			return dataList(rows("assays").map(a -> obj("assayId", a.get("assayId"), "substanceCount",
					rows("results").filter(r -> r.get("assayId").equals(a.get("assayId"))).map(r -> r.get("gcid")).distinct().count(),
					"componentCount", a.getAsJsonArray("components").size(), "dataCollectionId", a.get("dataCollectionId"),
					"sourceNameAid", a.get("sourceNameAid"), "name", a.get("name"), "dataCollection",
					field(rows("dataCollections").filter(d -> d.get("dataCollectionId").equals(a.get("dataCollectionId"))).findFirst()
							.orElse(null), "name"), "category", a.get("category"))), q);
		case "/actorws/dsstox/synonyms.json":
			List<JsonObject> synonyms = new ArrayList<>();
			c = chemical(q);
			List<String> names = c == null || !c.has("gsid") ? List.of() : names(c);
			for (int i = 0; i < names.size(); i++) {
				synonyms.add(obj("synonymId", c.get("gsid").getAsInt() * 100 + i, "identifier", names.get(i), "gsid", c.get("gsid"),
						"type", i == 0 ? "Preferred name" : "Synonym", "casrn", c.get("casrn")));
			}
			return dataList(synonyms.stream(), q);
		case "/actorws/dsstox/properties.json":
			c = chemical(q);
			return obj("DataRow", c == null ? new JsonObject() : obj("gsid", c.get("gsid"), "casrn", c.get("casrn"),
					"preferredName", c.get("preferredName"), "smiles", c.get("smiles"), "inchi", c.get("inchi"), "inchiKey",
					c.get("inchiKey"), "molFormula", c.get("molFormula")));
		case "/actorws/actor/synonymContains.json":
			String part = q.getOrDefault("query", "").toLowerCase();
			List<JsonObject> found = rows("chemicals").filter(ch -> ch.has("gsid") && names(ch).stream().anyMatch(n -> n.toLowerCase().contains(part)))
					.collect(Collectors.toList());
			if (q.containsKey("count")) {
				return obj("DataRow", obj("count", found.size()));
			}
			return dataList(found.stream().map(ch -> obj("gsid", ch.get("gsid"))), q);
		case "/actorws/resolver/resolve.json":
			return obj("DataRow", resolve(q.getOrDefault("identifier", "")));
		case "/actorws/resolver/wildcard.json":
		case "/actorws/resolver/autocomplete.json":
			String text = q.getOrDefault("query", "").toLowerCase();
			boolean contains = "contains".equals(q.get("mode"));
			List<JsonObject> hits = new ArrayList<>();
			rows("chemicals").filter(ch -> ch.has("gsid")).forEach(ch -> names(ch).stream()
					.filter(n -> contains ? n.toLowerCase().contains(text) : n.toLowerCase().startsWith(text))
					.forEach(n -> hits.add(obj("gsid", ch.get("gsid"), "identifier", n, "collidingCasrn", ch.get("casrn"),
							"type", n.equals(field(ch, "preferredName")) ? "Preferred name" : "Synonym"))));
			if (q.containsKey("count")) {
				hits.sort((a, b) -> field(a, "identifier").compareToIgnoreCase(field(b, "identifier")));
				q.put("limit", q.get("count"));
			}
			return dataList(hits.stream(), q);
		default:
			return null;
		}
	}

	private JsonObject cpcat(String[] segments, Map<String, String> q) {
		String last = segments[segments.length - 1];
		if (!last.endsWith(".json")) {
			return null;
		}
		String arg = decode(last.substring(0, last.length() - ".json".length()), false);
		String text = arg.toLowerCase();
		boolean exact = "exact".equals(q.get("mode"));
		switch (segments.length == 1 ? arg : String.join("/", Arrays.copyOf(segments, segments.length - 1))) {
		case "dictionary":
			return dataList(rows("cpcat", "dictionary"), q);
		case "dataCollections":
			return dataList(rows("cpcat", "dataCollections").map(d -> obj("name", d.get("name"), "description",
					d.get("description"), "cattreeType", d.get("cattreeType"))), q);
		case "synonymSearch":
			return dataList(rows("chemicals").filter(c -> names(c).stream().map(String::toLowerCase)
					.anyMatch(n -> exact ? n.equals(text) : n.contains(text))).map(c -> resultsRow(c, null)), q);
		case "casrnSearch":
			return dataList(Stream.ofNullable(find("casrn", arg.trim())).map(c -> resultsRow(c, null)), q);
		case "cassetteSearch":
			return dataList(rows("cpcat", "uses").filter(u -> exact ? field(u, "descCpcat").equalsIgnoreCase(arg)
					: field(u, "descCpcat").toLowerCase().contains(text)).map(u -> resultsRow(find("casrn", field(u, "casrn")),
					u.get("descCpcat"))).distinct(), q);
		case "chemical/use":
			return dataList(rows("cpcat", "uses").filter(u -> is(u, "casrn", arg)).map(u -> {
				JsonObject c = find("casrn", arg);
				JsonObject source = rows("cpcat", "dataCollections").filter(d -> d.get("name").equals(u.get("dataSource")))
						.findFirst().get();
				return obj("casrn", arg, "cattreeType", source.get("cattreeType"), "chemicalId", c.get("gcid"), "chemicalName",
						c.get("preferredName"), "dataSourceName", u.get("dataSource"), "actorName", source.get("actorName"), "descCpcat", u.get("descCpcat"), "descSource", u.get("descSource"));
			}), q);
		case "chemical/product":
			return dataList(rows("cpcat", "products").filter(p -> is(p, "casrn", arg)).map(p -> obj("casrn", arg, "chemicalName",
					find("casrn", arg).get("preferredName"), "productName", p.get("productName"), "productCategory",
					p.get("productCategory"))), q);
		default:
			return null;
		}
	}

	/** A row of 002's search results: only the keys its row class has. */
	private JsonObject resultsRow(JsonObject c, JsonElement cassette) {
		return obj("casrn", c.get("casrn"), "chemicalId", c.get("gcid"), "chemicalName", c.get("preferredName"), "cassette", cassette);
	}

	private JsonObject dataCollection(JsonObject d) {
		JsonObject row = d.deepCopy();
		int chemicals = row.remove("casrns").getAsJsonArray().size();
		row.addProperty("substanceCount", chemicals);
		row.addProperty("genericChemicalCount", chemicals);
		row.addProperty("factCount", rows("results").filter(r -> rows("assays").anyMatch(a -> a.get("assayId").equals(r.get("assayId"))
				&& a.get("dataCollectionId").equals(d.get("dataCollectionId")))).count());
		return row;
	}

	private Stream<JsonObject> categoryRows(String gcid, String groupId) {
		List<JsonObject> results = rows("results").collect(Collectors.toList());
		List<JsonObject> list = new ArrayList<>();
		for (int i = 0; i < results.size(); i++) {
			JsonObject r = results.get(i);
			if (!is(r, "gcid", gcid) || !is(r, "groupId", groupId)) {
				continue;
			}
			JsonObject assay = rows("assays").filter(a -> a.get("assayId").equals(r.get("assayId"))).findFirst().get();
			JsonElement value = r.get("value");
			boolean numeric = value.getAsJsonPrimitive().isNumber();
			list.add(obj("genericChemicalId", r.get("gcid"), "genericChemicalSummaryId", i + 1, "genericChemicalGroupId",
					r.get("groupId"), "assayComponentId", assay.get("assayId").getAsInt() * 100
							+ assay.getAsJsonArray("components").asList().indexOf(r.get("component")) + 1,
					"category", field(rows("groupLabels").filter(g -> g.get("groupId").equals(r.get("groupId"))).findFirst().get(), "label"),
					"valueType", r.get("valueType"), "valueNumerical", numeric ? value : null, "valueString", numeric ? null : value,
					"resultGroup", r.get("resultGroup"), "assayId", r.get("assayId"), "assayComponentName", r.get("component"),
					"assayName", assay.get("name"), "units", r.get("units")));
		}
		return list.stream();
	}

	/** The number of result groups a chemical has in a chemical group. */
	private long resultGroupCount(JsonObject c, int groupId) {
		return rows("results").filter(r -> r.get("gcid").equals(c.get("gcid")) && r.get("groupId").getAsInt() == groupId)
				.map(r -> r.get("resultGroup")).distinct().count();
	}

	private JsonObject summary(JsonObject c) {
		return obj("genericChemicalId", c.get("gcid"), "compoundId", c.get("compoundId"), "inchi", c.get("inchi"),
				"preferredName", c.get("preferredName"), "casrn", c.get("casrn"), "smiles", c.get("smiles"));
	}

	/** The category flags, groups 17 and 19..25, under the names the clients' row classes use. */
	private JsonObject withFlags(JsonObject row, JsonObject c, String foodKey) {
		String[] keys = {"hazard", null, "chronicTox", "carcinogenicity", "geneTox", "devTox", "reproTox", foodKey, "biomonitoring"};
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null) {
				row.addProperty(keys[i], resultGroupCount(c, 17 + i) > 0);
			}
		}
		return row;
	}

	/** Decides what the identifier is (CASRN with its checksum, InChI, InChIKey, name, SMILES) and looks it up. */
	private JsonObject resolve(String identifier) throws CDKException {
		String s = identifier.trim();
		JsonObject row = obj("origIdentifier", identifier, "trimmedWhitespace", !s.equals(identifier), "trimmedLeadingZeros", false,
				"reformattedIdentifier", false, "checksum", "NA");
		JsonObject c = null;
		String processedAs = "SYSTEMATIC_NAME";
		String synIdentifier = s;
		String synType = null;
		Matcher cas = CASRN.matcher(s);
		IAtomContainer mol;
		if (cas.matches()) {
			processedAs = "CASRN";
			synType = "CASRN";
			synIdentifier = cas.group(1) + "-" + cas.group(2) + "-" + cas.group(3);
			row.addProperty("trimmedLeadingZeros", s.startsWith("0"));
			row.addProperty("reformattedIdentifier", !s.replaceFirst("^0+", "").equals(synIdentifier));
			String digits = cas.group(1) + cas.group(2);
			int sum = 0;
			for (int i = 0; i < digits.length(); i++) {
				sum += (digits.length() - i) * (digits.charAt(i) - '0');
			}
			boolean valid = sum % 10 == cas.group(3).charAt(0) - '0';
			row.addProperty("checksum", valid ? "VALID" : "INVALID");
			if (!valid) {
				row.addProperty("warningMsg", "The CASRN checksum is invalid");
			}
			c = find("casrn", synIdentifier);
		} else if (s.startsWith("InChI=")) {
			processedAs = "STD_INCHI_CODE";
			synType = "InChI";
			c = find("inchi", s);
		} else if (INCHIKEY.matcher(s).matches()) {
			processedAs = "LOOKUP";
			synType = "InChIKey";
			c = find("inchiKey", s);
		} else if ((c = rows("chemicals").filter(ch -> names(ch).stream().anyMatch(s::equalsIgnoreCase)).findFirst().orElse(null)) != null) {
			processedAs = "LOOKUP";
			synIdentifier = names(c).stream().filter(s::equalsIgnoreCase).findFirst().get();
			synType = synIdentifier.equals(field(c, "preferredName")) ? "Preferred name" : "Synonym";
		} else if ((mol = parse(s)) != null) {
			processedAs = "SMILES";
			synType = "SMILES";
			String canonical = new SmilesGenerator(SmiFlavor.Unique).create(mol);
			for (JsonObject ch : rows("chemicals").collect(Collectors.toList())) {
				if (c == null && canonical.equals(new SmilesGenerator(SmiFlavor.Unique).create(parse(field(ch, "smiles"))))) {
					c = ch;
				}
			}
			row.addProperty("smiles", s);
		}
		row.addProperty("processedAs", processedAs);
		if (c == null) {
			row.addProperty("infoMsg", "No chemical found for " + s);
		} else {
			row.add("synGsid", c.get("gsid"));
			row.addProperty("synIdentifier", synIdentifier);
			row.addProperty("synType", synType);
			row.add("inChiKey", c.get("inchiKey"));
			row.add("smiles", c.get("smiles"));
		}
		return row;
	}

	private void image(HttpExchange exchange, String smiles, int width, int height, boolean svg) throws IOException, CDKException {
		IAtomContainer mol = parse(smiles);
		if (mol == null) {
			send(exchange, 404, "text/plain", "No structure".getBytes(UTF_8));
			return;
		}
		Depiction depiction = new DepictionGenerator().withSize(width, height).withAtomColors().depict(mol);
		if (svg) {
			send(exchange, 200, "image/svg+xml", depiction.toSvgStr(Depiction.UNITS_PX).getBytes(UTF_8));
		} else {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(depiction.toImg(), "png", png);
			send(exchange, 200, "image/png", png.toByteArray());
		}
	}

	private static IAtomContainer parse(String smiles) {
		if (smiles == null || smiles.isBlank()) {
			return null;
		}
		try {
			return new SmilesParser(SilentChemObjectBuilder.getInstance()).parseSmiles(smiles);
		} catch (CDKException e) {
			return null;
		}
	}

	/** The chemical named by the casrn, gsid, inchiKey or genericChemicalId parameter. */
	private JsonObject chemical(Map<String, String> q) {
		for (String param : new String[] {"casrn", "gsid", "inchiKey", "genericChemicalId"}) {
			if (q.containsKey(param)) {
				return find(param.equals("genericChemicalId") ? "gcid" : param, q.get(param));
			}
		}
		return null;
	}

	private JsonObject find(String key, String value) {
		return rows("chemicals").filter(c -> is(c, key, value)).findFirst().orElse(null);
	}

	/** The preferred name first, then the synonyms. */
	private static List<String> names(JsonObject c) {
		List<String> names = new ArrayList<>();
		names.add(field(c, "preferredName"));
		names.addAll(strings(c.getAsJsonArray("synonyms")));
		return names;
	}

	private Stream<JsonObject> rows(String... path) {
		JsonObject parent = data;
		for (int i = 0; i < path.length - 1; i++) {
			parent = parent.getAsJsonObject(path[i]);
		}
		return StreamSupport.stream(parent.getAsJsonArray(path[path.length - 1]).spliterator(), false).map(JsonElement::getAsJsonObject);
	}

	private static List<String> strings(Iterable<JsonElement> array) {
		List<String> strings = new ArrayList<>();
		array.forEach(e -> strings.add(e.getAsString()));
		return strings;
	}

	private static String field(JsonObject o, String key) {
		return o == null || !o.has(key) ? null : o.get(key).getAsString();
	}

	private static boolean is(JsonObject o, String key, String value) {
		return o.has(key) && o.get(key).getAsString().equals(value);
	}

	/** A JSON object of the given keys and values, leaving out null values. */
	private JsonObject obj(Object... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
			}
		}
		return o;
	}

	/** {"DataList":{"list":[...],"count":n}}: the list first (002 reads the first member), count = its length. */
	private JsonObject dataList(Stream<JsonObject> rows, Map<String, String> q) {
		List<JsonObject> list = page(rows.collect(Collectors.toList()), q);
		return obj("DataList", obj("list", list, "count", list.size()));
	}

	/** The slice that limit/offset or page/rows ask for. */
	private static <T> List<T> page(List<T> rows, Map<String, String> q) {
		int size = rows.size();
		int from = 0;
		if (q.containsKey("limit")) {
			size = num(q, "limit", size);
			from = num(q, "offset", 0);
		} else if (q.containsKey("rows")) {
			size = num(q, "rows", size);
			from = (num(q, "page", 1) - 1) * size;
		}
		from = Math.max(0, Math.min(from, rows.size()));
		return rows.subList(from, (int) Math.max(from, Math.min(rows.size(), (long) from + size)));
	}

	private static int num(Map<String, String> q, String key, int otherwise) {
		try {
			return Integer.parseInt(q.get(key).trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(decode(pair.substring(0, eq), true), decode(pair.substring(eq + 1), true));
			}
		}
		return q;
	}

	/** Percent-decodes as UTF-8, or as Latin-1 where the bytes are no UTF-8 (002 sends %E9 for é). */
	private static String decode(String s, boolean plusIsSpace) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}")) {
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				bytes.writeBytes(String.valueOf(plusIsSpace && ch == '+' ? ' ' : ch).getBytes(UTF_8));
			}
		}
		try {
			return UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes.toByteArray())).toString();
		} catch (CharacterCodingException e) {
			return new String(bytes.toByteArray(), ISO_8859_1);
		}
	}

	/** JSON with every non-ASCII character escaped: the clients decode with the platform charset. */
	private String asciiJson(JsonObject answer) {
		StringBuilder json = new StringBuilder();
		for (char ch : gson.toJson(answer).toCharArray()) {
			json.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
		}
		return json.toString();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
