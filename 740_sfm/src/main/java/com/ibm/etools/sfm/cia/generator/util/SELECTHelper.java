package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;

/**
 * SELECTHelper builds the MOVE and STRING statements for a SELECT 
 * statement.  
 */
public class SELECTHelper {
	public static final String copyright =
	  "Licensed Materials - Property of Examplesoft " +
	  "5655-F25 5639-L40 AIMCSFM00 5724T07" +
	  "(C) Copyright Examplesoft 2000, 2008 All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted by " +
	  "GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Shared by getInstance(); there is no locking, so two threads could each create their own
	 * instance.
	 */
	private static SELECTHelper instance = null;
	private StringBuffer selectStatements;
	private boolean concatSource = false;
	private boolean insideCast = false;
	/**
	 * Index into COBOL_LEVEL; createStatements raises it by two at most and leaves it as it was on
	 * return.
	 */
	private int levelIndex = 1;

	public SELECTHelper() {
		selectStatements = new StringBuffer(100);
		concatSource = false;
		insideCast = false;
		levelIndex = 1;
	}
	/*------------------------------------------------*
	 | this is a helper to construct the statements   |
	 | for SELECT related stuff: it reads the control |
	 | record keyed by the source field and moves its |
	 | description to the target field.               |
	 *------------------------------------------------*/
	 public void createStatements(
			   String sourcefield,
			   String filename,
			   String targetfield 
			   ) {
						 
		// ------- prepare ---------
		String newline = LanguageBinding.CRLF + 
							 CobolFlowLanguageBinding.COBOL_LEVEL[getLevelIndex()];

		// make sure the file name is enclosed between ('...') 
		// if not add it in
		if ((!filename.startsWith("'")) || (!filename.endsWith("'"))) {			
			// A double-quoted name gets single quotes; every double quote inside is also turned
			// into a single quote.
			if (filename.startsWith("\"") && filename.endsWith("\"")) {
				filename=filename.replace('"', '\'');
			} else {
				// A name quoted on one side only gets another quote around it, so 'ABC becomes
				// ''ABC'.
				filename = "'" + filename + "'";
			}
		}                 
						 
        // ------- statements -------
		// ------- indicate which file to access
		selectStatements.append(newline + "MOVE " + 
				      filename + " " + "TO FILE-FOR-CONTROL ");
		// ------- specify the file 
		selectStatements.append(newline + "MOVE FILE-FOR-CONTROL TO FCA-DDNAME ");
		// ------- specify the key to look for
		if (isConcatSource()) {
			// With concatSource set, the source goes through STRING, so it may list several items
			// to join into the key.
			selectStatements.append(newline + "STRING " + 
								sourcefield + " " + "INTO CONTROL-REC-KEY ");
		}
		else {
			selectStatements.append(newline + "MOVE " + sourcefield + " " +
					                 "TO CONTROL-REC-KEY ");
		}// end_if (isConcatSource()) 

		selectStatements.append(newline + 
					  "MOVE CONTROL-REC-KEY TO FCA-KEY-DATA ");
		selectStatements.append(newline + 
					  "MOVE KEYLENGTH-FOR-CONTROL TO FCA-KEY-LEN ");
		selectStatements.append(newline + 
					  "MOVE LENGTH-FOR-CONTROL TO FCA-FILE-LEN ");
		selectStatements.append(newline + 
					  "MOVE CONTROL-RECORD TO FCA-FROM-INTO ");
		selectStatements.append(newline + "MOVE ZERO TO FILE-STATUS ");
		selectStatements.append(newline + 
						  "MOVE I-O-USERFILE TO FILE-CODE ");
		// ------- seek the record by the specific key ---
		selectStatements.append(newline + "PERFORM 9100-IO-READ ");
		// ------- checking the error code ---		  
		selectStatements.append(newline + "IF NOT GOOD ");
		// ----- increase the level index ---
		setLevelIndex(getLevelIndex() + 1);
		// The newline text holds the indent, so it has to be rebuilt after each level change, or
		// the lines inside the IF keep the outer indent.
		newline = LanguageBinding.CRLF + CobolFlowLanguageBinding.COBOL_LEVEL[getLevelIndex()];
		selectStatements.append(newline + "MOVE SPACES TO FCA-FROM-INTO ");
		selectStatements.append(newline + "MOVE FILE-ERROR-CODE TO WS-ERR-CODE ");
		selectStatements.append(newline + "MOVE FILE-READ-ERRMSG TO WS-ERR-MESSAGE ");
		// -------- post the error message ---
		selectStatements.append(newline + 
					   "PERFORM POST-NAVIGATOR-ERROR-RTN "  + 
					   "THRU POST-NAVIGATOR-ERROR-EXIT ");
		// ------ if the error indicator is +9, reset it ---		  
		selectStatements.append(newline + "IF ERROR-IND = +9 ");
		// ----- increase the level index ---
		setLevelIndex(getLevelIndex() + 1);
		// The newline is not rebuilt after the level goes up, so this MOVE is written at the same
		// indent as the inner IF.
		selectStatements.append(newline + "MOVE ZERO TO ERROR-IND ");
		// ----- decrease the level index ---
		setLevelIndex(getLevelIndex() - 1);
		// The level goes back before END-IF so that the inner IF leaves the level as it found it.
		selectStatements.append(newline + "END-IF "); 
		// ----- decrease the level index ---
		setLevelIndex(getLevelIndex() - 1);
		// Rebuilt after the level goes back, so the outer END-IF and the lines after it line up
		// with the first IF NOT GOOD.
		newline = LanguageBinding.CRLF + CobolFlowLanguageBinding.COBOL_LEVEL[getLevelIndex()];	
		selectStatements.append(newline + "END-IF "); 
		// ------ move the control record to receive the message
		selectStatements.append(newline + 
					   "MOVE FCA-FROM-INTO TO CONTROL-RECORD ");
		// ------ outside a CAST, move the description to the target field
		if (!isInsideCast()) {
			// Inside a CAST the target field is never written; the record stays in CONTROL-RECORD.
			selectStatements.append(newline + 
					  "MOVE CONTROL-DESCRIPTION TO " + targetfield + " ");
		}
	} // end of createStatements(String, String, String)

	
	/** 
	 * Returns the shared instance, creating it on first use.
	 * 
	 * @return SELECTHelper
	 */
	public static SELECTHelper getInstance() {
		// Statements pile up across calls on the same instance until resetInstance() drops it.
		if (instance == null) {
			instance = new SELECTHelper();
		}
		return instance;
	} // end of getInstance()

