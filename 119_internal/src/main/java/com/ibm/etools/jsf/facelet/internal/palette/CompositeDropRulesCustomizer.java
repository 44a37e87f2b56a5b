package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;

/**
 * This class checks if a plane component is not allowed as a child to a tag in
 * a facelet composite.
 *
 */

public class CompositeDropRulesCustomizer extends DropRulesCustomizerBase {


    /**
     * Determines if a form is required // Always returns false, we don't need
     * to check for forms while in the composite file
     */
    @Override
    public boolean requiresForm(String tagName) {
	return false;
    }
    
    /**
     * Inside a composite file every tag accepts any dropped component, whatever the tag library or
     * tag name.
     */
    public boolean isAllowedAsChild(String targetTagName, String droppedTaglibUri, String droppedTagName) {
    	return true;
    }
}
