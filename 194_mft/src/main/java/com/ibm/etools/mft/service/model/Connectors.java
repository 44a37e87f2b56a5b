package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Connectors': the connectors of a service (kept whole, as read).
 *
 * @model
 */
public interface Connectors extends EObject {

}
