package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.mft.esql.parser.DataType;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLDataType;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A set of methods that help generate cast for different scenarios.
 * 
 * 
 */
public class CastHelper {
	
	public static final String copyright = "Licensed Materials - Property of IBM " +
	"5655-F25 5639-L40 " +
	"AIMCSFM00 5724T07" +
	"(C) Copyright IBM Corp. 2000, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Shared instance used by getInstance; it keeps its buffer and counters until resetInstance
	 * drops it, so a new generation run must reset first or inherit old subscripts.
	 */
	private static CastHelper instance = null; 
	private StringBuffer castStatements;
	private int floatFieldSub;
	private int intFieldSub;
	private int charFieldSub;
	/**
	 * Highest subscript allowed per cast type; a sixth CHAR, INTEGER or FLOAT cast in one run
	 * throws CiaCobolGenerationException.
	 */
	private final int MAX_FIELD_SUB=5;
	
	public CastHelper() {
		castStatements = new StringBuffer(100);
		floatFieldSub=1;
		intFieldSub=1;
		charFieldSub=1;
	}
	
	/**
	 * Add new cast statements.
	 * 
	 * @param newCastStatements - Cast statements to be added.
	 */
	public void addCastStatements(String newCastStatements) {
		castStatements.append(newCastStatements);
	}
	
	

	/**
	 * Create the cast field name from the specified data type and update the data type with the
	 * field name.
	 * 
	 * @param dType - DataType object representing the data type for which the cast field name is 
	 * 					being created.
	 * @return - String representation of the cast field (e.g. WS-CHAR-CAST(1) ).
	 * @throws CiaCobolGenerationException
	 */
	public String createCastFieldName(DataType dType) throws CiaCobolGenerationException{
	
		String castFieldName="";
		if(dType!=null){
			// Builds names like WS-CHAR-CAST(1); the cast to COBOLDataType means any other
			// DataType subclass fails here with ClassCastException.
			castFieldName="WS-"+dType.getName()+"-CAST("+getCastFieldSub(dType) +")";
			((COBOLDataType)dType).setFieldName(castFieldName);
		}
	// Returns the empty string for a null type, and no subscript is used up.
	return castFieldName;
	}



	/**
	 * Get the next subscript for the cast working storage field of the given data type
	 * and advance the counter for that type.
	 * 
	 * @param dType - DataType object representing the data type for which the cast field name is 
	 * 					being created.
	 * @return the subscript to use for the cast field
	 * @throws CiaCobolGenerationException if the subscript exceeds the maximum
	 */
	public int getCastFieldSub(DataType dType) throws CiaCobolGenerationException{
		// Types other than CHAR, INTEGER and FLOAT always get subscript 1 and advance no counter,
		// so they may share one field.
		int castFieldSub=1;
		if(dType!=null){
			String dTypeName=dType.getName();
			// Post-increment hands out the current value, then advances it: the first CHAR gets 1
			// and leaves the counter at 2.
			if (dTypeName.equals("CHAR")) 
				castFieldSub=charFieldSub++;
			else if (dTypeName.equals("INTEGER"))
				castFieldSub=intFieldSub++;
			else if (dTypeName.equals("FLOAT")) 
				castFieldSub=floatFieldSub++;
		
			// The counter is already advanced when this fails, so later calls for the same type
			// keep failing until the instance is reset.
			if (castFieldSub>MAX_FIELD_SUB) {
				String errorMsg =	CiaCommonPlugin.getString("CIA_CAST_HELPER_7301S");
				Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
				throw new CiaCobolGenerationException(status);
			}	
		}
		
		return castFieldSub;
	}

	
	/**
	 * Gets the current set of cast statements and the cast field area 
	 * initialization statement.
	 * 
	 * @return the cast statements, preceded by the initialization statement if any exist
	 */
	public String getCastStatements(){
		// The INITIALIZE of the cast area is emitted only when there are statements, so flows with
		// no casts get no extra COBOL line.
		if (castStatements.length()>0) {
			// Starts a new line indented to the COBOL level at index 1 of COBOL_LEVEL, so the
			// INITIALIZE lines up with the generated statements.
			String newline = LanguageBinding.CRLF + CobolFlowLanguageBinding.COBOL_LEVEL[1];
			return newline+ "INITIALIZE WS-CAST-FIELD-AREA " + castStatements.toString();
		}else
			return castStatements.toString();
	}
		
	
	/**
	 * Gets the CastHelper instance.
	 * @return instance
	 */
	public static CastHelper getInstance(){
		// Lazy creation with no synchronization; concurrent first calls from two threads could
		// each build their own instance.
		if (instance == null)
			instance = new CastHelper();
		return instance;
	}
	
	/**
	 * Resets the instance to a new starting state.
	 * 
	 *
	 */
	public static void resetInstance(){
		// The next getInstance builds a fresh helper with an empty buffer and every subscript
		// counter back at 1.
		instance = null;
	}
	
	
	
	
	
}
