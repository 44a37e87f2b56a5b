package com.ibm.etools.iseries.perspective.isv.sample1;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.IISeriesProjectPropertiesModel;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is called when the user select the 'set boolean property' action for a selected
 * project.  This class sets the current boolean value of the property to 'TRUE' and
 * then saves the project (persists the property to disk).
 */
public class SetISVBooleanPropertyAction implements IObjectActionDelegate {
	
	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

	private AbstractISeriesProject selectedProject = null;


	/**
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		createOutput();
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// An empty selection keeps the previous project, so run() may act on an earlier choice.
		if(selection.isEmpty()) {
			return;
		}
		
		AbstractISeriesResource resource = null;
		if(selection instanceof IStructuredSelection) {
			// Any resource is accepted here; the action then works on the project that contains
			// it.
			resource = (AbstractISeriesResource)((IStructuredSelection)selection).getFirstElement();
		}
		else {
			resource = (AbstractISeriesResource)selection;
		}
		
		selectedProject = resource.getISeriesProject();
	}
	
	
	/**
	 * Fails with a NullPointerException if run() is called before any non-empty selection.
	 */
	public void createOutput() {
		// Always sets the Boolean property to true and saves, whatever its current value.
		IISeriesProjectPropertiesModel propertiesModel = selectedProject.getPropertiesModel();
		((IISeriesPropertiesModel)propertiesModel).setBooleanProperty("com.ibm.etools.iseries.perspective.isv.sample1.myBoolean",true); //$NON-NLS-1$
		((IISeriesPropertiesModel)propertiesModel).save(null);
	}

}
