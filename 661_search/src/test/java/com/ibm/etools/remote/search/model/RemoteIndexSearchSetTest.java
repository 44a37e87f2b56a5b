package com.ibm.etools.remote.search.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultConfiguration;
import org.junit.Test;

/** The title of a set of index search results: count, search string, location, dates, outdated mark. */
public class RemoteIndexSearchSetTest {

	@Test
	public void theTitleCountsTheResultsOfAllItsSearches() {
		RemoteIndexSearchSet set = new RemoteIndexSearchSet("/home/me/src", "main", new String[] { "*.c", "*.h" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals("*.c, *.h", set.getFilePattern()); //$NON-NLS-1$
		assertTrue(set.getName(), set.getName().startsWith("0 matches of \"main\" in /home/me/src")); //$NON-NLS-1$

		RemoteSearchResultConfiguration config = new RemoteSearchResultConfiguration(set, new Object(),
				new SystemSearchString("main", false, false, "*.c", false, false, false)); //$NON-NLS-1$ //$NON-NLS-2$
		config.addResult("a.c"); //$NON-NLS-1$
		set.addSearchConfiguration(config);
		set.updateName(null);
		// one result: the singular title; a null location is built from system, folder and pattern
		assertTrue(set.getName(), set.getName().startsWith("1 match of \"main\" in /home/me/src/*.c, *.h")); //$NON-NLS-1$
		config.addResult("b.c"); //$NON-NLS-1$
		set.setIndexDate(new Date(0));
		set.setOutdated(true);
		set.setSystem("host"); //$NON-NLS-1$
		set.updateName(null);
		assertEquals(2, set.getNumResults());
		assertTrue(set.getName(), set.getName().startsWith("2 matches of \"main\" in host:/home/me/src/*.c, *.h\n")); //$NON-NLS-1$
		assertTrue(set.getName(), set.getName().endsWith("(outdated)")); //$NON-NLS-1$
		// the history entry is the title on one line
		assertEquals(set.getName().replaceAll("\n", ""), set.getHistoryText()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
