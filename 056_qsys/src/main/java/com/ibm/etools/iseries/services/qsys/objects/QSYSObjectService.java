package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.SystemValue;
import com.ibm.as400.access.User;
import com.ibm.etools.iseries.comm.CancelException;
import com.ibm.etools.iseries.comm.ISeriesAPIErrorCodeException;
import com.ibm.etools.iseries.comm.ISeriesAbstractListProcessor;
import com.ibm.etools.iseries.comm.ISeriesListFields;
import com.ibm.etools.iseries.comm.ISeriesListLibraries;
import com.ibm.etools.iseries.comm.ISeriesListMembers;
import com.ibm.etools.iseries.comm.ISeriesListObjectLocks;
import com.ibm.etools.iseries.comm.ISeriesListObjects;
import com.ibm.etools.iseries.comm.ISeriesListRecords;
import com.ibm.etools.iseries.comm.ISeriesListSpoolFiles;
import com.ibm.etools.iseries.comm.ISeriesRetrieveDatabaseFileDescription;
import com.ibm.etools.iseries.comm.ISeriesRetrieveDatabaseMemberDescription;
import com.ibm.etools.iseries.comm.ISeriesRetrieveFileOverrideInformation;
import com.ibm.etools.iseries.comm.ISeriesRetrieveSavefileInformation;
import com.ibm.etools.iseries.comm.ISeriesSQLSyntaxCheckStatement;
import com.ibm.etools.iseries.comm.ISeriesSyntaxCheckSQLStatements;
import com.ibm.etools.iseries.comm.ListModuleInformation;
import com.ibm.etools.iseries.comm.ListServiceProgramInformation;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesExportSymbol;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFileDefinition;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostKeyField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListSpoolFileFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordDevice;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordFormatKeyInformation;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSQLStatementHeader;
import com.ibm.etools.iseries.comm.interfaces.ISeriesFileOverrideInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostMemberDefinition;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedure;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostSpoolFileNameOnly;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileInformation;
import com.ibm.etools.iseries.services.qsys.IQSYSObjectService;
import com.ibm.etools.iseries.services.qsys.QSYSAbstractService;
import com.ibm.etools.iseries.services.qsys.QSYSServicesPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDDMFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileFieldFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormatFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.internal.QSYSProgramInformation;
import com.ibm.etools.iseries.services.qsys.internal.RSEUtilWrapper;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.services.clientserver.NamePatternMatcher;
import com.ibm.etools.iseries.services.qsys.rse.SimpleSystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * Service for browsing the objects of an iSeries host system.
 */
public class QSYSObjectService extends QSYSAbstractService implements IQSYSObjectService {
   
   private IQSYSFactory                  defaultFactory = null;
   private IQSYSFileRecordFormatFactory  defaultRecordFactory = null;
   private IQSYSFileFieldFactory         defaultFieldFactory = null;
   private String                        ccsidMappingsString = null;
   private HashMap<Integer, Integer>     ccsidMappings = null;
   
   private static final String TYPE_SERVICE_PROGRAM = "*SRVPGM";

   /**
    * Constructor for QSYSObjectService
    */
   public QSYSObjectService(IToolboxSessionProvider toolboxProvider) {
      super(toolboxProvider);
   }

   // -------------
   // Library List
   // -------------

   /**
    * List the libraries on the iSeries. 
    * <p>
    * This uses the default IQSYSFactory through getDefaultFactory().
    * </p>
    * 
    * @param filter -filter the expected searches
    * @param monitor - optional IProgressMonitor
    * @return an array of libraries
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSLibrary[] listLibraries(ISeriesLibraryFilterString filter, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      return listLibraries(filter, getDefaultFactory(), false, monitor);
   }
   
   /***
    * <code>QueryThread</code> class allows the list APIs to be run on a separate
    * thread, thus allowing for cancelation of the getList call for the list libraries, objects, 
    * and members APIs.
    */
   public class QueryThread extends AbstractQueryThread
   {
      
      private ISeriesAbstractListProcessor  _api;
      private ISeriesAbstractFilterString   _filter;
      private IQSYSFactory                  _factory;
      private List                          _results;
      
      /**
       * Constructor
       * @param api the API to execute getList(), which is the potentially blocking API.
       * @param filter the filter for the getList API.
       * @param factory the object factory to create the appropriate objects based on the results of the getList API
       */
      public QueryThread(ISeriesAbstractListProcessor api, ISeriesAbstractFilterString filter, IQSYSFactory factory) {
         super();
         _api = api;
         _filter = filter;
         _factory = factory;
      }
      
      /**
       * Overrides thread's run().
       * <br> Executes the getList API and keeps the results, catching an exception if it occurs.
       * <br> Notifies completion when done.
       */
      @Override
      public void run() 
      {
         AS400 system = _api.getSystem();
         try {
            // With no connection getList is skipped: _results stays null and no exception is
            // recorded, so callers return an empty array.
            if (system != null && system.isConnected()) {
               _results = _api.getList(_filter, _factory);
            } 
         } catch (Exception e) {
            _exception = e;
         } finally {
            // This reads _api.getSystem() again without a null check, although run already checked
            // the system for null before the try.
            if (_api != null && _api.getSystem().isConnected()) {
               _api.deleteUserSpace();
            }
         }
         // _isDone is set after the user space is deleted, so a waiting caller never reads results
         // while cleanup is still running.
         _isDone = true;
         notifyCompletion();
      }
      
      /**
       * @return The results from the getList API.
       */
      public List getResults() {
         return _results;
      }
   }
   
   /**
    * Receives the job, file and resulting CCSIDs worked out by getEditingCCSIDResult.
    */
   public interface EditCcsidAPI {
      public void setJobCcsid(int ccsid);
      public void setFileCcsid(int ccsid);
      public void setResultCcsid(int ccsid);
   }
   
   /**
    * This method executes the getList API and keeps the results, waiting to catch an exception if it occurs, and notifies
    * when the work is completed.
    * @param thread the QueryThread to manage where getList is called and the results are kept.
    * @return the results of the getList API
    */
   public List doThreadedOperation(QueryThread thread, IProgressMonitor monitor) {
      // When _queryWaitTime is not positive the query runs on the calling thread, so the monitor
      // cannot cancel it.
      if (_queryWaitTime > 0) {
         thread.setName(thread.getName());
         thread.start();
         // The loop wakes periodically, so a cancel from the monitor is seen even while getList is
         // still blocked.
         while (!thread.isDone() && !monitor.isCanceled()) {
            thread.waitForCompletion();
         }
         // After a cancel the results are dropped and null is returned, even if the thread
         // finished in the meantime. Callers then see no exception and return an empty array.
         if (monitor.isCanceled()) {
            if (!thread.isDone()) {
               // interrupt only signals the thread. Its finally block still deletes the user space
               // once getList returns.
               thread.interrupt();
            }
            return null;
         }
      } else {
         thread.run();
      }
      return thread.getResults();
   }
   
