/*
 * Builds a checkbox tree with two roots: a page root holding ten page-relation items, and a level
 * root. The constructor fills the page root, creates the level root, calls createGroupTree with
 * the component, expands the page root and then calls treeEvent. createTarget reads the checked
 * page items and turns them into keyword strings, which it passes to createAttributeValue.
 * setDefaultCheck pre-checks a fixed subset of items, and islabelChecked reports whether previous
 * or next is ticked.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class LinkDestinationTree extends AbstractLinkDestinationTree {
	protected CheckedTreeItem top;

	protected CheckedTreeItem parent;

	protected CheckedTreeItem current;

	protected CheckedTreeItem children;

	protected CheckedTreeItem ancestor;

	protected CheckedTreeItem sibling;

	protected CheckedTreeItem topChildren;

	protected CheckedTreeItem firstChild;

	protected CheckedTreeItem next;

	protected CheckedTreeItem previous;

	public LinkDestinationTree(IVirtualComponent component, Composite composite) {
		super(composite);
		// The page root must exist before the items below, because each item receives page as its
		// parent.
		page = new CheckedTreeRoot(tree, PAGE, "Page", //$NON-NLS-1$
				TITLE_PAGE,
				DEFINITION_PAGE, null);
		// Items are created under page in this order, which differs from the order createTarget
		// reads them in.
		top = new CheckedTreeItem(page, TOP, TITLE_TOP,
				DEFINITION_TOP,
				"Top.gif"); //$NON-NLS-1$
		topChildren = new CheckedTreeItem(page, TOPCHILDREN, TITLE_TOPCHILDREN,
				DEFINITION_TOPCHILDREN,
				"Topchildren.gif"); //$NON-NLS-1$
		ancestor = new CheckedTreeItem(page, ANCESTOR, TITLE_ANCESTOR,
				DEFINITION_ANCESTOR,
				"Ancestor.gif"); //$NON-NLS-1$
		parent = new CheckedTreeItem(page, PARENT, TITLE_PARENT,
				DEFINITION_PARENT,
				"Parent.gif"); //$NON-NLS-1$
		sibling = new CheckedTreeItem(page, SIBLING, TITLE_SIBLING,
				DEFINITION_SIBLING,
				"Sibling.gif"); //$NON-NLS-1$
		current = new CheckedTreeItem(page, CURRENT, TITLE_CURRENT,
				DEFINITION_CURRENT,
				"Current.gif"); //$NON-NLS-1$
		firstChild = new CheckedTreeItem(page, FIRSTCHILD, TITLE_FIRSTCHILD,
				DEFINITION_FIRSTCHILD,
				"FirstChild.gif"); //$NON-NLS-1$
		children = new CheckedTreeItem(page, CHILDREN, TITLE_CHILDREN,
				DEFINITION_CHILDREN,
				"Children.gif"); //$NON-NLS-1$
		previous = new CheckedTreeItem(page, PREVIOUS, TITLE_PREVIOUS,
				DEFINITION_PREVIOUS,
				"Previous.gif"); //$NON-NLS-1$
		next = new CheckedTreeItem(page, NEXT, TITLE_NEXT,
				DEFINITION_NEXT,
				"Next.gif"); //$NON-NLS-1$
		
		// The level root is created only after all ten page items.
		level = new CheckedTreeRoot(tree, LEVEL, "Level", //$NON-NLS-1$
				TITLE_LEVEL,
				DEFINITION_LEVEL, null);

		createGroupTree(component);

		// Only the page root is expanded, so its items are visible; the level root is left as it
		// is.
		page.getItem().setExpanded(true);

		treeEvent();
	}

	/**
	 * 戻り値文字列を作成する。
	 */
	protected String createTarget() {
		// Keyword order follows the if-chain below, not the tree order. With top and next checked
		// the list is ["home","next"]; with nothing checked an empty list reaches
		// createAttributeValue.
		ArrayList list = new ArrayList();

		// 選択されたpageのTypeをとりだす
		if (top.isChecked()) {
			// top maps to "home" and current maps to "self"; every other keyword is the item's
			// name in lower case.
			list.add("home"); //$NON-NLS-1$
		}
		if (children.isChecked()) {
			list.add("children"); //$NON-NLS-1$
		}
		if (parent.isChecked()) {
			list.add("parent"); //$NON-NLS-1$
		}
		if (sibling.isChecked()) {
			list.add("sibling"); //$NON-NLS-1$
		}
		if (ancestor.isChecked()) {
			list.add("ancestor"); //$NON-NLS-1$
		}
		if (topChildren.isChecked()) {
			list.add("topchildren"); //$NON-NLS-1$
		}
		if (current.isChecked()) {
			list.add("self"); //$NON-NLS-1$
		}
		if (firstChild.isChecked()) {
			list.add("firstchild"); //$NON-NLS-1$
		}
		if (previous.isChecked()) {
			list.add("previous"); //$NON-NLS-1$
		}
		if (next.isChecked()) {
			list.add("next"); //$NON-NLS-1$
		}
		return createAttributeValue(list);
	}

	/**
	 * デフォルトのチェック
	 */
	public void setDefaultCheck() {
		// Five items are checked here; ancestor, sibling, firstChild, previous and next keep their
		// existing state.
		top.setChecked(true);
		topChildren.setChecked(true);
		parent.setChecked(true);
		current.setChecked(true);
		children.setChecked(true);
		
		// Checked plus grayed is SWT's partial-selection look, matching the five of ten children
		// ticked.
		page.getItem().setChecked(true);
		page.getItem().setGrayed(true);
	}

	/**
	 * nextまたはpreviousがチェックされているかどうかを返す。
	 */
	public boolean islabelChecked() {
		// Returns false only when both are unchecked; either one alone gives true.
		if (!next.isChecked() && !previous.isChecked()) {
			return false;
		}
		return true;
	}
}
