/*
 * Names the factory classes for SAX parsers, DOM document builders and XSLT transformers, each
 * held as a string.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;parser-factory&gt;</code> element of the descriptor.
 */
public interface ParserFactoryType extends EObject {
	String getSaxparserFactory();

	void setSaxparserFactory(String value);

	String getDocumentBuilderFactory();

	void setDocumentBuilderFactory(String value);

	String getTransformerFactory();

	void setTransformerFactory(String value);
}
