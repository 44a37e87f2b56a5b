/*
 * Base class for handles that wrap one element of a faces-config model. It keeps the parent handle
 * given at construction, and subclasses expose the wrapped EMF element through getPart. Subclasses
 * can also walk up the parent chain to reach the enclosing faces-config file handle.
 */
package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;

import org.eclipse.emf.common.notify.Notifier;

public abstract class FacesConfigModelHandle extends AbstractHandle {

	/** Handle type for instances of this class. */
	public static final IHandleType TYPE_FACES_CONFIG_MODEL_HANDLE = new ClassBasedHandleType(FacesConfigModelHandle.class); 

	private IHandle parent;

	public FacesConfigModelHandle(IHandle parent) {
		super();
		this.parent = parent;
	}

	public IHandle getParent() {
		return parent;
	}

	public abstract Notifier getPart();
	
	/**
	 * Finds the ancestor FacesConfigFileHandle.
	 * 
	 * @return FacesConfigFileHandle, or null if one cannot be found.
	 */
	protected FacesConfigFileHandle findFacesConfigContainer() {
		IHandle handle = getParent();
		FacesConfigFileHandle ret = null;
		
		// The walk stops at the first ancestor whose handle type equals the file handle type. If
		// the chain runs out at a null parent first, the method returns null.
		while (null != handle && ret == null) {
			if (handle.getType().equals(FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE)) {
				ret = (FacesConfigFileHandle) handle;
			} else {
				handle = handle.getParent();
			}	
		}
				
		return ret;
	}
}
