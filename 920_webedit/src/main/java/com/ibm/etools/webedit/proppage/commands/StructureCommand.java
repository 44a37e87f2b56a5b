/*
 * Base for property-page commands that edit document structure under one command label. Subclasses
 * read their nodes through getBaseNodeList, getOriginalNodeList or getTargetNodeList. Each of
 * these builds a fresh NodeSource from the inherited node list, its data, the range and the
 * focused node, so the result reflects the state at the time of the call. updateAttribute lets
 * subclasses apply a NamedValue and learn whether the element changed.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.core.NamedValue;
import com.ibm.etools.webedit.proppage.core.NodeSource;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.core.StringUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class StructureCommand extends SimpleEditRangeCommand {
	/** クエリー中に利用されるタグ名 */
	protected String[] tagNames;
	/** ページ情報 */
	protected PageSpec pageSpec;

	/**
	 * コンストラクタ
	 */
	public StructureCommand(final PageSpec pageSpec) {
		this(pageSpec, null);
	}

	/**
	 * コンストラクタ
	 * 指定したタグだけ利用する場合、pageSpec の代わりに tagNames を指定すればよい
	 * @param pageSpec
	 * @param tagNames タグ名の配列
	 */
	public StructureCommand(final PageSpec pageSpec, String[] tagNames) {
		super(ResourceHandler.getString("COMMAND_Change_attribute_1")); //$NON-NLS-1$
		this.pageSpec = pageSpec;
		this.tagNames = tagNames;
	}

	/**
	 * model イベントをバッファしない
	 */
	protected boolean bufferModelEvent() {
		return false;
	}

	/**
	 * ベースノードリストを取得します。
	 * @return ノードリスト
	 */
	protected NodeList getBaseNodeList() {
		NodeSource source = NodeSource.createInstance(getNodeList(), getNodeListData(), getRange(), getFocusedNode());
		return (source != null) ? source.getNodes() : null; 
	}

	/**
	 * オリジナルノードリストを取得します。
	 * @return ノードリスト
	 */
	protected NodeList getOriginalNodeList() {
		NodeSource source = NodeSource.createInstance(getNodeList(), getNodeListData(), getRange(), getFocusedNode());
		return (source != null) ? source.getOrigNodes() : null; 
	}

	/**
	 * ページの情報 (PageSpec) を取得します
	 * @return PageSpec インスタンス
	 */
	public PageSpec getPageSpec() {
		return pageSpec;
	}

	/**
	 * ターゲットノードリストを取得します
	 * @return ノードリスト
	 */
	protected NodeList getTargetNodeList() {
		NodeSource source = NodeSource.createInstance(getNodeList(), getNodeListData(), getRange(), getFocusedNode());
		return (source != null) ? source.getNodes(tagNames != null ? tagNames : pageSpec.getTags()) : null;
	}

	/**
	 * 属性を更新します
	 * @param element 対象のノード要素
	 * @param namedValue 編集値
	 */
	protected static boolean updateAttribute(Element element, NamedValue namedValue) {
		boolean modified = false;
		// A specified value is written only when the attribute is missing or its current value
		// compares unequal; href="a" with value "a" returns false and touches nothing.
		if (namedValue.isSpecified()) {
			// 新規 or 既存から変更した場合
			Attr attr = element.getAttributeNode(namedValue.getName());
			if (attr == null || !StringUtil.compare(PropertyDataUtil.getAttributeValue(attr), namedValue.getValue())) {
				NodeDataAccessor.setAttribute(element, namedValue.getName(), namedValue.getValue());
				modified = true;
			}
		}
		else {
			// 既存から削除した場合
			if (element.getAttributeNode(namedValue.getName()) != null) {
				element.removeAttribute(namedValue.getName());
				modified = true;
			}
		}
		return modified;
	}
}
