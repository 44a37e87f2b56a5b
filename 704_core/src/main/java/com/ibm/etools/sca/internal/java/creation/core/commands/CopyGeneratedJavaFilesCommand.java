/*
 * Copies generated Java sources from a temporary directory into a workspace project, only when the
 * component's interface is WSDL and its implementation is Java. execute derives the target folder,
 * then processGeneratedFiles walks the directory, filtering each file through isOmitFile and
 * choosing its target via isGenOutputFile. With validate-edit on, targets are first collected in
 * targetPathToFileMap and validated, then copied from the map; otherwise files are copied during
 * the walk. Both copies run as workspace runnables followed by an incremental build, and the
 * temporary directory is deleted afterwards. setOutputSrcLocation, setComponentData and setProject
 * must precede execute.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.internal.java.creation.core.Activator;
import com.ibm.etools.sca.internal.java.creation.core.Trace;
import com.ibm.etools.sca.internal.java.creation.core.data.ComponentData;
import com.ibm.etools.sca.internal.java.creation.core.implementations.Java;
import com.ibm.etools.sca.internal.java.creation.core.interfaces.IDataBean;
import com.ibm.etools.sca.internal.java.creation.core.interfaces.WSDL;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.BaseEclipseEnvironment;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class CopyGeneratedJavaFilesCommand extends AbstractDataModelOperation {

  private static final String JAVA_EXTENSION = ".java"; //$NON-NLS-1$
  
  protected ResourceContext resourceContext;

  protected IPath outputPath;

  protected IPath annotationGenSrcPath;

  private ComponentData componentData;

  
  protected String outputSrcLocation;
  /**
   * Dot-separated class names that keep outputPath when annotationGenSrcPath is set; every other
   * class is sent to annotationGenSrcPath.
   */
  protected java.util.HashSet<String> genToOutputFileList;
  /**
   * Dot-separated class names that are never copied, checked before includeClasses.
   */
  protected java.util.HashSet<String> omitFileList;
  protected File sourceDir;
  protected IEnvironment env;
  
  /**
   * Every workspace file created by overwriteResource, accumulated across executes and exposed by
   * getGenFileList.
   */
  protected ArrayList<IResource> genFileList = new java.util.ArrayList<IResource>();

  protected boolean validateEditNeeded = false;
  /**
   * Target workspace path to temporary file, filled only in validate-edit mode and read by
   * CopyJavaFileFromMapOperation.
   */
  protected HashMap<IPath, File> targetPathToFileMap;
  
  /**
   * Project passed in from the command environment
   */
  protected IProject project_ = null;

  /**
   * Null means no include filter; once non-null, only listed classes and package-info files are
   * copied.
   */
  private List<String> includeClasses = null;

  /**
   * validateNeeded selects the two-phase mode: validate all target files first, then copy them.
   */
  public CopyGeneratedJavaFilesCommand(boolean validateNeeded) {
    super();
    validateEditNeeded = validateNeeded;
  }
  
  /**
   * The list is created even for null or empty input, so such a call makes isOmitFile skip every
   * class except package-info.
   */
  public void addIncludeClasses(List<String> classes) {
    if (includeClasses == null) {
      includeClasses = new ArrayList<String>();
    }
    if (classes != null) {
      includeClasses.addAll(classes);
    }
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
    if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, Messages.START_COPYING_GENERATED_FILES);    
  
    // No generated sources means nothing to copy; this returns before the try, so nothing is
    // deleted.
    if (outputSrcLocation == null || outputSrcLocation.length() == 0)
      return Status.OK_STATUS;

    IDataBean intf = componentData.getServiceInterface();
    IDataBean impl = componentData.getImplementation();
    if (intf == null || !(intf instanceof WSDL)) return OK_STATUS;
    if (impl == null || !(impl instanceof Java)) return OK_STATUS;
   
    IStatus retStatus = null;

    Java javaImpl = (Java)impl;

    if (monitor != null) {
      monitor.setTaskName(Messages.MSG_PROGRESS_WSIMPORT);
    }

    // Needs setProject to have been called, since the default folder comes from project_.
    if (javaImpl.getSourceFolder() == null) {
      javaImpl.setSourceFolder(project_.getFolder("src")); //$NON-NLS-1$
    }

    // Workspace-absolute target folder, e.g. project Demo with source folder src gives /Demo/src.
    String destFolder = "" + '/' + project_.getName() + '/' //$NON-NLS-1$
        + javaImpl.getSourceFolder().getProjectRelativePath().toString();

    env = super.getEnvironment();
    // Requires the environment to be a BaseEclipseEnvironment, because getResourceContext casts
    // it.
    resourceContext = getResourceContext(env);

    outputPath = new Path(destFolder);

    sourceDir = new File(outputSrcLocation);
        
    try {
    
      if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, NLS.bind(Messages.COPY_FILES_SOURCE_PATH, sourceDir));
      if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, NLS.bind(Messages.COPY_FILES_OUTPUT_PATH, outputPath));
      if (validateEditNeeded) {
        if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, Messages.VALIDATE_EDIT_NEEDED);
        //create a target path-to-file map for the generated source files
        try {
          // Recreated on each execute so processGeneratedFiles, which in this mode only records
          // entries, starts from an empty map.
          targetPathToFileMap = new HashMap<IPath, File>();
          processGeneratedFiles(sourceDir, outputSrcLocation.length() + 1, monitor, env.getStatusHandler());
          Vector<IPath> pathVector = new Vector<IPath>();
          for (Iterator iter = targetPathToFileMap.keySet().iterator(); iter.hasNext();) {
            IPath targetFilePath = (IPath) iter.next();
            pathVector.add(targetFilePath);
          }
          ValidateEditCommand validateEditCmd = new ValidateEditCommand();
          validateEditCmd.setEnvironment(super.getEnvironment());
          validateEditCmd.setFileList(ValidateEditCommand.convertIPathToIFileArray(pathVector));
          retStatus = validateEditCmd.execute(monitor, info);
          // A failed validation returns before any copy; the finally block still deletes the
          // temporary directory.
          if (retStatus.isOK() == false) {
            return retStatus;
          }
        } catch (Exception e) {
          if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, e.getMessage(), e);
        }
      }
      
      if (validateEditNeeded) {
        CopyJavaFileFromMapOperation copyOp;
        try {
          copyOp = new CopyJavaFileFromMapOperation(env.getStatusHandler());
          // Running inside IWorkspace.run batches the resource changes made by the copy into one
          // notification.
          ResourcesPlugin.getWorkspace().run(copyOp, monitor);
          retStatus = copyOp.getStatus();
        } catch (Throwable t) {
          return StatusUtils.errorStatus(Messages.MSG_ERROR_FAILED_COPY_FILES, t);
        }
      } else {
        CopyJavaFileOperation copyOp;
        try {
          copyOp = new CopyJavaFileOperation(sourceDir, env.getStatusHandler());
          ResourcesPlugin.getWorkspace().run(copyOp, monitor);
          retStatus = copyOp.getStatus();
        } catch (Throwable t) {
          return StatusUtils.errorStatus(Messages.MSG_ERROR_FAILED_COPY_FILES, t);
        }      
      }

      if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, Messages.DONE_COPYING_GENERATED_FILES);

      return retStatus;
    }
    finally {
      // Runs on every exit from the try, including failed validation and copy errors.
      deleteDir(sourceDir);
    }    
  }
  
  /**
   * Children are removed first because File.delete fails on a non-empty directory; listFiles
   * returns null for a plain file or an unreadable directory, which is then deleted directly.
   */
  private void deleteDir(File dir) {
    File[] children = dir.listFiles();
    if (children != null) {
      for (File child : children) {
        if (child.isDirectory()) {
          deleteDir(child);
        }
        else {
          child.delete();
        }
      }
    }
    dir.delete();
  }
  

  
  protected final ResourceContext getResourceContext(IEnvironment env) {
    ResourceContext resourceContext = ((BaseEclipseEnvironment) env).getResourceContext();
    return resourceContext;
  }

  /**
   * Writes one temporary file into the workspace at tmpPath through FileResourceUtils with the
   * command's resource context, records the created IFile in genFileList, and returns an error
   * status if no file comes back or any exception occurs.
   */
  protected IStatus overwriteResource(File tempResource,
                                      IPath tmpPath,
                                      IProgressMonitor monitor,
                                      IStatusHandler handler) {

    try {
      FileInputStream fis = new FileInputStream(tempResource);
      IFile javaFile = FileResourceUtils.createFile(resourceContext, tmpPath, fis, monitor, handler);
      fis.close();

      if (javaFile == null) {
        return StatusUtils.errorStatus("");
      }
      genFileList.add(javaFile);
      if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, NLS.bind(Messages.COPYING_FILE, tempResource, tmpPath));      
    } catch (Exception ex) {
      IStatus status = StatusUtils.errorStatus(ex);
      if (Trace.WSDL2JAVA) Activator.getTrace().trace(null, ex.getMessage(), ex);
      return status;
    }

    return Status.OK_STATUS;
  }

  /**
   * Walks the temporary directory depth first and handles only .java files, returning the first
   * non-OK status from a subdirectory or a copy without visiting the remaining entries.
   */
  protected IStatus processGeneratedFiles(File tempResource,
                                          int tempDirPrefixPos,
                                          IProgressMonitor monitor,
                                          IStatusHandler handler) {
   
    File[] files = tempResource.listFiles();
    if (files == null) {
      return Status.OK_STATUS;
    }

    for (int i = 0; i < files.length; ++i) {
      if (files[i].isDirectory()) {
        IStatus retStatus = processGeneratedFiles(files[i], tempDirPrefixPos, monitor, handler);
        if (retStatus.getSeverity() != IStatus.OK) { //an error occurred
          return retStatus;
        }
      } 
      else if (files[i].getName().endsWith(JAVA_EXTENSION)) {
        String filePath = files[i].getAbsolutePath();
        
        // Path relative to the temporary root, e.g. root /tmp/gen and file
        // /tmp/gen/com/acme/Foo.java give /com/acme/Foo.java, which then targets
        // /Demo/src/com/acme/Foo.java.
        String curFile = filePath.substring(outputSrcLocation.length());

        //check if this file should be omitted
        if (isOmitFile(curFile))
          continue;
     
        IPath targetFilePath = outputPath.append(curFile);
        // When an annotation source path is set, only classes listed in genToOutputFileList keep
        // outputPath; all others are redirected.
        if (annotationGenSrcPath != null && !isGenOutputFile(curFile)) {
          //set the target file path to the annotation gen src path
          targetFilePath = annotationGenSrcPath.append(curFile);
        }
        
        if (validateEditNeeded) {
          //only record the file and its target path, the copy is done later
          targetPathToFileMap.put(targetFilePath, files[i]);
        } else {
          IStatus retStatus = overwriteResource(files[i], targetFilePath, monitor, handler);

          if (retStatus.getSeverity() != IStatus.OK) { //an error occurred
            return retStatus;
          }
        }
      }
    }
    return Status.OK_STATUS;
  }

  /**
   * Copies while walking rootDir, then builds the workspace incrementally; a build failure is
   * logged and does not change the returned status.
   */
  final protected class CopyJavaFileOperation implements IWorkspaceRunnable {

    private File rootDir;

    private IStatusHandler handler;

    private IStatus status;

    CopyJavaFileOperation(File dir, IStatusHandler hdler) {
      this.rootDir = dir;
      this.handler = hdler;
    }

    public void run(IProgressMonitor monitor) {

      status = processGeneratedFiles(rootDir, outputSrcLocation.length() + 1, monitor, handler);
      
      try 
      { 
        ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
      } catch (CoreException e) { 
        Activator.log( new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e ));
      }      

    }

    public IStatus getStatus() {
      return status;
    }
  }

  /**
   * Copies each entry of targetPathToFileMap and stops at the first failure; the status starts OK,
   * so an empty map succeeds. HashMap order is unspecified, so which files were copied before a
   * failure is not fixed. A build follows as in CopyJavaFileOperation.
   */
  final protected class CopyJavaFileFromMapOperation implements IWorkspaceRunnable {

    private IStatusHandler handler;

    private IStatus status;

    CopyJavaFileFromMapOperation(IStatusHandler hdler) {
      handler = hdler;
      status = Status.OK_STATUS;
    }

    public void run(IProgressMonitor monitor) {
      for (Iterator iter = targetPathToFileMap.keySet().iterator(); iter.hasNext();) {
        IPath targetFilePath = (IPath) iter.next();
        File file = (File) targetPathToFileMap.get(targetFilePath);
        status = overwriteResource(file, targetFilePath, monitor, handler);

        if (status.isOK() == false) {
          break;
        }
      }
      
      try 
      { 
        ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
      } catch (CoreException e) { 
        Activator.log( new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e ));
      }      
    }

    public IStatus getStatus() {
      return status;
    }
  }  

  /**
   * Turns a relative path into a qualified name, e.g. /com/acme/Foo.java becomes com.acme.Foo
   * where the separator is '/'; the 5 removed characters are the length of .java.
   */
  protected String getClassName(String fileName) {
    //remove the leading '/' and the ".java" extension
    String className = fileName;
    if (fileName.startsWith(File.separator)) {
      className = fileName.substring(1);
    }
    if (className.endsWith(JAVA_EXTENSION)) {
      className = className.substring(0, className.length()-5);
    }
    return className.replace(File.separatorChar, '.');
  }
  
  /**
   * checks if the passed in file is the output generated file. Return false if 
   * no genToOutputFileList is specified.
   * @param fileName
   * @return true if the file is in the genToOutputFileList, other wise false
   * 
   */
  protected boolean isGenOutputFile(String fileName) {
    String className = fileName;
    // Without a non-empty list no file counts as gen output, so with annotationGenSrcPath set
    // every file is redirected there.
    if (fileName == null || genToOutputFileList == null || genToOutputFileList.size() == 0) {
      return false;
    }  
    
    if (fileName.startsWith(File.separator)) {
      className = fileName.substring(1);
    }
    if (className.endsWith(JAVA_EXTENSION)) {
      className = className.substring(0, className.length()-5);
    }
    className = className.replace(File.separatorChar, '.');    
    if (genToOutputFileList.contains(className)) {
      return true;
    }    

    return false;
  }

  /**
   * checks if the passed in file is in the omit list or, when include classes
   * are set, not among them. Return false if neither is specified.
   * @param fileName
   * @return true if the file needs to be omitted, other wise false
   * 
   */
  protected boolean isOmitFile(String fileName) {
    if (fileName == null) {
      return false;
    }

    // remove the leading separator and the ".java" extension and replace the
    // separator in the file name by a dot, for example
    // '/com/acme/bean/Foo.java' => 'com.acme.bean.Foo'
    String className = fileName;
    if (fileName.startsWith(File.separator)) {
      className = fileName.substring(1);
    }
    if (className.endsWith(JAVA_EXTENSION)) {
      className = className.substring(0, className.length() - 5);
    }
    className = className.replace(File.separatorChar, '.');
    
    // The omit list is checked first, so a class named in both lists is still omitted.
    if (omitFileList != null){
      if (omitFileList.contains(className)) {
        return true;
      }    
    }

    if (includeClasses != null) {
      // Always copy package-info.java
      String simpleClassName = JavaUtil.getSimpleClassNameFromQualifiedName(className);
      if ("package-info".equals(simpleClassName)) {
        return false;
      }
      else {
        //check if the file exists in the includeClasses list
        if (includeClasses.contains(className)) {
          return false;
        }    
        else {
          return true;
        }
      }
    }  
    
    return false;
  }
 
  /**
   * @param outputSrcLocation The outputSrcLocation to set.
   */
  public void setOutputSrcLocation(String outputSrcLocation) {
    this.outputSrcLocation = outputSrcLocation;
  }

  /**
   * @return Returns the outputPath.
   */
  public IPath getOutputPath() {
    return outputPath;
  }

  /**
   * @param list The genToOutputFileList to set.
   */
  public void setGenToOutputFileList(java.util.HashSet<String> list) {
	  
	  
    this.genToOutputFileList = list;
  }
  
  /**
   * @param list The omitFileList to set.
   */
  public void setOmitFileList(java.util.HashSet<String> list) {
    this.omitFileList = list;
  }

  /**
   * @return Returns the genFileList.
   */
  public java.util.ArrayList<IResource> getGenFileList() {
    // Returns the live list, not a copy, so later executes keep adding to what the caller holds.
    return genFileList;
  }

  /**
   * This value is set from the command environment
   * 
   * @param project
   */
  public void setProject(IProject project) {
    this.project_ = project;
  }

  /**
   * @param componentData the componentData
   */
  public void setComponentData(ComponentData componentData) {
    this.componentData = componentData;
  }  
}
