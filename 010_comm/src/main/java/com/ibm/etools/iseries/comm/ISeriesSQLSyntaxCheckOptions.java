package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSQLSyntaxOptionConstants;

/**
 * Builds the options parameter for the syntax check call: a 4-byte key count followed by one
 * record per key, each record being a 4-byte key, a 4-byte data length and the data itself.
 * Setting a key again replaces its earlier record, so each key appears at most once.
 */
class ISeriesSQLSyntaxCheckOptions implements IISeriesSQLSyntaxOptionConstants{
	
	//Following are the length constants maintained for build the input structure
	private static final int NUM_OF_KEYS_LEN = 4; //number of keys field
	private static final int KEY_LEN = 4;		  //key field
	private static final int DATA_LEN = 4;        //data length field
	private static final int CHAR_10 = 10;
	private static final int CHAR_1  = 1;
	private static final int BIN_4  = 4; 
	
	
	//Each variable below will hold the byte value of an Options.
	protected byte[] _byteOptions = null;  //To hold final options. 
	protected byte[] _byteNamingConvention = null; //key = 1
	protected byte[] _byteOperation    = null;     //key = 2 
	protected byte[] _byteHostStringsDelimiter = null; //key = 3
	protected byte[] _byteSQLStringsDelimiter  = null; //key = 4
	protected byte[] _byteDecimalPointChar     = null; //key = 5
	protected byte[] _byteLeftMargin           = null; //key = 6
	protected byte[] _byteRightMargin          = null; //key = 7
	protected byte[] _byteCCSID                = null; //key = 8
	protected byte[] _byteTargetRelease        = null; //key = 9
	
	/** 
	 * To maintain the no of key specified by user * */
	private int _numOfKeysSet = 0;
	
	/** 
	 * To hold the length of the byte array required to build the input parm for the program call 
	 * Initialized to 4 because Input Options has the Number Of Keys variable in it
	 * */
	private int _byteLength = 4; 
	
	private AS400 _system = null;
	
	private static final AS400Bin4 bin4 = new AS400Bin4();
	
	/**
	 * This class converts, the user specified syntax check options into the
	 * input options parms needed by the API at the host
	 * 
	 */
	protected ISeriesSQLSyntaxCheckOptions(AS400 system){
		 _system = system; 	
	}
	
