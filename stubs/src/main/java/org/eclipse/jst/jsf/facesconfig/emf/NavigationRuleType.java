// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <navigation-rule> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface NavigationRuleType extends EObject {

	/** The element's <from-view-id> child, or null when it has none. */
	FromViewIdType getFromViewId();

	void setFromViewId(FromViewIdType value);

	/** The <navigation-case> elements ({@link NavigationCaseType}). */
	EList getNavigationCase();
}
