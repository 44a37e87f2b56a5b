/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.SimpleOperand: an operand of a
 * BinaryExpression, either a model feature (the attribute compared) or a literal held as raw text.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

import org.eclipse.emf.ecore.EStructuralFeature;

public class SimpleOperand extends WhereExpression {
	private EStructuralFeature feature;
	private String rawValue;

	public EStructuralFeature getFeature() {
		return feature;
	}

	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}

	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}
}
