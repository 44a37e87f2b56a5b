package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSQLStatementHeader;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSQLStatement;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSQLStatementHeader;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The ISeriesSyntaxCheckSQLStatements class is used to
 * call the QSQCHKS API on the host.
 * This is the only class needed to be used for calling
 * this API on the host.
 * 
 * This class assumes that the user would already have a
 * connection to the iSeries system created and passed
 * into the instance of this class while creating the instance.
 * 
 * The calling structure for calling this API is:
 * 
 * --------------------------------------------------------------------------------------
 * String[] lines = new String[4];
 * lines[0] = "Select *";
 * lines[1] = "From SQLPKG/SQLTEST";
 * lines[2] = "         ";
 * lines[3] = "         ";
 * 
 * ISeriesSyntaxCheckSQLStatements instance = new ISeriesSyntaxCheckSQLStatements(connection);
 * IISeriesSQLStatementHeader errstatus = instance.syntaxCheckSQLStatements(lines,2048,4,"N");
 * ---------------------------------------------------------------------------------------
 */

public class ISeriesSyntaxCheckSQLStatements extends ISeriesAbstractHostAPIProcessor {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	/**
	 * Program name used both for the IFS path below and in log messages.
	 */
	private static final String HOST_API = "QSQCHKS";  //API library objects name
	
	private static final String HOST_API_PATH = "/QSYS.LIB/"+HOST_API+".PGM"; //Path of the API 
	
	private static final String LOG_PREFIX = HOST_API + ": ";

	/**
	 * Statement length quoted in the usage example; the output area and its length field below
	 * also use 2048.
	 */
	private static final int STATEMENT_LEN = 2048;
	private static final int MAX_SUBSTITUTION_LENGTH = 132;
	
	//Declare offsets for the output structure
	
	private static final short MESSAGE_FILE_NAME = 0; //length is 10
	private static final short MESSAGE_FILE_LIB_NAME = 10; //length is 10
	
	//For the group of structure 
	private static final short NUMBER_STMTS_PROC = 20; //part of output structure
	private static final short	LENGTH_INFO_RETURNED = 24;
	private static final short   REC_NUM_FIRST_BYTE = 28;
	private static final short  COL_NUM_FIRST_BYTE = 32;
	private static final short  REC_NUM_LAST_BYTE = 36;
	private static final short  COL_NUM_LAST_BYTE = 40;
	private static final short  REC_NUM_ERROR = 44;
	private static final short  COL_NUM_ERROR = 48;
	private static final short  SQL_MSGID = 52; //length is 7
	private static final short  SQL_STATE = 59; //length is 5
	private static final short  LENGTH_MSG_REPLACE_TEXT = 64;
	/**
	 * Replacement text is read as a fixed 132 bytes no matter what the returned length is.
	 */
	private static final short  MSG_REPLACE_TEXT = 68; //length is 132

	//to convert values to binary.
	private static final AS400Bin4 bin4 = new AS400Bin4();
	
	protected ISeriesSQLSyntaxCheckOptions _options = null;
		
	/**
	 * Default Constructor; will create an empty object of this class
	 * without a system connection.
	 */
	public ISeriesSyntaxCheckSQLStatements() {
		super();
		setTracing(false, LOG_PREFIX);
	}
	
	/**
	 * Constructs this object by pairing it with the system
	 */
	public ISeriesSyntaxCheckSQLStatements(AS400 system) {
		super(system);
		// Only this constructor creates the options; with the default constructor, setKeyOption
		// and both check methods throw NullPointerException.
		_options = new ISeriesSQLSyntaxCheckOptions(system);
		setTracing(false, LOG_PREFIX);
	}
	
