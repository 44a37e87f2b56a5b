// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.common.CommonTextWrapper, the
// maker's library): the model of a text edit part, the value of one feature of a model object shown as text.
package com.ibm.wbit.visual.editor.common;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CommonTextWrapper {

	private final EObject eObject;

	private final EStructuralFeature feature;

	public CommonTextWrapper(EObject eObject, EStructuralFeature feature) {
		this.eObject = eObject;
		this.feature = feature;
	}

	/** The object whose feature is shown. */
	public EObject getEObject() {
		return eObject;
	}

	/** The feature shown. */
	public EStructuralFeature getFeature() {
		return feature;
	}

	/** The feature's value; null when there is no object or feature. */
	public Object getValue() {
		return eObject == null || feature == null ? null : eObject.eGet(feature);
	}

	/** The feature's value as text; empty when it has none. */
	public String getText() {
		Object value = eObject == null || feature == null ? null : eObject.eGet(feature);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	/** Sets the feature to the text. */
	public void setText(String newText) {
		eObject.eSet(feature, newText);
	}
}
