/*
 * Static helpers that write input streams into Eclipse projects and work out where an SCLM
 * member's checked-out copy lives in the configuration project. A write splits the name at its
 * last separator and canonicalizes the folder part. It then creates each missing folder through
 * createDirs and createFolder, and finishes in writeFile(IFile, InputStream), which creates or
 * overwrites the file and closes the stream. Checked-out names all follow
 * CheckedOut/project/projectDef/group/type/name+extension. findRemoteEditFile builds that name
 * and, for members whose language is NONE, falls back to scanning the folder on disk.
 * suspendAutoBuilding returns a flag that must be handed back to resumeAutoBuilding.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ResourceOperations {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"5724-T07" +
		"(C) Copyright IBM Corp. 2009 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	
	/**
	 * A backslash wins over a slash: "src\a\b.cbl" gives dirs "src\a" and file "b.cbl", even if
	 * slashes also appear. A name with neither is written at the project root.
	 */
	public static IFile writeFile(IProject project, String fileName, InputStream fileContents) throws IOException, CoreException {
		if (fileName.indexOf("\\") != -1) {
			String dirs = fileName.substring(0, fileName.lastIndexOf("\\"));
			String file = fileName.substring(fileName.lastIndexOf("\\") + 1, fileName.length());
			return writeFile(project, dirs, "\\", file, fileContents);
		}
		else if (fileName.indexOf("/") != -1) {
			String dirs = fileName.substring(0, fileName.lastIndexOf("/"));
			String file = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
			return writeFile(project, dirs, "/", file, fileContents);
		}
		else {
			return writeJustFile(project, fileName, fileContents);
		}
	}
	
	
	/**
	 * The separator argument is not used. The folder part is canonicalized against the project
	 * location, so "a/../b" becomes "b", and folders are then created with File.separator.
	 */
	public static IFile writeFile(IProject project, String dirs, String separator, String fileName, InputStream fileContents) throws IOException, CoreException {
		String projectLocation = project.getLocation().toOSString();
		File jDirs = new File(projectLocation + File.separator + dirs);
		String localDirs = jDirs.getCanonicalPath();
		// Drops the project location and one separator to get a project-relative path. The
		// canonical folder must therefore lie strictly below the project location.
		localDirs = localDirs.substring(project.getLocation().toOSString().length()+1, localDirs.length());
		// createDirs is false only when localDirs has no tokens. The stream is then closed here
		// and null is returned, because writeFile(IFile, ...), which normally closes it, is never
		// reached.
		if (createDirs(project, localDirs, File.separator)) {
			File jFile = new File(projectLocation + File.separator + localDirs + File.separator + fileName);
			// Only the last element of the canonical file is kept, and it is joined onto the
			// already created folder path.
			String localFileName = jFile.getCanonicalFile().getName();
			IFile eFile = project.getFile(localDirs + File.separator + localFileName);
			writeFile(eFile, fileContents);
			return eFile;
		}
		fileContents.close();
		return null;
	}
	
	
	/**
	 * The canonical file's getName keeps only the last path element, so the file always lands
	 * directly under the project.
	 */
	public static IFile writeJustFile(IProject project, String fileName, InputStream fileContents) throws IOException, CoreException {
		String projectLocation = project.getLocation().toOSString();
		File jFile = new File(projectLocation + File.separator + fileName);
		String localFileName = jFile.getCanonicalFile().getName();
		IFile eFile = project.getFile(localFileName);
		writeFile(eFile, fileContents);
		return eFile;
	}
	
	
	public static void writeFile(IFile file, InputStream fileContents) throws IOException, CoreException {
		// An existing file has its read-only flag cleared first, then its contents replaced with
		// FORCE. FORCE lets the write go ahead even if the workspace is out of sync with the disk.
		// A missing file is created with force set to true.
		if (file.exists()) {
			ResourceAttributes attributes = file.getResourceAttributes();
			if (attributes != null && attributes.isReadOnly()) { // make editable if necessary
				attributes.setReadOnly(false);
				file.setResourceAttributes(attributes);
			}
			file.setContents(fileContents, IResource.FORCE, null);
		}
		else {
			file.create(fileContents, true, null);
		}
		// The stream is closed here once the create or set call returns, so callers must not reuse
		// it.
		fileContents.close();
	}
	
	
	/**
	 * True when createFolder handled at least one path element.
	 */
	public static boolean createDirs(IProject project, String dirs, String separator) throws CoreException {
		IFolder folder = createFolder(project, dirs, separator);
		if (folder != null)
			return true;
		return false;
	}
	
	
	public static IFolder createFolder(IProject project, String folderPathname) throws CoreException  {
		return createFolder(project, folderPathname, "/");
	}
	
	
	/**
	 * Creates each level in turn with File.separator: "a/b/c" gives "/a", then "/a/b", then
	 * "/a/b/c", and levels that already exist are skipped. It returns the deepest folder, or null
	 * when the path holds only separators or is empty. StringTokenizer treats each separator
	 * character as a delimiter and merges runs of them, so "a//b" gives two levels.
	 */
	public static IFolder createFolder(IProject project, String folderPathname, String separator) throws CoreException {
		StringTokenizer st = new StringTokenizer(folderPathname, separator);
		String processedDirs = "";
		String currentDir = "";
		IFolder folder = null;
		while (st.hasMoreTokens()) {
			currentDir = processedDirs + File.separator + st.nextToken();
			folder = project.getFolder(currentDir);
			if (! folder.exists()) {
				folder.create(true, true, null);
			}
			processedDirs = currentDir;
		}
		return folder;
	}
	
	
	/**
	 * Copies the whole file in 1000-byte chunks, creating or truncating the target.
	 */
	public static void copyLocalFile(File copyFromFile, File copyToFile) throws IOException {
		byte[] buffer = new byte[1000];
		FileInputStream input  = new FileInputStream(copyFromFile);
		FileOutputStream output = new FileOutputStream(copyToFile);
		int len;
		while (-1 != (len = input.read(buffer))) {
			output.write(buffer, 0, len);
		}
		output.flush();
		output.close();
		input.close();
	}
	
	
	/**
	 * Drains input into the file in 1000-byte chunks and closes only the output. The caller keeps
	 * ownership of input.
	 */
	public static void streamToFile(File file, InputStream input) throws IOException {
		byte[] buffer = new byte[1000];
		FileOutputStream output = new FileOutputStream(file);
	    int bytesRead=0;
	    while ((bytesRead = input.read(buffer)) != -1) {
	      output.write(buffer, 0, bytesRead); // write
	    }
	    output.close();
	}
	
	
	/**
	 * Turn off auto-building
	 * Do this by checking for auto build, changing it off, if necessary, and returning the
	 * results of that check so we can restore it later. A call to resumeAutoBuilding
	 * with the returned value resets auto building to its original state.
	 * @return was auto building on
	 */
	public static boolean suspendAutoBuilding() {
		IWorkspace workspace= ResourcesPlugin.getWorkspace();
		IWorkspaceDescription wsDescription= workspace.getDescription();
		boolean savedAutoBuild= wsDescription.isAutoBuilding();
		if (savedAutoBuild) {
			wsDescription.setAutoBuilding(false);
			try {
				// On failure the error is only logged and true is still returned, so a later
				// resumeAutoBuilding(true) sets auto-building on.
				workspace.setDescription(wsDescription);
			} catch (CoreException e) {
				SCLMTeamPlugin.log(IStatus.ERROR, "suspendAutoBuilding", e);
			}
		}
		return savedAutoBuild;
	}
	
	/**
	 * Resume Auto-building
	 * Turns auto building back on if it was on before it was suspended
	 * @param savedAutoBuild whether auto building was on before suspendAutoBuilding
	 */
	public static void resumeAutoBuilding(boolean savedAutoBuild)  {
		if (! savedAutoBuild) {
			return;
		}
		IWorkspace workspace= ResourcesPlugin.getWorkspace();
		IWorkspaceDescription wsDescription= workspace.getDescription();
		// Sets auto-building on without reading its current value, so a change made between
		// suspend and resume is overwritten.
		wsDescription.setAutoBuilding(true);
		try {
			workspace.setDescription(wsDescription);
		} catch (CoreException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "resumeAutoBuilding", e);
		}
	}
	
	
	/**
	 * Build the checked-out file's location from the info in the parm and the given
	 * project name and project definition
	 * 
	 * @param memberInfo
	 */
	public static String makeRemoteEditFileNameFor(SclmMember memberInfo, String projectName, String projectDef) {
		String tmpFileName = "";
		// A long name equal to the short name, ignoring case and surrounding blanks, means only a
		// short name exists. Example: project P, def D, group DEV, type COBOL, member ABC gives
		// CheckedOut/P/D/DEV/COBOL/ABC followed by the extension set in preferences for the
		// language.
		if (memberInfo.getShortName().trim().equalsIgnoreCase(memberInfo.getLongName().trim())) { // only a short name
			tmpFileName = "CheckedOut"+File.separator+
			projectName+File.separator+
			projectDef+File.separator+
			memberInfo.getGroup()+File.separator+
			memberInfo.getType()+File.separator+
			memberInfo.getShortName()+
			ExtensionPreferences.getExtension(memberInfo.getLanguage().getName()); 
		}
		else { // the long name differs from the short name
			String longName = memberInfo.getLongName().trim();
			// Only the part from the last File.separator, or after the last "/", is kept, so the
			// file sits directly in the type folder.
			if (longName.indexOf(File.separator) != -1) {
				longName = longName.substring(longName.lastIndexOf(File.separator), longName.length());
			}
			else if (longName.indexOf("/") != -1) {
				longName = longName.substring(longName.lastIndexOf("/")+1, longName.length());
			}
			String extension = "";
			// The preference extension is added only when the long name has no dot: "prog.cbl"
			// stays as it is, while "prog" gets the language's extension.
			if (longName.indexOf(".") == -1) {
				extension = ExtensionPreferences.getExtension(memberInfo.getLanguage().getName()); // see if we know the extension
			}
			tmpFileName = "CheckedOut"+File.separator+
			projectName+File.separator+
			projectDef+File.separator+
			memberInfo.getGroup()+File.separator+
			memberInfo.getType()+File.separator+
			longName+extension;
		}
		return tmpFileName;
	}
	
	
	/** As above, for a member read into a MemberInformation (the SCLM view). */
	public static String makeRemoteEditFileNameFor(MemberInformation memberInfo, String projectName, String projectDef) {
		String name = memberInfo.getShortName().trim();
		String extension = ExtensionPreferences.getExtension(memberInfo.getLanguage());
		// A null long name is treated as empty, so the short name and extension are used.
		String longName = memberInfo.getLongName() == null ? "" : memberInfo.getLongName().trim();
		// The long name replaces the short name only if it is non-empty and differs ignoring case.
		// A dot in it then drops the preference extension.
		if (longName.length() > 0 && !longName.equalsIgnoreCase(name)) { // the long name differs from the short name
			if (longName.indexOf(File.separator) != -1) {
				longName = longName.substring(longName.lastIndexOf(File.separator), longName.length());
			}
			else if (longName.indexOf("/") != -1) {
				longName = longName.substring(longName.lastIndexOf("/")+1, longName.length());
			}
			name = longName;
			if (longName.indexOf(".") != -1) {
				extension = "";
			}
		}
		// A null extension from the preferences adds nothing to the name.
		return "CheckedOut"+File.separator+
			projectName+File.separator+
			projectDef+File.separator+
			memberInfo.getGroup()+File.separator+
			memberInfo.getType()+File.separator+
			name+(extension == null ? "" : extension);
	}

	/** The checked-out file of a member read into a MemberInformation, in the configuration project; null without one. */
	public static IFile findRemoteEditFile(MemberInformation memberInfo, String projectName, String projectDef, IProject configProject) {
		// Without a configuration project there is nowhere to look, so null is returned.
		if (configProject == null) {
			return null;
		}
		return configProject.getFile(makeRemoteEditFileNameFor(memberInfo, projectName, projectDef));
	}

	/**
	 * Works like the overload taking names, but it reads the project name and its alternate (as
	 * projectDef) from the member's SclmProject and the group and type through getName. It returns
	 * "" when the member has no project. In the short-name branch a null language counts as an
	 * empty language name.
	 */
	public static String makeRemoteEditFileNameFor(SclmMember memberInfo) {
		SclmProject project = SclmResourceManager.getProjectFor(memberInfo);
		if (project == null) {
			return "";
		}
		String projectName = project.getName();
		String projectDef = project.getAlternate();
		String tmpFileName = "";
		if (memberInfo.getShortName().trim().equalsIgnoreCase(memberInfo.getLongName().trim())) { // only a short name
			SclmLanguage language = memberInfo.getLanguage();
			String langName = (language == null ? "" : language.getName());
			tmpFileName = "CheckedOut"+File.separator+
			projectName+File.separator+
			projectDef+File.separator+
			memberInfo.getGroup().getName()+File.separator+
			memberInfo.getType().getName()+File.separator+
			memberInfo.getShortName()+
			ExtensionPreferences.getExtension(langName); 
		}
		else { // the long name differs from the short name
			String longName = memberInfo.getLongName().trim();
			if (longName.indexOf(File.separator) != -1) {
				longName = longName.substring(longName.lastIndexOf(File.separator), longName.length());
			}
			else if (longName.indexOf("/") != -1) {
				longName = longName.substring(longName.lastIndexOf("/")+1, longName.length());
			}
			String extension = "";
			if (longName.indexOf(".") == -1) {
				extension = ExtensionPreferences.getExtension(memberInfo.getLanguage().getName()); // see if we know the extension
			}
			tmpFileName = "CheckedOut"+File.separator+
			projectName+File.separator+
			projectDef+File.separator+
			memberInfo.getGroup().getName()+File.separator+
			memberInfo.getType().getName()+File.separator+
			longName+extension;
		}
		return tmpFileName;
	}

	
	/**
	 * Builds the default path of short name plus extension. Only for a null, empty or NONE
	 * language does it look on disk for any file named short name, a dot, then anything. When it
	 * finds one, it may also rewrite memberInfo's language, group, type and short name.
	 */
	public static String findRemoteEditFileNameFor(IProject configProject, SclmMember memberInfo) {
		SclmProject project = SclmResourceManager.getProjectFor(memberInfo);
		String lang = memberInfo.getLanguage().getName();
		String tmpFileName = memberInfo.getShortName()+ExtensionPreferences.getExtension(lang);

		String tmpDirName = "CheckedOut"+File.separator+
							project.getName()+File.separator+
							project.getAlternate()+File.separator+
							memberInfo.getGroup()+File.separator+
							memberInfo.getType()+File.separator;
		
		if (lang == null || lang.length() == 0 || lang.equals("NONE")) {
			// no real extension.  How many files do we have with this name, with anything for extension?
			IFolder iDir = configProject.getFolder(tmpDirName);
			// Lists the folder through java.io at its raw location, so files not yet refreshed
			// into the workspace are seen too. A missing folder yields null, which the check below
			// handles.
			File dir = new File(iDir.getRawLocation().toOSString());
			String[] files = dir.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
				       // Example: "ABC" matches "ABC.txt" and "ABC.x.y" but not "ABCD.txt".
				       return name.startsWith(tmpFileName+".");
				    }
			});

			if (files != null && files.length > 0) {
				// dir.list has no set order, so with several matches any one of them may be
				// chosen.
				String fileName = tmpDirName+files[0];
	            IFile f = configProject.getFile(fileName);
	            if (f.exists()) {
	    			// The member is updated in place from the file's persistent properties, so
	    			// later calls see these values.
	    			memberInfo.setLanguage(project.getLanguageByName(PrptyMng.getPersistentProperty(f, PrptyMng.Qlanguage)));
	    			memberInfo.setGroup(project.getGroupByName(PrptyMng.getPersistentProperty(f, PrptyMng.Qgroup)));
	    			memberInfo.setType(project.getTypeByName(PrptyMng.getPersistentProperty(f, PrptyMng.Qtype)));
	    			memberInfo.setShortName(PrptyMng.getPersistentProperty(f, PrptyMng.Qmember));
	            }
	            // The found name is returned even when the workspace has no such file yet.
	            return fileName;
			}
		}
		return tmpDirName+tmpFileName;
	}
	
	
	/**
	 * Find the checked-out file for the member described by the parm
	 * @param memberInfo
	 * @return the file in the config project
	 */
	public static IFile findRemoteEditFile(SclmMember memberInfo) {
		IFile result = null;
		IProject configProject = SCLMTeamPlugin.getConfigProject();
		String tmpFileName = makeRemoteEditFileNameFor(memberInfo);
		result = configProject.getFile(tmpFileName);
		SclmLanguage lang = memberInfo.getLanguage();
		// The disk scan runs only when the member has just a short name, the computed file does
		// not exist, and its language is named NONE.
		if (memberInfo.getShortName().trim().equalsIgnoreCase(memberInfo.getLongName().trim()) && !result.exists() && lang != null && lang.getName().equals("NONE")) { // try and find it
			tmpFileName = findRemoteEditFileNameFor(configProject, memberInfo);
			return configProject.getFile(tmpFileName);
		}
		return result;
	}
	
	public static void deletePhysicalFile(SclmMember newMemInfo) {
	    IFile tmpFile = findRemoteEditFile(newMemInfo);
		if (tmpFile != null && tmpFile.exists()) {
			try {
			   // The parent is taken before the delete so it can be refreshed one level
			   // afterwards. Failures are logged, not thrown.
			   IFolder folder = (IFolder)tmpFile.getParent();
			   tmpFile.delete(true, new NullProgressMonitor());
               folder.refreshLocal(IResource.DEPTH_ONE, null);
			} catch (CoreException e) {
				e.printStackTrace();
				SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
			}
		}
	}


}
