/*
 * Converts selection events from a Button into the text "on" or "off" and forwards it to the
 * visualizer's setSelfAttribute. Both handlers behave the same, so a plain or a default selection
 * gives the same value. Events from any other widget are skipped.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * NavigationTag's self attribute changes.
 */
public class NavigationTagSelfModifyListener implements SelectionListener {
    /**
     * The visualizer that is told each self value. It is assigned only by the constructor, so a
     * null there throws on the first Button event.
     */
    private NavigationTagVisualizer visualizer;

    /**
     * Constructor.
     * 
     * @param visualizer
     *            the visualizer
     */
    public NavigationTagSelfModifyListener(NavigationTagVisualizer visualizer) {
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
        if (target instanceof Button) {
            // getSelection true gives "on" and false gives "off".
            selection = ((Button) target).getSelection() ? "on" : "off";
            this.visualizer.setSelfAttribute(selection);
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
        if (target instanceof Button) {
            // Same conversion as the default-selection handler, so both events send the same text.
            selection = ((Button) target).getSelection() ? "on" : "off";
            this.visualizer.setSelfAttribute(selection);
        }
    }
}
