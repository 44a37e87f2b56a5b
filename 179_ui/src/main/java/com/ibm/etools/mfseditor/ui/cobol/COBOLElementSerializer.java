package com.ibm.etools.mfseditor.ui.cobol;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLFixedLengthArray;
import com.ibm.etools.cobol.COBOLInitialValueKind;
import com.ibm.etools.cobol.COBOLNumericType;
import com.ibm.etools.cobol.COBOLRedefiningElement;
import com.ibm.etools.cobol.COBOLSimpleType;
import com.ibm.etools.cobol.COBOLVariableLengthArray;
import com.ibm.etools.mfseditor.util.MfsUtil;

import java.util.HashMap;

/**
 * The serializer class for streaming out COBOL structures
 */
public class COBOLElementSerializer implements ICOBOLElementSerializer {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
		+ "5724-L44, " //$NON-NLS-1$
		+ "(C) Copyright Example Vendor 2007 All rights reserved.  US Government " //$NON-NLS-1$
		+ "Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
		+ "by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/**
	 * Shared static state: the key is the upper-cased element name, and the value is true once
	 * that name has been written more than once since the last level-01 element. Concurrent
	 * serializations would corrupt each other's entries.
	 */
	private static HashMap<String, Boolean> qualify = new HashMap<String, Boolean>(64);
	// Fourteen spaces
	public static final String AREA_C = "              ";

	/**
	 * Prevents instantiation; all methods are static
	 */
	private COBOLElementSerializer() {
		// empty constructor
	}

	public static String serializeElement(COBOLElement ce, boolean recursive) throws Exception {
		StringBuffer strBuf = new StringBuffer();
		writeCOBOLElement(ce, strBuf, false);
		return strBuf.toString();
	}

	/**
	 * Writes out a generic COBOL element. Handles simple and nested types
	 * @param ce the COBOL element to serialize
	 * @param strBuf StringBuffer to write to
	 * @param skipRedefines indicates if redefines clause needs to be skipped from generation
	 */
	public static void writeCOBOLElement(COBOLElement ce, StringBuffer strBuf, boolean skipRedefines) throws Exception {
		//Set field qualification flag if necessary
		if (Integer.parseInt(ce.getLevel()) == 1) {
			// A level-01 record starts a new scope for name qualification, so names seen under
			// earlier records are forgotten.
			qualify.clear();
		}

		// The first time a name is seen it maps to false and a repeat maps to true. Because only
		// names written before this point are counted, a REDEFINES or DEPENDING ON target is
		// qualified only if its duplicate came earlier.
		if (!qualify.containsKey(getNameUpper(ce))) {
			qualify.put(getNameUpper(ce), new Boolean(false));
		} else {
			qualify.put(getNameUpper(ce), new Boolean(true));
		}

		// Levels 01, 02, 03 and 04+ get 7, 11, 14 and 18 spaces of indent. Level 01 therefore
		// starts in area A, and everything deeper starts in area B.
		String indent = AREA_A;
		if (Integer.parseInt(ce.getLevel()) > 1) {
			indent = AREA_B;
		}
		// Integer.parseInt throws NumberFormatException on a non-numeric level such as an empty
		// string.
		if (Integer.parseInt(ce.getLevel()) > 2)
			indent = "              ";
		if (Integer.parseInt(ce.getLevel()) > 3)
			indent = "                  ";

		// The match is an exact string comparison, so a level written "1" is padded to 18
		// characters even though the check above treats it as level one.
		if (! ce.getLevel().equals("01")) {
			strBuf.append(indent + ce.getLevel() + " " + MfsUtil.padWithSpaces(COBOLElementSerializer.getCOBOLIdentifier(ce), 18));
		} else {
			strBuf.append(indent + ce.getLevel() + " " + COBOLElementSerializer.getCOBOLIdentifier(ce));
		}

		// Write out redefines clause if necessary.
		if (ce instanceof COBOLRedefiningElement && !skipRedefines) {
			COBOLRedefiningElement cre = (COBOLRedefiningElement)ce;
			strBuf.append(" " + REDEFINES + " " + COBOLElementSerializer.getCOBOLIdentifier(cre.getRedefines()));
			// The OF chain is added only when the redefined name has been seen twice. Otherwise a
			// bare name is enough.
			if (needsQualification(cre)) {
				writeCOBOLQualification(cre, strBuf);
			}
		}

		//Write out elementary, simple type definitions
		if (ce.getSharedType() instanceof COBOLSimpleType) {
			COBOLSimpleType cst = (COBOLSimpleType)ce.getSharedType();
			// A null or empty picture writes no PIC clause. The sign and SYNCHRONIZED clauses
			// still follow on their own lines.
			if (cst.getPictureString() != null && cst.getPictureString().length() > 0) {
				strBuf.append(AREA_B + "PIC " + cst.getPictureString());
			}
			if (cst instanceof COBOLNumericType) {
				COBOLNumericType cnt = (COBOLNumericType)cst;
				if (cnt.getSignSeparate()) {
					if (cnt.getSignLeading()) {
						strBuf.append(EOL + AREA_B + SIGN_IS_LEADING_SEPARATE);
					} else {
						strBuf.append(EOL + AREA_B + SIGN_IS_TRAILING_SEPARATE);
					}
				}
			}
			if (cst.getSynchronized()) {
				strBuf.append(EOL + AREA_B + SYNCHRONIZED);
			}
		}

		//Write out OCCURS clause
		if (ce.getArray() != null) {
			// OCCURS comes after PIC, SIGN and SYNC so that it is the last clause before the
			// terminating period.
			writeCOBOLArrayTypeElement(ce, strBuf);
		}

		//Finish off with the period
		strBuf.append(".");
		
		//Add EOL terminator
		strBuf.append(EOL);
	}

