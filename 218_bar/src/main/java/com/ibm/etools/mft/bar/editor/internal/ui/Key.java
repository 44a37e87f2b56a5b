package com.ibm.etools.mft.bar.editor.internal.ui;

/**
 * A hash key for the property tree's sets of names already shown: two keys are equal when their
 * texts are equal (StringBuffer itself compares by identity), so the content provider adds one
 * tree item per flow name or out-flow path.
 */
public class Key {

	private final String text;

	public Key(StringBuffer buffer) {
		this.text = buffer.toString();
	}

	public boolean equals(Object obj) {
		return obj instanceof Key && text.equals(((Key) obj).text);
	}

	public int hashCode() {
		return text.hashCode();
	}

	public String toString() {
		return text;
	}
}
