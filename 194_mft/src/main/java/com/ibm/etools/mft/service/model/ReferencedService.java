package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'ReferencedService': a service this service calls (kept whole, as read).
 *
 * @model
 */
public interface ReferencedService extends EObject {

}
