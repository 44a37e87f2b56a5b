/*
 * Names one application listener by its class name and a URI, both held as strings.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;listener&gt;</code> element of the descriptor.
 */
public interface ListenerType extends EObject {
	String getListenerClass();

	void setListenerClass(String value);

	String getListenerUri();

	void setListenerUri(String value);
}
