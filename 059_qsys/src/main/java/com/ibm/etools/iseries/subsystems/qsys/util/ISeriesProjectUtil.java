package com.ibm.etools.iseries.subsystems.qsys.util;

import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.iseries.subsystems.qsys.cache.QSYSObjectCacheHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Utilities to support iSeries projects
 */
public class ISeriesProjectUtil implements ICommunicationsListener {
	
	public static final String copyright = " © Copyright IBM Corporation 2003, 2008";

	private static final String projectNatureKey = "com.ibm.etools.iseries.perspective.nature";
	private static final String LIBRARY_QUALIFIER = "com.ibm.etools.iseries.projects.core";
	private static final String LIBRARY_KEY = "associatedLibrary";
	private static final QualifiedName ASSOCIATED_LIBRARY_PROPERTY = new QualifiedName(LIBRARY_QUALIFIER, LIBRARY_KEY);
	private static final String SOURCE_EXTENSION_POINT = "com.ibm.etools.iseries.subsystems.qsys.remoteSourceLocator";
	/**
	 * Filled lazily by getSourceLocators; stays null when the extension point is missing, so
	 * callers must handle null.
	 */
	private static IRemoteSourceLocator[] _sourceLocators;
	
	private static ISeriesProjectUtil instance;
	/**
	 * Saved library state per project between setup and restore; Hashtable because setup and the
	 * communications callback can run on different threads.
	 */
	private Map<IProject, ConnectionState> pvStates = new Hashtable<IProject, ConnectionState>();
	/**
	 * Only one pending project is remembered, so a second setup made while disconnected replaces
	 * the first one's pending setup.
	 */
	private IProject _project; // set when appropriate
	
	/**
	 * Holds what must be undone on restore: _curlib is set only when CHGCURLIB ran, and _libl only
	 * when the old current library was also added to the list.
	 */
	protected static class ConnectionState {
		// old state
		protected IQSYSLibrary[] _libl;
		protected IQSYSLibrary _curlib;
	}
	
	private ISeriesProjectUtil() {
		super();
	}
	
	/**
	 * Singleton so that the same listener object is added and later removed from the connector
	 * service.
	 */
	protected static synchronized ISeriesProjectUtil getInstance() {
		if (instance == null)  {
			instance = new ISeriesProjectUtil();
		}
		return instance;
	}
	
	/**
	 * Determine if an IProject is an AS/400 project. This will be true if has the
	 * ISeries nature information.
	 * @param project the IProject to check
	 * @return true if the project has ISeries nature
	 */
	public static boolean isISeriesProject(IProject project) throws CoreException {
		// first check for the nature information
		if (project.hasNature(projectNatureKey))
			return true;
		else
			return false;
	}

