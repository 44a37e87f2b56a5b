package com.ibm.etools.javamodel.commands;

/**
 * This is the base class for field based commands. It holds the field
 * identifier.
 *  
 */
public abstract class FieldManipulationBase extends JavaCommand {

	/**
	 * Simple name of the field that subclasses create or delete.
	 */
	protected String identifier;



	/**
	 * Sets the identifier.
	 * 
	 * @param identifier
	 *            The identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}


}
