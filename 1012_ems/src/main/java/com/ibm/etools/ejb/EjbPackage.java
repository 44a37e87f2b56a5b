package com.ibm.etools.ejb;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EReference;

/**
 * The features of the EJB model, as the adapters of the reflective model library
 * (com.ibm.etools.emf.notify) see them in their notifications.
 */
public interface EjbPackage {

	EReference getContainerManagedEntity_PersistentAttributes();

	EReference getContainerManagedEntity_KeyAttributes();

	EReference getEnterpriseBean_HomeInterface();

	EReference getEnterpriseBean_RemoteInterface();

	EReference getEnterpriseBean_LocalHomeInterface();

	EReference getEnterpriseBean_LocalInterface();

	EAttribute getSession_SessionType();
}
