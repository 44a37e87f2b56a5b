/*
 * Abstract EMF model class for the XsFloat data type, inheriting all behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsFloat;

import org.eclipse.emf.ecore.EClass;

public abstract class XsFloatImpl extends DataTypeImpl implements
		XsFloat 
{

    protected XsFloatImpl()
    {
        super();
    }

    /**
     * Returns the XsFloat EClass from the shared MsgPackage instance, which EMF uses for
     * reflective access.
     */
    protected EClass eStaticClass()
    {
        return MsgPackage.eINSTANCE.getXsFloat();
    }

} //XsFloatImpl
