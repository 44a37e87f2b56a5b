/*
 * Wizard page fragment for configuring a URL web service: it holds the model, hands out a new
 * configuration page on request, and supplies a task factory whose departure task does the
 * deployment. Each call to createDepartureTask builds a new multi-task, adds a server deployable
 * configuration command and then the URL deploy command, and attaches the fragment's model.
 * Cloning keeps the same model, so all copies work on one model object.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.consumption.url.tasks.DeployURLCommand;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * <p>Page fragment that configures and deploys a URL web service.</p>
 */
public class WebServiceURLConfigFragment extends PageFragment {

	/**
	 * Construct the URL configuration fragment.
	 */
	public WebServiceURLConfigFragment( Model model ){
        model_ = model;
	}
	/**
	 * @see PageFragment#clone()
	 */
	public Object clone() {
		// The clone receives the same model reference, not a copy.
		return new WebServiceURLConfigFragment( model_ );
	}
	/**
	 * @see PageFragment#getTaskFactory()
	 */
	public WizardTaskFactory getTaskFactory() {
		// Only the departure task is overridden; all other factory behavior comes from
		// NullWizardTaskFactory.
		return new NullWizardTaskFactory() {
			public Task createDepartureTask() {
				MultiTask task = new MultiTask(WebServiceConsumptionUIPlugin.getMessage("%TASK_LABEL_URL_CONFIG"), WebServiceConsumptionUIPlugin.getMessage("%TASK_DESC_URL_CONFIG"));
				task.add(new ServerDeployableConfigurationCommand());
				task.add(new DeployURLCommand());
				// The model is read from the enclosing fragment each time a task is built, after
				// both commands are added.
				task.setModel( model_ );
				
				return task;
			}
		};		
	}
	/**
	 * @see PageFragment#createPage()
	 */
	public TaskWizardPage createPage() {
		// A new page is built on every call; the fragment keeps no reference to it.
		return new WebServiceURLConfigPage();
	}
    
    // The model to use.
    private Model model_;
    
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
}
