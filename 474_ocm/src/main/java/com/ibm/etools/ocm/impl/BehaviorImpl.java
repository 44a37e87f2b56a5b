/*
 * Implements the behavior model object, which adds no features of its own. Creation binds the
 * instance to the Behavior metaclass, taken from the package registered as "OCM.xmi", and then
 * runs delegate setup.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.Behavior;
import com.ibm.etools.ocm.OCMPackage;

public class BehaviorImpl extends RefObjectImpl implements Behavior, RefObject {

   public final static String copyright = "(c) Copyright IBM Corporation 2002.";

   //============
   // Behavior class
   //============

   /**
    * Constructor
    */
   protected BehaviorImpl() {
      super();
   }

   /**
    * Sets the metaclass before delegate setup and returns this for use by creating code.
    */
   public RefObject initInstance() {
      refSetMetaObject(eClassBehavior());
      initInstanceDelegates();
      return this;
   }

   public EClass eClassBehavior() {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getBehavior();
   }

   public OCMPackage ePackageOCM() {
      return (OCMPackage)RefRegister.getPackage("OCM.xmi");
   }

}
