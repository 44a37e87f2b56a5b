/*
 * Read-only variant of FacesConfigEditModel that handles resources the same way but reports
 * isReadOnly as true.
 */
package com.ibm.etools.jsf.facesconfig;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

public class FacesConfigReadEditModel extends FacesConfigEditModel {
	public FacesConfigReadEditModel(Object owner, J2EENature nature) {
		super(owner, nature);
	}
	public boolean isReadOnly() {
		return true;
	}
}
