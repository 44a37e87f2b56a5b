package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Connector': a connector of a service (kept whole, as read).
 *
 * @model
 */
public interface Connector extends EObject {

}
