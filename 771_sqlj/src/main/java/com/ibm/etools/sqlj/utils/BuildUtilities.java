package com.ibm.etools.sqlj.utils;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public class BuildUtilities {

	public static final String copyright =
		"(c) Copyright Example Vendor 2003.";

	static String AntScriptFolder = "SQLJ Ant Scripts";
	static String SQLJJavaSourceFolder = "SQLJ Java Source";

	/**
	 * Adds a marker to a given resource.
         *
	 * @param String message The error message.
	 * @param int lineNum The line number where the error has occured
	 * @param IResource desc The resource to add the marker to
	 * @param int severity The IMarker severity
	 */
	public static void createMarker(String message, int lineNum, IResource desc, int severity) {

		IMarker marker;
		try {
			// Any CoreException is logged and swallowed, so callers get no signal that the marker
			// was not created.
			marker = desc.createMarker(IMarker.PROBLEM);
			marker.setAttribute(IMarker.LINE_NUMBER, lineNum);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException ce) {
			SQLJPlugin.getDefault().writeLog(ce.getStatus());
		}
	}

	/**
	 * Get profile files associated with the file. The profile files reside in the SQLJ Java Source project container which may differ from other project source containers.
         *
	 * @param IFile file The translated SQLJ file
	 * @param IPath relativePkg The package that this file belongs to.
	 * @param IProject proj The IProject
	 * @param String sqljJavaSourceFolderName The SQLJ Java Source folder name
 	 * @return IFile[] The profile(s) or an empty array if no profiles exist
	 */
	public static IFile[] getProfileFilesInSrc(IFile file, IPath relativePkg, IProject proj, String sqljJavaSourceFolderName) throws CoreException {
		// Resolves the container first; for an EJB project or a file outside the output-sharing
		// source folder, this may create the SQLJ Java Source folder.
		IContainer container = getSQLJJavaSourceContainer(file, relativePkg, proj, sqljJavaSourceFolderName);
		return getProfileFilesInSrc(file, relativePkg, proj, container);
	}

	/**
	 * Get profile files associated with the file. The profile files reside in the SQLJ Java Source project container which may differ from other project source containers.
	 *
	 * @param IFile file The translated SQLJ file
	 * @param IPath relativePkg The package that this file belongs to.
	 * @param IProject proj The IProject
	 * @param IContainer container The SQLJ Java Source container
 	 * @return IFile[] The profile(s) or an empty array if no profiles exist
	 */
	public static IFile[] getProfileFilesInSrc(IFile file, IPath relativePkg, IProject proj, IContainer container) throws CoreException {
		ArrayList retProf = new ArrayList();
		// When no package is given, it is derived from the source paths. A file outside every
		// source folder yields null, which then fails at segmentCount.
		if (relativePkg==null)
          	  relativePkg = packageOfFile(file, proj);
		if (relativePkg.segmentCount()>0)
			container = proj.getFolder(container.getProjectRelativePath().append(relativePkg));
		if (!container.exists()) 
			return new IFile[0];
		IResource[] members = container.members();
		// Profiles match by prefix. Example: "Emp.sqlj" matches "Emp_SJProfile0.ser" and
		// "Emp_SJProfile1.ser". A ".ser" file whose name merely starts with that prefix also
		// matches.
		String profBase = BuildUtilities.getBaseName( file )  + "_SJProfile";
		for( int i=0; i<members.length;i++)
		{
		  if(members[i] instanceof IFile &&
		     "ser".equalsIgnoreCase(((IFile)members[i]).getFileExtension()))
		  {
			IFile currentProfile = (IFile)members[i];
			String name = currentProfile.getName();
			if( name.startsWith(profBase) )
			{
			  retProf.add( currentProfile );
			}
		  }
		}

		return (IFile[]) retProf.toArray( new IFile[ retProf.size() ] );
	}

	/**
	 * Get the base name without the extension.
         *
	 * @param IFile file The SQLJ file
	 * @return The file name without the extension.
	 */
	public static String getBaseName( IFile file )
	{
	  String fileName = file.getName();
	  // Cuts one character before the last occurrence of the extension. Example: "Emp.sqlj" gives
	  // "Emp". A file with no extension makes getFileExtension return null, which fails here.
	  return fileName.substring(0, fileName.lastIndexOf(file.getFileExtension()) -1);
	}


	/**
	 * Get the SQLJ Java Source folder name from the project.
	 * Get it from the project properties if exists, otherwise from preference.
         *
	 * @param IProject proj The IProject
	 * @return String The SQLJ Java Source folder name
	 */
	public static String getSQLJJavaSourceFolderName(IProject proj) throws CoreException
	{
      // Look in the project properties for pre-existing sqlj java source folder
      IResource members[] = proj.members();
      // A project folder tagged with type "sqljJavaSource" takes priority over the EJB setting and
      // the preference.
      for( int i=0; i<members.length; i++ )
      {
        if( members[i] instanceof IFolder )
        {
			IFolder folder = (IFolder)members[i];
			String type = folder.getPersistentProperty(new QualifiedName("com.ibm.etools.sqlj", "type"));
			if (type != null && type.equals("sqljJavaSource"))
				return folder.getName();
        }
	  }

      //  For EJB 1.x we used java source container for ejb_generated files,
      // which should be usually what SQLJ JAVA source contatiner should be!
	  if(isEJBProject(proj)) {
	  	String generatedFolder = proj.getPersistentProperty(new QualifiedName("com.ibm.etools.ejbdeploy", "GenerationFolder"));
		  // Falls back to the EJB source folder when the deploy property is absent.
		  // getEJBSourceFolder can return null, which fails at getName.
		  if(generatedFolder == null) {
		    IFolder src = (IFolder)getEJBSourceFolder(proj);
			generatedFolder = src.getName();
		}
		return generatedFolder;
	  }

	  // Not found.  Get it from preference.
	  String sqljJavaFolder = SQLJPlugin.getDefault().getPreferenceStore().getString("sqljJavaFolder");
	  // An empty preference only shows an error box; an empty string is still returned. A missing
	  // active workbench window would fail at getShell.
	  if ( sqljJavaFolder==null || sqljJavaFolder.equals("") ) {
	    MessageBox mbox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_ERROR | SWT.OK);
	    mbox.setText(ResourceHandler.getString("ERRORTRANSLATION")); //$NON-NLS-1$
	    mbox.setMessage(ResourceHandler.getString("NOSQLJJAVASOURCEFOLDER")); //$NON-NLS-1$
	    mbox.open();
	  }
	  return sqljJavaFolder.trim();
	}

	/**
	 * Get the Ant scripts folder name from the project.
	 * Alert user if no Ant scripts folder specified in preference.
         *
	 * @param IProject proj The IProject
	 * @return String The Ant Script folder name
	 */
	public static String getAntScriptFolder(IProject proj) throws CoreException
	{
	  // Look in the project properties for pre-existing ant script folder
      IResource members[] = proj.members();
      // A tagged "antScript" folder takes priority over the preference.
      for( int i=0; i<members.length; i++ )
      {
        if( members[i] instanceof IFolder )
        {
			IFolder folder = (IFolder)members[i];
			String type = folder.getPersistentProperty(new QualifiedName("com.ibm.etools.sqlj", "type"));
			if (type != null && type.equals("antScript"))
				return folder.getName();
        }
	  }

	  // Not found. Get it from preference.
	  String antFolder = SQLJPlugin.getDefault().getPreferenceStore().getString("sqljAntFolder");
	  if ( antFolder==null || antFolder.equals("") ) {
	    MessageBox mbox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_ERROR | SWT.OK);
	    mbox.setText(ResourceHandler.getString("ERRORTRANSLATION")); //$NON-NLS-1$
	    mbox.setMessage(ResourceHandler.getString("NOSQLJANTFOLDER")); //$NON-NLS-1$
	    mbox.open();

	    // Unlike the Java source folder lookup, an empty preference also throws after the message
	    // box.
	    if (antFolder.equals("")) {
		  IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR, ResourceHandler.getString("NOSQLJANTFOLDER"), null); //$NON-NLS-1$
		  throw new CoreException(status);
	    }
   	  }
      return antFolder.trim();
    }

	/**
	 * Get the ModifyDebug flag in the preferene settings.
         *
	 * @return boolean The flag
	 */
	public static boolean getModifyDebugPreference() {
		return SQLJPlugin.getDefault().getPreferenceStore().getBoolean("sqljModifyDebug");
	}
	
	/**
	 * Get the Ant task name for the SQLJ file.
         *
	 * @param IFile file The SQLJ file
	 * @param IPath relativePkgFolder Relative package folder.
	 * @param IProject proj The IProject
	 * @return String Ant task name
	 */
	public static String getAntTaskName(IFile file, IPath relativePkgFolder, IProject proj) {
		String baseName = getBaseName(file);
		String packageName;
		// A file outside all source folders makes packageOfFile return null, which fails at
		// toString.
		if (relativePkgFolder==null)
			packageName = packageOfFile(file, proj).toString().replace('/','.');
		else
			packageName = relativePkgFolder.toString().replace('/','.');
		// The default package gives the bare base name. Example: package "a/b" and "Emp.sqlj" give
		// "a.b.Emp".
		if (!packageName.equals(""))
			return packageName + "." + baseName; //$NON-NLS-1$
		else
			return baseName;
	}

	/**
	 * Given a SQLJ file and a location, return the associated java file. The java file is located in the SQLJ Java source container, which may differ from other source containers.
         *
	 * @param IFile file The SQLJ file
	 * @param IPath relativePkgFolder Relative package folder.
	 * @param IProject proj The IProject
	 * @param IContainer container The SQLJ Java Source container
	 * @return IFile The translated java file
	 */
	public static IFile getAssociatedJavaFile(IFile file, IPath relativePkgFolder, IProject proj, IContainer container) throws CoreException {
		String baseName = getBaseName(file);
		String javaName = baseName + ".java"; //$NON-NLS-1$
		// relativePkgFolder must not be null here; it is not derived when missing, unlike in the
		// other methods.
		IFile javaFile = proj.getFile(container.getProjectRelativePath().append(relativePkgFolder).append(javaName));
		return javaFile;
	}

	/**
	 * Get the SQLJ Class name.
         *
	 * @return String SQLJ Class name.
	 */
	public static String getSQLJClass() {
	 	// As with the folder lookup, an empty value only shows a message box and an empty string
	 	// is returned.
	 	String sqljCls = SQLJPlugin.getDefault().getPreferenceStore().getString("sqljClassName");
	 	if (sqljCls == null || sqljCls.equals("") ) { //$NON-NLS-1$
	 	    MessageBox mbox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_ERROR | SWT.OK);
 	 	    mbox.setText("ERROR on Translation");
 		    mbox.setMessage("No sqlj class specified");
 		    mbox.open();
 		 }
		 return sqljCls.trim();
	}

	/**
	 * Get the managed SQLJ translator library folder if any from the preference setting.
         *
	 * @return String The translator lib folder.
	 */
	public static String getSQLJTranslatorPath() {
		return SQLJPlugin.getDefault().getPreferenceStore().getString("sqljJARLib");
	}

	/**
	 * Obtain the Java home path from the installed JRE runtime location.
         *
	 * @return String The Java home path, or null if it cannot be determined.
	 */
	public static String getJavaHome() {
	 	// Takes two levels up from the JRE runtime location as the Java home. Example:
	 	// ".../jdk/lib/rt.jar" gives ".../jdk".
	 	String jreHome = Environment.getJreRtInstalledLocation();
	 	if(jreHome == null || jreHome.length() == 0) {
	 		return null;
	 	}
	 	File jreClassFile = new File(jreHome);
	    File javaHome = jreClassFile.getParentFile();
	    // A path with fewer than two parent levels leaves a null parent here, which fails at
	    // exists().
	    javaHome = javaHome.getParentFile();
	    if (javaHome.exists())
	    	return javaHome.getAbsolutePath();
	    else
		    return null;
	}

	/**
	 * Get the profile name given a translated SQLJ file.
         *
	 * @param IFile file The SQLJ file
	 * @param IPath relativePkgFolder Relative package folder.
	 * @param IProject proj The IProject
	 * @return String The profile name
	 */
	public static String getProfileName(IFile file, IPath relativePkgFolder, IProject proj) {
		if (relativePkgFolder == null)
			relativePkgFolder = packageOfFile(file, proj);
		// Example: package "a/b" and "Emp.sqlj" give "a.b.Emp".
		return relativePkgFolder.append(file.getName()).removeFileExtension().toString().replace('/', '.');
	}

	/**
	 * Load project SQLJ properties stored as persistent project properties on disk.
	 * Give default values if properties not found
         *
	 * @param IProject proj The IProject
	 */
	public static Properties loadProjSQLJProperties(IProject proj) throws CoreException {
		Properties projSQLJProps = new Properties();
		String sqljTranslation = proj.getPersistentProperty(new QualifiedName ("com.ibm.etools.sqlj", "db.translation"));
		// Missing properties default to "" for translation and "false" for long package names, so
		// every key is always present.
		if (sqljTranslation == null) sqljTranslation = "";
		projSQLJProps.setProperty("db.translation", sqljTranslation);
		String longPkgName = proj.getPersistentProperty(new QualifiedName ("com.ibm.etools.sqlj", "db.longpkgname"));
		if (longPkgName == null) longPkgName = "false";
		projSQLJProps.setProperty("db.longpkgname", longPkgName);
		return projSQLJProps;
	}

	/**
	 * Save project SQLJ properties to persistent project properties
     *
	 * @param IProject proj The IProject
	 */
	public static void saveProjProps(Properties projSQLJProps, IProject proj) {
		try {
			// Properties absent from the map give null, which removes the persistent property.
			proj.setPersistentProperty(new QualifiedName("com.ibm.etools.sqlj", "db.translation" ), projSQLJProps.getProperty("db.translation"));
			proj.setPersistentProperty(new QualifiedName("com.ibm.etools.sqlj", "db.longpkgname"), projSQLJProps.getProperty("db.longpkgname"));
		} catch (CoreException ce) {
			SQLJPlugin.getDefault().writeLog(ce.getStatus());
			ErrorDialog.openError(SQLJPlugin.getShell(),
						ResourceHandler.getString("ERRORTITLE"), //$NON-NLS-1$
						null,
						ce.getStatus());
		}
	}

	/**
     *
	 * Is the file located in the src folder?
     *
	 * @param file IFile The IFile
	 * @param proj The IProject
	 * @return boolean Return true if the file is located within the src folder.
	 */
	public static boolean fileInSrcFolder(IFile file, IProject proj) {
		return fileInSrcFolder(file, ProjectUtilities.getSourcePaths(proj));
	}

    /**
	 * Is the file located in the src folder?
     *
	 * @param file IFile The IFile
	 * @param List sourcePaths The list of source paths
	 * @return boolean Return true if the file is located within the src folder.
	 */
	public static boolean fileInSrcFolder(IFile file, List sourcePaths) {
	  for (Iterator iter = sourcePaths.iterator(); iter.hasNext();) {
       Path path = (Path)iter.next();
	   // Path prefix matching is segment-based and project-relative.
	   if( path.isPrefixOf(file.getProjectRelativePath()) ) {
         return true;
	   }
	  }
 	  return false;
	}

	/**
	 * What package the file belongs to ?
	 * Essentially we determine how many path segments we can strip from the
	 * file location to reach the source root.
         *
	 * @param file IFile The IFile
	 * @param proj The IProject
	 * @return IPath The package path, or null if the file is in no source folder.
	 */
	public static IPath packageOfFile(IFile file, IProject proj) {
		return packageOfFile(file, ProjectUtilities.getSourcePaths(proj));
	}

    /**
	 * What package the file belongs to ?
	 * Essentially we determine how many path segments we can strip from the
	 * file location to reach the source root.
         *
	 * @param file IFile The IFile
	 * @param List sourcePaths The list of source paths
	 * @return IPath The package path, or null if the file is in no source folder.
	 */
	public static IPath packageOfFile(IFile file, List sourcePaths) {
	  for (Iterator iter = sourcePaths.iterator(); iter.hasNext();) {
       Path path = (Path)iter.next();
	   // The first matching source path wins, so in nested source folders the order of sourcePaths
	   // decides the package.
	   if( path.isPrefixOf(file.getProjectRelativePath()) ) {

         // This is truly package directory
         int segsToRemove = path.segmentCount();
	     IPath pkgPath = file.getProjectRelativePath().removeFirstSegments(segsToRemove);

	     // -- remove the file name
	     pkgPath = pkgPath.removeLastSegments(1);
         return pkgPath;
	   }
	  }
 	  return null;
	}

	/**
	 * Is the file within both the src and output folder?
         *
	 * @param file IFile The IFile
	 * @param proj The IProject
	 * @return boolean Return true if the file is located within a src folder that also contains the output location.
	 */
	public static boolean isFileInSrcAndOutputDir(IFile file, IProject proj) {

       // Get the output location
       IPath outLoc = ProjectUtilities.getJavaProjectOutputLocation(proj);
       // Drops the project segment so the output location compares with project-relative source
       // paths.
       outLoc = outLoc.removeFirstSegments(1);

	   // Go through all src folders
	   for (Iterator iter = ProjectUtilities.getSourcePaths(proj).iterator(); iter.hasNext();) {
         Path path = (Path)iter.next();

	     if (path.isPrefixOf(file.getProjectRelativePath())
  	      && path.isPrefixOf(outLoc)) {
		   return true;
	     }
	   }

	   // Didn't find any source folder
	   return false;
	}

	/**
	 * Get the SQLJ Java Source container where the profile and java output should be.
	 * Prefer the output folder of which the SQLJ source file resides if it is in a source folder.
	 * Otherwise, return the designated "SQLJ Java Source" folder.
         *
	 * @param IFile file The SQLJ file
	 * @param IPath relativePkgFolder Relative package folder.
	 * @param IProject proj The IProject
	 * @param String sqljJavaSourceFolderName The SQLJ Java Source folder name
	 * @return IContainer The SQLJ Java Source container
	 */
	public static IContainer getSQLJJavaSourceContainer(IFile file, IPath relativePkgFolder, IProject proj, String sqljJavaSourceFolderName) throws CoreException
	{
	  // Get the package name
	  if( relativePkgFolder==null )
		relativePkgFolder = packageOfFile(file, proj);

	  IContainer container = null;
	  if (isEJBProject(proj)){
	  		container = getSQLJJavaSourceFolder(proj, sqljJavaSourceFolderName);
	  }
	  else
	  {
		boolean inSrcAndOutputDir = isFileInSrcAndOutputDir(file, proj);

	    // Prefer the output folder of which the SQLJ source file resides
	    if (inSrcAndOutputDir) {
	      // Strips the package folders and the file name to reach the source root. Example:
	      // "src/a/Emp.sqlj" with package "a" gives "src"; a file in a project-root source folder
	      // gives an empty path, so the project is used.
	      IPath debugDir = file.getProjectRelativePath().removeLastSegments(relativePkgFolder.segmentCount()+1);
    	  if( debugDir.segmentCount() > 0 )
    	  {
          	container = proj.getFolder(debugDir);
    	  } else {
      	  	  container = proj;
    	  }
	    } else {
   	      container = getSQLJJavaSourceFolder(proj, sqljJavaSourceFolderName);
	    }
	  }
	  return container;
	}

	/**
	 * Get the "SQLJ Java Source" folder for placement of profile and java, for example.  If the folder doesn't exist, create it.
	 */
	protected static IFolder getSQLJJavaSourceFolder(IProject proj, String sqljJavaSourceFolderName) throws CoreException
	{
	  // A null name fails here with a NullPointerException rather than the CoreException.
	  if ( sqljJavaSourceFolderName.equals("") )
	  {
  	    org.eclipse.core.runtime.IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR, ResourceHandler.getString("NOSQLJJAVASOURCEFOLDER"), null); //$NON-NLS-1$
	    throw new org.eclipse.core.runtime.CoreException(status);
	  }

      // This is the project-relative path of the folder name, since getFullPath minus its first
      // segment is empty for a project.
      IFolder sqljFolder = proj.getFolder(proj.getFullPath().removeFirstSegments(1).append(sqljJavaSourceFolderName));

	  // Creat the folder if not exists
      if (!sqljFolder.exists()) {
		 // Creating the folder must come before adding it as a source entry, because the classpath
		 // entry refers to the folder's path.
		 sqljFolder.create(true, true, null);

		 // Add this to java class path as a source folder
		 try {
		   ProjectUtilities.appendJavaClassPath(proj, JavaCore.newSourceEntry(sqljFolder.getFullPath()));
		 } catch (JavaModelException jme) {
		   SQLJPlugin.getDefault().writeLog(4, 0, "###Error..com.ibm.etools.sqlj.utils.BuildUtilities.getSQLJJavaSourceContainer", jme); //$NON-NLS-1$
	       // Set SQLJ Java Source folder to project's ouput folder
	       IPath outLoc = ProjectUtilities.getJavaProjectOutputLocation(proj);
	       outLoc = outLoc.removeFirstSegments(1);
		   // If the classpath update fails, the new folder is deleted and the output folder is
		   // used instead. The output folder then gets the sqljJavaSource tag below, so later
		   // lookups find it.
		   sqljFolder.delete(true, null);
		   sqljFolder = proj.getFolder(outLoc);
	   	 }
		
		 // Mark this folder as SQLJ java source
		 sqljFolder.setPersistentProperty(new QualifiedName("com.ibm.etools.sqlj", "type"), "sqljJavaSource");
	  }

      return sqljFolder;
	}
	

	/**
	 * Return a source folder in EJB project.
	 * 1. If the default generated IFolder exists, use the one.
	 * 2. Otherwise, use META-INF/ejb-jar.xml as the SOURCE firstly if it is
	 *    found on one of source folders
	 */
	public static IFolder getEJBSourceFolder(IProject javaProject){
	  IFolder result = null;
	  IContainer javaOutput =
			ProjectUtilities.getJavaProjectOutputContainer(javaProject);
	  List srcFolders =
			ProjectUtilities.getSourceContainers(javaProject);

	  if(srcFolders != null && !srcFolders.isEmpty()) {
		// To check if the first source folder is an IFolder.
		// which is a requirement to add class path entry.
		IContainer aFolder = (IContainer)srcFolders.get(0);
		// Returns null when the first source container is not a folder, such as the project root;
		// callers must handle null.
		if(aFolder.getType() != IContainer.FOLDER)
		  return result;

		// Check the output container first
		if(javaOutput != null && srcFolders.contains(javaOutput))
		  return (IFolder) javaOutput;

		// Check the project contains the META-INF/ejb-jar.xml as source.
		String ejbJar = "META-INF/ejb-jar.xml";

		for(int i = 0; i < srcFolders.size(); i++) {
		  IFolder srcFolder = (IFolder)srcFolders.get(i);
		  // The first source folder that holds an accessible ejb-jar.xml wins; otherwise the first
		  // source folder is used.
		  if(srcFolder.getFile(ejbJar).isAccessible()) {
			// Found one folder contain the ejb-jar.xml, the IFolder will be it.
			result = srcFolder;
			break;
		  }
		}
		if(null == result) {
		  // Using the first source as default one.
		  result = (IFolder)srcFolders.get(0);
		}
	  }
	  return result;
	}


	/**
	 * Check if the projects is an EJB project?
	 *
	 * @param project
	 * @return boolean Whether or not this is an EJB project.
	 */
	protected static boolean isEJBProject(IProject project){
	  String ejb_nature = "com.ibm.etools.j2ee.EJBNature";
	  String ejb_2_nature = "com.ibm.etools.j2ee.EJB2_0Nature";

	  // A closed project is never reported as EJB, and a nature lookup failure is logged and also
	  // counts as not EJB.
	  if(project.isOpen()){
	    try {
	      if(project.hasNature(ejb_nature) || project.hasNature(ejb_2_nature))
	        return true;
	    } catch(CoreException x) {
	      SQLJPlugin.getDefault().writeLog(x.getStatus());
	    }
	  }

	  return false;
	}
}
