/*
 * Sends the selected position of a Combo to the visualizer's setTypeAttribute as a decimal string,
 * for both plain and default selection. The value is the zero-based index, not the item's text, so
 * the meaning of each number depends on the order of the combo's items. Events from any widget
 * other than a Combo are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;

/**
 * NavigationTag's type attribute changes.
 */
public class NavigationTagTypeModifyListener implements SelectionListener {
    /**
     * The visualizer that receives each type index. It is set only in the constructor, so a null
     * there throws on the first Combo event.
     */
    private NavigationTagVisualizer visualizer;

    /**
     * Constructor.
     * 
     * @param visualizer
     *            the visualizer
     */
    public NavigationTagTypeModifyListener(NavigationTagVisualizer visualizer) {
        this.visualizer = visualizer;
    }

    /*
     * (Java Doc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
        String selection = null;
        Object target = event.getSource();
        if (target instanceof Combo) {
            // SWT returns -1 when no item is selected, and that value is sent on as "-1". For
            // example, choosing the third item gives index 2 and the text "2".
            int index = ((Combo) target).getSelectionIndex();
            // Produces the same decimal text as String.valueOf in widgetSelected.
            selection = "" + index;
            this.visualizer.setTypeAttribute(selection);
        }
    }

    /*
     * (Java Doc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        String selection = null;
        Object target = event.getSource();
        if (target instanceof Combo) {
            int index = ((Combo) target).getSelectionIndex();
            selection = String.valueOf(index);
            this.visualizer.setTypeAttribute(selection);
        }
    }
}
