// Stand-in for outside code: TPTP probe kit EMF model (org.eclipse.hyades.models.internal.probekit).
package org.eclipse.hyades.models.internal.probekit;

import org.eclipse.emf.ecore.EObject;

public interface Import extends EObject {
	String getText();

	void setText(String value);
}
