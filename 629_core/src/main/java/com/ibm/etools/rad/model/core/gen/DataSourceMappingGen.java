/*
 * Declares the model contract for a data source mapping: accessors for its package and EClass
 * metadata, plus a list of field mappings.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

public interface DataSourceMappingGen extends RADBase{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassDataSourceMapping();
   public EList getFieldMappings();
}
