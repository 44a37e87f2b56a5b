/*
 * Supplies the wizard page where the EJB class for the service is chosen, together with the tasks
 * run on entering and leaving that page. The fragment keeps the model and the JavaWSDLParameter
 * and passes the parameter to both its page and the departure task, so both work on the same
 * object.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ui.task.CheckWSEditorTask;
import com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask;

public class WebServiceTPEJBClassFragment extends PageFragment
{
  Model model_;
  JavaWSDLParameter javaParameter_;
  
  public WebServiceTPEJBClassFragment(Model model, JavaWSDLParameter javaParameter)
  {
    model_ = model;
    javaParameter_ = javaParameter;
  }
  
  /**
   * The copy shares the same model and parameter instances rather than copying them.
   */
  public Object clone()
  {
    return new WebServiceTPEJBClassFragment(model_, javaParameter_);  
  }
  
  /**
   * On arrival, one task group holds the editor check and the server deployable configuration,
   * added in that order; on departure, another group fills in Java-to-WSDL defaults from the
   * shared parameter with kind 1.
   */
  public WizardTaskFactory getTaskFactory()
  {
    return new NullWizardTaskFactory() {
      public Task createArrivalTask()
      {
        MultiTask task = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WSEJB_CLASS"), WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WSEJB_CLASS"));
        task.setModel(model_);
        task.add(new CheckWSEditorTask(true, model_));
        task.add(new ServerDeployableConfigurationCommand());
        return task;
      }

      public Task createDepartureTask()
      {
        MultiTask task = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WSEJB_CLASS"), WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WSEJB_CLASS"));
        task.setModel(model_);
        task.add(new DefaultsForServerJavaWSDLTask(javaParameter_, model_, (byte) 1));
        return task;
      }
    };    

  }
  
  public TaskWizardPage createPage()
  {
    return new WebServiceTPEJBClassPage(javaParameter_);
  }
}
