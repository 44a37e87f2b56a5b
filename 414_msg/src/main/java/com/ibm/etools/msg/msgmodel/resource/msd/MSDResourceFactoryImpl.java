/*
 * Builds the resources for MSD files: it keeps the inherited XSD resource factory machinery, but
 * every resource it creates is an MSDResourceImpl, so loading and saving go through that class's
 * XMI handling.
 */
package com.ibm.etools.msg.msgmodel.resource.msd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class MSDResourceFactoryImpl extends XSDResourceFactoryImpl {
    public static final String copyright = "Licensed Material - Property of Acme "
        + "5724-E11, 5724-E26 "
        + "(c)Copyright Acme Ltd. " + "2002, 2006 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,"
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Ltd.";
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        MSDResourceFactoryImpl.class, "WBIMessageModel");

    public MSDResourceFactoryImpl() {
        super();
        tc.entry("MSDResourceFactoryImpl", new Object[] { } );
        tc.exit("MSDResourceFactoryImpl");
    }

    /**
     * The URI is passed on unchanged with no check of its extension, and each call returns a new
     * resource.
     */
    public Resource createResource(URI uri) {
        tc.entry("createResource", new Object[] { uri });
        Resource result = new MSDResourceImpl(uri);
        tc.exit("createResource", result);
        return result;
    }
}
