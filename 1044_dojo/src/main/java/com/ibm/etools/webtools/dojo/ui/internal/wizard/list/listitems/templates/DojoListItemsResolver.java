/*
 * Builds dojox.mobile.ListItem markup for a template variable from two strings in the wizard's
 * data model. One string holds all field texts joined with no separator, and the other holds their
 * lengths. resolve walks the lengths to cut each row's fields out of the joined text and writes
 * one li element per row. getType names the variable this resolver answers. The context must be a
 * ListTemplateContext, whose model also supplies the current file that decides the Dojo type
 * attribute name.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.listitems.templates;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoListItemsResolver extends TemplateVariableResolver {

	protected String resolve(TemplateContext context) {
		ListTemplateContext wizardContext = (ListTemplateContext)context; 
		String values = (String)wizardContext.getDataModel().getProperty("ListWizardProperties.propertiesvalues"); //$NON-NLS-1$
		String lengths = (String)wizardContext.getDataModel().getProperty("ListWizardProperties.propertiesvalueslenghts"); //$NON-NLS-1$
		// A null or empty values string yields the empty string, and the lengths are then never
		// read.
		if(values!=null && !values.isEmpty())
		{
			
			StringBuffer listItemTag = new StringBuffer();
			// Lengths are rows separated by semicolons, and each row is a comma-separated list of
			// field lengths read in the order icon, label, rightText, class, moveTo, transition.
			StringTokenizer st = new StringTokenizer(lengths,";");
			ArrayList<String> rowEntries = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				rowEntries.add(st.nextToken());
			}
			String splittedValues[] = null;
			int baseIndex = 0;
			// baseIndex carries over between rows, so values is consumed as one stream. Example:
			// values "a.pngHome" with lengths "5,4,0,0,0,0;" cuts icon "a.png" at 0-5 and label
			// "Home" at 5-9, leaving baseIndex at 9.
			for (String entry : rowEntries) {
				splittedValues = entry.split(",");
				String icon = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[0]));
				baseIndex+=Integer.parseInt(splittedValues[0]);
				String label = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[1]));
				baseIndex+=Integer.parseInt(splittedValues[1]);
				String rightText = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[2]));
				baseIndex+=Integer.parseInt(splittedValues[2]); 
				String _class = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[3]));
				baseIndex+=Integer.parseInt(splittedValues[3]);
				String moveTo = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[4]));
				baseIndex+=Integer.parseInt(splittedValues[4]);
				String transition = values.substring(baseIndex, baseIndex + Integer.parseInt(splittedValues[5]));
				baseIndex+=Integer.parseInt(splittedValues[5]);
				// The attribute name comes from the project of the model's current file, so it
				// follows that project's Dojo settings.
				IProject project = ((IFile)wizardContext.getDataModel().getProperty("ListProperties.current.file")).getProject(); //$NON-NLS-1$
				String dojoTypeAttributeName = DojoSettings.getDojoTypeAttributeName(project);
				listItemTag.append("<li " + dojoTypeAttributeName + "= \"dojox.mobile.ListItem\""); //$NON-NLS-1$ //$NON-NLS-2$
					// Attributes whose text is blank after trimming are left out, and kept text is
					// written untrimmed.
					if (icon != null && !icon.trim().isEmpty()) {
						listItemTag.append(" icon=\"" + icon + "\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (rightText != null && !rightText.trim().isEmpty()) {
						listItemTag.append(" rightText=\"" + rightText + "\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (_class != null && !_class.trim().isEmpty()) {
						listItemTag.append(" class=\"" + _class + "\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (moveTo != null && !moveTo.trim().isEmpty()) {
						listItemTag.append(" moveTo=\"" + moveTo + "\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (transition != null && !transition.trim().isEmpty()) {
						listItemTag.append(" transition=\"" + transition + "\""); //$NON-NLS-1$ //$NON-NLS-2$
					}
				listItemTag.append(">"); //$NON-NLS-1$	
				// The label becomes the element body, so the example row gives <li NAME=
				// "dojox.mobile.ListItem" icon="a.png">Home</li>, where NAME is the project's
				// attribute name.
				if (label != null && !label.trim().isEmpty()) {
					listItemTag.append(label);
				}
				listItemTag.append("</li>"); //$NON-NLS-1$
			}
			return listItemTag.toString();
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the type of this resolver.
	 *
	 * @return the type of this resolver
	 */
	public String getType() {
		return ListTemplateConstants.MARKUP_LIST_ITEMS_VALUES;
	}
	
}
