package com.ibm.etools.remote.search.miners.searchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.junit.Test;

/** The searcher's file name patterns and its status reporting. */
public class SearcherThreadTest {

	private static DataElement status() {
		DataStore store = new DataStore();
		return store.createObject(null, "status", "start"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void filePatternsAreWholeNameGlobs() {
		SearcherThread t = new SearcherThread("/src", null, "main", new String[] { "*.c", "make*" }, new String[0], null, status()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertTrue(t.matchesFilePatterns("a.c")); //$NON-NLS-1$
		assertTrue(t.matchesFilePatterns("makefile")); //$NON-NLS-1$
		// the dot is literal and the whole name must match
		assertFalse(t.matchesFilePatterns("abc")); //$NON-NLS-1$
		assertFalse(t.matchesFilePatterns("a.cpp")); //$NON-NLS-1$
		// without patterns every file passes
		assertTrue(new SearcherThread("/src", null, "main", null, new String[0], null, status()).matchesFilePatterns("x.y")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void aSearchEndsWithItsStatusDoneAndCancelMarksItCancelled() throws Exception {
		DataElement status = status();
		SearcherThread t = new SearcherThread("/src", new File("/nonexistent/index"), "main", status); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		t.start();
		t.join(10000);
		assertTrue(t.isDone());
		assertEquals("done", status.getName()); //$NON-NLS-1$
		t.cancel();
		assertTrue(t.isCancelled());
		assertEquals("cancelled", status.getName()); //$NON-NLS-1$
	}
}
