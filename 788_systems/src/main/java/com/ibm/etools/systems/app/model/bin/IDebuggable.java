/*
 * EObject interface with a single debug-flag query; BinPackage gives it no features.
 */
package com.ibm.etools.systems.app.model.bin;

import org.eclipse.emf.ecore.EObject;

public interface IDebuggable extends EObject {
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
	
	boolean isDebuggable();
}
