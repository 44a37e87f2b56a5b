/*
 * Supplies the wizard fragment for choosing a DADX file. Every task its factory makes runs against
 * the model given to the constructor. Arriving runs a DefaultDadxSelectionTask, which reads the
 * model before the page is shown. Leaving runs a MultiTask that wraps a
 * ServerDeployableConfigurationCommand. The page itself is a new WebServiceDADXSelectionPage.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DefaultDadxSelectionTask;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceDADXSelectionFragment extends PageFragment
{
  public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";

  public WebServiceDADXSelectionFragment(Model model)
  {
    super();
    model_ = model;
  }

  /**
   * The clone
   */
  public Object clone()
  {
    // The copy is handed the same model reference, so the original fragment, the clone and every
    // task they create all work on one shared model.
    return new WebServiceDADXSelectionFragment(model_);
  }

  /**
   * Return the task factory
   */
  public WizardTaskFactory getTaskFactory()
  {
	// Only the arrival and departure tasks are overridden; every other kind of task falls back to
	// what NullWizardTaskFactory gives.
	return new NullWizardTaskFactory() 
	{
		public Task createArrivalTask() {
			Task task = new DefaultDadxSelectionTask();
			task.setModel(model_);
			return task;
		}
		public Task createDepartureTask() {
			MultiTask taskDeparture = new MultiTask(WebServiceConsumptionUIPlugin.getMessage("%TASK_LABEL_DADX_SELECTION"),WebServiceConsumptionUIPlugin.getMessage("%TASK_DESC_DADX_SELECTION") );
			taskDeparture.add(new ServerDeployableConfigurationCommand());
			taskDeparture.setModel(model_);
			return taskDeparture;
		}
	};
  }

  /**
   * Create the page
   */
  public TaskWizardPage createPage()
  {
    return new WebServiceDADXSelectionPage();
  }

  private Model model_;

}
