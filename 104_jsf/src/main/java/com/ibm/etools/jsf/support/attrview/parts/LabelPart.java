/*
 * Shows only a title label in a one-column root and drops any value set on it.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.widgets.Composite;

public class LabelPart extends PropertyPart {

    public LabelPart(Composite parent, String title) {
        super(parent);
        createRoot(1, 1, 1);
        createTitleLabel(title);
    }

    public void setValue(String value) {
        // ignore
    }
}
