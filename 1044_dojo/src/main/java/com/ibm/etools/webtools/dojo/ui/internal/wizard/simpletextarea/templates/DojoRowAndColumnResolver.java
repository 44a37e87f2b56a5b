/*
 * Resolves the rows-and-cols template variable into attribute text read from the wizard's data
 * model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model.SimpleTextAreaWizardProperties;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoRowAndColumnResolver extends TemplateVariableResolver {

	protected String resolve( TemplateContext context ) {
		StringBuilder headingsMarkup = new StringBuilder();
		// The cast assumes the template is evaluated in a CommonTemplateContext, which carries the
		// wizard's data model.
		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		// rows
		String value = (String) wizardContext.getDataModel().getProperty( SimpleTextAreaWizardProperties.ROWS_VALUE );
		headingsMarkup.append( "rows=\"" ).append( value ).append( "\"" ); //$NON-NLS-1$ //$NON-NLS-2$
		// columns
		value = (String) wizardContext.getDataModel().getProperty( SimpleTextAreaWizardProperties.COLS_VALUE );
		// With rows "3" and cols "40", the result is rows="3" cols="40", with the values inserted
		// exactly as typed.
		headingsMarkup.append( " cols=\"" ).append( value ).append( "\"" ); //$NON-NLS-1$ //$NON-NLS-2$

		return headingsMarkup.toString();
	}

	/**
	 * Names the template variable type that this resolver handles.
	 */
	public String getType() {
		return SimpleTextAreaTemplateConstants.MARKUP_ROWSANDCOLS;
	}
}
