/*
 * Stand-in for the development center's ModelTracker (DB2 development center library, not served): keeps, for the
 * session, the run value last given to each routine parameter (a model object), so run dialogs show it again.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import java.util.Map;
import java.util.WeakHashMap;

public class ModelTracker {
	private static final Map<Object, ParameterValue> PARM_VALUES = new WeakHashMap<Object, ParameterValue>();

	public static synchronized void addParmValue(Object parameter, ParameterValue value) {
		PARM_VALUES.put(parameter, value);
	}

	/** The value last stored for the parameter, or null. */
	public static synchronized ParameterValue getParmValue(Object parameter) {
		return PARM_VALUES.get(parameter);
	}

	/** Forgets what is kept for the object and for the objects it contains (a routine's parameters). */
	public static synchronized void removeObject(Object object) {
		PARM_VALUES.remove(object);
		if (object instanceof org.eclipse.emf.ecore.EObject) {
			for (java.util.Iterator<org.eclipse.emf.ecore.EObject> it = ((org.eclipse.emf.ecore.EObject) object).eAllContents(); it.hasNext();) {
				PARM_VALUES.remove(it.next());
			}
		}
	}

	/**
	 * Commits the object's changes so that they are kept: the resource holding the object is saved (an object in no
	 * resource is left as it is). A failed save is thrown as EMF's WrappedException.
	 */
	public static void commitObject(Object object) {
		if (object instanceof org.eclipse.emf.ecore.EObject) {
			org.eclipse.emf.ecore.resource.Resource resource = ((org.eclipse.emf.ecore.EObject) object).eResource();
			if (resource != null) {
				try {
					resource.save(null);
				} catch (java.io.IOException e) {
					throw new org.eclipse.emf.common.util.WrappedException(e);
				}
			}
		}
	}
}
