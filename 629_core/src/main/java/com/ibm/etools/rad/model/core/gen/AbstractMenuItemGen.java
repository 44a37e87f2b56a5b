/*
 * Extends the menu-entry type with two lookups: the model package and this item's own metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

public interface AbstractMenuItemGen extends com.ibm.etools.rad.model.core.RADMenuEntry{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassAbstractMenuItem();
 }
