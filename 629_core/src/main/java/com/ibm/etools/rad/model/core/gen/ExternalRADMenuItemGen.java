/*
 * Declares a type that is both a FieldDisplay and an AbstractMenuItem, inheriting both contracts
 * and adding only accessors for its package and EClass metadata.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface ExternalRADMenuItemGen extends FieldDisplay, AbstractMenuItem {
   
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassExternalRADMenuItem();
}
