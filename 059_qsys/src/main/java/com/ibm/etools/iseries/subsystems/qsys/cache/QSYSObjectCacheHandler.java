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

public class QSYSObjectCacheHandler 
       extends AbstractCacheHandler
       implements IPropertyChangeListener 
{

  public static String copyright = "\u00a9 Copyright Example Vendor 2008."; //$NON-NLS-1$
  
  private static final String HANDLER_NAME = "objects";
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
 
  private static final String ALL_LIBRARIES = "*"; // All libraries which match * Name
  private static final String ALL_OBJECTS   = "* *:*"; // All types in all libraries which
                                                       // match * Name
  private static final String ALL_MEMBERS   = "* *"; // All members in All types which match * Name
  private static final String ALL_RECORDS   = "*"; // All records
  private static final String ALL_FIELDS    = "*"; // All fields
  private static final String ALL_MESSAGES  = "*"; // All messages
  

  private static final int NUMBER_OF_RESOURCE_PROPERTIES        = 5;
  private static final int NUMBER_OF_FIELD_PROPERTIES           = 42;
  private static final int NUMBER_OF_MSG_DESC_PROPERTIES        = 4;
  private static final int NUMBER_OF_DATABASE_RECORD_PROPERTIES = 11;
  private static final int NUMBER_OF_DATABASE_FIELD_PROPERTIES  = 56;

  /**
   * 1000 * 60 * 60 = 3,600,000 milliseconds.
   */
  private static final long MILLIS_PER_HOUR = 1000 * 60 * 60;
  private static final long MILLIS_PER_SECOND = 1000; 
  
  private static Map instances = new HashMap();

  private AS400Text as400text;
  
  private IQSYSLibrary projectCurLib;
  private IQSYSLibrary[] projectLIBL;
  private long invalidateInterval = 0;
  
  /**
   * Accepts sub directories whose names match the pattern
   *
   */
  public class QSYSFileFilter implements FileFilter {
    
    private ISeriesPDMPatternMatch matcher;
    public QSYSFileFilter(ISeriesPDMPatternMatch matcher) {
      this.matcher = matcher;
    }
    /**
     * Only directories whose names match the pattern are accepted. Plain files are always
     * rejected.
     */
    public boolean accept(File file) {
      if (matcher.matches(file.getName()) && file.isDirectory()) {
        return true;
      }
      return false;
    }
  }

  private QSYSObjectCacheHandler(String hostname)
  {
    super(hostname, HANDLER_NAME);
    as400text = new AS400Text(20);
    setInvalidateIntervalFromPreference();
    IPreferenceStore preferenceStore = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
    // Each handler listens for preference changes, so a change to the invalidate interval
    // preference can take effect without recreating handlers.
    preferenceStore.addPropertyChangeListener(this);
  }

  /**
   * Returns the cache handler instance for the subsystem's host.
   */
  public synchronized static QSYSObjectCacheHandler getInstance(QSYSObjectSubSystem subsystem)
  {
    // The cache key is the host name, unless the connection alias differs from it. In that case it
    // is the escaped "profile.alias". An auxiliary storage pool adds ".<asp>.ASP". For example,
    // profile P and connection DEV on host SYS1 give "P.DEV" before escaping, or "P.DEV.IASP1.ASP"
    // with pool IASP1.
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
    // Handlers are created once per key and kept in the map. Later calls for the same host, alias
    // and pool share one instance.
    QSYSObjectCacheHandler handler = (QSYSObjectCacheHandler)instances.get(hostname);
    if (handler==null) {
      handler = new QSYSObjectCacheHandler(hostname);
      instances.put(hostname, handler);
    }
    return handler;
  }
  
  /**
   * Moves every handler created so far to the new location. Handlers created later get their
   * location from the superclass.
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
    if (isCachingDisabled())
    {
      return;
    }
    
    // Empty results are not cached. The field branch also reads element 0 unguarded, so it relies
    // on this check.
    if (results.length == 0)
    {
      return;
    }
    
    ISeriesAbstractFilterString fsObj =
      ISeriesAbstractFilterString.createFilterStringObject(filterString);

    // The branch is chosen by the runtime array type. Any other array type saves nothing but still
    // reaches the size check.
    if (results instanceof IQSYSResource[])
    {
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
      
      // Record results go to a path built from the record filter string, not to the generic
      // results store.
      String location = buildCachePathForRecordFilter((ISeriesRecordFilterString)fsObj) + File.separatorChar + RECORD_LISTING_FILENAME;
      ICacheFilter cacheFilter = new RecordCacheFilter((ISeriesRecordFilterString)fsObj);
      internalSaveRecordResults(location, cacheFilter, (IQSYSFileRecordFormat[])results);
      if (additionalDetails) {
        cacheAdditionalDetails(location, results);
      }
    }
    else if (results instanceof IQSYSFileField[])
    {
      saveFilterStrings(fsObj, results);
      
      IQSYSFileField[] fieldResults = (IQSYSFileField[])results;
      ISeriesPDMPatternMatch matcher = new ISeriesPDMPatternMatch(((ISeriesFieldFilterString)fsObj).getField(), true);
      // Fields are grouped by record name, but only consecutive entries with the same record are
      // merged, so fields of one record are expected to arrive next to each other. Each group is
      // saved under the base path plus the escaped record name.
      if (ISeriesAbstractFilterString.isGenericName(((ISeriesFieldFilterString)fsObj).getRecord())) {
        // we need to save field results in the parent records individually
        String baseLocation = buildBaseCachePathForFieldFilter((ISeriesFieldFilterString)fsObj) + File.separatorChar;
        List parentResults = new ArrayList();
        String prevRecordName = fieldResults[0].getRecord();
        String recordName;
        parentResults.add(fieldResults[0]);
        IQSYSFileField[] emptyArray = new IQSYSFileField[0];
        // Element 0 already seeds the first group, so the loop starts at 1. The length check above
        // guarantees element 0 exists.
        for (int i=1; i<results.length; i++) {
          recordName = fieldResults[i].getRecord();
          if (recordName.equals(prevRecordName)) {
            parentResults.add(fieldResults[i]);
          } else {
            String location = baseLocation + QSYSSubSystemUtil.escapeFileName(prevRecordName) + File.separatorChar;
            IQSYSFileField[] fields = (IQSYSFileField[])parentResults.toArray(emptyArray);
            internalSaveFieldResults(location + LISTING_FILENAME, matcher, fields);
            if (additionalDetails) {
              cacheAdditionalDetails(location, fields);
            }
            parentResults.clear();
            prevRecordName = recordName;
            parentResults.add(fieldResults[i]);
          }
        }
        // now cache the final set 
        if (parentResults.size() != 0) {
          String location = baseLocation + QSYSSubSystemUtil.escapeFileName(prevRecordName) + File.separatorChar;
          IQSYSFileField[] fields = (IQSYSFileField[])parentResults.toArray(emptyArray);
          internalSaveFieldResults(location + LISTING_FILENAME, matcher, fields);
          if (additionalDetails) {
            cacheAdditionalDetails(location, fields);
          }
        }
      } else {          
        String location = buildFullCachePathForFieldFilter((ISeriesFieldFilterString)fsObj) + File.separatorChar + LISTING_FILENAME;
        internalSaveFieldResults(location, matcher, fieldResults);
        if (additionalDetails) {
          cacheAdditionalDetails(location, results);
        }
      }
    }
    // The cache size is checked after every save, so the cache can be trimmed right after it
    // grows.
    checkCacheSize();
  }

  /**
   * The location is recomputed for each element. Libraries go under the cache root, objects under
   * their library directory, and members under library/file.FILE. Members are handed to
   * cacheMemberDetails instead of being written here.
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
          cacheMemberDetails((IQSYSMember)results[i], false);
      } else{
        // The detail file name is the escaped name, a dot, the type without its first character,
        // then ".cache". For example, PGM1 of type *PGM gives PGM1.PGM.cache when the name needs
        // no escaping.
        cacheAdditionalDetails(location +
                QSYSSubSystemUtil.escapeFileName (((ISeriesHostObjectNameOnly)results[i]).getName()) + "." + 
                ((IQSYSObject)results[i]).getType().substring(1) + ".cache", results[i]);
      }
    }
  }

  
  /**
   * A null value still writes an empty line, so every later property keeps its line position.
   */
  private void writeProperty(BufferedWriter writer, String value) throws IOException{
    if (value != null){
      writer.write(value);
    }
    writer.newLine();
  }
  
  /**
   * Properties are written one per line in a fixed order, so whatever reads this file must use the
   * same order. Objects that are not ISeriesHostObjectExhaustive get no detail file.
   */
  private void cacheAdditionalDetails(String location, Object result) {
	  
    if (result instanceof ISeriesHostObjectExhaustive) {
      ISeriesHostObjectExhaustive object = (ISeriesHostObjectExhaustive)result;
	  BufferedWriter writer = null;
	  try {
	    writer = getWriter(location);
	    writer.write(new Boolean(object.getAllowChangeByProgram()).toString());
	    writer.newLine();
	    writeProperty(writer, object.getAPAR());
	    writer.write(new Integer(object.getAuxiliaryStoragePool()).toString());
	    writer.newLine();
	    writer.write(new Boolean(object.getChangedByProgram()).toString());
	    writer.newLine();
	    writeProperty(writer, object.getCompiler());
	    writer.write(object.getCompressionStatus());
	    writer.newLine();
	    writeProperty(writer, object.getCreatorUserProfile());
	    writer.write(new Integer(object.getDaysUsedCount()).toString());
	    writer.newLine();
	    writer.write(object.getDomain());
	    writer.newLine();
	    Date date = object.getLastUsedDate();
	    if (date != null){
	      // Dates are stored as milliseconds since the epoch. A null date leaves an empty line, so
	      // the line count stays the same.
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
		// Errors are only logged. Because the writer is still closed below, the file may keep just
		// the lines written before the failure.
		QSYSSubSystemPlugin.logError("QSYSObjectCacheHandler#cacheAdditionalDetails: location = "+location, e); //$NON-NLS-1$
	  }
	  finally	{
	    // Close errors are ignored so they do not hide an earlier logged error.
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


  private void checkCacheLocationExists(String location) 
  {
    File file = new File(location);
    // mkdirs also creates missing parent directories. Its result is not checked.
    if (!file.exists()) file.mkdirs();
  }
}
