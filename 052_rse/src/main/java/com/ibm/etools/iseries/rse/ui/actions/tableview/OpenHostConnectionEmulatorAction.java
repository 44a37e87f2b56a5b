/*
 * Launches the host connection emulator for one RSE host from a toolbar or menu action. setHost or
 * setConnection stores the host and enables the action only when it is non-null. run then looks up
 * the emulator bundle, creates its action class, hands it a selection holding the host and runs
 * it. emulatorIsAvailable lets callers check beforehand whether that class can be loaded.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IActionDelegate;
import org.osgi.framework.Bundle;

public class OpenHostConnectionEmulatorAction extends Action {
	
	private static final String HCE_BUNDLE = "com.ibm.etools.host.connect"; //$NON-NLS-1$
	private static final String HCE_ACTION = "com.ibm.etools.host.connect.actions.HostConnectAction"; //$NON-NLS-1$
	private IHost host = null;
		
	public OpenHostConnectionEmulatorAction() {
		super(IBMiUIResources.RESID_NEW_CONNECTION_LAUNCH_HCE_TOOLTIP,
				IBMiRSEPlugin.getDefault().getImageDescriptor
					(IIBMiConstants.ICON_ACTION_LAUNCH_HCE_ID));
		// Starts disabled, because run does nothing until a host is supplied.
		setEnabled(false);		
	}
	
	public static boolean emulatorIsAvailable() {
		Bundle hcBun = Platform.getBundle(HCE_BUNDLE);
		if (hcBun != null) {
			try {
			   // Any exception thrown while loading, such as a missing class, yields false.
			   Class<?> hcl = hcBun.loadClass(HCE_ACTION);
			   if (hcl == null) {
					return false;			   
			   } else {
				   return true;
			   }
			} catch (Exception e) { return false; }
		} else {
			return false;
		}
	}
	
	public void setHost(IHost pHost) {
		host = pHost;
		setEnabled(host != null);
	}
	
	public void setConnection(IBMiConnection connection) {
		// A null connection clears the host and disables the action.
		host = connection != null ? connection.getHost() : null;
		setEnabled(host != null);
	}
	
	public void run() {
		if (host != null) {
			openHCE();
		}
	}
		
	private void openHCE() {
		// The emulator bundle is optional, so its action is loaded reflectively
		Bundle hcBun = Platform.getBundle(HCE_BUNDLE);
		if (hcBun != null) {
			// Any failure in loading, creating or running the delegate is swallowed, so the action
			// silently does nothing.
			try {
			   Class<?> hcl = hcBun.loadClass(HCE_ACTION);
			   if (hcl != null) {
				   IActionDelegate hceAction = (IActionDelegate)hcl.newInstance();
				   if (hceAction != null) {
					   StructuredSelection sel = new StructuredSelection(host);
					   // The delegate must receive the host as its selection before run is called,
					   // and null is passed wherever it expects an IAction.
					   hceAction.selectionChanged(null, sel);
					   hceAction.run(null);
				   }
			   }
			} catch (Exception e) { }
		}		
	}
}
