/*
 * Migrates RSE 2.0 profile data, kept as folders in the workspace project
 * "RemoteSystemsConnections", into RSEDOM trees each time the persistence manager calls loadRSEDOM
 * for a profile. The first such call reads name, filter, connection and post migrator
 * contributions from the extension registry and sorts them by priority. Each profile's
 * profile.xmi, Filters tree and Connections tree are then handed to the first migrator whose
 * applyTo accepts the factory or system type. Migrated filter pool names and free-form migration
 * data are kept in instance maps, so connection migrators can read them back through the
 * IRSEWorkspaceMigrator methods. Each migrated profile schedules a commit job, and once the
 * migrated count matches the saved profile count, a cleanup job writes the mark file and renames
 * the project folder.
 */
package com.ibm.etools.systems.migration2.provider;

import com.ibm.etools.systems.migration2.SystemMigrationPlugin;
import com.ibm.etools.systems.migration2.SystemMigrationResources;
import com.ibm.etools.systems.migration2.extension.IConnectionMigrator;
import com.ibm.etools.systems.migration2.extension.IFilterMigrator;
import com.ibm.etools.systems.migration2.extension.INameMigrator;
import com.ibm.etools.systems.migration2.extension.IPostMigrator;
import com.ibm.etools.systems.migration2.provider.handlers.ProfileHandler;
import com.ibm.etools.systems.migration2.provider.handlers.RSEXMIHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemProfileManager;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.persistence.IRSEPersistenceManager;
import org.eclipse.rse.persistence.IRSEPersistenceProvider;
import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.eclipse.rse.persistence.dom.RSEDOMNodeAttribute;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for 
 * <ul>
 * <li>Reading RSE 2.0 metadata.</li>
 * <li>Deleting the profile file of an RSE 2.0 profile.</li>
 * <li>Identify the set of migrated RSE 2.0 profile names.</li>
 * <li>Identify the set of saved RSE 2.0 profile names. This will equal the set of migrated profile names
 * at the end of the migration process.
 * </ul>
 * <p>
 * The migration occurs in the call to loadRSEDOM(). All extension points are 
 * parsed and used only at this point. 
 * <p>
 * After the conversion of an old profile is complete, that profile name is added
 * to the _migreatedProfileNames set. When {@link #getMigratedProfileNames()} is called,
 * the contents of that set are returned. 
 */
@SuppressWarnings("restriction")
public class RSEMigrator2 implements IRSEPersistenceProvider, IRSEWorkspaceMigrator {

	/**
	 * Pairs an extension id with its post migrator and priority. compareTo orders by ascending
	 * priority, so after Collections.sort loadRSEDOM runs lower priorities first; for example,
	 * priorities 5, 0 and 10 run in the order 0, 5, 10.
	 */
	private class PostMigratorRecord implements Comparable<PostMigratorRecord>{
		private String id;
		private IPostMigrator migrator;
		private int priority;
		
		public PostMigratorRecord(String id, IPostMigrator migrator, int priority){
			this.id = id;
			this.migrator = migrator;
			this.priority = priority;
		}
		
		public int getPriority(){
			return this.priority;
		}
		
		public IPostMigrator getMigrator(){
			return this.migrator;
		}
		
		public String getID(){
			return this.id;
		}

		@Override
		public int compareTo(PostMigratorRecord otherRecord) {
			if(this.priority> otherRecord.getPriority())
				return 1;
			else if(this.priority<otherRecord.getPriority())
				return -1;
			else 
				return 0;
		}
		
		
		
	}
	
	/**
	 * Pairs an extension id with a name migrator and priority. compareTo is reversed (higher
	 * priority sorts first), so getNameMigrator returns the highest-priority migrator whose
	 * applyTo accepts the name; with priorities 10 and 5 both accepting, the 10 wins. Equal
	 * priorities keep registry order because Collections.sort is stable.
	 */
	private class NameMigratorRecord implements Comparable<NameMigratorRecord>{
		private String id;
		private INameMigrator migrator;
		private int priority;
		
		public NameMigratorRecord(String id, INameMigrator migrator, int priority){
			this.id = id;
			this.migrator = migrator;
			this.priority = priority;
		}
		
		public int getPriority(){
			return this.priority;
		}
		
		public INameMigrator getMigrator(){
			return this.migrator;
		}
		
		public String getID(){
			return this.id;
		}

		@Override
		public int compareTo(NameMigratorRecord otherRecord) {
			if(this.priority> otherRecord.getPriority())
				return -1;
			else if(this.priority<otherRecord.getPriority())
				return 1;
			else 
				return 0;
		}
		
		
		
	}

	/**
	 * Same record shape as NameMigratorRecord and the same descending priority order, used by
	 * getFilterMigrator to pick the highest-priority filter migrator that accepts a factory folder
	 * name.
	 */
	private class FilterMigratorRecord implements Comparable<FilterMigratorRecord>{
		private String id;
		private IFilterMigrator migrator;
		private int priority;
		
		public FilterMigratorRecord(String id, IFilterMigrator migrator, int priority){
			this.id = id;
			this.migrator = migrator;
			this.priority = priority;
		}
		
		public int getPriority(){
			return this.priority;
		}
		
		public IFilterMigrator getMigrator(){
			return this.migrator;
		}
		
		public String getID(){
			return this.id;
		}

		@Override
		public int compareTo(FilterMigratorRecord otherRecord) {
			if(this.priority>otherRecord.getPriority())
				return -1;
			else if(this.priority<otherRecord.getPriority())
				return 1;
			else 
				return 0;
		}
		
		
	}
	
	/**
	 * Same record shape and descending priority order, used by getConnectionMigrator to pick the
	 * highest-priority connection migrator accepting a system type.
	 */
	private class ConnectionMigratorRecord implements Comparable<ConnectionMigratorRecord>{
		private String id;
		private IConnectionMigrator migrator;
		private int priority;
		
		public ConnectionMigratorRecord(String id, IConnectionMigrator migrator, int priority){
			this.id = id;
			this.migrator = migrator;
			this.priority = priority;
		}
		
		public int getPriority(){
			return this.priority;
		}
		
		public IConnectionMigrator getMigrator(){
			return this.migrator;
		}
		
		public String getID(){
			return this.id;
		}

		@Override
		public int compareTo(ConnectionMigratorRecord otherRecord) {
			if(this.priority>otherRecord.getPriority())
				return -1;
			else if(this.priority<otherRecord.getPriority())
				return 1;
			else 
				return 0;
		}
		
		
	}
	
	public static String copyright = "\ufffd Copyright Example Vendor 2008."; //$NON-NLS-1$

	protected static final String PRE_DEFINED_NAME_MIGRATION_ID= "com.ibm.etools.systems.migration2.provider.handlers.BaseNameMigrator";
	protected static final String PRE_DEFINED_FILTER_MIGRATION_ID = "com.ibm.etools.systems.migration2.provider.handlers.BaseNameMigrator";
	protected static final String PRE_DEFINED_CONNECTION_MIGRATION_ID = "com.ibm.etools.systems.migration2.provider.handlers.BaseNameMigrator";
	protected static final String PRE_DEFINED_POST_MIGRATION_ID = "com.ibm.etools.systems.migration2.provider.handlers.BaseNameMigrator";
	protected static final String SYSTEM_MIGRATION_PLUGIN_NAME = "com.ibm.etools.systems.migration2";

	/**
	 * One parser instance serves every parseXMI call for all profiles handled by this migrator.
	 */
	protected SimpleXMIParser _parser = new SimpleXMIParser();//helper class, does not use org.eclipse.emf.
	/**
	 * Filled by loadRSEDOM only after a profile's DOM is complete, post migrators included; its
	 * size is compared against the saved profile count to decide on cleanup. Being a set, loading
	 * the same profile twice counts it once.
	 */
	protected Set<String> _migreatedProfileNames = new HashSet<String>();

	/**
	 * Scratch storage that migrator extensions share through addMigrationData, getMigrationData
	 * and removeMigrationData; it lives across profiles and is cleared only once all profiles are
	 * migrated.
	 */
	private Map<String, Object> migrationData = new HashMap<String, Object>();
	/**
	 * Null until loadExtensions has run; loadExtensions sets it once, and after that the registry
	 * is not read again by this instance.
	 */
	private Boolean initized = null;
	
	/**
	 * Background job scheduled once per migrated profile. It looks the profile up in the system
	 * registry and, if that profile's persistence provider is an RSEMigrator2, passes it to the
	 * persistence manager's migrateProfile with a null monitor and false flag.
	 */
	protected class ProfileCommitJob extends Job {

		private String profileName = null;
		
		public ProfileCommitJob(String name, String profileName) {
			super(name);
			this.profileName = profileName;
		}

		protected IStatus run(IProgressMonitor monitor) {
			try {
				// Blocks until RSE core is initialized, since the registry and profile manager are
				// read next; an interrupt ends the job with CANCEL_STATUS.
				RSECorePlugin.waitForInitCompletion();
				IRSEPersistenceManager mgr = RSECorePlugin.getThePersistenceManager();
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				ISystemProfileManager profileMgr = sr.getSystemProfileManager();
				ISystemProfile profile = profileMgr.getSystemProfile(profileName);
				// An unknown profile name is not an error; the job just ends with OK_STATUS.
				if (profile != null){
					IRSEPersistenceProvider provider = profile.getPersistenceProvider();
					// Profiles whose provider is anything other than this migrator class are left
					// untouched.
					if (provider instanceof RSEMigrator2){
						mgr.migrateProfile(profile, null, false);
					}
				}
			}
			catch (InterruptedException e) {
				return Status.CANCEL_STATUS;
			}
			
			return Status.OK_STATUS;
		}
		
	}

	
	
	/**
	 * Scheduled once loadRSEDOM finds every saved profile migrated. The mark is written before the
	 * folder rename, so needMigration reports false afterwards whether or not the rename succeeds.
	 */
	protected class CleanupJob extends Job {

		public CleanupJob() {
			super(""); //$NON-NLS-1$
		}

		protected IStatus run(IProgressMonitor monitor) {
			try {
				RSECorePlugin.waitForInitCompletion();
				setMigrationMark();
				renameConnectionProjectFolder();
			}
			catch (InterruptedException e) {
				return Status.CANCEL_STATUS;
			}
			
			return Status.OK_STATUS;
		}
		
	}

	
	/**
	 * One record mapping an old pool identity (base name, profile, old factory id) to its migrated
	 * name. Every value is trimmed on construction, so all four arguments must be non-null.
	 */
	private class MigratedFilterPoolData{

		private String filterPoolName = null;
		private String profileName = null;
		private String factoryId = null;
		private String migratedName = null;
		
		public MigratedFilterPoolData(String filterPoolName, String profileName, String factoryId, String migratedName){
			this.filterPoolName = filterPoolName.trim();
			this.profileName = profileName.trim();
			this.factoryId = factoryId.trim();
			this.migratedName = migratedName.trim();
		}
		
		/**
		 * Trims the arguments too, so " Pool1 " matches a stored "Pool1"; the comparison is
		 * case-sensitive.
		 */
		public boolean isSame(String filterPoolName, String profileName, String factoryId){
			if(filterPoolName.trim().equals(this.filterPoolName) && profileName.trim().equals(this.profileName) && factoryId.trim().equals(this.factoryId))
				return true;
			else
				return false;
		}
		
		public String retrieveMigratedName(){
			return this.migratedName;
		}
	}
	
	/**
	 * Keyed by the old factory id, meaning the factory folder name under Filters; each list
	 * collects pools from every profile with that factory and persists across profiles until
	 * cleanup.
	 */
	private HashMap<String, ArrayList<MigratedFilterPoolData>> migratedFilterPoolMap = new HashMap<String, ArrayList<MigratedFilterPoolData>>(10);
	
	/**
	 * Filled and sorted once by loadExtensions; each lookup method returns the first entry in
	 * sorted order whose applyTo accepts the key.
	 */
	private ArrayList<NameMigratorRecord> nameMigrators = new ArrayList<NameMigratorRecord>();
	private ArrayList<FilterMigratorRecord> filterMigrators = new ArrayList<FilterMigratorRecord>();
	private ArrayList<ConnectionMigratorRecord> connectionMigrators = new ArrayList<ConnectionMigratorRecord>();
	private ArrayList<PostMigratorRecord> postMigrators = new ArrayList<PostMigratorRecord>();
	/**
	 * Reads the RSE 2.0 workspace and creates an apporpriate 3.0 resource.
	 * 
	 * @param profileName the profile name
	 */
	public RSEDOM loadRSEDOM(String profileName, IProgressMonitor monitor) {
		// Any exception thrown during migration is logged here and turned into a null result, and
		// the profile is then not counted as migrated.
		try {
			// Returns null when the connections project is missing or the mark file from an
			// earlier completed migration exists.
			if(!needMigration()) //Nothing to migrate, or migration has already completed.
				return null;
			
			loadExtensions(); //Load the migrator extensions. It is performed only once.
			
			// The DOM is created even when no matching folder exists; such an empty DOM still goes
			// through post migrators and is counted as migrated.
			RSEDOM dom = new RSEDOM(profileName);
			
			IFolder profileFolder = getProfileFolder(profileName);
			if (profileFolder != null && profileFolder.exists()){
				// The folder is refreshed when it is out of sync with the disk so members() sees
				// files changed outside the workspace; a refresh failure abandons this profile
				// without recording it.
				if (!profileFolder.isSynchronized(IResource.DEPTH_INFINITE)){
					try {
						profileFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
					} catch (Exception e) {
						SystemMigrationPlugin.getDefault().getLogger().logError("Failed to refresh profile folder.", e);
						return null;
					}
				}
				// profile.xmi is parsed into the DOM before filters and connections are added.
				IFile profile = getProfile(profileFolder);
				migrateProfile(dom, profile);
				
				//Migrate Filters
				IFolder filtersFolder = profileFolder.getFolder("Filters");
				if (filtersFolder != null && filtersFolder.exists()){
					migrateFilters(dom, filtersFolder);
				}
				
				//Migrate Connections
				IFolder connectionsFolder = profileFolder.getFolder("Connections");
				// Connections are migrated after filters because connection migrators call
				// retrieveMigratedFilterPoolName, which only finds names that migrateFilters has
				// already saved.
				if (connectionsFolder != null && connectionsFolder.exists()){
					migrateConnections(dom, connectionsFolder);
				}
				
			}
			//Post migration extension
			Iterator iter = postMigrators.iterator();
			// Post migrators run in ascending priority order on every profile, including ones
			// whose folder was not found.
			while(iter.hasNext()){
				IPostMigrator postMigrator = ((PostMigratorRecord)iter.next()).getMigrator();
				postMigrator.migrat(dom, profileName, monitor);
			}
			
			_migreatedProfileNames.add(profileName);
			
			// The commit job runs later on its own thread; loadRSEDOM returns the DOM without
			// waiting for it.
			ProfileCommitJob commitJob = new ProfileCommitJob(SystemMigrationResources.RESID_MIGRATION, profileName);
			commitJob.schedule();

			// Once counts match, state is dropped: after this, retrieveMigratedFilterPoolName,
			// migrateFactoryId and getMigrationData return null for everything.
			if (allProfileMigrated()){
				CleanupJob cleanupJob = new CleanupJob();
				cleanupJob.schedule();
				
				migratedFilterPoolMap.clear();
				nameMigrators.clear();
				filterMigrators.clear();
				connectionMigrators.clear();
				postMigrators.clear();
				migrationData.clear();
			}
			return dom;
		} catch (Exception exp){
			SystemMigrationPlugin.getDefault().getLogger().logError("Error occurred during migration", exp);
			return null;
		}
	}

	/**
	 * Compares counts only: with saved folders A, B, C and migrated names {A, B} it returns false;
	 * once C is added, 3 equals 3 and it returns true.
	 */
	private boolean allProfileMigrated(){
		String[] savedProfileNames = getSavedProfileNames();
		if (savedProfileNames.length != _migreatedProfileNames.size()){
			return false;
		}
		return true;
	}
	
	/**
	 * Scans top-level members of the connections project for a folder whose name equals
	 * profileName exactly (case-sensitive). Returns null when the project is missing, no folder
	 * matches, or listing fails (the failure is logged).
	 */
	protected IFolder getProfileFolder(String profileName){
		IProject connectionsProject = getConnectionProject();
		if (connectionsProject == null || !connectionsProject.exists()){
			return null;
		}
		
		try {
			IResource[] members = connectionsProject.members();
			for (int i = 0; i < members.length; i++) {
				IResource res = members[i];
				if (res instanceof IFolder && res.getName().equals(profileName)){
					return (IFolder)res;
				}
			}
		} catch (CoreException e) {
			SystemMigrationPlugin.getDefault().getLogger().logError("Failed to get profile folder for " + profileName, e);
		}
		return null;
	}
	
	/**
	 * Returns a handle that may not exist; callers check exists() themselves.
	 */
	protected static IProject getConnectionProject(){
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		return root.getProject("RemoteSystemsConnections");
	}
	
	/**
	 * Closes the project and renames its directory on disk through java.io.File to a sibling named
	 * RemoteSystemsConnections_backup. Only when the rename succeeds is the project removed from
	 * the workspace, with its content kept on disk; when it fails, a warning is logged and the
	 * project remains closed.
	 */
	protected void renameConnectionProjectFolder(){
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject proj = root.getProject("RemoteSystemsConnections");
		try {
			proj.close(new NullProgressMonitor());
			IPath projFolder = proj.getLocation();
			File projFile = projFolder.toFile();
			File backupFile = new File(projFile.getParent()+File.separator+"RemoteSystemsConnections_backup"); //$NON-NLS-1$
			boolean succ = projFile.renameTo(backupFile);
			if (!succ){
				SystemMigrationPlugin.getDefault().getLogger().logWarning("RemoteSystemsConnections is not renamed successfully."); 
			}
			else{//backup succ, keep the renamed content
				// FORCE ignores out-of-sync resources and NEVER_DELETE_PROJECT_CONTENT removes
				// only the workspace entry, so the renamed backup directory stays untouched.
				proj.delete(IResource.NEVER_DELETE_PROJECT_CONTENT | IResource.FORCE, new NullProgressMonitor());
			}
		} catch (CoreException e) {
			SystemMigrationPlugin.getDefault().getLogger().logWarning("Failed to close RemoteSystemsConnections project."); 
		}	
	}
	
	/**
	 * @param profileFolder
	 * @return the IFile which is the profile.xmi file for this profile
	 */
	protected IFile getProfile(IFolder profileFolder){
		// Returns a handle only; callers check exists() before reading.
		return profileFolder.getFile("profile.xmi");
	}
	
	/**
	 * Migrates the profile data.
	 * @param dom RSEDOM in the RSE3 format.
	 * @param profileFile profile.xmi file.
	 */
	protected void migrateProfile(RSEDOM dom, IFile profileFile){
		// The ProfileHandler writes into dom while the parser walks the file.
		ProfileHandler handler = new ProfileHandler(dom);
		parseXMI(handler, profileFile);
	}

	/**
	 * Migrates the filter data.
	 * @param dom RSEDOM in the RSE3 format.
	 */
	@SuppressWarnings("restriction")
	protected void migrateFilters(RSEDOM dom, IFolder filtersFolder){
		
		// Expects the layout Filters/<factory folder>/<pool folder>/<pool xmi and filter files>.
		// Each factory folder needs a name migrator, a filter migrator and a non-null migrated
		// factory id; if any is missing, that folder is skipped with a warning and the next one is
		// tried.
		try {
			IResource[] members = filtersFolder.members();
			for (int m = 0; m < members.length; m++){
				if (members[m] instanceof IFolder){
					IFolder filterFolder = (IFolder)members[m];
					String oldFilterFacotryName = filterFolder.getName();
					//Name Migrator
					INameMigrator nameMigrator = getNameMigrator(oldFilterFacotryName);
					if (nameMigrator == null){
						SystemMigrationPlugin.getDefault().getLogger().logWarning("No nameMigrator migrates filter pool " + oldFilterFacotryName);
						continue;
					}
					//Filter migrator
					IFilterMigrator filterMigrator = getFilterMigrator(oldFilterFacotryName);
					if (filterMigrator == null){
						SystemMigrationPlugin.getDefault().getLogger().logWarning("No filterMigrator migrates filter pool " + oldFilterFacotryName);
						continue;
					}
					// The migrated factory id is stored as the "id" attribute of every pool node
					// made from this folder.
					String filterPoolFactoryName = nameMigrator.migrateFactoryID(oldFilterFacotryName);
					if (filterPoolFactoryName == null){
						SystemMigrationPlugin.getDefault().getLogger().logWarning("No nameMigrator migrates filter pool " + oldFilterFacotryName);
						continue;
					}
						
					// Inner handler: a CoreException while reading one factory folder ends only
					// that folder; the outer handler covers listing the Filters folder itself.
					try {
						//FilterPools:
						IResource[] filterPools = filterFolder.members();
						if (filterPools != null && filterPools.length > 0){
							for (int f = 0; f < filterPools.length; f++){
								Object fp = filterPools[f];
								if (fp instanceof IFolder){//filterPool is a folder.
									IFolder filterPoolFolder = (IFolder)fp;
									String filterPoolFolderName = filterPoolFolder.getName();
									// For example, pool folder "MyPool" gives "myPool.xmi" inside
									// that folder.
									String filterPoolFileName = getFilterPoolFileName(filterPoolFolderName); //The filter pool xmi has the same name as the folder name - with exception of first letter
									IFile filterPoolFile = filterPoolFolder.getFile(filterPoolFileName);
									long fileLength = filterPoolFile.getLocation().toFile().length();
									// A pool is skipped when its xmi is absent or empty;
									// java.io.File reports length 0 for a missing file, so
									// fileLength is 0 in both cases.
									if (filterPoolFile != null && filterPoolFile.exists() && fileLength > 0) {
										Document filterPoolDoc = MigrationUtil.getDocument(filterPoolFile);
										// The three values come from attributes of the first
										// filters:SystemFilterPool element in the pool document.
										Boolean isDefaultPool = isDefaultFilterPool(filterPoolDoc);
										String owningConnection = getFilterPoolOwningParent(filterPoolDoc);
										String filterPoolBaseName = getFilterPoolName(filterPoolDoc);
										// The name migrator derives the new pool name from the
										// base name, profile, new factory id, owning connection
										// and default flag; it is saved under the old factory id
										// so lookups by old id find it.
										String migratedFilterPoolName = nameMigrator.migrateFileterPoolName(filterPoolBaseName, dom.getName(), filterPoolFactoryName, owningConnection, isDefaultPool);
										saveMigratedFilterPoolName(filterPoolBaseName, dom.getName(), oldFilterFacotryName, migratedFilterPoolName);
										
										//Create "FilterPool" RSEDOMNode
										RSEDOMNode filterPoolNode = new RSEDOMNode(dom, "FilterPool", migratedFilterPoolName);
										filterPoolNode.addAttribute("id", filterPoolFactoryName);
										filterMigrator.migrateFilterPool(filterPoolNode, filterPoolFile);
										
										IResource[] filters = filterPoolFolder.members();
										if (filters != null && filters.length > 0){
											for (int x = 0; x < filters.length; x++){
												// Every file in the pool folder except the pool xmi
												// counts as a filter; subfolders are ignored.
												if (isFilter(filters[x], filterPoolFileName)){
													IFile filterFile = (IFile)filters[x];
													// Each filter node is named after its file,
													// extension included.
													RSEDOMNode fnode = new RSEDOMNode(filterPoolNode, "Filter", filterFile.getName());
													filterMigrator.migrateFilter(fnode, filterFile);
												}
											}
										}
										// Sorting happens after all filters are added so the
										// relativeOrder attributes set by the filter migrator are
										// present.
										sortFilterNodes(filterPoolNode);
									}
								}
							}
						}
					} catch (CoreException e) {
						SystemMigrationPlugin.getDefault().getLogger().logError("Error occurred when migrating filters", e);
					}
				}
			}
		} catch (CoreException e) {
			SystemMigrationPlugin.getDefault().getLogger().logError("Error occurred when migrating filters", e);
		}
	}

	/**
	 * Sort the filters into relative order. They are currently in the order they were read from disk.
	 * @param filterPoolNode
	 */
	protected void sortFilterNodes(RSEDOMNode filterPoolNode){
		
		// relativeOrder values are 1-based, so subtracting startingOrder gives a 0-based slot.
		// Example with three filters whose relativeOrder values are 2, 3 and 1: slots 1, 2 and 0,
		// so they are re-added in order 1, 2, 3.
		int startingOrder = 1;
		// compute #filters for this pool, so we can sort
		RSEDOMNode[] filterNodes = filterPoolNode.getChildren("Filter");		
		RSEDOMNode[] sortedFilterNodes = new RSEDOMNode[filterNodes.length];
		for (RSEDOMNode nd : filterNodes)
		{
			if (nd != null)
			{
				RSEDOMNodeAttribute orderAttr = nd.getAttribute("relativeOrder");
				if (orderAttr != null)
				{
					// A non-numeric relativeOrder throws NumberFormatException, which propagates
					// out of this method.
					int order = new Integer(orderAttr.getValue()).intValue() - startingOrder;
					// Nodes without the attribute or with an out-of-range value (for example 0, or
					// 4 among three filters) are not moved and stay ahead of the sorted ones.
					if ((order >= 0) && (order < sortedFilterNodes.length))
					{
							sortedFilterNodes[order] = nd;
				            // Removed here and appended again below, so the child order follows
				            // the slot order.
				            filterPoolNode.removeChild(nd);
					}
				}
			}
		}
        for (RSEDOMNode nd : sortedFilterNodes) {
            if (nd != null) {
                filterPoolNode.addChild(nd);
            }
        }
	}	

	/**
	 * Save the migrated pool names in an internal Hashmap so they can be retrieved later
     * @param filterPoolBaseName
     * @param profileName
     * @param oldFilterPoolFactoryId
     * @param migratedName
     */
	private void saveMigratedFilterPoolName(String filterPoolBaseName, String profileName, String oldFilterPoolFactoryId, String migratedName){
		// The first save for a given (base name, profile, old factory id) wins; a later call with
		// the same triple returns early even if migratedName differs.
		ArrayList<MigratedFilterPoolData> migratedPoolNames = migratedFilterPoolMap.get(oldFilterPoolFactoryId);
		if(migratedPoolNames != null){
			Iterator iter = migratedPoolNames.iterator();
			while(iter.hasNext()){
				MigratedFilterPoolData poolData = (MigratedFilterPoolData)iter.next();
				if(poolData.isSame(filterPoolBaseName, profileName, oldFilterPoolFactoryId))
						return;
			}
		}
		else{
			migratedPoolNames = new ArrayList<MigratedFilterPoolData>();
		}
		migratedPoolNames.add(new MigratedFilterPoolData(filterPoolBaseName, profileName, oldFilterPoolFactoryId, migratedName));
		// Re-putting an existing list is harmless; this put is what registers a newly created
		// list.
		migratedFilterPoolMap.put(oldFilterPoolFactoryId, migratedPoolNames);
	}
	
	@Override
	public String retrieveMigratedFilterPoolName(String oldFactoryId, String filterPoolBaseName, String profileName) {
		// Searches only the list for oldFactoryId and returns the first matching migrated name;
		// when there is none, including after cleanup has cleared the map, it logs an error and
		// returns null.
		ArrayList<MigratedFilterPoolData> migratedPoolNames = migratedFilterPoolMap.get(oldFactoryId); 
		if(migratedPoolNames != null){
			Iterator iter = migratedPoolNames.iterator();
			while(iter.hasNext()){
				MigratedFilterPoolData poolData = (MigratedFilterPoolData)iter.next();
				if(poolData.isSame(filterPoolBaseName, profileName, oldFactoryId))
					return poolData.retrieveMigratedName();
			}
		}
		SystemMigrationPlugin.getDefault().getLogger().logError("Can't retrieve migrated filter name for "+ filterPoolBaseName, null);
		return null;
	}
	
	/**
	 * Reads the "default" attribute of the first filters:SystemFilterPool element, compared
	 * case-insensitively to TRUE, so "true" and "True" both give true; a missing attribute gives
	 * false.
	 */
	protected Boolean isDefaultFilterPool(Document filterPoolDoc){
		NodeList filterPools = filterPoolDoc.getElementsByTagName("filters:SystemFilterPool");
		NamedNodeMap attributes = filterPools.item(0).getAttributes();
		Node defaultNode = attributes.getNamedItem("default"); //$NON-NLS-1$
		if (defaultNode == null){
			return false;
		}
		String value = defaultNode.getNodeValue();
		return (value.equalsIgnoreCase("TRUE")) ? true : false; //$NON-NLS-1$
	}
	
	/**
	 * Returns the owningParentName attribute of the first pool element, or null when it is absent.
	 */
	protected String getFilterPoolOwningParent(Document filterPoolDoc){
		NodeList filterPools = filterPoolDoc.getElementsByTagName("filters:SystemFilterPool");
		NamedNodeMap attributes = filterPools.item(0).getAttributes();
		Node defaultNode = attributes.getNamedItem("owningParentName"); //$NON-NLS-1$
		if (defaultNode == null){
			return null;
		}
		return defaultNode.getNodeValue();		
	}

	/**
	 * Returns the name attribute of the first pool element, or null when it is absent.
	 */
	protected String getFilterPoolName(Document filterPoolDoc){
		NodeList filterPools = filterPoolDoc.getElementsByTagName("filters:SystemFilterPool");
		NamedNodeMap attributes = filterPools.item(0).getAttributes();
		Node defaultNode = attributes.getNamedItem("name"); //$NON-NLS-1$
		if (defaultNode == null){
			return null;
		}
		return defaultNode.getNodeValue();
	}
	
	protected boolean isFilter(IResource filter, String filterPoolFileName){
		if (filter instanceof IFile && !filter.getName().equals(filterPoolFileName))
			return true;
		return false;
	}
	
	/**
	 * The xmi file uses a lower-case first letter followed by the unchanged rest of the folder
	 * name.
	 */
	protected String getFilterPoolFileName(String filterPoolFolderName)	{
	
		//The filter pool xmi file uses a lower case first letter,
		// and the remaining folder name is unchanged.
		
		String prefix = filterPoolFolderName.substring(0, 1).toLowerCase();
		String suffix = filterPoolFolderName.substring(1);
		return prefix + suffix + ".xmi"; //$NON-NLS-1$
	}
	
	/**
	 * Each subfolder of Connections is handed to migrateConnection and plain files are ignored; a
	 * CoreException from listing is ignored, leaving the DOM without connections from this folder.
	 */
	protected void migrateConnections(RSEDOM dom, IFolder connectionsFolder){
		try {
			IResource[] connections = connectionsFolder.members();
			for (int i = 0; i < connections.length; i++){
				IResource con = connections[i];
				if (con instanceof IFolder){
					migrateConnection(dom, (IFolder)con);
				}
			}
		} catch (CoreException e) {
		}
	}

	protected void migrateConnection(RSEDOM dom, IFolder connectionFolder){
		// A missing or empty connection.xmi gives length 0, so that connection folder is skipped.
		IFile connectionFile = connectionFolder.getFile("connection.xmi");
		long fileLength = connectionFile.getLocation().toFile().length();
		if (fileLength > 0) {
			// The system type selects the connection migrator. The migrator receives this object
			// so it can call retrieveMigratedFilterPoolName, migrateFactoryId and the migration
			// data methods, and the folder name serves as the connection name.
			String connectionType = getConnectionType(connectionFile);
			//Create connections
			IConnectionMigrator connectionMigrator = getConnectionMigrator(connectionType);
			connectionMigrator.setIRSEWorkspaceMigrator(this);
			connectionMigrator.migrateConnection(dom, connectionFolder.getName(), connectionFolder);
		}
	}
	

	
	/**
	 * Returns the systemType attribute of the first model:SystemConnection element.
	 */
	private String getConnectionType(IFile connectionXMI){
		Document document = MigrationUtil.getDocument(connectionXMI);
		NodeList connectionNodeList = document.getElementsByTagName("model:SystemConnection");
		Node nd = connectionNodeList.item(0);
		Node systemTypeNode = nd.getAttributes().getNamedItem("systemType");
		return systemTypeNode.getNodeValue();
	}

	/**
	 * Deletes the profile.xmi file of an RSE 2.0 profile.
	 * 
	 * @param profileName the profile name
	 */
	public IStatus deleteProfile(String profileName, IProgressMonitor monitor) {
		// Only profile.xmi is deleted (force true); the folder and its other content stay.
		// Deletion errors are ignored, and the result is always OK_STATUS.
		IProject connectionsProject = getConnectionProject();
		IFolder profileFolder = connectionsProject.getFolder(profileName);
		if (profileFolder != null && profileFolder.exists()){
			IFile profile = getProfile(profileFolder);
			if (profile != null && profile.exists()){
				try {
					profile.delete(true, new NullProgressMonitor());
				} catch (CoreException e) {
				}
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns a snapshot array; later additions to the set do not appear in it.
	 */
	public String[] getMigratedProfileNames() {
		return _migreatedProfileNames.toArray(new String[_migreatedProfileNames.size()]);
	}

	public Job getSaveJob(RSEDOM dom){
		return null;
	}

	/**
	 * Retrieves a set of RSE 2.0 saved profile names.
	 * 
	 * @return an array of profile names
	 */
	public String[] getSavedProfileNames() {
		// Only top-level folders of the connections project that pass isProfileFolder count. The
		// result is empty when the project is missing or listing fails.
		List<String> names = new ArrayList<String>();
		IProject connectionsProject = getConnectionProject();
		if (connectionsProject != null && connectionsProject.exists()){
			try {
				IResource[] members = connectionsProject.members();
				for (int i = 0; i < members.length; i++ ){
					//A profile folder must include a profile.xmi file and a Connections folder.
					if (isProfileFolder(members[i])){
						names.add(members[i].getName());
					}
				}
			} catch (Exception e){
				
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Return true if res is a profile folder.
	 */
	public boolean isProfileFolder(IResource res){
		// A profile folder needs both profile.xmi and a Connections folder; a Filters folder is
		// not required.
		if (res instanceof IFolder){
			IFile profile = getProfile((IFolder)res);
			if (profile == null || !profile.exists()){
				return false;
			}
			IFolder connectionsFolder = ((IFolder)res).getFolder("Connections");
			if (connectionsFolder == null || !connectionsFolder.exists()){
				return false;
			}
			else{
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Nothing happens.
	 */
	public boolean saveRSEDOM(RSEDOM dom, IProgressMonitor monitor) {
		// Writes nothing and always reports false.
		return false;
	}

	/**
	 * No Op.
	 */
	public IStatus setMigrationMark(String profileName, boolean migrated) {
		// Per-profile marking does nothing; the static setMigrationMark() without arguments is the
		// one that creates the mark file.
		return Status.OK_STATUS;
	}

	public void setProperties(Properties properties) {
		
	}

	/**
	 * Returns <code>false</code>.
	 */
	public boolean supportsMigration() {
		// Always false, so this provider reports that it does not support migration.
		return false;
	}

	@Override
	public String migrateFactoryId(String oldFactoryId){
		// Delegates to the highest-priority name migrator accepting the id and returns null when
		// none does, including after cleanup has cleared nameMigrators.
		INameMigrator nameMigrator = getNameMigrator(oldFactoryId);
		if(nameMigrator != null)
			return nameMigrator.migrateFactoryID(oldFactoryId);
		else
			return null;
	}
	
	@Override
	public void addMigrationData(String key, Object data) {
		// Replaces any value already stored under the key.
		migrationData.put(key, data);
	}
	
	@Override
	public Object getMigrationData(String key) {
		return migrationData.get(key);
	}
	
	@Override
	public void removeMigrationData(String key) {	
		migrationData.remove(key);
	}
	
	/**
	 * Set a mark which indicates the migration has succeeded.
	 */
	public static void setMigrationMark(){
		// Creates an empty .migration file in the plugin's state location if it is missing; an
		// existing file is left as it is, and an IOException is only logged.
		File markFile = getMigrationMarkFile();
		if (!markFile.exists()){
			try {
				markFile.createNewFile();
			} catch (IOException exp) {
				SystemMigrationPlugin.getDefault().getLogger().logError("Error occurred when setting migration mark", exp);
			}
		}
	}
	
	/**
	 * True only when the connections project exists and the mark file does not; needMigration
	 * decides whether loadRSEDOM does anything.
	 */
	public static boolean needMigration(){
		IProject connectionProj = getConnectionProject();
		if(connectionProj != null && connectionProj.exists()){
				return (!getMigrationMarkFile().exists());
		}
		else
			return false;
	}
	
	protected static File getMigrationMarkFile(){
		// The mark path is the plugin state location plus the separator plus ".migration".
		IPath path = SystemMigrationPlugin.getDefault().getStateLocation();
		String metaPath = path.toOSString();
		String migrationMarkPath = metaPath + File.separator + ".migration"; //$NON-NLS-1$
		IPath mark = new Path(migrationMarkPath);
		return mark.toFile();
	}
	
	/**
	 * Subclasses may avoid override this method if they handles migration
	 * in a generic way.
	 * @param handler
	 * @param xmiFile
	 */
	protected void parseXMI(RSEXMIHandler handler, IFile xmiFile){
		// The handler receives the parse events and builds the DOM content.
		_parser.parse(handler, xmiFile);
	}	

	private void loadExtensions(){
		// Runs the four loaders, then sorts: name, filter and connection lists in descending
		// priority and post migrators in ascending priority, according to each record's compareTo.
		if(initized == null){
			loadNameMigratorExtension();
			loadFilterMigratorExtension();
			loadConnectionMigratorExtension();
			loadPostMigratorExtension();
			
			Collections.sort(nameMigrators);
			Collections.sort(filterMigrators);
			Collections.sort(connectionMigrators);
			Collections.sort(postMigrators);
			
			initized = new Boolean(true);
		}
	}
	
	private void loadNameMigratorExtension(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Each element needs id, priority and class. A non-numeric priority throws
		// NumberFormatException, which the CoreException handler does not catch, so it propagates
		// out of loadExtensions.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.systems.migration2", "nameMigrator");
		for(int j=0; j<elements.length; j++){
			try {
				IConfigurationElement configurationElement = elements[j];
				
				if(configurationElement.getName().equals("nameMigrator")){
					//Name Migrator
					String candidateId = configurationElement.getAttribute("id");
					String candidatePriority = configurationElement.getAttribute("priority");
					// createExecutableExtension instantiates the contributed class; one that does
					// not implement INameMigrator fails the cast with ClassCastException.
					Object obj = configurationElement.createExecutableExtension("class");
					INameMigrator nameMigrator = (INameMigrator)obj;
					if(candidateId != null && nameMigrator != null && candidatePriority != null){
						int priority = new Integer(candidatePriority);
						nameMigrators.add(new NameMigratorRecord(candidateId, nameMigrator, priority));
					}
					else{
						SystemMigrationPlugin.getDefault().getLogger().logError("Invalid nameMigrator element: id, priority or class not valid", null);
					}
				}
				else{
					SystemMigrationPlugin.getDefault().getLogger().logError("Invalid element in nameMigrator extension point", null);
				}
			} catch (CoreException e){
				SystemMigrationPlugin.getDefault().getLogger().logError("Invalid nameMigrator element", e);
			}
		}
	}
	
	private void loadFilterMigratorExtension(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.systems.migration2", "filterMigrator");
		for(int j=0; j<elements.length; j++){
			try{
				IConfigurationElement configurationElement = elements[j];
				if(configurationElement.getName().equals("filterMigrator")){
					String candidateId = configurationElement.getAttribute("id");
					String candidatePriority = configurationElement.getAttribute("priority");
					Object obj = configurationElement.createExecutableExtension("class");
					IFilterMigrator filterMigrator = (IFilterMigrator)obj;
					if(candidateId != null && filterMigrator != null && candidatePriority != null){
						int priority = new Integer(candidatePriority);
						filterMigrators.add(new FilterMigratorRecord(candidateId, filterMigrator, priority));
					}
					else{
						SystemMigrationPlugin.getDefault().getLogger().logError("Invalid filterMigrator element: id, priority or class not valid", null);
					}
				}
				else{
					SystemMigrationPlugin.getDefault().getLogger().logError("Invalid element in filterMigrator extension point", null);
				}
			} catch (CoreException e){
				SystemMigrationPlugin.getDefault().getLogger().logError("Invalid filterMigrator element", e);
			}
		}
	}
	
	private void loadConnectionMigratorExtension(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Same rules as the name loader: id, priority and class are all required.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.systems.migration2", "connectionMigrator");
		for(int j=0; j<elements.length; j++){
			try{
				IConfigurationElement configurationElement = elements[j];
				if(configurationElement.getName().equals("connectionMigrator")){
					String candidateId = configurationElement.getAttribute("id");
					String candidatePriority = configurationElement.getAttribute("priority");
					Object obj = configurationElement.createExecutableExtension("class");
					IConnectionMigrator connectionMigrator = (IConnectionMigrator)obj;
					if(candidateId != null && connectionMigrator != null && candidatePriority != null){
						int priority = new Integer(candidatePriority);
						connectionMigrators.add(new ConnectionMigratorRecord(candidateId, connectionMigrator, priority));
					}
					else{
						SystemMigrationPlugin.getDefault().getLogger().logError("Invalid filterMigrator element: id, priority or class not valid", null);
					}
				}
				else{
					SystemMigrationPlugin.getDefault().getLogger().logError("Invalid element in filterMigrator extension point", null);
				}
			} catch (CoreException e){
				SystemMigrationPlugin.getDefault().getLogger().logError("Invalid filterMigrator element", e);
			}
		}
	}
	
	private void loadPostMigratorExtension(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.systems.migration2", "postMigrator");
		for(int j=0; j<elements.length; j++){
			try{
				IConfigurationElement configurationElement = elements[j];
				if(configurationElement.getName().equals("postMigrator")){
					String candidateId = configurationElement.getAttribute("id");
					String candidatePriority = configurationElement.getAttribute("priority");
					Object obj = configurationElement.createExecutableExtension("class");
					IPostMigrator postMigrator = (IPostMigrator)obj;
					// Unlike the other loaders, priority is optional here and defaults to 0; only
					// id and class are required.
					if(candidateId != null && postMigrator != null){
						int priority = 0;
						if(candidatePriority != null){
							priority = new Integer(candidatePriority);
						}
						postMigrators.add(new PostMigratorRecord(candidateId, postMigrator, priority));
					}
					else{
						SystemMigrationPlugin.getDefault().getLogger().logError("Invalid postMigrator element: id or class not valid", null);
					}
				}
				else{
					SystemMigrationPlugin.getDefault().getLogger().logError("Invalid element in postMigrator extension point", null);
				}
			} catch (CoreException e){
				SystemMigrationPlugin.getDefault().getLogger().logError("Invalid postMigrator element", e);
			}
		}
	}
	
	/**
	 * Returns the first migrator in sorted order whose applyTo accepts the factory name, or null
	 * when none does or the list is empty.
	 */
	private INameMigrator getNameMigrator(String factoryName){
		Iterator iter = nameMigrators.iterator();
		while(iter.hasNext()){
			NameMigratorRecord record = (NameMigratorRecord)iter.next();
			INameMigrator migrator = record.getMigrator();
			if(migrator.applyTo(factoryName))
				return migrator;
		}
		return null;		
	}
	
	/**
	 * Same first-match search over filterMigrators, keyed by the old factory folder name.
	 */
	private IFilterMigrator getFilterMigrator(String filterPoolFactoryName){
		Iterator iter = filterMigrators.iterator();
		while(iter.hasNext()){
			FilterMigratorRecord record = (FilterMigratorRecord)iter.next();
			IFilterMigrator migrator = record.getMigrator();
			if(migrator.applyTo(filterPoolFactoryName))
				return migrator;
		}
		return null;		
	}
	
	/**
	 * Same first-match search keyed by the system type from connection.xmi; returns null when no
	 * migrator accepts it.
	 */
	private IConnectionMigrator getConnectionMigrator(String systemType){
		Iterator iter = connectionMigrators.iterator();
		while(iter.hasNext()){
			ConnectionMigratorRecord record = (ConnectionMigratorRecord)iter.next();
			IConnectionMigrator migrator = record.getMigrator();
			if(migrator.applyTo(systemType))
				return migrator;
		}
		return null;		
	}
}
