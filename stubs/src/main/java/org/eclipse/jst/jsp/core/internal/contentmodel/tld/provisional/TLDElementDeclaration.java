// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: one tag of
// a tag library.
package org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;

public interface TLDElementDeclaration extends CMElementDeclaration {
	/** The body-content of the tag (empty, JSP, scriptless, tagdependent). */
	String getBodycontent();

	String getSmallIcon();

	/** The tag library (a TLDDocument) this tag belongs to. */
	CMDocument getOwnerDocument();
}
