/*
 * Declares an ExitPoint subtype that, like ErrorStateGen, adds only accessors for its package and
 * EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface ExitStateGen extends ExitPoint{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassExitState();
}
