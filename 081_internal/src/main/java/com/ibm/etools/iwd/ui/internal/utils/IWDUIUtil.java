package com.ibm.etools.iwd.ui.internal.utils;

import com.ibm.etools.iwd.core.internal.common.IIWDConstants;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.security.IWDSecurityHelper;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.threads.IWDOperationThread;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.validation.ValidationFramework;

/**
 * IWD ui utilities
 * 
 */
public class IWDUIUtil {
	private static IWDUIUtil helper_;

	/*
	  Add a string literal to this list if there is a requirement that the exception class name associated
	  with this string literal must appear in the exception toolbar status if it is found in the exception
	  chain (no matter how far down the chain).
	  
	  The exception toolbar display logic will search the exception chain for the first occurrence of this
	  exception class message (if it appears in the chain).
	 */
	private List<String> EXCEPTION_LIST = new ArrayList<String>(Arrays.asList(new String[]{
			"java.security.KeyManagementException",
            "java.security.NoSuchAlgorithmException",
			"org.apache.http.client.ClientProtocolException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.UnauthorizedException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.AccessForbiddenException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.NotFoundException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.ConflictException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.InvalidParameterException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.InvalidContentTypeException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.UnexpectedException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedConnectionAttemptException",
			"com.ibm.etools.iwd.core.internal.servercom.exceptions.IWDException"
	}));
	
	
	/**
	 * Get the default IWD UI utilities
	 * 
	 * @return The default IWD UI utilities
	 */
	public static IWDUIUtil getDefault() {
		// Lazily created without synchronization, so calls from different threads at the same
		// moment could each make an instance.
		if (helper_ == null)
			helper_ = new IWDUIUtil();

		return helper_;
	}

	/**
	 * Pop up an ErrorDialog to show exception messages.
	 * 
	 * @param pluginName - The plugin ID of the current plugin.
	 * @param e - The exception being handled.
	 * @param shell - Parent shell of the ErrorDialog.
	 * @param title - ErrorDialog dialog title.
	 * @param msg - ErrorDialog info text.
	 */
	public void showExceptionMessage(String pluginName, Throwable e, Shell shell, String title, String msg) {
		ErrorDialog.openError(shell, title, msg, buildThrowableStatus(pluginName, e, (msg != null)));
		UILogger.getDefault().logException(e);
	}
	

	/**
	 * Checks whether the component license is current.
	 * Displays an error message and returns false if it has expired.
	 * 
	 * @return boolean Whether the license is current (true) or not (false)
	 */
	public boolean checkComponentLicense() {
		String licenseError = IWDSecurityHelper.checkComponentLicense();
		if (licenseError == null) {
			return true;
		} else {
			ErrorDialog.openError(Display.getDefault().getActiveShell(),
					Messages.ERROR_TITLE,
					null,
					new Status(IStatus.ERROR, "com.ibm.etools.iwd.ui", licenseError, null));
			return false;
		}

	}
	
	/**
	 * Get the component license information.
	 * 
	 * @param showDialog true if a pop up dialog with the error message is to be shown
	 * 
	 * @return The license error message (if any) else null. 
	 * 
	 */	
	public String getComponentLicenseInfo(boolean showDialog) {
		String licenseInfo = IWDSecurityHelper.checkComponentLicense();
		if (licenseInfo != null && showDialog) {
			ErrorDialog.openError(Display.getDefault().getActiveShell(),
					Messages.ERROR_TITLE,
					null,
					new Status(IStatus.ERROR, "com.ibm.etools.iwd.ui", licenseInfo, null));
		}
		return licenseInfo;
	}


