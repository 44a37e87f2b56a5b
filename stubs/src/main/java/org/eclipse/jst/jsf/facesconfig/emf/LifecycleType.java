// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <lifecycle> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LifecycleType extends EObject {

	/** The <phase-listener> elements ({@link PhaseListenerType}). */
	EList getPhaseListener();
}
