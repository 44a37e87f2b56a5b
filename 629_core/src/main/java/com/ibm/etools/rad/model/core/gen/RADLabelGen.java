/*
 * Declares a model type that inherits every feature from FormDisplay and adds only accessors for
 * its package and meta class.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface RADLabelGen extends FormDisplay {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADLabel();


}
