package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.Logger;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkRelationData;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.collection.ILinksBuilderListener;
import com.ibm.etools.linksmanagement.collection.ILinksBuilderNotifier;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.util.ContextRootManager;
import com.ibm.etools.linksmanagement.util.EventLoopProgressMonitor;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.internal.web.operations.RelationData;
import org.eclipse.jst.j2ee.internal.web.operations.RelationData.Link;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchPartLabelProvider;

/**
 * Incremental builder that keeps per-project link relation data (which files link to which) up to
 * date and places broken-link markers. A missing link target is recorded under its path with a
 * leading "-", so "/P/a.html" missing becomes "-/P/a.html".
 */
public class LinksBuilder extends IncrementalProjectBuilder implements ILinksBuilderNotifier, ILinkRelationData {

	/**
	 * Pairs a path with an int type; the type values are not interpreted in this class.
	 */
	class FullBuildDependencyResource {
		public IPath path;
		public int type;

		public FullBuildDependencyResource(IPath path, int type) {
			this.type = type;
			this.path = path;
		}
	}

	/**
	 * Notifier handed to link collectors so they can register listeners during a build; cleanup()
	 * ends them all.
	 */
	class LinksBuilderCollectorNotifier implements ILinkCollectorNotifier {

		private LinkedList linkCollectorListeners = new LinkedList();

		public void addListener(ILinkCollectorListener listener) {
			if (!linkCollectorListeners.contains(listener))
				linkCollectorListeners.add(listener);

		}

		/**
		 * Iterates over a clone so a listener can remove itself from the list inside end() without
		 * breaking the iteration.
		 */
		public void cleanup() {
			LinkedList cloneLinkCollectorListeners = (LinkedList) linkCollectorListeners.clone();
			ListIterator iter = cloneLinkCollectorListeners.listIterator();

			while (iter.hasNext()) {
				ILinkCollectorListener listener = (ILinkCollectorListener) iter.next();

				listener.end();
			}
		}

		public void removeListener(ILinkCollectorListener listener) {
			linkCollectorListeners.remove(listener);
		}
	}

	private final String CLASSPATH = ".classpath";

	/**
	 * Shared by all builder instances. It is created lazily and dropped by
	 * globalClearLinkCollectorManagerCache.
	 */
	private static LinkCollectorManager fLinksBuilderLinkCollectorManager = null;
	/**
	 * Plugin this class.
	 */
	static LinksBuilderPlugin fPlugin;
	/**
	 * Show link errors flag (see setShowLinkErrors)
	 */
	private static boolean fShowLinkErrors = true;

	/**
	 * Getter for fLinksBuilderLinkCollectorManager
	 */
	public static LinkCollectorManager getLinksBuilderSpecificLinkCollectorManager() {
		// Lazy creation with no locking; two threads arriving at the same moment can each create a
		// manager.
		if (fLinksBuilderLinkCollectorManager == null)
			fLinksBuilderLinkCollectorManager = new LinkCollectorManager("com.ibm.etools.links.management"); //$NON-NLS-1$
		return fLinksBuilderLinkCollectorManager;
	}

	/**
	 * Global-Clear fLinksBuilderLinkCollectorManager cache target
	 */
	public static void globalClearLinkCollectorManagerCache() {
		// Clears the cache first and then drops the reference, so the next getter call builds a
		// fresh manager.
		if (fLinksBuilderLinkCollectorManager != null)
			fLinksBuilderLinkCollectorManager.clearCache();
		fLinksBuilderLinkCollectorManager = null;
	}

	/**
	 * Runs the operation in a modal progress dialog on the calling thread, and the user can cancel
	 * it. Returns false only when the monitor ended up canceled; a failure shows an error dialog
	 * and still returns true unless canceled.
	 */
	private static boolean runProgressMonitorOperation(String opName, IRunnableWithProgress progressOp, IWorkbenchWindow window) {
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(window.getShell());
		try {
			dlg.run(false, true, progressOp);
		} catch (InvocationTargetException e) {
			String title = "EditorManager.operationFailed" + opName; //$NON-NLS-1$
			Throwable targetExc = e.getTargetException();
			MessageDialog.openError(window.getShell(), "Error", title + ':' + targetExc.getMessage()); //$NON-NLS-1$
		} catch (InterruptedException e) {
			// Do nothing. Operation has been canceled by user.
		}
		// An InterruptedException leaves the monitor canceled, so the result is false in that
		// case.
		return !dlg.getProgressMonitor().isCanceled();
	}

	public static void setShowLinkErrors(boolean newShowLinkErrors) {
		fShowLinkErrors = newShowLinkErrors;
	}

	/**
	 * Walks from the resource up to its project, checking each ancestor. Ignored cases: derived
	 * files other than .class, team-private members, empty names, and folders whose name starts
	 * with '.'. A .class file in a derived folder is still kept.
	 */
	private static boolean shouldIgnore(IResource resource) {
		for (IResource r = resource; (r.getType() & IResource.PROJECT) == 0; r = r.getParent()) {
			// Because && binds tighter than ||, the ".class" test applies only to the derived-file
			// branch. Checking charAt(0) is safe only because the empty-name test comes before it.
			if ((r.isDerived() && (r.getType() == IResource.FILE)) && (!r.getName().endsWith(".class")) || r.isTeamPrivateMember() || r.getName().equals("") || (r.getName().charAt(0) == '.' && r.getType() == IResource.FOLDER)) //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				return true;
		}
		return false;
	}

	/**
	 * Set when no affected files were found for a refactoring; handleMovedFiles passes it to the
	 * fixup and verifyAffectedFilesExist may clear it.
	 */
	private boolean fDelayOkayToFixup;

	private LinkedList fDependencyCausingFiles;

	/**
	 * Read by updateLinks. During a full build every file gets a fresh in-link entry instead of
	 * the incremental update logic.
	 */
	private boolean fdoFullBuild = true;
	private boolean fIgnoreRefactoringOverride = false;

	/**
	 * Cleared after the first build attempt, even one that fails, in the finally block of build.
	 */
	private boolean firstTime = true;

	/**
	 * Map of ILinksBuilderListener
	 */
	private Hashtable fLinksbuilderListeners = new Hashtable();

	/**
	 * Maximum number of link markers allowed before All_broken_links_may_not_be_shown...
	 * message appears on the project. A negative preference means no limit.
	 */
	private int fMaxNumberMessagesAllowed;

	/**
	 * Set by addLinksMarker once the marker limit is reached. Reset at the start of each build.
	 */
	private boolean fMaxNumberMessagesExceeded;
	private boolean fMigrationCheck;
	/**
	 * Exists only for the length of one build call; it is set to null in the finally block.
	 */
	MovedFilesHandler fMovedFilesHandler;
	// cache server context root to detect changes
	private String fOldServerContextRoot;

	/**
	 * Project path recorded on every build. checkForMigration compares against it to detect
	 * removal of the old module folder.
	 */
	private IPath fOldWebModulePath;
	private String fProjectRootURI = null;
	// will be set true if have initialized fOldServerContextRoot from file
	private boolean fReadSCRFromFile = false;

	/**
	 * Model class holding links collected by collectors accessible by path
	 */
	RelationData fRelationData = null;

	/**
	 * Model class managing collection of RelationData accessed by project
	 */
	RelationDataManager fRelationDataManager = null;

	/**
	 * Show link validation errors flag (see setShowLinkValidationErrors)
	 */
	private boolean fShowLinkValidationErrors = true;

	/**
	 * Paths whose change forces a full rebuild: the deployment descriptor, struts-config.xml,
	 * registered dependencies and .classpath. Stays null until the first incremental fileCount
	 * runs.
	 */
	ArrayList fSpecialFiles;
	private boolean fValidateEditDone;

	private WebArtifactEdit fWebAppEditModel = null;

	/**
	 * Notify listeners when new LinkLinksCollector results registered
	 */
	private LinksBuilderCollectorNotifier fLinksCollectorNotifier = new LinksBuilderCollectorNotifier();

	/**
	 * True only when the debug option reads "true", case-insensitive.
	 */
	static final boolean TRACING;

	/**
	 * NORMAL_BUILD and REFACTORING are build states. REFACTORING (1) is also used as a bit mask
	 * for listeners in notifyListeners.
	 */
	public static final int NORMAL_BUILD = 0;

	public static final int REFACTORING = 1;

	static {
		String value = Platform.getDebugOption("com.ibm.etools.links.collection/tracing"); //$NON-NLS-1$
		TRACING = value != null && value.equalsIgnoreCase("true"); //$NON-NLS-1$
	}

	/**
	 * Snapshots each file's modification stamp so validateEdit can tell which files changed while
	 * they were made writable.
	 */
	private static Map createModificationStampMap(IFile[] files) {
		Map map = new HashMap();
		for (int i = 0; i < files.length; i++) {
			IFile file = files[i];
			map.put(file, new Long(file.getModificationStamp()));
		}
		return map;
	}

	/**
	 * Every instance overwrites the static fPlugin and shares the single static collector manager.
	 */
	public LinksBuilder() {

		fPlugin = LinksBuilderPlugin.getLinksBuilderPlugin();
		fLinksBuilderLinkCollectorManager = getLinksBuilderSpecificLinkCollectorManager();
		fSpecialFiles = null;

		fRelationDataManager = RelationDataManager.getRelationDataManager();

		fDependencyCausingFiles = new LinkedList();

	}

	/**
	 * Ignores null and duplicate paths, so each path appears at most once in the list.
	 */
	public void addFullBuildDependency(IPath dependencyCausingResource) {
		if (dependencyCausingResource == null || fDependencyCausingFiles.contains(dependencyCausingResource))
			return;
		fDependencyCausingFiles.add(dependencyCausingResource);
	}

