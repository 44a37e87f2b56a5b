/*
 * A DadxActionCommand that does nothing: it ignores the model and execute always returns OK, so it
 * can fill a command slot when no work is needed.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxNullCommand extends DadxAbstractDataModelOperation 
  implements DadxActionCommand 
{
  	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
  public DadxNullCommand()
  {
  }
  
  public void setModel(Model model)
  {    
  }
  
  public IStatus execute(IProgressMonitor monitor, IAdaptable info) 
  {
    return Status.OK_STATUS;
  }
}
