// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <navigation-case> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface NavigationCaseType extends EObject {

	/** The element's <from-action> child, or null when it has none. */
	FromActionType getFromAction();

	void setFromAction(FromActionType value);

	/** The element's <from-outcome> child, or null when it has none. */
	FromOutcomeType getFromOutcome();

	void setFromOutcome(FromOutcomeType value);

	/** The element's <if> child (JSF 2.0), or null when it has none. */
	IfType getIf();

	void setIf(IfType value);

	/** The element's <to-view-id> child, or null when it has none. */
	ToViewIdType getToViewId();

	void setToViewId(ToViewIdType value);

	/** The element's <redirect> child, or null when it has none. */
	RedirectType getRedirect();

	void setRedirect(RedirectType value);
}
