/*
 * Builds a TextRepository over a temporary folder and initializes it, then runs its one
 * IndexBuilderJob to completion and deletes it. Along the way it checks the metadata file, which
 * resources were indexed and in what order, and which index files were left behind.
 */
package com.ibm.etools.performance.indexer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.io.FileInputStream;

import org.eclipse.core.runtime.jobs.Job;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A repository type as an integrator writes one: it indexes the .txt files of a folder. */
public class IndexBuilderJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Resources are ordered by their file path, through File.compareTo.
	 */
	static final class FileResource implements IndexResource {
		final File file;

		FileResource(File file) {
			this.file = file;
		}

		public File getFile() {
			return file;
		}

		public int compareTo(IndexResource o) {
			return file.compareTo(o.getFile());
		}
	}

	final class TextRepository extends IndexRepository {
		final File source;
		final List<String> indexed = new ArrayList<String>();

		TextRepository(File source) {
			this.source = source;
		}

		public IndexResource getIndexResource(File resource) {
			return new FileResource(resource);
		}

		protected boolean shouldIndex(IndexResource res) {
			return res.getFile().getName().endsWith(".txt");
		}

		/**
		 * Records the name, then writes the source file's length as the index content. a.txt holds
		 * its own name of 5 characters, so its index file holds "5".
		 */
		protected void index(IndexResource res) throws IOException {
			indexed.add(res.getFile().getName());
			FileWriter w = new FileWriter(getIndexFile(res));
			w.write(String.valueOf(res.getFile().length()));
			w.close();
		}

		protected File getInstallLocation() {
			return source;
		}

		protected IndexBuilderJob[] getIndexerJob() {
			// Each call makes a new job; the test schedules the only element of the returned
			// array.
			return new IndexBuilderJob[] { new IndexBuilderJob(this, "index", Job.LONG) {
				protected List<IndexResource> getIndexEntries() {
					List<IndexResource> list = new ArrayList<IndexResource>();
					// listFiles gives every file, c.bin included, in no set order; shouldIndex
					// does the filtering, and the sorted order the assertion expects is not
					// produced by this list.
					for (File f : source.listFiles())
						list.add(getIndexResource(f));
					return list;
				}
			} };
		}

		public boolean supports(Object resource) {
			return resource instanceof File;
		}
	}

	@Test
	public void indexesTheAcceptedResourcesInOrder() throws Exception {
		File source = tmp.newFolder("src");
		for (String name : new String[] { "b.txt", "a.txt", "c.bin" }) {
			FileWriter w = new FileWriter(new File(source, name));
			w.write(name);
			w.close();
		}
		File location = new File(tmp.getRoot(), "repo");
		TextRepository repo = new TextRepository(source);
		// The metadata checks below expect exactly the type "text" and the source folder as
		// install location, as passed here.
		assertTrue(repo.initialize(location, "text", source));

		Properties meta = new Properties();
		meta.load(new FileInputStream(repo.getMetadata().getMetadataFile()));
		assertEquals("text", meta.getProperty(IndexMetadata.METADATA_REPOSITORY_TYPE));
		assertEquals(source.getAbsolutePath(), meta.getProperty(IndexMetadata.METADATA_INSTALL_LOCATION));

		IndexBuilderJob job = repo.getIndexerJob()[0];
		// join blocks until the job has finished, so the results below are complete.
		job.schedule();
		job.join();
		// b.txt was written first yet a.txt comes first, and c.bin is absent because shouldIndex
		// rejects it.
		assertEquals("[a.txt, b.txt]", repo.indexed.toString());
		assertTrue(repo.getIndexFile(repo.getIndexResource(new File(source, "a.txt"))).isFile());
		// A rejected resource gets no index file.
		assertFalse(repo.getIndexFile(repo.getIndexResource(new File(source, "c.bin"))).exists());

		// Deleting removes the whole location and leaves the repository invalid.
		assertTrue(repo.delete());
		assertFalse(location.exists());
		assertFalse(repo.isValid());
	}
}