	/**
	 * Adds a Links link marker.
	 * 
	 */
	private void addLinksMarker(String message, IFile file, int colStart, int colEnd, int lineOffset, int severity) {
		if (file != null) {
			try {
				// The marker cap is checked by counting the project's existing broken-link markers
				// on every call. That count includes markers already present from other files.
				IMarker[] allMarkers = getProject().findMarkers("com.ibm.etools.links.management.brokenlinks_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
				int numMarkers = allMarkers.length;
				// Once the limit is reached the marker is silently dropped and only the flag is
				// set. A limit of 0 therefore suppresses every marker.
				if (numMarkers >= fMaxNumberMessagesAllowed) {
					fMaxNumberMessagesExceeded = true;
					//no new message markers can be placed on project
				} else {
					//build message parameters
					HashMap attributes = null;
					//must count starting at 1
					if (lineOffset >= 0) {
						attributes = new HashMap(4);
						// Marker line numbers start at 1, so offset 0 becomes line 1.
						attributes.put(IMarker.LINE_NUMBER, new Integer(lineOffset + 1));
						attributes.put(IMarker.CHAR_START, new Integer(colStart));
						// CHAR_END is exclusive, so columns 3..7 inclusive become CHAR_START 3 and
						// CHAR_END 8.
						attributes.put(IMarker.CHAR_END, new Integer(colEnd + 1));
					} else
						attributes = new HashMap(1);

					attributes.put(IMarker.MESSAGE, message);
					attributes.put(IMarker.SEVERITY, new Integer(severity));
					//set message parameters
					IMarker marker = file.createMarker("com.ibm.etools.links.management.brokenlinks_problem"); //$NON-NLS-1$
					marker.setAttributes(attributes);
				}
			} catch (CoreException e) {
				IStatus status = e.getStatus();
				Logger.log(201, status.getMessage());
				Logger.logException(e);
			}
		}
	}

	/**
	 * The map type is a bit mask matched against the notification type in notifyListeners. Adding
	 * the same listener again replaces its mask.
	 */
	public void addListener(ILinksBuilderListener listener, int maptype) {
		if (listener == null)
			return;
		fLinksbuilderListeners.put(listener, new Integer(maptype));
	}

	/**
	 * Decides between a full and an incremental build, runs any needed move fixups first, and
	 * always releases the per-build state in the finally block. Always returns null, so no other
	 * projects are requested as dependencies.
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {

		IProject project = getProject();

		if (project == null)
			return null;
		//make sure web aware

		getWebAppEditModel();

		// Check whether or not this builder is enabled by preferences
		if (!fPlugin.getPreferenceLinksBuilderEnabled(project)) {
			// We must remove all markers. This resource is being ignored by links management.
			project.deleteMarkers("com.ibm.etools.links.management.brokenlinks_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
			// With the builder disabled, all markers are removed and only the module path is
			// updated. The relation data is left untouched.
			project.deleteMarkers("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
			fOldWebModulePath = project.getFullPath();
			return null;
		}

		IResourceDelta delta = getDelta(project);
		fMaxNumberMessagesExceeded = false;
		//set the max number of messages allowed in a project
		fMaxNumberMessagesAllowed = fPlugin.getPreferenceMaxBrokenLinks(project);
		//a negative value causes all messages to be displayed. So max out the int
		if (fMaxNumberMessagesAllowed < 0) {
			// A negative preference means no limit.
			fMaxNumberMessagesAllowed = Integer.MAX_VALUE;
		}

		//remove the maximum number of messages were exceeded message
		project.deleteMarkers("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$

		boolean relationDataFileOk = false;
		if (fRelationData != null)
			relationDataFileOk = fRelationData.isFileOk();
		// use full build for the first time as relation data isn't built yet.
		// full build if 
		//   1) first time run and the relation data file is not ok, 
		//   2) client specified full build, 
		//   3) null delta, or 
		//   4) the web project content root changed

		fdoFullBuild = (firstTime && !relationDataFileOk) || (kind == FULL_BUILD) || (delta == null) || webProjectPropChanged();
		// Must be paired with ContextRootManager.finish() in the finally block.
		ContextRootManager.initialize();

		//	only get server context root once since it is a bit expensive
		boolean scrchanged = hasServerContextRootChanged();

		try {
			int deltaFileCount = 0;
			// A one-element array lets fileCount's visitor report whether a special file changed.
			boolean[] enforceFullBuild = new boolean[1];
			enforceFullBuild[0] = false;
			if (delta != null && !fdoFullBuild) {
				// Counts only files that are not ignored. The count sizes the progress and decides
				// whether the web model is needed.
				deltaFileCount = fileCount(delta, enforceFullBuild);
			}
			// Always true here. buildFull and buildIncremental get a second pass with false passed
			// explicitly.
			boolean refactor = true;
			fMovedFilesHandler = new MovedFilesHandler(fRelationData, fLinksCollectorNotifier, project);

			// Movement info has to be gathered before doRefactoring, which reads the handler's
			// moved-file map.
			collectMovementInfo(delta, monitor);
			fDelayOkayToFixup = false;
			int currentState;
			if (fMovedFilesHandler.hasWork() || scrchanged) {
				currentState = REFACTORING;
				doRefactoring(monitor, project, delta);
			} else {
				currentState = NORMAL_BUILD;
				// The start signal is sent with the REFACTORING type even in a normal build.
				notifyListeners(REFACTORING, true); // is not really doing refactoring, but so we don't reparse files we don't have to...
			}

			// Records the module path after refactoring, so the next build's checkForMigration
			// compares against this build.
			fOldWebModulePath = project.getFullPath();

			if (fdoFullBuild) {
				buildFull(currentState, scrchanged, refactor, relationDataFileOk, monitor);
			} else {
				buildIncremental(delta, scrchanged, deltaFileCount, enforceFullBuild, refactor, currentState, monitor);
			} //end else incremental

			//detect if the maximum number of messages were exceeded
			if (fMaxNumberMessagesExceeded) {
				handleMessagesExceeded();
			}

			if (currentState == REFACTORING)
				notifyListeners(2, false); //end refactoring notification
			notifyListeners(1, false);

		} catch (CoreException e) {
			Logger.logException(e);
			throw e;
		} catch (Exception e) {
			Logger.logException(e);
			// Any other exception is logged and wrapped so the platform sees a CoreException with
			// code 2.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.links.management", 2, e.getMessage() != null ? e.getMessage() : e.toString(), null)); //$NON-NLS-1$
		} finally {
			firstTime = false;

			fLinksCollectorNotifier.cleanup();

			//Cache current server context root. Used to determine if context root changed
			if (scrchanged || !fReadSCRFromFile) {
				outputServerContextRoot();
				fOldServerContextRoot = getCurrentServerContextRoot();
				fReadSCRFromFile = true;
			}

			fMovedFilesHandler = null;
			releaseWebEditModel();
			ContextRootManager.finish();

		} // end finally

		if (monitor != null)
			monitor.done();

		return null;
	}

	/**
	 * Full build. In the refactoring state, the order of rebuilding and fixups depends on whether
	 * saved relation data existed.
	 */
	private void buildFull(int currentState, boolean scrchanged, boolean refactor, boolean relationDataFileOk, IProgressMonitor monitor) throws CoreException {
		IProject project = getProject();
		if (project == null)
			return;

		// The progress total is the file count plus one.
		int fileCount = fileCount(project);
		if (monitor != null)
			monitor.beginTask(ResourceHandler.Building_Links_UI_, 1 + fileCount);

		if (scrchanged) {
			handleMovedFiles(true, scrchanged, refactor, monitor);
		}

		// only rebuild if not refactoring
		if (currentState != REFACTORING) {
			rebuildAllRelationData(project, monitor, fileCount);
		} // end if
		else { // refactoring	

			// With no saved data, relation data has to be built first so the fixup passes have
			// in-links to work on.
			if (firstTime && !relationDataFileOk) { // full build due to no previous relation data on disk
				rebuildAllRelationData(project, monitor, fileCount);
				handleMovedFiles(true, scrchanged, refactor, monitor);
				// Second pass with refactor=false reparses the moved-to files.
				handleMovedFiles(true, scrchanged, false, monitor);
			} // end if (firstTime)
			else {
				handleMovedFiles(true, scrchanged, refactor, monitor);
				handleMovedFiles(true, scrchanged, false, monitor);
				// With existing data, fixups run against the old links and then everything is
				// rebuilt.
				rebuildAllRelationData(project, monitor, fileCount);
			}
		} // end else (refactoring.
	}

	/**
	 * Incremental build. In refactoring it applies move fixups; otherwise it extracts changed
	 * files, or rebuilds everything when the context root changed or a special file changed.
	 */
	private void buildIncremental(IResourceDelta delta, boolean scrchanged, int deltaFileCount, boolean[] enforceFullBuild, boolean refactor, int currentState, IProgressMonitor monitor) throws CoreException {
		IProject project = getProject();

		if (project == null)
			return;

		if (TRACING)
			Logger.log(201, "=======Incremental build for Project " + project); //$NON-NLS-1$
		boolean filesWereMoved;
		//incremental build
		int fileCount = deltaFileCount; // quick estimation.
		if (monitor != null)
			monitor.beginTask(ResourceHandler.Updating_Links_UI_, 1 + fileCount);

		//Make sure we have a web model
		//if anything else than no incremental changes occurred.
		filesWereMoved = false;
		// The web model is opened only when a rebuild will really run and there were changed
		// files.
		if ((scrchanged || enforceFullBuild[0]) && fileCount > 0) {
			getWebAppEditModel();
		}

		if (currentState == REFACTORING) {
			// incremental refactoring
			extract(delta, monitor);
	
			// files of other projects may depend on this project, whose
			// server context root changed; collect their movement info too
			if (scrchanged) {
				// Assumes fRelationData is not null here.
				Collection dependentProjectResources = fRelationData.getDependentProjectFiles(project.getName());
				if (dependentProjectResources != null) {
					for (Iterator iter = dependentProjectResources.iterator(); iter.hasNext();) {
						String externalPath = (String) iter.next();
						IWorkspaceRoot workspaceRoot = project.getWorkspace().getRoot();
						IResource externalResource = workspaceRoot.findMember(externalPath);
						if (externalResource != null && externalResource.exists()) {
							if (externalResource.getType() == IResource.FILE) {
								// collect any information about files that were moved in
								// external project due to server context root changing
								// within this project.
								collectMovementInfo(externalResource, monitor);
							}
						}
					}
				}
			}

			// If any moved file is still referenced, the delay is lifted so fixups can proceed.
			if (fDelayOkayToFixup) {
				// test for any file that could have been moved into the place of the files that link to moved file
				fDelayOkayToFixup = !verifyAffectedFilesExist();
			}

			// must collect movement info on a per delta traversal basis. 
			// otherwise interleaved remove/add traversals could occur (esp. external project deltas)
			// and our data would be wrong; thus, it must be handled before the next delta is walked.
			handleMovedFiles(true, scrchanged, refactor, monitor);
			//fixup if not refactoring
			filesWereMoved = handleMovedFiles(true, scrchanged, false, monitor);

		} // end if refactoring

		// no sense incrementally repopulating all collections if everything changed
		if (!scrchanged && !enforceFullBuild[0]) {
			if (!filesWereMoved) {
				extract(delta, monitor);
			} // else extract has already been done by handleMovedFiles
		} // end else incremental file or server context root changed
		else {
			// full rebuild forced above...
			rebuildAllRelationData(project, monitor, deltaFileCount);
		}
	}

	/**
	 * Sets fMigrationCheck when the project's root folder was added while the old module folder
	 * was removed. On a first build, when no old path is recorded, the add alone is enough.
	 */
	private void checkForMigration(IResourceDelta delta) throws CoreException {
		fMigrationCheck = false;
		IPath webModulePath = getProject().getFullPath();
		if (delta != null && webModulePath != null) {
			class ResourceDeltaVisitor implements IResourceDeltaVisitor {
				boolean added = false;
				boolean removed = false;

				public boolean visit(IResourceDelta subdelta) throws CoreException {
					IResource resource = subdelta.getResource();
					// if equal to these files then ignore changes
					if (shouldIgnore(resource)) {
						return false;
					}
					if (TRACING)
						Logger.log(201, "--" + resource.getFullPath()); //$NON-NLS-1$

					// Folders are never descended into; only a folder whose path equals the
					// project or old module path matters.
					if (resource.getType() == IResource.FOLDER) {
						IPath resourcePath = resource.getFullPath();
						if (resourcePath.equals(webModulePath)) {
							if (subdelta.getKind() == IResourceDelta.ADDED) {
								added = true;
							}
						} else // test for removal
							if (fOldWebModulePath != null) {
								if (resourcePath.equals(fOldWebModulePath)) {
									if (subdelta.getKind() == IResourceDelta.REMOVED) {
										removed = true;
									}
								}
							}
						return false;
					} else
						if (resource.getType() == IResource.PROJECT) {					
							// Projects that are moving or newly added are skipped entirely.
							boolean moveFrom = (subdelta.getFlags() & IResourceDelta.MOVED_FROM) != 0;
							boolean moveTo = (subdelta.getFlags() & IResourceDelta.MOVED_TO) != 0;		
							if (moveFrom || moveTo) {								
								return false;
							}
							else if(subdelta.getKind() == IResourceDelta.ADDED){
									return false;					
							}
							return true;
						}
					return true;
				}
			}
			ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
			delta.accept(visitor);
			if (fOldWebModulePath != null) {
				if (visitor.removed && visitor.added) {
					fMigrationCheck = true;
				}
			} else {
				if (visitor.added) {
					fMigrationCheck = true;
				}
			}
		}
	}

	/**
	 * Runs the collector registered for the file and records its links. Does nothing for files
	 * that are missing or have no collector.
	 */
	void collectLinks(IFile file) {
		if (file != null && file.exists()) {
			// is a file resource
			ILinkCollector collector = getLinksBuilderSpecificLinkCollectorManager().getCollector(file);
			if (collector != null) {
				IUrlEncoder encoder = UrlEncoderProvider.getUrlEncoder(file);
				// An encoder is passed only when the file needs encoding.
				if (encoder != null && !encoder.needsEncoding(file))
					encoder = null;
				ILinkTag[] links = collector.getLinks(file, fLinksCollectorNotifier, encoder);
				updateLinks(file, links);
				// cleanup runs only when getLinks and updateLinks return normally.
				collector.cleanup(file);
			} // else we have no collector for this file
		}
	}

	/**
	 * Records every file below the resource as moved onto itself.
	 */
	private void collectMovementInfo(IResource resource, final IProgressMonitor monitor) throws CoreException {
		IResourceProxyVisitor visitor = new IResourceProxyVisitor() {
			public boolean visit(IResourceProxy res) throws CoreException {
				// When the monitor is canceled, the current subtree is not descended into.
				if (monitor.isCanceled()) {
					return false;
				}
				if (res.getType() == IResource.FILE) { 

					IFile fileResource = (IFile)res.requestResource();
					if (shouldIgnore(fileResource))
						return false;
					
					// Files that already have a mapping, such as a real move, are left alone.
					if (!fMovedFilesHandler.hasThisMapWork(fileResource)) {
						IPath ipath = fileResource.getFullPath();
						if (ipath != null) {
							//the resource paths will be the same
							fMovedFilesHandler.moveFromTo(ipath, fileResource);
							fMovedFilesHandler.moveFromTo(fileResource, ipath);
						}
					}
				}
				return true;
			}
		};
		resource.accept(visitor, IResource.NONE);
	}

	/**
	 * Records real moves from the delta. A file that has both MOVED_FROM and MOVED_TO is recorded
	 * only by its source path.
	 */
	private void collectMovementInfo(IResourceDelta delta, final IProgressMonitor monitor) throws CoreException {
		// monitor is dereferenced without a null check, so callers must pass a monitor that is not
		// null.
		if (delta != null && !monitor.isCanceled()) {
			class ResourceDeltaVisitor implements IResourceDeltaVisitor {
				public boolean visit(IResourceDelta subdelta) throws CoreException {
					IResource resource = subdelta.getResource();
					// if equal to these files then ignore changes
					if (shouldIgnore(resource)) {
						return false;
					}
					if (TRACING)
						Logger.log(201, "--" + resource.getFullPath()); //$NON-NLS-1$

					if (resource.getType() == IResource.FILE) { // is a file resource
						if (TRACING) {			
							IPath filePath = subdelta.getFullPath();
							Logger.log(201, ".." + filePath); //$NON-NLS-1$
						}
						IPath moveFromPath = null;
						IPath moveToPath = null;
						int flags = subdelta.getFlags();
						if ((flags & IResourceDelta.MOVED_FROM) != 0) {
							moveFromPath = subdelta.getMovedFromPath();
						}
						if ((flags & IResourceDelta.MOVED_TO) != 0) {
							moveToPath = subdelta.getMovedToPath();
						}
						if (moveFromPath != null || moveToPath != null) { // is most likely a moved file

							if (moveFromPath != null) {
								fMovedFilesHandler.moveFromTo(moveFromPath, (IFile) resource);
							} else {
								fMovedFilesHandler.moveFromTo((IFile) resource, moveToPath);
							}
						}
					}
					return true;
				}
			}

			ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
			delta.accept(visitor);
		}
	}

	/**
	 * Gathers affected files, which may prompt for read-only and dirty files. It then checks for
	 * migration and starts notifications of types 2 and 1; build ends them.
	 */
	private void doRefactoring(IProgressMonitor monitor, IProject project, IResourceDelta delta) throws CoreException {
		ArrayList affectedFiles = new ArrayList();
		getAffectedFiles(affectedFiles);
		if (affectedFiles.isEmpty())
			fDelayOkayToFixup = true;
		checkForMigration(delta);
		if (fMigrationCheck) {
			fdoFullBuild = true;
			handleMigration(project, monitor);
		}
		notifyListeners(2, true);
		notifyListeners(1, true);
	}

	private void extract(IResource resource, final IProgressMonitor monitor) throws CoreException {
		IResourceProxyVisitor visitor = new IResourceProxyVisitor() {
			public boolean visit(IResourceProxy res) throws CoreException {			
				if (res.getType() == IResource.FILE) {
					IFile fIFile = (IFile)res.requestResource();
					if(shouldIgnore(fIFile))
						return false;
					
					extractLinks(fIFile, monitor);	
				}
				return true;
			}
		};
		resource.accept(visitor, IResource.NONE);
	}

	/**
	 * Updates relation data for each added, changed or removed file in the delta. Moved files are
	 * skipped here because handleMovedFiles covers them.
	 */
	private void extract(IResourceDelta delta, final IProgressMonitor monitor) throws CoreException {
		class ResourceDeltaVisitor implements IResourceDeltaVisitor {
			public boolean visit(IResourceDelta subdelta) throws CoreException {
				IResource resource = subdelta.getResource();
				// if equal to these files then ignore changes
				if (shouldIgnore(resource)) {
					return false;
				}
				if (resource.getType() == IResource.FILE) { // is a file resource
					String filePath = subdelta.getFullPath().toString();
					switch (subdelta.getKind()) {
						case IResourceDelta.ADDED : {
							int flags = subdelta.getFlags();
							boolean movedFile = (flags & IResourceDelta.MOVED_FROM) != 0 || (flags & IResourceDelta.MOVED_TO) != 0;
							if (!movedFile) {
								getWebAppEditModel();
								if (TRACING)
									Logger.log(201, "visitADD:" + filePath); //$NON-NLS-1$
								boolean done = false;
								// is a new file
								String currentProjStr = null;
								// Takes the project name from a path such as "/P/x.html" → "P". A
								// path with no second slash falls back to the builder's project.
								int index = filePath.indexOf('/', 1);
								if (index != -1)
									currentProjStr = filePath.substring(1, index);
								if(currentProjStr == null){
								  	IPath currentProj = getProject().getFullPath();						  
								  	currentProjStr = currentProj.toString();
								  	index =  filePath.indexOf('/');
								  	if(index == 0 && currentProjStr.length() > 1){
								  		currentProjStr = filePath.substring(1,currentProjStr.length() - 1);
								  	}
								}

								RelationData projRelationData = null;
								if (currentProjStr != null)
									projRelationData = fRelationDataManager.getRelationData(currentProjStr);
								if (projRelationData == null) {
									//try to fall back on primary just in case
									projRelationData = fRelationData;
									if (projRelationData == null)
										return true;
								}

								// handle the case where this file could have previously been a missing entry.
								if (projRelationData.hasInLinkEntry((new StringBuffer("-")).append(filePath).toString())) { //$NON-NLS-1$
									// was missing
									Collection externalProjs = projRelationData.getDependentProjects((new StringBuffer("-")).append(filePath).toString()); //$NON-NLS-1$
									externalProjs.remove(currentProjStr);
									Iterator externalProjIterator = externalProjs.iterator();
									projRelationData.changeInLink(filePath, false);
									// look for any other dependent missing projects that need to be updated
									while (externalProjIterator.hasNext()) {
										String externalProj = (String) externalProjIterator.next();
										RelationData rd = fRelationDataManager.getRelationData(externalProj);
										if (rd != null && rd.hasInLinkEntry((new StringBuffer("-")).append(filePath).toString())) //$NON-NLS-1$
											rd.changeInLink(filePath, false);
									} // end while

									// Rebuild all parents of the file because they might now have valid links
									reparseParents(filePath);
									extractLinks((IFile) resource, monitor);
									done = true;
								} // end if (rd.hasInLinkEntry
								// a new .class file may resolve links that were missing before
								else
									if (filePath.endsWith(".class")) { //$NON-NLS-1$
										String className = subdelta.getFullPath().lastSegment();
										// Removes the 6-character ".class" suffix.
										className = className.substring(0, className.length() - 6);
										Vector v = projRelationData.getPossibleMissingEndingMatches(subdelta.getFullPath());
										Iterator iter = v.iterator();
										while (iter.hasNext()) {
											String path = (String) iter.next();
											IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
											if (file != null)
												extractLinks(file, monitor);
										}
										done = true;
									}
								if (!done) {
									extractLinks((IFile) resource, monitor);
									// This break leaves the switch, so monitor.worked is not
									// called for a plain new file; extractLinks already reported
									// its progress.
									break;
								}
								monitor.worked(1);
							} //end not moved
							break;
						} //end added

						case IResourceDelta.CHANGED : {
							getWebAppEditModel();
							if (TRACING)
								Logger.log(201, "visitCHANGE:" + filePath); //$NON-NLS-1$
							if ((subdelta.getFlags() & IResourceDelta.CONTENT) != 0) {
								extractLinks((IFile) resource, monitor);
							}
							break;
						}

						// Removing a linked file marks the entries missing, reparses the files
						// that link to it so they get broken markers, and then drops this file's
						// own out-link records.
						case IResourceDelta.REMOVED : {
							int flags = subdelta.getFlags();
							boolean movedFile = (flags & IResourceDelta.MOVED_FROM) != 0 || (flags & IResourceDelta.MOVED_TO) != 0;
							if (!movedFile) {
								getWebAppEditModel();
								if (TRACING)
									Logger.log(201, "visitREMOVE:" + filePath); //$NON-NLS-1$
								String currentProjStr = null;
								int index = filePath.indexOf('/', 1);
								if (index != -1)
									currentProjStr = filePath.substring(1, index);
								if(currentProjStr == null){
								  	IPath currentProj = getProject().getFullPath();						  
								  	currentProjStr = currentProj.toString();
								  	index =  filePath.indexOf('/');
								  	if(index == 0 && currentProjStr.length() > 1){
								  		currentProjStr = filePath.substring(1,currentProjStr.length() - 1);
								  	}
								} 

								RelationData projRelationData = null;
								if (currentProjStr != null)
									projRelationData = fRelationDataManager.getRelationData(currentProjStr);
								if (projRelationData == null) {
									//	try to fall back on primary just in case
									projRelationData = fRelationData;
									if (projRelationData == null)
										return true;
								}

								Hashtable anchors = projRelationData.getAnchorsTable();
								if (anchors != null)
									anchors.remove(filePath);
								if (projRelationData.hasInLinkEntry(filePath)) {
									Collection externalProjs = projRelationData.getDependentProjects(filePath);
									externalProjs.remove(currentProjStr);
									Iterator externalProjIterator = externalProjs.iterator();
									projRelationData.changeInLink(filePath, true);
									// look for any other dependent missing projects that need to be updated
									while (externalProjIterator.hasNext()) {
										String externalProj = (String) externalProjIterator.next();
										RelationData rd = fRelationDataManager.getRelationData(externalProj);
										if (rd != null && rd.hasInLinkEntry(filePath))
											rd.changeInLink(filePath, true);
									}

									// Rebuild all parents of the file because they might now have broken 
									// links if there is no more entry for the exiting file
									reparseParents((new StringBuffer("-")).append(filePath).toString()); //$NON-NLS-1$
									projRelationData.removeInLinks(filePath);
									externalProjIterator = externalProjs.iterator();
									while (externalProjIterator.hasNext()) {
										String externalProj = (String) externalProjIterator.next();
										RelationData rd = fRelationDataManager.getRelationData(externalProj);
										if (rd != null)
											rd.removeInLinks(filePath);
									}
								} // end if rd.hasInLinkEntry
								else
									if (filePath.endsWith(".class")) { //$NON-NLS-1$
										IPath fullPath = subdelta.getFullPath();
										Vector v = projRelationData.getPossibleExistingEndingMatches(fullPath);
										Iterator iter = v.iterator();
										while (iter.hasNext()) {
											String path = (String) iter.next();
											IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
											if (file != null)
												extractLinks(file, monitor);
										}
										// Cleans up entries that matched the removed class by path
										// ending.
										projRelationData.removeInLinksPossibleExistingEndingMatches(fullPath);
									}
							} // end if !movedFile
						} //end REMOVE
						break; // case
					} // end switch
				} // end if (resource.getType() == IResource.FILE
				return true;
			}
		}

		ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
		delta.accept(visitor);
	}

	/**
	 * Progress always advances by one. Collection is skipped when the build is canceled or the
	 * file has no local content.
	 */
	void extractLinks(IFile file, IProgressMonitor monitor) {
		if (monitor != null) {
			if (!monitor.isCanceled() && file.isLocal(IResource.DEPTH_ZERO)) {
				collectLinks(file);
				monitor.subTask(NLS.bind(ResourceHandler.Updating_Validating_Links_UI_, new Object[] { file.getFullPath().toString()}));
			}
			monitor.worked(1);
		}
	}

	/**
	 * Counts the files below the resource that are not ignored.
	 */
	private int fileCount(IResource resource) throws CoreException {
		final int[] countCell = new int[1];

		countCell[0] = 0;

		class ResourceVisitor implements IResourceProxyVisitor {
			public boolean visit(IResourceProxy res) throws CoreException {			

				if ((res.getType() == IResource.FILE)) {
					if (shouldIgnore(res.requestResource()))
						return false;

					countCell[0]++;
				}
				return true;
			}
		}

		ResourceVisitor visitor = new ResourceVisitor();
		resource.accept(visitor, IResource.NONE);
		return countCell[0];
	}

	/**
	 * Counts added and changed files that are not ignored, and sets enforceFullBuild[0] when any
	 * touched path is a special file. Removed files set the flag but are not counted.
	 */
	private int fileCount(IResourceDelta delta, final boolean[] enforceFullBuild) throws CoreException {
		final int[] countCell = new int[1];

		countCell[0] = 0;
		// Rebuilds fSpecialFiles from the current web model on every call.
		setupSpecialFiles();
		enforceFullBuild[0] = false;
		class ResourceDeltaVisitor implements IResourceDeltaVisitor {
			public boolean visit(IResourceDelta subdelta) {
				IPath target;
				int deltaKind;
				IResource resource = subdelta.getResource();
				if (shouldIgnore(resource)) {
					return false;
				}
				int resourceType = resource.getType();
				if (resourceType == IResource.FILE) {
					deltaKind = subdelta.getKind();
					switch (deltaKind) {
						case IResourceDelta.ADDED :
						case IResourceDelta.CHANGED : {
								countCell[0]++;
								if (!enforceFullBuild[0]) {
									target = subdelta.getFullPath();
									if (target != null) {
										if (fSpecialFiles != null && fSpecialFiles.contains(target)) {
											enforceFullBuild[0] = true;
										}
									}
								}
								break;
							}
						case IResourceDelta.REMOVED : {
								if (!enforceFullBuild[0]) {
									target = subdelta.getFullPath();
									if (target != null) {
										// fSpecialFiles is never null here because
										// setupSpecialFiles always assigns it first.
										if (fSpecialFiles.contains(target)) {
											enforceFullBuild[0] = true;
										}
									}
								}
								break;
							}
					}
				}
				return true;
			}
		}

		ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
		delta.accept(visitor);
		return countCell[0];
	}

	/**
	 * Returns the active Workbench window or null if cannot be determined.
	 * 
	 * @return the active workbench window
	 */
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		// Get the display.
		Display display = Display.getCurrent();
		if (display == null)
			return null;

		// Get the active shell.
		Control shell = display.getActiveShell();
		// Climbs from the active shell through its parents to find a workbench window; otherwise
		// takes the first shell that belongs to one.
		while (shell != null) {
			Object data = shell.getData();
			if (data instanceof IWorkbenchWindow)
				return ((IWorkbenchWindow) data);

			shell = shell.getParent();
		}

		// active shell is not a Workbench window
		Shell[] shells = display.getShells();
		for (int i = 0; i < shells.length; i++) {
			Object data = shells[i].getData();
			if (data instanceof IWorkbenchWindow)
				return ((IWorkbenchWindow) data);
		}

		// cannot determine active workbench window
		return null;
	}

