/*
 * Finds the workspace file for a COBOL COPY statement in a Unix COBOL project, either from the
 * editor's parsed COPY statement or from the text of the line at the cursor. It first tries the
 * compiler's ADATA include records and then searches directories: the source folder, project root,
 * build directory and user-configured locations, each with any library path and its subfolders.
 * When a matching file is found only on the remote host, it is downloaded into the workspace.
 * Lookup state (host, file subsystem, project manager, build manager, remote source file) is held
 * in static fields that init fills and the finders read, so init must run before them;
 * getCopybookFile does this itself.
 */
package com.ibm.etools.unix.cobol.lpex;

import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.internal.core.model.RemoteLocation;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.adata.AdataInclude;
import com.ibm.etools.unix.cobol.projects.adata.AdataModel;
import com.ibm.etools.unix.cobol.projects.adata.AdataRecordType;
import com.ibm.etools.unix.cobol.projects.builder.RemoteCobolBuildManager;
import com.ibm.etools.unix.cobol.projects.builder.RemoteFileNotFound;
import com.ibm.etools.unix.cobol.projects.metadata.CobolMetadata;
import com.ibm.etools.unix.cobol.projects.metadata.ICobolMetadata;
import com.ibm.lpex.core.LpexView;
import com.ibm.systemz.cobol.editor.core.copy.handler.DefaultCopybookProvider;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProvider;
import com.ibm.systemz.cobol.editor.core.copy.parser.Ast.CopyStatement;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import lpg.runtime.Monitor;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.imp.model.ISourceProject;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.RemoteChildrenContentsType;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.files.ui.resources.UniversalFileTransferUtility;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class UnixCopybookProvider extends DefaultCopybookProvider implements ICopybookProvider{
	/**
	 * Static lookup state is set by init for the file being resolved and shared by every instance
	 * and thread; it is null when the source has no remote counterpart.
	 */
	private static IRemoteFileSubSystem _ss;
	private static IRemoteProjectManager _projectManager;
	private static IHost _host;
	private static IRemoteFile _remoteSrcFile;
	private static RemoteCobolBuildManager _buildManager;

	public UnixCopybookProvider(CopyStatement copyStatement, ISourceProject project, IFile file, Monitor monitor, boolean useCache) {
		super(copyStatement, project, file, monitor, useCache);
	}

	@Override
	protected void initialize() {
		try {
			// Waits for RSE to finish starting before the inherited setup runs; any failure while
			// waiting is ignored so that initialization still goes ahead.
			RSECorePlugin.waitForInitCompletion();
		} catch (Exception e) {
			//do nothing
		}
		super.initialize();
	}

	protected IPath findCopybookPath(ISourceProject srcProj, IFile srcFile, String library, String copybookName) {
		IProject project = srcProj.getRawProject();
		// Checks the token kind of the COPY name; the result controls both uppercasing and which
		// file extensions are tried.
		boolean copyNameIsLiteral = copyStatement.getTextNameLiteral().getLeftIToken().getKind() == 11;
		if (!copyNameIsLiteral) {
			copybookName = copybookName.toUpperCase(); //by default the copybook is searched for UPPER case name.
		}
		// Stores the result in the inherited iCopybook field as well as returning its path; null
		// means no copybook was found.
		iCopybook = getCopybookFile(copybookName, library, srcFile, project, copyNameIsLiteral);

		if (iCopybook != null) {
			return iCopybook.getFullPath();
		}

		return null;
	}
//  return copybook file from cursor position
	public static IFile getCopybookFileFromCursorLine(SystemTextEditor editor) {
		LpexView view = editor.getActiveLpexView();
		String strText = view.query("text"); //$NON-NLS-1$
		// Column 7 (index 6) is the indicator area, so a '*' there marks the whole line as a
		// comment.
		if(strText.length()<14){// text normally starts at column 8.   COPY is in area A, starting at column 12
			return null;
		}
		if(strText.charAt(6)=='*'){//line is a comment
			return null;
		}
		strText = strText.substring(7).trim();
		String strTextUpper = strText.toUpperCase();
		int copyLoc = strTextUpper.indexOf("COPY "); //$NON-NLS-1$
		if (copyLoc == -1) { //no COPY found
			return null;
		}

		// Text before COPY must end with a period, so "MOVE A TO B. COPY X" is accepted, while
		// "DISPLAY 'COPY X'" returns null.
		if(copyLoc != 0 && (!strText.substring(0, copyLoc).trim().endsWith("."))) { //$NON-NLS-1$
			return null; // COPY is found but does not start a new statement
		}
		strText = strText.substring(copyLoc+5).trim(); //skip past the text "COPY"
		if(strText.endsWith(".")){ //$NON-NLS-1$
			strText = strText.substring(0,strText.length()-1).trim(); // remove end of COPY statement  
		}
		//copybook name is in strText
		if(strText.length()==0){
			return null; //copybook name was not found
		}
		
		String copyFileName = ""; //$NON-NLS-1$
		boolean copyNameIsLiteral = false;
		if (strText.startsWith("\"") || strText.startsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
			// copy statement looks like this:
			// "CUSTOMER" in SALES.
			copyNameIsLiteral = true;
			String quote = strText.substring(0, 1);
			// Splitting on the quote with limit 3 gives an empty head, the quoted name and the
			// rest. For example, "\"dir/cust\" of LIB" yields "dir/cust" and " of LIB".
			String[] st = strText.split(quote, 3);
			copyFileName = st[1];
			if (st.length > 2) {
				strText = st[2].trim();
			}else{
				strText = ""; //$NON-NLS-1$
			}
		} else {
			// Unquoted names end at the first whitespace character and are uppercased to match the
			// upper-case search in findCopybookPath.
			String st[] = strText.split("\\s",2); //$NON-NLS-1$
			copyFileName = st[0].toUpperCase();
			if (st.length > 1) {
				strText = st[1].trim();
			}else{
				strText = ""; //$NON-NLS-1$
			}
		}
		String libraries = ""; //$NON-NLS-1$
		// Only "IN " or "OF " followed by more text introduces a library; anything else leaves
		// libraries empty, and the default search path is used.
		if (strText.length()>3 && ( strText.substring(0, 3).equalsIgnoreCase("in ") ||  strText.substring(0, 3).equalsIgnoreCase("of ")) ) { //$NON-NLS-1$  //$NON-NLS-2$
			libraries = strText.substring(3).trim();
		}
		
		
		IFile sourceFile = editor.getIFile();
		IProject project = sourceFile.getProject();
		return getCopybookFile(copyFileName, libraries, sourceFile, project, copyNameIsLiteral);
	}
	
	
	/**
	 * Resolves a copybook in stages: the ADATA include list, under the name's environment-variable
	 * value and then the name itself; then the project folders; then user locations. When
	 * disconnected from a remote subsystem it searches local folders instead. The first hit is
	 * returned, or null if every stage fails.
	 */
	public static IFile getCopybookFile(String copybookName, String library, IFile srcFile, IProject project, boolean copyNameIsLiteral){ 

		IFile copybookFile = null;
		
		// Refreshes the static state for this source file; every later step reads it.
		init(srcFile, project);

	    if (_projectManager != null) { 
	    	try {
	    		_buildManager = new RemoteCobolBuildManager(project);
	    		
	    		AdataModel model;
	    		// Serializes fetching the ADATA model on the project object, so concurrent lookups
	    		// in one project do not request it at the same time.
	    		synchronized (project) {
	    			model = _buildManager.getAdataModel(_remoteSrcFile.getAbsolutePath(),
	        			EnumSet.of(AdataRecordType.INCLUDES), null);
	    		}
				String envVarValue = _buildManager.getEnvVarValue(copybookName,
						_remoteSrcFile.getAbsolutePath(), null);

				// if copybook name is not a literal and names an environment
				// variable, search based on the variable's value.
				if (!copyNameIsLiteral && envVarValue != null) {

					copybookFile = findCopybookFromAdata(envVarValue, model,
							copyNameIsLiteral, _remoteSrcFile);

					if (copybookFile != null) {

						return copybookFile;
					}
				}
				copybookFile = findCopybookFromAdata(copybookName, model,
						copyNameIsLiteral, _remoteSrcFile);

				if (copybookFile != null) {
					return copybookFile;

				}
			} catch (RemoteFileNotFound e) {

			} catch (Exception e) {
    			Activator.logDebug("Error finding copybook " + copybookName //$NON-NLS-1$  
    					+ " in " + project, e);}   //$NON-NLS-1$  
			
		}
		//
		// Search local project dir or remote project dir depending on
		// whether we are connected to remote or not.
		//
		boolean librarySpecified;
		String libPaths = ""; //$NON-NLS-1$
		// A quoted library is taken literally as a search path, possibly colon-separated, between
		// the first pair of quotes.
		if (library.startsWith("\"") || library.startsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
			//  copy statement looks like something like: COPY  "dir1/cpybk/name" ...
			// need to use quoted name for search path 
			librarySpecified = true;
			String quote = library.substring(0, 1);
			String[] st = library.split(quote, 3);
			libPaths = st[1];
		}else  if (library.length() != 0) {   // is library is specified then use that in the search path
			librarySpecified = true;
			if (_buildManager != null) {
				libPaths = _buildManager.getEnvVarValue(library,
						_remoteSrcFile.getAbsolutePath(), null);
			}
		} else {    // if library is not specified then use current dir and the SYSLIB variable in search path
			librarySpecified = false;
			// With no library, the search starts at the directory itself ("."), followed by the
			// directories in SYSLIB. For example, SYSLIB "/u/cpy:/opt/cpy" gives libPaths
			// ".:/u/cpy:/opt/cpy".
			libPaths = ".";  //$NON-NLS-1$ 
			if (_buildManager != null) {
				String syslib = _buildManager.getEnvVarValue("SYSLIB",  //$NON-NLS-1$
						_remoteSrcFile.getAbsolutePath(), null);
				libPaths += ":" + syslib; //$NON-NLS-1$
			}
		}

		ArrayList<String> libNames = new ArrayList<String>();
		// Splits libPaths on ':' into libNames. StringTokenizer drops empty segments, so "a::b"
		// yields just a and b.
		for (StringTokenizer tLibs = new StringTokenizer(libPaths, ":"); tLibs.hasMoreTokens(); libNames.add(tLibs.nextToken())); //$NON-NLS-1$

		// A non-null file subsystem means the source has a remote counterpart, so project and
		// user-location searches can reach the host.
		if (_ss != null) {
			copybookFile = findCopybookFromProject(copybookName, srcFile, project,
					copyNameIsLiteral, libNames, _remoteSrcFile, librarySpecified);

			if (copybookFile != null) {
				return copybookFile;
			}

			copybookFile = findCopybookFromUserLocs(copybookName, project,
					copyNameIsLiteral, libNames, librarySpecified);
			if (copybookFile != null) {
				return copybookFile;
			} 
		} else {
			// Without a remote subsystem only the project itself is searched, treating the project
			// as the base directory.
			copybookFile = findCopybookFileLocal(copybookName, libNames,
					project, copyNameIsLiteral, librarySpecified);
			if (copybookFile != null) {
				return copybookFile;
			}
		}

		return null;
	}

	//  get remote information for editor selected file starting the build manager connection in the process
	public static void init(IFile srcFile, IProject project) {
		// Three cases: a project mapped to a remote location; the temporary project holding files
		// opened directly from a remote system; or any other project, which clears the remote
		// state.
		_projectManager = ProjectsCorePlugin.getRemoteProjectManager(project);
	    if (_projectManager != null) { 
			IRemoteLocation rmtLocation =	_projectManager.getRemoteLocation(project);
			_host = _projectManager.getHostForLocation(rmtLocation);
			_ss = RemoteFileUtility.getFileSubSystem(_host);
			_remoteSrcFile = (IRemoteFile) _projectManager.getRemoteObjectForResource(
					srcFile, null);
			_buildManager = new RemoteCobolBuildManager(project);

	    }else if (project.getName().equals("RemoteSystemsTempFiles"))  //$NON-NLS-1$
	    {
			// In the temporary project, the remote origin is recorded in the file's properties;
			// either the cached editable remote file or the subsystem id and path are used to find
			// it.
			SystemIFileProperties properties = new SystemIFileProperties(srcFile);
			SystemEditableRemoteFile systemEditableRemoteFile = (SystemEditableRemoteFile) properties
			.getRemoteFileObject();
			if (systemEditableRemoteFile == null) {
				String ssString = properties.getRemoteFileSubSystem();
				ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
				IRemoteFileSubSystem subsystem = (IRemoteFileSubSystem) registry
				.getSubSystem(ssString);
				if (subsystem != null) {
					String path = properties.getRemoteFilePath();
					try {
						// Looks the remote file up by the stored path when no editable remote
						// object is cached; a failure clears all remote state.
						_remoteSrcFile = subsystem.getRemoteFileObject(path, new NullProgressMonitor()
								);
					} catch (Exception e) { // maybe file was deleted?
						_remoteSrcFile = null;
						_host = null;
						_ss = null;

					}
				} else {
					// system was deleted or is not a remote file subsystem
					_remoteSrcFile = null;
					_host = null;
					_ss = null;

				}
			} else {
				_remoteSrcFile = systemEditableRemoteFile.getRemoteFile();
			}

			// Host and subsystem are taken from the remote file itself, so they match the file's
			// origin.
			if (_remoteSrcFile != null) {
				_host = _remoteSrcFile.getHost();
				_ss = _remoteSrcFile.getParentRemoteFileSubSystem();
			}

		}
		else {
			_remoteSrcFile = null;
			_host = null;
			_ss = null;

		}
	}
	
	/**
	 * Matches the copybook against the include records of the compilation unit by basis name plus
	 * each candidate extension. If nothing matches directly, it probes the parent directory of
	 * every included file, since copybooks often sit beside other includes. Returns null when the
	 * model is null or nothing is found.
	 */
	public static IFile findCopybookFromAdata(String copybookName, AdataModel model,
			boolean copyNameIsLiteral, IRemoteFile remoteSrcFile) {
		// Proces include statements
		
		List<String> extensions = getFileExtensions(copyNameIsLiteral);
		
		try {
			if (model == null) {
				return null;
			}
			List<AdataInclude> includeList = model
					.getCompilationUnit().getIncludes();
			Set<IPath> includePaths = new HashSet<IPath>();
			for (AdataInclude include : includeList ) {
				
				//add include path to list of include paths in case the copybook is not included directly
				includePaths.add(include.getQualifiedIncludeFileName().removeLastSegments(1));
				
				for (String ext : extensions) {
					// The basis name must equal the name plus extension exactly, so "CUST" with
					// ".cpy" matches only "CUST.cpy" and not "cust.cpy".
					if (include.getCopyBasisName().equals(
							copybookName + ext)) {
						IPath remoteCopybookPath = include
								.getQualifiedIncludeFileName();
						IRemoteFile remoteCopybook = (IRemoteFile) _ss
								.getObjectWithAbsoluteName(remoteCopybookPath
										.toString(), null);
						return findLocalOrDownloadRemoteFile(remoteCopybook);
					}
				}
			}
		
			//didn't find the copybook include directly, so look through include paths
			if (includePaths != null) {
				// Fallback probe: for each include directory and extension, builds dir/name+ext on
				// the host and returns the first file that exists.
				for (IPath path : includePaths) {
					for (String ext : extensions) {
						IRemoteFile remoteFile = _ss.getRemoteFileObject(path
								.append(copybookName).toString() + ext, null);
						if (remoteFile.exists()) {
							return findLocalOrDownloadRemoteFile(remoteFile);
						}
						
					}
				}
				
			}
			
				
		} catch (RemoteFileNotFound e) {

		} catch (Exception e) {
			Activator.logDebug("Error finding copybook " + copybookName , e);}   //$NON-NLS-1$  
		return null;
	}
	
	//returns the copybook found in the source directory, project root or build directory, or null if not found
	public static IFile findCopybookFromProject(String copybookName, IFile srcFile,
									IProject project, boolean copyNameIsLiteral, ArrayList<String> libNames, 
									IRemoteFile remoteSrcFile, boolean librarySpecified) {
		IFile copybookFile = null;
		if(_projectManager==null){ //file is outside of project

			IRemoteFile remoteDir = remoteSrcFile.getParentRemoteFile();
			IRemoteFile remoteCopybook;
			try {
				remoteCopybook = findCopybookFileRemote(copybookName, libNames, remoteDir, copyNameIsLiteral,
						librarySpecified);
				if (remoteCopybook != null) {
					// A remote hit is converted to a workspace file, mapped or downloaded, before
					// returning.
					copybookFile = findLocalOrDownloadRemoteFile(remoteCopybook);
					if (copybookFile != null) {
						return copybookFile;
					}

				}
			} catch (SystemMessageException e) {

			}
			return copybookFile;
		}
		
		IContainer currentDir = srcFile.getParent();

		//first search will be directly in the source directory
		copybookFile = findCopybookFile(copybookName, libNames, currentDir, copyNameIsLiteral, librarySpecified);
		if (copybookFile != null) {
			return copybookFile;
		}

		if(!project.equals(currentDir)){ //then search the project root
			copybookFile = findCopybookFile(copybookName, libNames, project, copyNameIsLiteral, librarySpecified);
			if (copybookFile != null) {
				return copybookFile;
			}
		}

		//check the build directory from the project metadata
		String strBuildDir = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_BUILD_DIRECTORY);
		// The build directory comes from the project metadata; it is searched only if it resolves
		// to a folder in the project.
		IResource buildDir = project.findMember(strBuildDir);
		if (buildDir instanceof IContainer && !buildDir.equals(currentDir) && !buildDir.equals(project)) {
			copybookFile = findCopybookFile(copybookName, libNames, (IContainer)buildDir, copyNameIsLiteral, librarySpecified);
			if (copybookFile != null) {
				return copybookFile;
			}
		}
		return copybookFile;
	}
	
	/**
	 * Searches colon-separated locations taken from the project metadata for remote projects, or
	 * from the plugin preference otherwise; empty entries are skipped. This relies on _ss having
	 * been set, which getCopybookFile ensures before calling it.
	 */
	public static IFile findCopybookFromUserLocs(String copybookName, IProject project, 
									boolean copyNameIsLiteral, ArrayList<String> libNames, boolean librarySpecified) {
		//find copybook in user-specified locations in prefs
		String userLocs;
		if(_projectManager!=null){
			userLocs = CobolMetadata.getProjectProperties(project).getProperty(ICobolMetadata.KEY_COPYBOOK_LOCATIONS);
		}else{
			userLocs = Activator.getDefault().getPreferenceStore().getString("com.ibm.etools.unix.cobol.projects.copybookLocations"); //$NON-NLS-1$
		}
		String[] locs = userLocs.split(":"); //$NON-NLS-1$
		for(String loc : locs){
			if(loc.length()==0){
				continue;
			}
			IFile copybookFile;
			if(_ss.isConnected()){
				try {
					// A relative location is resolved against the remote project root, or against
					// the source's remote parent directory when there is no project manager. For
					// example, "cpy" under /home/u/proj becomes /home/u/proj/cpy.
					if(loc.charAt(0)!='/'){
						IRemoteFile remoteDir;
						if(_projectManager!=null){
							remoteDir = (IRemoteFile) _projectManager.getRemoteObjectForResource(project, null); 
						}else{
							remoteDir = _remoteSrcFile.getParentRemoteFile();
						}
						IPath path = new Path(remoteDir.getAbsolutePath());
						path = path.append(loc);
						loc = path.toString();
					}
					IRemoteFile remoteDir = _ss.getRemoteFileObject(loc, null);
					if(remoteDir.exists() && remoteDir.isDirectory()){
						IRemoteFile remoteCopybook = findCopybookFileRemote(copybookName, libNames, remoteDir, copyNameIsLiteral, librarySpecified);
						if(remoteCopybook!=null){
							copybookFile = findLocalOrDownloadRemoteFile(remoteCopybook);
							if(copybookFile!=null)
								return copybookFile;
						}
					}
				} catch (SystemMessageException e1) {}
			}else if(loc.charAt(0)!='/'){
				IResource localDir = project.findMember(loc);
				if(localDir!=null && localDir.exists() && localDir instanceof IContainer){
					copybookFile = findCopybookFileLocal(copybookName, libNames, (IContainer)localDir, copyNameIsLiteral, librarySpecified);
					if(copybookFile!=null){
						return copybookFile;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Searches one workspace container: on the host through its mapped remote directory while
	 * connected, otherwise locally.
	 */
	private static IFile findCopybookFile(String copybookName, ArrayList<String> libNames, IContainer loc, boolean copyNameIsLiteral, boolean librarySpecified) {
		if(_ss.isConnected()){
			try {
				IRemoteFile remoteDir = (IRemoteFile) _projectManager.getRemoteObjectForResource(loc, null);
				IRemoteFile remoteCopybook;
				remoteCopybook = findCopybookFileRemote(copybookName, libNames, remoteDir, copyNameIsLiteral, librarySpecified);
				if(remoteCopybook != null){
					return findLocalOrDownloadRemoteFile(remoteCopybook);
				}

			} catch (SystemMessageException e) {}
		}else{
			return findCopybookFileLocal(copybookName, libNames, loc, copyNameIsLiteral, librarySpecified);
		}
		return null;
	}
	
	/**
	 * Search order is subdirectory first (the base, then its subfolders depth-first), then each
	 * library name, then each extension; the first file found wins. For example, dir src, lib ".",
	 * name CUST and extension ".cpy" look up src/./CUST.cpy.
	 */
	private static IFile findCopybookFileLocal(String copyFileName, List<String> libNames, IContainer baseDir, boolean copyNameIsLiteral, boolean librarySpecified){
		List<String> extensions = getFileExtensions(copyNameIsLiteral);
		List<IContainer> subdirs = new ArrayList<IContainer>();
		buildSubDirListLocal(baseDir, subdirs);
		IResource copyFile = null; 
		for (IContainer dir : subdirs) {
			for (String libName:libNames) {
				IPath basePath = new Path(libName);
				basePath = basePath.addTrailingSeparator();
				for (String extension : extensions) {
					IPath path = basePath.append(copyFileName+extension);
					// A literal absolute name with no library cannot be resolved in the workspace,
					// so it is skipped.
					if(librarySpecified || !copyNameIsLiteral || copyFileName.charAt(0)!='/'){
						// Absolute library paths are skipped here, because findMember resolves
						// paths relative to the container.
						if(libName.charAt(0)!='/'){
							copyFile = dir.findMember(path);
							if((copyFile != null) && (copyFile.getType()==IResource.FILE)) {
								return (IFile) copyFile;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Remote counterpart of findCopybookFileLocal with the same search order, building absolute
	 * host paths. For example, dir /home/u/src, lib "cpy", name CUST and extension ".cpy" give
	 * /home/u/src/cpy/CUST.cpy. Subsystem errors propagate to the caller.
	 */
	private static IRemoteFile findCopybookFileRemote(String copyFileName, List<String> libNames, IRemoteFile baseDir, boolean copyNameIsLiteral, boolean librarySpecified) throws SystemMessageException{
		IRemoteFileSubSystem ss = baseDir.getParentRemoteFileSubSystem();
		List<String> extensions = getFileExtensions(copyNameIsLiteral);
		List<IRemoteFile> subdirs = new ArrayList<IRemoteFile>();
		buildSubDirListRemote(baseDir, subdirs);
		IRemoteFile copyFile = null;
		for (IRemoteFile dir : subdirs) {
			for (String libName:libNames) {
				IPath basePath = new Path(libName);
				basePath = basePath.addTrailingSeparator();
				for (String extension : extensions) {
					IPath path = basePath.append(copyFileName+extension);
					if(librarySpecified || !copyNameIsLiteral || copyFileName.charAt(0)!='/'){
						// A relative library is joined under the current directory, and an
						// absolute library is used as is.
						if(libName.charAt(0)!='/'){
							IPath dirPath = new Path(dir.getAbsolutePath());
							path = dirPath.append(path);
							copyFile = ss.getRemoteFileObject(path.toString(), null);
						}else {
							copyFile = ss.getRemoteFileObject(path.toString(), null);
						}
					}else {
						// A literal absolute name with no library is looked up exactly as written.
						copyFile = ss.getRemoteFileObject(copyFileName, null);
					}
					if((copyFile != null) && ( copyFile.exists()) && copyFile.isFile()) {
						return copyFile;
					}

				}
			}
		}
		return null;
	}
	
	/**
	 * Adds dir and then, recursively, every folder under it, so the base container always comes
	 * first in the list.
	 */
	private static void buildSubDirListLocal(IContainer dir, List<IContainer> subdirs) {
		subdirs.add(dir);
		try { 
			for (IResource resource1 : dir.members()) {
				if (resource1.getType() == IResource.FOLDER) {
					buildSubDirListLocal((IFolder) resource1, subdirs);
				}
			}
		} catch (CoreException e) {
			// A folder whose members cannot be read is skipped after the trace is printed, so any
			// folders already collected are still searched.
			e.printStackTrace();
		}
	}
	
	private static void buildSubDirListRemote(IRemoteFile baseDir, List<IRemoteFile> subdirs){
		subdirs.add(baseDir);
		IRemoteFile[] children = null;
		// Recurses only into children already present in the remote file's cached contents.
		if(baseDir.hasContents(RemoteChildrenContentsType.getInstance())){
			children = (IRemoteFile[]) baseDir.getContents(RemoteChildrenContentsType.getInstance());
			for(IRemoteFile child : children){
				if(child.isDirectory())
					buildSubDirListRemote(child, subdirs);
			}
		}
		
	}
	
	/**
	 * Non-literal names try six lower- and upper-case COBOL extensions before the bare name;
	 * literal names are tried only as written, since the list then holds just "".
	 */
	private static List<String> getFileExtensions(boolean copyNameIsLiteral){
		List<String> extensions = new ArrayList<String>();
		if (!copyNameIsLiteral) {
			extensions.add(".cpy");  //$NON-NLS-1$
			extensions.add(".CPY"); //$NON-NLS-1$
			extensions.add(".cbl"); //$NON-NLS-1$
			extensions.add(".CBL"); //$NON-NLS-1$
			extensions.add(".cob"); //$NON-NLS-1$
			extensions.add(".COB"); //$NON-NLS-1$
		}
		extensions.add(""); //$NON-NLS-1$
		return extensions;
	}
	
	/**
	 * Prefers an existing workspace resource mapped to the remote path by the project manager.
	 * Otherwise it downloads the file, which also covers sources outside any remote project.
	 */
	private static IFile findLocalOrDownloadRemoteFile(IRemoteFile remoteFile) throws SystemMessageException{
		IFile file = null;
		if(_projectManager!=null){
			file = (IFile) _projectManager.getResourceForRemoteLocation(new RemoteLocation(_host.getAliasName(), remoteFile.getAbsolutePath()));
		}
		if(file == null || !file.exists()){
			file = downloadFile(_host, remoteFile.getAbsolutePath(), null);
		}
		return file;
	}
	
	private static IFile downloadFile(IHost host, String fileName, IProgressMonitor monitor) throws SystemMessageException{
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
		IRemoteFile remotefile = ss.getRemoteFileObject(fileName, monitor);
		// Marks the cached remote object stale and fetches it again, so the download uses current
		// remote file information.
		remotefile.markStale(true);
		remotefile = ss.getRemoteFileObject(fileName, monitor);
		// The transfer returns either the workspace file or a SystemMessage. A message is rethrown
		// as a SystemMessageException, and any other result raises an Error built from its text.
		Object obj = UniversalFileTransferUtility.downloadResourceToWorkspace(remotefile, monitor);
		if(obj instanceof IFile){
			return (IFile)obj;
		}
		if (obj instanceof SystemMessage) {
			throw new SystemMessageException((SystemMessage) obj);
		}
		throw new Error(obj.toString());
	}
	
}
