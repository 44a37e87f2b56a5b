package com.ibm.etools.webtools.dojo.core;

import com.ibm.etools.webtools.dojo.core.internal.widgetmodel.SourceWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetModel;

/**
 * The Dojo core plug-in class (in no part; its bundle is not built). Written with the member the Dojo UI calls: the
 * widget model, read from the Dojo sources of the project.
 */
public class DojoCorePlugin {

	private static final SourceWidgetModel WIDGET_MODEL = new SourceWidgetModel();

	public static IWidgetModel getWidgetModel() {
		return WIDGET_MODEL;
	}
}
