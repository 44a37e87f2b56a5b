package com.ibm.etools.jsf.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Whether a JSF component renders its own children (the drop commands then split or keep a selection
 * around it). Only getRendersChildren(Node) of 129_util's JsfRenderingUtil, which does not build there
 * (it needs 129's project caches): standard JSF html tags whose renderers render children, and tags of
 * composite components, for which the composite's definition is not read here.
 */
public class JsfRenderingUtil {
	private static final Set<String> RENDERS_CHILDREN = new HashSet<String>(Arrays.asList(
			"dataTable", "panelGrid", "panelGroup", "commandLink", "outputLink")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	public static boolean getRendersChildren(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().indexOf(':') < 0)
			return false;
		String name = node.getNodeName();
		String prefix = name.substring(0, name.indexOf(':'));
		Document doc = node.getOwnerDocument();
		String uri = doc == null ? null : TaglibPrefixUtil.getMapperUtil(doc).getUriForPrefix(prefix);
		if (uri == null)
			return false;
		String tag = name.substring(name.indexOf(':') + 1);
		return (uri.equals("http://java.sun.com/jsf/html") || uri.equals("http://xmlns.jcp.org/jsf/html")) //$NON-NLS-1$ //$NON-NLS-2$
				&& RENDERS_CHILDREN.contains(tag);
	}
}
