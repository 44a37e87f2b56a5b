/*
 * Extends the example wizard so that, once the base finish step succeeds, one SOAP-jar task adds
 * jars to the StockQuoteProj classpath. The task gets a null status monitor and a model whose
 * element names the target project, then runs synchronously in the wizard container, with
 * exceptions turned into statuses for its monitor.
 */
package com.ibm.etools.webservice.creation.ui.examples;

import com.ibm.etools.ear.earproject.wizard.EARExampleCreationWizard;
import com.ibm.etools.webservice.command.NullStatusMonitor;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.command.common.AddSoapJarsToProjectClasspath;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.creation.ui.plugin.WebServiceCreationUIPlugin;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.ui.command.RunnableProgressCommandAdapter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * New wizard leveraging examples that come with the tooling.
 */
public class StockQuoteWizard extends EARExampleCreationWizard
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

  /* (non-javadoc)
   * @see EARExampleCreationWizard#getExampleEarName()
   */
  protected String getExampleEarName()
  {
    return "examples/StockQuote.ear";
  }

  /* (non-javadoc)
   * @see EARExampleCreationWizard#getExampleWindowTitle()
   */
  protected String getExampleWindowTitle()
  {
    return WebServiceCreationUIPlugin.getMessage("%PLUGIN_NEW_WIZARD_STOCKQUOTE_SAMPLE_NAME");
  }

  /* (non-javadoc)
   * @see EARExampleCreationWizard#getExampleInitialProjectName()
   */
  protected String getExampleInitialProjectName()
  {
    return "StockQuoteExample";
  }

  /**
   * Adds the SOAP jars to the classpath of the example project.
   */
  public boolean performFinish()
  {
    // The jar step runs only when the base finish returns true; otherwise false is returned
    // unchanged.
    boolean success = super.performFinish();
    if (success)
    {
      AddSoapJarsToProjectClasspath addSoapJars = new AddSoapJarsToProjectClasspath(true);

      // The task reads this same model, so setting the element's service project below decides
      // which project it updates.
      BasicModel model = new BasicModel("");
      WebServiceElement element = WebServiceElement.getWebServiceElement(model);
      addSoapJars.setStatusMonitor(new NullStatusMonitor());
      addSoapJars.setModel(model);

      // The single project that receives the SOAP jars.
      element.setServiceProject(ResourceUtils.getProjectOf(new Path("StockQuoteProj").makeAbsolute()));
      runTask(addSoapJars);
      // The runTask result is ignored, so the wizard reports success even when the task fails or
      // cannot execute.
      success = true;
    }
    return success;
  }

  /**
   * Runs the specified task.
   * 
   * @param task The task to run.
   * @return <code>true</code> if the task was successful; if it failed with an exception,
   *         the result of reporting the status to the task's status monitor.
   */
  private boolean runTask(Task task)
  {
    if (task.canExecute())
    {
      RunnableProgressCommandAdapter command = new RunnableProgressCommandAdapter(task);
      try
      {
        // Blocks on the calling thread with no cancel option; the task's isSuccessful then decides
        // the result.
        getContainer().run(false, false, command);
        return task.isSuccessful();
      }
      catch (InvocationTargetException except)
      {
        // Exceptions thrown by the task arrive wrapped and are reported as an ERROR status
        // carrying the cause's message.
        IStatus status =
          new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, WebServiceConsumptionUIPlugin
            .getMessage("%MSG_ERROR_TASK_EXCEPTED", new Object[] { except.getMessage()}), except);
        return task.getStatusMonitor().reportStatus(status);
      }
      catch (InterruptedException e)
      {
        // An interruption is reported at INFO severity only.
        IStatus status = new Status(IStatus.INFO, "com.ibm.etools.webservice.consumption.ui", 0,
          WebServiceConsumptionUIPlugin.getMessage("%MSG_INFO_TASK_INTERRUPTED", new Object[] { e.getMessage()}),
          e);
        return task.getStatusMonitor().reportStatus(status);
      }
    }
    // Reached only when canExecute is false, with nothing reported.
    return false;
  }
}
