package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

/**
 * This Class is an exception that will be thrown, 
 * if the font configuration has failed at deleting
 * a font config element for a font to be deleted
 */
public class FontConfigNotDeletedException extends Exception {


	private static final long serialVersionUID = -1173778438870197110L;


	/**
	 * Thrown when removing a font element from the user configuration file fails.
	 */
	public FontConfigNotDeletedException() {
		super();
	}
	
	
	public FontConfigNotDeletedException(String message) {
		super(message);
	}

}
