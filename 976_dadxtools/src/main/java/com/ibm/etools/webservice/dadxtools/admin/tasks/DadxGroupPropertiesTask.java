/*
 * A task labelled as the DADX group-properties action. Its execute does no work and always returns
 * Status.OK_STATUS. The model given to setModel is stored but never read by this class.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxGroupPropertiesTask extends DadxAbstractDataModelOperation
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
  
  private Model model_ = null;

  /**
    Set the default name and description of this task.
	*/
  public DadxGroupPropertiesTask()
  {
	setName(DadxtoolsMessages.TASK_LABEL_DADX_GROUP_PROPERTIES_ACTION);
	setDescription(DadxtoolsMessages.TASK_DESC_DADX_GROUP_PROPERTIES_ACTION);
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
	// The monitor and adaptable are ignored.
	return Status.OK_STATUS;
  }

}
