package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Policies': the policies of a service (kept whole, as read).
 *
 * @model
 */
public interface Policies extends EObject {

}
