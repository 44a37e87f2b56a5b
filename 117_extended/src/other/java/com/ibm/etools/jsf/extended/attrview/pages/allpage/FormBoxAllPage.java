/*
 * Validates panelFormBox attributes: interItemSpacing must be a plain length, the three width
 * attributes may also take a percent form, and other names use the superclass check.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class FormBoxAllPage extends ExtendedAllPage {

    public FormBoxAllPage() {
        super();
        tagName = "panelFormBox";
    }

    public boolean validateAttrValue(String name, String value) {
        if (name.equals("interItemSpacing")) {  //$NON-NLS-1$
            return validateValueChangeLength(name, value);
        } else if (name.equals("widthLabel")||name.equals("widthHelp")||name.equals("widthContent")) {  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            return validateValueChangeLengthPercent(name, value);
        } else
            return super.validateAttrValue(name, value);

    }
    
}
