package com.ibm.etools.systems.app.model.src;

import com.ibm.etools.systems.app.model.Relationship;

/**
 * A representation of a model object '<em><b>Invokes Relationship</b></em>' which is a relationship between
 * two entities, a 'source' and a 'target', where the source line of code invokes the target.
 */
public interface InvokesRelationship extends Relationship {

	/**
	 * Interface constants are implicitly public static final, so this string is visible on every
	 * implementing class.
	 */
	String copyright = "© Copyright IBM Corporation 2003, 2006.";

	/**
	 * Returns the value of the '<em><b>Source Position</b></em>' attribute.
	 */
	int getSourcePosition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.InvokesRelationship#getSourcePosition <em>Source Position</em>}' attribute.
	 */
	void setSourcePosition(int value);

}
