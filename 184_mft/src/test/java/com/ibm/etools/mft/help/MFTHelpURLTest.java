/*
 * Checks how an MFTHelpURL reads a help link: the file path after the first segment with %XX
 * escapes decoded, the locale from lang, repeated query keys, the content type by file extension
 * and no caching for result pages.
 */
package com.ibm.etools.mft.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/** Reading the help URLs the flow tools open. */
public class MFTHelpURLTest {

	@Test
	public void readsTheDocumentLocaleAndQuery() {
		MFTHelpURL url = new MFTHelpURL("com.ibm.etools.mft.doc/topics/a%20b.html", "lang=de_DE&toc=x");
		// The added query gives toc a second value, so getMultiValue returns x then y in order,
		// while flag has a key but no value and getValue returns null.
		url.addQuery("toc=y&flag");
		assertEquals("text/html", url.getContentType());
		assertEquals("topics/a b.html", url.getFile());
		assertEquals(new Locale("de", "DE"), url.getLocale());
		assertEquals(Arrays.asList("x", "y"), url.getMultiValue("toc"));
		assertNull(url.getValue("flag"));
	}

	@Test
	public void resultPagesAreNotCached() {
		assertFalse(new MFTHelpURL("p/search.html", "resultof=flows").isCacheable());
		assertEquals("text/plain", new MFTHelpURL("p/notes.txt", "").getContentType());
	}
}
