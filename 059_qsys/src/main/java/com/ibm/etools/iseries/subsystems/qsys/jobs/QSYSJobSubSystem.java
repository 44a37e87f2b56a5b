/*
 * RSE subsystem for jobs on one host, delegating remote work to a QSYSJobService built from the
 * connector service. Most query methods share one pattern. When offline, or when the host's cache
 * manager asks for the cache first, they try the QSYSJobCacheHandler. On a miss while offline they
 * call CacheManager.cacheNotAvailable. Otherwise they verify the connection, call the service,
 * convert its SystemMessageException into the RSE type, and store the result in the cache. Filter
 * resolution lists jobs and, when a preference is set, groups them into nodes per job subsystem.
 * The server job is kept in a field until uninitializeSubSystem clears it.
 */
package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditMask;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSortSequenceTable;
import com.ibm.etools.iseries.comm.interfaces.ISeriesTCPIPNetworkInterface;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobFactory;
import com.ibm.etools.iseries.services.qsys.jobs.QSYSJobService;
import com.ibm.etools.iseries.subsystems.qsys.QSYSAbstractSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManager;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManagerFactory;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.iseries.subsystems.qsys.cache.QSYSJobCacheHandler;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * A subsystem for jobs.
 */
public class QSYSJobSubSystem extends QSYSAbstractSubSystem
{
  public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
  
  private QSYSJobService service;
  private IQSYSJobFactory factory;
  private IQSYSJobFactory serverFactory;
  private IRemoteJobContext context;
  private QSYSJobCacheHandler cacheHandler;
  private IQSYSJob serverJob;
  
  /**
   * Constructor.
   */
  public QSYSJobSubSystem(IHost host, IConnectorService connectorService)
  {
    super(host, connectorService);
    // The connector service must implement IToolboxSessionProvider, or this cast throws
    // ClassCastException.
    service = new QSYSJobService((IToolboxSessionProvider)connectorService);
    factory = new QSYSRemoteJobFactory();
    serverFactory = new QSYSRemoteRSEServerJobFactory();
    // Passed to every job and grouping node this subsystem creates, giving them a handle back to
    // this subsystem.
    context = new RemoteJobContext(this);
  }
  
  public void initializeSubSystem(IProgressMonitor monitor)
       throws SystemMessageException
  {
    // Any other exception from the base class is rethrown as a SystemMessageException with error
    // status carrying its message, keeping the declared throws clause.
    try {
			super.initializeSubSystem(monitor);
		} catch (SystemMessageException e) {
			throw e;
		} catch (Exception e) { // the base (RSE stand-in) declares Exception
			throw new SystemMessageException(new org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage(QSYSSubSystemPlugin.PLUGIN_ID, org.eclipse.core.runtime.IStatus.ERROR, String.valueOf(e.getMessage())));
		}

    // Load the view element adapter for job subsystem nodes.
    Platform.getAdapterManager().
        loadAdapter(new QSYSRemoteJobSubSystem(""), "org.eclipse.rse.ui.view.ISystemViewElementAdapter"); //$NON-NLS-1$ //$NON-NLS-2$

    // Load the view element adapter for jobs.
    Platform.getAdapterManager().
        loadAdapter(new QSYSRemoteJob(), "org.eclipse.rse.ui.view.ISystemViewElementAdapter"); //$NON-NLS-1$
  }
  
  public Object[] internalResolveFilterStrings(String[] filterStrings,
      IProgressMonitor monitor) throws InvocationTargetException,
      InterruptedException
  {
    Object[] results = super.internalResolveFilterStrings(filterStrings, monitor);
    // Grouping is applied only when there are results, the first one is not an error message
    // object, and the "showjobsubsystems" preference is on.
    if (results != null &&
        results.length > 0 &&
        !(results[0] instanceof SystemMessageObject) &&
        QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean(
            "com.ibm.etools.iseries.subsystems.qsys.showjobsubsystems")) //$NON-NLS-1$
    {
      results = getJobCategories(results, filterStrings);
    }
    
    return results;
  }

  public Object[] internalResolveFilterString(String filterString, IProgressMonitor monitor)
    throws InvocationTargetException, InterruptedException
  {
    // Each filter string is resolved through listJobs.
    return listJobs(filterString, monitor);
  }
  
