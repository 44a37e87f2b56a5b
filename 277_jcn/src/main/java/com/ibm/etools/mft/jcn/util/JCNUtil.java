package com.ibm.etools.mft.jcn.util;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * Contains utility methods used in the JCN package but that do not require
 * field variables or use any UI classes.
 */
public class JCNUtil implements IJCNConstants {
  /** @stereotype constant */
  public static final String copyright = "Licensed Material - Property of Example Vendor "
      + "5724-E11, 5724-E26"
      + " (c)Copyright Example Vendor 2002, 2006"
      + " - All Rights Reserved."
      + " US Government Users Restricted Rights"
      + " - Use,duplication or disclosure restricted"
      + " by GSA ADP Schedule Contract with Example Vendor.";
  /*
   * Private constructor as all the methods are static.
   */
  private JCNUtil() {
  }

  /**
   * Determines a type.
   * 
   * @param fullyQualifiedName
   *          The name of the type to find
   * @return The type
   * @throws JavaModelException
   *           occurs when searching for the type
   */
  public static IType getType(String fullyQualifiedName) throws JavaModelException {
    // The first project in workspace order that resolves the name wins; later projects holding the
    // same name are not searched.
    IType type = null;
    IWorkspaceRoot wksRoot = ResourcesPlugin.getWorkspace().getRoot();
    IJavaModel javaModel = JavaCore.create(wksRoot);
    IJavaProject[] javaProjects = javaModel.getJavaProjects();
    for (int i = 0; i < javaProjects.length; i++) {
      IJavaProject javaProject = javaProjects[i];
      type = javaProject.findType(fullyQualifiedName);
      if (type != null) {
        break;
      }
    }
    // Null means no Java project in the workspace can see the type.
    return type;
  }

  /**
   * Finds the java type using the Java project explicitly referenced by the argument project.
   * 
   * @param fullyQualifiedName
   *          the name of the type we are searching for
   * @param project
   *          the java project that references the java project that has the type we are looking for
   * @return the java type found using the fullyQualifiedName.
   * @throws CoreException
   *           Thrown when finding java project references
   */
  public static IType getType(String fullyQualifiedName, IProject project) throws CoreException {
    // The search covers only the project and the projects it directly references, not the whole
    // workspace.
    IType type = null;
    IJavaProject[] javaProjects = getJavaProjects(project);
    for (int i = 0; i < javaProjects.length; i++) {
      IJavaProject javaProject = javaProjects[i];
      type = javaProject.findType(fullyQualifiedName);
      if (type != null) {
        break;
      }
    }
    return type;
  }

  /**
   * Gets the JCN type.
   * 
   * @return The type for com.ibm.broker.javacompute.MbJavaComputeNode.
   * @throws JavaModelException
   *           occurs when searching for the type
   */
  public static IType getJCNType() throws JavaModelException {
    return getType("com.ibm.broker.javacompute.MbJavaComputeNode");
  }

  /**
   * Gets the JCN types (com.ibm.broker.javacompute.MbJavaComputeNode) that the project's Java
   * projects (the project and the Java projects it references) resolve, each distinct type once.
   * 
   * @param project
   *          the project whose Java projects are searched
   * @return the types found, empty if none
   * @throws CoreException
   *           occurs when reading the project references or searching for the type
   */
  public static IType[] getJCNTypes(IProject project) throws CoreException {
    List types = new ArrayList();
    IJavaProject[] javaProjects = getJavaProjects(project);
    for (int i = 0; i < javaProjects.length; i++) {
      IType type = javaProjects[i].findType("com.ibm.broker.javacompute.MbJavaComputeNode");
      if (type != null && !types.contains(type)) {
        types.add(type);
      }
    }
    return (IType[]) types.toArray(new IType[types.size()]);
  }

