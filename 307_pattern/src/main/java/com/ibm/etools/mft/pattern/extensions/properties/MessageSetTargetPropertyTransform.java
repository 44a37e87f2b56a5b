/*
 * Plugs the message set behaviour into pattern generation under the "messageSetProperty" name and
 * hands every onGenerate call, unchanged, to MessageSetTransformUtility.configureMessageSet, which
 * does the parsing and project referencing.
 */
package com.ibm.etools.mft.pattern.extensions.properties;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternTarget;
import com.ibm.etools.patterns.extensions.api.PatternInstanceTargetPropertyTransform;

import org.w3c.dom.Element;

/**
 * Implementation of the "messageSetProperty" pattern transform.
 */
public class MessageSetTargetPropertyTransform implements PatternInstanceTargetPropertyTransform {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * MessageSetTransformUtility declares its own copy of this string and writes it as the element
	 * attribute name, so the two must stay equal.
	 */
	private static final String MESSAGE_SET_PROPERTY = "messageSetProperty"; //$NON-NLS-1$

	public MessageSetTargetPropertyTransform() {
		super();
  	}

	public String getPropertyName() {
		return MESSAGE_SET_PROPERTY;
	}

	/**
	 * This method executes during model generation.
	 */
	public void onGenerate(PatternInstance patternInst, Pattern pattern, PatternParameter parameter, PatternTarget target, Element messageNodeElem) {
		
		// A value like "proj/set/defn" stores "defn" on the element; with fewer than two '/' no
		// attribute is written.
		MessageSetTransformUtility.configureMessageSet(patternInst, pattern, parameter, target, messageNodeElem);
	}
}
