/*
 * Wraps a plain AbstractDataModelOperation so it can sit in a list of DadxActionCommands, for
 * example inside DadxMultiCommand. execute delegates to the wrapped operation only when canExecute
 * is true, and returns OK when it is skipped. An ExecutionException from the wrapped operation
 * becomes CANCEL_STATUS. The model is never forwarded to the wrapped operation.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * An adapter that allows an AbstractDataModelOperation<br>
 * to be used as a DadxActionCommand.<br>
 * @see AbstractDataModelOperation
 * @see DadxActionCommand
 */
public class DadxActionCommandAdapter extends DadxAbstractDataModelOperation
  implements DadxActionCommand
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
  private AbstractDataModelOperation cmd_;
  
  /**
   * Construct an adapter for the given AbstractDataModelOperation.
   */
  public DadxActionCommandAdapter(AbstractDataModelOperation cmd)
  {
    cmd_ = cmd;
  }
  
  /**
   * The model is discarded, so the wrapped operation has to be configured before it is wrapped.
   */
  public void setModel(Model model)
  {    
  }
  
  public IStatus execute(IProgressMonitor monitor, IAdaptable info) 
  {
  	try
  	{
		if (cmd_.canExecute())
		{
			return cmd_.execute(monitor, info);
		}
  	}
  	catch(ExecutionException e)
  	{
  		// A failure of the wrapped operation is reported as a cancel, not as an error, so a
  		// multi-command does not treat it as ERROR.
  		return Status.CANCEL_STATUS;
  	}
    // Reached when canExecute is false.
    return Status.OK_STATUS;
  }
}
