/*
 * Reinstalls the wps application on a running portal server. The EAR path and the wp.base.jar path
 * are both built from the portal home reported over a JMX connection and from the target portal
 * version. The restore runnable uninstalls an existing "wps" application when one is available,
 * then installs the EAR with EJB deploy, using the jar as the EJB deploy classpath. With showUI
 * set, run rejects the express family, asks for confirmation and runs the restore in a progress
 * dialog; without it, run executes the restore directly on the caller's thread.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARAvailableCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARInstallCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARUninstallCommand;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;

/**
 * This is the common class for restoring wps.ear.
 */
public class RestoreWpsEar implements IActionDelegate{
	
	/**
	 * Set by selectionChanged or setServer, and it must be non-null before run is called with
	 * showUI true.
	 */
	protected IWPServer server;
	
	/**
	 * When false, run skips the family check and the prompt and runs the restore with a
	 * NullProgressMonitor.
	 */
	protected boolean showUI = true;
	
	/**
	 * Private class to show a promping message
	 */
	private class RestoreMessageBox implements Runnable{
		
		/**
		 * MessageDialog.open returns the index of the pressed button, so 0 is the first label and
		 * 1 the second.
		 */
		public static final int RESULT_YES = 0;
		
		public static final int RESULT_NO = 1;
		
		private int result;
		
		private Shell parentShell;
		
		RestoreMessageBox(Shell shell){
			parentShell = shell;
		}
		
		public void run() {
			MessageDialog dlg = new MessageDialog(parentShell, 
					com.ibm.etools.portal.server.tools.common.operations.configurator.Messages._UI_WpsRestorePortal_1,
					null, com.ibm.etools.portal.server.tools.common.operations.configurator.Messages._UI_WpsRestorePortal_2, MessageDialog.QUESTION,
					new String[]{com.ibm.etools.portal.server.tools.common.operations.configurator.Messages.WpsPortletConfigurator_6, 
					com.ibm.etools.portal.server.tools.common.operations.configurator.Messages.WpsPortletConfigurator_7}, 0);
			// Blocks until the user closes the dialog.
			result = dlg.open();
		}
		
		public int getResult(){
			return result;
		}
	}
	
