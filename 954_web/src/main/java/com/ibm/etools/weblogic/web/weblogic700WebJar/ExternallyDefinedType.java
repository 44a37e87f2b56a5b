/*
 * Marker EMF model object that declares no properties beyond those of EObject.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ExternallyDefinedType extends EObject
{

}
