/*
 * An EMF object whose only added member returns a MessageHandle.
 */
package com.ibm.etools.mapping.msg;

import org.eclipse.emf.ecore.EObject;

public interface IMsgMapRoot extends EObject {
	MessageHandle getHandle();
}
