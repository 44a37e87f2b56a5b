/*
 * Builds an attribute table whose rows are elements named by the child tag names, found under the
 * nearest enclosing element named by the parent tag names. The superclass receives both name lists
 * merged, parents first, while each list is also kept on its own for lookups. findNodeList climbs
 * from the given node to that enclosing element, then gathers what FindNodeUtil.findDescendant
 * returns for each of its direct children into one HTMLNodeList.
 */
package com.ibm.etools.jsf.client.attrview.datas;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChildNodeListAttributesTableData extends NodeListAttributesTableData {
	String[] fParentTagNames;
	String[] fChildTagNames;
	
	/**
	 * Concatenates the arrays with source1 first, so {"a"} and {"b","c"} give {"a","b","c"}; a
	 * null argument throws.
	 */
	private static String[] mergeStringArray(String[] source1, String[] source2) {
		String[] result = new String[source1.length + source2.length];
		System.arraycopy(source1, 0, result, 0, source1.length);
		System.arraycopy(source2, 0, result, source1.length, source2.length);
		return result;
	}
	
	public ChildNodeListAttributesTableData(AVPage page, String[] parentTagNames, String[] childTagNames, String[] attrNames) {
		super(page, mergeStringArray(parentTagNames, childTagNames), attrNames);
		fParentTagNames = parentTagNames;
		fChildTagNames = childTagNames;
	}
	
	public String[] getParentTagNames() {
		return fParentTagNames;
	}

	public String[] getChildTagNames() {
		return fChildTagNames;
	}

	public NodeList findNodeList(Node node) {
		if (node == null) {
			return null;
		}

		Node parent = findParentNode(node);
		
		// No enclosing parent element means there is no table, so null is returned rather than an
		// empty list.
		if (parent == null) {
			return null;
		}

		NodeList children = parent.getChildNodes();

		if (children == null) {
			return null;
		}

		String[] parentTagNames = getParentTagNames();
		String[] childTagNames = getChildTagNames();
		HTMLNodeList list = new HTMLNodeList();
		
		// Each direct child contributes the matches found beneath it, and children with none are
		// skipped.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			NodeList descendants = FindNodeUtil.findDescendant(child, childTagNames, parentTagNames);

			if (descendants != null && descendants.getLength() > 0) {
				list.add(descendants);
			}
		}

		// An empty result is reported as null, the same as every other no-match case above.
		if (list.getLength() > 0) {
			return list;
		}

		return null;
	}

	public Node findParentNode(Node node) {
		if (node == null) {
			return null;
		}

		String[] parentTagNames = getParentTagNames();

		// The null third argument is passed through unchanged to FindNodeUtil.findAncestor.
		return FindNodeUtil.findAncestor(node, parentTagNames, null);
	}
}
