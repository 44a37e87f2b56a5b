/*
 * Declares a type descriptor that refers to one DataSource, with get, set, unset and isSet
 * accessors for that reference and accessors for its package and EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;

public interface DataSourceTypeDescriptorGen extends TypeDescriptor {
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassDataSourceTypeDescriptor();
   public DataSource getDataSource();
   public void setDataSource( DataSource newDataSource );
   public void unsetDataSource();
   public boolean isSetDataSource();
}
