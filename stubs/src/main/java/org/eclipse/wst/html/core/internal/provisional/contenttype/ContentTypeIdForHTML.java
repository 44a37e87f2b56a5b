// Stand-in for Web Tools' HTML core (org.eclipse.wst.html.core), which no registry serves: the id of
// the HTML content type it defines.
package org.eclipse.wst.html.core.internal.provisional.contenttype;

public class ContentTypeIdForHTML {
	public final static String ContentTypeID_HTML = "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$

	private ContentTypeIdForHTML() {
	}
}
