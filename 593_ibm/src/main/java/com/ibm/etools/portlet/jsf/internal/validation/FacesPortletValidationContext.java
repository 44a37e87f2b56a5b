package com.ibm.etools.portlet.jsf.internal.validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

/**
 * Workbench validation context whose target names are workspace-relative full paths for files,
 * used to match messages to their resource.
 */
public class FacesPortletValidationContext extends WorkbenchContext {

	public FacesPortletValidationContext() {
		super();
	}
	
	/**
	 * @param target
	 * @return the portable name for an IFile, otherwise the target's string form; null for a null target.
	 */
	public String getTargetObjectName(Object target) {
		if (target == null) {
			return null;
		}
		else if (target instanceof IFile)
			return getPortableName((IFile)target);
		return target.toString();
	}

	/**
	 * This method will return the portable name of resource.
	 * 
	 * @param resource
	 * @return Portable name of the resource.
	 */
	public String getPortableName(IResource resource) {
		// Only files get a name; folders, projects and null give null even though the parameter
		// accepts any resource.
		if (resource instanceof IFile) {
			IPath res = resource.getFullPath();
			if (res != null)
				return res.toString();
		}
		return null;
	}

}
