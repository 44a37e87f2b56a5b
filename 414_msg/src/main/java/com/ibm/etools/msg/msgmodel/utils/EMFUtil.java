package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgvalidation.MSGValidationFactory;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

/**
 * Provides utility methods to create and access the MSGModel package.
 */
public class EMFUtil extends EMFUtilBase {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /* ********************************************************************
     * Fields
     * ******************************************************************** */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(EMFUtil.class, "WBIMessageModel"); //$NON-NLS-1$

    /* ********************************************************************
     * Constructors
     * ******************************************************************** */
    /**
     * Constructor.
     *
     */
    public EMFUtil() {
        // Nothing is initialised here; all useful members are static, so an instance adds nothing
        // beyond the base class.
        super();
        tc.entry("EMFUtil"); //$NON-NLS-1$
        // No code required.
        tc.exit("EMFUtil"); //$NON-NLS-1$
    }

    /* ********************************************************************
    * Methods
    * ******************************************************************** */

    /**
     * Gets the MSG factory associated with the singleton instance.
     *
     * @return MSG factory.
     */
    public static MSGModelFactory getMSGModelFactory() {
        tc.entry("getMSGModelFactory", new Object[0]); //$NON-NLS-1$
        // The factory comes from the package singleton, so every call returns the factory of the
        // one registered package; calling this also forces the package to initialise if it has not
        // yet.
        MSGModelFactory f = MSGModelPackage.eINSTANCE.getMSGModelFactory();
        tc.exit("getMSGModelFactory", f); //$NON-NLS-1$
        return f;
    }

    /**
     * Gets the MSG package singleton instance.
     *
     * @return MSG package singleton instance.
     */
    public static MSGModelPackage getMSGModelPackage() {
        tc.entry("getMSGModelPackage", new Object[0]); //$NON-NLS-1$
        // No new package is created; all callers share the same eINSTANCE.
        MSGModelPackage mp = MSGModelPackage.eINSTANCE;
        tc.exit("getMSGModelPackage", mp); //$NON-NLS-1$
        return mp;
    }

    /**
     * Gets the MSG validation factory associated with the singleton instance.
     *
     * @return MSG validation factory.
     */
    public static MSGValidationFactory getMSGValidationFactory() {
        tc.entry("getMSGValidationFactory", new Object[0]); //$NON-NLS-1$
        // Same pattern as the MSG model factory: the validation factory is taken from its package
        // singleton rather than built here.
        MSGValidationFactory f = MSGValidationPackage.eINSTANCE.getMSGValidationFactory();
        tc.exit("getMSGValidationFactory", f); //$NON-NLS-1$
        return f;
    }

    /**
     * Gets the MSG validation package singleton instance.
     *
     * @return MSG validation package singleton instance.
     */
    public static MSGValidationPackage getMSGValidationPackage() {
        tc.entry("getMSGValidationPackage", new Object[0]); //$NON-NLS-1$
        // Returns the shared validation package instance; callers must not expect a fresh copy.
        MSGValidationPackage mp = MSGValidationPackage.eINSTANCE;
        tc.exit("getMSGValidationPackage", mp); //$NON-NLS-1$
        return mp;
    }

    /**
     * Gets the Type Descriptor factory associated with the singleton instance.
     *
     * @return Type Descriptor factory.
     */
    public static TypeDescriptorFactory getTypeDescriptorFactory() {
        tc.entry("getTypeDescriptorFactory", new Object[0]); //$NON-NLS-1$
        // Type descriptor objects should be created through this factory so they belong to the
        // registered package.
        TypeDescriptorFactory f = TypeDescriptorPackage.eINSTANCE.getTypeDescriptorFactory();
        tc.exit("getTypeDescriptorFactory", f); //$NON-NLS-1$
        return f;
    }

    /**
     * Gets the Type Descriptor package singleton instance.
     *
     * @return Type Descriptor package singleton instance.
     */
    public static TypeDescriptorPackage getTypeDescriptorPackage() {
        tc.entry("getTypeDescriptorPackage", new Object[0]); //$NON-NLS-1$
        // Shared singleton; identical to reading TypeDescriptorPackage.eINSTANCE directly, apart
        // from the trace entry and exit.
        TypeDescriptorPackage mp = TypeDescriptorPackage.eINSTANCE;
        tc.exit("getTypeDescriptorPackage", mp); //$NON-NLS-1$
        return mp;
    }

} //EMFUtil
