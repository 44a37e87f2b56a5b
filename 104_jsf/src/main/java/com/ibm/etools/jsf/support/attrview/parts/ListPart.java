/*
 * Presents a single-selection list as a property part, mapping the selected row to an entry of a
 * selection table. The constructors build an optional title label and the list, then register this
 * part for focus and selection events. Selecting a row sends its index to the value listener.
 * setValue takes a decimal row index as text, while getValue returns the table entry at the
 * selected row, or null when nothing is selected.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueSelectionEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

public class ListPart extends PropertyPart implements ISelectionData, SelectionListener {

    // selection table
    private SelectionTable table;

    // list control
    private List list;

    public ListPart(Composite parent, String title, String[] titles) {
        this(parent, title, new SelectionTable(titles));
    }

    /**
     * Builds the list from plain titles and leaves table unset; getValue reads from table.
     */
    public ListPart(Composite parent, String title, String[] titles, GridData data) {
        super(parent);
        // root with title
        if (title != null) {
            createRoot(2, 1, 1);
            createTitleLabel(title);
            // top alignment for labels
            PartsUtil.setVerticalAlignment(getTitleControl(), SWT.BEGINNING);
            // list
            list = PartsUtil.createList(getRoot(), titles, SWT.SINGLE | SWT.BORDER, data);
        }
        // list
        else {
            // Without a title no root is created, and the list is added directly to the given
            // parent.
            list = PartsUtil.createList(parent, titles, SWT.SINGLE | SWT.BORDER, data);
        }
        list.addFocusListener(this);
        // selection
        list.addSelectionListener(this);
        // set part controls
        setControls(new Control[] { list });
    }

    public ListPart(Composite parent, String title, SelectionTable selections) {
        super(parent);
        this.table = selections;
        // root with title
        if (title != null) {
            createRoot(2, 1, 1);
            createTitleLabel(title);
        } else {
            createRoot(1, 1, 1);
        }
        PartsUtil.setVerticalAlignment(getTitleControl(), SWT.BEGINNING);
        // Items come from the table's titles, so list row k pairs with table entry k.
        list = PartsUtil.createList(getRoot(), this.table.getTitles(), SWT.SINGLE | SWT.BORDER, null);
        // focus listener
        list.addFocusListener(this);
        // selection listener
        list.addSelectionListener(this);
        // set part controls
        setControls(new Control[] { list });
    }

    // IAttributeData
    public boolean compare(IAttributeData data) {
        return PropertyDataUtil.compare(this, data);
    }

    public void dispose() {
        super.dispose();
        // Runs the inherited cleanup first, then disposes the list and clears the field, so the
        // part must not be used afterwards.
        dispose(list);
        list = null;
    }

    // focus listener
    public Control getFocusControl() {
        // Reports the list when it has focus, otherwise falls back to the inherited lookup.
        if (list.isFocusControl()) {
            return list;
        }
        return super.getFocusControl();
    }

    /**
     * Returns list control.
     */
    public List getListControl() {
        return list;
    }

    // index
    public int getSelectionIndex() {
        return list.getSelectionIndex();
    }

    // value
    public String getValue() {
        String result = null;
        // process
        int k = getSelectionIndex();
        // Guards against -1, which SWT returns when no row is selected.
        if (0 <= k && k < list.getItemCount()) {
            result = table.getValue(k);
        }
        // result
        return result;
    }

    public boolean isSpecified() {
        int k = getSelectionIndex();
        return (0 <= k && k < list.getItemCount());
    }

    public void reset() {
        // Index -1 clears the selection, after which isSpecified is false and getValue returns
        // null.
        list.select(-1);
    }

    // select
    private void select(int k) {
        list.select(k);
    }

    public void setValue(String s) {
        // Expects a decimal index such as "2"; a non-numeric string throws NumberFormatException.
        int k = Integer.valueOf(s).intValue();
        select(k);
    }

    // selection data
    public void update(ISelectionData data) {
        setValue(data);
    }

    // selection listener
    public void widgetSelected(SelectionEvent event) {
        if (valueListener != null) {
            // Reports the new row index, not the table value, to the listener.
            valueListener.valueChanged(new PropertyValueSelectionEvent(event, this, getSelectionIndex()));
        }
    }
}
