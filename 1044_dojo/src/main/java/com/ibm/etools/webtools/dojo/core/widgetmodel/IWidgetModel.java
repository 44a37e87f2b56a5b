package com.ibm.etools.webtools.dojo.core.widgetmodel;

import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/** The Dojo widgets a project's Dojo offers. Written: the widget model is in no part. */
public interface IWidgetModel {

	/**
	 * @param name the widget class, dotted (dijit.form.Button) or as a module id (dijit/form/Button)
	 * @return the widget, or null when the project has no Dojo or its Dojo has no such widget
	 */
	IWidgetDescription getWidget(IProject project, String name, IProgressMonitor monitor);
}
