package com.ibm.etools.jsf.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Tag library prefix map of one page (written for the build: the callers use getMapperUtil,
 * getPrefixForUri, getUriForPrefix, addMapping and rebuildMappings). It reads the page's JSP taglib
 * directives (jsp:directive.taglib with uri or tagdir, and prefix) and xmlns:prefix declarations.
 */
public class TaglibPrefixUtil {
	private static final Map mappers = new WeakHashMap();

	private final Document document;
	private final Map prefixToUri = new LinkedHashMap();

	private TaglibPrefixUtil(Document document) {
		this.document = document;
		rebuildMappings();
	}

	/** The mapper of this document, built on first use; a null document gets an empty mapper. */
	public static synchronized TaglibPrefixUtil getMapperUtil(Document document) {
		if (document == null)
			return new TaglibPrefixUtil(null);
		TaglibPrefixUtil util = (TaglibPrefixUtil) mappers.get(document);
		if (util == null) {
			util = new TaglibPrefixUtil(document);
			mappers.put(document, util);
		}
		return util;
	}

	/** Reads the mappings from the document again (after the page's taglib directives changed). */
	public void rebuildMappings() {
		prefixToUri.clear();
		if (document != null)
			collect(document);
	}

	private void collect(Node node) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element e = (Element) n;
			if ("jsp:directive.taglib".equals(e.getNodeName())) { //$NON-NLS-1$
				String uri = e.getAttribute("uri"); //$NON-NLS-1$
				if (uri == null || uri.length() == 0)
					uri = e.getAttribute("tagdir"); //$NON-NLS-1$
				addMapping(e.getAttribute("prefix"), uri); //$NON-NLS-1$
			}
			NamedNodeMap attrs = e.getAttributes();
			for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
				Node a = attrs.item(i);
				if (a.getNodeName().startsWith("xmlns:")) //$NON-NLS-1$
					addMapping(a.getNodeName().substring(6), a.getNodeValue());
			}
			collect(e);
		}
	}

	/** Records that prefix stands for uri on this page; empty or null values are ignored. */
	public void addMapping(String prefix, String uri) {
		if (prefix == null || prefix.length() == 0 || uri == null || uri.length() == 0)
			return;
		prefixToUri.put(prefix, uri);
	}

	/** The taglib URI the prefix stands for, or null. */
	public String getUriForPrefix(String prefix) {
		return prefix == null ? null : (String) prefixToUri.get(prefix);
	}

	/** The first prefix declared for uri, or null. */
	public String getPrefixForUri(String uri) {
		if (uri == null)
			return null;
		for (Iterator it = prefixToUri.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (uri.equals(entry.getValue()))
				return (String) entry.getKey();
		}
		return null;
	}

	/** A copy of the prefix to URI map. */
	public Map getMappings() {
		return new HashMap(prefixToUri);
	}
}
