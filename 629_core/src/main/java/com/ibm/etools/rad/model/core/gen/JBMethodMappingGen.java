/*
 * Declares an action mapping that refers to one JBMethod. The reference has get, set, unset and
 * isSet accessors, next to the package and metaclass lookups.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.JBMethod;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface JBMethodMappingGen extends ActionMapping
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassJBMethodMapping();

	public JBMethod getJBMethod();

	public void setJBMethod(JBMethod value);
		
	public void unsetJBMethod();
	
	public boolean isSetJBMethod();

}
