package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Written for the build (in no part): the command the page editor runs after a JSP include is
 * inserted (IncludeCommandExtensionProvider). A JSP included inside a JSF view must sit in a JSF core
 * subview, so each jsp:include that has a core view ancestor and no core subview ancestor is
 * enclosed in a new subview with a unique id. A page without the JSF core taglib is left as it is.
 */
public class SubviewIncludeCommand extends HTMLCommand {
	private static final String CORE_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$

	public SubviewIncludeCommand() {
		super("SubviewIncludeCommand"); //$NON-NLS-1$
	}

	protected void doExecute() {
		IDOMModel model = getModel();
		if (model == null) return;
		wrapIncludes(model.getDocument());
	}

	static void wrapIncludes(Document d) {
		if (d == null) return;
		String core = TaglibPrefixUtil.getMapperUtil(d).getPrefixForUri(CORE_URI);
		if (core == null) return;
		NodeList list = d.getElementsByTagName("jsp:include"); //$NON-NLS-1$
		List<Node> includes = new ArrayList<Node>();
		for (int i = 0; i < list.getLength(); i++) includes.add(list.item(i));
		for (Node include : includes) {
			if (!hasAncestor(include, core + ":view") || hasAncestor(include, core + ":subview")) continue; //$NON-NLS-1$ //$NON-NLS-2$
			Element subview = d.createElement(core + ":subview"); //$NON-NLS-1$
			subview.setAttribute("id", JsfComponentUtil.generateUniqueId(d, "subview")); //$NON-NLS-1$ //$NON-NLS-2$
			include.getParentNode().insertBefore(subview, include);
			subview.appendChild(include);
		}
	}

	private static boolean hasAncestor(Node node, String tagName) {
		for (Node p = node.getParentNode(); p != null; p = p.getParentNode()) {
			if (p.getNodeType() == Node.ELEMENT_NODE && tagName.equals(p.getNodeName())) return true;
		}
		return false;
	}
}
