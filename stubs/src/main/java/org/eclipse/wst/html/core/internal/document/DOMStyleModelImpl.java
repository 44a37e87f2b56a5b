// Stand-in for Web Tools' HTML core (org.eclipse.wst.html.core), which neither Debian nor a registry
// serves: the DOM model of an HTML document (the real one also tracks the page's style sheets).
// Only the type is used (a cast of the document's implementation, then getDocument() of the XML core's DOMModelImpl).
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;

public class DOMStyleModelImpl extends DOMModelImpl {
	public DOMStyleModelImpl() {
		super();
	}
}
