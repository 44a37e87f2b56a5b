/*
 * Runs the DADX action held for a model. It first reports a progress status through the
 * environment, if one is set. It then finds the DadxConfigElement for the model and runs that
 * element's DadxActionCommand, returning the command's status. setModel must be called before
 * execute, because the same model is used both for the lookup and by the command.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxActionCommand;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxActionTask extends DadxAbstractDataModelOperation
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
  
  private Model model_ = null;

  /**
    Set the default name and description of this task.
	*/
  public DadxActionTask()
  {
	setName(DadxtoolsMessages.TASK_LABEL_DADX_ACTION);
	setDescription(DadxtoolsMessages.TASK_DESC_DADX_ACTION);
  }


  public void setModel(Model model)
  {
	model_ = model;
  }




   /**
    Perform the execution of this task.
	*/
  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
	IEnvironment env = getEnvironment();
	// Built with OK severity; if the command throws below, this progress status is what execute
	// returns.
	IStatus status = new Status(IStatus.OK, "com.ibm.etools.webservice.dadx", IStatus.OK, DadxtoolsMessages.PROGRESS_INFO_DADX_GROUP_PROPERTIES_BEGIN , null);
	try
	{
	  // Errors raised while reporting are dropped, so a failing status handler does not stop the
	  // action.
	  if (env != null)
		env.getStatusHandler().report(status);
	}
	catch (Exception e)
	{}
	DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
	DadxActionCommand cmd = configElement.getDadxActionCommand();
	// The command gets the same model that located it before it runs.
	cmd.setModel(model_);
	try{
	// On ExecutionException, status keeps the OK progress value set above.
	status = cmd.execute(monitor, adaptable);
	}
	catch(ExecutionException e)
	{}

	return status;
  }

}
