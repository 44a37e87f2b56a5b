/*
 * Uses the replace-button file field from NavTagFileReplaceButtonParts2 for the specFile
 * attribute, keeping its validator and behavior but giving its text field a width hint of 270.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.SpecValidator;

import org.eclipse.swt.widgets.Composite;

/**
 *  
 * Replace this value field for the specFile attribute.
 *
 */
public class SpecFilePart extends NavTagFileReplaceButtonParts2 {

	public SpecFilePart(AVData dataComponent, Composite composite, String attributeName, SpecValidator validator) {
		super(dataComponent, composite, attributeName, validator); 
	}
	
	// create contents
	public void createContents() {
		super.createContents();

		// Runs after super.createContents so the hint applies to the field the parent has just
		// built.
		WidgetUtil.setWidthHint(text, 270);
	}
}
