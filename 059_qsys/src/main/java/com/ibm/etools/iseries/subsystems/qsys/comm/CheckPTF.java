/*
 * Checks whether one PTF is in effect on the host by calling the QSYS/QPZRTVFX program with format
 * PTFR0100 and reading a single status character from the 108-byte receiver. The constructor only
 * stores the system and the PTF ID. check() builds all five parameters again on each call. Status
 * 2, 3 or 6 gives true, and any other status gives false. A failed call (its host messages are
 * logged) or any exception also gives false.
 */
package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

public class CheckPTF {
	public static final String copyright =  "(c) Copyright IBM Corporation 2002, 2003.";

	AS400 as400;
	String sPTFnum;

	public CheckPTF(AS400 pAS400, String ptfNum) 
	{
		as400 = pAS400;
		sPTFnum = ptfNum;
	}

	public boolean check()
	{

		try
		{
			QSYSObjectPathName programName = new QSYSObjectPathName("QSYS","QPZRTVFX", "PGM");			
			ProgramCall getPTFStatus = new ProgramCall(as400);
			// Set up the parameters.
			ProgramParameter[] parmlist = new ProgramParameter[5];
			// receiver variable
			parmlist[0] = new ProgramParameter(108);

			// length of receiver variable
			AS400Bin4 bin4 = new AS400Bin4();
			// This length must match the 108-byte output size given to parmlist[0], or the program
			// is told the receiver has a different size.
			Integer iStatusLength = new Integer(108); 
			byte[] statusLength = bin4.toBytes(iStatusLength);
			parmlist[1] = new ProgramParameter(statusLength);

			// PTF information (Input)
			AS400Text textPtfID = new AS400Text(7, as400); // PTF ID
			// Converted as a fixed 7-character host text field using the system's CCSID.
			byte[] ptfID = textPtfID.toBytes(sPTFnum);

			AS400Text textProductID = new AS400Text(7, as400); // Product ID
			// *ONLY is padded to 7 characters to fill the product ID field exactly.
			byte[] productID = textProductID.toBytes("*ONLY  ");

			AS400Text textReleaseLevel = new AS400Text(6, as400); // Release level
			// Six blanks for the release level.
			byte[] releaseLevel = textReleaseLevel.toBytes("      ");		

			AS400Bin4 bin4CCSID = new AS400Bin4();
			// CCSID 0, written as a 4-byte binary value.
			Integer iCCSID = new Integer(0); 
			byte[] ccsid = bin4CCSID.toBytes(iCCSID);

			AS400Text textCloseFile = new AS400Text(1, as400);
			byte[] closeFile = textCloseFile.toBytes(" ");

			AS400Text textReserved = new AS400Text(25, as400);
			byte[] reserved = textReserved.toBytes("                         ");

			// 50 bytes
			byte[] ptfInformation = new byte[50];
			// Layout of the 50-byte block: PTF ID at 0 (7), product at 7 (7), release at 14 (6),
			// CCSID at 20 (4), close flag at 24 (1), reserved at 25 (25); 7+7+6+4+1+25 = 50.
			System.arraycopy(ptfID, 0, ptfInformation, 0, 7);
			System.arraycopy(productID, 0, ptfInformation, 7, 7);
			System.arraycopy(releaseLevel, 0, ptfInformation, 14, 6);
			System.arraycopy(ccsid, 0, ptfInformation, 20, 4);
			System.arraycopy(closeFile, 0, ptfInformation, 24, 1);
			System.arraycopy(reserved, 0, ptfInformation, 25, 25);
			parmlist[2] = new ProgramParameter(ptfInformation);

			AS400Text textFormat = new AS400Text(8, as400); // 8 is the character length of the string
			byte[] statusFormat = textFormat.toBytes("PTFR0100");
			parmlist[3] = new ProgramParameter(statusFormat);		

			// error info struct (Input, Output)
			byte[] errorInfo = new byte[32];
			// 32 zero bytes are sent and no output is requested, so failures are read from the
			// ProgramCall message list below rather than from this structure.
			parmlist[4] = new ProgramParameter(errorInfo, 0);

			getPTFStatus.setProgram(programName.getPath(), parmlist);

			// When the call fails, each host message is logged and check() reports false.
			if (getPTFStatus.run() != true)
			{
				// Get error messages from AS400
				AS400Message[] msgList = getPTFStatus.getMessageList();

				// Show the messages
				for (int i = 0; i < msgList.length; ++i)
				{				
					QSYSSubSystemPlugin.logInfo(msgList[i].getText());			
				} 
				return false;
			}

			// Get output data
			byte[] as400Data = parmlist[0].getOutputData();
			AS400Text textLoadStatus = new AS400Text(1, as400); // 1 is the character length of the string
			// The load status is one character at offset 40 of the receiver.
			String sLoadStatus = (String) textLoadStatus.toObject(as400Data, 40);			

			// For example, "3" logs "permanent applied" and returns true, while "1" (loaded only)
			// returns false.
			if (sLoadStatus.equals("0"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF never applied");
				return false;
			} else if (sLoadStatus.equals("1"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF loaded");
			return false;
			} else if (sLoadStatus.equals("2"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF applied");
				return true;
			} else if (sLoadStatus.equals("3"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF permanent applied");
				return true;
			} else if (sLoadStatus.equals("4"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF permanent removed");
				return false;
			} else if (sLoadStatus.equals("5"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF damaged");
				return false;
			} else if (sLoadStatus.equals("6"))
			{
				QSYSSubSystemPlugin.logInfo("CheckPTF->PTF superseded");
				return true;
			} else
			{
				// Any other status character returns false without logging.
				return false;
			}			

		} catch (Exception e)
		{		
			// Any exception during setup, conversion or the call is logged and reported as false,
			// not rethrown.
			QSYSSubSystemPlugin.logError("Program call failed when checking PID", e);
			return false;
		}


	}

}
