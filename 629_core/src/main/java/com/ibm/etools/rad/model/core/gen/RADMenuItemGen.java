/*
 * Merges TriggerDisplay and AbstractMenuItem into one model type, adding only package and
 * meta-class accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TriggerDisplay;

/**
 * An implementation must meet both parent contracts, and a method both parents declare with the
 * same signature becomes one method here.
 */
public interface RADMenuItemGen extends TriggerDisplay, AbstractMenuItem {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADMenuItem();


}
