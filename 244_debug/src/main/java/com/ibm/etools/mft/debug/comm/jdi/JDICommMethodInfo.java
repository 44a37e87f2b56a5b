package com.ibm.etools.mft.debug.comm.jdi;

/**
 * Describes one method that is watched by JDI: where it is, which local holds the byte array, and
 * the transfer direction and encoding.
 */
public class JDICommMethodInfo {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	String className;
	String methodName;
	String signature;
	String localVarName; // the local variable that contains the data to be in
							// the transfer

	String direction;
	public static String UP = "up";
	public static String DOWN = "down";
	public static String NEITHER = "neither"; // just detect the method but
												// don't do any transfer
	String compression;
	public static String COMPRESSED = "compressed";
	public static String UNCOMPRESSED = "uncompressed";

	/**
	 * Construct a JDICommMethodInfo object based on the given parameter string array. Each elements represents: 0 -- class name 1 -- method name 2 -- signature 3 -- local variable name that the underlying method to pass information from one focal point to
	 * another 4 -- direction of the communication 5 -- compression of communication
	 * 
	 * @param parameters
	 *            : string array of parameters
	 */
	public JDICommMethodInfo(String[] parameters) {
		// The array needs at least six elements, or an ArrayIndexOutOfBoundsException is thrown.
		// Elements beyond the sixth are ignored.
		className = parameters[0];
		methodName = parameters[1];
		signature = parameters[2];
		localVarName = parameters[3];
		direction = parameters[4];
		compression = parameters[5];
	}

	public String getClassName() {
		return this.className;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getSignature() {
		return signature;
	}

	public String getLocalVarName() {
		return localVarName;
	}

	/**
	 * A NEITHER entry answers false both here and to getUp.
	 */
	public boolean getDown() {
		return direction.equals(DOWN);
	}

	public boolean getUp() {
		return direction.equals(UP);
	}

	/**
	 * Since compression is compared with equals, a NEITHER entry is neither compressed nor
	 * uncompressed.
	 */
	public boolean getCompressed() {
		return compression.equals(COMPRESSED);
	}

	public boolean getUncompressed() {
		return compression.equals(UNCOMPRESSED);
	}

}
