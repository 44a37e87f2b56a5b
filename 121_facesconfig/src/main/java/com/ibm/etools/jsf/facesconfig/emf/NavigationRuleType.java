package com.ibm.etools.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A &lt;navigation-rule&gt; element: the page it applies to and its navigation cases.
 */
public interface NavigationRuleType extends EObject {

	/** The text of &lt;from-view-id&gt;, or null when the rule has none. */
	String getFromViewId();

	void setFromViewId(String value);

	/** The &lt;navigation-case&gt; children ({@link NavigationCaseType}), in file order. */
	EList getNavigationCase();
}
