/*
 * Supplies the wizard page for the SOAP binding step and a task factory for that step. The model
 * from the constructor is kept in model_. Clones and every departure task tree built here share
 * that model.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.soap;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.models.WebServiceSOAPBindingNextTask;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceSOAPBindingFragment extends PageFragment
{
  static public final String copyright = "(c) Copyright Example Vendor 2000, 2002.";
  Model model_;

  public WebServiceSOAPBindingFragment(Model m)
  {
    model_ = m;
  }
  /**
   * The clone gets the same model reference, not a copy, so both fragments work on one model.
   */
  public Object clone()
  {
    return new WebServiceSOAPBindingFragment(model_);
  }

  public WizardTaskFactory getTaskFactory()
  {
    return new NullWizardTaskFactory()
    {

      // Builds a MultiTask whose label and description come from the plugin's message lookup. It
      // holds a single SOAP binding next-task and is given this fragment's model after that task
      // is added.
      public Task createDepartureTask()
      {
        MultiTask root = new MultiTask(WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_LABEL_WPS_SOAP_BINDING"),WebServiceConsumptionSOAPUIPlugin.getMessage("%TASK_DESC_WPS_SOAP_BINDING"));
        root.add(new WebServiceSOAPBindingNextTask());
        root.setModel(model_);
        return root;
      }
    };
  }

  public TaskWizardPage createPage()
  {
    // Each call returns a new page, and no model is handed to it here.
    return new WebServiceSOAPBindingPage();
  }
}
