/*
 * Reuses the reference extender and adds a helper that gives a composite a margin-free two-column
 * grid and lets it fill both directions.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WASAnyAttributeReferenceWebServiceExtender extends WASAnyAttributeReferenceExtender
{
    protected void layoutComposite(Composite composite, FormToolkit toolkit)
    {
        // two-column layout without margins
        GridLayout gl = new GridLayout();
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        gl.numColumns = 2;
        composite.setLayout(gl);

        GridData gd = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gd);
    }
}
