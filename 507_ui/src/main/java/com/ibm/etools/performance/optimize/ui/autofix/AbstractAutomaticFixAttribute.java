package com.ibm.etools.performance.optimize.ui.autofix;

/**
 * Base of the automatic fix attributes: a labelled, keyed property with its original value, the
 * optimal value the rule suggests and the new value the user chose (null until chosen). Value
 * labels are the values' text; subclasses may label values otherwise through
 * {@link #getValueLabel(Object)}.
 */
public abstract class AbstractAutomaticFixAttribute implements IAutomaticFixAttribute {
	private final String label;
	private final String key;
	private final Object originalValue;
	private final Object optimalValue;
	private Object newValue;

	protected AbstractAutomaticFixAttribute(String attribLabel, String attribKey, Object attribOriginalValue,
			Object attribOptimalValue) {
		label = attribLabel;
		key = attribKey;
		originalValue = attribOriginalValue;
		optimalValue = attribOptimalValue;
	}

	/**
	 * Copies the label, key, values and the new value chosen so far of another attribute.
	 */
	protected AbstractAutomaticFixAttribute(IAutomaticFixAttribute attribute) {
		this(attribute.getLabel(), attribute.getKey(), attribute.getOriginalValue(), attribute.getOptimalValue());
		newValue = attribute.getNewValue();
	}

	public String getLabel() {
		return label;
	}

	public String getKey() {
		return key;
	}

	public Object getOriginalValue() {
		return originalValue;
	}

	public String getOriginalValueLabel() {
		return getValueLabel(originalValue);
	}

	public Object getOptimalValue() {
		return optimalValue;
	}

	public String getOptimalValueLabel() {
		return getValueLabel(optimalValue);
	}

	public Object getNewValue() {
		return newValue;
	}

	/**
	 * The label of the new value; while none is chosen, the original value's label.
	 */
	public String getNewValueLabel() {
		return newValue == null ? getOriginalValueLabel() : getValueLabel(newValue);
	}

	public void setNewValue(Object value) {
		newValue = value;
	}

	public boolean isNewValueOptimized() {
		return newValue == null || same(newValue, optimalValue);
	}

	public boolean isOriginalValueOptimized() {
		return same(originalValue, optimalValue);
	}

	/**
	 * A new value equal to the original one is no modification.
	 */
	public boolean isModified() {
		return newValue != null && !same(newValue, originalValue);
	}

	/**
	 * @return the text shown for a value: its string form, or an empty string for null
	 */
	protected String getValueLabel(Object value) {
		return value == null ? "" : String.valueOf(value); //$NON-NLS-1$
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return getClass().getName() + ": key=" + key + ", original=" + originalValue + ", optimal=" + optimalValue //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ ", new=" + newValue; //$NON-NLS-1$
	}
}
