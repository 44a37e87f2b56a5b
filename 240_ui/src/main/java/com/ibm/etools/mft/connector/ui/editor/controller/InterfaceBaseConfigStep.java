/*
 * Interface step built on ConfigurationStep that adds no custom widgets. Completion first scans
 * the connection, resource-selection, binding and runtime steps. When the controller reports a
 * custom interface update, the controller's interface-configuration check alone gives the result.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.ICustomConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditor;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class InterfaceBaseConfigStep extends ConfigurationStep implements ICustomConfigurationStep {
	
	public InterfaceBaseConfigStep(IController controller) {
		super(controller);
	}
	
	/**
	 * Null means this step adds no editors beyond its groups.
	 */
	public List<IPropertyEditor> createCustomWidgets() {
		return null;
	}
	
	public boolean isComplete() {
		boolean isComplete = true;
		
		//check all previous steps
		try {
			List<IBaseConfigurationStep> steps = getController().getSteps();
			if (steps != null) {
				for (IBaseConfigurationStep step : steps) {
					// Four step kinds are checked, and the loop stops at the first incomplete one.
					if (step instanceof ConnectionConfigStep || step instanceof ResourceSelectionConfigStep || step instanceof BindingConfigStep || step instanceof RuntimeConfigStep) {
						if (!step.isComplete()) {
							isComplete = false;
							break;
						}
					}
				}
			}
		} catch (CoreException e) {
			// If the step list cannot be read, the error is logged and the scan counts as passed.
			ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
							e.getMessage(), e));
		}
		
		// In this case the controller's interface-configuration check gives the result directly.
		if (((Controller)getController()).isCustomInterfaceUpdate()) {
			return ((Controller)getController()).isInterfaceConfiguraionComplete();
		}
		else{
			super.isComplete();
		}
		
		return isComplete;
	}
}
