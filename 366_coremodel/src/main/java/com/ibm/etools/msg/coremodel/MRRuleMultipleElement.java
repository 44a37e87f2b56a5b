/*
 * Rule subtype that holds a multiple-element kind, read and set through a typed enumerator, plus a
 * raw EMF list of elements.
 */
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;

public interface MRRuleMultipleElement extends MRRuleSchemaLevelBase{
	MRRuleMultiElementKind getMultiElemType();
	void setMultiElemType(MRRuleMultiElementKind kind);
	EList getElements();
} 			// MRRuleMultipleElement
