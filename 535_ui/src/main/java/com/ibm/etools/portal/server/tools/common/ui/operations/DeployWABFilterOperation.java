/*
 * Packs a workspace web component's compiled classes into a jar and installs it in the WEB-INF/lib
 * of the WAR inside the server's installed WAB_EAR application. The constructor fixes the local
 * jar path and a per-instance temp folder. Either run(monitor) or the job from run() calls
 * startDeploy, which calls DeployWABFilter; that method adapts the server, checks whether the jar
 * is already installed, and asks on the UI thread whether to overwrite. performDeploy then builds
 * the jar and an update zip, and stops, fine-grain updates and restarts the application. wpServer
 * is set during deployment and read by the path helpers, and isCancelled carries a declined
 * overwrite back to the job's status.
 */
package com.ibm.etools.portal.server.tools.common.ui.operations;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARApplicationContentCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARFineGrainedUpdateCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARStartCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARStopCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.core.util.JarUtil;
import com.ibm.etools.portal.server.tools.common.core.util.ZipUtil;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portal.server.tools.common.ui.internal.util.trace.Logger;
import com.ibm.etools.wrd.websphere.core.ApplicationDelta;
import com.ibm.etools.wrd.websphere.core.ApplicationDeltaInfo;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.util.SocketUtil;

public class DeployWABFilterOperation {	

	/**
	 * Plugin state folder; each operation's temporary folder is created under it.
	 */
	public static final IPath WPS_STATE_LOC = WPSCommonUIPlugin.getInstance().getStateLocation();
	/**
	 * File name of the partial update archive written into tmpPath and handed to the update
	 * command.
	 */
	public static  final String WPS_UPDATE_ZIP = "update.zip";
	/**
	 * Application that is stopped, updated and started, and whose installed folder under
	 * installedApps holds the jar.
	 */
	public static final String WAB_EAR = "wp.vwat.servlet.ear";
	public static final String WAB_WAR = "wp.vwat.servlet.war";
	
	/**
	 * Workspace root location, set by setContentZipPath; it prefixes the classes folder path when
	 * the jar is built.
	 */
	private IPath workspaceDir;
	/**
	 * Local jar named after the lowercased component name at the workspace root, for example
	 * "myfilter.jar" for component "MyFilter"; it stays null if the workspace has no location, and
	 * cleanUp deletes it.
	 */
	private IPath filterJarPath = null;
	private IVirtualComponent component;
	private IServer server;
	/**
	 * Set only inside DeployWABFilter, so getAppLocation and getWABFilterJarPath return null if
	 * called before it, because their catch blocks absorb the failure.
	 */
	private IWPServer wpServer;
	private File log;
	/**
	 * Timestamped folder, for example "tmp" plus the current milliseconds, so separate operations
	 * do not share temp files.
	 */
	private IPath tmpPath;
	private Shell parentShell;

	/**
	 * Set when the user declines the overwrite; the job turns it into a CANCEL status.
	 */
	private boolean isCancelled = false;
	
	/**
	 * Runnable so the dialog can be opened through Display.syncExec from the job thread; the
	 * caller reads result after syncExec returns.
	 */
	private class OverwriteMessageBox implements Runnable{
		/**
		 * These match the index of the button label in the dialog's label array, with "yes" first.
		 */
		public static final int RESULT_YES = 0;
		public static final int RESULT_NO = 1;

		private int result;
		private String projectTitle;
		private Shell parentShell;
		
		OverwriteMessageBox(String portletTitle, Shell shell) {
			this.projectTitle = portletTitle;
			this.parentShell = shell;
		}
		
		public void run(){
			String msg = MessageFormat.format(
					Messages._UI_WAB_OVERRITE_MESSAGE,
					projectTitle);
			MessageDialog dlg = new MessageDialog(
					parentShell,
					Messages._UI_WAB_OVERRITE_HEADER,
					null,
					msg+System.getProperty("line.separator")+Messages._UI_WpsPortletConfigurator_11, //$NON-NLS-1$
					MessageDialog.QUESTION,
					new String[] { Messages.WpsPortletConfigurator_6, Messages.WpsPortletConfigurator_7 }, 0);

			// Blocks until the dialog closes and returns the pressed button's index; button 0 is
			// the default.
			result = dlg.open();				
		}
	
