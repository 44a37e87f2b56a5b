/*
 * Connects a source to a target, both given as strings, with an unsettable replace flag and open
 * extra content.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Wire extends CommonExtensionBase {

	FeatureMap getAny();
	boolean isReplace();
	void setReplace(boolean value);
	void unsetReplace();
	boolean isSetReplace();
	String getSource();
	void setSource(String value);
	String getTarget();
	void setTarget(String value);

}
