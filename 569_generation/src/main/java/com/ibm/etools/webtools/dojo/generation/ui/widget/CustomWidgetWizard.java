package com.ibm.etools.webtools.dojo.generation.ui.widget;

import com.ibm.etools.webtools.dojo.generation.core.internal.widget.model.CustomWidgetDataModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * The web tools' Dojo widget wizard, written for the portlet widget wizard
 * (com.ibm.etools.portlet.dojo.widget.generation.ui.widget.CustomWidgetWizard) that extends it: a
 * data model wizard whose model is, unless a subclass swaps it, the web tools' widget data model.
 */
@SuppressWarnings("restriction")
public class CustomWidgetWizard extends DataModelWizard {

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new CustomWidgetDataModelProvider();
	}
}
