/*
 * Removes every element in the target list, with or without its children as set by the constructor
 * flag, then restores the selection from the range that RemoveTag leaves behind.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.proppage.core.PageSpec;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveTagCommand extends StructureCommand {
	private boolean removeAll = true;
	private boolean withChildren = true;

	/**
	 * コンストラクタ
	 * ページに含まれる指定したタグに該当するノードを削除します。
	 * @param pageSpec ページ情報
	 * @param tagNames タグ名の配列
	 * @param cond 子ノードも削除する場合は true
	 */
	public RemoveTagCommand(PageSpec pageSpec, String[] tagNames, boolean cond) {
		super(pageSpec, tagNames);
		withChildren = cond;
	}

	/**
	 * タグ (tags) を削除します
	 */
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();

		NodeList list = getTargetNodeList();
		RemoveTag utils = new RemoveTag(range, withChildren);
		int length = (list  == null) ? 0 : list.getLength();
		for (int i = 0; i < length; i++) {
			Node node = list.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				utils.removeNode(node, true);
				if (!removeAll)
					break;
			}
		}

		Range rangeReamin = utils.getRange();
		
		Node focusedNodeReamin = null;
		if (rangeReamin != null)
		{
			focusedNodeReamin = rangeReamin.getStartContainer();
		}
		Node node = focusedNodeReamin;
		
		// The old focus is kept only if it is the start container of the remaining range or one of
		// its ancestors; otherwise the walk reaches null and no focus is set. With no remaining
		// range, the focus is also null.
		while(node != null && node != focus) {
			node = node.getParentNode();
		}
		focus = node;
		
		setRange(rangeReamin , focus);
	}
}
