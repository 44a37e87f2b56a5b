package com.ibm.etools.rpe.worklight.internal.css;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.worklight.internal.RPEWorklightPlugin;
import com.ibm.etools.rpe.worklight.internal.WorklightProjectUtil;
import com.ibm.etools.rpe.worklight.internal.extension.WorklightToolbarContributor;
import com.ibm.etools.rpe.worklight.internal.nls.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Node;

/**
 * Utility class that retains information across editors in order to handle CSS file
 * changes. All open editors share this information so that they can check for
 * pertinent CSS changes appropriately
 */
public class WorklightCssChangeUtil {
	/**
	 * This class is a resource change listener that is listening specifically for
	 * changes to CSS files in the workspace. If it sees one, then it will queue a
	 * job that will go check to see if any of the RPE editors that are currently
	 * open are affected by the change. The job will be scheduled and not run
	 * immediately so that we can buffer changes and also not hold up the resource
	 * notification thread. The queueing system also helps with changes that are
	 * to multiple files.
	 */
	static class ExternalCssChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			// A null delta means there is nothing to walk; a CoreException from the walk is
			// swallowed so the notification thread is never disturbed.
			if (delta != null)
				try { delta.accept(this); }
				catch (CoreException ce) { }
		}

		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			if (resource == null)
				return false;
			// marker-only changes don't affect the rendered CSS
			if ((delta.getFlags() & IResourceDelta.MARKERS) > 0)
				return false;
			// Returning true lets the visitor descend into folders and projects so CSS files at
			// any depth are found.
			checkForCssFile(resource);
			return true;
		}
		
		private void checkForCssFile(IResource resource) {
			if (resource.getType() == IResource.FILE) {
				String ext = resource.getFileExtension();
				// The extension match ignores case, so "CSS" and "Css" files are queued too.
				if (ext != null && "css".equalsIgnoreCase(ext)) //$NON-NLS-1$
					checkerJob.queue(resource);
			}
		}
	}
	
	/**
	 * This job looks to see if any recently changed CSS file (which is not an
	 * in-memory change) is referenced by any of the editors that are currently
	 * open. If it is, then it will tell the RPE API to update that editor to
	 * reflect the changes.
	 */
	static class ExternalCssChangeCheckerJob extends Job {
		private List<IResource> changedCssFiles = new ArrayList<IResource>();
		
		public ExternalCssChangeCheckerJob() {
			super(Messages.WorklightCssChangeUtil_DesignPaneRefresh);
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}
				
		public void queue(IResource cssChange) {
			synchronized(changedCssFiles) {
				// A file changed several times before the job runs is queued only once, so each
				// burst of saves triggers a single update per file.
				if (!changedCssFiles.contains(cssChange))
					changedCssFiles.add(cssChange);
			}
			
			// Scheduling an already scheduled job has no extra effect, so many queue calls
			// collapse into one run that drains the whole list.
			schedule();
		}
		
		public IResource getCssFileToCheck() {
			synchronized(changedCssFiles) {
				if (changedCssFiles.isEmpty())
					return null;
				// Removal happens under the same lock as queue, so an item added while run is
				// draining is either picked up by this loop or by the next scheduled run.
				return changedCssFiles.remove(0);
			}
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			IResource cssResource = getCssFileToCheck();
			// The loop drains until empty rather than taking a snapshot, so files queued during
			// the run are handled in the same pass.
			while (cssResource != null) {
				IPath cssLocation = cssResource.getFullPath();
				if (cssLocation != null)
					updateForCssChanges(cssLocation, false);
				cssResource = getCssFileToCheck();
			}
			
			return Status.OK_STATUS;
		}
	}
	
	/**
	 * This job is used when in-memory models are in use. When one of the
	 * in-memory models for a CSS file changes, this job is queued and
	 * then checks to see if the currently open RPE editors use that CSS
	 * file and updates them if necessary.
	 */
	static class InMemoryCssChangeCheckerJob extends Job {
		private List<IStructuredModel> changedCssFiles = new ArrayList<IStructuredModel>();
		
		public InMemoryCssChangeCheckerJob() {
			super(Messages.WorklightCssChangeUtil_DesignPaneRefresh);
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}

		public void queue(IStructuredModel cssModel) {
			synchronized(changedCssFiles) {
				// Equality here is that of the model objects, so the same model queued repeatedly
				// is processed once per run.
				if (!changedCssFiles.contains(cssModel))
					changedCssFiles.add(cssModel);
			}
			
			schedule();
		}
		
		public IStructuredModel getCssModelToCheck() {
			synchronized(changedCssFiles) {
				if (changedCssFiles.isEmpty())
					return null;
				return changedCssFiles.remove(0);
			}
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			IStructuredModel cssModel = getCssModelToCheck();
			while (cssModel != null) {
				// The model's base location is treated as a workspace-relative path to build the
				// file handle.
				IFile cssFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(cssModel.getBaseLocation()));
				if (cssFile != null) {
					IPath cssLocation = cssFile.getFullPath();
					// True marks the update as coming from an unsaved in-memory model rather than
					// a saved file.
					updateForCssChanges(cssLocation, true);
				}
				cssModel = getCssModelToCheck();
			}
			
			return Status.OK_STATUS;
		}
	}
	
	/**
	 * Shared by all editors and touched from the UI thread and the jobs, hence the synchronized
	 * wrapper.
	 */
	private static List<IEditorContext> editorsList = Collections.synchronizedList(new ArrayList<IEditorContext>());
	private static ExternalCssChangeListener listener;
	private static ExternalCssChangeCheckerJob checkerJob = new ExternalCssChangeCheckerJob();
	private static InMemoryCssChangeCheckerJob internalCheckJob = new InMemoryCssChangeCheckerJob();
	
	/**
	 * Private constructor to prevent instantiation of this utility class
	 */
	private WorklightCssChangeUtil() { }
	
	/**
	 * Called when an in-memory model changes; this will test the parameter
	 * and then queue it up if it is dirty.
	 * 
	 * @param model
	 */
	public static void internalModelChange(IStructuredModel model) {
		if (model.isDirty())
			internalCheckJob.queue(model);
	}
	
	/**
	 * Called by the contributor to make sure that the listener and queuing
	 * jobs are set up appropriately
	 * 
	 * @param _editor
	 */
	public static void registerEditor(IEditorContext _editor) {
		// The listener is added only when the first editor registers; the emptiness check and the
		// add are separate steps, not one atomic action.
		if (editorsList.isEmpty())
			startListener();
		
		editorsList.add(_editor);
	}
	
	/**
	 * Called by the contributor to clear up state info and release the global
	 * listener if there are no active RPE editors left
	 * 
	 * @param _editor
	 */
	public static void unregisterEditor(IEditorContext _editor) {
		editorsList.remove(_editor);
		
		// Once the last editor goes away the workspace listener is removed; the listener object is
		// kept and re-added on the next registration.
		if (editorsList.isEmpty())
			stopListener();
	}
	
	/**
	 * Called when the first editor is opened. Starts up the global listener
	 * used to look for changes in the CSS files (since none would otherwise
	 * notify the RPE of changes)
	 */
	private static synchronized void startListener() {
		if (listener == null)
			listener = new ExternalCssChangeListener();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener);
	}
	
	/**
	 * Called when there are no longer any editors open. Stops the global listener
	 */
	private static synchronized void stopListener() {
		if (listener != null)
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
	}
	
	/**
	 * Utility that will figure out if the path to the CSS file passed in should
	 * be switched to another folder if the environment is currently showing a
	 * skin other than default
	 * 
	 * @param _editor
	 * @param basePath
	 * @return
	 */
	private static IPath getCurrentPreviewPath(IEditorContext _editor, IPath basePath) {
		IPath newPath = basePath;
		
		IFolder containingFolder = WorklightProjectUtil.getEnvironmentOrSkinFolder(basePath);
		if (containingFolder != null) {
			IPath containingFolderPath = containingFolder.getFullPath();
			// The part of the path below the environment or skin folder, e.g.
			// /p/app/common/css/a.css under /p/app/common gives css/a.css.
			IPath environmentRelativePath = basePath.removeFirstSegments(basePath.matchingFirstSegments(containingFolderPath));
			
			String previewEnvironment = WorklightToolbarContributor.getCurrentPreviewEnvironment(_editor);
			if (previewEnvironment != null) {
				String skinPath = WorklightProjectUtil.getFolderNameForSkin(containingFolder.getFullPath(), previewEnvironment);
				if (skinPath != null) {					
					// The environment folder is replaced by the skin folder as a sibling, e.g.
					// /p/app/common plus skin folder x and css/a.css gives /p/app/x/css/a.css.
					newPath = containingFolderPath.removeLastSegments(1);
					newPath = newPath.append(skinPath).append(environmentRelativePath.makeAbsolute());
				}
			}
		}
		
		// With no containing folder, no preview environment or no skin folder, the path is
		// returned unchanged.
		return newPath;
	}
	
	/**
	 * Called from one of the queue jobs. The job passes in the path to the CSS change file
	 * to verify that the RPE editor is configured to show that file. If so, then we also
	 * need to get the list of currently selected HTML nodes and an indication if the call
	 * originated from an in-memory model change or not. Once all of that is known, then we
	 * can call into the file containing the JS code that checks for a change on the selected
	 * nodes.
	 * 
	 * @param cssLocation
	 * @param inMemoryOnly
	 */
	private static void updateForCssChanges(IPath cssLocation, boolean inMemoryOnly) {		
		// need to work from a copy to prevent exceptions when new stuff gets put into the real list
		List<IEditorContext> editorsListCopy = new ArrayList<IEditorContext>(editorsList);
		
		// check each editor to see if it needs an update
		for (int i = 0; i < editorsListCopy.size(); i++) {
			IEditorContext _editor = editorsListCopy.get(i);
			
			boolean isDependent = false;
			IPath cssPreviewPath = getCurrentPreviewPath(_editor, cssLocation);
			if (cssPreviewPath != null) {
				// The editor depends on the change only if the changed file is one of the
				// candidate paths for the file it previews under the current skin.
				IPath []possibleLinks = WorklightProjectUtil.getCandidatePathsInSkin(cssPreviewPath);
				for (int j = 0; j < possibleLinks.length; j++) {
					if (cssLocation.equals(possibleLinks[j])) {
						isDependent = true;
						break;
					}
				}
				
				if (isDependent) {
					// The page path goes through the same skin mapping so that the relative CSS
					// path is computed between two paths in the same folder tree.
					IPath pageFolderPath = getCurrentPreviewPath(_editor, _editor.getFilePath());
					
					// remove last segment to get to the folder
					if (pageFolderPath != null && pageFolderPath.segmentCount() > 1)
						pageFolderPath = pageFolderPath.removeLastSegments(1);
					else
						pageFolderPath = new Path("/"); //$NON-NLS-1$
					
					// get the path for the CSS file that is relative to the page folder
					IPath relPath = cssPreviewPath.makeRelativeTo(pageFolderPath);
					
					// get the selected list of nodes
					List<Node> selectedNodes = _editor.getSelectionManager().getSelectedNodes();
					StringBuffer nodeIds = new StringBuffer();
					nodeIds.append("["); //$NON-NLS-1$
					for (int nodeCount = 0; nodeCount < selectedNodes.size(); nodeCount++) {
						String nodeId = _editor.getVisualizationId(selectedNodes.get(nodeCount));
						if (nodeId != null) {
							nodeIds.append(nodeId);
							// The comma is decided by list position, so a null id on the last node
							// can leave a trailing comma, e.g. ids a and null give [a,].
							if (nodeCount < selectedNodes.size() - 1)
								nodeIds.append(",");  //$NON-NLS-1$
						}
					}
					nodeIds.append("]"); //$NON-NLS-1$
					
					// The script gets the page-relative CSS path, whether the change is in-memory
					// only, and the selected node ids as a bracketed list.
					String updateScript = JsLoader.getScript(RPEWorklightPlugin.getDefault().getBundle(), "js/domsync/UpdateWorklightCss.js", //$NON-NLS-1$
																new Object[] { relPath.toString(), Boolean.valueOf(inMemoryOnly), nodeIds.toString() });
					_editor.executeScript(updateScript);
				}
			}
		}
	}
}
