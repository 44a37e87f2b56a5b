package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Node that names the persistence type in use by identifier and version. Unlike PersistenceType it
 * has no storage field.
 */
public interface PersistenceUseGen extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of PersistenceUse.
	 */
	public EClass eClassPersistenceUse();		
	/**
	 * Returns the value of the '<em><b>typeIdentifier</b></em>' attribute.
	 * @return the String
	 */
	public String getTypeIdentifier();

	/**
	 * Sets the '{@link PersistenceUse#getTypeIdentifier <em>typeIdentifier</em>}' attribute.
	 * @param value the new value of the '<em>typeIdentifier</em>' attribute.
	 */
	public void setTypeIdentifier(String value);

	/**
	 * Unsets the '{@link PersistenceUse#getTypeIdentifier <em>typeIdentifier</em>}' attribute.
	 */
	public void unsetTypeIdentifier();

	/**
	 * Returns whether the value of the '{@link PersistenceUse#getTypeIdentifier <em>typeIdentifier</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTypeIdentifier();
	
	/**
	 * Returns the value of the '<em><b>typeVersion</b></em>' attribute.
	 * @return the String
	 */
	public String getTypeVersion();

	/**
	 * Sets the '{@link PersistenceUse#getTypeVersion <em>typeVersion</em>}' attribute.
	 * @param value the new value of the '<em>typeVersion</em>' attribute.
	 */
	public void setTypeVersion(String value);

	/**
	 * Unsets the '{@link PersistenceUse#getTypeVersion <em>typeVersion</em>}' attribute.
	 */
	public void unsetTypeVersion();

	/**
	 * Returns whether the value of the '{@link PersistenceUse#getTypeVersion <em>typeVersion</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTypeVersion();
        
	
}
