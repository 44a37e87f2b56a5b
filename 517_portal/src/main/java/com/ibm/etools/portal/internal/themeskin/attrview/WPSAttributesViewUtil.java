/*
 * Works out which attribute-view page applies to a portal tag in a DOM document, and finds the
 * namespace prefixes bound to portal tags. findPage splits the node name into prefix and local
 * name and accepts only elements whose prefix PortalTaglibUtil reports for that tag. It then maps
 * the local name through a fixed table; for "if", it picks one of two page names by checking the
 * prefix against the v6 portal-logic URI and the portal.tld taglib. The other public methods
 * return prefix lists or qualified names for a tag, or fetch the Document behind an attribute-view
 * selection.
 */
package com.ibm.etools.portal.internal.themeskin.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.portal.internal.encode.PortalTaglibUtil;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Utility methods to use WPS Attributes view
 */
public class WPSAttributesViewUtil {
	// pairs of tagname (without prefix) and page name
	private final static String[][] tagNameAndPageMaps = {
		{"text", "text"},
		{"bidi", "bidi"},
		{"navigation", "navigation"},
		{"navigationShift","navigationShift"},
		{"portletConfigure", "portletConfigure"},
		{"portletEdit", "portletEdit"},
		{"portletEditDefaults", "portletEditDefaults"},
		{"portletHelp", "portletHelp"},
		{"answer", "answer"},
		{"portletTitle", "portletTitle"},
		{"problem", "problem"},
		{"screenRender", "screenRender"},
		{"pageMetaData", "pageMetaData"},		
	};

	// pairs of default prefix and page name for the "if" tag
	private final static String IF_DEFAULTPREFIX_V6 = "portal-logic";
	/**
	 * These prefixes are the keys of ifTagPageMaps, and they double as the lookup when an if tag's
	 * prefix matches neither taglib.
	 */
	private final static String IF_DEFAULTPREFIX_V51 = "wps";
	/**
	 * Filled once in the static block below and only read afterwards.
	 */
	private final static Hashtable ifTagPageMaps = new Hashtable(2); 

	static {
		ifTagPageMaps.put(IF_DEFAULTPREFIX_V6,"if2");
		ifTagPageMaps.put(IF_DEFAULTPREFIX_V51,"if2v51");
	};


	/**
	 * Example: "portal-logic:if" in a document binding portal-logic to the v6 URI gives "if2";
	 * "wps:if" bound through portal.tld gives "if2v51"; "wps:text" gives "text". A null node, a
	 * non-element or an unregistered prefix gives null.
	 */
	public static String findPage(Node domnode) {
		if (domnode == null) {
			return null;
		}
		short ntype = domnode.getNodeType();
		if ((ntype != Node.ELEMENT_NODE) || !isPortalTag(domnode)) {
			return null;
		}
		String tagname = getTagName(domnode);
		if ("if".equals(tagname)) {
			String prefix = getPrefix(domnode);

			// check 6.X and 5.X prefix,
			Vector prefixes = PortalTaglibUtil.getDocumentPrefixForUri("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/portal-logic",
					domnode.getOwnerDocument());

			// The v6 check runs first, so a prefix bound to both URIs resolves to "if2".
			if(prefixes != null && prefixes.contains(prefix)) {
				return (String)ifTagPageMaps.get(IF_DEFAULTPREFIX_V6);
			}
			
			prefixes = PortalTaglibUtil.getDocumentPrefixForUri("/WEB-INF/tld/portal.tld",
					domnode.getOwnerDocument());

			if(prefixes != null && prefixes.contains(prefix)) {
				return (String)ifTagPageMaps.get(IF_DEFAULTPREFIX_V51);
			}
			
			// When neither taglib lists the prefix, the prefix text itself is tried as a key, so
			// "wps" still yields "if2v51".
			String pagename = (String)ifTagPageMaps.get(prefix);
			if(pagename != null) {
				return pagename;
			}else {
				// if tag whose name space is not found: fall back to the portal 6.x page
				return (String)ifTagPageMaps.get(IF_DEFAULTPREFIX_V6);
			}
		} else {
			// Linear scan of the tag table; a local name absent from it gives null even though
			// isPortalTag accepted the node.
			for (int i = 0; i < tagNameAndPageMaps.length; i++) {
				if (tagNameAndPageMaps[i][0].equals(tagname)) {
					return tagNameAndPageMaps[i][1];
				}
			}
			return null;
		}	
	}

	
	
	/**
	 * An unprefixed element is never treated as a portal tag; otherwise its prefix must be one
	 * that PortalTaglibUtil lists for this local name.
	 */
	private static boolean isPortalTag(Node node) {
		String prefix = getPrefix(node);
		if(prefix == null) {
			return false;
		}
		String tagname = getTagName(node);
		Document doc = node.getOwnerDocument();
		String[] prefixes = getPrefixesForPortalTag(doc, tagname);
		for (int i = 0; i < prefixes.length; i++) {
			if(prefixes[i].equals(prefix)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * 
	 * @param node
	 * @return prefix, null if default name space
	 */
	private static String getPrefix(Node node) {
		String nodeName = node.getNodeName();
		// Only the first colon splits the name, so "a:b:c" gives prefix "a".
		int idx = nodeName.indexOf(':');
		if (idx == -1) {
			return null;
		}
		return nodeName.substring(0, idx);
	}

	/**
	 * 
	 * @param node
	 * @return tag name which is trimed prefix
	 */
	private static String getTagName(Node node) {
		String nodeName = node.getNodeName();
		int idx = nodeName.indexOf(':');
		// With no colon, idx is -1 and substring(0) returns the whole name.
		return nodeName.substring(idx+1);
	}

	public static String[] getPortalTagNamesForPortalTag(Document doc, String tagname) {
		String[] prefixes = getPrefixesForPortalTag(doc, tagname);		
		String[] portalTagNames = new String[prefixes.length];
		for(int i = 0; i < prefixes.length; i++){
			// Example: prefixes {"wps", "portal"} and tag "text" give {"wps:text", "portal:text"}.
			portalTagNames[i] = prefixes[i] + ":" + tagname;
		}
		return portalTagNames;		
	}
		
	public static String[] getPrefixesForPortalTag(Document doc, String tagname) {
		IVirtualComponent component = null;
		// The component is looked up only for a non-null document and is passed with it to
		// PortalTaglibUtil.
		if(doc != null){
			component = SSEModelUtil.getComponent(doc);
		}
		String[] prefixes = new String[] {};
		// A null tag name or document yields an empty array rather than null, so callers can loop
		// over the result without a check.
		if((tagname == null) || (doc == null)) {
			return prefixes;
		}
		Vector vec = PortalTaglibUtil.getDocumentPrefixForPortalTag(tagname, doc, component);
		// Copies the Vector's entries into an array, keeping their order.
		prefixes = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			prefixes[i] = (String)vec.get(i);
		}
		return prefixes;
	}


	/**
	 * Get the Document from this context provider
	 * @param cp
	 * @return null if contextprovider does not have the DOM document
	 */
	public static Document getDocumentFromContextProvider(AVEditorContextProvider cp) {
		if (cp == null)
			return null;
		AVSelection selection = cp.getSelection();
		// Only an HTMLNodeSelection carries a document; any other selection type, or a null
		// selection, gives null.
		if (!(selection instanceof HTMLNodeSelection)) {
			return null;
		}
		return ((HTMLNodeSelection) selection).getDocument();
	}

}
