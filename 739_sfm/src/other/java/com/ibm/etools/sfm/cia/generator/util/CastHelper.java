package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.mft.esql.parser.DataType;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLDataType;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import org.eclipse.core.runtime.Status;

/**
 * Flow level helper class to assist with cast statements.
 * <p>
 */
public class CastHelper {

	/**
	 * The copyright statement.
	 */
	public static final String copyright =
		"Licensed Materials - Property of ExampleCo" + " 5655-F25 5639-L40 AIMCSFM00"
			+ " (C) Copyright ExampleCo 2000, 2005"
			+ " All Rights Reserved."
			+ " US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract"
			+ " with ExampleCo.";

	/**
	 * Shared by getInstance until resetInstance clears it, so counters and buffered statements
	 * carry over between callers in the meantime.
	 */
	private static CastHelper instance = null;
	private StringBuffer castStatements;
	private int floatFieldSub;
	private int intFieldSub;
	private int charFieldSub;
	/**
	 * Each of the CHAR, INTEGER and FLOAT counters may hand out indexes 1 to 5; the sixth request
	 * for one type throws.
	 */
	private final int MAX_FIELD_SUB = 5;

	/**
	 * Constructor for CastHelper.
	 */
	public CastHelper() {
		super();
		castStatements = new StringBuffer(100);
		floatFieldSub = 1;
		intFieldSub = 1;
		charFieldSub = 1;
	}

	/**
	 * Add cast statements for this expression or sub expression
	 * @param cast a String
	 */	
	public void addCastStatements(String cast) {
		castStatements.append(cast);
	}

	/**
	 * Get the name of the next cast field to use.
	 * 
	 * @param dt a DataType
	 * @return a String - the field name
	 * @throws CiaCobolGenerationException
	 */
	public String createCastFieldName(DataType dt)
		throws CiaCobolGenerationException {

		String result = "";

		if (null != dt) {

			// For example the second INTEGER cast on this instance yields "WS-INTEGER-CAST(2)".
			result = new StringBuffer().append("WS-").append(dt.getName())
				.append("-CAST(").append(getCastFieldSub(dt)).append(")")
				.toString();

			((COBOLDataType) dt).setFieldName(result);
		}
		return result;
	}

	/**
	 * Returns the next index for the requested type of cast fields.
	 * @param dt a DataType
	 * @return an int - index number
	 * @throws CiaCobolGenerationException if no more cast fields are available
	 */
	public int getCastFieldSub(DataType dt) throws CiaCobolGenerationException {

		// Types other than CHAR, INTEGER and FLOAT get index 1 and advance no counter, so they
		// never reach the limit.
		int result = +1;

		if (null != dt) {
			String baseType = dt.getName();
			if (baseType.equals("CHAR")) {
				// Post-increment returns the current index, so the first CHAR field gets 1 and the
				// counter moves to 2.
				result = charFieldSub++;
			} else if (baseType.equals("INTEGER")) {
				result = intFieldSub++;
			} else if (baseType.equals("FLOAT")) {
				result = floatFieldSub++;
			}

			// The counter has already advanced, so after a throw every later request for that type
			// also fails until a new instance is made.
			if (result > MAX_FIELD_SUB) {
				Status status =
					new Status(
						Status.ERROR,
						CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
						Status.ERROR,
						"CIA7301S An expression was found that exceeded the maximum number of CAST operations.",
						null);
				throw new CiaCobolGenerationException(status);

			}

		}
		return result;
	}

	/** Returns the cast statements required for this expression or sub expression
	 * followed by the INITIALIZE statement
	 * @return a String - generated INITIALIZE statement
	 */

	public String getCastStatements() {

		// With no buffered statements the empty string is returned and no INITIALIZE is emitted.
		if (castStatements.length() > 0) {

			// The INITIALIZE of the cast area is placed before all buffered cast statements, on a
			// new line at the first COBOL level indent.
			String cobol = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1];
			cobol += "INITIALIZE WS-CAST-FIELD-AREA ";
			cobol += castStatements.toString();

			return cobol;
		}
		return castStatements.toString();

	}

	/**
	 * Gets the instance.
	 * @return Returns a CastHelper
	 */
	public static CastHelper getInstance() {
		if (instance == null) {
			instance = new CastHelper();
		}
		return instance;
	}

	/**
	 * Method resetInstance.
	 */
	public static void resetInstance() {
		instance = null;
	}

}
