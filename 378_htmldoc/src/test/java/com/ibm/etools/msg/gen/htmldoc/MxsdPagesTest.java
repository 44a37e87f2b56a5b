/*
 * Checks the HTML text built for one schema's documentation, a frameset page and its
 * table-of-contents page, and how DocumentationException finds its root cause.
 */
package com.ibm.etools.msg.gen.htmldoc;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class MxsdPagesTest {

	/** The documentation of one schema: a frameset page and its table-of-contents page. */
	@Test
	public void framesetAndTocPagesReferToEachOther() throws DocumentationException {
		String frameset = new MxsdHTML("orders").html();
		assertTrue(frameset.startsWith("<html>\n<head>\n<title>orders</title>"));
		// The frame sources are built from the schema name.
		assertTrue(frameset.contains("<frame src=\"orders.toc.html\" name=\"toc\" >"));
		assertTrue(frameset.contains("<frame src=\"orders.main.html\" name=\"main\">"));
		assertTrue(frameset.endsWith("</frameset>\n</html>"));

		String toc = new MxsdTOCHTML("orders", "../").html();
		// The "../" argument prefixes only the shared stylesheet and script links, while the
		// schema's own tree script is linked without it.
		assertTrue(toc.contains("href=\"../docgen.css\""));
		assertTrue(toc.contains("src=\"../docgen.js\""));
		assertTrue(toc.contains("src=\"orders.toc.js\"></script>\n</head>"));
		assertTrue(toc.endsWith("</noscript>\n</body>\n</html>"));
	}

	@Test
	public void rootCauseFollowsNestedDocumentationExceptions() {
		IOException io = new IOException("disk full");
		assertSame(io, new DocumentationException(new DocumentationException(io)).getRootCause());
		// An exception with no cause of its own is itself the root cause when it is wrapped.
		DocumentationException bare = new DocumentationException();
		assertSame(bare, new DocumentationException(bare).getRootCause());
	}
}
