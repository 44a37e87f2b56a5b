/*
 * Keeps a per-host cache on disk of IBM i listings and details, held as line-oriented text files
 * in a directory tree under the handler's cache root. The listings cover libraries, objects,
 * members, record formats, fields, message descriptions, program modules and procedures; the
 * details cover authority checks, file overrides, key fields and others. Save methods merge
 * freshly retrieved results into these files and record, with a timestamp, which filter strings
 * they answered. Resolve and load methods answer later requests from the same files and return
 * null whenever the cache cannot answer: the filter was never recorded, an entry or file has
 * expired against invalidateInterval, or the file is missing. One handler exists per host key in
 * the static instances map, and every file format is positional, so the order in which a writer
 * emits lines must match the reader that parses them.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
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
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.rse.core.model.IHost;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import java.io.BufferedReader;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.util.EBCDICStringUtil;
import com.ibm.etools.iseries.util.ISeriesMiscUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFactory;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFileFieldFactory;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFileRecordFormatFactory;
import java.io.FileNotFoundException;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostModuleBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedure;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedureBasic;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.internal.QSYSProgramInformation;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldKeyword;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostKeyField;
import com.ibm.etools.iseries.comm.interfaces.ISeriesFileOverrideInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostKeyField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import java.util.Collection;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttrList;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordDevice;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordDevice;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import java.util.StringTokenizer;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Adds the QSYS-specific file layouts to AbstractCacheHandler and implements
 * IPropertyChangeListener so the expiry interval follows the plugin preference store. The tree it
 * builds is root/LIB/ for a library's objects, root/LIB/NAME.TYPE/ for an object's children such
 * as members or record formats, and root/LIB/FILE.FILE/RECORD/ for a record's fields. Library,
 * object, file and record names pass through QSYSSubSystemUtil.escapeFileName before they become
 * path segments.
 */