   /**
    * List the libraries on the iSeries.
    * 
    * @param filter - filter the expected searches
    * @param factory - an object factory
    * @param additionalDetails - retrieve details for library.
    * @param monitor - optional IProgressMonitor
    * @return an array of libraries
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSLibrary[] listLibraries(ISeriesLibraryFilterString filter, IQSYSFactory factory, boolean additionalDetails, IProgressMonitor monitor)
      throws SystemMessageException, InterruptedException
   {
      // A null filter is replaced by a default library filter, so this method never returns null
      // for that reason.
      if (filter == null) 
         filter = new ISeriesLibraryFilterString();
      if (monitor == null)
         monitor = new NullProgressMonitor();
      
      List results = null;
      ISeriesListLibraries api = new ISeriesListLibraries(sessionProvider.getAS400());
      if (additionalDetails) {
         // Info level 3 asks for the extra details; level 1 is the basic listing.
         api.setInfoLevel(3);
      } else {
         api.setInfoLevel(1);
      }
      QueryThread thread = new QueryThread(api, filter, factory);
      results = doThreadedOperation(thread, monitor);
      Exception e = thread.getException();
      if (e != null) {
         handleError("QSYSObjectService.listLibraries(" + filter + ")", filter, e);
      }

      // Reached after handleError when it does not throw, and also after a cancel, which both give
      // an empty array.
      if ((results == null) || (results.size() == 0))
         return new IQSYSLibrary[0];
      else
        return (IQSYSLibrary[]) results.toArray( new IQSYSLibrary[ results.size() ] );
   }
   

   // --------------------------
   // Local Object Listing
   // --------------------------

   /**
    * List the objects on the iSeries. 
    * <p>
    * This uses the default IQSYSFactory through getDefaultFactory().
    * </p>
    * <p>
    * If the filter includes member details then the returned collection may include members.
    * </p>
    * @param filter - a filter for the objects required
    * @param monitor - optional IProgressMonitor
    * @return an array of objects
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSObject[] listObjects(ISeriesObjectFilterString filter, IProgressMonitor monitor)
      throws SystemMessageException, InterruptedException
   {
      return listObjects(filter, getDefaultFactory(), false, monitor);
   }
   
   /**
    * List the objects on the iSeries. 
    * <p>
    * If the filter includes member details then the returned collection may include members.
    * </p>
    * @param filter - a filter for the objects required
    * @param factory - a factory to create objects
    * @param additionalDetails - retrieve details for the objects.
    * @param monitor - optional IProgressMonitor
    * @return an array of objects, or null if there is no filter or no connection
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSObject[] listObjects(ISeriesObjectFilterString filter, IQSYSFactory factory, boolean additionalDetails, IProgressMonitor monitor)
      throws SystemMessageException, InterruptedException 
   {
      // Unlike listLibraries, a null filter here returns null instead of using a default filter.
      if (filter == null) 
         return null;
      if (monitor == null)
         monitor = new NullProgressMonitor();
      
      // Returns null rather than an empty array when the session is missing or disconnected.
      if(sessionProvider.getAS400()==null || !sessionProvider.getAS400().isConnected())
         return null;
            
      List results = null;
      ISeriesListObjects api = new ISeriesListObjects(sessionProvider.getAS400());
      if (additionalDetails) {
         api.setInfoLevel(3);
      } else {
         api.setInfoLevel(1);
      }
      QueryThread thread = new QueryThread(api, filter, factory);
      results = doThreadedOperation(thread, monitor);
      Exception e = thread.getException();
      if (e != null) {
         handleError("QSYSObjectService.listObjects(" + filter + ")", filter, e);
      }

      if ((results == null) || (results.size() == 0)) {
         return new IQSYSObject[0];
      } else {
         return (IQSYSObject[]) results.toArray( new IQSYSObject[ results.size() ] );
      }
   }
      
   /**
    * List the names of the objects in a library.
    * @param library The library to list the objects for.
    * @param nameFilter The name filter to use for the listing.
    * @param typeFilters An array of object types for the filter.
    * @param monitor for cancellation.
    * @return An array of names or an empty array if no objects found.
    * @throws SystemMessageException
    * @throws InterruptedException
    */
   public String[] listObjectNames(String library, String nameFilter, String[] typeFilters, IProgressMonitor monitor)
     throws SystemMessageException, InterruptedException
   {
      ISeriesObjectFilterString fs = new ISeriesObjectFilterString();
      fs.setLibrary(library);
      if (nameFilter != null)
         fs.setObject(nameFilter);
      if (typeFilters != null)
         fs.setObjectTypes(typeFilters);
      try
      {
         ISeriesListObjects objectLister = new ISeriesListObjects(sessionProvider.getAS400());
         return objectLister.getListNameArray(fs);
      }
      catch (Exception e)
      {
         handleError("QSYSObjectService.listObjectNames(" + library + ")", fs, e);
         return new String[0];
      }
   }
   
   /**
    * List the names of the libraries on the system.
    * @param nameFilter The name filter to use for the listing.
    * @param monitor for cancellation.
    * @return An array of library names or an empty array if no objects are found.
    * @throws SystemMessageException
    * @throws InterruptedException
    */
   public String[] listLibraryNames(String nameFilter, IProgressMonitor monitor)
      throws SystemMessageException, InterruptedException
   {
      // Libraries are listed as *LIB objects in QSYS.
      return listObjectNames("QSYS", nameFilter, new String[] {"*LIB"}, monitor);
   }
   
   /**
    * List the names of the members of a file.
    * @param library The library to list the objects for.
    * @param file The file to list the members of
    * @param nameFilter The name filter to use for the listing.
    * @param typeFilters An array of member types for the filter.
    * @param monitor for cancellation.
    * @return An array containing the member names or an empty array if no objects are found.
    * @throws SystemMessageException
    * @throws InterruptedException
    */
   public String[] listMemberNames(String library, String file, String nameFilter, String[] typeFilters, IProgressMonitor monitor)
     throws SystemMessageException, InterruptedException
   {
      ISeriesMemberFilterString fs = new ISeriesMemberFilterString();
      fs.setLibrary(library);
      fs.setFile(file);
      if (nameFilter != null)
         fs.setMember(nameFilter);
      if (typeFilters != null)
         fs.setMemberTypes(typeFilters);
      ISeriesListMembers memberLister = null;
      try
      {
         memberLister = new ISeriesListMembers(sessionProvider.getAS400());

         // -- check for CCSID Mappings
         
         if ((ccsidMappings == null) && (ccsidMappingsString != null) && (ccsidMappingsString.trim().length() > 0))
            populateCCSIDMapings();
         if ((ccsidMappings != null) && (ccsidMappings.size() > 0))
            memberLister.setCCSIDMappings(ccsidMappings);
         
         return memberLister.getListNameArray(fs);
      }
      catch (Exception e)
      {
         handleError("QSYSObjectService.listMembertNames for " + file + " in library " + library, fs, e);
         return new String[0];
      }
      finally {
    	 // The member lister is created inside the try, so it can still be null here if the
    	 // constructor failed.
    	 if(null != memberLister){
    		memberLister.deleteUserSpace();
    	 }
      }
   }
   
   // ----------------
   // Member Listing.
   // ----------------
   
