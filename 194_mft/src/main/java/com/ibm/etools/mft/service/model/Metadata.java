package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Metadata': the metadata of a service (kept whole, as read).
 *
 * @model
 */
public interface Metadata extends EObject {

}
