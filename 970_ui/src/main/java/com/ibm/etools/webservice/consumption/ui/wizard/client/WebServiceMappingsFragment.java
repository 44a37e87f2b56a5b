/*
 * Wizard fragment that creates the Java mappings page and, when the page is left, supplies a
 * departure task. That task is a MultiTask holding two tasks: one that updates client Java types
 * and one for the mappings next step. The fragment's model is handed to the MultiTask through
 * setModel.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.models.UpdateClientJavaTypesTask;
import com.ibm.etools.webservice.consumption.beans.models.WebServiceClientMappingsNextTask;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceMappingsFragment extends PageFragment {
	public static final String copyright = "(c) Copyright Sample Works 2000, 2002.";
	Model model_;

	public WebServiceMappingsFragment(Model model) {
		super();
		model_ = model;
	}

	/**
	 * The clone shares the same model reference, so the departure task of any clone works on the
	 * same model object.
	 */
	public Object clone() {
		return new WebServiceMappingsFragment(model_);
	}

	public WizardTaskFactory getTaskFactory() {
		// Only the departure task is overridden; every other factory method keeps
		// NullWizardTaskFactory's behaviour.
		NullWizardTaskFactory factory = new NullWizardTaskFactory() {

			public Task createDepartureTask() {
				MultiTask task = new MultiTask(WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_LABEL_WPS_CLIENT_MAPPINGS"), WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_DESC_WPS_CLIENT_MAPPINGS"));
				task.add(new UpdateClientJavaTypesTask());
				task.add(new WebServiceClientMappingsNextTask());
				task.setModel(model_);
				return task;
			}
		};
		return factory;
	}

	public TaskWizardPage createPage() {
		return new WebServiceMappingsPage();
	}

}
