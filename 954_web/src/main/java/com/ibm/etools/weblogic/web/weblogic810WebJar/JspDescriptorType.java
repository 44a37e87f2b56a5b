/*
 * Holds JSP parameters as a list and has no setter.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JspDescriptorType extends EObject {
	EList getJspParam();

}
