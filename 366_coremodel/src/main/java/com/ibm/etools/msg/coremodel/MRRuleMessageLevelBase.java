/*
 * Rule base subtype that adds a source element path as a string property.
 */
package com.ibm.etools.msg.coremodel;

public interface MRRuleMessageLevelBase extends MRRuleBase{
	String getSourceElementPath();
	void setSourceElementPath(String value);
} 			// MRRuleMessageLevelBase
