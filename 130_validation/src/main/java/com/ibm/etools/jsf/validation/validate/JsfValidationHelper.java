package com.ibm.etools.jsf.validation.validate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

/**
 * Workbench context that maps validation targets to line numbers and names for messages.
 */
public class JsfValidationHelper extends WorkbenchContext {

	final static String HelperID     = "com.ibm.etools.jsf.validation.validate.JsfValidationHelper"; //$NON-NLS-1$

	/** Constructs a new JsfValidationHelper */
	public JsfValidationHelper() {
		super();
	}

	/**
	 * Get the line number.  Strategy:
	 *   1. if object is an Integer, return its value
	 *   2. otherwise, return the default
	 * @param object java.lang.Object
	 */
	
	public int getLineNo(Object object) {
		// check if object is an Integer
		if( object instanceof Integer ) {
			// An Integer target is taken as the line number itself.
			return (Integer) object;
		}

		// return super method: e.g. if IAdaptable, return its line#, typically read from a marker
		return super.getLineNo(object);
	}

	/**
	 * Get the portable name.
	 * Strategy:
	 * <ul>
	 * <li>If resource is an IFile return its full path as a string
	 * <li>otherwise return null
	 */
	public String getPortableName(IResource resource) {

		// Only files have a portable name; folders and projects give null.
		if(!(resource instanceof IFile))
			return null;
			
		IPath resourcePath = resource.getFullPath();
		
		if (resourcePath != null)
			return resourcePath.toString();
		else 
			return null;
	}

	/**
	 * Get the target object name.
	 * Strategy:
	 * <ul>
	 * <li>If null return null
	 * <li>If instanceof IFile return the portable name
	 * <li>otherwise return a string form of the object 
	 */
	
	public String getTargetObjectName(Object object) {

		if (null == object)
			return null;

		// Files use the workspace path; any other object uses its toString form.
		if (object instanceof IFile)
			return getPortableName((IFile)object);
		else
			return object.toString();
	}
}