  /**
   * List jobs for this host.
   */
  public Object[] listJobs(String filterString, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
  {
    // A SystemMessageException from the connection check or the service is returned as a
    // one-element array holding the error object instead of being thrown.
    try 
    {
      if (monitor == null)
      {
        monitor = new NullProgressMonitor();
      }
    
      verifyConnected(monitor, true);
      
      Object[] results;
      try {
      	results = service.listJobs(new ISeriesJobFilterString(filterString), factory, monitor);
      } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
      	throw QSYSSubSystemUtil.toRSEException(serviceException);
      }
      // Cancellation is checked only after the service returns, and is reported as
      // InterruptedException.
      if (monitor.isCanceled())
      {
        throw new InterruptedException();
      }

      else if (results == null)
        return null;

      // Notify Jobs of our context.
      for (int i = 0; i < results.length; ++i)
      {
        // Each listed job gets this subsystem's context so it can later call back into it.
        if (results[i] instanceof IRemoteJobContextProvider)
        {
          ((IRemoteJobContextProvider)results[i]).setRemoteJobContext(context);
        }
      }
      
      return results;
    } 
    catch (SystemMessageException e) 
    {
      SystemMessageObject systemMessageObject = processListRetrieveError(e, filterString);
      return new SystemMessageObject[] { systemMessageObject };
    }
  }

