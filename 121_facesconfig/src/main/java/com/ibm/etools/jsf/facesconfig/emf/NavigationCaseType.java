package com.ibm.etools.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * A &lt;navigation-case&gt; element; each value is the text of the child element of that name, or
 * null when the element is absent.
 */
public interface NavigationCaseType extends EObject {

	String getFromAction();

	void setFromAction(String value);

	String getFromOutcome();

	void setFromOutcome(String value);

	String getToViewId();

	void setToViewId(String value);
}
