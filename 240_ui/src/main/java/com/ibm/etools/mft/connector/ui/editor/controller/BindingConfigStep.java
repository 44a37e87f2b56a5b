/*
 * Completion rule for the binding step. The step is complete only when every connection and
 * resource-selection step in the controller's list is complete and every mandatory parameter in
 * this step's groups has a value. If the step list cannot be read, the error is logged and the
 * earlier steps count as complete.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Parameters;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BindingConfigStep extends ConfigurationStep {

	public BindingConfigStep(IController controller) {
		super(controller);
	}
	
	public boolean isComplete() {
		boolean isComplete = true;
		
		//check all previous steps
		try {
			// getSteps may throw CoreException, which the catch below logs without failing the
			// check.
			List<IBaseConfigurationStep> steps = getController().getSteps();
			if (steps != null) {
				for (IBaseConfigurationStep step : steps) {
					// Only these two step kinds are checked; other steps in the list never affect
					// the result.
					if (step instanceof ConnectionConfigStep || step instanceof ResourceSelectionConfigStep) {
						if (!step.isComplete()) {
							isComplete = false;
							break;
						}
					}
				}
			}
		} catch (CoreException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
							e.getMessage(), e));
		}
		
		// Mandatory fields are checked only after the earlier steps pass; the break leaves only
		// the inner loop, and later groups are still scanned with the result already false.
		if (isComplete) {
			//check to see if all mandatory fields are set
			for (Group group : getGroups()) {
				Parameters parameters = group.getParameters();
				if (parameters != null && parameters.getParameter() != null) {
					Iterator<Parameters.Parameter> iter = parameters.getParameter().iterator();
					while (iter.hasNext()) {		
						Parameters.Parameter parameter = iter.next();
						// isSet treats any non-null controller value as set, so an empty string
						// counts as filled.
						if (parameter.isMandatory() && !isSet(parameter)) {
							isComplete = false;
							break;
						}
					}
				}
			}			
		}
		return isComplete;
	}
	
}
