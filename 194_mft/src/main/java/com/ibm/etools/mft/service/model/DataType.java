package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'DataType': a data type of a service (kept whole, as read).
 *
 * @model
 */
public interface DataType extends EObject {

}
