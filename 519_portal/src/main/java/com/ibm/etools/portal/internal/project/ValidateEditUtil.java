/*
 * Decides whether an EMF object, EMF resource, workspace file or portal settings file may be
 * edited, returning one of two shared status constants. The object, resource and settings
 * overloads each resolve to an IFile and hand off to the IFile overload. That overload asks the
 * workspace to clear read-only files, then compares timestamps taken before and after to reject
 * edits on anything that changed.
 */
package com.ibm.etools.portal.internal.project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

/**
 * Check to see if we can edit a file or not
 */
public class ValidateEditUtil {

	/**
	 * Both constants are reused for every call: code 0 means OK and code 1 means ERROR.
	 */
	public static final IStatus STATUS_OK = new Status(IStatus.OK, "com.ibm.etools.portal", 0, "OK", null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final IStatus STATUS_ERROR = new Status(IStatus.ERROR, "com.ibm.etools.portal", 1, "ERROR", null); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Check to see if a file can be edited. 
	 */
	public static IStatus validateEdit(EObject eObject, Shell context, boolean nonExistAsWritable) {
		if (eObject == null) return STATUS_ERROR;
		Resource eResource = eObject.eResource();
		if (eResource == null) return STATUS_ERROR;
		return validateEdit(eResource, context, nonExistAsWritable);
	}
	
	public static IStatus validateEdit(Resource eResource, Shell context, boolean nonExistAsWritable) {
		if (eResource == null) return STATUS_ERROR;
		return validateEdit(WorkbenchResourceHelper.getFile(eResource), context, nonExistAsWritable);
	}
	
	public static IStatus validateEdit(IFile file, Shell context, boolean nonExistAsWritable) {
		if (file == null) return STATUS_ERROR;
		// The caller decides whether a file not yet created counts as writable.
		if (!file.exists()) return nonExistAsWritable ? STATUS_OK : STATUS_ERROR;
		// Only read-only files go on to the workspace check.
		if (!file.isReadOnly()) return STATUS_OK;
		IPath fullIPath = file.getProject().getLocation();
		// This reads the project folder's time on disk, not the file's, alongside the file's
		// workspace stamp.
		long beforeModifiedFromJavaIO = fullIPath.toFile().lastModified();
		long beforeModifiedFromIFile = file.getModificationStamp();
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{file}, context);
		if (!status.isOK()) return STATUS_ERROR;
		long afterModifiedFromJavaIO = fullIPath.toFile().lastModified();
		long afterModifiedFromIFile = file.getModificationStamp();
		// If the project folder changed on disk, the file is refreshed one level deep so the
		// workspace sees the new state.
		if (beforeModifiedFromJavaIO != afterModifiedFromJavaIO) {
			try {
				file.refreshLocal(IResource.DEPTH_ONE, null);
			} catch (CoreException e) {
				return STATUS_ERROR;
			}
		}
		// Even after a successful check, any changed stamp returns ERROR.
		if (beforeModifiedFromJavaIO != afterModifiedFromJavaIO || beforeModifiedFromIFile != afterModifiedFromIFile)
			return STATUS_ERROR;
		return STATUS_OK;
	}

	/**
	 * Checks to see that we can edit the Portal Settings file. 
	 */
	public static IStatus validateEditForPortalSettings(IVirtualComponent component, Shell context, boolean nonExistAsWritable) {
		if (component == null) return STATUS_ERROR;
		return validateEdit(PortalSettingsManager.getSettingFile(component), context, nonExistAsWritable);
	}
}
