/*
 * Builds an MSDResourceImpl for each URI in place of the XSD resource the parent factory would
 * create, with entry and exit tracing through one static trace component.
 */
package com.ibm.etools.msg.msgmodel.resource.msd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

/**
 * Factory for creation of MSDResourceImpl instances.
 */
public class MSDResourceFactoryImpl extends XSDResourceFactoryImpl {
	public final static String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Registered once at class load and shared by all instances, so the constructor and
	 * createResource trace through the same component.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
		.register(MSDResourceFactoryImpl.class, "WBIMessageModel");

	/**
	 * Construct factory
	 */
	public MSDResourceFactoryImpl() {
		super();
		tc.entry("MSDResourceFactoryImpl", new Object[0]);
		tc.exit("MSDResourceFactoryImpl");

	}

	/**
	 * Creates resource.
	 */
	public Resource createResource(URI uri) {
		tc.entry("createResource", new Object[] {uri});
		// A new resource is made on every call; the URI is passed on unchecked.
		MSDResourceImpl result = new MSDResourceImpl(uri);
		tc.exit("createResource", result);
		return result;
	}

}
