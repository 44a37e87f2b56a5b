/*
 * Writes a configuration file in the serializer's one-value-per-line layout and checks that the
 * parser returns each profile in file order with its values.
 */
package com.ibm.etools.systems.pushtoclient.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Reading the database configuration file of an imported configuration. */
public class DBConfigXMLParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsEveryProfileAsTheSerializerWritesIt() throws Exception {
		// readLine splits on \n, \r or \r\n, so the platform separator parses the same as any
		// other.
		String nl = System.getProperty("line.separator");
		// The empty string between the USERNAME tags makes an empty line, and the final empty
		// string ends the file with a separator.
		String file = String.join(nl, DBPersistenceConstants.xmlEncodingTag, DBPersistenceConstants.xmlProfilesAndVersionTag,
				"<PROFILELIST>",
				"<PROFILE>", "<PROFILENAME>", "SAMPLE", "</PROFILENAME>",
				"<URL>", "jdbc:db2://host:50000/SAMPLE", "</URL>",
				"<SCHEMAFILTER>", "SCHEMA LIKE 'A%' AND x < 3", "</SCHEMAFILTER>",
				"<USERNAME>", "", "</USERNAME>", "</PROFILE>",
				"<PROFILE>", "<PROFILENAME>", "Other", "</PROFILENAME>", "</PROFILE>",
				"</PROFILELIST>", DBPersistenceConstants.xmlProfilesAndVersionEndTag, "");
		File f = tmp.newFile("databaseconfig.xml");
		Files.write(f.toPath(), file.getBytes("UTF-8"));

		DBConfigXMLParser parser = new DBConfigXMLParser();
		parser.readUTF(f);
		Vector<DBProfile> profiles = parser.getProfileList();
		assertEquals(2, profiles.size());
		DBProfile p = profiles.get(0);
		assertEquals("SAMPLE", p.getProfileName());
		assertEquals("jdbc:db2://host:50000/SAMPLE", p.getUrl());
		// The < in the value is kept because lines inside an element are checked only against that
		// element's end tag.
		assertEquals("SCHEMA LIKE 'A%' AND x < 3", p.getSchemaFilters());
		assertEquals("", p.getUserName());
		assertNull(p.getDriverClass());
		assertEquals("Other", profiles.get(1).getProfileName());
	}

}
