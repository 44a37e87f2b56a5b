package com.ibm.etools.remote.search.miners.indexers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.ibm.etools.remote.search.miners.LuceneMiner;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.store.FSDirectory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The stand-alone indexer as a user runs it: java ... RunIndexer <src folder> <tgt folder> [-c] [patterns]. */
public class RunIndexerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String[] run(String... args) throws Exception {
		String[] cmd = new String[args.length + 4];
		cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		cmd[1] = "-cp"; //$NON-NLS-1$
		cmd[2] = System.getProperty("java.class.path"); //$NON-NLS-1$
		cmd[3] = RunIndexer.class.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = read(p.getInputStream());
		return new String[] { String.valueOf(p.waitFor()), out };
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	public void indexesAFolderGivenWithATrailingSlash() throws Exception {
		File src = tmp.newFolder("src"); //$NON-NLS-1$
		Files.write(new File(src, "a.c").toPath(), "int a;\n".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$
		File tgt = tmp.newFolder("idx"); //$NON-NLS-1$
		String[] r = run(src.getPath() + "/", tgt.getPath(), "-c", "*.c"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(r[1], "0", r[0]); //$NON-NLS-1$
		assertTrue(r[1], r[1].contains("Index created")); //$NON-NLS-1$
		// the compact index holds one document for the one matching file
		File index = LuceneMiner.getIndexFor(src.getPath(), tgt.getPath(), "generic.index"); //$NON-NLS-1$
		try (DirectoryReader reader = DirectoryReader.open(FSDirectory.open(index.toPath()))) {
			assertEquals(1, reader.numDocs());
		}
	}

	@Test
	public void anOptionInPlaceOfTheSourceFolderGivesTheSyntax() throws Exception {
		// "-c" belongs after the two folders; as the first argument it is taken for a request for help
		String[] r = run("-c", tmp.getRoot().getPath(), "*.c"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("255", r[0]); //$NON-NLS-1$
		assertTrue(r[1], r[1].startsWith("Syntax: java com.ibm.etools.remote.search.miners.indexers.RunIndexer")); //$NON-NLS-1$
		// one folder alone is not enough either
		assertEquals("255", run(tmp.getRoot().getPath())[0]); //$NON-NLS-1$
	}

	@Test
	public void theIndexOfAFolderIsNamedFromItsPathUnderTheTargetFolder() {
		File index = com.ibm.etools.remote.search.miners.LuceneMiner.getIndexFor("C:/src", "/idx", "generic.index"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// colons (and the path separator) become dashes
		assertEquals(new File("/idx/generic.index/C-/src"), index); //$NON-NLS-1$
	}
}
