/*
 * Exercises the install program's Util on files written as UTF-8 to a temporary folder and read
 * back as text. It covers XML values found through patterns whose *** marks the value, properties
 * edits, the EAR list in the debug plugin.xml, vpd.properties blanking, string replacement and the
 * JDBC check.
 */
package com.ibm.etools.portal.install;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** The install program edits a server configuration value through its command line. */
	@Test
	public void mainSetsXmlValueAndKeepsBackup() throws Exception {
		File xml = file("server.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<Server xmlns:xmi=\"http://www.omg.org/XMI\" name=\"server1\">\n"
				+ "  <jvmEntries xmi:id=\"JVM_1\" maximumHeapSize=\"256\"/>\n</Server>\n");
		String pattern = "<jvmEntries maximumHeapSize=\"***\"/>";
		Util.main(new String[] { "setXMLValue", xml.getPath(), pattern, "512" });

		assertEquals("512", Util.getXMLValue(xml.getPath(), pattern));
		// The previous content is kept beside the file with a .tkb suffix, so the old heap size
		// must still be there.
		assertTrue(read(new File(xml.getPath() + ".tkb")).contains("maximumHeapSize=\"256\""));
	}

	@Test
	public void patternMatchesOnConcreteAttributesAndReturnsWildcard() throws Exception {
		File xml = file("res.xml", "<r><a name=\"x\" v=\"1\"/><a name=\"y\" v=\"2\"/><t k=\"q\">text</t></r>");
		assertEquals("2", Util.getXMLValue(xml.getPath(), "<a name=\"y\" v=\"***\"/>"));
		assertEquals("text", Util.getXMLValue(xml.getPath(), "<t k=\"q\">***</t>"));
		// When no element matches the concrete attributes, the result is an empty string, not
		// null.
		assertEquals("", Util.getXMLValue(xml.getPath(), "<a name=\"z\" v=\"***\"/>"));
	}

	@Test
	public void propertiesAreSetAddedAndCommentedOut() throws Exception {
		File in = file("p.properties", "port=9080\nhost=localhost\nsame=1\n");
		File out = new File(tmp.getRoot(), "p.out");
		assertTrue(Util.convertPropertiesFile(in.getPath(), out.getPath(),
				new String[] { "port=10038", "#!:host", "same=1", "extra=y" }));
		// A changed key keeps its old line behind # and adds the new one, #!:host comments host
		// out with #!, an unchanged pair stays once, and an unknown key is appended.
		assertEquals("#port=9080\nport=10038\n#!host=localhost\nsame=1\nextra=y\n", read(out));

		// An entry without = makes the conversion report false.
		assertFalse(Util.convertPropertiesFile(in.getPath(), out.getPath(), new String[] { "novalue" }));
	}

	@Test
	public void debugPluginXmlListsConfiguredEarsOnly() throws Exception {
		File plugin = file("plugin.xml", "<?xml version=\"1.0\"?>\n<plugin>\n"
				+ "<extension point=\"com.ibm.etools.websphere.tools.common.predefinedEar\">\n"
				+ "<predefinedEar earName=\"old\"/>\n</extension>\n"
				+ "<extension point=\"com.ibm.etools.portal.server.tools.v5.wpsEarName\">\n</extension>\n</plugin>\n");
		File initial = file("initial.txt", "base.ear\n");
		File configured = file("configured.txt", "base.ear\nPA_News.ear\nwps.ear\nnotes.txt\n");

		Util.modifyDebugPluginXML(plugin.getPath(), initial.getPath(), configured.getPath());

		String text = read(plugin);
		// The rewritten file must begin with a UTF-8 declaration and the eclipse processing
		// instruction, ahead of the plugin element.
		assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.0\"?>\n<plugin>"));
		assertTrue(text.contains("<wpsEarName name=\"PA_News\" removable=\"true\"/>"));
		// Only the .ear names that are in the configured list and not in the initial one are
		// listed, without the suffix. wps is expected as not removable and PA_News as removable.
		assertTrue(text.contains("<wpsEarName name=\"wps\" removable=\"false\"/>"));
		assertFalse(text.contains("old") || text.contains("\"base\"") || text.contains("notes"));
		assertTrue(new File(plugin.getPath() + ".tkb").exists());
	}

	@Test
	public void vpdLinesOfReplacedPackagesAreBlanked() throws Exception {
		String hit = "pkgA|1|2|3|4|5|6|7|8|9|10|11|/opt/rad";
		File vpd = file("vpd.properties", hit + "\npkgA|1|2|3|4|5|6|7|8|9|10|11|/other\nshort|line\n");
		Util.modifyVpdProperties(vpd.getPath(), vpd.getPath() + ".bak", new String[] { "pkgA" }, new String[] { "/opt/rad" });
		// Only the line whose first field and last field match the given lists is blanked. The
		// line with another path and the too-short line stay as they were.
		assertEquals("\npkgA|1|2|3|4|5|6|7|8|9|10|11|/other\nshort|line\n", read(vpd));
		assertEquals(hit, read(new File(vpd.getPath() + ".bak")).split("\n")[0]);
	}

	@Test
	public void replacementsAreNotRescanned() {
		// After aa becomes b, the leftover a is not matched again, so the result is ba.
		assertEquals("ba", Util.replaceString("aaa", "aa", "b"));
		assertEquals("x-y-z", Util.replaceString("x.y.z", ".", "-"));
	}

	@Test
	public void jdbcCheckReportsMissingDriver() throws Exception {
		File result = new File(tmp.getRoot(), "jdbc.txt");
		// A driver class that cannot be loaded yields CLASSPATH_NOT_CORRECT.
		assertEquals(Util.CLASSPATH_NOT_CORRECT,
				Util.JDBCCheck("SAMPLE", "u", "p", "jdbc:none", "no.such.Driver", result.getPath()));
	}
}
