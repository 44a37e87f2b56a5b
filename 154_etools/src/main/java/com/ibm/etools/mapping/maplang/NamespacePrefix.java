/*
 * Defines an EMF object that pairs a prefix name with a target namespace, both of which can be
 * set.
 */
package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

public interface NamespacePrefix extends EObject {
	String getPrefixName();

	void setPrefixName(String value);

	TargetNamespace getNamespace();

	void setNamespace(TargetNamespace value);
}
