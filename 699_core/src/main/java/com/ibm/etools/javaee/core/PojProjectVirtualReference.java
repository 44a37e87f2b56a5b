package com.ibm.etools.javaee.core;

import org.eclipse.wst.common.componentcore.internal.resources.VirtualReference;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A reference from a module's component to the component of a plain Java project.
 */
public class PojProjectVirtualReference extends VirtualReference {

	public PojProjectVirtualReference(IVirtualComponent component, IVirtualComponent referencedComponent) {
		super(component, referencedComponent);
	}
}
