// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a length value
package com.ibm.etools.xve.renderer.style;

/** A CSS length: a number with a unit type. */
public class Length {
	public float value;
	protected int type;
	public Length(float value, int type) { this.value = value; this.type = type; }
	/**
	 * A length read from attribute text: the number the text starts with ("2", "2px", "-1"), or
	 * defaultValue when the text starts with no number; type is the unit type.
	 */
	public Length(String text, float defaultValue, int type) {
		this.value = defaultValue;
		this.type = type;
		if (text != null) {
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("^[+-]?(\\d+\\.?\\d*|\\.\\d+)").matcher(text.trim());
			if (m.find())
				this.value = Float.parseFloat(m.group());
		}
	}
	public float getValue() { return value; }
	public int getType() { return type; }
	public void setValue(float value) { this.value = value; }
	public void setType(int type) { this.type = type; }
	public boolean equals(Object o) { return o instanceof Length && ((Length) o).value == value && ((Length) o).type == type; }
	public int hashCode() { return Float.floatToIntBits(value) * 31 + type; }
	public String toString() { return value + ":" + type; }
}
