/*
 * Picks the list nodes that match the configured tag names, starting from a given node.
 * getTargetType folds the names into a bit mask, and pickup turns that mask into one search. LI
 * searches look down from a UL or OL through its children. UL and OL searches look up through
 * ancestors, using a Tester whose isEnd marks the tags that bound the search.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * UL,OL,LI
 */
public class ListNodeListPicker extends CustomNodeListPicker {
	private static final int NONE = 0;

	private static final int LI = 1;
	private static final int UL = 2;
	private static final int OL = 4;
	/**
	 * Equals UL | OL (2 | 4), so tag names {"UL", "OL"} select findULOL.
	 */
	private static final int ULOL = 6;
	private String tagNames[];

	public ListNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}

	/**
	 * start must be non-null. An LI start is returned by itself, a UL or OL start yields its LI
	 * descendants, and any other tag gives null.
	 */
	public NodeList findLI(Node start) {
		if ("LI".equalsIgnoreCase(start.getNodeName())) {
			return new HTMLNodeList(start);
		} else if (
			"UL".equalsIgnoreCase(start.getNodeName())
				|| "OL".equalsIgnoreCase(start.getNodeName())) {
			NodeList list = start.getChildNodes();
			if (list != null) {
				Tester tester = new Tester() {
					public boolean isTarget(Node node) {
						return "LI".equalsIgnoreCase(node.getNodeName());
					}
					// Stops the search at nested UL or OL, so LI items of inner lists are not
					// collected.
					public boolean isEnd(Node node) {
						return "UL".equalsIgnoreCase(node.getNodeName())
							|| "OL".equalsIgnoreCase(node.getNodeName());
					}
				};
				HTMLNodeList liList = new HTMLNodeList();
				for (int i = 0; i < list.getLength(); i++) {
					// descendantで探索
					liList.add(findDescendant(list.item(i), tester));
				}
				return (liList.getLength() > 0) ? liList : null;
			}
		}
		return null;
	}
	/**
	 * Returns start itself when it matches; otherwise the search begins at its parent.
	 */
	private NodeList findList(Node start, Tester tester) {
		if (tester.isTarget(start)) {
			return new HTMLNodeList(start);
		} else {
			return findAncestor(start.getParentNode(), tester);
		}
	}
	public NodeList findOL(Node start) {
		return findList(start, new Tester() {
			public boolean isTarget(Node node) {
				return "OL".equalsIgnoreCase(node.getNodeName());
			}
			public boolean isEnd(Node node) {
				return "LI".equalsIgnoreCase(node.getNodeName())
					|| "UL".equalsIgnoreCase(node.getNodeName());
			}
		});
	}
	public NodeList findUL(Node start) {
		return findList(start, new Tester() {
			public boolean isTarget(Node node) {
				return "UL".equalsIgnoreCase(node.getNodeName());
			}
			public boolean isEnd(Node node) {
				return "LI".equalsIgnoreCase(node.getNodeName())
					|| "OL".equalsIgnoreCase(node.getNodeName());
			}
		});
	}
	public NodeList findULOL(Node start) {
		return findList(start, new Tester() {
			public boolean isTarget(Node node) {
				return "OL".equalsIgnoreCase(node.getNodeName())
					|| "UL".equalsIgnoreCase(node.getNodeName());
			}
			public boolean isEnd(Node node) {
				return "LI".equalsIgnoreCase(node.getNodeName());
			}
		});
	}

	private int getTargetType() {
		int target = 0;
		if (tagNames != null) {
			for (int i = 0; i < tagNames.length; i++) {
				// This compare is case-sensitive, unlike the node-name tests, so a name like "li"
				// adds no bit.
				if (tagNames[i].equals("LI")) {
					target |= LI;
				} else if (tagNames[i].equals("UL")) {
					target |= UL;
				} else if (tagNames[i].equals("OL")) {
					target |= OL;
				}
			}
			return target;
		}
		target = NONE;
		return target;
	}

	public NodeList pickup(Node node) {
		int type = getTargetType();
		// Only exact masks are handled; for example {"LI", "UL"} gives 1 | 2 = 3 and falls through
		// to null.
		if (type == LI) {
			return findLI(node);
		} else if (type == UL) {
			return findUL(node);
		} else if (type == OL) {
			return findOL(node);
		} else if (type == ULOL) {
			return findULOL(node);
		}
		return null;
	}

}
