package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A set of navigation cases declared for a view. A matching navigation case
 * controls the next view to be displayed.
 */
public interface NavigationRule extends EObject {

	/**
	 * The view id about which the navigation cases are declared.
	 */
	String getFromViewId();

	/**
	 * View id whose navigation cases are held in getNavigationCase.
	 */
	void setFromViewId(String value);

	String getId();

	/**
	 * Identifier of this rule element, separate from the from-view id.
	 */
	void setId(String value);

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
	 * Navigation cases in this set for this from-view.
	 */
	EList getNavigationCase();
}
