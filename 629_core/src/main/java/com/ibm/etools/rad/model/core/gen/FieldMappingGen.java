/*
 * Declares a RADBase that holds one PersistentField reference, with get, set, unset and isSet
 * accessors, plus accessors for its package and EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;

public interface FieldMappingGen extends RADBase{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";

   public ModelPackage ePackageModel();
   public EClass eClassFieldMapping();
   public PersistentField getPersistentField();
   public void setPersistentField(PersistentField value);
   public void unsetPersistentField();
   public boolean isSetPersistentField();
}
