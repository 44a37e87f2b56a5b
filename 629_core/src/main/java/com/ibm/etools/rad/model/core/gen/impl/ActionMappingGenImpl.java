/*
 * Binds an ActionMapping instance to its metaclass in initInstance and provides lookups for that
 * metaclass and its package. It declares no features of its own, so all feature storage and
 * reflective handling comes from RADBaseImpl.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ActionMappingGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ActionMappingGenImpl extends RADBaseImpl implements ActionMappingGen, RADBase  {
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

   protected ActionMappingGenImpl(){
	  super();
   }

   public com.ibm.etools.emf.ref.RefObject initInstance() {
	   // The metaclass is set before the instance delegates are initialized, and this same object
	   // is returned.
	   refSetMetaObject(eClassActionMapping());
	   initInstanceDelegates();
	   return (RefObject) this;
   }

   public EClass eClassActionMapping() {
      return ePackageModel().getActionMapping();
   }

   public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
      return (ModelPackage)RefRegister.getPackage("core.xmi");
   }

}
