package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart;
import com.ibm.etools.jsf.extended.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * Navigation rule table part for the command button, with its own first line label.
 */
public class CommandButtonExNavigationPart extends NavigationRuleTablePart {

    /**
     * Passes every argument unchanged to NavigationRuleTablePart; this class only overrides the
     * label.
     */
    public CommandButtonExNavigationPart(final AVData data, final Composite parent, 
    		final String variableName, final boolean readOnly, final boolean deferUpdate, final boolean fill) {
    	super(data, parent, variableName, readOnly, deferUpdate, fill);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart#getFirstLineLabelText()
     */
    protected String getFirstLineLabelText() {
        // The key must exist in the ResourceHandler bundle, or the label shows whatever
        // ResourceHandler returns for a missing key.
        return ResourceHandler.getString("UI_PROPPAGE_CommandButtonEx_Basics_Navigation_Label_13");   //$NON-NLS-1$
    } 
}
