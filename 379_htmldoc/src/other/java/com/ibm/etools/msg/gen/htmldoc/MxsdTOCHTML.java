package com.ibm.etools.msg.gen.htmldoc;

/**
 * Builds the navigation page, which draws its tree from scripts when the page loads.
 */
public class MxsdTOCHTML {

	public static final String	copyright =
		"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Northwind Software 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software"; //$NON-NLS-1$

	private StringBuffer	_htmlBuffer;

	public MxsdTOCHTML(String name, String path) throws DocumentationException {
		super();

		_htmlBuffer = new StringBuffer("<html>\n<head>\n<link type=\"text/css\" href=\""); //$NON-NLS-1$
		// Path is joined directly to "docgen.css" and "docgen.js", so it must be empty or end with
		// a separator.
		_htmlBuffer.append(path);
		_htmlBuffer.append("docgen.css\" rel=\"stylesheet\"></link>"); //$NON-NLS-1$

		appendHtmlBuffer("\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"); //$NON-NLS-1$

		// append the javascript tree
		appendHtmlBuffer("\n<script type=\"text/javascript\" src=\"" + path + "docgen.js\"></script>"); //$NON-NLS-1$ //$NON-NLS-2$

		// append the javascript tree
		appendHtmlBuffer(
			"\n<script type=\"text/javascript\" src=\"" + name + ".toc.js\"></script>\n</head>");  //$NON-NLS-1$ //$NON-NLS-2$
		// The inline initializeDocument() call runs while the body is parsed, so the scripts in
		// the head have to stay before it.
		appendHtmlBuffer("\n<body class=\"toc\" topmargin=16 marginheight=16>\n" //$NON-NLS-1$ 
			+ "<script type=\"text/javascript\">" //$NON-NLS-1$ 
			+ "initializeDocument()" //$NON-NLS-1$ 
			+ "</script>"  //$NON-NLS-1$ 
			+ "\n<noscript>\nA tree for site navigation will open here if you enable JavaScript in your browser\n</noscript>"); //$NON-NLS-1$ 

	}

	public String html() throws DocumentationException {
		// Each call appends another closing body and html tag, so call this once, after all other
		// appends.
		_htmlBuffer.append("\n</body>\n</html>"); //$NON-NLS-1$ 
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
