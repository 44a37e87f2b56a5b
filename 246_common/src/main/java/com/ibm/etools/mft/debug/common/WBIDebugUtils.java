/*
 * Looks up Eclipse debug targets and resources for a message-flow debug session. Launches are
 * matched to an engine through their "com.ibm.etools.mft.debug.comm.EngineID" attribute. From a
 * matching launch the code takes a Java debug target, the JVM host or port, or a thread key built
 * through the helper delegate that CDADirector returns for the engine. Resource lookups call
 * ResourceDiscovery, then pass the found set to showResourceDiscoveryWizard, which asks the user
 * on the UI thread only when more than one file was found.
 */
package com.ibm.etools.mft.debug.common;

import com.ibm.debug.wsa.IWSADebugTarget;
import com.ibm.etools.mft.debug.comm.sim.ISimDebugTarget;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.cda.ICDAHelperDelegate;
import com.ibm.etools.mft.debug.common.resource.ResourceDiscovery;
import com.ibm.etools.mft.debug.common.ui.wizard.ResourceDiscoveryWizard;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class WBIDebugUtils {
	public static final String COPYRIGHT = "\n\n"+"Licensed Materials - Property of Acme\n5724-I66\n" +"(C) Copyright Acme Software 2005, 2008. All Rights Reserved."+"\n"+"US Government Users Restricted Rights - Use, duplication or disclosure\n"+"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-3$
	static Logger logger = Logger.getLogger(WBIDebugUtils.class);
	
	
	/**
	 * Get the java debug target for given processID
	 * @param processID
	 * @return the java debug target, or null if none is found
	 */
	public static IJavaDebugTarget getJavaDebugTarget(String processID) {
		// Scans every launch in order and returns the first target that adapts to IJavaDebugTarget
		// in the first launch whose engine ID matches. A null processID matches nothing, because
		// id.equals(null) is false.
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunch[] launches = manager.getLaunches();

		for (int i = 0; i < launches.length; i++) {
			ILaunch launch = launches[i];
			String id = launch
					.getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
			if (id != null && id.equals(processID)) {
				IDebugTarget[] ds = launch.getDebugTargets();
				for (int j = 0; j < ds.length; j++) {

					Object adapter = ds[j]
							.getAdapter(IJavaDebugTarget.class);
					// The instanceof test also rejects a null adapter, so targets that cannot
					// adapt are skipped.
					if (adapter instanceof IJavaDebugTarget) {
						return (IJavaDebugTarget) adapter;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Get the java debug target for given processID
	 * Only returns the java debug target if it is connected (not disconnected)
	 * Null will be returned if either no debug target is found or it is disconnected
	 * 
	 * @param processID
	 * @return the connected java debug target, or null
	 */
	public static IJavaDebugTarget getConnectedJavaDebugTarget(String processID) {
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunch[] launches = manager.getLaunches();

		for (int i = 0; i < launches.length; i++) {
			ILaunch launch = launches[i];
			String id = launch
					.getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
			if (id != null && id.equals(processID)) {
				IDebugTarget[] ds = launch.getDebugTargets();
				for (int j = 0; j < ds.length; j++) {

					Object adapter = ds[j]
							.getAdapter(IJavaDebugTarget.class);
					if (adapter instanceof IJavaDebugTarget) {
						IJavaDebugTarget javaDT = (IJavaDebugTarget)adapter;
						// A disconnected target is passed over and the scan goes on through the
						// remaining targets and later launches with the same engine ID, so a
						// reconnected session can still be found.
						if(!javaDT.isDisconnected()){
							return javaDT;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Unlike the two lookups above, this one has no engine filter: it gathers every connected Java
	 * target from all launches and returns an empty array when there are none.
	 */
	public static IDebugTarget[] getConnectedJavaDebugTargets() {
		IJavaDebugTarget javaDT;
		Object adapter;
		Vector javaDTs = new Vector();
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunch[] launches = manager.getLaunches();

		for (int i = 0; i < launches.length; i++) {
			ILaunch launch = launches[i];
			{
				IDebugTarget[] ds = launch.getDebugTargets();
				for (int j = 0; j < ds.length; j++) {

					adapter = ds[j]
							.getAdapter(IJavaDebugTarget.class);
					if (adapter instanceof IJavaDebugTarget) {
						javaDT = (IJavaDebugTarget)adapter;
						if(!javaDT.isDisconnected()){
							javaDTs.add(javaDT);
						}
					}
				}
			}
		}
		return (IDebugTarget[])javaDTs.toArray(new IDebugTarget[javaDTs.size()]);
	}

  /**
   * @param processID
   * @return the JVM host of the matching launch, or an empty string
   */
  public static String getHostName(String processID) {
    ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    ILaunch[] launches = manager.getLaunches();

    for (int i = 0; i < launches.length; i++) {
      ILaunch launch = launches[i];
      String id = launch
          .getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
      if (id != null && id.equals(processID)) {
        // Only the launch's primary target is checked, not all of its targets. A matching launch
        // whose target is neither of the two known types does not end the loop, so a later launch
        // with the same ID can still supply the host.
        IDebugTarget target = launch.getDebugTarget();
        if (target instanceof IWSADebugTarget) {
          return ((IWSADebugTarget)target).getJVMHost();
        } else if (target instanceof ISimDebugTarget) {
        	return ((ISimDebugTarget)target).getJVMHost();
        }
      }
    }
    // An empty string, not null, tells the caller that no launch gave a host.
    return "";
  }

  /**
   * @param processID
   * @return the JVM port of the matching launch, or an empty string
   */
  public static String getPortNumber(String processID) {
    ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    ILaunch[] launches = manager.getLaunches();

    for (int i = 0; i < launches.length; i++) {
      ILaunch launch = launches[i];
      String id = launch
          .getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
      if (id != null && id.equals(processID)) {
        // Same matching rules as getHostName; the port comes back as a string, and an empty string
        // means none was found.
        IDebugTarget target = launch.getDebugTarget();
        if (target instanceof IWSADebugTarget) {
          return ((IWSADebugTarget)target).getJVMPort();
        } else if (target instanceof ISimDebugTarget) {
        	return ((ISimDebugTarget)target).getJVMPort();
        }
      }
    }
    return "";
  }
  
	/**
	 * Compute the thread key for a given engine ID and thread
	 * @param engineID
	 * @param thread
	 * @return the thread key, or an empty string if no helper delegate exists
	 */
	public static String computeThreadKey(String engineID, IThread thread){
		String threadKey = "";
		IDebugTarget debugTarget = thread.getDebugTarget();
		// The thread must be non-null, because its target is read before the delegate is checked.
		// With a delegate the key is the two IDs joined by a dot: a GIID of "G1" and a thread ID
		// of "7" give "G1.7".
		ICDAHelperDelegate helperDelegate = CDADirector.getDebugHelperDelegate(engineID);
		if(helperDelegate != null){			
			String giid = helperDelegate.getGIIDFromDebugTarget(debugTarget);
			String thid = helperDelegate.getThIDFromThread(thread);
			threadKey = giid+"."+thid;
		}		
		return threadKey;
	}
	
  public static IResource getSelectedResource(String engineID) {
    HashSet foundFiles = ResourceDiscovery.discoverResources(engineID, true);
    
		return showResourceDiscoveryWizard(foundFiles);
	}
  
  // Lets the user pick one of several found files; a single file is returned directly
  public static IResource showResourceDiscoveryWizard(HashSet foundFiles)
  {
  	IResource selection = null;
  	
  	// More than one file opens the wizard; exactly one is returned without asking; an empty set
  	// gives null.
  	if (foundFiles.size() > 1) {
  		final ResourceDiscoveryWizard fdw = new ResourceDiscoveryWizard(foundFiles);
  		Runnable sync = new Runnable() {
  			public void run() {
  				IWorkbenchWindow ww = WBIDebugPlugin.getDefault().getWorkbench()
  				.getActiveWorkbenchWindow();
  				
  				WizardDialog d = new WizardDialog(ww.getShell(), fdw);
  				d.open();
  			}
  		};
  		
  		// syncExec blocks until the dialog closes, so the selection read next reflects the user's
  		// final choice.
  		Display.getDefault().syncExec(sync);
  		
  		IFile rc = fdw.getSelection();
  		// If the wizard ends with no selection, the result stays null.
  		if (rc != null) {
  			selection = rc;
  		}
  	} else if (foundFiles.size() == 1) {
  		// Casting here assumes the single element of the set is an IFile.
  		selection = (IFile) foundFiles.toArray()[0];
  	}
  	return selection;
  }
	

	public static IResource getSelectedResource(String processID, String resURI, String bcName, String bcType){
    // Resources are looked up by name, type and URI rather than by engine; the selection step is
    // the same as for the engine-based overload.
    HashSet foundFiles = ResourceDiscovery.discoverResourcesOfType(bcName, bcType, resURI);  
	
		return showResourceDiscoveryWizard(foundFiles);
	}

	public static IResource getSelectedResource(String processID, String resURI, String bcName, String bcType, String[] extensions) {
		// The extensions array is passed on to narrow the discovery before the same selection
		// step.
		HashSet foundFiles = ResourceDiscovery.discoverResourcesOfType(bcName, bcType,
				resURI, extensions);
		
		return showResourceDiscoveryWizard(foundFiles);
	}	
}
