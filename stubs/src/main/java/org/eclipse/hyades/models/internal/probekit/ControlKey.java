// Stand-in for outside code: TPTP probe kit EMF model (org.eclipse.hyades.models.internal.probekit).
package org.eclipse.hyades.models.internal.probekit;

import org.eclipse.emf.ecore.EObject;

public interface ControlKey extends EObject {
	String getName();

	void setName(String value);
	String getValue();

	void setValue(String value);
}
