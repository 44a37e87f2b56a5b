/*
 * Holds one PropertyDescriptor; FCMComposite reaches its descriptors through this object.
 */
package com.ibm.etools.eflow;

import org.eclipse.emf.ecore.EObject;

public interface PropertyOrganizer extends EObject {

	public abstract PropertyDescriptor getPropertyDescriptor();
	public abstract void setPropertyDescriptor(PropertyDescriptor descriptor);

}
