package com.ibm.etools.iseries.dds.dom;

/**
 * The text of a compile message after its substitution values are filled in, and its severity
 * indicator character.
 */
public interface IMessage {

	String getMessage();

	char getIndicator();
}
