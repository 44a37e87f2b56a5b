package com.ibm.etools.systems.core.ui;

/**
 * A dialog action that prompts for strings to go in a list, told beforehand which strings the
 * list already holds (so that it can refuse one of them).
 */
public interface ISystemStringsInputAction
{
	/** The strings already in the list, and whether they are compared minding case. */
	public void setExistingStrings(String[] existingStrings, boolean caseSensitive);
}
