/*
 * Declares a field mapping that refers to one JBField. The reference can be read, set, unset or
 * tested with isSet, besides the package and metaclass accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.JBField;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface JBFieldMappingGen extends FieldMapping
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassJBFieldMapping();

	public JBField getJBField();

	public void setJBField(JBField value);
		
	public void unsetJBField();
	
	public boolean isSetJBField();

}