	/** 
	 * Getter method for instance variable SELECTHelper.levelIndex.
	 * 
	 * @return int
	 */
  	public int getLevelIndex() {
		return levelIndex;
	} // end of getLevelIndex()	 

	/** 
	 * Returns the statements collected in SELECTHelper.selectStatements.
	 * 
	 * @return String
	 */
  	public String getStatements() {
		// Returns everything appended since this instance was created; it does not clear the
		// buffer.
		return selectStatements.toString();
	} // end of getStatements()	 

	/** 
	 * Getter method for instance variable SELECTHelper.concatSource.
	 * 
	 * @return boolean
	 */
	public boolean isConcatSource() {
		return concatSource;
	} // end of isConcatSource()

	/** 
	 * Getter method for instance variable SELECTHelper.insideCast.
	 * 
	 * @return boolean
	 */
	public boolean isInsideCast() {
		return insideCast;
	} // end of isInsideCast()

	/**
	 * Discards the shared instance so that the next getInstance()
	 * starts with no statements.
	 */
	public static void resetInstance() {
		// The next getInstance() builds a fresh helper, so concatSource, insideCast and the level
		// start over too.
		instance = null;	
	} // end of resetInstance()
 
	/** 
	 * Setter method for instance variable SELECTHelper.concatSource.
	 * 
	 * @param newConcatSource
	 */
	public void setConcatSource(boolean newConcatSource) {
		this.concatSource = newConcatSource;
	} // end of setConcatSource(boolean)
 
	/** 
	 * Setter method for instance variable SELECTHelper.insideCast.
	 * 
	 * @param newInsideCast
	 */
  	public void setInsideCast(boolean newInsideCast) {
		this.insideCast = newInsideCast;
	} // end of setInsideCast(boolean)	  
  
	/** 
	 * Setter method for instance variable SELECTHelper.levelIndex.
	 * 
	 * @param newLevelIndex
	 */
	public void setLevelIndex(int newLevelIndex) {
		this.levelIndex = newLevelIndex;
	} // end of setLevelIndex(int) 
} // end of SELECTHelper
