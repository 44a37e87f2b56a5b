package com.ibm.etools.mft.bar.compiler.java;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.util.connector.ConnectorProjectHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Utility to helper JarCompiler extension for generating the jar
 * 
 */
public class JarUtility implements BARConstants
{

  /**
   * Return a non-semantic-validating resource set based on a Java class name.
   * Only returns the Jar file.
   * 
   * @param javaClassName
   *            A fully-qualified Java class name
   * @return A set of resources that is dependent on the Java class
   */
  public static Set getJarFileSet(String javaClassName)
  {
    ResourceHashSet resourceSet = new ResourceHashSet();
    try
    {
      IType javaClass = getType(javaClassName);
      if (javaClass != null)
      {
        IFile jarFile = getJarFile(javaClass.getJavaProject());
        resourceSet.add(jarFile);
      }
    }
    catch (JavaModelException jme)
    {
    }
    return resourceSet;
  }

  /**
   * Return a non-semantic-validating resource set based on a Java class name.
   * Only returns the class path file for that JavaProject. Checks all
   * Java projects in the workspace.
   * 
   * @param javaClassName
   *            A fully-qualified Java class name
   * @return A set of resources that is dependent on the Java class
   */
  public static Set getClassPathFileSet(String javaClassName)
  {
    return getClassPathFileSet(null, javaClassName);
  }

  /**
   * Return a non-semantic-validating resource set based on a Java class name.
   * Only returns the class path file for that JavaProject. Checks all
   * Java projects in the fromProject's dependency graph.
   * 
   * @param javaClassName
   *            A fully-qualified Java class name
   * @param fromProject
   *            The project to start looking at referenced projects for this class
   * @return A set of resources that is dependent on the Java class
   */
  public static Set getClassPathFileSet(IProject fromProject, String javaClassName)
  {
    ResourceHashSet resourceSet = new ResourceHashSet();
    try
    {
      IType javaClass = getType(fromProject, javaClassName);
      if (javaClass != null)
      {
        IFile classpathFile = javaClass.getJavaProject().getProject().getFile(".classpath");
        resourceSet.add(classpathFile);
      }
    }
    catch (JavaModelException jme)
    {
    }
    return resourceSet;
  }

  /**
   * Return a non-semantic-validating resource set based on a Java class name.
   * Only returns the class path file for that JavaProject. Checks all
   * Java projects in the fromProject's dependency graph.
   * 
   * @param javaClassName
   *            A fully-qualified Java class name
   * @param fromProject
   *            The project to start looking at referenced projects for this class
   * @return A set of resources that is dependent on the Java class
   */
  public static Set getScopedClassPathFileSet(IProject fromProject, String javaClassName)
  {
    ResourceHashSet resourceSet = new ResourceHashSet();
    try
    {
      IType javaClass = getScopedType(fromProject, javaClassName);
      if (javaClass != null)
      {
        IFile classpathFile = javaClass.getJavaProject().getProject().getFile(".classpath");
        resourceSet.add(classpathFile);
      }
    }
    catch (JavaModelException jme)
    {
    }
    return resourceSet;
  }

  public static IFile getClassPathFile(String javaProjectName)
  {
    IJavaProject javaProject = getJavaProject(javaProjectName);
    if (javaProject != null)
      return javaProject.getProject().getFile(".classpath");
    else
      return null;
  }

  /**
   * Returns set of .classpath files corresponding to referenced projects for the
   * calling project.
   * 
   * @param iProject
   * @return Set of referenced projects.
   */
  public static Set getReferencedJavaProjectsClassPathFiles(IProject iProject)
  {

    // Only referenced Java projects whose .classpath file exists are returned; any failure yields
    // what has been collected so far.
    Set result = new HashSet();
    try
    {
      IProject projectArray[] = iProject.getReferencedProjects();
      if (projectArray != null)
      {
        for (int i = 0; i < projectArray.length; i++)
        {
          IProject projectItem = projectArray[i];
          if (hasJavaNature(projectItem))
          {
            IFile classPathFile = JarUtility.getClassPathFile(projectItem.getName());
            if ((classPathFile != null) && (classPathFile.exists()))
            {
              result.add(classPathFile);
            }
          }
        }
      }
    }
    catch (Exception exception)
    {
    }
    return result;
  }

  public static boolean hasJavaNature(IProject project)
  {
    try
    {
      return project.hasNature(JavaCore.NATURE_ID);
    }
    catch (CoreException coreException)
    {
      return false;
    }
  }

  public static IType getType(String javaClassName) throws JavaModelException
  {
    return getType(null, javaClassName);
  }

