package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Handle for a Struts module of a web component, named by the module's name as the index records
 * it.
 */
public class ModuleHandle extends AbstractHandle {
	public final static IHandleType TYPE_MODULE_HANDLE = new ClassBasedHandleType(ModuleHandle.class);

	private String name;
	/** The web component the module belongs to. */
	private IVirtualComponent component;

	public ModuleHandle(String name, IVirtualComponent component) {
		this.name = name;
		this.component = component;
	}

	public String getName() {
		return name;
	}

	public IHandleType getType() {
		return TYPE_MODULE_HANDLE;
	}
}