    /**
     * Will create the byte array for each key specified by user
     * (Key has length of the data as String)
     * Overloaded addKey to make user do the call by sending the type of the
     * data too with the key (String)
     */
    protected void addKey(int key, String value)throws ISeriesInvalidAPIParameterException{	
    	//Should check if the key does not exist
    	int len = 0;
    	
    	// Validation and encoding both use the trimmed text, so " *SYS " is accepted and stored as
    	// four characters. A null value throws NullPointerException here, before any key check.
    	String trimValue = value.trim(); //trim the value as without this the validation method is failing.
    	
     	switch(key){
     		case 1 : //naming convention
     				if(this.isValidNamingConvention(trimValue)){
     					// clearKey must run before the new array is assigned, because it subtracts
     					// the old record's length and count; with the order reversed the totals
     					// would drift on every overwrite.
     					this.clearKey(_byteNamingConvention); //overwrite the value
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Invalid Naming Convention Option : " + value);
     				}
     				// Record length is 8 header bytes plus the trimmed text, e.g. "*SQL" gives
     				// 4+4+4 = 12 bytes.
     				len = KEY_LEN+DATA_LEN+(trimValue.length());
     				_numOfKeysSet++;
     				_byteLength += len;
     				_byteNamingConvention = new byte[len];     				
     				//Means value is of String type so need to call AS400Text first for converting the value to bytes
     				bin4.toBytes(key, _byteNamingConvention, 0); //32 bit(key)
     				bin4.toBytes(trimValue.length(), _byteNamingConvention, 4); //32 bit(length of the value)
     				AS400Text text = new AS400Text(trimValue.length(), _system);
     				text.toBytes(trimValue, _byteNamingConvention, 8); //data
     				break;
     			
     		case 2 : //operation
     				if(this.isValidOperation(trimValue)){
	    				this.clearKey(_byteOperation);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Invalid Operation Option : " + value);
     				}
     				// Only "0", "1" or "2" pass validation, so the data is always one character.
     				len = KEY_LEN+DATA_LEN+CHAR_1; //length is 1 because in character it can be either 0, 1, or 2
     				_numOfKeysSet++;
    				_byteLength += len;
     				_byteOperation = new byte[len];     				
     				//Means value is of String type so need to call AS400Text first for converting the value to bytes
     				bin4.toBytes(key, _byteOperation, 0); //32 bit(key)
     				bin4.toBytes(trimValue.length(), _byteOperation, 4); //32 bit(length of the value)
     				AS400Text text1 = new AS400Text(1, _system);
     				text1.toBytes(trimValue, _byteOperation, 8); //data
     				break;
     			
     		case 3 : //host strings delimiter
     				// Any single character is accepted as a delimiter; an empty or longer string
     				// is rejected before any state changes.
     				if(trimValue.length() == 1){
	    				this.clearKey(_byteHostStringsDelimiter);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Length of Host Strings delimiter is not valid : " + value);
     				}
     				len = KEY_LEN+DATA_LEN+(CHAR_1); //delimiter is a single character
     				_numOfKeysSet++;
    				_byteLength += len;
     				_byteHostStringsDelimiter = new byte[len];     				
     				//Means value is of String type so need to call AS400Text first for converting the value to bytes
     				bin4.toBytes(key, _byteHostStringsDelimiter, 0); //32 bit(key)
     				bin4.toBytes(trimValue.length(), _byteHostStringsDelimiter, 4); //32 bit(length of the value)
     				AS400Text text2 = new AS400Text(1, _system);
     				text2.toBytes(trimValue, _byteHostStringsDelimiter, 8); //data
     				break;
     			
     		case 4 : //SQL strings delimiter
     				if(trimValue.length() == 1){
     		    			this.clearKey(_byteSQLStringsDelimiter);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Length of SQL Strings delimiter is not valid : " + value);
     				}     		    	
     				len = KEY_LEN+DATA_LEN+(CHAR_1); //delimiter is a single character
     				_numOfKeysSet++;
    				_byteLength += len;
     				_byteSQLStringsDelimiter = new byte[len];     				
     				//Means value is of String type so need to call AS400Text first for converting the value to bytes
     				bin4.toBytes(key, _byteSQLStringsDelimiter, 0); //32 bit(key)
     				bin4.toBytes(trimValue.length(), _byteSQLStringsDelimiter, 4); //32 bit(length of the value)
     				AS400Text text3 = new AS400Text(1, _system);
     				text3.toBytes(trimValue, _byteSQLStringsDelimiter, 8); //data
     				break;
     			 
     		case 5 : //decimal point character
     				if(this.isValidDecimalPointChar(trimValue)){ 			    	
     					this.clearKey(_byteDecimalPointChar);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Invalid Decimal Point Character : " + value );
     			    }     				 
     				len = KEY_LEN+DATA_LEN+(CHAR_1); //value will be either "." or ","
     				_numOfKeysSet++;
    				_byteLength += len;     				
     				_byteDecimalPointChar = new byte[len];     				
     				//Means value is of String type so need to call AS400Text first for converting the value to bytes
     				bin4.toBytes(key, _byteDecimalPointChar, 0); //32 bit(key)
     				bin4.toBytes(trimValue.length(), _byteDecimalPointChar, 4); //32 bit(length of the value)
     				AS400Text text4 = new AS400Text(1, _system);
     				text4.toBytes(trimValue, _byteDecimalPointChar, 8); //data     				
     				break;
     			
     		// Margins are not range-checked; a non-numeric string throws NumberFormatException
     		// after clearKey has already removed the old record's count and length but before the
     		// field is replaced, leaving the totals out of step with the stored records.
     		case 6 : //source left margin
    			
     					this.clearKey(_byteLeftMargin);
     				    				
     				len = KEY_LEN+DATA_LEN+BIN_4;
     				_numOfKeysSet++;
    				_byteLength += len;		
     				_byteLeftMargin = new byte[len];         			
     				bin4.toBytes(key, _byteLeftMargin, 0); //32 bit(key)	
     				bin4.toBytes(BIN_4, _byteLeftMargin, 4);  //data length
     				// Parsed after the count and length were already increased, so a parse failure
     				// here also leaves the totals counting a record whose bytes are all zero.
     				int lmargin = Integer.parseInt(trimValue);
     				bin4.toBytes(lmargin, _byteLeftMargin, 8); //data
     			
     				break;
     			
     		case 7 : //source right margin
     				
     					this.clearKey(_byteRightMargin);
     				    				
     				len = KEY_LEN+DATA_LEN+BIN_4;
     				_numOfKeysSet++;
    				_byteLength += len;		
     				_byteRightMargin = new byte[len];         			
     				bin4.toBytes(key, _byteRightMargin, 0); 	//32 bit(key)
     				bin4.toBytes(BIN_4, _byteRightMargin, 4);  //data length
     				int rmargin = Integer.parseInt(trimValue);
     				bin4.toBytes(rmargin, _byteRightMargin, 8);     	
     				break;   		    	
     		case 8 : //CCSID
     				// Parsed before validation, so a non-numeric string throws
     				// NumberFormatException and leaves the state unchanged; 1 to 65535 is
     				// accepted.
     				int ccsid = new Integer(trimValue).intValue();
     				if(this.isValidCCSID(ccsid)){ 			    	
 	    				this.clearKey(_byteCCSID);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Invalid value for CCSID Option : " + value);
     				}
     				
     				len = KEY_LEN+DATA_LEN+BIN_4;
     				_numOfKeysSet++;
    				_byteLength += len;
     				_byteCCSID = new byte[len];     				
     				bin4.toBytes(key, _byteCCSID, 0); //32 bit(key)
     				bin4.toBytes(BIN_4, _byteCCSID, 4); //32 bit(length of the value)     				
     				bin4.toBytes(ccsid, _byteCCSID, 8);
     				break;
     				
     		case 9 : //target release
     			
     				if(this.isValidTargetRelease(trimValue)){
     					this.clearKey(_byteTargetRelease);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Invalid value for Target Release : " + value);
     				}
     				// Up to 10 characters are accepted, so this record is 8 to 18 bytes long.
     				len = KEY_LEN+DATA_LEN+trimValue.length();
     				_numOfKeysSet++;
    				_byteLength += len;
     				_byteTargetRelease = new byte[len];     				
     				//Means value is of String type so need to call AS400Text first for converting the value to bytes
     				bin4.toBytes(key, _byteTargetRelease, 0); //32 bit(key)
     				bin4.toBytes(trimValue.length(), _byteTargetRelease, 4); //32 bit(length of the value)
     				AS400Text text5 = new AS400Text(trimValue.length(), _system);
     				text5.toBytes(trimValue, _byteTargetRelease, 8); //data
     				
     				break;
     			
     		// Unknown keys are rejected with no change to the count or length.
     		default:
     				throw new ISeriesInvalidAPIParameterException("Invalid Key Specified for Options : " + value);
     	}
    }
    
