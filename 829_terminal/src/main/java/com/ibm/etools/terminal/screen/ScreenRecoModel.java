package com.ibm.etools.terminal.screen;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;

public class ScreenRecoModel
{

    public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 " + //$NON-NLS-1$
    "AIMCSFM00 " + //$NON-NLS-1$
    "(C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use, duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$
    " Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Instance Variables
	private TerminalScreenModel model;
	/**
	 * xml Field
	 */
	public xmlField field;
	/**
	 * Screen Description
	 */
	public TerminalScreenDesc description;
	/**
	 *  screen position of the string
	 */
	public int offset;
	/**
	 *  length of the string
	 */
	public int length;
	/**
	 *  terminal screen decriptor
	 */
	private ECLScreenDescriptor descriptor;
	/**
	 *  description type: text, attribute, extended, color
	 */
	private int descType;
	
	// Constructor
	public ScreenRecoModel (xmlField inField, TerminalScreenDesc inDescription, TerminalScreenModel inModel, ECLScreenDescriptor inDescriptor) {
		model = inModel;
		field = inField;
		description = inDescription;		
		descriptor = inDescriptor;
		setDescType(inDescriptor);
	
	}

	/**
	*   getCase - get the case value
	**/
	public Integer getCase () {
		if (descriptor instanceof ECLSDString) {
			ECLSDString sd = (ECLSDString)descriptor;
			Boolean value = new Boolean(sd.IsCaseSense()); 
			if (value.booleanValue()== true) {
				return new Integer(0);			
			}
			return new Integer(1);
		}
		return null;
	}


	/**
	*   getCol
	**/
	public int getCol() {
		int xPos = getInt(((String)field.get("StartPosition")));
		return (model.getScreenDimension().getCol(xPos));
	}
	
	/**
	*   getCol(int)
	**/
	public int getCol(int pos) {
		return (model.getScreenDimension().getCol(pos));
	}


	/**
	*   getDescription
	**/
	public TerminalScreenDesc getDescription() {
		return description;
	}

	/**
	*   getDescriptor
	**/
	public ECLScreenDescriptor getDescriptor() {
		return descriptor;
	}
	
	
	/**
	*   getField
	**/
	public xmlField getField() {
		return field;
	}
		
	/**
	*   getFieldLength
	**/
	public int getFieldLength() {
		return getInt((String)field.get("Length"));		
	}
	
	/**
	*   getFieldOffset()
	**/
	public int getFieldOffset() {
		// defaults to row 1, column 1 when the descriptor carries no position
		int testRow = 1;
		int testCol = 1;
		if (descriptor instanceof ECLSDString) {
			ECLSDString sd = (ECLSDString)descriptor;
			testRow = sd.GetSRow();
			testCol = sd.GetSCol();
		}
		if (descriptor instanceof ECLSDAttrib) {
			ECLSDAttrib sa = (ECLSDAttrib)descriptor;
			testRow = sa.GetRow();
			testCol = sa.GetCol();
		}
		return model.getScreenDimension().getPosition(testRow, testCol);
	}

	/**
	*   getInt
	**/
	public int getInt (String inString) {
		return (new Integer (inString)).intValue();
	}
	

	/**
	*   get the Length
	**/
	public int getLength() {
		if (length == 0) {
			if (descriptor instanceof ECLSDString) {
				length = ((ECLSDString)descriptor).GetString().length();
			} else {
				length = getFieldLength();
			}
		}
		return length;
	}


	/**
	*   getMatch
	**/
	public Integer getMatch () {
		if (descriptor.IsInvertMatch() == true) {
			return new Integer(0);
		}
		return new Integer(1);
	}

	/**
	*   getOffset
	**/
	public int getOffset () {
		if (offset ==0) {
			offset = getFieldOffset();
		}
		return offset;
	}


	/**
	*   getPosition
	**/
	public int getPosition() {
		return getInt(((String)field.get("StartPosition")));
	}	
	
