package com.ibm.etools.performance.optimize.ui.autofix;

/**
 * An <code>IAutomaticFixAttribute</code> represents a single property of a
 * file. It is optional for implementers to use this interface in order to use
 * the {@link AutomaticFixTableWidget}.
 * 
 * @see AutomaticFixTableWidget
 * @see IAutomaticFixDataModel
 */
public interface IAutomaticFixAttribute {

	/**
	 * Returns the label for this attribute.
	 * 
	 * @return The label for the attribute.
	 */
	String getLabel();

	/**
	 * Returns the key that uniquely identifies the attribute.
	 * 
	 * @return The key for the attribute.
	 */
	String getKey();

	/**
	 * Returns the original value of this attribute. This value was set when the
	 * task page and its associated data model was loaded.
	 * 
	 * @return The original value for this attribute.
	 * @see #getOriginalValueLabel()
	 */
	Object getOriginalValue();

	/**
	 * Returns the label for the original value of this attribute. This value
	 * was set when the task page and its associated data model was loaded.
	 * 
	 * @return The label for the original value of the attribute.
	 */
	String getOriginalValueLabel();

	/**
	 * Returns the optimal value choice for this attribute.
	 * 
	 * @return The optimal value for this attribute.
	 * @see #getOptimalValueLabel()
	 */
	Object getOptimalValue();

	/**
	 * Returns the label for the optimal value for this attribute.
	 * 
	 * @return The label for the optimal value for this attribute.
	 */
	String getOptimalValueLabel();

	/**
	 * Returns the new value to apply to this attribute when the automatic fix
	 * wizard finishes. This value may be specified when originally loading page
	 * or someplace earlier in the page. However, because we need to support
	 * pages where the values don't need to be present, this method may return
	 * <code>null</code>.
	 * 
	 * @return The new value for this attribute or null.
	 * @see #getNewValueLabel()
	 */
	Object getNewValue();

	/**
	 * Returns the label for the new value of this attribute. If the new value
	 * is not specified on this page it is acceptable to return the same string
	 * as {@link #getOriginalValueLabel()}. This is typically done to distinguish
	 * that this attribute's value was not set on this page.
	 * 
	 * @return The label for the new value of this attribute.
	 */
	String getNewValueLabel();

	/**
	 * Sets the new value for this attribute. This value is applied when the
	 * data model's {@link IAutomaticFixDataModel#execute(org.eclipse.core.runtime.IProgressMonitor)
	 * } is called. If this method was not called, then {@link #getNewValue()}
	 * should return <code>null</code>.
	 * 
	 * @param newValue
	 *            The new value for this attribute.
	 */
	void setNewValue(Object newValue);

	/**
	 * Returns <code>true</code> if {@link #getNewValue()} is null or is equal
	 * to the optimal value defined by {@link #getOptimalValue()}.
	 * 
	 * @return true if the new value for this attribute is equal to the optimal
	 *         value of this attribute, false otherwise.
	 */
	boolean isNewValueOptimized();

	/**
	 * Returns <code>true</code> if {@link #getOriginalValue()} is equal to the
	 * optimal value defined by {@link #getOptimalValue()}.
	 * 
	 * @return true if the original value for this attribute is equal to the
	 *         optimal value of this attribute, false otherwise.
	 */
	boolean isOriginalValueOptimized();

	/**
	 * Returns <code>true</code> if this attribute has been modified from its
	 * original value.
	 * 
	 * @return true if this value has been modified.
	 */
	boolean isModified();

}