    /**
     * Will create the byte array for each key specified by user
     * (Key has length of the data as int (These are Source Right/Left Margin and CCSID)
     * Overloaded addKey to make user do the call by sending the type of the
     * data too with the key (int)
     */
    
    protected void addKey(int key, int value)throws ISeriesInvalidAPIParameterException{
    	//Should check if the key does not exist
    	int len = 0;
     	// Keys 1 to 5 and 9 only take text and are refused here; keys 6, 7 and 8 are written as a
     	// 4-byte binary value.
     	switch(key){
     		
     		case 1 :
     			throw new ISeriesInvalidAPIParameterException("Value for key : " + key + " should be of type String.");
     		case 2 :
 				throw new ISeriesInvalidAPIParameterException("Value for key : " + key + " should be of type String.");
     		case 3 :
 				throw new ISeriesInvalidAPIParameterException("Value for key : " + key + " should be of type String.");
     		case 4 : 
 				throw new ISeriesInvalidAPIParameterException("Value for key : " + key + " should be of type String.");
     		case 5 :
 				throw new ISeriesInvalidAPIParameterException("Value for key : " + key + " should be of type String.");
     		case 9 :
 				throw new ISeriesInvalidAPIParameterException("Value for key : " + key + " should be of type String.");
     		case 6 : //source left margin
     			
 					this.clearKey(_byteLeftMargin);
				    				
				// Margin records are always 12 bytes: key, length 4 and the binary margin. The
				// value is not range-checked.
				len = KEY_LEN+DATA_LEN+BIN_4;
				_numOfKeysSet++;
				_byteLength += len;		
				_byteLeftMargin = new byte[len];         			
				bin4.toBytes(key, _byteLeftMargin, 0); 	//32 bit(key)
				bin4.toBytes(BIN_4, _byteLeftMargin, 4);  //data length
				bin4.toBytes(value, _byteLeftMargin, 8);     				
			break;
			
     		case 7 : //source right margin
 				
 					this.clearKey(_byteRightMargin);
				    				
				len = KEY_LEN+DATA_LEN+BIN_4;
				_numOfKeysSet++;
				_byteLength += len;		
				_byteRightMargin = new byte[len];         			
				bin4.toBytes(key, _byteRightMargin, 0); 	//32 bit(key)
				bin4.toBytes(BIN_4, _byteRightMargin, 4);  //data length
				bin4.toBytes(value, _byteRightMargin, 8);     				
			break;     				
			
     		case 8 : //CCSID
     				// Same range as the String form: 1 to 65535.
     				if(this.isValidCCSID(value)){ 
     		    			this.clearKey(_byteCCSID);
     				}else{
     					throw new ISeriesInvalidAPIParameterException("Invalid value for CCSID Option : " + value);
     				}    		    	
     				len = KEY_LEN+DATA_LEN+BIN_4;
     				_numOfKeysSet++;
    				_byteLength += len;
     				_byteCCSID = new byte[len];     				
     				bin4.toBytes(key, _byteCCSID, 0); //32 bit(key)
     				bin4.toBytes(BIN_4, _byteCCSID, 4); //32 bit(length of the value)
     				bin4.toBytes(value, _byteCCSID, 8);     				
     				break;
     		default:
     				throw new ISeriesInvalidAPIParameterException("Invalid Key Specified for Options : " + value);
     	}    	
    }

