/*
 * Declares a RADEntity that pairs an ExitPoint with a FlowOccurrence, each with get, set, unset
 * and isSet accessors; it mirrors FlowEntryReferenceGen on the exit side.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

public interface FlowExitReferenceGen extends RADEntity{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFlowExitReference();
   
   /**
    * Any ExitPoint is accepted here, including objects of ErrorStateGen, ExitStateGen or
    * FlowExitPointGen, since each of these extends ExitPoint.
    */
   public ExitPoint getExitPoint();
   public void setExitPoint(ExitPoint value);
   public void unsetExitPoint();
   public boolean isSetExitPoint();
   
   public FlowOccurrence getFlowOccurrence();
   public void setFlowOccurrence(FlowOccurrence value);
   public void unsetFlowOccurrence();
   public boolean isSetFlowOccurrence();
}
