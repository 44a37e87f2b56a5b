/*
 * Adds Java code to a broker archive as a jar. A Java project or its .classpath file is first
 * built into a jar with Ant's Jar task in the plugin's jar destination directory, and that jar is
 * copied into the archive stream; any other jar file is copied as it is. preAddToBarFile rejects
 * names already recorded as deployable entries, and canAddToBarFile accepts only jar and
 * .classpath files and Java projects, none of them in connector projects. After a copy that was
 * not a direct one, addToBarFile adds the project's internal jars and its referenced projects'
 * marker files to fileSet.
 */
package com.ibm.etools.mft.bar.compiler.java;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerPlugin;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.ICompileResourceDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Jar;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

public class JarCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate,
						ICompileResourceDelegate, BARConstants
{

  /**
   * Produces the project's element name plus .jar, for example MyProj.jar. Returns null only when
   * JavaCore.create yields no Java project.
   */
  private String getJarFileName(IProject project)
  {
    // Create or get IJavaProject instance
    IJavaProject javaProject = JavaCore.create(project);
    if (javaProject != null)
    {
      return JarUtility.getJarFileName(javaProject);
    }
    return null;
  }

  /**
   * Compares the resource's plain name with each key of the inherited deployableEntryies map,
   * case-sensitively, and returns ERROR on the first exact match. For a project or a .classpath
   * file, the name compared is the project name or .classpath, not the jar name that will be
   * generated.
   */
  public IStatus preAddToBarFile(IResource resourceHandle)
  {

    /* Check for duplicate jar names here */

    if (deployableEntryies != null && !deployableEntryies.isEmpty())
    {
      Iterator it = deployableEntryies.keySet().iterator();
      boolean findDuplicate = false;
      while (it != null && it.hasNext())
      {
        String entryName = (String) it.next();

        if (entryName.equals(resourceHandle.getName()))
        {
          findDuplicate = true;
          break;
        }
      }
      if (findDuplicate)
      {
        String message = NLS.bind(BARCompilerMessages.JARCompiler_BAR_file_duplicate, resourceHandle.getName());
        return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
      }
    }

    return super.preAddToBarFile(resourceHandle);
  }

  /**
   * A file passes only if BrokerArchiveUtil reports it as a jar or .classpath file and its project
   * is not a connector project; any other file gets CANCEL with the not-a-jar message. A project
   * passes only if it has the Java nature and is not a connector project. Everything else gets the
   * generic CANCEL error.
   */
  public IStatus canAddToBarFile(IResource resourceHandle)
  {

    BARTrace.debug(this.getClass(), "canAddToBarFile", "");
    if (resourceHandle.getType() == IResource.FILE)
    {
      IFile file = (IFile) resourceHandle;
      if ((BrokerArchiveUtil.isJarFile(file) || BrokerArchiveUtil.isClasspathFile(file))
							&& (!JarUtility.isConnectorProject(resourceHandle.getProject())))
      {
        String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, file.getName());
        return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
      }
      else
      {
        String message = NLS.bind(BARCompilerMessages.JARCompiler_BAR_canAdd_notjar, file.getName());

        return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
      }
    }
    else if ((resourceHandle.getType() == IResource.PROJECT)
							&& ((JarUtility.hasJavaNature(resourceHandle.getProject())) && (!JarUtility
												.isConnectorProject(resourceHandle.getProject()))))
    {
      String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, resourceHandle.getName());
      return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
    }
    String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, resourceHandle.getName());
    return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
  }

  public String getProjectNatureId()
  {
    return JavaCore.NATURE_ID;
  }

  /**
   * For an ordinary file, the base is its project-relative path without the extension, so folders
   * are kept: lib/util.jar gives lib/util. For a project or a .classpath file, the base is the
   * Java element name. A non-empty versionNumber is then appended after an underscore and .jar is
   * added, so version 2.1 turns lib/util into lib/util_2.1.jar.
   */
  public String getAddedBarEntryName(IResource resourceHandle, Properties deploymentInformation)
  {

    BARTrace.debug(this.getClass(), "getAddedBarEntryName", "");
    // get the projectRelativePath
    String projectPath = "";
    if ((!(resourceHandle.getType() == IResource.PROJECT))
							&& (!BrokerArchiveUtil.isClasspathFile(resourceHandle)))
    {
      projectPath = resourceHandle.getProjectRelativePath().removeFileExtension().toString();
    }
    else
    {
      IJavaProject javaProject = JavaCore.create(resourceHandle.getProject());
      if (javaProject != null)
      {
        projectPath = JarUtility.getJarFileNameWithNoExtension(javaProject);
      }
    }

    if (deploymentInformation != null)
    {
      // get versionnumber
      String app_lib_version = deploymentInformation.getProperty("versionNumber");
      if (app_lib_version != null && !app_lib_version.equals(""))
      {
        // apply version number
        projectPath = projectPath + '_' + app_lib_version;
      }
    }
    projectPath = new Path(projectPath).addFileExtension("jar").toString();
    return projectPath;
  }

  public void addToBarFile(IResource resourceHandle, OutputStream os, OutputStream dmOs, OutputStream compilerLogOs,
						OutputStream serviceLogOs, Set fileSet, Set projectSet, IProgressMonitor monitor,
						Properties deploymentInformation) throws Exception
  {

    BARTrace.debug(this.getClass(), "addToBarFile", "");
    ProgressUtil.getMonitorFor(monitor);
    String fileFullPath = resourceHandle.getFullPath().toString();
    // get log ready
    BARCompilerLog fReport = new BARCompilerLog(resourceHandle);
    // log start
    fReport.start();
    // Becomes false only on a direct copy; success records whether any bytes were copied.
    boolean addDependencies = true;
    boolean success = false;
    try
    {
      // Copy the Jar file to the BarFile.
      String jarName = null;
      // Projects and .classpath files are rebuilt into a fresh jar first. Other files leave
      // jarName null and reach the direct copy below.
      if (resourceHandle.getType() == IResource.PROJECT)
      {
        // Call ant to run the jar task directly
        jarName = getJarFileName(resourceHandle.getProject());
        this.jarJavaProject(resourceHandle.getProject());
      }
      else
      {
        // If .classpath file is added then first get jar file and then
        // the .class file.
        if (BrokerArchiveUtil.isClasspathFile(resourceHandle))
        {
          jarName = getJarFileName(resourceHandle.getProject());
          this.jarJavaProject(resourceHandle.getProject());
          if (!projectSet.contains(resourceHandle.getProject()))
            projectSet.add(resourceHandle.getProject());

        }

      }
      File jarFile = null;
      if (jarName != null)
      {
        // This looks up the same path that jarJavaProject writes to: the plugin's jar destination
        // directory plus the generated jar name.
        jarFile = BARCompilerPlugin.getJarDestinationDirectoryPath().append(jarName).toFile();
      }
      if ((jarFile != null) && (jarFile.exists()))
      {
        success = BrokerArchiveUtil.copyFile(jarFile, os);
      }
      else
      {
        /* Copy Jar file directly if it can't be recompiled */
        IFile file = (IFile) resourceHandle;
        // If the file does not exist, success stays false and addDependencies stays true, so
        // dependencies are still added even though nothing was copied.
        if (file.exists())
        {
          addDependencies = false;
          success = BrokerArchiveUtil.copyFile(file, os);
        }
      }
      // A missing source is only logged as information; no exception is raised for it.
      if (!success)
      {
        // log it has failed
        String warning = NLS.bind(BARCompilerMessages.JARCompiler_BAR_file_not_found, fileFullPath);
        fReport.updateUserLog(IStatus.INFO, warning);
        fReport.updateServiceLog(IStatus.INFO, warning);
      }
      if (addDependencies)
      {
        // Internal and dependency jars are not added for jars copied directly
        addInternalAndDependencies(resourceHandle, fileSet);
      }

      // Update the logs status if file is added successfully
      if (success)
      {
        fReport.updateUserLog(IStatus.OK, null);
        fReport.addElapsedTime();
        fReport.updateServiceLog(IStatus.OK, null);
      }
    }
    catch (IOException e)
    {
      // Both handlers log the exception as an error and rethrow it. The finally block still writes
      // the logs, whatever the outcome.
      BARCompilerPlugin.getLogger().throwing(this.getClass().getName(), "addToBarFile", e);
      String error = null;
      // update user trace
      error = e.getMessage();
      fReport.updateUserLog(IStatus.ERROR, error);
      error = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] { fileFullPath });
      error += "\n";
      // update service trace
      fReport.updateServiceLog(e, error);
      // update service trace
      fReport.updateServiceLog(IStatus.ERROR, e.getLocalizedMessage());
      throw e;
    }
    catch (CoreException e)
    {
      BARCompilerPlugin.getLogger().throwing(this.getClass().getName(), "addToBarFile", e);
      String error = null;
      // update user trace
      error = e.getMessage();
      fReport.updateUserLog(IStatus.ERROR, error);
      error = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] { fileFullPath });
      error += "\n";
      // update service trace
      fReport.updateServiceLog(e, error);
      // update service trace
      fReport.updateServiceLog(IStatus.ERROR, e.getLocalizedMessage());
      throw e;
    }
    finally
    {
      // generate logs

      fReport.generateLogs(compilerLogOs, serviceLogOs);
      BARCompilerPlugin.getLogger().exiting(this.getClass().getName(), "addToBarFile");
    }
  }

  /**
   * Runs Ant's Jar task in-process, writing <elementName>.jar into the plugin's jar destination
   * directory and excluding .java sources. The base directory is the Java output folder. If that
   * location does not resolve to a workspace resource, or resolving it throws, the project's own
   * location is jarred instead.
   */
  public void jarJavaProject(IProject project)
  {
    // Create or get IJavaProject instance
    IJavaProject javaProject = JavaCore.create(project);
    if (javaProject != null)
    {
      Jar jar = new Jar();
      BARCompilerPlugin.getInstance();
      String jarName = JarUtility.getJarFileName(javaProject);
      File jarFile = BARCompilerPlugin.getJarDestinationDirectoryPath().append(jarName).toFile();
      // These are comma-separated Ant patterns that exclude .java files at any depth and at the
      // base directory.
      jar.setExcludes("**/*.java, *.java");
      jar.setDestFile(jarFile);
      try
      {
        IResource outputFolder = WorkbenchUtil.getResource(javaProject.getOutputLocation().toString());
        if (outputFolder != null)
          jar.setBasedir(outputFolder.getLocation().toFile());
        else
          jar.setBasedir(project.getLocation().toFile());
      }
      catch (Exception e)
      {
        jar.setBasedir(project.getLocation().toFile());
      }

      // Each run gets a new Ant Project attached to the task before execute is called.
      jar.setProject(new Project());
      jar.execute();
    }

  }

  /**
   * Jars the project the same way as jarJavaProject, with three differences. The jar is written
   * into the project's own file-system folder as <projectName>.jar, any existing file there is
   * deleted first, and no .java excludes are set. projectPath and monitor are not read.
   */
  public void generateCompiledResources(IProject project, String projectPath, IProgressMonitor monitor)
							throws Exception
  {
    // Create or get IJavaProject instance
    IJavaProject javaProject = JavaCore.create(project);
    if (javaProject != null)
    {
      Jar jar = new Jar();
      File jarFile = new File(project.getLocation() + File.separator + project.getName() + ".jar");
      if (jarFile.exists() && jarFile.isFile())
        jarFile.delete();
      jar.setDestFile(jarFile);

      try
      {
        IResource outputFolder = WorkbenchUtil.getResource(javaProject.getOutputLocation().toString());
        if (outputFolder != null)
          jar.setBasedir(outputFolder.getLocation().toFile());
        else
          jar.setBasedir(project.getLocation().toFile());
      }
      catch (Exception e)
      {
        jar.setBasedir(project.getLocation().toFile());
      }
      jar.setProject(new Project());
      jar.execute();
    }

  }

  /**
   * Looks up the Java project by name and, only if it exists, adds its in-workspace jars and its
   * referenced projects' marker files to the caller's fileSet.
   */
  private void addInternalAndDependencies(IResource resourceHandle, Set fileSet) throws CoreException
  {

    IJavaProject javaProject = JarUtility.getJavaProject(resourceHandle.getProject().getName());
    if (javaProject != null && javaProject.exists())
    {
      List jarDependencies = getJarFilesForInternalJars(javaProject);
      fileSet.addAll(jarDependencies);
      Set jars = getJarFilesForReferenced(javaProject);
      fileSet.addAll(jars);
    }
  }

  /**
   * Gets the jar files for internal jars.
   * 
   * @param javaProject
   *            The java project.
   * 
   * @return The jar files.
   * @throws JavaModelException
   */
  public List getJarFilesForInternalJars(IJavaProject javaProject) throws JavaModelException
  {

    // Keeps only roots that are archives, not external, and backed by a workspace file. For
    // example, lib/a.jar inside the workspace is kept, while a jar elsewhere on disk is not.
    ArrayList result = new ArrayList();
    if (javaProject.exists())
    {
      // Find all the package fragment roots.
      IPackageFragmentRoot[] packageFragmentRoots = javaProject.getPackageFragmentRoots();

      for (int ii = 0; ii < packageFragmentRoots.length; ii++)
      {
        IPackageFragmentRoot root = packageFragmentRoots[ii];
        // Get all internal jars
        if ((root.isArchive()) && (!root.isExternal()))
        {
          IResource jarFile = root.getCorrespondingResource();
          if (jarFile.getType() == IResource.FILE)
          {
            result.add(jarFile);
          }
        }
      }
    }
    return result;
  }

  /**
   * Returns set of Classpath files or .projects corresponding to referenced
   * projects.
   * 
   * @param javaProject
   *            The java project.
   * 
   * @return The set of referenced projects.
   * @throws CoreException
   */
  public Set getJarFilesForReferenced(IJavaProject javaProject) throws CoreException
  {
    // Walks direct references only, not transitive ones. For each referenced project with the Java
    // nature, it adds the .project file of the application library that directly references that
    // project, if there is one, and otherwise that project's .classpath file.
    Set result = new ResourceHashSet();
    if (javaProject.exists())
    {
      IProject project = javaProject.getProject();

      IProject projectArray[] = project.getReferencedProjects();
      for (int i = 0; i < projectArray.length; i++)
      {
        IProject projectItem = projectArray[i];
        if (projectItem.hasNature("org.eclipse.jdt.core.javanature"))
        {
          IProject appLibraryProject = ApplicationLibraryHelper.getLibraryDirectlyReferencingThisProject(projectItem);
          if (appLibraryProject != null)
          {
            IFile libProject = (IFile) appLibraryProject.getFile(".project");
            result.add(libProject);
          }
          else
          {
            IFile classPathFile = JarUtility.getClassPathFile(projectItem.getName());
            result.add(classPathFile);
          }
        }
      }
    }
    return result;
  }

}
