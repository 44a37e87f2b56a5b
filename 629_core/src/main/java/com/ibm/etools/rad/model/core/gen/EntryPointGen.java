/*
 * Declares a RADEntity that can refer to a BusinessLogicUnit and an InteractionUnit, each through
 * get, set, unset and isSet accessors. The interface sets no rule linking the two references.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

public interface EntryPointGen extends RADEntity{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassEntryPoint();
   
   public BusinessLogicUnit getBusinessLogicUnit();
   public void setBusinessLogicUnit(BusinessLogicUnit blu);
   public void unsetBusinessLogicUnit();
   public boolean isSetBusinessLogicUnit();
   
   public InteractionUnit getInteractionUnit();
   public void setInteractionUnit(InteractionUnit iu);
   public void unsetInteractionUnit();
   public boolean isSetInteractionUnit();
}
