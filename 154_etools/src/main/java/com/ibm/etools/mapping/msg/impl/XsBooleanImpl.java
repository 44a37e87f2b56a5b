/*
 * Abstract EMF model class for the XsBoolean data type, inheriting all behaviour from
 * DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsBoolean;

import org.eclipse.emf.ecore.EClass;

public abstract class XsBooleanImpl extends DataTypeImpl implements
        XsBoolean
{

    protected XsBooleanImpl()
    {
        super();
    }

    /**
     * Returns the XsBoolean EClass from the shared MsgPackage instance, which EMF uses for
     * reflective access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsBoolean();
    }

} //XsBooleanImpl
