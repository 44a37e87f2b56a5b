package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents a set of criteria for selecting the next view to be shown.
 */
public interface NavigationCase extends EObject {

	/**
	 * The action which for this navigation case to be applied. e.g add, update,
	 * delete
	 */
	String getFromAction();

	/**
	 * Value that getFromAction returns; the case applies to that action.
	 */
	void setFromAction(String value);

	/**
	 * The outcome for this navigation case to be applied. e.g success, failure,
	 * error
	 */
	String getFromOutcome();

	/**
	 * Value that getFromOutcome returns; the case applies to that outcome.
	 */
	void setFromOutcome(String value);

	String getId();

	void setId(String value);

	/**
	 * The view id of the next view to display, when this navigation case is
	 * matched.
	 */
	String getToViewId();

	/**
	 * Target view id used when this case matches.
	 */
	void setToViewId(String value);

	/**
	 * Collection of Descriptions
	 */
	EList getDescription();

	/**
	 * Collection of DisplayNames
	 */
	EList getDisplayName();

	/**
	 * Collection of Icons
	 */
	EList getIcon();

	/**
	 * Redirect element indicates navigation case is using redirect navigation.
	 */
	Redirect getRedirect();

	/**
	 * A non-null Redirect marks this case as using redirect navigation.
	 */
	void setRedirect(Redirect value);
}
