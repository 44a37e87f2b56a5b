/*
 * Marker type: an EMF object declaring no further members.
 */
package com.ibm.etools.mapping.msg;

import org.eclipse.emf.ecore.EObject;

public interface IMsgStatement extends EObject {

}
