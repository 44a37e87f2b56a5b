/*
 * Removes one named attribute from each element the command targets, limited to tagNames when
 * given and otherwise to the page specification's tags.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.proppage.core.PageSpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveAttributeCommand extends AttributeCommand {
	private String attributeName;

	/**
	 * コンストラクタ
	 * @param pageSpec ページ情報
	 * @param attribute 属性名
	 */
	public RemoveAttributeCommand(final PageSpec pageSpec, String attribute) {
		this(pageSpec, attribute, null);
	}

	/**
	 * コンストラクタ
	 * @param pageSpec ページ情報
	 * @param attribute 属性名
	 * @param tagNames 指定したタグのみ対象とする場合に利用します
	 */
	public RemoveAttributeCommand(final PageSpec pageSpec, String attribute, String[] tagNames) {
		super(pageSpec, tagNames);
		attributeName = attribute;
	}

	/**
	 * 属性を削除します
	 */
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();

		NodeList list = getTargetNodeList();
		// With no target list, nothing changes and setRange is not called.
		if (list == null)
			return;
		for(int i = 0; i < list.getLength(); i++) {
			Node target = list.item(i);
			// Non-element nodes are skipped, and an element without the attribute stays as it is,
			// since DOM removeAttribute does nothing then.
			if (target.getNodeType() == Node.ELEMENT_NODE) {
		    	((Element)target).removeAttribute(attributeName);
			}
		}
		// The selection captured before the loop is reapplied only when one existed.
		if (range != null)
			setRange(range, focus);
	}
}
