/*
 * Declares a RADBase that refers to one CoreTypeDescriptor, with get, set, unset and isSet
 * accessors for that reference and accessors for its package and EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

public interface FieldDescriptorGen extends RADBase {
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFieldDescriptor();

   public CoreTypeDescriptor getCoreTypeDescriptor();
   public void setCoreTypeDescriptor( CoreTypeDescriptor newCoreTypeDescriptor );
   public void unsetCoreTypeDescriptor();
   public boolean isSetCoreTypeDescriptor();
}
