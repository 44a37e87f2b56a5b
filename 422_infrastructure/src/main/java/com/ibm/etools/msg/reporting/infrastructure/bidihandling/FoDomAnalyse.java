package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.icu.text.BreakIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Walks every text node of an XSL-FO document and rewrites the text nodes that contain BiDi
 * characters, splitting them into sentences first.
 */
public class FoDomAnalyse {

	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00C2\u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	private Document document;

	/**
	 * 
	 * @param document the document to be analysed
	 */
	public FoDomAnalyse(Document document) {
		this.document = document;
	}

	/**
	 * these are going to help parsing all TextNodes which will be changed if
	 * it contains BiDi characters
	 */
	void traverseElements() {
		AllTextNodes allTextNodes = new AllTextNodes();
		Document doc;
		Element rootEl;
		Node n;
		NodeIterator iter;
		// New fo:block nodes are collected here and attached only after the iteration ends.
		// Appending them during the walk would give the live NodeIterator new text nodes to visit,
		// and those nodes would then be converted a second time.
		Map fopNodesToSplittedTextNodeMultipart = new HashMap();
		doc = document;

		// It is possible to call createNodeIterator() on either one
		// of these; or either one of their parent nodes; e.g. <doc> -->
		// whole doc; <p>, <table>, or <body> --> body text data, ...
		rootEl = doc.getDocumentElement();

		// show all nodes; the filter keeps only the text nodes
		iter = ((DocumentTraversal) doc).createNodeIterator(rootEl, ~0, allTextNodes, true);

		try {
			while ((n = iter.nextNode()) != null) {
				// The value is reset for each node, because the non-block branch builds its result
				// by concatenation.
				String splittedText = ""; //$NON-NLS-1$
				String textNodeValue = n.getNodeValue();

				if (BiDiUtils.containsBiDi(textNodeValue)) {
					Node parNode = n.getParentNode();
					/*
					 * check the type of the parentNode of the textNode
					 * If the parent is 'text' or 'svg:text' then dont change TextNode
					 */
					if (parNode.getNodeName().equalsIgnoreCase("text") //$NON-NLS-1$
							|| parNode.getNodeName().equalsIgnoreCase("svg:text")) { //$NON-NLS-1$
						continue;
					} else {
						String wbiOrientation = getBidiOrientation(textNodeValue);
						ArrayList tmpSplittedText = BiDiUtils.splitText(textNodeValue);

						if (tmpSplittedText == null) {
							continue;
						}
						// A text node directly under fo:block is emptied, and each sentence is
						// placed in its own new fo:block child. Any other parent gets the
						// converted sentences joined back into the same text node.
						if (parNode.getNodeName().equals("fo:block")) { //$NON-NLS-1$

							ArrayList al = new ArrayList();
							for (int i = 0; i < tmpSplittedText.size(); i++) {
								String converedText = BiDiUtils.convertToBiDi(
										(String) tmpSplittedText.get(i), wbiOrientation);
								if (tmpSplittedText != null) {
									Node fopBlockNode = doc.createElement("fo:block"); //$NON-NLS-1$
									Text newText = doc.createTextNode(converedText);
									fopBlockNode.appendChild(newText);
									al.add(fopBlockNode);
								}
							}
							// get textNode and parent node and put in into
							// hashmap
							n.setNodeValue(splittedText);
							// If one fo:block holds several BiDi text nodes, put replaces the
							// earlier list and those sentences are lost, because only the last
							// list is appended.
							fopNodesToSplittedTextNodeMultipart.put(parNode, al);
						} else {
							for (int i = 0; i < tmpSplittedText.size(); i++) {
								String converedText = BiDiUtils.convertToBiDi(
										(String) tmpSplittedText.get(i), wbiOrientation);
								if (tmpSplittedText != null) {
									splittedText = splittedText.concat(converedText);
								}
							}
							n.setNodeValue(splittedText);
						}
					}
				}
			}
			// The new blocks go at the end of the parent's children, after any existing content.
			if (fopNodesToSplittedTextNodeMultipart != null) {
				for (Iterator it = fopNodesToSplittedTextNodeMultipart.entrySet().iterator(); it.hasNext();) {
					Map.Entry pairs = (Map.Entry) it.next();
					Node theNode = (Node) pairs.getKey();
					ArrayList fg = (ArrayList) pairs.getValue();
					for (int i = 0; i < fg.size(); i++) {
						theNode.appendChild((Node) fg.get(i));
					}
				}
			}
		} catch (Exception e) {
			ReportingManager.handleFault(FoDomAnalyse.class.getName() + "_11", //$NON-NLS-1$
					1, 2, null,
					ReportPlugin.getDefault(), Messages.BiDiHandling_BiDiFailed,
					Messages.getString_en("BiDiHandling_BiDiFailed"), //$NON-NLS-1$
					null, null, e);
		}
	}

	Document getDocument() {
		return document;
	}

	class AllTextNodes implements NodeFilter {

		@Override
		public short acceptNode(Node n) {
			// Only text nodes are accepted. CDATA sections, comments and attributes are never
			// converted.
			if (n.getNodeType() == Node.TEXT_NODE)
				return NodeFilter.FILTER_ACCEPT;
			else
				return NodeFilter.FILTER_SKIP;
		}
	}

	/**
	 * getBidiOrientation is allocated to get the orientation of the given text which is going to be converted to BIDI Text
	 * @param inputText
	 * @return orientation
	 */
	private String getBidiOrientation(String inputText) {
		String srcWord;
		String srcChar;
		String orientation;
		BreakIterator wordIterator;
		BreakIterator characterIterator;

		wordIterator = BreakIterator.getWordInstance();
		wordIterator.setText(inputText);
		int start = wordIterator.first();
		int end = wordIterator.next();

		srcWord = inputText.subSequence(start, end).toString();
		characterIterator = BreakIterator.getCharacterInstance();
		characterIterator.setText(inputText);
		start = characterIterator.first();
		end = characterIterator.next();
		srcChar = inputText.subSequence(start, end).toString();

		// This is a second next() call, so it checks whether a second boundary exists. For
		// example, "abc def" has more word segments and uses the word test, while "abc" alone uses
		// the character test.
		if (wordIterator.next() != BreakIterator.DONE) {
			/*
			 * word instance
			 */
			if (BiDiUtils.containsBiDi(srcWord)) {
				orientation = BiDiUtils.RTL_ORIENTATION;
			} else {
				orientation = BiDiUtils.LTR_ORIENTATION;
			}
		} else {
			/*
			 * character instance
			 */
			if (BiDiUtils.containsBiDi(srcChar)) {
				orientation = BiDiUtils.RTL_ORIENTATION;
			} else {
				orientation = BiDiUtils.LTR_ORIENTATION;
			}
		}
		return orientation;
	}
}
