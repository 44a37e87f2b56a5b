package com.ibm.etools.systems.app.model.src;

/**
 * A representation of callable block that has a signature.
 */
public interface CallableBlockWithSignature extends CallableBlock {

	/**
	 * Interface constants are implicitly public static final; this one hides the same-named
	 * constant inherited from CallableBlock.
	 */
	String copyright = "© Copyright IBM Corporation 2003, 2006.";

	/**
	 * Returns the value of the '<em><b>Exported</b></em>' attribute.
	 */
	boolean isExported();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature#isExported <em>Exported</em>}' attribute.
	 */
	void setExported(boolean value);
}
