// Stand-in for Web Tools' HTML core document type registry (org.eclipse.wst.html.core, which neither Debian nor a
// registry serves): the default DOCTYPE of new HTML documents, HTML 4.01 Transitional as in the HTML core.
package org.eclipse.wst.html.core.internal.document;

public class HTMLDocumentTypeRegistry {

	private static final HTMLDocumentTypeRegistry INSTANCE = new HTMLDocumentTypeRegistry();
	private final HTMLDocumentTypeEntry defaultEntry = new HTMLDocumentTypeEntry("HTML", //$NON-NLS-1$
			"-//W3C//DTD HTML 4.01 Transitional//EN", "http://www.w3.org/TR/html4/loose.dtd"); //$NON-NLS-1$ //$NON-NLS-2$

	public static HTMLDocumentTypeRegistry getInstance() {
		return INSTANCE;
	}

	public HTMLDocumentTypeEntry getDefaultEntry() {
		return defaultEntry;
	}
}
