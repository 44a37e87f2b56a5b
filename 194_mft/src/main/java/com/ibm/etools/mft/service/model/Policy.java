package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Policy': a policy of a service (kept whole, as read).
 *
 * @model
 */
public interface Policy extends EObject {

}
