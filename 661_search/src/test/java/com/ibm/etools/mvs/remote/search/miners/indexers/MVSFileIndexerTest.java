/*
 * Tests the MVS indexer against data sets laid out as folders under a temporary root named by the
 * com.ibm.recordio.root system property, with each member a file. The tests check how browsed
 * member names map to member paths. They also check that each member line gives one document, that
 * trigraph lines are blanked, what the status reports, and that a missing data set yields no
 * documents.
 */
package com.ibm.etools.mvs.remote.search.miners.indexers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.RAMDirectory;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.mvs.remote.search.util.MVSFileReader;
import com.ibm.etools.remote.search.miners.searchers.SimpleCAnalyzer;

/**
 * The z/OS data set indexer (469_search): one Lucene document per line of every member of a
 * partitioned data set, trigraph lines blanked. Data sets come from the JRIO stand-in (folders).
 */
public class MVSFileIndexerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void clearRoot() {
		// Cleared after each test so a later test never reads another test's folder.
		System.clearProperty("com.ibm.recordio.root"); //$NON-NLS-1$
	}

	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void browsedMemberNamesMapToTheirMembers() {
		// A browsed name with a folder and an extension inside the parentheses maps to the bare
		// member name, and a path that already names a bare member comes back unchanged.
		assertEquals("HLQ.COBOL(PROG1)", MVSFileReader.getActualMemberPath("HLQ.COBOL(SRC/PROG1.cbl)")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("HLQ.COBOL(PROG1)", MVSFileReader.getActualMemberPath("HLQ.COBOL(PROG1)")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void indexesEveryLineOfEveryMemberAndBlanksTrigraphLines() throws Exception {
		File root = tmp.newFolder("zos"); //$NON-NLS-1$
		System.setProperty("com.ibm.recordio.root", root.getPath()); //$NON-NLS-1$
		// PROG1's second line starts with ?? and must be stored blank; its third line holds the
		// PROGRAM-ID checked below.
		write(new File(root, "HLQ.COBOL/PROG1"), "       IDENTIFICATION DIVISION.\n??= trigraph line\n       PROGRAM-ID. PROG1.\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(new File(root, "HLQ.COBOL/PROG2"), "       PROGRAM-ID. PROG2.\n"); //$NON-NLS-1$ //$NON-NLS-2$

		DataStore store = new DataStore();
		DataElement status = store.createObject(null, "status", "start"); //$NON-NLS-1$ //$NON-NLS-2$
		// The * pattern takes every member, and the status element receives the progress
		// attributes read below.
		MVSFileIndexer indexer = new MVSFileIndexer("*", status); //$NON-NLS-1$
		RAMDirectory dir = new RAMDirectory();
		IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig(new SimpleCAnalyzer()));
		assertTrue(indexer.indexContainer(writer, "HLQ.COBOL")); //$NON-NLS-1$
		writer.close();
		// both members counted; the last one processed is on the status
		assertEquals("2", status.getAttribute(3)); //$NON-NLS-1$
		assertEquals("HLQ.COBOL(PROG2)", status.getAttribute(4)); //$NON-NLS-1$

		DirectoryReader reader = DirectoryReader.open(dir);
		boolean trigraphBlanked = false, programId = false;
		// maxDoc covers every document id, and all of them are live here since nothing is deleted.
		for (int i = 0; i < reader.maxDoc(); i++) {
			Document d = reader.document(i);
			String line = d.get("linecontent"); //$NON-NLS-1$
			assertTrue(line.indexOf("??") < 0); //$NON-NLS-1$
			if (d.get("filename").equals("PROG1") && d.get("lineno").equals("2")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				trigraphBlanked = line.trim().length() == 0;
			if (line.contains("PROGRAM-ID. PROG1.")) { //$NON-NLS-1$
				assertEquals("HLQ.COBOL(PROG1)", d.get("filepath")); //$NON-NLS-1$ //$NON-NLS-2$
				programId = d.get("lineno").equals("3"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		reader.close();
		assertTrue(trigraphBlanked);
		assertTrue(programId);
	}

	@Test
	public void aMissingDataSetIndexesNothing() throws Exception {
		System.setProperty("com.ibm.recordio.root", tmp.newFolder("empty").getPath()); //$NON-NLS-1$ //$NON-NLS-2$
		RAMDirectory dir = new RAMDirectory();
		IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig(new SimpleCAnalyzer()));
		// A data set without a folder still reports success, and a null status is accepted.
		assertTrue(new MVSFileIndexer("*", null).indexContainer(writer, "HLQ.NOSUCH")); //$NON-NLS-1$ //$NON-NLS-2$
		writer.close();
		DirectoryReader reader = DirectoryReader.open(dir);
		assertEquals(0, reader.numDocs());
		reader.close();
	}
}
