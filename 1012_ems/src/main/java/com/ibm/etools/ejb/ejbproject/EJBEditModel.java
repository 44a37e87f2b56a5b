package com.ibm.etools.ejb.ejbproject;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

/**
 * The edit model of an EJB project.
 */
public class EJBEditModel extends AbstractEJBEditModel {

	public EJBEditModel(J2EENature nature) {
		super(nature);
	}

	/** Writes the changes of the given accessor (the descriptor, resources and working copies). */
	public void save(Object accessorKey) {
		saveIfNecessary();
	}

	/** Gives up the given accessor's access. */
	public void releaseAccess(Object accessorKey) {
		releaseAccess();
	}
}
