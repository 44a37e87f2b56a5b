/*
 * Drives the SQL completion engine over small documents split by the SQL partition scanner and
 * checks three things: which proposals are shown, how applying one rewrites the document, and how
 * a text is cut into typed statement partitions. sql builds a document with its partitioner
 * connected, assist picks the partition at the cursor and asks a fresh engine, and shown turns the
 * proposals into their display strings for comparison. Each test builds its own document, so no
 * state is shared between tests.
 */
package com.ibm.etools.sqlsource.contentassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.etools.sqlsource.contentassist.engine.SQLCompletionEngine;
import com.ibm.etools.sqlsource.context.TestContext;
import com.ibm.etools.sqlsource.gui.utils.SQLPartitionScanner;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.junit.Test;

/** Content assist in SQL source: the statement under the cursor decides what is proposed. */
public class SQLContentAssistTest {

	/**
	 * These are the content types the partitioner may report. Text outside them comes back as the
	 * default content type, as the partitioning test expects between two statements.
	 */
	private static final String[] TYPES = { SQLPartitionScanner.SQL_COMMENT, "__sql__select__statement__",
			"__sql__update__statement__", "__sql__insert__statement__" };

	private static IDocument sql(String text) {
		Document document = new Document(text);
		FastPartitioner partitioner = new FastPartitioner(new SQLPartitionScanner(), TYPES);
		// Connecting makes the partitioner scan the text. Registering it on the document then lets
		// getPartition and computePartitioning answer from that scan.
		partitioner.connect(document);
		document.setDocumentPartitioner(partitioner);
		return document;
	}

	private static ICompletionProposal[] assist(IDocument document, int offset) throws Exception {
		// At the end of the document the offset equals its length and lies past the last
		// partition, so the character before the cursor is asked for. For example, "SELECT * FROM
		// SAMPLESCHEMA.EMP" has length 30, so offset 29 is asked for, which lies inside the select
		// statement.
		ITypedRegion partition = document.getPartition(offset == document.getLength() ? offset - 1 : offset);
		// The engine still gets the real cursor offset, so the text typed up to the cursor decides
		// the filtering.
		return new SQLCompletionEngine().computeProposals(document, partition, offset, new TestContext());
	}

	/**
	 * The strings keep the proposals' order, so the toString comparisons check the order as well
	 * as the content.
	 */
	private static List<String> shown(ICompletionProposal[] proposals) {
		List<String> names = new ArrayList<String>();
		for (ICompletionProposal p : proposals)
			names.add(p.getDisplayString());
		return names;
	}

	@Test
	public void completesTableNamesOfTheDatabaseInASelect() throws Exception {
		IDocument document = sql("SELECT * FROM SAMPLESCHEMA.EMP");
		ICompletionProposal[] proposals = assist(document, document.getLength());

		assertEquals("[SAMPLESCHEMA.EMPLOYEE, SAMPLESCHEMA.EMPLOYEE.FNAME, SAMPLESCHEMA.EMPLOYEE.LNAME]",
				shown(proposals).toString());
		// Applying the first proposal replaces the typed "SAMPLESCHEMA.EMP" with the full table
		// name. Its selection then puts the caret at the end of the document.
		proposals[0].apply(document);
		assertEquals("SELECT * FROM SAMPLESCHEMA.EMPLOYEE", document.get());
		assertEquals(document.getLength(), proposals[0].getSelection(document).x);
	}

	@Test
	public void outsideAStatementProposesTheStatementsThatStartWithTheTypedText() throws Exception {
		// After the semicolon the cursor is outside any statement, so statement keywords matching
		// the lower-case "co" are proposed in upper case. Applying CONNECT replaces only "co" and
		// keeps the indentation.
		IDocument document = sql("select a from t;\n  co");
		ICompletionProposal[] proposals = assist(document, document.getLength());

		assertEquals("[COMMIT, CONNECT, COMMENT ON]", shown(proposals).toString());
		proposals[1].apply(document);
		assertEquals("select a from t;\n  CONNECT", document.get());
	}

	@Test
	public void typedTextMatchingNothingFallsBackToTheWholeList() throws Exception {
		IDocument document = sql("UPDATE t xyz");
		// "xyz" matches no proposal, so the engine returns its whole unfiltered list, with SET
		// first.
		ICompletionProposal[] proposals = assist(document, document.getLength());
		assertEquals("SET", proposals[0].getDisplayString());
		assertEquals(7 + 2 + 4, proposals.length); // keywords, tables, columns of the test database
	}

	@Test
	public void statementsRunToTheirSemicolonButNotOneInQuotes() throws Exception {
		IDocument document = sql("-- note\nselect a from t;\nUPDATE t SET a = 'x;y';");
		List<String> types = new ArrayList<String>();
		// Each partition of the whole text is paired with its trimmed text, in document order. The
		// line break after the select's semicolon becomes a default-type partition that trims to
		// empty. The semicolon inside 'x;y' does not end the update statement.
		for (ITypedRegion r : document.computePartitioning(0, document.getLength()))
			types.add(r.getType() + ":" + document.get(r.getOffset(), r.getLength()).trim());
		assertArrayEquals(new String[] { "__sql_comment__:-- note", "__sql__select__statement__:select a from t;",
				"__dftl_partition_content_type:", "__sql__update__statement__:UPDATE t SET a = 'x;y';" },
				types.toArray());
	}
}
