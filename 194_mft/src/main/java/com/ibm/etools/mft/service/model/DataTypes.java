package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'DataTypes': the data types of a service (kept whole, as read).
 *
 * @model
 */
public interface DataTypes extends EObject {

}