	/**
	 * Write out an array typed COBOL element's OCCURS length specifier
	 * @param ce the COBOL element to serialize
	 * @param strBuf string buffer
	 */
	public static void writeCOBOLArrayTypeElement(COBOLElement ce, StringBuffer strBuf) {
		Object o = ce.getArray();

		if (o instanceof COBOLVariableLengthArray) {
			COBOLVariableLengthArray cvla = (COBOLVariableLengthArray)o;
			// A variable array is written on its own line as "OCCURS min TO max TIMES", with
			// DEPENDING ON on the next line. For example, 1 to 10 produces "OCCURS 1 TO 10 TIMES".
			strBuf.append(EOL + AREA_B + OCCURS + " " + cvla.getMinUpper() + " " + TO + " " + cvla.getMaxUpper() + " " + TIMES);
			// The raw name is used here rather than getCOBOLIdentifier, so a FILLER target is not
			// rewritten.
			strBuf.append(EOL + AREA_B + DEPENDING_ON + " " + cvla.getDependingOn().getName());
			if (needsQualification(cvla.getDependingOn())) {
				writeCOBOLQualification(cvla.getDependingOn(), strBuf);
			}

		} else {
			// Any array that is not variable length is cast to fixed length. A different array
			// class would throw ClassCastException here.
			COBOLFixedLengthArray cfla = (COBOLFixedLengthArray)o;
			strBuf.append(" " + OCCURS + " " + cfla.getMaxUpper() + " " + TIMES);
		}
	}

	/**
	 * Writes OF <higher-level complex record name>
	 * @param ce the referenced COBOL element
	 * @param strBuf string buffer
	 */
	public static void writeCOBOLQualification(COBOLElement ce, StringBuffer strBuf) {
		COBOLElement cce, pce;
		cce = ce;
		pce = null;
		// Walks up from the element to its top-level group and appends one "OF parent" line per
		// level, nearest parent first. FILLER groups are skipped because they cannot be referenced
		// by name.
		while (cce.getGroup() != null) {
			pce = (COBOLElement)cce.getGroup().getTypedElement().get(0);
			if (!pce.getIsFiller().booleanValue()) {
				strBuf.append(EOL + AREA_B + OF + " " + pce.getName());	
			}
			cce = pce;
		}
		return;
	}

	/**
	 * Converts the COBOLInitialValueKind to String
	 * @param iKind the value of the enum
	 * @return the string representation
	 */
	public static String getInitialValueKindString(COBOLInitialValueKind iKind) {
		String sLimit = "";
		// Only the numeric values 1 through 5 and 7 are mapped. Any other value, including 6,
		// returns an empty string.
		if (iKind.getValue() == 2) {
			sLimit = INITIAL_VALUE_KIND_HIGH;
		} else if (iKind.getValue() == 1) {
			sLimit = INITIAL_VALUE_KIND_LOW;
		} else if (iKind.getValue() == 5) {
			sLimit = INITIAL_VALUE_KIND_NULLS;
		} else if (iKind.getValue() == 4) {
			sLimit = INITIAL_VALUE_KIND_QUOTES;
		} else if (iKind.getValue() == 7) {
			sLimit = INITIAL_VALUE_KIND_SPACES;
		} else if (iKind.getValue() == 3) {
			sLimit = INITIAL_VALUE_KIND_ZEROS;
		}

		return sLimit;
	}

	/**
	 * Fetches the COBOL element's identifier
	 * @param ce the COBOL element to fetch identifier from
	 */
	public static String getCOBOLIdentifier(COBOLElement ce) {
		return ce.getIsFiller().booleanValue() ? FILLER : ce.getName();
	}

	/**
	 * Gets the upper case name of a COBOL element
	 * @param ce the COBOL element
	 * @return the upper case name
	 */
	public static String getNameUpper(COBOLElement ce) {
		String name = ce.getIsFiller().booleanValue() ? FILLER : ce.getName();
		return name.toUpperCase();
	}

	/**
	 * Whether the element's name was seen more than once and needs to be qualified
	 * @param ce the COBOL element to serialize
	 */
	public static boolean needsQualification(COBOLElement ce) {
		// A name that was never recorded gives null and is treated as not needing qualification.
		if (qualify.get(getNameUpper(ce)) != null && qualify.get(getNameUpper(ce)).booleanValue()) {
			return true;
		}
		return false;
	}

}