   /**
    * List the members of a file. 
    * <p>
    * This uses the default IQSYSFactory through getDefaultFactory().
    * </p>
    * 
    * @param filter - filter the expected searches
    * @param monitor - optional IProgressMonitor
    * @return an array of members
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSMember[] listMembers(ISeriesMemberFilterString filter, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      return listMembers(filter, getDefaultFactory(), false, monitor);
   }
   
   /**
    * List the members of a file. 
    * <p>
    * This uses the IQSYSFactory specified through the factory parameter.
    * </p>
    * 
    * @param filter - filter the expected searches
    * @param factory - an object factory
    * @param additionalDetails - retrieve details for the members.
    * @param monitor - optional IProgressMonitor
    * @return an array of members
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSMember[] listMembers(ISeriesMemberFilterString filter, IQSYSFactory factory, boolean additionalDetails, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      if (filter == null) 
         return null;
      if (monitor == null)
         monitor = new NullProgressMonitor();
      
      List results = null;
      ISeriesListMembers api = new ISeriesListMembers(sessionProvider.getAS400());
      // The mapping string is parsed only once; after that the cached map is reused.
      if ((ccsidMappings == null) && (ccsidMappingsString != null) && (ccsidMappingsString.trim().length() > 0))
         populateCCSIDMapings();
      if ((ccsidMappings != null) && (ccsidMappings.size() > 0))
         api.setCCSIDMappings(ccsidMappings);
      
      if (additionalDetails) {
         api.setInfoLevel(3);
      } else {
         api.setInfoLevel(1);
      }

      QueryThread thread = new QueryThread(api, filter, factory);
      results = doThreadedOperation(thread, monitor);
	  
      // The text filter runs before the exception check, so on an error it works on null results;
      // getFilteredByTextList passes null straight through.
      List filteredResults = getFilteredByTextList(results, filter);
      Exception e = thread.getException();
      if (e != null) {
         String msgText = e.getMessage();
         // CPF3295 is detected by searching the message text and is raised to the caller as its
         // own message, instead of going through handleError.
         if ((msgText != null) && (msgText.indexOf("CPF3295") != -1))
         {
            SystemMessage smsg = new SimpleSystemMessage("com.ibm.etools.iseries.services.qsys", "CPF3295", 1, msgText);
            throw new SystemMessageException(smsg);
         }
         handleError("QSYSObjectService.listMembers(" + filter + ")", filter, e);
         return new IQSYSMember[0];
      }

      if ((filteredResults == null) || (filteredResults.size() == 0)) {
         return new IQSYSMember[0];
      } else {
         return (IQSYSMember[]) filteredResults.toArray( new IQSYSMember[ filteredResults.size() ] );
      }
   }
   
   /**
    * Helper method to filter list by member text
    * @param results - list of unfiltered members
    * @param filter - filter to filter on
    * @return the members whose text matches the filter, or the unfiltered list if no text filter applies
    */
	protected List getFilteredByTextList(List results,
			ISeriesMemberFilterString filter) {
		List filteredResults = new ArrayList();

		// A null, "*" or "*ALL" text filter, or null results, returns the input list itself, not a
		// copy.
		if (filter.getMemberText() == null
				|| filter.getMemberText().trim().equals("*")
				|| filter.getMemberText().trim().equalsIgnoreCase("*ALL")
				|| results == null) {
			filteredResults = results;
			return (filteredResults);
		}

		// *BLANK keeps only members whose description is empty or all spaces.
		boolean blankSearch = filter.getMemberText().trim().equalsIgnoreCase(
				"*BLANK");
		for (int i = 0; i < results.size(); i++) {
			IQSYSMember member = (IQSYSMember) results.get(i);
			// Both sides are upper-cased, so the match is a case-insensitive substring match; the
			// filter text is used without trimming.
			String description = NlsUtil.toUpperCase(member.getDescription());
			if (blankSearch) {
				if (description.trim().isEmpty()) {
					filteredResults.add(results.get(i));
				}
			} else {
				if (description.indexOf(NlsUtil.toUpperCase(filter
						.getMemberText())) != -1) {
					filteredResults.add(results.get(i));
				}
			}
		}
		return filteredResults;

	}

   
   // --------------------------
   // Record Listing.
   // --------------------------
   
   /**
    * List the records of a file. 
    * <p>
    * This uses the default IQSYSFileRecordFormatFactory through getDefaultRecordFactory().
    * </p>
    * 
    * @param filter - filter the expected searches
    * @param monitor - optional IProgressMonitor
    * @return an array of records
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSFileRecordFormat[] listRecords(ISeriesRecordFilterString filter, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      return listRecords(filter, getDefaultRecordFactory(), monitor);
   }
   
   /**
    * List the records of a file. 
    * 
    * @param filter - filter the expected searches
    * @param factory - an IQSYSFileRecordFormat factory
    * @param monitor - optional IProgressMonitor
    * @return an array of records
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSFileRecordFormat[] listRecords(ISeriesRecordFilterString filter, IQSYSFileRecordFormatFactory factory, IProgressMonitor monitor)
     throws SystemMessageException, InterruptedException
   {
      if (filter == null) 
         return null;
      
      List results = null;
      ISeriesListRecords api = new ISeriesListRecords(sessionProvider.getAS400());
      try {
         results = api.getRecordList(filter, factory);
         if ((results == null) || (results.size() == 0))
            return new IQSYSFileRecordFormat[0];
         else
            return (IQSYSFileRecordFormat[]) results.toArray( new IQSYSFileRecordFormat[ results.size() ] );
      } catch (Exception e) {
         handleError("QSYSObjectService.listRecords(" + filter + ")", filter, e);
         return new IQSYSFileRecordFormat[0];
      } finally {
    	  if(null != api) api.deleteUserSpace();    	  
      }
   }
   
   /**
    * Get the definition for a record of a file. 
    * <p>
    * This uses the default IQSYSFileRecordFormatFactory through getDefaultRecordFactory().
    * </p>
    * 
    * @param file the file containing the record.
    * @param record the name of the record
    * @param monitor - optional IProgressMonitor
    * @return the record format
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSDatabaseFileRecordFormat getDatabaseFileRecord(IQSYSDatabaseFile file, String record, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException {
      return getDatabaseFileRecord(file, record, getDefaultRecordFactory(), monitor);
   }

   /**
    * Retrieve the record definition of a file.
    * @param file the file containing the record.
    * @param record the name of the record
    * @param factory the factory used to generate the returned IQSYSFileRecordFormat.
    * @param monitor for cancellation.
    * @return The generated format
    */
   public IQSYSDatabaseFileRecordFormat getDatabaseFileRecord(IQSYSDatabaseFile file, String record,
                                                              IQSYSFileRecordFormatFactory factory, IProgressMonitor monitor)
      throws SystemMessageException, InterruptedException {

      // *NONE is passed as the field filter when no field filter is given.
      return getDatabaseFileRecord(file, record, "*NONE", factory, monitor);
   }

