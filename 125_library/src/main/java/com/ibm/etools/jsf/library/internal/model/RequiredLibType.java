package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.ecore.EObject;

/** A 'lib' entry of required-libs in the JSF library model: the prefix and uri attributes of a needed tag library. */
public interface RequiredLibType extends EObject {
	String getPrefix();

	void setPrefix(String value);

	String getUri();

	void setUri(String value);
}
