package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.QSYSServicesPlugin;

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

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Class with static helper methods associated with CCSIDs.
 */
public class CCSIDStaticHelpers
{
	public static final String Copyright = "(C) Copyright ExampleCo 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	/** Indication of CCSID Type */
	static public final int CCSID_NOT_SUPPORTED = 0;
	static public final int CCSID_SBCS = 1;
	static public final int CCSID_DBCS = 2;
	static public final int CCSID_MIXED = 3;
	static public final int CCSID_BIDI = 4;
	
	private static final String SUPPORTED_CCSIDS_FILENAME = "supportedccsids.tbl"; //$NON-NLS-1$
	private static final String BIDI_CCSIDS_FILENAME = "bidiccsids.tbl"; //$NON-NLS-1$
	private static final String MIXED_CCSIDS_FILENAME = "mixedccsids.tbl"; //$NON-NLS-1$
	private static final String DBCS_CCSIDS_FILENAME = "dbcsccsids.tbl"; //$NON-NLS-1$
	private static final String SPECIAL_CHARS_FILENAME = "specchars.tbl"; //$NON-NLS-1$
	private static final String CLVARCHARS_FILENAME = "clvariantchars.tbl"; //$NON-NLS-1$

	private static int[] supportedCCSIDs = null;
	private static int[] bidiCCSIDs = null;
	private static int[] mixedCCSIDs = null;
	private static int[] dbcsCCSIDs = null;
	
	private static int[] specialCharsIndex = null;
	private static char[][] specialChars = null;

	private static int[] clVariantCharsIndex = null;
	private static char[][] clVariantChars = null;
	
	// special char sets
	public static final int SPECCHARS_DOLLAR_INDEX = 1;
	public static final int SPECCHARS_POUND_INDEX = 2;
	public static final int SPECCHARS_ATSIGN_INDEX = 0;
	public static final int SPECCHARS_DBLQUOTE_INDEX = 3;

	// cl variant char sets
	public static final int CLVARCHARS_OR = 0;
	public static final int CLVARCHARS_NOT = 1;

	/** Map for managing Pre Conversion Tables and their relationships to their CCSIDs */
	private static Map preConversionTable;

	/** Map for managing Post Conversion Tables and their relationships to their CCSIDs */
	private static Map postConversionTable;

	private static final String DEFAULT_SPECIAL_CHARS = "@$#";

	/**
	 * private class for PreConversion mapping source, replacement pair 
	 */
	private static class PreConversionMapping
	{
		byte[] source;
		byte[] replace;
	}
	
	/**
	 * private class for PostConversion mapping source, replacement pair 
	 */
	private static class PostConversionMapping
	{
		char source;
		char replace;
	}

	/**
	 * Builds the CCSID array from a text file
	 */
	private static int[] getCCSIDTable(String tablename)
	{
		// Each line is a decimal CCSID, and lines starting with '#' or blank lines are skipped.
		Vector v = new Vector();
		
		try
		{
			IPath relativeFilePath = new Path("ccsidtables/" + tablename);  //$NON-NLS-1$

			InputStream in = QSYSServicesPlugin.getDefault().openStream(relativeFilePath, false);
			BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252")); //$NON-NLS-1$

			String line = bufin.readLine(); 
			while (line != null)
			{
				if (!line.startsWith("#") && !line.trim().equals("")) //$NON-NLS-2$ //$NON-NLS-1$
				{
					v.addElement(line);
				}

				line = bufin.readLine();
			}

			bufin.close();
		}
		catch(IOException e)
		{
			// After an IO failure, the lines read so far still become the table, which may be
			// empty.
			QSYSServicesPlugin.logError("CCSIDStaticHelpers.getTable:  IOExceptoin loading tabel "+tablename, e); //$NON-NLS-1$
		}
			
		int[] table = new int[v.size()];
		for (int i=0; i < v.size(); i++)
		{
			// A line with surrounding spaces or non-numeric text throws NumberFormatException, and
			// nothing here catches it.
			table[i] = Integer.parseInt((String)v.get(i));
		}
	
		return table;
	}
	
