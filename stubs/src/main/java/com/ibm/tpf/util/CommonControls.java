/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Makes the controls of the toolkit's dialogs, laid out in grids. */
public class CommonControls
{
    public static Composite createComposite(Composite parent)
    {
        return createComposite(parent, 1);
    }

    public static Composite createComposite(Composite parent, int columns)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(columns, false));
        c.setLayoutData(new GridData(GridData.FILL_BOTH));
        return c;
    }

    public static Group createGroup(Composite parent, String text)
    {
        return createGroup(parent, text, 1);
    }

    public static Group createGroup(Composite parent, String text, int columns)
    {
        Group g = new Group(parent, SWT.NONE);
        g.setText(text == null ? "" : text); //$NON-NLS-1$
        g.setLayout(new GridLayout(columns, false));
        g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return g;
    }

    public static Label createLabel(Composite parent, String text)
    {
        Label l = new Label(parent, SWT.NONE);
        l.setText(text == null ? "" : text); //$NON-NLS-1$
        return l;
    }

    public static Text createTextField(Composite parent, int span)
    {
        Text t = new Text(parent, SWT.SINGLE | SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = span;
        t.setLayoutData(gd);
        return t;
    }

    private static Button button(Composite parent, String text, int style)
    {
        Button b = new Button(parent, style);
        b.setText(text == null ? "" : text); //$NON-NLS-1$
        return b;
    }

    public static Button createButton(Composite parent, String text)
    {
        return button(parent, text, SWT.PUSH);
    }

    public static Button createPushButton(Composite parent, String text)
    {
        return button(parent, text, SWT.PUSH);
    }

    public static Button createCheckbox(Composite parent, String text)
    {
        return button(parent, text, SWT.CHECK);
    }

    public static Button createRadioButton(Composite parent, String text)
    {
        return button(parent, text, SWT.RADIO);
    }
}
