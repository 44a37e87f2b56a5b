package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

/**
 * Represents a parameter to an operation.
 */
public class OperationParameter {
	
	/**
	 * copyright
	 */
	public static final String copyright =
			"(c) Copyright IBM Corporation 2000, 2002.";
	
	/**
	 * Kind of parameter: an "in" parameter
	 */
	public static final int KIND_IN = 1;

	/**
	 * Kind of parameter: an "out" parameter
	 */
	public static final int KIND_OUT = 2;

	/**
	 * Kind of parameter: an "in_out" parameter
	 */
	public static final int KIND_IN_OUT = 3;

	/**
	 * Name of return parameter
	 */
	public static final String NAME_RETURN = "return";

	private String name;
	private boolean type;
	private String encodingStyleUri;
	private int kind;
	private QName qname;

	/**
	 * Filter the given parameters by only returning parameters of the
	 * corresponding "kind" or combination of kinds as specified by "kind".
	 * @param kind int    Bit mask of kinds allowed.
	 * @return OperationParameter[]
	 */
	public static OperationParameter[] filterParameters(
		OperationParameter[] parms,
		int kind) {
        WORFLogger.getLogger().log((short) 4, "OperationParameter", "filterParameters(OperationParameter[], int)", "trace entry");
		int retlen = 0;
		for (int i = 0; i < parms.length; i++) {
			// kind is a bit mask. KIND_IN_OUT (3) matches both KIND_IN (1) and KIND_OUT (2), so
			// in/out parameters appear in both getInputs and getOutputs.
			if ((parms[i].getKind() & kind) != 0)
				++retlen;
		}
		// A first pass counts the matches so the result array has exactly the right size. An empty
		// result gives an empty array, not null.
		OperationParameter filtered[] = new OperationParameter[retlen];
		int fi = 0;
		for (int i = 0; i < parms.length; i++) {
			if ((parms[i].getKind() & kind) != 0)
				filtered[fi++] = parms[i];
		}
		return filtered;
	}

	/**
	 * Get encodingStyle.
	 * @return String
	 */
	public String getEncodingStyleUri() {
        WORFLogger.getLogger().log((short) 4, this, "getEncodingStyleUri()", "trace entry");
		return encodingStyleUri;
	}

	/**
	 * Get "in" parameters from the given OperationParameter array.
	 * @param parms OperationParameter[]    Parameters array.
	 * @return OperationParameter[]
	 */
	public static OperationParameter[] getInputs(OperationParameter[] parms) {
        WORFLogger.getLogger().log((short) 4, "OperationParameter", "getInputs(OperationParameter[])", "trace entry");
		return filterParameters(parms, KIND_IN);
	}

	/**
	 * Get kind.
	 * @return int
	 */
	public int getKind() {
		return kind;
	}

	/**
	 * Get name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get "out" parameters from the given OperationParameter array.
	 * @param parms OperationParameter[]    Parameters array.
	 * @return OperationParameter[]
	 */
	public static OperationParameter[] getOutputs(
		OperationParameter[] parms) {
        WORFLogger.getLogger().log((short) 4, "OperationParameter", "getOutputs(OperationParameter[])", "trace entry");
		return filterParameters(parms, KIND_OUT);
	}

	/**
	 * Get qualified name of this parameter's data type.
	 * @return QName
	 */
	public QName getQname() {
		return qname;
	}

	/**
	 * Get return parameter from the given OperationParameter array.
	 * A return parameter must have the name "return".
	 * @param parms OperationParameter[]    Parameters array.
	 * @return OperationParameter    Null if not found in given array.
	 */
	public static OperationParameter getReturn(OperationParameter[] parms) {
        WORFLogger.getLogger().log((short) 4, "OperationParameter", "getReturn(OperationParameter[])", "trace entry");
		/*
		 * look for return
		 */
		for (int i = 0; i < parms.length; i++) {
			// Only the first parameter named "return" is found. The comparison is case-sensitive
			// and skips parameters with a null name.
			if (NAME_RETURN.equals(parms[i].getName())) {
				return parms[i];
			}
		}
		return null;
	}

	/**
	 * True if this parameter is a complex Java type (not primitive).
	 * @return boolean
	 */
	public boolean isType() {
		return type;
	}

	/**
	 * Set encodingStyle.
	 * @param encodingStyleUri String
	 */
	public void setEncodingStyleUri(String encodingStyleUri) {
		this.encodingStyleUri = encodingStyleUri;
	}

	/**
	 * Set kind.
	 * @param kind int
	 */
	public void setKind(int kind) {
		this.kind = kind;
	}

	/**
	 * Set name.
	 * @param name String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set qualified name of this parameter's data type.
	 * @param qname QName
	 */
	public void setQname(QName qname) {
		this.qname = qname;
	}

	/**
	 * Set type.
	 * @param type boolean
	 */
	public void setType(boolean type) {
		this.type = type;
	}

	/**
	 * Find the named parameter and return the index.
	 * @param parms OperationParameter[]    Array of parameters to search.
	 * @param name the name to match
	 * @return int; -1 means not found
	 */
	public static int find(OperationParameter[] parms, String name) {
        WORFLogger.getLogger().log((short) 4, "OperationParameter(OperationParameter[], String)", "find", "trace entry");
		for (int i = 0; i < parms.length; i++) {
			// name must not be null, or this throws NullPointerException. When names repeat, the
			// first matching index is returned.
			if (name.equals(parms[i].getName())) {
				return i;
			}
		}
		return -1;
	}
}
