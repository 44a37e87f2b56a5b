/*
 * EMF model object whose only properties are two live, raw-typed lists: inputCharset and
 * charsetMapping.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CharsetParamsType extends EObject
{
	EList getInputCharset();

	EList getCharsetMapping();

}
