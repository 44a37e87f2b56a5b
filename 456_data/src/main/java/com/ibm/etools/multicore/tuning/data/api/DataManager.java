package com.ibm.etools.multicore.tuning.data.api;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.adapter.cpp.SourceCodeParserDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.env.EnvDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.host.HostDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.javaproperties.JavaPropertiesDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.ps.PsDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.rdrdump.Rdrdump2DataSource;
import com.ibm.etools.multicore.tuning.data.adapter.rdrdump.RdrdumpDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.rdrdump.RdrdumpStaticDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.vpa.VpaDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.xmlreports.XMLReportDataSource;
import com.ibm.etools.multicore.tuning.data.adapter.xmlreports.XMLReportStaticDataSource;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostRequirementsModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CategoryManager;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerConfigException;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerConfigReader;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.HostRequirementsModel;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.util.MultiHashtable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.osgi.framework.Bundle;

/**
 * Factory for synchronized models; shared between viewers. Finds all files
 * matching known patterns recursively under the specified directory, and creates
 * data sources for them.
 * 
 *
 */
@SuppressWarnings("restriction")
public class DataManager {
	
	/**
	 * Created lazily by instance() with no locking, so two threads making the first call at the
	 * same time can each build a DataManager.
	 */
	private static DataManager				_instance = null;
	
	
	/**
	 * Cache of data contexts keyed by context UUID. Every access synchronizes on this map. An
	 * entry is dropped by updateContextParFolder and rebuilt from the _ParData folder on the next
	 * lookup.
	 */
	private Map<UUID,DataContext>			_mapUUIDToDataContext = new HashMap<UUID,DataContext>();

	/**
	 * One CategoryManager per Session, created on first request and never removed here.
	 */
	private Map<Session,CategoryManager>	_mapSessionToManager = new HashMap<Session,CategoryManager>();

	/**
	 * Score cards by data context UUID. This map is also its own lock. A change event for an
	 * Activity removes that activity's entry.
	 */
	private Map<UUID, IAppScoreCard> _mapAppScoreCards = new HashMap<UUID, IAppScoreCard>();
	
	/**
	 * Stays null if schema/CompilerOptions.xml cannot be read, and getCompilerModel then throws
	 * NullPointerException.
	 */
	CompilerModelCollection _compilerModelCollection;
	
	/**
	 * Null when HostRequirements.xml fails to load. The error is only logged.
	 */
	private final IHostRequirementsModel _hostRequirements;
	
	public static class DataTuningModelChangeListener implements ITuningModelChangeListener
	{
		/**
		 * A single shared listener, so add and remove always pass the same object to the
		 * TuningManager.
		 */
		private static DataTuningModelChangeListener	_instance = new DataTuningModelChangeListener();
		private static boolean							_isListening = false;
		
		// Register with the TuningManager so that cached data contexts of changed sessions and activities are discarded
		public static synchronized void startListening()
		{
			// The flag keeps repeated start calls from registering the listener twice.
			if (!_isListening) {
				TuningManager.instance().addTuningModelChangeListener(_instance);
				_isListening = true;
			}
		}
		
		public static synchronized void stopListening()
		{
			if (_isListening)
			{
				TuningManager.instance().removeTuningModelChangeListener(_instance);
				_isListening = false;
			}
		}
		
		/*
		 * @see com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener#tuningModelElementChanged(com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent)
		 */
		public void tuningModelElementChanged(TuningModelChangeEvent event) {
			// Only events whose type code is 2 discard cached state. All other event types are
			// ignored.
			if (event.getType() != 2) {
				return;
			}
			ITuningModelElement element = event.getElement();
			if ( element instanceof Session )
			{
				Session session = (Session)element;
				// A changed session invalidates the data context of every one of its activities.
				// Score cards are left alone in this case.
				Activity[] aActivities = session.getActivities().toArray(new Activity[0]);
				for ( Activity activity : aActivities ) {
					final DataManager dm = DataManager.instance();
					UUID dataContextId = activity.getDataContextId();
					dm.updateContextParFolder(dataContextId);

				}
			}
			else if ( element instanceof Activity )
			{
				Activity activity = (Activity)element;
				final DataManager dm = DataManager.instance();
				UUID dataContextId = activity.getDataContextId();
				dm.updateContextParFolder(dataContextId);
				// Unlike the session branch, an activity change also drops its score card.
				dm.removeAppScoreCard(dataContextId);
			}
		}
		
	}
	/**
	 * Source for input stream for par data
	 * <ul>
	 * <li>An {@link IPath} relative to the _ParData folder</li>
	 * <li>An {@link InputStream} for the data</li>
	 * </ul>
	 * @see DataManager#addParData(UUID, String, List)
	 */
	public interface IParData {
		
