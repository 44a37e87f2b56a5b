package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternTarget;

import org.w3c.dom.Element;

/**
 * A <code>PatternInstanceTargetPropertyTransform</code> produces output for a named target property.
 * The generate method is invoked with a parent <code>Element</code> under which plug-ins
 * build the XML elements they produce.
 */
public interface PatternInstanceTargetPropertyTransform {

	/**
	 * Implicitly public static final interface constant; it plays no part in property generation.
	 */
	String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

	/**
	 * The <code>onGenerate</code> method is invoked to generate the property value for a <code>PatternParameter</code>.
	 * 
	 * @param	patternInstance
	 * 			The <code>PatternInstance</code> being generated.
	 * @param	pattern
	 * 			The <code>Pattern</code> that was used to generate the current <code>PatternInstance</code>.
	 * @param	parameter
	 * 			The <code>PatternParameter</code> being used to generate the property.
	 * @param	target
	 * 			The <code>PatternTarget</code> being generated for.
	 * @param	parentElement
	 * 			The element where data is to be placed.
	 */
	public void onGenerate(PatternInstance patternInstance, Pattern pattern, PatternParameter parameter, PatternTarget target, Element parentElement);

	/**
	 * Returns the name of the target property this transform operates on.
	 * 
	 * @return the property name
	 */
	public String getPropertyName();

}