	/**
	 *To do the Syntax Checking using String array [String[]] as input  
	 *@param  SQLStmt array of strings, containing sql statement
	 *@param  stmtLen length of each sql statement
	 *@param  numSQLStmts number of SQL statements passed (corresponds to the number of records)
	 *@param  language Host Language
	 *@return Syntax Check Error Structure 
	 */
	public IISeriesSQLStatementHeader syntaxCheckSQLStatements
		(String SQLStmt[],int stmtLen,int numSQLStmts,String language)throws Exception{
		ISeriesSQLStatementHeader stmtHeader = null;
		// Create AS400Program
		ProgramCall srvpgm = new ProgramCall(getSystem());
		
		//Getting byteOptions here as this may have changed due to the key added by the user.
		byte[] options = _options.getByteOptions();
		
		// Pad each statement to its fixed length
		PaddedStringBuffer psb = new PaddedStringBuffer(stmtLen * numSQLStmts);
		// Each statement is padded to the next multiple of stmtLen, e.g. with stmtLen 80 the
		// second one ends at byte 160. A statement longer than stmtLen pushes the later ones out
		// of alignment.
		for (int i = 0; i < numSQLStmts; i++) {
			psb.append(SQLStmt[i]);
			psb.padRight(' ', stmtLen * (i + 1));
		}
		
		// Parameter 0 is left empty by getParameterList and filled in below with the converted
		// statement text.
		ProgramParameter parmList[] = getParameterList(stmtLen,numSQLStmts,language,options);
		
		//Create AS400Text converter
		String fullstmt = psb.toString();
		AS400Text textSQL = new AS400Text(fullstmt.length(), getSystem());
		parmList[0] = new ProgramParameter(textSQL.toBytes(fullstmt));
		
		// Run the program
		if(!srvpgm.run(HOST_API_PATH,parmList)){
			// Print message list
			String firstMsg = logHostMessages(srvpgm, HOST_API);
			// The first host message is split on ":" and its second and third parts become the
			// exception's values; a message with fewer than three parts throws
			// NoSuchElementException.
			if (firstMsg != null) {
				StringTokenizer tokenizer = new StringTokenizer(firstMsg, ":");
				tokenizer.nextToken(); //skip the leading token
				throw new ISeriesAPIErrorCodeException(tokenizer.nextToken(), tokenizer.nextToken());							
			} else {
				throw new Exception("Error running host API " + HOST_API);
			}
		}
		
		// A null returned error means the call succeeded, and only then is the output structure
		// parsed.
		String errorCode = getErrorCodeStructure().getReturnedError();
		if(errorCode == null){
			stmtHeader = new ISeriesSQLStatementHeader();	
			
			//Creating the stmtHeader object here. 
			AS400Text fileNameText = new AS400Text(10, getSystem());			
			// Parameter 5 is the 2048-byte output area; all offsets below are measured from its
			// start.
			byte[] output = parmList[5].getOutputData();
			
			stmtHeader.setMessageFileName((String)fileNameText.toObject(output, MESSAGE_FILE_NAME));
			stmtHeader.setMessageFileLibraryName((String)fileNameText.toObject(output, MESSAGE_FILE_LIB_NAME));
			stmtHeader.setNumberStatements(bin4.toInt(output, NUMBER_STMTS_PROC));
			
			int numStmts = stmtHeader.getNumberStatements();
			
			/**
			 * Getting the table of statements
			 */
			List stmtInfoList = new ArrayList(); //to hold all the Statments in the form of ISeriesSQLStatement objects
			// One object is created and filled for every pass, and the fields are always read from
			// the same fixed offsets, so the list holds numStmts references to one object carrying
			// the first entry's values.
			ISeriesSQLStatement stmtInfo = new ISeriesSQLStatement();
			for(int i =0; i < numStmts; i++){
				stmtInfo.setInformationLength(bin4.toInt(output, LENGTH_INFO_RETURNED));
				stmtInfo.setRecordNumberFirstByte(bin4.toInt(output, REC_NUM_FIRST_BYTE));
				stmtInfo.setColumnNumberFirstByte(bin4.toInt(output, COL_NUM_FIRST_BYTE));
				stmtInfo.setRecordNumberLastByte(bin4.toInt(output, REC_NUM_LAST_BYTE));
				stmtInfo.setColumnNumberLastByte(bin4.toInt(output, COL_NUM_LAST_BYTE));
				stmtInfo.setRecordNumberOfError(bin4.toInt(output, REC_NUM_ERROR));
				stmtInfo.setColumnNumberOfError(bin4.toInt(output, COL_NUM_ERROR));
				AS400Text msgIdText = new AS400Text(7, getSystem());			
				stmtInfo.setMessageID((String)msgIdText.toObject(output, SQL_MSGID));
				AS400Text stateText = new AS400Text(5, getSystem());			
				stmtInfo.setState((String)stateText.toObject(output, SQL_STATE));
				stmtInfo.setMessageReplacementLen(bin4.toInt(output, LENGTH_MSG_REPLACE_TEXT));
				AS400Text msgText = new AS400Text(MAX_SUBSTITUTION_LENGTH, getSystem());			
				stmtInfo.setMessageReplacementText((String)msgText.toObject(output, MSG_REPLACE_TEXT));
				stmtInfoList.add(stmtInfo);
			}
			stmtHeader.setStatementInfoList(stmtInfoList);
			return stmtHeader;
		}else{
			throw new ISeriesAPIErrorCodeException(errorCode);
		}
	}
	
