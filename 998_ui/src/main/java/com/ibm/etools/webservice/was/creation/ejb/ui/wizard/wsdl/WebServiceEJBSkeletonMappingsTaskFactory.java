/*
 * Assembles the steps that run when a wizard page is left and when the wizard finishes, each set
 * placed in a localized multi-task bound to the fragment's model. Departure adds twelve steps in
 * this order: build path jars, a descriptor check, temporary deployment files, WSDL-to-Java
 * generation, skeleton-to-WSDL, updates to the router, web services XML, binding XMI and EJB jar
 * XML, then the project build, the server-side file copy and the EJB deploy. Finish runs a web
 * project startup command.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.environment.ui.adapter.CommandToStudioTask;
import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.was.consumption.command.WSDL2JavaCommand;
import com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask;
import com.ibm.etools.webservice.was.consumption.ui.task.BuildWASProjectTask;
import com.ibm.etools.webservice.was.consumption.ui.task.CheckWSDeploymentDescriptorsTask;
import com.ibm.etools.webservice.was.consumption.ui.task.WebProjectStartupCommand;
import com.ibm.etools.webservice.was.creation.ejb.ui.command.EJBDeployCommand;
import com.ibm.etools.webservice.was.creation.ejb.ui.command.UpdateEJBJarXMLCommand;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.Log;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask;
import com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand;
import com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask;

class WebServiceEJBSkeletonMappingsTaskFactory extends NullWizardTaskFactory {
  private final WebServiceEJBSkeletonMappingsFragment fragment;

  WebServiceEJBSkeletonMappingsTaskFactory(WebServiceEJBSkeletonMappingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call builds a new task from the fragment's current javaParameter_ and model_, and every
   * step shares those same two objects.
   */
  public Task createDepartureTask() {

    MultiTask task = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WPS_MAPPINGS"), //$NON-NLS-1$
		    WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WPS_MAPPINGS")); //$NON-NLS-1$
	task.add(new AddJarsToProjectBuildPathTask(fragment.javaParameter_, fragment.model_));
	task.add(new CheckWSDeploymentDescriptorsTask(fragment.javaParameter_));
	// Six of these steps are commands wrapped in CommandToStudioTask. Each wrapper gets the same
	// plug-in id string and the same message logger.
	task.add(new CommandToStudioTask(new CreateTempDeploymentFilesCommand(fragment.javaParameter_, fragment.model_), "com.ibm.etools.webservice.was.creation.ejb.ui", Log.getMsgLogger())); //$NON-NLS-1$
	task.add(new CommandToStudioTask(new WSDL2JavaCommand(fragment.javaParameter_),"com.ibm.etools.webservice.was.creation.ejb.ui", Log.getMsgLogger())); //$NON-NLS-1$
	task.add(new Skeleton2WSDLTask(fragment.javaParameter_));
	task.add(new CommandToStudioTask(new UpdateRouterCommand(fragment.javaParameter_, fragment.model_),"com.ibm.etools.webservice.was.creation.ejb.ui", Log.getMsgLogger())); //$NON-NLS-1$
	task.add(new CommandToStudioTask(new UpdateWebServicesXmlCommand(fragment.javaParameter_, fragment.model_),"com.ibm.etools.webservice.was.creation.ejb.ui", Log.getMsgLogger())); //$NON-NLS-1$
	task.add(new CommandToStudioTask(new UpdateIBMWebServicesBndXMICommand(fragment.javaParameter_, fragment.model_),"com.ibm.etools.webservice.was.creation.ejb.ui", Log.getMsgLogger())); //$NON-NLS-1$
	task.add(new CommandToStudioTask(new UpdateEJBJarXMLCommand(fragment.javaParameter_, fragment.model_),"com.ibm.etools.webservice.was.creation.ejb.ui", Log.getMsgLogger())); //$NON-NLS-1$
	// The build is added after all the descriptor and router updates, and the copy and EJB deploy
	// come after it. Reordering these lines changes what each later step is given to work on.
	task.add(new BuildWASProjectTask(fragment.model_, fragment.javaParameter_));
	task.add(new CopyServerSideFilesTask(fragment.javaParameter_, fragment.model_));
	task.add(new EJBDeployCommand(fragment.model_, fragment.javaParameter_));
    // Here the model is set after the steps are added, while both other factory methods set it
    // first.
    task.setModel(fragment.model_);
	return task;

  }

  public Task createFinishTask() {
  	// Finish uses the TP mapping label and description keys, not the WPS keys used for departure.
  	MultiTask task = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_TP_MAPPINGS"),WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_TP_MAPPINGS")); //$NON-NLS-1$ //$NON-NLS-2$
    task.setModel(fragment.model_);
	task.add(new WebProjectStartupCommand());
	return task;
  }
}
