package com.ibm.etools.iseries.ui;

/**
 * Thrown when a value given to a formatted component does not fit its field model; the component
 * then shows the value unformatted.
 */
public class InvalidDataException extends Exception
{
	public InvalidDataException()
	{
		super("The value does not fit the field's data attributes or fails its validation");
	}
}
