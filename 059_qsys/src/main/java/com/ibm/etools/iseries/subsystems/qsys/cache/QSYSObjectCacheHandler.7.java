package com.ibm.etools.iseries.subsystems.qsys.cache;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldKeyword;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostKeyField;
import com.ibm.etools.iseries.comm.interfaces.ISeriesFileOverrideInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostKeyField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * The QSYSObjectCacheHandler class manages a cache of QSYS object
 * information on the local hard drive.
 */
public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener
{
	/**
	 * The invalidateInterval is used to decide whether cache entries and cache files have expired.
	 */
	private long invalidateInterval = 0L;

	public void saveAuthorityCheck(String libName, String objectName, String objectType,
			String authority, String userProfile, boolean result)
	{
		if (isCachingDisabled())
		{
			return;
		}
		// Library names containing '*' get no cache entry, since each library has its own
		// directory under the cache root.
		if (libName == null || libName.indexOf('*') != -1)
		{
			return;
		}

		String objectPath = getObjectPath(objectName, objectType);
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).
			append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(libName)).append(
				File.separatorChar).append("authority.cache");
		List<String> output = new ArrayList<String>();
		// Each authority entry is four lines: object path, authority, timestamp, result. The new
		// entry goes first, so a lookup always finds it before any older entry.
		output.add(objectPath);
		output.add(authority);
		// The timestamp is stored as milliseconds in decimal and later compared against
		// invalidateInterval by IBMiCacheUtil.expired.
		String currentTimeStampString = new Long(System.currentTimeMillis()).toString();
		output.add(currentTimeStampString);
		output.add(Boolean.toString(result));
		BufferedReader in = getReader(filename.toString());
		if (in != null)
		{
			try
			{
				String objectIn = in.readLine();
				// A blank line or end of file ends the entry list.
				while (objectIn != null && !objectIn.trim().equals(""))
				{
					String authorityIn = in.readLine();
					String timestampIn = in.readLine();
					String resultIn = in.readLine();
					
					// Only an entry with both the same object path and the same authority is
					// dropped. The same object checked for another authority keeps its own entry.
					if (!objectIn.equals(objectPath) || !authorityIn.equals(authority))
					{
						output.add(objectIn);
						output.add(authorityIn);
						output.add(timestampIn);
						output.add(resultIn);
					}
					
					objectIn = in.readLine();
				}
			}
			catch (IOException e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
				backupAndDeleteCacheFile(filename.toString());
				// When the old file cannot be read, it is backed up and deleted and the new entry
				// is not written.
				return;
			}
			finally
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}

		// The whole file is rewritten from the output list, then the total cache size is checked.
		writeFile(filename.toString(), output);
		checkCacheSize();
	}

	public Boolean loadAuthorityCheck(String libName, String objectName, String objectType,
			String authority, String userProfile, boolean isOffline)
	{
		if (isCachingDisabled())
		{
			return null;
		}
		if (libName == null || libName.indexOf('*') != -1)
		{
			return null;
		}
		String objectPath = getObjectPath(objectName, objectType);
		
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).
			append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(libName)).append(
				File.separatorChar).append("authority.cache");
		BufferedReader in = getReader(filename.toString());
		if (in != null)
		{
			try
			{
				String objectIn = in.readLine();
				while (objectIn != null && !objectIn.trim().equals(""))
				{
					String authorityIn = in.readLine();
					String timestampIn = in.readLine();
					String resultIn = in.readLine();
					
					if (objectIn.equals(objectPath))
					{
						if (authorityIn.equals(authority))
						{
							// Offline, the cached result is returned no matter how old it is.
							if (isOffline)
							{
								return Boolean.valueOf(resultIn);
							}
							else
							{
								boolean expired = IBMiCacheUtil.expired(timestampIn,
									invalidateInterval);
								// An expired entry yields null, meaning unknown. Later entries for
								// the same key are not consulted.
								if (expired)
								{
									return null;
								}
								else
								{
									return Boolean.valueOf(resultIn);
								}
							}
						}
					}
					
					objectIn = in.readLine();
				}
			}
			catch (IOException e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
				backupAndDeleteCacheFile(filename.toString());
			}
			finally
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}

		return null;
	}

	public String getAuthorityFilePath(String libName, String objectName, String objectType)
	{
		getObjectPath(objectName, objectType);
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).
			append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(libName)).append(
				File.separatorChar).append("authority.cache");
		return filename.toString();
	}

	/**
	 * Entries are keyed by name and type separated by one space, e.g. "MYPGM" and "*PGM" give
	 * "MYPGM *PGM".
	 */
	private String getObjectPath(String objectName, String objectType)
	{
		StringBuilder objectPath = new StringBuilder(40);
		objectPath.append(objectName);
		objectPath.append(' ');
		objectPath.append(objectType);
		return objectPath.toString();
	}

	public void saveFileOverride(String file, ISeriesFileOverrideInformation fileOverride)
	{
		if (fileOverride == null || isCachingDisabled())
		{
			return;
		}
		
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).append(File.separatorChar).append("overrides.cache");
		List<String> output = new ArrayList<String>();
		// Each override entry is six lines: the file key, timestamp, file used, library used,
		// member used, override type. All overrides share one file at the cache root.
		output.add(file);
		String currentTimeStampString = new Long(System.currentTimeMillis()).toString();
		output.add(currentTimeStampString);
		output.add(fileOverride.getFileUsed());
		output.add(fileOverride.getLibraryUsed());
		output.add(fileOverride.getMemberUsed());
		output.add(fileOverride.getOverrideType());
		
		String thisLine = null;
		BufferedReader in = getReader(filename.toString());
		if (in != null)
		{
			try
			{
				thisLine = in.readLine();
				while (thisLine != null && !thisLine.trim().equals(""))
				{
					// A matching key skips its remaining five lines, so the new entry placed at
					// the top replaces it.
					if (thisLine.equals(file))
					{
						// remove the old entry
						in.readLine();
						in.readLine();
						in.readLine();
						in.readLine();
						in.readLine();
					}
					else
					{
						output.add(thisLine);
						addToOutputXNumberOfLines(5, in, output);
					}
					
					thisLine = in.readLine();
				}
			}
			catch (IOException e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
				backupAndDeleteCacheFile(filename.toString());
				return;
			}
			finally
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}

		writeFile(filename.toString(), output);
		checkCacheSize();
	}

	public ISeriesFileOverrideInformation loadFileOverride(String file)
	{
		// Defaults to online, so expired overrides are not returned.
		return loadFileOverride(file, false);
	}

	public ISeriesFileOverrideInformation loadFileOverride(String file, boolean isOffLine)
	{
		if (isCachingDisabled())
		{
			return null;
		}
		
		ISeriesFileOverrideInformation fileOverride;
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).append(File.separatorChar).append("overrides.cache");
		// When online, a whole cache file older than the interval is ignored before any entry is
		// checked. Offline, age is never checked.
		if (IBMiCacheUtil.cacheFileOutOfDate(filename.toString(), invalidateInterval) && !isOffLine)
		{
			return null;
		}
		BufferedReader in = getReader(filename.toString());
		if (in != null)
		{
			try
			{
				String thisLine = in.readLine();
				while (thisLine != null && !thisLine.trim().equals(""))
				{
					if (thisLine.equals(file))
					{
						// see if this is a stale entry
						String timestampString = in.readLine();
						boolean expired = IBMiCacheUtil.expired(timestampString,
								invalidateInterval);
						if (expired && !isOffLine)
						{
							return null;
						}
						
						fileOverride = new ISeriesFileOverrideInformation();
						fileOverride.setFile(file);
						
						fileOverride.setFileUsed(in.readLine());
						fileOverride.setLibraryUsed(in.readLine());
						fileOverride.setMemberUsed(in.readLine());
						fileOverride.setOverrideType(in.readLine());
						
						return fileOverride;
					}
					else
					{
						// A non-matching entry skips its five remaining lines, which keeps the
						// six-line records aligned.
						skipNumberOfLines(5, in);
					}
					thisLine = in.readLine();
				}
			}
			catch (IOException e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
				backupAndDeleteCacheFile(filename.toString());
			}
			finally
			{
				try
				{
					in.close();							
				}
				catch (IOException e)
				{	
					// ignore
				}
			}
		}

		return null;
	}
	
	public IISeriesHostKeyField[] loadKeyFields(IQSYSDatabaseFile file, String recordName)
	{
		if (isCachingDisabled())
		{
			return null;
		}
		StringBuilder filename = new StringBuilder(String.valueOf(buildCachePathForRecord(file.getLibrary(), file.getName(), recordName)));
		filename.append(File.separatorChar).append("keyFieldListings.cache");
		
		List<IISeriesHostKeyField> fields = new ArrayList<IISeriesHostKeyField>();
		BufferedReader reader;
		try
		{
			reader = getReader(filename.toString());
			if (reader != null) {
				// Each key field takes eleven lines in the order written by saveKeyFields. An
				// empty alternate-name line means no alternate name.
				String name = reader.readLine();
				while (name != null)
				{
					IISeriesHostKeyField keyField = new ISeriesHostKeyField();
					keyField.setName(name);
					String temp = reader.readLine();
					if (!temp.equals(""))
					{
						keyField.setAlternateName(temp);
					}
					keyField.setAttributes(new Byte(reader.readLine()));
					keyField.setDataType(reader.readLine().charAt(0));
					keyField.setDecimalPositions(new Integer(reader.readLine()));
					keyField.setDigits(new Integer(reader.readLine()));
					keyField.setGenericKeyCount(new Integer(reader.readLine()));
					keyField.setInternalName(reader.readLine());
					keyField.setLength(new Integer(reader.readLine()));
					keyField.setMaximumKeyLength(new Integer(reader.readLine()));
					keyField.setIsVariableLength(new Boolean(reader.readLine()));
					
					fields.add(keyField);
					name = reader.readLine();
				}
				
				reader.close();
				
				// A missing file returns null; an existing empty file returns an empty array.
				return fields.toArray(new IISeriesHostKeyField[0]);
			}
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
			backupAndDeleteCacheFile(filename.toString());
		}
		
		return null;
	}

	public void saveKeyFields(IQSYSDatabaseFile file, String recordName, IISeriesHostKeyField[] keyFields)
	{
		if (isCachingDisabled())
		{
			return;
		}
		StringBuilder filename = new StringBuilder(String.valueOf(buildCachePathForRecord(file.getLibrary(), file.getName(), recordName)));
		filename.append(File.separatorChar).append("keyFieldListings.cache");
		// The old listing is removed first, so the file holds only the key fields passed in.
		File oldFile = new File(filename.toString());
		if (oldFile.exists())
		{
			deleteFile(oldFile);
		}
		
		try
		{
			BufferedWriter writer = getWriter(filename.toString());
			for (int i = 0; i < keyFields.length; i++)
			{
				writer.write(keyFields[i].getName());
				writer.newLine();
				// A null alternate name is written as an empty line to keep eleven lines per
				// field.
				if (keyFields[i].getAlternateName() != null)
				{
					writer.write(keyFields[i].getAlternateName());
				}
				writer.newLine();
				writer.write(new Byte(keyFields[i].getAttributes()).toString());
				writer.newLine();
				writer.write(keyFields[i].getDataType());
				writer.newLine();
				writer.write(new Integer(keyFields[i].getDecimalPositions()).toString());
				writer.newLine();
				writer.write(new Integer(keyFields[i].getDigits()).toString());
				writer.newLine();
				writer.write(new Integer(keyFields[i].getGenericKeyCount()).toString());
				writer.newLine();
				writer.write(keyFields[i].getInternalName());
				writer.newLine();
				writer.write(new Integer(keyFields[i].getLength()).toString());
				writer.newLine();
				writer.write(new Integer(keyFields[i].getMaximumKeyLength()).toString());
				writer.newLine();
				writer.write(new Boolean(keyFields[i].isVariableLength()).toString());				
				writer.newLine();
			}
			
			writer.close();
			checkCacheSize();
		}
		catch (Exception e)
		{
			// Write failures are only logged and the file is left as written so far.
			QSYSSubSystemPlugin.logError("Error writing cache file " + filename);
		}
	}

	public IQSYSDatabaseField[] loadDatabaseFields(IQSYSFileRecordFormat recordFormat, String fieldName)
	{
		if (isCachingDisabled())
		{
			return null;
		}
		StringBuilder filename = new StringBuilder(String.valueOf(buildCachePathForRecord(recordFormat.getLibrary(), recordFormat.getFile(), recordFormat.getName())));
		filename.append(File.separatorChar).append("databaseFieldListings2.cache");
		
		List<IQSYSDatabaseField> fields = new ArrayList<IQSYSDatabaseField>();
		File file = new File(filename.toString());
		if (file.exists())
		{
			BufferedReader reader = null;
			try
			{
				reader = getReader(file.toString());
				String temp = reader.readLine();
				// The file answers this request only if its header holds "*" when all fields are
				// asked for, or contains the requested name. Otherwise an empty array is returned
				// rather than null.
				if ((fieldName.equals("*") && temp.startsWith("*")) || temp.contains(fieldName))
				{
					String name = reader.readLine();
					while (name != null)
					{
						IQSYSDatabaseField field = loadDatabaseField(name, reader);
						// For "*" every field is returned; otherwise only fields whose names
						// contain the requested name.
						if (fieldName.equals("*") || name.contains(fieldName))
						{
							fields.add(field);
						}
						
						name = reader.readLine();
					}
					
				}
				
				reader.close();
				
				return fields.toArray(new IQSYSDatabaseField[0]);
			}
			catch (Exception e)
			{
				QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
				backupAndDeleteCacheFile(filename.toString());
			}
			finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						// ignore
					}
				}
			}
		}
		
		return null;
	}

	public void saveDatabaseFields(IQSYSFileRecordFormat recordFormat, String fieldName, IQSYSDatabaseField[] databaseFields)
	{
		if (isCachingDisabled())
		{
			return;
		}
		StringBuilder filename = new StringBuilder(String.valueOf(buildCachePathForRecord(recordFormat.getLibrary(), 
				recordFormat.getFile(), recordFormat.getName())));
		
		filename.append(File.separatorChar).append("databaseFieldListings2.cache");
		
		// A "*" save stores every field. The old file is deleted, so the reader is null and the
		// header becomes just "*".
		if ("*".equals(fieldName))
		{
			File file = new File(filename.toString());
			file.delete();
		}
		
		try
		{
			String temp = null;
			boolean eof = false;
			BufferedReader reader = getReader(filename.toString());
			if (reader != null)
			{
				// The first line is a header listing the field filters already cached, separated
				// by commas. For example, header "CUSTNO" followed by a save for "NAME" becomes
				// "CUSTNO,NAME".
				temp = reader.readLine();
			}
			if (temp == null)
			{
				temp = fieldName;
				eof = true;
			}
			else if (!temp.contains(fieldName))
			{
				temp = temp + "," + fieldName;
			}
			
			List<String> output = new ArrayList<String>();
			output.add(temp);
			String name = null;
			boolean fieldFilterFound = false;
			if (!eof)
			{
				name = reader.readLine();
			}
			while (!eof && name != null)
			{
				// An existing entry for this exact field name is replaced in place with
				// databaseFields[0]. If the array is empty here, the exception is caught below and
				// the cache file is backed up and deleted.
				if (name.equals(fieldName))
				{
					fieldFilterFound = true;
					writeDatabaseFieldProperties(databaseFields[0], output);
					// Each cached field is its name line plus exactly 55 property lines, as
					// written by writeDatabaseFieldProperties. Adding or removing a property there
					// means changing this count, the one at 574, and the matching reader.
					skipNumberOfLines(55, reader);
					
					// After the fixed lines come the keyword count, then for each keyword its
					// name, a parameter count and that many parameter values. Skipping by these
					// counts keeps the reader aligned on the next field name.
					int keywords = new Integer(reader.readLine()).intValue();
					for (int i = 0; i < keywords; i++)
					{
						reader.readLine(); // Skip keyword name
						int parameters = new Integer(reader.readLine()).intValue();
						for (int j = 0; j < parameters; j++)
						{
							reader.readLine(); // Skip parameter value
						}
					}
				}
				else
				{
					output.add(name);
					addToOutputXNumberOfLines(55, reader, output);
					int keywords = new Integer(reader.readLine()).intValue();
					output.add(String.valueOf(keywords));
					for (int i = 0; i < keywords; i++)
					{
						output.add(reader.readLine()); // Copy keyword name
						int parameters = new Integer(reader.readLine()).intValue();
						output.add(String.valueOf(parameters));
						for (int j = 0; j < parameters; j++)
						{
							output.add(reader.readLine()); // Copy parameter value
						}
					}
				}
				
				name = reader.readLine();
			}
			
			if (reader != null)
			{
				reader.close();
			}
			
			if ("*".equals(fieldName))
			{
				for (int i = 0; i < databaseFields.length; i++)
				{
					writeDatabaseFieldProperties(databaseFields[i], output);
				}
			}
			else if (!fieldFilterFound)
			{
				if (databaseFields.length > 0)
				{
					writeDatabaseFieldProperties(databaseFields[0], output);
				}
			}
			
			writeFile(filename.toString(), output);
			checkCacheSize();
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
			backupAndDeleteCacheFile(filename.toString());
		}
	}
	
	public long getInvalidInterval()
	{
		return invalidateInterval;
	}

	/**
	 * Writes out all of the properties for a database field to the output list
	 */
	private void writeDatabaseFieldProperties(IQSYSDatabaseField databaseField, List<String> output)
	{
		output.add(databaseField.getName());
		output.add(String.valueOf(databaseField.getAllocatedLength()));
		output.add(databaseField.getAlternativeName());
		output.add(String.valueOf(databaseField.getBufferLength()));
		output.add(databaseField.getColumnHeading1());
		output.add(databaseField.getColumnHeading2());
		output.add(databaseField.getColumnHeading3());
		output.add(String.valueOf(databaseField.getColumnHeadingCCSID()));
		output.add(String.valueOf(databaseField.getDataCCSID()));
		output.add(String.valueOf(databaseField.getDataEncodingScheme()));
		output.add(String.valueOf(databaseField.getDatalinkIntegrity()));
		output.add(String.valueOf(databaseField.getDatalinkReadPermission()));
		output.add(String.valueOf(databaseField.getDatalinkUnlinkAction()));
		output.add(String.valueOf(databaseField.getDatalinkWritePermission()));
		output.add(String.valueOf(databaseField.getDataType()));
		output.add(databaseField.getDateTimeFormat());
		output.add(String.valueOf(databaseField.getDateTimeSeparator()));
		output.add(String.valueOf(databaseField.getDecimalPosition()));
		
		// A null default value is written as an empty line so the record keeps its fixed line
		// count.
		if (databaseField.getDefaultValue() != null)
		{
			output.add(String.valueOf(databaseField.getDefaultValue()));
		}
		else
		{
			output.add("");
		}
		
		output.add(new Byte(databaseField.getDerivedOperator()).toString());
		output.add(databaseField.getDescription());
		output.add(String.valueOf(databaseField.getDescriptionCCSID()));
		output.add(String.valueOf(databaseField.getDigits()));
		output.add(String.valueOf(databaseField.getDisplayLength()));
		output.add(String.valueOf(databaseField.getDTFlags()));
		output.add(databaseField.getEditCode());
		output.add(String.valueOf(databaseField.getEditCodeSymbol()));
		output.add(databaseField.getEditWord());
		output.add(String.valueOf(databaseField.getEditWordCCSID()));
		output.add(String.valueOf(databaseField.getEncodingScheme()));
		output.add(String.valueOf(databaseField.getFile()));
		output.add(databaseField.getFileType());
		output.add(String.valueOf(databaseField.getHasDatalinkControl()));
		output.add(String.valueOf(databaseField.getHasDatalinkRecovery()));
		output.add(String.valueOf(databaseField.getHasHostVariable()));
		output.add(String.valueOf(databaseField.getInputBufferPosition()));
		output.add(databaseField.getInternalName());
		output.add(String.valueOf(databaseField.getIsVariableLength()));
		output.add(String.valueOf(databaseField.getLargeObjectPadLength()));
		output.add(databaseField.getLibrary());
		output.add(String.valueOf(databaseField.getMaxLargeObjectLength()));
		output.add(String.valueOf(databaseField.getNbrDBCSCharacters()));
		output.add(String.valueOf(databaseField.getNullValuesAllowed()));
		output.add(String.valueOf(databaseField.getOutputBufferPosition()));
		output.add(databaseField.getRecord());
		output.add(databaseField.getReferencedField());
		output.add(String.valueOf(databaseField.getReferenceShift()));
		output.add(String.valueOf(databaseField.getSubstringEnd()));
		output.add(String.valueOf(databaseField.getSubstringStart()));
		output.add(String.valueOf(databaseField.getUCS2DisplayedLength()));
		output.add(String.valueOf(databaseField.getUse()));
		output.add(databaseField.getUserDefinedTypeLibrary());
		output.add(databaseField.getUserDefinedTypeName());
		output.add(String.valueOf(databaseField.isConvertUCS2()));
		output.add(String.valueOf(databaseField.isDisplayLengthSpecified()));
		output.add(String.valueOf(databaseField.isMinimumDisplayLength()));
		
		// The keyword count is written before the keywords so a reader can skip or copy them
		// without parsing.
		Collection keywords = databaseField.getKeywords();
		output.add(String.valueOf(keywords.size()));
		Iterator it = keywords.iterator();
		while (it.hasNext())
		{
			IISeriesHostFieldKeyword keyword = (IISeriesHostFieldKeyword) it.next();
			output.add(keyword.getName());
			String[] parameters = keyword.getParameters();
			output.add(String.valueOf(parameters.length));
			for (int i = 0; i < parameters.length; i++)
			{
				output.add(parameters[i]);
			}
		}
	}
}
