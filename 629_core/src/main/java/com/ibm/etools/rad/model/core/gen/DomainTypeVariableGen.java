/*
 * Declares a RADVariable that refers to one DomainTypeDescriptor, the counterpart of the reference
 * in DomainTypeDescriptorGen. These signatures do not keep the two directions in step; that is
 * left to the implementing classes.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DomainTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADVariable;

public interface DomainTypeVariableGen extends RADVariable {
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassDomainTypeVariable();

   public DomainTypeDescriptor getDomainTypeDescriptor();
   public void setDomainTypeDescriptor( DomainTypeDescriptor newDomainTypeDescriptor );
   public void unsetDomainTypeDescriptor();
   public boolean isSetDomainTypeDescriptor();
}
