// Stand-in for Web Tools' HTML core document type registry (org.eclipse.wst.html.core, which neither Debian nor a
// registry serves): the default DOCTYPE of new HTML documents, HTML 4.01 Transitional as in the HTML core, and the
// DOCTYPEs the HTML core knows (HTML 4.01, XHTML 1.0/1.1/Basic/Mobile, WML 1.1-1.3) with their public and system ids.
package org.eclipse.wst.html.core.internal.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class HTMLDocumentTypeRegistry {

	private static final HTMLDocumentTypeRegistry INSTANCE = new HTMLDocumentTypeRegistry();
	private final HTMLDocumentTypeEntry defaultEntry = new HTMLDocumentTypeEntry("HTML", //$NON-NLS-1$
			"-//W3C//DTD HTML 4.01 Transitional//EN", "http://www.w3.org/TR/html4/loose.dtd"); //$NON-NLS-1$ //$NON-NLS-2$

	private final List<HTMLDocumentTypeEntry> entries = new ArrayList<HTMLDocumentTypeEntry>();

	private HTMLDocumentTypeRegistry() {
		entries.add(defaultEntry);
		add("HTML", "-//W3C//DTD HTML 4.01//EN", "http://www.w3.org/TR/html4/strict.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("HTML", "-//W3C//DTD HTML 4.01 Frameset//EN", "http://www.w3.org/TR/html4/frameset.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("html", "-//W3C//DTD XHTML 1.0 Transitional//EN", "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("html", "-//W3C//DTD XHTML 1.0 Strict//EN", "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("html", "-//W3C//DTD XHTML 1.0 Frameset//EN", "http://www.w3.org/TR/xhtml1/DTD/xhtml1-frameset.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("html", "-//W3C//DTD XHTML Basic 1.0//EN", "http://www.w3.org/TR/xhtml-basic/xhtml-basic10.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("html", "-//W3C//DTD XHTML 1.1//EN", "http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("html", "-//WAPFORUM//DTD XHTML Mobile 1.0//EN", "http://www.wapforum.org/DTD/xhtml-mobile10.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("wml", "-//WAPFORUM//DTD WML 1.1//EN", "http://www.wapforum.org/DTD/wml_1.1.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("wml", "-//WAPFORUM//DTD WML 1.2//EN", "http://www.wapforum.org/DTD/wml12.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		add("wml", "-//WAPFORUM//DTD WML 1.3//EN", "http://www.wapforum.org/DTD/wml13.dtd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private void add(String name, String publicId, String systemId) {
		entries.add(new HTMLDocumentTypeEntry(name, publicId, systemId));
	}

	/** All known entries, the default first. */
	public Enumeration getEntries() {
		return Collections.enumeration(entries);
	}

	/** The entry of the public id, or null when none is known. */
	public HTMLDocumentTypeEntry getEntry(String publicId) {
		if (publicId == null)
			return null;
		for (HTMLDocumentTypeEntry entry : entries) {
			if (publicId.equals(entry.getPublicId()))
				return entry;
		}
		return null;
	}

	public static HTMLDocumentTypeRegistry getInstance() {
		return INSTANCE;
	}

	public HTMLDocumentTypeEntry getDefaultEntry() {
		return defaultEntry;
	}
}
