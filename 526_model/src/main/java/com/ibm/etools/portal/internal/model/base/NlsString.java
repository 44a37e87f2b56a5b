package com.ibm.etools.portal.internal.model.base;

import org.eclipse.emf.ecore.EObject;

/**
 * One language's text (value) of a title or description; lang is its xml:lang.
 */
public interface NlsString extends EObject {
	String getValue();

	void setValue(String value);

	String getLang();

	void setLang(String value);
}
