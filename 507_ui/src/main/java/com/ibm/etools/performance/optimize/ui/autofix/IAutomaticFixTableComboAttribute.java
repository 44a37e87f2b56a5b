package com.ibm.etools.performance.optimize.ui.autofix;

/**
 * An <code>IAutomaticFixTableComboAttribute</code> is similar to
 * {@link IAutomaticFixAttribute} with the notable exception that you are only
 * allowed to choose from a list of possible values.
 * 
 * @see AutomaticFixTableWidget
 * @see IAutomaticFixDataModel
 */
public interface IAutomaticFixTableComboAttribute {

	/**
	 * Returns the label for this attribute.
	 * 
	 * @return The label for the attribute.
	 */
	String getLabel();

	/**
	 * Returns the object that can be supplied to the data model.
	 * 
	 * @return The object.
	 */
	Object getObject();
}
