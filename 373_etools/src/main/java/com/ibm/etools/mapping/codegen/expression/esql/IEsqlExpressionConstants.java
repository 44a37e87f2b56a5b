/*
 * Parenthesised attribute-type qualifiers for ESQL paths; getBrokerSpecificPaths places the XML
 * and XMLNSC ones before an attribute's name.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

public interface IEsqlExpressionConstants {
	
	static final String XML_ATTRIBUTE_CONSTANT = "(XML.Attribute)"; //$NON-NLS-1$
	static final String XMLNSC_ATTRIBUTE_CONSTANT = "(XMLNSC.Attribute)"; //$NON-NLS-1$
	static final String MQRFH2C_ATTRIBUTE_CONSTANT = "(MQRFH2C.Attribute)"; //$NON-NLS-1$		

}
