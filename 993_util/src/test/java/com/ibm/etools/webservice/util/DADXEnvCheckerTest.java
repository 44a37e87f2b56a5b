/*
 * Runs DADXEnvChecker and the Check_install command against a copy of a sample web application
 * from the test resources. setUp makes a fresh copy before each test. A test may rewrite one file
 * with edit, then runs validate on the group's DADX or validateServicesModule on the whole
 * application. Expected results are looked up by id and message text with find. Severity 3 is
 * treated as an error and 2 as a warning, and errors counts the severity-3 results so a test can
 * require that nothing else failed.
 */
package com.ibm.etools.webservice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.tools.CheckerException;
import com.ibm.tools.CheckerResult;

/**
 * Runs the DADX deployment checker on a web application of its own (src/test/resources/shop: a
 * group "orders" with a DADX, a DAD, an NST and a web.xml) whose DADX names a DAD file that is not
 * there, and on copies of it with other mistakes.
 */
public class DADXEnvCheckerTest {

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so edited copies never
	 * carry over.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File shop;
	private String schemas;
	private DADXEnvChecker checker;

	@Before
	public void setUp() throws Exception {
		// A copy, so that each test may change the files.
		shop = tmp.newFolder("shop");
		// The resource is turned into a File, so the resources must be unpacked on disk rather
		// than inside a jar.
		Path from = new File(getClass().getResource("/shop").toURI()).toPath();
		// Try-with-resources closes the walk. The walk yields each directory before its contents,
		// so createDirectories runs before any copy into that directory.
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// Going through a string lets the relative path resolve against the target's path.
				// The walk root relativizes to an empty path and so maps to shop itself, which
				// already exists.
				Path to = shop.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to);
			}
		}
		// Folder of the schema files, also passed to the command in one test.
		schemas = new File(getClass().getResource("/schemas").toURI()).getPath();
		checker = new DADXEnvChecker();
		checker.setProperty(DADXEnvChecker.SCHEMAS_DIRECTORY, schemas);
		// The value is a namespace and a location separated by a space, mapping the j2ee namespace
		// to the local web-app.xsd.
		checker.setProperty(DADXEnvChecker.SCHEMA_LOCATIONS, "http://java.sun.com/xml/ns/j2ee " + schemas + "/web-app.xsd");
		checker.setProperty(DADXEnvChecker.VALIDATE_XHTML, Boolean.TRUE);
	}

	/**
	 * Points into the copied group folder, so edits touch the copy and never the resources.
	 */
	private File group(String name) {
		return new File(shop, "WEB-INF/classes/groups/orders/" + name);
	}

	private void edit(File file, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// Fails at once when the text is absent, so a changed resource cannot make an edit
		// silently do nothing.
		assertTrue(text.contains(from));
		Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Returns the first result with the id whose message contains the text. Otherwise it fails and
	 * lists every result, one per line, to show what the checker did report.
	 */
	private static CheckerResult find(CheckerResult[] results, int id, String text) {
		for (CheckerResult r : results)
			if (r.getId() == id && r.getMessage().contains(text))
				return r;
		StringBuilder all = new StringBuilder();
		for (CheckerResult r : results)
			all.append('\n').append(r);
		fail("no result " + id + " with \"" + text + "\" in:" + all);
		// fail throws, so this return is never reached; Java still requires it.
		return null;
	}

	/**
	 * Counts results of severity 3. For example, one missing DAD among several passing checks
	 * gives 1.
	 */
	private static int errors(CheckerResult[] results) {
		int n = 0;
		for (CheckerResult r : results)
			if (r.getSeverity() == 3)
				n++;
		return n;
	}

	@Test
	public void groupCheckFindsTheMissingDadFileOnly() throws Exception {
		// Checking one DADX also follows what it references: its DAD files, the NST, the DTDs and
		// the web.xml servlets.
		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		CheckerResult missing = find(results, DADXEnvChecker.BAD_FILE_REFERENCE, "customer.dad");
		assertEquals(3, missing.getSeverity());
		// The line of the DADX where the missing DAD is referenced.
		assertEquals(23, missing.getLine());
		find(results, DADXEnvChecker.CORRECT_FILE_REFERENCE, "order.dad of operation ordersAsXml was found");
		// findOrder references no DAD, so it is reported as having nothing to check.
		find(results, DADXEnvChecker.NO_REFERENCE_TO_CHECK, "findOrder");
		// the DAD's doctype system id is declared in the NST, and the NST's DTD file is there
		find(results, DADXEnvChecker.CORRECT_FILE_REFERENCE, "doctype system ID order.dtd is declared");
		find(results, DADXEnvChecker.CORRECT_FILE_REFERENCE, "DTD ID order.dtd is accessible");
		// no database: the DTD ID is not registered there, a warning since the DAD does not validate
		assertEquals(2, find(results, DADXEnvChecker.BAD_FILE_REFERENCE, "not registered in the database").getSeverity());
		// The failed connection is reported against group.properties, since no database is
		// available.
		find(results, DADXEnvChecker.DB_CONNECTION_FAILED, "group.properties");
		find(results, DADXEnvChecker.CORRECT_CLASS_REFERENCE, "servlet orders");
		// Only the missing customer.dad may be an error. The unregistered DTD ID and the failed
		// connection must stay below severity 3.
		assertEquals(1, errors(results));
	}

	@Test
	public void servicesModuleCheckWalksEveryGroup() throws Exception {
		// The module check reaches the orders group through the application folder, so the same
		// group findings appear.
		CheckerResult[] results = checker.validateServicesModule(shop.getPath());

		find(results, DADXEnvChecker.CORRECT_CLASS_REFERENCE, "servlet orders");
		find(results, DADXEnvChecker.BAD_FILE_REFERENCE, "customer.dad");
		find(results, DADXEnvChecker.CORRECT_FILE_REFERENCE, "DTD ID order.dtd is accessible");
		// Still exactly one error, with the web.xml checks added.
		assertEquals(1, errors(results));
	}

	@Test
	public void commandWritesItsReportToTheOutputFile() throws Exception {
		File out = new File(tmp.getRoot(), "report.txt");
		// Options as on the command line: -schdir the schema folder, -out the report file, then
		// the DADX to check.
		Check_install.main(new String[] { "-schdir", schemas, "-out", out.getPath(), group("orders.dadx").getPath() });
		// The command keeps its writer and print flag in static fields, so they are reset here for
		// later tests.
		Check_install.prWriter = null;
		Check_install.printResults = false;

		String report = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		// Passing the report as the assertion message shows the whole text if the check fails.
		assertTrue(report, report.contains("ERROR: Line 23: DAD file customer.dad of operation customersAsXml was not found."));
		assertTrue(report, report.contains("Checking NST file"));
	}

	@Test
	public void webXmlMistakesAreReported() throws Exception {
		File webXml = new File(shop, "WEB-INF/web.xml");
		// Adds a servlet whose class is not in the application, and a mapping for an undeclared
		// servlet onto a pattern already mapped to orders.
		edit(webXml, "</web-app>",
				"  <servlet><servlet-name>catalog</servlet-name><servlet-class>shop.CatalogServlet</servlet-class></servlet>\n"
				+ "  <servlet-mapping><servlet-name>legacy</servlet-name><url-pattern>/orders/*</url-pattern></servlet-mapping>\n"
				+ "</web-app>");

		CheckerResult[] results = checker.validateServicesModule(shop.getPath());

		// Each mistake gives its own finding: the unknown class, the servlet without a mapping,
		// the mapping without a servlet, and the repeated pattern.
		find(results, DADXEnvChecker.BAD_CLASS_REFERENCE, "shop.CatalogServlet");
		find(results, DADXEnvChecker.MISSING_DECLARATION, "Servlet catalog");
		find(results, DADXEnvChecker.MISSING_DECLARATION, "servlet-mapping of legacy");
		find(results, DADXEnvChecker.DUPLICATED_REFERENCE, "/orders/* is already mapped to servlet orders");
	}

	@Test
	public void operationWithBothDadRefAndCollectionIsIllegal() throws Exception {
		// ordersAsXml gets a collection_name next to its DAD_ref.
		edit(group("orders.dadx"), "<DAD_ref>order.dad</DAD_ref>",
				"<DAD_ref>order.dad</DAD_ref><collection_name>orders</collection_name>");

		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		CheckerResult both = find(results, DADXEnvChecker.ILLEGAL_SYNTAX, "operation ordersAsXml has both DAD_ref and collection_name");
		// The finding points at the operation's line in the DADX.
		assertEquals(16, both.getLine());
	}

	@Test
	public void doctypeNotInNstIsAnError() throws Exception {
		// Changes the NST's declared DTD ID, so the DAD's doctype order.dtd no longer matches any
		// declaration.
		edit(group("orders.nst"), "dtdid=\"order.dtd\"", "dtdid=\"invoice.dtd\"");

		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		assertEquals(3, find(results, DADXEnvChecker.BAD_FILE_REFERENCE, "order.dtd is not declared in the NST file").getSeverity());
	}

	@Test
	public void doctypeWithoutSystemOrPublicIsAnError() throws Exception {
		// Drops the SYSTEM keyword from the DAD's doctype.
		edit(group("order.dad"), "!DOCTYPE Order SYSTEM \"order.dtd\"", "!DOCTYPE Order \"order.dtd\"");

		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		find(results, DADXEnvChecker.ILLEGAL_SYNTAX, "expecting SYSTEM or PUBLIC");
	}

	@Test
	public void unbalancedDoctypeQuotesAreAnError() throws Exception {
		// Removes the closing quote of the system ID.
		edit(group("order.dad"), "SYSTEM \"order.dtd\"", "SYSTEM \"order.dtd");

		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		find(results, DADXEnvChecker.ILLEGAL_SYNTAX, "unbalanced quotes");
	}

	@Test
	public void validatingDadMarksUnregisteredDtdidAsError() throws Exception {
		// A validating DAD turns the unregistered DTD ID into an error, instead of the warning
		// seen in the first test.
		edit(group("order.dad"), "<validation>NO</validation>", "<validation>yes</validation>");

		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		assertEquals(3, find(results, DADXEnvChecker.BAD_FILE_REFERENCE, "not registered in the database").getSeverity());
	}

	@Test
	public void invalidDadxIsReportedWithItsPosition() throws Exception {
		// An unclosed query element makes the DADX malformed, so parsing stops with a fatal error.
		edit(group("orders.dadx"), "<operation name=\"findOrder\">", "<operation name=\"findOrder\">\n    <query>");

		CheckerResult[] results = checker.validate(group("orders.dadx").getPath());

		CheckerResult fatal = find(results, DADXEnvChecker.EXCEPTION, "Fatal error at line");
		assertEquals(3, fatal.getSeverity());
	}

	@Test
	public void missingFileIsRefused() {
		try {
			// A file that does not exist throws CheckerException instead of returning results.
			checker.validate(group("nosuch.dadx").getPath());
			fail();
		} catch (CheckerException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("nosuch.dadx cannot be opened"));
		}
	}

	@Test
	public void servicesModuleWithoutWebInfIsRefused() throws Exception {
		try {
			// An empty folder has neither WEB-INF nor servlets, so the module check throws.
			checker.validateServicesModule(tmp.newFolder("empty").getPath());
			fail();
		} catch (CheckerException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Neither a WEB-INF nor a servlets directory"));
		}
	}

	@Test
	public void dadxOutsideAWebApplicationSkipsTheDescriptor() throws Exception {
		File alone = tmp.newFolder("alone");
		// The DADX is copied alone, without the DAD, the NST or web.xml beside it.
		Files.copy(group("orders.dadx").toPath(), new File(alone, "orders.dadx").toPath());

		CheckerResult[] results = checker.validate(new File(alone, "orders.dadx").getPath());

		// With no application above it, the checker reports what it could not check and still
		// looks for the DAD reference.
		find(results, DADXEnvChecker.NO_FILE_TO_CHECK, "No WEB-INF or servlets directory was found above");
		find(results, DADXEnvChecker.NO_FILE_TO_CHECK, "No NST file was found");
		find(results, DADXEnvChecker.BAD_FILE_REFERENCE, "order.dad of operation ordersAsXml was not found");
	}
}