		public int getResult(){			
			return result;
		}
	}

	public DeployWABFilterOperation(IServer server, IVirtualComponent component, Shell parentShell) {	
		this.server = server;
		this.component = component;	
		this.parentShell = parentShell;
		// Must run after component is assigned, because it reads the component name.
		setContentZipPath();
		this.tmpPath = WPS_STATE_LOC.append("tmp" + System.currentTimeMillis()); 
	}

	/**
	 * Synchronous entry point; unlike run(), exceptions reach the caller and no result dialog is
	 * shown.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, FileNotFoundException, IOException, CoreException, TransferFailedException {
		startDeploy(monitor);
	}
	

	/**
	 * Starts deploying the WAB filter.
	 * @param monitor the Progress monitor
	 * @throws InvocationTargetException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws CoreException
	 * @throws TransferFailedException 
	 */
	
	public void startDeploy(IProgressMonitor monitor) throws InvocationTargetException, FileNotFoundException, IOException, CoreException, TransferFailedException {
		if(Logger.INFO)Logger.println("/debug/info", this, "startDeploy()", "Entering in start Deploy WAB Filter"); //$NON-NLS-1$
		// A null component is reported as a CoreException rather than skipped.
		if (component != null) {
			if(Logger.INFO)Logger.println("/debug/info", this, "startDeploy()", "Calling Deploy WAB Filter"); //$NON-NLS-1$
			DeployWABFilter(monitor, component);	
			if(Logger.INFO)Logger.println("/debug/info", this, "startDeploy()", "Exiting from start Deploy"); //$NON-NLS-1$
		} else {
			throw new CoreException(new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID,
					Messages.DeployWABFilterOperation_6)); //$NON-NLS-1$
		}
	}
	
	/**
	 * Runs the deploying job.
	 */
		public void run() {
		if(Logger.INFO)Logger.println("/debug/info", this, "run()", "Entering in Job run of Deploy WAB Filter"); //$NON-NLS-1$
		// Wraps the deployment in a background job so the UI thread is not blocked.
		Job deployJob = new Job("Deploy WAB Filter") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				
					// Each checked exception is logged and turned into an ERROR status; the
					// finally block closes the monitor on every path.
					try {
						startDeploy(monitor);
					} catch (InvocationTargetException e) {
						if(Logger.ERROR)Logger.println("/debug/error", this, "run()", e.getMessage(), e); //$NON-NLS-1$
						return new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID, 0, e.getMessage(), e);
					} catch (FileNotFoundException e) {
						if(Logger.ERROR)Logger.println("/debug/error", this, "run()", e.getMessage(), e); //$NON-NLS-1$
						return new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID, 0, e.getMessage(), e);
					} catch (IOException e) {
						if(Logger.ERROR)Logger.println("/debug/error", this, "run()", e.getMessage(), e); //$NON-NLS-1$
						return new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID, 0, e.getMessage(), e);
					} catch (CoreException e) {
						if(Logger.ERROR)Logger.println("/debug/error", this, "run()", e.getMessage(), e); //$NON-NLS-1$
						return new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID, 0, e.getMessage(), e);
					} catch (TransferFailedException e) {
						if(Logger.ERROR)Logger.println("/debug/error", this, "run()", e.getMessage(), e); //$NON-NLS-1$
						return new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID, 0, e.getMessage(), e);
					}
					finally {
						monitor.done();
					}
				
				// Reached only when startDeploy returned normally; a declined overwrite yields
				// CANCEL, otherwise OK.
				if (isCancelled)
					return Status.CANCEL_STATUS;
				else
					return Status.OK_STATUS;
			}
		};
		deployJob.addJobChangeListener(new IJobChangeListener() {
			public void sleeping(IJobChangeEvent event) {}
			public void scheduled(IJobChangeEvent event) {}
			public void running(IJobChangeEvent event) {}
			// CANCEL and ERROR both report isOK() false, so only a successful run leads to the
			// information dialog.
			public void done(IJobChangeEvent event) {				
				showResults(event.getResult().isOK());
			}
			public void awake(IJobChangeEvent event) {}
			public void aboutToRun(IJobChangeEvent event) {}
		});

		// The job holds both the workspace root and the server as a scheduling rule, so jobs that
		// need either one cannot run at the same time.
		ISchedulingRule rule = MultiRule.combine(ResourcesPlugin.getWorkspace()
				.getRoot(), (ISchedulingRule) server);
		deployJob.setRule(rule);
		deployJob.schedule();
	}
	
	/**
	 * Deploys the WAB Filter
	 * 
	 * @param monitor the progress Monitor
	 * @param component IVirtualComponent
	 * @throws CoreException
	 * @throws TransferFailedException 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	
	private void DeployWABFilter(IProgressMonitor monitor, IVirtualComponent component) throws FileNotFoundException, IOException, CoreException, TransferFailedException{
		boolean isFilterJarExist = false;
		int result;
		if(Logger.INFO)Logger.println("/debug/info", this, "DeployWABFilter()", "Entering in DeployWABFilter"); //$NON-NLS-1$
		// If the server cannot be adapted, deployment ends quietly and the job still reports OK.
		wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		if (wpServer == null) {
			return;
		}
		// For a local server the installed jar is checked directly on disk; for a remote server
		// its content is requested by ear-relative URI, for example
		// "wp.vwat.servlet.war/WEB-INF/lib/myfilter.jar", and non-null data means it exists.
		if (SocketUtil.isLocalhost(server.getHost()))
		{   
			 IPath filterPath = getWABFilterJarPath();
			 // A null path from the helper counts as "no existing jar".
			 if (filterPath != null) {
			  File filterJar = filterPath.toFile();
			  if (filterJar != null && filterJar.exists()) 
				  isFilterJarExist = true;
			 }
		}
		else 
		{
			RemoteEARApplicationContentCommand cmd =
				WPSRemoteAdmin.generateRemoteEARApplicationContentCommand(WAB_EAR, WAB_WAR + "/WEB-INF/lib/" + component.getName().toLowerCase() + ".jar", wpServer); //$NON-NLS-1$
			cmd.execute();
			byte[] data = cmd.getData();
			if(data != null) 
				isFilterJarExist = true;
		}
		if(isFilterJarExist) {
			OverwriteMessageBox prompt = new OverwriteMessageBox(component.getName().toLowerCase() + ".jar", parentShell);
			// syncExec runs the dialog on the UI thread and holds the job thread until the user
			// answers.
			Display.getDefault().syncExec(prompt);
			result = prompt.getResult();
			if (result == OverwriteMessageBox.RESULT_YES)
				performDeploy(monitor, component);
			// Any other dialog result matches neither check, so nothing is deployed and
			// isCancelled stays false.
			if (result == OverwriteMessageBox.RESULT_NO) {
				isCancelled = true;
				return;
			}	
		} else
			performDeploy(monitor, component);		
	}
	
	private void performDeploy(IProgressMonitor monitor, IVirtualComponent component) throws FileNotFoundException, IOException, CoreException, TransferFailedException
	{		
		monitor.beginTask(Messages.DeployWABFilterOperation_7, 100);
		monitor.worked(0);
		monitor.subTask(Messages.DeployWABFilterOperation_8);
		IContainer moduleRoot = component.getRootFolder().getUnderlyingFolder();
		IFolder classFolder = moduleRoot.getFolder(new Path("WEB-INF").append("classes")); //$NON-NLS-1$ //$NON-NLS-2$
		// The classes folder's absolute path is the workspace location plus its full workspace
		// path, for example "/ws" and "/MyFilter/WebContent/WEB-INF/classes"; backslashes are
		// changed to forward slashes before the path is built.
		JarUtil.addContenttoJar(new Path(workspaceDir + "/" + classFolder.getFullPath().toString().replace("\\", "/")) , filterJarPath); //$NON-NLS-1$ //$NON-NLS-2$
		monitor.worked(10);
		monitor.subTask(Messages.DeployWABFilterOperation_9);
		// The delta describes the single built jar: where the EAR lives, the jar name and the
		// local file to send.
		WABProjectInfo info = new WABProjectInfo() ;
		String appLocation = getAppLocation();
		info.setEarPath(appLocation);
		info.setJarName(component.getName().toLowerCase());
		info.setUnderlyingResourcePath(filterJarPath);
		WABProjectDelta delta = new WABProjectDelta();
		delta.setApplicationDeltaInfo(info);	
		
		// Both the ADD/UPDATE/DELETE map and the zip come from the same delta, so they list the
		// same resources.
		Map<String, List<String>> localUpdateContents = createPartialZipInfo(delta);
		createPartialZip(delta);
		monitor.worked(20);
		monitor.subTask(Messages.DeployWABFilterOperation_10);
		// The application is stopped before the update and started again only after it, in that
		// order.
		RemoteEARStopCommand cmd1 =
			WPSRemoteAdmin.generateRemoteEARStopCommand(WAB_EAR, wpServer);
		cmd1.execute();
		monitor.worked(50);
		monitor.subTask(Messages.DeployWABFilterOperation_11);
		RemoteEARFineGrainedUpdateCommand cmd2 =
			WPSRemoteAdmin.generateRemoteEARFineGrainedUpdateCommand(WAB_EAR, getTmpPath().append(WPS_UPDATE_ZIP).toString(), appLocation, localUpdateContents, wpServer);
		cmd2.execute();
		monitor.worked(80);
		monitor.subTask(Messages.DeployWABFilterOperation_12);
		RemoteEARStartCommand cmd3 =
			WPSRemoteAdmin.generateRemoteEARStartCommand(WAB_EAR, wpServer);
		cmd3.execute();
		monitor.worked(100);
		// Reached only when every step succeeded; an exception skips it and leaves the temp folder
		// and the jar in place.
		cleanUp();
	}
	
	/**
	 * Gets the ear Path i.e remotePath for the wp vwat servlet ear
	 * 
	 * @return remote Path of ear
	 */
	
	public String getAppLocation() {
		IPath path = null;
		try {
			String cell = wpServer.getHost();
			// The cell name, not the host, becomes the folder under installedApps.
			cell = WPSRemoteAdmin.getInstance().getCell(wpServer);
			path = new Path(wpServer.getPortalProfileLocation());
			path = path.append("installedApps"); //$NON-NLS-1$
			path = path.append(cell);
			path = path.append(WAB_EAR + ".ear"); //$NON-NLS-1$
			if(path.toString().startsWith("/")) //$NON-NLS-1$
				
				return "file://localhost"+path.toString(); //$NON-NLS-1$
			else 
				return "file://localhost/" + path.toString(); //$NON-NLS-1$			
		} catch (Exception e) {
			// Any failure, including a missing wpServer or cell, gives null, which performDeploy
			// passes on unchecked.
			if(Logger.ERROR)Logger.println("/debug/error", this, "getAppLocation()", e.getMessage(), e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Gets the jar Path for the WAB filter inside the installed wp.vwat.servlet.ear.
	 * 
	 * @return path of WAB filter jar i.e &lt;profile&gt;/installedApps/&lt;cell&gt;/wp.vwat.servlet.ear/wp.vwat.servlet.war/WEB-INF/lib/&lt;component&gt;.jar
	 */
	
	public IPath getWABFilterJarPath() {
		// Same base path as getAppLocation, extended down to the component's jar inside the WAR.
		IPath path = null;
		try {
			String cell = wpServer.getHost();
			cell = WPSRemoteAdmin.getInstance().getCell(wpServer);
			path = new Path(wpServer.getPortalProfileLocation());
			path = path.append("installedApps"); //$NON-NLS-1$
			path = path.append(cell);
			path = path.append(WAB_EAR + ".ear"); //$NON-NLS-1$
			path = path.append(WAB_WAR);
			path = path.append("WEB-INF"); //$NON-NLS-1$
			path = path.append("lib"); //$NON-NLS-1$
			path = path.append(component.getName().toLowerCase() + ".jar"); //$NON-NLS-1$
			return path;		
		} catch (Exception e) {
			if(Logger.ERROR)Logger.println("/debug/error", this, "getWABFilterJarPath()", e.getMessage(), e); //$NON-NLS-1$
			return null;
		}
	}
	/**
	 * Creates a map containing info about what to ADD, DELETE, UPDATE to the zip.
	 * This is then sent to the server to instruct it to perform the same.
	 */
	public Map<String, List<String>> createPartialZipInfo(ApplicationDelta delta) {
		// Each of the three keys is present even when its list is empty; the delta's lists must be
		// non-null, because they are iterated.
		Map<String, List<String>> localUpdateContents = new Hashtable<String, List<String>>();
		// This should contain the list of resources to be added.
		List<ApplicationDeltaInfo> addResources = delta.getNewFiles();
		List<String> addUris = getListOfEarPath(addResources);

		// This should contain the list of resources to be updated.
		List<ApplicationDeltaInfo> updateResources = delta.getModifiedFiles();
		List<String> updateUris = getListOfEarPath(updateResources); 

		// This should contain the list of resources to be deleted.
		List<ApplicationDeltaInfo> deleteResources = delta.getDeletedFiles();
		List<String> deleteUris = getListOfEarPath(deleteResources);

		localUpdateContents.put("ADD", addUris); //$NON-NLS-1$
		localUpdateContents.put("UPDATE", updateUris); //$NON-NLS-1$
		localUpdateContents.put("DELETE", deleteUris); //$NON-NLS-1$
		return localUpdateContents;
	}

	/**
	 * Keeps the delta's order and maps each resource to its location relative to the EAR.
	 */
	private List<String> getListOfEarPath(List<ApplicationDeltaInfo> listOfResources) {
		List<String> earPathList = new ArrayList<String>();
		for (Iterator<ApplicationDeltaInfo> it = listOfResources.iterator(); it.hasNext();) {
			   ApplicationDeltaInfo res = it.next();
			   String earPath = res.getEarRelativeResourceLocation();
			   earPathList.add(earPath);
		   }
		return earPathList;
	}
	
	/**
	 * Without a workspace or a root location, both workspaceDir and filterJarPath keep their
	 * earlier values.
	 */
	private void setContentZipPath() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (workspace != null) {
			workspaceDir = workspace.getRoot().getLocation();
			if (workspaceDir != null) {
				filterJarPath = workspaceDir.append(File.separator).append(component.getName().toLowerCase() + ".jar"); //$NON-NLS-1$
			}		
		}
	}

	/**
	 * Creates update.zip in the temporary path.
	 */
	public void createPartialZip(ApplicationDelta delta) {
		try {
			// Writes update.zip into the temp folder, using native separators for the folder path.
			ZipUtil.createRemotePartialZip(delta, getTmpPath().toOSString(), WPS_UPDATE_ZIP);
		} catch (IOException ioe) {

		}
	}

	public IPath getTmpPath() {
		return tmpPath;
	}
	
	/**
	 * Cleans up the temp paths.
	 */
	public void cleanUp() {
		// Removes the temp folder tree first, then the local jar built from the classes folder.
		File file = getTmpPath().toFile();
		if (file != null && file.exists())
			deleteFolder(file);
		file = filterJarPath.toFile();
		if (file != null && file.exists())
			file.delete();
	}
	
	/**
	 * Deletes the given folder and everything below it.
	 */
	public static void deleteFolder(File file){
		// Files and subfolders are deleted before their parent, because File.delete removes only
		// empty directories; a missing path or a plain file is left untouched.
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteFolder(files[i]);
				} else {
					files[i].delete();
				}
			}
			file.delete();
		}
	}
	
	/**
	 * Shows the information dialog only when isPass is true; for a failed or cancelled job the
	 * action does nothing.
	 */
	protected Action getDeploymentResultAction( final boolean isPass) {
		Action action = new Action("View deployment status") {//$NON-NLS-1$
			public void run() {								
				
				if(isPass)
				MessageDialog.openInformation(
						  Display.getCurrent().getActiveShell(),
						  Messages.DeployWABFilterOperation_2,
						  Messages.DeployWABFilterOperation_3);				
					  return;
				}
			};
			return action;
			}
	protected void showResults(final boolean isPass) {
		// asyncExec moves the dialog onto the UI thread without making the job thread wait, so
		// Display.getCurrent is valid inside the action.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
					getDeploymentResultAction(isPass).run();
			}
		});				
	}
	/**
	 * Sets the log file.
	 * @param log
	 */
	public void setLogFile(File log) {
		// Only stored for getLogFile; no method in this class writes to it.
		this.log = log;
	}
	/**
	 * Gets the log file.
	 * @return
	 */
	public File getLogFile() {
		return log;
	}
	
}