  /**
   * Gets the resource of a type, searched from the given project and the Java projects it
   * references (see getType(String, IProject)).
   * 
   * @param fullyQualifiedName
   *          The name to resolve
   * @param derivedProject
   *          the project whose Java projects are searched
   * @param isService
   *          whether the resource is looked up for a service; the lookup is the same
   * @return The resource or null if it is not found.
   * @throws CoreException
   *           occurs when searching for the type
   */
  public static IResource getResource(String fullyQualifiedName, IProject derivedProject, boolean isService) throws CoreException {
    IType type = getType(fullyQualifiedName, derivedProject);
    if (type != null) {
      IClassFile classFile = type.getClassFile();
      if (classFile != null) {
        return classFile.getCorrespondingResource();
      }
      ICompilationUnit compilationUnit = type.getCompilationUnit();
      if (compilationUnit != null) {
        return compilationUnit.getCorrespondingResource();
      }
    }
    return null;
  }

  /**
   * Tells whether a project is in the scope of a container (an application, library or flow
   * project): the container itself, or a project it references directly or through other
   * referenced projects without passing through a library.
   * 
   * @param container
   *          the container project
   * @param project
   *          the project to check
   * @return true if the project is in the container's scope
   */
  public static boolean isInTheScopeOf(IProject container, IProject project) {
    if (container == null || project == null) {
      return false;
    }
    if (container.equals(project)) {
      return true;
    }
    return com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper.getAllReferencedProjects_But_Not_Libraries(container).contains(project);
  }

  /**
   * Gets the default value for a resource from a fullyQualifiedName.
   * 
   * @param fullyQualifiedName
   *          The name to resolve
   * @return The resource or null if it is not found.
   * @throws JavaModelException
   *           occurs when searching for the type
   */
  public static IResource getResource(String fullyQualifiedName) throws JavaModelException {
    IType type = getType(fullyQualifiedName);
    if (type != null) {
      // A type from a binary class file is checked first; for a type inside a JAR this gives the
      // JAR's resource or null.
      IClassFile classFile = type.getClassFile();
      if (classFile != null) {
        return classFile.getCorrespondingResource();
      }
      // Source types resolve to their compilation unit's resource.
      ICompilationUnit compilationUnit = type.getCompilationUnit();
      if (compilationUnit != null) {
        return compilationUnit.getCorrespondingResource();
      }
    }
    return null;
  }
  
