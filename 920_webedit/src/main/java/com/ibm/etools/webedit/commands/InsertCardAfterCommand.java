package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This command inserts a card after the card containing the range.
 */
public class InsertCardAfterCommand extends AbstractInsertCardCommand {

	/**
	 * InsertCardAfterCommand constructor comment.
	 * @param factory NodeFactory
	 */
	public InsertCardAfterCommand(NodeFactory factory) {
		super(factory);
	}

	/**
	 * Find a location to insert the card, and insert the tag to the location that is found.
	 * @param document org.w3c.dom.Document
	 * @param range org.w3c.dom.ranges.Range
	 * @param factory NodeFactory
	 */
	protected Range doInsert(Document document, Range range, NodeFactory factory) {

		// 1. Find a place where the card will be inserted.
		//	    * If card is found just near by the location where the range spot,
		//		  insert after that card. Otherwise, simply insert <card>
		//		  element somewhere closest to the range.			  

		Node container = range.getStartContainer();
		Node wml = null;
		Range newRange = null;
		if (container != null) {
			// we are dealing with a node
			short nodeType = container.getNodeType();
			// For document-level containers, the first wml element in the document becomes the
			// parent and there is no card to place after.
			if (nodeType == Node.DOCUMENT_NODE || nodeType == Node.DOCUMENT_FRAGMENT_NODE || nodeType == Node.DOCUMENT_TYPE_NODE || nodeType == Node.PROCESSING_INSTRUCTION_NODE) {

				// just query wml (root)
				NodeList list = document.getElementsByTagName("wml");
				wml = list.item(0);
				container = null;
			}
			else {
				// find closest card element
				while (!container.getNodeName().equalsIgnoreCase("card")) {
					container = container.getParentNode();
					// No card among the ancestors leaves container null, so handleWhenNoCard picks
					// the spot.
					if (container == null) {
						break;
					}
				}
				if (container != null) {

					// found card
					wml = container.getParentNode();

					// collapse range to the start of card
					range.setStart(container, 0);
					range.setEnd(container, 0);
				}
			}

			if (container != null && wml != null) {
				newRange = createRangeAfterCard(document, wml, container);
			}
			if (newRange == null && wml != null) {
				newRange = handleWhenNoCard(document, wml);
			}
		}
		// If no spot was found, the original range is used unchanged.
		if (newRange == null) {
			newRange = range;
		}
		return super.doInsert(document, newRange, factory);
	}

	/**
	 * Create the range after the card element
	 * @param document org.w3c.dom.Document
	 * @param wml org.w3c.dom.Node
	 * @param card org.w3c.dom.Node
	 */
	private Range createRangeAfterCard(Document document, Node wml, Node card) {

		Range range = createRange(document);
		// true asks getNewRange for the position after the card.
		return getNewRange(range, card, wml, document, true);
	}
}
