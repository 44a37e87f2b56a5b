/*
 * Declares a TypeDescriptor that points to one DomainTypeVariable, while DomainTypeVariableGen
 * declares the reverse reference from variable to descriptor. Both sides use get, set, unset and
 * isSet accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;

public interface DomainTypeDescriptorGen extends TypeDescriptor {
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassDomainTypeDescriptor();

   public DomainTypeVariable getDomainTypeVariable();
   public void setDomainTypeVariable( DomainTypeVariable newDomainTypeVariable );
   public void unsetDomainTypeVariable();
   public boolean isSetDomainTypeVariable();
}
