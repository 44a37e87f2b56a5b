/*
 * Template context type that registers DojoValueResolver, so templates of this type can expand
 * ${markupValue}.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class VerticalSliderWizardContextType extends TemplateContextType{

	public VerticalSliderWizardContextType() {
		super();
		
		addResolver(new DojoValueResolver());
	}
}
