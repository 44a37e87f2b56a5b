package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Descriptor for entity beans. Its persistence setting is a containment reference, so the
 * descriptor owns the Persistence object set here.
 */
public interface EntityDescriptorGen extends Descriptor {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of EntityDescriptor, for reflective feature access.
	 */
	public EClass eClassEntityDescriptor();		
	/**
	 * @return the Persistence
	 */
	public Persistence getPersistence();

	/**
	 * Sets the '{@link EntityDescriptor#getPersistence <em>persistence</em>}' containment reference.
	 * @param value the new value of the '<em>persistence</em>' containment reference.
	 */
	public void setPersistence(Persistence value);

	/**
	 * Unsets the '{@link EntityDescriptor#getPersistence <em>persistence</em>}' containment reference.
	 */
	public void unsetPersistence();

	/**
	 * Returns whether the value of the '{@link EntityDescriptor#getPersistence <em>persistence</em>}' containment reference is set.
	 * @return true if the value is set
	 */
	public boolean isSetPersistence();

}
