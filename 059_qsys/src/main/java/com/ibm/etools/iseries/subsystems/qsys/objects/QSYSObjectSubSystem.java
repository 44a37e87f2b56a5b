/*
 * Serves as the object subsystem for one host. It resolves filter strings and answers questions
 * about libraries, objects, members, record formats, fields, message descriptions, authorities,
 * overrides and programs, handing the host calls to one QSYSObjectService built from the connector
 * service. Most query methods follow one path: when offline, or when the host's cache manager
 * prefers the cache, they try the QSYSObjectCacheHandler first. Otherwise they verify the
 * connection, call the service, convert its SystemMessageException to the RSE type, attach the
 * shared remote object context to each result and save the result to the cache. Copy, move and
 * create requests run host commands through QSYSNfsCommandHandler, and the matching methods
 * compare filter strings with absolute names without any host call.
 */
package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttr;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttrList;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostKeyField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordDevice;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSQLStatementHeader;
import com.ibm.etools.iseries.comm.interfaces.ISeriesFileOverrideInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListSpoolFileFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedure;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedureBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileInformation;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorServicePlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileFieldFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormatFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProgramBase;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.internal.QSYSProgramInformation;
import com.ibm.etools.iseries.services.qsys.objects.QSYSObjectService;
import com.ibm.etools.iseries.subsystems.qsys.QSYSAbstractSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManager;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManagerFactory;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.iseries.subsystems.qsys.cache.QSYSObjectCacheHandler;
import com.ibm.etools.iseries.subsystems.qsys.comm.WaitForTimeout;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import com.ibm.etools.iseries.comm.interfaces.IISeriesExportSymbol;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilterString;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.ICacheManager;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.swt.widgets.Shell;

public class QSYSObjectSubSystem extends QSYSAbstractSubSystem implements IQSYSObjectSubSystem
{

	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	/**
	 * Every host request of this subsystem goes through this one instance. It is created in the
	 * constructor from the connector service, which therefore has to implement
	 * IToolboxSessionProvider, or the cast there throws ClassCastException.
	 */
	private QSYSObjectService service;
	/**
	 * Passed to the service for library, object, member and message description results, so the
	 * service builds this subsystem's remote object classes.
	 */
	private IQSYSFactory factory = null;
	/**
	 * Passed to the service for record formats, both for record filter strings and for
	 * getDatabaseFileRecord and listDatabaseFields.
	 */
	private IQSYSFileRecordFormatFactory recordFactory = null;
	/**
	 * Passed to the service only when a field filter string is resolved.
	 */
	private IQSYSFileFieldFactory fieldFactory = null;
	/**
	 * Used only for spooled file filter strings in internalResolveFilterString.
	 */
	private com.ibm.etools.iseries.comm.interfaces.ISeriesHostListSpoolFileFactory spoolFactory = null;



	/**
	 * Name of the property set that persists this subsystem's CCSID mapping string;
	 * getCCSIDMappings and setCCSIDMappings both read and write through it.
	 */
	private static String OBJECT_SUBSYSTEM_VARS = "ObjectSubSystemVars";
	/**
	 * Key of the single property, inside that property set, that holds the mapping string.
	 */
	private static String INITIAL_LIB_CCSID_MAPPING = "CCSIDMappings";

	/**
	 * Filled on first use by getCacheHandler. Read it through that method, because it stays null
	 * until then.
	 */
	private QSYSObjectCacheHandler cacheHandler;
	/**
	 * Filled lazily by the synchronized getCacheManager. The query methods do not read this field;
	 * each one asks CacheManagerFactory for the host's manager again.
	 */
	private ICacheManager cacheManager;

	/**
	 * Static, so it is shared by every instance. It is saved to the cache when the host reports no
	 * override for a file, so that a later cache read can tell "checked, none" apart from "never
	 * checked". getFileOverride turns its empty file name back into null.
	 */
	private static final ISeriesFileOverrideInformation EMPTY_OVERRIDE = new ISeriesFileOverrideInformation();
	/**
	 * One context per subsystem, given to every remote object this class returns. copyMember and
	 * moveMember later read it back through getRemoteObjectContext().getObjectSubsystem() to learn
	 * each object's host name.
	 */
	private IRemoteObjectContext context;

	protected QSYSObjectSubSystem(IHost host, IConnectorService connectorService)
	{
		super(host, connectorService);

		// Each construction sets all four fields of the shared static override to empty strings.
		// getFileOverride relies on the empty file name to recognise this marker when it comes
		// back from the cache.
		EMPTY_OVERRIDE.setFileUsed(""); //$NON-NLS-1$
		EMPTY_OVERRIDE.setLibraryUsed(""); //$NON-NLS-1$
		EMPTY_OVERRIDE.setMemberUsed(""); //$NON-NLS-1$
		EMPTY_OVERRIDE.setOverrideType(""); //$NON-NLS-1$

		// The factories below are plain fields, so the order of these assignments matters only in
		// that all of them are complete before any list call uses them.
		this.service = new QSYSObjectService((IToolboxSessionProvider)connectorService);
		context = new RemoteObjectContext(this);

		this.factory = new QSYSRemoteFactory();
		this.recordFactory = new QSYSRemoteFileRecordFormatFactory();
		this.fieldFactory = new QSYSRemoteFileFieldFactory();
		this.spoolFactory = new ISeriesHostListSpoolFileFactory();

	}

	/** Disconnects this subsystem's connection (its connector service) and forgets what it prepared for it. */
	public void disconnect() throws Exception {
		// The connector service is disconnected only when one exists and reports itself connected.
		// uninitializeSubSystem runs in either case, so the subsystem forgets its prepared state
		// even if it was never connected.
		IConnectorService service = getConnectorService();
		if (service != null && service.isConnected())
			service.disconnect(new NullProgressMonitor());
		uninitializeSubSystem(new NullProgressMonitor());
	}

	@Override
	public void initializeSubSystem(IProgressMonitor monitor) throws SystemMessageException {

		try {
			// A SystemMessageException from the base is rethrown as is. Any other exception is
			// wrapped in a SystemMessageException with this plug-in's id and error severity;
			// String.valueOf turns a null message into the text "null" instead of failing.
			super.initializeSubSystem(monitor);
		} catch (SystemMessageException e) {
			throw e;
		} catch (Exception e) { // the base (RSE stand-in) declares Exception
			throw new SystemMessageException(new SimpleSystemMessage(QSYSSubSystemPlugin.PLUGIN_ID, org.eclipse.core.runtime.IStatus.ERROR, String.valueOf(e.getMessage())));
		}

		// Asks the platform adapter manager to load the view element adapter for the remote
		// library class, passing a fresh instance only as the object to adapt.
		Platform.getAdapterManager().loadAdapter(new QSYSRemoteLibrary(), "org.eclipse.rse.ui.view.ISystemViewElementAdapter");

		// Pushes the persisted mapping string to the service on every initialize, so mapCCSID uses
		// it from the first call after connecting. The value is null when nothing has been stored.
		setCCSIDMappingsForService(getCCSIDMappings());

	}

	public Object[] internalResolveFilterString(String filterString, IProgressMonitor monitor)
	throws InvocationTargetException, InterruptedException {

		// Asks for brief results by default. A trailing DETAILS(*ALL) in the string still switches
		// the three-argument overload to detailed results.
		return internalResolveFilterString(filterString, false, monitor);

	}

