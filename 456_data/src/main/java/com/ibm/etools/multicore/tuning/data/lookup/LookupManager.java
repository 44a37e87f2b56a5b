package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail.SourceType;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * A manager for the source lookup service. Generally, a specific function can
 * be called to resolve a source detail and resolver to a file system file.
 */
public class LookupManager {

	// Instance for singleton
	private static LookupManager _instance = null;
	private Map<SourceType, ILookupResolver> _mapSourceTypeToResolver;

	/**
	 * @return instance of the service
	 */
	public static synchronized LookupManager instance() {
		// Creation and initialization happen under the class lock, so concurrent first callers
		// never see a manager whose resolver map is unset.
		if (_instance == null) {
			_instance = new LookupManager();
			_instance.initialize();
		}

		return _instance;
	}

	private LookupManager() {
	}

	/**
	 * Initializes the service.
	 */
	private synchronized void initialize() {

		// Types with no entry here, such as NONE, have no resolver and resolve to null in the
		// methods below.
		_mapSourceTypeToResolver = new HashMap<SourceType, ILookupResolver>();

		// Add resolvers for the particular support resolvers
		_mapSourceTypeToResolver.put(SourceType.SOURCE_TRACKING,
				new SourceTrackingLookupResolver());
		_mapSourceTypeToResolver.put(SourceType.PROJECT,
				new ProjectLookupResolver());
		_mapSourceTypeToResolver.put(SourceType.REMOTE_INCLUDE,
				new RemoteIncludeLookupResolver());
	}

	/**
	 * Determines source details based on filenames and within specific project
	 * contexts.
	 * 
	 * @param aLocators
	 *            to locate repositories for.
	 * @param setFileNames
	 * @return set of source details each one corresponding to a single source
	 *         file.
	 */
	public Set<ISourceLookupDetail> getSourceDetails(
			ILookupLocator[] aLocators, Set<String> setFileNames) {

		// Get the set of repositories
		Set<String> setBaseFileNames = getBaseFileNames(setFileNames);
		// Repositories are collected in a set first so that one reached through several locators
		// is queried once, relying on each repository's equals and hashCode.
		Set<ILookupRepository> setLookupRepositories = new HashSet<ILookupRepository>();

		for (ILookupLocator locator : aLocators) {
			setLookupRepositories.addAll(locator.getLookupRepositories());
		}

		Set<ISourceLookupDetail> setSourceDetails = new HashSet<ISourceLookupDetail>();

		// Consolidate all source details
		for (ILookupRepository repository : setLookupRepositories) {
			setSourceDetails.addAll(repository.getSourceDetails(setBaseFileNames));
		}

		return setSourceDetails;
	}

	/**
	 * For a particular file name and activity, receive the corresponding source
	 * details based on the contexts available in the activity.
	 * 
	 * @param fileName
	 *            to return source details for.
	 * @param contextID
	 *            for which activity to refer to.
	 */
	public Set<ISourceLookupDetail> getSourceDetails(String fileName,
			UUID contextID) {

		// Returns null instead of an empty set for missing input, an unknown activity, a missing
		// project or no match.
		if (fileName == null || fileName.isEmpty() || contextID == null)
			return null;

		Activity activity = TuningManager.instance().getSessionRoot()
				.getActivityByID(contextID);

		if (activity == null) {
			Activator
					.logError(Messages.NL_Error_in_preparing_to_call_the_source_lookup_service);
			return null;
		}

		IProject project = activity.getSession().getProject();

		if (project == null) {
			Activator
					.logError(Messages.NL_Error_in_preparing_to_call_the_source_lookup_service);
			return null;
		}

		IRemoteContext remoteContext = activity.getSession().getBuildContext();
		String snapshotId = activity.getSnapshotId();

		List<ILookupLocator> lookupLocators = new ArrayList<ILookupLocator>();
		// The activity's project is always searched; the launch configuration locator is added
		// only when the activity has a launch configuration.
		lookupLocators.add(new ProjectLookupLocator(project, remoteContext,
				snapshotId));

		ILaunchConfiguration launchConfig = activity
				.getToolApplicationContext().getLaunchConfiguration();

		if (launchConfig != null) {
			lookupLocators.add(new LaunchConfigurationLookupLocator(
					launchConfig, snapshotId));
		}

		Set<String> fileNames = new HashSet<String>(1);
		fileNames.add(fileName);

		Set<ISourceLookupDetail> sourceDetails = this.getSourceDetails(
				lookupLocators.toArray(new ILookupLocator[0]), fileNames);

		// no match found
		if (sourceDetails != null && sourceDetails.isEmpty()) {
			return null;
		}

		return sourceDetails;
	}