	/**
	 * Build a status object for an exception.
	 * 
	 * @param pluginName - The plugin ID of the current plugin.
	 * @param e - The exception being handled.
	 * @param showReason: if true, then display the first exception for which the exception class name is
	 *                    found in the list of exception class names to show in the status displayed on the 
	 *                    error dialog.  If not found in the list, or if false, then display the first
	 *                    exception in the chain.
	 * 
	 * @return ExceptionToolbar status.
	 */
	protected IStatus buildThrowableStatus(String pluginName, Throwable e, boolean showReason) {
		
		if (e != null) {
			String message = getExceptionMessage(e, false);
			// With no localized message, toString at least gives the exception's class name.
			if (message.isEmpty())
				message = e.toString();
			
			if (e.getCause() != null) {
				ArrayList<String> msgList = new ArrayList<String>();
				ArrayList<Throwable> tbList = new ArrayList<Throwable>();
				Throwable child = e;
				int counter = 0;
				String reason = null;
				// The walk stops at a null cause, after the maximum number of distinct messages,
				// or on a throwable already visited, so a cyclic cause chain cannot loop forever.
				while (child != null 
						&& counter < IIWDConstants.MAX_NUMBER_OF_ERROR_MESSAGES 
						&& !tbList.contains(child)) {
					tbList.add(child);
					String localMessage = getExceptionMessage(child, false);
					// Empty or repeated messages are skipped and do not count toward the maximum.
					if (!localMessage.isEmpty() && !msgList.contains(localMessage)) {
						msgList.add(localMessage);
						// The reason starts as the first non-empty message; with showReason, any
						// listed exception class met later in the chain overwrites it, so the last
						// listed match wins.
						if (reason == null || 
								(showReason && EXCEPTION_LIST.contains(child.getClass().getName()))) {
							reason = localMessage;
						}
						++counter;
					}
					child = child.getCause();
					// Once the cap is reached an ellipsis entry is added, and the loop condition
					// then ends the walk.
					if (counter == IIWDConstants.MAX_NUMBER_OF_ERROR_MESSAGES)
					{
						msgList.add("......");
					}
				}
				
				// Every message in the chain can be empty, leaving the list empty; the single
				// status then falls back to the top exception's text.
				if (!msgList.isEmpty()) {
					MultiStatus multiStatus = new MultiStatus(pluginName, IStatus.ERROR, reason, null);
					for (int i = 0; i < msgList.size(); ++i) {
						String msg = msgList.get(i);
	
						// Do not add a duplicate sub-status message for the overall reason.
						if (!(i == 0 && msg.equals(reason))) {
							multiStatus.add(new Status(IStatus.ERROR, pluginName, msg));
						}
					}
					
					return multiStatus;
				}
				else {
					return new Status(IStatus.ERROR, pluginName, message);
				}
			}
			else {
				return new Status(IStatus.ERROR, pluginName, message);
			}
		}
		
		// A null exception still produces an error status, with an empty message.
		return new Status(IStatus.ERROR, pluginName, "");
	}


	/**
	 * Get the message text of a throwable object.
	 * 
	 * @param exc - The throwable object get message from.
	 * @param fullqualify - True to show the message with both exception class and its message.
	 * 
	 * @return String The message of the throwable.
	 */
	protected String getExceptionMessage(Throwable exc, boolean fullqualify) {
		String msg = exc.getLocalizedMessage();
		if (msg == null)
			return "";
		
		// Only text before the first newline followed by three spaces is kept; an index of zero is
		// ignored so an empty message never results.
		int index = msg.indexOf("\n   ");
		if (index > 0)
			msg = msg.substring(0, index);

		if (fullqualify) {
			String className = exc.getClass().getName();
			if (!msg.startsWith(className)) {
				return new StringBuffer(exc.getClass().getName()).append(':').append(" ").append(msg).toString();
			}
		}
		
		return msg;
	}

	/**
	 * Create the URL to the hub deployments page.
	 * 
	 * @param host - The host name.
	 * 
	 * @return URL - The formated URL of the deployments page.
	 */
	public URL createDeploymentsURL(String host) {

		// Check if the URL has already at least been pre-initialized. If not
		// use the generic end point.
		String urlString;
		String preDefinedURL = System.getProperty("IWD.DeploymentsURL");

		// A non-empty system property overrides the default address, and every "{host}" in it is
		// replaced with the given host.
		if (preDefinedURL != null && !preDefinedURL.isEmpty()) {
			// Replace placeholders
			urlString = preDefinedURL.replace("{host}", host);
		} else {
			StringBuffer url = new StringBuffer("https"); //$NON-NLS-1$
			url.append("://"); //$NON-NLS-1$
			url.append(host); //$NON-NLS-1$
			url.append("/dashboard/runtime/deployments"); //$NON-NLS-1$
			
			urlString = url.toString();
		}
		
		try {
			URL url =  new URL(urlString);

			return url;
		} catch (Exception e) {
			UILogger.getDefault().logException(e);			
			return null;
		}
	}

