/*
 * Wraps DOM edits made by property commands so that each append, insert, replace or removal goes
 * through a ReplaceNode or RemoveTag helper built on one shared Range, while also tracking a
 * focused node. Before a node is removed or replaced, the focus is moved off that node's subtree
 * through reassignFocusedNode. Callers make their edits and then read getRange and getFocusedNode
 * to restore the selection.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class PropertyCommandAgent {
	/**
	 * Node that should hold the caret after the edits; refocus rewrites it whenever a node
	 * containing it is removed or replaced.
	 */
	private Node focusedNode;
	/**
	 * Shared by every helper this agent creates and never reassigned here, so getRange returns the
	 * range given to the constructor.
	 */
	private Range range;

	/**
	 * PropertyCommandAgent コンストラクタ
	 * @param range 範囲
	 * @param focusedNode フォーカス
	 */
	public PropertyCommandAgent(Range range, Node focusedNode) {
		super();
		this.range = range;
		this.focusedNode = focusedNode;
	}

	/**
	 * 子ノードを追加する
	 * @param parent 親として利用
	 * @param node 子
	 */
	public void appendChild(final Node parent, final Node node) {
		if (parent != null && node != null) {
			ReplaceNode utils = new ReplaceNode(range);
			utils.appendChild(parent, node);
		}
	}

	/**
	 * テキストノードの値を変更します。値が null の場合はテキストノードを削除します。
	 * @param node 対象の親ノード
	 * @param value テキストノードの新しい値
	 */
	public void changeText(final Element node, final String value) {
		// With a non-null value, the first text child is reused or created and the other text
		// children are then removed; for <td>"a"<br/>"b"</td> and value "x", the result is
		// <td>"x"<br/></td>.
		if (node != null && value != null) {
			Node text = null;
			NodeList list = node.getChildNodes();
			if (list != null) {
				for (int i = 0; i < list.getLength(); i++) {
					Node child = list.item(i);
					if (child.getNodeType()  == Node.TEXT_NODE) {
						text = child;
						break;
					}
				}
			}
			// With no text child yet, an empty one is appended first so that setTextData always
			// has a Text node to write to.
			if (text == null) {
				ReplaceNode utils = new ReplaceNode(range);
				text = node.getOwnerDocument().createTextNode("");
				utils.appendChild(node, text);
			}
			NodeDataAccessor.setTextData((Text) text, value);
			list = node.getChildNodes();
			if (list != null) {
				for (int i = 0; i < list.getLength(); i++) {
					Node child = list.item(i);
					// Skips the node just updated; refocus runs before each removal so that a
					// focus on a removed text node moves to this element.
					if (child.getNodeType()  == Node.TEXT_NODE && child != text) {
						refocus(child);
						RemoveTag utils = new RemoveTag(range, true);
						utils.removeNode(child);
					}
				}
			}
		}
		else if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				for (int i = 0; i < list.getLength(); i++) {
					Node child = list.item(i);
					if (child.getNodeType()  == Node.TEXT_NODE) {
						refocus(child);
						RemoveTag utils = new RemoveTag(range, true);
						utils.removeNode(child);
					}
				}
			}
		}
	}

	/**
	 * フォーカスノードを返します。
	 * @return フォーカスノード
	 */
	public Node getFocusedNode() {
		return focusedNode;
	}

	/**
	 * 対象範囲を返します。
	 * @return 範囲
	 */
	public Range getRange() {
		return range;
	}

	/**
	 * 参照ノードの前にノードを挿入します
	 * @param node 参照ノード
	 * @param ref 挿入するノード
	 */
	public void insertBefore(final Node node, final Node ref) {
		if (node != null && ref != null) {
			ReplaceNode utils = new ReplaceNode(range);
			utils.insertBefore(node, ref);
		}
	}

	/**
	 * focused ノードを再配置します。
	 * @param focusedNode focused ノード
	 * @param node 削除されるノード
	 */
	public static Node reassignFocusedNode (Node focusedNode, Node node) {
		// Walks up from the focus: if the node being removed is the focus or one of its ancestors,
		// the result is that node's parent, otherwise the focus is returned unchanged. For a text
		// node in <b> inside <p>, removing <b> yields <p>; a null focus yields null.
		Node parent = focusedNode;
		while (parent != null) {
			if (parent == node)
				return node.getParentNode();
				
			parent = parent.getParentNode();
		}
		return focusedNode;
	}

	/**
	 * ノードの削除に備えてフォーカスを再配置します
	 * @param node 削除されるノード
	 */
	private void refocus(Node node) {
		focusedNode = reassignFocusedNode(focusedNode, node);
	}

	/**
	 * ノードの置換に備えてフォーカスノードを設定します
	 * @param node 置換されるノード
	 * @param nodeFocus 新しいフォーカスノード
	 */
	private void refocus(final Node node, final Node nodeFocus) {
		Node oldFocus = focusedNode;
		focusedNode = reassignFocusedNode(focusedNode, node);
		// Only when the replaced node contained the focus does the focus go to the replacement
		// rather than the old parent.
		if (oldFocus != focusedNode)
			focusedNode = nodeFocus;
	}

	/**
	 * ノードを削除します
	 * @param node 削除ノード
	 * @return 削除されたノード
	 */
	public Node remove(final Node node) {
		if (node != null) {
			// Refocus has to run before removal, while getParentNode on the node still returns its
			// old parent.
			refocus(node);
			RemoveTag utils = new RemoveTag(range, true);
			return utils.removeNode(node, true);
		}
		return null;
	}

	/**
	 * ノードを置換します
	 * @param oldNode 古いノード
	 * @param newNode 新しいノード
	 */
	public void replace(final Node oldNode, final Node newNode) {
		if (oldNode != null && newNode != null) {
			refocus(oldNode, newNode);
			ReplaceNode utils = new ReplaceNode(range);
			utils.replace(oldNode, newNode);
		}
	}
}
