/*
 * A check-box attribute part showing one SWT.CHECK button per item of a data component that
 * implements MultiSelectComponent, and storing the checked items as one comma-separated value. The
 * buttons are created once, from the constructor, using the items the data component reports at
 * that moment, so those items must be available before construction. update copies the data
 * component's selected indexes onto the buttons, a click marks the part modified and fires a value
 * change, and getValue maps the checked button positions back to item values.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portal.internal.themeskin.attrview.components.MultiSelectComponent;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Part implementation for portlet state.
 * 
 * 
 */
public class WPSPortletStatePart extends AVPart implements
        MultiSelectComponent {
    /**
     * One check button per item; button i stands for items[i] as returned by getItems.
     */
    private Button[] buttons;

    /**
     * Return number of items.
     * 
     * @return number of items
     */
    public int getItemCount() {
        // Count and items are delegated to the data component; one that is not a
        // MultiSelectComponent yields 0 items and null.
        if (getDataComponent() instanceof MultiSelectComponent) {
            return ((MultiSelectComponent) getDataComponent()).getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * Return items.
     * 
     * @return items
     */
    public AVValueItem[] getItems() {
        if (getDataComponent() instanceof MultiSelectComponent) {
            return ((MultiSelectComponent) getDataComponent()).getItems();
        } else {
            return null;
        }
    }

    /**
     * Get select indexes.
     * 
     * @return indexes of selected items
     */
    public int[] getSelectIndexes() {
        // Collects the positions of checked buttons in ascending order; with buttons 0 and 2
        // checked the result is {0, 2}.
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getSelection())
                list.add(new Integer(i));
        }
        int[] ret = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
            ret[i] = ((Integer) list.get(i)).intValue();
        return ret;
    }

    /**
     * Get value.
     * 
     * @return Value associated with this component
     */
    public String getValue() {
        // Joins the values of the checked items in button order; selections {0, 2} over item
        // values "a", "b", "c" give "a,c".
        int[] sel = getSelectIndexes();
        AVValueItem[] items = getItems();
        StringBuffer value = new StringBuffer();
        int len = sel.length;
        if (len > 0) {
            value.append(items[sel[0]].getValue());
            if (len > 1) {
                for (int i = 1; i < sel.length; i++) {
                    value.append(",");
                    value.append(items[sel[i]].getValue());
                }
            }
        } else {
            // With no checked button the value is null rather than an empty string.
            return null;
        }
        return value.toString();
    }

    /**
     * Implements <code>SelectionListener</code>.
     */
    public void widgetSelected(SelectionEvent e) {
        // A user click resolves an ambiguous state before the change is reported.
        if (isAmbiguous())
            setAmbiguous(false);
        // Only button events mark the part modified and fire a value change; every event is still
        // passed to the superclass.
        if (e.widget instanceof Button) {
            setModified(true);
            fireValueChange();
        }
        super.widgetSelected(e);
    }

    /**
     * Constructor.
     * 
     * @param aDataComponent
     *            AVData instance
     * @param aParent
     *            parent widget
     * @param aLabel
     *            label of the part
     */
    public WPSPortletStatePart(AVData aDataComponent, Composite aParent,
            String aLabel) {
        // The buttons are built right after the superclass constructor, so the data component must
        // already supply its items.
        super(aDataComponent, aParent, aLabel, false);

        // Create contents of the view part
        createContents();
    }

    /**
     * Update the UI component.
     */
    protected void update() {
        AVData data = getDataComponent();
        // Only a specified value drives the buttons; otherwise reset is used.
        if (data != null && data.isValueSpecified()) {
            if (data != null && data instanceof MultiSelectComponent) {
                int[] selections = ((MultiSelectComponent) data)
                        .getSelectIndexes();
                select(selections);
            } else {
                // A data component that is not a MultiSelectComponent clears every button.
                select(new int[] {});
            }
            setAmbiguous(data.isAmbiguous());
        } else {
            reset();
        }
    }

    /**
     * Select items according to specified indexes.
     * 
     * @param indexes
     *            selection indexes
     */
    private void select(int[] indexes) {
        // Each button is checked exactly when its index appears in indexes; with three buttons and
        // {1} the result is unchecked, checked, unchecked. Duplicate or out-of-range indexes have
        // no further effect.
        for (int i = 0; i < buttons.length; i++) {
            boolean found = false;
            for (int j = 0; j < indexes.length; j++) {
                if (i == indexes[j])
                    found = true;
            }
            buttons[i].setSelection(found);
        }
        // The part is marked modified even when this runs from update.
        setModified(true);
    }

    /**
     * Create contents of this part.
     */
    protected void createContents() {
        int itemCount = getItemCount();
        Composite buttonArea;
        int n = itemCount;
        // With a title the container has two columns, label and a nested area of n columns for the
        // buttons; without one the container itself gets n columns.
        if (getTitle() != null) {
            initializeContainer(2);
            createLabel();
            buttonArea = WidgetUtil.createAreaComposite(getWidgetFactory(),
                    getContainer(), n);
        } else {
            initializeContainer(n);
            buttonArea = getContainer();
        }

        // Array length and loop bound both come from getItemCount, while labels come from
        // getItems, so both must report the same items.
        buttons = new Button[itemCount];
        AVValueItem[] values = getItems();

        // check condition under which createContents() is invoked
        // items must be retrieved from the data component
        // before the control comes here
        if (values != null && values.length > 0) {
            for (int i = 0; i < itemCount; i++) {
                buttons[i] = WidgetUtil.createButton(getWidgetFactory(),
                        buttonArea, values[i].getDisplayString(), SWT.CHECK,
                        null);
                buttons[i].addFocusListener(this);
                buttons[i].addSelectionListener(this);
            }
        }
    }
}
