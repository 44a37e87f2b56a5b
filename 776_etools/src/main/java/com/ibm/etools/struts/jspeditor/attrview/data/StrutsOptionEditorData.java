package com.ibm.etools.struts.jspeditor.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLOptionEditorData;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rows of the option editor for a Struts html:select: one per html:option under it, with the option's
 * text and the value of the first attribute name (e.g. value). Options of a nested html:select are not
 * listed.
 */
public class StrutsOptionEditorData extends WMLOptionEditorData {
	private static final String[] TAGS_SELECT = {"html:select"}; //$NON-NLS-1$
	private static final String[] TAGS_OPTION = {"html:option"}; //$NON-NLS-1$
	private static final String[] TAGS_END = {"html:select", "html:option"}; //$NON-NLS-1$ //$NON-NLS-2$

	public StrutsOptionEditorData(AVPage page, String[] tagNames, String[] attrNames) {
		super(page, tagNames, attrNames);
	}

	protected NodeList findNodeList(Node node) {
		Node select = findParentNode(node);
		if (select == null)
			return null;
		HTMLNodeList options = new HTMLNodeList();
		for (Node child = select.getFirstChild(); child != null; child = child.getNextSibling()) {
			NodeList found = FindNodeUtil.findDescendant(child, TAGS_OPTION, TAGS_END);
			if (found != null)
				options.add(found);
		}
		return options.getLength() > 0 ? options : null;
	}

	protected Node findParentNode(Node node) {
		if (node == null)
			return null;
		// an html:option stops the climb, so start above it
		if (TAGS_OPTION[0].equalsIgnoreCase(node.getNodeName()))
			node = node.getParentNode();
		return FindNodeUtil.findAncestor(node, TAGS_SELECT, TAGS_OPTION);
	}
}
