package com.ibm.etools.mft.broker.repository.views;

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

/**
 * A concrete viewer based on an SWT <code>CCombo</code> control. 
 *
 * @see org.eclipse.swt.custom.CCombo
 */
public class CComboViewer extends StructuredViewer {

public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2004, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

    /**
     * This viewer's CCombo control.
     */
    private CCombo combo;

    /**
     * Map from elements to combo box indices.
     */
    private List comboMap = new ArrayList();

    /**
     * Creates a combo viewer on a newly-created combo control under the given parent.
     * The viewer has no input, no content provider, a default label provider,
     * no sorter, and no filters.
     *
     * @param parent	the parent control
     */
    public CComboViewer(Composite parent) {
        this(parent, SWT.H_SCROLL | SWT.V_SCROLL);
    }

    /**
     * Creates a  combo viewer on a newly-created combo control under the given parent.
     * The viewer has no input, no content provider, a default label provider,
     * no sorter, and no filters.
     *
     * @param parent	the parent control
     * @param style		the style bits
     */
    public CComboViewer(Composite parent, int style) {
        this(new CCombo(parent, style));
    }

    /**
     * Creates a combo viewer on the given CCombo control.
     * The viewer has no input, no content provider, a default label provider,
     * no sorter, and no filters.
     *
     * @param combo 	the CCombo control
     */
    public CComboViewer(CCombo combo) {
        super();
        this.combo = combo;
        hookControl(this.combo);
        // A traversal that is not a mnemonic moves focus back into the combo; mnemonic traversal
        // is ignored so focus is not taken for it.
        this.combo.addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent e) {
                if (e.detail == SWT.TRAVERSE_MNEMONIC) {
                    // Ignore mnemonic traversal
                    return;
                }
                combo.setFocus();
            }
        });
    }

    /* (non-Javadoc)
     * Method declared on Viewer.
     */
    public void add(Object[] elements) {
        Object[] filtered = filter(elements);
        ILabelProvider labelProvider = (ILabelProvider) getLabelProvider();
        for (int i = 0; i < filtered.length; i++) {
            Object element = filtered[i];
            // The index is computed before inserting, and both the combo and comboMap get the same
            // index so they stay aligned.
            int index = indexForElement(element);
            combo.add(labelProvider.getText(element), index);
            comboMap.add(index, element);
            mapElement(element, combo);
        }
    }

    public void add(Object element) {
        add(new Object[] {element});
    }

    /* (non-Javadoc)
     * Method declared on StructuredViewer.
     */
    protected Widget doFindInputItem(Object element) {
        if (element != null && element.equals(getRoot()))
            return getCCombo();
        return null;
    }

    /* (non-Javadoc)
     * Method declared on StructuredViewer.
     */
    protected Widget doFindItem(Object element) {
        if (element != null) {
            if (comboMap.contains(element))
                return getCCombo();
        }
        return null;
    }

    /* (non-Javadoc)
     * Method declared on StructuredViewer.
     */
    protected void doUpdateItem(Widget widget, Object element, boolean fullMap) {
        if (element != null) {
            int index = comboMap.indexOf(element);
            if (index >= 0) {
                ILabelProvider labelProvider = (ILabelProvider) getLabelProvider();
                combo.setItem(index, labelProvider.getText(element));
            }
        }
    }

    /**
     * Returns this combo viewer's customized control.
     *
     * @return the custom control
     */
    public Control getControl() {
        return combo;
    }

    /**
     * Returns the element in this viewer at the given index.
     * 
     * @param index the index
     * @return the element at the given index, or <code>null</code>
     * if the index is out of bounds
     */
    public Object getElementAt(int index) {
        if (index < 0 || index >= comboMap.size()) {
            return null;
        }
        return comboMap.get(index);
    }

    /*
     * @see StructuredViewer#getLabelProvider()
     */
    public IBaseLabelProvider getLabelProvider() {
        return super.getLabelProvider();
    }

    /**
     * Returns this combo viewer's control.
     *
     * @return the combo box control
     */
    public CCombo getCCombo() {
        return (CCombo) combo;
    }

    /**
     * Returns the selection from this combo viewer's control.
     *
     * @return the selection, or an empty list if the viewer's control has no
     *  selected item, or if the selected item has no associated element
     */
    protected List getSelectionFromWidget() {
        int n = getCCombo().getSelectionIndex();
        if (n < 0) {
            return new ArrayList(0);
        }
        ArrayList list = new ArrayList(1);
        Object element = getElementAt(n);
        if (element != null) {
            list.add(element);
        }
        return list;
    }

    /**
     * Returns at which index in this combo box the given element would be positioned
     * based on the current sort criteria.
     *
     * @param element the element needed
     * @return the location where the element would be positioned based on the current sort criteria
     */
    protected int indexForElement(Object element) {
        ViewerSorter sorter = getSorter();
        if (sorter == null)
            return combo.getItemCount();

        int size = combo.getItemCount();
        int lowerBound = 0;
        int upperBound = size - 1;
        int middle;
        int compareResult;

        while (lowerBound <= upperBound) {
            middle = (lowerBound + upperBound) / 2;
            // comboMap must stay index-aligned with the combo items, since the binary search reads
            // elements from the map using combo item counts.
            compareResult = sorter.compare(this, comboMap.get(middle), element);

            if (compareResult == 0) {
                // move past the elements that compare equal
                while (compareResult == 0 && ++middle < size) {
                    compareResult = sorter.compare(this, comboMap.get(middle), element);
                }
                return middle;
            } else if (compareResult < 0) {
                lowerBound = middle + 1;
            } else    // compareResult > 0
                upperBound = middle - 1;
        }
        // If nothing compares equal, lowerBound is the insertion point. For example, with [1,3,5]
        // and a new 4, the search ends with lowerBound 2.
        return lowerBound;
    }

    /* (non-Javadoc)
     * Method declared on StructuredViewer.
     */
    protected void inputChanged(Object input, Object oldInput) {
        comboMap.clear();
        Object[] children = getSortedChildren(getRoot());
        int n = children.length;
        CCombo comboBox = getCCombo();
        comboBox.removeAll();
        // Optimize by building bulk of the list array instead of adding elements one at a time.
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            Object element = children[i];
            labels[i] = ((ILabelProvider) getLabelProvider()).getText(element);
            comboMap.add(element);
            mapElement(element, comboBox);
        }
        // setItems replaces all the labels in one call. The labels array must be in the same order
        // as comboMap, which was filled in the loop.
        comboBox.setItems(labels);
    }

    /**
     * Refreshes the whole combo when the given element is <code>null</code>
     * or the root; otherwise only updates the label of the given element.
     *
     * @param element the element to refresh
     */
    protected void internalRefresh(Object element) {
        if (element == null || element.equals(getRoot())) {
            // the whole input changed; clear all current state
            if (comboMap != null) {
                comboMap.clear();
            }
            unmapAllElements();
            // save original selection
            List selection = getSelectionFromWidget();
            // fill the combo with the new children
            combo.setRedraw(false);
            combo.removeAll();
            Object[] children = getSortedChildren(getRoot());
            ILabelProvider labelProvider = (ILabelProvider) getLabelProvider();
            for (int i = 0; i < children.length; i++) {
                Object element1 = children[i];
                combo.add(labelProvider.getText(element1), i);
                comboMap.add(element1);
                mapElement(element1, combo);
            }
            combo.setRedraw(true);

            setSelectionToWidget(selection, false);
        } else {
            doUpdateItem(combo, element, true);
        }
    }

    /**
     * Removes the given elements from this combo viewer.
     *
     * @param elements the elements to remove
     */
    private void internalRemove(final Object[] elements) {
        Object input = getInput();
        for (int i = 0; i < elements.length; i++) {
            // Removing the input itself clears the whole viewer and skips any remaining elements.
            if (elements[i].equals(input)) {
                setInput(null);
                return;
            }
            int ix = comboMap.indexOf(elements[i]);
            if (ix >= 0) {
                // Removal from the combo and from comboMap happens at the same index so the two
                // stay aligned.
                combo.remove(ix);
                comboMap.remove(ix);
                unmapElement(elements[i], combo);
            }
        }
    }

    /* (non-Javadoc)
     * Method declared on Viewer.
     */
    public void remove(final Object[] elements) {
        preservingSelection(new Runnable() {
            public void run() {
                internalRemove(elements);
            }
        });
    }

    public void remove(Object element) {
        remove(new Object[] {element});
    }

    /* (non-Javadoc)
     * Method declared on StructuredViewer.
     */
    public void reveal(Object element) {
    }

    /**
     * The <code>CComboViewer</code> implementation of this 
     * <code>Viewer</code> method sets the given label provider,
     * which must be an instance of <code>ILabelProvider</code>.
     */
    public void setLabelProvider(IBaseLabelProvider labelProvider) {
        Assert.isTrue(labelProvider instanceof ILabelProvider);
        super.setLabelProvider(labelProvider);
    }

    /**
     * Set the selection in the widget.
     */
    protected void setSelectionToWidget(List selection, boolean reveal) {
        CCombo combo = getCCombo();
        if (selection == null || selection.size() == 0) { // clear selection
            combo.deselectAll();
        } else {
            int size = selection.size();
            int[] sel = new int[size];
            int count = 0;
            for (int i = 0; i < size; ++i) {
                Object element = selection.get(i);
                int ix = comboMap.indexOf(element);
                if (ix >= 0) {
                    sel[count++] = ix;
                }
            }

            // Selected elements that are no longer in the map are dropped, and the array is
            // trimmed to the ones found.
            if (count < size) {
                int[] newSel = new int[count];
                System.arraycopy(sel, 0, newSel, 0, count);
                sel = newSel;
            }

            // The CCombo only takes a single selection
            if (sel.length > 0) {
                // Only the first matching element is selected; any others are ignored.
                combo.select(sel[0]);
            }
        }
    }

    /**
     * Sets the selection in the widget without notifying listeners.
     */
    public void setSelectionNoNotify(ISelection selection, boolean reveal) {
        setSelectionToWidget(selection, reveal);
    }

}
