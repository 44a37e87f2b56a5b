/*
 * Template context type for the horizontal slider wizard. Its constructor registers
 * DojoValueResolver so templates can resolve markupValue.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class HorizontalSliderWizardContextType extends TemplateContextType {

	public HorizontalSliderWizardContextType() {
		super();
		addResolver(new DojoValueResolver());
	}
}