 	/**
 	 * To check if user specified a valid Naming Convention
 	 * @param value naming convention
	 * @return boolean
	 */
 	private boolean isValidNamingConvention(String value){
 		if(!value.equalsIgnoreCase("*NONE") &&
 				!value.equalsIgnoreCase("*SYS") &&
 					!value.equalsIgnoreCase("*SQL"))
 						return false;
 		return true;
 	}
 	/**
 	 * To check if user specified a valid Operation
 	 * @param value operation
	 * @return boolean
	 */
 	private boolean isValidOperation(String value){
 		if(!value.equals("0") && 
				!value.equals("1") &&
					!value.equals("2"))
 						return false;
 		return true;
 	}
 	
 	/**
 	 * To check if user specified a valid Decimal point char
 	 * @param value decimal point character
	 * @return boolean
	 */
 	private boolean isValidDecimalPointChar(String value){
 		if(!value.equals(".") && !value.equals(","))
 			return false;
 		return true;
 	}

 	/**
 	 * To check if user specified a valid CCSID
 	 * @param ccsid CCSID
	 * @return boolean
	 */
 	private boolean isValidCCSID(int ccsid){
 		if(ccsid >= 1 && ccsid <= 65535 )
 			return true;
 		return false;
 	}
 	
 	 /**
 	  * Length is the only check; an empty string passes and gives an 8-byte record with data
 	  * length 0.
 	  */
 	 private boolean isValidTargetRelease(String value){
 		if(value.length() <= 10)
 				return true;
 		return false;
 	 }
 	
