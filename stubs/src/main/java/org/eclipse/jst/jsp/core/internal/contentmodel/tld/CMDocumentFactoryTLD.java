// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: builds the
// content model of a tag library from its .tld file (short-name, and per tag its name, body-content
// and small-icon; both the JSP 1.1 and the 1.2+ element names are read).
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMDocumentImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMNamedNodeMapImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class CMDocumentFactoryTLD {

	/** @return the model of the library the record names, or null when it is no readable .tld file */
	public CMDocument createCMDocument(Object reference) {
		if (!(reference instanceof ITLDRecord))
			return null;
		File file = ((ITLDRecord) reference).getPath().toFile();
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// the DTD a .tld names is not fetched
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new java.io.StringReader("")); //$NON-NLS-1$
				}
			});
			Element taglib = builder.parse(file).getDocumentElement();
			Library library = new Library(child(taglib, "short-name", "shortname")); //$NON-NLS-1$ //$NON-NLS-2$
			library.uri = child(taglib, "uri", null); //$NON-NLS-1$
			NodeList tags = taglib.getElementsByTagName("tag"); //$NON-NLS-1$
			for (int i = 0; i < tags.getLength(); i++) {
				Element tag = (Element) tags.item(i);
				String name = child(tag, "name", null); //$NON-NLS-1$
				if (name != null)
					((CMNamedNodeMapImpl) library.getElements()).put(new Tag(library, name,
							child(tag, "body-content", "bodycontent"), child(tag, "small-icon", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return library;
		}
		catch (Exception e) {
			return null;
		}
	}

	private static String child(Element parent, String name, String oldName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (n.getNodeName().equals(name) || n.getNodeName().equals(oldName)))
				return n.getTextContent().trim();
		}
		return null;
	}

	private static class Library extends CMDocumentImpl implements TLDDocument {
		private final String shortname;

		Library(String shortname) {
			super(shortname);
			this.shortname = shortname;
		}

		public String getShortname() {
			return shortname;
		}

		private String uri;

		public String getUri() {
			return uri;
		}
	}

	private static class Tag extends CMElementDeclarationImpl implements TLDElementDeclaration {
		private final String bodycontent;
		private final String smallIcon;

		Tag(CMDocument library, String name, String bodycontent, String smallIcon) {
			super(library, name);
			this.bodycontent = bodycontent == null ? "JSP" : bodycontent; //$NON-NLS-1$
			this.smallIcon = smallIcon;
		}

		public String getBodycontent() {
			return bodycontent;
		}

		public String getSmallIcon() {
			return smallIcon;
		}

		public CMDocument getOwnerDocument() {
			return cmDocument;
		}
	}
}
