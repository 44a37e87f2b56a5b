/*
 * Template context type that registers DojoListItemsResolver, so its templates can expand list
 * item markup.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.listitems.templates;

import org.eclipse.jface.text.templates.TemplateContextType;

public class ListWizardContextType extends TemplateContextType {

	public ListWizardContextType() {
		addResolver(new DojoListItemsResolver());
	}
}
