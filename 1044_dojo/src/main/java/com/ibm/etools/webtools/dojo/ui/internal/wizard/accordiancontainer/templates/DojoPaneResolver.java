/*
 * Template variable resolver that builds one ContentPane div for each pane requested in the
 * wizard's pane count.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model.AccordianContainerWizardProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoPaneResolver extends TemplateVariableResolver {
	/**
	 * The context must be the wizard's CommonTemplateContext to reach the data model. For "3", the
	 * loop emits three divs titled Pane1 to Pane3 with ids PaneId1 to PaneId3. For "0", it returns
	 * an empty string.
	 */
	protected String resolve(TemplateContext context) {
		StringBuilder headingsMarkup = new StringBuilder();
		CommonTemplateContext wizardContext = (CommonTemplateContext)context;
		String numberPanes = (String)wizardContext.getDataModel().getProperty(AccordianContainerWizardProperties.NUMBER_OF_PANES);
		Integer numberOfPanes = Integer.parseInt(numberPanes);
		int number = numberOfPanes.intValue();
		for (int i = 1; i <= number; i++) {
			headingsMarkup.append("<div dojoType=\"");
			headingsMarkup.append("dijit.layout.ContentPane");
			headingsMarkup.append("\"title=\"");
			headingsMarkup.append("Pane").append(i);
			headingsMarkup.append("\"id=\"");
			headingsMarkup.append("PaneId").append(i);
			headingsMarkup.append("\"></div>");
		}
		return headingsMarkup.toString();
		
	}

	
	
	/**
	 * Binds this resolver to the pane headings variable.
	 */
	public String getType() {
		return AccordianContainerTemplateConstants.MARKUP_PANE_HEADINGS;
	}

}