   /**
    * Retrieve the record definition of a file.
    * @param file the file containing the record.
    * @param record the name of the record
    * @param fieldFilter the filter for the fields of the record, this is passed to the retrieve record API.
    * @param factory the factory used to generate the returned IQSYSFileRecordFormat.
    * @param monitor for cancellation.
    * @return The generated format
    */
   public IQSYSDatabaseFileRecordFormat getDatabaseFileRecord(IQSYSDatabaseFile file, String record, String fieldFilter,
                                                              IQSYSFileRecordFormatFactory factory, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException {

      ISeriesRetrieveDatabaseFileDescription api = new ISeriesRetrieveDatabaseFileDescription(sessionProvider.getAS400());
      try {
         api.setDDMFile(file instanceof IQSYSDDMFile);
         // The final true argument is passed through unchanged to retrieveFormatDefinition.
         return (IQSYSDatabaseFileRecordFormat) api.retrieveFormatDefinition(file.getLibrary(), file.getName(), record, fieldFilter, factory, true);
      } catch (Exception e) {
         handleError("QSYSObjectService.listPhysicalFileRecords(" + file.getAbsoluteName() +")", null, e);
         return null;
      }
   }
   
   /**
    * Lists the fields for a record of a file.
    * @param record Object describing the record
    * @param fieldFilter the filter for the fields to list
    * @param factory A factory for creating the record object.
    * @param monitor for cancelling the operation
    * @return An array of fields in the record
    */
   public IQSYSDatabaseField[] listDatabaseFields(IQSYSFileRecordFormat record, String fieldFilter,
                                                  IQSYSFileRecordFormatFactory factory, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      IQSYSDatabaseFileRecordFormat recordFormat = getDatabaseFileRecord((IQSYSDatabaseFile) record.getParent(), record.getName(), fieldFilter, factory, monitor);
      // getDatabaseFileRecord returns null after a handled error, and this line would then throw
      // NullPointerException.
      List fields = recordFormat.getFields();
      if ((fields == null) || (fields.size() == 0))
         return new IQSYSDatabaseField[0];
      else
        return (IQSYSDatabaseField[]) fields.toArray( new IQSYSDatabaseField[ fields.size() ] );
   }
   
   /**
    * List the spooled files of a user.
    * 
    * @param filter - filter the expected searches
    * @param factory - the factory used to create the spooled file objects
    * @param monitor - optional IProgressMonitor
    * @return an array of spooled files
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public ISeriesHostSpoolFileNameOnly[] listSpoolFiles(ISeriesSplfFilterString filter, IISeriesHostListSpoolFileFactory factory, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
       if (filter == null) 
          return null;
       
       List results = null;
       ISeriesListSpoolFiles api = new ISeriesListSpoolFiles(sessionProvider.getAS400());
       try {
          results = api.getSpoolFileList(filter, factory);
          if ((results == null) || (results.size() == 0))
             return new ISeriesHostSpoolFileNameOnly[0];
          else
             return (ISeriesHostSpoolFileNameOnly[]) results.toArray( new ISeriesHostSpoolFileNameOnly[ results.size() ] );
       } catch (Exception e) {
          handleError("QSYSObjectService.listSpoolFiles(" + filter + ")", filter, e);
          return new ISeriesHostSpoolFileNameOnly[0];
       } finally {
     	  if(null != api) api.deleteUserSpace();    	  
       }
   }
   
   /**
    * List the fields of a file.
    * <p>
    * This uses the default IQSYSFileFieldFactory through getDefaultFieldFactory().
    * </p>
    * 
    * @param filter - filter the expected searches
    * @param monitor - optional IProgressMonitor
    * @return an array of fields
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSFileField[] listFields(ISeriesFieldFilterString filter, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException {
      return listFields(filter, getDefaultFieldFactory(), monitor);
   }
   
   /**
    * List the fields of a file.
    * 
    * @param filter - filter the expected searches
    * @param factory - IQSYSFileFieldFactory
    * @param monitor - optional IProgressMonitor
    * @return an array of fields
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSFileField[] listFields(ISeriesFieldFilterString filter, IQSYSFileFieldFactory factory, IProgressMonitor monitor)
     throws SystemMessageException, InterruptedException
   {
      if (filter == null) 
         return null;
      
      List results = null;
      ISeriesListFields api = new ISeriesListFields(sessionProvider.getAS400());
      try {
         results = api.getFieldList(filter, factory);
         if ((results == null) || (results.size() == 0))
            return new IQSYSFileField[0];
         else
            return (IQSYSFileField[]) results.toArray( new IQSYSFileField[ results.size() ] );
      } catch (Exception e) {
         handleError("QSYSObjectService.listFields(" + filter + ")", filter, e);
         return new IQSYSFileField[0];
      } finally {
     	  if(null != api) api.deleteUserSpace();    	  
       }
   }
   
   /**
    * List the message descriptions from a message file. 
    * <p>
    * This uses the default IQSYSFactory through getDefaultFactory().
    * </p>
    * 
    * @param file The message file containing the message to retrieve.
    * @param monitor - optional IProgressMonitor
    * @return an array of messages
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSMessageDescription[] listMessageDescriptions(IQSYSMessageFile file, IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      return listMessageDescriptions(file, "*", getDefaultFactory(), monitor);
   }
   
   /**
    * List the message descriptions from a message file. 
    * <p>
    * This uses the IQSYSFactory specified through the factory parameter.
    * </p>
    * 
    * @param file The message file containing the message to retrieve.
    * @param msgID - The message ID or generic name.
    * @param factory - an object factory
    * @param monitor - optional IProgressMonitor
    * @return an array of message descriptions
    * 
    * @throws SystemMessageException if the API fails
    * @throws InterruptedException if cancelled
    */
   public IQSYSMessageDescription[] listMessageDescriptions(IQSYSMessageFile file, String msgID, IQSYSFactory factory,
                                                            IProgressMonitor monitor)
       throws SystemMessageException, InterruptedException
   {
      RetrieveMessageAPIWrapper api  = new RetrieveMessageAPIWrapper(sessionProvider.getAS400(),file,factory);
      List<IQSYSMessageDescription> msgList = new ArrayList<IQSYSMessageDescription>();
      // A generic pattern lists the whole file from the first message, adding every message
      // returned; a specific ID fetches only that message.
      NamePatternMatcher pattern = new NamePatternMatcher(msgID, false, false);
      try {
         if ( pattern.isGeneric() )
         {
            IQSYSMessageDescription msg = api.getFirstMessage();
            while( msg != null) 
            {
               msgList.add( msg );
               msg = api.getNextMessage();
            }
         } else {
            IQSYSMessageDescription msg = api.getMessage(msgID);
            if ( msg != null )
               msgList.add( msg );
         }
      } catch(ISeriesAPIErrorCodeException e) {
         // CPF2419 makes the method return null instead of a partial list. Other errors are
         // handled and the messages collected so far are returned.
         if( "CPF2419".equals(e.getID()))
            return null;
         handleError("QSYSObjectService#listMessageDescriptions for file " + file.getAbsoluteName() + " msg ID " + msgID, null, e);
      } catch (Exception e) {
         handleError("QSYSObjectService#listMessageDescriptions for file " + file.getAbsoluteName() + " msg ID " + msgID, null, e);
      }
      return msgList.toArray( new IQSYSMessageDescription[ msgList.size() ] );
   }
   
   /**
    * Retrieve the member details.
    * 
    * @param member The member in which to retrieve details
    * @param pm A progress monitor
    * @return The retrieved IQSYSMember
 * @throws InterruptedException
 * @throws SystemMessageException
    */
   public IQSYSMember getMemberDetails(IQSYSMember member, IProgressMonitor pm) throws SystemMessageException, InterruptedException{
	   try{
		   ISeriesRetrieveDatabaseMemberDescription api = new ISeriesRetrieveDatabaseMemberDescription(sessionProvider.getAS400());
		   ISeriesHostMemberDefinition mbrDefinition = api.retrieveMemberDefinition(member.getLibrary(), member.getFile(), member.getName());
		   
		   // A blank timestamp leaves the date null.
		   member.setDateCreated(getDateFromMbrTimeStampString(mbrDefinition.getCreationTimeStamp()));
		   member.setDateModified(getDateFromMbrTimeStampString(mbrDefinition.getChangeTimeStamp()));
		   member.setDateSaved(getDateFromMbrTimeStampString(mbrDefinition.getSaveTimeStamp()));
		   member.setDateRestored(getDateFromMbrTimeStampString(mbrDefinition.getRestoreTimeStamp()));
		   member.setNumberOfRecords(mbrDefinition.getNumberOfRecords());
		   member.setNumberOfDeletedRecords(mbrDefinition.getNumberOfDeleted());		 
	   }
	   catch(Exception e){
		   handleError("QSYSObjectService.getMemberDetails: "+member, null, e);		   
	   }
	   return member;
   }
   
   /**
    * Retrieve the file details.
    * 
    * @param file The file in which to retrieve details
    * @param pm A progress monitor
    * @return The retrieved IQSYSDatabaseFile
 * @throws InterruptedException
 * @throws SystemMessageException
    */
   public IQSYSDatabaseFile getDatabaseFileDetails(IQSYSDatabaseFile file, IProgressMonitor pm) throws SystemMessageException, InterruptedException{
	   	   
	   try{
		   ISeriesRetrieveDatabaseFileDescription api = new ISeriesRetrieveDatabaseFileDescription(sessionProvider.getAS400());
		   // Set flag if DDM file
		   api.setDDMFile(file instanceof IQSYSDDMFile);
		   // Details are read from the first member's definition, *FIRST.
		   IISeriesHostFileDefinition definition = api.retrieveFileDefinition(file.getLibrary(), file.getName(), "*FIRST");
		   file.setIGCField(definition.getIGCField());
		   file.setIGCLiteral(definition.getIGCLiteral());
		   file.setAlternateSequence(definition.getAlternateSequence());
		   file.setKeyedAccessPath(definition.getKeyedAccessPath());
		   file.setSelectOmitLF(definition.getSelectOmitLF());
		   file.setDynamicSelect(definition.getDynamicSelect());
		   file.setAccessPathType(definition.getAccessPathType());
		   file.setBasedOnCount(definition.getBasedOnCount());
		   file.setBasedOnFiles(definition.getBasedOnFiles());	
		   file.setJoinLogicalFile(definition.isJoinLogicalFile());
		   file.setIsSourceFile(definition.isSourceFile());
		   file.setLangId(definition.getLangId());
	   }
	   catch(Exception e){
		   handleError("QSYSObjectService.getDatabaseFileDetails: "+file, null, e);
	   }
	   return file;
   }	
   
   /**
    * Takes timeStamp string from API, i.e CYYMMDDHHMMSS 
    * & converts to java.util.Date object.
    * @param mbrTimeStamp
    * @return Date object
 * @throws SystemMessageException 
    */
   private Date getDateFromMbrTimeStampString(String mbrTimeStamp) throws SystemMessageException {
	   Date date = null;
	   if(null != mbrTimeStamp && mbrTimeStamp.trim().length() != 0){
		   Calendar calendar = Calendar.getInstance();
		   // The C is a 1 for years from 2000, 0 for years before 2000.
		   int firstDigit = Integer.parseInt(mbrTimeStamp.substring(0,1));
		   try{
			   int year;
			   if(firstDigit == 1){
				   // The century digit picks the base year: "1240315093000" gives 2024-03-15
				   // 09:30:00, while a leading 0 with "99" gives 1999.
				   year = Integer.parseInt(mbrTimeStamp.substring(1, 3)) + 2000;
			   }
			   else{
				   year = Integer.parseInt(mbrTimeStamp.substring(1, 3)) + 1900;
			   }
			   // Calendar month starts at 0 for January:
			   int month = Integer.parseInt(mbrTimeStamp.substring(3,5));
			   int day = Integer.parseInt(mbrTimeStamp.substring(5,7));
			   int hour = Integer.parseInt(mbrTimeStamp.substring(7,9));
			   int minute = Integer.parseInt(mbrTimeStamp.substring(9,11));
			   int second = Integer.parseInt(mbrTimeStamp.substring(11,13));
			   // Milliseconds are cleared because Calendar.getInstance() holds the current time
			   // and set(year, ...) leaves that field alone; otherwise the same timestamp would
			   // give different Dates.
			   calendar.set(Calendar.MILLISECOND, 0);
			   // Calendar months start at 0, so the two-digit month from the string is lowered by
			   // one.
			   calendar.set(year, month - 1, day, hour, minute, second);
			   date = calendar.getTime();
		   }
		   catch(NumberFormatException e){
			   QSYSServicesPlugin.logError("Error when formatting member time stamp: " + mbrTimeStamp, e);
		   }
	   }
	   return date;
   }
   
   /**
    * Checks the authority of the object for the option of the current user.
    * @param library The library containing the object.
    * @param object the name of the object to check
    * @param objectType the type of the object to check
    * @param authorityList the authority list option, as a single string of options
    * @return true if the user has the authority, false otherwise
    * @throws SystemMessageException
    */
   public boolean checkAuthority(String library, String object, String objectType, String authorityList)
     throws SystemMessageException
   {
     // The check is always made for the current user, *CURRENT.
     QSYSCheckUserAuthority api = new QSYSCheckUserAuthority(sessionProvider.getAS400(), "*CURRENT", library, object, objectType);
     try {
        return api.checkAuthority(authorityList);
     } catch (Exception e) {
        handleError("QSYSObjectService.checkAuthority: " + library + "/" + object + " OBJTYPE(" + objectType + ")" + " authority list " + authorityList, null, e);
        return false;
     }
   }
   
   /**
    * The default factory used by methods that require a factory and none is specified.
    * @return An implementation of IQSYSFactory that generates IQSYS* object back 
    */
   public synchronized IQSYSFactory getDefaultFactory() {
      // The factory is created lazily and then reused; synchronized keeps two threads from each
      // creating their own instance.
      if (defaultFactory == null)
         defaultFactory = new QSYSHostFactory();
      return defaultFactory;
   }
   
   /**
    * The default factory used by methods that require a IQSYSFileRecordFormatFactory
    * and none is specified.
    * @return An implementation of IQSYSFileRecordFormatFactory that generates IQSYS* object back 
    */
   public synchronized IQSYSFileRecordFormatFactory getDefaultRecordFactory() {
      if (defaultRecordFactory == null)
         defaultRecordFactory = new QSYSHostFileRecordFormatFactory();
      return defaultRecordFactory;
   }
   
   /**
    * The default factory used by methods that require a IQSYSFileFieldFactory
    * and none is specified.
    * @return An implementation of IQSYSFileFieldFactory that generates IQSYS* object back 
    */
   public synchronized IQSYSFileFieldFactory getDefaultFieldFactory() {
      if (defaultFieldFactory == null)
         defaultFieldFactory = new QSYSHostFileFieldFactory();
      return defaultFieldFactory;
   }
   
   
   /**
    * Gets the editing CCSID to be used for a member. The method starts working out the CCSID from the user
    * or the QCCSID system value; if it is not defined at that point it uses the file CCSID and then the job CCSID.
    * @param member the member for which the editing CCSID has to be worked out.
    * @return the CCSID to use
 * @throws SystemMessageException 
    */
   public int getEditingCCSID(IQSYSMember member) throws SystemMessageException
   {
      return getEditingCCSID(member, false);
   }
      
   /**
    * Gets the editing CCSID to be used for a member. 
    * The method starts working out the CCSID from the user or the QCCSID system value; if
    * it is not defined at that point it uses the file CCSID and then the job CCSID.
    * @param member the member for which the editing CCSID has to be worked out.
    * @param checkCache true to check the caches for the parent file to this member, false otherwise.
    * @return the CCSID to use
 * @throws SystemMessageException 
    */
   public int getEditingCCSID(IQSYSMember member, boolean checkCache) throws SystemMessageException
   {
      try {
         ProgramCall pgm = new ProgramCall(sessionProvider.getAS400());
         Job job = pgm.getServerJob();
         // 305: the job's user name attribute
         User user = new User(sessionProvider.getAS400(), (String)job.getValue(305));
         int ccsid = user.getCCSID();
         
         // A negative user CCSID falls back to the QCCSID system value. That value can itself be
         // 65535, which the next check handles.
         if (ccsid < 0) {
            SystemValue qccsid = new SystemValue(sessionProvider.getAS400(), "QCCSID");
            ccsid = ((Integer)qccsid.getValue()).intValue();
         }
         // 65535, -1 and 0 all count as "no usable CCSID", and the lookup then moves on to the
         // file CCSID, then the job CCSID, then the job default CCSID.
         if (ccsid == 65535 || ccsid == -1 || ccsid == 0) {
            ISeriesRetrieveDatabaseFileDescription api = new ISeriesRetrieveDatabaseFileDescription(sessionProvider.getAS400());
            api.setDDMFile(member.getParent(checkCache) instanceof IQSYSDDMFile);
            ccsid = api.retrieveFileCCSID(member.getLibrary(), member.getFile());
            if (ccsid == 65535 || ccsid == -1 || ccsid == 0) {
               ccsid = job.getCodedCharacterSetID();
               if (ccsid == 65535 || ccsid == -1 || ccsid == 0)
                  ccsid = job.getDefaultCodedCharacterSetIdentifier(); 
            }
         }
         // Configured mappings are applied last, so they act on whichever source won the lookup.
         ccsid = mapCCSID(ccsid);
         return ccsid;

      } catch (Exception e) {
         handleError("QSYSObjectService.getEditingCCSID: " + member.getAbsoluteName(), null, e);
         // 0 tells the caller that no CCSID could be worked out; it is reached only if handleError
         // returns instead of throwing.
         return 0;
      }
   }
   
   /**
    * Gets the editing CCSID to be used for a member. 
    * The method starts working out the CCSID from the user or the QCCSID system value; if
    * it is not defined at that point it uses the file CCSID and then the job CCSID.
    * @param result the API that will hold the result CCSID
    * @param member the member for which the editing CCSID has to be worked out.
    * @param checkCache true to check the caches for the parent file to this member, false otherwise.
 * @throws SystemMessageException 
    */
   public void getEditingCCSIDResult(EditCcsidAPI result, IQSYSMember member, boolean checkCache) throws SystemMessageException
   {
      try {
         ProgramCall pgm = new ProgramCall(sessionProvider.getAS400());
         Job job = pgm.getServerJob();
         // 305: the job's user name attribute
         User user = new User(sessionProvider.getAS400(), (String)job.getValue(305));
         int ccsid = user.getCCSID();
         if (ccsid < 0)
         {
            SystemValue qccsid = new SystemValue(sessionProvider.getAS400(), "QCCSID");
            ccsid = ((Integer)qccsid.getValue()).intValue();
         }
         // The job CCSID is first set from the user or QCCSID value. It is overwritten below only
         // when both this value and the file CCSID are unusable.
         result.setJobCcsid(ccsid);
         result.setResultCcsid(ccsid);
         ISeriesRetrieveDatabaseFileDescription api = new ISeriesRetrieveDatabaseFileDescription(sessionProvider.getAS400());
         api.setDDMFile(member.getParent(checkCache) instanceof IQSYSDDMFile);
         // The file CCSID is always retrieved and reported, even when the user value is usable,
         // unlike getEditingCCSID.
         int fileCcsid = api.retrieveFileCCSID(member.getLibrary(), member.getFile());
         result.setFileCcsid(fileCcsid);
         if (ccsid == 65535 || ccsid == -1 || ccsid == 0) {
            ccsid = fileCcsid;
            if (ccsid == 65535 || ccsid == -1 || ccsid == 0) 
            {
               ccsid = job.getCodedCharacterSetID();
               if (ccsid == 65535 || ccsid == -1 || ccsid == 0)
                  ccsid = job.getDefaultCodedCharacterSetIdentifier();
               result.setJobCcsid(ccsid);
            }
         }
         // Only the result CCSID is mapped; the job and file values are reported before mapping.
         result.setResultCcsid(mapCCSID(ccsid));
      } catch (Exception e) {
         handleError("QSYSObjectService.getEditingCCSIDResult: " + member.getAbsoluteName(), null, e);
         // On failure the result becomes 0, and the job and file values may keep whatever was set
         // before the error.
         result.setResultCcsid(0);
      }
   }
   
   /**
    * Gets the override information for a file.
    * @param  filename the file for which the override information is retrieved.
    * @return the override information, or null if it could not be retrieved
 * @throws SystemMessageException 
    */
   public ISeriesFileOverrideInformation getFileOverride(String filename)
     throws SystemMessageException {
      ISeriesRetrieveFileOverrideInformation retrieveOverride = new ISeriesRetrieveFileOverrideInformation(sessionProvider.getAS400());
      ISeriesFileOverrideInformation override = null;
      try {
         override = retrieveOverride.retrieveFileOverride(filename);
      } catch (Exception e) {  	  
    	  // A cancelled retrieve returns null quietly. Every other failure goes through
    	  // handleError.
    	  if(e instanceof InterruptedException){
    		  return null;
    	  }else {
    		  handleError("QSYSObjectService.getFileOverride: " + filename, null, e);
    	  }   
      }
      return(override); 
   }
   
   /**
    * List the lock information of a specified member.
    * @param  member the member for which the lock structure have to be returned.
    * @return the locks on the member, or an empty list if they could not be retrieved
 * @throws SystemMessageException 
    */
   public List<ISeriesHostObjectLock> listMemberLocks(IQSYSMember member) 
		   throws SystemMessageException{
	   ISeriesListObjectLocks listObjLocks = new ISeriesListObjectLocks(sessionProvider.getAS400());
	   try {
		   // The object type is padded with blanks to ten characters.
		   return listObjLocks.getList(member.getLibrary(), member.getFile(), "*FILE     ", member.getName());
	      } catch (Exception e) {
	    	  // Any failure is swallowed and gives an empty list. No error is reported.
	    	  return new ArrayList<ISeriesHostObjectLock>(0);
	      }
	   finally {
	    	  if(null != listObjLocks) listObjLocks.deleteUserSpace();    	  
	       }
   }
   
   /** 
    * List the key fields of a record of a file. 
    * 
    * @param file The file to get the key fields for
    * @param recordName The name of the record to get the key fields for.
    * @return an array of ISeriesHostKeyField
    * @throws SystemMessageException if the API fails
    */
   public IISeriesHostKeyField[] listKeyFields(IQSYSDatabaseFile file, String recordName)
     throws SystemMessageException
   {
      ISeriesRetrieveDatabaseFileDescription api = new ISeriesRetrieveDatabaseFileDescription(sessionProvider.getAS400());
      try {
         api.setDDMFile(file instanceof IQSYSDDMFile);
         IISeriesHostRecordFormatKeyInformation[] recFormats = api.retrieveKeyInformation(file.getLibrary(), file.getName(), recordName);
         if (recFormats != null && recFormats.length > 0)
         {
            List keys = null;
            // With a record name, only the format with exactly that name is used, and no match
            // returns null. Without one, the first format is used.
            if (recordName != null)
            {
               // we have a record name
               for (int ri = 0; ri < recFormats.length; ri++)
               {
                  if (recordName.equals(recFormats[ri].getName()))
                  {
                     keys = recFormats[ri].getKeyFields();
                     break;
                  }
               }
            }
            else
            {
               keys = recFormats[0].getKeyFields(); 
            }
            if (keys == null)
               return null;
            else
               return (IISeriesHostKeyField[]) keys.toArray(new IISeriesHostKeyField[keys.size()]);
         }
         return null;
      } catch (Exception e) { 
         handleError("QSYSObjectService.listKeyFields: " + file.getAbsoluteName() +
                     "RCDNAME(" + recordName + ")", null, e);
         return null;
      }
   }
   
   
   /**
    * List the records for a device file and return an array of records that have the device names.
    * @param file the file to list the records for
    * @return Array of IISeriesHostRecordDevice
    * @throws SystemMessageException
    */
   public IISeriesHostRecordDevice[] getDeviceRecords(IQSYSFile file)
     throws SystemMessageException
   {
      ISeriesListRecords listRecords = new ISeriesListRecords(sessionProvider.getAS400());
      ISeriesRecordFilterString filter = new ISeriesRecordFilterString();
      filter.setLibrary(file.getLibrary());
      filter.setFile(file.getName());
      filter.setObjectType(file.getType());
      filter.setRecord("*");
      try {
         List results = listRecords.getRecordListForDeviceFiles(filter);
         // A null list returns null, while an empty list gives an empty array.
         if (results == null)
         {
            return null;
         }
         return (IISeriesHostRecordDevice[]) results.toArray(new IISeriesHostRecordDevice[results.size()]);
      } catch (Exception e) {
         handleError("QSYSObjectService.getDeviceRecords: " + file.getAbsoluteName(), null, e);
         return null;
      } finally {
    	  if(null != listRecords) listRecords.deleteUserSpace();    	  
       }
   }
      
   /**
    * Method to Syntax check SQL statements passed in as a single string.
    * 
    * @param SQLString single String that holds all the sql statements to be 
    *                  syntax checked.  The SQL statements should be of equal 
    *                  length inside the String.  
    * @param stmtLen length of each SQL statement contained within the 
    *                SQLString
    * @param numRec number of records (each record contains a SQL statement)
    *               passed in for syntax checking.
    * @param language string indicating the SQL standard, example: *DB2
    * @param numKeys number of key options to be set if any, if no option 
    *                to be set, the value here is 0
    * @param keys list of key options separated by a '/', each option given
    *             as key, length and value; the length is not used.
    *  
    * @return a ISeriesSQLStatementHeader object
    *
    */
   public IISeriesSQLStatementHeader syntaxCheckSQL(String SQLString,
                                                    int stmtLen,
                                                    int numRec,
                                                    String language,
                                                    int numKeys,
                                                    String keys)
      throws SystemMessageException 
   {
      try {         
      
         ISeriesSyntaxCheckSQLStatements SQLstmtInfo = 
            new ISeriesSyntaxCheckSQLStatements(sessionProvider.getAS400());
                  
         // for each key set the key and value
         int key = 0;
         String data = null;
         StringTokenizer strValue = new StringTokenizer(keys,"/");
         for (int i = 0; i < numKeys; i++){
            // Each option takes three tokens, key then length then value, so numKeys 2 needs six
            // tokens such as "1/4/ABCD/2/1/Y". Too few tokens make nextToken throw, which ends up
            // in handleError.
            key = (Integer.parseInt(strValue.nextToken()));
            // The length token is parsed only so that a non-numeric length fails, and its value is
            // then dropped.
            Integer.parseInt(strValue.nextToken());
            data = (strValue.nextToken());
            SQLstmtInfo.setKeyOption(key,data);
         }
         
         String[] stmts = new String[numRec];
         for (int i = 0; i < numRec; i++) {
            // Each statement is cut as stmtLen characters starting at stmtLen * i, but the end
            // index drops the last character of every slot, so each piece is stmtLen - 1 long;
            // with stmtLen 80, statement 1 is characters 80 to 158. SQLString must hold at least
            // numRec * stmtLen - 1 characters or substring throws.
            stmts[i] = SQLString.substring(stmtLen * i, (stmtLen * (i + 1)) - 1 ) ;
         }
         return SQLstmtInfo.syntaxCheckSQLStatements(stmts, stmtLen, numRec, language);
      } catch (Exception e) {
         handleError("QSYSObjectService.syntaxCheckSQL: " + SQLString +
                     " stmtLen = " + stmtLen + " numRec = " + numRec +
                     " language = " + language + " numKeys = " + numKeys +
                     " options = " + keys, null, e);
         return null;
      }
   }
   
   /**
    * Method to Syntax check SQL statements
    * 
    * @param sqlStmt ISeriesSQLSyntaxCheckStatement that holds all the 
    *                sql statements to be syntax checked.
    * @param language string indicating the SQL standard, example: *DB2
    * @param numKeys number of key options to be set if any, if no option 
    *                to be set, the value here is 0
    * @param keys list of key options separated by a '/', each option given
    *             as key, length and value; the length is not used.
    *  
    * @return a ISeriesSQLStatementHeader object
    *
    */
   public IISeriesSQLStatementHeader syntaxCheckSQL(ISeriesSQLSyntaxCheckStatement sqlStmt,
                                                    String language,
                                                    int numKeys,
                                                    String keys)
        throws SystemMessageException 
   {
      try {         
      
         ISeriesSyntaxCheckSQLStatements SQLstmtInfo = 
            new ISeriesSyntaxCheckSQLStatements(sessionProvider.getAS400());
                  
         // for each key set the key and value
         int key = 0;
         String data = null;
         StringTokenizer strValue = new StringTokenizer(keys,"/");
         for (int i = 0; i < numKeys; i++){
            // Each option takes three tokens, key then length then value; too few tokens make
            // nextToken throw and the call goes to handleError.
            key = (Integer.parseInt(strValue.nextToken()));
            // The length token is parsed and dropped; only the key and the value reach
            // setKeyOption.
            Integer.parseInt(strValue.nextToken());
            data = (strValue.nextToken());
            SQLstmtInfo.setKeyOption(key,data);
         }
         
         return SQLstmtInfo.syntaxCheckSQLStatements(sqlStmt, language);
      } catch (Exception e) {
         handleError("QSYSObjectService.syntaxCheckSQL: " + sqlStmt.lines[0] +
                     " numRec = " + sqlStmt.numStmts +
                     " language = " + language + " numKeys = " + numKeys +
                     " options = " + keys, null, e);
         return null;
      }
   }
   
    /**
     * Get the information for a program.
     * @param program the program to get the information for.
     * @param exportedProcsOnly true if the information requested is for the exported procedures
     * only, false if a list of all the procedures is required.
     * @return QSYSProgramInformation
     * @throws SystemMessageException
     */
   public QSYSProgramInformation getProgramInformation(IQSYSObject program, boolean exportedProcsOnly)
   throws SystemMessageException 
   {
      RSEUtilWrapper rseutils = new RSEUtilWrapper(sessionProvider.getAS400());
      String libraryName = program.getLibrary();
      String programName = program.getName();
      String type        = program.getType();
      boolean isServiceProgram = false;
      // Only *SRVPGM counts as a service program; every other type is treated as a program. A null
      // type throws here, before the try.
      if (type.equals(TYPE_SERVICE_PROGRAM))
         isServiceProgram=true;
      try {
         return rseutils.retrieveProgramInformation(libraryName, programName, isServiceProgram, exportedProcsOnly);
      } catch (Exception e) {
         handleError("QSYSObjectService#getProgramInformation: " + program.getAbsoluteName(), null, e);
         return null;
      } finally {
    	  if(null != rseutils) rseutils.deleteUserSpace();
      }
   }
   
   /**
    * List module procedures.
    * @param libraryName name of the library containing the module
    * @param moduleName name of the module
    * @return List of ISeriesHostProcedure
    * @throws SystemMessageException
    */
   public List<ISeriesHostProcedure> listProceduresInModule(String libraryName, String moduleName) throws SystemMessageException{
       ListModuleInformation procedureListAPI = new ListModuleInformation(sessionProvider.getAS400());
       List<ISeriesHostProcedure> procList = null;
       try {
           procList = procedureListAPI.retrieveProcedureList(libraryName, moduleName);
       } catch (Exception e) {
           handleError("QSYSObjectService#listProceduresInModule() " + libraryName + "/" + moduleName, null, e);
       } finally {
    	   if(null != procedureListAPI) procedureListAPI.deleteUserSpace();
       }
       return procList;
      }
   
   /**
    * List exports in a service program
    * @param libraryName name of the library containing the service program
    * @param pgmName name of the service program
    * @return List of IISeriesExportSymbols
    * @throws SystemMessageException
    */
   public List<IISeriesExportSymbol> listServiceProgramExports(String libraryName, String pgmName) throws SystemMessageException{
       ListServiceProgramInformation moduleAPI = new ListServiceProgramInformation(sessionProvider.getAS400());
       List<IISeriesExportSymbol> expList = null;
       try {
    	   expList = moduleAPI.retrieveExportList(libraryName, pgmName);
    	} catch(ISeriesAPIErrorCodeException e) {
    		throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.services.qsys", 
                    2, e.getMessage()));
    	}catch (Exception e) {
    		handleError("QSYSObjectService#listServiceProgramExports() " + libraryName + "/" + pgmName, null, e);
    	} finally {
    		 if(null != moduleAPI) moduleAPI.deleteUserSpace();
    	}
    	   return expList;
   }
   
   /**
    * List exports in a module
    * @param libraryName name of the library containing the module
    * @param moduleName name of the module
    * @return List of IISeriesExportSymbols
    * @throws SystemMessageException
    */
   public List<IISeriesExportSymbol> listModuleExports(String libraryName, String moduleName) throws SystemMessageException{
       ListModuleInformation moduleAPI = new ListModuleInformation(sessionProvider.getAS400());
       List<IISeriesExportSymbol> expList = null;
       try {
    	   expList = moduleAPI.retrieveExportsList(libraryName, moduleName);
       } catch(ISeriesAPIErrorCodeException e) {
    	   throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.services.qsys", 
                   2, e.getMessage()));
       } catch (Exception e) {
    	   handleError("QSYSObjectService#listModuleExports() " + libraryName + "/" + moduleName, null, e);
       } finally {
    	   if(null != moduleAPI) moduleAPI.deleteUserSpace();
       }
       return expList;
   }
   
   /**
    * Get the information for a savefile.
    * 
    * @param savf
    *            the file to get the information for.
    * @param monitor for cancellation.
    * @return ISeriesSavefileInformation
    * @throws SystemMessageException
    */
   public ISeriesSavefileInformation getSavefileInformation(IQSYSObject savf, IProgressMonitor monitor)
		   throws SystemMessageException {
	   ISeriesRetrieveSavefileInformation rsi = new ISeriesRetrieveSavefileInformation(sessionProvider.getAS400());

	   String libraryName = savf.getLibrary();
	   String savfName = savf.getName();

	   try {
		   return rsi.retrieveSavefileInformation(libraryName, savfName, monitor);   

	   }catch (CancelException e) {
		   // The retrieve was cancelled: only log a warning
		   SystemBasePlugin.logWarning("QSYSObjectService#getSavefileInformation - Cancelled: " + savf.getAbsoluteName());
	   } catch (Exception e) {
		   handleError("QSYSObjectService#getSavefileInformation: " + savf.getAbsoluteName(), null, e);
	   }
	   return null;
   }
   
   // --------------------------------------
   // CCSID mapping
   /**
    * Sets the CCSID mapping string. The mapping is as follow:
    * sourceCCSID1:destinationCCSID1,sourceCCSID2:destinationCCSID2
    *  ...., sourceCCSIDn:destinationCCSIDn.
    * @param ccsidMappingsString mapping between source CCSID  and destination CCSID.
    */
   public void setCCSIDMappingsString(String ccsidMappingsString)
   {
      this.ccsidMappingsString = ccsidMappingsString;
   }

   /**
    * Returns a mapped/spoofed CCSID value for the passed in CCSID.
    * @param originCCSID Originating CCSID to be (potentially) mapped/spoofed.
    */
   public int mapCCSID(int originCCSID)
   {
      if ((ccsidMappings == null) && (ccsidMappingsString != null) && (ccsidMappingsString.trim().length() > 0))
         populateCCSIDMapings();
         
      if ((ccsidMappings == null) || (ccsidMappings.size() == 0)) 
         return originCCSID;
      else {
          // CCSIDs that have no mapping entry are returned unchanged.
          Integer result = (Integer) ccsidMappings.get(originCCSID);
          if (result == null) 
             return originCCSID;
          else 
             return result.intValue();
      }
   }
   
   private void populateCCSIDMapings()
   {
      QSYSServicesPlugin.logWarning("Although CCSID mapping is provided, the usage of it is strongly discouraged!");
      // The map is created before parsing, so a string with no valid entries leaves an empty map
      // and is never parsed again.
      ccsidMappings = new HashMap<Integer, Integer>();
      String[] entries = ccsidMappingsString.split(",");
      if (entries != null) 
      {
         for (String entry : entries)
         {
            String[] thisMap = entry.split(":");
            // Entries without exactly one ":" are skipped silently, so "37:1140:5" is ignored. A
            // non-numeric side is logged and skipped, and the remaining entries still load.
            if ((thisMap != null) && (thisMap.length == 2)) 
            {
               try {
                  int sourceCCSID = Integer.parseInt(thisMap[0]);
                  int destCCSID = Integer.parseInt(thisMap[1]);
                  // If a source CCSID appears more than once, the last entry wins.
                  ccsidMappings.put(sourceCCSID, destCCSID);
               }
               catch (NumberFormatException e)
               {
                  QSYSServicesPlugin.logError("Error when mapping CCSIDs.", e);
               }
            }
         }
      }
   }
   
}
