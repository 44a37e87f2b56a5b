package com.ibm.etools.iseries.subsystems.qsys.cache;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener {

	private void saveFilterStrings(ISeriesAbstractFilterString filter, Object[] results) {
		if (filter instanceof ISeriesLibraryFilterString) {
			// *ALLUSR and the special library filters go to specialfilters.cache. Only a generic
			// library name is added to the root filters.cache.
			if (((ISeriesLibraryFilterString)filter).isSpecialLibFilter() || (((ISeriesLibraryFilterString)filter).getObject().equalsIgnoreCase("*ALLUSR"))) {
				//Save in a different file
				saveSpecialLibraryFilterString((ISeriesLibraryFilterString)filter, (IQSYSResource[])results);
			}
			else {
				//If the filter string was generic, then save in the filter.cache file
				if (ISeriesAbstractFilterString.isGenericName(((ISeriesLibraryFilterString)filter).getObject())) {
					String filename = getCacheRootDirectory() + File.separatorChar + "filters.cache";
					addFilter(filename, ((ISeriesLibraryFilterString)filter).getObject(), "*");
				}
			}
		}
		else if (filter instanceof ISeriesObjectFilterString) {
			// The per-library filters.cache is written only when the object part is generic. The
			// library still goes into relative.cache so the filter can be traced to every library
			// it returned.
			boolean objectGeneric = isObjectOrTypeGeneric((ISeriesObjectFilterString)filter);
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesObjectFilterString)filter).getLibrary())) {
				String location = getCacheRootDirectory() + File.separatorChar;
				List<String> libraries = new ArrayList<>();
				//The filter string will be appended to the individual librarie's filter strings only
				//if object is generic otherwise just added to the relative filter string file for libraries
				String prevLibraryName = null;
				// Results are expected in library order. A library is recorded only when it
				// differs from the previous result, so unsorted input would list a library more
				// than once.
				for (int i=0; i<results.length; i++) {
					String libraryName = ((IQSYSResource)results[i]).getLibrary();
					if (!libraryName.equals(prevLibraryName)) {
						File file = new File(location + QSYSSubSystemUtil.escapeFileName(libraryName));
						// The directory must exist before addFilter opens a file inside it.
						if (!file.exists()) file.mkdirs();
						if (objectGeneric) {
							String filename = file.toString() + File.separatorChar + "filters.cache";
							addFilter(filename, getLibraryRelativeFilter((ISeriesObjectFilterString)filter), "* *:*");
						}
						prevLibraryName = libraryName;
						libraries.add(libraryName);
					}
				}
				//Now add the list to the relative cache file.
				String filename = location + "relative.cache";
				addRelativeFilter(filename, filter, libraries);
			}
			else {
				if (objectGeneric) {
					String location = getCacheRootDirectory() + File.separatorChar +
					QSYSSubSystemUtil.escapeFileName(((ISeriesObjectFilterString)filter).getLibrary());
					File file = new File(location);
					if (!file.exists()) file.mkdirs();
					String filename = file.toString() + File.separatorChar + "filters.cache";
					addFilter(filename, getLibraryRelativeFilter((ISeriesObjectFilterString)filter), "* *:*");
				}
			}
		}
		else if (filter instanceof ISeriesMemberFilterString) {
			boolean libraryGeneric = ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getLibrary());
			boolean fileGeneric = ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getFile());			
			boolean memberGeneric = ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getMember());
			
			// A fully specific member filter has nothing to reuse, so nothing is cached.
			if (!libraryGeneric && !fileGeneric && !memberGeneric) {
				//nothing to do
				return;
			}
			// If only the member is generic, a single filters.cache in that file's directory is
			// enough.
			if (memberGeneric && !libraryGeneric && !fileGeneric) {
				//library and file names are not generic. So can use the full cache path here.
				String location = buildCachePathForMemberFilter((ISeriesMemberFilterString)filter) + File.separatorChar;
				String filename = location + "filters.cache";
				addFilter(filename, getFileRelativeFilter((ISeriesMemberFilterString)filter), "* *");
				return;
			}
			String location = getCacheRootDirectory() + File.separatorChar;
			String libraryName = null;
			String prevLibraryName = null;
			//The filter string will be appended to the individual file's filter strings only
			//if member is generic otherwise just added to the relative filter string file for libraries/files
			String prevFileName = null;
			List<String> libraries = new ArrayList<>();
			List<String> files = new ArrayList<>();
			
			// Walks results sorted by library and then file. File names are collected per library
			// and written to that library's relative.cache whenever the library changes.
			for (int i=0; i<results.length; i++) {
				libraryName = ((IQSYSResource)results[i]).getLibrary();
				String fileName = ((IQSYSMember)results[i]).getFile();
				if (libraryGeneric && !libraryName.equals(prevLibraryName)) {
					File file = new File(location + File.separatorChar + QSYSSubSystemUtil.escapeFileName(libraryName));
					if (!file.exists()) file.mkdirs();
					// prevLibraryName is null only for the first library, which has no earlier
					// file list to write out.
					if (fileGeneric && prevLibraryName != null) {
						//First add prev library's file names to relative cache file under that library
						String fileCacheName = location + QSYSSubSystemUtil.escapeFileName(prevLibraryName) + File.separatorChar + "relative.cache";
						addRelativeFilter(fileCacheName, filter, files);
						//clear file names list for the new library
						files.clear();
					}
					prevLibraryName = libraryName;
					libraries.add(libraryName);
				}
				else {
					if (fileGeneric && !fileName.equals(prevFileName)) {						
						File file = new File(buildCachePathForObject(libraryName, fileName, "FILE").toString());
						if (!file.exists()) file.mkdirs();
						if (memberGeneric) {
							String filename = file.toString() + File.separatorChar + "filters.cache";
							addFilter(filename, getFileRelativeFilter((ISeriesMemberFilterString)filter), "* *");							
						}
						prevFileName = fileName;
						files.add(fileName);
					}
				}
			}
			
			// The loop only writes out a library's files when the next library starts, so the last
			// library is written here. libraryName is null only when there are no results.
			if (fileGeneric && libraryName != null) {
				//add last library's file names to relative cache file
				String fileCacheName = location + QSYSSubSystemUtil.escapeFileName(libraryName) + File.separatorChar + "relative.cache";
				addRelativeFilter(fileCacheName, filter, files);
			}
			if (libraryGeneric) {
				//Now add the list to the relative cache file.
				String filename = location + "relative.cache";
				addRelativeFilter(filename, filter, libraries);
			}
		}
		else if (filter instanceof ISeriesRecordFilterString) {
			// Record filters are always written to recordFilters.cache, with "*" as the
			// all-matching value.
			String filename = buildCachePathForRecordFilter((ISeriesRecordFilterString)filter) + File.separatorChar + "recordFilters.cache";
			addFilter(filename, ((ISeriesRecordFilterString)filter).getRecord(), "*");
		}
		else if (filter instanceof ISeriesFieldFilterString) {
			ISeriesFieldFilterString fieldFilter = (ISeriesFieldFilterString)filter;
			boolean fieldGeneric = ISeriesAbstractFilterString.isGenericName(
					fieldFilter.getField());
			if (ISeriesAbstractFilterString.isGenericName(fieldFilter.getRecord())) {
				String location = buildBaseCachePathForFieldFilter(fieldFilter) + File.separatorChar;
				List<String> records = new ArrayList<>();
				//The filter string will be appended to the individual record's filter strings only
				//if field is generic otherwise just added to the relative filter string file for records
				String prevRecordName = null;
				// Like the object case, this assumes results are grouped by record. Each record
				// name is recorded once per run of equal names.
				for (int i=0; i<results.length; i++) {
					String recordName = ((IQSYSFileField)results[i]).getRecord();
					if (!recordName.equals(prevRecordName)) {
						File file = new File(location + QSYSSubSystemUtil.escapeFileName(recordName));
						if (!file.exists()) file.mkdirs();
						if (fieldGeneric) {
							String filename = file.toString() + File.separatorChar + "filters.cache";
							addFilter(filename, fieldFilter.getField(), "*");
						}
						prevRecordName = recordName;
						records.add(recordName);
					}
				}
				//Now add the list to the relative cache file.
				String filename = location + "relative.cache";
				addRelativeFilter(filename, filter, records);
			}
			else {
				if (fieldGeneric) {
					String filename = buildFullCachePathForFieldFilter(fieldFilter) + File.separatorChar + "filters.cache";
					addFilter(filename, fieldFilter.getField(), "*");
				}
			}
		}
	}

	private void saveSpecialLibraryFilterString(ISeriesLibraryFilterString filter, IQSYSResource[] results) {
		// Empty results are not cached as a library list.
		if (results == null || results.length == 0)
			return;
		else {
			String library = filter.getObject();
			// These two list values are never stored in the special filter cache.
			if (library.equals("*LIBL") || library.equals("*USRLIBL")) {
				//*LIBL and *USRLIBL are not saved as special filters
				return;
			}
			StringBuilder output = new StringBuilder();
			//The results are the libraries for this filter string
			for (int i = 0; i < results.length; i++){
				// Produces names separated by spaces with a trailing space, for example "A B ".
				output.append(results[i].getName());
				output.append(' ');				
			}
			addRelativeFilter(getCacheRootDirectory() + File.separatorChar +
					"specialfilters.cache", filter, output.toString());
		}
		
	}

	/**
	 * For example, object "AB*" with type "*PGM" gives "AB* *PGM". Together the two parts are
	 * compared against the all-matching value "* *:*".
	 */
	private String getLibraryRelativeFilter(ISeriesObjectFilterString filter) {		
		return filter.getObject() + " " + filter.getObjectType();		
	}

	/**
	 * The member name and type, joined by one space, compared against "* *".
	 */
	private String getFileRelativeFilter(ISeriesMemberFilterString filter) {
		return filter.getMember() + " " + filter.getMemberType();		
	}

	/**
	 * Adds the full filter string to the cache file for the list
	 */
	private void addRelativeFilter(String location, ISeriesAbstractFilterString filter, List<String> list) {
		addRelativeFilter(location, filter, convertToString(list));
	}

	/**
	 * Rewrites the cache file as repeated three-line records: the filter string, a millisecond
	 * timestamp, and the space-separated list. The new record goes first, and any older record
	 * with the same filter string is dropped, so a filter appears at most once.
	 */
	private void addRelativeFilter(String location, ISeriesAbstractFilterString filter, String list) {
		String filterString = filter.toString();
		List<String> entries = new ArrayList<>();
		entries.add(filterString);		
		// Milliseconds since the epoch, written as a decimal string.
		String currentTimeStampString = new Long(System.currentTimeMillis()).toString();			
		entries.add(currentTimeStampString);
		entries.add(list);
		try {
			BufferedReader in = getReader(location);
			if (in != null) {
				String line = in.readLine(); //first is the filter name
				while (line != null) {
					//Check to see if cache file already has same filter
					if (!line.equals(filterString)) {										
						entries.add(line);
						//Just read the Date and list entries
						entries.add(in.readLine());
						entries.add(in.readLine());
					} 
					else {
						//skip the date and list entries
						in.readLine();
						in.readLine();
					}
					
					line = in.readLine(); //read a new filter name
				}
				in.close();				
			}
			BufferedWriter out = getWriter(location);			
			for (int i = 0; i < entries.size(); i++) {
				out.write(entries.get(i));
				out.newLine();
			}
			out.close();
		}
		catch (Exception e) {
			QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#addRelativeFilter: " + //$NON-NLS-1$
					"location = " + location + " filter = " + filterString + " list = " + list, e); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
			// A file that cannot be read or written is set aside instead of being left
			// half-updated.
			backupAndDeleteCacheFile(location);
		}
	}

	/**
	 * Joins the list with a space after every entry, for example ["A", "B"] becomes "A B ". An
	 * empty list gives "".
	 */
	private String convertToString(List<String> input) {
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < input.size(); i++){
			output.append(input.get(i));
			output.append(' ');
		}
		return output.toString();
	}

	/**
	 * Keeps two-line records of filter and timestamp. Saving the all-matching filter replaces the
	 * whole file with that single record, because it covers every other filter.
	 */
	private void addFilter(String filename, String filter, String ALL_FILTER) {
		//used to write the result to the cache file for the object
		List<String> entries = new ArrayList<>();
		entries.add(filter);		
		String currentTimeStampString = new Long(System.currentTimeMillis()).toString();			
		entries.add(currentTimeStampString);
		
	    try {			
			//If the filter is generic, then first add the rest of the cache
			//file entries to this file.
			//For all filter string, only one filter record needed
			if (!ALL_FILTER.equals(filter)) {
				BufferedReader in = getReader(filename);
				if (in != null) {
					String line = in.readLine(); //first is a filter
					while (line != null) {
						//Check to see if cache file already has same filter
						if (!line.equals(filter)) {
							entries.add(line);
							//Just read the timestamp entry
							entries.add(in.readLine());
						}
						else {
							//filter found
							break;
						}						
						line = in.readLine(); //read a new filter name
					}
					in.close();
					//if the loop stopped before the end of the file, the filter is already there
					if (line != null) {
						// An existing filter keeps its old timestamp; the file is left untouched.
						return; //do not overwrite file, filter already exists
					}
				}
			}
			BufferedWriter out = getWriter(filename);			
			for (int i = 0; i < entries.size(); i++) {
				out.write(entries.get(i));
				out.newLine();
			}
			out.close();
		}
		catch (Exception e) {
			QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#addFilter: " + //$NON-NLS-1$
					"filename = " + filename + " filter = " + filter, e); //$NON-NLS-1$ $NON-NLS-2$
			// As in addRelativeFilter, a failing file is backed up and removed.
			backupAndDeleteCacheFile(filename);
		}
	}

	private void saveResults(ISeriesAbstractFilterString filter, IQSYSResource[] results) {
		// This guard makes the results[0] reads below safe.
		if (results == null || results.length == 0) return;
		else if (filter instanceof ISeriesLibraryFilterString) {
			String location = cacheLocationFor(filter);			
			// The library list is saved through its own routine rather than as a filtered listing.
			if (((ISeriesLibraryFilterString)filter).getObject().equals("*LIBL"))
				internalSaveLibraryList(location, results);
			else
				internalSaveResults(location, new LibraryCacheFilter((ISeriesLibraryFilterString)filter), false, results);
		}
		else if (filter instanceof ISeriesObjectFilterString) {
			ICacheFilter cacheFilter = new ObjectCacheFilter((ISeriesObjectFilterString)filter);
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesObjectFilterString)filter).getLibrary())) {
				//Results are sorted by library name and object name
				//First save all objects belong to the library in the cache file under the library.
				//The object results will not be saved in the relative cache file under <cacheRoot> folder
				List<IQSYSResource> parentResults = new ArrayList<>();
				// Results are grouped by library. Each run of equal library names is written to
				// that library's listings.cache, and the last run is written after the loop.
				String prevLibName = results[0].getLibrary();

				parentResults.add(results[0]);
				//Save the results
				IQSYSResource[] emptyArray = new IQSYSResource[0];
				for (int i=1; i<results.length; i++) {
					String libName = results[i].getLibrary();
					if (libName.equals(prevLibName)) {
						parentResults.add(results[i]);
					}		
					else {
						//save previous library's names in cache file
						String location = getCacheRootDirectory() + File.separatorChar +
						QSYSSubSystemUtil.escapeFileName(prevLibName) + File.separatorChar +
						"listings.cache";
						internalSaveResults(location, cacheFilter, false, parentResults.toArray(emptyArray));
						parentResults.clear();
						prevLibName = libName;
						//save the current name in the list
						parentResults.add(results[i]);
					}
				}
				// The last library's run is never written inside the loop.
				if (parentResults.size() != 0) {
					//save previous library's names in cache file
					String location = getCacheRootDirectory() + File.separatorChar +
					QSYSSubSystemUtil.escapeFileName(prevLibName) + File.separatorChar +
					"listings.cache";
					internalSaveResults(location, cacheFilter, false, parentResults.toArray(emptyArray));
				}
			}
			else {
				//results are sorted by object name
				String location = getCacheRootDirectory() + File.separatorChar +
				QSYSSubSystemUtil.escapeFileName(((ISeriesObjectFilterString)filter).getLibrary()) +
				File.separatorChar + "listings.cache";
				internalSaveResults(location, cacheFilter, false, results);
			}
		}
		else if (filter instanceof ISeriesMemberFilterString) {
			ICacheFilter cacheFilter = new MemberCacheFilter((ISeriesMemberFilterString)filter);
			//Results are sorted by library name and file name and member name
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getLibrary()) ||
					ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getFile())) {
				// Groups by library and file together. A change of either one ends the current
				// file's run and writes it to that file's listings.cache.
				String prevFileName = ((IQSYSMember)results[0]).getFile();
				String prevLibName = results[0].getLibrary();
				//Save the results
				List<IQSYSResource> members = new ArrayList<>();
				IQSYSResource[] emptyArray = new IQSYSResource[0];
				//collect all members of a file 
				members.add(results[0]);				
				for (int i=1; i<results.length; i++) {
					String fileName = ((IQSYSMember)results[i]).getFile();
					String libName = results[i].getLibrary();
					if (libName.equals(prevLibName)) {
						if (fileName.equals(prevFileName)) {
							members.add(results[i]);
						}
						else {
							//save previous file's member names in cache file
							StringBuilder location2 = buildCachePathForObject(prevLibName, prevFileName, "FILE").append(File.separatorChar).append("listings.cache");
							internalSaveResults(location2.toString(), cacheFilter, false, members.toArray(emptyArray));
							members.clear();
							prevFileName = fileName;
							members.add(results[i]);
						}
					}
					else {
						//save previous file's member names in cache file
						StringBuilder location2 = buildCachePathForObject(prevLibName, prevFileName, "FILE").append(File.separatorChar).append("listings.cache");
						internalSaveResults(location2.toString(), cacheFilter, false, members.toArray(emptyArray));
						members.clear();
						// When the library changes, the file name restarts as well, even if the
						// new library has a file with the same name.
						prevFileName = fileName;
						prevLibName = libName;
						members.add(results[i]);					}	
				}
				// The loop never writes the final file's members, so they are saved here.
				if (members.size() != 0) {
					//save last file's member names in cache file
					StringBuilder location2 = buildCachePathForObject(prevLibName, prevFileName, "FILE").append(File.separatorChar).append("listings.cache");
					internalSaveResults(location2.toString(), cacheFilter, false, members.toArray(emptyArray));
				}
			}
			else {
				//Results are sorted by file name and member name
				String location = buildCachePathForMemberFilter((ISeriesMemberFilterString)filter) +
				File.separatorChar + "listings.cache";
				internalSaveResults(location, cacheFilter, false, results);
			}
		}
	}

}
