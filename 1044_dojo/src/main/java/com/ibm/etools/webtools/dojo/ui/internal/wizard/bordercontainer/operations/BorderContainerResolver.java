/*
 * Expands ${markupRegions} into ContentPane markup as plain text, walking the same REGIONS order
 * and "true" flags as BorderContainerOperation. It writes a literal data-dojo-type attribute
 * instead of going through the DOM.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.model.BorderContainerModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Resolves ${markupRegions}: one dijit.layout.ContentPane per region the border container wizard chose.
 */
public class BorderContainerResolver extends TemplateVariableResolver {
	public static final String TYPE = "markupRegions"; //$NON-NLS-1$

	public BorderContainerResolver() {
		super(TYPE, "Content panes of the chosen border container regions"); //$NON-NLS-1$
	}

	/**
	 * The cast requires a CommonTemplateContext; any other context type throws ClassCastException.
	 */
	protected String resolve(TemplateContext context) {
		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		StringBuilder markup = new StringBuilder();
		for (String region : BorderContainerModelProvider.REGIONS) {
			// With top and center set, two divs are appended back to back with no separator, top
			// first.
			if ("true".equals(wizardContext.getDataModel().getProperty(BorderContainerModelProvider.PREFIX + region))) //$NON-NLS-1$
				markup.append("<div data-dojo-type=\"dijit.layout.ContentPane\" region=\"").append(region).append("\"></div>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// No chosen region gives the empty string.
		return markup.toString();
	}
}
