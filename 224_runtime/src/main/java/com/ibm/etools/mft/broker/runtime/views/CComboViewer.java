/*
 * Adapts an SWT CCombo to the JFace StructuredViewer framework, using comboMap as a parallel list
 * where position i holds the element shown as combo item i. Adds, removes, refreshes and input
 * changes all edit the combo items and comboMap at the same positions, which keeps both the same
 * length and order. Selection goes between the widget and the framework as indices into that list.
 * Labels come from an ILabelProvider, which setLabelProvider asserts, and order from the optional
 * sorter through a binary search.
 */
package com.ibm.etools.mft.broker.runtime.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class CComboViewer extends StructuredViewer {
    
	private CCombo combo;

	/**
	 * Invariant: same length and order as the combo items; indexForElement and getElementAt rely
	 * on it.
	 */
	private List comboMap = new ArrayList();

	public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2004, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
    
	/**
	 * Creates a new viewer
	 */
	public CComboViewer(Composite parent) {
		this(parent, SWT.H_SCROLL | SWT.V_SCROLL);
	}

	/**
	 * Creates a new viewer. Call <code>viewer.getControl()</code> to operate
	 * directly on the embedded combo box.
	 */
	public CComboViewer(Composite parent, int style) {
		this(new CCombo(parent, style));
	}

	/**
	 * Creates a new viewer on the given combo box. Call
	 * <code>viewer.getControl()</code> to operate directly on the embedded combo box.
	 */
	public CComboViewer(CCombo c) {
		combo = c;
		this.hookControl(combo);

		// Any traversal other than a mnemonic moves focus to the combo; mnemonic traversals are
		// left to the default handling.
		combo.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent event) {
				if (event.detail == SWT.TRAVERSE_MNEMONIC)
					return;
				combo.setFocus();
			}
		});
	}

	/**
	 * Elements are filtered first, then each is inserted at its sorted position in both the combo
	 * and comboMap; presence is not checked, so adding an element twice shows it twice.
	 */
	public void add(Object[] elements) {

		elements = filter(elements);
		ILabelProvider labelProvider = (ILabelProvider) this.getLabelProvider();
		for (int i = 0; i < elements.length; ++i) {
			Object element = elements[i];

			int index = indexForElement(element);
			combo.add(labelProvider.getText(element), index);

			comboMap.add(index, element);
			this.mapElement(element, combo);
		}
	}
    
	public void add(Object element) {
		this.add(new Object[] { element });
	}

	/**
	 * The <code>ComboViewer</code> implementation of this method returns
	 * a viewer item iff getRoot() returns element. Otherwise <code>null</code> is returned.
	 */
	protected Widget doFindInputItem(Object element) {
		if (element != null && element.equals(getRoot()))
			return getCCombo();
		return null;
	}

	/**
	 * The <code>ComboViewer</code> implementation of this
	 * <code>Viewer</code> framework method ensures that the given element is in
	 * the combo box.
	 */
	protected Widget doFindItem(Object element) {
		// Items have no widgets of their own, so the combo itself stands for any element it holds;
		// contains is a linear equals search.
		if (element != null) {
			if (comboMap.contains(element))
				return getCCombo();
		}
		return null;
	}

	/**
	 * The <code>ComboViewer</code> implementation of this
	 * <code>Viewer</code> framework method sets the text for the given item.
	 */
	protected void doUpdateItem(Widget widget, Object element, boolean fullMap) {
		if (element != null) {
			// indexOf returns the first equal entry, so only the first of several equal elements
			// gets its label updated.
			int index = comboMap.indexOf(element);
			if (index >= 0) {
				// Update the text label of the item.
				ILabelProvider labelProvider = (ILabelProvider) getLabelProvider();
				combo.setItem(index, labelProvider.getText(element));
			}
		}
	}

	public Control getControl() {
		return combo;
	}

	/**
	 * Returns the element with the given index from this viewer. Returns
	 * <code>null</code> if the index is out of range.
	 */
	public Object getElementAt(int index) {
		if (index >= 0 && index < comboMap.size())
			return comboMap.get(index);
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ContentViewer#getLabelProvider()
	 */
	public IBaseLabelProvider getLabelProvider() {
		return super.getLabelProvider();
	}

	/**
	 * Returns this combo viewer's combo control.
	 * 
	 * @return the combo control
	 */
	public CCombo getCCombo() {
		return combo;
	}

	/**
	 * A selection index of -1 yields an empty list; otherwise the list holds at most the one
	 * element at that index.
	 */
	protected List getSelectionFromWidget() {
		int index = getCCombo().getSelectionIndex();
		if (index < 0) {
			return new ArrayList(0);
		}

		ArrayList list = new ArrayList(1);
		Object element = getElementAt(index);
		if (element != null) {
			list.add(element);
		}
		return list;
	}

	/**
	 * With no sorter the element goes at the end. Otherwise it binary-searches comboMap; on an
	 * equal hit it walks right past all equal entries so the new one lands after them. Example:
	 * inserting 3 into [1,3,3,5] hits index 1, walks to 2, stops at 3 (5 compares greater) and
	 * returns 3; inserting 4 into [1,3,5] ends with left 2.
	 */
	protected int indexForElement(Object element) {
		ViewerSorter sorter = getSorter();
		if (sorter == null) {
			return combo.getItemCount();
		}
		int count = combo.getItemCount();
		int left = 0;
		int right = count - 1;
		while (left <= right) {
			int half = (left + right) / 2;
			int rc = sorter.compare(this, comboMap.get(half), element);
			if (rc == 0) {
				for (; rc == 0 && ++half < count; rc = sorter.compare(this, comboMap.get(half), element))
					;
				return half;
			} else if (rc < 0) {
				left = half + 1;
			} else {
				right = half - 1;
			}
		}
		return left;
	}

	/**
	 * Rebuilds comboMap and the items from the sorted children of the root, setting all labels at
	 * once with setItems.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		comboMap.clear();
		Object[] children = getSortedChildren(getRoot());
		int count = children.length;
		CCombo combo = getCCombo();
		combo.removeAll();
		String[] filterNames = new String[count];
		for (int index = 0; index < count; index++) {
			Object element = children[index];
			filterNames[index] = ((ILabelProvider) getLabelProvider()).getText(element);
			comboMap.add(element);
			mapElement(element, combo);
		}

		combo.setItems(filterNames);
	}

	/**
	 * A null element or the root triggers a full rebuild with redraw turned off; any other element
	 * only gets its label refreshed.
	 */
	protected void internalRefresh(Object element) {
		if (element == null || element.equals(getRoot())) {
			if (comboMap != null) {
				comboMap.clear();
			}
			unmapAllElements();
			List oldSelection = getSelectionFromWidget();
			combo.setRedraw(false);
			combo.removeAll();
			Object[] children = getSortedChildren(getRoot());
			ILabelProvider label = (ILabelProvider) getLabelProvider();
			for (int i = 0; i < children.length; i++) {
				Object el = children[i];
				String text = label.getText(el);
				combo.add(text, i);
				comboMap.add(el);
				mapElement(el, combo);
			}
			combo.setRedraw(true);
			setSelectionToWidget(oldSelection, false);
		} else {
			doUpdateItem(combo, element, true);
		}

	}

	/**
	 * If an element equals the input, the whole input is cleared and the rest of the array is
	 * ignored; otherwise each found element is removed at the same index from the combo and
	 * comboMap.
	 */
	private void internalRemove(final Object[] elements) {
		Object input = getInput();
		for (int i = 0; i < elements.length; ++i) {
			if (elements[i].equals(input)) {
				setInput(null);
				return;
			}
			int index = comboMap.indexOf(elements[i]);
			if (index >= 0) {
				combo.remove(index);
				comboMap.remove(index);
				unmapElement(elements[i], combo);
			}
		}
	}

	public void remove(final Object[] elements) {
		// preservingSelection restores the previous selection after the removal where possible and
		// lets the framework report any change.
		preservingSelection(new Runnable() {
			public void run() {
				internalRemove(elements);
			}
		});
	}

	public void remove(final Object elements) {
		this.remove(new Object[] { elements });
	}

	/**
	 * Revealing is not supported by this viewer; this method does nothing.
	 */
	public void reveal(Object element) {
	}

	public void setLabelProvider(IBaseLabelProvider labelProvider) {
		Assert.isTrue(labelProvider instanceof ILabelProvider);
		super.setLabelProvider(labelProvider);
	}

	/**
	 * Elements not in comboMap are dropped, and because a combo selects one item only the first
	 * found index is used; for example [a, x] with x absent selects the item of a.
	 */
	protected void setSelectionToWidget(List v, boolean reveal) {
		CCombo combo = getCCombo();
		if (v == null || v.size() == 0) {
			combo.deselectAll();
			return;
		}
		int size = v.size();
		int[] sel = new int[size];
		int count = 0;
		for (int i = 0; i < size; i++) {

			Object element = v.get(i);
			int index = comboMap.indexOf(element);
			if (index >= 0) {
				sel[count++] = index;
			}
		}
		if (count < size) {
			System.arraycopy(sel, 0, sel = new int[count], 0, count);
		}
		if (sel.length > 0) {
			combo.select(sel[0]);
		}

	}

	public void setSelectionNoNotify(ISelection selection, boolean reveal) {
		// Calls the inherited ISelection overload directly, which bypasses setSelection and so
		// does not notify selection listeners.
		setSelectionToWidget(selection, reveal);
	}
}
