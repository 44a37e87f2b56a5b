/*
 * Shared SWT layout helper, reached through getInstance, that builds filling GridLayout composites
 * and can strip all their margins and spacing so that nested editors line up flush.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PropertyEditorHelper {

    public static final String    copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static PropertyEditorHelper fInstance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static PropertyEditorHelper getInstance() {
        if (fInstance == null) {
            fInstance = new PropertyEditorHelper();
        }

        return fInstance;
    }

    private PropertyEditorHelper() {
    }

    public Composite createComposite(Composite parent, boolean clearMargins) {
        Composite comp = new Composite(parent, SWT.NONE);
        // Copies the parent's background so the new composite does not show as a differently
        // coloured block.
        comp.setBackground(comp.getParent().getBackground());
        // The composite fills both directions and takes extra space, so it assumes the parent uses
        // a GridLayout.
        comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        comp.setLayout(new GridLayout());

        if (clearMargins) {
            clearMargins(comp);
        }

        return comp;
    }

    public void clearMargins(Composite comp) {
        // Only a GridLayout is changed; a null composite or any other layout is left as it is.
        if (comp != null && comp.getLayout() instanceof GridLayout) {
            GridLayout layout = (GridLayout)comp.getLayout();
            layout.marginWidth = 0;
            layout.marginTop = 0;
            layout.marginBottom = 0;
            layout.marginHeight = 0;
            layout.horizontalSpacing = 0;
            layout.verticalSpacing = 0;
            layout.marginLeft = 0;
            layout.marginRight = 0;
        }
    }
}
