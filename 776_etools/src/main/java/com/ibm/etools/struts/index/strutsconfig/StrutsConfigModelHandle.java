/*
 * Base for handles that wrap a struts-config model object and keep a parent handle. It derives the
 * module prefix by walking up the parents to the enclosing config-file handle and reading that
 * file's module memberships.
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.struts.index.webtools.indexing.StrutsModuleIndexing;

import java.util.Set;

import org.eclipse.emf.common.notify.Notifier;

public abstract class StrutsConfigModelHandle extends AbstractHandle {
	private IHandle parent;

	public static final IHandleType TYPE_STRUTS_CONFIG_MODEL_HANDLE = new ClassBasedHandleType(StrutsConfigModelHandle.class);

	public StrutsConfigModelHandle(IHandle parent)
	{
		this.parent = parent;
	}

	/**
	 * @see com.ibm.etools.image.IHandle#getParent()
	 */
	public IHandle getParent()
	{
		return parent;
	}
	
	/**
	 * Returns the model object wrapped by this Handle.
	 *
	 */
	public abstract Notifier getPart();

	public String getModulePrefix() {
		StrutsConfigFileHandle strutsConfigFileHandle = findStrutsConfigContainer();
		if (strutsConfigFileHandle != null) {
			// The prefix is the first membership in the set's iteration order. A file with no
			// membership gives "", and null is returned only when no config-file ancestor exists.
			Set memberships = StrutsModuleIndexing.getModuleMemberships(strutsConfigFileHandle.getFile());
			String ret = null;
			if (memberships.size() > 0)
				ret = (String)memberships.iterator().next();
			if (ret == null)
				ret = "";
			return ret;
		}
		else
			return null;
	}
	
	private StrutsConfigFileHandle findStrutsConfigContainer() {
		IHandle handle = getParent();
		StrutsConfigFileHandle ret = null;
		// The walk starts at the parent, not this handle, and stops at the first config-file
		// handle or when a parent is null.
		while (handle != null && ret == null) {
			if (handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE))
				ret = (StrutsConfigFileHandle)handle;
			else
				handle = handle.getParent();
		}
		return ret;
	}
}
