/*
 * Builds COBOL statements for one field at a time, either setting the MDT in the field's -A
 * attribute or moving the field's length into its L field. One shared instance from getInstance
 * holds the state: callers set fieldName, qualifierName, the needsMDT and needsLEN flags,
 * targetField and runtimeIsCICS32, then call addMDTStatements and read getMDTStatements.
 * resetInstance drops that state so the next getInstance starts from defaults. flowType and
 * extendAttrib are only stored and reported.
 */
package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;

// Class to manage mdt information on the current field under evaluation

public class MDTHelper
{

	private static MDTHelper instance = null;

	private boolean extendAttrib = false;

	private boolean needsMDT = false;

	private boolean needsLEN = false;
	
	private boolean targetField = false;

	/**
	 * Replaced by a new buffer each time addMDTStatements gets past its checks, so it holds only
	 * the latest field's statements.
	 */
	private StringBuffer mdtStatements;

	private String fieldName = "";
	
	private String qualifierName = "";

	private String flowType = "R"; // "F" == FEPI "R" == main "L" == LINK
									// 3270
	
	private boolean runtimeIsCICS32 = false;

	private MDTHelper()
	{
		mdtStatements = new StringBuffer(100);
	}

	/**
	 * Does nothing unless targetField is set and fieldName is non-empty. needsMDT wins over
	 * needsLEN, and with neither set the buffer is simply emptied. Only targetField is cleared
	 * afterwards, so the flags and names carry over to the next field until a caller changes them.
	 */
	public void addMDTStatements()
	{
		if (isTargetField())
		{
			if (fieldName.equals(""))
				return;
			
			mdtStatements = new StringBuffer(100);
			String newline1 = LanguageBinding.CRLF
					+ CobolFlowLanguageBinding.COBOL_LEVEL[1];
			String newline2 = LanguageBinding.CRLF
					+ CobolFlowLanguageBinding.COBOL_LEVEL[2];
			// Add MDT statements
			if (isNeedsMDT())
			{
				// Builds one statement that uses the ordinal of the field's -A attribute byte as a
				// subscript into SNA-SET-MDT and moves that one character back into the same
				// attribute.
				if (runtimeIsCICS32)
				{
					String fullFieldName = DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName)+"-A " + qualifierName;
					String statement = 
							"MOVE SNA-SET-MDT(FUNCTION ORD(" + fullFieldName
							+ "):1) TO " + fullFieldName;
					
					mdtStatements.append(newline1).append(statement);
				}
				else
				{
					// Add logic to restore mdt through the TURN-MDT-ON routine
					String statement = 
						"MOVE "
						+ DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName)
						+ "-A "
						+ qualifierName
						+ " TO WS-MDT-WORK-BYTE";
					// The attribute goes through TURN-MDT-ON-RTN and is copied back only under IF
					// VALID-MDT, at the deeper COBOL_LEVEL[2] prefix; the generated program must
					// define that routine and condition.
					mdtStatements.append(newline1).append(statement);
					statement = "PERFORM TURN-MDT-ON-RTN THRU TURN-MDT-ON-EXIT";
					mdtStatements.append(newline1).append(statement);
					statement = "IF VALID-MDT";
					mdtStatements.append(newline1).append(statement);
					statement = "MOVE WS-MDT-WORK-BYTE TO "
						+ DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName)
						+ "-A "
						+ qualifierName;
					mdtStatements.append(newline2).append(statement);
					statement = "END-IF";
					mdtStatements.append(newline1).append(statement);
				}
			} 
			else if (isNeedsLEN())
			{
				// Add logic for the L field to return correct length.
				String lenFieldName = fieldName;
				// For fieldName "NAMEI", lenFieldName becomes "NAME", so the target is NAMEL
				// followed by qualifierName; the length is taken from the mapped full name.
				if (lenFieldName.endsWith("I"))
					lenFieldName = lenFieldName.substring(0, lenFieldName
							.length() - 1);
				String statement = "MOVE LENGTH OF "
						+ DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName)
						+ qualifierName + " TO "
						+ lenFieldName + "L" + qualifierName;
				mdtStatements.append(newline1).append(statement);
			}
			
			setTargetField(false);
		}
	}

	/**
	 * Created on the first call and reused until resetInstance clears it.
	 */
	public static MDTHelper getInstance()
	{
		if (instance == null)
		{
			instance = new MDTHelper();
		}
		return instance;
	}

	public static void resetInstance ()
	{
		instance = null;
	}
	public boolean isNeedsMDT()
	{
		return needsMDT;
	}

	public void setNeedsMDT(boolean setMDTon)
	{
		needsMDT = setMDTon;
	}

	public boolean isNeedsLEN()
	{
		return needsLEN;
	}

	public void setNeedsLEN(boolean setLEN)
	{
		needsLEN = setLEN;

	}

	/**
	 * An exact comparison, so the default "R" gives false here and in isLink3270Generation.
	 */
	public boolean isFEPIGeneration()
	{
		if (flowType.equals("F"))
			return true;
		else
			return false;
	}

	public boolean isLink3270Generation()
	{
		if (flowType.equals("L"))
			return true;
		else
			return false;
	}
	
	public boolean isTargetField()
	{
		return targetField;
	}
	
	public void setTargetField(boolean value)
	{
		targetField = value;
	}
	
	/**
	 * Returns the buffer as last built while either flag is set, even if addMDTStatements has not
	 * run for the current field.
	 */
	public String getMDTStatements()
	{
		if (isNeedsMDT() || isNeedsLEN())
		{
			return mdtStatements.toString();
		}
		return "";
	}
	
	public String getFieldName()
	{
		return fieldName;
	}
	
	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}
	
	public String getQualifierName()
	{
		return qualifierName;
	}
	
	public void setQualifierName(String qualifierName)
	{
		this.qualifierName = qualifierName;
	}


	public String getFlowType()
	{
		return flowType;
	}
	
	public void setFlowType(String flowType)
	{
		this.flowType = flowType;
	}

	
	public boolean isExtendAttrib()
	{
		return extendAttrib;
	}
	
	public void setExtendAttrib(boolean extendAttrib)
	{
		this.extendAttrib = extendAttrib;
	}

	public boolean isRuntimeCICS32()
	{
		return runtimeIsCICS32;
	}
	
	public void setRuntimeIsCICS32(boolean value)
	{
		runtimeIsCICS32 = value;
	}
}
