/*
 * Abstract EMF model class for the XsDouble data type, inheriting all behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsDouble;

import org.eclipse.emf.ecore.EClass;

public abstract class XsDoubleImpl extends DataTypeImpl implements
        XsDouble
{

    protected XsDoubleImpl()
    {
        super();
    }

    /**
     * Returns the XsDouble EClass from the shared MsgPackage instance, which EMF uses for
     * reflective access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsDouble();
    }

} //XsDoubleImpl
