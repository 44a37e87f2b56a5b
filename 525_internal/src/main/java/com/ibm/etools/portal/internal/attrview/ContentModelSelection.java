/*
 * A selection that also provides the root EMF object of its model.
 */
package com.ibm.etools.portal.internal.attrview;

import org.eclipse.emf.ecore.EObject;

public interface ContentModelSelection extends AVEMFSelection {

	public EObject getRootObject();

}
