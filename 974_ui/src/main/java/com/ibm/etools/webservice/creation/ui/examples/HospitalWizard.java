/*
 * Extends the example wizard so that, after the base finish step succeeds, jars are added to the
 * classpaths of five named workspace projects. One SOAP-jar task and one WORF-jar task share a
 * single model, and both are pointed at a project by setting the service project on that model's
 * element before each run. Each run blocks inside the wizard container, and exceptions become
 * statuses reported to the task's own status monitor.
 */
package com.ibm.etools.webservice.creation.ui.examples;

import com.ibm.etools.ear.earproject.wizard.EARExampleCreationWizard;
import com.ibm.etools.webservice.command.NullStatusMonitor;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.command.common.AddSoapJarsToProjectClasspath;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.AddWorfJarToProjectClasspath;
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
public class HospitalWizard extends EARExampleCreationWizard
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

  /* (non-javadoc)
   * @see EARExampleCreationWizard#getExampleEarName()
   */
  protected String getExampleEarName()
  {
    return "examples/Hospital.ear";
  }

  /* (non-javadoc)
   * @see EARExampleCreationWizard#getExampleWindowTitle()
   */
  protected String getExampleWindowTitle()
  {
    return WebServiceCreationUIPlugin.getMessage("%PLUGIN_NEW_WIZARD_HOSPITAL_SAMPLE_NAME");
  }

  /* (non-javadoc)
   * @see EARExampleCreationWizard#getExampleInitialProjectName()
   */
  protected String getExampleInitialProjectName()
  {
    return "HospitalExample";
  }

  /**
   * Adds the SOAP jars to the classpaths of the example projects,
   * and the WORF jar to the patient project.
   */
  public boolean performFinish()
  {
    // The jar steps run only when the base finish returns true; otherwise nothing else runs and
    // false is returned.
    boolean success = super.performFinish();
    if (success)
    {
      AddSoapJarsToProjectClasspath addSoapJars = new AddSoapJarsToProjectClasspath(true);
      AddWorfJarToProjectClasspath addWorfJar = new AddWorfJarToProjectClasspath();

      BasicModel model = new BasicModel("");
      // The element comes from the same model handed to both tasks, so setting its service project
      // before a runTask call selects the project that reused task acts on.
      WebServiceElement element = WebServiceElement.getWebServiceElement(model);
      // A monitor must be set because runTask reports exceptions through task.getStatusMonitor().
      addSoapJars.setStatusMonitor(new NullStatusMonitor());
      addSoapJars.setModel(model);
      addWorfJar.setStatusMonitor(new NullStatusMonitor());
      addWorfJar.setModel(model);
      
      // PatientProj gets both the SOAP jars and the WORF jar; the other four projects get only the
      // SOAP jars.
      element.setServiceProject(ResourceUtils.getProjectOf(new Path("PatientProj").makeAbsolute()));
      runTask(addSoapJars);
      runTask(addWorfJar);
      
      element.setServiceProject(ResourceUtils.getProjectOf(new Path("PatientProjClient").makeAbsolute()));
      runTask(addSoapJars);
      
      element.setServiceProject(ResourceUtils.getProjectOf(new Path("HospitalProj").makeAbsolute()));
      runTask(addSoapJars);

      element.setServiceProject(ResourceUtils.getProjectOf(new Path("InsuranceProj").makeAbsolute()));
      runTask(addSoapJars);

      element.setServiceProject(ResourceUtils.getProjectOf(new Path("InsuranceProjClient").makeAbsolute()));
      runTask(addSoapJars);
      
      // The runTask results are ignored, so true is returned once the base finish succeeded, even
      // if a task failed or was skipped.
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
        // Runs on the calling thread (fork false) with no cancel option and blocks until done; the
        // task's isSuccessful then gives the result.
        getContainer().run(false, false, command);
        return task.isSuccessful();
      }
      catch (InvocationTargetException except)
      {
        // A failure inside the task arrives wrapped in InvocationTargetException and becomes an
        // ERROR status whose text embeds the exception's message.
        IStatus status =
          new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, WebServiceConsumptionUIPlugin
            .getMessage("%MSG_ERROR_TASK_EXCEPTED", new Object[] { except.getMessage()}), except);
        return task.getStatusMonitor().reportStatus(status);
      }
      catch (InterruptedException e)
      {
        // An interruption is reported at INFO severity rather than as an error.
        IStatus status = new Status(IStatus.INFO, "com.ibm.etools.webservice.consumption.ui", 0,
          WebServiceConsumptionUIPlugin.getMessage("%MSG_INFO_TASK_INTERRUPTED", new Object[] { e.getMessage()}),
          e);
        return task.getStatusMonitor().reportStatus(status);
      }
    }
    // Reached only when canExecute is false; nothing is reported to the monitor.
    return false;
  }

}
