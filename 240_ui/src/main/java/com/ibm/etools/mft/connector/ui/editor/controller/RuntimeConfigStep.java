/*
 * Defines the runtime step. It shows a test-connection button when the controller enables it, and
 * it counts as complete only when the connection, resource selection and binding steps found among
 * the controller's steps are all complete.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.TestConnectionButton;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.ICustomConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class RuntimeConfigStep extends ConfigurationStep implements ICustomConfigurationStep {

	public RuntimeConfigStep(IController controller) {
		super(controller);
	}

	public List<IPropertyEditor> createCustomWidgets() {
		// Returns null, not an empty list, when test connection is off. getController must return
		// a Controller for this cast to succeed.
		if (((Controller) getController()).isTestConnectionEnabled()) {
			ArrayList<IPropertyEditor> widgetList = new ArrayList<IPropertyEditor>();
			widgetList.add(new TestConnectionButton());
			return widgetList;
		}
		return null;
	}

	@Override
	public boolean isComplete() {
		try {
			List steps = getController().getSteps();
			if (steps != null) {
				Iterator iter = steps.iterator();
				while (iter.hasNext()) {
					IBaseConfigurationStep element = (IBaseConfigurationStep) iter
							.next();
					// Steps of any other type, including this step itself, are skipped, so the
					// check never recurses into its own isComplete.
					if (element instanceof ConnectionConfigStep
							|| element instanceof ResourceSelectionConfigStep) {
						if (!element.isComplete()) {
							return false;
						}
					} else if (element instanceof BindingConfigStep) {
						if (!element.isComplete()) {
							return false;
						}
					}
				}
				// Reached when no checked step reported incomplete, which includes an empty step
				// list.
				return true;
			}
		} catch (CoreException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(Status.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		}
		
		// A null step list, or a CoreException that was logged above, also counts as complete.
		return true;
	}
}
