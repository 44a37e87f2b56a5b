/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.j2c), the maker's: an installed J2C resource adapter (its properties are the template of its factories').
 */
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;

public interface J2CResourceAdapter {
	J2EEResourcePropertySet getPropertySet();
}
