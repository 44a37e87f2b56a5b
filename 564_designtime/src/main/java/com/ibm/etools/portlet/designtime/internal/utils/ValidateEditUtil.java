package com.ibm.etools.portlet.designtime.internal.utils;

import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * This is utility class to handle validate edit call.
 */
public class ValidateEditUtil {
	
	/**
	 * Instance of IStatus for STATUS_OK
	 */
	private static final IStatus STATUS_OK = new Status(IStatus.OK, "com.ibm.etools.portlet.designtime", IStatus.OK, "OK", null); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Instance of IStatus for STATUS_ERROR
	 */
	private static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, "com.ibm.etools.portlet.designtime", 1, "ERROR", null); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Validates edit state of the file behind the given EMF resource.
	 * 
	 * @param resource
	 * @return
	 */
	public static IStatus validateEdit(Resource resource, Shell context, boolean nonExistAsWritable) {
		if(resource == null)
			return STATUS_ERROR;
		IFile file = WorkbenchResourceHelper.getFile(resource);
		if(file == null)
			return STATUS_ERROR;
		return validateEdit(file, context, nonExistAsWritable);
	}
	
	/**
	 * Validates edit state of the file behind the given structured model.
	 * 
	 * @param model
	 * @return
	 */
	public static IStatus validateEdit(IStructuredModel model, Shell context, boolean nonExistAsWritable) {
		if(model == null)
			return STATUS_ERROR;
		
		String location = model.getBaseLocation();
		if(location == null || location.length() == 0)
			return STATUS_ERROR;
		
		IPath fullIPath = new Path(location);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullIPath);
		//A location outside the workspace is checked directly on the file system
		if(file == null && fullIPath != null){
			File f = new File(fullIPath.toOSString());
			if(f.exists() && f.canWrite()){
				return STATUS_OK;
			}
		}
		return validateEdit(file, context, nonExistAsWritable);
	}
	
	/**
	 * Validates edit state of the given file. If the file is not writable,
	 * it asks the workspace to validate the edit. After that it
	 * checks if the file state changes during this call. If not, it returns OK
	 * status.
	 * 
	 * @param file
	 * @return
	 */
	public static IStatus validateEdit(IFile file, Shell context, boolean nonExistAsWritable) {
		if(file == null)
			return STATUS_ERROR;
		if(!file.exists())
			return nonExistAsWritable ? STATUS_OK : STATUS_ERROR;
			
		if(!file.isReadOnly())
			return STATUS_OK;
		
		// The path is built as project location plus file name, so it matches the file on disk
		// only when the file sits directly under the project root.
		IPath fullIPath = file.getProject().getLocation();
		fullIPath = fullIPath.append(file.getName());
		// Both the java.io timestamp and the IFile stamp are taken before validateEdit, so a
		// change by either route can be detected afterwards.
		long beforeModifiedFromJavaIO = fullIPath.toFile().lastModified();
		long beforeModifiedFromIFile = file.getModificationStamp();
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{file}, context);
		if(!status.isOK()){
			return status;
		}
		
		long afterModifiedFromJavaIO = fullIPath.toFile().lastModified();
		long afterModifiedFromIFile = file.getModificationStamp();
		// A changed disk timestamp means the edit validation rewrote the file outside the
		// workspace, so the workspace view is stale.
		if(beforeModifiedFromJavaIO != afterModifiedFromJavaIO){
			//The underlying file was changed outside of IFile, so it has to be reloaded.
			//If the model holding the resource is dirty, the changes are ignored here.

			IModelManager manager = StructuredModelManager.getModelManager();
			IStructuredModel model = manager.getExistingModelForRead(file);
			// A dirty model keeps its unsaved edits; the refresh runs only when no model is open
			// or the open model is clean.
			if(model == null || !model.isDirty()){

				try {
					file.refreshLocal(IResource.DEPTH_ONE, null);
				} catch (CoreException e) {
					return STATUS_ERROR;
				}
				finally{
					// The model was obtained for read, so it is released on every path, including
					// a failed refresh.
					if(model != null)
						model.releaseFromRead();
				}
			}
			else
				model.releaseFromRead();
		}
		// Any change to either stamp yields ERROR even after a successful refresh, telling the
		// caller the content it held is no longer current.
		if(beforeModifiedFromJavaIO == afterModifiedFromJavaIO &&
			beforeModifiedFromIFile == afterModifiedFromIFile)
			return STATUS_OK;
		else
			return STATUS_ERROR;
	}
	
	/**
	 * It validate edit in read-only files.
	 * 
	 * @param readOnlyFilesArray
	 * @return Returns true if there's no files changed. Otherwise, returns
	 *         false.
	 */
	public static boolean handleValidateReadOnly(
			final IFile[] readOnlyFilesArray) {

		// Single-element arrays let the anonymous Runnable write results back, since it can only
		// capture final locals.
		final boolean[] validateEditDone = new boolean[1];
		final boolean[] refreshed = new boolean[1];

		Display display = Display.getDefault();
		if (display != null) {
			// syncExec blocks until the UI thread has run the validation, so the results are set
			// before they are read below.
			display.syncExec(new Runnable() {
				public void run() {
					IWorkbenchWindow window = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow();
					if (window != null) {
						Shell shell = window.getShell();
						if (shell != null) {
							refreshed[0] = validateEdit(readOnlyFilesArray,
									shell);
							validateEditDone[0] = true;
						}
					}
				}
			});
		}
		// Also covers a missing display, window or shell: validation still runs, with a null
		// context.
		if (!validateEditDone[0]) {
			// No workbench shell was available, so validate without a UI context.
			refreshed[0] = validateEdit(readOnlyFilesArray, null);
		}

		return refreshed[0];
	}

	/**
	 * This is service method of validateEdit. It works on detecting, refreshing
	 * and return whether the files are actually changed or not.
	 * 
	 * @param readOnlyFilesArray
	 * @param shell
	 * @return
	 */
	static boolean validateEdit(IFile[] readOnlyFilesArray, Shell shell) {
		// Generate map for modification stamp.
		Map oldMap = createModificationStampMap(readOnlyFilesArray);

		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(
				readOnlyFilesArray, shell);
		// Refresh modified files.
		boolean refreshed = false;
		boolean ret = false;
		// A multi-status can carry partial results, so the files are still checked for changes and
		// refreshed.
		if (status.isOK()||status.isMultiStatus()) {
			// Check the modification state.
			Map newMap = createModificationStampMap(readOnlyFilesArray);
			Iterator iter = oldMap.keySet().iterator();
			while (iter.hasNext()) {
				IFile file = (IFile) iter.next();
				// Files that did not exist before are not in oldMap and are never compared or
				// refreshed.
				if (!oldMap.get(file).equals(newMap.get(file))) {
					try {
						file.refreshLocal(IResource.DEPTH_ONE, null);
					} catch (CoreException e) {
						PortletDesignTimePlugin.getLogger().log(e);
					}
					refreshed = true;
				}
			}
		}
		// Returns true only when validation fully succeeded and no file changed; a multi-status
		// always returns false.
		ret = status.isOK() && !refreshed;

		return ret;
	}

	/**
	 * Generates map of modification stamp of each files.
	 * 
	 * @param files
	 * @return
	 */
	private static Map createModificationStampMap(IFile[] files) {
		Map map = new HashMap();
		for (int i = 0; i < files.length; i++) {
			IFile file = files[i];
			// Null and nonexistent entries are skipped, so the map can hold fewer entries than the
			// array.
			if (file == null || !file.exists())
				continue;
			map.put(file, new Long(file.getModificationStamp()));
		}
		return map;
	}
}
