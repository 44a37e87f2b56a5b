package com.ibm.etools.portal.internal.encode;

import java.util.Vector;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;

import com.ibm.etools.webedit.common.utils.TaglibDirective;
import com.ibm.etools.webedit.common.utils.TaglibDirectiveUtil;

/**
 * Prefixes under which a JSP document declares the portal tag libraries (taglib directives or
 * jsp:root xmlns attributes).
 */
public class PortalTaglibUtil {

	/** The portal 5.x tag library. */
	public static final String PORTAL_TLD = "/WEB-INF/tld/portal.tld"; //$NON-NLS-1$
	/** The portal 6.x tag libraries: this followed by portal-logic, portal-skin, portal-navigation ... */
	public static final String PORTAL_V6_URI_BASE = "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/"; //$NON-NLS-1$

	private static Object[] getTaglibs(Document document) {
		if (!(document instanceof IDOMNode)) {
			return new Object[0];
		}
		IDOMModel model = ((IDOMNode) document).getModel();
		return TaglibDirectiveUtil.getTaglibDirectivesEx(model);
	}

	/** The prefixes the document declares for the tag library uri, in document order. */
	public static Vector getDocumentPrefixForUri(String uri, Document document) {
		Vector prefixes = new Vector();
		Object[] taglibs = getTaglibs(document);
		for (int i = 0; i < taglibs.length; i++) {
			if (taglibs[i] instanceof TaglibDirective) {
				TaglibDirective td = (TaglibDirective) taglibs[i];
				if (uri != null && uri.equals(td.getURI()) && td.getPrefix() != null && !prefixes.contains(td.getPrefix())) {
					prefixes.add(td.getPrefix());
				}
			}
		}
		return prefixes;
	}

	/** Whether the uri names one of the portal tag libraries. */
	public static boolean isPortalUri(String uri) {
		return uri != null && (PORTAL_TLD.equals(uri) || uri.startsWith(PORTAL_V6_URI_BASE));
	}

	/**
	 * The prefixes of the portal tag libraries declared in the document, under which the portal
	 * tag may stand.
	 */
	public static Vector getDocumentPrefixForPortalTag(String tagname, Document document, IVirtualComponent component) {
		Vector prefixes = new Vector();
		if (tagname == null) {
			return prefixes;
		}
		Object[] taglibs = getTaglibs(document);
		for (int i = 0; i < taglibs.length; i++) {
			if (taglibs[i] instanceof TaglibDirective) {
				TaglibDirective td = (TaglibDirective) taglibs[i];
				if (isPortalUri(td.getURI()) && td.getPrefix() != null && !prefixes.contains(td.getPrefix())) {
					prefixes.add(td.getPrefix());
				}
			}
		}
		return prefixes;
	}

	/**
	 * Whether the document uses the tag under a prefix it declares for the portal tag library of
	 * the given name ("wps" for the 5.x TLD, else the v6 library's name, e.g. "portal-skin").
	 */
	public static boolean searchTag(String tagname, String taglibName, Document document) {
		Object[] taglibs = getTaglibs(document);
		for (int i = 0; i < taglibs.length; i++) {
			if (taglibs[i] instanceof TaglibDirective) {
				TaglibDirective td = (TaglibDirective) taglibs[i];
				if (isPortalUri(td.getURI()) && td.getPrefix() != null && taglibName != null
						&& taglibName.equals(getDefaultPrefixForUri(td.getURI()))
						&& document.getElementsByTagName(td.getPrefix() + ":" + tagname).getLength() > 0) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}

	/** The usual prefix of a portal tag library: "wps" for the 5.x TLD, else the URI's last segment. */
	public static String getDefaultPrefixForUri(String uri) {
		if (uri == null) {
			return null;
		}
		if (PORTAL_TLD.equals(uri)) {
			return "wps"; //$NON-NLS-1$
		}
		String s = uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri; //$NON-NLS-1$
		return s.substring(s.lastIndexOf('/') + 1);
	}
}
