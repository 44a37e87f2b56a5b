/*
 * Groups input-charset entries and charset mappings, each exposed as a list with no setter.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CharsetParamsType extends EObject {
	EList getInputCharset();

	EList getCharsetMapping();

}
