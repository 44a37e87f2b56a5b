// Stand-in for outside code: TPTP probe kit EMF model (org.eclipse.hyades.models.internal.probekit).
package org.eclipse.hyades.models.internal.probekit;

import org.eclipse.emf.ecore.EObject;

public interface Name extends EObject {
	String getLang();

	void setLang(String value);
	String getText();

	void setText(String value);
}
