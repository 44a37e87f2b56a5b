/*
 * Results algorithm definition: a name, an implementing class name and an optional property set.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface ResultsAlgorithmType extends EObject {

	String getClassname();

	void setClassname(String value);

	PropsType getProps();

	void setProps(PropsType value);

	String getName();

	void setName(String value);

}
