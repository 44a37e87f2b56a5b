// Stand-in for Web Tools' HTML core (org.eclipse.wst.html.core), which neither Debian nor a registry
// serves: the DOM document of an HTML model (the real one also carries the page's style sheets).
// Only the type is used (instanceof plus getModel(), inherited from the XML core's DocumentImpl).
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.xml.core.internal.document.DocumentImpl;

public class DocumentStyleImpl extends DocumentImpl {
	protected DocumentStyleImpl() {
		super();
	}
}
