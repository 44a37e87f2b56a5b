package com.ibm.etools.mft.pattern.support.extensions.properties;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternTarget;
import com.ibm.broker.pattern.extensions.api.PatternInstanceTargetPropertyTransform;

import org.w3c.dom.Element;

/**
 * The <code>MessageSetTargetPropertyTransform</code> class defines
 * a transform that can be used to transform message set properties
 * by parsing the input value and transforming accordingly.
 */
public class MessageSetTargetPropertyTransform implements
		PatternInstanceTargetPropertyTransform {
	
	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	// Constants
	private static final String MESSAGE_SET_PROPERTY = "messageSetProperty";

	/**
	 * Return the property name for this target property transform,
	 * which in this case is the message set property name.
	 * @return the name of property for this pattern instance
	 * target-level property transform
	 */
	public String getPropertyName() {
		
		// The framework matches on this name. It must stay equal to the constant in
		// MessageSetTransformUtility, which writes the attribute under the same name.
		return MESSAGE_SET_PROPERTY;
	}

	/**
	 * Called by the pattern instance API framework upon generating the node.
	 * This code calls a general utility to configure a message set.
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
		
		// Call the common utility method to configure the message set
		MessageSetTransformUtility.configureMessageSet(patternInstance,
				pattern, targetParameter, target, element);
	}
}