	/**
	 * A convenience method for retrieving the details associated with a
	 * particular filename.
	 * 
	 * @param fileName
	 * @param contextID
	 * @return <code>null</code> if there is not exactly 1 match.
	 */
	public ISourceLookupDetail getSourceDetail(String fileName, UUID contextID) {
		Set<ISourceLookupDetail> details = this.getSourceDetails(fileName, contextID);
		// Ambiguous matches, such as the same base name found in two projects, also yield null.
		if (details == null || details.size() != 1)
			return null;
		
		Iterator<ISourceLookupDetail> it = details.iterator();
		return it.next();
	}
	
	/**
	 * Resolves a valid source detail to a file system file.
	 * 
	 * @param sourceDetail
	 *            to export to the file.
	 * @param outputLocation
	 *            where the file should be exported to.
	 * @return new File handle pointing to the source detail. May be
	 *         <code>null</code> if it cannot be determined.
	 */
	public File resolveSource(ISourceLookupDetail sourceDetail,
			String outputLocation) {

		ILookupResolver resolver = _mapSourceTypeToResolver
				.get(sourceDetail.getType());

		if (resolver == null)
			return null;

		return resolver.resolveSource(sourceDetail, outputLocation);
	}

	/**
	 * Resolves the source for a data context. Resolving to a file in the
	 * plug-in state location in a folder named the same as the data context id.
	 * 
	 * @param sourceDetail
	 * @param dataContextId
	 * @return File handle with the source from sourceDetail.
	 */
	public File resolveSource(ISourceLookupDetail sourceDetail,
			UUID dataContextId) {
		if (sourceDetail == null)
			return null;

		// check if it has already been cached
		File file = getCachedFile(new Path(sourceDetail.getPath()),
				dataContextId);

		// A null cache location means the cache folder could not be created, so nothing is
		// resolved.
		if (file == null)
			return null;

		// An existing cached file is returned without resolving again, so a changed source is not
		// picked up for the same data context.
		if (file.exists())
			return file;

		ILookupResolver resolver = _mapSourceTypeToResolver
				.get(sourceDetail.getType());

		if (resolver == null)
			return null;

		return resolver.resolveSource(sourceDetail, file.getAbsolutePath());
	}

	/**
	 * Computes the cached file for a particular data context. All the files that
	 * should be exported for the data context should be exported to this file.
	 * 
	 * 
	 * @param sourcePath
	 *            to retrieve cache file for.
	 * @param dataContextId
	 * @return File location to write the cached file to. Null if the cache file
	 *         path cannot be determined.
	 */
	public File getCachedFile(IPath sourcePath, UUID dataContextId) {
		// create folder in the directory named by the data context id
		final IPath dataContextSourceFolderPath = Activator.getDefault()
				.getStateLocation().addTrailingSeparator()
				.append(dataContextId.toString()).addTrailingSeparator();

		File dataContextSourceFolder = new File(
				dataContextSourceFolderPath.toOSString());

		if (!dataContextSourceFolder.exists()) {
			if (!dataContextSourceFolder.mkdirs())
				return null;
			// Only the top data context folder is marked for deletion on exit, and only when this
			// call created it.
			dataContextSourceFolder.deleteOnExit();
		}

		// make sure the parent portion of the path exists
		final IPath cachedSourcePath = dataContextSourceFolderPath
				.append(sourcePath);

		final IPath cachedDirPath = cachedSourcePath.removeLastSegments(1);
		File cachedDir = new File(cachedDirPath.toOSString());
		// Failure to create the parent folders is not reported here; the later write to the
		// returned file fails instead.
		if (!cachedDir.exists())
			cachedDir.mkdirs();

		String outputLocation = cachedSourcePath.toOSString();

		final File cachedSourceFile = new File(outputLocation);

		return cachedSourceFile;
	}

	/**
	 * Resolves the original source file that the source detail applies to. This
	 * will generally only be relevant to project based source files.
	 * 
	 * @param sourceDetail
	 *            to resolve.
	 * @return <code>null</code> if the workspace has not associated native
	 *         file.
	 */
	public IFile resolveOriginalFile(ISourceLookupDetail sourceDetail) {

		ILookupResolver resolver = _mapSourceTypeToResolver
				.get(sourceDetail.getType());

		if (resolver == null)
			return null;

		return resolver.resolveWorkspaceFile(sourceDetail);

	}

	/**
	 * Gets the set of file names only for each file name in the set of filenames.
	 * @param setFileNames
	 * @return set of base file names.
	 */
	private Set<String> getBaseFileNames(Set<String> setFileNames) {
		Set<String> setBaseFileNames = new HashSet<String>();
		
		for (String fileName : setFileNames) {
			String baseName = getBaseName(fileName);
			setBaseFileNames.add(baseName);
		}
		return setBaseFileNames;
	}

	private String getBaseName(String fileName) {
		// A forward slash is checked first; a backslash is used only when no forward slash exists.
		// For example "C:\dir/a.c" gives "a.c".
		int index = fileName.lastIndexOf("/");
		if (index == -1) {
			index = fileName.lastIndexOf("\\");
		}
		
		return (index == -1) ?
				fileName :
				fileName.substring(index+1);
	}
	
}