	/**
	 * To do the syntax checking using ISeriesSQLSyntaxCheckStatement object as input
	 * @param  stmt object containing sql statements, stmt length and number of statements.
	 * @param  language Host Language
	 * @return Syntax Check Error Structure 
	 */
	public IISeriesSQLStatementHeader syntaxCheckSQLStatements(ISeriesSQLSyntaxCheckStatement stmt,String language)throws Exception{
		ISeriesSQLStatementHeader stmtHeader = null;
		// Create AS400Program
		ProgramCall srvpgm = new ProgramCall(getSystem());
		
		//Getting byteOptions here as this may have changed due to the key added by the user.
		byte[] options = _options.getByteOptions();
		
		// Now create parameter list	
		ProgramParameter parmList[] =  getParameterList(stmt.stmtLen,stmt.numStmts,language,options);
		// The statement object supplies its own fixed-length byte layout, so no padding is needed
		// here, unlike the String-array form.
		parmList[0] = new ProgramParameter(stmt.toBytes(getSystem()));
		
		if(!srvpgm.run(HOST_API_PATH, parmList)){
			// Print message list
			String firstMsg = logHostMessages(srvpgm, HOST_API);
			if (firstMsg != null) {
				StringTokenizer tokenizer = new StringTokenizer(firstMsg, ":");
				tokenizer.nextToken(); //skip the leading token
				throw new ISeriesAPIErrorCodeException(tokenizer.nextToken(), tokenizer.nextToken());							
			} else {
				throw new Exception("Error running host API " + HOST_API);
			}
		}
		
		String errorCode = getErrorCodeStructure().getReturnedError();
		if(errorCode == null){
			//Creating the stmtHeader object here. 
			stmtHeader = new ISeriesSQLStatementHeader();
			
			AS400Text fileNameText = new AS400Text(10, getSystem());			
			byte[] output = parmList[5].getOutputData();
			
			stmtHeader.setMessageFileName((String)fileNameText.toObject(output, MESSAGE_FILE_NAME));
			stmtHeader.setMessageFileLibraryName((String)fileNameText.toObject(output, MESSAGE_FILE_LIB_NAME));
			stmtHeader.setNumberStatements(bin4.toInt(output, NUMBER_STMTS_PROC));

			int numStmts = stmtHeader.getNumberStatements();
			/**
			 * Getting the table of statements
			 */
			List stmtInfoList = new ArrayList(); //to hold all the Statments in the form of ISeriesSQLStatement objects
			ISeriesSQLStatement stmtInfo = new ISeriesSQLStatement();
			for(int i = 0; i < numStmts; i++){
				stmtInfo.setInformationLength(bin4.toInt(output, LENGTH_INFO_RETURNED));
				stmtInfo.setRecordNumberFirstByte(bin4.toInt(output, REC_NUM_FIRST_BYTE));
				stmtInfo.setColumnNumberFirstByte(bin4.toInt(output, COL_NUM_FIRST_BYTE));
				stmtInfo.setRecordNumberLastByte(bin4.toInt(output, REC_NUM_LAST_BYTE));
				stmtInfo.setColumnNumberLastByte(bin4.toInt(output, COL_NUM_LAST_BYTE));
				stmtInfo.setRecordNumberOfError(bin4.toInt(output, REC_NUM_ERROR));
				stmtInfo.setColumnNumberOfError(bin4.toInt(output, COL_NUM_ERROR));
				AS400Text msgIdText = new AS400Text(7, getSystem());			
				stmtInfo.setMessageID((String)msgIdText.toObject(output, SQL_MSGID));
				AS400Text stateText = new AS400Text(5, getSystem());			
				stmtInfo.setState((String)stateText.toObject(output, SQL_STATE));
				stmtInfo.setMessageReplacementLen(bin4.toInt(output, LENGTH_MSG_REPLACE_TEXT));
				AS400Text msgText = new AS400Text(MAX_SUBSTITUTION_LENGTH, getSystem());			
				stmtInfo.setMessageReplacementText((String)msgText.toObject(output, MSG_REPLACE_TEXT));
				stmtInfoList.add(stmtInfo);
			}
			stmtHeader.setStatementInfoList(stmtInfoList);
			return stmtHeader;
		}else{
			throw new ISeriesAPIErrorCodeException(errorCode);
		}
	}
 	
	/**
 	 * To create the parameter list requied for calling the api.
 	 * @param stmtLen length of each sql statement
 	 * @param numSQLStmts number of SQL statements passed (corresponds to the number of records)
 	 * @param language Host Language
 	 * @param options parms for syntax checking
 	 * @return ProgramParameter []
 	 */
	private ProgramParameter[] getParameterList( int stmtLen,int numSQLStmts,
	 			String language,byte[] options) {
				
		// Slot 0 is filled in by the caller. Slots 5 and 6 are the output buffer and its length,
		// and they must match (2048); slot 7 is a 4-byte output field that is never read.
		ProgramParameter parms[] = new ProgramParameter[9];//9 parms
		
		parms[1] = new ProgramParameter(bin4.toBytes(stmtLen));
		parms[2] = new ProgramParameter(bin4.toBytes(numSQLStmts));
		AS400Text languageText = new AS400Text(10, getSystem());
		parms[3] = new ProgramParameter(languageText.toBytes(language));
		parms[4] = new ProgramParameter(options);
		parms[5] = new ProgramParameter(2048); 
		parms[6] = new ProgramParameter(bin4.toBytes(2048));
		parms[7] = new ProgramParameter(4);
		parms[8] = this.getErrorCodeStructure().getInputProgramParameter();
		return parms;		
	}
	
		
	/**
	 * Rejects keys 1 to 5 and 9; those keys only take String values.
	 */
	public void setKeyOption(int key, int value)throws ISeriesInvalidAPIParameterException{		
		_options.addKey(key,value);
	}

	public void setKeyOption(int key, String value)throws ISeriesInvalidAPIParameterException{
		_options.addKey(key, value);		
	}
	
}
