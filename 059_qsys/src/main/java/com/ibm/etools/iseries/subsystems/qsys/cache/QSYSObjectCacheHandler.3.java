package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.util.EBCDICStringUtil;
import com.ibm.etools.iseries.util.ISeriesMiscUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Keeps cache files as plain text with one value per line and merges fresh host results into them.
 * An entry's name is always its first line. A blank or missing name line ends reading, so any
 * lines after it are dropped when a merge rewrites the file.
 */
public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener
{
	private AS400Text as400text;

	// reads in the supplied filter file entries and results: converts results into cache file lines
	// and from these builds a new cache file
	private void internalSaveFieldResults(String location, ISeriesPDMPatternMatch matcher, IQSYSFileField[] results)
	{
		List<String> output;

		// The type line written for every entry comes from the first result only. For an empty or
		// null array it stays empty.
		String fieldType = "";
		if (results != null && results.length > 0)
		{
			fieldType = (results[0] instanceof IQSYSDatabaseField) ? "DTA" : "FILE";
		}

		File file = new File(location);
		// With no cache file yet, the results are written as they are. Otherwise they are merged
		// with the entries already in the file.
		if (!file.exists())
		{

			BufferedWriter out = null;
			try
			{
				out = getWriter(location);
				for (int i = 0; i < results.length; i++)
				{
					out.write(results[i].getName());
					out.newLine();
					out.write(fieldType);
					out.newLine();
					out.write(results[i].getInternalName());
					out.newLine();
					out.write(results[i].getAlternativeName());
					out.newLine();
					out.write(results[i].getColumnHeading1());
					out.newLine();
					out.write(results[i].getColumnHeading2());
					out.newLine();
					out.write(results[i].getColumnHeading3());
					out.newLine();
					out.write(results[i].getDataType());
					out.newLine();
					out.write(results[i].getDateTimeFormat());
					out.newLine();
					out.write(String.valueOf(results[i].getDateTimeSeparator()));
					out.newLine();
					out.write(new Integer(results[i].getDecimalPosition()).toString());
					out.newLine();
					// A null default still writes an empty line, so each field keeps exactly 41
					// lines after its name. Readers skip or copy entries by counting lines, so
					// this layout and NUMBER_OF_PROPERTIES must change together.
					Object defValue = results[i].getDefaultValue();
					if (defValue != null)
					{
						out.write(results[i].getDefaultValue().toString());
					}
					out.newLine();
					out.write(results[i].getDescription());
					out.newLine();
					out.write(results[i].getEditCode());
					out.newLine();
					out.write(results[i].getEditWord());
					out.newLine();
					out.write(new Integer(results[i].getLength()).toString());
					out.newLine();
					out.write(new Boolean(results[i].getNullValuesAllowed()).toString());
					out.newLine();
					out.write(results[i].getUse());
					out.newLine();
					out.write(new Boolean(results[i].getIsVariableLength()).toString());
					out.newLine();
					out.write(results[i].getFileType());
					out.newLine();
					out.write(String.valueOf(results[i].getInputBufferPosition()));
					out.newLine();
					out.write(results[i].getUserDefinedTypeLibrary());
					out.newLine();
					out.write(results[i].getUserDefinedTypeName());
					out.newLine();
					out.write(String.valueOf(results[i].getOutputBufferPosition()));
					out.newLine();
					out.write(String.valueOf(results[i].getDigits()));
					out.newLine();
					out.write(String.valueOf(results[i].getBufferLength()));
					out.newLine();
					out.write(String.valueOf(results[i].getNbrDBCSCharacters()));
					out.newLine();
					out.write(String.valueOf(results[i].getHasHostVariable()));
					out.newLine();
					out.write(String.valueOf(results[i].getDescriptionCCSID()));
					out.newLine();
					out.write(String.valueOf(results[i].getDataCCSID()));
					out.newLine();
					out.write(String.valueOf(results[i].getColumnHeadingCCSID()));
					out.newLine();
					out.write(String.valueOf(results[i].getEditWordCCSID()));
					out.newLine();
					out.write(String.valueOf(results[i].getUCS2DisplayedLength()));
					out.newLine();
					out.write(String.valueOf(results[i].getDataEncodingScheme()));
					out.newLine();
					out.write(String.valueOf(results[i].getMaxLargeObjectLength()));
					out.newLine();
					out.write(String.valueOf(results[i].getLargeObjectPadLength()));
					out.newLine();
					out.write(String.valueOf(results[i].getHasDatalinkControl()));
					out.newLine();
					out.write(String.valueOf(results[i].getDatalinkIntegrity()));
					out.newLine();
					out.write(String.valueOf(results[i].getDatalinkReadPermission()));
					out.newLine();
					out.write(String.valueOf(results[i].getDatalinkWritePermission()));
					out.newLine();
					out.write(String.valueOf(results[i].getHasDatalinkRecovery()));
					out.newLine();
					out.write(String.valueOf(results[i].getDatalinkUnlinkAction()));
					out.newLine();
				}
			}
			catch (IOException ioex)
			{
				QSYSSubSystemPlugin.logError("Could not create cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.close();
					}
				}
				catch (Exception ex)
				{
					QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location);
				}
			}
		}
		else
		{
			try
			{
				output = new ArrayList<String>();
				// outputIndex walks the results while the reader walks the file, both in a single
				// pass. Matches only line up when file entries and results share the same EBCDIC
				// name order.
				int outputIndex = 0;
				BufferedReader in = getReader(location);
				String name = "";
				// number of lines stored for each field after its name line
				int NUMBER_OF_PROPERTIES = 41;
				name = in.readLine();
				// this loops through each line in file: checking to see if an equivalent file field obj
				// exists
				// in the saved cache files as well as keeping the entries in the saved cache file
				while (name != null && !name.trim().equals(""))
				{
					int cmpValue;
					if (outputIndex < results.length)
					{
						// The cache name is the first argument, so a positive value means it
						// compares above the current result name.
						cmpValue = EBCDICStringUtil.compareEBCDICStrings(as400text, name, results[outputIndex].getName());
					}
					else
					{
						// all results written: keep the remaining cache entries the filter does not cover
						if (!matcher.matches(name))
						{
							output.add(name);
							addToOutputXNumberOfLines(NUMBER_OF_PROPERTIES, in, output);
						}
						else
						{
							skipNumberOfLines(NUMBER_OF_PROPERTIES, in);
						}
						name = in.readLine();
						continue;
					}
					// On equal names the fresh result replaces the cached entry, and both sides
					// advance.
					if (cmpValue == 0)
					{
						writeFieldProperties(results[outputIndex], output, fieldType);
						outputIndex++;
						skipNumberOfLines(NUMBER_OF_PROPERTIES, in);
						name = in.readLine();
					}
					else if (cmpValue > 0)
					{
						// On a positive comparison only the cache entry is consumed. The filter
						// decides whether it is kept, so an entry the filter covers is dropped
						// when the host no longer returned it.
						if (!matcher.matches(name))
						{
							output.add(name);
							addToOutputXNumberOfLines(NUMBER_OF_PROPERTIES, in, output);
						}
						else
						{
							skipNumberOfLines(NUMBER_OF_PROPERTIES, in);
						}
						name = in.readLine();
					}
					else
					{
						// On a negative comparison the result is written and the reader does not
						// move. The same cache name is then compared with the next result.
						writeFieldProperties(results[outputIndex], output, fieldType);
						outputIndex++;
					}
				}
				// The reader is closed and the whole merged list is held in memory before the same
				// path is reopened for writing.
				in.close();
				// Results left over after the cache runs out are appended in their given order.
				for (int i = outputIndex; i < results.length; i++)
				{
					writeFieldProperties(results[i], output, fieldType);
				}
				BufferedWriter out = getWriter(location);
				for (int i = 0; i < output.size(); i++)
				{
					out.write(output.get(i));
					out.newLine();
				}
				out.close();
			}
			catch (Exception ex)
			{
				// A truncated entry makes readLine return null. Writing that null throws, which
				// also lands here.
				QSYSSubSystemPlugin.logError("Could not read cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
		}
	}

	// reads in the supplied filter file entries and results: converts results into cache file lines
	// and from these builds a new cache file
	private void internalSaveRecordResults(String location, ICacheFilter cacheFilter, IQSYSFileRecordFormat[] results)
	{
		List<String> output;

		String recordType = "";
		if (results != null && results.length > 0)
		{
			// Same rule as for fields: the first result alone sets the type line, and it is empty
			// when there are no results.
			recordType = (results[0] instanceof IQSYSDatabaseFileRecordFormat) ? "DTA" : "FILE";
		}

		File file = new File(location);
		if (!file.exists())
		{

			BufferedWriter out = null;
			try
			{
				out = getWriter(location);
				for (int i = 0; i < results.length; i++)
				{
					out.write(results[i].getName());
					out.newLine();
					out.write(recordType);
					out.newLine();
					// A record entry is seven lines: name, type, field count, ID, length,
					// description and file type. The copy and skip blocks below read exactly six
					// lines after the name, so they must match this layout.
					out.write(new Integer(results[i].getFieldCount()).toString());
					out.newLine();
					out.write(results[i].getID());
					out.newLine();
					out.write(new Integer(results[i].getLength()).toString());
					out.newLine();
					out.write(results[i].getDescription());
					out.newLine();
					out.write(results[i].getFileType());
					out.newLine();
				}
			}
			catch (IOException ioex)
			{
				QSYSSubSystemPlugin.logError("Could not create cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.close();
					}
				}
				catch (Exception ex)
				{
					QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location);
				}
			}
		}
		else
		{
			try
			{
				output = new ArrayList<String>();
				int outputIndex = 0;
				BufferedReader in = getReader(location);
				String name = "";
				name = in.readLine();
				while (name != null && !name.trim().equals(""))
				{
					int cmpValue;
					if (outputIndex < results.length)
					{
						cmpValue = EBCDICStringUtil.compareEBCDICStrings(as400text, name, results[outputIndex].getName());
					}
					else
					{
						// Records are keyed by name alone, so the filter is given an empty type.
						if (!cacheFilter.matchesFilter(name, ""))
						{
							output.add(name);
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
						}
						else
						{
							in.readLine();
							in.readLine();
							in.readLine();
							in.readLine();
							in.readLine();
							in.readLine();
						}
						name = in.readLine();
						continue;
					}
					if (cmpValue == 0)
					{
						// A matching record is rewritten from the fresh result, and its six old
						// lines are skipped.
						output.add(results[outputIndex].getName());
						output.add(recordType);
						output.add(new Integer(results[outputIndex].getFieldCount()).toString());
						output.add(results[outputIndex].getID());
						output.add(new Integer(results[outputIndex].getLength()).toString());
						output.add(results[outputIndex].getDescription());
						output.add(results[outputIndex].getFileType());
						outputIndex++;
						in.readLine();
						in.readLine();
						in.readLine();
						in.readLine();
						in.readLine();
						in.readLine();
						name = in.readLine();
					}
					else if (cmpValue > 0)
					{
						if (!cacheFilter.matchesFilter(name, ""))
						{
							output.add(name);
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
						}
						else
						{
							in.readLine();
							in.readLine();
							in.readLine();
							in.readLine();
							in.readLine();
							in.readLine();
						}
						name = in.readLine();
					}
					else
					{
						output.add(results[outputIndex].getName());
						output.add(recordType);
						output.add(new Integer(results[outputIndex].getFieldCount()).toString());
						output.add(results[outputIndex].getID());
						output.add(new Integer(results[outputIndex].getLength()).toString());
						output.add(results[outputIndex].getDescription());
						output.add(results[outputIndex].getFileType());
						outputIndex++;
					}
				}
				in.close();
				for (int i = outputIndex; i < results.length; i++)
				{
					output.add(results[i].getName());
					output.add(recordType);
					output.add(new Integer(results[i].getFieldCount()).toString());
					output.add(results[i].getID());
					output.add(new Integer(results[i].getLength()).toString());
					output.add(results[i].getDescription());
					output.add(results[i].getFileType());
				}
				BufferedWriter out = getWriter(location);
				for (int i = 0; i < output.size(); i++)
				{
					out.write(output.get(i));
					out.newLine();
				}
				out.close();
			}
			catch (Exception ex)
			{
				QSYSSubSystemPlugin.logError("Could not read cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
		}
	}

	/**
	 * Library list cache of five lines per resource: name, type, subtype, library and description.
	 * An existing file is rewritten only when its contents differ.
	 */
	private void internalSaveLibraryList(String location, IQSYSResource[] results)
	{
		File file = new File(location);
		if (!file.exists())
		{

			BufferedWriter out = null;
			try
			{
				out = getWriter(location);
				for (int i = 0; i < results.length; i++)
				{
					if (results[i] instanceof IQSYSResource)
					{
						IQSYSResource resource = results[i];
						out.write(resource.getName());
						out.newLine();
						out.write(resource.getType());
						out.newLine();
						out.write(resource.getSubType());
						out.newLine();
						out.write(resource.getLibrary());
						out.newLine();
						out.write(resource.getDescription());
						out.newLine();
					}
				}
			}
			catch (IOException ioex)
			{
				QSYSSubSystemPlugin.logError("Could not create cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.close();
					}
				}
				catch (Exception ex)
				{
					QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location);
				}
			}
		}
		else
		{
			try
			{
				List<String> output = new ArrayList<String>();
				List<String> readInput = new ArrayList<String>();
				BufferedReader in = getReader(location);
				for (int i = 0; i < results.length; i++)
				{
					output.add(results[i].getName());
					output.add(results[i].getType());
					output.add(results[i].getSubType());
					output.add(results[i].getLibrary());
					output.add(results[i].getDescription());
				}
				String line = in.readLine();
				while (line != null)
				{
					readInput.add(line);
					line = in.readLine();
				}
				in.close();

				// if the library lists are different, overwrite the cache file. we don't use sequential
				// matching here because we have to
				// overwrite the file regardless of whether only a single entry has changed
				boolean different = false;
				// A different line count means the list changed. Otherwise lines are compared
				// position by position, so a reordered list counts as different.
				if (output.size() != readInput.size()) different = true;
				if (!different)
				{
					for (int i = 0; i < output.size(); i++)
					{
						// Lines are trimmed and compared without regard to case, so a change only
						// in case or surrounding spaces leaves the file untouched.
						String thisOutput = output.get(i).trim().toUpperCase();
						String thisInput = readInput.get(i).trim().toUpperCase();
						if (!thisOutput.equals(thisInput))
						{
							different = true;
							break;
						}
					}
				}
				if (different)
				{
					BufferedWriter out = getWriter(location);
					for (int i = 0; i < output.size(); i++)
					{
						out.write(output.get(i));
						out.newLine();
					}
					out.close();
				}
			}
			catch (Exception ex)
			{
				QSYSSubSystemPlugin.logError("Could not read cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
		}
	}

	// reads in the supplied filter file entries and results: converts results into cache file lines
	// and from these builds a new cache file
	private void internalSaveResults(String location, ICacheFilter cacheFilter, boolean forceOverWrite,
			IQSYSResource[] results)
	{
		List<String> output;
		File file = new File(location);
		// forceOverWrite skips the merge and replaces the whole file with the results, dropping
		// every cached entry.
		if (!forceOverWrite && file.exists())
		{
			try
			{
				output = new ArrayList<String>();
				int outputIndex = 0;
				BufferedReader in = getReader(location);
				String name = "";
				String type = "";
				// Resource entries are keyed by name and type, the first two of their five lines,
				// so both are read ahead before each comparison. A null type from a cut-off file
				// reaches compare and the filter as is.
				name = in.readLine();
				type = in.readLine();
				IQSYSResource result;
				while (name != null && !name.trim().equals(""))
				{
					int cmpValue;
					if (outputIndex < results.length)
					{
						// compare puts the result first, unlike the field and record merges. A
						// positive value means the cache entry sorts first and is emitted, unless
						// filtered, before this result.
						cmpValue = compare(results[outputIndex], name, type);
					}
					else
					{
						if (!cacheFilter.matchesFilter(name, type))
						{
							output.add(name);
							output.add(type);
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
						}
						else
						{
							in.readLine();
							in.readLine();
							in.readLine();
						}
						name = in.readLine();
						type = in.readLine();
						continue;
					}
					// The fresh result replaces the cached entry, and its three remaining lines
					// are skipped.
					if (cmpValue == 0)
					{
						result = results[outputIndex];
						output.add(result.getName());
						output.add(result.getType());
						output.add(result.getSubType());
						output.add(result.getLibrary());
						output.add(result.getDescription());
						outputIndex++;
						in.readLine();
						in.readLine();
						in.readLine();
						name = in.readLine();
						type = in.readLine();
					}
					else if (cmpValue > 0)
					{
						if (!cacheFilter.matchesFilter(name, type))
						{
							output.add(name);
							output.add(type);
							output.add(in.readLine());
							output.add(in.readLine());
							output.add(in.readLine());
						}
						else
						{
							in.readLine();
							in.readLine();
							in.readLine();
						}
						name = in.readLine();
						type = in.readLine();
					}
					else
					{
						result = results[outputIndex];
						output.add(result.getName());
						output.add(result.getType());
						output.add(result.getSubType());
						output.add(result.getLibrary());
						output.add(result.getDescription());
						outputIndex++;
					}
				}
				in.close();
				// Any results not yet placed sort after the last cache entry and are appended.
				for (int i = outputIndex; i < results.length; i++)
				{
					result = results[i];
					output.add(result.getName());
					output.add(result.getType());
					output.add(result.getSubType());
					output.add(result.getLibrary());
					output.add(result.getDescription());
				}
				BufferedWriter out = getWriter(location);
				for (int i = 0; i < output.size(); i++)
				{
					out.write(output.get(i));
					out.newLine();
				}
				out.close();
			}
			catch (Exception ex)
			{
				QSYSSubSystemPlugin.logError("Could not read cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
		}
		else
		{

			BufferedWriter out = null;
			try
			{
				out = getWriter(location);
				for (int i = 0; i < results.length; i++)
				{
					if (results[i] instanceof IQSYSResource)
					{
						IQSYSResource resource = results[i];
						out.write(resource.getName());
						out.newLine();
						out.write(resource.getType());
						out.newLine();
						out.write(resource.getSubType());
						out.newLine();
						out.write(resource.getLibrary());
						out.newLine();
						out.write(resource.getDescription());
						out.newLine();
					}
				}
			}
			catch (IOException ioex)
			{
				QSYSSubSystemPlugin.logError("Could not create cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.close();
					}
				}
				catch (Exception ex)
				{
					QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location);
				}
			}
		}
	}

	/**
	 * Orders by object type sort position first, then by EBCDIC name. For example, positions 2 and
	 * 5 give -3, so the resource sorts before the cached entry whatever the names are. Only equal
	 * positions fall through to the name comparison.
	 */
	private int compare(IQSYSResource resource, String name, String type)
	{
		int diff = ISeriesMiscUtil.getObjectTypeSortPosition(resource.getType())
				- ISeriesMiscUtil.getObjectTypeSortPosition(type);
		if (diff == 0) return EBCDICStringUtil.compareEBCDICStrings(as400text, resource.getName(), name);
		return diff;
	}

	/**
	 * Delegates with the third argument set to false.
	 */
	public Object[] resolveFilterString(String filterString, boolean additionalDetails)
	{
		return resolveFilterString(filterString, additionalDetails, false);
	}
}
