/*
 * Abstract EMF model class for the XsDecimal data type, inheriting all behaviour from
 * DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsDecimal;

import org.eclipse.emf.ecore.EClass;

public abstract class XsDecimalImpl extends DataTypeImpl implements
        XsDecimal
{

    protected XsDecimalImpl()
    {
        super();
    }

    /**
     * Returns the XsDecimal EClass from the shared MsgPackage instance, which EMF uses for
     * reflective access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsDecimal();
    }

} //XsDecimalImpl
