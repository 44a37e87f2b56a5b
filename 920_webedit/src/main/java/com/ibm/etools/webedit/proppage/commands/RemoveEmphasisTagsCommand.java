/*
 * Strips emphasis elements around the base nodes. For each base node, it climbs through
 * consecutive ancestors whose names are among the page specification's tags and removes those also
 * named in tagNames. It then picks a new focus if the old one was removed.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.proppage.core.PageSpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveEmphasisTagsCommand extends StructureCommand {

	private boolean removeAll = true;
	
	public RemoveEmphasisTagsCommand(final PageSpec pageSpec, String[] tagNames) {
		super(pageSpec, tagNames);
	}

	protected void doExecute() {
		NodeList list = getBaseNodeList();
		if (list == null || list.getLength() < 1)
			return;

		Range range = getRange();
		Node focus = getFocusedNode();
		String[] emphasisTags = getPageSpec().getTags();

		RemoveTag utils = new RemoveTag(range);
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			// Climbing stops at the first node outside the page tags, so a base text node starts
			// no walk; for a base <i> in <b> in <p> with tagNames {I}, <i> is removed, <b> is kept
			// and <p> ends the loop.
			while (node != null && nameEquals(node, emphasisTags)) {
				// The parent is read before removal so that the walk can continue upward.
				Node parent = node.getParentNode();
				if (node.getNodeType() == Node.ELEMENT_NODE &&
					nameEquals(node, tagNames)) {
					if (node == focus)
						focus = null;
					utils.remove((Element) node);
					if (!removeAll)
						break;
				}
				node = parent;
			}
		}

		range = utils.getRange();
		// A removed focus is replaced by the nearest page-tag ancestor of the range end, or by
		// null if there is none.
		if (focus == null && range != null) {
			Node node = range.getEndContainer();
			while (node != null && !nameEquals(node, emphasisTags)) {
				node = node.getParentNode();
			}
			focus = node;
		}

		setRange(range, focus);
	}

	/**
	 * ノード名がいずれかのタグ名と一致するか判定します。
     * @param node ノード
     * @param names タグ名
     * @return 要素ノードで、名前が一致する場合 true
	 */
	private static boolean nameEquals(Node node, String[] names) {
		// Matching ignores case, and a null names array matches nothing.
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || names == null)
			return false;
		String orig = node.getNodeName();
		for (int i = 0; i < names.length; i++) {
			if (orig.equalsIgnoreCase(names[i]))
				return true;
		}
		return false;
	}
}
