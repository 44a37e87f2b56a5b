package com.ibm.etools.iseries.subsystems.qsys.api;

import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.Path;

/**
 * This class provides various static CCSID-related helper methods.
 */
public class CCSIDStaticHelpers
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	
	// A few CCSID return code values
	/**An indicator value that specifies that passed-in CCSID is not supported.*/
	public static final int CCSID_NOT_SUPPORTED = 0;
	/**An indicator value that specifies that the passed-in CCSID can be used
	 * for an SBCS job.*/
	public static final int CCSID_SBCS = 1;
	/**An indicator value that specifies that the passed-in CCSID can be used
	 * in a DBCS job.*/
	public static final int CCSID_DBCS = 2;
	/**An indicator value that specifies that the passed-in CCSID can be used
	 * for an MBCS job.*/
	public static final int CCSID_MIXED = 3;
	/**An indicator value that specifies that the passed-in CCSID can be used
	 * in a BIDI job.*/
	public static final int CCSID_BIDI = 4;
	
	private static final String SUPPORTED_CCSIDS_FILENAME = "supportedccsids.tbl";
	private static final String BIDI_CCSIDS_FILENAME = "bidiccsids.tbl";
	private static final String MIXED_CCSIDS_FILENAME = "mixedccsids.tbl";
	private static final String DBCS_CCSIDS_FILENAME = "dbcsccsids.tbl";
	private static final String SPECIAL_CHARS_FILENAME = "specchars.tbl";
	private static final String CLVARCHARS_FILENAME = "clvariantchars.tbl";

	private static int[] supportedCCSIDs = null;
	private static int[] bidiCCSIDs = null;
	private static int[] mixedCCSIDs = null;
	private static int[] dbcsCCSIDs = null;
	private static int[] specialCharsIndex = null;
	private static char[][] specialChars = null;
	private static int[] clVariantCharsIndex = null;
	private static char[][] clVariantChars = null;

	public static final int SPECCHARS_DOLLAR_INDEX = 1;
	public static final int SPECCHARS_POUND_INDEX  = 2;
	public static final int SPECCHARS_ATSIGN_INDEX = 0;
	public static final int SPECCHARS_DBLQUOTE_INDEX = 3;

	public static final int CLVARCHARS_OR  = 0;
	public static final int CLVARCHARS_NOT = 1;

	//Cache of pre-conversion table mapping
	private static Map preConversionTable;
	//Cache of post-conversion table mapping
	private static Map postConversionTable;
	
	/**
	 * A class which maps replaced characters to the targeted character for
	 * pre-conversion processing
	 */
	private static class PreConversionMapping
	{
		/**
		 * Holds one byte for a single-byte entry or two bytes for a double-byte entry. It is empty
		 * or null when the entry could not be used.
		 */
		byte[] source;
		byte[] replace;
	}

	/**
	 * A class which maps replaced characters to the targeted character for
	 * post-conversion processing
	 */
	private static class PostConversionMapping
	{
		char source;
		char replace;
	}
	
	/**
	 * Load a CCSID table from a filename found in the ccsidtable directory.  The
	 * table is assumed to contain a list of integers rather than a mapping.
	 */
	private static int[] getCCSIDTable(String tablename)
	{

		Vector v = new Vector();
		try
		{
			Path relativeFilePath = new Path("ccsidtables/" + tablename);
			InputStream in =
				QSYSSubSystemPlugin.getDefault().openStream(
					relativeFilePath,
					false);
			BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252"));
			String line = bufin.readLine();
			while (line != null)
			{
				// Only lines whose first character is '#' are treated as comments. An indented '#'
				// line is kept and parsed. Blank or whitespace-only lines are dropped.
				if (!line.startsWith("#") && !line.trim().equals(""))
					v.addElement(line);
				line = bufin.readLine();
			}
			bufin.close();
		}
		catch (IOException e)
		{
			// After an IOException, whatever lines were read are still parsed. A failed open
			// yields an empty table, so no CCSID is found in it.
			QSYSSubSystemPlugin.logError("CCSIDStaticHelpers.getTable:  IOExceptoin loading tabel "
				+ tablename,
				e);
		}

		int[] table = new int[v.size()];
		for (int i = 0; i < v.size(); i++)
		{
			// Each kept line must be exactly a decimal integer, with no spaces.
			// NumberFormatException is not caught here and reaches the caller.
			table[i] = Integer.parseInt((String) v.get(i));
		}
		return table;
	}

	/**
	 * Return an array of integers containing the supported CCSIDs for the system
	 * type.  The caller of this method should not modify the contents of the array.
	 */
	public static int[] getSupportedCCSIDs()
	{

		if (supportedCCSIDs == null)
		{

			// Each table uses its own filename constant as the lock, so loading one table does not
			// wait on another.
			synchronized (SUPPORTED_CCSIDS_FILENAME)
			{
				supportedCCSIDs = getCCSIDTable(SUPPORTED_CCSIDS_FILENAME);
			}
		}
		return supportedCCSIDs;
	}

	/**
	 * Return an array of integers containing the BIDI supported CCSIDs.  The caller
	 * of this method should not modify the contents of the array.
	 */
	public static int[] getBidiCCSIDs()
	{

		if (bidiCCSIDs == null)
		{

			synchronized (BIDI_CCSIDS_FILENAME)
			{
				bidiCCSIDs = getCCSIDTable(BIDI_CCSIDS_FILENAME);
			}
		}
		return bidiCCSIDs;
	}

	/**
	 * Return an array of integers containing the MIXED supported CCSIDs.  The caller
	 * of this method should not modify the contents of the array.
	 */
	public static int[] getMixedCCSIDs()
	{

		if (mixedCCSIDs == null)
		{

			synchronized (MIXED_CCSIDS_FILENAME)
			{
				mixedCCSIDs = getCCSIDTable(MIXED_CCSIDS_FILENAME);
			}
		}
		return mixedCCSIDs;
	}

	/**
	 * Return an array of integers containing the DBCS supported CCSIDs.  The caller
	 * of this method should not modify the contents of the array.
	 */
	public static int[] getDbcsCCSIDs()
	{

		if (dbcsCCSIDs == null)
		{

			synchronized (DBCS_CCSIDS_FILENAME)
			{
				dbcsCCSIDs = getCCSIDTable(DBCS_CCSIDS_FILENAME);
			}
		}
		return dbcsCCSIDs;
	}

	/**
	 * Return whether the passed-in CCSID is in the table of supported CCSIDs.
	 * See also {@link #checkCCSID(int)}.
	 */
	public static boolean isCCSIDValid(int ccsid)
	{
		int[] ccsidTable = getSupportedCCSIDs();
		// Arrays.binarySearch needs the supported table in ascending order. If supportedccsids.tbl
		// is not sorted, a listed CCSID can be reported as missing.
		if (Arrays.binarySearch(ccsidTable, ccsid) >= 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Return the constant value denoting whether this server supports the
	 * passed-in CCSID.
	 * 
	 * @return One of {@link #CCSID_NOT_SUPPORTED}, {@link #CCSID_DBCS},
	 * {@link #CCSID_SBCS}, {@link #CCSID_MIXED}, {@link #CCSID_BIDI}.
	 */
	public static int checkCCSID(int ccsid)
	{
		int loop=0;
		int[] ccsidList;

		// First, check specialty CCSIDs
		ccsidList = getDbcsCCSIDs();
		// The order of checks decides the result. A CCSID listed in more than one table gets the
		// first match: DBCS, then mixed, then BIDI, then SBCS. These three tables are scanned one
		// entry at a time, so they need not be sorted.
		for (; loop<ccsidList.length; loop++)
		{
			if (ccsid == ccsidList[loop]) 
			{return CCSID_DBCS;}
		}

		ccsidList = getMixedCCSIDs();
		for (loop=0; loop<ccsidList.length; loop++)
		{
			if (ccsid == ccsidList[loop]) 
			{return CCSID_MIXED;}
		}

		ccsidList = getBidiCCSIDs();
		for (loop=0; loop<ccsidList.length; loop++)
		{
			if (ccsid == ccsidList[loop]) 
			{return CCSID_BIDI;}
		}
			
		// If we get here, we know it's not DBCS, mixed or BIDI
			
		ccsidList = getSupportedCCSIDs();
		// Only CCSIDs absent from the DBCS, mixed and BIDI tables reach here. Any supported CCSID
		// left over is treated as SBCS.
		if (Arrays.binarySearch(ccsidList, ccsid) >= 0)
		{return CCSID_SBCS;}
			
		return CCSID_NOT_SUPPORTED;
	}
	
	/**
	 * Return an array of characters containing the special characters for the
	 * passed-in CCSID, loaded from the ccsidtables directory.  Returns null if
	 * the table has no entry for the CCSID.
	 *
	 * <p>
	 * <ul>
	 *   <il>The characters are stored in this order: "@", "$", "#" and  <code>"</code>
	 * </ul>
	 */
	public static char[] getSpecialChars(int ccsid)
	{
		if (specialCharsIndex == null)
		{
			   synchronized (SPECIAL_CHARS_FILENAME)
			   {
			      Vector v = new Vector();
			      try
			      {
			      	Path relativeFilePath = new Path("ccsidtables/" + SPECIAL_CHARS_FILENAME);
					InputStream in = QSYSSubSystemPlugin.getDefault().openStream(relativeFilePath,false);
			      	BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252"));
			         String line = bufin.readLine();
			         while (line != null)
			         {
			            if (!line.startsWith("#") && !line.trim().equals(""))
			               v.addElement(line);
			            line = bufin.readLine();
			         }
			      bufin.close();
			      }
			      catch (IOException e)
			      {
			         QSYSSubSystemPlugin.logError(
			            "CCSIDStaticHelpers.getTable:  IOExceptoin loading table "+
			            SPECIAL_CHARS_FILENAME, e);
			      }
			
			      specialCharsIndex = new int[v.size()];
			      specialChars = new char[v.size()][4]; // 4 is "@", "$", "#" and  <code>"</code>
			
			      for (int i = 0; i < v.size(); i++)
			      {
			         try
			         {
			            // entry is a CCSID followed by the dollar, pound, at sign and
			            // double quote characters, each as hex digits after a 'u'
			            String temp = null;
			            StringTokenizer tokenizer = new StringTokenizer((String) v.get(i));
			            specialCharsIndex[i] = Integer.parseInt(tokenizer.nextToken());
			            
			            // The file lists $, #, @ and " in that order, but each row stores them by
			            // the SPECCHARS_* indexes: @ at 0, $ at 1, # at 2, " at 3.
			            temp = tokenizer.nextToken(); // dollar
			            specialChars[i][SPECCHARS_DOLLAR_INDEX]=
			            (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
			            
			            temp = tokenizer.nextToken();  // pound
			            specialChars[i][SPECCHARS_POUND_INDEX]=
			            (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
			            
			            temp = tokenizer.nextToken();  // @
			            specialChars[i][SPECCHARS_ATSIGN_INDEX]=
			            (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
			            
			            temp = tokenizer.nextToken();  // double quote
			            specialChars[i][SPECCHARS_DBLQUOTE_INDEX]=
			            (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
			            
			         }
			         catch (Exception e)
			         {
			            QSYSSubSystemPlugin.logError(
			            "CCSIDStaticHelpers.getTable:  Exception parsing table contents", e);
			         }
			
			      }
			   }
		}
		
		for (int i = 0; i < specialCharsIndex.length; i++)
		{
			if (specialCharsIndex[i] == ccsid)
				return specialChars[i];
		}
		// If here, there was no table entry for the passed-in CCSID
		return null;
	}

	/**
	 * Return an array of characters containing the command language variant
	 * characters for the passed-in CCSID, loaded from the ccsidtables directory.
	 * The first table entry is returned if the CCSID is not found.
	 *
	 * <p>
	 * <ul>
	 *   <il>The characters are stored in this order: 0 = OR, 1 = NOT
	 * </ul>
	 */
	public static char[] getCLVariantChars(int ccsid)
	{
		// After the first call this array is never rebuilt. A failed or empty load stays in effect
		// for the life of the class.
		if (clVariantCharsIndex == null)
		{
			   synchronized (CLVARCHARS_FILENAME)
			   {
			      ArrayList list = new ArrayList();
			      try
			      {
				     Path relativeFilePath = new Path("ccsidtables/" + CLVARCHARS_FILENAME);
				     InputStream in = QSYSSubSystemPlugin.getDefault().openStream(relativeFilePath,false);
					 BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252"));
			         String line = bufin.readLine();
			         while (line != null)
			         {
			            if (!line.startsWith("#") && !line.trim().equals(""))
			               list.add(line);
			            line = bufin.readLine();
			         }
			      bufin.close();
			      }
			      catch (IOException e)
			      {
			         QSYSSubSystemPlugin.logError(
			            "CCSIDStaticHelpers.getTable:  IOExceptoin loading table "+
			            CLVARCHARS_FILENAME, e);
			      }
			
			      clVariantCharsIndex = new int[list.size()];
			      // Each row holds two characters, stored in the same order as the file columns:
			      // OR at 0, NOT at 1.
			      clVariantChars = new char[list.size()][2]; 
			
			      for (int i = 0; i < list.size(); i++)
			      {
			         try
			         {
			            // entry is a CCSID followed by the OR and NOT characters,
			            // each as hex digits after a 'u'
			            String temp = null;
			            StringTokenizer tokenizer = new StringTokenizer((String) list.get(i));
			            clVariantCharsIndex[i] = Integer.parseInt(tokenizer.nextToken());
			            
			            temp = tokenizer.nextToken(); // OR
			            clVariantChars[i][CLVARCHARS_OR]=
			            (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
			           
			            temp = tokenizer.nextToken();  // NOT
			            clVariantChars[i][CLVARCHARS_NOT]=
			            (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
			         }
			         catch (Exception e)
			         {
			            QSYSSubSystemPlugin.logError(
			            "CCSIDStaticHelpers.getCLVariantChars:  Exception parsing table contents", e);
			         }
			
			      }
			   }
		}
		
		for (int i = 0; i < clVariantCharsIndex.length; i++)
		{
			if (clVariantCharsIndex[i] == ccsid)
				return clVariantChars[i];
		}
		// An unknown CCSID falls back to the first row. The table therefore needs at least one
		// row, or this index throws ArrayIndexOutOfBoundsException.
		return clVariantChars[0]; 
	}

	/**
	 * Return an array of PreConversionMapping objects for pre-conversion processing,
	 * or null if there are none for the CCSID.
	 */
	private static PreConversionMapping[] getPreConversionTable(int ccsid)
	{
		if (preConversionTable==null) 
		{
			// Maps an Integer CCSID to its mapping array, filled on first use for each CCSID.
			preConversionTable = new HashMap(20);
		}
		Integer key = new Integer(ccsid);
		PreConversionMapping[] mapping =(PreConversionMapping[])preConversionTable.get(key);
		if (mapping==null)
        {
			String tablename = "ccsidtables/preconversion/"+ccsid+".tbl";
			// getEntry checks that the file exists before it is opened. So a CCSID without a table
			// is the normal case and logs nothing.
			URL tableURL = QSYSSubSystemPlugin.getDefault().getBundle().getEntry(tablename);
			if (tableURL != null)
			{
    	      List lines = new ArrayList();
    	      try
    	      {	Path ccsidtable = new Path(tablename);
    	      	InputStream in = QSYSSubSystemPlugin.getDefault().openStream(ccsidtable,false);
				BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252"));
    	         String line = bufin.readLine();
    	         while (line != null)
    	         {
    	            if (!line.startsWith("#") && !line.trim().equals(""))
    	               lines.add(line);
    	            line = bufin.readLine();
    	         }
    	      	bufin.close();
    	      	mapping = new PreConversionMapping[lines.size()];
        	    for (int i = 0; i < lines.size(); i++)
        	    {
        	    	mapping[i]= new PreConversionMapping();
        	         try
        	         {
        	         	line = (String)lines.get(i);
        	         	line = line.trim();
        	         	// Entries look like "0x4A=0x5A" or "0x4A5B=0x5A5B". substring(2) skips the
        	         	// two-character prefix. A line with no '=' makes substring(0, -1) throw,
        	         	// and the catch below then gives that entry empty arrays.
        	         	int pos = line.indexOf('=');
        	         	String temp = line.substring(0, pos).trim();
        	         	//Only single-byte (4 characters) or double-byte (6 characters)
        	         	//entries are supported.
        	         	if (temp.length()==4) 
        	         	{
        	         		mapping[i].source=new byte[1];
        	         		mapping[i].source[0]= (byte)Integer.parseInt(temp.substring(2),16);
        	         		mapping[i].replace=new byte[1];
        	         		temp = line.substring(pos+1).trim();
        	         		// The right-hand side is not length-checked. The (byte) cast keeps
        	         		// only the low 8 bits, so "0x4A=0x15A" stores 0x5A.
        	         		mapping[i].replace[0]= (byte)Integer.parseInt(temp.substring(2),16);
        	         	}
        	         	else if (temp.length()==6) 
        	         	{
        	         		mapping[i].source=new byte[2];
        	         		mapping[i].source[0]= (byte)Integer.parseInt(temp.substring(2,4),16);
        	         		mapping[i].source[1]= (byte)Integer.parseInt(temp.substring(4),16);
        	         		mapping[i].replace=new byte[2];
        	         		temp = line.substring(pos+1).trim();
        	         		mapping[i].replace[0]= (byte)Integer.parseInt(temp.substring(2,4),16);
        	         		mapping[i].replace[1]= (byte)Integer.parseInt(temp.substring(4),16);
        	         	} 
        	         }
        	         catch (Exception e)
        	         {
        	            QSYSSubSystemPlugin.logError(
        	            "CCSIDStaticHelpers.getPreConversionTable:  Exception parsing table contents "+ccsid, e);
        	            mapping[i].source=new byte[0];
    	         		mapping[i].replace=new byte[0];
        	         }
        	    	}
        	    // The table is cached only after every line is parsed. A bad entry costs only that
        	    // entry, not the whole table.
        	    preConversionTable.put(key,mapping);
    	      }
    	      catch (IOException e)
    	      {
    	         QSYSSubSystemPlugin.logError(
    	            "CCSIDStaticHelpers.getPreConversionTable:  IOExceptoin loading table "+
    	            ccsid, e);
    	         // An empty array is cached on read failure as well as when there is no file. The
    	         // bundle is not asked again for this CCSID.
    	         mapping = new PreConversionMapping[0];
    	         preConversionTable.put(key,mapping);
    	      }
			}
			else 
			{
        	    mapping = new PreConversionMapping[0]; 
        	    preConversionTable.put(key,mapping);
			}
        }
		// The cache stores empty arrays, but callers see null, which tells them to return input
		// untouched.
		if (mapping.length==0) return null;
		return mapping;
	}
	
	/**
	 * Perform pre-conversion processing using a list of byte arrays.
	 */
	public static List preConversionProcess(List input, int ccsid)
	{
		PreConversionMapping[] mappings = getPreConversionTable(ccsid);
		// Only the first element's type is checked. Every element must be a byte[], or the cast
		// below throws ClassCastException.
		if (mappings == null || input == null || input.size()<1 || !(input.get(0) instanceof byte[])) 
			return input;
		for (int i=0; i<input.size(); i++)
		{
			// Each byte[] is rewritten in place and stored back into the same list, so the
			// caller's arrays and list are changed.
			input.set(i, preConversionProcess((byte[])input.get(i), mappings));
		}
		return input;
	}
	
	/**
	 * Perform pre-conversion processing on an array of bytes.
	 */
	public static byte[] preConversionProcess(byte[] input, int ccsid)
	{
	PreConversionMapping[] mappings = getPreConversionTable(ccsid);
	return preConversionProcess(input, mappings);
	}
	
	/**
	 * Perform pre-conversion processing on an array of bytes.
	 */
	private static byte[] preConversionProcess(byte[] input, PreConversionMapping[] mappings)
	{
		if (mappings == null || input == null ) return input;
		// Mappings run in table order, each as a full pass over the bytes already rewritten. So
		// with A->B followed by B->C, an input A ends up as C.
		for (int j=0; j<mappings.length; j++)
		{
			//Replace each occurrence of the source bytes with the replacement bytes.
			byte[] source = mappings[j].source;
			byte[] replace = mappings[j].replace;
			//Entries that could not be parsed have no source bytes
			if (source == null || source.length == 0)
				continue;
			for (int i=0; i<input.length; i++)
			{
				if (input[i]==source[0])
				{
					// A two-byte source whose first byte is the last input byte is left unchanged.
					if (source.length==1)
					{
						//A one byte conversion
						input[i]=replace[0];
					}
					else if (source.length==2 && i+1<input.length && input[i+1]==source[1])
					{
						//We found the first byte of source and the second, so convert
						input[i]=replace[0];
						// Skipping the second byte stops it being matched again as the start of a
						// pair. Pairs are found at any offset. For example, with source
						// {0x4A,0x5B}, input {0x4A,0x4A,0x5B} fails the pair check at index 0 and
						// converts at index 1.
						input[++i]=replace[1];
					}
				}
			}
		}
		return input;
	}
	
	/**
	 * Perform post-conversion processing using a list of strings.
	 */
	public static List postConversionProcess(List input, int ccsid)
	{
		PostConversionMapping[] mappings = getPostConversionTable(ccsid);
		// Only the first element's type is checked. Every element must be a String. The list is
		// updated in place and returned.
		if (mappings == null || input == null || input.size()<1 || !(input.get(0) instanceof String)) 
			return input;
		for (int i=0; i<input.size(); i++)
		{
			input.set(i, postConversionProcess((String)input.get(i),mappings));
		}
		return input;
	}

	/**
	 * Perform post-conversion processing on a string.
	 */
	public static String postConversionProcess(String input, int ccsid)
	{
		PostConversionMapping[] mappings = getPostConversionTable(ccsid);
		return postConversionProcess(input, mappings);
	}
	
	/**
	 * Perform post-conversion processing on a string.
	 */
	private static String postConversionProcess(String input, PostConversionMapping[] mappings)
	{
		if (mappings == null || input == null ) return input;
		StringBuffer buffer = null;
		for (int j=0; j<mappings.length; j++)
		{
			for (int i=0; i<input.length(); i++)
			{
				// Every mapping is tested against the original input, not the buffer. So mappings
				// do not chain, unlike pre-conversion: with A->B and B->C, "A" becomes "B".
				if (input.charAt(i)==mappings[j].source)
				{
					// The string is copied only on the first match. When nothing matches, the same
					// input object is returned.
					if (buffer==null)
					{
						buffer = new StringBuffer(input);
					}
					buffer.setCharAt(i,mappings[j].replace);
				}
			}
		}
		if (buffer!=null)
		{
			return buffer.toString();
		}
		return input;
	}
	
	/**
	 * Return an array of PostConversionMapping objects for post-conversion processing,
	 * or null if there are none for the CCSID.
	 */
	private static PostConversionMapping[] getPostConversionTable(int ccsid)
	{
		if (postConversionTable==null) 
		{
			postConversionTable = new HashMap(20);
		}
		Integer key = new Integer(ccsid);
		PostConversionMapping[] mapping =(PostConversionMapping[])postConversionTable.get(key);
		if (mapping==null)
        {
			String tablename = "ccsidtables/postconversion/"+ccsid+".tbl";
			URL tableURL = QSYSSubSystemPlugin.getDefault().getBundle().getEntry(tablename);
			if (tableURL != null)
			{
    	      List lines = new ArrayList();
    	      try
    	      {	Path ccsidtable = new Path(tablename);
    	      	InputStream in = QSYSSubSystemPlugin.getDefault().openStream(ccsidtable,false);
				BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252"));
    	         String line = bufin.readLine();
    	         while (line != null)
    	         {
    	            if (!line.startsWith("#") && !line.trim().equals(""))
    	               lines.add(line);
    	            line = bufin.readLine();
    	         }
    	      	bufin.close();     	      			    	      	
    	      	mapping = new PostConversionMapping[lines.size()];
        	    for (int i = 0; i < lines.size(); i++)
        	    {
        	    	mapping[i]= new PostConversionMapping();
        	         try
        	         {
        	         	line = (String)lines.get(i);
        	         	int pos = line.indexOf('=');
        	         	String temp = line.substring(0, pos).trim();
        	         	// The 'u' is optional. If it is missing, indexOf gives -1 and the whole
        	         	// token is read as hex, so "u00A3" and "00A3" both give 0xA3.
        	         	mapping[i].source = (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
        	         	temp = line.substring(pos+1).trim();
        	         	mapping[i].replace = (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1),16);
        	         }
        	         catch (Exception e)
        	         {
        	            QSYSSubSystemPlugin.logError(
        	            "CCSIDStaticHelpers.getPostConversionTable:  Exception parsing table contents "+ccsid, e);
        	            // An entry that fails to parse maps character 33 to itself, so the array
        	            // length stays the same and the entry changes nothing.
        	            mapping[i].source=(char)33;
    	         		mapping[i].replace=(char)33;
        	         }
        	    	}
        	    postConversionTable.put(key,mapping);
    	      }
    	      catch (IOException e)
    	      {
    	         QSYSSubSystemPlugin.logError(
    	            "CCSIDStaticHelpers.getPostConversionTable:  IOExceptoin loading table "+
    	            ccsid, e);
    	         mapping = new PostConversionMapping[0];
    	         postConversionTable.put(key,mapping);
    	      }
			}
			else 
			{
        	    mapping = new PostConversionMapping[0]; 
        	    postConversionTable.put(key,mapping);
			}
        }
		if (mapping.length==0) return null;
		return mapping;
	}
}
