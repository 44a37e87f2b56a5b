package com.ibm.etools.iseries.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.LocalDataArea;

/**
 * This utility class is used to read or write
 * the contents of the *LDA to the environment
 * so that the file containing that data may be read.
 */
public class IBMIQSYSEventFileInformation {

  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	/**
	 * Set by writeLDA and parsed by readLDA, so readLDA must run after writeLDA on the same object
	 * or Integer.valueOf gets null.
	 */
	private String ldaContentLength;
	private String jobCCSID;
	private String evfLibraryName;
	private String evfMemberName;
	
	private AS400 as400;
	
	// Marker bytes written after the member name; matches the hex value of the CHGDTAARA command
	private static final byte[] key =
  {(byte) 0x01, (byte) 0x23, (byte) 0x45, (byte) 0x67,
   (byte) 0x89, (byte) 0x98, (byte) 0x76, (byte) 0x54,
   (byte) 0x32, (byte) 0x10};
	
	/**
	 * Constructor for an IBMIQSYSEventFileInformation object, which is
	 * used to clean and set the information that the *LDA will exchange
	 * with the IBM i5 iSeries system.
	 * <p>
	 * The information in the *LDA should 
	 * contain a name for the event file library/member pair.  
	 * 
	 * @param as400system representation of the IBM i5 iSeries system
	 * @param cmdString the command string that may possibly 
	 * enable event files needed to initialize the event file detector
	 * appropriately.
	 * @param evfName name of event file member
	 */
	public IBMIQSYSEventFileInformation(AS400 as400system, String cmdString, String evfName) {
		
		// cmdString and evfName are not used; the names stay null until readLDA or setEventFile
		// sets them.
		as400 = as400system;

	}

	/**
	 *  Constructor for an IBMIQSYSEventFileInformation object, which is
	 *  used to clean and set the information that the *LDA will exchange
	 *  with the IBM i5 iSeries system.
	 * <p>
	 * The information in the *LDA should 
	 * contain a name for the event file library/member pair.  
	 * 
	 * @param as400 representation of the IBM i5 iSeries system
	 * @param cmdString the command string that may possibly 
	 * enable event files needed to initialize the event file detector
	 * appropriately.
	 */
	public IBMIQSYSEventFileInformation(AS400 as400, String cmdString) {
		this(as400, cmdString, null);
	}
	
	
	/**
	 *  Writes the event file information to the current name and member
	 *  for the job through the *LDA. The *LDA is located at the location
	 *  where the current job is running for communication to and from the
	 *  IBM i5 iSeries system.
	 */
	public void writeLDA(String compileString, String memberName) throws Exception {
	  // Pad the member name with blanks to 10 characters
    // before writing the data area, so the key starts at the 11th character.
		
		String ldaString = memberName;
		
		CommandCall compile = new CommandCall(as400, compileString);
		Job compileJob = compile.getServerJob();
		// A job CCSID of 65535 means no conversion, so the job's default CCSID is used to convert
		// the key instead.
		int jobccsid = compileJob.getCodedCharacterSetID();
    if (jobccsid == 65535)
    { // use default ccsid for job
      jobccsid = compileJob.getDefaultCodedCharacterSetIdentifier();
    }
    
		int length = 0;
		
		LocalDataArea dataArea = new LocalDataArea(as400);

		StringBuffer nameBuf = new StringBuffer(10);
		nameBuf.append(ldaString); // source member name;
		// capacity() is 10 only while memberName has at most 10 characters; a longer name grows
		// the buffer, gets no padding, and moves the key past position 11.
		for (int i=nameBuf.length(); i<nameBuf.capacity(); i++) // true capacity of the string buffer is affected
		{
			nameBuf.append(' ');
		}

		// Convert the key using the CCSID of the job.
		ISeriesCodepageConverter converter = new ISeriesCodepageConverter(as400);
		// The key is carried as text in the job CCSID, so readLDA can convert it back to the same
		// bytes for comparison.
		String keyString = converter.convHostBytesToClientString(jobccsid, key);

		String dataIn = nameBuf.toString() + keyString;
		
		length = dataIn.length();
		
		/* Clear the area and write out to it */  
		dataArea.clear();
		
		// Writes the name in positions 1 to 10; the CHGDTAARA below then stores the key bytes in
		// positions 11 to 20 as exact hex, with no conversion.
		dataArea.write(dataIn,0);	
		
		
		/* write the key bytes in hex into positions 11 to 20 */
		CommandCall updateLDACommandWithKey = new CommandCall(as400,
				"CHGDTAARA DTAARA(*LDA (11 10)) VALUE(X'01234567899876543210')");
		updateLDACommandWithKey.run();

		/* put the length and ccsid for the key here */
		ldaContentLength = String.valueOf(length);
		jobCCSID = String.valueOf(jobccsid);
	}
	
