package com.ibm.etools.mft.pattern.support.extensions.nodes;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternTarget;
import com.ibm.broker.pattern.extensions.api.PatternInstanceNodeTransform;

import org.w3c.dom.Element;

/**
 * The <code>SOAPRequestNodeTransform</code> class transforms the properties
 * of a SOAP Request node. It handles logic to parse WSDL, WSDL validation,
 * processing SOAP projects into the Pattern Instance, and setting the correct
 * properties for the node.
 */
public class SOAPRequestNodeTransform implements PatternInstanceNodeTransform {

	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	// Node type constants
	private static final String SOAP_REQUEST_NODE_TYPE = "ComIbmSOAPRequest.msgnode";

	/**
	 * Return the node type for this pattern instance transform, which
	 * in this case is the SOAP Request node.
	 * @return the name of message flow node for this pattern instance transform
	 */
	public String getNodeType() {
		
		// The framework matches nodes on this exact string. This transform passes true to the
		// shared utility, so it gets a selected operation and a web service URL but no URL
		// selector.
		return SOAP_REQUEST_NODE_TYPE;
	}

	/**
	 * Called by the pattern instance API framework upon generating the node.
	 * This code calls a general utility to configure a SOAP node and passes
	 * <code>true</code> to indicate that this is the request portion of the
	 * SOAP node.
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
	public void onGenerate(PatternInstance patternInstance,
			Pattern pattern, PatternParameter targetParameter,
			PatternTarget target, Element element) {
		
		// Call common utility method to configure SOAP node, passing true
		// as the last parameter to indicate this is the request portion
		// of a request SOAP node
		SOAPNodeTransformUtility.configureSOAPNode(patternInstance, pattern, 
				targetParameter, target, element, true);
	}
}
