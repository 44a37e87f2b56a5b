/*
 * Declares the factory that builds the four DBCS model objects and exposes the package that
 * describes them.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DbcsFactory extends EFactory {
    public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Created once when this interface is initialized, so every caller that goes through eINSTANCE
     * shares the same DbcsFactoryImpl object.
     */
    DbcsFactory eINSTANCE = new DbcsFactoryImpl();

    DbcsMessageSetRep createDbcsMessageSetRep();

    DbcsMessageRep createDbcsMessageRep();

    DbcsStructureRep createDbcsStructureRep();

    DbcsDesc createDbcsDesc();

    DbcsPackage getDbcsPackage();
} //DbcsFactory
