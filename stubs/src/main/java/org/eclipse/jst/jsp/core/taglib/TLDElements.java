// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: reads a
// top-level element of a .tld file for the records.
package org.eclipse.jst.jsp.core.taglib;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

final class TLDElements {
	private TLDElements() {
	}

	/** The trimmed text of the first child element of the taglib root so named; null when none. */
	static String read(IPath tld, String name) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			Node n = f.newDocumentBuilder().parse(tld.toFile()).getDocumentElement().getFirstChild();
			for (; n != null; n = n.getNextSibling()) {
				String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				if (n.getNodeType() == Node.ELEMENT_NODE && (name.equals(local) || name.replace("-", "").equals(local))) //$NON-NLS-1$ //$NON-NLS-2$
					return n.getTextContent().trim();
			}
		} catch (Exception e) {
			// an unreadable file has no such element
		}
		return null;
	}
}