		/**
		 * @return {@link IPath} relative to the _ParData folder
		 */
		IPath getPath();
		
		/** 
		 * @return {@link InputStream} for the data
		 * @throws DataException 
		 */
		InputStream getInputStream(IProgressMonitor monitor) throws DataException;
		
	}

	/**
	 * Implementation of {@link IParData} based on {@link IFile}
	 * @see IParData
	 * @see DataManager#addParData(UUID, String, List)
	 */
	public static class ParDataIFile implements IParData {

		private final IFile _file;
		private final IPath _path;
		
		public ParDataIFile(IPath path, IFile file) {
			_path = path;
			_file = file;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.api.DataManager.IParData#getPath()
		 */
		@Override
		public IPath getPath() {
			return _path;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.api.DataManager.IParData#getInputStream()
		 */
		@Override
		public InputStream getInputStream(IProgressMonitor monitor) throws DataException {
			try {
				// The stream comes straight from the workspace file, and the caller has to close
				// it.
				return _file.getContents();
			} catch (CoreException e) {
				throw new DataException(Messages.NL_Error_Getting_Par_Data_Contents, e);
			}
		}
		
	}

	/**
	 * 
	 * Implementation of {@link IParData} based on {@link IRemoteFile}
	 * @see IParData
	 * @see DataManager#addParData(UUID, String, List)
	 * 
	 */
	public static class ParDataIRemoteFile implements IParData {

		private final IPath _path;
		private final IRemoteFile _file;
		
		/**
		 * 
		 * @param path relative path for the destination file
		 * @param file for which to get data
		 */
		public ParDataIRemoteFile(IPath path, IRemoteFile file) {
			_path = path;
			_file = file;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.api.DataManager.IParData#getPath()
		 */
		@Override
		public IPath getPath() {
			return _path;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.api.DataManager.IParData#getInputStream()
		 */
		@Override
		public InputStream getInputStream(IProgressMonitor monitor) throws DataException {
			IRemoteFileSubSystem fss = _file.getParentRemoteFileSubSystem();
			try {
				// The boolean argument is passed through to the RSE subsystem as given. The caller
				// closes the returned stream.
				return fss.getInputStream(_file.getParentPath(), _file.getName(), true, monitor);
			} catch (SystemMessageException e) {
				throw new DataException(Messages.NL_Error_Getting_Par_Data_Stream, e);
			}
		}
		
	}

	/**
	 * Implementation of {@link IParData} based on {@link InputStream}
	 * @see IParData
	 * @see DataManager#addParData(UUID, String, List)
	 */
	public static class ParDataInputStream implements IParData {

		private final IPath _path;
		private final InputStream _is;
		
		/**
		 * 
		 * @param path relative path for the destination file
		 * @param is {@link InputStream} for data
		 */
		public ParDataInputStream(IPath path, InputStream is) {
			_path = path;
			_is = is;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.api.DataManager.IParData#getPath()
		 */
		@Override
		public IPath getPath() {
			return _path;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.api.DataManager.IParData#getInputStream()
		 */
		@Override
		public InputStream getInputStream(IProgressMonitor monitor) throws DataException {
			// Always returns the same stream instance, so an object can serve only one read.
			// addParData closes the stream after use.
			return _is;
		}
		
	}

	/**
	 * {@link IParData} entries from {@link InputStream}s, each saved under its name
	 * @see DataManager#copyParData(List, UUID, String, IProgressMonitor)
	 */
	public static class ParDataInputStreams extends ArrayList<IParData> {

		/**
		 * @param name relative path for the destination file
		 * @param is {@link InputStream} for data (closed once copied)
		 */
		public void addEntry(String name, InputStream is) {
			add(new ParDataInputStream(new Path(name), is));
		}
	}

	/**
	 * {@link IParData} entries from the files of a host, saved with their path below the
	 * folder they were collected in
	 * @see DataManager#copyParData(List, UUID, String, IProgressMonitor)
	 */
	public static class ParDataIRemoteFiles extends ArrayList<IParData> {

		private final IHost _host;
		private final IPath _dir;

		/**
		 * @param host the host holding the files
		 * @param dir the folder the files were collected in
		 */
		public ParDataIRemoteFiles(IHost host, IPath dir) {
			_host = host;
			_dir = dir;
		}

		/**
		 * Add a file of the host. A file below the folder keeps its path relative to the folder
		 * (e.g. xltr/report.xml), any other file its name.
		 * @param filePath path of the file on the host
		 * @return false if the host has no such file
		 */
		public boolean addEntry(String filePath) {
			IRemoteFile file = RemoteUtils.getRemoteFile(_host, filePath);
			if ( file == null || !file.exists() )
				return false;
			IPath path = new Path(filePath);
			if ( _dir.isPrefixOf(path) )
				path = path.removeFirstSegments(_dir.segmentCount()).setDevice(null);
			else
				path = new Path(path.lastSegment());
			add(new ParDataIRemoteFile(path, file));
			return true;
		}
	}

	/**
	 * {@link IParData} entries from local {@link File}s, each saved under its name
	 * @see DataManager#copyParData(List, UUID, String, IProgressMonitor)
	 */
	public static class ParDataFiles extends ArrayList<IParData> {

		/**
		 * @param file local file; it is read when the entries are copied
		 */
		public void addEntry(final File file) {
			add(new IParData() {
				@Override
				public IPath getPath() {
					return new Path(file.getName());
				}

				@Override
				public InputStream getInputStream(IProgressMonitor monitor) throws DataException {
					try {
						return new FileInputStream(file);
					} catch (FileNotFoundException e) {
						throw new DataException(Messages.NL_Error_Getting_Par_Data_Stream, e);
					}
				}
			});
		}
	}

	/**
	 * Lower-case extension (with the dot) to data source classes. One key can map to several
	 * classes, so ".xml" yields both a dynamic and a static report source.
	 */
	private static final MultiHashtable<String, Class<? extends IDataSource>> mapExtension = new MultiHashtable<String, Class<? extends IDataSource>>();
	static {
		// VPA ".etm" and ".etz" files are recognized
		mapExtension.put(".etm", VpaDataSource.class );  //$NON-NLS-1$
		mapExtension.put(".etz", VpaDataSource.class );  //$NON-NLS-1$

		// VPA ".opm" and ".opz" are recognized
		mapExtension.put(".opm", VpaDataSource.class );  //$NON-NLS-1$
		mapExtension.put(".opz", VpaDataSource.class );  //$NON-NLS-1$
		
		// ".psu" files are recognized as .PSU data
		mapExtension.put(".psu", PsDataSource.class );  //$NON-NLS-1$
		
		// ".xml" files are recognized as report data
		mapExtension.put(".xml", XMLReportDataSource.class );  //$NON-NLS-1$
		mapExtension.put(".xml", XMLReportStaticDataSource.class );  //$NON-NLS-1$
		
		// ".dmp" files are recognized as data
		mapExtension.put(".dmp", RdrdumpDataSource.class );  //$NON-NLS-1$

		// ".syd" files are recognized as host file data
		mapExtension.put(".syd", HostDataSource.class );  //$NON-NLS-1$
		
		// ".sjp" files are recognized as Java properties
		mapExtension.put(".sjp", JavaPropertiesDataSource.class );  //$NON-NLS-1$
		
		// ".env", ".pre", and ".pse" files are recognized as environment files
		mapExtension.put(".env", EnvDataSource.class );  //$NON-NLS-1$
		mapExtension.put(".pre", EnvDataSource.class );  //$NON-NLS-1$
		mapExtension.put(".pse", EnvDataSource.class );  //$NON-NLS-1$
		
	}

	/**
	 * Exact resource names to data source classes. addFactory checks these before extensions, and
	 * a folder that matches one is not walked any further.
	 */
	private static final MultiHashtable<String, Class<? extends IDataSource>> mapName = new MultiHashtable<String, Class<? extends IDataSource>>();
	static {
		// Resources named "Binary_Debug" are recognized as rdrdump data
		mapName.put("Binary_Debug", Rdrdump2DataSource.class );  //$NON-NLS-1$
		mapName.put("Binary_Debug", RdrdumpStaticDataSource.class );  //$NON-NLS-1$

		// Resources named "xltr" are recognized as report data
		mapName.put("xltr", XMLReportDataSource.class );  //$NON-NLS-1$
		mapName.put("xltr", XMLReportStaticDataSource.class );  //$NON-NLS-1$
	}
	
	/**
	 * Get singleton instance
	 * @return DataManager
	 */
	public static DataManager instance()
	{
		// Check-then-create without synchronization, so the instance is built lazily and not
		// guarded.
		if (_instance == null) {
			_instance = new DataManager();
		}
		return _instance;
	}
	
	private DataManager()
	{
		
		Activator activator = Activator.getDefault();
		Bundle bundle = activator.getBundle();
		
		URL[] url_results = FileLocator.findEntries( bundle, new Path( "schema/CompilerOptions.xml" ) );
		URL url = null;
		// findEntries returns null rather than an empty array when nothing is found, and the
		// length check would then throw. If the array is empty, url stays null, resolve fails, and
		// the error is logged.
		if ( url_results.length > 0 )
			url = url_results[0];
		try {
			url = FileLocator.resolve(url);
		} catch (Exception e1) { Activator.logError(Messages.NL_Error_Unexpected_Exception, e1);}

		// Read the compiler models
		InputStream is = null;
		try {
			is = url.openStream();
			_compilerModelCollection = CompilerConfigReader.loadCompilers(is);

		} catch (CompilerConfigException e) {
			Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
		} catch (IOException e) {
			Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
		}

		// Read the host requirements
		url_results = FileLocator.findEntries(bundle, new Path("schema/HostRequirements.xml"));
		url = null;
		if (url_results.length > 0) {
			url = url_results[0];
		}
		IHostRequirementsModel hostRequirements = null;
		try {
			// Failures here are caught broadly, so a missing HostRequirements.xml leaves
			// _hostRequirements null but still lets construction finish.
			url = FileLocator.resolve(url);
			hostRequirements = HostRequirementsModel.load(url);
		} catch (Exception e1) {
			Activator.logError(Messages.NL_Error_Unexpected_Exception, e1);
		}
		_hostRequirements = hostRequirements;

	}
	
	public ICompilerModel getCompilerModel(String idVersion)
	{
		return _compilerModelCollection.getCompilerModel(idVersion);
	}

	/**
	 * Get {@link IHostRequirementsModel}
	 * @return {@link IHostRequirementsModel}
	 */
	public IHostRequirementsModel getHostRequirements() {
		return _hostRequirements;
	}

	/**
	 * Add explicit data source for context, one of the data source types which would automatically be created.
	 * @param dataContextID UUID
	 * @param dataSource {@link IDataSource}
	 */
	public void addData(UUID dataContextID, IDataSource dataSource)
	{
		try {
			// Builds the context on demand, scanning the _ParData folder first, then adds the
			// explicit source on top of the ones found.
			getDataContext(dataContextID, null).addDataSource(dataSource);
		} catch (DataException e) {
			Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
		}
	}

	/**
	 * Get the data context for specified UUID
	 * @param dataContextID API context ID
	 * @param monitor {@link IProgressMonitor}
	 * @return DataContext
	 * @throws DataException 
	 */
	public DataContext getDataContext(UUID dataContextID, IProgressMonitor monitor) throws DataException {
		DataContext context;
		// Holding the map lock for the whole build means concurrent callers for the same ID wait,
		// and only one context is created and cached.
		synchronized ( _mapUUIDToDataContext )
		{
			DataContext potentialMatchContext = _mapUUIDToDataContext.get( dataContextID );
			if ( potentialMatchContext != null )
				context = potentialMatchContext;
			else
			{
				context = new DataContext(dataContextID, this);
				
				IFolder parFolder = getParFolder( dataContextID );
				// A missing folder or unknown activity still yields an empty context, and that
				// context is cached.
				if (parFolder != null && parFolder.exists()) {
					createDataSources( context, parFolder, monitor );
				}
				
				_mapUUIDToDataContext.put( dataContextID, context );
			}
		}
		return context;
	}

	/**
	 * Get model for context and data model type
	 * @param dataContextID API data context ID
	 * @param dataModelType {@link DataModelType}
	 * @return {@link IDataModel}
	 */
	public IDataModel getDataModel(UUID dataContextID, DataModelType dataModelType)
	{
		return getDataModel(dataContextID, dataModelType, null);
	}
	
	/**
	 * Get model for context and data model type
	 * @param dataContextID API data context ID
	 * @param dataModelType {@link DataModelType}
	 * @param monitor {@link IProgressMonitor}
	 * @return {@link IDataModel}
	 */
	public IDataModel getDataModel(UUID dataContextID, DataModelType dataModelType, IProgressMonitor monitor)
	{
		IDataModel model = null;
		try {
			// On DataException the error is logged and null is returned, so callers have to handle
			// a null model.
			model = getDataContext(dataContextID, monitor).getDataModel(dataModelType);
		} catch (DataException e) {
			Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
		}
		return model;
	}

	
	/**
	 * Get the _ParData {@link IFolder} for the specified UUID
	 * @param dataContextID	UUID of context
	 * @return IFolder
	 */
	public IFolder getParFolder(UUID dataContextID)
	{
		if ( dataContextID == null )
			return null;
		
		// Data context IDs are activity IDs. Null is returned when no activity in the session root
		// has that ID.
		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID( dataContextID );
		if ( activity == null )
			return null;

		return activity.getResource();
	}

	/**
	 * Update the _ParData folder
	 * <p> Refresh resources and ensure that model has an up-to-date data context
	 * @param dataContextID UUID of context
	 * @param monitor monitor
	 * @throws DataException 
	 */
	public void updateParData(UUID dataContextID,
			IProgressMonitor monitor) throws DataException 
	{
		// The budget is 200 units, and each of the two children below takes 200. SubMonitor clamps
		// to what remains, so the second child gets no real share.
		SubMonitor progress = SubMonitor.convert(monitor, 200);
		IFolder parFolder = getParFolder( dataContextID );

		try
		{
			// parFolder is null for an unknown ID, and this line then throws NullPointerException.
			parFolder.refreshLocal( IResource.DEPTH_INFINITE, progress.newChild(200) );
		}
		catch (CoreException e)
		{
			Activator.logError( e.getLocalizedMessage(), e );
		}
		
		// Invalidation has to come after the refresh, so that the rebuilt context sees the new
		// files.
		updateContextParFolder( dataContextID );
		
		// Forcibly materialize context
		getDataContext( dataContextID, progress.newChild(200) );
	}

	/**
	 * Add a list of {@link IParData} instances to the activity's _ParData folder in a new,
	 * uniquely numbered folder for the specified tool.
	 * @param dataContextID API data context ID
	 * @param toolName Name of the tool
	 * @param parData List of {@link IParData} instances
	 * @param monitor {@link IProgressMonitor}
	 * @throws DataException 
	 */
	public void addParData(UUID dataContextID, String toolName, List<IParData> parData,
			IProgressMonitor monitor) throws DataException 
	{
		addParData(dataContextID, toolName, false, parData, monitor);
	}
	
	/**
	 * Copy par data entries (as {@link ParDataInputStreams}, {@link ParDataIRemoteFiles},
	 * {@link ParDataFiles}) to the activity's _ParData folder in a new, uniquely numbered folder
	 * for the specified tool.
	 * @param parData the entries
	 * @param dataContextID API data context ID
	 * @param toolName Name of the tool
	 * @param monitor {@link IProgressMonitor}
	 * @throws DataException 
	 */
	public void copyParData(List<IParData> parData, UUID dataContextID, String toolName,
			IProgressMonitor monitor) throws DataException 
	{
		addParData(dataContextID, toolName, parData, monitor);
	}

	/**
	 * Add a list of {@link IParData} instances to the activity's _ParData folder.
	 * @param dataContextID API data context ID
	 * @param toolName Name of the tool
	 * @param forceName whether to use the tool name as the folder name, or to uniquify it
	 * @param parData List of {@link IParData} instances
	 * @param monitor {@link IProgressMonitor}
	 * @throws DataException 
	 */
	public void addParData(UUID dataContextID, String toolName, boolean forceName, List<IParData> parData,
			IProgressMonitor monitor) throws DataException 
	{
		InputStream is = null;
		int numDataFiles = parData.size();
		int count = 0;
		// Example: 3 files give 100*3+150 = 450 units. That is 10 for the folder, 10 for the
		// stream and 80 for the create per file, then 50 for the tool folder and 50+50 for the
		// refreshes.
		SubMonitor progress = SubMonitor.convert(monitor, 100 * numDataFiles + 150);
		IFolder parFolder = getParFolder( dataContextID );
		IFolder toolFolder = null;
		
		try {
			
			if ( forceName ) {
				// With forceName the folder is not created here. A missing one is made through
				// createFolder when the first file's parent is handled.
				toolFolder = parFolder.getFolder( toolName );
			}
			else {
				toolFolder = getToolFolder(parFolder, toolName, progress.newChild(50));
			}
			
			for ( IParData res : parData ) {
				
				// Made relative so that an absolute path from the caller still lands inside
				// toolFolder.
				IPath path = res.getPath().makeRelative();
				IFile file = toolFolder.getFile(path);
				// The cast assumes the path has at least one segment, so the parent is a folder
				// and not the project.
				IFolder nestedFolder = (IFolder) file.getParent();
				
				if ( !nestedFolder.exists() ) {
					createFolder(nestedFolder, progress.newChild(10));
				}
				else {
					progress.worked(10);
				}
				
				count++;
				// Progress text is refreshed every 50 files to limit UI updates.
				if ( (count % 50) == 0 ) {
					progress.subTask( Messages.bind( Messages.NL_Saving_files_x_of_y, count, numDataFiles ) );
				}
				
				is = res.getInputStream(progress.newChild(10));
				
				// Throws CoreException if the file already exists. Files are not overwritten.
				file.create(is, true, progress.newChild(80));
				// Only DataException closes a stream still open. On CoreException or IOException
				// an open stream is left unclosed.
				is.close();
				is = null;
			}
			
			try
			{
				// A shallow refresh of the _ParData folder picks up the new tool folder, and a
				// deep refresh of the tool folder picks up its contents.
				parFolder.refreshLocal( IResource.DEPTH_ONE, progress.newChild(50) );
				toolFolder.refreshLocal( IResource.DEPTH_INFINITE, progress.newChild(50) );
			}
			catch (CoreException e)
			{
				Activator.logError( Messages.NL_Error_Unexpected_Exception, e );
			}
		}
		catch (CoreException e) {
			Activator.logError(Messages.NL_Error_Adding_Par_Data, e);
			throw new DataException(Messages.NL_Error_Adding_Par_Data, e);
		}
		catch (DataException e) {
			if ( is != null ) {
				try {
					is.close();
				} catch (IOException e1) {}
			}
			throw e;
		}
		catch (IOException e) {
			Activator.logError(Messages.NL_Error_Adding_Par_Data, e);
			throw new DataException(Messages.NL_Error_Adding_Par_Data, e);
		}
	}

	/**
	 * Delete _ParData for specified context
	 * @param dataContextID UUID of context to delete
	 * @param monitor monitor
	 * @throws DataException If any error occurs deleting resources
	 */
	public void deleteParData(UUID dataContextID, IProgressMonitor monitor)
			throws DataException
	{
		final IFolder parFolder = getParFolder( dataContextID );
		try {
			// Runs as one workspace operation scheduled on parFolder, with update notifications
			// held back until it ends.
			ResourcesPlugin.getWorkspace().run( new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) {
					
					IResource[] resources;
					try {
						resources = parFolder.members();
					} catch (CoreException e) {
						Activator.logError(e.getLocalizedMessage(), e);
						return;
					}
					
					// Delete all folders, keeping plain files
					SubMonitor progress = SubMonitor.convert(monitor, resources.length * 100);
					for ( IResource resource : resources )
					{
						// Only subfolders are deleted. Plain files directly in _ParData stay.
						if ( resource.getType() == IResource.FOLDER )
						{
							try {
								resource.delete(true, progress.newChild(100));
							} catch (CoreException e) {
								Activator.logError(e.getLocalizedMessage(), e);
							}
						}
						else
							progress.worked(100);
					}
				}
			}, parFolder, IWorkspace.AVOID_UPDATE, monitor );
			
			
			// Validate...
			IResource[] resources = parFolder.members();
			// Per-folder delete failures are only logged inside the runnable, so any folder still
			// present afterwards is reported here as failure.
			for ( IResource resource : resources )
			{
				if ( resource.getType() == IResource.FOLDER )
					throw new DataException( Messages.NL_Error_Deleting_Par_Data );
			}
		} catch (CoreException e) {
			Activator.logError(Messages.NL_Error_Deleting_Par_Data, e);
			throw new DataException(Messages.NL_Error_Deleting_Par_Data, e);
		}
	}
	
	/**
	 * Create data folder for activity
	 * @param dataContextID UUID of context
	 * @param toolName Tool folder name
	 * @param monitor monitor
	 * @return IFolder
	 * @throws DataException If the folder can't be determined
	 */
	public IFolder createDataFolder(UUID dataContextID, String toolName,
			IProgressMonitor monitor) throws DataException 
	{
		IFolder parFolder = getParFolder( dataContextID );
		IFolder toolFolder = null;
		
		try {
			// Always creates a new numbered folder, never an existing one.
			toolFolder = getToolFolder(parFolder, toolName, monitor);
		} catch (CoreException e) {
			Activator.logError(Messages.NL_Error_Creating_Data_Folder, e);
			throw new DataException(Messages.NL_Error_Creating_Data_Folder, e);
		}
		
		return toolFolder;
	}
	
	/**
	 * Get the CategoryManager for specified context (aka {@link Session})
	 */
	public CategoryManager getCategoryManager( Session session )
	{
		synchronized ( _mapSessionToManager )
		{
			CategoryManager manager = _mapSessionToManager.get( session );
			if ( manager == null )
			{
				manager = new CategoryManager( session );
				_mapSessionToManager.put( session, manager );
			}
			return manager;
		}
	}
	
	/**
	 * Discard the cached data context of an activity whose _ParData files were replaced (as by
	 * an import), so that readers see the new files on next use
	 * @param dataContextID UUID of context
	 */
	public void invalidateParData(UUID dataContextID)
	{
		updateContextParFolder(dataContextID);
	}

	/**
	 * Discard the cached context so that it is rebuilt from the _ParData folder on next use
	 * @param dataContextID UUID of context
	 */
	private void updateContextParFolder(UUID dataContextID)
	{
		// The next getDataContext call rebuilds from disk. Data sources added through addData are
		// lost.
		synchronized ( _mapUUIDToDataContext )
		{
			_mapUUIDToDataContext.remove( dataContextID );
		}
	}
	
	/**
	 * Add all factories appropriate to the resource supplied.
	 * Note that this will give priority registrations to filenames, then to lower-case filename extensions
	 */
	private boolean addFactory( Set<Class<? extends IDataSource>> setFactories, IResource resource )
	{
		boolean added = false;
		String name = resource.getName();
		
		// Tries filename as key
		Collection<Class<? extends IDataSource>> colDSFactories = mapName.get( name );
		if ( colDSFactories != null ) {
			for ( Class<? extends IDataSource> factory : colDSFactories ) {
				added = true;
				setFactories.add( factory );
			}
		}
		

		// Then filename extension
		String downCaseName = name.toLowerCase();
		int index = downCaseName.lastIndexOf('.');
		if ( index >= 0 ) {
			String extension = downCaseName.substring(index);
			colDSFactories = mapExtension.get(extension);
			if ( colDSFactories != null ) {
				for ( Class<? extends IDataSource> factory : colDSFactories ) {
					added = true;
					setFactories.add(factory);
				}
			}
		}
		
		return added;
	}
	
	/**
	 * Folders that cannot be listed are skipped silently.
	 */
	private void addMembers( Queue<IResource> queue, IFolder folder ) {
		IResource[] resources = null;
		try {
			resources = folder.members();
		} catch (CoreException e) {
			return;
		}
		
		for ( IResource resource : resources ) {
			queue.add(resource);
		}
	}
	
	/**
	 * Breadth-first walk of the _ParData tree that collects distinct data source classes and then
	 * instantiates each one once.
	 */
	private void createDataSources( DataContext context, IFolder parFolder, IProgressMonitor monitor ) throws DataException
	{
		SubMonitor progress = SubMonitor.convert(monitor, 1000);
		
		Set<Class<? extends IDataSource>> setFactories = new HashSet<Class<? extends IDataSource>>();
		
		Queue<IResource> q = new LinkedList<IResource>();
		q.add( parFolder );
		
		while ( !q.isEmpty() ) {
			IResource resource = q.remove();
			if ( resource instanceof IFile ) {
				addFactory( setFactories, resource );
			}
			else if ( resource instanceof IFolder )
				if ( !addFactory( setFactories, resource ) ) {
					addMembers( q, (IFolder)resource );
				}
		}
		
		// Always look for source code
		setFactories.add( SourceCodeParserDataSource.class );

		// Instantiate the data source classes
		int numSources = setFactories.size();
		if ( numSources > 0 ) {
			
			int nRemaining = 1000;
			// Example: 3 classes give 333 units each. Subtracting per item keeps the remaining
			// work in step when a class fails.
			int workPerItem = nRemaining / numSources;
			for ( Class<? extends IDataSource> classDS : setFactories ) {
				try {
					// Requires a public no-argument constructor. A failure is logged and that
					// source is skipped.
					IDataSource dataSource = classDS.newInstance();
					if ( dataSource instanceof IParDataSource ) {
						((IParDataSource)dataSource).setDataContext( context.getID(), parFolder, progress.newChild(workPerItem));
					}
					// Data sources that are not IParDataSource are added without any context
					// setup.
					context.addDataSource(dataSource);

					nRemaining -= workPerItem;
					progress.setWorkRemaining(nRemaining);
				} catch (IllegalAccessException e) {
					Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
				} catch (InstantiationException e) {
					Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
				}
			}
		}
		
	}

	private IFolder getToolFolder(IFolder parFolder, String toolName,
	IProgressMonitor monitor) throws CoreException
	{
		// Folders are named toolName_N. Example: siblings "vpa_1", "vpa_7" and "vpa_x" produce
		// "vpa_8". Names whose suffix is not a number are ignored.
		String prefix = toolName + "_";
		int nPrefixLen = prefix.length();
		
		IResource[] resources = parFolder.members();
		
		// Find highest ordinal tool folder
		int ordinal = 0;
		for ( IResource resource : resources ) {
			String resourceName = resource.getName();
			if ( resourceName.startsWith( prefix) ) {
				try {
					// Negative or zero suffixes never raise the maximum, so the first folder is
					// _1.
					int num = Integer.parseInt( resourceName.substring(nPrefixLen) );
					if ( num > ordinal ) {
						ordinal = num;
					}
				}
				catch (NumberFormatException e) {}
			}
		}
		
		// One higher than max folder
		ordinal++;

		// Create folder
		String folderName = prefix + ordinal;
		IFolder folder = parFolder.getFolder(folderName);
		// Throws CoreException if the folder already exists.
		folder.create( true, true, monitor );
		return folder;
	}
	
	private void createFolder( IFolder folder, IProgressMonitor monitor ) throws CoreException
	{
		// Creates missing ancestors recursively, parents before children.
		if ( folder.exists() ) {
			return;
		}
		
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// The cast assumes every ancestor up to an existing one is a folder.
		IFolder parFolder = (IFolder)folder.getParent();
		if ( !parFolder.exists() ) {
			createFolder( parFolder, progress.newChild(50) );
		}
		
		folder.create( true, true, progress.newChild(50) );
	}

	public void addAppScoreCard(UUID dataContextId, IAppScoreCard appScoreCard) {
		synchronized ( _mapAppScoreCards )
		{
			_mapAppScoreCards.put( dataContextId, appScoreCard);
		}
		
	}

	public IAppScoreCard getAppScoreCard(UUID dataContextId) {
		IAppScoreCard appScoreCard = null;
		synchronized ( _mapAppScoreCards )
		{
			appScoreCard = _mapAppScoreCards.get( dataContextId );
		}
		
		return appScoreCard;
	}
	
	public void removeAppScoreCard(UUID dataContextId)
	{
		synchronized ( _mapAppScoreCards)
		{
			_mapAppScoreCards.remove(dataContextId);
		}

	}
	
	
}
