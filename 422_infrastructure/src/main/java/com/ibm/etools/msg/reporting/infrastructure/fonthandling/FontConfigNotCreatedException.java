package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

/**
 * This Class is an exception that will be thrown, if the font configuration has failed
 */
public class FontConfigNotCreatedException extends Exception {


	/**
	 * Fixed serial version id keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = -4345800380335468374L;


	/**
	 * Thrown when adding a font element to the user configuration file fails.
	 */
	public FontConfigNotCreatedException() {
		super();
	}
	
	
	public FontConfigNotCreatedException(String message) {
		super(message);
	}

}
