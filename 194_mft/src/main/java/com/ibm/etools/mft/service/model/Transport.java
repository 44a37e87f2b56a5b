package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Transport': the transport of a service (kept whole, as read).
 *
 * @model
 */
public interface Transport extends EObject {

}
