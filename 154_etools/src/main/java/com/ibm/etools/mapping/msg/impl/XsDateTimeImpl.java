/*
 * Abstract EMF model class for the XsDateTime data type, inheriting all behaviour from
 * DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsDateTime;

import org.eclipse.emf.ecore.EClass;

public abstract class XsDateTimeImpl extends DataTypeImpl implements
        XsDateTime
{

    protected XsDateTimeImpl()
    {
        super();
    }

    /**
     * Returns the XsDateTime EClass from the shared MsgPackage instance, which EMF uses for
     * reflective feature access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsDateTime();
    }

} //XsDateTimeImpl
