package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Node that describes one persistence type by its identifier, version and storage strings. Each of
 * the three can be unset, and isSet tells whether a value is present.
 */
public interface PersistenceTypeGen extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Returns the package that holds this model's metadata.
	 */
	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of PersistenceType.
	 */
	public EClass eClassPersistenceType();		
	/**
	 * Returns the value of the '<em><b>typeIdentifier</b></em>' attribute.
	 * @return the String
	 */
	public String getTypeIdentifier();

	/**
	 * Sets the '{@link PersistenceType#getTypeIdentifier <em>typeIdentifier</em>}' attribute.
	 * @param value the new value of the '<em>typeIdentifier</em>' attribute.
	 */
	public void setTypeIdentifier(String value);

	/**
	 * Unsets the '{@link PersistenceType#getTypeIdentifier <em>typeIdentifier</em>}' attribute.
	 */
	public void unsetTypeIdentifier();

	/**
	 * Returns whether the value of the '{@link PersistenceType#getTypeIdentifier <em>typeIdentifier</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTypeIdentifier();
	
	/**
	 * Returns the value of the '<em><b>typeVersion</b></em>' attribute.
	 * @return the String
	 */
	public String getTypeVersion();

	/**
	 * Sets the '{@link PersistenceType#getTypeVersion <em>typeVersion</em>}' attribute.
	 * @param value the new value of the '<em>typeVersion</em>' attribute.
	 */
	public void setTypeVersion(String value);

	/**
	 * Unsets the '{@link PersistenceType#getTypeVersion <em>typeVersion</em>}' attribute.
	 */
	public void unsetTypeVersion();

	/**
	 * Returns whether the value of the '{@link PersistenceType#getTypeVersion <em>typeVersion</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTypeVersion();
	
	/**
	 * Returns the value of the '<em><b>typeStorage</b></em>' attribute.
	 * @return the String
	 */
	public String getTypeStorage();

	/**
	 * Sets the '{@link PersistenceType#getTypeStorage <em>typeStorage</em>}' attribute.
	 * @param value the new value of the '<em>typeStorage</em>' attribute.
	 */
	public void setTypeStorage(String value);

	/**
	 * Unsets the '{@link PersistenceType#getTypeStorage <em>typeStorage</em>}' attribute.
	 */
	public void unsetTypeStorage();

	/**
	 * Returns whether the value of the '{@link PersistenceType#getTypeStorage <em>typeStorage</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTypeStorage();      
	
}
