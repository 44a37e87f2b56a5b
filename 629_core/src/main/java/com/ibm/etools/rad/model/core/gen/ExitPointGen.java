/*
 * Declares a RADEntity subtype that adds only accessors for its package and EClass metadata, with
 * no properties of its own.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

public interface ExitPointGen extends RADEntity{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassExitPoint();
}
