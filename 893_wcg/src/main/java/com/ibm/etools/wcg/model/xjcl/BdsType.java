/*
 * One batch data stream entry: a logical name, an implementing class name and an optional property
 * set.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface BdsType extends EObject {

	String getLogicalName();

	void setLogicalName(String value);
	
	String getImplClass();
	
	void setImplClass(String value);

	PropsType getProps();

	void setProps(PropsType value);
}
