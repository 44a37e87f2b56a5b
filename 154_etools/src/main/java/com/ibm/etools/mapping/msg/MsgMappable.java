/*
 * EMF model object that records an XML Schema component together with a head element declaration
 * and an xsi type definition, each through a getter and setter pair.
 */
package com.ibm.etools.mapping.msg;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface MsgMappable extends EObject {

	/**
	 * Typed as the general concrete component, so any schema component fits here.
	 */
	public XSDConcreteComponent getXsdComponent();

	public void setXsdComponent(XSDConcreteComponent comp);

	public XSDElementDeclaration getHeadElement();

	public void setHeadElement(XSDElementDeclaration head);

	public XSDTypeDefinition getXsiType();

	public void setXsiType(XSDTypeDefinition typeDef);

}