	/**
	 * Returns the supported CCSIDs, loaded from the table file on first use.
	 * @return an <code>int[]</code> containing the supported CCSIDs.
	 */
	public static int[] getSupportedCCSIDs()
	{
		// load the ccsids if not already loaded
		if (supportedCCSIDs == null)
		{
			// The lock is the interned filename literal, but the null check sits outside it, so
			// two threads may both load the table and the last assignment wins.
			synchronized(SUPPORTED_CCSIDS_FILENAME)
			{
				supportedCCSIDs = getCCSIDTable(SUPPORTED_CCSIDS_FILENAME);
			}
		}
		
		return supportedCCSIDs;
	} 
	

	/**
	 * Returns the supported BIDI CCSIDs, loaded from the table file on first use.
	 * @return an <code>int[]</code> containing the supported BIDI CCSIDs.
	 */
	public static int[] getBidiCCSIDs()
	{
		// load the ccsids if not already loaded
		if (bidiCCSIDs == null)
		{
			synchronized(BIDI_CCSIDS_FILENAME)
			{
				bidiCCSIDs = getCCSIDTable(BIDI_CCSIDS_FILENAME);
			}
		}
		
		return bidiCCSIDs;
	}

	/**
	 * Returns the supported MIXED CCSIDs, loaded from the table file on first use.
	 * @return an <code>int[]</code> containing the supported MIXED CCSIDs.
	 */
	public static int[] getMixedCCSIDs()
	{
		// load the ccsids if not already loaded
		if (mixedCCSIDs == null)
		{
			synchronized(MIXED_CCSIDS_FILENAME)
			{
				mixedCCSIDs = getCCSIDTable(MIXED_CCSIDS_FILENAME);
			}
		}
		
		return mixedCCSIDs;
	}

	/**
	 * Returns the supported DBCS CCSIDs, loaded from the table file on first use.
	 * @return an <code>int[]</code> containing the supported DBCS CCSIDs.
	 */
	public static int[] getDbcsCCSIDs()
	{
		// load the ccsids if not already loaded
		if (dbcsCCSIDs == null)
		{
			synchronized(DBCS_CCSIDS_FILENAME)
			{
				dbcsCCSIDs = getCCSIDTable(DBCS_CCSIDS_FILENAME);
			}
		}
		
		return dbcsCCSIDs;
	}

