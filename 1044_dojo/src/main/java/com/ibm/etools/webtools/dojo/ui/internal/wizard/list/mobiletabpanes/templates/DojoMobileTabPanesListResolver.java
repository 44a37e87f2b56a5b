/*
 * Builds a run of dojox.mobile.TabPane div elements from two wizard properties. One property holds
 * every label and icon joined into one string. The other holds semicolon-separated
 * "labelLength,iconLength" pairs that mark where each piece ends. The pairs are used in order
 * while an offset walks along the joined string, so their lengths must not add up to more than its
 * length. The name of the type attribute comes from the settings of the current file's project.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.mobiletabpanes.templates;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoMobileTabPanesListResolver extends TemplateVariableResolver {

	protected String resolve(TemplateContext context) {
		
		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		String values = (String) wizardContext.getDataModel().getProperty("ListWizardProperties.propertiesvalues");
		String lengths = (String) wizardContext.getDataModel().getProperty("ListWizardProperties.propertiesvalueslenghts");

		// Null or empty values give empty markup, and lengths is not read in that case. Otherwise
		// a null lengths makes StringTokenizer throw NullPointerException.
		if ((values == null) || (values.isEmpty())) {
			return ""; 	
		} else {
			StringBuffer tabPaneTag = new StringBuffer();
			
			// each entry holds "labelLength,iconLength" for one tab pane
			StringTokenizer st = new StringTokenizer(lengths, ";");
			ArrayList<String> rowEntries = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				rowEntries.add(st.nextToken());
			}

			String[] splittedValues = null;
			String icon = null;
			String label = null;
			// Running offset into values, advanced past each label and then past each icon.
			int baseIndex = 0;
			
			for (String entry : rowEntries) {
				splittedValues = entry.split(",");
				// Example: values "HomeHome.pngInfo" with lengths "4,8;4,0" gives label "Home"
				// (0-4) and icon "Home.png" (4-12), then label "Info" (12-16) and an empty icon
				// (16-16). A length that is not a number, or an entry with no comma, throws an
				// exception.
				label = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[0]));
				baseIndex += Integer.parseInt(splittedValues[0]);
				icon = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[1]));
				baseIndex += Integer.parseInt(splittedValues[1]);

				// The current-file property must hold an IFile. It is looked up again for every
				// entry.
				IProject project = ((IFile)wizardContext.getDataModel().getProperty("CommonDataModelProperties.current.file")).
														getProject();
				String dojoTypeAttributeName = DojoSettings.getDojoTypeAttributeName(project);

				tabPaneTag.append("<div " + dojoTypeAttributeName + "= \"dojox.mobile.TabPane\"");

				// A blank label or icon is left out, so the empty icon in the example gives no
				// icon attribute.
				if (label != null && !label.trim().isEmpty()) {
					tabPaneTag.append(" label=\"" + label + "\"");
				}
				if (icon != null && !icon.trim().isEmpty()) {
					tabPaneTag.append(" icon=\"" + icon + "\"");
				}
				tabPaneTag.append(">");
				tabPaneTag.append("</div>");
			}
			return tabPaneTag.toString();
		}
	}

	public String getType() {
		return MobileTabPanesListTemplateConstants.MARKUP_TAB_PANES_VALUES;
	}
}
