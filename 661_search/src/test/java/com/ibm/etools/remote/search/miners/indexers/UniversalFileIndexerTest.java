package com.ibm.etools.remote.search.miners.indexers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.RAMDirectory;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.remote.search.miners.searchers.SimpleCAnalyzer;

/** The line indexer: one Lucene document per non-blank line of the files its patterns match. */
public class UniversalFileIndexerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void indexesTheNonBlankLinesOfMatchingFilesOnly() throws Exception {
		File root = tmp.newFolder("src"); //$NON-NLS-1$
		write(new File(root, "main.c"), "int main()\n\n  return 0;\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(new File(root, "sub/UTIL.C"), "void util();\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(new File(root, "notes.txt"), "not indexed\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(new File(root, "sub/INDEX.RSE"), "an index kept in the tree\n"); //$NON-NLS-1$ //$NON-NLS-2$

		DataStore store = new DataStore();
		DataElement status = store.createObject(null, "status", "start"); //$NON-NLS-1$ //$NON-NLS-2$
		UniversalFileIndexer indexer = new UniversalFileIndexer("*.c", status); //$NON-NLS-1$
		RAMDirectory dir = new RAMDirectory();
		IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig(new SimpleCAnalyzer()));
		// the index file kept in the tree is skipped, and the walk then reports that not all was indexed
		assertFalse(indexer.indexContainer(writer, root.getPath()));
		writer.close();

		DirectoryReader reader = DirectoryReader.open(dir);
		// main.c: 2 lines (the blank one is skipped); UTIL.C: 1 line (patterns ignore case)
		assertEquals(3, reader.numDocs());
		Set<String> files = new HashSet<String>();
		for (int i = 0; i < reader.maxDoc(); i++) {
			Document d = reader.document(i);
			files.add(new String(d.getBinaryValue("filepath").bytes, StandardCharsets.UTF_8).replaceAll(".*[/\\\\]", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		reader.close();
		assertTrue(files.contains("main.c")); //$NON-NLS-1$
		assertTrue(files.contains("UTIL.C")); //$NON-NLS-1$
		assertFalse(files.contains("notes.txt")); //$NON-NLS-1$
		// every file visited is counted on the status (INDEX.RSE is not visited)
		assertEquals("3", status.getAttribute(3)); //$NON-NLS-1$
	}

	@Test
	public void aCancelledIndexerStopsAndReportsFailure() throws Exception {
		File root = tmp.newFolder("src2"); //$NON-NLS-1$
		write(new File(root, "a.c"), "int a;\n"); //$NON-NLS-1$ //$NON-NLS-2$
		UniversalFileIndexer indexer = new UniversalFileIndexer("*", null); //$NON-NLS-1$
		indexer.cancel();
		assertTrue(indexer.isCancelled());
		IndexWriter writer = new IndexWriter(new RAMDirectory(), new IndexWriterConfig(new SimpleCAnalyzer()));
		assertFalse(indexer.indexContainer(writer, root.getPath()));
		writer.close();
	}
}
