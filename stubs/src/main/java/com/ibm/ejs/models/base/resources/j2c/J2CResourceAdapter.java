/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.j2c), the maker's: an installed J2C resource adapter (its properties are the template of its factories').
 */
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;

import org.eclipse.emf.common.util.EList;

public interface J2CResourceAdapter {
	J2EEResourcePropertySet getPropertySet();

	/** The native library paths (String) of the adapter, live: changing it changes the adapter. */
	EList getNativepath();
}
