package com.ibm.etools.iseries.subsystems.qsys.cache;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectExhaustive;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener
{
	private IQSYSLibrary       projectCurLib;      // The library used for *CURLIB
	private IQSYSLibrary[]     projectLIBL;        // The library list used for *LIBL
	private long               invalidateInterval = 0L;      // Age after which cache files count as out of date
	/**
	 * Answers a filter string from the local cache; null means a cache miss, which every branch
	 * returns whenever any needed file is absent, rejected by checkFilter or stale. When isOffLine
	 * is true, stale files are still used.
	 */
	public Object[] resolveFilterString(String filterString, boolean additionalDetails, boolean isOffLine)
	{
		// With caching disabled every lookup is a miss.
		if (isCachingDisabled()) return null;
		ISeriesAbstractFilterString fsObj = ISeriesAbstractFilterString.createFilterStringObject(filterString);
		if (fsObj instanceof ISeriesLibraryFilterString)
		{
			// The location is taken from the filter as given, before the special values below
			// rewrite the filter object, so *LIBL and *USRLIBL keep their own listing files.
			String location = cacheLocationFor(fsObj);
			String s_location = getCacheRootDirectory() + File.separatorChar + "specialfilters.cache";
			String s_filter = ((ISeriesLibraryFilterString)fsObj).getObject();
			if (s_filter.equals("*LIBL"))
			{
				// A project library list, when set, wins over anything cached.
				if (projectLIBL != null) return projectLIBL;
				if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffLine)
				{
					return null;
				}
				File file = new File(location);
				if (!file.exists())//ensure a list exists
				{
					return null;
				}
				((ISeriesLibraryFilterString)fsObj).setObject("*");
			}
			else if (s_filter.equals("*USRLIBL"))
			{
				if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffLine)
				{
					return null;
				}
				File file = new File(location);
				if (!file.exists())//ensure a list exists
				{
					return null;
				}
				((ISeriesLibraryFilterString)fsObj).setObject("*");
			}
			else if (s_filter.equals("*CURLIB"))
			{
				if (projectCurLib != null)
				{
					return new IQSYSLibrary[]{projectCurLib};
				}
				// The current library name comes from specialfilters.cache; only its first entry
				// is used.
				String[] curlib = getRelativeFilterResults(s_location, "*CURLIB", isOffLine);
				if (curlib == null || curlib.length == 0)
				{
					return null;
				}
				((ISeriesLibraryFilterString)fsObj).setObject(curlib[0]);
			}
			else if (s_filter.equals("*ALLUSR"))
			{
				// The user library names are read from specialfilters.cache before the staleness
				// check on this filter's own listing.
				String[] usrlibs = getRelativeFilterResults(s_location, "*ALLUSR", isOffLine);
				if (usrlibs == null || usrlibs.length == 0)
				{
					return null;
				}
				if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffLine)
				{
					return null;
				}
				ISeriesLibraryFilterString libFS = (ISeriesLibraryFilterString)fsObj;
				List<Object> usrLibList = new ArrayList<Object>();
				List<Object> tmpUsrLibList = new ArrayList<Object>();
				// libFS is reused for each name, so fsObj ends up holding the last library name.
				for (int i = 0; i < usrlibs.length; i++)
				{
					libFS.setObject(usrlibs[i]);
					tmpUsrLibList = internalResolveFilterString(location, libFS);
					// If any one user library is missing from the listing, the whole *ALLUSR
					// result is a miss rather than a partial list.
					if (tmpUsrLibList == null || tmpUsrLibList.size() == 0)
					{
						return null;
					}
					usrLibList.add(tmpUsrLibList.get(0));
				}
				return usrLibList.toArray(new IQSYSObject[0]);
			}
			else
			{
				// Any other library filter is only answered if checkFilter accepts it against
				// filters.cache.
				if (!checkFilter(s_filter, getCacheRootDirectory() + File.separatorChar + "filters.cache", "*", isOffLine))
				{
					return null;
				}
			}
			if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffLine)
			{
				return null;
			}
			List<Object> returnList = internalResolveFilterString(location, fsObj);
			// A generic name with no matches is a valid empty answer; a specific name with no
			// match counts as not cached.
			if (!ISeriesAbstractFilterString.isGenericName(((ISeriesLibraryFilterString)fsObj).getObject())
					&& returnList.size() == 0)
			{
				//Not found in cache
				return null;
			}
			if (!additionalDetails)
			{
				return returnList.toArray(new IQSYSLibrary[0]);
			}
			return resolveAdditionalDetails(getCacheRootDirectory() + File.separatorChar,
					(Object[])returnList.toArray(new IQSYSLibrary[0]), isOffLine);
		}
		else if (fsObj instanceof ISeriesObjectFilterString)
		{
			String[] libraries;
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesObjectFilterString)fsObj).getLibrary()))
			{
				libraries = getLibraryRelativeFilterResults(fsObj, isOffLine);
				if (libraries == null)
				{
					return null;
				}
			}
			else
			{
				libraries = new String[]{((ISeriesObjectFilterString)fsObj).getLibrary()};
			}
			String locationPrefix = getCacheRootDirectory() + File.separatorChar;
			List<Object> objectList = new ArrayList<Object>();
			// For a specific object name and type, filters.cache is not consulted; the listing
			// lookup alone decides.
			boolean filterIsGeneric = isObjectOrTypeGeneric((ISeriesObjectFilterString)fsObj);
			for (int libnbr = 0; libnbr < libraries.length; libnbr++)
			{
				if (filterIsGeneric && !checkFilter(getLibraryRelativeFilter((ISeriesObjectFilterString)fsObj), locationPrefix
						+ QSYSSubSystemUtil.escapeFileName(libraries[libnbr]) + File.separatorChar + "filters.cache",
						"* *:*", isOffLine))
				{
					return null;
				}
				String location = locationPrefix + QSYSSubSystemUtil.escapeFileName(libraries[libnbr]) + File.separatorChar;
				if (IBMiCacheUtil.cacheFileOutOfDate(location + "listings.cache", invalidateInterval) && !isOffLine)
				{
					return null;
				}
				List<Object> tmpList = internalResolveFilterString(location + "listings.cache", fsObj);
				if (additionalDetails)
				{
					// A stale or unreadable details file for any object turns the whole result
					// into a miss.
					if (resolveAdditionalDetails(location, tmpList.toArray(), isOffLine) == null)
					{
						return null;
					}
				}
				objectList.addAll(tmpList);
			}
			if (!filterIsGeneric && objectList.size() == 0)
			{
				//Not found in cache
				return null;
			}
			return objectList.toArray(new IQSYSObject[0]);
		}
		else if (fsObj instanceof ISeriesMemberFilterString)
		{
			String[] libraries;
			boolean filterIsGeneric = ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)fsObj).getLibrary());
			if (filterIsGeneric)
			{
				libraries = getLibraryRelativeFilterResults(fsObj, isOffLine);
				if (libraries == null)
				{
					return null;
				}
			}
			else
			{
				libraries = new String[]{((ISeriesMemberFilterString)fsObj).getLibrary()};
			}
			boolean fileIsGeneric = ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)fsObj).getFile());
			// The result counts as generic if the library, file or member part is generic; an
			// empty generic result is returned as an empty array.
			filterIsGeneric |= fileIsGeneric;
			List<Object> allMembers = new ArrayList<Object>();
			for (int libnbr = 0; libnbr < libraries.length; libnbr++)
			{
				String[] files;
				if (fileIsGeneric)
				{
					files = getFileRelativeFilterResults(libraries[libnbr], (ISeriesMemberFilterString)fsObj, isOffLine);
				}
				else
				{
					files = new String[]{((ISeriesMemberFilterString)fsObj).getFile()};
				}
				boolean memberIsGeneric = ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)fsObj).getMember());
				filterIsGeneric |= memberIsGeneric;
				for (int filenbr = 0; filenbr < files.length; filenbr++)
				{
					// Each library and file pair has its own cache directory holding filters.cache
					// and listings.cache.
					String locationPrefix = buildCachePathForObject(libraries[libnbr], files[filenbr], "FILE").toString()
							+ File.separatorChar;
					if (memberIsGeneric && !checkFilter(getFileRelativeFilter((ISeriesMemberFilterString)fsObj), locationPrefix
							+ "filters.cache", "* *", isOffLine))
					{
						return null;
					}
					if (IBMiCacheUtil.cacheFileOutOfDate(locationPrefix + "listings.cache", invalidateInterval) && !isOffLine)
					{
						return null;
					}
					List<Object> tmpList = internalResolveFilterString(locationPrefix + "listings.cache", fsObj);
					if (additionalDetails)
					{
						for (int i = 0; i < tmpList.size(); i++)
						{
							try
							{
								// Member details that cannot be filled, or that throw, make the
								// whole result a miss.
								if (!getMemberDetails((IQSYSMember)tmpList.get(i), false))
								{
									return null;
								}
							}
							catch (Exception e)
							{
								QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#resolveFilterString: Error Retrieving Member Details", e);
								return null;
							}
						}
					}
					allMembers.addAll(tmpList);
				}
			}
			if (!filterIsGeneric && allMembers.size() == 0)
			{
				//Not found in cache
				return null;
			}
			return allMembers.toArray(new IQSYSMember[0]);
		}
		else if (fsObj instanceof ISeriesRecordFilterString)
		{
			String locationPrefix = buildCachePathForRecordFilter((ISeriesRecordFilterString)fsObj) + File.separatorChar;
			String filter = ((ISeriesRecordFilterString)fsObj).getRecord();
			boolean filterIsGeneric = ISeriesAbstractFilterString.isGenericName(filter);
			// Unlike object filters, the record filter is always checked against
			// recordFilters.cache, even for a specific record name.
			if (!checkFilter(filter, locationPrefix + "recordFilters.cache", "*", isOffLine))
			{
				return null;
			}
			List<Object> results = internalResolveFilterString(locationPrefix + "recordListings.cache", fsObj);
			if (additionalDetails && resolveAdditionalDetails(locationPrefix, results.toArray() == null, isOffLine))
			{
				return null;
			}
			if (!filterIsGeneric && results.size() == 0)
			{
				//Not found in cache
				return null;
			}
			return results.toArray(new IQSYSFileRecordFormat[0]);
		}
		else if (fsObj instanceof ISeriesFieldFilterString)
		{
			ISeriesFieldFilterString fieldFilter = (ISeriesFieldFilterString)fsObj;
			String[] records;
			boolean filterIsGeneric = ISeriesAbstractFilterString.isGenericName(fieldFilter.getRecord());
			if (filterIsGeneric)
			{
				records = getRecordRelativeFilterResults(fieldFilter, isOffLine);
				if (records == null)
				{
					return null;
				}
			}
			else
			{
				records = new String[]{fieldFilter.getRecord()};
			}
			String locationPrefix = buildBaseCachePathForFieldFilter(fieldFilter) + File.separatorChar;
			List<Object> tmpList = new ArrayList<Object>();
			for (int recordNbr = 0; recordNbr < records.length; recordNbr++)
			{
				// The field part is the same on every pass; it is folded into filterIsGeneric
				// here.
				filterIsGeneric |= ISeriesAbstractFilterString.isGenericName(fieldFilter.getField());
				if (!checkFilter(fieldFilter.getField(), locationPrefix + QSYSSubSystemUtil.escapeFileName(records[recordNbr])
						+ File.separatorChar + "filters.cache", "*", isOffLine))
				{
					return null;
				}
				List<Object> results = internalResolveFilterString(locationPrefix
						+ QSYSSubSystemUtil.escapeFileName(records[recordNbr]) + File.separatorChar + "listings.cache", fsObj);
				if (additionalDetails && (resolveAdditionalDetails(locationPrefix
						+ QSYSSubSystemUtil.escapeFileName(records[recordNbr]) + File.separatorChar, results.toArray(), isOffLine) == null))
				{
					return null;
				}
				tmpList.addAll(results);
			}
			if (!filterIsGeneric && tmpList.size() == 0)
			{
				//not found in cache
				return null;
			}
			return tmpList.toArray(new IQSYSFileField[0]);
		}
		// Filter types not handled above are never served from the cache.
		return null;
	}
	/**
	 * Returns the same array with details filled in, or null as soon as one object's details file
	 * is stale or unreadable.
	 */
	private Object[] resolveAdditionalDetails(String location, Object[] listing, boolean isOffLine)
	{
		for (int i = 0; i < listing.length; i++)
		{
			String s_location = location + QSYSSubSystemUtil.escapeFileName(((ISeriesHostObjectNameOnly)listing[i]).getName())
					+ '.' + ((IQSYSResource)listing[i]).getType().substring(1) + ".cache";
			if (!resolveAdditionalDetails(s_location, listing[i], isOffLine))
			{
				return null;
			}
		}
		return listing;
	}
	/**
	 * Fills the object from a details file with one value per line in a fixed order; the reads
	 * must stay in the same order as the file was written, or every later field shifts.
	 */
	private boolean resolveAdditionalDetails(String location, Object listing, boolean isOffline)
	{
		if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffline)
		{
			return false;
		}
		BufferedReader reader = null;
		ISeriesHostObjectExhaustive hoExhaust = (ISeriesHostObjectExhaustive)listing;
		try
		{
			reader = getReader(location);
			if (reader == null)
			{
				return false;
			}
			// new Boolean(String) gives true only for "true" in any case; anything else, including
			// end of file, gives false.
			hoExhaust.setAllowChangeByProgram(new Boolean(reader.readLine()));
			String payload = reader.readLine();
			// An empty line means the value was not recorded and the setter is skipped; a null
			// line at end of file is not skipped.
			if (!"".equals(payload))
			{
				hoExhaust.setAPAR(payload);
			}
			// A non-numeric or missing line throws here and ends the read early.
			hoExhaust.setAuxiliaryStoragePool(new Integer(reader.readLine()));
			hoExhaust.setChangedByProgram(new Boolean(reader.readLine()));
			hoExhaust.setCompiler(reader.readLine());
			// An empty compression line throws StringIndexOutOfBoundsException, caught below.
			hoExhaust.setCompressionStatus(reader.readLine().charAt(0));
			hoExhaust.setCreatorUserProfile(reader.readLine());
			hoExhaust.setDaysUsedCount(new Integer(reader.readLine()));
			hoExhaust.setDomain(reader.readLine());
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				// Dates are stored as milliseconds since the epoch; "0" gives 1970-01-01 UTC.
				hoExhaust.setLastUsedDate(new Date(new Long(payload).longValue()));
			}
			hoExhaust.setLicensedProgram(reader.readLine());
			hoExhaust.setObjectAuditingValue(reader.readLine());
			hoExhaust.setObjectLevel(reader.readLine());
			hoExhaust.setObjectOverflowedASP(new Boolean(reader.readLine()));
			hoExhaust.setOwner(reader.readLine());
			hoExhaust.setPrimaryGroup(reader.readLine());
			hoExhaust.setPTF(reader.readLine());
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setResetDate(new Date(new Long(payload).longValue()));
			}
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setRestoredDate(new Date(new Long(payload).longValue()));
			}
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setSaveActiveDate(new Date(new Long(payload).longValue()));
			}
			hoExhaust.setSaveCommand(reader.readLine());
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setSavedDate(new Date(new Long(payload).longValue()));
			}
			hoExhaust.setSaveDevice(reader.readLine());
			hoExhaust.setSaveFileName(reader.readLine());
			hoExhaust.setSaveLabel(reader.readLine());
			hoExhaust.setSaveLibrary(reader.readLine());
			hoExhaust.setSaveSequenceNumber(new Integer(reader.readLine()));
			hoExhaust.setSaveSize(new Long(reader.readLine()));
			hoExhaust.setSaveVolumeId(reader.readLine());
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setSourceChangedDate(new Date(new Long(payload).longValue()));
			}
			hoExhaust.setSourceFile(reader.readLine());
			hoExhaust.setSourceLibrary(reader.readLine());
			hoExhaust.setSourceMember(reader.readLine());
			hoExhaust.setStorage(reader.readLine());
			hoExhaust.setSystemLevel(reader.readLine());
			hoExhaust.setSystemWhereCreated(reader.readLine());
			hoExhaust.setUsageInformationUpdated(new Boolean(reader.readLine()));
			hoExhaust.setUserChanged(new Boolean(reader.readLine()));
			hoExhaust.setUserDefinedAttribute(reader.readLine());
			hoExhaust.setSize(new Long(reader.readLine()));
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setDateCreated(new Date(new Long(payload).longValue()));
			}
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				hoExhaust.setDateModified(new Date(new Long(payload).longValue()));
			}
		}
		catch (Exception e)
		{
			// A damaged details file is logged; the object keeps what was read so far
			QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#resolveAdditionalDetails: location = " + location, e);
		}
		finally
		{
			try
			{
				// Failures while closing are ignored so they cannot change the result.
				if (reader != null) reader.close();
			}
			catch (Exception e)
			{
			}
		}
		// Returns true even when a parse error stopped the read part way; false only comes from a
		// stale file or a null reader.
		return true;
	}
}
