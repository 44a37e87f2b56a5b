package com.ibm.etools.msg.gen.htmldoc;

public class MxsdHTML {
	private StringBuffer _htmlBuffer;

	public final static String copyright =
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Software 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Builds the frameset page that shows the table of contents beside the
	 * main page, both named after the given base name.
	 */
	public MxsdHTML(String baseName) throws DocumentationException {
		// The base name goes into the title and frame sources unescaped, so it must not contain
		// quotes or markup characters.
		_htmlBuffer = new StringBuffer(
			"<html>" //$NON-NLS-1$
				+ "\n<head>" //$NON-NLS-1$
				+ "\n<title>" //$NON-NLS-1$
				+ baseName
				+ "</title>" //$NON-NLS-1$
				+ "\n<script type=\"text/javascript\">"); //$NON-NLS-1$
		// The frameset page only needs an empty op() function; the tree script is loaded by the
		// table of contents page instead.
		appendHtmlBuffer("\nfunction op() {}" //$NON-NLS-1$
			+ "\n</script>" //$NON-NLS-1$
			+ "\n<meta http-equiv=\"CACHE-CONTROL\" content=\"NO-CACHE\"/>" //$NON-NLS-1$
			+ "\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" //$NON-NLS-1$
			+ "\n</head>\n"); //$NON-NLS-1$

		appendHtmlBuffer("\n<!--" //$NON-NLS-1$
			+ "\n(Please keep all copyright notices.)" //$NON-NLS-1$
			+ "\nThis frameset document includes the Treeview script." //$NON-NLS-1$
			+ "\nScript found at: http://www.treeview.net" //$NON-NLS-1$
			+ "\nAuthor: Alex Sample" //$NON-NLS-1$
			+ "\n -->\n"); //$NON-NLS-1$

		// The left frame is 200 pixels wide for the table of contents and the main page takes the
		// rest; the frame names "toc" and "main" are what links use as targets.
		appendHtmlBuffer("<frameset cols=\"200,*\"" //$NON-NLS-1$
			+ " onResize=\"if (navigator.family == 'nn4') window.location.reload()\">" //$NON-NLS-1$
			+ "\n<frame src=\"" //$NON-NLS-1$
			+ baseName + ".toc.html\" name=\"toc\" >" + "\n<frame src=\"" //$NON-NLS-1$ //$NON-NLS-2$
			+ baseName + ".main.html\" name=\"main\">" //$NON-NLS-1$
			+ "\n</frameset>"); //$NON-NLS-1$

	}

	public String html() throws DocumentationException {
		// Calling html() more than once appends the closing tag again each time, so call it once,
		// after all other appends.
		_htmlBuffer.append("\n</html>"); //$NON-NLS-1$
		return _htmlBuffer.toString();
	}

	/**
	 * Returns the live buffer, so text appended through it becomes part of the page.
	 */
	public StringBuffer getHtmlBuffer() {
		return _htmlBuffer;
	}

	public void appendHtmlBuffer(String text) {
		_htmlBuffer.append(text);
	}

}
