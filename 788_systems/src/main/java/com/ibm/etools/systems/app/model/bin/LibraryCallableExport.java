/*
 * EObject that holds a settable export name and a settable reference to a BoundModule as its
 * source module, numbered 0 and 1.
 */
package com.ibm.etools.systems.app.model.bin;

import org.eclipse.emf.ecore.EObject;

public interface LibraryCallableExport extends EObject {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
		
	BoundModule getSourceModule();

	void setSourceModule(BoundModule value);

	String getName();

	void setName(String value);
}
