/*
 * Run settings: an optional property set plus instances and jvm values, both kept as unparsed
 * strings.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface RunType extends EObject {

	PropsType getProps();

	void setProps(PropsType value);

	String getInstances();

	void setInstances(String value);

	String getJvm();

	void setJvm(String value);

}
