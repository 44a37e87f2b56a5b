/*
 * Builds a new element tree from a TagValue and puts it in place of a given node, using
 * ReplaceNode on the current range. createElement recurses through the TagValue children, so
 * nested values become nested elements of the same document. If the replaced node held the focus,
 * the focus moves to the new element.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.TagValue;
import com.ibm.sed.model.xml.ElementImpl;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ReplaceNodeCommand extends StructureCommand {

	private TagValue tagValue;
	private Node node;

	/**
	 * 		コンストラクタ
	 * @param pageSpec
	 * @param node
	 * @param tagValue
	 */

	public ReplaceNodeCommand(PageSpec pageSpec, Node node, TagValue tagValue) {
		super(pageSpec);
		this.node = node;
		this.tagValue = tagValue;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		// head is used only to find the document when node is null.
		Node head = (focus != null) ? focus : range.getStartContainer();

		Element elem = null;
		// Without a document, nothing is replaced, but setRange still runs.
		Document doc = (node != null) ? getDocument(node) : getDocument(head);
		if (doc != null) {
			elem = createElement(tagValue, doc);
			// A null element ends the command without calling setRange.
			if (elem == null)
				return;

			ReplaceNode utils = new ReplaceNode(range);
			utils.replace(node, elem);

			// フォーカスを新しい要素へ移します
			if (node == focus)
				focus = elem;		
		}
		setRange(range, focus);
	}

	/**
	 * 要素を作成します。
	 * @param tagValue tag の値 (value-object)
	 * @param doc 対象となる document
	 * @return ノード
	 */
	private Element createElement(TagValue tagValue, Document doc) {
		String tagname = tagValue.getName();
		// A TagValue without a name falls back to the first tag of the page specification.
		if (tagname == null) {
			String[] list = getPageSpec().getTags();
			tagname = list[0];
		}		
		Element elem = doc.createElement(tagname);

		if (elem != null) {
			if (tagValue.isJSPTag())
				((ElementImpl)elem).setJSPTag(true);

			Vector attrList = tagValue.getAttributes(); 
			int size = (attrList != null) ? attrList.size() : 0;			
			for (int i = 0; i < size; i++) {
				AttributeValue value = (AttributeValue) attrList.get(i);
				// Attributes whose value is null are not written.
				if (value.getValue() != null)
					NodeDataAccessor.setAttribute(elem, value.getAttribute(), value.getValue());
			}

			String text = tagValue.getString();
			// The text is added before any child elements, so it becomes the first child.
			if (text != null)
				elem.appendChild(doc.createTextNode(text));

			Vector tagList = tagValue.getChildren();
			size = (tagList != null) ? tagList.size() : 0;
			for (int i = 0; i < size; i++) {
				TagValue value = (TagValue) tagList.get(i);
				if (value != null) {
					Element child = createElement(value, doc);
					if (child != null)
						elem.appendChild(child);
				}
			}
		}

		return elem;
	}
}
