/*
 * Inserts a link element in one of three ways: through the source page, after a named anchor that
 * holds a collapsed caret, or through the general link insertion it inherits. When the element
 * goes after a named anchor and is empty, it gets the factory's title text, and the caret is
 * placed at its start.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.AbstractLinkFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Insert ANCHOR command
 */
public class InsertAnchorCommand extends InsertLinkCommand {

	/**
	 * Constructor for InsertAnchorCommand.
	 * @param factory
	 */
	public InsertAnchorCommand(AbstractLinkFactory factory) {
		super(factory);
	}

	/**
	 * insert named anchor
	 */
	private void insertAnchor(Element anchor) {

		if (anchor == null)
			return;

		Range range = getRange();
		if (range == null)
			return;

		Element ins = createElement(getDocument(), true);
		if (ins != null) {
			// The element becomes the anchor's next sibling; when the anchor is the last child,
			// the null reference sibling makes insertBefore append.
			anchor.getParentNode().insertBefore(ins, anchor.getNextSibling());

			// collapse range to start spot
			range.setStart(ins, 0);
			range.collapse(true);

			setRange(range);
		}
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {
		if (canInsertOnSourcePage(factory)) {
			return true;
		}

		return super.canDoExecute();
	}

	/**
	 * @see com.ibm.etools.webedit.commands.InsertLinkCommand#doExecute()
	 */
	protected void doExecute() {
		if (doInsertOnSourcePage(factory)) {
			return;
		}

		// insert anchor after the named anchor if the collapsed caret is inside it
		Range range = getRange();
		Node container = null;
		if (range != null && range.getCollapsed()) {
			container = range.getEndContainer();
		}
		// Empty text nodes are stepped over to their parent; a non-empty text node, or any element
		// other than a named A, ends the search.
		while (container != null) {
			short type = container.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				if (container.getNodeName().equalsIgnoreCase("A")) {
					String name = ((Element) container).getAttribute("name");
					// An A with no name or an empty one falls through to the inherited insertion.
					if (name != null && name.length() > 0) {
						insertAnchor((Element) container);
						return;
					}
				}
				break;
			}
			else if (type == Node.TEXT_NODE) {
				if (getEditQuery().isEmptyText((Text) container)) {
					container = container.getParentNode();
					continue;
				}
			}
			break;
		}

		super.doExecute();
	}
	
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
}
