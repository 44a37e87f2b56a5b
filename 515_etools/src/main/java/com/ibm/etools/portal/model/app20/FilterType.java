/*
 * Declares a model object for a filter: its name and class, a list of lifecycle strings, and lists
 * of descriptions, display names and init parameters.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object FilterType of the JSRPortlet20 model.
 */
public interface FilterType extends EObject {

	String getFilterName();

	void setFilterName(String value);

	String getFilterClass();

	void setFilterClass(String value);

	EList<String> getLifecycle();

	EList<DescriptionType> getDescription();

	EList<DisplayNameType> getDisplayName();

	EList<InitParamType> getInitParam();
}
