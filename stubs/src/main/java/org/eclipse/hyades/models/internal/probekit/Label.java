// Stand-in for outside code: TPTP probe kit EMF model (org.eclipse.hyades.models.internal.probekit).
package org.eclipse.hyades.models.internal.probekit;

import org.eclipse.emf.ecore.EObject;

public interface Label extends EObject {
	String getName();

	void setName(String value);
	String getLang();

	void setLang(String value);
	String getDescription();

	void setDescription(String value);
}
