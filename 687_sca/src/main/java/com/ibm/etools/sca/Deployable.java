/*
 * Names a deployable composite by QName, with open extra content.
 */
package com.ibm.etools.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Deployable extends CommonExtensionBase {

	FeatureMap getAny();
	QName getCompositeQName();
	void setCompositeQName(QName value);

}
