/*
 * Declares a key field as a RADBase object that points at one PersistentField. The reference has
 * get, set, unset and isSet accessors, alongside the package and metaclass lookups.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;

public interface KeyFieldGen extends RADBase
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassKeyField();

	public PersistentField getPersistentField();

	public void setPersistentField(PersistentField value);
		
	public void unsetPersistentField();
	
	public boolean isSetPersistentField();

}
