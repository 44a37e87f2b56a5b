package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.model2.base.flatmodel.SimpleXMLTagFilterRule;

import java.util.ArrayList;

/**
 * This will be the minimal set of methods that an implementation should suport
 * in order to collect form information from a jsp document. Each
 * implementation is associated with a taglib through the "formcollector"
 * extension point.
 */
public abstract class IFormCollector {

	/**
	 * Creates the rule that finds the form tags for the given prefix.
	 */
	public abstract SimpleXMLTagFilterRule getRule(String prefixValue, ArrayList formTypes);

	/**
	 * This method should return the a String with the tagname that has a better
	 * chance of identifying a form from this IFormCollector type. Sub classes
	 * can have different names but not necessarily should.
	 */
	public abstract String getTagName();

	/**
	 * This should tell whether the tag is case sensitive or not.
	 */
	public abstract boolean isCaseSensitive();
}
