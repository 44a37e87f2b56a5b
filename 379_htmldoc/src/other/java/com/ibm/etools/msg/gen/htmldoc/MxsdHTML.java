package com.ibm.etools.msg.gen.htmldoc;

/**
 * Builds the frameset page that shows the table of contents beside the main page for one document
 * name.
 */
public class MxsdHTML {

	public static final String	copyright =
		"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software"; //$NON-NLS-1$

	private StringBuffer	_htmlBuffer;

	public MxsdHTML(String name) throws DocumentationException {
		super();

		// setup HTML, HEAD and TITLE
		_htmlBuffer = new StringBuffer("<html>\n<head>\n<title>"); //$NON-NLS-1$
		// The name goes into the title and the frame sources as given, with no HTML escaping.
		_htmlBuffer.append(name);
		_htmlBuffer.append("</title>\n<script type=\"text/javascript\">"); //$NON-NLS-1$

		appendHtmlBuffer("\nfunction op() {}\n</script>\n"  //$NON-NLS-1$
			+ "<meta http-equiv=\"CACHE-CONTROL\" content=\"NO-CACHE\"/>\n"  //$NON-NLS-1$
			+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n</head>\n"); //$NON-NLS-1$

		// setup html frames 
		appendHtmlBuffer("<frameset cols=\"200,*\" onResize=\"if (navigator.family == \'nn4\') window.location.reload()\">\n" //$NON-NLS-1$
			+ "<frame src=\"" //$NON-NLS-1$
			+ name
			+ ".toc.html\" name=\"toc\" >" //$NON-NLS-1$
			+ "\n<frame src=\"" //$NON-NLS-1$
			+ name
			+ ".main.html\" name=\"main\">" //$NON-NLS-1$
			+ "\n</frameset>"); //$NON-NLS-1$

	}

	public String html() throws DocumentationException {
		// Each call appends another closing tag, so call this once, after all other appends.
		_htmlBuffer.append("\n</html>"); //$NON-NLS-1$
		return _htmlBuffer.toString();
	}

	/**
	 * @return the buffer holding the HTML built so far
	 */
	public StringBuffer getHtmlBuffer() {
		// Returns the live buffer, so changes made through it appear in the final HTML.
		return _htmlBuffer;
	}

	/**
	 * @param html text to append to the HTML buffer
	 */
	public void appendHtmlBuffer(String html) {
		_htmlBuffer.append(html);
	}
}