	/**
	 * Returns true if the given ccsid is supported 
	 * @return true if the given ccsid is supported, otherwise false.
	 * @param ccsid the ccsid to validate
	 */
	public static boolean isCCSIDValid(int ccsid)
	{
		int[] ccsidTable = getSupportedCCSIDs();
		// binarySearch needs the supported table file to be in ascending order, or valid CCSIDs
		// can be missed.
		if(Arrays.binarySearch(ccsidTable, ccsid)>=0)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Returns the type of the given CCSID (SBCS, DBCS, etc)
	 * @return the type of the given CCSID (CCSID_SBCS, CCSID_DBCS, etc)
	 * @param ccsid  the CCSID
	 */
	public static int checkCCSID(int ccsid)
	{
		// The tables are checked in order DBCS, mixed, BIDI, then supported, so a CCSID listed in
		// several tables gets the first type that matches.
		int loop = 0;

		// check dbcs table
		int[] ccsidTable = getDbcsCCSIDs();
		for(loop=0; loop < ccsidTable.length; ++loop)
			if(ccsid == (int)ccsidTable[loop])
				return CCSID_DBCS;
		
		// check mixed table		
		ccsidTable = getMixedCCSIDs();
		for(loop=0; loop < ccsidTable.length; ++loop)
			if(ccsid == (int)ccsidTable[loop])
				return CCSID_MIXED;			

		// check bidi table
		ccsidTable = getBidiCCSIDs();
		for(loop=0; loop < ccsidTable.length; ++loop)
		{
			if(ccsid == (int)ccsidTable[loop])
			{
				return CCSID_BIDI;			
			}
		}
		
		// check supported table
		ccsidTable = getSupportedCCSIDs();
		// An entry only in the supported table counts as SBCS.
		if (Arrays.binarySearch(ccsidTable, ccsid)>=0)
		{
			return CCSID_SBCS;	
		}

		return CCSID_NOT_SUPPORTED;
	}
	
	/**
	 * Returns the special chars for the given CCSID, or null if the CCSID is not listed.
	 */
	public static char[] getSpecialChars(int ccsid)
	{
		// load the table of special CCSIDs and their character values
		if (specialCharsIndex == null)
		{
			synchronized(SPECIAL_CHARS_FILENAME)
			{
				Vector v = new Vector();
				
				try
				{
					IPath relativeFilePath = new Path("ccsidtables/" + SPECIAL_CHARS_FILENAME); //$NON-NLS-1$
					InputStream in = QSYSServicesPlugin.getDefault().openStream(relativeFilePath, false);
					
					BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252")); //$NON-NLS-1$

					String line = bufin.readLine(); 
					while (line != null)
					{
						if (!line.startsWith("#") && !line.trim().equals("")) //$NON-NLS-2$ //$NON-NLS-1$
						{
							v.addElement(line);
						}

						line = bufin.readLine();
					}

					bufin.close();
				}
				catch(IOException e)
				{
					QSYSServicesPlugin.logError("CCSIDStaticHelpers.getTable:  IOExceptoin loading table "+SPECIAL_CHARS_FILENAME, e); //$NON-NLS-1$
				}
					
				// store in global variables for later use
				specialCharsIndex = new int[v.size()];
				// Each row holds four chars in the SPECCHARS_*_INDEX order, whatever their order
				// in the file.
				specialChars = new char[v.size()][4];
				
				for (int i=0; i < v.size(); i++)
				{
					try
					{
						StringTokenizer tokenizer = new StringTokenizer((String)v.get(i));
						
						specialCharsIndex[i] = Integer.parseInt(tokenizer.nextToken());
						String token = tokenizer.nextToken();
						specialChars[i][1] = (char)Integer.parseInt(token.substring(token.indexOf('u')+1), 16);
						token = tokenizer.nextToken();
						specialChars[i][2] = (char)Integer.parseInt(token.substring(token.indexOf('u')+1), 16);
						token = tokenizer.nextToken();
						specialChars[i][0] = (char)Integer.parseInt(token.substring(token.indexOf('u')+1), 16);
						token = tokenizer.nextToken();				
						specialChars[i][3] = (char)Integer.parseInt(token.substring(token.indexOf('u')+1), 16);
					}
					catch (Exception e)
					{
						// A bad row keeps whatever was parsed before the failure, with zero chars
						// and possibly a zero CCSID index.
						QSYSServicesPlugin.logError("CCSIDStaticHelpers.getTable:  Exception parsing table contents", e); //$NON-NLS-1$
					}
				}
			}
		}

		// find the special chars for the given ccsid
		for (int i=0; i < specialCharsIndex.length; i++)
		{
			if (specialCharsIndex[i] == ccsid)
			{
				return specialChars[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Returns set of OR/NOT chars for CL variable processing.
	 * Falls back to the first table entry if the CCSID is not listed.
	 */
	public static char[] getCLVariantChars(int ccsid)
	{
		// load the table of special CCSIDs and their character values
		if (clVariantCharsIndex == null)
		{
			synchronized(CLVARCHARS_FILENAME)
			{
				ArrayList list = new ArrayList();
				
				try
				{
					IPath relativeFilePath = new Path("ccsidtables/" + CLVARCHARS_FILENAME);  //$NON-NLS-1$

					InputStream in = QSYSServicesPlugin.getDefault().openStream(relativeFilePath, false);
					
					BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252")); //$NON-NLS-1$

					String line = bufin.readLine(); 
					while (line != null)
					{
						if (!line.startsWith("#") && !line.trim().equals("")) //$NON-NLS-2$ //$NON-NLS-1$
						{
							list.add(line);
						}

						line = bufin.readLine();
					}

					bufin.close();
				}
				catch(IOException e)
				{
					QSYSServicesPlugin.logError("CCSIDStaticHelpers.getTable:  IOExceptoin loading table "+CLVARCHARS_FILENAME, e); //$NON-NLS-1$
				}
					
				// store in global variables for later use
				clVariantCharsIndex = new int[list.size()];
				clVariantChars = new char[list.size()][2];
				
				for (int i=0; i < list.size(); i++)
				{
					try
					{
						StringTokenizer tokenizer = new StringTokenizer((String)list.get(i));
						
						// Line format is the CCSID, then OR and NOT chars as hex tokens after 'u'.
						clVariantCharsIndex[i] = Integer.parseInt(tokenizer.nextToken());
						String token = tokenizer.nextToken();
						clVariantChars[i][0] = (char)Integer.parseInt(token.substring(token.indexOf('u')+1), 16);
						token = tokenizer.nextToken();
						clVariantChars[i][1] = (char)Integer.parseInt(token.substring(token.indexOf('u')+1), 16);
					}
					catch (Exception e)
					{
						QSYSServicesPlugin.logError("CCSIDStaticHelpers.getCLVariantChars:  Exception parsing table contents", e); //$NON-NLS-1$
					}
				}
			}
		}

		// find the special chars for the given ccsid
		for (int i=0; i < clVariantCharsIndex.length; i++)
		{
			if (clVariantCharsIndex[i] == ccsid)
			{
				return clVariantChars[i];
			}
		}
		
		// An unlisted CCSID gets the first row, which throws ArrayIndexOutOfBoundsException if the
		// table is empty.
		return clVariantChars[0];
	}
	
	/**
	 * Returns the conversion pre processing table for a given ccsid,
	 * or null if there is none.
	 * @return PreConversionMapping[]
	 * @param ccsid
	 */
	private static PreConversionMapping[] getPreConversionTable(int ccsid)
	{
		// create the map if needed 
		if(preConversionTable == null)
		{
			// The cache is created without synchronization, so concurrent first calls may each
			// build their own map.
			preConversionTable = new HashMap(20);
		}

		// get the required conversion table	
		Integer key = new Integer(ccsid);
		PreConversionMapping[] mapping = (PreConversionMapping[])preConversionTable.get(key);
	
		if (mapping == null)
		{
			// first check to see if a mapping table exists for this ccsid in the plugin bundle
			String tablename = "ccsidtables/preconversion/" + ccsid + ".tbl";  //$NON-NLS-1$  //$NON-NLS-2$
			// getEntry returns null when the bundle has no table for this CCSID, and that absence
			// is cached as an empty mapping.
			URL tableURL = QSYSServicesPlugin.getDefault().getBundle().getEntry(tablename);
			
			if (tableURL != null)
			{
				// create a new array
				List lines = new java.util.ArrayList();
				
				// get the contents from the file
				try
				{
					IPath ccsidtable = new Path(tablename);
					InputStream in = QSYSServicesPlugin.getDefault().openStream(ccsidtable, false);
					BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252")); //$NON-NLS-1$
		
					String line = bufin.readLine(); 
					while (line != null)
					{
						if (!line.startsWith("#") && !line.trim().equals("")) //$NON-NLS-2$ //$NON-NLS-1$
						{
							lines.add(line);
						}
		
						line = bufin.readLine();
					}
		
					bufin.close();
					
					// parse the contents of the file into the array
					mapping = new PreConversionMapping[lines.size()];
					for (int i = 0; i < lines.size(); i++)
					{
						mapping[i] = new PreConversionMapping();
						
						try
						{
							line = (String)lines.get(i);
							line = line.trim(); //skip surrounding spaces
							int pos = line.indexOf('=');  
							String temp = line.substring(0, pos).trim();
							
							// A left side of four characters such as "0x4A" is one byte, and one
							// of six characters such as "0x4A4B" is two; the first two characters
							// are skipped without being checked.
							if(temp.length() == 4) // SBCS
							{
								// this is a single byte source
									
								// parse out the mapping byte
								mapping[i].source = new byte[1];
								mapping[i].source[0] = (byte)Integer.parseInt(temp.substring(2), 16);  
					
								// parse out the replace byte
								mapping[i].replace = new byte[1];
								temp = line.substring(pos+1).trim();
								mapping[i].replace[0] = (byte)Integer.parseInt(temp.substring(2), 16);  
							}
							else if(temp.length() == 6) // DBCS
							{
								// this is a double byte source

								// parse out the mapping byte
								mapping[i].source = new byte[2];
								mapping[i].source[0] = (byte)Integer.parseInt(temp.substring(2, 4), 16);  
								mapping[i].source[1] = (byte)Integer.parseInt(temp.substring(4), 16);  
					
								// parse out the replace byte
								mapping[i].replace = new byte[2];
								temp = line.substring(pos+1).trim();
								mapping[i].replace[0] = (byte)Integer.parseInt(temp.substring(2, 4), 16);  
								mapping[i].replace[1] = (byte)Integer.parseInt(temp.substring(4), 16);  
							}
						}
						catch (Exception e)
						{
							// A bad line becomes empty source and replace arrays.
							QSYSServicesPlugin.logError("CCSIDStaticHelpers.getPreConversionTable:  Exception parsing table contents " + ccsid, e); //$NON-NLS-1$
							mapping[i].source = new byte[0];
							mapping[i].replace = new byte[0];
						}
					}
					
					preConversionTable.put(key, mapping);
				}
				catch(IOException e)
				{
					QSYSServicesPlugin.logError("CCSIDStaticHelpers.getPreConversionTable:  IOExceptoin loading table "+ccsid, e); //$NON-NLS-1$
					mapping = new PreConversionMapping[0];
					preConversionTable.put(key, mapping);
				}
			}
			else
			{
				// create an empty mapping and put in preconversion map
				mapping = new PreConversionMapping[0];
				preConversionTable.put(key, mapping);
			}				
		}
		
		// Empty cached tables are reported as null so callers can skip processing.
		if (mapping.length == 0)
			return null;
		
		return mapping;
	}
	
	/**
	 * Method to apply PreConversion to an entire list of byte arrays.
	 * @param input	the <code>List</code> of <code>byte[]</code> to process.
	 * @return the <code>List</code> of <code>byte[]</code> with pre-conversion processing applied.
	 * @param ccsid int
	 */
	public static List preConversionProcess(List input, int ccsid)
	{
		
		PreConversionMapping[] mappings = getPreConversionTable(ccsid);
		
		// Only the first element is type checked, so a list of mixed types throws
		// ClassCastException.
		if (mappings != null && input != null && input.size() > 0 && input.get(0) instanceof byte[])
		{
			for (int i=0; i < input.size(); i++)
			{
				input.set(i, preConversionProcess((byte[])input.get(i), mappings));
			}
		}
		
		return input;
	}
		
	/**
	 * Method to apply preConversion processing for the given CCSID.
	 * @param input	the <code>byte[]</code> to process in place.
	 * @param ccsid the CCSID whose pre conversion table is used.
	 * @return the <code>byte[]</code> with pre-conversion processing applied.
	 */
	public static byte[] preConversionProcess(byte[] input, int ccsid)
	{
		return preConversionProcess(input, getPreConversionTable(ccsid));
	}

	/**
	 * Method to apply preConversion processing with the given mappings.
	 * @param input	the <code>byte[]</code> to process in place.
	 * @param mappinga the mappings for the CCSID to process.
	 * @return the <code>byte[]</code> with pre-conversion processing applied.
	 */
	private static byte[] preConversionProcess(byte[] input, PreConversionMapping[] mappinga)
	{
		if (mappinga != null && input != null)
		{
			// Mappings are applied one after another in place, so a later mapping sees bytes
			// replaced by earlier ones.
			for (int j = 0; j < mappinga.length; j++)
			{
				byte[] source = mappinga[j].source;
				byte[] replace = mappinga[j].replace;
				
				// rebuild the input with the substituted values
				for (int i = 0; i < input.length; i++)
				{
				    // An empty source array from a bad table line would throw
				    // ArrayIndexOutOfBoundsException here.
				    if (input[i] == source[0])
					{
						if (source.length == 1)  // SBCS
						{
							input[i] = replace[0];
						}
						else if (source.length == 2 && i+1 < input.length && input[i+1] == source[1])  //DBCS
						{
							input[i] = replace[0];
							i += 1;						
							input[i] = replace[1];
						}
					}
				}
			}		
		}
		
		return input;
	}

	/**
	 * Method to apply PostConversion to an entire list of strings.
	 * @param input	the <code>List</code> of <code>String</code> to process.
	 * @return a <code>List</code> of <code>String</code> with post-conversion processing applied.
	 * @param ccsid int
	 */
	public static List postConversionProcess(List input, int ccsid)
	{
		
		PostConversionMapping[] mappings = getPostConversionTable(ccsid);
		
		if (mappings != null && input != null && input.size() > 0 && input.get(0) instanceof String)
		{
			for (int i=0; i < input.size(); i++)
			{
				input.set(i, postConversionProcess((String)input.get(i), mappings));
			}
		}
		
		return input;
	}
		
	/**
	 * Method to apply postConversion processing for the given CCSID.
	 * @param input	the <code>String</code> to process.
	 * @param ccsid the CCSID whose post conversion table is used.
	 * @return a <code>String</code> with post-conversion processing applied.
	 */
	public static String postConversionProcess(String input, int ccsid)
	{
		return postConversionProcess(input, getPostConversionTable(ccsid));
	}

	/**
	 * Method to apply postConversion processing with the given mappings.
	 * @param input	the <code>String</code> to process.
	 * @param mappings the mappings for the CCSID to process.
	 * @return a <code>String</code> with post-conversion processing applied.
	 */
	private static String postConversionProcess(String input, PostConversionMapping[] mappings)
	{
		if (mappings != null && input != null)
		{
			// The buffer is created only on the first match, so an unchanged input returns the
			// same String instance.
			StringBuffer buffer = null;

			// rebuild the input with the substituted values
			for (int j = 0; j < mappings.length; j++)
			{
				for (int i = 0; i < input.length(); i++)
				{
				    // Later mappings are matched against the original input, not the buffer, so
				    // replacements do not chain.
				    if (input.charAt(i) == mappings[j].source)
				    {
						if (buffer == null)
							buffer = new StringBuffer(input);
							
						buffer.setCharAt(i, mappings[j].replace);
				    }
				}
			}
			
			// if buffer was built, use it to return the adjusted string
			if (buffer != null)
			{
				return buffer.toString();
			}		
		}
		
		return input;
	}
	
	/**
	 * Returns the postConversion processing table for a given ccsid,
	 * or null if there is none.
	 * @return PostConversionMapping[]
	 * @param ccsid
	 */
	private static PostConversionMapping[] getPostConversionTable(int ccsid)
	{
		// create the map if needed 
		if(postConversionTable == null)
		{
			postConversionTable = new HashMap(20);
		}

		// get the required conversion table	
		Integer key = new Integer(ccsid);
		PostConversionMapping[] mapping = (PostConversionMapping[])postConversionTable.get(key);
	
		if (mapping == null)
		{
			// first check to see if a mapping table exists for this ccsid in the plugin bundle
			String tablename = "ccsidtables/postconversion/" + ccsid + ".tbl";  //$NON-NLS-1$  //$NON-NLS-2$
			URL tableURL = QSYSServicesPlugin.getDefault().getBundle().getEntry(tablename);
			
			if (tableURL != null)
			{
				// create a new array
				List lines = new java.util.ArrayList();
				
				// get the contents from the file
				try
				{
					IPath ccsidtable = new Path(tablename);
					InputStream in = QSYSServicesPlugin.getDefault().openStream(ccsidtable, false);
					BufferedReader bufin = new BufferedReader(new InputStreamReader(in, "Cp1252")); //$NON-NLS-1$
		
					String line = bufin.readLine(); 
					while (line != null)
					{
						if (!line.startsWith("#") && !line.trim().equals("")) //$NON-NLS-2$ //$NON-NLS-1$
						{
							lines.add(line);
						}
		
						line = bufin.readLine();
					}
		
					bufin.close();
					
					// parse the contents of the file into the array
					mapping = new PostConversionMapping[lines.size()];
					for (int i = 0; i < lines.size(); i++)
					{
						mapping[i] = new PostConversionMapping();
						
						try
						{
							line = (String)lines.get(i);
							int pos = line.indexOf('=');  
							
							String temp = line.substring(0, pos).trim();
							mapping[i].source = (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1), 16);  
				
							temp = line.substring(pos+1).trim();
							mapping[i].replace = (char)Integer.parseInt(temp.substring(temp.indexOf('u')+1), 16);  
						}
						catch (Exception e)
						{
							QSYSServicesPlugin.logError("CCSIDStaticHelpers.getPostConversionTable:  Exception parsing table contents "+ccsid, e); //$NON-NLS-1$
							// A bad line becomes the mapping '!' to '!', which leaves text
							// unchanged.
							mapping[i].source = '!';
							mapping[i].replace = '!';
						}
					}
					
					postConversionTable.put(key, mapping);
				}
				catch(IOException e)
				{
					QSYSServicesPlugin.logError("CCSIDStaticHelpers.getPostConversionTable:  IOExceptoin loading table "+ccsid, e); //$NON-NLS-1$
					mapping = new PostConversionMapping[0];
					postConversionTable.put(key, mapping);
				}
			}
			else
			{
				// create an empty mapping and put in postconversion map
				mapping = new PostConversionMapping[0];
				postConversionTable.put(key, mapping);
			}				
		}

		if (mapping.length == 0)
			return null;
		
		return mapping;
	}
	
	/**
	 * Returns a string list of  special chars for the given CCSID
	 * @return a string list of  special chars for the given CCSID
	 * @param _iCCSID the host CCSID
	 */
	public static String getSpecialCharsString(int _iCCSID)
	{
		String returnStr = DEFAULT_SPECIAL_CHARS;
		// CCSIDs 0 and -1 skip the table lookup and fall back to "@$#".
		if(_iCCSID != 0 && _iCCSID != -1)
		{
			char[] specialChars = getSpecialChars(_iCCSID);			
			if (specialChars != null)
			{
				StringBuffer specialCharsSB = new StringBuffer();
							   // The output order is at sign, dollar, pound, the same order as
							   // DEFAULT_SPECIAL_CHARS.
							   specialCharsSB.append(specialChars[SPECCHARS_ATSIGN_INDEX]);
							   specialCharsSB.append(specialChars[SPECCHARS_DOLLAR_INDEX]);
							   specialCharsSB.append(specialChars[SPECCHARS_POUND_INDEX]);
							   
				return specialCharsSB.toString();
			}
		}			
		
		return returnStr;
	}
	/**
	 * Returns the BIDI encoding that correlates to the given CCSID.
	 * @param ccsid the CCSID
	 */
	public static String getBidiAsciiFromCcsid(int ccsid)
	{
		// Unlisted CCSIDs, including ones that are not BIDI, map to ISO-8859-1.
		switch(ccsid)
		{
		case 420: case 425: case 864: case 1046: case 1256: case 5352: case 8612: case 9238: case 12708:
		case 17248:
		case 62218:
		case 62224: case 62225: case 62226: case 62228: case 62233: case 62234: case 62251:
			return "ISO-8859-9";  //$NON-NLS-1$
		
		case 1089: case 16804: case 62227:
			return "ISO-8859-6";  //$NON-NLS-1$
		
		case 5012:case 12712:case 1255:case 424:case 9447:case 5351:case 856:case 862:case 867:case 803:case 8616:case 4899:case 62209: case 62210: case 62211: case 62212: case 62213: case 62214: case 62215: case 62216: case 62217: case 62219: case 62220: case 62221: case 62222: case 62223: case 62229: case 62230: case 62231: case 62232: case 62235: case 62236: case 62237: case 62238: case 62239: case 62240: case 62241: case 62242: case 62243: case 62244:case 62245: case 62208:
		
		case 916:
		
			return "ISO-8859-8";  //$NON-NLS-1$
			
		default:
			return "ISO-8859-1";  //$NON-NLS-1$
		}		
	}
	


}
