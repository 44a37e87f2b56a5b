package com.ibm.etools.mft.pattern.support.extensions.nodes;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternTarget;
import com.ibm.broker.pattern.extensions.api.PatternInstanceNodeTransform;

import org.w3c.dom.Element;

/**
 * The <code>SOAPAsynchronousRequestNodeTransform</code> class transforms the
 * properties of a SOAP Asynchronous Request node. It handles logic to parse WSDL,
 * WSDL validation, processing SOAP projects into the Pattern Instance, and setting
 * the correct properties for the node.
 */
public class SOAPAsynchronousRequestNodeTransform implements PatternInstanceNodeTransform {
	
	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	// Node type constants
	private static final String SOAP_ASYNCHRONOUS_REQUEST_NODE_TYPE = "ComIbmSOAPAsyncRequest.msgnode";

	/**
	 * Return the node type for this pattern instance transform, which
	 * in this case is the Asynchronous Request node.
	 * @return the name of messageflow node for this pattern instance transform
	 */
	public String getNodeType() {
		
		// The framework picks this transform by matching this node type, so the string must equal
		// the node file name exactly. Both this class and the SOAP Request transform pass true to
		// the shared utility, so the two get the same WSDL handling: a selected operation and a
		// web service URL, but no URL selector.
		return SOAP_ASYNCHRONOUS_REQUEST_NODE_TYPE;
	}

	/**
	 * Called by the pattern instance API framework upon generating the node.
	 * This code calls a general utility to configure a SOAP node and passes
	 * <code>true</code> to indicate that this is the request portion of a SOAP
	 * node even though the other node may actually be asynchronous.
	 * @param patternInstance the <code>PatternInstance</code> object representing
	 * the pattern instance being generated
	 * @param pattern the <code>Pattern</code> object representing the pattern and
	 * <code>null</code> in some cases if not available via the pattern manifest
	 * file
	 * @param targetParameter the <code>PatternParameter</code> object
	 * representing the pattern parameter being transformed
	 * @param target the <code>PatternTarget</code> object representing
	 * the pattern target
	 * @param element the XML <code>Element</code> representing the node in which
	 * the property in question resides
	 */
	@Override
	public void onGenerate(PatternInstance patternInstance, Pattern pattern, PatternParameter targetParameter, 
			PatternTarget target, Element element) {

		// Call common utility method to configure SOAP node, passing true for
		// the last parameter to indicate that this is the request portion of
		// the SOAP node even though the other node - and rightly named - is
		// asynchronous. 
		SOAPNodeTransformUtility.configureSOAPNode(patternInstance, pattern, 
				targetParameter, target, element, true);
	}
}