public class QSYSObjectCacheHandler 
       extends AbstractCacheHandler
       implements IPropertyChangeListener 
{

  public static String copyright = "\u00a9 Copyright Example Vendor 2008."; //$NON-NLS-1$
  
  /**
   * Passed together with the host key to the AbstractCacheHandler constructor.
   */
  private static final String HANDLER_NAME = "objects";
  /**
   * These constants name the cache files this class reads and writes, but most methods spell the
   * same names as string literals, such as "listings.cache", "filters.cache" and "relative.cache".
   * Renaming a file therefore means changing the constant and every matching literal together;
   * otherwise files written under the old name are no longer read.
   */
  private static final String LISTING_FILENAME             = "listings.cache"; //$NON-NLS-1$
  private static final String LIBL_FILENAME                = "libl.cache"; //$NON-NLS-1$
  private static final String USRLIBL_FILENAME             = "usrlibl.cache"; //$NON-NLS-1$
  private static final String RECORD_LISTING_FILENAME      = "recordListings.cache"; //$NON-NLS-1$
  private static final String DATABASE_RECORD_LISTING_FILENAME = "databaseRecordListings.cache"; //$NON-NLS-1$
  private static final String DATABASE_FIELD_LISTING_FILENAME = "databaseFieldListings2.cache"; //$NON-NLS-1$
  private static final String DEVICE_RECORD_LISTING_FILENAME = "deviceRecordListings.cache"; //$NON-NLS-1$
  private static final String KEY_FIELD_LISTING_FILENAME   = "keyFieldListings.cache"; //$NON-NLS-1$
  private static final String DETAILS_SUFFIX             = "-details.cache"; //$NON-NLS-1$
  private static final String TIMESTAMP_SUFFIX = ".timestamp"; //$NON-NLS-1$
  private static final String FILTERS_FILENAME = "filters.cache";
  private static final String SPECIAL_FILTERS_FILENAME = "specialfilters.cache";
  private static final String RECORD_FILTERS_FILENAME = "recordFilters.cache";
  private static final String RELATIVE_FILENAME = "relative.cache";
  private static final String AUTHORITIES_FILENAME ="authority.cache";
  private static final String OVERRIDES_FILENAME    = "overrides.cache"; //$NON-NLS-1$
 
  /**
   * These all-matching values equal the ALL_FILTER argument that addFilter and checkFilter receive
   * for each filter kind. It is "*" for library, record, field and message filters, "* *:*" for
   * the name-plus-type part of an object filter, and "* *" for the name-plus-type part of a member
   * filter.
   */
  private static final String ALL_LIBRARIES = "*"; // All libraries which match * Name
  private static final String ALL_OBJECTS   = "* *:*"; // All types in all libraries which
                                                       // match * Name
  private static final String ALL_MEMBERS   = "* *"; // All members in All types which match * Name
  private static final String ALL_RECORDS   = "*"; // All records
  private static final String ALL_FIELDS    = "*"; // All fields
  private static final String ALL_MESSAGES  = "*"; // All messages
  

  /**
   * Line counts of one entry in the positional files: 5 for a library, object or member listing
   * entry, 42 for a field listing entry (its name plus 41 properties) and 4 for a message
   * description. A database record entry is 11 (its key plus 10 properties), and a database field
   * has 56 fixed lines before its variable keyword block. Code that skips or copies entries must
   * use these same counts.
   */
  private static final int NUMBER_OF_RESOURCE_PROPERTIES        = 5;
  private static final int NUMBER_OF_FIELD_PROPERTIES           = 42;
  private static final int NUMBER_OF_MSG_DESC_PROPERTIES        = 4;
  private static final int NUMBER_OF_DATABASE_RECORD_PROPERTIES = 11;
  private static final int NUMBER_OF_DATABASE_FIELD_PROPERTIES  = 56;

  /**
   * 1000 * 60 * 60 = 3,600,000 milliseconds; setInvalidateIntervalFromPreference applies the same
   * factor inline when the interval is given in hours.
   */
  private static final long MILLIS_PER_HOUR = 1000 * 60 * 60;
  private static final long MILLIS_PER_SECOND = 1000; 
  
  /**
   * Maps the host key built by getInstance to its handler. The map uses raw types, so values are
   * cast when read, and access goes through the synchronized static methods getInstance and
   * updateCacheLocation.
   */
  private static Map instances = new HashMap();

  
  /**
   * Expiry interval in milliseconds that the timestamp and file-age tests pass to IBMiCacheUtil.
   * It is set from the preference store in the constructor and again whenever the interval
   * preference changes.
   */
  private long invalidateInterval = 0;
  
  /**
   * Accepts sub directories whose names match the pattern
   *
   */
  public class QSYSFileFilter implements FileFilter {
    
    /**
     * Pattern that the directory names must match, supplied by whoever creates the filter.
     */
    private ISeriesPDMPatternMatch matcher;
    public QSYSFileFilter(ISeriesPDMPatternMatch matcher) {
      this.matcher = matcher;
    }
    /**
     * Both tests must hold. A plain file whose name matches is rejected, and so is a directory
     * whose name does not match; for example, a file named MYLIB.cache is refused even when its
     * name fits the pattern, because it is not a directory.
     */
    public boolean accept(File file) {
      if (matcher.matches(file.getName()) && file.isDirectory()) {
        return true;
      }
      return false;
    }
  }

  /**
   * Private, so handlers come only from getInstance, one per host key. The handler registers
   * itself with the plugin preference store, so later changes to the interval preference reach
   * propertyChange.
   */
  private QSYSObjectCacheHandler(String hostname)
  {
    super(hostname, HANDLER_NAME);
    // Twenty-character EBCDIC converter shared by the merge methods. They pass it to
    // EBCDICStringUtil.compareEBCDICStrings so that cached names and result names are compared as
    // EBCDIC strings rather than by Java string order.
    as400text = new AS400Text(20);
    // The interval is read once here; afterwards only propertyChange refreshes it.
    setInvalidateIntervalFromPreference();
    IPreferenceStore preferenceStore = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
    preferenceStore.addPropertyChangeListener(this);
  }

  /**
   * Returns the cache handler instance for the subsystem's host.
   */
  public synchronized static QSYSObjectCacheHandler getInstance(QSYSObjectSubSystem subsystem)
  {
    // Builds the instance key from the connection. When the host name and the connection alias
    // agree, the host name is used as is; otherwise the key becomes profile.alias, escaped for use
    // as a file name. An auxiliary storage pool then appends its escaped name and ".ASP". For
    // example, host "sys1" with alias "dev" in profile "team" and pool "IASP1" gives
    // "team.dev.IASP1.ASP", which keeps caches for different connections and pools apart.
    IHost host = subsystem.getHost();
    String hostname = host.getHostName();
    String connectionName = host.getAliasName();
    if (!hostname.equals(connectionName)) {
      hostname = host.getSystemProfileName()+"."+connectionName;
      hostname = QSYSSubSystemUtil.escapeFileName(hostname);
    }
    IBMiConnection connection = IBMiConnection.getConnection(host);
    String aspName = connection.getAuxiliaryStoragePoolName();
    if (aspName!=null && aspName.length()>0) {
      aspName = QSYSSubSystemUtil.escapeFileName(aspName);
      hostname = hostname +"."+aspName+".ASP";
    }
    // Created on the first request for a key and reused afterwards. Because the method is
    // synchronized, two callers asking for the same key at once still share one handler.
    QSYSObjectCacheHandler handler = (QSYSObjectCacheHandler)instances.get(hostname);
    if (handler==null) {
      handler = new QSYSObjectCacheHandler(hostname);
      instances.put(hostname, handler);
    }
    return handler;
  }
  
  /**
   * Points every registered handler at the new location through setCacheLocation; holding the same
   * class lock as getInstance means no handler is added during the iteration.
   */
  public synchronized static void updateCacheLocation(String newLocation) {
    Set keys = instances.keySet();
    for (Iterator i=keys.iterator(); i.hasNext(); ) {
      String key = (String)i.next();
      QSYSObjectCacheHandler cache = (QSYSObjectCacheHandler)instances.get(key);
      cache.setCacheLocation(newLocation);
    }
  }

  /**
   * Cache results from a particular filterString (of any filter type)
   * @param filterString the filterString
   * @param results the array of filtered objects.
   * @param additionalDetails <tt>true</tt> to store additional details for the
   *    types of objects which support it
   */
  public void cacheFilterStringResults(String filterString, Object[] results, boolean additionalDetails)
  {
    // Entry point after a host query. Dispatch is by the runtime class of the array, so the caller
    // must pass an IQSYSResource[], IQSYSFileRecordFormat[] or IQSYSFileField[]. An Object[] that
    // merely holds such elements matches none of the branches and reaches only the size check. In
    // each branch the filter string is recorded as answered first, then the listing file is
    // merged, then detail files are written if requested.
    if (isCachingDisabled())
    {
      return;
    }
    
    // An empty result is neither recorded nor merged, so a later resolve of the same filter finds
    // no cache entry. The grouping loops below also read element 0 without checking, which this
    // return makes possible.
    if (results.length == 0)
    {
      return;
    }
    
    ISeriesAbstractFilterString fsObj =
      ISeriesAbstractFilterString.createFilterStringObject(filterString);

    if (results instanceof IQSYSResource[])
    {
      // saveFilterStrings records which filter this result answers and creates parent directories;
      // saveResults then merges the entries into the listing files.
      saveFilterStrings(fsObj, results);
      saveResults(fsObj, (IQSYSResource[])results);
      if (additionalDetails) {
        // add the additional details under this cache root
        cacheAdditionalDetails(getCacheRootDirectory() + File.separatorChar, results);
      }
    }
    else if ((results instanceof IQSYSFileRecordFormat[]))
    {
      saveFilterStrings(fsObj, results);
      
      // Records of one file are cached together. For example, library MYLIB and file CUST give
      // root/MYLIB/CUST.FILE/recordListings.cache, whatever record pattern the filter carries.
      String location = buildCachePathForRecordFilter((ISeriesRecordFilterString)fsObj) + File.separatorChar + RECORD_LISTING_FILENAME;
      ICacheFilter cacheFilter = new RecordCacheFilter((ISeriesRecordFilterString)fsObj);
      // The RecordCacheFilter lets the merge drop cached records that this filter covers but the
      // host did not return this time.
      internalSaveRecordResults(location, cacheFilter, (IQSYSFileRecordFormat[])results);
      if (additionalDetails) {
        cacheAdditionalDetails(location, results);
      }
    }
    else if (results instanceof IQSYSFileField[])
    {
      saveFilterStrings(fsObj, results);
      
      IQSYSFileField[] fieldResults = (IQSYSFileField[])results;
      // Built from the filter's field pattern. During the merge in internalSaveFieldResults it
      // decides which cached fields that are missing from these results are dropped (the pattern
      // matches them) and which are kept (outside the filter).
      ISeriesPDMPatternMatch matcher = new ISeriesPDMPatternMatch(((ISeriesFieldFilterString)fsObj).getField(), true);
      // With a generic record name one host result spans several records, but fields are stored
      // per record. The results are therefore split into runs of equal record name, and each run
      // is merged into its own record directory.
      if (ISeriesAbstractFilterString.isGenericName(((ISeriesFieldFilterString)fsObj).getRecord())) {
        // we need to save field results in the parent records individually
        String baseLocation = buildBaseCachePathForFieldFilter((ISeriesFieldFilterString)fsObj) + File.separatorChar;
        List parentResults = new ArrayList();
        // Runs are found by comparing each field's record name with the previous one, so fields of
        // one record must be adjacent. For fields A and B of R1 followed by C of R2, the loop
        // saves [A, B] under R1 when it meets C, and the code after the loop saves [C] under R2.
        String prevRecordName = fieldResults[0].getRecord();
        String recordName;
        parentResults.add(fieldResults[0]);
        IQSYSFileField[] emptyArray = new IQSYSFileField[0];
        for (int i=1; i<results.length; i++) {
          recordName = fieldResults[i].getRecord();
          if (recordName.equals(prevRecordName)) {
            parentResults.add(fieldResults[i]);
          } else {
            // For example root/MYLIB/CUST.FILE/R1/; "listings.cache" is appended for the merge,
            // and the same directory serves as the prefix for detail files.
            String location = baseLocation + QSYSSubSystemUtil.escapeFileName(prevRecordName) + File.separatorChar;
            IQSYSFileField[] fields = (IQSYSFileField[])parentResults.toArray(emptyArray);
            internalSaveFieldResults(location + LISTING_FILENAME, matcher, fields);
            if (additionalDetails) {
              cacheAdditionalDetails(location, fields);
            }
            // Clearing the run and reseeding it with the current field starts the next record.
            parentResults.clear();
            prevRecordName = recordName;
            parentResults.add(fieldResults[i]);
          }
        }
        // now cache the final set 
        if (parentResults.size() != 0) {
          // The last run is never closed by a record change inside the loop, so it is saved here.
          String location = baseLocation + QSYSSubSystemUtil.escapeFileName(prevRecordName) + File.separatorChar;
          IQSYSFileField[] fields = (IQSYSFileField[])parentResults.toArray(emptyArray);
          internalSaveFieldResults(location + LISTING_FILENAME, matcher, fields);
          if (additionalDetails) {
            cacheAdditionalDetails(location, fields);
          }
        }
      } else {          
        // A specific record name maps straight to root/LIB/FILE.FILE/RECORD/listings.cache.
        String location = buildFullCachePathForFieldFilter((ISeriesFieldFilterString)fsObj) + File.separatorChar + LISTING_FILENAME;
        internalSaveFieldResults(location, matcher, fieldResults);
        if (additionalDetails) {
          cacheAdditionalDetails(location, results);
        }
      }
    }
    // The size check runs once, after whichever branch wrote files.
    checkCacheSize();
  }

  /**
   * Writes one detail file per result, taking the directory from the result itself. Libraries go
   * directly under the cache root, objects under root/LIB/, and members are handed to
   * cacheMemberDetails. For any other kind of result, location keeps its previous value, which
   * starts as the caller's argument. The file name is the escaped name, a dot, the type without
   * its leading '*', and ".cache". For example, program PAYROLL of type *PGM in MYLIB becomes
   * root/MYLIB/PAYROLL.PGM.cache; resolveAdditionalDetails builds the same name to read it back.
   */
  private void cacheAdditionalDetails(String location, Object[] results) {
    for (int i=0; i<results.length; i++){
      if (results[i] instanceof IQSYSLibrary) {
        location = getCacheRootDirectory() + File.separatorChar;
      } else if (results[i] instanceof IQSYSObject) {
        location = getCacheRootDirectory() + File.separatorChar + QSYSSubSystemUtil.escapeFileName(((IQSYSObject)results[i]).getLibrary()) + File.separatorChar;
      } else if (results[i] instanceof IQSYSMember) {
        location = getCacheRootDirectory() + File.separatorChar + QSYSSubSystemUtil.escapeFileName(((IQSYSMember)results[i]).getLibrary()) + File.separatorChar +
                        QSYSSubSystemUtil.escapeFileName(((IQSYSMember)results[i]).getFile()) + ".FILE" + File.separatorChar;
      }
      if ((results[i] instanceof IQSYSMember)){
          // Members are cached in basic mode, which keeps any advanced values already stored for
          // them; see cacheMemberDetails.
          cacheMemberDetails((IQSYSMember)results[i], false);
      } else{
        cacheAdditionalDetails(location +
                QSYSSubSystemUtil.escapeFileName (((ISeriesHostObjectNameOnly)results[i]).getName()) + "." + 
                ((IQSYSObject)results[i]).getType().substring(1) + ".cache", results[i]);
      }
    }
  }

  
  /**
   * A null value still produces an empty line, so every later property stays at its fixed
   * position. resolveAdditionalDetails skips the setter when the APAR or a date line is empty, and
   * passes the empty string to the other setters.
   */
  private void writeProperty(BufferedWriter writer, String value) throws IOException{
    if (value != null){
      writer.write(value);
    }
    writer.newLine();
  }
  
  /**
   * Serialises one ISeriesHostObjectExhaustive as a fixed sequence of lines, one property per
   * line, in exactly the order resolveAdditionalDetails reads them back; results of any other type
   * get no file. Booleans and numbers are written with toString, dates as milliseconds since the
   * epoch or as an empty line, and nullable strings through writeProperty. Inserting, removing or
   * reordering a line here without the same change in the reader shifts every later property.
   */
  private void cacheAdditionalDetails(String location, Object result) {
	  
    if (result instanceof ISeriesHostObjectExhaustive) {
      ISeriesHostObjectExhaustive object = (ISeriesHostObjectExhaustive)result;
	  BufferedWriter writer = null;
	  try {
	    writer = getWriter(location);
	    // First line of the file. The reader parses it with new Boolean, so anything other than
	    // "true" (ignoring case) reads back as false.
	    writer.write(new Boolean(object.getAllowChangeByProgram()).toString());
	    writer.newLine();
	    writeProperty(writer, object.getAPAR());
	    writer.write(new Integer(object.getAuxiliaryStoragePool()).toString());
	    writer.newLine();
	    writer.write(new Boolean(object.getChangedByProgram()).toString());
	    writer.newLine();
	    writeProperty(writer, object.getCompiler());
	    // The reader restores the compression status from the first character of this line.
	    writer.write(object.getCompressionStatus());
	    writer.newLine();
	    writeProperty(writer, object.getCreatorUserProfile());
	    writer.write(new Integer(object.getDaysUsedCount()).toString());
	    writer.newLine();
	    writer.write(object.getDomain());
	    writer.newLine();
	    // A date is stored as the value of Date.getTime, so a date 1,000 ms after the epoch is
	    // written as "1000". A null date leaves the line empty, and the reader calls the date
	    // setter only for a non-empty line.
	    Date date = object.getLastUsedDate();
	    if (date != null){
	      writer.write(new Long(date.getTime()).toString());  
	    }
	    writer.newLine();
	    writeProperty(writer, object.getLicensedProgram());
	    writeProperty(writer, object.getObjectAuditingValue());
	    writeProperty(writer, object.getObjectLevel());
	    writer.write(new Boolean(object.getObjectOverflowedASP()).toString());
	    writer.newLine();
	    writeProperty(writer,object.getOwner());
	    writeProperty(writer, object.getPrimaryGroup());
	    writeProperty(writer,object.getPTF());
	    date = object.getResetDate();
	    if (date != null){
	      writer.write(new Long(date.getTime()).toString());
	    }
	    writer.newLine();
	    date = object.getRestoredDate();
	    if (date != null){
	      writer.write(new Long(date.getTime()).toString());
	    }
	    writer.newLine();
	    date = object.getSaveActiveDate();
	    if (date != null){
	      writer.write(new Long(date.getTime()).toString());
	    }
	    writer.newLine();
	    writeProperty(writer, object.getSaveCommand());
	    date = object.getSavedDate();
	    if (date != null){
	      writer.write(new Long(date.getTime()).toString());
	    }
	    writer.newLine();
	    writeProperty(writer,object.getSaveDevice());
	    writeProperty(writer,object.getSaveFileName());
	    writeProperty(writer,object.getSaveLabel());
	    writeProperty(writer,object.getSaveLibrary());
	    writer.write(new Integer(object.getSaveSequenceNumber()).toString());
	    writer.newLine();
	    writer.write(new Long(object.getSaveSize()).toString());
	    writer.newLine();
	    writeProperty(writer,object.getSaveVolumeId());
	    date = object.getSourceChangedDate();
	    if (date != null){
	      writer.write(new Long(date.getTime()).toString());
	    }
	    writer.newLine();
   	    writeProperty(writer,object.getSourceFile());
   	    writeProperty(writer,object.getSourceLibrary());
   	    writeProperty(writer,object.getSourceMember());
   	    writeProperty(writer,object.getStorage());
   	    writeProperty(writer,object.getSystemLevel());
   	    writeProperty(writer,object.getSystemWhereCreated());
	    writer.write(new Boolean(object.getUsageInformationUpdated()).toString());
	    writer.newLine();
	    writer.write(new Boolean(object.getUserChanged()).toString());
	    writer.newLine();
	    writeProperty(writer,object.getUserDefinedAttribute());
	    writer.write(new Long(object.getSize()).toString());
	    writer.newLine();
                date = object.getDateCreated();
                if (date != null){
                    writer.write(new Long(date.getTime()).toString());
                  }
                writer.newLine();
                date = object.getDateModified();
                if (date != null){
                  writer.write(new Long(date.getTime()).toString());
                }
                writer.newLine();
                
	  }	catch (Exception e)	{			
		// The failure is logged with the file path. The writer is still closed in the finally
		// block, so the lines written before the failure remain in the file.
		QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#cacheAdditionalDetails: location = "+location, e); //$NON-NLS-1$
	  }
	  finally	{
	    try	{
		  if (writer != null)	{
		    writer.close();
		    }
		  }
		  catch (Exception e)	{
		  }
	  }
	}
}


  /**
   * Creates the directory together with any missing parents; cacheLocationFor calls it before
   * handing out a path under the root.
   */
  private void checkCacheLocationExists(String location) 
  {
    File file = new File(location);
    if (!file.exists()) file.mkdirs();
  }

  // ---- members from QSYSObjectCacheHandler.2.java (merged) ----

	private void saveFilterStrings(ISeriesAbstractFilterString filter, Object[] results) {
		// Records that a filter string has been answered, so that resolveFilterString can trust
		// the cache for it later. Two kinds of record are written. A filters.cache file holds
		// pattern and timestamp pairs for generic names inside one parent (a library, file or
		// record). A relative.cache file holds triples of filter, timestamp and name list, mapping
		// a filter with a generic parent to the parents it found. Specific names need no record
		// because checkFilter accepts them without looking. Parent changes are detected by
		// comparing each result with the previous one, so results must be grouped by parent.
		if (filter instanceof ISeriesLibraryFilterString) {
			// Filters flagged by isSpecialLibFilter, and *ALLUSR, store the library names they
			// resolved to in specialfilters.cache rather than a pattern entry;
			// saveSpecialLibraryFilterString itself leaves out *LIBL and *USRLIBL.
			if (((ISeriesLibraryFilterString)filter).isSpecialLibFilter() || (((ISeriesLibraryFilterString)filter).getObject().equalsIgnoreCase("*ALLUSR"))) {
				//Save in a different file
				saveSpecialLibraryFilterString((ISeriesLibraryFilterString)filter, (IQSYSResource[])results);
			}
			else {
				//If the filter string was generic, then save in the filter.cache file
				if (ISeriesAbstractFilterString.isGenericName(((ISeriesLibraryFilterString)filter).getObject())) {
					// A generic library pattern such as "Q*" goes into root/filters.cache with "*"
					// as the all-filter; resolveFilterString checks this file before reading
					// root/listings.cache.
					String filename = getCacheRootDirectory() + File.separatorChar + "filters.cache";
					addFilter(filename, ((ISeriesLibraryFilterString)filter).getObject(), "*");
				}
			}
		}
		else if (filter instanceof ISeriesObjectFilterString) {
			// True when the object name or any type is generic; only then does the library's
			// filters.cache need a pattern entry.
			boolean objectGeneric = isObjectOrTypeGeneric((ISeriesObjectFilterString)filter);
			// With a generic library, each library that appears in the results gets its own
			// directory and, if needed, a pattern entry. The list of those libraries is stored in
			// root/relative.cache under the full filter string.
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesObjectFilterString)filter).getLibrary())) {
				String location = getCacheRootDirectory() + File.separatorChar;
				List<String> libraries = new ArrayList<>();
				//The filter string will be appended to the individual librarie's filter strings only
				//if object is generic otherwise just added to the relative filter string file for libraries
				String prevLibraryName = null;
				for (int i=0; i<results.length; i++) {
					String libraryName = ((IQSYSResource)results[i]).getLibrary();
					// A library name that differs from the previous element starts a new library;
					// prevLibraryName starts as null, so the first element always does.
					if (!libraryName.equals(prevLibraryName)) {
						File file = new File(location + QSYSSubSystemUtil.escapeFileName(libraryName));
						if (!file.exists()) file.mkdirs();
						if (objectGeneric) {
							String filename = file.toString() + File.separatorChar + "filters.cache";
							// Stores the part of the filter relative to the library: object "PAY*"
							// with type "*PGM" is stored as "PAY* *PGM". checkFilter accepts a
							// line equal to "* *:*" for any pattern in this library.
							addFilter(filename, getLibraryRelativeFilter((ISeriesObjectFilterString)filter), "* *:*");
						}
						prevLibraryName = libraryName;
						libraries.add(libraryName);
					}
				}
				//Now add the list to the relative cache file.
				String filename = location + "relative.cache";
				// When the same filter string is resolved, getLibraryRelativeFilterResults reads
				// this list back and turns the generic library into the concrete libraries to
				// search.
				addRelativeFilter(filename, filter, libraries);
			}
			else {
				// The library is specific, so no relative entry is needed; only a generic object
				// or type pattern is recorded inside that library's directory.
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
			
			// Nothing is generic, so resolveFilterString consults no filter file for this filter
			// and there is nothing to record.
			if (!libraryGeneric && !fileGeneric && !memberGeneric) {
				//nothing to do
				return;
			}
			// Only the member part is generic. The entry goes into
			// root/LIB/FILE.FILE/filters.cache as member pattern and member type, for example "A*
			// RPGLE", with "* *" as the all-filter.
			if (memberGeneric && !libraryGeneric && !fileGeneric) {
				//library and file names are not generic. So can use the full cache path here.
				String location = buildCachePathForMemberFilter((ISeriesMemberFilterString)filter) + File.separatorChar;
				String filename = location + "filters.cache";
				addFilter(filename, getFileRelativeFilter((ISeriesMemberFilterString)filter), "* *");
				return;
			}
			// The remaining cases have a generic library or a generic file and walk the results,
			// which must be grouped by library and then by file.
			String location = getCacheRootDirectory() + File.separatorChar;
			String libraryName = null;
			String prevLibraryName = null;
			//The filter string will be appended to the individual file's filter strings only
			//if member is generic otherwise just added to the relative filter string file for libraries/files
			String prevFileName = null;
			List<String> libraries = new ArrayList<>();
			List<String> files = new ArrayList<>();
			
			for (int i=0; i<results.length; i++) {
				libraryName = ((IQSYSResource)results[i]).getLibrary();
				String fileName = ((IQSYSMember)results[i]).getFile();
				// With a generic library, a new library name creates that library's directory.
				// When files are generic too, it first writes the previous library's file list to
				// that library's relative.cache, then starts a new list.
				if (libraryGeneric && !libraryName.equals(prevLibraryName)) {
					File file = new File(location + File.separatorChar + QSYSSubSystemUtil.escapeFileName(libraryName));
					if (!file.exists()) file.mkdirs();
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
					// A new file name gets its FILE directory, a member pattern entry when members
					// are generic, and a place in the current library's file list.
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
			
			// The last library's file list is not written inside the loop, so it goes here to
			// root/LIB/relative.cache, which getFileRelativeFilterResults reads during resolve.
			if (fileGeneric && libraryName != null) {
				//add last library's file names to relative cache file
				String fileCacheName = location + QSYSSubSystemUtil.escapeFileName(libraryName) + File.separatorChar + "relative.cache";
				addRelativeFilter(fileCacheName, filter, files);
			}
			// The libraries seen go into root/relative.cache, which
			// getLibraryRelativeFilterResults reads back.
			if (libraryGeneric) {
				//Now add the list to the relative cache file.
				String filename = location + "relative.cache";
				addRelativeFilter(filename, filter, libraries);
			}
		}
		else if (filter instanceof ISeriesRecordFilterString) {
			// The record pattern is recorded whether or not it is generic; resolve looks it up
			// only for a generic pattern, because checkFilter accepts specific names directly.
			String filename = buildCachePathForRecordFilter((ISeriesRecordFilterString)filter) + File.separatorChar + "recordFilters.cache";
			addFilter(filename, ((ISeriesRecordFilterString)filter).getRecord(), "*");
		}
		else if (filter instanceof ISeriesFieldFilterString) {
			ISeriesFieldFilterString fieldFilter = (ISeriesFieldFilterString)filter;
			boolean fieldGeneric = ISeriesAbstractFilterString.isGenericName(
					fieldFilter.getField());
			// Generic record: the same scheme as a generic library for objects, with record
			// directories under root/LIB/FILE.FILE/ and the record list in that directory's
			// relative.cache.
			if (ISeriesAbstractFilterString.isGenericName(fieldFilter.getRecord())) {
				String location = buildBaseCachePathForFieldFilter(fieldFilter) + File.separatorChar;
				List<String> records = new ArrayList<>();
				//The filter string will be appended to the individual record's filter strings only
				//if field is generic otherwise just added to the relative filter string file for records
				String prevRecordName = null;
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
				// Specific record: only a generic field pattern needs an entry, in
				// root/LIB/FILE.FILE/RECORD/filters.cache.
				if (fieldGeneric) {
					String filename = buildFullCachePathForFieldFilter(fieldFilter) + File.separatorChar + "filters.cache";
					addFilter(filename, fieldFilter.getField(), "*");
				}
			}
		}
	}

	/**
	 * Stores, as one space-separated line, the libraries a special library filter resolved to. For
	 * example, results QGPL and MYLIB give "QGPL MYLIB " under the filter string in
	 * specialfilters.cache. resolveFilterString reads the *CURLIB and *ALLUSR entries back through
	 * getRelativeFilterResults.
	 */
	private void saveSpecialLibraryFilterString(ISeriesLibraryFilterString filter, IQSYSResource[] results) {
		if (results == null || results.length == 0)
			return;
		else {
			String library = filter.getObject();
			// *LIBL and *USRLIBL keep their full entries in their own listing files, libl.cache
			// and usrlibl.cache, which cacheLocationFor selects.
			if (library.equals("*LIBL") || library.equals("*USRLIBL")) {
				//*LIBL and *USRLIBL are not saved as special filters
				return;
			}
			StringBuilder output = new StringBuilder();
			//The results are the libraries for this filter string
			for (int i = 0; i < results.length; i++){
				output.append(results[i].getName());
				output.append(' ');				
			}
			addRelativeFilter(getCacheRootDirectory() + File.separatorChar +
					"specialfilters.cache", filter, output.toString());
		}
		
	}

	/**
	 * Object "PAY*" with type "*PGM" gives "PAY* *PGM". saveFilterStrings writes this string and
	 * resolveFilterString checks it, so both must build it here.
	 */
	private String getLibraryRelativeFilter(ISeriesObjectFilterString filter) {		
		return filter.getObject() + " " + filter.getObjectType();		
	}

	/**
	 * Member "A*" with type "RPGLE" gives "A* RPGLE", the key for member patterns in a file's
	 * filters.cache.
	 */
	private String getFileRelativeFilter(ISeriesMemberFilterString filter) {
		return filter.getMember() + " " + filter.getMemberType();		
	}

	/**
	 * Adds the full filter string to the cache file for the list
	 */
	private void addRelativeFilter(String location, ISeriesAbstractFilterString filter, List<String> list) {
		// The names are joined, each followed by a space, by convertToString before they are
		// stored.
		addRelativeFilter(location, filter, convertToString(list));
	}

	/**
	 * Each entry takes three lines: the full filter string, the save time in milliseconds, and the
	 * space-separated name list. The new entry goes first and every other entry is copied behind
	 * it, while any older entry for the same filter string is dropped with its two following
	 * lines. A filter therefore appears at most once, with the latest list and timestamp. A null
	 * reader, meaning no file yet, yields a file holding just the new entry.
	 */
	private void addRelativeFilter(String location, ISeriesAbstractFilterString filter, String list) {
		String filterString = filter.toString();
		List<String> entries = new ArrayList<>();
		entries.add(filterString);		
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
			// Any read or write failure logs the location, filter and list, then backs the file up
			// and deletes it, so the damaged file is not parsed again.
			QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#addRelativeFilter: " + //$NON-NLS-1$
					"location = " + location + " filter = " + filterString + " list = " + list, e); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
			backupAndDeleteCacheFile(location);
		}
	}

	/**
	 * Each name is followed by one space, so ["QGPL", "MYLIB"] becomes "QGPL MYLIB ";
	 * parseFilterResults splits on whitespace and ignores the trailing space.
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
	 * Maintains a filters.cache file of two-line entries, each a pattern followed by its save time
	 * in milliseconds. The new pattern goes first and the other entries are copied after it. When
	 * the pattern equals ALL_FILTER, the existing entries are not read, so the file is rewritten
	 * holding only the all-matching entry; checkFilter accepts that line for any pattern.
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
			// On failure the file is backed up and deleted, which leaves every pattern it held
			// unknown to checkFilter until saved again.
			QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#addFilter: " + //$NON-NLS-1$
					"filename = " + filename + " filter = " + filter, e); //$NON-NLS-1$ $NON-NLS-2$
			backupAndDeleteCacheFile(filename);
		}
	}

	/**
	 * Merges listing entries into listings.cache files. Libraries go to the file cacheLocationFor
	 * picks, with *LIBL stored through internalSaveLibraryList so its order is kept. Objects go to
	 * root/LIB/listings.cache and members to root/LIB/FILE.FILE/listings.cache, split per parent
	 * when the library or file is generic.
	 */
	private void saveResults(ISeriesAbstractFilterString filter, IQSYSResource[] results) {
		if (results == null || results.length == 0) return;
		else if (filter instanceof ISeriesLibraryFilterString) {
			String location = cacheLocationFor(filter);			
			// *LIBL bypasses the sorted merge, so the library list is stored in exactly the order
			// it was returned.
			if (((ISeriesLibraryFilterString)filter).getObject().equals("*LIBL"))
				internalSaveLibraryList(location, results);
			else
				internalSaveResults(location, new LibraryCacheFilter((ISeriesLibraryFilterString)filter), false, results);
		}
		else if (filter instanceof ISeriesObjectFilterString) {
			// One ObjectCacheFilter serves every library; during each merge it tells which cached
			// objects the filter covers.
			ICacheFilter cacheFilter = new ObjectCacheFilter((ISeriesObjectFilterString)filter);
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesObjectFilterString)filter).getLibrary())) {
				//Results are sorted by library name and object name
				//First save all objects belong to the library in the cache file under the library.
				//The object results will not be saved in the relative cache file under <cacheRoot> folder
				List<IQSYSResource> parentResults = new ArrayList<>();
				// Runs of equal library name are merged one at a time. For example, MYLIB/A,
				// MYLIB/B and QGPL/C merge [A, B] into root/MYLIB/listings.cache and [C] into
				// root/QGPL/listings.cache.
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
				// The final run is not closed by a library change, so it is merged here.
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
			// Member runs end when either the library or the file name changes, because each FILE
			// directory has its own listing. For example, MYLIB/QRPGSRC/M1, MYLIB/QRPGSRC/M2 and
			// MYLIB/QCLSRC/C1 cause two merges.
			ICacheFilter cacheFilter = new MemberCacheFilter((ISeriesMemberFilterString)filter);
			//Results are sorted by library name and file name and member name
			if (ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getLibrary()) ||
					ISeriesAbstractFilterString.isGenericName(((ISeriesMemberFilterString)filter).getFile())) {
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
					// The same library and the same file extend the run; a different file in the
					// same library, or any different library, closes it.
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
						prevFileName = fileName;
						prevLibName = libName;
						members.add(results[i]);					}	
				}
				// The last file's run is not closed inside the loop and is merged here.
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
				// With a specific library and file, every member belongs to one file, so the whole
				// array is merged at once.
				internalSaveResults(location, cacheFilter, false, results);
			}
		}
	}


  // ---- members from QSYSObjectCacheHandler.3.java (merged) ----
	private AS400Text as400text;

	// reads in the supplied filter file entries and results: converts results into cache file lines
	// and from these builds a new cache file
	private void internalSaveFieldResults(String location, ISeriesPDMPatternMatch matcher, IQSYSFileField[] results)
	{
		// Merges field results into one record's listings.cache. Each entry is 42 lines: the name,
		// a type tag and 40 more properties, in the order writeFieldProperties produces and
		// internalResolveFilterString reads. Without an existing file the results are written
		// directly. Otherwise the cached entries and the results are walked together, replacing
		// equal names, inserting new results, and dropping cached names that the matcher covers
		// but that were not returned.
		List<String> output;

		String fieldType = "";
		if (results != null && results.length > 0)
		{
			// Tag for the second line of each entry: "DTA" when the first result is an
			// IQSYSDatabaseField, "FILE" otherwise. The whole batch gets the first result's tag,
			// and the reader uses "DTA" to choose the database-field factory.
			fieldType = (results[0] instanceof IQSYSDatabaseField) ? "DTA" : "FILE";
		}

		File file = new File(location);
		// A first save writes the results as they come. This sequence must stay in step with
		// writeFieldProperties, which produces the same 42 lines for the merge path.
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
					Object defValue = results[i].getDefaultValue();
					if (defValue != null)
					{
						// An absent default value leaves the line empty, and the reader then skips
						// setDefaultValue.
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
				// A write failure backs up and deletes the partial file, so a truncated listing is
				// not read later.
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
						// Compares the cached name with the current result in EBCDIC order; this
						// merge compares names only, whereas the resource merge orders by type
						// first.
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
					// Same name: the fresh properties replace the cached entry, and both the
					// result index and the file move on.
					if (cmpValue == 0)
					{
						writeFieldProperties(results[outputIndex], output, fieldType);
						outputIndex++;
						skipNumberOfLines(NUMBER_OF_PROPERTIES, in);
						name = in.readLine();
					}
					else if (cmpValue > 0)
					{
						// The cached entry is handled on its own here: kept when the filter does
						// not cover it, dropped when the filter covers it but it was not among the
						// returned fields.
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
						// The result is written and the same cached name is compared again with
						// the next result; the file position does not advance.
						writeFieldProperties(results[outputIndex], output, fieldType);
						outputIndex++;
					}
				}
				in.close();
				// Results not consumed by the walk are appended after the cached entries.
				for (int i = outputIndex; i < results.length; i++)
				{
					writeFieldProperties(results[i], output, fieldType);
				}
				// The merged list replaces the whole file.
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
				// A read or parse failure backs up and deletes the file, so the next save starts
				// fresh.
				QSYSSubSystemPlugin.logError("Could not read cache file: " + location);
				backupAndDeleteCacheFile(location);
			}
		}
	}

	// reads in the supplied filter file entries and results: converts results into cache file lines
	// and from these builds a new cache file
	private void internalSaveRecordResults(String location, ICacheFilter cacheFilter, IQSYSFileRecordFormat[] results)
	{
		// The same merge as for fields, applied to recordListings.cache with 7-line entries: name,
		// "DTA" or "FILE" tag, field count, record ID, length, description and file type.
		// internalResolveFilterString reads the field count from the third line and the next four
		// lines in the same order. A cached record missing from these results is dropped only when
		// cacheFilter.matchesFilter accepts it, called here with an empty type.
		List<String> output;

		String recordType = "";
		if (results != null && results.length > 0)
		{
			// "DTA" marks IQSYSDatabaseFileRecordFormat results, which the reader rebuilds through
			// createFormatDefinition; other records come back through createRecordObject.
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
						// Six lines follow each record name and are copied or skipped as one
						// block.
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
						// Replacing a cached record writes all seven lines again from the fresh
						// result, then skips the six stored lines.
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
				// Results the walk did not reach are appended in their given order.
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
	 * Stores the library list in libl.cache, five lines per library (name, type, subtype, library,
	 * description), in the order the host returned them. An existing file is read whole and
	 * compared line by line after trimming and upper-casing. The file is rewritten only when the
	 * line count or any line differs, for example when a library moves from second to third
	 * position.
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
				// The new list is built in the same five-line layout as the file, so the two lists
				// can be compared position by position.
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
				// A different number of lines means a different number of libraries, so no
				// per-line comparison is needed.
				if (output.size() != readInput.size()) different = true;
				if (!different)
				{
					for (int i = 0; i < output.size(); i++)
					{
						String thisOutput = output.get(i).trim().toUpperCase();
						String thisInput = readInput.get(i).trim().toUpperCase();
						if (!thisOutput.equals(thisInput))
						{
							different = true;
							break;
						}
					}
				}
				// The file is written only when a difference was found; an identical list leaves
				// the existing file untouched.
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
		// Merges five-line resource entries (name, type, subtype, library, description) into a
		// listings.cache, walking cached entries and results in the order compare defines. Example
		// with filter "B*", cached entries A and C, result B, all of one type. B after A gives a
		// positive value, and A, outside "B*", is kept. B before C inserts B, and the leftover C,
		// outside the filter, is kept, giving A, B, C. With filter "*", A and C would both be
		// dropped because the filter covers them and the host did not return them.
		List<String> output;
		File file = new File(location);
		// forceOverWrite is false at every call in this class, so only a missing file sends the
		// results straight into a new file.
		if (!forceOverWrite && file.exists())
		{
			try
			{
				output = new ArrayList<String>();
				int outputIndex = 0;
				BufferedReader in = getReader(location);
				String name = "";
				String type = "";
				name = in.readLine();
				// Name and type are read together because compare and matchesFilter both need the
				// type.
				type = in.readLine();
				IQSYSResource result;
				while (name != null && !name.trim().equals(""))
				{
					int cmpValue;
					if (outputIndex < results.length)
					{
						// A positive value means the result sorts after the cached entry, a
						// negative one before it.
						cmpValue = compare(results[outputIndex], name, type);
					}
					else
					{
						// Once all results are written, a remaining cached entry survives only if
						// the filter does not cover it.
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
					// Equal: the result replaces the cached entry, and the three stored lines
					// after name and type are skipped.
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
						// The result sorts first, so it is written now and the same cached entry
						// is compared again with the next result.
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
				// Results that sort after every cached entry are appended at the end.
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
	 * Orders first by the sort position ISeriesMiscUtil gives the object type, then by EBCDIC name
	 * within one type. The value is resource minus cached entry, so a *PGM resource against a
	 * cached *FILE entry is decided by their type positions alone, whatever the names.
	 */
	private int compare(IQSYSResource resource, String name, String type)
	{
		int diff = ISeriesMiscUtil.getObjectTypeSortPosition(resource.getType())
				- ISeriesMiscUtil.getObjectTypeSortPosition(type);
		if (diff == 0) return EBCDICStringUtil.compareEBCDICStrings(as400text, resource.getName(), name);
		return diff;
	}

	public Object[] resolveFilterString(String filterString, boolean additionalDetails)
	{
		// The online variant, so expiry tests are applied.
		return resolveFilterString(filterString, additionalDetails, false);
	}

  // ---- members from QSYSObjectCacheHandler.4.java (merged) ----
	private IQSYSLibrary       projectCurLib;      // The library used for *CURLIB
	/**
	 * Overrides set through setLibraryListOverride. While projectLIBL is set, a *LIBL request
	 * returns it without reading the cache, and projectCurLib does the same for *CURLIB.
	 */
	private IQSYSLibrary[]     projectLIBL;        // The library list used for *LIBL
	public Object[] resolveFilterString(String filterString, boolean additionalDetails, boolean isOffLine)
	{
		// Answers a filter string from the cache, or returns null when the cache cannot. For each
		// filter kind it first proves the filter was recorded (in filters.cache, relative.cache or
		// specialfilters.cache), then that the listing is fresh, then reads the matching entries
		// with internalResolveFilterString, optionally filling in detail files. With isOffLine
		// true the expiry tests are skipped. An empty result for a specific name counts as a miss
		// and gives null; an empty result for a generic pattern is returned as an empty array.
		if (isCachingDisabled()) return null;
		ISeriesAbstractFilterString fsObj = ISeriesAbstractFilterString.createFilterStringObject(filterString);
		if (fsObj instanceof ISeriesLibraryFilterString)
		{
			// For library filters this is libl.cache, usrlibl.cache or root/listings.cache,
			// depending on the special value.
			String location = cacheLocationFor(fsObj);
			String s_location = getCacheRootDirectory() + File.separatorChar + "specialfilters.cache";
			String s_filter = ((ISeriesLibraryFilterString)fsObj).getObject();
			if (s_filter.equals("*LIBL"))
			{
				// A library list set through setLibraryListOverride takes priority over anything
				// cached.
				if (projectLIBL != null) return projectLIBL;
				if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffLine)
				{
					return null;
				}
				// Without the file there is nothing to return. Once it exists, the filter's name
				// is replaced by "*", so every entry matches while location still points at
				// libl.cache, and the whole list comes back in its stored order.
				File file = new File(location);
				if (!file.exists())//ensure a list exists
				{
					return null;
				}
				((ISeriesLibraryFilterString)fsObj).setObject("*");
			}
			else if (s_filter.equals("*USRLIBL"))
			{
				// *USRLIBL works like *LIBL, with usrlibl.cache as the file whose every entry is
				// returned.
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
				// The override library is used if one was set. Otherwise the name stored under
				// "*CURLIB" in specialfilters.cache replaces the filter's name and is looked up in
				// root/listings.cache like any specific library.
				if (projectCurLib != null)
				{
					return new IQSYSLibrary[]{projectCurLib};
				}
				String[] curlib = getRelativeFilterResults(s_location, "*CURLIB", isOffLine);
				if (curlib == null || curlib.length == 0)
				{
					return null;
				}
				((ISeriesLibraryFilterString)fsObj).setObject(curlib[0]);
			}
			else if (s_filter.equals("*ALLUSR"))
			{
				// The stored *ALLUSR names are looked up one by one in root/listings.cache. If any
				// of them is missing there, the whole request is a miss, so a partial list is not
				// returned.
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
				for (int i = 0; i < usrlibs.length; i++)
				{
					libFS.setObject(usrlibs[i]);
					tmpUsrLibList = internalResolveFilterString(location, libFS);
					if (tmpUsrLibList == null || tmpUsrLibList.size() == 0)
					{
						return null;
					}
					// The first matching entry found for each name is the one taken.
					usrLibList.add(tmpUsrLibList.get(0));
				}
				return usrLibList.toArray(new IQSYSObject[0]);
			}
			else
			{
				// For other library filters, a generic pattern must be present and unexpired in
				// root/filters.cache; a specific name passes checkFilter directly.
				if (!checkFilter(s_filter, getCacheRootDirectory() + File.separatorChar + "filters.cache", "*", isOffLine))
				{
					return null;
				}
			}
			// Even after the filter passes, the listing file itself must be fresh unless the
			// request is offline.
			if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffLine)
			{
				return null;
			}
			List<Object> returnList = internalResolveFilterString(location, fsObj);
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
			// Library detail files sit directly under the cache root as NAME.LIB.cache; a single
			// missing or stale one turns the whole answer into null.
			return resolveAdditionalDetails(getCacheRootDirectory() + File.separatorChar,
					(Object[])returnList.toArray(new IQSYSLibrary[0]), isOffLine);
		}
		else if (fsObj instanceof ISeriesObjectFilterString)
		{
			String[] libraries;
			// A generic library is expanded into the libraries stored in root/relative.cache for
			// this exact filter string; no entry there means a miss.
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
			boolean filterIsGeneric = isObjectOrTypeGeneric((ISeriesObjectFilterString)fsObj);
			for (int libnbr = 0; libnbr < libraries.length; libnbr++)
			{
				// For each library, a generic object or type part must be recorded in that
				// library's filters.cache and its listings.cache must be fresh; one failing
				// library fails the whole request.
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
				// Only entries whose name and type match the filter are built, through checkMatch.
				List<Object> tmpList = internalResolveFilterString(location + "listings.cache", fsObj);
				if (additionalDetails)
				{
					// Details are read into the same objects held in tmpList, so the entries added
					// to objectList below carry them.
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
			// filterIsGeneric accumulates the genericity of library, file and member; only when
			// all three are specific does an empty result count as a miss.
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
			filterIsGeneric |= fileIsGeneric;
			List<Object> allMembers = new ArrayList<Object>();
			for (int libnbr = 0; libnbr < libraries.length; libnbr++)
			{
				String[] files;
				if (fileIsGeneric)
				{
					// A generic file is expanded, per library, from root/LIB/relative.cache.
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
					String locationPrefix = buildCachePathForObject(libraries[libnbr], files[filenbr], "FILE").toString()
							+ File.separatorChar;
					// For each file, the member pattern must be recorded in
					// FILE.FILE/filters.cache and the file's listing must be fresh.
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
								// Member details come from the member's -details.cache file in
								// basic mode; a missing detail file, or an exception while reading
								// one, makes the whole request a miss.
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
			// Records are always read from one file's recordListings.cache. For "*FIRST",
			// internalResolveFilterString also returns the first stored entry whatever its name.
			String locationPrefix = buildCachePathForRecordFilter((ISeriesRecordFilterString)fsObj) + File.separatorChar;
			String filter = ((ISeriesRecordFilterString)fsObj).getRecord();
			boolean filterIsGeneric = ISeriesAbstractFilterString.isGenericName(filter);
			// A generic record pattern must be found in recordFilters.cache.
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
				// A generic record is expanded from the record list in FILE.FILE/relative.cache.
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
				filterIsGeneric |= ISeriesAbstractFilterString.isGenericName(fieldFilter.getField());
				// Each record's filters.cache must hold the field pattern when it is generic; then
				// that record's listings.cache is read.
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
		return null;
	}
	private Object[] resolveAdditionalDetails(String location, Object[] listing, boolean isOffLine)
	{
		// Loads each element's detail file, named the same way cacheAdditionalDetails names it:
		// escaped name, a dot, the type without '*', and ".cache". The same array is returned with
		// its elements filled in, or null as soon as one file is missing or stale.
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
	private boolean resolveAdditionalDetails(String location, Object listing, boolean isOffline)
	{
		// Reads the lines written by cacheAdditionalDetails, in the same order, into the object
		// through its setters. Returns false when the file is stale while online or cannot be
		// opened; once reading has begun, the result is true even if the catch block was reached.
		if (IBMiCacheUtil.cacheFileOutOfDate(location, invalidateInterval) && !isOffline)
		{
			return false;
		}
		BufferedReader reader = null;
		// Callers must pass an ISeriesHostObjectExhaustive; any other object fails this cast
		// before the file is opened.
		ISeriesHostObjectExhaustive hoExhaust = (ISeriesHostObjectExhaustive)listing;
		try
		{
			reader = getReader(location);
			if (reader == null)
			{
				return false;
			}
			hoExhaust.setAllowChangeByProgram(new Boolean(reader.readLine()));
			String payload = reader.readLine();
			// An empty APAR line leaves the object's APAR unchanged instead of setting an empty
			// string.
			if (!"".equals(payload))
			{
				hoExhaust.setAPAR(payload);
			}
			hoExhaust.setAuxiliaryStoragePool(new Integer(reader.readLine()));
			hoExhaust.setChangedByProgram(new Boolean(reader.readLine()));
			hoExhaust.setCompiler(reader.readLine());
			// The compression status is the first character of its line.
			hoExhaust.setCompressionStatus(reader.readLine().charAt(0));
			hoExhaust.setCreatorUserProfile(reader.readLine());
			hoExhaust.setDaysUsedCount(new Integer(reader.readLine()));
			hoExhaust.setDomain(reader.readLine());
			payload = reader.readLine();
			if (!"".equals(payload))
			{
				// Date lines hold Date.getTime milliseconds; an empty line means no date was
				// cached, so the setter is not called.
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
				if (reader != null) reader.close();
			}
			catch (Exception e)
			{
			}
		}
		return true;
	}

  // ---- members from QSYSObjectCacheHandler.5.java (merged) ----
    /**
	 * Current library override, set through setLibraryListOverride
	 */
	
	/**
	 * Library list override, set through setLibraryListOverride
	 */

    
    private List<Object> internalResolveFilterString(String location, ISeriesAbstractFilterString fsObj) {
    	// Reads one listing file and builds objects for the entries that match the filter. Entry
    	// length depends on the filter kind: 5 lines for libraries, objects and members, 7 for
    	// records, and 42 for fields. The first three lines (name, type and subtype) decide the
    	// match before the rest is read or skipped. Names of the parent file, library or record
    	// are taken from the path, because the entries do not store them all. A missing file
    	// yields an empty list, not null.
    	File file = new File(location);

		ISeriesPDMPatternMatch nameMatcher = getNameMatcher(fsObj);
		boolean firstRecord = false, createMember = false, createRecord = false, createField = false;
		createMember = fsObj instanceof ISeriesMemberFilterString;
		createRecord = fsObj instanceof ISeriesRecordFilterString;
		createField = fsObj instanceof ISeriesFieldFilterString;

		// "*FIRST" asks for the first record in the file, whatever its name.
		if (createRecord)
			firstRecord = "*FIRST".equals(((ISeriesRecordFilterString) fsObj).getRecord());

		String libraryName = null;
		String fileName = null;
		String recordName = null;

		if (fsObj instanceof ISeriesMemberFilterString) {
			// The member's file name is the directory holding the listing, minus its ".FILE"
			// suffix. For root/MYLIB/QRPGSRC.FILE/listings.cache that segment is QRPGSRC.FILE, and
			// ending five characters before lastSep removes ".FILE", giving QRPGSRC after
			// unescaping.
			int lastSep = location.lastIndexOf(File.separatorChar);
			fileName = QSYSSubSystemUtil.unEscapeFileName(location.substring(location.lastIndexOf(File.separatorChar, lastSep - 1) + 1, lastSep - 5));
		} else if (fsObj instanceof ISeriesRecordFilterString) {
			// For root/MYLIB/CUST.FILE/recordListings.cache, the last directory gives file CUST
			// with ".FILE" removed, and the directory above it gives library MYLIB.
			int lastSep = location.lastIndexOf(File.separatorChar);
			int secondLastSep = location.lastIndexOf(File.separatorChar, lastSep - 1);
			fileName = QSYSSubSystemUtil.unEscapeFileName(location.substring(secondLastSep + 1, lastSep - 5));
			libraryName = QSYSSubSystemUtil.unEscapeFileName(location.substring(location.lastIndexOf(File.separatorChar, secondLastSep - 1) + 1, secondLastSep));
		} else if (fsObj instanceof ISeriesFieldFilterString) {
			// Field filters carry the library and file themselves; the record comes from the last
			// directory, for example R1 in root/MYLIB/CUST.FILE/R1/listings.cache.
			fileName = ((ISeriesFieldFilterString) fsObj).getFile();
			libraryName = ((ISeriesFieldFilterString) fsObj).getLibrary();
			int lastSep = location.lastIndexOf(File.separatorChar);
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
				// entryNum counts entries from 1 so that "*FIRST" can select the first one.
				int entryNum = 0;
				while (!eof) {
					++entryNum;
					String name = reader.readLine();
					if (name == null)
						eof = true;
					else {
						String type = reader.readLine();
						String subType = reader.readLine();

						// The builder below consumes the rest of a matched entry and the skip
						// branch consumes the same number of lines, so the reader stays aligned on
						// entry boundaries.
						if (checkMatch(fsObj, name, type, subType, nameMatcher) || (firstRecord && entryNum == 1)) {
							if (createMember) {
								IQSYSMember mem;
								// Members whose subtype starts with "SRC" become source members;
								// all others become data members.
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
								// "DTA" in the type line marks a database record format.
								if (type.equals("DTA"))
									record = recordFactory.createFormatDefinition();
								else
									record = recordFactory.createRecordObject();

								record.setName(name);
								// For records the third line holds the field count, placed there
								// by internalSaveRecordResults.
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
								// For fields the third line holds the internal name.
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
								// An empty default line means no default was cached.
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
								// Libraries and objects are created by the factory from type and
								// subtype, then given the stored library and description.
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
							if (createMember) {
								reader.readLine(); // lib
								reader.readLine(); // desc
							} else if (createRecord) {
								reader.readLine();// id;
								reader.readLine();// length;
								reader.readLine();// desc;
								reader.readLine();// file type;
							} else if (createField) {
								// 39 lines remain after the name, the tag and the internal name,
								// making 42 in all.
								skipNumberOfLines(39, reader);
							} else {
								reader.readLine(); // lib
								reader.readLine(); // desc
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				// A missing file is only logged; other I/O errors also back up and delete the
				// file.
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
        // Decides whether one entry matches: the name must satisfy nameMatcher, and object and
        // member filters also test the type. Object types are matched without their leading '*'
        // against type and subtype joined by a colon, so type *PGM with subtype RPGLE is tested as
        // "PGM:RPGLE". A single type of "*" or "*:*" accepts any type. Member types are matched
        // against the stored type line unchanged, while library, record and field filters need
        // only the name.
        String[] types;
        ISeriesPDMPatternMatch typeMatcher;
        if (nameMatcher.matches(name))
        {           
            if (fsObj instanceof ISeriesLibraryFilterString)
                return true;
            else if (fsObj instanceof ISeriesObjectFilterString) {
                types = ((ISeriesObjectFilterString)fsObj).getObjectTypeArray();
                if (types.length == 1 && (types[0].equals("*") || types[0].equals("*:*")))
                	return true;                  
                for (int i=0; i<types.length; i++) {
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
                return true;
            } else if (fsObj instanceof ISeriesFieldFilterString) {
                return true;
            }
        }
        return false;
    }

    private ISeriesPDMPatternMatch getNameMatcher(ISeriesAbstractFilterString fsObj) {
        // Builds the name pattern from the part of the filter that names the listed items: the
        // object for library and object filters, otherwise the member, record or field. Any other
        // filter kind gets null.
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

    private String cacheLocationFor(ISeriesAbstractFilterString filter) {

    	// Returns the listing file for a library filter: libl.cache for *LIBL, usrlibl.cache for
    	// *USRLIBL and root/listings.cache for every other library filter. Other filter kinds get
    	// the bare root directory, which is created first if missing.
    	String location = getCacheRootDirectory();
		checkCacheLocationExists(location);
    	
        if (filter instanceof ISeriesLibraryFilterString) {
            String library = ((ISeriesLibraryFilterString) filter).getObject();
        	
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
    	// The file holds pattern and timestamp pairs. The first line equal to the pattern or to
    	// ALL_FILTER that is unexpired (or any such line when offline) makes the answer true. For
    	// example, an expired "A*" entry followed by a fresh "*" entry still answers true for
    	// "A*". Read errors back up and delete the file and give false.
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
            	timestamp = in.readLine();
            	
                // A matching but expired line does not end the search; a later line may still
                // qualify.
                if (line.equals(filter) || line.equals(ALL_FILTER)) {
                	
                	// If we are offline, we just read it off the disk, no matter how old it is
                	if (isOffLine)
                		break;
                	
                	// We aren't offline, ensure it is not expired
                    expired = IBMiCacheUtil.expired(timestamp, invalidateInterval);
                    
                    if (!expired)
                    	break;
                }

                line = in.readLine(); // next filter
            }
            
            // Reaching end of file means no acceptable line was found.
            if (line == null)
            	return false;
            
            return true;

        } catch (Exception e) {
        	QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler.checkFilter, error reading cache file: + " +filename + " for filter: " + filter, e);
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
    	// Only object and member filters keep their library expansion in root/relative.cache;
    	// other kinds get null.
    	if (!(fsObj instanceof ISeriesObjectFilterString) &&  !(fsObj instanceof ISeriesMemberFilterString))
    		return null;
    	return getRelativeFilterResults(getCacheRootDirectory() + File.separatorChar + "relative.cache", fsObj.toString(), isOffLine);
    }

    private String[] getFileRelativeFilterResults(String library, ISeriesMemberFilterString fsObj, boolean isOffline) { 
    	// Files found under a library were stored in root/LIB/relative.cache, keyed by the full
    	// member filter string.
    	return getRelativeFilterResults(getCacheRootDirectory() + File.separatorChar + QSYSSubSystemUtil.escapeFileName(library) + 
				File.separatorChar + "relative.cache", fsObj.toString(), isOffline);
    }

    private String[] getRecordRelativeFilterResults(ISeriesFieldFilterString filter,  boolean isOffline) {         	
        // Records found for a generic record name were stored in FILE.FILE/relative.cache, keyed
        // by the full field filter string.
        return getRelativeFilterResults(buildBaseCachePathForFieldFilter(filter) + File.separatorChar + "relative.cache", filter.toString(), isOffline);
    }
    
    private String[] getRelativeFilterResults(String filename, String filter, boolean isOffLine) {
        // Finds the three-line entry whose first line equals the filter string exactly and returns
        // its name list split into tokens. Returns null when the file or entry is missing, or when
        // the entry has expired while online. A generic filter whose library is *LIBL or *CURLIB
        // gets a second expiry test against libl.cache.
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
	        	
	            // Entries are skipped three lines at a time: timestamp, list, then the next filter
	            // string.
	            line = in.readLine(); // timestamp
	            line = in.readLine(); // results
	            line = in.readLine(); //next filter
	        }
	        
	        if (line != null)
	        {
	        	filt = line;
	            String timestampString = in.readLine();
	            resultString = in.readLine();
	           
	 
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
		
					// Only generic filters have their library examined, so a specific filter
					// naming *LIBL does not take the second test.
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
    	// Set through setLibraryListOverride; while it is not null, *CURLIB requests return it
    	// without reading the cache.
    	return projectCurLib;
    }
	
    public IQSYSLibrary[] getLibraryListOverride() {
    	// Returns the stored array itself, not a copy.
    	return projectLIBL;
    }
    
    /**
     * @param tempLIBL overrides the library list for this connections cache file
     * @param assocLib overrides associated library for this connections cache file
     */
    public void setLibraryListOverride(IQSYSLibrary[] tempLIBL, IQSYSLibrary assocLib) {
    	// Both overrides are stored as given; passing null for either one lets matching requests
    	// use the cache again.
    	projectLIBL = tempLIBL;
    	projectCurLib = assocLib;
    }



  // ---- members from QSYSObjectCacheHandler.6.java (merged) ----


    /**
     * Write properties "record" for field.  Do not change the order of the way things are written.  
     * @param field The field for which we want to write properties.
     * @param output The list where the field properties will be written to.
     * @param fieldType The field type written into the record.
     */
    private void writeFieldProperties(IQSYSFileField field, List<String> output, String fieldType)
    {
        // Emits the 42-line field entry used by the merge in internalSaveFieldResults. It must
        // match the fresh-file writer in that method line for line, because both feed
        // internalResolveFilterString. Numbers and characters go through String.valueOf, and an
        // absent default becomes an empty line.
        output.add(field.getName());
        output.add(fieldType);
        output.add(field.getInternalName());
        output.add(field.getAlternativeName());
        output.add(field.getColumnHeading1());
        output.add(field.getColumnHeading2());
        output.add(field.getColumnHeading3());
        output.add(String.valueOf(field.getDataType()));
        output.add(field.getDateTimeFormat());
        output.add(String.valueOf(field.getDateTimeSeparator()));
        output.add(String.valueOf(field.getDecimalPosition()));
        Object defaultValue = field.getDefaultValue();
        if (defaultValue != null)
            output.add(field.getDefaultValue().toString());
        else
            output.add("");
        output.add(field.getDescription());
        output.add(field.getEditCode());
        output.add(field.getEditWord());
        output.add(String.valueOf(field.getLength()));
        output.add(String.valueOf(field.getNullValuesAllowed()));
        output.add(String.valueOf(field.getUse()));
        output.add(String.valueOf(field.getIsVariableLength()));
        output.add(field.getFileType());
        output.add(String.valueOf(field.getInputBufferPosition()));
        output.add(field.getUserDefinedTypeLibrary());
        output.add(field.getUserDefinedTypeName());
        output.add(String.valueOf(field.getOutputBufferPosition()));
        output.add(String.valueOf(field.getDigits()));
        output.add(String.valueOf(field.getBufferLength()));
        output.add(String.valueOf(field.getNbrDBCSCharacters()));
        output.add(String.valueOf(field.getHasHostVariable()));
        output.add(String.valueOf(field.getDescriptionCCSID()));
        output.add(String.valueOf(field.getDataCCSID()));
        output.add(String.valueOf(field.getColumnHeadingCCSID()));
        output.add(String.valueOf(field.getEditWordCCSID()));
        output.add(String.valueOf(field.getUCS2DisplayedLength()));
        output.add(String.valueOf(field.getDataEncodingScheme()));
        output.add(String.valueOf(field.getMaxLargeObjectLength()));
        output.add(String.valueOf(field.getLargeObjectPadLength()));
        output.add(String.valueOf(field.getHasDatalinkControl()));
        output.add(String.valueOf(field.getDatalinkIntegrity()));
        output.add(String.valueOf(field.getDatalinkReadPermission()));
        output.add(String.valueOf(field.getDatalinkWritePermission()));
        output.add(String.valueOf(field.getHasDatalinkRecovery()));
        output.add(String.valueOf(field.getDatalinkUnlinkAction()));
    }

    public void saveMessageDescriptions(IQSYSMessageFile msgFile, String msgID, IQSYSMessageDescription[] msgs)
    {
        if (isCachingDisabled()) { return; }
        // Message descriptions live in root/LIB/NAME.MSGF/listings.cache, four lines each: ID,
        // help, severity and text.
        String location = buildCachePathForObject(msgFile.getLibrary(), msgFile.getName(), "MSGF").toString() + File.separatorChar; //$NON-NLS-1$
        // only the "*" filter is recorded in the filters file
        if ("*".equals(msgID)) //$NON-NLS-1$
        {
            // Only the all-message request is recorded. loadMessageDescriptions checks
            // filters.cache only for "*" and serves any other ID straight from the listing.
            addFilter(location + "filters.cache", msgID, "*"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        ISeriesPDMPatternMatch matcher = new ISeriesPDMPatternMatch(msgID);
        File cacheFile = new File(location + "listings.cache"); //$NON-NLS-1$
        // no listing cached yet
        if (!cacheFile.exists())
        {
            // create cache and write newly obtained stuff
            BufferedWriter out = null;
            try
            {
                out = getWriter(location + "listings.cache"); //$NON-NLS-1$
                // write output
                for (int i = 0; i < msgs.length; i++)
                {
                    out.write(msgs[i].getID());
                    out.newLine();
                    out.write(msgs[i].getHelp());
                    out.newLine();
                    out.write(new Integer(msgs[i].getSeverity()).toString());
                    out.newLine();
                    out.write(msgs[i].getText());
                    out.newLine();
                }
            }
            catch (IOException e)
            {
                QSYSSubSystemPlugin.logError("Could not create cache file: " + location + "listings.cache"); //$NON-NLS-1$ //$NON-NLS-2$
                backupAndDeleteCacheFile(location + "listings.cache"); //$NON-NLS-1$
                return;
            }
            finally
            {
                try
                {
                    if (out != null) out.close();
                }
                catch (Exception e)
                {
                    QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location + "listings.cache"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        // a listing is already cached: merge the new results into it. Cached entries that match the
        // filter but were not returned this time are dropped; entries outside the filter are kept.
        else
        {
            try
            {
                List<String> output = new ArrayList<String>();
                BufferedReader in = getReader(location + "listings.cache"); //$NON-NLS-1$
                int resultsIdx = 0;
                if (in != null)
                {
                    String id = in.readLine();
                    while (id != null && !(id.trim().equals("")))
                    {
                        if (resultsIdx < msgs.length)
                        {
                            // Compares the cached ID with the current new description in EBCDIC
                            // order, through the shared AS400Text converter.
                            int compare = EBCDICStringUtil.compareEBCDICStrings(as400text, id, msgs[resultsIdx].getID());
                            if (compare == 0)
                            {
                                // message ids matched: the new description replaces the cached entry.
                                writeMessageDescriptionProperties(msgs[resultsIdx], output);
                                resultsIdx++;
                                // advance 3 lines
                                skipNumberOfLines(3, in);
                                // read new ID
                                id = in.readLine();
                            }
                            else if (compare > 0)
                            {
                                // cached entry was not returned: keep it only if it lies outside the filter.
                                if (!matcher.matches(id))
                                {
                                    output.add(id);
                                    addToOutputXNumberOfLines(3, in, output);
                                }
                                else
                                {
                                    skipNumberOfLines(3, in);
                                }
                                id = in.readLine();
                            }
                            else
                            {
                                // add current location of msgs data to output
                                writeMessageDescriptionProperties(msgs[resultsIdx], output);
                                // increase resultsIndex
                                resultsIdx++;
                            }
                        }
                        // all new results written: keep the remaining cached entries
                        else
                        {
                            output.add(id);
                            addToOutputXNumberOfLines(3, in, output);
                            id = in.readLine();
                        }
                    }
                    in.close();
                }
                // check if we have some remaining entries that were not already cached
                while (resultsIdx < msgs.length)
                {
                    // New descriptions the walk did not reach are appended after the cached
                    // entries.
                    writeMessageDescriptionProperties(msgs[resultsIdx], output);
                    resultsIdx++;
                }
                // write output list to cache
                BufferedWriter out = getWriter(location + "listings.cache"); //$NON-NLS-1$
                for (int i = 0; i < output.size(); i++)
                {
                    out.write(output.get(i));
                    out.newLine();
                }
                out.close();
            }
            catch (Exception e)
            {
                QSYSSubSystemPlugin.logError("Could not read cache file: " + location + "listings.cache"); //$NON-NLS-1$ //$NON-NLS-2$
                backupAndDeleteCacheFile(location + "listings.cache"); //$NON-NLS-1$
                return;
            }
        }
        // after writing the file, check the cache size to make sure it is not larger than the allowed size that the user specified
        checkCacheSize();
    }

    /**
     * Take message description and write its properties in the correct order
     * @param messageDescription
     * @param output
     */
    private void writeMessageDescriptionProperties(IQSYSMessageDescription messageDescription, List<String> output)
    {
        // Emits four lines in the order the fresh-file branch writes them and
        // loadMessageDescriptions reads them.
        output.add(messageDescription.getID());
        output.add(messageDescription.getHelp());
        output.add(new Integer(messageDescription.getSeverity()).toString());
        output.add(messageDescription.getText());
    }

    public IQSYSMessageDescription[] loadMessageDescriptions(IQSYSMessageFile msgFile, String msgID)
    {
        // The online variant, so the "*" entry must be unexpired.
        return loadMessageDescriptions(msgFile, msgID, false);
    }

    /**
     * Returns the cached descriptions whose IDs match msgID. It returns null when "*" is not
     * recorded as usable, when there is no listing file, when nothing matches, or when reading
     * fails. For a specific ID the listing is read without any filter or age test.
     */
    @SuppressWarnings("nls")
    public IQSYSMessageDescription[] loadMessageDescriptions(IQSYSMessageFile msgFile, String msgID, boolean isOffLine)
    {
        if (isCachingDisabled()) { return null; }
        String location = buildCachePathForObject(msgFile.getLibrary(), msgFile.getName(), "MSGF").toString() + File.separatorChar;
        // the "*" filter is only served from the cache if it was recorded in the filters file
        if (!("*".equals(msgID)) || checkFilter(msgID, location + "filters.cache", "*", isOffLine))
        {
            ISeriesPDMPatternMatch idMatcher = new ISeriesPDMPatternMatch(msgID);
            BufferedReader moduleIn = null;
            List results = new ArrayList();
            File moduleFile = new File(location + "listings.cache");
            if (moduleFile.exists())
            {
                QSYSRemoteFactory factory = new QSYSRemoteFactory();
                try
                {
                    moduleIn = getReader(moduleFile.toString());
                    boolean eof = false;
                    while (!eof)
                    {
                        String id = moduleIn.readLine();
                        if (id == null)
                            eof = true;
                        else
                        {
                            if (idMatcher.matches(id))
                            {
                                // add message description entry:
                                IQSYSMessageDescription msgDesc = factory.createMessageDescription();
                                msgDesc.setID(id);
                                msgDesc.setFile(msgFile);
                                msgDesc.setHelp(moduleIn.readLine());
                                msgDesc.setSeverity(new Integer(moduleIn.readLine()));
                                msgDesc.setText(moduleIn.readLine());
                                results.add(msgDesc);
                            }
                            else
                            {
                                // Three property lines follow each ID.
                                skipNumberOfLines(3, moduleIn); // skip to next entries properties
                            }
                        }
                    }
                    if (results.size() == 0)
                    {
                        return null;
                    }
                    else
                    {
                        IQSYSMessageDescription[] descs = (IQSYSMessageDescription[]) results.toArray(new IQSYSMessageDescription[0]);
                        return descs;
                    }
                }
                catch (FileNotFoundException e)
                {
                    QSYSSubSystemPlugin.logError("Filter String cached, but could not find results of filter at location: " + moduleFile.toString(), e);
                }
                catch (IOException e)
                {
                    QSYSSubSystemPlugin.logError("Error when attempting to resolve filter string from cache at location: " + moduleFile.toString(), e);
                    backupAndDeleteCacheFile(moduleFile.toString());
                }
                finally
                {
                    try
                    {
                        if (moduleIn != null) moduleIn.close();
                    }
                    catch (Exception e)
                    {
                        QSYSSubSystemPlugin.logWarning("Could not close file when resolving filter string from cache.  File location: " + moduleFile.toString());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads root/LIB/NAME.PGM/listings.cache: two flag lines (debuggable, OPM) followed by four
     * lines per module (name, language ID, module library, debuggable). Each module's procedures
     * come from that module's own directory below the program, through loadProcedures. Returns
     * null when the file is missing or unreadable; no age test is applied.
     */
    @SuppressWarnings("nls")
    public QSYSProgramInformation loadProgramInformation(IQSYSObject program, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return null; }
        String location = buildCachePathForObject(program.getLibrary(), program.getName(), "PGM").toString() + File.separatorChar;
        File pgmFile = new File(location + "listings.cache");
        if (pgmFile.exists())
        {
            try
            {
                QSYSProgramInformation pgmInformation = new QSYSProgramInformation();
                BufferedReader pgmIn = getReader(pgmFile.toString());
                pgmInformation.setDebuggable(new Boolean(pgmIn.readLine()));
                pgmInformation.setOPMProgram(new Boolean(pgmIn.readLine()));
                List modules = new ArrayList();
                String moduleName = pgmIn.readLine();
                while (moduleName != null)
                {
                    ISeriesHostModuleBasic module = new ISeriesHostModuleBasic();
                    module.setModuleName(moduleName);
                    module.setLanguageID(new Integer(pgmIn.readLine()));
                    module.setModuleLibraryName(pgmIn.readLine());
                    module.setDebuggable(new Boolean(pgmIn.readLine()));
                    List<ISeriesHostProcedureBasic> procedures = loadProcedures(program.getLibrary(), program.getName(), module.getModuleName(), exportedProcsOnly);
                    module.setProcedureList(procedures);
                    modules.add(module);
                    moduleName = pgmIn.readLine();
                }
                pgmIn.close();
                pgmInformation.setModules(modules);
                return pgmInformation;
            }
            catch (Exception e)
            {
                QSYSSubSystemPlugin.logError("Error reading cache file " + pgmFile.toString(), e); //$NON-NLS-1$
                backupAndDeleteCacheFile(pgmFile.toString());
            }
        }
        return null;
    }

    /**
     * Writes the layout loadProgramInformation reads and, for each module, the procedure listing
     * through saveProcedures with the program name set, so those procedures are stored in basic
     * form.
     */
    @SuppressWarnings("nls")
    public void saveProgramInformation(IQSYSObject program, QSYSProgramInformation info, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return; }
        String location = buildCachePathForObject(program.getLibrary(), program.getName(), "PGM").toString() + File.separatorChar;
        File cacheFile = new File(location + "listings.cache");
        if (!cacheFile.exists())
            cacheFile.delete();
        BufferedWriter out = null;
        try
        {
            out = getWriter(location + "listings.cache");
            // write program properties
            out.write(new Boolean(info.isDebuggable()).toString());
            out.newLine();
            out.write(new Boolean(info.isOPMProgram()).toString());
            out.newLine();
            List<ISeriesHostModuleBasic> modules = info.getModules();
            // write module properties
            for (int i = 0; i < modules.size(); i++)
            {
                ISeriesHostModuleBasic module = modules.get(i);
                out.write(module.getModuleName());
                out.newLine();
                out.write(new Integer(module.getLanguageID()).toString());
                out.newLine();
                out.write(module.getModuleLibraryName());
                out.newLine();
                out.write(new Boolean(module.isDebuggable()).toString());
                out.newLine();
                saveProcedures(program.getLibrary(), program.getName(), module.getModuleName(), module.getProcedureList(), exportedProcsOnly);
            }
        }
        catch (IOException e)
        {
            // A write failure is logged and the method returns before the size check.
            QSYSSubSystemPlugin.logError("Could not create cache file: " + location); //$NON-NLS-1$
            return;
        }
        finally
        {
            try
            {
                if (out != null) out.close();
            }
            catch (Exception e)
            {
                QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location); //$NON-NLS-1$
            }
        }
        // after writing the file, check the cache size to make sure it is not larger than the allowed size that the user specified
        checkCacheSize();
    }

    /**
     * Returns a module's procedure listing, or null when caching is off, the file cannot be opened
     * or reading fails. With a program name each entry has two lines (name, exported flag) and
     * becomes an ISeriesHostProcedureBasic. Without one each entry has four lines (adding type and
     * module library) and becomes an ISeriesHostProcedure. The pgmName test must agree with
     * saveProcedures for the same location.
     */
    @SuppressWarnings("nls")
    public List<ISeriesHostProcedureBasic> loadProcedures(String pgmLibraryName, String pgmName, String moduleName, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return null; }
        String location = getProcedureLocation(pgmLibraryName, pgmName, moduleName);
        BufferedReader procIn = null;
        List<ISeriesHostProcedureBasic> procedures = new ArrayList<ISeriesHostProcedureBasic>();
        try
        {
            procIn = getReader(location + "listings.cache");
            if (procIn != null)
            {
                String procName = procIn.readLine();
                while (procName != null)
                {
                    if (pgmName != null)
                        procedures.add(loadProcedureBasic(procName, procIn));
                    else
                        procedures.add(loadProcedure(procName, moduleName, procIn));
                    procName = procIn.readLine();
                }
                procIn.close();
            }
            else
                return null;
        }
        catch (Exception e)
        {
            QSYSSubSystemPlugin.logError("Error reading cache file " + location + "listings.cache", e); //$NON-NLS-1$
            backupAndDeleteCacheFile(location + "listings.cache");
            return null;
        }
        return procedures;
    }

    /**
     * Reads the three lines after the name in the order writeProcedureProperties writes them.
     */
    @SuppressWarnings("nls")
    private ISeriesHostProcedureBasic loadProcedure(String procName, String moduleName, BufferedReader reader) throws Exception
    {
        ISeriesHostProcedure proc = new ISeriesHostProcedure();
        proc.setProcedureName(procName);
        proc.setModuleName(moduleName);
        proc.setIfExportedFromServiceProgram(new Boolean(reader.readLine()));
        proc.setProcedureType(new Integer(reader.readLine()));
        proc.setModuleLibraryName(reader.readLine());
        return proc;
    }

    /**
     * Reads the exported flag, the only line after the name in basic form.
     */
    @SuppressWarnings("nls")
    private ISeriesHostProcedureBasic loadProcedureBasic(String procName, BufferedReader reader) throws Exception
    {
        ISeriesHostProcedureBasic proc = new ISeriesHostProcedureBasic();
        proc.setProcedureName(procName);
        proc.setIfExportedFromServiceProgram(new Boolean(reader.readLine()));
        return proc;
    }

    /**
     * Replaces the listing for one module with the given procedures, in basic or full form
     * depending on whether pgmName is set. Elements are cast to the procedure types, so full form
     * needs ISeriesHostProcedure elements.
     */
    @SuppressWarnings("nls")
    public void saveProcedures(String pgmLibraryName, String pgmName, String moduleName, List<Object> procedures, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return; }
        String location = getProcedureLocation(pgmLibraryName, pgmName, moduleName);
        File procFile = new File(location + "listings.cache");
        // replace any previously cached listing
        if (procFile.exists()) procFile.delete();
        try
        {
            BufferedWriter procOut = getWriter(procFile.toString());
            for (int i = 0; i < procedures.size(); i++)
            {
                if (pgmName != null)
                    writeProcedureBasicProperties(procedures.get(i), procOut);
                else
                    writeProcedureProperties(procedures.get(i), procOut);
            }
            procOut.close();
            // after writing the file, check the cache size to make sure it is not larger than the allowed size that the user specified
            checkCacheSize();
        }
        catch (Exception e)
        {
            QSYSSubSystemPlugin.logError("Error writing cache file " + procFile.toString());
        }
    }

    /**
     * Basic form: the procedure name, then the exported flag.
     */
    @SuppressWarnings("nls")
    private void writeProcedureBasicProperties(Object procedure, BufferedWriter writer) throws Exception
    {
        ISeriesHostProcedureBasic proc = (ISeriesHostProcedureBasic) procedure;
        writer.write(proc.getProcedureName());
        writer.newLine();
        writer.write(new Boolean(proc.getIfExportedFromServiceProgram()).toString());
        writer.newLine();
    }

    /**
     * Full form: the two basic lines, then type and module library, four lines in all.
     */
    @SuppressWarnings("nls")
    private void writeProcedureProperties(Object procedure, BufferedWriter writer) throws Exception
    {
        writeProcedureBasicProperties(procedure, writer);
        ISeriesHostProcedure proc = (ISeriesHostProcedure) procedure;
        writer.write(new Integer(proc.getProcedureType()).toString());
        writer.newLine();
        writer.write(proc.getModuleLibraryName());
        writer.newLine();
    }

    /**
     * Returns the procedure cache location.  If pgmName is not null, the procedures belong to a module of that program and are
     * cached below the program; otherwise they belong to the module itself and are cached below the module.
     */
    @SuppressWarnings("nls")
    private String getProcedureLocation(String moduleLibraryName, String pgmName, String moduleName)
    {
        // Library L, program P and module M give root/L/P.PGM/M/; with no program the result is
        // root/L/M.MODULE/. Both end with a separator so "listings.cache" can be appended
        // directly.
        String result;
        if (pgmName != null)
        {
            result = buildCachePathForObject(moduleLibraryName, pgmName, "PGM").append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(moduleName)).append(File.separatorChar).toString();
        }
        else
        {
            result = buildCachePathForObject(moduleLibraryName, moduleName, "MODULE").append(File.separatorChar).toString();
        }
        return result;
    }


  // ---- members from QSYSObjectCacheHandler.7.java (merged) ----
	/**
	 * The invalidateInterval is used to decide whether cache entries and cache files have expired.
	 */

	public void saveAuthorityCheck(String libName, String objectName, String objectType,
			String authority, String userProfile, boolean result)
	{
		// Caches the outcome of an authority check in root/LIB/authority.cache as four-line
		// entries: "NAME TYPE", the authority, the save time in milliseconds, and "true" or
		// "false". The new entry comes first, an older entry for the same object and authority is
		// dropped, and the others are copied. A library that is null or contains '*', such as
		// *LIBL, is not cached, since the path needs a concrete library name.
		if (isCachingDisabled())
		{
			return;
		}
		if (libName == null || libName.indexOf('*') != -1)
		{
			return;
		}

		String objectPath = getObjectPath(objectName, objectType);
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).
			append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(libName)).append(
				File.separatorChar).append("authority.cache");
		List<String> output = new ArrayList<String>();
		output.add(objectPath);
		output.add(authority);
		String currentTimeStampString = new Long(System.currentTimeMillis()).toString();
		output.add(currentTimeStampString);
		output.add(Boolean.toString(result));
		// A null reader, meaning no file yet, leaves only the new entry to write.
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
				// On a read error the file is backed up and deleted, and the new result is not
				// written.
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

	/**
	 * Returns the cached outcome for an object and authority; the first matching entry decides.
	 * Offline that entry is returned whatever its age, while online an expired entry yields null.
	 * Null also means no entry, no file, or a library that is never cached.
	 */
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
							if (isOffline)
							{
								return Boolean.valueOf(resultIn);
							}
							else
							{
								boolean expired = IBMiCacheUtil.expired(timestampIn,
									invalidateInterval);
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
		// Builds the same path saveAuthorityCheck and loadAuthorityCheck use.
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).
			append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(libName)).append(
				File.separatorChar).append("authority.cache");
		return filename.toString();
	}

	/**
	 * For example "PAYROLL *PGM"; the same string keys both saving and loading.
	 */
	private String getObjectPath(String objectName, String objectType)
	{
		StringBuilder objectPath = new StringBuilder(40);
		objectPath.append(objectName);
		objectPath.append(' ');
		objectPath.append(objectType);
		return objectPath.toString();
	}

	/**
	 * Caches override information in root/overrides.cache, six lines per entry: the file key, save
	 * time, file used, library used, member used and override type. The new entry goes first, and
	 * an older entry for the same key is removed.
	 */
	public void saveFileOverride(String file, ISeriesFileOverrideInformation fileOverride)
	{
		if (fileOverride == null || isCachingDisabled())
		{
			return;
		}
		
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).append(File.separatorChar).append("overrides.cache");
		List<String> output = new ArrayList<String>();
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
		// The online variant, so both age tests apply.
		return loadFileOverride(file, false);
	}

	/**
	 * Two age tests apply while online: first the whole overrides.cache through
	 * cacheFileOutOfDate, then the timestamp of the matching entry. Offline both are skipped.
	 */
	public ISeriesFileOverrideInformation loadFileOverride(String file, boolean isOffLine)
	{
		if (isCachingDisabled())
		{
			return null;
		}
		
		ISeriesFileOverrideInformation fileOverride;
		StringBuilder filename = new StringBuilder(String.valueOf(getCacheRootDirectory())).append(File.separatorChar).append("overrides.cache");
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
						// A non-matching entry: its five lines after the key are skipped.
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
	
	/**
	 * Reads root/LIB/FILE.FILE/RECORD/keyFieldListings.cache, eleven lines per key field, into an
	 * array in stored order. No age test is applied. Returns null when caching is off, the file is
	 * missing or reading fails; an existing empty file gives an empty array.
	 */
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
				String name = reader.readLine();
				while (name != null)
				{
					IISeriesHostKeyField keyField = new ISeriesHostKeyField();
					keyField.setName(name);
					String temp = reader.readLine();
					// An empty alternate-name line means none was cached.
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

	/**
	 * Replaces the whole key-field file; an empty array leaves an empty file, which loadKeyFields
	 * answers with an empty array. Attributes are written as a decimal byte value, and the data
	 * type is read back from the first character of its line.
	 */
	public void saveKeyFields(IQSYSDatabaseFile file, String recordName, IISeriesHostKeyField[] keyFields)
	{
		if (isCachingDisabled())
		{
			return;
		}
		StringBuilder filename = new StringBuilder(String.valueOf(buildCachePathForRecord(file.getLibrary(), file.getName(), recordName)));
		filename.append(File.separatorChar).append("keyFieldListings.cache");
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
			QSYSSubSystemPlugin.logError("Error writing cache file " + filename);
		}
	}

	/**
	 * The first line of databaseFieldListings2.cache is a header naming the field requests saved
	 * so far, joined by commas, for example "*,CUSTNO". If the header covers the request, each
	 * stored field is parsed and kept when the request is "*" or its name contains fieldName;
	 * otherwise an empty array is returned. Null comes back when caching is off, the file is
	 * missing or parsing fails.
	 */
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
				// A "*" request needs a header starting with "*", which saveDatabaseFields writes
				// when it stores a full listing.
				if ((fieldName.equals("*") && temp.startsWith("*")) || temp.contains(fieldName))
				{
					String name = reader.readLine();
					while (name != null)
					{
						// Every entry is parsed, even one that is not kept, so that the reader
						// reaches the next name line.
						IQSYSDatabaseField field = loadDatabaseField(name, reader);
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

	/**
	 * For "*" the file is deleted and rebuilt with header "*" and every given field. For a single
	 * name, ",NAME" is appended to the header unless already contained, for example "*" becomes
	 * "*,CUSTNO". The stored entry with that name is then replaced by the first given field, or
	 * that field is appended when none exists. Each entry is the 56 fixed lines of
	 * writeDatabaseFieldProperties plus its keyword block, so copying and skipping depend on the
	 * keyword counts.
	 */
	public void saveDatabaseFields(IQSYSFileRecordFormat recordFormat, String fieldName, IQSYSDatabaseField[] databaseFields)
	{
		if (isCachingDisabled())
		{
			return;
		}
		StringBuilder filename = new StringBuilder(String.valueOf(buildCachePathForRecord(recordFormat.getLibrary(), 
				recordFormat.getFile(), recordFormat.getName())));
		
		filename.append(File.separatorChar).append("databaseFieldListings2.cache");
		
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
				temp = reader.readLine();
			}
			if (temp == null)
			{
				// No existing header means a new file, so the header is just the request and the
				// loop is bypassed.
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
				if (name.equals(fieldName))
				{
					fieldFilterFound = true;
					writeDatabaseFieldProperties(databaseFields[0], output);
					// Skips the 55 lines after the name, then the keyword block, whose size comes
					// from its stored counts.
					skipNumberOfLines(55, reader);
					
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
					// Copies an entry unchanged: name, 55 lines, then the keyword count and, for
					// each keyword, its name, parameter count and parameters.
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
	
	/**
	 * Current interval in milliseconds, as derived by setInvalidateIntervalFromPreference.
	 */
	public long getInvalidInterval()
	{
		return invalidateInterval;
	}

	/**
	 * Writes out all of the properties for a database field to the output list
	 */
	private void writeDatabaseFieldProperties(IQSYSDatabaseField databaseField, List<String> output)
	{
		// Writes 56 fixed lines in loadDatabaseField order, then the keyword count and, for each
		// keyword, its name, the number of parameters and each parameter. One keyword with two
		// parameters adds 1 + 1 + 1 + 2 = 5 lines.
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

  // ---- members from QSYSObjectCacheHandler.8.java (merged) ----

	private IQSYSDatabaseField loadDatabaseField(String field, BufferedReader reader) throws Exception {
		// Reads an entry written by writeDatabaseFieldProperties; the caller has already consumed
		// the name line. Empty lines for optional strings leave those setters uncalled.
		IQSYSDatabaseField fieldFormat = new QSYSRemoteFileRecordFormatFactory().createDatabaseField();
		fieldFormat.setName(field);
		fieldFormat.setAllocatedLength(new Integer(reader.readLine()));
		fieldFormat.setAlternativeName(reader.readLine());
		fieldFormat.setBufferLength(new Integer(reader.readLine()));
		fieldFormat.setColumnHeading1(reader.readLine());
		fieldFormat.setColumnHeading2(reader.readLine());
		fieldFormat.setColumnHeading3(reader.readLine());
		fieldFormat.setColumnHeadingCCSID(new Integer(reader.readLine()));
		fieldFormat.setDataCCSID(new Integer(reader.readLine()));
		fieldFormat.setDataEncodingScheme(new Integer(reader.readLine()));
		fieldFormat.setDatalinkIntegrity(reader.readLine().charAt(0));
		fieldFormat.setDatalinkReadPermission(reader.readLine().charAt(0));
		fieldFormat.setDatalinkUnlinkAction(reader.readLine().charAt(0));
		fieldFormat.setDatalinkWritePermission(reader.readLine().charAt(0));
		fieldFormat.setDataType(reader.readLine().charAt(0));
		fieldFormat.setDateTimeFormat(reader.readLine());
		fieldFormat.setDateTimeSeparator(reader.readLine().charAt(0));
		fieldFormat.setDecimalPosition(new Integer(reader.readLine()));
		String s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setDefaultValue(s);
		fieldFormat.setDerivedOperator(new Byte(reader.readLine()));
		fieldFormat.setDescription(reader.readLine());
		fieldFormat.setDescriptionCCSID(new Integer(reader.readLine()));
		fieldFormat.setDigits(new Integer(reader.readLine()));
		fieldFormat.setDisplayLength(new Integer(reader.readLine()));
		fieldFormat.setDTFlags(new Integer(reader.readLine()));
		fieldFormat.setEditCode(reader.readLine());
		fieldFormat.setEditCodeSymbol(reader.readLine().charAt(0));
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setEditWord(s);
		fieldFormat.setEditWordCCSID(new Integer(reader.readLine()));
		fieldFormat.setEncodingScheme(new Integer(reader.readLine()));
		fieldFormat.setFile(reader.readLine());
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setFileType(s);
		fieldFormat.setHasDatalinkControl(new Boolean(reader.readLine()));
		fieldFormat.setHasDatalinkRecovery(new Boolean(reader.readLine()));
		fieldFormat.setHasHostVariable(new Boolean(reader.readLine()));
		fieldFormat.setInputBufferPosition(new Integer(reader.readLine()));
		fieldFormat.setInternalName(reader.readLine());
		fieldFormat.setIsVariableLength(new Boolean(reader.readLine()));
		fieldFormat.setLargeObjectPadLength(new Integer(reader.readLine()));
		fieldFormat.setLibrary(reader.readLine());
		fieldFormat.setMaxLargeObjectLength(new Integer(reader.readLine()));
		fieldFormat.setNbrDBCSCharacters(new Integer(reader.readLine()));
		fieldFormat.setNullValuesAllowed(new Boolean(reader.readLine()));
		fieldFormat.setOutputBufferPosition(new Integer(reader.readLine()));
		fieldFormat.setRecord(reader.readLine());
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setReferencedField(s);
		fieldFormat.setReferenceShift(reader.readLine().charAt(0));
		fieldFormat.setSubstringEnd(new Integer(reader.readLine()));
		fieldFormat.setSubstringStart(new Integer(reader.readLine()));
		fieldFormat.setUCS2DisplayedLength(new Integer(reader.readLine()));
		fieldFormat.setUse(reader.readLine().charAt(0));
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setUserDefinedTypeLibrary(s);
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setUserDefinedTypeName(s);
		fieldFormat.setIsConvertUCS2(new Boolean(reader.readLine()));
		fieldFormat.setIsDisplayLengthSpecified(new Boolean(reader.readLine()));
		fieldFormat.setIsMinimumDisplayLength(new Boolean(reader.readLine()));
		// The keyword block ends the entry, so the caller's next read lands on the following field
		// name.
		int count = new Integer(reader.readLine()).intValue();
		for (int i = 0; i < count; i++) {
			// first line is the keyword
			// second is the number of parameters
			// then each of the parameters on each line
			String keyword = reader.readLine();
			int number = new Integer(reader.readLine()).intValue();
			List<String> list = new ArrayList<String>();
			for (int j = 0; j < number; j++) {
				list.add(reader.readLine());
			}
			fieldFormat.addKeyword(keyword, (String[]) list.toArray(new String[0]));
		}
		return fieldFormat;
	}

	/**
	 * Reads root/LIB/FILE.FILE/deviceRecordListings.cache, nine lines per device record, with no
	 * age test. Returns null when caching is off, the file is missing or the file is damaged; a
	 * damaged file is backed up and deleted.
	 */
	public IISeriesHostRecordDevice[] loadDeviceRecords(IQSYSFile file) {
		if (isCachingDisabled())
			return null;
		String text = buildCachePathForObject(file.getLibrary(), file.getName(), "FILE").toString() + File.separatorChar + "deviceRecordListings.cache";
		List<IISeriesHostRecordDevice> records = new ArrayList<IISeriesHostRecordDevice>();
		BufferedReader reader = null;
		try
		{
			reader = getReader(text);
			if (reader != null) {
				String name = reader.readLine();
				while (name != null) {
					records.add(loadDeviceRecord(name, reader));
					name = reader.readLine();
				}
				return (IISeriesHostRecordDevice[]) records.toArray(new IISeriesHostRecordDevice[0]);
			}
		}catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + text, e);
			//Assume the cache file is corrupt so don't leave it around to cause random errors
			backupAndDeleteCacheFile(text);
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception ioe)
			{
			}
		}

		return null;
	}

	/**
	 * Reads the eight lines after the name in the order writeDeviceRecordProperties writes them.
	 */
	private IISeriesHostRecordDevice loadDeviceRecord(String name, BufferedReader reader) throws Exception {
		IISeriesHostRecordDevice dev = new ISeriesHostRecordDevice();
		dev.setName(name);
		dev.setBufferSize(new Integer(reader.readLine()));
		dev.setFile(reader.readLine());
		dev.setFileType(reader.readLine());
		dev.setHasSeparateIndicatorArea(new Boolean(reader.readLine()));
		dev.setHasStartingLineNumber(new Boolean(reader.readLine()));
		dev.setLibrary(reader.readLine());
		dev.setLowestResponseIndicator(reader.readLine());
		dev.setType(reader.readLine());
		return dev;
	}

	/**
	 * Replaces the device record file; writeDeviceRecordProperties must keep the line order
	 * loadDeviceRecord expects.
	 */
	public void saveDeviceRecords(IQSYSFile file, IISeriesHostRecordDevice[] values) {
		if (isCachingDisabled())
			return;
		String text = buildCachePathForObject(file.getLibrary(), file.getName(), "FILE").toString() + File.separatorChar + "deviceRecordListings.cache";
		File file2 = new File(text);
		if (file2.exists())
			file2.delete();
		BufferedWriter writer = null;
		try {
			writer = getWriter(text);
			for (int i = 0; i < values.length; i++) {
				writeDeviceRecordProperties(values[i], writer);
			}
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error writing cache file " + text, e);
		}
		finally
		{
			try
			{
				if (writer != null)
					writer.close();
			}catch (Exception ioe)
			{
			}
		}
		
		checkCacheSize();
	}

	private void writeDeviceRecordProperties(IISeriesHostRecordDevice dev, BufferedWriter writer) throws Exception {
		writer.write(dev.getName());
		writer.newLine();
		writer.write(String.valueOf(dev.getBufferSize()));
		writer.newLine();
		writer.write(dev.getFile());
		writer.newLine();
		writer.write(dev.getFileType());
		writer.newLine();
		writer.write(String.valueOf(dev.getHasSeparateIndicatorArea()));
		writer.newLine();
		writer.write(String.valueOf(dev.getHasStartingLineNumber()));
		writer.newLine();
		writer.write(dev.getLibrary());
		writer.newLine();
		writer.write(dev.getLowestResponseIndicator());
		writer.newLine();
		writer.write(dev.getType());
		writer.newLine();
	}

	/**
	 * Maintains databaseRecordListings.cache in the file's directory, eleven lines per entry: the
	 * requested recordName as key, then ten properties. An entry with the same key is replaced in
	 * place; otherwise the new one goes last.
	 */
	public void saveDatabaseFileRecord(IQSYSDatabaseFile record, String recordName, IQSYSDatabaseFileRecordFormat recordFormat) {

		if (isCachingDisabled()) return;
		
		String path = buildCachePathForObject(record.getLibrary(), record.getName(), "FILE").toString() + File.separatorChar + "databaseRecordListings.cache";
		List<String> output = new ArrayList<String>();
		BufferedReader reader = null;
		try
		{
			reader = getReader(path);
			if (reader != null) {
				boolean fileAdded = false;
				//replace the entry of this record if it is already cached
				String s = reader.readLine();
				while (s != null) {
					if (recordName.equals(s)) {
						writeDatabaseFileRecordProperties(recordName, recordFormat, output);
						fileAdded = true;
						skipNumberOfLines(10, reader);
					} else {
						output.add(s);
						addToOutputXNumberOfLines(10, reader, output);
					}
					s = reader.readLine();
				}
				if (!fileAdded)
					writeDatabaseFileRecordProperties(recordName, recordFormat, output);
			}
			else
				writeDatabaseFileRecordProperties(recordName, recordFormat, output);
		}
		catch (IOException ioe)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + path, ioe);
			backupAndDeleteCacheFile(path);
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}catch (IOException ioe)
			{
			}
		}
		writeFile(path, output);
		checkCacheSize();
	}

	/**
	 * The first line is the lookup key; the record's own name follows as the first of the ten
	 * properties.
	 */
	private void writeDatabaseFileRecordProperties(String name, IQSYSDatabaseFileRecordFormat fileRecord, List<String> output) {
		output.add(name);
		output.add(fileRecord.getName());
		output.add(String.valueOf(fileRecord.getCCSID()));
		output.add(fileRecord.getDescription());
		output.add(String.valueOf(fileRecord.getFieldCount()));
		output.add(fileRecord.getFileType());
		output.add(fileRecord.getID());
		output.add(String.valueOf(fileRecord.getLength()));
		output.add(fileRecord.getLibrary());
		output.add(String.valueOf(fileRecord.hasDBCSorGraphicData()));
		output.add(fileRecord.getFile());
	}

	/**
	 * Scans every entry and builds a format definition for the one whose key equals recordName.
	 * Returns null when none matches, caching is off or the file is missing; no age test is
	 * applied.
	 */
	public IQSYSDatabaseFileRecordFormat loadDatabaseFileRecord(IQSYSDatabaseFile record, String recordName) {
		if (isCachingDisabled())
			return null;
		IQSYSDatabaseFileRecordFormat recordFormat = null;
        String path = buildCachePathForObject(record.getLibrary(), record.getName(), "FILE").toString() + File.separatorChar + "databaseRecordListings.cache";
		BufferedReader reader = null;
		try
		{
			reader = getReader(path);
			if (reader != null) {
				String s = reader.readLine();
				while (s != null) {
					if (s.equals(recordName)) {
						recordFormat = new QSYSRemoteFileRecordFormatFactory().createFormatDefinition();
						recordFormat.setName(reader.readLine());
						recordFormat.setCCSID(new Integer(reader.readLine()));
						recordFormat.setDescription(reader.readLine());
						recordFormat.setFieldCount(new Integer(reader.readLine()));
						String s2 = reader.readLine();
						if (!"".equals(s2))
							recordFormat.setFileType(s2);
						recordFormat.setID(reader.readLine());
						recordFormat.setLength(new Integer(reader.readLine()));
						recordFormat.setLibrary(reader.readLine());
						recordFormat.setDBCSorGraphicData(new Boolean(reader.readLine()));
						recordFormat.setFile(reader.readLine());
					} else
						skipNumberOfLines(10, reader);
					s = reader.readLine();
				}
			}
		}
		catch (IOException ioe)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + path); //$NON-NLS-1$
			//Assume the cache file is corrupt so don't leave it around to cause random errors
			backupAndDeleteCacheFile(path);
			
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception ioe)
			{
			}
		}
		return recordFormat;
	}

	/**
	 * True when the object name is generic or any listed type is exactly "*". For example, name
	 * "PAYROLL" with types *PGM and "*" gives true.
	 */
	private boolean isObjectOrTypeGeneric(ISeriesObjectFilterString filter) {
		boolean objectGeneric = ISeriesAbstractFilterString.isGenericName(filter.getObject());
		if (!objectGeneric) {
			ISeriesObjectTypeAttrList typeList = filter.getObjectTypeAttrList();
			for (int i = 0; i < typeList.getObjectTypeCount() && !objectGeneric; i++) {
				if ("*".equals(typeList.getObjectType(i)))
					objectGeneric = true;
			}
		}

		return objectGeneric;
	}

	public void removeFromCache(IQSYSResource resource) {
        // Removes a resource's traces from the cache: its listing entry in the parent directory,
        // its detail file, and for database files also NAME.FILE-details.cache. Finally it
        // recursively deletes the directory holding the resource's children.
        String path = cacheLocationForResource(resource);
		deleteResourceFromListing(path, resource);
		//delete resource details
		if (resource instanceof IQSYSMember) {
			String detailsFilePath = path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + "-details.cache";
			File file = new File(detailsFilePath);
			if (file.exists())
				file.delete();
		} else {
			//Now remove the cache file for the details of this object.
			String detailsFilePath = path + QSYSSubSystemUtil.escapeFileName(resource.getName() + ".cache");
			File file = new File(detailsFilePath);
			if (file.exists())
				file.delete();
		}
		//For a file, delete the record details 'NAME.FILE-details.cache'
		if (resource instanceof IQSYSDatabaseFile) {
            String detailsFilePath = path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + ".FILE" + "-details.cache";
            File file = new File(detailsFilePath);
            if (file.exists())
                file.delete();
        }

		//Finally remove the cache folder of the resource
        StringBuilder buf = new StringBuilder();
        buf.append(path);
        buf.append(QSYSSubSystemUtil.escapeFileName(resource.getName()));
        if (resource instanceof IQSYSObject && !(resource instanceof IQSYSLibrary))
        {
        	String type = resource.getType();
        	// Only a type starting with '*' and longer than one character adds an extension; for
        	// example *FILE turns the folder name CUST into CUST.FILE.
        	if (type != null && type.length() > 1 && type.charAt(0) == '*')
        	{
	            type = type.substring(1);
	            buf.append('.');
	            buf.append(type);
        	}
        }
        
        File file = new File(buf.toString());
        if (file.exists())
        	deleteFile(file);
	}

	/**
	 * Removes the entry of the resource from the listings cache file at the given location.
	 * Each entry is its name followed by 4 more lines.
	 * @param path
	 * @param resource
	 */
	private void deleteResourceFromListing(String path, IQSYSResource resource) {
        // Matching is by name alone, so every entry with that name is dropped whatever its type;
        // the remaining entries are written back through writeFile.
        File lstFile = new File(path + "listings.cache");
		if (lstFile.exists()) {
			BufferedReader reader = getReader(lstFile.toString());
			try
			{
				List<String> output = new ArrayList<String>();
				String name = reader.readLine();
				while (name != null) {
					if (name.equals(resource.getName()))
						skipNumberOfLines(4, reader);
					else {
						output.add(name);
						addToOutputXNumberOfLines(4, reader, output);
					}
					name = reader.readLine();
				}
				reader.close();
				reader = null;
				writeFile(lstFile.toString(), output);
			}catch (IOException ioe)
			{
				QSYSSubSystemPlugin.logError("Error deleting from listings cache file at " + path, ioe);
			}
			finally
			{
				try
				{
					if (reader != null)
						reader.close();
				}
				catch (IOException ioe2)
				{
				}
			}
		}
	}

	/**
	 * Update listing and details cache.
	 * 
	 * @param resource
	 * @param newName
	 */
	public void resourceRenamed(IQSYSResource resource, String newName) {
		// Moves cached data to the new name. It drops the old listing entry and renames the child
		// directory and detail files. It then sets the new name on the resource and re-caches it
		// through a filter string naming only this resource, so the merge inserts it into the same
		// listing. A failed rename is logged and the remaining steps still run.
		String path = cacheLocationForResource(resource);
		//remove old resource from listings
		deleteResourceFromListing(path, resource);

		/*
		 * Check and rename any details cache file for this resource.
		 */
        StringBuilder buf = new StringBuilder();
        buf.append(path);
        buf.append(QSYSSubSystemUtil.escapeFileName(resource.getName()));
        String ext = "";
        if (resource instanceof IQSYSObject && !(resource instanceof IQSYSLibrary))
        {
        	String type = resource.getType();
        	if (type != null && type.length() > 1 && type.charAt(0) == '*')
        	{
	            type = type.substring(1);
	            ext = '.' + type;
        	}
        }
        buf.append(ext);
        File file = new File(buf.toString());
        if (file.exists())
        {
			boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName) + ext));
			if (!worked)
			{
				QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
			}
        }
		
		if (resource instanceof IQSYSMember) {
			file = new File(path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + "-details.cache");
			if (file.exists()){
				boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName) + "-details.cache"));
				if (!worked)
				{
					QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
				}
			}
		} else {
			file = new File(path + QSYSSubSystemUtil.escapeFileName(resource.getName() + ".cache"));
			if (file.exists()){
				boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName + ".cache")));
				if (!worked)
				{
					QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
				}
			}
		}
		if (resource instanceof IQSYSDatabaseFile) {
			file = new File(path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + ".FILE" + "-details.cache");
			if (file.exists()){
				boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName) + ".FILE" + "-details.cache"));
				if (!worked)
				{
					QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
				}
			}
		}

		/*
		 * Now rename this resource and cache its details.
		 */
		resource.setName(newName);
		String filterString = getFilterStringForResource(resource);
		// The filter names exactly one resource, so saveFilterStrings records nothing and
		// saveResults merges the single entry.
		cacheFilterStringResults(filterString, new IQSYSResource[] {resource}, false);
	}



  // ---- members from QSYSObjectCacheHandler.9.java (merged) ----


	private String getFilterStringForResource(IQSYSResource resource)
	{
		// Builds a filter naming exactly this resource: library, file and member for members; the
		// name for libraries; library, name and type for any other resource.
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
	 * Member M of MYLIB/QRPGSRC gives root/MYLIB/QRPGSRC.FILE/, library MYLIB gives root/, and a
	 * program in MYLIB gives root/MYLIB/. The result always ends with a separator so file names
	 * can be appended.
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
	
	public void deleteFile(File file)
	{
		// Deletes depth-first, because File.delete removes a directory only when it is empty.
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
		// Removes the four-line entry with the description's ID from the message file's listing; a
		// read failure is logged and the file is left as it was.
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
		// Fills a member from its -details.cache file. The layout is the advanced flag, then
		// created date, modified date and size, and, when advanced, also saved date, restored
		// date, record count and deleted-record count. A basic file cannot answer an advanced
		// request and gives false. Returns true when the member was filled, false when there is no
		// file or an I/O error occurs.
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
				// The first line tells whether the four advanced values follow the basic ones.
				boolean cacheAdvanced = new Boolean(line).booleanValue();
				// If the cache was created in advanced mode, or we're NOT asking for advanced (which is OK)
				if (cacheAdvanced)
				{
					if (advanced)
					{
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateCreated(new Date(new Long(line).longValue()));
						line = in.readLine();
						if (!"".equals(line)) //$NON-NLS-1$
							member.setDateModified(new Date(new Long(line).longValue()));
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
		// Writes member details. An advanced save writes all eight lines. A basic save writes the
		// flag, created date, modified date and size; when the previous file was advanced, it
		// copies that file's last four lines and keeps the flag "true", so a later advanced
		// request can still be answered. For example, an old file "true, c, m, s, sv, rs, 10, 2"
		// saved again with basic values c2, m2 and s2 becomes "true, c2, m2, s2, sv, rs, 10, 2".
		String location = getMemberDetailsLocation(member);
		List<String> output = new ArrayList<String>(); // zero item list...
		BufferedWriter out = null;
		BufferedReader in;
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
				// Captured advanced values mean the flag stays "true" for the rewritten file.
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

	public String getMemberDetailsLocation(IQSYSMember member)
	{
		// Member M of QRPGSRC in MYLIB gives root/MYLIB/QRPGSRC.FILE/M-details.cache, the path
		// getMemberDetails and cacheMemberDetails share.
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
	
	public String getDatabaseFileDetailsLocation(IQSYSDatabaseFile file)
	{
		// File CUST in MYLIB gives root/MYLIB/CUST.FILE-details.cache, beside the CUST.FILE
		// directory rather than inside it.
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
		// The layout is six flags, access path type, based-on count, the number of based-on file
		// names followed by the names, then the join-logical flag, source-file flag and language
		// ID. Returns true once the file was read, false when it is missing or reading fails.
		BufferedReader in = null;
		String location = getDatabaseFileDetailsLocation(file);

		try
		{
			in = getReader(location);
			if (in != null)
			{
				file.setIGCField(new Boolean(in.readLine()));
				file.setIGCLiteral(new Boolean(in.readLine()));
				file.setAlternateSequence(new Boolean(in.readLine()));
				file.setKeyedAccessPath(new Boolean(in.readLine()));
				file.setSelectOmitLF(new Boolean(in.readLine()));
				file.setDynamicSelect(new Boolean(in.readLine()));
				file.setAccessPathType(in.readLine());
				file.setBasedOnCount(new Integer(in.readLine()));
				List<String> files = new ArrayList<String>();
				// This count drives how many file-name lines follow, mirroring files.size() in
				// cacheDatabaseFileDetails.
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
		// Deletes any old file and writes the layout getDatabaseFileDetails reads; a change here
		// must be made there too.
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
		// The public location getters return the same paths the private save and load methods
		// build, so other code can reach the same files.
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
		// Unlike the other getters this returns the message file's directory with a trailing
		// separator, not a file.
		String location = buildCachePathForObject(messageFile.getLibrary(), messageFile.getName(), "MSGF").toString() + File.separatorChar;//$NON-NLS-1$
		return location;
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only the interval key triggers a recalculation.
		String prop = event.getProperty();
		if (prop.equals("CachePage.invalidInterval")) //$NON-NLS-1$
			setInvalidateIntervalFromPreference();
	}
	
	private StringBuilder buildCachePathForObject(String library, String object, String type)
	{
		// ("MYLIB", "CUST", "FILE") gives root/MYLIB/CUST.FILE with no trailing separator; the
		// type is appended unescaped.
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
		// Record filters, the base field path and member filters all resolve to the file's own
		// directory.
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
		// Adds the escaped record name as one more directory level below the file's directory.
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
	
	private String buildCachePathForRecord(String library, String file, String record)
	{
		// Adds the escaped record directory below the file's directory without a trailing
		// separator, so callers append their file name after a separator.
		return buildCachePathForObject(library, file, "FILE").append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(record)).toString();
	}
	
	private void setInvalidateIntervalFromPreference()
	{
		// Converts the interval preference to milliseconds. A positive value counts seconds or
		// hours, depending on the second preference: 30 in seconds gives 30,000, and 2 in hours
		// gives 7,200,000. A zero or negative value gives -1 when the stored string is blank and
		// 1000 otherwise.
		IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
		int time = store.getInt("CachePage.invalidInterval"); //$NON-NLS-1$
		boolean useSec = store.getBoolean("CachePage.invalidIntervalUseSec"); //$NON-NLS-1$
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
				this.invalidateInterval = time * 1000L;
			}
			else
			{
				// The long literals make the multiplication happen in long, so large hour counts
				// do not overflow int.
				this.invalidateInterval = time * 60L * 60L * 1000L;
			}
		}
	}
	
	private String[] parseFilterResults(String resultString)
	{
		// Splits on whitespace: "QGPL MYLIB " gives ["QGPL", "MYLIB"], and an empty string gives
		// an empty array.
		StringTokenizer tokenizer = new StringTokenizer(resultString);
		String[] retVal = new String[tokenizer.countTokens()];
		
		for (int idx = 0; idx < retVal.length; idx++)
		{
			retVal[idx] = tokenizer.nextToken();
		}
		return retVal;
	}

}
