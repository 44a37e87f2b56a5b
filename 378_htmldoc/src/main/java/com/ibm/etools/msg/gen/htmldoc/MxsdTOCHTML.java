/*
 * Builds the HTML page for the table-of-contents frame as one growing buffer. The constructor
 * writes the notice comment and the head, which links the shared stylesheet and script through the
 * file prefix and the tree script through the base name. It then opens the body and starts the
 * tree. Callers may add text with appendHtmlBuffer, then call html() once to close the page and
 * get the text.
 */
package com.ibm.etools.msg.gen.htmldoc;

public class MxsdTOCHTML {
	/**
	 * Holds the page built so far; it stays open (body not closed) until html() runs.
	 */
	private StringBuffer _htmlBuffer;

	public final static String copyright =
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Software 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme Software."; //$NON-NLS-1$

	public MxsdTOCHTML(String baseName, String filePrefix)
		throws DocumentationException {
		_htmlBuffer = new StringBuffer(
			"<!--\n(Please keep all copyright notices.)" //$NON-NLS-1$
				+ "\nThis frameset document includes the Treeview script." //$NON-NLS-1$
				+ "\nScript found at: http://www.treeview.net" //$NON-NLS-1$
				+ "\nAuthor: Alex Sample\n -->" //$NON-NLS-1$
				+ "\n<html>" //$NON-NLS-1$
				+ "\n<head>"); //$NON-NLS-1$
		// filePrefix is joined to the file name with nothing in between, so it must carry its own
		// trailing separator, e.g. "../" gives "../docgen.css".
		appendHtmlBuffer("\n<link type=\"text/css\" href=\"" //$NON-NLS-1$
			+ filePrefix
			+ "docgen.css\" rel=\"stylesheet\"></link>"); //$NON-NLS-1$
		appendHtmlBuffer("\n<meta http-equiv=\"Content-Type\"" //$NON-NLS-1$
			+ " content=\"text/html; charset=UTF-8\" />"); //$NON-NLS-1$
		appendHtmlBuffer("\n<script type=\"text/javascript\" src=\"" //$NON-NLS-1$
			+ filePrefix
			+ "docgen.js\"></script>"); //$NON-NLS-1$
		// This per-document script is named from baseName, e.g. "orders" loads "orders.toc.js",
		// and it loads after docgen.js.
		appendHtmlBuffer("\n<script type=\"text/javascript\" src=\"" //$NON-NLS-1$
			+ baseName
			+ ".toc.js\"></script>\n</head>"); //$NON-NLS-1$
		// initializeDocument() runs inline while the body is parsed, so both head scripts must
		// already have loaded; the noscript text shows only when scripting is off.
		appendHtmlBuffer("\n<body class=\"toc\"" //$NON-NLS-1$
			+ " topmargin=16 marginheight=16>" //$NON-NLS-1$
			+ "\n<script type=\"text/javascript\">" //$NON-NLS-1$
			+ "initializeDocument()" //$NON-NLS-1$
			+ "</script>" //$NON-NLS-1$
			+ "\n<noscript>" //$NON-NLS-1$
			+ "\nA tree for site navigation will open here if you enable JavaScript in your browser" //$NON-NLS-1$
			+ "\n</noscript>"); //$NON-NLS-1$
	}

	/**
	 * Each call appends the closing tags again, so it must be called once, after all appends.
	 */
	public String html() throws DocumentationException {
		_htmlBuffer.append("\n</body>" //$NON-NLS-1$
			+ "\n</html>"); //$NON-NLS-1$
		return _htmlBuffer.toString();
	}

	/**
	 * Returns the live buffer itself, so changes through it show up in the page.
	 */
	public StringBuffer getHtmlBuffer() {
		return _htmlBuffer;
	}

	public void appendHtmlBuffer(String text) {
		_htmlBuffer.append(text);
	}
}
