/*
 * Shows the values view of the full-select editor as a one-column composite holding only a
 * wrapping help label. The view does nothing with events, so the label is its whole content.
 */
package com.ibm.etools.sqlbuilder.views.fullselect;

import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.BaseWindow;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

public class ValuesViewer extends BaseWindow {
    public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

    SQLDomainModel domain;
    Object element;

    /**
     * Constructor for ValuesViewer
     */
    public ValuesViewer(SQLDomainModel aDomain) {
        super(aDomain);
    }

    /**
     * No event handling is needed for this view.
     */
    public void handleEvent(Event event) {
    }

    /**
     * @see BaseWindow#createControl(Composite)
     */
    public Control createControl(Composite parent) {
        // The composite goes into the inherited client field and is also returned as this view's
        // control.
        client = ViewUtility.createComposite(parent, 1);
        Label valueLabel = new Label(client, SWT.WRAP | SWT.H_SCROLL);
        // The help text is looked up by key from the plugin's UI strings.
        valueLabel.setText(SQLBuilderPlugin.getGUIString("_UI_LABEL_FULL_SELECT_VALUES_HELP"));
        return client;
    }

}
