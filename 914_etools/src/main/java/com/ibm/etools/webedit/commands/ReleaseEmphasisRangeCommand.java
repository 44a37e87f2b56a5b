/*
 * Removes inline text-attribute elements: the one named by tagName, or any text-attribute element
 * when tagName is null or empty. For a selection, the superclass range walk calls setupNode, which
 * leads to removeEmphasis. createElement and doInsert return null, so nothing new is ever
 * inserted. For a collapsed caret, doExecute first unwraps a matching enclosing tag and then asks
 * TextAttributesChecker to drop the pending attribute. It falls back to the range walk only when
 * that call returns false.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Release emphasis
 *
 */
public class ReleaseEmphasisRangeCommand extends AbstractEditRangeCommand {

	
	/**
	 * Null or empty means that every text-attribute element is a target.
	 */
	private String tagName = null;

	

	/**
	 * Release emphasis
	 */
	public ReleaseEmphasisRangeCommand(String tagName) {
		super(CommandLabel.LABEL_REMOVE_FORMAT);
		this.tagName = tagName;
		splitOnInsert(true);
		checkParentOnSetup(true,false);
	}

	/*
	 * @see HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {

		// The command is disabled on the source page.
		if( isSourcePageActivated() ) return false;
		
		if(!super.canDoExecute()) return false;
		NodeList c = getNodeList();
		if(c!=null) {
			return canExecuteToNodeList(c);
		}
		Node focus = getFocusedNode();
		Range range = getRange();
		// Without a node list the range is dereferenced directly. A start container that is the
		// document node disables the command.
		Node pre = range.getStartContainer();
		if(pre==null || pre.getNodeType()==Node.DOCUMENT_NODE) return false;
		
		return canExecuteToRange(range,focus);
	}

	/*
	 * @see AbstractEditRangeCommand#createElement(Document)
	 */
	protected final Element createElement(Document doc, boolean collapsed) {
		return null;
	}
	
	/*
	 * @see AbstractEditRangeCommand#doExecute()
	 */
	protected void doExecute() {

		Range range = getRange();
		
		// For a caret, the emphasis is removed both from the tree and from the pending text
		// attributes.
		if(range!=null && range.getCollapsed()) {
			removeEmphasisTag(range);
			if(tagName!=null && tagName.length()>0) {
				boolean rc = TextAttributesChecker.getInstance().removeTextAttribute(tagName, getSelectionMediator());
				// A true result means the caret case is fully handled, so super.doExecute is
				// skipped.
				if(rc) return;
			} else {
				boolean rc = TextAttributesChecker.getInstance().removeAllTextAttribute(getSelectionMediator());
				if(rc) return;
			}
		}
		
		super.doExecute();
	}

	
	/**
	 * Climbs from the start container through consecutive text-attribute elements and stops at the
	 * first non-element node or non-text-attribute element. With an empty tagName nothing is
	 * removed here. For example, with tagName "b" and the start container an <i> inside a <b>, the
	 * walk passes over <i>, matches <b> and unwraps it.
	 */
	private void removeEmphasisTag(Range range) {


		EditModelQuery query = getEditQuery();
		Node node = range.getStartContainer();
		
		boolean foundEmphasisTag = false;
		// A text-node start container ends the walk at once, so no tag is removed in that case.
		while (node.getNodeType() == Node.ELEMENT_NODE) {
			Node parent = node.getParentNode();
			boolean isTextAttribute = query.isTextAttribute((Element)node);
			if (isTextAttribute) {
				if (tagName != null && tagName.length()>0 && tagName.equalsIgnoreCase(node.getNodeName())) {
					foundEmphasisTag = true;
					break;
				}
			}
			else
				break;
			
			node = parent;
		}
		
		if (foundEmphasisTag) {
			RemoveTag removeTag = new RemoveTag(range, false);
			removeTag.remove((Element)node);
			
			//Range is not collapsed after removeTag.remove()
			setRange(range);
		}
	}

	
	/*
	 * @see AbstractEditRangeCommand#doInsert(Node,Node)
	 */
	protected Element doInsert(Node start, Node end, Element text) {
		return null;
	}


	/*
	 * @see HTMLCommand#getChecked()
	 */
	public boolean getChecked(){
		Range range = getRange();
		// The checked state is reported only for a caret and a non-empty tagName.
		if(range!=null&&range.getCollapsed()) {
			if(tagName!=null && tagName.length()>0) {
				if(TextAttributesChecker.getInstance().isSelected(tagName,range,getFocusedNode())) return true;
			}
		}
		return false;
	}

	/*
	 * @see AbstractEditRangeCommand#isInsertableNode(Node, Node)
	 */
	protected boolean isInsertableNode(Node node) {
		return false;
	}

	/*
	 * @see AbstractEditRangeCommand#isTargetNode(Node)
	 */
	protected Node isTargetNode(Node node) {
		if(node!=null&&node.getNodeType()==Node.ELEMENT_NODE) {
			if(tagName!=null&&tagName.length()>0) {
				// Tag names are matched without regard to case.
				if(node.getNodeName().equalsIgnoreCase(tagName)) return node;
			} else {
				if(getEditQuery().isTextAttribute((Element)node)) return node;
			}
		}
		return null;
	}

	/*
	 * Removes emphasis
	 */
	private Element removeEmphasis(Node node) {

		if(node==null) return null;
		
		Node next;
		// Children are handled before their parent, and each next sibling is saved first. In
		// <b>x<b>y</b></b> with tagName "b", the inner <b> is unwrapped before the outer one.
		for(Node child = node.getFirstChild();child!=null;child=next) {
			next = child.getNextSibling();
			removeEmphasis(child);
		}

		// The unwrap result is returned only when this node is itself a target. Otherwise the
		// result is null, even if descendants were changed.
		Node targetElement = isTargetNode(node);
		if(targetElement!=null&&targetElement.getNodeType()==Node.ELEMENT_NODE)
			return removeOnlySpecifiedElement((Element)targetElement);
		
		return null;
	}


	/*
	 * @see AbstractEditRangeCommand#setupNode(Node)
	 */
	protected Node setupNode(Node element) {
		
		return removeEmphasis(element);
	}

	/*
	 * @see AbstractEditRangeCommand#shouldSplitOnSetup(Node, Node)
	 */
	protected boolean shouldSplitOnSetup(Node element) {
		if(element==null) return false;
		
		if(element.getNodeType()!=Node.ELEMENT_NODE) return false;
		
		// Every element node is split, whatever its type.
		return true;
	}

	
}
