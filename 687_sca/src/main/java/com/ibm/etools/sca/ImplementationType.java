/*
 * Declares an implementation type by QName, with the intent QNames it always provides and may
 * provide, plus open content.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface ImplementationType extends CommonExtensionBase {

	FeatureMap getAny();
	List<QName> getAlwaysProvideQNames();
	void setAlwaysProvideQNames(List<QName> value);
	List<QName> getMayProvideQNames();
	void setMayProvideQNames(List<QName> value);
	QName getType();
	void setType(QName value);

}
