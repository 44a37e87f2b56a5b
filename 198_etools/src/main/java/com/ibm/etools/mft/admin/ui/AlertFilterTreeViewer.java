/*
 * Keeps the check marks in a checkbox tree consistent after a user changes one of them. The
 * changed item's checked flag is copied down through its descendants, and then the gray mark of
 * each ancestor is recomputed from that ancestor's direct children, up to the root.
 */
package com.ibm.etools.mft.admin.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;

public class AlertFilterTreeViewer extends ContainerCheckedTreeViewer {

	public static final String copyright = "Licensed Material - Property of Examplesoft " //$NON-NLS-1$
		                                     + "5724-E11, 5724-E26 " //$NON-NLS-1$
		                                     + "(c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
		                                     + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		                                     + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Construct a AlertFilterTreeViewer
	 * 
	 */
	public AlertFilterTreeViewer(Composite parent) {
		super(parent);
	}
	
	public AlertFilterTreeViewer(Composite parent, int style) {
		super(parent,style);
	}

	public AlertFilterTreeViewer(Tree tree) {
		super(tree);
	}
	
	/**
	 * Walks from the given item up to the root, and a null item ends the walk. This method only
	 * sets or clears gray marks and never changes an ancestor's checked flag.
	 */
	private void updateParentItems(TreeItem parentItem)
	{
		if(parentItem != null)
		{
			Item children[] = this.getChildren(parentItem);
			TreeItem child;
			boolean checkedItems = false;
			boolean uncheckedItems = false;
			
			for(int iIndex = 0; iIndex < children.length; iIndex++)
			{
				child = (TreeItem)children[iIndex];
				checkedItems |= child.getChecked();
				// A grayed child counts as unchecked even when its own check mark is set, so a
				// partial selection deep in the tree grays every checked ancestor above it.
				uncheckedItems |= !child.getChecked() || child.getGrayed();
			}
			
			// a checked parent is grayed when some child is unchecked or grayed
			parentItem.setGrayed(uncheckedItems && parentItem.getChecked());
			updateParentItems(parentItem.getParentItem());
		}
	}

	/**
	 * The changed item is ungrayed first, then its children are settled, and only then are the
	 * ancestors recomputed, because each ancestor reads its children's final state. Elements with
	 * no TreeItem are ignored.
	 */
	protected void doCheckStateChanged(Object element) {

		Widget item = this.findItem(element);
		
		if(item instanceof TreeItem)
		{
			TreeItem treeItem = (TreeItem)item;
			treeItem.setGrayed(false);
			updateChildrenItems(treeItem);
			updateParentItems(treeItem.getParentItem());
		}
	}
	
	private void updateChildrenItems(TreeItem parentItem)
	{
		Item[] children = this.getChildren(parentItem);
		TreeItem child;
		boolean bChecked = parentItem.getChecked();
				
		for(int iIndex = 0; iIndex < children.length; iIndex++)
		{
			child = (TreeItem)children[iIndex];
			// Only children that have data and differ from the parent, or are grayed, are changed,
			// and recursion descends only into those children. Example: a checked parent has child
			// A unchecked and child B checked. A becomes checked and its subtree is visited, while
			// B and its subtree are left as they are.
			if(child.getData() != null &&
			   (child.getChecked() != bChecked || child.getGrayed()))
			{
				child.setChecked(bChecked);
				child.setGrayed(false);
				updateChildrenItems(child);
			}
		}
	}
}
