/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: the resource properties of a resource (a live list of J2EEResourceProperty).
 */
package com.ibm.ejs.models.base.resources;

import java.util.List;

public interface J2EEResourcePropertySet {
	List getResourceProperties();
}