 	/**
 	 * If user overwrites the value of any key then
 	 * remove the old key from the key count and the total length.
	 */
 	private void clearKey(byte[] byteKey){
 		// Only the count and total length are adjusted; the caller then replaces the field with
 		// the new record.
 		if(byteKey != null){
 			_numOfKeysSet--;
 			_byteLength -= byteKey.length;
 			byteKey = null;
 		}
 	}
 	 
 	/**
 	 * Return the input options parm for the Syntax check program call
 	 * @return byte[]
 	 */
	protected byte[] getByteOptions(){
		// Sized from the running total, so it is exactly 4 plus the sum of the set records.
		// Records are copied in key order 1 to 9, whatever order the keys were added in.
		this._byteOptions = new byte[this._byteLength];
		
		int i = 0; //used as counter
		int j = 0; //entire array pointer
		
		//When we dont have any key set we get the first 4 bytes equal to 0
		//which indicates that we dont have any keys.
		//So now entire options byte array will only be 4 bytes long and first
		//4 bytes will hold the binary value of the number of keys set.
		
		bin4.toBytes(_numOfKeysSet, this._byteOptions, j); //has size 4.
		// With no keys the result is 4 zero bytes, meaning no keys.
		if(_numOfKeysSet > 0 ){
			j += 4; //move the array pointer to point to first array element for
					   //next value of the key
			
			if(this._byteNamingConvention != null)
			{
				for(i = 0; i < this._byteNamingConvention.length; i++){
					this._byteOptions[j] = this._byteNamingConvention[i];
					j++;
				}
			}
			
			if(this._byteOperation != null)
			{
				for(i = 0; i < this._byteOperation.length; i++){
						this._byteOptions[j] = this._byteOperation[i];
						j++;
				}
			}
			
			if(this._byteHostStringsDelimiter != null)
			{
				for(i = 0; i < this._byteHostStringsDelimiter.length; i++){
						this._byteOptions[j] = this._byteHostStringsDelimiter[i];
						j++;
				}
			}
			
			if(this._byteSQLStringsDelimiter != null)
			{
				for(i = 0; i < this._byteSQLStringsDelimiter.length; i++){
						this._byteOptions[j] = this._byteSQLStringsDelimiter[i];
						j++;
				}
			}
			
			if(this._byteDecimalPointChar != null)
			{
				for(i = 0; i < this._byteDecimalPointChar.length; i++){
						this._byteOptions[j] = this._byteDecimalPointChar[i];
						j++;
				}
			}	
			
			if(this._byteLeftMargin != null)
			{
				for(i = 0; i < this._byteLeftMargin.length; i++){
						this._byteOptions[j] = this._byteLeftMargin[i];
						j++;
				}
			}
			
			if(this._byteRightMargin != null)
			{
				for(i = 0; i < this._byteRightMargin.length; i++){
						this._byteOptions[j] = this._byteRightMargin[i];
						j++;
				}
			}
						
			if(this._byteCCSID != null)
			{
				for(i = 0; i < this._byteCCSID.length; i++){
						this._byteOptions[j] = this._byteCCSID[i];
						j++;
				}
			}
			
			if(this._byteTargetRelease != null)
			{
				for(i = 0; i < this._byteTargetRelease.length; i++){
						this._byteOptions[j] = this._byteTargetRelease[i];
						j++;
				}
			}
			
		}
		return _byteOptions;
	}
}
