/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/** Builds the widgets of dialogs and wizard pages laid out in grids. */
public class SystemWidgetHelpers
{
    /** A composite filling its parent's cell, with a grid of the given number of columns. */
    public static Composite createComposite(Composite parent, int numColumns)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        return composite;
    }

    /** A label spanning the given number of columns. */
    public static Label createLabel(Composite parent, String text, int span)
    {
        Label label = new Label(parent, SWT.LEFT);
        label.setText(text == null ? "" : text); //$NON-NLS-1$
        GridData data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        data.horizontalSpan = span;
        label.setLayoutData(data);
        return label;
    }

    public static Label createLabel(Composite parent, String text)
    {
        return createLabel(parent, text, 1);
    }

    /** A push button with a tooltip whose clicks go to the listener (if any). */
    public static Button createPushButton(Composite parent, String label, Listener listener, String tooltip)
    {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(label == null ? "" : label); //$NON-NLS-1$
        button.setToolTipText(tooltip);
        button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        if (listener != null)
            button.addListener(SWT.Selection, listener);
        return button;
    }

    /** A read-only drop-down whose selections go to the listener (if any). */
    public static Combo createReadonlyCombo(Composite parent, Listener listener)
    {
        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        if (listener != null)
            combo.addListener(SWT.Selection, listener);
        return combo;
    }
}
