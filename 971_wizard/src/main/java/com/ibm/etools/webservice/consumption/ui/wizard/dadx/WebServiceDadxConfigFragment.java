/*
 * Supplies the wizard fragment for DADX configuration. It passes the model it was built with to
 * each task its factory creates and to its clones. Arriving runs BuildModelFromProjects(true) on
 * the model, finishing the wizard runs DadxActionTask, and the page is a new
 * WebServiceDadxConfigPage.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.BuildModelFromProjects;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxActionTask;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceDadxConfigFragment extends PageFragment
{
  public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";

  public WebServiceDadxConfigFragment( Model model )
  {
    super();
    model_ = model;
  }

  /**
   * The clone
   */
  public Object clone()
  {
    // The clone shares the same model reference rather than a copy of the model.
    return new WebServiceDadxConfigFragment( model_ );
  }

  /**
   * Return the task factory
   */
  public WizardTaskFactory getTaskFactory()
  {
    // Only the arrival and finish tasks are overridden; every other kind of task comes from
    // NullWizardTaskFactory.
    return new NullWizardTaskFactory()
    {
      public Task createArrivalTask()
      {
	    Task task = new BuildModelFromProjects(true);
	    task.setModel(model_);
	    return task;
      }
      public Task createFinishTask()
      {
	    Task task = new DadxActionTask();
	    task.setModel(model_);
	    return task;
      }
    };
  }

  /**
   * Create the page
   */
  public TaskWizardPage createPage()
  {
    return new WebServiceDadxConfigPage();
  }

  private Model model_;
}
