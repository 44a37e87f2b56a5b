package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFactory;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFileFieldFactory;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFileRecordFormatFactory;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Resolves QSYS filter strings from listing files kept under the cache root directory, and holds
 * an optional library list override.
 */
public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener
{
    /**
	 * Current library override, set through setLibraryListOverride
	 */
	private IQSYSLibrary projectCurLib;
	
	/**
	 * Library list override, set through setLibraryListOverride
	 */
	private IQSYSLibrary[] projectLIBL; 

	/**
	 * Passed as the age limit to IBMiCacheUtil.expired in both lookups; nothing shown here changes
	 * it from 0.
	 */
	private long invalidateInterval = 0L;
    
    /**
     * Reads a cache file at location whose entries start with name, type and subtype lines,
     * followed by a fixed number of lines per kind. Objects and members have two more, records
     * four and fields thirty-nine. Returns an empty list when the file does not exist.
     */
    private List<Object> internalResolveFilterString(String location, ISeriesAbstractFilterString fsObj) {
    	File file = new File(location);

		ISeriesPDMPatternMatch nameMatcher = getNameMatcher(fsObj);
		boolean firstRecord = false, createMember = false, createRecord = false, createField = false;
		createMember = fsObj instanceof ISeriesMemberFilterString;
		createRecord = fsObj instanceof ISeriesRecordFilterString;
		createField = fsObj instanceof ISeriesFieldFilterString;

		if (createRecord)
			firstRecord = "*FIRST".equals(((ISeriesRecordFilterString) fsObj).getRecord());

		String libraryName = null;
		String fileName = null;
		String recordName = null;

		if (fsObj instanceof ISeriesMemberFilterString) {
			int lastSep = location.lastIndexOf(File.separatorChar);
			// File name is the parent directory name without its last five characters. A parent
			// directory named "QSRC" plus a five-character suffix gives "QSRC".
			fileName = QSYSSubSystemUtil.unEscapeFileName(location.substring(location.lastIndexOf(File.separatorChar, lastSep - 1) + 1, lastSep - 5));
		} else if (fsObj instanceof ISeriesRecordFilterString) {
			int lastSep = location.lastIndexOf(File.separatorChar);
			int secondLastSep = location.lastIndexOf(File.separatorChar, lastSep - 1);
			fileName = QSYSSubSystemUtil.unEscapeFileName(location.substring(secondLastSep + 1, lastSep - 5));
			// For records the file comes from the parent directory (minus five characters) and the
			// library from the grandparent directory, taken whole.
			libraryName = QSYSSubSystemUtil.unEscapeFileName(location.substring(location.lastIndexOf(File.separatorChar, secondLastSep - 1) + 1, secondLastSep));
		} else if (fsObj instanceof ISeriesFieldFilterString) {
			fileName = ((ISeriesFieldFilterString) fsObj).getFile();
			libraryName = ((ISeriesFieldFilterString) fsObj).getLibrary();
			int lastSep = location.lastIndexOf(File.separatorChar);
			// For fields, library and file come from the filter itself and only the record name
			// comes from the path, the parent directory taken whole.
			recordName = QSYSSubSystemUtil.unEscapeFileName(location.substring(location.lastIndexOf(File.separatorChar, lastSep - 1) + 1, lastSep));
		}

		QSYSRemoteFactory factory = new QSYSRemoteFactory();
		QSYSRemoteFileRecordFormatFactory recordFactory = new QSYSRemoteFileRecordFormatFactory();
		QSYSRemoteFileFieldFactory fieldFactory = new QSYSRemoteFileFieldFactory();
		BufferedReader reader = null;
		List<Object> results = new ArrayList<Object>();
		if (file.exists()) {
			try {
				reader = getReader(file.toString());
				boolean eof = false;
				int entryNum = 0;
				while (!eof) {
					++entryNum;
					String name = reader.readLine();
					if (name == null)
						eof = true;
					else {
						String type = reader.readLine();
						String subType = reader.readLine();

						// A "*FIRST" record filter always takes the first entry, whether or not
						// its name matches. entryNum counts entries, not lines.
						if (checkMatch(fsObj, name, type, subType, nameMatcher) || (firstRecord && entryNum == 1)) {
							if (createMember) {
								IQSYSMember mem;
								// A subtype beginning "SRC" marks a source member; anything else,
								// including a missing subtype, yields a data member.
								if (subType != null && subType.startsWith("SRC"))
									mem = factory.createSourceMember();
								else
									mem = factory.createDataMember();
								mem.setType(type);
								mem.setSubType(subType);
								mem.setName(name);
								mem.setLibrary(reader.readLine());
								mem.setDescription(reader.readLine());
								mem.setFile(fileName);
								results.add(mem);
							} else if (createRecord) {
								IQSYSFileRecordFormat record;
								if (type.equals("DTA"))
									record = recordFactory.createFormatDefinition();
								else
									record = recordFactory.createRecordObject();

								record.setName(name);
								// In record entries the subtype line holds the field count, and
								// type "DTA" selects a format definition over a record object.
								record.setFieldCount(new Integer(subType));
								record.setID(reader.readLine());
								record.setLength(new Integer(reader.readLine()));
								record.setDescription(reader.readLine());
								record.setLibrary(libraryName);
								record.setFile(fileName);
								record.setFileType(reader.readLine());
								results.add(record);
							} else if (createField) {
								IQSYSFileField field;
								if (type.equals("DTA"))
									field = recordFactory.createDatabaseField();
								else
									field = fieldFactory.createFieldObject();
								field.setName(name);
								field.setInternalName(subType);
								field.setAlternativeName(reader.readLine());
								field.setColumnHeading1(reader.readLine());
								field.setColumnHeading2(reader.readLine());
								field.setColumnHeading3(reader.readLine());
								field.setDataType(reader.readLine().charAt(0));

								field.setDateTimeFormat(reader.readLine());
								field.setDateTimeSeparator(reader.readLine().charAt(0));
								field.setDecimalPosition(new Integer(reader.readLine()));
								String defaultValue = reader.readLine();
								// An empty line leaves the default value unset instead of storing
								// "".
								if (!defaultValue.equals(""))
									field.setDefaultValue(defaultValue);
								field.setDescription(reader.readLine());
								field.setEditCode(reader.readLine());
								field.setEditWord(reader.readLine());
								field.setBufferLength(new Integer(reader.readLine()));
								field.setNullValuesAllowed(new Boolean(reader.readLine()));
								field.setUse(reader.readLine().charAt(0));
								field.setIsVariableLength(new Boolean(reader.readLine()));
								field.setLibrary(libraryName);
								field.setFile(fileName);
								field.setRecord(recordName);
								field.setFileType(reader.readLine());

								field.setInputBufferPosition(new Integer(reader.readLine()));
								field.setUserDefinedTypeLibrary(reader.readLine());
								field.setUserDefinedTypeName(reader.readLine());
								field.setOutputBufferPosition(new Integer(reader.readLine()));
								field.setDigits(new Integer(reader.readLine()));
								field.setBufferLength(new Integer(reader.readLine()));
								field.setNbrDBCSCharacters(new Integer(reader.readLine()));
								field.setHasHostVariable(new Boolean(reader.readLine()));

								field.setDescriptionCCSID(new Integer(reader.readLine()));
								field.setDataCCSID(new Integer(reader.readLine()));
								field.setColumnHeadingCCSID(new Integer(reader.readLine()));
								field.setEditWordCCSID(new Integer(reader.readLine()));
								field.setUCS2DisplayedLength(new Integer(reader.readLine()));

								field.setDataEncodingScheme(new Integer(reader.readLine()));
								field.setMaxLargeObjectLength(new Integer(reader.readLine()));
								field.setLargeObjectPadLength(new Integer(reader.readLine()));
								field.setHasDatalinkControl(new Boolean(reader.readLine()));
								field.setDatalinkIntegrity(reader.readLine().charAt(0));
								field.setDatalinkReadPermission(reader.readLine().charAt(0));
								field.setDatalinkWritePermission(reader.readLine().charAt(0));
								field.setHasDatalinkRecovery(new Boolean(reader.readLine()));
								field.setDatalinkUnlinkAction(reader.readLine().charAt(0));

								results.add(field);
							} else {
								IQSYSObject obj = factory.createObject(type, subType);
								obj.setType(type);
								obj.setSubType(subType);
								obj.setName(name);
								obj.setLibrary(reader.readLine());
								obj.setDescription(reader.readLine());
								results.add(obj);
							}
						} else // skip the record
						{
							// Skipping must read exactly as many lines as the matching branch
							// above reads for the same kind, so the next entry starts on its name
							// line.
							if (createMember) {
								reader.readLine(); // lib
								reader.readLine(); // desc
							} else if (createRecord) {
								reader.readLine();// id;
								reader.readLine();// length;
								reader.readLine();// desc;
								reader.readLine();// file type;
							} else if (createField) {
								// Must equal the number of lines a matched field entry consumes
								// after name, type and subtype (thirty-nine), or every later entry
								// is read out of step.
								skipNumberOfLines(39, reader);
							} else {
								reader.readLine(); // lib
								reader.readLine(); // desc
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				QSYSSubSystemPlugin.logError("Filter String cached, but could not find results of filter at location: " + location);
			} catch (IOException e2) {
				QSYSSubSystemPlugin.logError("Error when attempting to resolve filter string from cache at location: " + location);
				backupAndDeleteCacheFile(location);
			} finally {
				try {
					if (reader != null)
						reader.close();
				} catch (Exception e3) {
					QSYSSubSystemPlugin.logWarning("Could not close file when resolving filter string from cache.  File location: " + location);
				}
			}
		}
		return results;
	}

    private boolean checkMatch(ISeriesAbstractFilterString fsObj, String name, String type, String subType, ISeriesPDMPatternMatch nameMatcher) {
        String[] types;
        ISeriesPDMPatternMatch typeMatcher;
        if (nameMatcher.matches(name))
        {           
            if (fsObj instanceof ISeriesLibraryFilterString)
                return true;
            else if (fsObj instanceof ISeriesObjectFilterString) {
                types = ((ISeriesObjectFilterString)fsObj).getObjectTypeArray();
                // A single "*" or "*:*" type accepts every object without building per-type
                // matchers.
                if (types.length == 1 && (types[0].equals("*") || types[0].equals("*:*")))
                	return true;                  
                for (int i=0; i<types.length; i++) {
                    // Both the pattern and "type:subType" lose their first character before
                    // matching. For example "*PGM:RPGLE" and "*PGM" + ":" + "RPGLE" both compare
                    // as "PGM:RPGLE".
                    typeMatcher = new ISeriesPDMPatternMatch(types[i].substring(1));
                    if (typeMatcher.matches((type + ":" + subType).substring(1)))
                        return true;
                }
            } else if (fsObj instanceof ISeriesMemberFilterString) {
                types = ((ISeriesMemberFilterString)fsObj).getMemberTypeArray();
                for (int i=0; i<types.length; i++) {
                    typeMatcher = new ISeriesPDMPatternMatch(types[i]);
                    if (typeMatcher.matches(type))
                        return true;
                }
            } else if (fsObj instanceof ISeriesRecordFilterString) {
                // Record and field filters match on name alone.
                return true;
            } else if (fsObj instanceof ISeriesFieldFilterString) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for any filter kind not listed here.
     */
    private ISeriesPDMPatternMatch getNameMatcher(ISeriesAbstractFilterString fsObj) {
        ISeriesPDMPatternMatch nameMatcher = null;
        if (fsObj instanceof ISeriesLibraryFilterString)
            nameMatcher = new ISeriesPDMPatternMatch(((ISeriesLibraryFilterString)fsObj).getObject());
        else if (fsObj instanceof ISeriesObjectFilterString)
            nameMatcher = new ISeriesPDMPatternMatch(((ISeriesObjectFilterString)fsObj).getObject());
        else if (fsObj instanceof ISeriesMemberFilterString)
            nameMatcher = new ISeriesPDMPatternMatch(((ISeriesMemberFilterString)fsObj).getMember());
        else if (fsObj instanceof ISeriesRecordFilterString)
            nameMatcher = new ISeriesPDMPatternMatch(((ISeriesRecordFilterString)fsObj).getRecord());
        else if (fsObj instanceof ISeriesFieldFilterString)
            nameMatcher = new ISeriesPDMPatternMatch(((ISeriesFieldFilterString)fsObj).getField());
        return nameMatcher;
    }

    /**
     * Only library filters get a file name. Every other filter resolves to the cache root
     * directory itself.
     */
    private String cacheLocationFor(ISeriesAbstractFilterString filter) {

    	String location = getCacheRootDirectory();
		checkCacheLocationExists(location);
    	
        if (filter instanceof ISeriesLibraryFilterString) {
            String library = ((ISeriesLibraryFilterString) filter).getObject();
        	
            // Comparison is exact and case-sensitive; any other library value, generic or not,
            // shares listings.cache.
            if (library.equals("*LIBL")) {
            	location += File.separator + "libl.cache"; 
            } else if (library.equals("*USRLIBL"))
            	location += File.separator + "usrlibl.cache"; 
            else
            	location += File.separator + "listings.cache"; 
            
        }
        return location;
    }

    /**
     * @param filter The filter to check for in the cache.
     * @param filename The location of the relative cache file in which to search for the filter
     * @return true if the supplied filter is contained in the supplied relativeCache cache file, <code>false</code> otherwise
     */
    private boolean checkFilter(String filter, String filename, String ALL_FILTER, boolean isOffLine) {
    	boolean generic = ISeriesAbstractFilterString.isGenericName(filter);

    	// A specific name is not looked up in the cache
    	if (!generic) 
    		return true;
    	
    	// Check for caching only if we are dealing with a generic name
        BufferedReader in = null;
    	try {               	
    		in = getReader(filename);      	
    		
    		if (in == null)
    			return false; // Cache does not exist, nothing is cached
    		
            String line = in.readLine();
            String timestamp = null;
            boolean expired = false;

            while (line != null) {
            	// The timestamp is read before comparing, so line always lands on the next pair's
            	// filter line.
            	timestamp = in.readLine();
            	
                if (line.equals(filter) || line.equals(ALL_FILTER)) {
                	
                	// If we are offline, we just read it off the disk, no matter how old it is
                	if (isOffLine)
                		break;
                	
                	// We aren't offline, ensure it is not expired
                    expired = IBMiCacheUtil.expired(timestamp, invalidateInterval);
                    
                    // An expired entry does not end the search; a later entry for the same filter
                    // may still be fresh.
                    if (!expired)
                    	break;
                }

                line = in.readLine(); // next filter
            }
            
            // line is non-null only when the loop ended on a usable entry.
            if (line == null)
            	return false;
            
            return true;

        } catch (Exception e) {
        	QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler.checkFilter, error reading cache file: + " +filename + " for filter: " + filter, e);
        	// Any read error discards the cache file and reports nothing cached.
        	backupAndDeleteCacheFile(filename);
            return false;
        } finally {
        	if (in != null) {
        		try {
        			in.close();
        		} catch (Exception e) {}
        	}
        }
    }
    
    private String[] getLibraryRelativeFilterResults(ISeriesAbstractFilterString fsObj,  boolean isOffLine) {
    	// Only object and member filters keep library-relative results; other kinds get null.
    	if (!(fsObj instanceof ISeriesObjectFilterString) &&  !(fsObj instanceof ISeriesMemberFilterString))
    		return null;
    	return getRelativeFilterResults(getCacheRootDirectory() + File.separatorChar + "relative.cache", fsObj.toString(), isOffLine);
    }

    private String[] getFileRelativeFilterResults(String library, ISeriesMemberFilterString fsObj, boolean isOffline) { 
    	// Member results for a file are kept in a subdirectory named by the escaped library name.
    	return getRelativeFilterResults(getCacheRootDirectory() + File.separatorChar + QSYSSubSystemUtil.escapeFileName(library) + 
				File.separatorChar + "relative.cache", fsObj.toString(), isOffline);
    }

    private String[] getRecordRelativeFilterResults(ISeriesFieldFilterString filter,  boolean isOffline) {         	
        return getRelativeFilterResults(buildBaseCachePathForFieldFilter(filter) + File.separatorChar + "relative.cache", filter.toString(), isOffline);
    }
    
    /**
     * The cache file holds triples of filter, timestamp and results. Only the first entry equal to
     * filter is used. Returns null when there is none, the file is absent, the entry is stale or
     * reading fails.
     */
    private String[] getRelativeFilterResults(String filename, String filter, boolean isOffLine) {
        String resultString = null;        
		BufferedReader in = null;
    	String[] results = null;
		try {
			in = getReader(filename);
			
	        if (in == null)
	        	return null;
			
	        String line = in.readLine();
	        String filt = null; // filter in cache file

	        while (line != null && !line.equals(filter)) {
	        	
	            line = in.readLine(); // timestamp
	            line = in.readLine(); // results
	            line = in.readLine(); //next filter
	        }
	        
	        if (line != null)
	        {
	        	filt = line;
	            String timestampString = in.readLine();
	            resultString = in.readLine();
	           
	 
	            // Offline, results are returned regardless of age.
	            if (isOffLine) {
	            	results = parseFilterResults(resultString);
	            } else {
	   
		            // Check whether the cached entry has expired
		            boolean expired = IBMiCacheUtil.expired(timestampString, invalidateInterval);
		            
		            if (expired)
		            	return null;
		            
		            // If it is not expired, but it does depend on the library list (xxxLIBL or CURLIB), check to see if it is older than
		            // the library list file
		            ISeriesAbstractFilterString thisFilter = ISeriesAbstractFilterString.createFilterStringObject(filt);
		
					boolean generic = thisFilter.isGeneric();
					
					String libraryName = null;
					if (generic)
						libraryName = IBMiCacheUtil.getFilterLibrary(thisFilter);
					
					// Need to check library list file for updates
					if (libraryName != null && (libraryName.trim().equals("*LIBL") || libraryName.trim().equals("*CURLIB"))) {  
			            String location = getCacheRootDirectory();
			            location += File.separator + "libl.cache";		
		               	expired = IBMiCacheUtil.expired(timestampString, location);
					}
		            
		            if (expired)
		            	return null;
		            
	            	results = parseFilterResults(resultString);
	            }
	        }
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
			// The unreadable file is discarded and results stays null.
			backupAndDeleteCacheFile(filename);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) { }
			}
		}
        return results;
    }
    
    /**
     * @return current library override for project having this cache handler
     */
    public IQSYSLibrary getCurlibOverride() {
    	return projectCurLib;
    }
	
    public IQSYSLibrary[] getLibraryListOverride() {
    	return projectLIBL;
    }
    
    /**
     * @param tempLIBL overrides the library list for this connections cache file
     * @param assocLib overrides associated library for this connections cache file
     */
    public void setLibraryListOverride(IQSYSLibrary[] tempLIBL, IQSYSLibrary assocLib) {
    	// Both references are stored as given; getLibraryListOverride and getCurlibOverride return
    	// them unchanged, and null clears an override.
    	projectLIBL = tempLIBL;
    	projectCurLib = assocLib;
    }


}
