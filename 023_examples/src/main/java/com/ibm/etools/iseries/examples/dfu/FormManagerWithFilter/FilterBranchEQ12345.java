package com.ibm.etools.iseries.examples.dfu.FormManagerWithFilter;

import com.ibm.as400.access.AS400Bin2;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400ByteArray;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Float4;
import com.ibm.as400.access.AS400Float8;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400UnsignedBin2;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.Record;
import com.ibm.etools.iseries.ui.AbstractCondition;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.Locale;

/*
 Condition class implementation to filter out the records whose Field value Branch is equal to 12345.
 */

public class FilterBranchEQ12345  extends com.ibm.etools.iseries.ui.AbstractCondition {
 	
	public FilterBranchEQ12345() {
		super();
	}

	/*
	 * Function gets the data types of field values, converts them into appropriate data types
	 * and compare the field value with user input values.
	 * Returns true if user input value is matching with field value, else false.
	 */
	
	public boolean compareEqual(Object record, AS400DataType dataType, String strVal) {
	
		boolean retv = false;
		
		// Primary strength ignores case and accent differences, so "abc" and "ABC" compare equal
		// for text fields.
		Collator coll = Collator.getInstance(Locale.getDefault());
		coll.setStrength(Collator.PRIMARY);
		coll.setDecomposition(Collator.NO_DECOMPOSITION);
		
		if(dataType instanceof AS400Text){
			// Only the record side is trimmed, so input with leading or trailing blanks never
			// matches.
			if(coll.compare(record.toString().trim(), strVal) == 0)
				retv = true;
			
		}else if(dataType instanceof AS400ByteArray){
			if(coll.compare(record.toString().trim(), strVal) == 0)
				retv = true;
			
		}else if((dataType instanceof AS400PackedDecimal)										
					||
					(dataType instanceof AS400ZonedDecimal)){
						// BigDecimal compareTo ignores scale, so a stored 12345.00 matches the
						// input "12345".
						BigDecimal recVal = (BigDecimal)record;
						// A non-numeric input throws NumberFormatException here, which
						// isConditionValid swallows, leaving the record rejected.
						BigDecimal inputVal = new BigDecimal(strVal);
						if(recVal.compareTo(inputVal) == 0)
							retv = true;
					
		}else if(dataType instanceof AS400Bin2){
			if(((Short)record).compareTo(new Short(strVal)) == 0)
				retv = true;
			
		}else if((dataType instanceof AS400Bin4)				
					||
					(dataType instanceof AS400UnsignedBin2)){
						
			// Unsigned 2-byte values are read as Integer, since Short cannot hold values up to
			// 65535.
			if(((Integer)record).compareTo(new Integer(strVal)) == 0)
				retv = true;
			
		}else if(dataType instanceof AS400UnsignedBin4){
			// Unsigned 4-byte values are read as Long, since Integer cannot hold values up to
			// 4294967295.
			if(((Long)record).compareTo(new Long(strVal)) == 0)
				retv = true;
			
		}else if(dataType instanceof AS400Float4){
			// Float compareTo treats NaN as equal to NaN and 0.0 as greater than -0.0, unlike ==.
			if(((Float)record).compareTo(new Float(strVal)) == 0)
				retv = true;
			
		}else if(dataType instanceof AS400Float8){
			if(((Double)record).compareTo(new Double(strVal)) == 0)
				retv = true;
		}
		
		// Any data type not listed above falls through and yields false.
		return retv;
	}
	
	/*
	 * Returns true for the records whose field value (BRANCH) is 12345.
	 */
	public boolean isConditionValid(com.ibm.as400.access.Record record) {
		
		boolean returnValue          = false;          //Return value.
		String[] fieldNames          = {"BRANCH"};     //Field whose value needs to be read from the record.
		String[] fieldValues         = {"12345"};      //User input value to be compared with field value.
		int[]    fieldIndx           = new int[1];
		AS400DataType[] dataType     = new AS400DataType[1];
		boolean[] comparisonResult   = new boolean[1];
		
		try{
			
			// If no field is named BRANCH, fieldIndx stays 0 and the first field's type is used; a
			// duplicate name picks the last match.
			String branch = "BRANCH";
			//Get the field descriptions of the record.
			FieldDescription[] fieldDescriptions = (record.getRecordFormat()).getFieldDescriptions();
			
			//Get the index of the field BRANCH.
			for (int i = 0; i < fieldDescriptions.length; i++)
				if(fieldDescriptions[i].getFieldName().equals(branch))
					fieldIndx[0] = i;
				
				//Get the data type corresponding to the field BRANCH.
				dataType[0] = fieldDescriptions[fieldIndx[0]].getDataType();
				
				//Compare field value with user input value for field BRANCH.
				comparisonResult[0] = compareEqual((Object) record.getField(fieldNames[0]),dataType[0], fieldValues[0]);
				//if field BRANCH values is equal to 12345, isConditionValid will return true.
				if(comparisonResult[0])
					returnValue = true;         
				
		}catch(Throwable e){
			
		}
		// Any failure, including a missing field or bad cast, makes the record fail the condition
		// rather than propagate.
		return (returnValue);
	}
}
