/*
 * EMF object with a settable name and a settable exported flag, numbered 0 and 1 in BinPackage.
 */
package com.ibm.etools.systems.app.model.bin;

import org.eclipse.emf.ecore.EObject;

public interface BinaryCallableBlock extends EObject {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
		
	String getName();

	void setName(String value);

	boolean isExported();

	void setExported(boolean value);
}
