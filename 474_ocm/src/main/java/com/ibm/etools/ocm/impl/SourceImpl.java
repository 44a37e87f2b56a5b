/*
 * Binds a Source node to its metaclass: both the class and the package come from the package
 * registered under "OCM.xmi", and initInstance attaches the class to this object before any
 * delegates are set up.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Source;

public class SourceImpl extends NodeImpl implements Source
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

   protected SourceImpl(){}

   public EClass eClassSource()
   {
      return((OCMPackage)RefRegister.getPackage("OCM.xmi")).getSource();
   }	

   public OCMPackage ePackageOCM()
   {
      return ((OCMPackage)RefRegister.getPackage("OCM.xmi"));
   }	
public RefObject initInstance()
{
   // The metaclass must be set before initInstanceDelegates runs, and returning this lets the
   // caller chain the call.
   refSetMetaObject(eClassSource());
   initInstanceDelegates();
   return this;
}


}
