package com.ibm.etools.logging.parsers.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * A composite list: one multi-selection SWT list, created directly in the parent so that the
 * parent's layout places it, holding the text (toString) of the items added to it. The text
 * given at construction describes the list's elements and is the list's accessible name.
 * DoubleCList pairs two of these as a source and a target list.
 */
public class CList {

	// The SWT list that shows the items
	protected List list;

	// The description of the list's elements
	protected String text;

	/**
	 * Creates the list in the parent.
	 * parent Composite - the parent widget
	 * text String - the description of the list's elements
	 */
	public CList(Composite parent, String text) {
		this.text = text;
		list = new List(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		list.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = CList.this.text;
			}
		});
	}

	/**
	 * Returns the SWT list widget.
	 */
	public List getList() {
		return list;
	}

	/**
	 * Adds the item's text at the end of the list.
	 */
	public void add(Object item) {
		list.add(item.toString());
	}

	/**
	 * Removes the first item with the given item's text.
	 */
	public void remove(Object item) {
		list.remove(item.toString());
	}

	/**
	 * Returns the item at the index.
	 */
	public Object getItem(int index) {
		return list.getItem(index);
	}

	public int getItemCount() {
		return list.getItemCount();
	}

	/**
	 * Returns the first selected item, or null when nothing is selected.
	 */
	public Object getSelectedItem() {
		int index = list.getSelectionIndex();
		return (index < 0) ? null : list.getItem(index);
	}

	/**
	 * Returns the selected items, in list order.
	 */
	public String[] getSelectedItems() {
		return list.getSelection();
	}

	public int[] getSelectedIndices() {
		return list.getSelectionIndices();
	}

	/**
	 * Selects the item at the index, replacing the selection.
	 */
	public void setSelectedIndex(int index) {
		list.setSelection(index);
	}

	public void clearSelection() {
		list.deselectAll();
	}

	public void enable(boolean enable) {
		list.setEnabled(enable);
	}

	public boolean setFocus() {
		return list.setFocus();
	}

	public void setToolTipText(String text) {
		list.setToolTipText(text);
	}

	public void addSelectionListener(SelectionListener listener) {
		list.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		list.removeSelectionListener(listener);
	}
}
