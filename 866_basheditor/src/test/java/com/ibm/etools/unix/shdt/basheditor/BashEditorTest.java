/*
 * Checks, without a running workbench, that the partition scanner sorts comments, keywords,
 * double- and single-quoted strings, numbers and plain words into their content types. It also
 * checks that content assist offers a keyword's template only for the whole typed word. Each
 * partition probe reads the type at an offset of a document built by partitioned.
 */
package com.ibm.etools.unix.shdt.basheditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.unix.shdt.basheditor.editors.Configuration;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.contentassist.ContentAssistProposal;
import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashProposal;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.PartitionScanner;
import com.ibm.etools.unix.shdt.parser.BashLexer;

import java.util.ArrayList;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.junit.Test;

/** The Bash editor's colouring partitions and content assist, outside the workbench. */
public class BashEditorTest {

	/**
	 * When no activator instance exists, the fresh ColourManager has no preference store and uses
	 * its default colours.
	 */
	private static IDocument partitioned(String text) {
		IDocument doc = new Document(text);
		FastPartitioner p = new FastPartitioner(new PartitionScanner(new ColourManager()),
				Configuration.getShellConfiguredContentTypes());
		// The partitioner is connected to the document before being installed, so getPartition
		// answers from partitions it has already computed.
		p.connect(doc);
		doc.setDocumentPartitioner(p);
		return doc;
	}

	/**
	 * Probes the first occurrence of part, so each probe must first appear where the test means
	 * it; "if" first appears at offset 7, right after "# note\n".
	 */
	private static String typeAt(IDocument doc, String text, String part) throws Exception {
		return doc.getPartition(text.indexOf(part)).getType();
	}

	@Test
	public void partitionsCommentsKeywordsStringsAndNumbers() throws Exception {
		String text = "# note\nif [ \"$x\" ]; then\n  echo 'hi' 42\nfi\n";
		IDocument doc = partitioned(text);
		assertEquals(PartitionScanner.Shell_CM, typeAt(doc, text, "# note"));
		assertEquals(PartitionScanner.Shell_KW, typeAt(doc, text, "if"));
		assertEquals(PartitionScanner.Shell_ST, typeAt(doc, text, "\"$x\""));
		assertEquals(PartitionScanner.Shell_LST, typeAt(doc, text, "'hi'"));
		assertEquals(PartitionScanner.Shell_NM, typeAt(doc, text, "42"));
		assertEquals(PartitionScanner.Shell_ID, typeAt(doc, text, "echo"));
	}

	@Test
	public void contentAssistProposesTheTemplateOfTheTypedKeyword() {
		// Offset 7 is the end of "  while", so the typed identifier spans offsets 2 to 7: the word
		// without its indent.
		ArrayList<BashProposal> found = ContentAssistProposal.getMatchingLabels(BashLexer.findPreviousIdentifier("  while", 7), "\t");
		assertEquals(1, found.size());
		assertEquals("while", found.get(0).getLabel());
		assertTrue(found.get(0).replacementText().startsWith("while ["));
		// The prefix "whil" alone must yield no proposal at all.
		assertTrue(ContentAssistProposal.getMatchingLabels(BashLexer.findPreviousIdentifier("whil", 4), "\t").isEmpty());
	}
}