	public void run(IAction action){
		
		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				IPath earPath = getWpsEarPath();
				IPath jarPath = getWpsSharedAppPath();
				// A null path, meaning no server or no portal home, makes the runnable do nothing.
				if (earPath != null && jarPath != null){
					try{
						RemoteEARAvailableCommand availableCmd = WPSRemoteAdmin.generateRemoteEARAvailableCommand(
								"wps",server);
						availableCmd.execute();
						// Uninstalls only when the availability check reports that "wps" is
						// installed.
						if (availableCmd.getResult()){
							RemoteEARUninstallCommand uninstall = WPSRemoteAdmin.generateRemoteEARUninstallCommand(
									"wps", server);
							uninstall.execute();
						}
						// A path starting with "/" is passed as is; any other is converted to OS
						// form, for example "C:/WP/installableApps/wps.ear" becomes
						// "C:\WP\installableApps\wps.ear" on Windows.
						RemoteEARInstallCommand install = WPSRemoteAdmin.generateRemoteEARInstallCommand(
								"wps", earPath.toString().startsWith("/") 
								? earPath.toString() : earPath.toOSString(), server);
						install.setDeleteSourceEar(false);
						install.setRunEJBDeploy(true);
						// The EJB deploy classpath goes into the nested Hashtable stored under
						// "deployejb.options", and the updated map is written back before execute.
						Hashtable prop = install.getProperties();
						((Hashtable)prop.get("deployejb.options"))
						.put("deployejb.classpath", jarPath.toString().startsWith("/") 
								? jarPath.toString() : jarPath.toOSString());
						install.setProperties(prop);				
						install.execute();
					}catch(Exception e){
						// Any failure in the remote commands is logged, and the runnable then
						// returns normally.
						Logger.print(2, e.toString());
					}
				}
			}
		};
		
		try{
			if (showUI){
				String familyName = server.getFamilyName();
				// The express family is matched case-insensitively and only gets an information
				// dialog, with no change to the server.
				if(familyName!= null && familyName.equalsIgnoreCase("express")){
					MessageDialog.openInformation(Display.getDefault().getActiveShell(), 
							Messages.RestoreWpsEar_0, Messages.RESTORE_NOT_SUPPORTED_DESC);
					return ;
				}
				
				RestoreMessageBox prompt = new RestoreMessageBox(Display.getCurrent().getActiveShell());
				// syncExec runs the prompt on the UI thread and waits, so getResult afterwards
				// returns the user's choice.
				Display.getDefault().syncExec(prompt);
				int result = prompt.getResult();
				if (result == RestoreMessageBox.RESULT_YES){
					ProgressMonitorDialog dlg = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
					dlg.getProgressMonitor().setTaskName(Messages.RestoreWpsEar_0);
					// Runs the restore in a forked thread with cancel disabled.
					dlg.run(true, false, runnable);
				}
			}else{
				runnable.run(new NullProgressMonitor());
			}
		}catch(InterruptedException e){
			
		}catch(InvocationTargetException e){
			
		}
		
	}
	
	/**
	 * Get the path of wps.ear module.
	 * @return The path of wps.ear module.
	 */
	protected IPath getWpsEarPath(){
		if (server == null)
			return null;
		String portalHome = WPSRemoteAdmin.getInstance().
		generateWebSphereJmxConnection(server).getWPHome();
		if  (portalHome == null)
			return null;
		// Version strings are compared with String.compareTo, so "6.1" sorts before "7.0" and
		// selects installableApps/wps.ear directly under the portal home.
		IPath path = new Path(portalHome);
		// before 7.0
		if (server.getTargetPortalVersion().compareTo("7.0") < 0){
			path = path.append("installableApps/wps.ear");
		}else{
		// 7.0 and later
			path = path.append("installer/wp.ear/installableApps/wps.ear");
		}
			return path;
	}
	
	/**
	 * Get the path of wp.base.jar.
	 * @return The path of wp.base.jar.
	 */
	protected IPath getWpsSharedAppPath(){
		if (server == null)
			return null;
		String portalHome = WPSRemoteAdmin.getInstance().
		generateWebSphereJmxConnection(server).getWPHome();
		if (portalHome == null)
			return null;
		// Only exactly "6.0" uses shared/app/wp.base.jar; any other version, for example "7.0",
		// uses base/wp.base/shared/app/wp.base.jar.
		if (server.getTargetPortalVersion().equals("6.0")){
			IPath path_60 = new Path(portalHome);
			path_60 = path_60.append("shared" + File.separator + "app"
					+ File.separator + "wp.base.jar");
			return path_60;
		}else{
			IPath path = new Path(portalHome);
			path = path.append("base"+ File.separator +
					"wp.base" + File.separator + "shared" + 
					File.separator + "app" + 
					File.separator + "wp.base.jar");
			return path;
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
        if (selection == null) {
            action.setEnabled(false);
            return;
        }

        Object o = ((StructuredSelection) selection).getFirstElement();
        if (!(o instanceof IServer)) {
            action.setEnabled(false);
            return;
        }

        if (o != null)
        	server = (IWPServer) ((IServer) o).loadAdapter(IWPServer.class, null);

        // Enables the action only when an IWPServer adapter exists and its server is started.
        if (server == null || server.getIServer().getServerState() != IServer.STATE_STARTED) {
            action.setEnabled(false);
            return;
        }
        action.setEnabled(true);
	}

	/**
	 * @return Returns the server.
	 */
	public IWPServer getServer() {
		return server;
	}

	/**
	 * @param server The server to set.
	 */
	public void setServer(IWPServer server) {
		this.server = server;
	}

	/**
	 * @return Returns the showUI.
	 */
	public boolean isShowUI() {
		return showUI;
	}

	/**
	 * @param showUI The showUI to set.
	 */
	public void setShowUI(boolean showUI) {
		this.showUI = showUI;
	}   
	
}
