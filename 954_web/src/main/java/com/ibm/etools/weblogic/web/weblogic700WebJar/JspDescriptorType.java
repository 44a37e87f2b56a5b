/*
 * EMF model object whose only property is the live, raw-typed jspParam list.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JspDescriptorType extends EObject
{
	EList getJspParam();

} // JspDescriptorType
