package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescription;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditMask;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSortSequenceTable;
import com.ibm.etools.iseries.comm.interfaces.ISeriesEditDescription;
import com.ibm.etools.iseries.comm.interfaces.ISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.ISeriesEditMask;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSortSequenceTable;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostJobDefinitionProperties;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostJobInternationalProperties;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostJobRunProperties;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSHostjobStatusProperties;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSJobSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Keeps a small per-host file cache of job-related host data: sort sequence tables, edit masks,
 * edit descriptions, encodings, environment variables, system properties and the server job. Each
 * file is read line by line, so every writer and its reader must agree exactly on the line order
 * and line count. A blank line or end of file ends the scan of a multi-record file.
 */
public class QSYSJobCacheHandler extends AbstractCacheHandler
{
	public static String copyright = "© Copyright IBM Corp 2008.";

	private static final String HANDLER_NAME = "jobs";

	// Cached object file names
	public static final String SST_FILENAME = "sst.cache";
	public static final String EDITMASKS_FILENAME = "editmasks.cache";
	public static final String EDITDESC_FILENAME = "editdesc.cache";
	public static final String ENCODINGS_FILENAME = "encodings.cache";
	public static final String ENVVARS_FILENAME = "envvars.cache";
	public static final String SYSTEM_PROPERTIES_FILENAME = "system.cache";
	public static final String SERVERJOB_FILENAME = "serverjob.cache";

	/**
	 * One handler per host name, shared by every subsystem connected to that host. Access is
	 * guarded by the class lock through the synchronized static methods.
	 */
	private static Map<String, QSYSJobCacheHandler> instances = new HashMap<String, QSYSJobCacheHandler>();

	private QSYSJobCacheHandler(String hostname)
	{
		super(hostname, HANDLER_NAME);
	}

	/**
	 * @return The instance of this class for the given host name.
	 */
	public static synchronized QSYSJobCacheHandler getInstance(QSYSJobSubSystem subsystem)
	{
		// The key is the host name alone, so two subsystems on the same host share one cache
		// directory and one handler.
		String hostname = subsystem.getHost().getHostName();

		// Return an instance of the cache handler.
		QSYSJobCacheHandler handler = instances.get(hostname);
		// Created lazily on first request and never removed from the map afterwards.
		if (handler == null)
		{
			handler = new QSYSJobCacheHandler(hostname);
			instances.put(hostname, handler);
		}
		return handler;
	}

	/**
	 * Updates the cache location for all of the instances.
	 * @param newLocation The new cache location
	 */
	public static synchronized void updateCacheLocation(String newLocation)
	{
		// Runs under the same class lock as getInstance, so no handler can be added to the map
		// while this loop iterates over it.
		Set<String> keys = instances.keySet();
		for (String key : keys)
		{
			instances.get(key).setCacheLocation(newLocation);
		}
	}