  /**
   * List network interfaces on this host.
   */
  public List<ISeriesTCPIPNetworkInterface> listNetworkInterfaces() throws SystemMessageException
  {
	  // No cache lookup is made here: offline mode only triggers cacheNotAvailable, and the list
	  // always comes from the server.
	  if(isOffline())
	    CacheManager.cacheNotAvailable();

    // Make sure the connection is established before querying.
    try {
        IHost host = getHost();
        IBMiConnection connect400 = IBMiConnection.getConnection(host);
        connect400.connect(); 
    } catch (Exception e) {
     // A connection failure is printed and yields null rather than an exception.
     e.printStackTrace();
     return null; 
    }
    
    try {
    	return service.handleQueryNetworkInterfaces();
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
  }

  /** 
   * Given a list of Jobs and a set of filter strings, break 
   * them down into a list of subfilters based on their subsystem
   * names.  Jobs without a subsystem are grouped under a node
   * with an empty string for its subsystem.</p>
   * 
   * If you pass anything but an array of Job objects, then 
   * an empty array is returned.
   * 
   * @param jobs the jobs
   * @param filterStrings the filter strings
   * @return the job subsystem nodes.
   */
  private Object[] getJobCategories(Object[] jobs, String[] filterStrings)
  {
    // Empty or null input gives an empty array before any grouping work.
    if (jobs == null || jobs.length == 0)
    {
      return new QSYSRemoteJobSubSystem[0];
    }
    
    // Special node for unascribed jobs.
    //
    final QSYSRemoteJobSubSystem other = new QSYSRemoteJobSubSystem(""); //$NON-NLS-1$
    other.setRemoteJobContext(context);
    other.setFilters(filterStrings);

    // TreeMaps keep each group sorted by subsystem name. Output order is all system nodes, then
    // the unnamed node if it has jobs, then user nodes. For example, jobs in QINTER, MYSBS, QBATCH
    // and one with a blank subsystem give [QBATCH, QINTER, unnamed, MYSBS].
    final SortedMap<String, QSYSRemoteJobSubSystem> system = new TreeMap<String, QSYSRemoteJobSubSystem>();
    final SortedMap<String, QSYSRemoteJobSubSystem> user = new TreeMap<String, QSYSRemoteJobSubSystem>();
    for (int i = 0; i < jobs.length; ++i)
    {
      if (!(jobs[i] instanceof IQSYSJob))
      {
        // A single non-job element discards every node built so far and yields an empty array.
        return new QSYSRemoteJobSubSystem[0];
      }
      
      IQSYSJob job = (IQSYSJob)jobs[i];
      String name = job.getSubsystem();
      if (name == null || name.trim().equals("")) //$NON-NLS-1$
      {
        other.addJob(job);
        continue;
      }
      
      Map<String, QSYSRemoteJobSubSystem> temp;
      // Names starting with 'Q' count as system subsystems; the test uses the untrimmed name, so a
      // leading space puts a name in the user group.
      if (name.charAt(0) == 'Q')
      {
        temp = system;
      }
      else
      {
        temp = user;
      }
      
      QSYSRemoteJobSubSystem subsystem = temp.get(name);
      if (subsystem == null)
      {
        subsystem = new QSYSRemoteJobSubSystem(name);
        subsystem.setRemoteJobContext(context);
        subsystem.setFilters(filterStrings);
        temp.put(name, subsystem);
      }
      subsystem.addJob(job);
    }
    
    // The unnamed node is counted only when it has jobs, matching the fill below so the array has
    // no null slots.
    int size = system.size() + user.size();
    if (!other.getJobs().isEmpty())
    {
      ++size;
    }
       
    QSYSRemoteJobSubSystem[] results = new QSYSRemoteJobSubSystem[size];
    
    Iterator<QSYSRemoteJobSubSystem> subResult = system.values().iterator();
    int resultsIdx = 0;
    
    while (subResult.hasNext())
    {
      results[resultsIdx] = subResult.next();
      resultsIdx++;
    }
    
    if (!other.getJobs().isEmpty())
    {
      results[resultsIdx] = other;
      resultsIdx++;
    }
    subResult = user.values().iterator();
    while (subResult.hasNext())
    {
      results[resultsIdx] = subResult.next();
      resultsIdx++;
    }
    
    return results;
  }
  
  /**
   * Set all properties for a job.
   */
  public void setAllJobProperties(IQSYSJob job, IProgressMonitor monitor) throws SystemMessageException
  {
    boolean isServerJob = (job instanceof QSYSRemoteRSEServerJob);
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    // The cache is consulted only for the server job. A cached job is accepted only if its
    // international properties are non-null, and then all four property groups are copied from it.
    if (isServerJob && (isOffline() || cacheManager.isCheckCacheFirst()))
    {
      QSYSRemoteJob cachedJob = 
        (QSYSRemoteJob)getCacheHandler().loadServerJob(factory);
        if (cachedJob != null && cachedJob.internalGetInternationalProperties() != null)
        {
          job.setInternationalProperties(cachedJob.internalGetInternationalProperties());
          job.setDefinitionProperties(cachedJob.internalGetDefinitionProperties());
          job.setRunProperties(cachedJob.internalGetRunProperties());
          job.setStatusProperties(cachedJob.internalGetStatusProperties());
          return;
        }
    }
    
    if (isOffline())
    	CacheManager.cacheNotAvailable();
    
    verifyConnected(monitor, true);
    try {
    	service.setAllJobProperties(job, monitor);
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
    // Only server-job properties are written back to the cache after a remote fetch.
    if (isServerJob)
    {
      getCacheHandler().saveServerJob(job);
    }
  }
  
  /**
   * Get the server job associated with this subsystem.
   */
  public IQSYSJob getServerJob(IProgressMonitor monitor) throws SystemMessageException
  {
	// The field is set only by a remote fetch. A job loaded from the cache is returned without
	// being stored, so the next call looks in the cache again.
	if (serverJob != null) {
		// The server job associated with this instance of the QSYSJobSubSystem
		// will not change, so in that case use the cached reference and avoid further work.
		return serverJob;
	}
	  
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	IQSYSJob job = getCacheHandler().loadServerJob(serverFactory);
    	if(job != null)
    	{
    		// Connect it to our RemoteJobContext
    		((IRemoteJobContextProvider)job).setRemoteJobContext(context);
    		return job;
    	}
        
        if(isOffline())
        	CacheManager.cacheNotAvailable();
    }

    verifyConnected(monitor, true);
    try {
    	serverJob = service.getServerJob(serverFactory, monitor);
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
    if (serverJob instanceof IRemoteJobContextProvider)
    {
      ((IRemoteJobContextProvider)serverJob).setRemoteJobContext(context);
    }
    // The freshly fetched server job is cached for later offline or cache-first use.
    getCacheHandler().saveServerJob(serverJob);
    return serverJob;
  }
  
  public List<String> handleDisplayJobLog(String jobName, String userName, String jobNumber,
      IProgressMonitor monitor) throws SystemMessageException
  {
    // Always goes to the server; the job log is never cached.
    verifyConnected(monitor, true);
    try {
    	return service.handleDisplayJobLog(jobName, userName, jobNumber, monitor);
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
  }
  
  public String getEnvironmentVaraible(String variableName) throws SystemMessageException
  {
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	String result = getCacheHandler().loadEnvironmentVariable(variableName);
    	if(result != null)
    		return result;
    	
    	if(isOffline())
    		CacheManager.cacheNotAvailable();
    }
    
    verifyConnected(null, true);
    String result;
    try {
    	result = service.getEnvironmentVaraible(variableName);
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
	// The value is saved even when it is null, unlike the table, edit and mask lookups below,
	// which save only non-null results.
	getCacheHandler().saveEnvironmentVariable(variableName, result);
    return result;
  }
  
  public String getSystemInfoProperty(String propertyName) throws SystemMessageException
  {
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	String result = getCacheHandler().loadSystemProperty(propertyName);
    	if(result != null)
    		return result;
    	
    	if(isOffline())
    		CacheManager.cacheNotAvailable();
    }

  	verifyConnected(null, true);
    String value;
    try {
    	value = service.getSystemInfoProperty(propertyName);
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
    getCacheHandler().saveSystemProperty(propertyName, value);
    
    return value;
  }

/**
   * Loads the specified sort sequence table, from the cache if possible, otherwise from the server.
   * 
   * @param table The sort sequence table to load.
   * @param library The library that the sort sequence table resides in.
   * @param langID The language ID.
   * @param ccsid The CCSID to use.
   * @return a sort sequence table.
   * @throws SystemMessageException 
   */
  public IISeriesSortSequenceTable getSortSequenceTable(String table, String library, String langID, int ccsid) throws SystemMessageException
  {
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	IISeriesSortSequenceTable result = getCacheHandler().loadSortSequenceTable(this, table, library, langID, ccsid);
    	if(result != null)
    		return result;

    	if(isOffline())
    		CacheManager.cacheNotAvailable();
    }

  	verifyConnected(null, true);
  	IISeriesSortSequenceTable result;
  	try {
  		result = service.getSortSequenceTable(table, library, langID, ccsid);
  	} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
  		throw QSYSSubSystemUtil.toRSEException(serviceException);
  	}
    // A null result is not cached, so a later call asks the server again.
    if(result != null)
    	getCacheHandler().saveSortSequenceTable(result, langID, ccsid);
    return result;
  }
  
  /**
   * Loads the edit descriptions, from the cache if possible, otherwise from the server.
   * 
   * @return the edit descriptions.
   * @throws SystemMessageException 
   */
  public IISeriesEditDescriptionsInfo getEditDescriptions() throws SystemMessageException
  {
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	IISeriesEditDescriptionsInfo result = getCacheHandler().loadEditDescriptions();
    	if(result != null)
    		return result;
    	
    	if(isOffline())
    		CacheManager.cacheNotAvailable();
    }

  	verifyConnected(null, true);
  	IISeriesEditDescriptionsInfo result;
  	try {
  		result = service.getEditDescriptions();
  	} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
  		throw QSYSSubSystemUtil.toRSEException(serviceException);
  	}
    if(result != null)
    	getCacheHandler().saveEditDescriptions(result);
    return result;
  }
  
  /**
   * Returns the edit mask for the given parameter values, from the cache if possible, otherwise from the server.
   * 
   * @param editcode the edit code.
   * @param fillchar the fill character.
   * @param precision the precision.
   * @param decimals number of digits to the right of the decimal place.
   * @return the edit mask.
   * @throws SystemMessageException 
   */
  public IISeriesEditMask getEditMask(char editcode, char fillchar, int precision, int decimals) throws SystemMessageException
  {
    IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	IISeriesEditMask mask = getCacheHandler().loadEditMask(editcode, fillchar, precision, decimals);
    	if(mask != null)
    		return mask;
    	
    	if(isOffline())
    		CacheManager.cacheNotAvailable();
    }

  	verifyConnected(null, true);
  	IISeriesEditMask mask;
  	try {
  		mask = service.getEditMask(editcode, fillchar, precision, decimals);
  	} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
  		throw QSYSSubSystemUtil.toRSEException(serviceException);
  	}
    if(mask != null)
    	getCacheHandler().saveEditMask(editcode, fillchar, precision, decimals, mask);
    return mask;
  }
  
  /**
   * Get the encoding scheme value for a CCSID.
   */
  public int getEncodingScheme(int ccsid) throws SystemMessageException
  {
	IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(this.getHost());
    if(isOffline() || cacheManager.isCheckCacheFirst())
    {
    	// The boxed Integer lets null signal a cache miss, since an int cannot.
    	Integer cached = getCacheHandler().loadEncodingScheme(ccsid);
    	if(cached != null)
    		return cached.intValue();
    	
    	if(isOffline())
    		CacheManager.cacheNotAvailable();
    }

  	verifyConnected(null, true);
  	int encoding;
  	try {
  		encoding = service.getEncodingScheme(ccsid);
  	} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
  		throw QSYSSubSystemUtil.toRSEException(serviceException);
  	}
    // The encoding is always cached after a remote fetch.
    getCacheHandler().saveEncodingScheme(ccsid, encoding);
    return encoding;
  }
  
  /**
   * End a job.
   *
   * @param jobName The job to end.
   * @param immediately true to end the job immediately
   */ 
  public boolean endJob(String jobName, boolean immediately) throws SystemMessageException
  {
	// Ending a job always needs a live connection; there is no offline path.
	verifyConnected(null, true);
    try {
    	return service.handleEndJob(jobName, immediately);
    } catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    	throw QSYSSubSystemUtil.toRSEException(serviceException);
    }
  }
  
  /**
   * Created on first use from QSYSJobCacheHandler.getInstance for this subsystem and reused
   * afterwards.
   */
  public QSYSJobCacheHandler getCacheHandler()
  {
    if(cacheHandler == null)
    {
      cacheHandler = QSYSJobCacheHandler.getInstance(this);
    }
    return cacheHandler;
  }
  
  public void uninitializeSubSystem(IProgressMonitor monitor) 
  {
	  // Clearing the field makes the next getServerJob after reinitialization consult the cache or
	  // server again rather than reuse a job from the earlier session.
	  serverJob = null;
	  super.uninitializeSubSystem(monitor);
  }
}
