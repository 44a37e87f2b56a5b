package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Target Namespace</b></em>': a namespace declared
 * by a map operation, with its prefix.
 * @model
 */
public interface TargetNamespace extends EObject {
	String getNamespaceName();

	void setNamespaceName(String value);

	/** @model opposite="namespace" containment="true" required="true" */
	NamespacePrefix getPrefix();

	void setPrefix(NamespacePrefix value);
} // TargetNamespace