	//executes any filter string and returns the remote objects, answering from the cache when allowed
	public Object[] internalResolveFilterString(String filterString, boolean additionalDetails, IProgressMonitor monitor)
	throws InvocationTargetException, InterruptedException {

		// The flag-free string is what gets parsed, looked up in the cache and sent to the host.
		// The cache save further down uses the original filterString, flag included.
		String realFilterString = filterString;
		if (monitor == null)
		{
			monitor = new NullProgressMonitor();
		}
		if (!isBriefFilterString(filterString))
		{
			additionalDetails = true;
			realFilterString = stripFilterStringAdditionalFlag(filterString);
		}

		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		// The cache is tried when the manager prefers it, when offline, or while restoring from
		// memento. A non-null cache answer is returned at once. A miss falls through to the host,
		// except when offline: then the only child returned is a message object saying the cache
		// is not available, so the view shows that message instead of an error.
		if (cacheManager.isCheckCacheFirst() || isOffline() || cacheManager.isRestoreFromMemento())
		{
			Object[] results = resolveFilterStringFromCache(realFilterString, additionalDetails, isOffline());
			if (results != null)
			{
				return results;
			}
			if (isOffline())
			{
				return new Object[] {new SystemMessageObject(new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFC3020", 4, QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE, QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE_DETAILS), 2, null)};
			}
		}

		WaitForTimeout timeout = null;

		try
		{
			// Connects first if needed. The cache paths above deliberately run before this, so
			// they work without a connection.
			verifyConnected(monitor, true);

			// The warning wait time is read only after the reset flag has been stored as true. On
			// the first pass the flag is still false, so it is set to true and the time set to 0,
			// and that call runs without a timer. Example: with the flag "true" and a stored
			// warning value of "30", waitTime is 30 and a WaitForTimeout starts. A non-numeric
			// stored value makes parseInt throw, and the outer catch wraps that in
			// InvocationTargetException.
			IPreferenceStore prefStore = ToolboxConnectorServicePlugin.getDefault().getPreferenceStore();
			boolean waitTimeReset = Boolean.parseBoolean(prefStore.getString("com.ibm.etools.iseries.connectorservice.waitTimeoutWarningReset"));
			int waitTime = 0;
			if (!waitTimeReset)
			{
				prefStore.setValue("com.ibm.etools.iseries.connectorservice.waitTimeoutWarningReset", true);
				prefStore.setValue("com.ibm.etools.iseries.connectorservice.waitTimeoutWarning", 0);
			}
			else
			{
				waitTime = Integer.parseInt(prefStore.getString("com.ibm.etools.iseries.connectorservice.waitTimeoutWarning"));
			}
			if (waitTime > 0)
			{
				timeout = new WaitForTimeout(false, this, waitTime);
				timeout.start();
			}

			Object[] results = null;

			try
			{
				// Dispatch is on the parsed filter string's class. A kind not tested here leaves
				// results null, so the method returns null and nothing is cached.
				ISeriesAbstractFilterString fsObj = ISeriesAbstractFilterString.createFilterStringObject(realFilterString);
				if (fsObj instanceof ISeriesLibraryFilterString)
				{
					results = service.listLibraries((ISeriesLibraryFilterString)fsObj, getQSYSFactory(), additionalDetails, monitor);
				}
				else if (fsObj instanceof ISeriesObjectFilterString)
				{
					results = service.listObjects((ISeriesObjectFilterString)fsObj, getQSYSFactory(), additionalDetails, monitor);
				}
				else if (fsObj instanceof ISeriesMemberFilterString)
				{
					results = service.listMembers((ISeriesMemberFilterString)fsObj, getQSYSFactory(), additionalDetails, monitor);
				}
				else if (fsObj instanceof ISeriesRecordFilterString)
				{
					// Record and field listings take their own factories and no details flag,
					// unlike the library, object and member listings above.
					results = service.listRecords((ISeriesRecordFilterString)fsObj, getQSYSRecordFactory(), monitor);
				}
				else if (fsObj instanceof ISeriesFieldFilterString)
				{
					results = service.listFields((ISeriesFieldFilterString)fsObj, getQSYSFieldFactory(), monitor);
				}
				else if (fsObj instanceof ISeriesSplfFilterString)
				{
					results = service.listSpoolFiles((ISeriesSplfFilterString)fsObj, spoolFactory, monitor);
				}
			}
			catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException)
			{
				// A host error does not end the call. It becomes a message object placed after
				// whatever results were assigned before the failure; when nothing was assigned,
				// the array holds only the message. That array then goes through the same context
				// and caching steps as a normal result.
				SystemMessageException e = QSYSSubSystemUtil.toRSEException(serviceException);
				SystemMessageObject systemMessageObject = processListRetrieveError(e, realFilterString);
				int resultSize = (results == null) ? 1 : results.length + 1;
				Object[] results2 = new Object[resultSize];
				if (results != null)
				{
					for (int i = 0; i < results.length; i++)
					{
						results2[i] = results[i];
					}
					results2[results.length] = systemMessageObject;
				}
				else
				{
					results2[0] = systemMessageObject;
				}
				results = results2;
			}

			if (timeout != null)
			{
				timeout.setDone(true);
			}

			// Cancellation is checked only after the listing finishes. The InterruptedException
			// raised here is rethrown unchanged by the catch below, not wrapped.
			if (monitor != null && monitor.isCanceled())
			{
				throw new InterruptedException();
			}

			if (results == null)
			{
				return null;
			}

			// Only elements that implement IRemoteObjectContextProvider get the shared context.
			// Message objects in the array are left as they are.
			for(int i = 0; i < results.length; i++)
			{
				if (results[i] instanceof IRemoteObjectContextProvider)
				{
					((IRemoteObjectContextProvider)results[i]).setRemoteObjectContext(context);
				}
			}

			// Results are cached under the caller's original string, so a brief request and a
			// DETAILS(*ALL) request for the same filter are kept apart.
			getCacheHandler().cacheFilterStringResults(filterString, results, additionalDetails);
			return results;

		}
		catch (SystemMessageException e)
		{
			// A SystemMessageException at this point comes from verifyConnected, because the
			// service's own exception type is caught inside and turned into a message object.
			throw new InvocationTargetException(e);
		}
		catch (InterruptedException e)
		{
			throw e;
		}
		catch (Exception exc)
		{
			throw new InvocationTargetException(exc);
		}
		finally
		{
			if (timeout != null)
			{
				timeout.setDone(true);
			}
		}

	}

	//parses a filter string below a certain folder; nothing is listed here, so it always returns null
	public Object[] internalResolveFilterString(Object parent, String filterString, IProgressMonitor monitor)
	throws InvocationTargetException, InterruptedException {

		try
		{
			verifyConnected(monitor, true);

			String realFilterString;

			// The flag is stripped the same way as in the other overload before parsing, so a
			// trailing DETAILS(*ALL) does not upset the parser.
			if (!isBriefFilterString(filterString))
			{
				realFilterString = stripFilterStringAdditionalFlag(filterString);
			}
			else
			{
				realFilterString = filterString;
			}

			ISeriesAbstractFilterString fsObj = ISeriesAbstractFilterString.createFilterStringObject(realFilterString);
			if (fsObj instanceof ISeriesRecordFilterString)
			{

			}
			else if (fsObj instanceof ISeriesFieldFilterString)
			{

			}

			return null;

		} catch (SystemMessageException e)
		{
			// Connection failures are reported here as an InterruptedException that carries the
			// localized message; any other exception is wrapped in InvocationTargetException.
			throw new InterruptedException(e.getLocalizedMessage());
		} catch (Exception exc)
		{
			throw new InvocationTargetException(exc);
		}

	}

	/**
	 * Supplies the factory the service uses for libraries, objects, members and message
	 * descriptions.
	 */
	protected IQSYSFactory getQSYSFactory()
	{
		return factory;
	}

	private IQSYSFileRecordFormatFactory getQSYSRecordFactory()
	{
		return recordFactory;
	}

	private IQSYSFileFieldFactory getQSYSFieldFactory()
	{
		return fieldFactory;
	}

	/**
	 * Only the last space-separated token is checked. "A/B DETAILS(*ALL)" gives false. A trailing
	 * space gives false as well, because String.split drops trailing empty tokens. An empty string
	 * splits into [""] and counts as brief, and a null string throws NullPointerException.
	 */
	protected boolean isBriefFilterString(String filterString)
	{
		String[] tokens = filterString.split(" ");
		int tokenNumber = tokens.length;

		if (tokenNumber > 0 && tokens[tokenNumber-1].equals("DETAILS(*ALL)"))
		{
			return false;
		}

		return true;
	}

	/**
	 * The string is cut at the last occurrence of the flag and trimmed. Example: "QGPL
	 * DETAILS(*ALL)" has the flag at index 5 and becomes "QGPL". A string that starts with the
	 * flag (index 0) comes back unchanged, because only index > 0 is cut.
	 */
	protected String stripFilterStringAdditionalFlag(String filterString)
	{
		int index = filterString.lastIndexOf("DETAILS(*ALL)");
		if (index > 0)
		{
			return filterString.substring(0, index).trim();
		}

		return filterString;
	}

	/**
	 * The three name-listing methods are straight host calls. They use no cache, return the
	 * service's array as is and convert only the service exception type.
	 */
	public String[] listObjectNames(String library, String nameFilter, String[] typeFilters, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		verifyConnected(monitor, true);
		try {
			return service.listObjectNames(library, nameFilter, typeFilters, monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}

	}

	public String[] listLibraryNames(String nameFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		verifyConnected(monitor, true);
		try {
			return service.listLibraryNames(nameFilter, monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}

	}

	public String[] listMemberNames(String library, String file, String nameFilter, String[] typeFilters, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		verifyConnected(monitor, true);
		try {
			return service.listMemberNames(library, file, nameFilter, typeFilters, monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}

	}


	public IQSYSDatabaseFileRecordFormat getDatabaseFileRecord(IQSYSDatabaseFile file, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		// "*FIRST" is passed as the record name when the caller does not name one.
		return getDatabaseFileRecord(file, "*FIRST", monitor);
	}

	/**
	 * Offline, only the cache is consulted. If nothing is cached, CacheManager.cacheNotAvailable()
	 * is called, and if that returns, the method goes on to the cache-first and host paths. In
	 * every path a returned record is re-parented to the given file and given this subsystem's
	 * context.
	 */
	public IQSYSDatabaseFileRecordFormat getDatabaseFileRecord(IQSYSDatabaseFile file, String record, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		if (isOffline())
		{
			IQSYSDatabaseFileRecordFormat fileRecord = getCacheHandler().loadDatabaseFileRecord(file, record);
			if (fileRecord != null)
			{
				try {
					fileRecord.setParent(file);
				} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
					throw QSYSSubSystemUtil.toRSEException(serviceException);
				}
				((IRemoteObjectContextProvider) fileRecord).setRemoteObjectContext(context);
				return fileRecord;
			}
			CacheManager.cacheNotAvailable();
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getDatabaseFileRecordLocation(file);
			// Under cache-first, the cache is used only when the cache file at that location is
			// not older than the handler's invalid interval. A stale or unloadable entry falls
			// through to the host.
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				IQSYSDatabaseFileRecordFormat fileRecord = getCacheHandler().loadDatabaseFileRecord(file, record);
				if (fileRecord != null)
				{
					try {
						fileRecord.setParent(file);
					} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
						throw QSYSSubSystemUtil.toRSEException(serviceException);
					}
					((IRemoteObjectContextProvider) fileRecord).setRemoteObjectContext(context);
					return fileRecord;
				}
			}
		}
		verifyConnected(monitor, true);
		IQSYSDatabaseFileRecordFormat fileRecord;
		try {
			fileRecord = service.getDatabaseFileRecord(file, record, getQSYSRecordFactory(), monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		if (fileRecord != null)
		{
			try {
				fileRecord.setParent(file);
			} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
				throw QSYSSubSystemUtil.toRSEException(serviceException);
			}
			((IRemoteObjectContextProvider) fileRecord).setRemoteObjectContext(context);
		}
		// The service's answer, null included, is written back to the cache under the same file
		// and record name.
		getCacheHandler().saveDatabaseFileRecord(file, record, fileRecord);
		return fileRecord;

	}

	public IQSYSDatabaseField[] listDatabaseFields(IQSYSFileRecordFormat record, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		// "*" is passed as the field filter to ask for every field in the record format.
		return listDatabaseFields(record, "*", monitor);
	}

	public IQSYSDatabaseField[] listDatabaseFields(IQSYSFileRecordFormat record, String fieldFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		if (isOffline())
		{
			IQSYSDatabaseField[] fields = getCacheHandler().loadDatabaseFields(record, fieldFilter);
			if (fields != null && fields.length > 0)
			{
				for (int i = 0; i < fields.length; i++)
				{
					((IRemoteObjectContextProvider) fields[i]).setRemoteObjectContext(context);
				}
				return fields;
			}
			CacheManager.cacheNotAvailable();
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getDatabaseFieldLocation(record);
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				IQSYSDatabaseField[] fields = getCacheHandler().loadDatabaseFields(record, fieldFilter);
				if (fields != null && fields.length > 0)
				{
					for (int i = 0; i < fields.length; i++)
					{
						((IRemoteObjectContextProvider) fields[i]).setRemoteObjectContext(context);
					}
					return fields;
				}
			}
		}
		verifyConnected(monitor, true);
		IQSYSDatabaseField[] fields;
		try {
			fields = service.listDatabaseFields(record, fieldFilter, getQSYSRecordFactory(), monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		if (fields != null)
		{
			for (int i = 0; i < fields.length; i++)
			{
				((IRemoteObjectContextProvider) fields[i]).setRemoteObjectContext(context);
			}
		}
		if (fields != null && fields.length > 0)
		{
			getCacheHandler().saveDatabaseFields(record, fieldFilter, fields);
		}
		return fields;

	}

	public IQSYSMessageDescription[] listMessageDescriptions(IQSYSMessageFile file, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		return listMessageDescriptions(file, "*", monitor);
	}

	public IQSYSMessageDescription[] listMessageDescriptions(IQSYSMessageFile file, String msgID, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		// The offline state is taken once here for the memento branch below; the earlier branches
		// call isOffline() again.
		boolean offline = isOffline();
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		if (isOffline())
		{
			IQSYSMessageDescription[] msgs = getCacheHandler().loadMessageDescriptions(file, msgID, isOffline());
			if (msgs != null)
			{
				for (int i = 0; i < msgs.length; i++)
				{
					((IRemoteObjectContextProvider) msgs[i]).setRemoteObjectContext(context);
				}
				return msgs;
			}
			CacheManager.cacheNotAvailable();
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getMessageFileLocation(file);
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				IQSYSMessageDescription[] msgs = getCacheHandler().loadMessageDescriptions(file, msgID, isOffline());

				if (msgs != null)
				{
					for (int i = 0; i < msgs.length; i++)
					{
						((IRemoteObjectContextProvider) msgs[i]).setRemoteObjectContext(context);
					}
					return msgs;
				}
			}
		}

		// A third cache attempt, this time with no staleness check, runs when offline, under
		// cache-first or while restoring from memento. So under cache-first a cache file that is
		// out of date is still used if it loads. Offline, a miss calls cacheNotAvailable() before
		// any host call.
		if (offline || cacheManager.isCheckCacheFirst() || cacheManager.isRestoreFromMemento())
		{
			IQSYSMessageDescription[] msgs = getCacheHandler().loadMessageDescriptions(file, msgID, isOffline());
			if (msgs != null)
			{
				for (int i = 0; i < msgs.length; i++)
				{
					((IRemoteObjectContextProvider) msgs[i]).setRemoteObjectContext(context);
				}
				return msgs;
			}
			if (offline)
			{
				CacheManager.cacheNotAvailable();
			}
		}
		verifyConnected(monitor, true);
		IQSYSMessageDescription[] msgs;
		try {
			msgs = service.listMessageDescriptions(file, msgID, getQSYSFactory(), monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		if (msgs != null)
		{
			for (int i = 0; i < msgs.length; i++)
			{
				((IRemoteObjectContextProvider) msgs[i]).setRemoteObjectContext(context);
			}
		}
		// The service result is cached even when it is null, keyed by the file and the message id
		// filter.
		getCacheHandler().saveMessageDescriptions(file, msgID, msgs);
		return msgs;

	}

	@Override
	public QSYSCommandSubSystem getQSYSCommandSubSystem() {

		// Scans the registry's subsystems for this host and returns the first
		// QSYSCommandSubSystem, or null. The copy and move methods build their command handlers
		// with this value.
		IHost host = getHost();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(host);
		for (int i = 0; i < sses.length; i++) {
			if (sses[i] instanceof QSYSCommandSubSystem) {
				QSYSCommandSubSystem subSystem = (QSYSCommandSubSystem)sses[i];
				return subSystem;

			}
		}
		// Didn't find it
		return null;
	}

	/**
	 * Return codes 0 and -99 both count as success. Any other code shows the handler's return
	 * message in the shell, when there is one, and makes the method return false. Exceptions from
	 * the handler pass straight to the caller.
	 */
	public boolean copyLibrary(Shell shell, IQSYSLibrary srcLibrary, String newName, boolean processCmdLineParm, IProgressMonitor monitor) throws Exception {
		boolean ok = true;

			QSYSNfsCommandHandler as400NfsCommandHandler = new QSYSNfsCommandHandler(shell, getQSYSCommandSubSystem());

    		int iReturnCode = as400NfsCommandHandler.copyLib(srcLibrary.getName(), newName, processCmdLineParm, monitor);

    		if ((iReturnCode != -99) && (iReturnCode != 0))
    		{
    			ISeriesMessage msg = as400NfsCommandHandler.getReturnMsg();
    			if (msg != null)
    			{
    				msg.displaySystemMessage(shell);
    			}

    			ok = false;
    		}


    	return ok;
	}

	public boolean copyObject(Shell shell, IQSYSObject srcObject, IQSYSLibrary tgtLibrary, String newName, boolean processCmdLineParm) throws Exception {
		boolean ok = true;

			QSYSNfsCommandHandler as400NfsCommandHandler = new QSYSNfsCommandHandler(shell, getQSYSCommandSubSystem());

    		// Unlike copyLibrary, no progress monitor is passed on; the last argument is null.
    		int iReturnCode = as400NfsCommandHandler.copyObj(srcObject.getLibrary(), srcObject.getName(), srcObject.getType(),
    				tgtLibrary.getName(), newName, processCmdLineParm, null);

    		if ((iReturnCode != -99) && (iReturnCode != 0))
    		{
    			ISeriesMessage msg = as400NfsCommandHandler.getReturnMsg();
    			if (msg != null)
    			{
    				msg.displaySystemMessage(shell);
    			}

    			ok = false;
    		}

    	return ok;
	}
	public boolean moveObject(Shell shell, IQSYSObject srcObject, IQSYSLibrary tgtLibrary, String newName, boolean processCmdLineParm) throws Exception {
		boolean ok = true;

			QSYSNfsCommandHandler as400NfsCommandHandler = new QSYSNfsCommandHandler(shell, getQSYSCommandSubSystem());

    		// Uses the same return-code rule as copyObject: 0 or -99 means success, anything else
    		// shows the return message and gives false.
    		int iReturnCode = as400NfsCommandHandler.moveObj(srcObject.getLibrary(), srcObject.getName(), srcObject.getType(),
    				tgtLibrary.getName(), newName, processCmdLineParm, null);

    		if ((iReturnCode != -99) && (iReturnCode != 0))
    		{
    			ISeriesMessage msg = as400NfsCommandHandler.getReturnMsg();
    			if (msg != null)
    			{
    				msg.displaySystemMessage(shell);
    			}

    			ok = false;
    		}

    	return ok;
	}

	public boolean copyMember(Shell shell, IQSYSMember srcMember, IQSYSObject tgtFile, String newName, boolean processCmdLineParm) throws Exception {
		boolean ok = true;

		QSYSNfsCommandHandler as400NfsCommandHandler = new QSYSNfsCommandHandler(shell, getQSYSCommandSubSystem());


		int iReturnCode;

		// Host names are read from the remote object context of both the member and the target
		// file, so both have to implement IRemoteObjectContextProvider or the casts throw
		// ClassCastException. The call differs only in the flag after the target host, which is
		// true when the target is a source file.
		if (tgtFile instanceof IQSYSSourceFile)
    		iReturnCode = as400NfsCommandHandler.copyMbr(srcMember.getLibrary(), srcMember.getFile(), srcMember.getName(), ((IRemoteObjectContextProvider) srcMember).getRemoteObjectContext().getObjectSubsystem().getHostName(), //source info
    				tgtFile.getLibrary(), tgtFile.getName(), newName, ((IRemoteObjectContextProvider) tgtFile).getRemoteObjectContext().getObjectSubsystem().getHostName(), //target info
    				true, processCmdLineParm,
    				true);
    	else
    		iReturnCode = as400NfsCommandHandler.copyMbr(srcMember.getLibrary(), srcMember.getFile(), srcMember.getName(), ((IRemoteObjectContextProvider) srcMember).getRemoteObjectContext().getObjectSubsystem().getHostName(), //source info
    				tgtFile.getLibrary(), tgtFile.getName(), newName, ((IRemoteObjectContextProvider) tgtFile).getRemoteObjectContext().getObjectSubsystem().getHostName(), //target info
    				false, processCmdLineParm,
    				true);

		if ((iReturnCode != -99) && (iReturnCode != 0))
		{
			ISeriesMessage msg = as400NfsCommandHandler.getReturnMsg();
			if (msg != null)
			{
				msg.displaySystemMessage(shell);
			}

			ok = false;
		}


		return ok;
	}

	public boolean moveMember(Shell shell, IQSYSMember srcMember, IQSYSObject tgtFile, String newName, boolean processCmdLineParm) throws Exception {

		boolean ok = true;

		QSYSNfsCommandHandler qsysNfsCommandHandler = new QSYSNfsCommandHandler(shell, getQSYSCommandSubSystem());


		int iReturnCode;

		// Builds the same host-name arguments as copyMember. The flag after the target host is
		// again true only for a source file target, and there is no trailing flag.
		if (tgtFile instanceof IQSYSSourceFile)
			iReturnCode = qsysNfsCommandHandler.moveMbr(srcMember.getLibrary(), srcMember.getFile(), srcMember.getName(), ((IRemoteObjectContextProvider) srcMember).getRemoteObjectContext().getObjectSubsystem().getHostName(), //source file and member info
					tgtFile.getLibrary(), tgtFile.getName(), newName, ((IRemoteObjectContextProvider) tgtFile).getRemoteObjectContext().getObjectSubsystem().getHostName(), //target file and member info
				true, processCmdLineParm);
		else
				iReturnCode = qsysNfsCommandHandler.moveMbr(srcMember.getLibrary(), srcMember.getFile(), srcMember.getName(), ((IRemoteObjectContextProvider) srcMember).getRemoteObjectContext().getObjectSubsystem().getHostName(), //source file and member info
					tgtFile.getLibrary(), tgtFile.getName(), newName, ((IRemoteObjectContextProvider) tgtFile).getRemoteObjectContext().getObjectSubsystem().getHostName(), //target file and member info
				false, processCmdLineParm);

		if ((iReturnCode != -99) && (iReturnCode != 0))
		{
			ISeriesMessage msg = qsysNfsCommandHandler.getReturnMsg();
			if (msg != null)
			{
				msg.displaySystemMessage(shell);
			}

			ok = false;
		}


	return ok;
	}

	public Object getObjectWithAbsoluteName(String key) throws Exception
	{
		// Uses a NullProgressMonitor so the overload below never receives a null monitor from this
		// path.
		return getObjectWithAbsoluteName(key, new NullProgressMonitor());
	}

	public Object getObjectWithAbsoluteName(String key, IProgressMonitor monitor) throws Exception
	{

		// Everything up to and including the first colon is dropped, so "conn:QGPL/MYFILE" becomes
		// "QGPL/MYFILE". Because only the first colon counts, a name whose own text contains a
		// colon, such as an OBJTYPE with an attribute, has to come with such a prefix.
		int idx = key.indexOf(":");
		if (idx >= 0)
		{
			key = key.substring(idx+1);
		}


		// A filter reference with this absolute name is returned ahead of any host lookup.
		Object filterRef = getFilterReferenceWithAbsoluteName(key);
		if (filterRef != null)
		{
			return filterRef;
		}

		IBMiConnection iseriesConnection = IBMiConnection.getConnection(getHost());

		int indexOfSeparator = key.indexOf("/");

		// A slash after at least one character means library/something. A key with no slash, or
		// one that starts with it, is handled as a library name in the last branch.
		if (indexOfSeparator > 0)
		{
			String libraryName = key.substring(0, indexOfSeparator);
			String theRest = key.substring(indexOfSeparator+1, key.length());
			int indexOfSpace = theRest.indexOf(" ");

			// A space after the object name introduces keywords. Example: "QGPL/MYPGM
			// OBJTYPE(*PGM)" gives fileName "MYPGM". The type starts 8 characters after "OBJTYPE",
			// past "OBJTYPE(", and runs to the next ')', giving "*PGM".
			if (indexOfSpace > 0)
			{
				String fileName = theRest.substring(0, indexOfSpace);
				int pos = theRest.indexOf("OBJTYPE", indexOfSpace+1);
				String type;
				if (pos != -1)
				{
					type = theRest.substring(pos+8, theRest.indexOf(')', pos + 8));
					int modNamePos = theRest.indexOf("MODNAME");
					// When MODNAME is present, the object is fetched and, if it is a program, its
					// module list is searched for an exact name match. Example: "MODNAME(MOD1)"
					// gives modName "MOD1". Any failure, whether not a program, no modules, no
					// match or no ')', returns null instead of the program.
					if (modNamePos != -1)
					{
						String theRest2 = theRest.substring(modNamePos);
						int indexOfRightBracket = theRest2.indexOf(")");
						if (indexOfRightBracket != -1)
						{
							String modName = theRest2.substring(8, indexOfRightBracket);
							IQSYSObject programObject = iseriesConnection.getObject(libraryName, fileName, type, monitor);
							if (programObject != null && programObject instanceof IQSYSProgramBase)
							{
								IQSYSProgramBase thisProgramObject = (IQSYSProgramBase)programObject;
								Object[] moduleList = thisProgramObject.getModuleList();
								if (moduleList == null || moduleList.length == 0)
								{
									return null;
								}
								else
								{
									for (int i=0; i<moduleList.length; i++)
									{
										if (moduleList[i] instanceof IQSYSModule && ((IQSYSModule)moduleList[i]).getName().equals(modName))
										{
											return moduleList[i];
										}
									}
								}
							}
						}
						return null;
					}
					return iseriesConnection.getObject(libraryName, fileName, type, monitor);
				}
				else
				{
					// Without OBJTYPE the keyword must be RCDNAME. Example: "QGPL/MYFILE
					// RCDNAME(FMT1)" lists the records named FMT1 and returns the first one; no
					// match or no keyword gives null.
					pos = theRest.indexOf("RCDNAME", indexOfSpace+1);
					if (pos != -1)
					{
						String recordName = theRest.substring(pos+8, theRest.indexOf(')', pos + 8));
						IQSYSFileRecordFormat[] listRecords = iseriesConnection.listRecords(libraryName, fileName, recordName, monitor);
						if (listRecords != null && listRecords.length>0)
						{
							return listRecords[0];
						}
					}

					return null;

				}
			}
			else
			{
				// Without keywords, "QGPL/MYFILE(MBR1)" is read as a member. The member name runs
				// from after '(' to before the last character, whatever that character is. A bare
				// "QGPL/MYFILE" is fetched as a *FILE object.
				int indexOfBrace = theRest.indexOf("(");
				if (indexOfBrace > 0)
				{
					String fileName = theRest.substring(0,indexOfBrace);
					String memberName = theRest.substring(indexOfBrace+1, theRest.length()-1);
					return iseriesConnection.getMember(libraryName, fileName, memberName, monitor);
				}
				else
				{
					String fileName = theRest;
					return iseriesConnection.getObject(libraryName, fileName, "*FILE", monitor);
				}
			}
		}
		else
		{
			// Without a slash, the library name is the text before the first space, or the whole
			// key when there is no space.
			int indexOfSpace = key.indexOf(" ");
			String libraryName;

			if (indexOfSpace > 0)
			{
				libraryName = key.substring(0, indexOfSpace);
			}
			else
			{
				libraryName = key;
			}

			// If a later colon is followed by "-USR", "-CUR" or "-SYS", the library is looked up
			// by exact name in the connection's library list instead of directly, giving null when
			// the list is null or the name is not on it.
			int startPos = key.lastIndexOf(':');
			if (startPos != -1)
			{
				startPos++;
				if (key.indexOf("-USR",startPos) != -1 || key.indexOf("-CUR",startPos) != -1 || key.indexOf("-SYS",startPos) != -1)
				{
					IQSYSLibrary[] libl = iseriesConnection.getLibraryList(monitor);
					if (libl != null)
					{
						for (int i=0; i<libl.length; i++)
						{
							if (libl[i].getName().equals(libraryName))
							{
								return libl[i];
							}
						}
						return null;
					}
					else
					{
						return null;
					}
				}
				else
				{
					return iseriesConnection.getLibrary(libraryName, monitor);
				}
			}
			else
			{
				return iseriesConnection.getLibrary(libraryName, monitor);
			}
		}
	}

	/**
	 * Unlike the database queries, the cache here is used with no staleness check. When the cache
	 * handler reports success, the same member object that was passed in is returned. An offline
	 * miss calls cacheNotAvailable() before going on.
	 */
	public IQSYSMember getMemberDetails(IQSYSMember member, IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		if (isOffline() || cacheManager.isCheckCacheFirst())
		{
			if (getCacheHandler().getMemberDetails(member, true))
			{
				return member;
			}
			if (isOffline())
			{
				CacheManager.cacheNotAvailable();
			}
		}
		verifyConnected(monitor, true);
		try {
			member = service.getMemberDetails(member, monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		// The host's answer replaces the member reference before it is cached and returned, so
		// callers should use the returned member.
		getCacheHandler().cacheMemberDetails(member, true);
		return member;
	}


	public IQSYSDatabaseFile getDatabaseFileDetails(IQSYSDatabaseFile file, IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());

		// Offline, the cache answers or cacheNotAvailable() is called. Under cache-first, the
		// cache is used only when its file is not older than the invalid interval.
		if (isOffline())
		{
			if (getCacheHandler().getDatabaseFileDetails(file))
			{
				return file;
			}
			CacheManager.cacheNotAvailable();
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getDatabaseFileDetailsLocation(file);
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				if (getCacheHandler().getDatabaseFileDetails(file))
				{
					return file;
				}
			}
		}
		verifyConnected(monitor, true);
		try {
			file = service.getDatabaseFileDetails(file, monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		getCacheHandler().cacheDatabaseFileDetails(file);
		return file;
	}



	public boolean checkAuthority(String library, String object, String objectType, String authorityList) throws SystemMessageException
	{
		// Results are cached by default.
		return checkAuthority(library, object, objectType, authorityList, true);
	}



	public boolean checkAuthority(String library, String object, String objectType, String authorityList, boolean cacheResults) throws SystemMessageException
	{
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());

		// Offline, a cached answer is returned if there is one; otherwise true is returned without
		// any host call.
		if (isOffline())
		{
			Boolean result = getCacheHandler().loadAuthorityCheck(library, object, objectType, authorityList, getUserId(), isOffline());
			if (result != null)
			{
				return result.booleanValue();
			}
			return true;
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getAuthorityFilePath(library, object, objectType);
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				// The current user id is passed on both load and save, so each cached answer is
				// tied to the user who asked.
				Boolean result = getCacheHandler().loadAuthorityCheck(library, object, objectType, authorityList, getUserId(), isOffline());
				if (result != null)
				{
					return result.booleanValue();
				}
			}
		}
		// The cast picks the IProgressMonitor overload of verifyConnected for a null monitor.
		verifyConnected((IProgressMonitor)null, true);
		boolean result;
		try {
			result = service.checkAuthority(library, object, objectType, authorityList);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e) {
			throw QSYSSubSystemUtil.toRSEException(e);
		}
		// With cacheResults false the host answer is returned but not stored; an older cached
		// entry, if any, is left in place.
		if (cacheResults)
		{
			getCacheHandler().saveAuthorityCheck(library, object, objectType, authorityList, getUserId(), result);
		}

		return result;
	}


	public IQSYSFile createFileWithAbsoluteName(String path, int recordLength)
	{
		// The path must contain '/', or substring(0, -1) throws StringIndexOutOfBoundsException.
		// Example: "QGPL/QRPGSRC(HELLO)" gives library QGPL and file QRPGSRC; without '(' the
		// whole rest is the file name.
		int indexOfSeparator = path.indexOf('/');
		String libraryName = path.substring(0, indexOfSeparator);

		int indexOfBrace = path.indexOf('(');
		String fileName = path.substring(indexOfSeparator+1, path.length());
		if (indexOfBrace > 0)
		{
			fileName = path.substring(indexOfSeparator+1, indexOfBrace);
		}

		//First check whether the library exists
		IBMiConnection connection = IBMiConnection.getConnection(getConnectorService().getHost());
		try
		{
			IQSYSLibrary library = null;
			try
			{
				// A SystemMessageException from this lookup is treated as "library not found", and
				// the library is then created.
				library = connection.getLibrary(libraryName, null);
			}
			catch (SystemMessageException e)
			{

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			if (library == null)
			{
				library = createLibraryWithAbsoluteName(libraryName);
			}

			//From here, we assume that the library now exists

			IQSYSFile file = null;
			try
			{
				file = connection.getFile(libraryName, fileName, null);

			}
			catch (SystemMessageException e)
			{

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			// An existing file is not returned: the method gives null when the file is already
			// there, and creates only new files.
			if (file != null)
			{
				return null;
			}

			// Example: library QGPL, file QRPGSRC and record length 112 give "CRTSRCPF
			// FILE(QGPL/QRPGSRC) RCDLEN(112)".
			String cmd = new StringBuilder("CRTSRCPF FILE(").append(libraryName).append("/").append(fileName).append(") RCDLEN(").append(recordLength).append(")").toString();
			String newFile = new StringBuilder(libraryName).append("/").append(fileName).toString();

			QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
			cmdHandler.setCommandSubSystem(connection.getCommandSubSystem());

			String libAbsName = libraryName;
			ISystemTree tree = null;
			int retCode = cmdHandler.crtRemoteObject(library, libAbsName, tree, newFile, cmd);
			// Only a positive return code counts as failure. Zero or a negative code leads to a
			// fresh lookup of the file, whose result is returned.
			if (retCode > 0)
			{
				return null;
			}


			try
			{
				file = connection.getFile(libraryName, fileName, null);

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			return file;

		}
		catch (SystemMessageException e)
		{
			// A SystemMessageException that reaches here, such as one from the final file lookup,
			// is shown with no shell given and the method returns null.
			showOperationErrorMessage(null, e);
		}

		return null;

	}


	public IQSYSLibrary createLibraryWithAbsoluteName(String libraryName)
	{
		IBMiConnection connection = IBMiConnection.getConnection(getConnectorService().getHost());
		try
		{

			IQSYSLibrary library = null;
			try
			{
				// As in createFileWithAbsoluteName, a lookup error counts as "not found", so
				// creation is attempted.
				library = connection.getLibrary(libraryName, null);
			}
			catch (SystemMessageException e)
			{

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			if (library == null)
			{
				// Example: "MYLIB" gives "CRTLIB LIB(MYLIB) TYPE(*PROD)". The new object is
				// created with this subsystem as parent and "QSYS" as the parent's absolute name.
				String cmd = new StringBuilder("CRTLIB LIB(").append(libraryName).append(") TYPE(*PROD)").toString();
				QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
				cmdHandler.setCommandSubSystem(connection.getCommandSubSystem());

				int retCode = 	cmdHandler.crtRemoteObject(this, "QSYS",null, libraryName, cmd);
				// A positive return code shows the handler's message in the shell. The library is
				// looked up again either way, so a failed creation normally ends in null or in an
				// exception shown by the catch below.
				if (retCode != 0 && retCode > 0)
				{
					cmdHandler.getReturnMsg().displaySystemMessage(getShell());
				}

				library = connection.getLibrary(libraryName, null);

			}

			return library;
		}
		catch (SystemMessageException e)
		{
			showOperationErrorMessage(null, e);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return null;
	}


	public IQSYSMember createMemberWithAbsoluteName(String path, String memberType, int recordLength)
	{
		// "MBR" is turned into an empty source type, so the command carries SRCTYPE().
		if (memberType.equals("MBR"))
		{
			memberType = "";
		}

		//Only supports creation of source members
		int indexOfSeparator = path.indexOf('/');
		// The path must contain both '/' and '('. Example: "QGPL/QRPGSRC(HELLO)" with type "RPGLE"
		// gives "ADDPFM FILE(QGPL/QRPGSRC) MBR(HELLO) SRCTYPE(RPGLE)", and the member name drops
		// the last character of the path.
		String libraryName = path.substring(0, indexOfSeparator);

		int indexOfBrace = path.indexOf('(');
		String fileName = path.substring(indexOfSeparator+1, indexOfBrace);
		String memberName = path.substring(indexOfBrace+1, path.length()-1);

		String cmd = new StringBuilder("ADDPFM FILE(").append(libraryName).append("/").append(fileName).append(") MBR(").append(memberName).append(") SRCTYPE(").append(memberType).append(")").toString();
		String newMbr = new StringBuilder(libraryName).append("/").append(fileName).append("(").append(memberName).append(")").toString();

		IBMiConnection connection;
		try
		{
			connection = IBMiConnection.getConnection(getConnectorService().getHost());
			IQSYSMember member = null;

			try
			{
				member = connection.getMember(libraryName, fileName, memberName, null);
			}
			catch (SystemMessageException e)
			{

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			// An existing member is not returned; the method answers null.
			if (member != null)
			{
				return null;
			}

			IQSYSFile file = null;
			try
			{
				file = connection.getFile(libraryName, fileName, null);
			}
			catch (SystemMessageException e)
			{

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			if (file==null)
			{
				// The full member path is passed on; createFileWithAbsoluteName ignores the part
				// from '(' onward and uses the record length only for the new file.
				file = createFileWithAbsoluteName(path, recordLength);
			}

			QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
			cmdHandler.setCommandSubSystem(connection.getCommandSubSystem());

			// The parent's absolute name uses the " OBJTYPE(*FILE:PF-SRC)" form that
			// getObjectWithAbsoluteName parses.
			String fileAbsName = new StringBuilder(libraryName).append("/").append(fileName).append(" OBJTYPE(*FILE:PF-SRC)").toString();
			int retCode = cmdHandler.crtRemoteObject(file, fileAbsName, null, newMbr, cmd);
			if (retCode > 0)
			{
				return null;
			}
			try
			{
				member = connection.getMember(libraryName, fileName, memberName, null);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// After a successful add, a resource change event of type 95 with the new member and
			// its file is sent to the system registry's listeners.
			RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(member, 95, file));


			return member;
		}
		catch (SystemMessageException e)
		{
			showOperationErrorMessage(null, e);
		}


		return null;
	}

	@Override
	public ISubSystem getObjectSubSystem()
	{
		return this;
	}


	public boolean doesFilterStringMatch(String filterString, String remoteObjectAbsoluteName, boolean caseSensitive) {
		boolean affected = false;
		ISeriesAbstractFilterString fsObj = ISeriesAbstractFilterString.createFilterStringObject(filterString);
		// The absolute name's type code picks the branch, and each branch also needs the matching
		// filter string class. Any other pairing leaves affected false.
		int remoteObjType = IBMiAbsoluteName.getObjectNameType(remoteObjectAbsoluteName);
		ISeriesPDMPatternMatch matcher = null;

		IBMiAbsoluteName absName = new IBMiAbsoluteName(remoteObjectAbsoluteName);

		// Library, then object name, are matched with PDM patterns; the first miss ends the check.
		if ((remoteObjType == 4) && (fsObj instanceof ISeriesObjectFilterString))
		{
			ISeriesObjectFilterString objFilterString = (ISeriesObjectFilterString) fsObj;
			matcher = new ISeriesPDMPatternMatch(objFilterString.getLibrary(), true);
			affected = matcher.matches(absName.getLibraryName());
			if (affected)
			{
				matcher = new ISeriesPDMPatternMatch(objFilterString.getObject(), true);
				affected = matcher.matches(absName.getObjectName());
				if (affected)
				{
					String rmtObjType = absName.getObjectType();
					//object type
					if (!rmtObjType.equals("*") && !objFilterString.getObjectType().equals("*:*"))
					{

						ISeriesObjectTypeAttrList otList = objFilterString.getObjectTypeAttrList();
						if (otList != null)
						{
							ISeriesObjectTypeAttr typeMatch = otList.getObjectTypeAttr(rmtObjType);
							affected = (typeMatch != null);
							if (affected)
							{
								String rmtObjAttr = absName.getObjectAttr();
								if (!rmtObjAttr.equals("*") && !typeMatch.getObjectAttr().equals("*"))
								{
									matcher = new ISeriesPDMPatternMatch(typeMatch.getObjectAttr(), true);
									affected = matcher.matches(rmtObjAttr);
								}
							}
						}
					}
				}
			}
		}
		else if ((remoteObjType == 3) && (fsObj instanceof ISeriesMemberFilterString))
		{
			// Library, file and member name are matched in that order. The member type is compared
			// only when the absolute name carries a type other than "*" and the filter lists types
			// other than a single "*".
			ISeriesMemberFilterString mbrFilterString = (ISeriesMemberFilterString) fsObj;
			matcher = new ISeriesPDMPatternMatch(mbrFilterString.getLibrary(), true);
			affected = matcher.matches(absName.getLibraryName());
			if (affected)
			{
				matcher = new ISeriesPDMPatternMatch(mbrFilterString.getFile(), true);
				affected = matcher.matches(absName.getObjectName());
				if (affected)
				{
					matcher = new ISeriesPDMPatternMatch(mbrFilterString.getMember(), true);
					affected = matcher.matches(absName.getMemberName());
					if (affected)
					{
						//member type
						String mbrTypeFromAbsName = absName.getMemberType();
						if (mbrTypeFromAbsName != null && !mbrTypeFromAbsName.equals("*"))
						{
							String[] mbrTypesFromFilterString = mbrFilterString.getMemberTypeArray();
							if (mbrTypesFromFilterString != null && mbrTypesFromFilterString.length != 0 && !(mbrTypesFromFilterString.length == 1 && mbrTypesFromFilterString[0].equals("*")))
							{
								int typeIdx = 0;
								while (affected && (typeIdx < mbrTypesFromFilterString.length))
								{
									matcher = new ISeriesPDMPatternMatch(mbrTypesFromFilterString[typeIdx], true);
									affected = matcher.matches(mbrTypeFromAbsName);
									typeIdx++;
								}
							}
						}
					}
				}
			}
		}
		else if ((remoteObjType == 5) && (fsObj instanceof ISeriesLibraryFilterString))
		{
			ISeriesLibraryFilterString libFilterString = (ISeriesLibraryFilterString) fsObj;
			//special
			if (filterString.equals("*ALL") || filterString.equals("*ALLUSR"))
			{
				affected = true;
			}
			else if (libFilterString.isSpecialLibFilter())
			{
				//any other special library filter can't be matched by name
				affected = false;
			}
			else
			{
				matcher = new ISeriesPDMPatternMatch(libFilterString.getObject(), true);
				affected = matcher.matches(remoteObjectAbsoluteName);
			}

		}

		return affected;
	}

	public boolean doesFilterStringListContentsOf(ISystemFilterString filterString, String remoteObjectAbsoluteName)
	{
		boolean affected = false;
		ISeriesAbstractFilterString fsObj = ISeriesAbstractFilterString.createFilterStringObject(filterString.getString());

		// Library filter strings never count, so they return false before the name is parsed.
		if (fsObj instanceof ISeriesLibraryFilterString)
		{
			return false;
		}


		int remoteObjType = IBMiAbsoluteName.getObjectNameType(remoteObjectAbsoluteName);
		ISeriesPDMPatternMatch matcher = null;

		if (fsObj instanceof ISeriesMemberFilterString)
		{
			ISeriesMemberFilterString mfs = (ISeriesMemberFilterString) fsObj;

			// For member filters only *FILE objects qualify. A library filter name that is generic
			// and does not end in "*LIBL" is matched as a PDM pattern; otherwise it is compared
			// with equals. The file name works the same way, and both must match.
			if (remoteObjType == 4)
			{
			    IBMiAbsoluteName absName = new IBMiAbsoluteName(remoteObjectAbsoluteName);
			    if (!absName.getObjectType().equals("*FILE"))
			    {
			    	return false;
			    }
			    String libName = absName.getLibraryName();
			    String objName = absName.getObjectName();
				if (libName == null || objName == null)
					return false;

				String fsLibName = mfs.getLibrary();
				String fsObjName = mfs.getFile();

				boolean fsLibGeneric = ISeriesAbstractFilterString.isGenericLibraryName(fsLibName) && !fsLibName.endsWith("*LIBL"); //TODO wildcarded lib lists not supported
				boolean fsObjGeneric = ISeriesAbstractFilterString.isGenericName(fsObjName);

				boolean matchSoFar = true;

				if (!fsLibGeneric)
				{
					matchSoFar = fsLibName.equals(libName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsLibName, true);
					matchSoFar = matcher.matches(libName);
				}

				if (!matchSoFar)
					return false;

				if (!fsObjGeneric)
				{
					matchSoFar = fsObjName.equals(objName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsObjName, true);
					matchSoFar = matcher.matches(objName);
				}

				if (!matchSoFar)
					return false;

				return true;
			}
		}
		else if (fsObj instanceof ISeriesObjectFilterString)
		{
			ISeriesObjectFilterString ofs = (ISeriesObjectFilterString) fsObj;

			// For object filters the absolute name is itself the library name. It is compared with
			// the filter's library by the same generic-or-equals rule; the object part of the
			// filter is not checked.
			if (remoteObjType == 5)
			{
				String libName = remoteObjectAbsoluteName;

				String fsLibName = ofs.getLibrary();

				boolean fsLibGeneric = ISeriesAbstractFilterString.isGenericLibraryName(fsLibName) && !fsLibName.endsWith("*LIBL"); //TODO wildcarded lib lists not supported

				boolean matchSoFar = true;

				if (!fsLibGeneric)
				{
					matchSoFar = fsLibName.equals(libName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsLibName, true);
					matchSoFar = matcher.matches(libName);
				}


				return matchSoFar;
			}
		}
		else if (fsObj instanceof ISeriesRecordFilterString)
		{
			ISeriesRecordFilterString rfs = (ISeriesRecordFilterString) fsObj;

			// Record filters use the same *FILE, library and file test as member filters.
			if (remoteObjType == 4)
			{
			    IBMiAbsoluteName absName = new IBMiAbsoluteName(remoteObjectAbsoluteName);
			    if (!absName.getObjectType().equals("*FILE"))
			    {
			    	return false;
			    }
			    String libName = absName.getLibraryName();
			    String objName = absName.getObjectName();
				if (libName == null || objName == null)
					return false;

				String fsLibName = rfs.getLibrary();
				String fsObjName = rfs.getFile();

				boolean fsLibGeneric = ISeriesAbstractFilterString.isGenericLibraryName(fsLibName) && !fsLibName.endsWith("*LIBL"); //TODO wildcarded lib lists not supported
				boolean fsObjGeneric = ISeriesAbstractFilterString.isGenericName(fsObjName);

				boolean matchSoFar = true;

				if (!fsLibGeneric)
				{
					matchSoFar = fsLibName.equals(libName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsLibName, true);
					matchSoFar = matcher.matches(libName);
				}

				if (!matchSoFar)
					return false;

				if (!fsObjGeneric)
				{
					matchSoFar = fsObjName.equals(objName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsObjName, true);
					matchSoFar = matcher.matches(objName);
				}

				if (!matchSoFar)
					return false;

				return true;
			}
		}
		else if (fsObj instanceof ISeriesFieldFilterString)
		{
			ISeriesFieldFilterString ffs = (ISeriesFieldFilterString) fsObj;

			// Field filters match on library and file under the same rule, without the *FILE type
			// check.
			if (remoteObjType == 2)
			{
			    IBMiAbsoluteName absName = new IBMiAbsoluteName(remoteObjectAbsoluteName);
			    String libName = absName.getLibraryName();
			    String objName = absName.getObjectName();
				if (libName == null || objName == null)
					return false;

				String fsLibName = ffs.getLibrary();
				String fsObjName = ffs.getFile();

				boolean fsLibGeneric = ISeriesAbstractFilterString.isGenericLibraryName(fsLibName) && !fsLibName.endsWith("*LIBL"); //TODO wildcarded lib lists not supported
				boolean fsObjGeneric = ISeriesAbstractFilterString.isGenericName(fsObjName);

				boolean matchSoFar = true;

				if (!fsLibGeneric)
				{
					matchSoFar = fsLibName.equals(libName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsLibName, true);
					matchSoFar = matcher.matches(libName);
				}

				if (!matchSoFar)
					return false;

				if (!fsObjGeneric)
				{
					matchSoFar = fsObjName.equals(objName);
				}
				else
				{
					matcher = new ISeriesPDMPatternMatch(fsObjName, true);
					matchSoFar = matcher.matches(objName);
				}

				if (!matchSoFar)
					return false;

				return true;
			}
		}
		// Any combination not handled above falls through with false.
		return affected;
	}

	/** The member's editing CCSID; it is not cached, so checkCache is not used. */
	public int getEditingCCSID(IQSYSMember member, boolean checkCache) throws SystemMessageException {
		return getEditingCCSID(member);
	}

	/**
	 * Editing CCSIDs are never cached; each call connects if needed and asks the host.
	 */
	public int getEditingCCSID(IQSYSMember member) throws SystemMessageException {
		//not cached
		verifyConnected((IProgressMonitor)null, true);
		try {
			return service.getEditingCCSID(member);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e) {
			throw QSYSSubSystemUtil.toRSEException(e);
		}
	}

	public ISeriesFileOverrideInformation getFileOverride(String filename) throws SystemMessageException {
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		// Cache hits are used without a staleness check. A hit whose file name is empty is the
		// stored empty marker and means the host had no override, so null is returned. An offline
		// miss also gives null, without calling cacheNotAvailable().
		if (isOffline() || cacheManager.isCheckCacheFirst())
		{
			ISeriesFileOverrideInformation override = getCacheHandler().loadFileOverride(filename, isOffline());
			if (override != null)
			{
				if ("".equals(override.getFileUsed()))
				{
					return null;
				}
				return override;
			}
			if (isOffline())
				return null;
		}

		verifyConnected((IProgressMonitor)null, true);

		ISeriesFileOverrideInformation override;
		try {
			override = service.getFileOverride(filename);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e) {
			throw QSYSSubSystemUtil.toRSEException(e);
		}
		// A null host answer is cached as the empty marker so the next lookup can answer from the
		// cache. The caller still gets null.
		if (override == null)
		{
			getCacheHandler().saveFileOverride(filename, EMPTY_OVERRIDE);
		}
		else
		{
			getCacheHandler().saveFileOverride(filename, override);
		}

		return override;
	}

	public List<ISeriesHostObjectLock> listMemberLocks(IQSYSMember member) throws SystemMessageException
	{
		//query the host only when online and either not preferring the cache or already connected

		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		if (isOffline() || (cacheManager.isCheckCacheFirst() && !isConnected()))
		{
			// A fresh empty list is returned in these cases. Locks are never written to the cache.
			return new ArrayList<ISeriesHostObjectLock>();
		}

		verifyConnected((IProgressMonitor)null, true);

		try {
			return service.listMemberLocks(member);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
	}

	public IISeriesHostKeyField[] listKeyFields(IQSYSDatabaseFile file, String recordName) throws SystemMessageException
	{
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());

		// Offline, the cache answers or cacheNotAvailable() is called. Under cache-first the cache
		// is used only when its file is not older than the invalid interval. The host answer is
		// saved even when it is null.
		if (isOffline())
		{
			IISeriesHostKeyField[] fields = getCacheHandler().loadKeyFields(file, recordName);
			if (fields != null)
			{
				return fields;
			}
			CacheManager.cacheNotAvailable();
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getDatabaseKeyFieldLocation(file, recordName);
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				IISeriesHostKeyField[] fields = getCacheHandler().loadKeyFields(file, recordName);
				if (fields != null)
				{
					return fields;
				}
			}
		}

		verifyConnected((IProgressMonitor)null, true);
		IISeriesHostKeyField[] fields;
		try {
			fields = service.listKeyFields(file, recordName);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		getCacheHandler().saveKeyFields(file, recordName, fields);
		return fields;

	}

	public IISeriesHostRecordDevice[] getDeviceRecords(IQSYSFile file) throws SystemMessageException
	{
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		// Follows the same three steps as listKeyFields: offline cache, fresh cache under
		// cache-first, then host with the result saved.
		if (isOffline())
		{
			IISeriesHostRecordDevice[] records = getCacheHandler().loadDeviceRecords(file);
			if (records != null)
			{
				return records;
			}
			CacheManager.cacheNotAvailable();
		}

		if (cacheManager.isCheckCacheFirst())
		{
			String location = getCacheHandler().getDeviceRecordLocation(file);
			if (!IBMiCacheUtil.cacheFileOutOfDate(location, getCacheHandler().getInvalidInterval()))
			{
				IISeriesHostRecordDevice[] records = getCacheHandler().loadDeviceRecords(file);
				if (records != null)
				{
					return records;
				}
			}
		}

		verifyConnected((IProgressMonitor)null, true);
		IISeriesHostRecordDevice[] records;
		try {
			records = service.getDeviceRecords(file);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		getCacheHandler().saveDeviceRecords(file, records);
		return records;

	}


	public IISeriesSQLStatementHeader syntaxCheckSQL(String sqlStmt, int stmtLen, int numRec, String language, int numKeys, String options) throws SystemMessageException
	{
		// SQL syntax checks always go to the host and are never cached.
		verifyConnected((IProgressMonitor)null, true);
		try {
			return service.syntaxCheckSQL(sqlStmt, stmtLen, numRec, language, numKeys, options);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
	}

	public QSYSProgramInformation getProgramInformation(IQSYSObject program) throws SystemMessageException
	{
		// The preference for showing only exported procedures is read on every call. The same flag
		// is passed to the cache load, the host call and the cache save, so results for each
		// setting are kept separately.
		boolean exportedProcsOnly = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.fileshowexpprocsonly");

		boolean offline = isOffline();
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		// The cache is tried with no staleness check when offline, under cache-first or while
		// restoring from memento. An offline miss calls cacheNotAvailable().
		if (offline || cacheManager.isCheckCacheFirst() || cacheManager.isRestoreFromMemento())
		{
			QSYSProgramInformation info = getCacheHandler().loadProgramInformation(program, exportedProcsOnly);
			if (info != null)
			{
				return info;
			}
			if (offline)
			{
				CacheManager.cacheNotAvailable();
			}
		}

		verifyConnected((IProgressMonitor)null, true);

		QSYSProgramInformation info;
		try {
			info = service.getProgramInformation(program, exportedProcsOnly);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		getCacheHandler().saveProgramInformation(program, info, exportedProcsOnly);
		return info;
	}

	/**
	 * The description and contents (objects, members, spooled files) of a save file, from the host;
	 * null when the retrieve was cancelled. The host's error messages come back in the result.
	 */
	public ISeriesSavefileInformation getSavefileInformation(QSYSRemoteSaveFile savf, IProgressMonitor monitor) throws SystemMessageException
	{
		// Save file contents are never cached.
		verifyConnected(monitor, true);
		try {
			return service.getSavefileInformation(savf, monitor);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
	}

	public List<ISeriesHostProcedure> listProceduresInModule(String libraryName, String moduleName) throws SystemMessageException
	{
		boolean offline = isOffline();
		IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(getHost());
		if (offline || cacheManager.isCheckCacheFirst() || cacheManager.isRestoreFromMemento())
		{
			// A null or empty cached list counts as a miss. Every cached element is cast to
			// ISeriesHostProcedure, so an element of only the basic type would throw
			// ClassCastException.
			List<ISeriesHostProcedureBasic> basicProcs = getCacheHandler().loadProcedures(libraryName, null, moduleName, false);
			if (basicProcs != null && basicProcs.size() != 0)
			{
				List<ISeriesHostProcedure> procs = new ArrayList<ISeriesHostProcedure>();
				for (int i=0; i<basicProcs.size(); i++)
				{
					procs.add((ISeriesHostProcedure) basicProcs.get(i));
				}
				return procs;
			}
			if (offline)
			{
				CacheManager.cacheNotAvailable();
			}
		}
		verifyConnected((IProgressMonitor)null, true);


		List procs;
		try {
			procs = service.listProceduresInModule(libraryName, moduleName);
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
		// The raw list from the service is cached and returned as is, null included.
		getCacheHandler().saveProcedures(libraryName, null, moduleName, procs, false);
		return procs;
	}

	/** The export symbols of a module (binding directory view); empty when the host gives none. */
	public List<IISeriesExportSymbol> listModuleExports(String libraryName, String moduleName) throws SystemMessageException
	{
		// Module exports are not cached; a null from the service becomes a new empty list.
		verifyConnected((IProgressMonitor)null, true);
		try {
			List<IISeriesExportSymbol> exports = service.listModuleExports(libraryName, moduleName);
			return exports != null ? exports : new ArrayList<IISeriesExportSymbol>();
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
	}

	/** The export symbols of a service program (binding directory view); empty when the host gives none. */
	public List<IISeriesExportSymbol> listServiceProgramExports(String libraryName, String pgmName) throws SystemMessageException
	{
		// Service program exports are not cached either, and a null from the service also becomes
		// a new empty list.
		verifyConnected((IProgressMonitor)null, true);
		try {
			List<IISeriesExportSymbol> exports = service.listServiceProgramExports(libraryName, pgmName);
			return exports != null ? exports : new ArrayList<IISeriesExportSymbol>();
		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
			throw QSYSSubSystemUtil.toRSEException(serviceException);
		}
	}


	private Object[] resolveFilterStringFromCache(String filterString, boolean additionalDetails, boolean isOffline) throws InvocationTargetException
	{
		// Cached objects get this subsystem's context, just as host results do, so that cached and
		// fresh objects behave alike for callers that read the context back.
		Object[] results = getCacheHandler().resolveFilterString(filterString, additionalDetails, isOffline);
		if (results != null)
		{
			for(int i = 0; i < results.length; i++)
			{
				if (results[i] instanceof IRemoteObjectContextProvider)
				{
					((IRemoteObjectContextProvider)results[i]).setRemoteObjectContext(context);
				}
			}
			return results;
		}
		return results;
	}

	/**
	 * Every cache read and write in this class goes through this accessor. It gets the handler for
	 * this subsystem from QSYSObjectCacheHandler.getInstance on first use.
	 */
	public QSYSObjectCacheHandler getCacheHandler()
	{
		if (cacheHandler == null)
		{
			cacheHandler = QSYSObjectCacheHandler.getInstance(this);
		}
		return cacheHandler;
	}

	/**
	 * Always reports that caching is supported.
	 */
	public boolean supportsCaching() {
    	return true;
    }

	/**
	 * Synchronized, so concurrent first calls store one manager from the factory.
	 */
	@Override
	public synchronized ICacheManager getCacheManager()
	{
		if (cacheManager == null)
		{
			cacheManager = CacheManagerFactory.getCacheManager(getHost());
		}
		return cacheManager;
	}

	/**
	 * Merges results when a filter has several strings. The first string's children are all added,
	 * duplicates included; later strings add only children not already present by equals. Example:
	 * [A, B] followed by [B, C] gives [A, B, C].
	 */
	@Override
	protected void addResolvedFilterStringObjects(Vector allChildrenSoFar, Object[] childrenForThisFilterString, String[] allFilterStrings, int currFilterStringIndex)
	{
		if (currFilterStringIndex == 0)
		{
			for (int jdx = 0; jdx < childrenForThisFilterString.length; jdx++)
			{
				allChildrenSoFar.addElement(childrenForThisFilterString[jdx]);
			}
			return;
		}

		for (int idx = 0; idx < childrenForThisFilterString.length; idx++)
		{
			if (!allChildrenSoFar.contains(childrenForThisFilterString[idx]))
				allChildrenSoFar.addElement(childrenForThisFilterString[idx]);
		}
	}

	/**
	 * Returns null when either the property set or the mapping property is missing.
	 */
	public String getCCSIDMappings()
	{
		IPropertySet objectSubsystemPropertySet = getPropertySet(OBJECT_SUBSYSTEM_VARS);
		IProperty property = null;
		if (objectSubsystemPropertySet != null)
			property = objectSubsystemPropertySet.getProperty(INITIAL_LIB_CCSID_MAPPING);

		if (property != null)
		{
			return property.getValue();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Creates the property set on first use, stores the string in it, and pushes it to the service
	 * in the same call.
	 */
	public void setCCSIDMappings(String ccsidMappings)
	{
		IPropertySet objectSubsystemPropertySet = getPropertySet(OBJECT_SUBSYSTEM_VARS);

		if (objectSubsystemPropertySet == null)
			objectSubsystemPropertySet = createPropertySet(OBJECT_SUBSYSTEM_VARS);
		objectSubsystemPropertySet.addProperty(INITIAL_LIB_CCSID_MAPPING, ccsidMappings);

		//also update the service
		setCCSIDMappingsForService(ccsidMappings);
	}

	/**
	 * Updates only the service; nothing is persisted here, so the value lasts until the next
	 * initialize reloads the stored mapping.
	 */
	public void setCCSIDMappingsForService(String ccsidMappings)
	{
		service.setCCSIDMappingsString(ccsidMappings);
	}

	/**
	 * Maps through the service, using whatever mapping string it was last given.
	 */
	public int mapCCSID(int originalCCSID)
	{
		return service.mapCCSID(originalCCSID);
	}
}
