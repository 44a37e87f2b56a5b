package com.ibm.etools.sqlscripteditor.outliner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.jface.text.IDocument;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.sqlscripteditor.SQLScriptEditor;
import com.ibm.etools.sqlscripteditor.SQLSourceDocumentProvider;
import com.ibm.etools.sqlscripteditor.TestScripts;

/**
 * The script outline's model: the editor's document provider partitions a script, the outline's
 * content provider makes one segment per statement (comments skipped) and the segment factory
 * parses each. A statement the parser takes is valid with its one-line text as label; text that
 * starts with no SQL keyword and a statement that does not parse are invalid, with the messages
 * the validator puts on their problem markers; a kind the parser does not know (SET) stays valid.
 */
public class SQLScriptOutlineContentProviderTest {

	@BeforeClass
	public static void plugin() throws Exception {
		TestScripts.installPlugin();
	}

	private List parse(String script) throws Exception {
		SQLSourceDocumentProvider provider = TestScripts.documentProvider();
		IDocument document = TestScripts.document(provider, script);
		SQLScriptOutlineContentProvider content = new SQLScriptContentOutlinePage((SQLScriptEditor) null, provider).getContentProvider();
		document.addPositionCategory(SQLScriptOutlineContentProvider.PARTITION_SEGMENTS);
		content.parse(document);
		assertEquals(content.getContent().size(), document.getPositions(SQLScriptOutlineContentProvider.PARTITION_SEGMENTS).length);
		return content.getContent();
	}

	@Test
	public void oneSegmentPerStatement() throws Exception {
		String script = "-- staff queries\nSELECT id,  name\n  FROM staff WHERE dept = 'A;1';\n"
			+ "SELEC * FROM staff;\n"
			+ "INSERT INTO staff (id, name) VALUES (10);\n"
			+ "set schema admin;\n";
		List segments = parse(script);
		assertEquals(4, segments.size());

		PartitionSegment select = (PartitionSegment) segments.get(0);
		assertTrue(select.isValid());
		assertEquals("__sql__select__statement__", select.getType());
		assertEquals("SELECT id, name FROM staff WHERE dept = 'A;1'", select.toString());
		assertEquals(script.indexOf("SELECT"), select.getPosition().getOffset());

		PartitionSegment typo = (PartitionSegment) segments.get(1);
		assertFalse(typo.isValid());
		assertEquals("Invalid SQL statement: SELEC * FROM staff;", typo.getMessage());
		assertEquals(script.indexOf("SELEC *"), typo.getPosition().getOffset());
		assertEquals("SELEC * FROM staff;".length(), typo.getPosition().getLength());

		PartitionSegment insert = (PartitionSegment) segments.get(2);
		assertFalse(insert.isValid());
		assertEquals("INSERT (incomplete)", insert.toString());
		assertEquals("INSERT statement could not be parsed: The number of values (1) does not match the number of columns (2).", insert.getMessage());

		PartitionSegment set = (PartitionSegment) segments.get(3);
		assertTrue(set.isValid());
		assertEquals("__sql__unknownsql__statement__", set.getType());
		assertEquals(" schema admin ...", set.toString());
	}

	@Test
	public void labelOfUnknownSqlKeepsThreeWords() {
		assertEquals("CREATE TABLE T1 ", SQLScriptContentOutlinePage.getRenderStringFromDoc("CREATE  TABLE\n T1 X (A INT)"));
	}
}
