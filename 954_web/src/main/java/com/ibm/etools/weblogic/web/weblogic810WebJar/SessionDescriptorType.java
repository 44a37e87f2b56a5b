/*
 * Holds session parameters as a list with no setter.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SessionDescriptorType extends EObject {
	EList getSessionParam();

}
