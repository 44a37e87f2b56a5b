/*
 * Interface step that hands everything but its text to the controller. The interface descriptor is
 * read and written through Controller. Completion needs every connection, resource-selection,
 * binding and runtime step to be complete and the controller's interface-configuration check to be
 * true. The label, description and detailed description are plain stored strings.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.IInterfaceConfigurationStep;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class InterfaceConfigStep implements IInterfaceConfigurationStep {
	
	/**
	 * The constructor casts the given controller to Controller, so any other IController throws
	 * ClassCastException at construction.
	 */
	private Controller fController;
	private String fLabel;
	private String fDesc;
	private String fDetailedDesc;
	
	public InterfaceConfigStep(IController controller) {
		super();
		fController = (Controller) controller;
	}
	
	public boolean isComplete() {
		
		//check all previous steps
		try {
			List<IBaseConfigurationStep> steps = fController.getSteps();
			if (steps != null) {
				for (IBaseConfigurationStep step : steps) {
					if (step instanceof ConnectionConfigStep || step instanceof ResourceSelectionConfigStep || step instanceof BindingConfigStep || step instanceof RuntimeConfigStep) {
						if (!step.isComplete()) {
							// Returns false at the first incomplete earlier step, without asking
							// the controller about the interface.
							return false;
						}
					}
				}
			}
		} catch (CoreException e) {
			// If the step list cannot be read, the error is logged and only the controller's
			// interface check decides.
			ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
							e.getMessage(), e));
		}
		
		//is the interface configuration complete in the controller?
		if (fController.isCustomInterfaceUpdate()) {
			return fController.isInterfaceConfiguraionComplete();
		}
		return fController.isInterfaceConfiguraionComplete();
	}
	
	public Boolean isEnabled() {
		return null;
	}
	
	public String getLabel() {
		return fLabel;
	}
	
	public String getDescription() {
		return fDesc;
	}
	
	public IEditableInterfaceDescriptor getInterfaceDescriptor() {
		// The descriptor is fetched from the controller on each call; this step keeps no copy.
		return fController.getInterfaceDescriptor();
	}
	
	public void updateInterfaceDescriptor( IEditableInterfaceDescriptor ied ) {
		// Edits go straight to the controller, so getInterfaceDescriptor reflects them only as far
		// as the controller stores them.
		fController.updateInterfaceDescriptor(ied);
	}
	
	public String getDetailedDescription() {
		return fDetailedDesc;
	}
	
	public void setLabel(String aLabel) {
		fLabel = aLabel;
	}
	
	public void setDetailedDescription(String aDetailedDesc) {
		fDetailedDesc = aDetailedDesc;
	}
	
	public void setDescription(String aDesc) {
		fDesc = aDesc;
	}
	
	@Override
	public IStatus pageIsGoingToChange(IBaseConfigurationStep nextStep) {
		return null;
	}
	
}
