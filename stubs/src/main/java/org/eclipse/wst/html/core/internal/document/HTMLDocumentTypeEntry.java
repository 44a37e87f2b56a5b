// Stand-in for Web Tools' HTML core document type entry (org.eclipse.wst.html.core, which neither Debian nor a
// registry serves): one DOCTYPE of the registry, its root element name, public id and system id.
package org.eclipse.wst.html.core.internal.document;

public class HTMLDocumentTypeEntry {

	private final String name;
	private final String publicId;
	private final String systemId;

	public HTMLDocumentTypeEntry(String name, String publicId, String systemId) {
		this.name = name;
		this.publicId = publicId;
		this.systemId = systemId;
	}

	public String getName() {
		return name;
	}

	public String getPublicId() {
		return publicId;
	}

	public String getSystemId() {
		return systemId;
	}

	/** True for a WML (WAP) doctype: root element wml or a public id naming the WML DTD. */
	public boolean isWMLType() {
		return "wml".equalsIgnoreCase(name) || (publicId != null && publicId.toUpperCase().indexOf("DTD WML") >= 0); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** True for an XHTML doctype: a public id naming an XHTML DTD. */
	public boolean isXHTMLType() {
		return publicId != null && publicId.toUpperCase().indexOf("DTD XHTML") >= 0; //$NON-NLS-1$
	}

	/** True for a doctype of an XML language (XHTML or WML). */
	public boolean isXMLType() {
		return isXHTMLType() || isWMLType();
	}

	/** True for a frameset doctype: a public id naming a Frameset DTD. */
	public boolean hasFrameset() {
		return publicId != null && publicId.indexOf("Frameset") >= 0; //$NON-NLS-1$
	}

	/** The namespace of the document's elements: the XHTML namespace for an XHTML doctype, else none. */
	public String getNamespaceURI() {
		return isXHTMLType() ? "http://www.w3.org/1999/xhtml" : null; //$NON-NLS-1$
	}
}
