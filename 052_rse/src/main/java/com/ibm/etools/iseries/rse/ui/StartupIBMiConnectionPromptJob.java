/*
 * Offers the new IBM i connection action at most once, tracked by the promptConnectionSetup
 * preference, after the RSE model has finished loading. If the model is already initialized, the
 * prompt runs at once. Otherwise an RSE init listener waits for the model phase, queues the prompt
 * on the UI thread and removes itself.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.view.objtable.NewIbmiEasyConnectionAction;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

;


public class StartupIBMiConnectionPromptJob extends UIJob {

  public StartupIBMiConnectionPromptJob() {
    super("IBMi Connection Prompt"); //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.progress.UIJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
   */
  public IStatus runInUIThread(IProgressMonitor monitor) {

    if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.promptConnectionSetup")) { //$NON-NLS-1$
        return Status.OK_STATUS;
    }
    
    
    if (RSECorePlugin.isInitComplete(RSECorePlugin.INIT_MODEL))
    {
    	promptNewConnection();
    }
    else
    {
    	RSECorePlugin.addInitListener(new IRSEInitListener(){

			public void phaseComplete(int phase) {
				if( phase == RSECorePlugin.INIT_MODEL ){
					// asyncExec puts the prompt on the SWT UI thread, which opening the wizard
					// requires, whichever thread reports the phase.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							promptNewConnection();
						}

					});
					RSECorePlugin.removeInitListener(this);
				}

			}});
    }
    		
     
    return Status.OK_STATUS;
  }

	private void promptNewConnection() {
		// The flag is rechecked here because this can run later through the init listener. It is
		// set before any other test, so the presence of the test-suite extension point or of
		// existing connections also uses up the one chance to prompt.
		if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.promptConnectionSetup")) { //$NON-NLS-1$
		    return;
		}
		IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.promptConnectionSetup", true); //$NON-NLS-1$
		
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IExtensionPoint extPoint = reg.getExtensionPoint("com.ibm.etools.iseries.tests.framework.suites"); //$NON-NLS-1$
		if (extPoint != null) {
			return; // tests running - return without popping the prompt
		}
		
		IBMiConnection[] connections = IBMiConnection.getConnections();
		// A null list and an empty list both count as no connections. With one or more
		// connections, the prompt is skipped.
		if (connections == null || connections.length <= 0) // only prompt when no connection exists yet
		{
			NewIbmiEasyConnectionAction action = new NewIbmiEasyConnectionAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
			action.run();
		}
	}
  }
