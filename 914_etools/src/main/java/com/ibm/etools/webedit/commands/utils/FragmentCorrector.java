package com.ibm.etools.webedit.commands.utils;

import org.w3c.dom.Node;

/**
 * Tidies a fragment parsed from source text before it is inserted into a page (the import, paste
 * and widget insertion commands run it before PasteValidator): text split by the parse into
 * neighbouring text nodes is joined into one, and text nodes left empty are removed, in the
 * fragment and all its descendants. Elements and non-blank text stay as parsed.
 */
public class FragmentCorrector {

	private final Node fragment;

	public FragmentCorrector(Node fragment) {
		this.fragment = fragment;
	}

	public void correct() {
		if (fragment != null) {
			correct(fragment);
		}
	}

	private static void correct(Node parent) {
		Node child = parent.getFirstChild();
		while (child != null) {
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE) {
				while (next != null && next.getNodeType() == Node.TEXT_NODE) {
					child.setNodeValue(child.getNodeValue() + next.getNodeValue());
					Node joined = next;
					next = next.getNextSibling();
					parent.removeChild(joined);
				}
				if (child.getNodeValue() == null || child.getNodeValue().length() == 0) {
					parent.removeChild(child);
				}
			} else if (child.hasChildNodes()) {
				correct(child);
			}
			child = next;
		}
	}
}