	/**
	 * Saves a SST to the cache.
	 * 
	 * @param table Sort sequence table to be cached
	 * @param langID language ID used to request the sort sequence table
	 * @param ccsid CCSID used to request the sort sequence table
	 */
	public void saveSortSequenceTable(IISeriesSortSequenceTable table, String langID, int ccsid)
	{
		if (isCachingDisabled()) return;

		// Each SST record is 14 lines: the key followed by 13 data lines, in the order the loader
		// reads them back. Changing the order or count here means changing the loader and the skip
		// counts of 13 as well.
		String filename = getCacheRootDirectory() + File.separatorChar + SST_FILENAME;
		BufferedReader in = getReader(filename);

		// The key combines the trimmed library and table with the language and CCSID of the
		// request. For example, library "QSYS", table "QSYSTBL", langID "ENU" and ccsid 37 give
		// "QSYS/QSYSTBL(ENU:37)". The loader builds its key from untrimmed arguments, so a lookup
		// only matches when the caller passes names without padding.
		StringBuilder builder = new StringBuilder(table.getTableLibrary().trim());
		builder.append('/');
		builder.append(table.getTableName().trim());
		builder.append('(');
		builder.append(langID);
		builder.append(':');
		builder.append(ccsid);
		builder.append(')');
		String key = builder.toString();

		// The new record goes first in the output, so the newest entry is found first on the next
		// load. Older records are appended after it.
		List<String> output = new ArrayList<String>();
		output.add(key);
		output.add(table.getTableName());
		output.add(table.getTableLibrary());
		output.add(Integer.toString(table.getTableCCSID()));
		output.add(Character.toString(table.getWeighting()));
		output.add(Boolean.toString(table.hasSubstitutionValues()));
		output.add(table.getJobSSTName());
		output.add(table.getJobSSTLibrary());
		output.add(table.getJobLanguageID());
		output.add(table.getJobCountryID());
		output.add(Integer.toString(table.getJobCCSID()));
		output.add(Integer.toString(table.getBytesAvailable()));
		output.add(Integer.toString(table.getBytesReturned()));
		// The table bytes are escaped so that the whole table occupies exactly one line of the
		// file.
		output.add(convertBytesToString(table.getSST()));

		try
		{
			if (in != null)
			{
				// Read in the data
				String line = in.readLine();
				while (line != null && !line.trim().equals(""))
				{
					// A record with the same key is dropped by skipping its 13 data lines, so the
					// new record replaces it rather than duplicating it. Any other record is
					// copied through unchanged.
					if (line.equals(key))
					{
						// Do not add this entry to the output
						skipNumberOfLines(13, in);
					}
					else
					{
						// The keys are not the same, the current data is not replacing
						// previous data in the cache.

						// Copy the original data into the new output
						output.add(line);
						addToOutputXNumberOfLines(13, in, output);
					}
					line = in.readLine();
				}
			}
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e); //$NON-NLS-1$
			// On any read or parse failure the file is moved aside and nothing is written. The new
			// table is therefore not cached on this call.
			backupAndDeleteCacheFile(filename);
			return;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{}
			}
		}

		// Write the new cache data to file
		writeFile(filename, output);
		// Runs only after a successful write path. The read-failure return above skips it.
		checkCacheSize();
	}

	/**
	 * Loads an SST from the cache. If no entry is found, null is returned.
	 * 
	 * @param subsystem The subsystem used to call out to the host to load cache data
	 * @param table Name of the table to be loaded
	 * @param library Name of the library where the table is located
	 * @param langID LangID used to request the sort sequence table
	 * @param ccsid CCSID used to request the sort sequence table
	 * @return The object, or null if the object is not in the cache
	 */
	public ISeriesSortSequenceTable loadSortSequenceTable(ISubSystem   subsystem,
                                                          String       table,
			                                              String       library,
			                                              String       langID,
			                                              int          ccsid)
	  throws SystemMessageException
	{
		if (isCachingDisabled()) return null;

		String filename = getCacheRootDirectory() + File.separatorChar + SST_FILENAME;
		// This key must be built exactly as in saveSortSequenceTable, or stored entries are never
		// found.
		StringBuilder builder = new StringBuilder(library);
		builder.append('/');
		builder.append(table);
		builder.append('(');
		builder.append(langID);
		builder.append(':');
		builder.append(ccsid);
		builder.append(')');
		String key = builder.toString();

		// Special library values are not stored as keys. Instead, each library in the resolved
		// list is tried in turn, and the first cached hit wins. If the host call is interrupted,
		// null or the partial result is returned.
		if (library.equals("*LIBL") || library.equals("*CURLIB")) // The call was made with CURLIB OR *LIBL
		{
			ISeriesSortSequenceTable output = null;
			try
			{
				IBMiConnection conn = IBMiConnection.getConnection(subsystem.getHost());
				IQSYSLibrary[] libs = conn.listLibraries(library, null);
				if (libs != null)
				{
					for (int i = 0; i < libs.length && output == null; i++)
					{
						// The recursive call uses a real library name, so it falls through to the
						// file lookup below.
						output = loadSortSequenceTable(subsystem, table, libs[i].getName(), langID, ccsid);
					}
				}
			}
			catch (InterruptedException e)
			{
				QSYSSubSystemPlugin.logError("QSYSJobCacheHandler.loadSortSequenceTable", e); //$NON-NLS-1$
			}
			return output;
		}

		BufferedReader in = getReader(filename);

		try
		{
			if (in != null)
			{
				String line = in.readLine();
				while (line != null && !line.trim().equals(""))
				{
					// The 13 reads below follow the same order as the output list in
					// saveSortSequenceTable. A short or non-numeric line throws, and the catch
					// then discards the whole file.
					if (line.equals(key))
					{
						// The key matches that of what was provided.
						// Build the output object and return it.
						ISeriesSortSequenceTable output = new ISeriesSortSequenceTable();
						output.setTableName(in.readLine());
						output.setTableLibrary(in.readLine());
						output.setTableCCSID(Integer.parseInt(in.readLine()));
						output.setWeighting(in.readLine().charAt(0));
						output.setHasSubstitutionValues(Boolean.parseBoolean(in.readLine()));
						output.setJobSSTName(in.readLine());
						output.setJobSSTLibrary(in.readLine());
						output.setJobLanguageID(in.readLine());
						output.setJobCountryID(in.readLine());
						output.setJobCCSID(Integer.parseInt(in.readLine()));
						output.setBytesAvailable(Integer.parseInt(in.readLine()));
						output.setBytesReturned(Integer.parseInt(in.readLine()));
						output.setSST(convertStringToBytes(in.readLine()));
						return output;
					}
					// Skipping the 13 data lines keeps the reader aligned on the next key line.
					skipNumberOfLines(13, in);
					line = in.readLine();
				}
			}
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e); //$NON-NLS-1$
			backupAndDeleteCacheFile(filename);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{}
			}
		}
		return null;
	}

	/**
	 * Converts a byte array into a String.
	 * Line breaks are "escaped" so the data fits on a single line of the cache file.
	 */
	private String convertBytesToString(byte[] input)
	{
		// The extra 10 characters are only an initial capacity hint for the escape sequences; the
		// buffer still grows as needed.
		StringBuffer output = new StringBuffer(input.length + 10);

		for (int i = 0; i < input.length; i++)
		{
			// Each byte is widened to one char, one for one. The reverse method narrows each char
			// back to a byte.
			char temp = (char)input[i];
			// '_' is the escape character, so a literal '_' must be doubled first. Otherwise "_n"
			// in the data could not be told apart from an escaped line feed. For example, bytes
			// 'A', '_', '\n' become "A___n".
			if (temp == '_')
			{
				output.append("__");
			}
			else if (temp == '\r') // Carriage return needs to be escaped to avoid file corruption.
			{
				output.append("_r"); // \r
			}
			else if (temp == '\n') // Line feed needs to be escaped to avoid file corruption.
			{
				output.append("_n"); // \n
			}
			else
			{
				output.append(temp);
			}
		}

		return output.toString();
	}

	/**
	 * Converts a String produced by convertBytesToString back into a byte array.
	 * This method converts characters following a '_' into their non-printable counterpart.
	 * A doubled '_' represents a single '_' in the byte array.
	 * Escaped characters:
	 * 'n' -> '\n' 0x0A 10 Line feed
	 * 'r' -> '\r' 0x0D 13 Carriage return
	 */
	private byte[] convertStringToBytes(String input)
	{
		StringBuffer temp = new StringBuffer(input);

		// Translate the escaped characters back
		for (int i = 0; i < temp.length(); i++)
		{
			// Removing the '_' shifts the escaped character into position i. The loop then moves
			// past it, so an escaped "__" leaves a single '_' that is not re-examined. For
			// example, "A___n" decodes to 'A', '_', '\n'.
			if (temp.charAt(i) == '_')
			{
				temp.deleteCharAt(i);
				// The next character might also be special
				// Carriage return and line feed need to be translated back
				switch (temp.charAt(i))
				{
					// Escaped line feed
					case ((char)'n'):
					{
						temp.setCharAt(i, (char)'\n');
						break;
					}
					// Escaped carriage return
					case ((char)'r'):
					{
						temp.setCharAt(i, (char)'\r');
						break;
					}
				}
			}
		}

		byte[] output = new byte[temp.length()];

		for (int i = 0; i < temp.length(); i++)
		{
			output[i] = (byte)temp.charAt(i);
		}

		return output;
	}

	/**
	 * Saves an edit mask to the cache.
	 */
	public void saveEditMask(char   editcode,
                             char   fillchar,
                             int    precision,
                             int    decimals,
                             IISeriesEditMask editMask)
	{
		if (isCachingDisabled()) return;

		String filename = getCacheRootDirectory() + File.separatorChar + EDITMASKS_FILENAME;
		BufferedReader in = getReader(filename);
		// The key is edit code, fill character, precision and decimals, separated by '/'. For
		// example, 'J', ' ', 7 and 2 give "J/ /7/2". Each record is 5 lines: the key plus 4 data
		// lines.
		String key = editcode + "/" + fillchar + "/" + Integer.toString(precision) + "/" + Integer.toString(decimals);

		List<String> output = new ArrayList<String>();
		output.add(key);
		output.add(editMask.getEditMask());
		output.add(Integer.toString(editMask.getLength()));
		output.add(Integer.toString(editMask.getReceiverLength()));
		output.add(Character.toString(editMask.getFillCharacter()));

		try
		{
			if (in != null)
			{
				String line = in.readLine();
				while (line != null && !line.trim().equals(""))
				{
					// If the key matches and all four stored lines are identical, the file is left
					// untouched. If the key matches but any value differs, the old record is not
					// copied, so the new one at the head of the output replaces it.
					if (line.equals(key))
					{
						// An identical entry is already cached, nothing to write.
						String inMask = in.readLine();
						String inLength = in.readLine();
						String inReceiverLength = in.readLine();
						String inFillChar = in.readLine();
						if (inMask.equals(output.get(1)) && inLength.equals(output.get(2)) && inReceiverLength.equals(output.get(3)) && inFillChar.equals(output.get(4))) return;
					}
					else
					{
						output.add(line);
						// Copies the 4 data lines of a non-matching record so that the file keeps
						// its 5-line record alignment.
						addToOutputXNumberOfLines(4, in, output);
					}
					line = in.readLine();
				}
			}
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e); //$NON-NLS-1$
			backupAndDeleteCacheFile(filename);
			return;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{}
			}
		}

		// Write to file
		writeFile(filename, output);
		checkCacheSize();
	}

	/**
	 * Looks for an edit mask in the cache that matches the input given.
	 * 
	 * @return An edit mask that matches the given search parameters, or null if no object is found.
	 */
	public IISeriesEditMask loadEditMask(char   editcode,
                                         char   fillchar,
                                         int    precision,
                                         int    decimals)
	{
		if (isCachingDisabled()) return null;

		String filename = getCacheRootDirectory() + File.separatorChar + EDITMASKS_FILENAME;
		BufferedReader in = getReader(filename);
		String key = editcode + "/" + fillchar + "/" + Integer.toString(precision) + "/" + Integer.toString(decimals);

		if (in != null)
		{
			try
			{
				String line = in.readLine();
				while (line != null && !line.trim().equals(""))
				{
					// The 4 reads must stay in the order saveEditMask writes them. The fill
					// character is the first char of its line.
					if (line.equals(key))
					{
						IISeriesEditMask mask = new ISeriesEditMask();
						mask.setEditMask(in.readLine());
						mask.setLength(Integer.parseInt(in.readLine()));
						mask.setReceiverLength(Integer.parseInt(in.readLine()));
						mask.setFillCharacter(in.readLine().charAt(0));
						return mask;
					}
					// Skipping the 4 data lines keeps the reader on the next key line.
					skipNumberOfLines(4, in);
					line = in.readLine();
				}
			}
			catch (Exception e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e); //$NON-NLS-1$
				backupAndDeleteCacheFile(filename);
			}
			finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{}
				}
			}
		}
		return null;
	}

	/**
	 * Saves off an encoding scheme for a give CCSID
	 * 
	 * @param ccsid CCSID to store the encoding scheme for
	 * @param encoding The encoding scheme for the given CCSID
	 */
	public void saveEncodingScheme(int ccsid, int encoding)
	{
		// Passing replace=false means the first encoding cached for a CCSID is kept, even if a
		// different value is saved later.
		saveKeyValuePair(Integer.toString(ccsid), Integer.toString(encoding), false, ENCODINGS_FILENAME);
	}

	public Integer loadEncodingScheme(int ccsid)
	{
		String encoding = loadKeyValuePair(Integer.toString(ccsid), ENCODINGS_FILENAME);
		if (encoding != null)
		{
			return new Integer(encoding);
		}
		return null;
	}

	/**
	 * Saves a environment variable from the host to the cache.
	 * 
	 * @param variableName Name of the env var value to store
	 * @param value Value of the given environment variable
	 */
	public void saveEnvironmentVariable(String variableName, String value)
	{
		// Passing replace=true means a changed value overwrites the cached one.
		saveKeyValuePair(variableName, value, true, ENVVARS_FILENAME);
	}

	/**
	 * Retrieves the value for the given environment variable
	 * 
	 * @param variableName The environment variable value to retrieve
	 * @return The stored value for the variable, or null if not found.
	 */
	public String loadEnvironmentVariable(String variableName)
	{
		return loadKeyValuePair(variableName, ENVVARS_FILENAME);
	}

	/**
	 * Retrieves the value of the requested property
	 * 
	 * @param propertyName Name of the property to retrieve
	 * @return Value of the property, or null if not found.
	 */
	public String loadSystemProperty(String propertyName)
	{
		return loadKeyValuePair(propertyName, SYSTEM_PROPERTIES_FILENAME);
	}

	/**
	 * Saves off a system property for faster lookup
	 * 
	 * @param propertyName Name of the property
	 * @param value Value of the property
	 */
	public void saveSystemProperty(String propertyName, String value)
	{
		saveKeyValuePair(propertyName, value, true, SYSTEM_PROPERTIES_FILENAME);
	}

	/**
	 * Saves off a variable with an associated value
	 * 
	 * @param key The key
	 * @param value The value
	 * @param replace Whether or not existing values for the given key should be replaced when a different value is provided
	 * 
	 */
	private void saveKeyValuePair(String key, String value, boolean replace, String filename)
	{
		if (isCachingDisabled()) return;

		// Records here are 2 lines, a key followed by its value.
		String filepath = getCacheRootDirectory() + File.separatorChar + filename;
		BufferedReader in = getReader(filepath);

		List<String> output = new ArrayList<String>();
		// A null value adds no new record, and a matching old record is still dropped unless
		// replace is false. Saving null with replace=true therefore removes the key from the file.
		if (value != null)
		{
			output.add(key);
			output.add(value);
		}

		try
		{
			if (in != null)
			{
				String line = in.readLine();
				while (line != null && !line.trim().equals(""))
				{
					if (line.equals(key))
					{
						// The entry for the value already exists
						if (!replace)
						{
							// We aren't supposed to replace the entry
							return;
						}
						// The key matches that of what was provided.
						String inValue = in.readLine();

						// Since the key matches that of a previous value,
						// do not copy this entry into the output.
						// However, if the value is different
						// then continue with the write operation to replace it.
						if (value != null && value.equals(inValue))
						{
							// The input and output value is the same
							// no need to replace or save it.
							return;
						}
					}
					else
					{
						output.add(line);
						// Copies the value line that belongs to the non-matching key, preserving
						// the 2-line pairing.
						output.add(in.readLine());
					}
					line = in.readLine();
				}
			}
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + filepath, e); //$NON-NLS-1$
			backupAndDeleteCacheFile(filepath);
			return;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{}
			}
		}

		// Save to file
		writeFile(filepath, output);
		checkCacheSize();
	}

	/**
	 * Returns the value for a given key.
	 * 
	 * @param key The key. Whatever was used in {@link #saveKeyValuePair(String, String, boolean, String) saveKeyValuePair} to store the value.
	 * @param filename The name of the file where this information is stored.
	 * @return The value for the given key, or null if the key is not in the map.
	 */
	private String loadKeyValuePair(String key, String filename)
	{
		if (isCachingDisabled()) return null;

		String filepath = getCacheRootDirectory() + File.separatorChar + filename;
		BufferedReader in = getReader(filepath);

		if (in != null)
		{
			try
			{
				String line = in.readLine();
				while (line != null && !line.trim().equals(""))
				{
					// The value is returned as stored; an empty line yields an empty string, not
					// null.
					if (line.equals(key))
					{
						// The key matches that of what was provided.
						return in.readLine();
					}
					// Key does not match
					in.readLine();
					line = in.readLine();
				}
			}
			catch (Exception e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filepath, e); //$NON-NLS-1$
				backupAndDeleteCacheFile(filepath);
			}
			finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{}
				}
			}
		}
		return null;
	}

	/**
	 * Save edit attributes into the cache
	 */
	public void saveEditDescriptions(IISeriesEditDescriptionsInfo editDescInfo)
	{
		if (isCachingDisabled()) return;

		// Unlike the multi-record caches, this file holds a single record and is overwritten
		// completely on each save. The line order must match loadEditDescriptions.
		BufferedWriter out = null;
		try
		{
			out = getWriter(getCacheRootDirectory() + File.separatorChar + EDITDESC_FILENAME);
			out.write(editDescInfo.getCurrencySymbol());
			out.newLine();
			out.write(editDescInfo.getDateFormat());
			out.newLine();
			out.write(editDescInfo.getDecimalSeparator());
			out.newLine();
			out.write(editDescInfo.getDateSeparator());
			out.newLine();
			out.write(editDescInfo.getTimeSeparator());
			out.newLine();
			out.write(editDescInfo.getUserID());
			out.newLine();
			out.write(editDescInfo.getJobDescription());
			out.newLine();
			out.write(editDescInfo.getJobDescriptionLibrary());
			out.newLine();
			// The count line tells the loader how many 12-line description blocks follow.
			List descriptions = editDescInfo.getEditDescriptions();
			if (descriptions == null)
			{
				// A null list is stored as a count of 0. This path returns straight away, so
				// checkCacheSize is not called on it.
				out.write("0");
				out.newLine();
				return;
			}
			out.write(Integer.toString(descriptions.size()));
			out.newLine();
			for (int i = 0; i < descriptions.size(); i++)
			{
				IISeriesEditDescription editDesc = (IISeriesEditDescription)descriptions.get(i);
				out.write(editDesc.getNumber());
				out.newLine();
				out.write(editDesc.getIntegerMask());
				out.newLine();
				out.write(editDesc.getDecimalPointCharacter());
				out.newLine();
				out.write(editDesc.getFractionMask());
				out.newLine();
				out.write(editDesc.getFillCharacter());
				out.newLine();
				out.write(Boolean.toString(editDesc.isEditZeroValues()));
				out.newLine();
				out.write(editDesc.getNegativeStatusCharacters());
				out.newLine();
				out.write(editDesc.getPositiveStatusCharacters());
				out.newLine();
				out.write(editDesc.getLeftConstantCharacters());
				out.newLine();
				out.write(editDesc.getRightConstantCharacters());
				out.newLine();
				String description = editDesc.getDescription();
				// A null description is written as an empty line so the block still has 12 lines.
				// The loader reads it back as an empty string.
				if (description != null)
				{
					out.write(description);
				}
				out.newLine();
				out.write(editDesc.getFloatingString());
				out.newLine();
			}
		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("Error writing cache file " + getCacheRootDirectory()
			                                    + File.separatorChar
			                                    + EDITDESC_FILENAME, e);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{}
			}
		}

		checkCacheSize();
	}

	public IISeriesEditDescriptionsInfo loadEditDescriptions()
	{
		if (isCachingDisabled()) return null;

		BufferedReader in = getReader(getCacheRootDirectory() + File.separatorChar + EDITDESC_FILENAME);

		if (in == null) return null;

		try
		{
			IISeriesEditDescriptionsInfo editDescInfo = new ISeriesEditDescriptionsInfo();

			// Single-character fields are taken from the first char of their line. An empty line
			// throws, and the catch then discards the file.
			editDescInfo.setCurrencySymbol(in.readLine().charAt(0));
			editDescInfo.setDateFormat(in.readLine());
			editDescInfo.setDecimalSeparator(in.readLine().charAt(0));
			editDescInfo.setDateSeparator(in.readLine().charAt(0));
			editDescInfo.setTimeSeparator(in.readLine().charAt(0));
			editDescInfo.setUserID(in.readLine());
			editDescInfo.setJobDescription(in.readLine());
			editDescInfo.setJobDescriptionLibrary(in.readLine());
			int count = Integer.parseInt(in.readLine());
			// Each iteration reads exactly 12 lines, mirroring one description block in
			// saveEditDescriptions.
			List<IISeriesEditDescription> list = new ArrayList<IISeriesEditDescription>(count);
			for (int i = 0; i < count; i++)
			{
				IISeriesEditDescription editDesc = new ISeriesEditDescription();
				editDesc.setNumber(in.readLine().charAt(0));
				editDesc.setIntegerMask(in.readLine());
				editDesc.setDecimalPointCharacter(in.readLine().charAt(0));
				editDesc.setFractionMask(in.readLine());
				editDesc.setFillCharacter(in.readLine().charAt(0));
				editDesc.setEditZeroValues(Boolean.parseBoolean(in.readLine()));
				editDesc.setNegativeStatusCharacters(in.readLine());
				editDesc.setPositiveStatusCharacters(in.readLine());
				editDesc.setLeftConstantCharacters(in.readLine());
				editDesc.setRightConstantCharacters(in.readLine());
				editDesc.setDescription(in.readLine());
				editDesc.setFloatingString(in.readLine());
				list.add(editDesc);
			}
			editDescInfo.setEditDescriptions(list);
			return editDescInfo;
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + getCacheRootDirectory()
			                                    + File.separatorChar
			                                    + EDITDESC_FILENAME, e);
			backupAndDeleteCacheFile(getCacheRootDirectory() + File.separatorChar
			                                    + EDITDESC_FILENAME);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{}
		}

		return null;
	}

	/**
	 * Save a QSYS IBM i job to cache.
	 * Only QSYSRemoteJob instances are saved.
	 */
	public void saveServerJob(IQSYSJob job)
	{
		if (isCachingDisabled()) return;

		// Only QSYSRemoteJob exposes the internal property getters used below, so other job types
		// are not cached at all.
		if (!(job instanceof QSYSRemoteJob)) return;

		BufferedWriter out = null;
		try
		{
			// A single job is stored, and the whole file is overwritten. After eight fixed lines,
			// four optional sections follow in order: international (10 lines), definition (24
			// lines), run (12 lines) and status (13 lines). Each section is preceded by a "true"
			// or "false" marker line, and the loader relies on the same order and counts.
			out = getWriter(getCacheRootDirectory() + File.separatorChar + SERVERJOB_FILENAME);
			out.write(job.getJobName());
			out.newLine();
			out.write(job.getUserName());
			out.newLine();
			out.write(job.getJobNumber());
			out.newLine();
			out.write(job.getJobType());
			out.newLine();
			out.write(job.getStatus());
			out.newLine();
			out.write(job.getSubsystem());
			out.newLine();
			out.write(job.getCurrentUser());
			out.newLine();
			// Dates are stored as epoch milliseconds and rebuilt with new Date(long) on load.
			out.write(Long.toString(job.getDateEntered().getTime()));
			out.newLine();

			IQSYSJobInternationalProperties international =
				((QSYSRemoteJob)job).internalGetInternationalProperties();
			if (international != null)
			{
				out.write("true");
				out.newLine();
				out.write(Integer.toString(international.getCCSID()));
				out.newLine();
				out.write(Integer.toString(international.getDefaultCCSID()));
				out.newLine();
				out.write(international.getDateFormat());
				out.newLine();
				out.write(international.getDateSeparator());
				out.newLine();
				out.write(international.getTimeSeparator());
				out.newLine();
				out.write(international.getDecimalFormat());
				out.newLine();
				out.write(international.getLanguageID());
				out.newLine();
				out.write(international.getCountryID());
				out.newLine();
				out.write(international.getSortSequenceTable());
				out.newLine();
				out.write(Boolean.toString(international.isDBCSCapable()));
				out.newLine();
			}
			else
			{
				out.write("false");
				out.newLine();
			}

			IQSYSJobDefinitionProperties defn =
				((QSYSRemoteJob)job).internalGetDefinitionProperties();
			if (defn != null)
			{
				out.write("true");
				out.newLine();
				out.write(defn.getOutputQueue());
				out.newLine();
				out.write(defn.getOutputQueuePriority());
				out.newLine();
				out.write(defn.getPrinter());
				out.newLine();
				out.write(defn.getPrinterText());
				out.newLine();
				out.write(defn.getPrintKeyFormat());
				out.newLine();
				out.write(defn.getRoutingData());
				out.newLine();
				out.write(Integer.toString(defn.getCurrentSystemPool()));
				out.newLine();
				out.write(defn.getTimeSliceEndPool());
				out.newLine();
				out.write(Integer.toString(defn.getProductReturnCode()));
				out.newLine();
				out.write(Integer.toString(defn.getUserReturnCode()));
				out.newLine();
				out.write(Integer.toString(defn.getProgramReturnCode()));
				out.newLine();
				out.write(defn.getSwitchSettings());
				out.newLine();
				out.write(defn.getBreakMessageHandling());
				out.newLine();
				out.write(defn.getStatusMessageHandling());
				out.newLine();
				out.write(defn.getInquiryMessageReply());
				out.newLine();
				out.write(Integer.toString(defn.getEndSeverity()));
				out.newLine();
				out.write(defn.getLogCLPrograms());
				out.newLine();
				out.write(defn.getLoggingLevel());
				out.newLine();
				out.write(Integer.toString(defn.getLoggingSeverity()));
				out.newLine();
				out.write(defn.getLoggingText());
				out.newLine();
				out.write(Integer.toString(defn.getMessageQueueMaxSize()));
				out.newLine();
				out.write(defn.getMessageQueueAction());
				out.newLine();
				out.write(defn.getDeviceRecoveryAction());
				out.newLine();
				out.write(Boolean.toString(defn.isKeepDDMConnectionsAlive()));
				out.newLine();
				out.write(defn.getAccountingCode());
				out.newLine();
			}
			else
			{
				out.write("false");
				out.newLine();
			}

			IQSYSJobRunProperties run = ((QSYSRemoteJob)job).internalGetRunProperties();
			if (run != null)
			{
				out.write("true");
				out.newLine();
				out.write(Integer.toString(run.getRunPriority()));
				out.newLine();
				out.write(Integer.toString(run.getTimeSlice()));
				out.newLine();
				out.write(Boolean.toString(run.isEligbleForPurge()));
				out.newLine();
				out.write(Integer.toString(run.getDefaultWaitTime()));
				out.newLine();
				out.write(Integer.toString(run.getMaxCPUTime()));
				out.newLine();
				out.write(Integer.toString(run.getCPUTimeUsed()));
				out.newLine();
				out.write(Integer.toString(run.getMaxTempStorage()));
				out.newLine();
				out.write(Integer.toString(run.getTempStorageUsed()));
				out.newLine();
				out.write(Integer.toString(run.getThreadCount()));
				out.newLine();
				out.write(Integer.toString(run.getAuxiliaryIORequests()));
				out.newLine();
				out.write(Integer.toString(run.getInteractiveTransactions()));
				out.newLine();
				out.write(Integer.toString(run.getTotalResponseTime()));
				out.newLine();
			}
			else
			{
				out.write("false");
				out.newLine();
			}

			IQSYSJobStatusProperties status = ((QSYSRemoteJob)job).internalGetStatusProperties();
			if (status != null)
			{
				out.write("true");
				out.newLine();
				String activeStatus = status.getActiveStatus();
				// A null active status is written as an empty line so the status section keeps its
				// 13 lines.
				if (activeStatus != null)
				{
					out.write(status.getActiveStatus());
				}
				out.newLine();
				out.write(status.getCurrentUser());
				out.newLine();
				out.write(status.getType());
				out.newLine();
				out.write(status.getSubType());
				out.newLine();
				out.write(Long.toString(status.getDateEntered().getTime()));
				out.newLine();
				out.write(Long.toString(status.getDateStarted().getTime()));
				out.newLine();
				out.write(status.getSubSystem());
				out.newLine();
				out.write(Integer.toString(status.getSystemPool()));
				out.newLine();
				out.write(status.getJobDescription());
				out.newLine();
				out.write(status.getSubmittedJobName());
				out.newLine();
				out.write(status.getSubmittedJobUser());
				out.newLine();
				out.write(status.getSubmittedJobNumber());
				out.newLine();
				out.write(status.getControlledEnd());
				out.newLine();
			}
			else
			{
				out.write("false");
				out.newLine();
			}
		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("Error writing cache file " + getCacheRootDirectory()
			                                    + File.separatorChar
			                                    + SERVERJOB_FILENAME, e);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{}
			}
		}

		checkCacheSize();
	}

	/**
	 * @return The job in the cache, or null if no job is found.
	 */
	public IQSYSJob loadServerJob(IQSYSJobFactory factory)
	{
		if (isCachingDisabled()) return null;

		BufferedReader in = getReader(getCacheRootDirectory() + File.separatorChar + SERVERJOB_FILENAME);

		if (in == null) return null;

		try
		{
			// Reads must mirror saveServerJob exactly. Each marker line decides whether its
			// section's fixed number of lines follows, and a section marked "false" has no lines
			// at all.
			IQSYSJob job = factory.createJob();
			job.setJobName(in.readLine());
			job.setUserName(in.readLine());
			job.setJobNumber(in.readLine());
			job.setJobType(in.readLine());
			job.setStatus(in.readLine());
			job.setSubsystem(in.readLine());
			job.setCurrentUser(in.readLine());
			job.setDateEntered(new Date(Long.parseLong(in.readLine())));
			String isJobInternational = in.readLine();
			// Any marker other than exactly "true" counts as absent. A missing line gives null
			// here, and the resulting exception makes the catch discard the file.
			if (isJobInternational.equals("true"))
			{
				IQSYSJobInternationalProperties international =
					new QSYSHostJobInternationalProperties();
				international.setCCSID(Integer.parseInt(in.readLine()));
				international.setDefaultCCSID(Integer.parseInt(in.readLine()));
				international.setDateFormat(in.readLine());
				international.setDateSeparator(in.readLine());
				international.setTimeSeparator(in.readLine());
				international.setDecimalFormat(in.readLine());
				international.setLanguageID(in.readLine());
				international.setCountryID(in.readLine());
				international.setSortSequenceTable(in.readLine());
				international.setDBCSCapable(Boolean.parseBoolean(in.readLine()));
				job.setInternationalProperties(international);
			}

			String hasJobDefinition = in.readLine();
			if (hasJobDefinition.equals("true"))
			{
				IQSYSJobDefinitionProperties defn = new QSYSHostJobDefinitionProperties();
				defn.setOutputQueue(in.readLine());
				defn.setOutputQueuePriority(in.readLine());
				defn.setPrinter(in.readLine());
				defn.setPrinterText(in.readLine());
				defn.setPrintKeyFormat(in.readLine());
				defn.setRoutingData(in.readLine());
				defn.setCurrentSystemPool(Integer.parseInt(in.readLine()));
				defn.setTimeSliceEndPool(in.readLine());
				defn.setProductReturnCode(Integer.parseInt(in.readLine()));
				defn.setUserReturnCode(Integer.parseInt(in.readLine()));
				defn.setProgramReturnCode(Integer.parseInt(in.readLine()));
				defn.setSwtichSettings(in.readLine());
				defn.setBreakMessageHandling(in.readLine());
				defn.setStatusMessageHandling(in.readLine());
				defn.setInquiryMessageReply(in.readLine());
				defn.setEndSeverity(Integer.parseInt(in.readLine()));
				defn.setLogCLPrograms(in.readLine());
				defn.setLoggingLevel(in.readLine());
				defn.setLoggingSeverity(Integer.parseInt(in.readLine()));
				defn.setLoggingText(in.readLine());
				defn.setMessageQueueMaxSize(Integer.parseInt(in.readLine()));
				defn.setMessageQueueAction(in.readLine());
				defn.setDeviceRecoveryAction(in.readLine());
				defn.setKeepDDMConnectionsAlive(Boolean.parseBoolean(in.readLine()));
				defn.setAccountingCode(in.readLine());
				job.setDefinitionProperties(defn);
			}

			String hasRunProperties = in.readLine();
			if (hasRunProperties.equals("true"))
			{
				IQSYSJobRunProperties run = new QSYSHostJobRunProperties();
				run.setRunPriority(Integer.parseInt(in.readLine()));
				run.setTimeSlice(Integer.parseInt(in.readLine()));
				run.setEligibleForPurge(Boolean.parseBoolean(in.readLine()));
				run.setDefaultWiatTime(Integer.parseInt(in.readLine()));
				run.setMaxCPUTime(Integer.parseInt(in.readLine()));
				run.setCPUTimeUsed(Integer.parseInt(in.readLine()));
				run.setMaxTempStorage(Integer.parseInt(in.readLine()));
				run.setTempStorageUsed(Integer.parseInt(in.readLine()));
				run.setThreadCount(Integer.parseInt(in.readLine()));
				run.setAuxiliaryIORequests(Integer.parseInt(in.readLine()));
				run.setInteractiveTransactions(Integer.parseInt(in.readLine()));
				run.setTotalResponseTime(Integer.parseInt(in.readLine()));
				job.setRunProperties(run);
			}

			String hasStatusProperties = in.readLine();
			if (hasStatusProperties.equals("true"))
			{
				IQSYSJobStatusProperties status = new QSYSHostjobStatusProperties();
				status.setActiveStatus(in.readLine());
				status.setCurrentUser(in.readLine());
				status.setType(in.readLine());
				status.setSubType(in.readLine());
				status.setDateEntered(new Date(Long.parseLong(in.readLine())));
				status.setDateStarted(new Date(Long.parseLong(in.readLine())));
				status.setSubSystem(in.readLine());
				status.setSystemPool(Integer.parseInt(in.readLine()));
				status.setJobDescription(in.readLine());
				status.setSubmittedJobName(in.readLine());
				status.setSubmittedJobUser(in.readLine());
				status.setSubmittedJobNumber(in.readLine());
				status.setControlledEnd(in.readLine());
				job.setStatusProperties(status);
			}

			return job;
		}
		catch (Exception e)
		{
			// Any parse or read failure discards the whole cached job. The caller gets null and
			// must fetch the job from the host.
			QSYSSubSystemPlugin.logError("Error reading cache file " + getCacheRootDirectory()
			                                    + File.separatorChar
			                                    + SERVERJOB_FILENAME, e);
			backupAndDeleteCacheFile(getCacheRootDirectory() + File.separatorChar
			                                    + SERVERJOB_FILENAME);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{}
		}

		return null;
	}
}
