/*
 * Declares a RADConstraint with a single check, doesObey, which takes any RADBase and answers with
 * a boolean; the rule it applies is defined by implementing classes.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADConstraint;

public interface FieldDisplayContentConstraintGen extends RADConstraint {
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFieldDisplayContentConstraint();

   public boolean doesObey( com.ibm.etools.rad.model.core.RADBase base );
}
