/*
 * Declares menu data as both a view data store and a RADBase object. It adds only accessors for
 * its model package and metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.ViewDataStore;

public interface MenuDataGen extends ViewDataStore, RADBase
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassMenuData();

}
