/*
 * Empty subtype of the rule base, extended by the multiple-element rule.
 */
package com.ibm.etools.msg.coremodel;

public interface MRRuleSchemaLevelBase extends MRRuleBase {
	
} 			// MRRuleSchemaLevelBase
