package com.ibm.etools.iseries.perspective.isv.sample1;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is called when the user selects the 'clear cached' action for a member,
 * object or project.  This class performs the following:
 * <br>the model for the selected resource is retrieved
 * <br>and then the model clears the modified properties.
 */
public class ClearCachedPropertiesAction implements IObjectActionDelegate {
	
	private AbstractISeriesResource selectedResource = null;


	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		createOutput();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// An empty selection leaves the previously selected resource in place, so run() acts on
		// whatever was chosen last.
		if(selection.isEmpty()) {
			return;
		}
		
		if(selection instanceof IStructuredSelection) {
			// Only the first element of a multi-selection is kept; a non-resource element fails
			// this cast with a ClassCastException.
			selectedResource = (AbstractISeriesResource)((IStructuredSelection)selection).getFirstElement();
		}
		else {
			selectedResource = (AbstractISeriesResource)selection;
		}
		
	}
	
	
	/**
	 * Fails with a NullPointerException if run() is called before any non-empty selection has been
	 * seen.
	 */
	public void createOutput() {
		
		Object model = null;
		// resource type codes: 2 = project, 128 = native object, 256 = native member
		switch(selectedResource.getType()) {
			case 2:
				model = ((AbstractISeriesProject)selectedResource).getPropertiesModel();
				break;
			case 128:
				model = ((AbstractISeriesNativeObject)selectedResource).getPropertiesModel();
				break;
			case 256:
				model = ((AbstractISeriesNativeMember)selectedResource).getPropertiesModel();
				break;
		
		}
		
		// Types other than 2, 128 and 256 leave model null, so nothing is cleared or saved for
		// them.
		if (model != null ) {
			((IISeriesPropertiesModel)model).clearModifiedProperties();
			((IISeriesPropertiesModel)model).save(null);
		}
		
	}

}
