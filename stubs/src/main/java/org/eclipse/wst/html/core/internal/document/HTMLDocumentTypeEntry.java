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
}
