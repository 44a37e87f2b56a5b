/*
 * Enumerates the three kinds of target that PatternTarget.getType returns.
 */
package com.ibm.etools.patterns.api;

public enum PatternTargetEnum {
	
	UserDefinedProperty, 
	PromotedNodeProperty,
	NodeProperty
}
