/*
 * Writes saved values back into the datetime attribute of the targeted nodes, pairing each node
 * with a value through two parallel vectors matched by index.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.proppage.core.PageSpec;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RestoreDocumentHistoryDatetimeCommand extends StructureCommand {
	/** ノードリスト */
	private Vector nodeList;
	/** 日時リスト */
	private Vector datetimeList;

	/**
	 * コンストラクタ
	 * @param pageSpec
	 * @param nodeList 対象ノードのリスト
	 * @param datetimeList nodeList の各ノードに対応する日時のリスト
	 */
	public RestoreDocumentHistoryDatetimeCommand(PageSpec pageSpec, final Vector nodeList, final Vector datetimeList) {
		super(pageSpec);
		this.nodeList = nodeList;
		this.datetimeList = datetimeList;
	}

	/**
	 * datetime 属性を設定します
	 */
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList list = getTargetNodeList();
		if (list == null)
			return;
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			String datetime = getDatetime(node);
			// Nodes with no matching entry keep their current attribute.
			if (datetime != null)
		    	NodeDataAccessor.setAttribute((Element) node, "datetime", datetime);
		}
		setRange(range, focus);
	}

	/**
	 * 日時を取得します
	 * @param node 対象ノード
	 * @return 日時
	 */
	private String getDatetime(Node node) {
		// Matching is by identity and the first hit decides; nodeList [a, b] with datetimeList
		// [d0] gives a the value d0 and b null, since index 1 is past the end.
		if (nodeList != null) {
			for (int i = 0; i < nodeList.size(); i++) {
				if (node == nodeList.get(i)) {
					if (datetimeList != null && i < datetimeList.size())
						return (String) datetimeList.get(i);
					break;
				}
			}
		}
		return null;
	}
}
