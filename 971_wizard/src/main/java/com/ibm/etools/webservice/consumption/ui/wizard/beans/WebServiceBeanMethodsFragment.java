/*
 * Provides the bean methods wizard page, backed by the wizard's model. On arrival, it runs one
 * combined task on that model: update the deployment maps, merge the ISD model, set the wrapper
 * type deserializers, then select the bean methods. createPage supplies the page itself, and clone
 * gives a fresh fragment over the same model.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.beans;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.models.BeanMethodSelectionTask;
import com.ibm.etools.webservice.consumption.beans.models.MergeISDModelTask;
import com.ibm.etools.webservice.consumption.beans.models.SetWrapperTypeDeserializersTask;
import com.ibm.etools.webservice.consumption.beans.models.UpdateDeploymentMapsTask;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * BeanMethodsFragment defines the bean methods page
 */
public class WebServiceBeanMethodsFragment extends PageFragment {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	/**
	 * The arrival task uses this model, and clones share it.
	 */
	private Model model_;
	/**
	 * @param model the wizard's data model
	 */
	public WebServiceBeanMethodsFragment(Model model) {
		model_ = model;
	}
	public Object clone() {
		// The new fragment gets the same model object, not a copy.
		return new WebServiceBeanMethodsFragment(model_);
	}
	public WizardTaskFactory getTaskFactory() {
		// Only the arrival task is overridden here; the other hooks fall back to
		// NullWizardTaskFactory.
		return new NullWizardTaskFactory() {
			public Task createArrivalTask() {
				MultiTask task =
					new MultiTask(
						WebServiceConsumptionUIPlugin.getMessage("%TASK_LABEL_WPS_BEAN_METHODS"),
						WebServiceConsumptionUIPlugin.getMessage("%TASK_DESC_WPS_BEAN_METHODS"));
				task.add(new UpdateDeploymentMapsTask());
				task.add(new MergeISDModelTask());
				// Passes false, unlike the no-argument form the mappings factory adds in modes 0
				// and 4.
				task.add(new SetWrapperTypeDeserializersTask(false));
				task.add(new BeanMethodSelectionTask());
				task.setModel(model_);
				return task;
			}
		};
	}
	public TaskWizardPage createPage() {
		return new WebServiceBeanMethodsPage();
	}
}
