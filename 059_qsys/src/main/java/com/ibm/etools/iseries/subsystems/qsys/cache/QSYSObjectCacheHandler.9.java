package com.ibm.etools.iseries.subsystems.qsys.cache;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener
{

	private long invalidateInterval = 0;

	private String getFilterStringForResource(IQSYSResource resource)
	{
		if (resource instanceof IQSYSMember)
		{
			ISeriesMemberFilterString filterString = new ISeriesMemberFilterString();
			filterString.setLibrary(((IQSYSMember)resource).getLibrary());
			filterString.setFile(((IQSYSMember)resource).getFile());
			filterString.setMember(resource.getName());
			return filterString.toString();
		}
		else if (resource instanceof IQSYSLibrary)
		{
			ISeriesLibraryFilterString filterString = new ISeriesLibraryFilterString();
			filterString.setObject(resource.getName());
			return filterString.toString();
		}
		else // (resource instanceof IQSYSObject)
		{
			ISeriesObjectFilterString filterString = new ISeriesObjectFilterString();
			filterString.setLibrary(((IQSYSObject)resource).getLibrary());
			filterString.setObject(resource.getName());
			filterString.setObjectType(resource.getType());
			return filterString.toString();
		}		
	}

	/**
	 * Returns the folder for a resource, always ending in a separator. A member gives
	 * root/LIB/FILE.FILE/, a library gives root/, and any other object gives root/LIB/.
	 */
	public String cacheLocationForResource(IQSYSResource resource)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getCacheRootDirectory());
		sb.append(File.separatorChar);

		if (resource instanceof IQSYSMember)
		{
			sb.append(QSYSSubSystemUtil.escapeFileName(resource.getLibrary()));
			sb.append(File.separatorChar);
			sb.append(QSYSSubSystemUtil.escapeFileName(((IQSYSMember)resource).getFile()));
			sb.append(".FILE");
		}
		else if (resource instanceof IQSYSLibrary)
		{
			// libraries are cached directly under the root directory
		}
		else
		{
			sb.append(QSYSSubSystemUtil.escapeFileName(resource.getLibrary()));
		}

		sb.append(File.separatorChar);
		return sb.toString();
	}
	
	/**
	 * Children are removed first because File.delete only removes a directory once it is empty.
	 */
	public void deleteFile(File file)
	{
		if (file.isDirectory())
		{
			File[] files = file.listFiles(); 
	    	for(int i = 0; i < files.length; i++) 
	        deleteFile(files[i]);  
		}
		file.delete();
	}
	
	public void deleteMessageDescription(IQSYSMessageDescription desc)
	{
		String location = buildCachePathForObject(desc.getFile().getLibrary(), desc.getFile().getName(), "MSGF").toString() + File.separatorChar + "listings.cache";
		File file = new File(location);
		
		if (file.exists())
		{
			List<String> output = null;
			BufferedReader in = getReader(location);
			String line;
			
			try
			{
				output = new ArrayList<String>();

				// The file holds one entry per message description: an ID line followed by three
				// detail lines. A matching entry is dropped whole, and every other entry is copied
				// whole.
				while ((line = in.readLine()) != null)
				{
					if (line.equals(desc.getID()))
					{
						skipNumberOfLines(3, in);
					}
					else
					{
						output.add(line);
						addToOutputXNumberOfLines(3, in, output);
					}
				}
				// The reader is closed before writeFile replaces the same path. in is set to null
				// so the finally block does not close it again.
				in.close();
				in = null;
				writeFile(location, output);
			}
			catch (IOException e)
			{
				QSYSSubSystemPlugin.logError("Error deleting from listings cache file at " + location, e); //$NON-NLS-1$
			}
			finally
			{
				try
				{
					if (in != null)
						in.close();
				}
				catch (IOException e)
				{
				}				
			}
		}
	}	
	
	public boolean getMemberDetails(IQSYSMember member, boolean advanced) throws SystemMessageException
	{
		BufferedReader in = null;
		String location = getMemberDetailsLocation(member);

		try
		{
			in = getReader(location);
			if (in == null)
				return false;
			else
			{
				String line = in.readLine();
				// Any text other than "true", ignoring case, including a missing line, reads as a
				// basic cache.
				boolean cacheAdvanced = new Boolean(line).booleanValue();
				// If the cache was created in advanced mode, or we're NOT asking for advanced (which is OK)
				if (cacheAdvanced)
				{
					if (advanced)
					{
						line = in.readLine();
						// An empty line stands for a null date, as written by cacheMemberDetails.
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateCreated(new Date(new Long(line).longValue()));
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateModified(new Date(new Long(line).longValue()));
						// The read order must match the write order in cacheMemberDetails exactly.
						// Each field is known only by its line position.
						member.setSize(new Long(in.readLine()));
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateSaved(new Date(new Long(line).longValue()));
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateRestored(new Date(new Long(line).longValue()));
						member.setNumberOfRecords(new Integer(in.readLine()));
						member.setNumberOfDeletedRecords(new Integer(in.readLine()));
					}
					else
					{
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateCreated(new Date(new Long(line).longValue()));
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateModified(new Date(new Long(line).longValue()));
						member.setSize(new Long(in.readLine()));
					}
				}
				else
				{
					// A basic cache has no saved, restored or record counts. Returning false
					// treats it as a cache miss so the caller fetches the full details.
					if (advanced)
					{
						return false;
					}
					else
					{
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateCreated(new Date(new Long(line).longValue()));
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateModified(new Date(new Long(line).longValue()));
						member.setSize(new Long(in.readLine()));
					}
				}
				return true;
			}
		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("Error retrieving from listings cache file at " + location, e); //$NON-NLS-1$
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
			}
		}
		return false;
	}

	public void cacheMemberDetails(IQSYSMember member, boolean advanced)
	{
		String location = getMemberDetailsLocation(member);
		// Stays empty unless an existing cache was written in advanced mode.
		List<String> output = new ArrayList<String>(); // zero item list...
		BufferedWriter out = null;
		BufferedReader in;
		// Skipped on an advanced refresh, which writes every field itself. A standard refresh
		// reads the old file first so that advanced values already cached are kept.
		if (!advanced) // avoid cache-file delete/recreate when called from standard refresh
		{
			in = getReader(location);
			if (in != null) // cache exists!
			{
				try
				{
					// read first line to see if was in advanced mode
					String line = in.readLine();
					if (new Boolean(line).booleanValue())
					{
						// yes was in advanced mode so capture rest
						skipNumberOfLines(3, in);
						// The advanced layout is the flag, then created, modified and size, then
						// saved, restored, record count and deleted count. Skipping the three
						// shared values leaves the four advanced-only lines, which are rewritten
						// after the fresh basic values.
						addToOutputXNumberOfLines(4, in, output);
					}
				}
				catch (IOException e)
				{
					QSYSSubSystemPlugin.logError("Error retrieving from member details cache file at " + location, e); //$NON-NLS-1$				
				}
				finally
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
		
		try
		{
			out = getWriter(location);
			if (advanced)
			{
				out.write(new Boolean(advanced).toString());
				out.newLine();
				Date date = member.getDateCreated();
				if (date != null) out.write(new Long(date.getTime()).toString());
				out.newLine();
				date = member.getDateModified();
				if (date != null) out.write(new Long(date.getTime()).toString());			
				out.newLine();
				out.write(new Long(member.getSize()).toString());
				out.newLine();
				date = member.getDateSaved();
				if (date != null) out.write(new Long(date.getTime()).toString());
				out.newLine();
				date = member.getDateRestored();
				if (date != null) out.write(new Long(date.getTime()).toString());
				out.newLine();
				out.write(new Integer(member.getNumberOfRecords()).toString());
				out.newLine();
				out.write(new Integer(member.getNumberOfDeletedRecords()).toString());
				out.newLine();
			}
			else // !advanced
			{
				// A non-empty list means the old file held advanced data. The flag stays "true"
				// because the four kept lines are appended after size, so the file still matches
				// the advanced layout.
				if (output.size() > 0)
				{ // was written in advanced, but now requested for basic
					out.write("true");
					out.newLine();
				}
				else
				{
					out.write("false");
					out.newLine();
				}
				Date date = member.getDateCreated();
				if (date != null) out.write(new Long(date.getTime()).toString());
				out.newLine();
				date = member.getDateModified();
				if (date != null) out.write(new Long(date.getTime()).toString());
				out.newLine();
				out.write(new Long(member.getSize()).toString());
				out.newLine();
				if (output.size() > 0)
				{ // write out the save/restore etc values
					for (int i=0;i<output.size();i++)
					{
						out.write(output.get(i));
						out.newLine();
					}
				}
			}
		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("Error writing cache file " + location, e); //$NON-NLS-1$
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
				{
				}
			}
		}
	}

	/**
	 * The member's file is root/LIB/FILE.FILE/MEMBER-details.cache, inside the same folder that
	 * cacheLocationForResource returns for the member.
	 */
	public String getMemberDetailsLocation(IQSYSMember member)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getCacheRootDirectory());
		sb.append(File.separatorChar);
		sb.append(QSYSSubSystemUtil.escapeFileName(member.getLibrary()));
		sb.append(File.separatorChar);
		sb.append(QSYSSubSystemUtil.escapeFileName(member.getFile()));
		sb.append(".FILE"); //$NON-NLS-1$
		sb.append(File.separatorChar);
		sb.append(QSYSSubSystemUtil.escapeFileName(member.getName()));
		sb.append("-details.cache"); //$NON-NLS-1$
		return sb.toString();
	}
	
	/**
	 * The ".FILE-details.cache" suffix places this next to the LIB/NAME.FILE folder, not inside
	 * it. This keeps it apart from the member and record caches held in that folder.
	 */
	public String getDatabaseFileDetailsLocation(IQSYSDatabaseFile file)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getCacheRootDirectory());
		sb.append(File.separatorChar);
		sb.append(QSYSSubSystemUtil.escapeFileName(file.getLibrary()));
		sb.append(File.separatorChar);
		sb.append(QSYSSubSystemUtil.escapeFileName(file.getName()));
		sb.append(".FILE"); //$NON-NLS-1$
		sb.append("-details.cache"); //$NON-NLS-1$
		return sb.toString();
	}

	public boolean getDatabaseFileDetails(IQSYSDatabaseFile file) throws SystemMessageException
	{
		BufferedReader in = null;
		String location = getDatabaseFileDetailsLocation(file);

		try
		{
			in = getReader(location);
			if (in != null)
			{
				// Lines are read in the exact order cacheDatabaseFileDetails writes them. Adding
				// or reordering a field means changing both methods together.
				file.setIGCField(new Boolean(in.readLine()));
				file.setIGCLiteral(new Boolean(in.readLine()));
				file.setAlternateSequence(new Boolean(in.readLine()));
				file.setKeyedAccessPath(new Boolean(in.readLine()));
				file.setSelectOmitLF(new Boolean(in.readLine()));
				file.setDynamicSelect(new Boolean(in.readLine()));
				file.setAccessPathType(in.readLine());
				file.setBasedOnCount(new Integer(in.readLine()));
				List<String> files = new ArrayList<String>();
				// This is the count line written before the based-on file names. Exactly that many
				// following lines are consumed as names.
				int count = new Integer(in.readLine());
				for (int i = 0; i < count; i++)
				{
					files.add(in.readLine());
				}
				file.setBasedOnFiles(files);
				file.setJoinLogicalFile(new Boolean(in.readLine()));
				file.setIsSourceFile(new Boolean(in.readLine()));
				file.setLangId(in.readLine());
			}
			else
				return false;
		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("Error retrieving from listings cache file at " + location, e); //$NON-NLS-1$
			return false;
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
			}
		}
		return true;
	}

	public void cacheDatabaseFileDetails(IQSYSDatabaseFile file)
	{
		String location = getDatabaseFileDetailsLocation(file);
		File oldFile = new File(location);
		if (oldFile.exists())
			deleteFile(oldFile);

		BufferedWriter out = null;
		try
		{
			out = getWriter(location);
			out.write(new Boolean(file.getIGCField()).toString());
			out.newLine();
			out.write(new Boolean(file.getIGCLiteral()).toString());
			out.newLine();
			out.write(new Boolean(file.getAlternateSequence()).toString());
			out.newLine();
			out.write(new Boolean(file.getKeyedAccessPath()).toString());
			out.newLine();
			out.write(new Boolean(file.getSelectOmitLF()).toString());
			out.newLine();
			out.write(new Boolean(file.getDynamicSelect()).toString());
			out.newLine();
			out.write(file.getAccessPathType());
			out.newLine();
			out.write(new Integer(file.getBasedOnCount()).toString());
			out.newLine();
			// The size is written before the names so the reader knows how many lines belong to
			// the list.
			List files = file.getBasedOnFiles();
			out.write(new Integer(files.size()).toString());
			out.newLine();
			for (int i = 0; i < files.size(); i++)
			{
				out.write(files.get(i).toString());
				out.newLine();
			}
			out.write(new Boolean(file.isJoinLogicalFile()).toString());
			out.newLine();
			out.write(new Boolean(file.isSourceFile()).toString());
			out.newLine();
			out.write(file.getLangId());
			out.newLine();
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error writing cache file " + location, e); //$NON-NLS-1$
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
				{
				}
			}
		}
	}

	public String getDatabaseFieldLocation(IQSYSFileRecordFormat recordFormat) throws SystemMessageException
	{
		String location = buildCachePathForRecord(recordFormat.getLibrary(), recordFormat.getFile(), recordFormat.getName()) + File.separatorChar + "databaseFieldListings2.cache";//$NON-NLS-1$
		return location;
	}
	
	public String getDatabaseKeyFieldLocation(IQSYSDatabaseFile file, String recordName) throws SystemMessageException
	{
		String location = buildCachePathForRecord(file.getLibrary(), file.getName(), recordName) + File.separatorChar + "keyFieldListings.cache"; //$NON-NLS-1$
		return location;
	}
	
	public String getDeviceRecordLocation(IQSYSFile file) throws SystemMessageException
	{
		String location = buildCachePathForObject(file.getLibrary(), file.getName(), "FILE").toString() + File.separatorChar + "deviceRecordListings.cache";//$NON-NLS-1$
		return location;
	}
	
	public String getDatabaseFileRecordLocation(IQSYSDatabaseFile file) throws SystemMessageException
	{
		String location = buildCachePathForObject(file.getLibrary(), file.getName(), "FILE").toString() + File.separatorChar + "databaseRecordListings.cache";//$NON-NLS-1$
		return location;
	}
	
	public String getMessageFileLocation(IQSYSMessageFile messageFile) throws SystemMessageException
	{
		String location = buildCachePathForObject(messageFile.getLibrary(), messageFile.getName(), "MSGF").toString() + File.separatorChar;//$NON-NLS-1$
		return location;
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		String prop = event.getProperty();
		// Only a change to the interval key triggers a recompute.
		if (prop.equals("CachePage.invalidInterval")) //$NON-NLS-1$
			setInvalidateIntervalFromPreference();
	}
	
	/**
	 * Builds root/LIB/OBJECT.TYPE with no trailing separator. The builder is returned so callers
	 * can append more parts. Library and object names are escaped, but the type is not.
	 */
	private StringBuilder buildCachePathForObject(String library, String object, String type)
	{
		StringBuilder builder = new StringBuilder(getCacheRootDirectory());
		builder.append(File.separatorChar);
		builder.append(QSYSSubSystemUtil.escapeFileName(library));
		builder.append(File.separatorChar);
		builder.append(QSYSSubSystemUtil.escapeFileName(object));
		builder.append('.');
		builder.append(type);
		return builder;
	}
	
	private String buildCachePathForRecordFilter(ISeriesRecordFilterString filter)
	{
		StringBuilder builder = buildCachePathForObject(filter.getLibrary(), filter.getFile(), "FILE");
		return builder.toString();
	}
	
	private String buildBaseCachePathForFieldFilter(ISeriesFieldFilterString filter)
	{
		StringBuilder builder = buildCachePathForObject(filter.getLibrary(), filter.getFile(), "FILE");
		return builder.toString();
	}
	
	private String buildFullCachePathForFieldFilter(ISeriesFieldFilterString filter)
	{
		StringBuilder builder = buildCachePathForObject(filter.getLibrary(), filter.getFile(), "FILE");
		builder.append(File.separatorChar);
		builder.append(QSYSSubSystemUtil.escapeFileName(filter.getRecord()));
		return builder.toString();
	}
	
	private String buildCachePathForMemberFilter(ISeriesMemberFilterString filter)
	{
		StringBuilder builder = buildCachePathForObject(filter.getLibrary(), filter.getFile(), "FILE");
		return builder.toString();
	}
	
	/**
	 * Record caches sit one level below the file's folder, for example root/LIB/FILE.FILE/RECORD.
	 */
	private String buildCachePathForRecord(String library, String file, String record)
	{
		return buildCachePathForObject(library, file, "FILE").append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(record)).toString();
	}
	
	private void setInvalidateIntervalFromPreference()
	{
		IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
		int time = store.getInt("CachePage.invalidInterval"); //$NON-NLS-1$
		boolean useSec = store.getBoolean("CachePage.invalidIntervalUseSec"); //$NON-NLS-1$
		// When the stored value is zero, negative or not an integer, a blank setting gives -1.
		// Anything else falls back to 1000 ms.
		if (time <= 0)
		{
			String intStr = store.getString("CachePage.invalidInterval"); //$NON-NLS-1$
			if (intStr.trim().length() == 0)
			{
				this.invalidateInterval = -1L;
			}
			else
			{
				this.invalidateInterval = 1000L;
			}
		}
		else
		{
			if (useSec)
			{
				// Long arithmetic keeps large settings from overflowing int. For example, 30
				// seconds gives 30000 ms.
				this.invalidateInterval = time * 1000L;
			}
			else
			{
				// Without the seconds flag the value counts as hours. For example, 2 gives 2 *
				// 3600 * 1000 = 7200000 ms.
				this.invalidateInterval = time * 60L * 60L * 1000L;
			}
		}
	}
	
	/**
	 * Splits on whitespace. A blank string gives a zero-length array.
	 */
	private String[] parseFilterResults(String resultString)
	{
		StringTokenizer tokenizer = new StringTokenizer(resultString);
		String[] retVal = new String[tokenizer.countTokens()];
		
		for (int idx = 0; idx < retVal.length; idx++)
		{
			retVal[idx] = tokenizer.nextToken();
		}
		return retVal;
	}

}
