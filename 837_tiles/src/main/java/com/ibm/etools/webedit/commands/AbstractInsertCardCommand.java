package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Base of the commands that insert a WML card (made by the node factory) next to the card holding
 * the range: subclasses find the spot in the wml element with the helpers here and insert there.
 */
public abstract class AbstractInsertCardCommand extends InsertSolidCommand {

	protected AbstractInsertCardCommand(NodeFactory factory) {
		super(factory);
	}

	/** A new range of the document. */
	protected Range createRange(Document document) {
		return ((DocumentRange) document).createRange();
	}

	/**
	 * Collapses the range in the wml element just before the card (after false) or just after it
	 * (after true); null when the card is not a child of the wml element.
	 */
	protected Range getNewRange(Range range, Node card, Node wml, Document document, boolean after) {
		int index = 0;
		for (Node child = wml.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child == card) {
				int offset = after ? index + 1 : index;
				range.setStart(wml, offset);
				range.setEnd(wml, offset);
				return range;
			}
			index++;
		}
		return null;
	}

	/**
	 * The spot when the range is in no card: the end of the wml element, so the new card becomes
	 * its last card.
	 */
	protected Range handleWhenNoCard(Document document, Node wml) {
		Range range = createRange(document);
		int offset = wml.getChildNodes().getLength();
		range.setStart(wml, offset);
		range.setEnd(wml, offset);
		return range;
	}
}
