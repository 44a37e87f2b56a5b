/*
 * Concrete PersistenceType model class that only forwards its protected constructor to
 * PersistenceTypeGenImpl; WeblogicInstanceCollectionImpl loads it by its full name for class index
 * 7.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceType;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceTypeGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.PersistenceTypeGenImpl;

public class PersistenceTypeImpl
    extends PersistenceTypeGenImpl
    implements PersistenceType, PersistenceTypeGen
{
    public static final String copyright = "(c) Copyright Example Corp 2003.";

    protected PersistenceTypeImpl()
    {
        super();
    }

}