	/**
	 * Returns the ISeries project whose location contains the
	 * given local path, or null if there is none.
	 * @param localFilePath String
	 * @return IProject
	 */
	private static IProject getISeriesProjectByLocalPath(String localFilePath) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		IProject iseriesProject = null;
		if (projects != null) {
			for(int idx=0;idx<projects.length;idx++) {
				if (projects[idx].getLocation() != null) {
					// Plain prefix match on the OS path, so a project at "C:\ws\proj" also matches
					// files under "C:\ws\proj2"; the first iSeries project in workspace order is
					// returned.
					if (localFilePath.startsWith(projects[idx].getLocation().toOSString())) {
						try {
							if (isISeriesProject(projects[idx])) {
								iseriesProject=projects[idx];
								break;
							}
						} catch (CoreException e) {
							// A project whose nature cannot be read is logged and skipped, and the
							// search goes on.
							QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getIseriesProject", e);
						}
					}
				}
			}
		}
		return iseriesProject;
	}

	/**
	 * Returns the IProject that matches the specified name or
	 * null if not found
	 * @param name the project name
	 * @return IProject
	 */
	public static IProject getISeriesProjectByName(String name) throws CoreException{
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		IProject iseriesProject = null;
		if (projects != null) {
			for(int idx=0;idx<projects.length;idx++) {
				if (projects[idx].getName().equals(name)) {
					// found a match, now check to make sure it is an iSeries Project
					if (isISeriesProject(projects[idx])) {
					   iseriesProject=projects[idx];
					   break;
					}
				}
			}
		}
		return iseriesProject;
	}
	

	/**
	 * Determines if a specific local file is in an ISeries Project.
	 * @param localFilePath Name of a local file to test.
	 * @return true if the project has is an ISeries project
	 */
	public static boolean isISeriesProjectMember(String localFilePath){
		IProject localProject = getISeriesProjectByLocalPath(localFilePath);
		if (localProject != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Determines if a specific local file is in an ISeries Project.
	 * @param file a local IFile
	 * @return true if the project has in an ISeries project
	 */
	public static boolean isISeriesProjectMember(IFile file) {
		if (file == null) {
			return false;
		} else {
			try {
				return isISeriesProject(file.getProject());
			} catch (CoreException e) {
				QSYSSubSystemPlugin.logError("Error retrieving IProject for IFile", e);
				return false;
			}
		}
	}
	
	
	/**
	 * Given a local file path, return the name of the project whose
	 * location contains it. null is returned if no project contains it.
	 * @param localPath local file path
	 * @return the project name or null
	 */
	public static String getProjectNameFromRemotePath(String localPath) {
		// Despite the name, this matches a local path against project locations, and the project
		// need not have the iSeries nature.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		String projectName = null;
		if (projects != null) {
			for(int idx=0;idx<projects.length;idx++) {
				if (projects[idx].getLocation() != null) {
					String localProjectPath  = projects[idx].getLocation().toOSString();
					if (localPath.startsWith(localProjectPath)) {
						projectName = projects[idx].getName();
						break;
					}
				}
			}
		}
		return projectName;
	}
	
	/**
	 * Converts a local file path to a fully qualified remote OS/400 path.
	 * @param localPath the local path of the file to be converted. The path should be
	 *		of the form location/<Source file name>/<member name>.<member type>
	 * @return fully qualified remote path or null if there is an error
	 */
	public static String convertLocalPathToRemotePath(String localPath)  {
		IProject project = getISeriesProjectByLocalPath(localPath);
		if (project ==null){
			return null;
		} else {
			try {
				// A project without an associated library cannot be mapped, so null is returned
				// rather than a partial path.
				String library = project.getPersistentProperty(ASSOCIATED_LIBRARY_PROPERTY);
				if (library == null || library.trim().equals("")) {
					return null;
				} else {
					 //first get the member name
					 int mbrSeparator = localPath.lastIndexOf(File.separatorChar);
					 
					 if (mbrSeparator < 0) {
						QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getRemotePath: invalid local path = " + localPath, null);
						return null;
					} else {
						// Example: ".../QRPGSRC/PAYROLL.RPGLE" gives member "PAYROLL", file
						// "QRPGSRC", and with library MYLIB the result "MYLIB/QRPGSRC(PAYROLL)".
						String member = localPath.substring(mbrSeparator+1).trim();
						
						//strip out the member type
						int mbrType = member.lastIndexOf(".");
						if (mbrType >=0) {
							member = member.substring(0,mbrType);						 
						}
						 
						 //now get the source file name
						int fileSeparator = localPath.lastIndexOf(File.separatorChar, mbrSeparator-1);
						if (fileSeparator < 0) {
							QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getRemotePath: invalid local path = " + localPath, null);
							return null;
						}	
						String file = localPath.substring(fileSeparator+1, mbrSeparator);
						
						StringBuffer fullName = new StringBuffer(library);
						fullName.append('/');
						fullName.append(file);
						fullName.append('(');
						fullName.append(member);
						fullName.append(')');
						
						return fullName.toString();
					}
				}
			} catch (CoreException e) {
				QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getRemotePath: error retrieving associated library", e);
				return null;
			}
		}
	}

	/**
	 * Look for an IFolder object in an ISeriesProject that corresponds to a
	 * specific source file.
	 * @param project IProject to search
	 * @param library library name to look for
	 * @param fileName file name to look for
	 * @return IFolder containing the correct directory or null if none is found
	 * @throws CoreException if error occurs
	 */
	public static IFolder findSourceFileInISeriesProject(IProject project,
				String library, String fileName) throws CoreException {
		String associatedLibrary = project.getPersistentProperty(ASSOCIATED_LIBRARY_PROPERTY);
		IFolder srcFile = null;
		// Only the project's own associated library is searched; the library comparison ignores
		// case, as do folder names.
		if (associatedLibrary == null || associatedLibrary.trim().equals("")) {
			srcFile = null;
		} else if (associatedLibrary.equalsIgnoreCase(library)) {
			// first check the ISeries project
			IResource[] folders = project.members(IResource.FOLDER);
			for(int foldersIdx=0;foldersIdx<folders.length;foldersIdx++)  {
				String foundFileName = folders[foldersIdx].getName();
				if (foundFileName.equalsIgnoreCase(fileName)) {
					srcFile = (IFolder) folders[foldersIdx];
					break;
				}
			}
		}
		return srcFile;
	}

	public static IFolder findSourceFileInISeriesProject(IProject project,
				String libraryName, String fileName, boolean searchReferences)
				throws CoreException {
		IFolder srcFile = findSourceFileInISeriesProject(project, libraryName,
			fileName);
		// Referenced projects are searched one level deep only, in the order getReferencedProjects
		// returns them, stopping at the first match.
		if (srcFile == null && searchReferences) {
			// search referenced projects if requested
			IProject[] refProjects = project.getReferencedProjects();
			int idx = 0;
			while (srcFile == null && idx < refProjects.length) {
				srcFile = findSourceFileInISeriesProject(refProjects[idx], libraryName,
					fileName);
				++idx;
			}
	}
	
		return srcFile;
}

	/**
	 * Look for an IFile object in an ISeriesProject that corresponds to a
	 * specific source file member.
	 * @param project IProject to search
	 * @param library library name to look for
	 * @param file file name to look for
	 * @param member member name to look for
	 * @return IFile containing the correct member or null if none is found
	 * @throws CoreException if error occurs
	 */
	public static IFile findMemberInISeriesProject(IProject project,
				String library, String file, String member) throws CoreException {
	    String associatedLibrary = project.getPersistentProperty(ASSOCIATED_LIBRARY_PROPERTY);
		IFile foundFile = null;
		if (associatedLibrary == null || associatedLibrary.trim().equals(""))  {
			foundFile = null;
		} else if (associatedLibrary.equalsIgnoreCase(library)) {
			// first check the ISeries project
			IResource[] folders = project.members(IResource.FOLDER);
			for(int foldersIdx=0;foldersIdx<folders.length;foldersIdx++)  {
				String foundFileName = folders[foldersIdx].getName();
				if (foundFileName.equalsIgnoreCase(file)) {
					IResource[] files = ((IFolder) folders[foldersIdx]).members(IResource.FILE);
					for(int filesIdx=0;filesIdx<files.length;filesIdx++)  {
						String fileName = files[filesIdx].getName();
						// Only the text after the last dot is treated as the member type, so
						// "A.B.RPG" is compared as member "A.B".
						int typeSeparator = fileName.lastIndexOf('.');
						if (typeSeparator != -1) {
							fileName = fileName.substring(0, typeSeparator);
						}
						if (fileName.equalsIgnoreCase(member)) {
							foundFile = (IFile) files[filesIdx];
							break;
						}
					}
				}
			}
		}
		return foundFile;
	}
	
	
	public static IFile findMemberInISeriesProject(IProject project, String libraryName,
				String fileName, String memberName, boolean searchReferences) throws CoreException {
		IFile member = findMemberInISeriesProject(project, libraryName,
			fileName, memberName);
		if (member == null && searchReferences) {
			// search referenced projects if requested
			IProject[] refProjects = project.getReferencedProjects();
			int idx = 0;
			while (member == null && idx < refProjects.length) {
				member = findMemberInISeriesProject(refProjects[idx], libraryName,
					fileName, memberName);
				++idx;
			}
		}
		return member;
	}

	/**
	 * Return the ISeriesConnection associated with an IProject. 
	 * @return the associated connection or null if none
	 */
	public static IBMiConnection getISeriesConnection(IProject project) {
		IBMiConnection connection = null;
		IRemoteSourceLocator[] locators = getSourceLocators();
		if (locators != null && locators.length > 0) {
			int i = 0;
			// Locators are asked in turn and the first non-null connection wins; a warning is
			// logged only when locators exist but none answered.
			while (i < locators.length && connection == null) {
				connection = locators[i].getAssociatedProjectConnection(project);
				i++;
			}
			if (connection == null) {
				QSYSSubSystemPlugin.logWarning("ISeriesProjectUtil.getISeriesConnection: "
								+ " no ISeriesConnection found for project " + project);  
			}
		}
		return connection;
	}

	/**
	 * Return the record length in characters of input IFile. This will typically be
	 * a local copy of a file on the iSeries.
	 * @param file IFile for query
	 * @return record length or zero if it cannot be determined
	 */
	public static int getFileRecordLength(IFile file) {
		int recordLength = 0;
		IRemoteSourceLocator[] locators = getSourceLocators();
		if (locators != null && locators.length > 0) {
			int i = 0;
			// Zero means unknown, so each locator is tried until one returns a non-zero length.
			while (i < locators.length && recordLength == 0) {
				recordLength = locators[i].getRecordLength(file);
				i++;
			}
			if (recordLength == 0) {
				QSYSSubSystemPlugin.logWarning("ISeriesProjectUtil.getRecordLength: "
						+ "record length not found for file: " + file.getFullPath());  
			}
		}
		return recordLength;
	}

	/**
	 * Return all source locator extension points
	 * @return an array of source locators
	 */
	private static synchronized IRemoteSourceLocator[] getSourceLocators() {
		if (_sourceLocators == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint point = registry.getExtensionPoint(SOURCE_EXTENSION_POINT);
			if (point != null) {
				IExtension[] extensions = point.getExtensions();
				_sourceLocators = new IRemoteSourceLocator[extensions.length];
				int count = 0;
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement[] elements = extensions[i].getConfigurationElements();
					if (elements != null && elements.length > 0) {
						// Only the first configuration element of each extension is read, and it
						// must be named "sourceLocator".
						if ("sourceLocator".equals(elements[0].getName())) {
							try {
								IRemoteSourceLocator locator =
									(IRemoteSourceLocator)elements[0].createExecutableExtension("class");
								_sourceLocators[count++] = locator;
							} catch (CoreException e) {
								QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getSourceLocators() "
										+ "core exception loading element " + elements[0], e);
							}
						}
					} else {
						QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getSourceLocators: " +
								" Error loading source locator", null);
					}
				}
				// Entries that failed to load leave null slots at the end; the array is trimmed to
				// the locators that loaded.
				if (count != extensions.length) {
					// some error occurred, remove the empty entries
					IRemoteSourceLocator[] temp = new IRemoteSourceLocator[count];
					for (int i = 0; i < count; i++) {
						temp[i] = _sourceLocators[i];
					}
					_sourceLocators = temp;
				}
			} else {
				QSYSSubSystemPlugin.logError("ISeriesProjectUtil.getSourceLocators: " +
					" extension point not found", null);
			}
		}

		return _sourceLocators;
	}
	
	/**
	 * Changes the host current library to the associated library and returns the state needed to
	 * undo that; an empty associated library changes nothing.
	 */
	private static ConnectionState setupLibraryList(IBMiConnection connection, String associatedLibrary,
				IQSYSLibrary[] libl, IQSYSLibrary curlib) throws SystemMessageException {
		ConnectionState state = new ConnectionState();
		if (associatedLibrary == null || associatedLibrary.trim().equals("")) {
			return state; // nothing to do;
		} else if (!associatedLibrary.equals(curlib.getName())) { // modify curlib and possibly the library list
			connection.runCommand("CHGCURLIB " + associatedLibrary);
			state._curlib = curlib; // keep old state in case we need to restore it
			// we have changed current library, make sure it is in library list
			boolean found = false;
			// Checks whether the previous current library is in the library list, since changing
			// the current library would otherwise drop it from the list.
			for (int i=0;i<libl.length && !found;i++) {
				if (libl[i].equals(curlib)) {
					found = true;
				}
			}
			if (!found) { // curlib was not in library list so add it
				connection.runCommand("ADDLIBLE LIB(" + curlib.getName() + ") POSITION(*FIRST)"); //$NON-NLS-1$
				state._libl = libl;
			}
		}
		return state;
	}
	
	// prepare compile environment to match library for associated ISeries project
	// (change current library a add library to library list if necessary
	public static void projectVerifySetupConnection(IProject project) throws SystemMessageException {
		IBMiConnection connection = getISeriesConnection(project);
		if (connection != null) {
			QSYSObjectSubSystem fileSubSystem = connection.getQSYSObjectSubSystem();
			try {
				IQSYSLibrary[] libl = connection.getLibraryList(null);
				IQSYSLibrary curlib = connection.getLibrary("*CURLIB", null);
				String associatedLibrary = getAssociatedLibrary(project);
				IQSYSLibrary assocLib = null;
				if (associatedLibrary != null) {
					assocLib = connection.getLibrary(associatedLibrary, null);
				}
				IQSYSCacheManager manager = connection.getCacheManager();
				if ((fileSubSystem.isOffline() || manager.isCheckCacheFirst()) && assocLib != null) {
					// Compares a library object with a String, so in practice this branch runs
					// whenever the offline override applies.
					if (!curlib.equals(associatedLibrary)) {  // build offline library list override
						boolean found = false;
						// In the offline override the associated library takes the old current
						// library's slot in the list.
						for (int i=0;i<libl.length && !found;i++) {
							if (libl[i].equals(curlib)) {
								libl[i] = assocLib;
								found = true;
							}
						}
						found = false;
						for (int i=0;i<libl.length && !found;i++) {
							if (libl[i].equals(curlib)) {
								found = true;
							}
						}
						IQSYSLibrary[] tempLIBL = null;
						if (!found) { // curlib was not in library list so add it
							tempLIBL = new IQSYSLibrary[libl.length + 1];
							int tempLIBLIndex = 0;
							//put the Current user library at the last possible spot before the first (TEST)-USER library
							for (int liblIndex = 0; liblIndex < libl.length; ++liblIndex) {
								if (tempLIBLIndex == liblIndex) {
									if (libl[liblIndex].getSubType().equals("PROD-USR") || libl[liblIndex].getSubType().equals("TEST-USR")) {
										tempLIBL[tempLIBLIndex] = curlib;
										++tempLIBLIndex;
									}
								}
								tempLIBL[tempLIBLIndex] = libl[liblIndex];
								++tempLIBLIndex;
							}
						} else {
							tempLIBL = libl;
						}
						fileSubSystem.getCacheHandler().setLibraryListOverride(tempLIBL, assocLib);
					}
				}
				if (!fileSubSystem.isOffline()) { // want to execute CL commands if we are connected
					if (connection.isConnected()) {
						// Connected: change the host library list now and save state for restore.
						ConnectionState state = setupLibraryList(connection, associatedLibrary, libl, curlib);
						getInstance().pvStates.put(project, state);
					} else {
						// when the connection is made we will be notified to prepare the
						// library list.
						ISeriesProjectUtil instance = getInstance();
						// Not connected yet: setup is deferred until communicationsStateChange
						// reports a connect.
						instance._project = project;
						fileSubSystem.getConnectorService().addCommunicationsListener(instance);
					}
				}
			} catch (InterruptedException e) {  // only expect this if they have signed off or changed profiles
				IConnectorService service = fileSubSystem.getConnectorService();
				// Suppressing the connector stops further connect prompts after the user cancelled
				// or signed off.
				service.setSuppressed(true);
			} catch (SystemMessageException e) {
				String msgID = e.getSystemMessage().getFullMessageID();
				// Message id RSEG1058 is treated as "offline"; any other message error is passed
				// to the caller.
				if (msgID != null && msgID.startsWith("RSEG1058")) {
					// if error means we are off line. 
					IConnectorService service = fileSubSystem.getConnectorService();
					service.setSuppressed(true);
				} else {
					throw e;
				}
			} catch (CoreException e) {
				QSYSSubSystemPlugin.logError("ISeriesProjectUtil.projectVerifySetupConnection", e);
			} 
		}
	}
	
	// restore library list to state existing before setup
	public static void projectVerifyRestoreConnection(IProject project) throws SystemMessageException {
		IBMiConnection connection = getISeriesConnection(project);
		if (connection != null) {
			QSYSObjectSubSystem fileSubSystem = connection.getQSYSObjectSubSystem();
			try {
				IQSYSCacheManager manager = connection.getCacheManager();
				// The offline override is cleared under the same conditions under which setup may
				// have set it.
				if (fileSubSystem.isOffline() || manager.isCheckCacheFirst()) {
					fileSubSystem.getCacheHandler().setLibraryListOverride(null, null);
				}
				if (connection.isConnected() && !fileSubSystem.isOffline()) {
					// just restore the old library settings that were saved
					ConnectionState state = getInstance().pvStates.get(project);
					if (state != null) {
						if (state._curlib != null) {
							connection.runCommand("CHGCURLIB " + state._curlib.getName());
							if (state._libl != null) {
								// added new library because it was not previously in the library list
								// remove it from list now that we are done
								connection.runCommand("RMVLIBLE " + state._curlib.getName());
							}
						}
					} else {
						QSYSSubSystemPlugin.logError(
								"ISeriesProjectUtil.projectVerifyRestoreConnection : old state not found");
					}
				}	
			} finally {
				// Always re-enables the connector and drops the deferred-setup listener, even when
				// a restore command fails.
				fileSubSystem.getConnectorService().setSuppressed(false);
				fileSubSystem.getConnectorService().
					removeCommunicationsListener(getInstance());
			}		
		}
	}
	/**
	 * Returns the library associated with a project.
	 * @param project the project to query
	 * @return the associated library name or null if none is set
	 * @throws CoreException if the property cannot be read
	 */
	public static String getAssociatedLibrary(IProject project) throws CoreException {
		return project.getPersistentProperty(ASSOCIATED_LIBRARY_PROPERTY);
	}
	
	public void communicationsStateChange(CommunicationsEvent commEvent) {
		 // Only state 2 triggers the deferred setup; other communication events are ignored.
		 if (commEvent.getState() == 2) {
			 if (_project != null) {
				 IBMiConnection connection = getISeriesConnection(_project);
				 if (connection != null && connection.isConnected()) {
					 try {
						QSYSObjectCacheHandler handler =
							connection.getQSYSObjectSubSystem().getCacheHandler();
						// must temporarily remove offline overrides to make sure we get
						// current libraries
						IQSYSLibrary[] liblOverride = handler.getLibraryListOverride();
						IQSYSLibrary curlibOverride = handler.getCurlibOverride();
						// The override is removed only for the duration of the query so that the
						// real host library list is read, then put back.
						handler.setLibraryListOverride(null, null);
						IQSYSLibrary[] libl = connection.getLibraryList(null);
						handler.setLibraryListOverride(liblOverride, curlibOverride);
						IQSYSLibrary curlib = connection.getLibrary("*CURLIB", null);
						String associatedLibrary = getAssociatedLibrary(_project);
						ConnectionState state = setupLibraryList(connection, associatedLibrary, libl, curlib);
						getInstance().pvStates.put(_project, state);
					 }  catch (InterruptedException e) {  // only expect this if they have signed off or changed profiles
						 	IConnectorService service = connection.getQSYSObjectSubSystem().getConnectorService();
							service.setSuppressed(true);
					 } catch (SystemMessageException e) {
						 	String msgID = e.getSystemMessage().getFullMessageID();
							if (msgID != null && msgID.startsWith("RSEG1058")) {
								// if error means we are off line. 
								IConnectorService service = connection.getQSYSObjectSubSystem().getConnectorService();
								service.setSuppressed(true);
							} 
							QSYSSubSystemPlugin.logError("ISeriesProjectUtil.projectVerifySetupConnection " +
								"[communicationsStateChange]", e);
					 } catch (CoreException e) {
						 QSYSSubSystemPlugin.logError("ISeriesProjectUtil.projectVerifySetupConnection " +
									"[communicationsStateChange]", e);
					 }
				 }
			 }
		} 
	}

	// Allow this communications listener to be in a passive state.
	// For example if you are not using communication events to initiate events but
	// instead set them when a round trip is initiated. 
	public boolean isPassiveCommunicationsListener() {
		// Passive, so this listener is not counted as a reason to keep the connection active.
		return true;	
	}
}
