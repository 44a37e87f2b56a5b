/*
 * Binds a structural feature to its metaclass, looked up in the package registered under
 * "OCM.xmi". Unlike Sink and Source, it extends RefObjectImpl directly, so it inherits no node
 * behaviour.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.StructuralFeature;

public class StructuralFeatureImpl extends RefObjectImpl implements StructuralFeature
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

   protected StructuralFeatureImpl(){}

   public EClass eClassStructuralFeature()
   {
      return((OCMPackage)RefRegister.getPackage("OCM.xmi")).getStructuralFeature();
   }	

   public OCMPackage ePackageOCM()
   {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi"));
   }	
public RefObject initInstance()
{
   // The metaclass is set first, then the delegates are initialised, and this is returned for
   // chaining.
   refSetMetaObject(eClassStructuralFeature());
   initInstanceDelegates();
   return this;
}


}
