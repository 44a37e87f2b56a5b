package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

/**
* Class to handle a product ID (PID) - check the product status,
* that is, its release level.
*
*/

public class CheckPID {
	public static final String copyright =  "(c) Copyright IBM Corporation 2002, 2003.";

	/**
	 * Holds the product ID in upper case and the option, which is never null after construction.
	 */
	AS400 as400;
	// product ID
	String sPID;
	// product option
	String sOption;
	// used to hold the release level read from the program call output parm
	String sReleaseLevel = "";

	/**
	 * Constructor.
	 * @param pAS400 the remote system on which the product is installed
	 * @param productID the product ID e.g. 5722SS1
	 */
	public CheckPID(AS400 pAS400, String productID) 
	{
		this(pAS400, productID, "0000");
	}
	
	/**
	 * Constructor.
	 * @param pAS400 the remote system on which the product is installed
	 * @param productID the product ID e.g. 5722SS1
	 * @param option the product option e.g. "0001", "0020", "*BASE" etc.
	 */
	public CheckPID(AS400 pAS400, String productID, String option)
	{
		as400 = pAS400;
		// A null productID throws a NullPointerException here.
		sPID = productID.toUpperCase();
		if (option != null)
		{
			// "*BASE" is stored as "0000", the same value used when the option is null.
			if (!option.equalsIgnoreCase("*BASE")) sOption = option;
			else sOption = "0000";
		}
		else sOption = "0000";
	}
	
	/**
	 * Returns option formatted as 4 chars. If the option is "*BASE",
	 * or null it returns "0000"
	 */
	public String getFormattedOption()
	{
		if (sOption == null) return "0000";
		if (sOption.equalsIgnoreCase("*BASE")) return "0000";
		// Options shorter than 4 characters are padded with leading zeros, so "1" becomes "0001".
		// Options longer than 4 characters fall back to "0000".
		int numOfZeros = 4 - sOption.length();
		if (numOfZeros < 0) return "0000"; // just in case 
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < numOfZeros; i ++)
			buf = buf.append("0");
		buf = buf.append(sOption);
		return buf.toString();
	}
	
	/**
	 * Gets the release level read by the last successful check.
	 */
	public String getReleaseLevel()
	{
		return sReleaseLevel;
	}
	
	/**
	 * Runs the program QSZRTVPR to find the release level. 
	 * @return false if the QSZRTVPR fails, true otherwise. 
	 * It does not tell if the product is submitted.
	 */
	public boolean check()
	{
		return check(false);
	}
	
	/**
	 * Runs the program QSZRTVPR to find the release level. Pass in
	 * true (checkWithOption) when you want to check the product
	 * with the option. If pass in false, the base option "0000" is used.
	 * @return false if the QSZRTVPR fails, true otherwise.
	 */
	public boolean check(boolean checkWithOption)
	{
		try
		{
			// The program is called with five parameters: the receiver, its length, the format,
			// the product information and the error code.
			QSYSObjectPathName programName = new QSYSObjectPathName("QSYS","QSZRTVPR", "PGM");			
			ProgramCall getPIDStatus = new ProgramCall(as400);

			// Set up the parameters.
			ProgramParameter[] parmlist = new ProgramParameter[5];
			// receiver variable
			parmlist[0] = new ProgramParameter(60);

			// length of receiver variable
			AS400Bin4 bin4 = new AS400Bin4();
			// This length must match the 60-byte receiver allocated above.
			Integer iStatusLength = new Integer(60);
			byte[] statusLength = bin4.toBytes(iStatusLength);
			parmlist[1] = new ProgramParameter(statusLength);	

			// Format name
			AS400Text textFormat = new AS400Text(8, as400); // 8 is the character length of the string
			byte[] statusFormat = textFormat.toBytes("PRDR0100");
			parmlist[2] = new ProgramParameter(statusFormat);		

			// product information (Input)

			AS400Text textProductID = new AS400Text(7, as400); // Product ID
			byte[] productID = textProductID.toBytes(sPID);

			AS400Text textReleaseLevel = new AS400Text(6, as400); // Release level
			// The text is padded to the 6-character field.
			byte[] releaseLevel = textReleaseLevel.toBytes("*ONLY ");		

			// Features
			AS400Text textProductOption = new AS400Text(4, as400);
			// use the formatted option only when checking with the option
            String option = "0000";
            // When the check is not made with the option, the base option is always used, whatever
            // was passed to the constructor.
            if (checkWithOption) option = getFormattedOption();
			QSYSSubSystemPlugin.logInfo("Product: " + sPID + " Option: " + option +
						" CheckWithOption: " + Boolean.toString(checkWithOption));
			byte[] productOption = textProductOption.toBytes(option);

			AS400Text textLoadID = new AS400Text(10, as400);
			byte[] loadID = textLoadID.toBytes("*CODE     ");

			// 27 bytes
			byte[] pidInformation = new byte[27];
			System.arraycopy(productID, 0, pidInformation, 0, 7);
			System.arraycopy(releaseLevel, 0, pidInformation, 7, 6);
			System.arraycopy(productOption, 0, pidInformation, 13, 4);
			System.arraycopy(loadID, 0, pidInformation, 17, 10);
			parmlist[3] = new ProgramParameter(pidInformation);		

			// error info struct (Input, Output)
			byte[] errorInfo = new byte[32];
			// Passing 32 bytes with usage 0 sends an error code structure as input.
			parmlist[4] = new ProgramParameter(errorInfo, 0);

			getPIDStatus.setProgram(programName.getPath(), parmlist);

			// When the call fails, the messages are only logged, and sReleaseLevel keeps the value
			// from the last successful check.
			if (getPIDStatus.run() != true)
			{
				// Get error messages from AS400
				AS400Message[] msgList = getPIDStatus.getMessageList();
	
				// Show the messages
				for (int i = 0; i < msgList.length; ++i)
				{				
					QSYSSubSystemPlugin.logInfo(msgList[i].getText());			
				} 
				return false;
			}			

			byte[] as400Data = parmlist[0].getOutputData();
			
			AS400Text textRelLvl = new AS400Text(6, as400); // 6 is the character length of the string
			// The release level is read as 6 characters starting at offset 19 of the receiver.
			sReleaseLevel = (String) textRelLvl.toObject(as400Data, 19);
			
			return true;

		} catch (Exception e)
		{				
			QSYSSubSystemPlugin.logError("Program call failed when checking PID", e);
			return false;
		}

	}

}
