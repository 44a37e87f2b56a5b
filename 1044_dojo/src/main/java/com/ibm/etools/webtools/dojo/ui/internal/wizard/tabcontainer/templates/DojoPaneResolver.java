/*
 * Produces the text for the tab container template's pane-headings variable. It reads the tab
 * count from the wizard's data model and emits a 500px style attribute plus the closing '>', then
 * one dijit.layout.ContentPane div per tab. The tab container context type registers it alongside
 * the tab-position resolver.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.tabcontainer.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoPaneResolver extends TemplateVariableResolver{

	protected String resolve(TemplateContext context) {
		StringBuilder headingsMarkup = new StringBuilder();

		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		String numberTabs = (String) wizardContext.getDataModel().getProperty("TabContainerWizardProperties.numberoftabs"); //$NON-NLS-1$
		
		// The count is stored as a string, so a non-numeric or missing value makes parseInt throw
		// NumberFormatException. Zero or a negative count skips the loop and leaves only the style
		// text.
		Integer numberOfTabs = Integer.parseInt(numberTabs);
		int number = numberOfTabs;
		String heightValue = "500px"; //$NON-NLS-1$
		String widthValue = "500px"; //$NON-NLS-1$
		
		headingsMarkup.append(" style=\"height:").append(heightValue).append(";width:").append(widthValue).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// For a count of 2, the loop emits panes titled and identified Tab1 and Tab2.
		for(int i = 1; i <= number; i++){
    		headingsMarkup.append("<div "); //$NON-NLS-1$
    		headingsMarkup.append("dojoType").append("=\"");  //$NON-NLS-1$ //$NON-NLS-2$
    		headingsMarkup.append("dijit.layout.ContentPane"); //$NON-NLS-1$
    		headingsMarkup.append("\"");  //$NON-NLS-1$
    		headingsMarkup.append("title").append("=\"");  //$NON-NLS-1$ //$NON-NLS-2$
    		headingsMarkup.append("Tab").append(i); //$NON-NLS-1$
    		headingsMarkup.append("\""); //$NON-NLS-1$
    		headingsMarkup.append("id").append("=\"");  //$NON-NLS-1$ //$NON-NLS-2$
    		headingsMarkup.append("Tab").append(i); //$NON-NLS-1$
    		headingsMarkup.append("\" style=\"height: 310px;\">"); //$NON-NLS-1$
    		headingsMarkup.append("</div>");  //$NON-NLS-1$
		}
		return headingsMarkup.toString();
	}
	
	/**
	 * @see TemplateVariableResolver#getType()
	 */
	public String getType() {
		return TabContainerTemplateConstants.MARKUP_PANE_HEADINGS;
	}
	
}
