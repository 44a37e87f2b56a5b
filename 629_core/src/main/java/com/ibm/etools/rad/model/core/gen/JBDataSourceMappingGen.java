/*
 * Declares a data domain mapping that points to a JBJarFile. That single reference has get, set,
 * unset and isSet accessors, next to the usual package and metaclass lookups.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.JBJarFile;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface JBDataSourceMappingGen extends DataDomainMapping
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassJBDataSourceMapping();

	public JBJarFile getJBJarFile();

	public void setJBJarFile(JBJarFile value);
		
	public void unsetJBJarFile();
	
	public boolean isSetJBJarFile();

}
