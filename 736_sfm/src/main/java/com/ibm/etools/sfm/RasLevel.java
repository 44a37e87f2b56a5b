package com.ibm.etools.sfm;

import java.util.logging.Level;

/**
 * Logging Levels used by fw to handle trace tp
 */
	class RasLevel extends Level {


	/**
	 * Lets custom levels be built, since the Level constructors are protected.
	 */
	public RasLevel(String name, int intLevel) {
		super(name, intLevel);
	}

	public RasLevel(String name, int intLevel, String bundle) {
		super(name, intLevel, bundle);
	}

}
