package com.ibm.etools.tui.models;

/** An element that can be written out as text (for example, to be copied and pasted). */
public interface ITuiSerializable {
	String toSerializedString();
}
