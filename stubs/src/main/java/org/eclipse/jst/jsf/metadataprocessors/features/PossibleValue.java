/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors.features;

/** One possible value of an attribute: the value written to the page and the text shown for it. */
public class PossibleValue implements IPossibleValue {
	private final String value;
	private final String displayValue;

	/** The value shown as itself. */
	public PossibleValue(String value) {
		this(value, value);
	}

	public PossibleValue(String value, String displayValue) {
		this.value = value;
		this.displayValue = displayValue == null ? value : displayValue;
	}

	public String getValue() {
		return value;
	}

	public String getDisplayValue() {
		return displayValue;
	}
}
