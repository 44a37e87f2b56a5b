/*
 * Builds COBOL statements for one target field at a time inside a single shared instance, which
 * getInstance creates on first use and resetInstance discards. A caller sets the field name,
 * qualifier and the needsMDT or needsLEN flag, marks the field with setTargetField(true), calls
 * addMDTStatements, then reads getMDTStatements. Flags and names persist across fields until they
 * are set again. The flow type defaults to R and is read only by the FEPI and Link3270 tests.
 */
package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;

/**
 * 
 * Helper class to facilitates MDT statements generation.
 *
 */
public class MDTHelper {

	public static final String copyright =
"Licensed Materials - Property of Examplesoft "  + //$NON-NLS-1$
"5655-F25 AIMCSFM00 (C) Copyright Examplesoft Corp. 2004, 2005" + //$NON-NLS-1$
" All Rights Reserved. US Government Users Restricted Rights" + //$NON-NLS-1$
" - Use, duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$
" Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	
	/**
	 * Every getInstance caller shares this instance, so settings from one run carry into the next
	 * unless resetInstance is called first.
	 */
	private static MDTHelper instance = null;
	
	private boolean extendAttrib = false;	
	private boolean needsMDT = false;	
	private boolean needsLEN = false;
	private boolean targetField = false;
	
	private StringBuffer mdtStatements;
	
	private String fieldName="";
	private String qualifierName="";
	private String flowType = "R";
	
	private MDTHelper() {
		mdtStatements = new StringBuffer(100);
	}
	
	/**
	 * Does nothing unless the field is marked as target and has a name, and an empty name returns
	 * with targetField still true. Otherwise it replaces the buffer and clears targetField, so a
	 * repeat call without re-marking keeps the last statements. needsMDT takes precedence when
	 * both flags are set.
	 */
	public void addMDTStatements() {
		if ( isTargetField() ) {
			if (fieldName.equals("")) {
				return;
			}
			
			mdtStatements = new StringBuffer(100);
			
			StringBuffer level1 = new StringBuffer();
			level1.append("\r\n");
			level1.append(CobolFlowLanguageBinding.COBOL_LEVEL[1]);
			
			StringBuffer level2 = new StringBuffer();
			level2.append("\r\n");
			level2.append(CobolFlowLanguageBinding.COBOL_LEVEL[2]);
	
			if ( isNeedsMDT() ) {
				// With fieldName DATE and qualifier OF MAPO this gives DATE-A OF MAPO. That name
				// is used both in the MOVE into WS-MDT-WORK-BYTE and in the MOVE back.
				String fieldNameA = fieldName + "-A " + qualifierName;
				
				//	MOVE datetime-A TO WS-MDT-WORK-BYTE.
				StringBuffer moveAB = new StringBuffer();
				moveAB.append("MOVE ");
				moveAB.append(fieldNameA);
				moveAB.append(" TO WS-MDT-WORK-BYTE");
				mdtStatements.append(level1.toString());
				mdtStatements.append(moveAB.toString());
				
				//	PERFORM TURN-MDT-ON-RTN THRU TURN-MDT-ON-EXIT
				StringBuffer turnonMDT = new StringBuffer();
				turnonMDT.append("PERFORM TURN-MDT-ON-RTN THRU TURN-MDT-ON-EXIT");
				mdtStatements.append(level1.toString());
				mdtStatements.append(turnonMDT.toString());
				
				//	IF VALID-MDT
				mdtStatements.append(level1.toString());
				mdtStatements.append("IF VALID-MDT");
				
				//		MOVE WS-MDT-WORK-BYTE TO  datetime-A
				StringBuffer moveBA = new StringBuffer();
				moveBA.append("MOVE WS-MDT-WORK-BYTE TO ");
				moveBA.append(fieldNameA);
				mdtStatements.append(level2.toString());
				mdtStatements.append(moveBA.toString());
				
				//	END-IF
				mdtStatements.append(level1.toString());
				mdtStatements.append("END-IF");
			} else if ( isNeedsLEN() ) {
				String gridDate = fieldName;
				if ( gridDate.endsWith("I") ){
					gridDate = gridDate.substring(0,gridDate.length()-1);
				}
				//	MOVE LENGTH OF gridDateMonth-BINPART TO
				//		gridDateMonthL-BINPART		     
				StringBuffer moveLEN = new StringBuffer();
				moveLEN.append("MOVE LENGTH OF ");
				moveLEN.append(fieldName);
				moveLEN.append(qualifierName);
				moveLEN.append(" TO ");
				moveLEN.append(gridDate);
				moveLEN.append("L");
				moveLEN.append(qualifierName);
				mdtStatements.append(level1.toString());
				mdtStatements.append(moveLEN.toString());
			}
			
			setTargetField(false);
		}
	}
	
	public static MDTHelper getInstance() {
		if ( instance == null ) {
			instance = new MDTHelper();
		}
		
		return instance; 
	}
	
	public static void resetInstance() {
		instance = null;
	}	
	
	public boolean isNeedsMDT() {
		return needsMDT;
	}
	
	public void setNeedsMDT(boolean flag) {
		this.needsMDT=flag;
	}
	
	public boolean isNeedsLEN() {
		return needsLEN;
	}
	
	public void setNeedsLEN(boolean flag) {
		this.needsLEN=flag;
	}
	
	public boolean isFEPIGeneration() {
		if ( flowType.equals("F") ) {
			return true;
		}
		return false;
	}

	public boolean isLink3270Generation() {
		if ( flowType.equals("L") ) {
			return true;
		}
		return false;
	}
	
	public boolean isTargetField() {
		return targetField;
	}
	
	public void setTargetField(boolean flag) {
		this.targetField=flag;
	}
	
	/**
	 * Returns the buffer only while a flag is set, so clearing both flags suppresses output
	 * without discarding what was built.
	 */
	public String getMDTStatements() {
		if ( isNeedsMDT() || isNeedsLEN()  ) {
			return mdtStatements.toString();
		}
	
		return "";
	}
	
	public String getFieldName() {
		return fieldName;
	}
	
	public void setFieldName(String name) {
		this.fieldName=name;
	}
	
	public String getQualifierName() {
		return qualifierName;
	}
	
	public void setQualifierName(String name) {
		this.qualifierName=name;
	}
	
	public String getFlowType() {
		return this.flowType;
	}
	
	public void setFlowType(String type) {
		this.flowType=type;
	}
	
	public boolean isExtendAttrib() {
		return extendAttrib;
	}
	
	public void setExtendAttrib(boolean flag ){
		extendAttrib=flag;
	}
	
	
	
}
