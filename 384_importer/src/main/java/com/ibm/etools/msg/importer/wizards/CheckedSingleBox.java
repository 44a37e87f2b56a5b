/*
 * Wraps a labelled, bordered, multi-select checkbox tree that shows a flat list of objects and
 * lets callers read back which ones are checked. setRightContents copies the items into
 * rightContents, and the tree's content provider returns that vector on every refresh, so the
 * vector order is the row order. getCheckedContents relies on that order to map checked rows back
 * to objects. selectAll and selectItem change the check marks directly on the tree.
 */
package com.ibm.etools.msg.importer.wizards;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;

// rightList is a tree of checkbox elements 
public class CheckedSingleBox extends Composite {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	Label rightLabel;
	CheckboxTreeViewer rightList;                   // the checkable "right" list
	Vector rightContents = new Vector();            // the right box contents

	public CheckedSingleBox(Composite parent, int arg1) {
		super(parent, arg1);
		
		// set layout
		GridLayout grid;
		setLayout(grid = new GridLayout());
		// One column stacks the label above the tree, with no margin around either.
		grid.numColumns = 1;
		grid.marginWidth = 0;
		grid.marginHeight = 0;
		
		LabelProvider labelProvider = new LabelProvider();
		
		// right label
		rightLabel = new Label(this, SWT.NONE);
		rightLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
		
		// right list
		rightList = new CheckboxTreeViewer(this,  SWT.BORDER | SWT.MULTI);
		rightList.getTree().setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));
		rightList.setLabelProvider(labelProvider);
		// The provider ignores the viewer input and always reads rightContents; getChildren
		// returning null and hasChildren returning false keep every row a top-level leaf.
		rightList.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object arg0) {
				return rightContents.toArray(); 
			}

			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}

			public void dispose() {
			}

			public Object[] getChildren(Object arg0) {
				return null;
			}

			public Object getParent(Object arg0) {
				return null;
			}

			public boolean hasChildren(Object arg0) {
				return false;
			}
		});
	}
	
	public void setLabelText(String str) {
		rightLabel.setText(str);
	}
	
	/**
	 * Replaces the contents with a copy of the array while holding the vector's lock, and a null
	 * array leaves it empty; setInput then makes the tree re-read the vector.
	 */
	public void setRightContents(Object[] list) {
		synchronized(rightContents) {
			rightContents.removeAllElements();
			if (list!=null)
				for (int i=0; i<list.length; i++)
					rightContents.add(list[i]);
			rightList.setInput(list);
		}
	}
	
	public void addCheckStateListener(ICheckStateListener listener) {
		rightList.addCheckStateListener(listener);
	}
	
	public Object[] getRightContents() {
		return rightContents.toArray();
	}
	
	/**
	 * Pairs tree rows with vector elements by position, so contents [a, b, c] with rows 0 and 2
	 * checked give [a, c].
	 */
	public synchronized Object[] getCheckedContents() {
		 TreeItem[] rightTreeItems = rightList.getTree().getItems();
		 Object[] rightContentsArray = rightContents.toArray();
		 Vector checkedList = new Vector(rightTreeItems.length);
		 for (int i=0; i<rightTreeItems.length; ++i)
		 	if (rightTreeItems[i].getChecked())
		 		checkedList.add(rightContentsArray[i]);
		 	
		 return checkedList.toArray();
	}
	
	/**
	 * Sets the check mark on every top-level row to value.
	 */
	public synchronized void selectAll(boolean value) {
		TreeItem[] items = rightList.getTree().getItems();
		for (int i=0; i<items.length; i++)
			items[i].setChecked(value);
	}
	
	public synchronized void selectItem(Object element, boolean value) {
		rightList.setChecked(element, value);
	}
	
	public void setLabelProvider(ILabelProvider newProvider) {
		rightList.setLabelProvider(newProvider);
	}
}