	/**
	 * Returns a web browser from the workbench browser support.
	 * 
	 * @param style the style of the browser.
	 * @param browserId unique identifier of the browser.
	 * @param name the name of the browser.
	 * @param tooltip the tooltip for the browser.
	 * 
	 * @return a web browser.
	 * 
	 * @throws PartInitException
	 */
	public IWebBrowser createWebBrowser(int style, String browserId, String name, String tooltip) throws PartInitException { 

		IWorkbenchBrowserSupport browserSupport = Activator.getDefault().getWorkbench().getBrowserSupport(); 
		return browserSupport.createBrowser(style, browserId, name, tooltip);
	}

	/**
	 * Returns an external web browser.
	 * 
	 * @return an external web browser
	 * @throws PartInitException
	 */
	public IWebBrowser createExternalWebBrowser() throws PartInitException {
		IWorkbenchBrowserSupport browserSupport = Activator.getDefault().getWorkbench().getBrowserSupport();
			
		return browserSupport.getExternalBrowser();
	}

	/**
	 * Checks if the pathName is a valid location to create a file.  
	 * 
	 * @param 	pathName	The path string  
	 * @return	IPath  A path representing the pathName if it can be used to create a file.
	 * 			Null if not.
	 */
	public static IPath validateFilePath(String pathName) {
		IPath path = new Path(pathName);

		// 1. The last segemnt in the path is the file name. 
		//    Its parent directory needs to exist first.
		IPath parentDirectory = path.removeLastSegments(1);
		// The parent directory must already exist on disk, because this method never creates
		// directories.
		if (parentDirectory.toFile().isDirectory()) {

			// 2. The new file name needs to be valid. 
			IStatus validateStatus = ResourcesPlugin.getWorkspace().validateName(path.lastSegment(), IResource.FILE);
			if (validateStatus.isOK()) {

				// 3. The path is not an existing directory.
				if (!path.toFile().isDirectory()) 
					return path;
			}
		}

		return null;
	}
	
