/*
 * Collects the SDO page data nodes of a page by their data type. The two shortcuts pass a
 * one-element type array to getPageDataNodes. That method finds the page's data model from the DOM
 * node and walks it depth first from the root through collect. Matches gather in one list, in walk
 * order, which becomes the returned array.
 */
package com.ibm.etools.webtools.pagedataview.sdo.util;

import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/** Finds the SDO data objects and lists in the page data of a page. */
public class PageDataNodeUtil {

	public static ISDOPageDataNode[] getPageRecordNodes(Node document) {
		return getPageDataNodes(document, new short[] { ISDOPageDataNode.DATA_OBJECT });
	}

	public static ISDOPageDataNode[] getPageRecordSetNodes(Node document) {
		return getPageDataNodes(document, new short[] { ISDOPageDataNode.DATA_LIST });
	}

	/** The SDO nodes of the page's data model (depth first) whose data type is one of types. */
	public static ISDOPageDataNode[] getPageDataNodes(Node document, short[] types) {
		List found = new ArrayList();
		// A null document, or a page with no data model, gives an empty array, never null.
		IPageDataModel model = document == null ? null : PageDataModelUtil.getPageDataModel(document);
		if (model != null)
			collect(model.getRoot(), types, found);
		return (ISDOPageDataNode[]) found.toArray(new ISDOPageDataNode[found.size()]);
	}

	/**
	 * Pre-order recursion: a node is checked before its children. Non-SDO nodes are not added but
	 * are still searched below. The break adds a node at most once even when types repeats a
	 * value.
	 */
	private static void collect(IPageDataNode node, short[] types, List found) {
		if (node instanceof ISDOPageDataNode) {
			short type = ((ISDOPageDataNode) node).getDataType();
			for (int i = 0; i < types.length; i++) {
				if (types[i] == type) {
					found.add(node);
					break;
				}
			}
		}
		// Nodes may report null children, which ends the walk on that branch.
		if (node.getChildren() != null)
			for (Iterator it = node.getChildren().iterator(); it.hasNext();)
				collect((IPageDataNode) it.next(), types, found);
	}
}
