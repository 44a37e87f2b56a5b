/*
 * Sets up the project that holds a routine's Java or SQLJ source so the JDT can build it.
 * Constructors fix the routine, source file and project. configureJavaProject then adds the Java
 * nature and computes a raw classpath with configureClassPath. That classpath has a source folder
 * cut above the root package, exclusions on other source entries, default JRE libraries when none
 * are present, and DB2's sqlj.zip for .sqlj files. It sets the classpath and output folder and
 * ensures the Java builder is present. For a project that was not yet Java, the workspace-wide
 * resource-copy filter is changed around setRawClasspath and then put back. configureClassPath
 * also stores rootPackage as a side effect.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class BuildPaths {
	
	IWorkbenchPage wbPage = null;
	RoutineInput		routineInput = null;
	RLRoutine routine = null;
	IFile javaRes = null;
	IProject project = null;
	/**
	 * First dot-separated segment of the routine's package; set by configureClassPath and stays
	 * null when the package name has no segments.
	 */
	String rootPackage = null;
	private String sourceFileName = null;

	// Resolves the Java resource from the routine's first source file.
	public BuildPaths(RLRoutine newRoutine) {
		routine = newRoutine;
		project = SUBuilderUtilityImpl.getRoutineProject(newRoutine);
		
		List mySource = newRoutine.getSource();
		// The routine must have at least one source; an empty list throws
		// IndexOutOfBoundsException here.
		RLSource source = (RLSource) mySource.get(0);
		String fileName = source.getFileName();
		if(fileName != null){
			// getFileForLocation maps an absolute file-system path to a workspace file; for a
			// location outside the workspace javaRes stays null and configureJavaProject returns
			// false.
			javaRes = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
		}
	}
	
	public BuildPaths(RLRoutine newRoutine, IFile res) {
		routine = newRoutine;
		javaRes = res;
		project = SUBuilderUtilityImpl.getRoutineProject(newRoutine);
	}
	
	public BuildPaths(RLRoutine newRoutine, IFile res, IProject project) {
		routine = newRoutine;
		javaRes = res;
		this.project = project;
	}
	
	public boolean configureJavaProject() {
		
		IClasspathEntry[] entries = null;		
		IJavaProject javaProject = null;
			
		// Without a routine, project and source file nothing is changed and the method returns
		// false.
		if ( (routine != null) && (project != null) && (javaRes != null) )  {
			javaProject = JavaCore.create(project);
			if(javaProject == null){
				return false;
			}			
			int pkgFrags = 0;
			boolean projectWasJava = false;
			try {
				
				// Recorded before addJavaNature, because afterwards the nature is always present.
				// The flag decides whether the existing classpath layout is kept, where the output
				// folder goes and whether the copy filter is touched.
				projectWasJava = project.getNature(JavaCore.NATURE_ID) != null;
				addJavaNature(javaProject.getProject(), null);				
				entries = configureClassPath(javaProject, routine, javaRes, projectWasJava);
			}
			catch (Exception e) {
				e.printStackTrace();		
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
				return false;
			}
			
			
			//**The following code sets the appropriate filters to exclude copy from src to Java's bin folder
			String oldJavaBuildResourceCopyFilter = "";
			// For a newly Java project, the current global filter is saved and an extended one is
			// installed for the setRawClasspath call below. The saved value is written back after
			// that call succeeds.
			if (!projectWasJava){
				oldJavaBuildResourceCopyFilter = getJavaBuildResourceCopyFilter(javaProject);
				String newVal = configureJavaBuildResourceCopyFilter(routine, javaProject);
				setJavaBuildResourceCopyFilter(newVal, javaProject);			
			}
			
			
			IPath outputDir = null;
			try {
				if (!projectWasJava){
	 				// A new Java project builds into the database document folder, which must
	 				// exist in the workspace because findMember's result is dereferenced directly;
	 				// an existing Java project keeps its own output location.
	 				outputDir = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(routine.getSchema().getDatabase().getDocumentPath()).getFullPath();	 				
				}
				else { 
					outputDir =	javaProject.getOutputLocation();				
				}	        
			}
			catch (JavaModelException e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);	
				return false;									 		
			}			
			
			// Refreshes only the source file's folder itself (depth 0); a failure is logged and
			// the setup continues.
			try {
				((IResource) javaRes.getParent()).refreshLocal(0, null);
			} 
			catch (CoreException e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);				 		
			}
						 
			
			try {
				// On failure this returns before the filter restore below runs.
				javaProject.setRawClasspath(entries, outputDir, null);					
			}
			catch (JavaModelException e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);	
				return false;									 		
			}
			//Restore the previous JDT resource copy filter if this was not a java project before.
			if (!projectWasJava) {
				setJavaBuildResourceCopyFilter(oldJavaBuildResourceCopyFilter, javaProject);
			}			
			
			try {
				// Refreshes the project and its direct children; a failure here is only printed
				// and does not change the result.
				project.refreshLocal(IResource.DEPTH_ONE, null);
			} 
			catch (CoreException e) {
				e.printStackTrace();
			}

			// Make sure the project has the Java builder.
			setJavaBuilder(javaProject.getProject());
			
			return true;	
		}	
			
		return false;	
	}
	
	/**
	 * Builds the DB2 install directory plus java and sqlj.zip with the platform separator, e.g.
	 * install directory D gives D/java/sqlj.zip on a slash-separated system.
	 */
	private String getDB2SQLJPath() {
		String sqljPStr = null;		
		String db2PathName = SUBuilderPlugin.getDB2Path();
		
		sqljPStr = 	db2PathName + File.separator + "java" + File.separator + "sqlj.zip";		
		
		return sqljPStr;
	}
	
	private IClasspathEntry[] getDefaultJRELibrary() {
		return PreferenceConstants.getDefaultJRELibrary();		
	}
	
	/**
	 * Reads the JDT UI JRE list preference, drops one trailing semicolon and decodes it: "a;b;"
	 * has lastIndexOf 3 and length 4, so it becomes "a;b". A decoding exception leaves an empty
	 * array.
	 */
	private IClasspathEntry[] getJRELibraryList() {
	
		IClasspathEntry[] jreLib = null;
		AbstractUIPlugin plugin = (AbstractUIPlugin)JavaPlugin.getDefault();
		IPreferenceStore prefStore = plugin.getPreferenceStore();	
		String cp = prefStore.getString("org.eclipse.jdt.ui.wizards.jre.list");
		
		//--- not sure on how the string arrives, just trying to take off bounding ; if necessary
		int index = cp.trim().lastIndexOf(";");		
		if (index + 1 == cp.length()) {
			cp = cp.substring(0, index);
			cp.trim();			
		}
						
		jreLib = new IClasspathEntry[0];					
		try {
			jreLib = PreferenceConstants.decodeJRELibraryClasspathEntries(cp);	
	
			for (int i = 0; i < jreLib.length; i++){
			}
		}
		catch (Exception e) {
		}
		
		return jreLib;
	}
	
	/**
	 * True as soon as any raw classpath entry has the same path string and entry kind as any entry
	 * in the preferred JRE list. A read failure or an empty classpath gives false.
	 */
	private boolean isJRELIBSet(IJavaProject javaProject) {
		
		IClasspathEntry[] rawClasspath = null;		
		try {
			rawClasspath = javaProject.getRawClasspath();
		}
		catch (JavaModelException e) {
			return false;
		}
		if (rawClasspath.length == 0){
			return false;
		}
		IClasspathEntry[] jreLibList = getJRELibraryList();
		IClasspathEntry jreLibEntry = null;
		IClasspathEntry existingEntry = null;
		boolean retVal = false;
		int i = 0;
		int k = 0;
		
		for (i = 0; i < rawClasspath.length; i++) {
			existingEntry = rawClasspath[i];			
			for (k = 0; k < jreLibList.length; k++){
				jreLibEntry = jreLibList[k];
				
				if ( (existingEntry.getPath().toString()).equals(jreLibEntry.getPath().toString()) 
					  && 
					 (existingEntry.getEntryKind() == jreLibEntry.getEntryKind())
					  ){
					return true;	
				}
			}
		}
		
		return retVal;
		
	}
	
	
	private IClasspathEntry addExclusionPatterns(IClasspathEntry inputEntry, IClasspathEntry outputEntry, IFile aRes) {
		// Add an exclusion pattern for the input path or the resource to the given source entry.	
		String resName = aRes.getName();
		// inputEntry is the new source folder and outputEntry an existing source entry. The first
		// case handles the new folder nested inside the existing one: its relative path with a
		// trailing separator is added as an exclusion. For example, existing /P and new /P/src add
		// "src/".
		IPath inputPath =	inputEntry.getPath();
		IPath outputPath = outputEntry.getPath();
		String inputPathName = outputEntry.getPath().toOSString() + File.separator + resName;
		IResource inputResource = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(new Path(inputPathName));
				
		if ( (outputEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE) && (outputPath.isPrefixOf(inputPath)) ) {
			// See if paths need to be excluded.
			IPath[] exclusions = outputEntry.getExclusionPatterns();
			// If the nested path is already excluded, the entry is returned unchanged.
			boolean needsExclusion  = JavaModelUtil.isExcludedPath(inputPath, exclusions);
			
			if (! needsExclusion) {
				IPath toExclude = inputPath.removeFirstSegments(outputPath.segmentCount());		
				toExclude = toExclude.addTrailingSeparator();
				IPath[] newExclusions = new IPath[exclusions.length + 1];
				System.arraycopy(exclusions, 0, newExclusions, 0, exclusions.length);
				newExclusions[exclusions.length] = toExclude;
				
				outputEntry = JavaCore.newSourceEntry(outputPath, newExclusions);
				return outputEntry;
			}
		}
		else if (inputResource != null) {
			// See if paths need to be excluded.
			IPath toExclude = new Path(resName);
			// Second case: when a workspace member named like the source file exists directly in
			// the existing entry's folder, the file name itself is excluded. A rebuilt entry
			// carries only its path and exclusions.
			IPath[] exclusions = outputEntry.getExclusionPatterns();
			boolean needsExclusion  = JavaModelUtil.isExcludedPath(toExclude, exclusions);			
			if (! needsExclusion) {
				IPath[] newExclusions = new IPath[exclusions.length + 1];
				System.arraycopy(exclusions, 0, newExclusions, 0, exclusions.length);
				newExclusions[exclusions.length] = toExclude;
				outputEntry = JavaCore.newSourceEntry(outputPath, newExclusions);
			}
		}		
		
		return outputEntry;
		
	}
	
	/**
	 * Keeps, in order, every pattern whose string differs from toRemove; cnt is the index of the
	 * last kept pattern. For example, removing a.sqlj from [a.sqlj, b/] leaves cnt 0 and returns
	 * [b/].
	 */
	private IPath[] removePathFromExclusionPatterns(IPath toRemove, IPath[] exclusionPatterns) {
		
		String strRemove = toRemove.toString();
		char[] removeChars = strRemove.toCharArray();
	
		IPath[] newExclusions = new IPath[exclusionPatterns.length];
		int cnt = -1;
		String curValue = "";
		for (int i = 0, len = exclusionPatterns.length; i < len; i++) {
			curValue = exclusionPatterns[i].toString();
			if(!toRemove.toString().equals(curValue)){
				newExclusions [++cnt] = exclusionPatterns[i];
			}		
		}
		
		IPath[] result = new IPath[cnt + 1];
		System.arraycopy(newExclusions, 0, result, 0, cnt + 1);
		return result;
	}
	
	/**
	 * Enables classpath exclusion patterns workspace-wide; the options map written back starts
	 * from JavaCore's default options rather than the current ones.
	 */
	private void setExclusionFilterOption(){
		if(!JavaCore.ENABLED.equals(JavaCore.getOption(JavaCore.CORE_ENABLE_CLASSPATH_EXCLUSION_PATTERNS))){
			Hashtable myOptions = JavaCore.getDefaultOptions();
			myOptions.put(JavaCore.CORE_ENABLE_CLASSPATH_EXCLUSION_PATTERNS, JavaCore.ENABLED);
			JavaCore.setOptions(myOptions);
		}
	}
	
	private boolean isExclusionFilterOptionSet(){
			
		if(JavaCore.ENABLED.equals(JavaCore.getOption(JavaCore.CORE_ENABLE_CLASSPATH_EXCLUSION_PATTERNS))){
			return true;
		}
		
		return false;	
	}
		
	/**
	 * Returns the workspace-level JavaCore value; the project argument does not change the result.
	 */
	private String getJavaBuildResourceCopyFilter(IJavaProject jproj){
		
		String optValue = JavaCore.getOption(JavaCore.CORE_JAVA_BUILD_RESOURCE_COPY_FILTER);
		String temp = jproj.getOption(JavaCore.CORE_JAVA_BUILD_RESOURCE_COPY_FILTER, true);		
		return optValue;
	}
	
	/**
	 * Writes into the workspace-wide JavaCore options, so the value applies beyond the given
	 * project.
	 */
	private void setJavaBuildResourceCopyFilter(String val, IJavaProject javaProject){
		Hashtable myOptions = JavaCore.getOptions();
		myOptions.put(JavaCore.CORE_JAVA_BUILD_RESOURCE_COPY_FILTER, val);
		JavaCore.setOptions(myOptions);
	}
	
	/**
	 * Extends the comma-separated copy filter with "*.*" when no "*" or "*.*" token exists. It
	 * adds the database folder as "name/" when hasDB2Proj stays false.
	 */
	private String configureJavaBuildResourceCopyFilter(RLRoutine newRoutine, IJavaProject javaProject){

		IPath myDest = SUBuilderUtilityImpl.getSUBuilderProjectLoc(newRoutine);
		IWorkspaceRoot wspace = ResourcesPlugin.getWorkspace().getRoot();
		IContainer destContainer = wspace.getContainerForLocation(myDest);
		
		String val = getJavaBuildResourceCopyFilter(javaProject);
		String newVal = val.trim();

		Vector tokenList = new Vector();

		StringTokenizer st = new StringTokenizer(val, ",");
		String crntToken = null;
		boolean hasStarstar = false;
		boolean hasDB2Proj = false;
		boolean dbNameHasQuotes = false;
		String db = newRoutine.getSchema().getDatabase().getName();
		// Only a name wrapped in double quotes is uppercased, quotes included; for any other name
		// the flag is set, which skips uppercasing the tokens below.
		if(db.startsWith("\"") && db.endsWith("\"")){
			db = db.toUpperCase();			
		}
		else {
			dbNameHasQuotes = true;
		}

		// Any token other than "*" or "*.*" sets hasDB2Proj through the check below. So "*.launch"
		// becomes "*.launch,*.*", while an empty filter and database SAMPLE give "*.*,SAMPLE/".
		while (st.hasMoreTokens()) {
			crntToken = st.nextToken();
			if(!crntToken.equals("*") && !crntToken.equals("*.*")){
				if(!dbNameHasQuotes){
					crntToken = crntToken.toUpperCase();
				}
				if(crntToken.equals(crntToken)){
					hasDB2Proj = true;
				}
			}
			else {
				hasStarstar = true;
			}
		}	
		// If there is no "*.*", append it at the end.
		if(!hasStarstar){
			newVal = (newVal.length() > 0) ?  newVal + "," + "*.*" : "*.*";
		}
		// If there is not a destination token yet, append it.
		if(!hasDB2Proj){
			newVal = (newVal.length() > 0) ? newVal + "," + db + "/" : db + "/";
		}		
		
		return newVal;
		
	}
	
	
	/**
	 * Deletes depth-first and stops at the first child that cannot be removed, returning false
	 * without deleting the directory itself.
	 */
	private boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(children[i]);
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
	
	
	private void addJavaNature(IProject project, IProgressMonitor monitor) throws CoreException {
		if (project.getNature(JavaCore.NATURE_ID) == null) {
			
			// Whether bin exists is checked before the nature is set. Afterwards only a bin folder
			// that appeared while adding the nature is deleted, and one that existed before is
			// kept.
			IPath location = ((IResource)project).getLocation().append("/bin");
			File locFile = location.toFile();
			boolean dirAlreadyExists = locFile.exists();
			IProjectDescription description = project.getDescription();
			String[] prevNatures = description.getNatureIds();
			String[] newNatures = new String[prevNatures.length + 1];
			System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
			// The Java nature is appended after the project's existing natures.
			newNatures[prevNatures.length] = JavaCore.NATURE_ID;
			description.setNatureIds(newNatures);
			
			project.setDescription(description, null);
			if (!dirAlreadyExists){
				deleteDir(locFile); // Remove if new.
			}
		}
		else if (monitor != null){
			monitor.worked(1);
		}
	}
	
	
	/**
	 * Returns new entries without applying them; useExisting (the project was already Java) keeps
	 * the current root source entry.
	 */
	private IClasspathEntry[] configureClassPath(IJavaProject javaProject, RLRoutine newRoutine, IFile aRes, boolean useExisting) throws Exception {
		IClasspathEntry[] current = null;
				
		IClasspathEntry outputEntry = null;
		IClasspathEntry[] retVal = null;
		IClasspathEntry currentEntry = null;
		String[] names = JavaCore.getClasspathVariableNames();
			
		//********Begin - Get Location of Java Document
		List src = newRoutine.getSource();		
		RLSource sourceObject = (RLSource) src.get(0);
		String packageName = sourceObject.getPackageName();
		// Run the string tokenizer on the package name
		StringTokenizer st = new StringTokenizer(packageName, ".");
		// For a package such as "com.x.proc" the root package is "com".
		if(st.hasMoreTokens()){
			rootPackage = st.nextToken();
		}
		IPath outputPath = ((IResource)aRes.getParent()).getFullPath();		
		// Strip the package from the output path.
		if ((rootPackage != null)) {
			// The output path is cut just before a segment equal to the root package: /P/src/com/x
			// gives /P/src. The earliest match decides, because cutting the already shortened path
			// at a later index leaves it unchanged.
			String[] paths = outputPath.segments();
			for (int i = 0; i<paths.length; i++){
				if (rootPackage.equals(paths[i])) {
					outputPath = outputPath.uptoSegment(i);
				}				
			}		
		}
		//****End Getting Location of Java Document


		current = javaProject.getRawClasspath();

		if (!(useExisting) && !newRoutine.getSchema().getDatabase().getDocumentPath().equals(((IJavaElement)javaProject).getPath())) {
				
			// Replace a source entry at the project root with the database document folder.
			IContainer destContainer = (IContainer)ResourcesPlugin.getWorkspace().getRoot();
			// For a newly Java project whose document folder differs from the project root, the
			// first source entry at the project root is replaced by the document folder.
			IPath findPath = destContainer.findMember(newRoutine.getSchema().getDatabase().getDocumentPath()).getFullPath();
			for (int i=0; i < current.length; i++){
				if (current[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && current[i].getPath().equals(((IJavaElement)javaProject).getPath())){
					current[i] = JavaCore.newSourceEntry(findPath, new IPath[0]);
					break;
				}
			}
		}

		boolean hasJRELibs = isJRELIBSet(javaProject);
		IClasspathEntry[] defaultJreLibs = new IClasspathEntry[0];
		if (!hasJRELibs){
			defaultJreLibs = getDefaultJRELibrary();
		}
				
		boolean useDB2SqlJLib = false;
		boolean existSqljLibPath = false;
		String sourceFileName = aRes.getFullPath().toOSString().trim().toUpperCase();
						
		useDB2SqlJLib = sourceFileName.endsWith(".SQLJ");
				
		// Sized for the largest case: every current entry, the default JRE libraries, the new
		// source entry and, for SQLJ, the sqlj.zip library. The unused tail is trimmed at the end.
		IClasspathEntry[] newEntries = (useDB2SqlJLib) ? new IClasspathEntry[current.length + defaultJreLibs.length + 2] : new IClasspathEntry[current.length + defaultJreLibs.length + 1];
	
		String db2PathName = getDB2SQLJPath();		
		Path db2SqlJLib = new Path(db2PathName);	
		
		String db2PathNameUC =	db2SqlJLib.toOSString().toUpperCase();
	
		int newCount = -1;
		boolean foundRootSrcResource = false;

		boolean needsExclusionFilter = isExclusionFilterOptionSet();


		currentEntry = null;
		// The source entry for the folder above the package, with no exclusions yet; it is
		// appended last unless an existing entry already has this path.
		outputEntry = JavaCore.newSourceEntry(outputPath, new IPath[0]);
		IPath currPath = null;
					
		String currEntryPathOSStringUC = "";
			
		for (int i = 0; i < current.length; i++) {
			currentEntry = current[i];
			currPath = currentEntry.getPath();					
		
			// Each other source entry gets exclusions so the new folder or the source file is not
			// compiled twice. The workspace exclusion option is switched on once, before the first
			// such entry.
			if (currentEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				if (!currPath.equals(outputPath)) {
					String oldfullPathOSString = ((IResource)javaProject.getProject()).getFullPath().toOSString();
					String newfullPathOSString = outputPath.toOSString();
					int ind = newfullPathOSString.indexOf(oldfullPathOSString);
					if(!needsExclusionFilter){
						// Set the Java option
						setExclusionFilterOption();
						needsExclusionFilter = true;
					}
					// Add the relevant exclusions for this source path.
					IClasspathEntry newEntry = addExclusionPatterns(outputEntry, currentEntry, aRes);							
					newCount++;
					newEntries[newCount] = newEntry;
				}
				else {
					// The output folder is already a source entry; make sure the resource is not excluded from it.
					IPath[] exclusions = removePathFromExclusionPatterns(new Path(aRes.getName()), currentEntry.getExclusionPatterns());
					// Marks the output path as already present so it is not appended a second
					// time.
					IClasspathEntry newEntry = JavaCore.newSourceEntry(currentEntry.getPath(), exclusions);
					newCount++;
					newEntries[newCount] = newEntry;
					foundRootSrcResource = true;
				}
			}
			else {
				newCount++;
				newEntries[newCount] = currentEntry;
			}

			// Paths are compared in upper case so an existing sqlj.zip entry is recognised
			// regardless of case and not added again.
			if (useDB2SqlJLib) {
				currEntryPathOSStringUC = currPath.toOSString().toUpperCase();
				if ( (!existSqljLibPath) && currEntryPathOSStringUC.equals(db2PathNameUC) ) {
           			existSqljLibPath = true;		           		
           		}
           	}
		}
		
		//** Finally, we should see if any jrelibs have been selected.  If not, add the default ones.
		int j = 0;
		// Default JRE libraries are added only when isJRELIBSet found none on the classpath.
		if(!hasJRELibs){
			for(j=0; j < defaultJreLibs.length; j++){
				newCount++;
				newEntries[newCount] = defaultJreLibs[j];							
			}			
		}

		if(useDB2SqlJLib  && (!existSqljLibPath)){
			IClasspathEntry sqljLib = JavaCore.newLibraryEntry(db2SqlJLib, null, null);
			newCount++;
			newEntries[newCount] = sqljLib;		
		}
				
		if(!foundRootSrcResource){
			newCount++;
			newEntries[newCount] = outputEntry;
		}
						
		// Trims the array to the entries actually filled. For example, two current entries (the
		// output source folder and a library), a .java file and a JRE already present fill indexes
		// 0 and 1, so newCount is 1 and two entries are returned.
		retVal = new IClasspathEntry[newCount + 1];
		System.arraycopy(newEntries, 0, retVal, 0, newCount + 1);		
		return retVal;

	}
	
	private void setJavaBuilder(IProject jproj) {

		try {
			IProjectDescription desc = jproj.getDescription();
			ICommand[] commands = desc.getBuildSpec();
			boolean found = false;

			// Only an exact builder name match counts as present; in that case the build spec is
			// left untouched.
			for (int i = 0; i < commands.length; ++i) {
				if (commands[i].getBuilderName().equals(JavaCore.BUILDER_ID)) {
					found = true;
					break;
				}
			}
			// When the Java builder is missing, the build spec is replaced by a one-element array
			// holding only it; any builders listed before are not carried over. Failures are
			// logged.
			if (!found) { 
				//add builder to project
										
				ICommand[] newCmds = new ICommand[1];
				ICommand javaCommand = desc.newCommand();
				javaCommand.setBuilderName(JavaCore.BUILDER_ID);
				newCmds[0] = javaCommand;
				desc.setBuildSpec(newCmds);
				jproj.setDescription(desc, null);
			}
		} catch (CoreException e) {
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);	

		}
	}

}
