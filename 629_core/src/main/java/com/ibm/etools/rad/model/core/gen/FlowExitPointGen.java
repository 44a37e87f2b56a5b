/*
 * Declares an ExitPoint that exposes a list of flow exit references with no setter for the list,
 * plus accessors for its package and EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface FlowExitPointGen extends ExitPoint{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFlowExitPoint();
   public EList getFlowExitReferences();
}