  /**
   * Returns the IType found for the javaClassName parameter passed, given optional
   * knowledge of package interdependencies for this fromProject.
   * 
   * @param fromProject
   * @param javaClassName
   * @return
   * @throws JavaModelException
   */
  public static IType getType(IProject fromProject, String javaClassName) throws JavaModelException
  {
    HashSet visible = null;
    if (fromProject != null)
    {
      try
      {
        // The start project is added first, so a type defined in the project itself is found in
        // the first pass.
        visible = new HashSet();
        visible.add(fromProject);
        getAllReferencedProjects(fromProject, visible);
      }
      catch (CoreException e)
      {
      }
    }

    IType javaTypeHandle = null;
    IJavaModel javaModelHandle = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
    IJavaProject javaProjectHandles[] = javaModelHandle.getJavaProjects();
    for (int projectIndex = 0; projectIndex < javaProjectHandles.length; projectIndex++)
    {
      IJavaProject javaProjectHandle = javaProjectHandles[projectIndex];
      // If visible is null, then all projects are searched
      if (visible == null || visible.contains(javaProjectHandle.getProject()))
      {
        javaTypeHandle = javaProjectHandle.findType(javaClassName);
        if (javaTypeHandle != null)
          break;
      }
    }
    // The second pass searches only projects outside the reference graph, so a type in an
    // unrelated project is still found, but only after every referenced project has been tried.
    if (javaTypeHandle == null && visible != null)
    {
      // Try to find any not already visited projects
      for (int projectIndex = 0; projectIndex < javaProjectHandles.length; projectIndex++)
      {
        IJavaProject javaProjectHandle = javaProjectHandles[projectIndex];
        if (!visible.contains(javaProjectHandle.getProject()))
        {
          javaTypeHandle = javaProjectHandle.findType(javaClassName);
          if (javaTypeHandle != null)
            break;
        }
      }
    }

    return javaTypeHandle;

  }

  /**
   * Same as getType, but with no fallback pass: a type outside the start project's reference graph
   * yields null.
   */
  public static IType getScopedType(IProject fromProject, String javaClassName) throws JavaModelException
  {
    HashSet visible = null;
    if (fromProject != null)
    {
      try
      {
        visible = new HashSet();
        visible.add(fromProject);
        getAllReferencedProjects(fromProject, visible);
      }
      catch (CoreException e)
      {
      }
    }

    IType javaTypeHandle = null;
    IJavaModel javaModelHandle = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
    IJavaProject javaProjectHandles[] = javaModelHandle.getJavaProjects();
    for (int projectIndex = 0; projectIndex < javaProjectHandles.length; projectIndex++)
    {
      IJavaProject javaProjectHandle = javaProjectHandles[projectIndex];
      // If visible is null, then all projects are searched
      if (visible == null || visible.contains(javaProjectHandle.getProject()))
      {
        javaTypeHandle = javaProjectHandle.findType(javaClassName);
        if (javaTypeHandle != null)
          break;
      }
    }

    return javaTypeHandle;

  }

  /**
   * Adds all projects referenced directly or indirectly by the given project
   * to the set.
   * 
   * @param fromProject
   *            The project to explore
   * @param set
   *            The set of projects to add to
   * @throws CoreException
   */
  private static void getAllReferencedProjects(IProject fromProject, HashSet set) throws CoreException
  {
    // getReferencedProjects is called up to three times here; a project with no references adds
    // nothing further to the set.
    if (fromProject.getReferencedProjects() == null || fromProject.getReferencedProjects().length == 0)
    {
      // Do nothing
      return;
    }
    else
    {
      // Copy the references into a list once; the recursion adds each project to the set before
      // descending, so cyclic references end instead of looping.
      List referencedProjects = Arrays.asList(fromProject.getReferencedProjects());
      for (Iterator iter = referencedProjects.iterator(); iter.hasNext();)
      {
        IProject project = (IProject) iter.next();
        // Projects already in the set are skipped, which also stops the walk on a project reached
        // by two paths.
        if (!set.contains(project))
        {
          // Go to next level
          set.add(project);
          getAllReferencedProjects(project, set);
        }
      }
    }
  }

  /**
   * Returns the jar file name for the Java project.
   * 
   * @param javaProject
   * @return
   */
  public static String getJarFileName(IJavaProject javaProject)
  {
    // The jar name is the Java project name plus ".jar", for example project "Util" gives
    // "Util.jar".
    return getJarFileNameWithNoExtension(javaProject) + ".jar";
  }

  public static String getJarFileNameWithNoExtension(IJavaProject javaProject)
  {
    return javaProject.getElementName();
  }

  /**
   * The jar is looked up at the top level of the project, for example "/Util/Util.jar"; the file
   * may not exist.
   */
  public static IFile getJarFile(IJavaProject javaProject)
  {
    IPath path = javaProject.getPath();
    path = path.append(getJarFileName(javaProject));
    return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
  }

  public static IJavaProject getJavaProject(String javaProjectName)
  {
    IJavaProject javaProject = null;
    IJavaModel javaModelHandle = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
    if (javaModelHandle != null)
    {
      javaProject = javaModelHandle.getJavaProject(javaProjectName);
    }
    return javaProject;

  }

  public static boolean isConnectorProject(IProject iProject)
  {

    // Any non-null result from the helper counts as a connector project.
    if (ConnectorProjectHelper.isConnectorProject(iProject) == null)
    {
      return false;
    }
    else
    {
      return true;
    }

  }

}
