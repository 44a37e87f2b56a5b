package com.ibm.etools.systems.projects.core.model;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Helper class used to get/set various remote project specific properties.
 */
public class RemoteProjectPropertyProvider
	implements IRemoteProjectPropertyProvider
{
	/**
	 * Cached remote-object mappings count as current for 240000 ms, which is 4 minutes after they
	 * were stored.
	 */
	protected static final long EXPIRY_DELTA = 240000;		
	/**
	 * Cached checksums count as current for 30000 ms, which is 30 seconds, so they go stale much
	 * sooner than remote-object mappings.
	 */
	protected static final long CHECKSUM_EXPIRY_DELTA = 30000;		

	protected static final String STRING_EMPTY = "";
	protected static QualifiedName _nameProjectType = new QualifiedName(STRING_EMPTY, "project_type");
	protected static QualifiedName _nameProjectTypeInt = new QualifiedName(STRING_EMPTY, "project_type_int");
	protected static QualifiedName _nameUploadTimeStamp = new QualifiedName(STRING_EMPTY, "upload_timestamp");
	protected static QualifiedName _nameDownloadTimeStamp = new QualifiedName(STRING_EMPTY, "download_timestamp");
	protected static QualifiedName _nameRemoteObjectMapping = new QualifiedName(STRING_EMPTY, "remote_object_mapping");
	protected static QualifiedName _nameIgnoreFolder = new QualifiedName(STRING_EMPTY, "ignore_folder");
	protected static QualifiedName _nameIgnoreFile = new QualifiedName(STRING_EMPTY, "ignore_file");

	protected static QualifiedName _nameLocalChecksum = new QualifiedName(STRING_EMPTY, "local_checksum");
	protected static QualifiedName _nameRemoteChecksum = new QualifiedName(STRING_EMPTY, "remote_checksum");

	// cache store for project type
	private ConcurrentHashMap<IProject, Integer> _projectTypeIntCache = null;
	// cache store for download timestamps
	private ConcurrentHashMap<IResource, Long> _downloadTimestampsCache = null;
	// cache store for upload timestamps
	private ConcurrentHashMap<IResource, Long> _uploadTimestampsCache = null;
	// cache store for folders ignore list
	private ConcurrentHashMap<IContainer, Boolean> _ignoredFoldersCache = null;
	// cache store for files ignore list
	private ConcurrentHashMap<IFile, Boolean> _ignoredFilesCache = null;
	// cache store for known corresponding remote objects
	private ConcurrentHashMap<IResource, Long> _cachedResourceTimes = null;
	// cache store for remote checksums for uploaded files
	private ConcurrentHashMap<IResource, Long> _cachedRemoteChecksumTimes = null;
	// cache store for local checksums for downloaded files
	private ConcurrentHashMap<IResource, Long> _cachedLocalChecksumTimes = null;

	// the time in milliseconds that an entry is considered as current
	private long _expiryDelta = EXPIRY_DELTA;
	// the time in milliseconds that an entry is considered as current
	private long _checksumExpiryDelta = CHECKSUM_EXPIRY_DELTA;

	protected static final String TRUE = "true";
	protected static final String FALSE = "false";

	/**
	 * Constructor for RemoteProjectPropertyProvider.
	 */
	public RemoteProjectPropertyProvider() {
		// instantiates caches
		_projectTypeIntCache = new ConcurrentHashMap<IProject, Integer>();
		_downloadTimestampsCache = new ConcurrentHashMap<IResource, Long>();
		_uploadTimestampsCache = new ConcurrentHashMap<IResource, Long>();
		_ignoredFoldersCache = new ConcurrentHashMap<IContainer, Boolean>();
		_ignoredFilesCache = new ConcurrentHashMap<IFile, Boolean>();
		_cachedResourceTimes = new ConcurrentHashMap<IResource, Long>();
		_cachedRemoteChecksumTimes = new ConcurrentHashMap<IResource, Long>();
		_cachedLocalChecksumTimes = new ConcurrentHashMap<IResource, Long>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#flush()
	 */
	@Override
	public void flush() {
		// clear caches
		_downloadTimestampsCache.clear();
		_uploadTimestampsCache.clear();
		_cachedResourceTimes.clear();
		_cachedRemoteChecksumTimes.clear();
		_cachedLocalChecksumTimes.clear();		
	}

	/**
	 * Change a project type string to an internal number.
	 * @return the project type ordinal
	 */
	private int getProjectTypeInt(String projectTypeStr)
	{
		// An unknown or null type string maps to 0, the first entry of PROJECT_TYPES, so it cannot
		// be told apart from a real match on that entry.
		int type = 0;
		
		String str;
		for (int i = 0; i < IRemoteProjectManager.PROJECT_TYPES.length; i++)
		{
			str = IRemoteProjectManager.PROJECT_TYPES[i];
			
			// There is no break, so if PROJECT_TYPES holds duplicates, the last matching index
			// wins.
			if ((projectTypeStr != null) &&
				(projectTypeStr.equals(str)))
			{
				type = i;
			}
		}
		
		return type;
	}

	/**
	 * Change an internal number to a project type string.
	 * @return the project type string
	 */
	private String getProjectTypeString(int projectTypeInt)
	{
		// Only the upper bound is checked; callers must pass a value of at least 0, as
		// getProjectType does.
		if (projectTypeInt < IRemoteProjectManager.PROJECT_TYPES.length)
		{
			return IRemoteProjectManager.PROJECT_TYPES[projectTypeInt];
		}
		
		return null;
	}
	
	/**
	 * Return the project type integer property.  If none, -1 is returned.
	 * @return the int value of the project type property
	 */
	private int getProjectTypeAsInt(IProject project)
	{
		// try to read from cache store
		Integer type = _projectTypeIntCache.get(project);
		
		// Only a value read from the stored property is cached; -1 results are not, so each call
		// retries the persistent property until one is written.
		if (type == null)
		{
			try
			{
				String strValue = project.getPersistentProperty(_nameProjectTypeInt);
				if (strValue != null)
				{
					// A stored value that is not a number throws NumberFormatException, which the
					// CoreException handler does not catch.
					type = Integer.parseInt(strValue);
					_projectTypeIntCache.put(project, type);
				}
				else
				{
					type = -1;
				}				
			}
			catch (CoreException e)
			{
				type = -1;
			}
		}
		
		return type.intValue();
	}

	/**
	 * Set the project type integer property.
	 * @param projectType the project type to save
	 */
	private void setProjectTypeAsInt(IProject project, int projectType)
	{
		try
		{
			// The cache is updated only after the persistent write succeeds; if the write fails,
			// the cache keeps its old value.
			project.setPersistentProperty(_nameProjectTypeInt, "" + projectType);
			_projectTypeIntCache.put(project, new Integer(projectType));
		}
		catch(CoreException e)
		{
		}
	}

	/**
	 * Return the project type property.
	 * @return the value of the project type property
	 */
	@Override
	public String getProjectType(IProject project)
	{
		int projectTypeAsInt = getProjectTypeAsInt(project);
		
		String type = null;
		
		// A negative result means no integer property was stored yet; the string property is then
		// read and replaced by the integer form.
		if (projectTypeAsInt >= 0)
		{
			type = getProjectTypeString(projectTypeAsInt);
		}
		else
		{
			try
			{
				type = project.getPersistentProperty(_nameProjectType);
				
				// old string-based property no longer used.
				project.setPersistentProperty(_nameProjectType, null);
				
				// A null or unknown old string is saved as type 0, so later calls return
				// PROJECT_TYPES[0] instead of the null returned this time.
				projectTypeAsInt = getProjectTypeInt(type);
				setProjectTypeAsInt(project, projectTypeAsInt);
			}
			catch(CoreException e)
			{
			}
		}
		return type;
	}

	/**
	 * Set the project type property.
	 * @param projectType the project type to save
	 */
	@Override
	public void setProjectType(IProject project, String projectType)
	{
		if (projectType == null)
		{
			// Only the cache entry is removed; the persisted integer property stays and is read
			// again on the next get.
			_projectTypeIntCache.remove(project);
		}
		else
		{
			int typeAsInt = getProjectTypeInt(projectType);
			setProjectTypeAsInt(project, typeAsInt);
		}
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#getRemoteStamp(IResource)
	 */
	@Override
	public long getRemoteStamp(IResource resource)
	{
		// try to read from cache store 
		Long ts = _downloadTimestampsCache.get(resource);
		// Timestamps set through setRemoteStamp live only in this cache; the persistent property
		// is read only as a one-time fallback.
		if (ts != null)
			return ts;

		try
		{
			String strValue = resource.getPersistentProperty(_nameDownloadTimeStamp);
			
			if (strValue == null)
			{
				// A missing remote stamp reads as 0, while a missing local stamp reads as -1.
				return 0;
			}
				
			if (strValue.equals("0"))
			{
				System.out.println("stored 0 for " + resource.getName());
			}
			
			// property no longer used.
			resource.setPersistentProperty(_nameDownloadTimeStamp, null);

			// The old property is cleared before the cached value is parsed; a value that is not a
			// number is then lost, and 0 is returned.
			_downloadTimestampsCache.put(resource, new Long(strValue));
			
			return Long.parseLong(strValue);		
		}
		catch(Exception e)
		{
		}

		return 0;
	}
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setRemoteStamp(IResource,long)
	 */
	@Override
	public void setRemoteStamp(IResource resource, long timestamp)
	{
		// check if timestamp really changed
		Long origTs = _downloadTimestampsCache.get(resource);
		// Checksums are dropped only when the stamp really changes, so setting the same stamp
		// again keeps a still-valid checksum.
		if (origTs == null || origTs.longValue() != timestamp)
		{			
			// put downloaded timestamp in cache
			_downloadTimestampsCache.put(resource, new Long(timestamp));
			
			// if timestamp has changed, clear any checksums
			if (resource instanceof IFile)
			{
				// Storing a null checksum also records a fresh time, and getChecksum then reads it
				// as absent.
				setRemoteChecksum((IFile)resource, null);
			}
		}
	}
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#getLocalStamp(IResource)
	 */
	@Override
	public long getLocalStamp(IResource resource)
	{
		// try to read from cache store 
		Long ts = _uploadTimestampsCache.get(resource);
		if (ts != null)
			return ts;
			
		try
		{
			String strValue = resource.getPersistentProperty(_nameUploadTimeStamp);
			
			if (strValue == null)
			{
				// -1 means no local stamp is known; it is kept apart from the 0 used for a missing
				// remote stamp.
				return -1;
			}
				
			// property no longer used.
			resource.setPersistentProperty(_nameUploadTimeStamp, null);

			_uploadTimestampsCache.put(resource, new Long(strValue));
			
			return Long.parseLong(strValue);		
		}
		catch(Exception e)
		{
		}

		return -1;
	}
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setLocalStamp(IResource,long)
	 */
	@Override
	public void setLocalStamp(IResource resource, long timestamp)
	{
		// check if timestamp really changed
		Long origTs = _uploadTimestampsCache.get(resource);
		if (origTs == null || origTs.longValue() != timestamp)
		{			
			// put local timestamp in cache
			_uploadTimestampsCache.put(resource, new Long(timestamp));
			
			// if timestamp has changed, clear any checksums
			if (resource instanceof IFile)
			{
				setLocalChecksum((IFile)resource, null);
			}
		}
	}
	
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#clearStamps(IResource)
	 */
	@Override
	public void clearStamps(IResource resource)
	{
		// Checksums and cached remote objects are not cleared here.
		_uploadTimestampsCache.remove(resource);
		_downloadTimestampsCache.remove(resource);
	}
	
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#isIgnoreFolder(IContainer)
	 */
	@Override
	public boolean isIgnoreFolder(IContainer folder) {
		boolean result = false;

		// Every answer is cached, including false for an unset property, so the persistent
		// property is read at most once per folder until set.
		if (_ignoredFoldersCache.containsKey(folder))
		{
			result = _ignoredFoldersCache.get(folder).booleanValue();
		}
		else
		{					
			String ignoreProperty = null;
	
			try {
				ignoreProperty = folder.getPersistentProperty(_nameIgnoreFolder);
			}
			catch(CoreException e) {
			}
	
			if ((ignoreProperty != null) && ignoreProperty.equals(TRUE))
			{
				result = true;
			}
			
			_ignoredFoldersCache.put(folder,  new Boolean(result));
		}
		
		return result;
	}
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setIsIgnoreFolder(IContainer, boolean)
	 */
	@Override
	public void setIsIgnoreFolder(IContainer folder, boolean ignore) {
		try {
			// For a folder that does not exist, only the in-memory cache records the flag, and it
			// is not persisted.
			if (folder.exists())
			{
				folder.setPersistentProperty(_nameIgnoreFolder, (ignore ? TRUE : FALSE));
			}
			
			_ignoredFoldersCache.put(folder,  new Boolean(ignore));
		}
		catch(CoreException e) {
		}
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#isIgnoreFile(IFile)
	 */
	@Override
	public boolean isIgnoreFile(IFile file) {
		boolean result = false;

		// Unlike flush(), nothing here ever evicts ignore-flag or project-type cache entries.
		if (_ignoredFilesCache.containsKey(file))
		{
			result = _ignoredFilesCache.get(file).booleanValue();
		}
		else
		{					
			String ignoreProperty = null;
	
			try {
				ignoreProperty = file.getPersistentProperty(_nameIgnoreFile);
			}
			catch(CoreException e) {
			}
	
			if ((ignoreProperty != null) && ignoreProperty.equals(TRUE))
			{
				result = true;
			}
			
			_ignoredFilesCache.put(file,  new Boolean(result));
		}
		
		return result;
	}
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setIsIgnoreFile(org.eclipse.core.resources.IFile, boolean)
	 */
	@Override
	public void setIsIgnoreFile(IFile file, boolean ignore) {
		try {

			if (file.exists())
			{
				file.setPersistentProperty(_nameIgnoreFile, (ignore ? TRUE : FALSE));
			}
			
			_ignoredFilesCache.put(file,  new Boolean(ignore));
		}
		catch(CoreException e) {
		}
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#getCachedRemoteObject(IResource)
	 */
	@Override
	public Object getCachedRemoteObject(IResource resource)
	{
		Object remoteObject = null;
		
		try
		{
			// read the session property if resource still exist
			if (resource.exists())
				remoteObject = resource.getSessionProperty(_nameRemoteObjectMapping);
			
			// A mapping with no recorded time, for example one left in the session after flush(),
			// is treated as invalid and purged.
			if (remoteObject != null)
			{
				Long cachedResourceTime = _cachedResourceTimes.get(resource);
				
				if (cachedResourceTime != null) {
					
					if (isExpired(cachedResourceTime))
					{
						// purge expired entry
						resource.setSessionProperty(_nameRemoteObjectMapping, null);
						_cachedResourceTimes.remove(resource);
						remoteObject = null;
					}										
				}
				else {
					// purge entry if invalid time
					resource.setSessionProperty(_nameRemoteObjectMapping, null);
					remoteObject = null;
				}
			}
		}
		catch(CoreException e)
		{
		}

		return remoteObject;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setCachedRemoteObject(IResource, Object)
	 */
	@Override
	public void setCachedRemoteObject(IResource resource, Object remoteObject)
	{
		try
		{
			// The session property is written before the time is recorded, so a CoreException
			// leaves neither one updated.
			resource.setSessionProperty(_nameRemoteObjectMapping, remoteObject);			
			// Save current time to indicate when this entry was saved.
			long curTime = System.currentTimeMillis();
			_cachedResourceTimes.put(resource, new Long(curTime));
		}
		catch(CoreException e)
		{
		}
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#clearCachedRemoteObject(IResource)
	 */
	@Override
	public void clearCachedRemoteObject(IResource resource)
	{
		try
		{
			resource.setSessionProperty(_nameRemoteObjectMapping, null);			
			_cachedResourceTimes.remove(resource);
		}
		catch(CoreException e)
		{
		}
	}
	
	/**
	 * Allows the clients to set the desired expiry delta
	 * @param newDelta the new delta expressed in milliseconds
	 */
	@Override
	public void setExpiryDelta(long newDelta) {
		_expiryDelta = newDelta;
	}	
	
	/**
	 * Check if the input cached time has expired.
	 * @param cachedTime the cached time
	 * @return <code>true</code> if the cached time has expired, <code>false</code> otherwise.
	 */
	protected boolean isExpired(long cachedTime) {
		long curTime = System.currentTimeMillis();
		// An entry expires only when strictly older than the delta; with the default, an entry
		// 240000 ms old is still current and one 240001 ms old is not.
		if (curTime - cachedTime > _expiryDelta)
			return true;
		else
			return false;		
	}	
	
	/**
	 * Allows the clients to set the desired checksum expiry delta
	 * @param newDelta the new delta expressed in milliseconds
	 */
	public void setChecksumExpiryDelta(long newDelta) {
		_checksumExpiryDelta = newDelta;
	}	
	
	/**
	 * Check if the input cached checksum time has expired.
	 * @param cachedTime the cached time
	 * @return <code>true</code> if the cached time has expired, <code>false</code> otherwise.
	 */
	protected boolean isChecksumExpired(long cachedTime) {
		long curTime = System.currentTimeMillis();
		// With the default 30000 ms, a checksum stored at t=0 is still returned at t=30000 and
		// purged at t=30001.
		if (curTime - cachedTime > _checksumExpiryDelta)
			return true;
		else
			return false;		
	}	
	
	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#handleProjectRenamed(IProject, IProject)
	 * 
	 * Remap values in caches associated with renamed project, to the new project.
	 */
	@Override
	public void handleProjectRenamed(IProject  oldProject, IProject  newProject) {
		
		handleProjectRenamed(oldProject, newProject, _downloadTimestampsCache);
		handleProjectRenamed(oldProject, newProject, _uploadTimestampsCache);
		handleProjectRenamed(oldProject, newProject, _cachedResourceTimes);
		handleProjectRenamed(oldProject, newProject, _cachedLocalChecksumTimes);
		handleProjectRenamed(oldProject, newProject, _cachedRemoteChecksumTimes);
	}
		
	protected void handleProjectRenamed(IProject  oldProject, IProject newProject, ConcurrentHashMap<IResource, Long> map)
	{
		if (map != null) {
			Iterator<IResource> iter = map.keySet().iterator();
			
			while (iter.hasNext())
			{
				IResource resource = iter.next();
				// Removing through map.remove while iterating is allowed for a ConcurrentHashMap;
				// the iterator does not throw.
				if (resource.getProject().equals(oldProject))
				{
					Long ts = map.remove(resource);
					
					// get a corresponding relative resource on the new project
					IPath relPath = resource.getProjectRelativePath();
					
					IResource newResource = null;
					// Projects and other non-file, non-folder keys are dropped and not remapped.
					if (resource instanceof IFile)
					{
						newResource = newProject.getFile(relPath);
					}
					else if (resource instanceof IFolder)
					{
						newResource = newProject.getFolder(relPath);
					}
					
					// Entries whose resource is missing in the new project are dropped, not
					// carried over.
					if ((newResource != null) && (newResource.exists()))
						map.put(newResource, ts);
				}
			}
		}
	}
	
	/**
	 * Retrieve a checksum.
	 * @param file the file to retrieve the checksum of
	 * @param property the QualifiedName which defines the type of checksum to get
	 * @param map the hash map to use to see if the stored checksum is still valid
	 *  
	 * @return the checksum if found or null otherwise
	 */
	private String getChecksum(IFile file, QualifiedName property, ConcurrentHashMap<IResource, Long> map)
	{
		String checksum = null;
		
		try
		{
			// Only a value still held in the session, with an unexpired time in the given map, is
			// returned.
			checksum = (String)file.getSessionProperty(property);
			
			if (checksum != null)
			{
				Long cachedResourceTime = map.get(file);

				if (cachedResourceTime != null) {
					
					if (isChecksumExpired(cachedResourceTime))
					{
						// purge expired entry
						file.setSessionProperty(property, null);
						map.remove(file);
						checksum = null;
					}										
				}
				else {
					// purge entry if invalid time
					file.setSessionProperty(property, null);
					checksum = null;
				}
			}
		}
		catch(CoreException e)
		{
		}

		return checksum;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#getLocalChecksum(org.eclipse.core.resources.IFile)
	 */
	@Override
	public String getLocalChecksum(IFile file) {
		
		return getChecksum(file, _nameLocalChecksum, _cachedLocalChecksumTimes);
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#getRemoteChecksum(org.eclipse.core.resources.IFile)
	 */
	@Override
	public String getRemoteChecksum(IFile file) {
		
		return getChecksum(file, _nameRemoteChecksum, _cachedRemoteChecksumTimes);
	}	

	/**
	 * Set the checksum.
	 * @param file the file to set the checksum for
	 * @param property the QualifiedName which defines the type of checksum to set
	 * @param cachedTimes the time map to use in case the stored checksum would become invalidated
	 * @param checksum the checksum to be stored
	 */
	private void setChecksum(IFile file, QualifiedName property, ConcurrentHashMap<IResource, Long> cachedTimes, String checksum)
	{
		try
		{
			// A null checksum clears the session value but still records the current time.
			file.setSessionProperty(property, checksum);
			// Save current time to indicate when this entry was saved.
			long curTime = System.currentTimeMillis();
			cachedTimes.put(file, new Long(curTime));
		}
		catch(CoreException e)
		{
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setLocalChecksum(org.eclipse.core.resources.IFile, java.lang.String)
	 */
	@Override
	public void setLocalChecksum(IFile file, String checksum) {
		
		setChecksum(file, _nameLocalChecksum, _cachedLocalChecksumTimes, checksum);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider#setRemoteChecksum(org.eclipse.core.resources.IFile, java.lang.String)
	 */
	@Override
	public void setRemoteChecksum(IFile file, String checksum) {
		
		setChecksum(file, _nameRemoteChecksum, _cachedRemoteChecksumTimes, checksum);
	}	
	
}