	/**
	 * Fills affectedFiles with moved files that are referenced and with the files that link to
	 * them. It also prompts to make read-only files writable and may offer to save dirty editors.
	 */
	private void getAffectedFiles(ArrayList affectedFiles) {
		ArrayList readOnlyFiles = new ArrayList();
		ArrayList readOnlyMovedFiles = new ArrayList(); // only want to reload from pages being moved to avoid running unnecessary links collector
		ArrayList movedOnlyFiles = new ArrayList(); //only want files being moved from
		Hashtable movedFiles = fMovedFilesHandler.getMovedFiles();
		boolean checkForReference = true;
		for (Enumeration en = movedFiles.keys(); en.hasMoreElements();) {
			IPath moveFromPath = (IPath) en.nextElement();
			String movedFromName = moveFromPath.toString();
			MovedFilesHandler.MovedFileMapper movedFileMapper = (MovedFilesHandler.MovedFileMapper) movedFiles.get(moveFromPath);
			IFile movedfile = movedFileMapper.getMoveFromFile();
			if (!affectedFiles.contains(movedfile)) {
				// Once one moved file proves referenced, the lookup is skipped and every later
				// moved file is added without checking.
				if (checkForReference) {
					if (fRelationData != null) {
						Vector inLinks = new Vector();
						fRelationData.getInLinks(movedFromName, inLinks);
						if (inLinks.isEmpty()) {
							// Falls back to the missing-link key when no live entry exists.
							fRelationData.getInLinks((new StringBuffer("-")).append(movedFromName).toString(), inLinks); //$NON-NLS-1$
						}
						if (inLinks.isEmpty()) {
							boolean referenced = fRelationData.referencedByOtherLinks(movedFromName);
							if (referenced) {
								checkForReference = false;
								affectedFiles.add(movedfile);
							}
						} else {
							checkForReference = false;
							affectedFiles.add(movedfile);
						}
					}
				} else {
					affectedFiles.add(movedfile);
				}
				movedOnlyFiles.add(movedfile);

				//see if 'to' or 'from' is readonly
				IFile movedToFile = movedFileMapper.getMoveToFile();
				if (movedToFile.isReadOnly()) {
					if (!readOnlyFiles.contains(movedToFile)) {
						readOnlyFiles.add(movedToFile);
						readOnlyMovedFiles.add(movedToFile);
					}
				} else
					if (movedfile.isReadOnly()) {
						if (!readOnlyFiles.contains(movedfile)) {
							readOnlyFiles.add(movedfile);
							readOnlyMovedFiles.add(movedfile);
						}
					}
			}

			Vector inLinks = new Vector();
			if (fRelationData != null) {
				fRelationData.getInLinks(movedFromName, inLinks);
			}
			if (inLinks.isEmpty() && fRelationData != null) {
				fRelationData.getInLinks((new StringBuffer("-")).append(movedFromName).toString(), inLinks); //$NON-NLS-1$
			}
			Enumeration links = inLinks.elements();
			while (links.hasMoreElements()) {
				Link link = (Link) links.nextElement();
				IPath fileToModify = new Path(link.getURL());
				MovedFilesHandler.MovedFileMapper conversionMap = (MovedFilesHandler.MovedFileMapper) movedFiles.get(fileToModify);
				if (conversionMap != null) {
					// The linking file may itself have moved, so the new location is used.
					fileToModify = conversionMap.getMoveToPath();
				}
				IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(fileToModify);
				if (file != null && !affectedFiles.contains(file)) {
					affectedFiles.add(file);
					if(file.isReadOnly() && !readOnlyFiles.contains(file))
						readOnlyFiles.add(file);
				}
			}
		} //end enumeration

		if (!readOnlyFiles.isEmpty()) {
			IFile[] readOnlyFilesArray = (IFile[]) readOnlyFiles.toArray(new IFile[readOnlyFiles.size()]);
			handleValidateReadOnly(readOnlyFilesArray, readOnlyMovedFiles);
		}

		if (fPlugin.getPreferenceAutoRenameLinks(getProject()))
			saveAllDirtyEditors(affectedFiles, movedOnlyFiles);
	}

