/*
 * Toggles the connection of the action context's domain model. changeId sets the action id from
 * the current connection state of getDomain(). run decides from the domain model instead: a
 * connected model is disconnected directly, otherwise the connect call runs inside a progress
 * runnable handed to the action context.
 */
package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.actions.DomainAction;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Connects to or disconnects from the domain, depending on
 * whether it is currently connected.
 */
public class DomainConnectDisconnectAction extends DomainAction
  implements IAdminConsoleConstants
{
  public static final String copyright = 
    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Example Ltd.";
    
  /**
   * Constructor for DomainConnectDisconnectAction.
   */
  public DomainConnectDisconnectAction() 
  {
    // The empty id is replaced by changeId with one of the two real ids.
    super("");
  }
  
  protected void changeId()
  {
    // A null domain counts as not connected and gets the connect id.
    if (getDomain() != null && getDomain().isConnected())
      setId("DomainDisconnectAction");
    else
      setId("DomainConnectAction");
  }

  public void run()
  {
    final DomainModel domainModel = getActionContext().getDomainModel();
    if ( domainModel.isConnected() )    {
      // Disconnecting is called straight from run, with no progress runnable or monitor.
      domainModel.disconnectFromCMP(false);
    } else {
      IRunnableWithProgress op = 
        new IRunnableWithProgress()
        {
          public void run( IProgressMonitor monitor )
            throws InvocationTargetException, InterruptedException
          {
		    domainModel.setProgressMonitor(monitor);
            monitor.beginTask(IMBDANavigObjectConstants.CONNECTION_CONFIG_MGR, 100);
            monitor.worked(5);

            try {
              domainModel.connectToCMP();
            } catch (CMPAPIException e) {
              // IRunnableWithProgress.run may throw only InvocationTargetException or
              // InterruptedException, so the CMPAPIException is wrapped in order to leave the
              // runnable.
              throw new InvocationTargetException(e);
            }
            monitor.done();
          }
        };
        
      getActionContext().run(true, false, op); 
    }
  }
}
