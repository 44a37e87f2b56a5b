/*
 * Resolves, from a DOM node in a WML document, the task element it relates to. Each finder reads
 * the node's type code from the inherited getType. A variable (32 or 64) defers to its parent, and
 * a task of the wanted kind comes back alone in an HTMLNodeList. A task of another kind gives
 * null, and a task-block node is searched downward for the wanted tag.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class WMLTaskNodeListPicker extends WMLVarNodeListPicker {

	private static final String[] TAGS_WML_GO = { "go" };
	private static final String[] TAGS_WML_PREV = { "prev" };
	private static final String[] TAGS_WML_REFRESH = { "refresh" };
	private static final String[] TAGS_WML_NOOP = { "noop" };
	private static final String[] TAGS_WML_TASK = { "go", "refresh", "prev", "noop" };

	private static final String[] TAGS_WML_TASK_BLOCKS = { "card" };


	public WMLTaskNodeListPicker(String targetAttrNames[]) {
		super(targetAttrNames);
	}

	/**
	 * Any code other than 2, 4, 8 or 16 gives null.
	 */
	NodeList findTask(int targetType, Node base) {
		switch (targetType) {
			case 2 :
				return findGo(base);
			case 4 :
				return findPrev(base);
			case 8 :
				return findRefresh(base);
			case 16 :
				return findNoop(base);
			default :
				break;
		}
		return null;
	}

	// Variable nodes (types 32 and 64) are resolved through their parent task;
	// other task types yield nothing, task blocks (0x380) are searched below.
	private NodeList findGo(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findGo(parent);
			} else if (from == 2) {
				return new HTMLNodeList(base);
			} else if ((from & 0x1c) != 0) {
				return null;
			} else if ((from & 0x380) != 0) {
				return FindNodeUtil.findDescendant(base, TAGS_WML_GO, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}

	private NodeList findPrev(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findPrev(parent);
			} else if (from == 4) {
				return new HTMLNodeList(base);
			} else if ((from & 0x1a) != 0) {
				return null;
			} else if ((from & 0x380) != 0) {
				return FindNodeUtil.findDescendant(base, TAGS_WML_PREV, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}

	private NodeList findRefresh(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findRefresh(parent);
			} else if (from == 8) {
				return new HTMLNodeList(base);
			} else if ((from & 0x16) != 0) {
				return null;
			} else if ((from & 0x380) != 0) {
				return findDescendantElement(base, TAGS_WML_REFRESH, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}

	private NodeList findNoop(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findNoop(parent);
			} else if (from == 16) {
				return new HTMLNodeList(base);
			} else if ((from & 0xe) != 0) {
				return null;
			} else if ((from & 0x380) != 0) {
				return findDescendantElement(base, TAGS_WML_NOOP, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}

	/**
	 * Returns a node of any task code (0x1e = 2+4+8+16) as it is, or the first task found below a
	 * task-block node; a variable whose parent chain runs out gives null.
	 */
	public static Node findTaskNode(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findTaskNode(parent);
			} else if ((from & 0x1e) != 0) {
				return base;
			} else if ((from & 0x380) != 0) {
				NodeList list = findDescendantElement(base, TAGS_WML_TASK, TAGS_WML_TASK_BLOCKS);
				return list != null ? list.item(0) : null;
			}
		}
		return null;
	}

	/**
	 * node must be non-null, since its name is read without a check.
	 */
	public static boolean isVariable(Node node) {
		int from = getType(node.getNodeName());
		return from == 32 || from == 64;
	}
}
