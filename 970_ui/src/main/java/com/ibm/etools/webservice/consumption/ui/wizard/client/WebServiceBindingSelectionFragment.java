/*
 * Wizard fragment for the binding selection page. It supplies that page and a task factory whose
 * tasks all run against the fragment's model. Arrival computes defaults and builds the WSDL
 * binding model. Departure creates the web project, builds the ISD model, maps XML to Java types
 * and updates the client Java types. The finish task carries only the model and has no subtasks.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.models.BuildWSDLBindingModelTask;
import com.ibm.etools.webservice.consumption.beans.models.DefaultBindingInfoClientOptionsTask;
import com.ibm.etools.webservice.consumption.beans.models.DefaultsForWSDLToISDTask;
import com.ibm.etools.webservice.consumption.beans.models.DefaultsForWSDLToSkeletonTask;
import com.ibm.etools.webservice.consumption.beans.models.UpdateClientJavaTypesTask;
import com.ibm.etools.webservice.consumption.beans.models.WSDLToISDModelTask;
import com.ibm.etools.webservice.consumption.beans.models.XMLToJavaTypeTask;
import com.ibm.etools.webservice.consumption.command.common.CreateWebProjectTask;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceBindingSelectionFragment extends PageFragment
{
	Model model_;

	public WebServiceBindingSelectionFragment(Model model)
	{
		super();
		model_ = model;
	}

	/**
	 * Yields a new fragment that shares the same model reference rather than a copy.
	 */
	public Object clone()
	{
		return new WebServiceBindingSelectionFragment(this.model_);
	}

	public WizardTaskFactory getTaskFactory()
	{
		// Each create method builds a new MultiTask on every call, so tasks are never reused
		// between visits.
		return new NullWizardTaskFactory()
		{
			public Task createArrivalTask()
			{
				MultiTask arriveTask = 
					new MultiTask(
						WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_LABEL_WPS_BINDINGS"),
						WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_DESC_WPS_BINDINGS"));
				// Defaults for ISD and skeleton generation are added ahead of the binding model
				// build and the client options defaults.
				arriveTask.add(new DefaultsForWSDLToISDTask());
				arriveTask.add(new DefaultsForWSDLToSkeletonTask());
				arriveTask.add(new BuildWSDLBindingModelTask());
				arriveTask.add(new DefaultBindingInfoClientOptionsTask());
    			arriveTask.setModel(model_);
				return arriveTask;
			}

			public Task createDepartureTask()
			{
				MultiTask depTask = 
					new MultiTask(
						WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_LABEL_WPS_BINDINGS"),
						WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_DESC_WPS_BINDINGS"));
				// The web project task is added first, ahead of the model and type-mapping tasks.
				depTask.add(new CreateWebProjectTask());     
        		depTask.add(new WSDLToISDModelTask());
        		depTask.add(new XMLToJavaTypeTask()); // put above UpdateClientJavaTypesTask()
        		depTask.add(new UpdateClientJavaTypesTask());
				depTask.setModel(model_);
				return depTask;
			}

			public Task createFinishTask()
			{
				MultiTask finishTask = 
					new MultiTask(
						WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_LABEL_WPA_BINDINGS"),
						WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_DESC_WPA_BINDINGS"));
				// An empty MultiTask with only its model set, so finishing adds no work of its
				// own.
				finishTask.setModel(model_);
				return finishTask;
			}
		};
	}

	public TaskWizardPage createPage()
	{
		// The page is created without the model; it receives no reference to model_ here.
		return new WebServiceBindingSelectionPage();
	}
}
