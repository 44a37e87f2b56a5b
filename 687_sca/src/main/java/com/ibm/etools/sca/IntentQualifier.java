/*
 * A named qualifier with a description, open content and an unsettable default flag; isSetDefault
 * tells an explicit value apart from an absent one.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface IntentQualifier extends EObject {

	String getDescription();
	void setDescription(String value);
	FeatureMap getAny();
	boolean isDefault();
	void setDefault(boolean value);
	void unsetDefault();
	boolean isSetDefault();
	String getName();
	void setName(String value);

}
