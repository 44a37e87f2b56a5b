/*
 * Wizard that differs from its parent only in its default data model provider, so this plugin's
 * source folder and module name defaults and checks apply.
 */
package com.ibm.etools.portlet.dojo.widget.generation.ui.widget;

import com.ibm.etools.portlet.dojo.widget.generation.core.internal.widget.model.CustomWidgetDataModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

@SuppressWarnings("restriction")
public class CustomWidgetWizard extends com.ibm.etools.webtools.dojo.generation.ui.widget.CustomWidgetWizard {

	protected IDataModelProvider getDefaultProvider() {
		return new CustomWidgetDataModelProvider();	
	}
}
