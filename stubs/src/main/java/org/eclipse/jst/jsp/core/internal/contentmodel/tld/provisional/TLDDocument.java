// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: the content
// model of a tag library; its elements are the library's tags.
package org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;

public interface TLDDocument extends CMDocument {
	/** The short-name of the library, its preferred prefix. */
	String getShortname();

	/** The uri of the library (its <uri> element). */
	String getUri();
}
