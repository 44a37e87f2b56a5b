/*
 * Job listener: an implementing class name plus an optional property set.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface ListenerType extends EObject {

	String getClassname();

	void setClassname(String value);

	PropsType getProps();

	void setProps(PropsType value);
}
