/*
 * Static DOM helpers that inspect the tables around a drop node. They report whether the nearest
 * table counts as expandable, how many cells its last row has, which row new rows should follow,
 * and the nearest dataTable or column ancestor. Row lookups use the TBODY found by
 * TagUtil.findNode when there is one, and scan children from the end.
 */
package com.ibm.etools.jsf.pagedataview.dnd;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedataview.util.TagUtil;

import org.w3c.dom.Node;

public class TableInspectorUtil {

	private TableInspectorUtil() {

	}

	/**
	 * Walks up to the nearest TABLE, returning false at a tpl:put ancestor; returns true once the
	 * table's last row has three TD children. For a row of TD, TH, TD, TD it returns true at the
	 * fourth child, since the TH is not counted.
	 */
	public static boolean isUnderExpandableTable(Node node) {

		Node tryMe = node;

		String forbiddenTag = new String("tpl:put"); //$NON-NLS-1$

		while (tryMe != null) {

			if (forbiddenTag.equals(tryMe.getNodeName())) {
				return false;
			}
			else if ("TABLE".equalsIgnoreCase(tryMe.getNodeName())) { //$NON-NLS-1$
				break;
			}
			else if (JsfComponentUtil.isJsfTag(node)) {
				tryMe = null;
				break;
			}
			tryMe = tryMe.getParentNode();
		}

		if (tryMe != null) {

			Node lastRow = findLastRow(tryMe);

			if (lastRow != null) {

				Node kid = lastRow.getFirstChild();
				int index = 0;

				while (kid != null) {

					if ("TD".equalsIgnoreCase(kid.getNodeName())) { //$NON-NLS-1$
						index++;
						if (index == 3) {
							return true;
						}
					}
					kid = kid.getNextSibling();
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Counts the TD children of the last row of the nearest TABLE ancestor; returns 0 when there
	 * is no table or no row.
	 */
	public static int getColumnCount(Node node) {

		int index = 0;

		Node tryMe = node;

		while (tryMe != null && !"TABLE".equalsIgnoreCase(tryMe.getNodeName())) { //$NON-NLS-1$

			tryMe = tryMe.getParentNode();
		}

		if (tryMe != null) {

			Node lastRow = findLastRow(tryMe);

			if (lastRow != null) {

				Node kid = lastRow.getFirstChild();

				while (kid != null) {

					if ("TD".equalsIgnoreCase(kid.getNodeName())) { //$NON-NLS-1$
						index++;
					}
					kid = kid.getNextSibling();
				}
			}
		}
		return index;
	}

	/**
	 * Returns the nearest TR ancestor, or the last row inside the first TBODY or TABLE reached on
	 * the way up; returns null when there is none.
	 */
	public static Node rowNodeToAppendAfter(Node node) {

		Node test = node;

		while (test != null) {

			if ("TR".equalsIgnoreCase(test.getNodeName())) { //$NON-NLS-1$
				return test;
			}
			else if ("TBODY".equalsIgnoreCase(test.getNodeName())) { //$NON-NLS-1$
				return findLastRow(test);
			}
			else if ("TABLE".equalsIgnoreCase(test.getNodeName())) { //$NON-NLS-1$

				Node test2 = TagUtil.findNode(test, "TBODY"); //$NON-NLS-1$

				if (test2 != null) {
					return findLastRow(test2);
				}
				return findLastRow(test);
			}
			test = test.getParentNode();
		}
		return null;
	}

	/**
	 * Scans backward from the last child of the found TBODY, or of parent itself, for the last TR.
	 */
	private static Node findLastRow(Node parent) {

		Node task = TagUtil.findNode(parent, "TBODY"); //$NON-NLS-1$

		if (task == null) {
			task = parent;
		}
		Node kid = task.getLastChild();

		while (kid != null) {

			if ("TR".equalsIgnoreCase(kid.getNodeName())) { //$NON-NLS-1$
				return kid;
			}
			kid = kid.getPreviousSibling();
		}
		return null;
	}

	/**
	 * Matches by local name only, starting with node itself, so a dataTable in any namespace
	 * counts.
	 */
	public static Node getParentDataTable(Node node) {

		Node test = node;

		while (test != null) {

			if ("dataTable".equals(test.getLocalName())) {
				return test;
			}
			test = test.getParentNode();
		}
		return null;
	}

	public static Node getParentColumn(Node node) {

		Node test = node;

		while (test != null) {

			if ("column".equals(test.getLocalName())) {
				return test;
			}
			test = test.getParentNode();
		}
		return null;
	}
}
