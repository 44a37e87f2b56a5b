/*
 * The xml element holds one parser factory object with a setter, and an entity mapping list edited
 * in place.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;xml&gt;</code> element of the descriptor.
 */
public interface XmlType extends EObject {
	ParserFactoryType getParserFactory();

	void setParserFactory(ParserFactoryType value);

	EList getEntityMapping();
}