	/**
	*   getRow
	**/
	public int getRow() {
		int xPos = getInt(((String)field.get("StartPosition")));
		return (model.getScreenDimension().getRow(xPos));
	}
	
	/**
	*   getRow(int)
	**/
	public int getRow(int pos) {
		return (model.getScreenDimension().getRow(pos));
	}
	
	/**
	*   getScreenModel
	**/
	public TerminalScreenModel getScreenModel() {
		return model;
	}	
	
	/**
	*   getType( )
	**/
	public int getType(){
		return descType;

	}


	/**
	*   getTypeAsString( )
	**/
	public String getTypeAsString(){
	
		switch (descType) {
			case 0  : return TerminalMessages.getMessage("recoTextType");
			case 1  : return TerminalMessages.getMessage("recoAttributeType");
			case 2  : return TerminalMessages.getMessage("recoExtendedType");
			case 3  : return TerminalMessages.getMessage("recoColorType");
			default : return "";			
		}
				
	}


	/**
	*   getValue( )
	**/
	public String getValue() {

		switch (descType) {
			case 0  : 
			   return ((ECLSDString) getDescriptor()).GetString();
			case 1  : 
			   if (((ECLSDAttrib)getDescriptor()).GetAttrib()==' ' ) {
			   	return "Protected";				
				
			   } else
			   if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\u0010' ) {
			   	return "Alphanumeric";

			   } else
			   if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\b' ) {
			   	return "High Intensity";
			
			   } else
			   if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\u0004' ) {
			   	return "Normal Intensity";
			
			   } else if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\u0001' ) {
			   	return "MDT on";
			   }
			   // unmatched field attributes fall through to the extended checks
			case 2  : 
			   if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='@' ) {
			   	return "Blink";			   
			   } else if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\u0080' ) {
			   	return "Reverse video";			   
			   } else if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\u00c0' ) {
			   	return "Underline";			   
			   } else if (((ECLSDAttrib)getDescriptor()).GetAttrib()=='\u0006' ) {
			   	return "Double-byte character";			   
			   } 
			   return " Extended ? ";
			case 3  :
			   return " Color ? "; 
			default : return "";			
		}
				
	}


	/**
	*   setCase
	**/
	public void setCase (Object inValue) {
		ECLSDString sd = (ECLSDString)descriptor;
		if (inValue instanceof Integer) {
			if (((Integer)inValue).intValue() == 0) {
				sd.SetCaseSense(true);
			} else {
				sd.SetCaseSense(false);
			}
		}
	}
	

	/**
	*   setCol
	**/
	public void setCol(int value) {
		if (descriptor instanceof ECLSDString) {
			((ECLSDString)descriptor).SetSCol(value);
	 	} else if (descriptor instanceof ECLSDAttrib) {
			((ECLSDAttrib)descriptor).SetCol(value);
	 	}
	}
	

	/**
	*   setDescription
	**/
	public void setDescription(TerminalScreenDesc screenDesc){
		description = screenDesc;		
	}


	/**
	*   setDescType(ECLScreenDescriptor)
	**/
	public void setDescType(ECLScreenDescriptor inDescriptor) {
		
		if (inDescriptor instanceof ECLSDString) {
			descType = 0;			
		} else if (inDescriptor instanceof ECLSDAttrib) { 
			if (((ECLSDAttrib)inDescriptor).GetPlane() == 16)  {
				char attr = ((ECLSDAttrib)inDescriptor).GetAttrib();			
				ECLScreenDesc.AttribToString(attr);
				descType = 1;				 				
			} else if (((ECLSDAttrib)inDescriptor).GetPlane() == 32)  {
				char attr = ((ECLSDAttrib)inDescriptor).GetAttrib();			
				ECLScreenDesc.AttribToString(attr);
				if (attr == '@' ||
					attr == '\u0080' ||
					attr == '\u00c0' ||
					attr == '\u0006' ) {
					descType = 2;
				} else {
					descType = 3;	
				}
			}
		}		
	}


	/**
	*   setField(xmlField)
	**/
	public void setField(xmlField inField) {				
		field = inField;
	}
	
	
	/**
	*   setFieldLength(int)
	**/
	public void setFieldLength(int value) {	
	
		int fieldStart = getInt ( ((String)field.get("StartPosition")));
		TerminalSDString sd = (TerminalSDString)descriptor;
		if (sd.isCustomized()) {		
			String currentValue = sd.GetString();			
			if (length < currentValue.length()) {
				sd.SetString(currentValue.substring(offset-fieldStart, offset-fieldStart + length));
			} else {				
				int padLength = length - currentValue.length();
				StringBuffer pad = new StringBuffer(padLength);
				for (int i=0; i < padLength; i++) {
					pad.append(" ");
				}
				sd.SetString(currentValue.concat(pad.toString()));			
			} 
		} else {
			sd.SetString(((String)field.get("Text")).substring(offset-fieldStart, offset-fieldStart + length)); 
		} 		 		
	}

	/**
	*   setFieldOffset(int)
	**/
	public void setFieldOffset(int value) {
		int fieldStart = getInt ( ((String)field.get("StartPosition")));
		setRow(model.getScreenDimension().getRow(value));
		setCol(model.getScreenDimension().getCol(value));
		if (descriptor instanceof TerminalSDString) {
			TerminalSDString sd = (TerminalSDString)descriptor;
			if (sd.isCustomized()) {
				String sdText = sd.GetString();
				if (length < sdText.length()) {
					sd.SetString(sdText.substring(0, length));
				}
			} else {
				sd.SetString(((String)field.get("Text")).substring(value-fieldStart, value-fieldStart+length));
			}
		}
	}

	/**
	*   setLength(int)
	**/
	public void setLength (int i) {
		length = i;
	}

	/**
	*   setMatch
	**/
	public void setMatch (Object inValue) {
		ECLSDString sd = (ECLSDString)descriptor;
		if (inValue instanceof Integer) {
			if (((Integer)inValue).intValue() == 0) {
				sd.SetInvertMatch(true);
			} else {
				sd.SetInvertMatch(false);
			}
		}
		
	}
	
	/**
	*   setOffset(int)
	**/
	public void setOffset(int value) {
		
		ECLSDString sd = (ECLSDString)descriptor;
		offset = value;
		int end = getInt ( ((String)field.get("StartPosition"))) + getInt( ((String)field.get("Length")));
		if (length == 0) {
			length = getFieldLength();
		}
		if (value + length > end) {
			length = end - value;
		}		
	}


	/**
	*   setRow
	**/
	public void setRow(int value) {
		if (descriptor instanceof ECLSDString) {
			((ECLSDString)descriptor).SetSRow(value);
	 	} else if (descriptor instanceof ECLSDAttrib) {
			((ECLSDAttrib)descriptor).SetRow(value);
	 	}
	}


	/**
	*   setValue(String)
	**/
	public void setValue (String inValue) {
		ECLSDString sd = (ECLSDString)descriptor;							
		// if length of inValue differs from length of field set length and pad string
		if (sd instanceof TerminalSDString) {
			((TerminalSDString)sd).setCustomized(true);
			if (inValue.length() > getFieldLength()) { 
				// value is longer than field // set length to field length and truncate
				setLength(getFieldLength());
				inValue = inValue.substring(0,getFieldLength());			
			} else if (inValue.length() != 0) {  // value is shorter than field and not empty 
				setLength(inValue.length());						
			} else {  // value is an empty string - pad to field length
				setLength(getFieldLength());							
				sd.SetString(padField("", getFieldLength()));
				return;								
			} 				
		} 
		sd.SetString(inValue);		
	}
	
	private String padField(String value, int len) {
	
		StringBuffer field = new StringBuffer(len);
		field.append(value);
		for (int i = value.length(); i < len; i++) {
			field.append(" ");
		}
	
		return field.toString();
	
	}
	
}
