package com.ibm.etools.rpe.util;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;

/** Tag library prefixes of a page (xmlns: attributes and taglib directives), for the rich page editor's JSF commands. */
public class NodeNamespaceUtil {
	public static Map getPrefixToUriMap(Document d) {
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(d);
		util.rebuildMappings();
		return util.getMappings();
	}

	public static String getUriForPrefix(Document d, String prefix) {
		return (String) getPrefixToUriMap(d).get(prefix);
	}

	/**
	 * @return the URI of the tag library of a prefixed (custom) tag: the one its prefix is mapped to in the page, else
	 *         the namespace the DOM gives it; null for a tag without a prefix
	 */
	public static String getNamespaceUri(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		String name = node.getNodeName();
		int colon = name != null ? name.indexOf(':') : -1;
		if (colon <= 0)
			return null;
		Document document = node.getOwnerDocument();
		String uri = document != null ? getUriForPrefix(document, name.substring(0, colon)) : null;
		return uri != null ? uri : node.getNamespaceURI();
	}
}
