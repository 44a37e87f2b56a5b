package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Bindings': the bindings of a service (kept whole, as read).
 *
 * @model
 */
public interface Bindings extends EObject {

}
