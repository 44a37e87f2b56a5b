/*
 * Models a binding type: its type QName, the intent QNames it always or may provide, and open
 * extra content kept in a feature map.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface BindingType extends CommonExtensionBase {

	FeatureMap getAny();
	List<QName> getAlwaysProvidesQNames();
	void setAlwaysProvidesQNames(List<QName> value);
	List<QName> getMayProvideQNames();
	void setMayProvideQNames(List<QName> value);
	QName getType();
	void setType(QName value);

}
