package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * Part implementation for check box part.
 * 
 * 
 */
public class WPSCheckButtonPart extends AVCheckButtonPart {
    private String trueValue;
 
    /**
     * aTrueValue is written to the attribute when checked; when unchecked the value is null.
     */
    public WPSCheckButtonPart(AVData aDataComponent,
            Composite aParent, String aLabel, String aCaption, String aTrueValue) {
        super(aDataComponent, aParent, aLabel, aCaption);
        this.trueValue = aTrueValue;
    }

    /**
     * Get value associated with this component.
     * @return the value if the checkbox is checked or null otherwise.
     */
    @Override
    public String getValue() {
        // Null rather than a false value, so an unchecked box leaves the attribute unspecified.
        return getBoolean() ? trueValue : null;
    }
}