	/**
	 * Create a link to the preference page of the given id.
	 * 
	 * @param composite - Link's parent composite.
	 * @param text - Link's label text.
	 * @param preferencePageId - The id of the preference page the link will point to.
	 * 
	 * @return Link The link object for preference page.
	 */
	static public Link createLinkToPreference(final Composite composite, String text, final String preferencePageId) {
		
		Link link = new Link(composite, SWT.NONE);
		link.setFont(composite.getFont());
		link.setText(new StringBuilder("<A>").append(text).append("</A>").toString()); //$NON-NLS-1$
		link.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent ev) {
				PreferencesUtil.createPreferenceDialogOn(composite.getShell(), preferencePageId,
						new String[] { preferencePageId }, ev.widget).open();
			}
		});
		
		return link;
	}
	
	/**
	 * Validate the IWD file in a background job using the validation framework.
	 * 
	 * @param file The IWD file to validate.
	 */
	static public void validateCloudApplicationFile(final IFile file) {
		Job job = new Job(Messages.bind(Messages.MSG_VALIDATING_CLOUD_APPLICATION, file.getName())) {
			@Override
			public IStatus run(IProgressMonitor monitor) {
				try {
					ValidationFramework.getDefault().validate(file, monitor);
				} catch (CoreException e) {
					CoreLogger.getDefault().logException(e);
				}
				
				return Status.OK_STATUS;
			}
		};
		
		job.schedule();
	}

	/**
	 * Import the archive files for applications.
	 * 
	 * @param associations		The list of application associations with archive files.
	 * @param wrappers			The list of ArtifactProjectWrappers with archive files.
	 * @param buildProjects		If the project building period is needed.
	 * @param monitor			The progress monitor to show the progress of importing projects.
	 * @return 					True if all the files are imported.
	 * @throws Exception		If any error, stop the process.
	 */
	public boolean importArchiveFile(List<AssociationWrapper> associations,
			List<ArtifactProjectWrapper> wrappers,
			boolean buildProjects, IProgressMonitor monitor) throws Exception {
		
		// Disable auto-build
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace(); 
		IWorkspaceDescription wd = workspace.getDescription(); 
		boolean isAutoBuildEnabled = wd.isAutoBuilding(); 
	
		// Auto-build is only switched off when it was on and a build was asked for, so the finally
		// block restores only what was changed here.
		if (isAutoBuildEnabled && buildProjects) { 			
			try { 
				wd.setAutoBuilding(false); 
				workspace.setDescription(wd); 
			}
			catch (CoreException exc) { 
				// ignore 
			}
		}			

		try {
			for (AssociationWrapper association : associations) {
				// If the archive file is not for importing, continue
				if (!association.getImportArchive()) {
					continue;
				}
				
				// Check if ArtifactProjectWrappers are going to import the same association.
				// If so find the ArtifactProjectWrapper to pass into IApplicationTypeCoreProvider.
				ArtifactProjectWrapper wrapper = null;
				IPath path = association.getArchivePath();
				for (ArtifactProjectWrapper projWrapper : wrappers) {
					if (path.equals(projWrapper.getArtifactPath())) {
						wrapper = projWrapper;
						association.setProjectLocation(projWrapper.getProjectName());
						break;
					}
				}

				if (wrapper != null) {
					IApplicationTypeCoreProvider provider = com.ibm.etools.iwd.core.Activator.getDefault().getApplicationTypeCoreProviderRegistry().getApplicationTypeCoreProviderForTypeAttributeString(association.getType());
					if(provider != null) {
						// Import action 2: re-import
						if (wrapper.getImportAction() == 2) {
							removeArtifactProjects(wrapper, monitor);
						}
						// Each imported association takes one unit of work from the caller's
						// monitor.
						provider.importArchiveFile(wrapper, path, association.getRuntime(), new SubProgressMonitor(monitor, 1));
					}
				}
				// Cancellation is checked only between associations; an import already under way
				// runs to completion.
				if (monitor.isCanceled()) {
					break;
				}
			}
			
			// Rebuild the workspace.
			
			if (buildProjects && isAutoBuildEnabled) {
				// The explicit build runs while auto-build is still off, and the join waits for
				// that manual build to finish.
				ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
				try {
					Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
				} catch (Exception e) {
					// ignore
				}
			}			
		} catch (Exception e) {
			throw e;
		} finally {
			// Re-enable auto-build
			
			if (buildProjects && isAutoBuildEnabled) {
				try {
					// Runs even when an import fails, so the workspace is never left with
					// auto-build turned off.
					wd.setAutoBuilding(isAutoBuildEnabled); 
					workspace.setDescription(wd); 
				}
				catch (CoreException ce) { 
					// ignore 
				}
			}			
		}
		
		// Wait for the build queue to complete

		if (buildProjects && isAutoBuildEnabled) {
			// After auto-build is turned back on, the workspace may queue builds, so both build
			// families are awaited before returning.
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
		}
		
		return true;
	}

	/**
	 * Delete artifact projects (i.e. Reimport) prior to importing
	 * to ensure imported artifact matches current version on server.
	 * 
	 * @param wrapper			The artifact project wrapper.
	 * @param monitor			The progress monitor.
	 * @throws Exception		If a problem occurs while deleting projects.
	 */
	public void removeArtifactProjects(ArtifactProjectWrapper wrapper, IProgressMonitor monitor) throws Exception {
		// Children are removed before their parent, depth first, and only children marked for
		// re-import are touched.
		List<ArtifactProjectWrapper> children = wrapper.getChildArtifactProjectWrappers();
		if (children != null) {
			for (ArtifactProjectWrapper child : children) {
				// Import action 2: re-import
				if (child.getImportAction() == 2) {
					removeArtifactProjects(child, monitor);
				}
			}
		}
		deleteProjectIfExists(wrapper.getProjectName(), monitor);
	}

	/**
	 * Delete the given project if it exists.
	 * 
	 * @param projectName		The project name.
	 * @param monitor			The progress monitor.
	 * @throws Exception		If a problem occurs while deleting the project.
	 */
	public void deleteProjectIfExists(String projectName, IProgressMonitor monitor) throws Exception {
		// A null or empty name is taken to mean there is no project to delete.
		if (projectName == null || projectName.isEmpty()) {
			return;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (project != null && project.isAccessible()) {
			project.close(monitor);
			// The project is closed first, then deleted together with its contents, and the
			// workspace is refreshed so the deletion is picked up.
			project.delete(true, true, monitor);
			ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
	}

	/**
	 * Builds created projects and registers the listener
	 * to track the build of each project.
	 * 
	 * @param wrapper			The top project wrapper that may contain child wrappers.
	 * @param listener			The workspace resource listener.
	 * @param monitor			The progress monitor.
	 * @throws Exception		If a problem occurs while building the projects.
	 */
	public void buildCreatedProjects(ArtifactProjectWrapper wrapper, IWDProjectPostBuildListener listener, IProgressMonitor monitor) throws Exception {
		// Children are built before their parent, and each project is recorded in the listener
		// before its build starts, so its post-build event cannot arrive untracked.
		List<ArtifactProjectWrapper> children = wrapper.getChildArtifactProjectWrappers();
		if (children != null) {
			for (ArtifactProjectWrapper child : children) {
				buildCreatedProjects(child, listener, monitor);
			}
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(wrapper.getProjectName());
		if (project != null && project.exists() && project.isAccessible()) {
			listener.addBuildingProject(project.getName());
			// Registration is guarded inside the listener, so calling it once per project adds it
			// to the workspace only once.
			listener.registerListener(true);
			project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
		}
	}

	/**
	 * Run a IWDOperation in a thread so that the current thread
	 * and UI is blocked and showing a progress monitor meanwhile.
	 * 
	 * @param operation The operation to be executed.
	 * @param monitor The progress monitor.
	 * @param info The additional info.
	 */
	public void runIWDOperation(AbstractIWDOperation operation, IProgressMonitor monitor, IAdaptable info) throws InterruptedException, ExecutionException {
		// The caller holds the thread's monitor from before start until after the loop, so the
		// worker's notifyAll cannot fire before wait begins and be lost.
		IWDOperationThread oThread = new IWDOperationThread(operation, monitor, info);
		synchronized (oThread) {
			oThread.start();
			while (!oThread.isFinished()) {
				// Waking every two seconds lets the caller poll the monitor for cancellation even
				// when no notify arrives.
				oThread.wait(2000);
				
				if (monitor.isCanceled()) {
					// The flag is set before the interrupt so the worker's cancelled check sees it
					// and skips reporting a result.
					oThread.setCanceled(true);
					oThread.interrupt();
					break;
				}
			}
		}
		
		// An exception from the operation takes priority over cancellation when both happen to be
		// set.
		if (oThread.getException() != null) {
			throw oThread.getException();
		}
		
		if (oThread.isCanceled()) {
			throw new InterruptedException();
		}
	}
	
	/**
	 * Check whether the application model folder can be created in the project.
	 * 
	 * @param project The project to check.
	 * @return The path of an existing file that blocks creating the folder, or null.
	 */
	public static IPath canApplicationFolderBeCreatedIfNeeded(IProject project) {
		String appModelFolderName = ApplicationModelUtil.getApplicationModelFolder(project);
		if (appModelFolderName != null) {
			IPath folderPath = new Path(appModelFolderName);
			IFolder folder = project.getFolder(appModelFolderName);
			if (!folder.exists()) {
				// see if can create app model folder
				IPath runningPath = new Path(""); //$NON-NLS-1$
				// Each prefix of the folder path is checked in turn; an existing file at any level
				// blocks folder creation, and the first such file found is returned.
				for (int i = 0; i < folderPath.segmentCount(); i++) {
					runningPath = runningPath.append(folderPath.segment(i));
					if (!project.getFolder(runningPath).exists()) {
						// can't create an IFolder because a file exists with the same name using this runningPath.
						if (project.getFile(runningPath).exists()) {
							IFile file = project.getFile(runningPath);
							return file.getFullPath();
						}
					}					
				}
			}
		}
		return null;
	}
	
	/**
	 * Create the runtime combo UI for specifying the target runtime.
	 * 
	 * @param parent -- the parent composite to add on
	 * @return ComboViewer -- the combo viewer for the runtime selection
	 */
	public ComboViewer createTargetRuntimeCombo(Composite parent) {
		Label label = new Label( parent, SWT.WRAP );
		label.setText( Messages.LABEL_TARGET_RUNTIME );

		Combo combo = new Combo( parent, SWT.READ_ONLY );
		combo.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );			

		ComboViewer targetRuntime = new ComboViewer( combo );
		targetRuntime.setContentProvider(ArrayContentProvider.getInstance());

		targetRuntime.setLabelProvider( new LabelProvider() {
			public String getText( Object element ) {
				return (element instanceof IRuntime)? ((IRuntime) element).getLocalizedName() : element.toString();
			}
		});

		targetRuntime.setSorter(new ViewerSorter() {
			public int category(Object element) { 
				// Runtimes sort ahead of any other element; inside each group the viewer's default
				// label order applies.
				return ((element instanceof IRuntime)? 0 : 1); 
			}   
		});
		
		return targetRuntime;
	}
	
	/**
	 * Get the list of IRuntime that will fit the list of application types.
	 * 
	 * @param types - the incoming application types
	 * @return The list of IRuntime that will fit the list of application types
	 */
	public List<IRuntime> getTargetRuntimeList(List<String> types) {
		if (types == null)
			return new ArrayList<IRuntime>(0);
		
		// get the list of IRuntime that will satisify all the types in this association.
		// compute intersection of the applicable runtimes for each module type, take intersection of those runtimes
		List<IRuntime> runtimes = new ArrayList<IRuntime>();
		List<List<IRuntime>> listOfTypesRuntimes = new ArrayList<List<IRuntime>>();
		for (String type : types) {
			IApplicationTypeCoreProvider provider = com.ibm.etools.iwd.core.Activator.getDefault().getApplicationTypeCoreProviderRegistry().getApplicationTypeCoreProviderForTypeAttributeString(type);
			if(provider != null) {
				listOfTypesRuntimes.add(provider.getApplicableRuntimes());
			}
		}
		// Types with no provider are skipped; if none of them has a provider the result is empty,
		// not all runtimes.
		if (listOfTypesRuntimes.size() >= 1) {
			runtimes.addAll(listOfTypesRuntimes.get(0));
			
			// take intersection of all the resultant runtimes to get set of runtimes for association
			for (int j = 1; j < listOfTypesRuntimes.size(); j++) {
				List<IRuntime> list = listOfTypesRuntimes.get(j);
				
				List<IRuntime> tempList = new ArrayList<IRuntime>(runtimes);
				runtimes.clear();
				
				for (int i = 0; i < list.size(); i++) {
					if (tempList.contains(list.get(i))) {
						runtimes.add(list.get(i));
					}
				}
			}
		}
		
		return runtimes;
	}
	
	/*
	 * Tracks projects being built and removes each one when its post-build event arrives.
	 */
	protected class IWDProjectPostBuildListener implements IResourceChangeListener {
		private List<String> projects_ = new ArrayList<String>();
		private boolean registered_ = false;

		@Override
		public void resourceChanged(IResourceChangeEvent event) {
			if (event.getType() == IResourceChangeEvent.POST_BUILD) {
				if (event.getSource() instanceof IProject) {
					String name = ((IProject)event.getSource()).getName();
					// Each post-build event removes only the named project; isBuildComplete
					// becomes true once every added project has reported.
					if (projects_.contains(name)) {
						projects_.remove(name);
					}
				}
			}
		}
		public boolean isBuildComplete() {
			return projects_.isEmpty();
		}
		public void addBuildingProject(String name) {
			if (!projects_.contains(name)) {
				projects_.add(name);
			}
		}
		public void registerListener(boolean register) {
			if (register) {
				if (!registered_) {
				    ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_BUILD);
				    registered_ = true;
				}
			}
			else {
				// Unregistering leaves the registered flag set, so registering again later will
				// not add the listener back.
				ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
			}
		}
	}
}
