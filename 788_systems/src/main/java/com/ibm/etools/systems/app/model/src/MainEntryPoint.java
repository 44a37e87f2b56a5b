package com.ibm.etools.systems.app.model.src;

import com.ibm.etools.systems.app.model.Artifact;

/**
 * A representation of main entry point.
 */
public interface MainEntryPoint  extends Artifact {

	/**
	 * Interface constants are implicitly public static final, so this string is visible on every
	 * implementing class.
	 */
	String copyright = "© Copyright IBM Corporation 2003, 2006.";

	/**
	 * Returns the value of the '<em><b>Source Container</b></em>' reference.
	 */
	SourceContainer getSourceContainer();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getSourceContainer <em>Source Container</em>}' reference.
	 */
	void setSourceContainer(SourceContainer value);

	/**
	 * Returns the value of the '<em><b>Start Position</b></em>' attribute.
	 */
	int getStartPosition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getStartPosition <em>Start Position</em>}' attribute.
	 */
	void setStartPosition(int value);

	/**
	 * Returns the value of the '<em><b>End Position</b></em>' attribute.
	 */
	int getEndPosition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getEndPosition <em>End Position</em>}' attribute.
	 */
	void setEndPosition(int value);

}
