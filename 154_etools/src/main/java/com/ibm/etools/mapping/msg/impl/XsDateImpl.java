/*
 * Abstract EMF model class for the XsDate data type, inheriting all behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsDate;

import org.eclipse.emf.ecore.EClass;

public abstract class XsDateImpl extends DataTypeImpl implements
        XsDate
{

    protected XsDateImpl()
    {
        super();
    }

    /**
     * Returns the XsDate EClass from the shared MsgPackage instance, which EMF uses for reflective
     * access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsDate();
    }

} //XsDateImpl
