/*
 * Builds the attribute markup that replaces the ${markupValue} template variable. It reads five
 * slider properties from the wizard's data model and appends each one as a name="value" pair. The
 * last pair also closes the opening tag with ">". If getProperty returns null, string
 * concatenation writes the text null into the markup.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoValueResolver extends TemplateVariableResolver {



	
	@Override
	protected String resolve(TemplateContext context) {
		// The cast throws ClassCastException unless the template is evaluated in a
		// CommonTemplateContext, which supplies the data model.
		CommonTemplateContext wizardContext =  (CommonTemplateContext)context;
		StringBuilder headingsMarkup = new StringBuilder();
		String value;
		
		value = (String) wizardContext.getDataModel().getProperty("VerticalSliderWizardProperties.value");
		headingsMarkup.append("value=\"" + value +"\"");
		
		value = (String) wizardContext.getDataModel().getProperty("VerticalSliderWizardProperties.mimnimum");
		headingsMarkup.append("minimum=\"" + value +"\"");
		
		value = (String) wizardContext.getDataModel().getProperty("VerticalSliderWizardProperties.maximum");
		headingsMarkup.append("maximum=\"" + value +"\"");
		
		value = (String) wizardContext.getDataModel().getProperty("VerticalSliderWizardProperties.discreteval");
		headingsMarkup.append("discreteValues=\"" + value +"\"");
		
		value = (String) wizardContext.getDataModel().getProperty("VerticalSliderWizardProperties.intermediatechgs");
		// The trailing ">" ends the element's opening tag, so the template text must supply the
		// tag name before ${markupValue}.
		headingsMarkup.append("intermediateChanges=\"" + value +"\">");
		
		return headingsMarkup.toString();
	}

	
	@Override
	public String getType() {
		// Matching this type to the variable name is what makes the context type call this
		// resolver for ${markupValue}.
		return VerticalSliderTemplateConstants.MARKUP_VALUE;
	}

}
