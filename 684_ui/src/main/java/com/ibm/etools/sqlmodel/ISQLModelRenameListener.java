package com.ibm.etools.sqlmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * An editor told when an object of the SQL model it shows was renamed (written: no part holds it).
 */
public interface ISQLModelRenameListener {
	void notifyRename(EObject sqlObject, String oldName);
}
