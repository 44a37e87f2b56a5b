/*
 * Abstract EMF model class for the XsHexBinary data type, inheriting all behaviour from
 * DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsHexBinary;

import org.eclipse.emf.ecore.EClass;

public abstract class XsHexBinaryImpl extends DataTypeImpl implements
		XsHexBinary 
{

    protected XsHexBinaryImpl()
    {
        super();
    }

    /**
     * Returns the XsHexBinary EClass from the shared MsgPackage instance, which EMF uses for
     * reflective feature access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsHexBinary();
    }

} //XsHexBinaryImpl
