/*
 * Has no features of its own, so it acts only as a marker.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface CheckAuthOnForwardType extends EObject {

}
