/*
 * Declares a RADEntity subtype with only accessors for its package and EClass metadata; the flow
 * entry and exit reference types both point to it.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

public interface FlowOccurrenceGen extends RADEntity{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFlowOccurrence();
}
