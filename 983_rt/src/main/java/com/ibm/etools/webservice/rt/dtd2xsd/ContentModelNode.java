/*
 * Turns a DTD element content-model string into a tree of nodes that PrintXSD walks to write
 * schema groups. Leaf nodes carry an element name or #PCDATA, group nodes carry a childContent
 * list and a kind of SEQUENCE or CHOICE, and every node carries an occurrence marker. createModel
 * builds the tree with a static stack and a static current node, so calls share that state and
 * must not overlap.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class ContentModelNode {
	public static final int SEQUENCE = 0;
	public static final int CHOICE = 1;
	public static final int SIMPLE = 2;
	public static final int EMPTY = 3;
	public static final int ANY = 4;

	public static final int ONE = 0;
	public static final int OPTIONAL = 1;
	public static final int ZERO_OR_MORE = 2;
	public static final int ONE_OR_MORE = 3;

	public String name = null;
	public Vector childContent = null;
	public int contentKind = SIMPLE;
	public int occurences = ONE;

	/**
	 * Still holds the previous tree when a new call starts, and a leading "(" pushes it onto the
	 * fresh stack.
	 */
	private static ContentModelNode currentNode = null;
	private static Stack nodeStack = null;

	public boolean isPCDATA() {
		return "#PCDATA".equals(name);
	}
	public static ContentModelNode createModel(String model) {
		StringTokenizer tokenizer = new StringTokenizer(model, "(),|*+?", true);
		if (model.equals("EMPTY")) {
			currentNode = new ContentModelNode();
			currentNode.contentKind = EMPTY;
			return currentNode;
		} else if (model.equals("ANY")) {
			currentNode = new ContentModelNode();
			currentNode.contentKind = ANY;
			return currentNode;
		}
		nodeStack = new Stack();
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.equals("(")) {
				nodeStack.push(currentNode);
				currentNode = new ContentModelNode();
				currentNode.childContent = new Vector();
			} else if (token.equals(")")) {
				// assuming Sequence for now!
				ContentModelNode childNode = currentNode;
				// Example "(a,b)": "(" opens group G. "a" pushes G and becomes current. "," pops G
				// and adds a. "b" does the same, and ")" adds b and leaves G current, so a
				// following "*" marks G.
				currentNode = (ContentModelNode) nodeStack.pop();
				currentNode.childContent.add(childNode);
				if (currentNode.contentKind == SIMPLE)
					currentNode.contentKind = SEQUENCE;
			} else if (token.equals(",")) {
				ContentModelNode childNode = currentNode;
				currentNode = (ContentModelNode) nodeStack.pop();
				currentNode.childContent.add(childNode);
				currentNode.contentKind = SEQUENCE;
			} else if (token.equals("|")) {
				ContentModelNode childNode = currentNode;
				currentNode = (ContentModelNode) nodeStack.pop();
				currentNode.childContent.add(childNode);
				currentNode.contentKind = CHOICE;
			} else if (token.equals("?")) {
				// Applies to whatever is current: either the leaf just read or the group that a
				// ")" just closed.
				currentNode.occurences = OPTIONAL;
			} else if (token.equals("*")) {
				currentNode.occurences = ZERO_OR_MORE;
			} else if (token.equals("+")) {
				currentNode.occurences = ONE_OR_MORE;
			} else {
				nodeStack.push(currentNode);
				currentNode = new ContentModelNode();
				currentNode.name = token;
			}
		}
		return currentNode;
	}
}
