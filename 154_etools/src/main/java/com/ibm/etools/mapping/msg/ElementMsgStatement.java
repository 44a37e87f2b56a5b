/*
 * Combines the same three statement contracts as the attribute statement and adds get/set pairs
 * for an xsi type name, an XSD head element and an XSD type definition.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface ElementMsgStatement extends NamedMapStructureStatement, IMsgStatement,
		IMappableStatement {

	String getXsiTypeName();

	void setXsiTypeName(String value);

	XSDElementDeclaration getHeadElement();

	void setHeadElement(XSDElementDeclaration value);

	XSDTypeDefinition getXsiType();

	void setXsiType(XSDTypeDefinition typeDefinition);

}
