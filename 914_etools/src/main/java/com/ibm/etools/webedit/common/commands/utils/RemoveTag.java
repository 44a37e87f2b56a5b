package com.ibm.etools.webedit.common.commands.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * A class to remove one node from the document.
 */
public class RemoveTag extends AbstractEditRange {

	/**
	 * Remove children together with the element tag
	 */
	private boolean withChildren = false;

	/**
	 * Constructor 
	 * 
	 * @param range to be updated.
	 */
	public RemoveTag(Range range) {
		super(range);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param range to be updated.
	 * @param withChildren true if children are removed together with the element
	 */
	public RemoveTag(Range range, boolean withChildren) {
		super(range);
		this.withChildren = withChildren;
	}
	
	/**
	 * Remove the specified tag. 
	 * 
	 * @param element to be removed.
	 * @return the removed tag.
	 */
	public Element remove(Element element) {
		return (Element)removeNode(element);
	}

	/**
	 * Remove the specified node.
	 * 
	 * @param element to be removed.
	 * @return the removed node.
	 */
	public Node removeNode(Node element) {
		return removeNode(element, false);
	}

	/**
	 * Remove the specified node.
	 * 
	 * @param element to be removed.
	 * @param removeWhiteSpace true if it is necessary to remove white space node(s)
	 * @return the removed node.
	 */
	public Node removeNode(Node element, boolean removeWhiteSpace) {
		if (element == null)
			return null;
		EditModelQuery squery = EditQueryUtil.getEditQuery(element);
		if (squery == null) 
			return null;	// can't be edited

		// get an element's parent to insert into another element
		Node parent = element.getParentNode();
		
		// get white space before to delete
		boolean removeBefore = false;
		Node before = null;
		if (removeWhiteSpace) {
			before = element.getPreviousSibling();
			if (before instanceof IDOMText) {
				if (((IDOMText)before).isElementContentWhitespace())
					removeBefore = true;
			}
		}

		// get white space after to delete
		boolean removeAfter = false;
		Node after = null;
		// With children removed, whitespace after the element is kept when whitespace before it is
		// also removed, so only one separator goes.
		if (removeWhiteSpace && (!withChildren || !removeBefore)) {
			// when removing with children, the following white space
			// is kept if the preceding one is removed.
			after = element.getNextSibling();
			if (after instanceof IDOMText) {
				if (((IDOMText)after).isElementContentWhitespace())
					removeAfter = true;
			}
		}
		
		// get helper info
		Range range = getRange();
		if (range != null) {

			// get range position
			Node pre = range.getStartContainer();
			int preOffset = range.getStartOffset();
			Node post = range.getEndContainer();
			int postOffset = range.getEndOffset();
			
			// The index is taken before any node is moved, and all offsets below are counted
			// against the parent as it is before the removal.
			int index = squery.getChildIndex(element);	// index of moved element

			// update range
			// start
			if (element == pre) {
				int offset = index;
				// When the children are lifted into the parent, an offset inside the element maps
				// to index plus that offset, for example index 2 and offset 1 give parent offset
				// 3.
				if (!withChildren)
					offset += preOffset;
				if (removeBefore)
					offset--;
				range.setStart(parent, offset);
			} else if (parent == pre) {
				// A boundary in the parent after the element moves back one for the element and
				// one more for removed leading whitespace.
				if (index < preOffset) {
					preOffset--;
					if (removeBefore)
						preOffset--;
					range.setStart(parent, preOffset);
				}
			} else if (squery.isAncestor(element, pre)) {
				if (withChildren) {
					// startContainer will be after removed node.
					int offset = index;
					if (removeBefore)
						offset--;
					range.setStart(parent, offset);
				}
			} else if (removeBefore && before == pre) {
				// A boundary inside the removed leading whitespace moves to where that whitespace
				// was, one before the element's index.
				range.setStart(parent, index - 1);
			} else if (removeAfter && after == pre) {
				range.setStart(parent, index - (removeBefore ? 1 : 0));
			}
			
			// end
			if (element == post) {
				int offset = index;
				if (!withChildren)
					offset += postOffset;
				if (removeBefore)
					offset--;
				range.setEnd(parent, offset);
			} else if (parent == post) {
				if (index < postOffset) {
					postOffset--;
					if (removeBefore)
						postOffset--;
					range.setEnd(parent, postOffset);
				}
			} else if (squery.isAncestor(element, post)) {
				if (withChildren) {
					// endContainer will be after removed node
					int offset = index;
					if (removeBefore)
						offset--;
					range.setEnd(parent, offset);
				}
			} else if (removeBefore && before == post) {
				range.setEnd(parent, index - 1);
			} else if (removeAfter && after == post) {
				range.setEnd(parent, index - (removeBefore ? 1 : 0));
			}
		}
		
		// remove children
		if (!withChildren) {
			Node child = element.getFirstChild();
			Node next;
			while (child != null) {
				// get next before move
				next = child.getNextSibling();

				// move child from one parent to the other
				child = element.removeChild(child);
				
				// Each child is inserted before the element in turn, which keeps the children in
				// their original order.
				parent.insertBefore(child, element);

				child = next;
			}
		}

		// remove element or children only
		if (parent != null) {
			if (removeBefore)
				parent.removeChild(before);

			if (removeAfter)
				parent.removeChild(after);

			// With no parent, nothing is detached and the element is returned as is, after any
			// lifted children were processed.
			return parent.removeChild(element);
		} else {
			return element;
		}
	}
}
