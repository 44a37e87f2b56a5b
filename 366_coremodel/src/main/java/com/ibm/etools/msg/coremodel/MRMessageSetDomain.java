package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.ecore.EObject;

/**
 * Carries only a parser domain string.
 */
public interface MRMessageSetDomain extends EObject {

	/**
	 * Returns the value of the 'Parser Domain' attribute
	 */
	String getParserDomain();

	/**
	 * Sets the value of the '<em>Parser Domain</em>' attribute
	 */
	void setParserDomain(String value);

} // MRMessageSetDomain
