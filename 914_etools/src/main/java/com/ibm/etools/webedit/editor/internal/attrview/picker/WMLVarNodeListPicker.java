/*
 * Finds the variable elements (setvar, postfield) that belong to a WML task, starting from either
 * the task or one of its variables. Each static finder climbs from a variable node to its parent,
 * then searches below the first node whose type code falls in 0x1e (2+4+8+16, the four task codes)
 * for the wanted tags, passing TAGS_WML_VAR_BLOCKS as the second tag set. Any other node gives
 * null, and findVars(int, Node) picks a finder by code, 32 or 64.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract class WMLVarNodeListPicker extends WMLNodeListPicker {
	private static final String[]	TAGS_WML_SETVAR = { "setvar" };
	private static final String[]	TAGS_WML_POSTFIELD = { "postfield" };
	private static final String[]	TAGS_WML_VARS = { "setvar", "postfield" };

	private static final String[]   TAGS_WML_VAR_BLOCKS = { "do", "anchor", "onevent" };

	public WMLVarNodeListPicker(String targetAttrNames[]) {
		super(targetAttrNames);
	}

	NodeList findVars(int targetType, Node base) {
		switch (targetType) {
			case 32 :
				return findSetvar(base);
			case 64 :
				return findPostfield(base);
			default :
				break;
		}
		return null;
	}

	// Variable nodes are resolved through their parent; task nodes (0x1e) are searched.
	static NodeList findSetvar(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findSetvar(parent);
			} else if ((from & 0x1e) != 0) {
				return findDescendantElement(base, TAGS_WML_SETVAR, TAGS_WML_VAR_BLOCKS);
			}
		}
		return null;
	}

	static NodeList findPostfield(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findPostfield(parent);
			} else if ((from & 0x1e) != 0) {
				return findDescendantElement(base, TAGS_WML_POSTFIELD, TAGS_WML_VAR_BLOCKS);
			}
		}
		return null;
	}

	/**
	 * Same climb as findSetvar, but gathers both variable tags in a single search.
	 */
	static NodeList findVars(Node base) {
		if (base != null) {
			int	from = getType(base.getNodeName());
			if (from == 32 || from == 64) {
				Node parent = base.getParentNode();
				return findVars(parent);
			} else if ((from & 0x1e) != 0) {
				return findDescendantElement(base, TAGS_WML_VARS, TAGS_WML_VAR_BLOCKS);
			}
		}
		return null;
	}

}
