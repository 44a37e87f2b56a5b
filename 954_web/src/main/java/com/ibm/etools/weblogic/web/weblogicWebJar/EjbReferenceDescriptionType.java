package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface EjbReferenceDescriptionType extends EObject {
	String getEjbRefName();

	void setEjbRefName(String newEjbRefName);

	String getJndiName();

	void setJndiName(String newJndiName);
}
