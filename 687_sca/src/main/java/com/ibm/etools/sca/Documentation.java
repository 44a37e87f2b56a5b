/*
 * Holds a documentation element: mixed text and markup, extra content, and a lang string.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Documentation extends EObject {

	FeatureMap getMixed();
	FeatureMap getAny();
	String getLang();
	void setLang(String value);

}
