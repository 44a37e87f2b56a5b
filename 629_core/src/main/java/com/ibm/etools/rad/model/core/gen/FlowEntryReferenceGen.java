/*
 * Declares a RADEntity that pairs an EntryPoint with a FlowOccurrence, each through get, set,
 * unset and isSet accessors. FlowExitReferenceGen has the same shape, with an ExitPoint in place
 * of the EntryPoint.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

public interface FlowEntryReferenceGen extends RADEntity{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFlowEntryReference();
   public EntryPoint getEntryPoint();
   public void setEntryPoint(com.ibm.etools.rad.model.core.EntryPoint value);
   public void unsetEntryPoint();
   public boolean isSetEntryPoint();
   
   public FlowOccurrence getFlowOccurrence();
   public void setFlowOccurrence(FlowOccurrence value);
   public void unsetFlowOccurrence();
   public boolean isSetFlowOccurrence();
}
