package com.ibm.etools.unix.cobol.projects.builder;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.builder.AbstractUnixRemoteProjectBuilder;
import com.ibm.etools.systems.projects.core.jobs.PushFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.systems.projects.core.util.ExternalMarkerUtil;
import com.ibm.etools.unix.cobol.errors.CobolErrorParser;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.adata.AdataError;
import com.ibm.etools.unix.cobol.projects.adata.AdataModel;
import com.ibm.etools.unix.cobol.projects.adata.AdataRecordType;
import com.ibm.etools.unix.cobol.projects.adata.BuildDirMapParser;
import com.ibm.etools.unix.cobol.projects.adata.CompilationUnit;
import com.ibm.etools.unix.cobol.projects.metadata.CobolMetadata;
import com.ibm.etools.unix.cobol.projects.metadata.ICobolMetadata;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.resources.UniversalFileTransferUtility;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.view.SystemViewRemoteOutputAdapter;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * COBOL builder for remote projects.
 */
public class RemoteCobolBuilder extends AbstractUnixRemoteProjectBuilder {
	public static final String ID = "com.ibm.etools.unix.cobol.projects.builder.remoteCobolBuilder";
	/**
	 * Marker attribute that holds the compiler message id, so findMarker can match an existing
	 * marker by id and line.
	 */
	private static final String MARKER_MESSAGE_ID = "message-id";

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IncrementalProjectBuilder#clean(IProgressMonitor)
	 */
	public void clean(IProgressMonitor monitor) throws CoreException {
		// Make sure we get called first...
		super.clean(monitor);
		IProject project = getProject();
		if (RemoteProjectManagerManager.getInstance().isIgnored(project)) {
			return;
		}
		// Files changed locally must reach the host before the clean command runs there.
		this.pushPendingFiles(project, monitor);
		monitor.setTaskName(CblMessages.BUILD_CLEANING);
		// The ignored check is repeated because pushing files may take time, and the project can
		// become ignored during the push.
		if (RemoteProjectManagerManager.getInstance().isIgnored(project)) {
			return;
		}
		IRemoteProjectManager mgr = getRemoteProjectManager();
		if (mgr.hasRemoteContext(project)) {
			// The working directory for this build...
			String relativeWorkingDir = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_BUILD_DIRECTORY);
			// The clean command...
			String buildCleanCommand = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_BUILD_CLEAN_COMMAND);
			String buildMsg = NLS.bind(CblMessages.BUILD_EXECUTING_BUILD_CLEAN_COMMAND, buildCleanCommand);
			monitor.subTask(buildMsg);
			executeBuildCommand(relativeWorkingDir, buildCleanCommand, CobolErrorParser.getInstance(), monitor);
			// Now get rid of our build info
			try {
				// The clean command runs first, then the build directory map and build environment
				// for this project are deleted. A failure while deleting is only logged and does
				// not fail the clean.
				RemoteCobolBuildManager buildManager = new RemoteCobolBuildManager(project);
				buildManager.deleteBuildDirMap(monitor);
				buildManager.deleteBuildEnv(monitor);
			} catch (SystemMessageException e) {
				Activator.logWarning(CblMessages.E_CORE_EXCEPTION, e);
			}
		}
		monitor.done();
	}
	/**
	 * If the file needs pushed to the host then push it.
	 * @param project
	 */
	private void pushPendingFiles(IProject project, IProgressMonitor monitor) throws CoreException {
		// A null monitor is replaced here because the wait loop below calls isCanceled on it.
		if (monitor == null) {
			monitor = new NullProgressMonitor(); // make sure not null
		}
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
		if (isPending(project, monitor)) {
			ArrayList<IFile> collection = new ArrayList<IFile>();
			ProjectsUtil.getAllPendingFiles(project, collection);
			IFile[] files = (IFile[])collection.toArray(new IFile[collection.size()]);
			boolean allInTransit = true;
			IFile firstPendingFile = null;
			// The loop stops at the first file that is pending and not in transit. That file is
			// kept for the out-of-sync error.
			for (int i=0; i<files.length && allInTransit; i++) {
				IFile file = files[i];
				if (!mgr.inTransit(file) && isPending(file, monitor)) {
					allInTransit = false;
					firstPendingFile = file;
				}
			}
			if (allInTransit) {
				// Wait until the files are transferred...
				while (!isPending(project, monitor) && !monitor.isCanceled()) {
					try {
						Thread.sleep(500);
					} catch(Exception e) {
					}
				}
			} else {
				if (mgr.autoPushOnBuild(project)) {
					// Remove any of these that were in transit...
					for (int i=collection.size()-1; i>=0; i--) {
						IFile file = (IFile)collection.get(i);
						if (!isPending(file, monitor)) {
							collection.remove(file);
						}
					}
					// Upload all pending files...
					if (collection.size() > 0) {
						files = (IFile[])collection.toArray(new IFile[collection.size()]);
						PushFilesJob job = new PushFilesJob(CblMessages.BUILD_PUSHING_FILES, files);
						job.run(monitor);
					}
				} else if (mgr.hasRemoteContext(project) && !mgr.autoPushOnSave(project)) {
					IStatus buildStatus = new RemoteCobolBuildStatus(IStatus.ERROR, "com.ibm.etools.unix.cobol.projects", CblMessages.BUILD_FILES_NOT_IN_SYNC, firstPendingFile);
					throw new CoreException(buildStatus);
				}
			}
		}
	}
	/**
	 * If this resource is pending because of a local change instead of
	 * a change on the host return true (otherwise false).
	 * @param resource
	 * @return boolean
	 */
	private boolean isPending(IResource resource, IProgressMonitor monitor) {
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(resource.getProject());
		boolean formatAsPhrase = false;
		String resourceStatus = mgr.getResourceStatus(resource, formatAsPhrase, monitor);
		// Only a local change counts: pending or new-local. A change made on the host, or a null
		// status, gives false.
		if (resourceStatus != null && (resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING) ||
                resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_LOCAL))) {
			return true;
		}
		return false;
	}
	/**
	 * Push pending files, run the build command on the host and create
	 * error markers for the results.
	 */
	protected void fullBuild(IProgressMonitor monitor) throws CoreException {
		IProject project = getProject();
		if (RemoteProjectManagerManager.getInstance().isIgnored(project)) {
			return;
		}
		IRemoteProjectManager mgr = getRemoteProjectManager();
		IRemoteCmdSubSystem cmdSS = getRemoteCmdSubSystem();
		if (cmdSS == null) {
			return;
		}
		if (!cmdSS.isConnected()) {
			// If the connection is refused or fails, the build ends with an error status naming
			// the host alias.
			if (!ConnectUtil.promptForConnect(cmdSS.getConnectorService(), monitor)) {
				String msg = NLS.bind(CblMessages.BUILD_NOT_CONNECTED, cmdSS.getHostAliasName());
				IStatus buildStatus = new RemoteCobolBuildStatus(IStatus.ERROR, "com.ibm.etools.unix.cobol.projects", msg, null);
				throw new CoreException(buildStatus);
			}
		}
		// Copy the files to the host...
		this.pushPendingFiles(project, monitor);
		// Do the build...
		monitor.setTaskName(CblMessages.BUILD_BUILDING);
		// The working directory for this build...
		String relativeWorkingDir = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_BUILD_DIRECTORY);
		// The build command...
		String buildCommand = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_BUILD_COMMAND);
		// Let's sneak a few things in here to trap the adata exit that will tell where
		// to put the compile report...
		buildCommand = BuildDirMapParser.getCommandToTellAdataExitWhereToGenerateBuildStatus((mgr.getRemoteContext(project)).getPath()) + "; " + buildCommand;
		// Now tee to the screen and write our own output too...
		buildCommand += " 2>&1 | tee .buildOutput 2>&1";
		// Execute the command...
		String buildMsg = NLS.bind(CblMessages.BUILD_EXECUTING_BUILD_COMMAND, buildCommand);
		monitor.subTask(buildMsg);
		// Markers come from two sources: the adata error records of files compiled with errors,
		// then any error lines parsed from the command output. Their counts are added together.
		IRemoteOutput[] errors = executeBuildCommand(relativeWorkingDir, buildCommand, CobolErrorParser.getInstance(), monitor, false);
		int errorCount = this.createErrorMarkers(project, monitor);
		if (errors.length > 0) {
			errorCount += this.createErrorMarkers(errors, false);
		}
		// The Problems View is shown only when at least one new marker was created. A marker that
		// already exists adds nothing to the count.
		if (errorCount > 0) {
			// Display the Problems View and bring it to top...
			ShowProblemsViewRunnable runnable = new ShowProblemsViewRunnable();
			// The view is opened asynchronously on the UI thread, because the build runs off it.
			Display.getDefault().asyncExec(runnable);
		}
		monitor.done();
	}
	/**
	 * Walk through the files compiled with errors and create markers for them.
	 * @param project
	 * @param monitor
	 * @return int
	 */
	private int createErrorMarkers(final IProject project, IProgressMonitor monitor) {
		int errorCount = 0;
		IRemoteProjectManager remoteManager = getRemoteProjectManager();
		RemoteCobolBuildManager buildManager = new RemoteCobolBuildManager(project);
		try {
			List<String> filesWithErrors = buildManager.getFilesCompiledWithErrors(monitor);
			for (Iterator<String> iterator=filesWithErrors.iterator(); iterator.hasNext(); ) {
				String filename = iterator.next();
				// Only ERRORS records are asked for from the adata model of each file.
				AdataModel adataModel = buildManager.getAdataModel(filename, EnumSet.of(AdataRecordType.ERRORS), monitor);
				for (CompilationUnit unit : adataModel.getCompilationUnits()) {
					for (AdataError error : unit.getErrors()) {
						// Now figure out what file this message is for...
						String filePath = error.getFilename();
						IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(getHost());
						IRemoteFile file = null;
						if (fs != null) {
							try {
								file = fs.getRemoteFileObject(filePath, new NullProgressMonitor());
							} catch (Exception e) {
								String errorMsg = NLS.bind(CblMessages.BUILD_MARKER_ERROR, e.getMessage());
								Activator.logWarning(errorMsg, e);
							}
						}
						if (file != null) {
							// Now get that local resource...
							IHost host = file.getHost();
							IResource resource = remoteManager.getResourceForRemotePath(host.getAliasName(), file.getAbsolutePath());
							boolean isRemote = false;
							// No workspace resource maps this remote path, so the file is
							// downloaded and the marker is made as an external marker tied to this
							// project.
							if (resource == null) {
								// Hmm, we don't have the file locally, so we download it
								// and use it's location to create a marker on...
								resource = this.downloadFile(host, file.getAbsolutePath(), null);
								isRemote = true;
							}
							if (resource != null && resource.exists()) {
								/// Now create an error marker for that...
								String idStr = error.getErrorId().trim();
								int line = error.getLineNumber();
								// An error with the same id and line as an existing marker is not
								// added twice.
								IMarker marker = findMarker(resource, idStr, line);
								if (marker == null) {
									// No marker yet for this resource, create a new one...
									try {
										if (!isRemote) {
											marker = resource.createMarker(IMarker.PROBLEM);
										} else {
											marker = ExternalMarkerUtil.createMarker(resource, project, file);
										}
										switch (error.getSeverity()) {
											case INFORMATIONAL:
												marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
												break;
											case WARNING:
												marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
												break;
											case ERROR:
											case SEVERE:
											case UNRECOVERABLE:	
												marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
												break;
										}
										marker.setAttribute(IMarker.LINE_NUMBER, line);
										marker.setAttribute(IMarker.MESSAGE, error.getMessage());
										marker.setAttribute(MARKER_MESSAGE_ID, idStr);
										errorCount++;
									} catch(CoreException e) {
										String errorMsg = NLS.bind(CblMessages.BUILD_MARKER_ERROR, e.getMessage());
										Activator.logWarning(errorMsg, e);
									} finally {
										/// Delete the compilation report file...
										buildManager.deleteBuildStatus(monitor);
									}
								} else {
									// Yup, a marker already exists.  For remote markers we need to
									// add this project as a related project...
									if (ExternalMarkerUtil.isExternalMarker(marker)) {
										ExternalMarkerUtil.addRelatedProject(marker, project);
									}
								}
							}
						}
					}
				}
			}
			/// Delete the compilation report file...
			buildManager.deleteBuildStatus(monitor);
		} catch (RemoteFileNotFound rfe) {
			Activator.logDebug(rfe.getMessage(), rfe);
		} catch (Exception e) {
			String errorMsg = NLS.bind(CblMessages.BUILD_MARKER_ERROR, e.getMessage());
			Activator.logWarning(errorMsg, e);
		} finally {
			try {
				buildManager.deleteBuildStatus(monitor);
			} catch (SystemMessageException e) {
				Activator.logDebug(e.getMessage(), e);
			}
		}
		return errorCount;
	}
	private IFile downloadFile(IHost host, String fileName, IProgressMonitor monitor) throws SystemMessageException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
		IRemoteFile remotefile = ss.getRemoteFileObject(fileName, monitor);
		// The cached remote file is marked stale and fetched again, so the download uses the
		// current copy on the host.
		remotefile.markStale(true);
		remotefile = ss.getRemoteFileObject(fileName, monitor);
		Object obj = UniversalFileTransferUtility.downloadResourceToWorkspace(remotefile, monitor);
		if (obj instanceof IFile) {
			return (IFile)obj;
		} else if (obj instanceof SystemMessage) {
			throw new SystemMessageException((SystemMessage)obj);
		} else {
			// Any other result from the download, including null, ends with an unchecked Error.
			throw new Error(obj.toString());
		}
	}
	/**
	 * An incremental build does a full build.
	 */
	protected void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {
		// The resource delta is ignored.
		fullBuild(monitor);
	}
	/**
	 * Create error markers for the Problems View from the specified list of
	 * remote output (for an interactive build).
	 * @param errors
	 * @return int
	 */
	private int createErrorMarkers(IRemoteOutput[] errors, boolean projectErrorsOnly) {
		int errorCount = 0;
		IRemoteProjectManager mgr = this.getRemoteProjectManager();
		SystemViewRemoteOutputAdapter adapter = null;
		// One adapter, taken from the first output, is used to read the text and type of every
		// output.
		if (errors.length > 0) {
			IRemoteOutput firstError = errors[0];
			adapter = (SystemViewRemoteOutputAdapter)((IAdaptable)firstError).getAdapter(ISystemViewElementAdapter.class);
		}
		if (adapter != null) {
			for (int i=0; i<errors.length; i++) {
				IRemoteOutput error = errors[i];
				String text = adapter.getText(error);
				com.ibm.etools.unix.cobol.errors.Error err = null;
				try {
					// A line that cannot be parsed is still used. Its whole text then serves as
					// both the message id and the message.
					err = CobolErrorParser.getInstance().parseLineForError(text);
				} catch(Exception e) {
				}
				boolean projectError = false;
				IRemoteFile file = null;
				// When projectErrorsOnly is true, no remote file is resolved. Only lines without a
				// file path become markers, and they go on the project.
				if (!projectErrorsOnly) {
					file = SystemViewRemoteOutputAdapter.outputToFile(error);
				}
				if (file == null && err != null) {
					// If project errors are being filtered in, then file may be null, and we
					// would need to obtain the file path from the parsed message instead.
					String filePath = err.getFile();
					if (filePath != null && filePath.length() > 0) {
						if (!projectErrorsOnly) {
							IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(getHost());
							if (fs != null) {
								try {
									file = fs.getRemoteFileObject(filePath, new NullProgressMonitor());
								} catch (Exception e) {
								}
							}
						}
					} else {
						// No file path - so it's a project error
						projectError = true;
					}
				}
				if (((file != null) && !projectErrorsOnly) || projectError) {
					// Now convert the remote file to a local resource...
					IResource resource = null;
					if (file != null) {
						IHost host = file.getHost();
						// A marker for a remote file is placed on the project that owns the file's
						// remote context, not on the file itself.
						IRemoteContext location = mgr.findOrCreateRemoteContext(host.getAliasName(), file.getAbsolutePath(), false);
						resource = mgr.getProjectForRemoteContext(location);
					} else if (projectError) {
						resource = this.getProject();
					}
					if (resource != null && resource.exists()) {
						/// Now create an error marker for that...
						try {
							String idStr = null;
							if (err != null) {
								idStr = err.getMessageId();
								text = err.getMessage();
							} else {
								idStr = text;
							}
							int line = error.getLine();
							if (err != null) {
								line = err.getLine();
							}
							IMarker marker = findMarker(resource, idStr, line);
							if (marker == null) {
								// No marker yet for this resource, create a new one...
								marker = resource.createMarker(IMarker.PROBLEM);
								String type = adapter.getType(error);
								// Output typed as stdout takes its severity from the parsed
								// letter: W gives warning, S or E gives error, and anything else
								// gives info.
								if (type.equals("error")) {
									marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
								} else if (type.equals("warning")) {
									marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
								} else if (type.equals("informational")) {
									marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
								} else if (type.equals("stdout") && (err != null)) {
									int sev = IMarker.SEVERITY_INFO;
									switch (err.getSeverity()) {
										case 'W':
											sev = IMarker.SEVERITY_WARNING;
											break;
										case 'S':
										case 'E':
											sev = IMarker.SEVERITY_ERROR;
											break;
									}
									marker.setAttribute(IMarker.SEVERITY, sev);
								}
								// Without a positive line number, no line attribute is set, and
								// findMarker then compares against 0.
								if (line > 0) {
									marker.setAttribute(IMarker.LINE_NUMBER, line);
								}
								marker.setAttribute(IMarker.MESSAGE, text);
								marker.setAttribute(MARKER_MESSAGE_ID, idStr);
								errorCount++;
							}
						} catch(CoreException e) {
						}
					}
				}
			}
		}
		return errorCount;
	}
	/**
	 * See if the marker already exists.
	 * @param resource
	 * @param newIdStr
	 * @param line
	 * @return IMarker
	 */
	protected IMarker findMarker(IResource resource, String newIdStr, int line) {
		try {
			// The search covers problem markers of all subtypes on the resource and all its
			// descendants. A marker matches only when both the message id and the line are equal,
			// with a missing line treated as 0.
			IMarker[] markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			for (int i=0; i<markers.length; i++) {
				IMarker marker = markers[i];
				String idStr = (String)marker.getAttribute(MARKER_MESSAGE_ID);
				if (idStr != null && idStr.equals(newIdStr)) {
					int l = marker.getAttribute(IMarker.LINE_NUMBER, 0);
					if (l == line) {
						return marker;
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Clear all problem markers on this project.
	 * @param project
	 */
	protected void clearMarkers(IProject project) {
		if (project == null) {
			return;
		}
		try {
			project.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			// If we have external remote markers, delete those too..
			ExternalMarkerUtil.deleteMarkers(project);
		} catch (CoreException e) {
		}
	}
	/**
	 * Runnable that activates the problems view and brings it to the forefront.
	 */
	private class ShowProblemsViewRunnable implements Runnable {
		public void run() {
			activateProblemsView();
		}
		public void activateProblemsView() {
			try { 
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(); 
				// View id of the platform Problems view.
				IViewPart part = page.showView("org.eclipse.ui.views.ProblemView");
				page.bringToTop(part);
			} catch (PartInitException e) {
			} 
		}
	}
}
