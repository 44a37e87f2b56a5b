/*
 * Turns the horizontal slider wizard's data model into the attribute text of a slider tag. It
 * reads five properties in a fixed order and appends each one as a quoted attribute. The text it
 * returns ends with '>', which closes the start tag.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * A template variable resolver for the 'markupValue' template variable,
 * producing the value, minimum, maximum, discreteValues and
 * intermediateChanges attributes of the slider
 */
public class DojoValueResolver extends TemplateVariableResolver {

	/**
	 * The context must be a CommonTemplateContext, or the cast throws ClassCastException. Each
	 * property is cast to String and joined by string concatenation, so an unset property comes
	 * out as the text null, for example value="null".
	 */
	protected String resolve(TemplateContext context) {

		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		StringBuilder headingsMarkup = new StringBuilder();

		String value = (String) wizardContext.getDataModel()
				.getProperty("HorizontalSliderWizardProperties.value");
		headingsMarkup.append("value=\"" + value + "\"");
		
		value = (String) wizardContext.getDataModel()
				.getProperty("HorizontalSliderWizardProperties.mimnimum");
		headingsMarkup.append("minimum=\"" + value + "\"");
		
		value = (String) wizardContext.getDataModel()
				.getProperty("HorizontalSliderWizardProperties.maximum");
		headingsMarkup.append("maximum=\"" + value + "\"");
		
		value = (String) wizardContext.getDataModel()
				.getProperty("HorizontalSliderWizardProperties.discreteval");
		headingsMarkup.append("discreteValues=\"" + value + "\"");
		
		value = (String) wizardContext.getDataModel()
				.getProperty("HorizontalSliderWizardProperties.intermediatechgs");
		// This last attribute also carries the '>' that ends the start tag, so any attribute added
		// later must go before this line.
		headingsMarkup.append("intermediateChanges=\"" + value + "\">");
		
		return headingsMarkup.toString();
	}

	/**
	 * The template variable name this resolver answers to, "markupValue".
	 */
	public String getType() {
		return HorizontalSliderTemplateConstants.MARKUP_VALUE;
	}
}