	/** Read a string name from the *LDA position(1,10) and check whether
	 * the key that followed it has been replaced.
	 * <p>
	 *@return - True if the key in the *LDA was replaced and the library/event file member names were read; otherwise false
	 */
	public boolean readLDA() throws Exception {
		
		int length = Integer.valueOf(ldaContentLength).intValue();
		int jobccsid = Integer.valueOf(jobCCSID).intValue();

		/* Read back the contents of the *LDA */
		LocalDataArea dataArea = new LocalDataArea(as400);
		
		// Whatever ran in between is expected to overwrite positions 1 to 20 with the library and
		// member names.
		String dataOut = dataArea.read(0, length);
		
		String first = dataOut.substring(0, 10);
		String second = dataOut.substring(10, length);
				
		ISeriesCodepageConverter converter = new ISeriesCodepageConverter(as400);
		byte[] secondBytes = converter.convClientStringToHostBytes(jobccsid, second);
		
		boolean ldaChanged = false;
		// If the converted length differs from 10 bytes, ldaChanged stays false and the result is
		// false.
		if (secondBytes.length == key.length)
		{
			for (int i=0; i<secondBytes.length;i++)
			{
				if (secondBytes[i]!=key[i])
				{
					// Any byte that differs from the key means the area was rewritten, so the
					// first 10 characters are taken as the library and the rest as the member.
					ldaChanged = true;
					break;
				}
			}
		}
		
		if (ldaChanged)
		{	
			evfLibraryName = first.trim(); 
			evfMemberName = second.trim();
			// trim never returns null, so this branch always returns true; empty names are still
			// accepted.
			if (evfLibraryName == null || evfMemberName == null) 
			{ 
				return false;
			} else
			{
				return true;
			}
			
		}
		return false;

	}
	
	/**
	 * Retrieves the library containing the event file
	 * @return the library name of the event file if one was established
	 */
	public String getEventFileLibraryName() {
		return evfLibraryName;
	}
	
	
	/**
	 * Retrieves the fixed name of the event file used by module compile
	 * @return EVFEVENT is the default file name used by all compile
	 */
	public String getEventFileName() {
		return "EVFEVENT";
	}
	
	/**
	 * Retrieves the member name of the event file used by the module compile
	 * @return a valid member name based on what can be set by compile commands to
	 * extract a friendly name from the module
	 */
	public String getEventFileMemberName() {
		return evfMemberName;
	}
	
	/**
	 * Retrieves the fully qualified path to the member in the proper EVFEVENT
	 * database file.
	 * @return the path in the form library/EVFEVENT(member), or null if not established
	 */
	public String getEventsFileName() {
		if (evfLibraryName != null && evfMemberName != null) 
		{
			// For library MYLIB and member TEST99 this gives MYLIB/EVFEVENT(TEST99).
			return evfLibraryName+"/"+"EVFEVENT"+"("+evfMemberName+")";
		} else 
		{
			return null;
		}
	}

    /**
     * Sets the event file after it has been determined.  
     * @param evfName the qualified name of the event file, in the form library/file(member).
     * @throws IllegalArgumentException if the event file name is not formed properly.
     */
    public void setEventFile(String evfName) throws IllegalArgumentException 
    {
            int index1 = evfName.indexOf('/');

			// If there is a slash, then there is a member
            if (index1 != -1)
            {       
                    evfLibraryName = evfName.substring(0, index1);
					// If there is no '(' after the slash, index2 is -1 and the member starts at
					// index 0; a missing ')' makes substring throw.
					int index2 = evfName.indexOf('(',index1);
                    int index3 = evfName.lastIndexOf(')');
					evfMemberName = evfName.substring(index2+1,index3);
            }
            else
            {
                    throw new IllegalArgumentException("**** evfName = "+evfName+" ****");
            }
    }



}
