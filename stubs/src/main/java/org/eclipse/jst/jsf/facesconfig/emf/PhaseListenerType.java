// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <phase-listener> child of a <lifecycle> element (the listener's class name).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface PhaseListenerType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
