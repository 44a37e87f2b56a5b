package com.ibm.etools.webservice.consumption.ui.widgets.object;

import com.ibm.env.widgets.SimpleWidgetDataContributor;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * A widget of the web service wizards' object selection page: it shows the object (a bean, a
 * DADX or ISD file...) the web service is made from, starts from the workbench selection and gives
 * back the chosen object and its project.
 */
public abstract class AbstractObjectSelectionWidget extends SimpleWidgetDataContributor {

	/** Shows the object of the workbench selection the wizard started from. */
	public abstract void setInitialSelection(IStructuredSelection initialSelection);

	/** The object chosen in the widget. */
	public abstract IStructuredSelection getObjectSelection();

	/** The project of the chosen object; null if there is none. */
	public abstract IProject getProject();
}
