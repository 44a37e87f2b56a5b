package com.ibm.etools.iseries.services.ifs.files;

import com.ibm.etools.iseries.services.ifs.IFSServicePlugin;
import com.ibm.etools.iseries.services.qsys.rse.SystemEncodingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * This class contains static methods to check to see if a source file 
 * has sequence numbers present.  It looks at the first four lines and assumes that if any line 
 * doesn't begin with a six character number followed by whitespace, a digit or the end of the line
 * then there are no sequence numbers.
 */
public class FileSequenceNumberChecker
{
	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
	
    public static final int SEQUENCE_UNKNOWN = -1;
    public static final int SEQUENCE_FALSE = 0;
    public static final int SEQUENCE_TRUE = 1;
    
	/**
	 * Determines if the given source file has sequence numbers.
	 * @param file the source file
	 * @return one of the constants: SEQUENCE_UNKOWN, SEQUENCE_FALSE or SEQUENCE_TRUE
	 */
	public static int hasSequenceNumbers(File file)
	{
		// The stream is closed only after a successful check; an IOException skips the close and
		// the result stays SEQUENCE_UNKNOWN.
		InputStream istream = null;
		int hasSequence = SEQUENCE_UNKNOWN;
	
		try {
			istream = new FileInputStream(file);
			hasSequence = hasSequenceNumbers(istream);
			istream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		
		return hasSequence;
	}


	/**
	 * Overloaded method, reads the stream as UTF-8.
	 */
	public static int hasSequenceNumbers(InputStream istream)
	{
		return hasSequenceNumbers(istream, SystemEncodingUtil.ENCODING_UTF_8);
	}	
	/**
	 * Determines if the given source file has sequence numbers.
	 * @param istream the source InputStream
	 * @param encoding the encoding to use to read the stream, or null for the local default encoding
	 * @return one of the constants: SEQUENCE_UNKOWN, SEQUENCE_FALSE or SEQUENCE_TRUE
	 */
	public static int hasSequenceNumbers(InputStream istream, String encoding)
	{
        InputStreamReader isReader = null;
		BufferedReader buffReader = null;
		String strLine = null;
		int iValue = 0;
		
    	if(encoding == null){
    		encoding = SystemEncodingUtil.getInstance().getLocalDefaultEncoding();
    	}
    	
		try{
			isReader = new InputStreamReader(istream, encoding);
		}catch (UnsupportedEncodingException e){
			IFSServicePlugin.logError("Error in hasSequenceNumbers", e);  //$NON-NLS-1$
			return SEQUENCE_UNKNOWN;
		}
		
		if (isReader == null) {
			return SEQUENCE_UNKNOWN;
		}
		
		buffReader = new BufferedReader(isReader);
		if (buffReader == null)
		{
			return SEQUENCE_UNKNOWN;
		}
			

		// read the first 4 lines in the file and then quit.  If any of these lines do not 
		// start with a 6 character number (followed by whitespace or a digit) then we assume 
		// there are no sequence numbers
		for (int i=0; i<4; i++)
		{
			try {
				strLine = buffReader.readLine();
			} catch (IOException ex) {
				// A read failure after at least one good line counts those lines as enough proof
				// of sequence numbers.
				return ((i==0) ? SEQUENCE_UNKNOWN : SEQUENCE_TRUE);
			}
			
			if (strLine == null) // EOF
			{
				// An empty file is unknown; a file with one to three lines, all numbered, counts
				// as sequenced.
				return ((i==0) ? SEQUENCE_UNKNOWN : SEQUENCE_TRUE);
			}

			
			// if the line is shorter than 6 characters, or the 7th character is neither
			// whitespace nor a digit, then there are no sequence numbers
			int length = strLine.length();
			if (length < 6)
			{
				return SEQUENCE_FALSE;
			}

			// A line of exactly six characters has no seventh character to check and can still
			// qualify.
			if (length > 6) {
				char c = strLine.charAt(6);
				if (!(Character.isWhitespace(c) || Character.isDigit(c)))
				{
					return SEQUENCE_FALSE;
				}
			}

			String s = strLine.substring(0, 6);

			// get index of first non '0' char
			int iNonZeroIndex = 0;
			// If all six characters are '0', iNonZeroIndex stays 0 and "000000" is decoded whole
			// as zero.
			for (int j=0; j<6; j++)
			{
				char curChar = s.charAt(j);
				if (curChar != '0')
				{
					iNonZeroIndex = j;
					break;
				}
			}

			// Leading zeros are stripped because Integer.decode reads a leading 0 as octal, e.g.
			// "000089" would fail while "89" gives 89.
			if (iNonZeroIndex > 0) {
				s = s.substring(iNonZeroIndex);
			}
			
			try {
				// Integer.decode also accepts "0x", "#" and a sign, so a hex prefix such as
				// "#00012" passes this check.
				iValue = Integer.decode(s).intValue();	
			} catch (NumberFormatException ex) {
				return SEQUENCE_FALSE;
			}

			// A leading minus such as "-00012" decodes to a negative value and is rejected here.
			if (iValue < 0) // negative numbers are not sequence numbers
			{
				return SEQUENCE_FALSE;				
			}
		}

		return SEQUENCE_TRUE; // sequences numbers found
	}
}
