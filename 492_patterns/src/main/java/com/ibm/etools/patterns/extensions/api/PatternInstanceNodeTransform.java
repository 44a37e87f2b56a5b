package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternTarget;

import org.w3c.dom.Element;

/**
 * A <code>PatternInstanceNodeTransform</code> produces output for a node of a given type.
 * The generate method is invoked with a parent <code>Element</code> under which plug-ins
 * build the XML elements they produce.
 */
public interface PatternInstanceNodeTransform {

	/**
	 * Implicitly public static final interface constant; it plays no part in node generation.
	 */
	String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

	/**
	 * The <code>onGenerate</code> method is invoked to generate the output for a <code>PatternParameter</code>.
	 * 
	 * @param	patternInstance
	 * 			The <code>PatternInstance</code> being generated.
	 * @param	pattern
	 * 			The <code>Pattern</code> that was used to generate the current <code>PatternInstance</code>.
	 * @param	parameter
	 * 			The <code>PatternParameter</code> being used to generate.
	 * @param	target
	 * 			The <code>PatternTarget</code> being generated for.
	 * @param	parentElement
	 * 			The element where data is to be placed.
	 */
	public void onGenerate(PatternInstance patternInstance, Pattern pattern, PatternParameter parameter, PatternTarget target, Element parentElement);

	/**
	 * Returns the type of node this transform operates on.
	 * 
	 * @return type
	 */
	public String getNodeType();

}
