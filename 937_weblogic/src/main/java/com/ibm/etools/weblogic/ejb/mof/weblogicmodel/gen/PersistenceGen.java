package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Node with a list of persistence types and one owned persistence use. The type list has no setter
 * and is changed through the returned list.
 */
public interface PersistenceGen extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of Persistence.
	 */
	public EClass eClassPersistence();		
	
	/**
	 * Returns the value of the '<em><b>persistenceTypes</b></em>' reference list.
	 * @return the list of EList
	 */
	public EList getPersistenceTypes();
	
	/**
	 * @return the PersistenceUse
	 */
	public PersistenceUse getPersistenceUse();

	/**
	 * Sets the '{@link Persistence#getPersistenceUse <em>persistenceUse</em>}' containment reference.
	 * @param value the new value of the '<em>persistenceUse</em>' containment reference.
	 */
	public void setPersistenceUse(PersistenceUse value);

	/**
	 * Unsets the '{@link Persistence#getPersistenceUse <em>persistenceUse</em>}' containment reference.
	 */
	public void unsetPersistenceUse();

	/**
	 * Returns whether the value of the '{@link Persistence#getPersistenceUse <em>persistenceUse</em>}' containment reference is set.
	 * @return true if the value is set
	 */
	public boolean isSetPersistenceUse();
}