	private String getCurrentServerContextRoot() {
		return ContextRootManager.getServerContextRoot(getProject());
	}

	/**
	 * Return list of dirty editors open in the workbench
	 */
	public IEditorPart[] getDirtyEditors() {
		Set inputs = new HashSet(7);
		ArrayList result = new ArrayList(0);
		IWorkbench workbench = fPlugin.getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int x = 0; x < pages.length; x++) {
				IEditorReference[] editorReferences = pages[x].getEditorReferences();
				for (int z = 0; z < editorReferences.length; z++) {
					IEditorPart editor = editorReferences[z].getEditor(false);
					if (editor == null)
						continue;
					IEditorInput input = editor.getEditorInput();
					if (editor.isDirty() && !inputs.contains(input)) {
						inputs.add(input);
						result.add(editor);
					}
				}
			}
		}
		return (IEditorPart[]) result.toArray(new IEditorPart[result.size()]);
	}

	/**
	 * Returns valid in links for file
	 */
	public LinkRelation[] getInLinks(IFile file) {
		Link link;
		Vector inLinks = fRelationData.getInLinks(file.getFullPath().toString());
		LinkRelation[] linkRelationData = new LinkRelation[inLinks.size()];
		int i = 0;
		Enumeration en = inLinks.elements();
		while (en.hasMoreElements()) {
			link = (Link) en.nextElement();
			linkRelationData[i++] = new LinkRelation(link.getURL(), link.getOccurrences());
		}
		return linkRelationData;
	}

	/**
	 * return cached old server context root; if none
	 * then returns the current server context root.
	 * 
	 * @return the old server context root
	 */
	private String getOldServerContextRoot() {
		if (fOldServerContextRoot != null && fOldServerContextRoot.length() != 0)
			return fOldServerContextRoot;

		return getCurrentServerContextRoot();
	}

	/**
	 * Getter for fShowLinkValidationErrors
	 * 
	 * @return show validation errors
	 */
	public boolean getShowLinkValidationErrors() {
		return this.fShowLinkValidationErrors;
	}

	/**
	 * Opened lazily for reading. Every path that opens it must reach releaseWebEditModel.
	 */
	void getWebAppEditModel() {
		if (fWebAppEditModel == null)
			fWebAppEditModel = WebArtifactEdit.getWebArtifactEditForRead(getProject());
	}

	private void handleMessagesExceeded() {
		HashMap attributes = new HashMap(1);
		attributes.put(IMarker.MESSAGE, ResourceHandler.All_broken_links_may_not_be_shown___Maximum_number_of_broken_links_messages_has_been_exceded_1);
		attributes.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_INFO));

		IMarker marker;
		try {
			marker = getProject().createMarker("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem"); //$NON-NLS-1$
			marker.setAttributes(attributes);
		} catch (CoreException e) {
			// only thrown on not a valid resource...
		}
	}

	/**
	 * Walks the dependent files and touches each external project once, by name.
	 */
	private void handleMigration(IProject project, IProgressMonitor monitor) {

		if (fRelationData != null) {
			Collection dependentProjectResources = fRelationData.getDependentProjectFiles(project.getName());

			if (dependentProjectResources != null) {
				IWorkspace workspace = project.getWorkspace();

				if (workspace != null) {
					IWorkspaceRoot workspaceRoot = workspace.getRoot();

					if (workspaceRoot != null) {
						ArrayList externalProjs = new ArrayList();
						Iterator iter = dependentProjectResources.iterator();
						while (iter.hasNext() && !monitor.isCanceled()) {
							String externalPath = (String) iter.next();
							String currentProjName;
							int index = externalPath.indexOf('/', 1);
							if (index != -1) {
								currentProjName = externalPath.substring(1, index);
								if (!externalProjs.contains(currentProjName)) {
									IProject externalProj = workspaceRoot.getProject(currentProjName);
									if (externalProj != null) {
										externalProj.exists();
									}
									externalProjs.add(currentProjName);
								}
							}
						}
						externalProjs.clear();
						externalProjs = null;
					}
				}
			}
		}
	}

	/**
	 * Applies moved-file fixups. On a context root change it first treats every project file as
	 * moved onto itself. With refactor false and parseNew true, the moved-to files are then
	 * re-collected.
	 */
	private boolean handleMovedFiles(boolean parseNew, boolean serverContextRootChanged, boolean refactor, IProgressMonitor monitor) throws CoreException {
		boolean filesWereMoved = false;
		if (serverContextRootChanged) {
			collectMovementInfo(getProject(), monitor);
		}
		filesWereMoved = fMovedFilesHandler.hasWork();
		if (filesWereMoved) {
			getWebAppEditModel();
			// Fixups are skipped while the ignore-refactoring override is set.
			boolean fixup = !fIgnoreRefactoringOverride;
			fMovedFilesHandler.fixupForMovedFiles(getOldServerContextRoot(), getCurrentServerContextRoot(), serverContextRootChanged, fixup, refactor, fDelayOkayToFixup, fMigrationCheck);
			if (!refactor && parseNew) {
				// revisit each moved-to file so the relation data stays consistent
				Iterator addedFiles = fMovedFilesHandler.getAddedFiles();
				while (addedFiles.hasNext()) {
					IFile moveToFile = (IFile) addedFiles.next();
					if (fShowLinkErrors)
						removeLinksMarkers(moveToFile);
					collectLinks(moveToFile);
				} // end while addedFiles
			} // end if (!refactoring)
		}
		return filesWereMoved;
	}

	/**
	 * Asks for edit permission with the active window's shell on the UI thread. If that never ran,
	 * it asks again without a shell.
	 */
	private void handleValidateReadOnly(final IFile[] readOnlyFilesArray, final ArrayList movedOnlyFiles) {
		fValidateEditDone = false;
		Display display = Display.getDefault();
		if (display != null) {
			display.syncExec(new Runnable() {
				public void run() {
					IWorkbench workbench = LinksBuilderPlugin.getLinksBuilderPlugin().getWorkbench();
					if (workbench != null) {
						IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
						if (window != null) {
							Shell shell = window.getShell();
							if (shell != null) {
								validateEdit(readOnlyFilesArray, shell, movedOnlyFiles);
							}
						}
					}
				}
			});
		}
		if (!fValidateEditDone) {
			validateEdit(readOnlyFilesArray, null, movedOnlyFiles);
		}
	}

	/**
	 * Only a change between two non-empty values counts.
	 */
	private boolean hasServerContextRootChanged() {
		boolean scrchanged = false;
		String cscr = getCurrentServerContextRoot();
		String oscr = getOldServerContextRoot();
		if (cscr != null && cscr.length() > 0 && oscr != null && oscr.length() > 0) {
			if (!cscr.equals(oscr)) {
				scrchanged = true;
			}
		}
		return scrchanged;
	}

	/**
	 * Calls a listener only when its mask shares a bit with the type.
	 */
	private void notifyListeners(int type, boolean startNotification) {
		for (Enumeration en = fLinksbuilderListeners.keys(); en.hasMoreElements();) {
			ILinksBuilderListener listener = (ILinksBuilderListener) en.nextElement();
			int map = ((Integer) fLinksbuilderListeners.get(listener)).intValue();
			if ((map & type) != 0) {
				if (startNotification)
					listener.start(type);
				else
					listener.end(type);
			}
		}
	}

	/**
	 * Writes the current context root to the file read by startupOnInitialize. Nothing is written
	 * when the root is empty.
	 */
	private void outputServerContextRoot() {
		String serverContextRoot = getCurrentServerContextRoot();
		if (serverContextRoot != null && serverContextRoot.length() > 0) {

			File oldSCRFile = RelationData.getPreviousSCRFile(getProject());

			if (oldSCRFile != null) {
				File parentFolder = oldSCRFile.getParentFile();
				if (!parentFolder.exists()) {
					parentFolder.mkdirs();
				}
				PrintWriter out = null;
				try {
					out = new PrintWriter(new BufferedWriter(new FileWriter(oldSCRFile)));
					out.print(serverContextRoot);
				} catch (IOException ex) {

					Logger.logException(ex);
				} finally {
					if (out != null) {
						out.flush();
						out.close();
					}
				}
			}
		}
	}

	/**
	 * Resets the relation data, extracts every project file and re-collects the dependent files in
	 * other projects. During migration only the in-links are reset.
	 */
	private void rebuildAllRelationData(IProject project, IProgressMonitor monitor, int fileCount) throws CoreException {
		Collection dependentProjectResources = null;
		if (fRelationData != null) { // only rebuild our project resources.
			// Dependents are read before the reset clears them.
			dependentProjectResources = fRelationData.getDependentProjectFiles(project.getName());
			if (fMigrationCheck) {
				fRelationData.initializeInLinks();
			} else {
				fRelationData.initialize();
			}
		}		
		if (fileCount > 0) {
			// only if files in project do we need web edit model
			getWebAppEditModel();
		}
		extract(project, monitor);

		// rebuild dependent project files, since they could now be pointing to valid links
		if (dependentProjectResources != null) {
			for (Iterator iter = dependentProjectResources.iterator(); iter.hasNext();) {
				String externalPath = (String) iter.next();
				IWorkspaceRoot workspaceRoot = project.getWorkspace().getRoot();
				IResource externalResource = workspaceRoot.findMember(externalPath);
				if (externalResource != null && externalResource.exists()) {
					if (externalResource.getType() == IResource.FILE) {
						collectLinks((IFile) externalResource);
					}
				}
			}
		} // end dependentProjectResources != null
	}

	private void releaseWebEditModel() {
		if (fWebAppEditModel != null) {
			try {
				fWebAppEditModel.dispose();
				fWebAppEditModel = null;
			} catch (Exception e) {
				Logger.logException("WTMSG_-_error_releasing_we_EXC_", e); //$NON-NLS-1$
			}
		}
	}

	public void removeFullBuildDependency(IPath dependencyCausingResource) {
		if (dependencyCausingResource == null)
			return;
		fDependencyCausingFiles.remove(dependencyCausingResource);
	}

	/**
	 * Removes link markers for a file
	 * 
	 * @param file
	 *            The Link's resource
	 */
	private void removeLinksMarkers(IFile file) {
		try {
			if (file != null) {
				// Depth 0 means only this file's own markers are removed.
				file.deleteMarkers("com.ibm.etools.links.management.brokenlinks_problem", false, 0); //$NON-NLS-1$
			}
		} catch (CoreException e) {
			// only thrown on accessing a resource which is out of sync
		}
	}

	public void removeListener(ILinksBuilderListener listener) {
		if (listener == null)
			return;
		fLinksbuilderListeners.remove(listener);
	}

	/**
	 * Re-collects every file that links to the given path, which may carry a "-" prefix. The URLs
	 * are copied first because collectLinks changes the relation data.
	 */
	void reparseParents(String filePathChildren) {
		Vector in_links = fRelationData.getInLinks(filePathChildren);
		int vlength = in_links.size();
		String urls[] = new String[vlength];
		for (int i = 0; i < vlength; i++) {
			Link inlnk = (Link) in_links.elementAt(i);
			String url = inlnk.getURL();
			urls[i] = url;
		}
		for (int i = 0; i < vlength; i++) {
			IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(urls[i]));
			if (file != null)
				collectLinks(file);
		}
	}

	/**
	 * Save relations
	 */
	public void save() {
		if (fRelationData != null)
			fRelationData.save(getProject());
		outputServerContextRoot();
	}

	/**
	 * Save the given dirty editors. Opens a dialog to prompt the user
	 * if <code>confirm</code> is true. Return false if the user has canceled
	 * the dialog.
	 * 
	 * @param dirtyEditors
	 * @param confirm
	 * @param window
	 * @return boolean
	 */
	public boolean saveAll(List dirtyEditors, boolean confirm, IWorkbenchWindow window) {
		final String SAVE_RESOURCES_TITLE = ResourceHandler.Save_resources_for_links_refactoring_2;
		final String MESSAGE = ResourceHandler.Select_resources_to_be_saved_to_correctly_refactor_links_3;

		if (confirm) {
			AdaptableList input = new AdaptableList(dirtyEditors);
			ListSelectionDialog dlg = new ListSelectionDialog(window.getShell(), input, new WorkbenchContentProvider(), new WorkbenchPartLabelProvider(), MESSAGE);
			dlg.setInitialSelections(dirtyEditors.toArray(new Object[dirtyEditors.size()]));
			dlg.setTitle(SAVE_RESOURCES_TITLE);
			int result = dlg.open();

			//Just return false to prevent the operation continuing
			if (result == IDialogConstants.CANCEL_ID)
				return false;

			// The confirmed selection replaces the list. An empty selection returns true without
			// saving.
			dirtyEditors = Arrays.asList(dlg.getResult());
			if (dirtyEditors == null)
				return false;

			//Nothing selected, nothing to save
			if (dirtyEditors.size() == 0)
				return true;
		}

		final List finalEditors = dirtyEditors;
		IWorkspaceRunnable workspaceOp = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", finalEditors.size()); //$NON-NLS-1$

				Iterator en = finalEditors.iterator();
				while (en.hasNext()) {
					IEditorPart part = (IEditorPart) en.next();
					part.doSave(new SubProgressMonitor(monitor, 1));

					IEditorInput edInput = part.getEditorInput();
					if (edInput instanceof IFileEditorInput) {
						IFileEditorInput input = (IFileEditorInput) edInput;
						IFile file = input.getFile();
						// After saving, links are collected again from the new content.
						collectLinks(file);
					} // end if (edInput
					if (monitor.isCanceled()) {
						break;
					}
				} // end while (en.hasNext()					
			}
		}; // end new IWorkspaceRunnable()
		IRunnableWithProgress progressOp = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				try {
					IProgressMonitor monitorWrap = new EventLoopProgressMonitor(monitor);
					ResourcesPlugin.getWorkspace().run(workspaceOp, monitorWrap);
				} catch (CoreException e) {
					// ignore exception; let operation return
					// true to indicate save all was performed.
					Logger.log(2, "..EditorManager.saveFailed"); //$NON-NLS-1$
				}
			}
		};
		return runProgressMonitorOperation("Save_All", progressOp, window); //$NON-NLS-1$
	}

	//	Offers to save dirty editors of affected files that were not moved
	private void saveAllDirtyEditors(ArrayList affectedFiles, ArrayList movedOnlyFiles) {
		ArrayList dirtyEditors = new ArrayList();
		ArrayList dirtyEditorsInput = new ArrayList();
		IWorkbench workbench = fPlugin.getWorkbench();
		if (workbench != null) {
			IWorkbenchWindow w;
			IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
			for (int i = 0; i < windows.length; i++) {
				IWorkbenchPage[] pages = windows[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					IEditorReference[] editorReferences = pages[j].getEditorReferences();
					for (int k = 0; k < editorReferences.length; k++) {
						IEditorPart editor = editorReferences[k].getEditor(false);
						// An input already seen in another page is skipped.
						if (editor != null && editor.isDirty() && !dirtyEditorsInput.contains(editor.getEditorInput())) {
							IEditorInput edInput = editor.getEditorInput();
							if (edInput instanceof IFileEditorInput) {
								IFileEditorInput input = (IFileEditorInput) edInput;
								IFile file = input.getFile();
								if (affectedFiles.contains(file)) {
									if(!movedOnlyFiles.contains(file))
										dirtyEditors.add(editor);
								}
								dirtyEditorsInput.add(editor.getEditorInput());
							}
						}
					}
				}
			}
			if (dirtyEditors.size() > 0) {
				w = getActiveWorkbenchWindow();
				if (w == null) {
					// Falls back to the first workbench window.
					w = windows[0];
				}

				final IWorkbenchWindow w2 = w;
				final ArrayList dirtyEditors2 = dirtyEditors;
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						saveAll(dirtyEditors2, true, w2);
					}
				});
			}
		}
	}

	/**
	 * Allow external entities to set fIgnoreRefactoringOverride. When set,
	 * moved-file fixups are not applied.
	 */
	public void setIgnoreRefactoringOverride(boolean override) {
		fIgnoreRefactoringOverride = override;
	}

	public void setInitializationData(IConfigurationElement config, String name, Object data) throws CoreException {
		super.setInitializationData(config, name, data);
	}

	/**
	 * Setter for fShowLinkValidationErrors
	 */
	public void setShowLinkValidationErrors(boolean showLinkValidationErrors) {
		this.fShowLinkValidationErrors = showLinkValidationErrors;
	}

	/**
	 * Rebuilds the list of paths that force a full build. Without a web model only .classpath is
	 * added.
	 */
	private void setupSpecialFiles() {
		fSpecialFiles = new ArrayList();
		IPath classFile;
		IPath publishableFolder;
		IProject project = getProject();
		if (project == null)
			return;
		if (fWebAppEditModel != null) {
			IPath webXml = fWebAppEditModel.getDeploymentDescriptorPath();
			if (webXml != null) {
				fSpecialFiles.add(webXml);
			}
			publishableFolder = ContextRootManager.getWorkspaceRelativePath(project);
			if (publishableFolder != null) {
				publishableFolder = publishableFolder.append("WEB-INF").append("struts-config.xml"); //$NON-NLS-1$ //$NON-NLS-2$
				fSpecialFiles.add(publishableFolder);
			}

			// files registered as full build dependencies
			int count = fDependencyCausingFiles.size();
			for (int i = 0; i < count; i++) {
				IPath element = (IPath) fDependencyCausingFiles.get(i);
				fSpecialFiles.add(element);
			}
		}
		classFile = project.getFullPath().append(CLASSPATH);

		if (classFile != null) {
			fSpecialFiles.add(classFile);
		}
	}

	protected void startupOnInitialize() {
		super.startupOnInitialize();
		if (TRACING)
			Logger.log(201, this.getClass().getName() + ".startupOnInitialize() for " + getProject()); //$NON-NLS-1$

		fPlugin.registerBuilder(this);

		// Loads the saved relation data and the cached context root.
		IProject project = getProject();
		fRelationData = fRelationDataManager.getRelationData(project);

		// set up server context root
		if (fRelationData != null) { // only set up when we have valid sources
			// read the cached context root to detect changes later
			FileReader reader = null;
			File oldSCRFile = RelationData.getPreviousSCRFile(getProject());
			char[] contents = (char[]) null;
			if (oldSCRFile != null) {
				try {
					if (oldSCRFile.exists()) {
						reader = new FileReader(oldSCRFile);
						// Reads the whole file at once; the char count is taken from the byte
						// length.
						contents = new char[(int) oldSCRFile.length()];
						reader.read(contents, 0, contents.length);
					}
				} catch (IOException ex) {
					contents = (char[]) null;
					Logger.logException(ex);
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException ie) {
							Logger.logException(ie);
						}
					}
				}
			}
			if (contents != null) {
				// When nothing was read, the current root is cached and fReadSCRFromFile stays
				// false, so build writes the file.
				fReadSCRFromFile = true;
				fOldServerContextRoot = new String(contents);
			} else {
				fReadSCRFromFile = false;
				fOldServerContextRoot = getCurrentServerContextRoot();
			}
		}
	}

	/**
	 * Update relations for the file in question and create markers for its
	 * broken links.
	 * 
	 * @param file
	 * @param links
	 */
	private void updateLinks(IFile file, ILinkTag[] links) {
		String path = file.getFullPath().toString();

		if (fShowLinkErrors)
			removeLinksMarkers(file);

		String currentProjStr = null;
		int index = path.indexOf('/', 1);
		if (index != -1)
			currentProjStr = path.substring(1, index);
		if(currentProjStr == null){
		  	IPath currentProj = getProject().getFullPath();						  
		  	currentProjStr = currentProj.toString();
		  	index =  path.indexOf('/');
		  	if(index == 0 && currentProjStr.length() > 1){
		  		currentProjStr = path.substring(1,currentProjStr.length() - 1);
		  	}
		}

		RelationData projRelationData = null;
		if (currentProjStr != null)
			projRelationData = fRelationDataManager.getRelationData(currentProjStr);
		if (projRelationData == null) {
			//try to fall back on primary just in case
			projRelationData = fRelationData;
			if (projRelationData == null)
				return;
		}

		Iterator externalProjIterator = null;
		// During a full build this file's existing records are not removed first.
		if (fdoFullBuild) {
			// for full builds, no entries will exist
			projRelationData.newInLinkEntry(path);
		} else
			if (projRelationData.hasInLinkEntry(path)) {
				// On an incremental update, the file's old out-links are removed here and in the
				// dependent projects before the links are added again.
				Collection externalProjs = projRelationData.removeInLinksForProjects(path);
				externalProjs.remove(currentProjStr);
				externalProjIterator = externalProjs.iterator();
				// look for any other dependent projects that need to be updated
				while (externalProjIterator.hasNext()) {
					String externalProj = (String) externalProjIterator.next();
					RelationData rd = fRelationDataManager.getRelationData(externalProj);
					if (rd != null)
						rd.removeInLinks(path);
				}
			} // end if (rd.hasInLinkEntry
			else
				if (projRelationData.hasInLinkEntry((new StringBuffer("-")).append(path).toString())) { //$NON-NLS-1$
					// was missing 
					projRelationData.changeInLink(path, false);
				} // end else (rd.hasInLinkEntry("-" + path))
				else { // is a new entry that needs to be created 
					projRelationData.newInLinkEntry(path);
				}

		String out_link;
		String missing_out_link;
		if (links != null) {
			// validate the links from the passed vector
			for (int i = 0; i < links.length; i++) {
				ILinkTag link = links[i];
				RelationData externalProjRelationData = null;
				IPath link_path = link.getTargetResourceFullPath();
				out_link = null;
				missing_out_link = null;
				if (link_path != null) {
					out_link = link_path.toString();
					missing_out_link = (new StringBuffer("-")).append(out_link).toString(); //$NON-NLS-1$
					String otherProj = null;
					if (link_path.segmentCount() > 0) {
						otherProj = link_path.segment(0);
						// A link whose first segment names a different project is also recorded in
						// that project's data.
						if (!otherProj.equals(currentProjStr)) {
							// it is an out link to another project									
							externalProjRelationData = fRelationDataManager.getRelationData(otherProj);

							if (externalProjRelationData != null) {
								if (externalProjRelationData.hasInLinkEntry((new StringBuffer("-")).append(path).toString())) { //$NON-NLS-1$
									// see if the other project had a missing link to this project.
									externalProjRelationData.changeInLink(path, false);
								} else {
									externalProjRelationData.newInLinkEntry(path);
								}
							}
						} // end not within the same project
					} // end if (link_path.segmentCount
				} // end if (link_path != null

				ILinkValidationResult result = null;
				if (link.allowExternalValidation()) {
					ExternalValidatorManager validatorMgr = ExternalValidatorManager.getInstance();
					result = validatorMgr.validate(link);
					// An external validator's result is used only when it reports 0 (broken); any
					// other result falls back to the link's own validate().
					if (result != null && result.getResult() != 0)
						result = null;
				}

				if (result == null) {
					try {
						result = link.validate();
					} catch (RuntimeException e) {
						Status status = new Status(IStatus.WARNING, LinksBuilderPlugin.getDefault().getBundle().getSymbolicName(), 0, //$NON-NLS-1$
								"Ignorning misbehaving ILinkTag during validation: [" + path + "] [" + link.getRawLink() + "] [Class=" + link.getClass().getName() + "]", e); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
						LinksBuilderPlugin.getDefault().getLog().log(status);
						// A link that throws is logged and skipped.
						continue;
					}
				}

				int status = result.getResult();

				// 1 means the link is valid and 0 means broken. A valid link can still carry an
				// info marker.
				if (status == 1) {
					if (link_path != null) {
						// good link									
						if (projRelationData.hasInLinkEntry(out_link)) {
							if (!link.isSelfLink()) {
								// Self-links are not recorded as in-links.
								projRelationData.addInLink(out_link, path, 1);
								if (externalProjRelationData != null) {
									if (externalProjRelationData.hasInLinkEntry(out_link))
										externalProjRelationData.addInLink(out_link, path, 1);
									else
										externalProjRelationData.createInLinkEntry(out_link, path, 1);
								}
							} // end if (!link.isSelfLink
						} // end if (rd.hasInLinkEntry
						else { // if (!rd.hasInLinkEntry
							if (projRelationData.hasInLinkEntry(missing_out_link)) {
								// was a broken link
								projRelationData.changeInLink(out_link, false);

								// look in other projects that this link touches
								if (externalProjRelationData != null) {
									// remove the missing link from external project as well
									if (externalProjRelationData.hasInLinkEntry(missing_out_link))
										externalProjRelationData.changeInLink(out_link, false);
								} // end if (externalProjRelationData
							} // end if (rd.hasInLinkEntry
							else { // not a broken or good link, needs to be created
								if (!link.isSelfLink()) {
									projRelationData.createInLinkEntry(out_link, path, 1);
									if (externalProjRelationData != null) {
										if (externalProjRelationData.hasInLinkEntry(out_link))
											externalProjRelationData.addInLink(out_link, path, 1);
										else
											externalProjRelationData.createInLinkEntry(out_link, path, 1);
									}
								} // end if (!link.isSelfLink
							} // end else 
						} // end else (!rd.hasInLinkEntry 						
					} // end if (link_path != null

					if (result.getSeverity() == IMarker.SEVERITY_INFO && fShowLinkErrors) {
						addLinksMarker(result.getValidationMessage(), file, result.getColumnStart(), result.getColumnEnd(), result.getLineOffset(), result.getSeverity());
					}

				} // end valid link
				else
					if (status == 0) { // if the link is broken then we may need to add a message
						if (fShowLinkErrors) {
							addLinksMarker(result.getValidationMessage(), file, result.getColumnStart(), result.getColumnEnd(), result.getLineOffset(), result.getSeverity());
						}
						if (link_path != null) {
							if (projRelationData.hasInLinkEntry(out_link)) {
								projRelationData.addInLink(out_link, path, 1);
								if (externalProjRelationData != null) {
									if (externalProjRelationData.hasInLinkEntry(out_link)) {
										externalProjRelationData.addInLink(out_link, path, 1);
									} else {
										externalProjRelationData.createInLinkEntry(out_link, path, 1);
									}
								}
							} // end if (rd.hasInLinkEntry  
							else {
								// Broken links are recorded under the "-target" key.
								if (projRelationData.hasInLinkEntry(missing_out_link)) { // there was already a broken link
									projRelationData.addInLink(missing_out_link, path, 1);
									if (externalProjRelationData != null) {
										if (externalProjRelationData.hasInLinkEntry(missing_out_link)) {
											externalProjRelationData.addInLink(missing_out_link, path, 1);
										} else {
											externalProjRelationData.createInLinkEntry((new StringBuffer("-")).append(out_link).toString(), path, 1); //$NON-NLS-1$
										}
									} // end if (externalProjRelationData != null
							} else { // not a broken or good link, needs to be created
								projRelationData.createInLinkEntry((new StringBuffer("-")).append(out_link).toString(), path, 1); //$NON-NLS-1$
								if (externalProjRelationData != null) {
									if (externalProjRelationData.hasInLinkEntry(missing_out_link))
										externalProjRelationData.addInLink(missing_out_link, path, 1);
									else
										externalProjRelationData.createInLinkEntry((new StringBuffer("-")).append(out_link).toString(), path, 1); //$NON-NLS-1$
								}
							} // end else ((!rd.hasInLinkEntry  
						} // end link_path != null							 
						}
					} // end if (status == broken link)
			} // end for (int i = 0;
		} // end if (links != null)
		return;
	}

	/*
	 * Re-collects the links of the given files, or rebuilds all relation data
	 * of the project when one of them is a special file.
	 */
	public void validateAndUpdateLinks(Collection rebuildFiles) throws CoreException {
		IProject project = getProject();
		if (project == null)
			return;

		// Check whether or not this builder is enabled by preferences
		if (!fPlugin.getPreferenceLinksBuilderEnabled(project)) {
			// We must remove all markers. This resource is being ignored by links management.
			project.deleteMarkers("com.ibm.etools.links.management.brokenlinks_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
			project.deleteMarkers("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
			return;
		}

		fMaxNumberMessagesExceeded = false;
		//set the max number of messages allowed in a project
		fMaxNumberMessagesAllowed = fPlugin.getPreferenceMaxBrokenLinks(project);
		//a negative value causes all messages to be displayed. So max out the int
		if (fMaxNumberMessagesAllowed < 0) {
			fMaxNumberMessagesAllowed = Integer.MAX_VALUE;
		}

		//remove the maximum number of messages were exceeded message
		project.deleteMarkers("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$

		try {
			IFile file;
			Iterator iter;

			boolean enforceFullBuild = false;
			iter = rebuildFiles.iterator();
			if (fSpecialFiles != null) {
				while (iter.hasNext()) {
					file = (IFile) iter.next();
					IPath target = file.getFullPath();
					if (target != null) {
						if (fSpecialFiles.contains(target)) {
							enforceFullBuild = true;
						}
					}
				}
			}
			// Sends the REFACTORING start signal even though no refactoring happens; it is ended
			// below.
			notifyListeners(REFACTORING, true); // is not really doing refactoring, but so we don't reparse files we don't have to...
			if (!enforceFullBuild) {
				getWebAppEditModel();

				// re-evaluate all links from this file.  Will automatically handle missing url.
				iter = rebuildFiles.iterator();
				while (iter.hasNext()) {
					file = (IFile) iter.next();
					collectLinks(file);
				}
			} else {
				NullProgressMonitor monitor = new NullProgressMonitor();
				int fileCount = fileCount(project);
				if (monitor != null)
					monitor.beginTask(ResourceHandler.Building_Links_UI_, 1 + fileCount);
				rebuildAllRelationData(project, monitor, fileCount);
			}

			//detect if the maximum number of messages were exceeded
			if (fMaxNumberMessagesExceeded) {
				HashMap attributes = new HashMap(1);
				attributes.put(IMarker.MESSAGE, ResourceHandler.All_broken_links_may_not_be_shown___Maximum_number_of_broken_links_messages_has_been_exceded_1);
				attributes.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_INFO));
				IMarker marker;
				try {
					marker = getProject().createMarker("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem"); //$NON-NLS-1$
					marker.setAttributes(attributes);
				} catch (CoreException e) {
					// only thrown on not a valid resource...
				}

			}
			notifyListeners(REFACTORING, false); // end notification
		} // end try
		catch (CoreException e) {
			Logger.logException(e);
			throw e;
		} catch (Exception e) {
			Logger.logException(e);
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.links.management", 2, e.getMessage() != null ? e.getMessage() : e.toString(), null)); //$NON-NLS-1$
		} finally {
			fLinksCollectorNotifier.cleanup();

			releaseWebEditModel();
		} // end finally
	}

	/**
	 * Asks the workspace to make the read-only files editable and re-collects
	 * links of the files that changed on the way.
	 */
	void validateEdit(IFile[] readOnlyFilesArray, Shell shell, ArrayList movedOnlyFiles) {
		Map oldMap = createModificationStampMap(readOnlyFilesArray);
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(readOnlyFilesArray, shell);
		if (status.isOK() || status.isMultiStatus()) {
			Map newMap = createModificationStampMap(readOnlyFilesArray);
			for (Iterator iter = oldMap.keySet().iterator(); iter.hasNext();) {
				IFile file = (IFile) iter.next();
				if (!oldMap.get(file).equals(newMap.get(file))) {
					try {
						file.refreshLocal(IResource.DEPTH_ONE, null);
					} catch (CoreException e) {
					}
					if(!movedOnlyFiles.contains(file))
						collectLinks(file);
				}
			}
		}
		fValidateEditDone = true;
	}

	/**
	 * Returns true when any moved file is still linked, whether live or missing, or referenced by
	 * other links.
	 */
	private boolean verifyAffectedFilesExist() {
		Hashtable movedFiles = fMovedFilesHandler.getMovedFiles();
		if (fRelationData == null)
			return true;
		for (Enumeration en = movedFiles.keys(); en.hasMoreElements();) {
			IPath moveFromPath = (IPath) en.nextElement();
			String movedFromName = moveFromPath.toString();
			Vector inLinks = new Vector();
			fRelationData.getInLinks(movedFromName, inLinks);
			if (inLinks.isEmpty()) {
				fRelationData.getInLinks((new StringBuffer("-")).append(movedFromName).toString(), inLinks); //$NON-NLS-1$
			}
			if (!inLinks.isEmpty())
				return true;
			boolean referenced = fRelationData.referencedByOtherLinks(movedFromName);
			if (referenced)
				return true;
		}
		return false;
	}

	/**
	 * Tests whether the web project's workspace relative root changed since
	 * the last check.
	 * 
	 * @return boolean
	 */
	private boolean webProjectPropChanged() {
		if (fWebAppEditModel != null) {
			String rootURI = ContextRootManager.getWorkspaceRelativePathAsString(fWebAppEditModel.getProject());
			if (fProjectRootURI == null) {
				fProjectRootURI = rootURI;
				return false;
			} else {
				if (fProjectRootURI.equals(rootURI))
					return false;
				fProjectRootURI = rootURI;
				return true;
			}
		}
		return false;
	}

}
