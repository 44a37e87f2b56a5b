/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A toggle beside a property: pointing left, the value is inherited (from the preferences);
 * pointing right, it is set locally.
 */
public class InheritButton extends Composite
{
    private final Button button;
    private boolean local;

    public InheritButton(Composite parent)
    {
        super(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        button = new Button(this, SWT.ARROW | SWT.LEFT);
    }

    public boolean isLocal()
    {
        return local;
    }

    public void setLocal(boolean local)
    {
        this.local = local;
        if (!button.isDisposed())
            button.setAlignment(local ? SWT.RIGHT : SWT.LEFT);
    }

    public void addSelectionListener(SelectionListener listener)
    {
        button.addSelectionListener(listener);
    }

    public void setToolTipText(String tip)
    {
        button.setToolTipText(tip);
    }

    public boolean setFocus()
    {
        return button.setFocus();
    }
}
