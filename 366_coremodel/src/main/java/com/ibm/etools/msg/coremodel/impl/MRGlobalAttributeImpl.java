/*
 * Supplies the concrete model class for a global attribute, which inherits all of its behaviour
 * from MRBaseAttributeImpl and only reports its own metaclass.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>MR Global Attribute</b></em>'.
 */
public class MRGlobalAttributeImpl extends MRBaseAttributeImpl implements MRGlobalAttribute {

    protected MRGlobalAttributeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // EMF reflection uses this EClass as the object's type unless a dynamic class is set.
        return MSGCoreModelPackage.Literals.MR_GLOBAL_ATTRIBUTE;
    }

} //MRGlobalAttributeImpl
