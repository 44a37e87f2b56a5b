/*
 * Declares a data source mapping whose target is a JavaBean. Besides the package and metaclass
 * accessors, it has only that one reference, which can be set, unset or tested with isSet.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.JavaBean;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface JBDataSetMappingGen extends DataSourceMapping
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassJBDataSetMapping();

	public JavaBean getJavaBean();

	public void setJavaBean(JavaBean value);
		
	public void unsetJavaBean();
	
	public boolean isSetJavaBean();

}
