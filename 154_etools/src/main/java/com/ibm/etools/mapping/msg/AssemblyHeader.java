/*
 * EMF model object carrying a namespace, a name and a root element name through paired accessors.
 */
package com.ibm.etools.mapping.msg;

import org.eclipse.emf.ecore.EObject;

public interface AssemblyHeader extends EObject {

	public String getNamespace();

	public void setNamespace(String name);
	
	public String getName();

	public void setName(String name);

	public String getRootElementName();

	public void setRootElementName(String elemName);

}
