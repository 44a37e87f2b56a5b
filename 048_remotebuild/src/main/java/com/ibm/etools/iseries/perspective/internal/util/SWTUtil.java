package com.ibm.etools.iseries.perspective.internal.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** Widget helpers. */
public class SWTUtil
{
    /** A one-line bordered text field filling its grid cell horizontally. */
    public static Text createTextField(Composite parent)
    {
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return text;
    }
}