  /**
   * Gets the fully qualified name for a resource from a IFile.
   * 
   * @param file
   *          The file to resolve
   * @return The FQN of the class or null if it is not found.
   * @throws JavaModelException
   *           occurs when searching for the type
   */
  public static String getFullyQualifiedName(IFile file) throws JavaModelException {
    IType type = null;
    IJavaElement element = getJavaElement(file);
    if (element != null) {
      // A class file maps to its single type; a compilation unit maps to its primary type, whose
      // name matches the file, so a unit without one yields null.
      if (element.getElementType() == IJavaElement.CLASS_FILE) {
        type = ((IClassFile)element).getType();
      } else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
        type = ((ICompilationUnit)element).findPrimaryType();
      }
      if (type != null) {
        return type.getFullyQualifiedName();
      }
    }
    return null;
  }
  
  /**
   * Gets a Java element for the file.
   * 
   * @param file
   *          The resource file to resolve
   * @return The java element or null if it is not found.
   */
  public static IJavaElement getJavaElement(IFile file) {
    // For a file that is not a Java element this returns null, which callers treat as "not found".
    return JavaCore.create(file);
  }

  /**
   * Gets the Java Projects associated with the parameter.
   * 
   * @param project
   *          The project to extract the project list from.
   * @return An array of IJavaProject objects including the parameter project if this is a JavaProject.
   * @throws CoreException
   *           occurs when reading project natures or references.
   */
  public static IJavaProject[] getJavaProjects(IProject project) throws CoreException {
    ArrayList javaProjects = new ArrayList();
    // The project itself comes first, then its references in the order the project declares them,
    // which gives getType its search order.
    if (isJavaProject(project)) {
      javaProjects.add(JavaCore.create(project));
    }
    IProject[] referencedProjects = project.getReferencedProjects();
    for (int i = 0; i < referencedProjects.length; i++) {
      IProject referencedProject = referencedProjects[i];
      if (isJavaProject(referencedProject)) {
        javaProjects.add(JavaCore.create(referencedProject));
      }
    }
    // Projects that are not Java projects are silently left out, so the array can be empty.
    return (IJavaProject[])javaProjects.toArray(new IJavaProject[javaProjects.size()]);
  }

  /**
   * Gets the JavaClasspathEntries to be added for the JAR files in the JCN plugin.
   * 
   * @return The Classpath entries for the JCN and JavaPlugin2 JARs
   * @throws IOException
   *           declared by the classpath entry lookups.
   */
  public static IClasspathEntry[] getJCNClasspathEntries() throws IOException {
    ArrayList list = new ArrayList();
    IClasspathEntry jcnEntry = getJCNClasspathEntry();
    // Null entries are skipped, so the returned array holds only real entries and may be shorter
    // than two.
    if (jcnEntry != null) {
      list.add(jcnEntry);
    }
    IClasspathEntry jplugin2Entry = getJPlugin2ClasspathEntry();
    if (jplugin2Entry != null) {
      list.add(jplugin2Entry);
    }
    // List to Array
    IClasspathEntry[] result = new IClasspathEntry[list.size()];
    for (int idx = 0; idx < list.size(); ++idx) {
      result[idx] = (IClasspathEntry)list.get(idx);
    }
    return result;
  }

  /**
   * Gets the JavaClasspathEntry to be added for the javacompute jar file.
   * 
   * @return The variable classpath entry for the jar file.
   * @throws IOException
   *           declared by the classpath entry lookup.
   */
  public static IClasspathEntry getJCNClasspathEntry() throws IOException {
    return getJarClasspathEntry("javacompute.jar");
  }

  /**
   * Gets the JavaClasspathEntry to be added for the jPlugin2 jar file.
   * 
   * @return The variable classpath entry for the jar file.
   * @throws IOException
   *           declared by the classpath entry lookup.
   */
  public static IClasspathEntry getJPlugin2ClasspathEntry() throws IOException {
    return getJarClasspathEntry("jplugin2.jar");
  }

  /**
   * Gets the variable JavaClasspathEntry for the archive jarFile relative to the JCN_HOME classpath variable.
   * 
   * @param jarFile
   *          The jar/zip file to be added.
   * @return A Java ClasspathEntry based on the jarFile parameter.
   */
  private static IClasspathEntry getJarClasspathEntry(String jarFile) throws IOException {
    // The path starts with the JCN_HOME classpath variable; for example "javacompute.jar" becomes
    // JCN_HOME/javacompute.jar and is resolved by each workspace from that variable.
    IPath path = new Path("JCN_HOME").append(jarFile);
    if (path != null) {
      return JavaCore.newVariableEntry(path, null, null);
    }
    return null;
  }

  /**
   * Gets the absolute file path of the input filePath.
   * 
   * @param filePath
   *          the input file path.
   * @return absolute file path
   * @throws IOException
   *           occurs when searching for the file in the workspace
   */
  private static String getAbsoluteFilePath(String filePath) throws IOException {
    // The path is looked up relative to the plugin bundle; null is returned when the bundle has no
    // such file.
    URL url = Platform.find(JCNToolingPlugin.getInstance().getBundle(), new Path(filePath));
    if (url != null) {
      // Resolving turns a bundle-internal URL into a local file URL so that its file part can be
      // opened with java.io.
      URL resolvedURL = Platform.resolve(url);
      return resolvedURL.getFile();
    }
    return null;
  }

  /**
   * Gets the file path of the JCN plugin.
   * 
   * @return The absolute path to the plugin directory for the JCN plugin.
   * @throws IOException
   *           occurs when resolving the plugin location.
   */
  public static String getJCNPluginFilePath() throws IOException {
    // The empty path names the bundle root itself.
    return getAbsoluteFilePath("");
  }

  /**
   * Adds the JCN Classpath entries to a Java project.
   * 
   * @param project
   *          The project to add these variables classpath entries to.
   * @throws CoreException
   *           occurs when reading or setting the project classpath.
   * @throws IOException
   *           declared by the classpath entry lookups.
   */
  public static void addJCNClasspathEntries(IProject project) throws CoreException, IOException {
    // Projects without the Java nature are left untouched.
    if (isJavaProject(project)) {
      IClasspathEntry[] newEntries = getJCNClasspathEntries();
      IJavaProject jProject = JavaCore.create(project);
      // get entries
      IClasspathEntry[] entries = jProject.getRawClasspath();
      // only add entries that are not already in the build path
      ArrayList entriesToAddList = new ArrayList();
      // Each JCN entry is added only when an equal entry is not already on the raw classpath, so
      // calling this again does not create duplicates.
      for (int idx = 0; idx < newEntries.length; idx++) {
        IClasspathEntry entryToSearch = newEntries[idx];
        if (entryToSearch != null) {
          boolean found = false;
          find_duplicate: for (int jdx = 0; jdx < entries.length; jdx++) {
            if (entryToSearch.equals(entries[jdx])) {
              found = true;
              break find_duplicate;
            }
          }
          if (!found) {
            entriesToAddList.add(entryToSearch);
          }
        }
      }
      if (!entriesToAddList.isEmpty()) {
        Object[] entriesToAdd = entriesToAddList.toArray();
        // copy entries array
        IClasspathEntry[] newEntries2 = new IClasspathEntry[entries.length + entriesToAdd.length];
        System.arraycopy(entries, 0, newEntries2, 0, entries.length);
        System.arraycopy(entriesToAdd, 0, newEntries2, entries.length, entriesToAdd.length);
        //set entries to jProject
        jProject.setRawClasspath(newEntries2, new NullProgressMonitor());
      }
    }
  }

  /**
   * Reads the methods code of the specified template.
   * 
   * @param templateId
   *          the template id.
   * @return code the methods code.
   * @throws IOException
   *           Possible exception from getting the filepath
   */
  public static String getTemplateMethodsCode(String templateId) throws IOException {
    // Templates live in the plugin root as "<id>.template", for example "filter.template".
    String fullPath = getAbsoluteFilePath(templateId + ".template");
    return ((fullPath == null) ? "" : getFileContent(fullPath));
  }

  /**
   * Reads the file contents of the fileName file.
   * 
   * @param fileName
   *          the name of the file.
   * @return code the file contents
   */
  public static String getFileContent(String fileName) {
    StringBuffer fileContent = new StringBuffer();
    File file = new File(fileName);
    // A missing or unreadable file gives an empty string, not an error.
    if (file.exists() && file.canRead()) {
      FileInputStream input = null;
      InputStreamReader reader = null;
      BufferedReader bufferedReader = null;
      try {
        input = new FileInputStream(file);
        // Template files are read as UTF-8 whatever the platform default encoding is.
        reader = new InputStreamReader(input, "utf-8");
        bufferedReader = new BufferedReader(reader);
        String line = bufferedReader.readLine();
        while (line != null) {
          // Each line gets "\n", so Windows line endings become Unix ones and the last line always
          // ends with a newline.
          fileContent.append(line).append("\n");
          line = bufferedReader.readLine();
        }
      } catch (IOException exc) {
        Object[] sParms = {fileName};
        Object[] rParms = {exc.getClass().getName(), exc.getMessage()};
        UtilityPlugin.getInstance().logError(825, sParms, rParms, exc);
      } finally {
        try {
          // Closing the outer reader closes the inner streams as well, so the later closes add
          // nothing; a failure on the first close skips the rest.
          if (bufferedReader != null) bufferedReader.close();
          if (reader != null) reader.close();
          if (input != null) input.close();
        } catch (IOException ioe) {
          Object[] sParms = {fileName};
          Object[] rParms = {ioe.getClass().getName(), ioe.getMessage()};
          UtilityPlugin.getInstance().logError(825, sParms, rParms, ioe);
        }
      }
    }
    return fileContent.toString();
  }

  /**
   * Determines if the project is a Java Project.
   * 
   * @param project
   *          the IProject
   * @return boolean result
   * @throws CoreException
   *           occurs when determining if this is a java project
   */
  private static boolean isJavaProject(IProject project) throws CoreException {
    // A null project counts as not a Java project instead of causing an error.
    return (project == null) ? false : project.hasNature("org.eclipse.jdt.core.javanature");
  }

  /**
   * Gets the IConfigurationElement that defines the new JCN project wizard. The element is found by id.
   * 
   * @return A configuration element that with attributes that can be used to
   *         run a wizard.
   */
  public static IConfigurationElement getNewJCNProjectWizardConfigurationElement() {
    IExtension[] extensions = Platform.getExtensionRegistry().getExtensions(JCNToolingPlugin.getInstance().getBundle().getSymbolicName());
    IExtension ext = null;
    int size = extensions.length;
    for (int i = 0; i < size; i++) {
      // Only the first newWizards extension of this plugin is searched.
      if (extensions[i].getExtensionPointUniqueIdentifier().equals("org.eclipse.ui.newWizards")) {
        ext = extensions[i];
        break;
      }
    }
    // This throws if the plugin declares no newWizards extension.
    IConfigurationElement[] configs = ext.getConfigurationElements();
    IConfigurationElement config = null;
    for (int i = 0; i < configs.length; i++) {
      // This throws if a wizard element has no id attribute; null is returned if no element
      // matches.
      if (configs[i].getAttribute("id").equals("com.ibm.etools.sfm.mft.wizards.newjavacomputenodeproject")) {
        config = configs[i];
        break;
      }
    }
    return config;
  }

  /**
   * Gets the Plugin Descriptor for the JCN plugin.
   * 
   * @return the plugin descriptor
   */


  /**
   * Checks whether the input String is a valid java class name.
   * 
   * @param name
   *          the class name for validity checking
   * 
   * @return IStatus to represent the result of the validation
   */
  public static IStatus isValidJavaClassName(String name) {
    return JavaConventions.validateJavaTypeName(name);
  }

  /**
   * Checks whether the input String is a valid MbJavaCompute extending class
   * name.
   * 
   * @param candidate
   *          the class name we wish to check
   * @param project
   *          the project to test against
   * @param monitor
   *          the progress monitor
   * 
   * @return IStatus to represent the result of the validation, or null if the class is valid
   */
  public static IStatus isValidMbJavaComputeClass(String candidate, IProject project, IProgressMonitor monitor) {
    IStatus result = isValidJavaClassName(candidate);
    // Warnings from the name check are let through; only an error stops the check early.
    if (result.getSeverity() == IStatus.ERROR) return result;
    // From here on null means valid, so each failure sets a status and success leaves it null.
    result = null;
    try {
      // Progress is counted in fixed steps of 1, 5 and 5 before the search, which reports to the
      // same monitor.
      monitor.worked(1);
      IType type = JCNUtil.getType(candidate);
      monitor.worked(5);
      if (type == null) {
        result =
          new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.jcn", 0, JCN_TYPE_NOT_FOUND, null);
      } else {
        IType jcnType = JCNUtil.getJCNType();
        monitor.worked(5);
        // candidate is valid if it is in the hierarchy of jcnType 
        
        SearchPattern pattern = SearchPattern.createPattern("*", 0, 0, 0); 
        // The search covers the MbJavaComputeNode hierarchy and matches every type name in it; the
        // candidate is valid only if it is among those types.
        IJavaSearchScope scope = SearchEngine.createHierarchyScope(jcnType);        
        TypeCollectingSearchRequestor requestor = new TypeCollectingSearchRequestor();
        SearchEngine engine= new SearchEngine();
        engine.search(pattern,
                new SearchParticipant[] {SearchEngine.getDefaultSearchParticipant()},
                scope, requestor, monitor);
        // Membership relies on equality of IType handles, so the candidate must resolve to the
        // same element the search reports.
        if (!requestor.getResults().contains(type)) {
          result =
            new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.jcn", 0, JCN_TYPE_INVALID_EXTENDER, null);
        }
      }
    } catch (Throwable t) {
      logThrowable(t);
    }
    return result;
  }
  /**
   * Collects the types which match the conditions of the search.
   */
  public static class TypeCollectingSearchRequestor extends SearchRequestor {
    private ArrayList fFound;

    public TypeCollectingSearchRequestor() {
      fFound = new ArrayList();
    }

    /*
     * @see org.eclipse.jdt.core.search.SearchRequestor#acceptSearchMatch(org.eclipse.jdt.core.search.SearchMatch)
     */
    public void acceptSearchMatch(SearchMatch match) throws CoreException {
      Object type = match.getElement();
      // Matches that are not types are ignored.
      if (type instanceof IType) {
        fFound.add(type);
      }
    }
    public List getResults() {
      // The live list is returned, not a copy.
      return fFound;
    }
  }
  
  /**
   * Logs a throwable as an error.
   * 
   * @param t
   *          The throwable to be logged.
   */
  public static void logThrowable(Throwable t) {
    String rParm1 = t.getClass().getName();
    String rParm2 = t.getMessage();
    Object[] sParms = {rParm1};
    Object[] rParms = {rParm1, rParm2};
    UtilityPlugin.getInstance().logError(800, sParms, rParms, t);
  }

  /**
   * Returns a new array holding the elements of initial followed by those of toAdd.
   */
  public static Object[] addToArray(Object[] initial, Object[] toAdd) {
    // Both arrays must be non-null; the result is always Object[], whatever the element type of
    // the inputs.
    Object[] result = new Object[initial.length + toAdd.length];
    System.arraycopy(initial, 0, result, 0, initial.length);
    System.arraycopy(toAdd, 0, result, initial.length, toAdd.length);
    return result;
  }

  /**
   * Copies a file into the destination location.
   * If the destination already exists it is overwritten.
   * 
   * @param inputFile the file to copy.
   * @param destinationPath the base path that receives the file at its project relative path.
   * @throws IOException 
   */
  public static void copyFile(final IFile inputFile, final IPath destinationPath)
      throws IOException {
    File sourceFile = inputFile.getLocation().toFile();
    File destinationFile = destinationPath.append(inputFile.getProjectRelativePath()).toFile();
    if (destinationFile.exists()) {
      // The return value of delete is ignored; the output stream truncates the file in any case.
      destinationFile.delete();
    }
    FileChannel source = null;
    FileChannel destination = null;
    try {
      source = new FileInputStream(sourceFile).getChannel();
      destination = new FileOutputStream(destinationFile).getChannel();
      // This copies in a single transfer from position 0 for the source size taken when the copy
      // starts.
      destination.transferFrom(source, 0, source.size());
    } finally {
      if (source != null) {
        // If closing the source throws, the destination is not closed.
        source.close();
      }
      if (destination != null) {
        destination.close();
      }
    }
  }
  /**
   * Returns the Java project. 
   * @param projectName the name of the project
   * @return the Java project handle with that name
   */
  public static IJavaProject getJavaProject(String projectName) {
    IWorkspaceRoot wksRoot = ResourcesPlugin.getWorkspace().getRoot();
    IJavaModel javaModel = JavaCore.create(wksRoot);
    // This returns a handle even when no project of that name exists.
    return javaModel.getJavaProject(projectName);
  }

  /**
   * Logs an object's toString method to the UtilityPlugin debug log.
   * 
   * @param toLog
   *          The Object to log.
   */
  public static void logInfo(Object toLog) {
    if (toLog == null) {
      // A null object is traced as fixed text, so callers may pass null.
      UtilityPlugin.writeTrace(Level.FINEST.intValue(), "null object to log", null);
    } else {
      UtilityPlugin.writeTrace(Level.FINEST.intValue(), toLog.toString(), null);
    }
  }
}
