package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

/**
 * The Resource Factory for MXSD resource.
 */
public class MXSDResourceFactoryImpl extends XSDResourceFactoryImpl {

	public static final String copyright = 
		"Licensed Material - Property of Northwind Systems " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
		"ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	private final static MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(
		MXSDResourceFactoryImpl.class,
		"WBIMessageModel" //$NON-NLS-1$
	);
  
	/**
	 * Option key name for turning off the compositor; this factory itself does not read it.
	 */
	public static final String DISABLE_COMPOSITOR = "DISABLE_COMPOSITOR"; //$NON-NLS-1$

	public MXSDResourceFactoryImpl() {
		super();
		tc.entry("MXSDResourceFactoryImpl", new Object[0]); //$NON-NLS-1$
		tc.exit("MXSDResourceFactoryImpl"); //$NON-NLS-1$
	}
  
	/**
	 * Create a MXSD resource for a URI.
	 * 
	 * @param uri
	 * @return Resource
	 */
	public Resource createResource(URI uri) {
		tc.entry("createResource", new Object[]{uri}); //$NON-NLS-1$
		Resource result = new MXSDResourceImpl(uri);
		tc.exit("createResource",result); //$NON-NLS-1$
		return result;
	}

}
