/*
 * Eclipse incremental builder that finds .sqlj files, deletes the Java and profile files generated
 * from them earlier, runs the SQLJ translator on each one and turns the translator's text output
 * into problem markers. build resets per-build state and chooses a full project walk or a delta
 * walk. Both walks hand the collected files to preProcessSQLJFiles, which loads the project
 * settings once per batch and then calls preProcessSQLJ for each file. That step picks in-process
 * translation (translateFileDirect) or a separate JVM (translate). The option and command arrays
 * are built once per batch with trailing empty slots, which getSQLJOptions and each file's path
 * overwrite in place. translationRC, left by the last translation, decides whether
 * processErrorMessages creates warnings or errors.
 */
package com.ibm.etools.sqlj.build;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.exec.ClasspathResolver;
import com.ibm.etools.sqlj.exec.ExecOperation;
import com.ibm.etools.sqlj.exec.ITextPrinter;
import com.ibm.etools.sqlj.exec.PathUtil;
import com.ibm.etools.sqlj.utils.BuildUtilities;
import com.ibm.etools.sqlj.utils.ProjectUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.launching.StandardVMType;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Builder that runs the SQLJ Translator on the .sqlj files of a project
 */

public class SQLJTranslateBuilder extends IncrementalProjectBuilder {

  public static final String copyright = "(c) Copyright Example Co. 2003.";//$NON-NLS-1$
  /**
   * Set by the delta visitor when a .classpath file is added or changed, so buildDeltas
   * retranslates the whole project instead of only the changed files.
   */
  protected boolean classpathChanged;
  /**
   * Computed once per batch by validateClassName; a non-OK status gives every file an error marker
   * instead of a translation.
   */
  protected Status sqljClassStatus;
  /**
   * Parsed from the preference string; the value 2 selects in-process translation when
   * directTranslation supports it.
   */
  protected int translationMethodType;
  /**
   * Set to -99 before each file and updated only by translateFileDirect; 0 makes the markers
   * warnings, any other value makes them errors.
   */
  protected int translationRC;
  protected TranslateSQLJDirect directTranslation;

  /**
   * Prefix put in front of every marker message this builder creates.
   */
  protected static final String SQLJTranslateHeader = ResourceHandler.getString("SQLJ_TRANSLATE") + " "; //$NON-NLS-1$ //$NON-NLS-2$
  protected IProject currentProject;
  protected String antFolderName;
  protected String javaSourceFolderName;

  /**
  * OutputPrinter
  */
  class OutputPrinter implements ITextPrinter{

    /**
     * Collects all output from the external translator process so processErrorMessages can parse
     * it as one string.
     */
    private StringBuffer _buffer = new StringBuffer();

    /**
    * @see com.ibm.etools.sqlj.exec.ITextPrinter#print(String)
    */
    public void print(String s) {
      _buffer.append(s);
    }

    /**
    * @see com.ibm.etools.sqlj.exec.ITextPrinter#print(String[])
    */
    public void print(String[] chrArray) {
      for (int i = 0; i < chrArray.length; i++) {
        print(chrArray[i]);
      }
    }

    public String getMessages() {
      return _buffer.toString();
    }
  }

  /**
   * JDK home, used by getRuntimeJVM only when the project's VM install has no Java executable.
   */
  protected String javaHome = BuildUtilities.getJavaHome();
  protected String translatorPath;
  protected String sqljClass;
  /**
   * Default options, then the project's options, then three null slots at the end that
   * getSQLJOptions fills for each file.
   */
  protected String[] projectTranslationOptions;
  /**
   * Null means not loaded yet; removeSQLJGeneratedFiles loads it lazily because the delta visitor
   * can call it before any batch setup.
   */
  protected List  srcPaths = null;
  /**
   * Built on the first direct translation of a batch; the extra last slot holds the path of the
   * file being translated.
   */
  protected String[] directOptions = null;
  /**
   * Command line for the separate JVM, built once per batch; only its last slot changes from file
   * to file.
   */
  protected String[] newProcessCmds = null;

  /**
   * Target folder for generated Java, resolved from the first file that needs it and reused until
   * initializeProjectSettings clears it.
   */
  protected IContainer sqljJavaContainer = null;
  /**
   * Cached path of the java executable; build resets it so each build looks it up again.
   */
  protected String runtimeJVM = null;

  protected IProgressMonitor fMonitor;// used in buildAll(), buildDeltas() and preProcessSQLJ()
  /**
   * Always returns null, so the platform records no other projects whose deltas this builder
   * wants.
   */
  protected IProject[] build(
    int kind,
    Map args,
    IProgressMonitor monitor)
    throws CoreException {
      fMonitor = monitor;// use in preProcessSQLJ()
      classpathChanged = false;

      currentProject = getProject();// use in many methods to avoid passing currentProject as parameter
      srcPaths = null;
      javaSourceFolderName = null;
      runtimeJVM = null;
      if (kind == FULL_BUILD) {
        buildAll();
      }
      else {
        // A null delta means there is no previous built state to compare against, so the whole
        // project is walked.
        IResourceDelta delta = getDelta(getProject());
        if (delta == null) {
          buildAll();
        }
        else {
          buildDeltas(delta);
        }
      }
      // Refreshes the project so files the translator wrote straight to disk show up in the
      // workspace.
      currentProject.refreshLocal(IResource.DEPTH_INFINITE, null);
      return null;
  }

  protected void buildAll() throws CoreException{
  	// Final so the anonymous visitor can add to it.
  	final ArrayList changed = new ArrayList();// use in the inner class

    IResourceVisitor visitor = new IResourceVisitor() {  // translate just .sqlj files
      public boolean visit(IResource resource) throws CoreException {
        // The extension test ignores case, so .SQLJ also matches; a file with no extension yields
        // null and never matches.
        if (resource.getType() == IResource.FILE && "sqlj".equalsIgnoreCase (resource.getFileExtension())){ //$NON-NLS-1$
          changed.add(resource);
        }
        // Returning true lets the visitor descend into every folder.
        return true;
      }
     };

    // 105 units in all: 5 for the resource walk and 100 shared among the files.
    fMonitor.beginTask(ResourceHandler.getString("SQLJ_TRANSLATING_SQLJ_FILES"), 105); //$NON-NLS-1$

    currentProject.accept(visitor);
    fMonitor.worked(5);
    preProcessSQLJFiles(changed);
    currentProject.refreshLocal(IResource.DEPTH_INFINITE, null);
    fMonitor.done();
  }

  protected void buildDeltas(final IResourceDelta delta) throws CoreException{
    final ArrayList changedDelta = new ArrayList();// use in the inner class

    IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
       public boolean visit(IResourceDelta childDelta) throws CoreException {
         // A deleted .sqlj file is not translated; only its generated files are removed, with the
         // package worked out from the file's location.
         if (childDelta.getKind() == IResourceDelta.REMOVED) {
           IResource resource = childDelta.getResource();
           if (resource.getType() == IResource.FILE && "sqlj".equalsIgnoreCase (resource.getFileExtension())){ //$NON-NLS-1$
             removeSQLJGeneratedFiles((IFile) resource,null);
             return true;
           }
         }
         if(childDelta.getKind() == IResourceDelta.CHANGED || childDelta.getKind() == IResourceDelta.ADDED) {
           IResource resource = childDelta.getResource();
           // A changed classpath sets the flag that leads to a full retranslation; returning false
           // skips this delta's children.
           if(resource.getType() == IResource.FILE && "classpath".equalsIgnoreCase (resource.getFileExtension())){  //$NON-NLS-1$
             classpathChanged = true;
             return false;
           }
           if(resource.getType() == IResource.FILE && "sqlj".equalsIgnoreCase (resource.getFileExtension())){  //$NON-NLS-1$
             changedDelta.add(resource);
           }
         }
      return true;
      }
    };

    fMonitor.beginTask("Translating *.sqlj files",105); //$NON-NLS-1$

    delta.accept(visitor);
    fMonitor.worked(5);
    // With a changed classpath, the files collected in changedDelta are dropped and buildAll walks
    // the whole project again.
    if(classpathChanged) {
      buildAll();
    }
    else {
      preProcessSQLJFiles(changedDelta);
    }
    currentProject.refreshLocal(IResource.DEPTH_INFINITE, null);
    fMonitor.done();
  }

  protected void preProcessSQLJFiles(ArrayList list) throws CoreException {
    // An empty list loads no settings and translates nothing.
    if(list.size() > 0) {
      initializeProjectSettings();
      validateTranslationMethodSupportted();
      sqljClassStatus = validateClassName();

      // Integer division: 3 files get 33 units each (99 of 100), and more than 100 files get 0
      // each.
      int workUnits = 100/list.size();
      for (int i=0;i<list.size();i++)  {
        preProcessSQLJ((IFile) list.get(i));
        fMonitor.worked(workUnits);
      }
    }
  }
  protected void initializeProjectSettings() throws CoreException {
    translatorPath = BuildUtilities.getSQLJTranslatorPath();
    sqljClass = BuildUtilities.getSQLJClass();
    // The preference string is parsed as an int; text that is not a number throws
    // NumberFormatException.
    translationMethodType = new Integer(getSQLJTranslationMethodType()).intValue();

    directTranslation = new TranslateSQLJDirect(sqljClass,translatorPath);
    // Clearing the cached arrays makes the first file of this batch rebuild them from the current
    // settings.
    directOptions = null; //initialize directOptions for each project
    newProcessCmds = null;

    sqljJavaContainer = null;
    antFolderName = BuildUtilities.getAntScriptFolder(currentProject);
    projectTranslationOptions = getProjectTranslationOptions();
    javaSourceFolderName = BuildUtilities.getSQLJJavaSourceFolderName(currentProject); // initialize javaSourceFolder
    srcPaths = ProjectUtilities.getSourcePaths(currentProject);// get source paths for the currentProject.

    // The ant script folder is created if it is missing and tagged with a persistent "type"
    // property of "antScript".
    IFolder folder = currentProject.getFolder(antFolderName);
    if(!folder.exists())
      folder.create(true,true,null);

    folder.setPersistentProperty(new QualifiedName("com.ibm.etools.sqlj","type"),"antScript"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  protected void preProcessSQLJ(IFile resource) throws CoreException {
    // Files outside the project's source paths are skipped without a marker.
    if (BuildUtilities.fileInSrcFolder(resource,srcPaths)){
      // Checks for cancellation before each file; on cancel the built state is forgotten so the
      // next build is a full one.
      checkCancel(fMonitor);
      fMonitor.subTask(ResourceHandler.getString("SQLJ_TRANSLATING_FILE",resource.getFullPath()));
      resource.deleteMarkers(IMarker.PROBLEM, true,IResource.DEPTH_INFINITE);

      if(sqljClassStatus.isOK() == false) {
        BuildUtilities.createMarker(sqljClassStatus.getMessage(),1,resource,IMarker.SEVERITY_ERROR);
        return;
      }

      IPath fullPackage = BuildUtilities.packageOfFile(resource,srcPaths);
      // Old output is deleted first, so no Java or profile files from an earlier run remain if
      // this translation fails.
      removeSQLJGeneratedFiles(resource, fullPackage);

      // Sentinel value; the separate-JVM path never changes it, so markers from that path always
      // get error severity.
      translationRC = -99;
      String messages;

      // method type 2 is the direct (in-process) translation
      if(translationMethodType == 2 && directTranslation.directTranslationSupported()){
        messages = translateFileDirect(resource, fullPackage);
       }
      else {
        messages = translate(resource, fullPackage);
      }
      processErrorMessages(messages, resource);
    }
  }

  protected void removeSQLJGeneratedFiles(IFile resource, IPath fullPackage) throws CoreException {
    // Loaded here because a removal reached from the delta visitor may run before
    // preProcessSQLJFiles has set it.
    if(srcPaths == null) { // the srcPaths would be initialized by preProcessSQLJFiles()
      srcPaths = ProjectUtilities.getSourcePaths(currentProject);
    }
    if(javaSourceFolderName == null) { // javaSourceFolderName would be initialized by preProcessSQLJFiles()
      javaSourceFolderName = BuildUtilities.getSQLJJavaSourceFolderName(currentProject);
    }
    // Only files inside a source folder have generated files to remove.
    if (BuildUtilities.fileInSrcFolder(resource,srcPaths)) {  // resource could be unsqlj file.
      if(fullPackage == null) {
        fullPackage = BuildUtilities.packageOfFile(resource,srcPaths);
      }

      // Resolved from the first resource only and reused for every later file until the field is
      // cleared.
      if(sqljJavaContainer == null) {
        sqljJavaContainer = BuildUtilities.getSQLJJavaSourceContainer(resource,fullPackage,currentProject,javaSourceFolderName);
      }
      IFile javaFile = BuildUtilities.getAssociatedJavaFile(resource,fullPackage,currentProject,sqljJavaContainer);
      if (javaFile != null && javaFile.exists()) {
        javaFile.delete(true,null);
      }
      // Deletes every profile file BuildUtilities links to this source file in the target
      // container.
      IFile files[] = BuildUtilities.getProfileFilesInSrc(resource,fullPackage,currentProject,sqljJavaContainer);
      if(files != null) {
        for (int i = 0; i < files.length; i++) {
          files[i].delete(true,null);
        }
      }
    }
  }

  //run the translator in a separate JVM
  protected String translate(IFile resource, IPath fullPackage) throws CoreException{
    OutputPrinter output = new OutputPrinter();

    // Built from the first file of the batch; later files reuse the same command and only replace
    // the last slot.
    if(newProcessCmds == null) {
      ArrayList commands = new ArrayList();

      // getRuntimeJVM caches the path in the field, so later lookups in this build are cheap.
      String runtimeJVM = getRuntimeJVM(currentProject);
      if(runtimeJVM == null) {
        Status status = new Status(Status.ERROR,"com.ibm.etools.sqlj",0,"No JVM could be found",null);
        throw new CoreException(status);
      }

      // Setup the command
      commands.add(runtimeJVM);
      commands.add("-cp"); //$NON-NLS-1$
      String classPath = getClassPath(currentProject);
     //append the translator jar to the end of the classPath.
      if(translatorPath != null && translatorPath.length()>0)  {
        // Quoted so that a translator path containing spaces stays a single classpath entry.
        translatorPath = PathUtil.encloseInQuotes(translatorPath);
        // Avoids a doubled separator when the project classpath already ends with one.
        if (classPath.endsWith(File.pathSeparator))
          classPath += translatorPath;
        else
          classPath += File.pathSeparator + translatorPath;
      }
      commands.add(classPath);
      commands.add(sqljClass);

      String[] options = getSQLJOptions(resource, fullPackage);
      for(int i=0;i<options.length;i++) {
        commands.add(options[i]);
      }

      // One element longer than the command list; the extra slot is filled with the file's path
      // before each run.
      newProcessCmds = (String[]) commands.toArray(new String[commands.size()+1]);
    }

    // Execute the command
    newProcessCmds[newProcessCmds.length-1] = resource.getLocation().toOSString();// assume that the last parm of newProcessCmds is sqljFile.

    // Runs the process and sends its printed text to the OutputPrinter.
    ExecOperation.executeCmd(newProcessCmds, null, null, output);
    return output.getMessages();
  }

  protected String translateFileDirect(IFile resource, IPath fullPackage) throws CoreException{
    ByteArrayOutputStream byteStream = null;

    // Same scheme as newProcessCmds: options built once per batch plus one slot for the file path.
    if(directOptions == null) {
      ArrayList commands = new ArrayList();
      String[] options = getSQLJOptions(resource, fullPackage);
      for(int i=0;i<options.length;i++) {
        commands.add(options[i]);
      }
      directOptions = (String[]) commands.toArray(new String[commands.size()+1]);
    }

    directOptions[directOptions.length-1] = resource.getLocation().toOSString();
    byteStream = new ByteArrayOutputStream();

    // The translator's return code is kept for processErrorMessages; its output is decoded with
    // the platform default charset.
    translationRC = directTranslation.translateSqlj(directOptions,byteStream);
    return byteStream.toString();
  }

  protected void processErrorMessages(String msg, IFile resource) throws CoreException {
    // Clears earlier problem markers so only this run's messages remain.
    resource.deleteMarkers(IMarker.PROBLEM, true,IResource.DEPTH_INFINITE);
    if (msg.length()>0) {
      String  detectStr = null;
      int  startIndex, endIndex, lineIndex = 0;
      String  warningStr = null;
      int  subIndex = 0, warningIndex = 0;
      int  numberIndex = 0, index1, index2;
      boolean finished = false;
      int strLen = resource.getName().length();
      int markerType;

      // A return code of 0 means the messages are shown as warnings, otherwise as errors.
      if(translationRC == 0)
        markerType = IMarker.SEVERITY_WARNING;
      else
        markerType = IMarker.SEVERITY_ERROR;

      String temp;
      try {
        // Each message is found by the file name followed by a colon, e.g. "A.sqlj:" for a
        // resource named A.sqlj.
        detectStr= resource.getName()+":";  //$NON-NLS-1$

        startIndex = msg.indexOf(detectStr);
          if (startIndex != -1) {
          startIndex += strLen;
          // warningStr is everything up to and including the colon after the first file name, e.g.
          // "C:\p\A.sqlj:"; later messages are found by this whole prefix.
          warningStr = msg.substring(0,startIndex+1);
          endIndex = startIndex;
          // Offset of the next message, counted from startIndex; -1 means the current message is
          // the last.
          subIndex = msg.substring(startIndex).indexOf(warningStr);
          while (finished == false) {
          // Example: msg "C:\p\A.sqlj:5.1: Error: bad\nC:\p\A.sqlj:9.3: Warning: x\nTotal..."
          // gives startIndex 11, subIndex 17 and temp ":5.1: Error: bad\n".
          if (subIndex != -1 ) {
            temp = msg.substring(endIndex, endIndex+subIndex);
          }
            else {
              temp = msg.substring(endIndex);
              // The last message is cut before the "Total" summary line, if there is one.
              warningIndex = temp.indexOf("Total"); //$NON-NLS-1$
              if (warningIndex != -1)
                temp = temp.substring(0,warningIndex);
              finished = true;
            }

            // The line number sits between the leading colon and the first '.', e.g. "5" in ":5.1:
            // Error: bad".
            numberIndex = temp.indexOf(':');
            index1= numberIndex + 1;
            index2 = temp.substring(index1).indexOf('.');
            String lineStr = temp.substring(index1, index1 + index2);
            try {
              lineIndex = new Integer(lineStr).intValue();
              // Drops the "5.1:" position prefix, leaving " Error: bad\n" as the marker text.
              temp = temp.substring(temp.substring(index1).indexOf(':') + index1 + 1);
            }
            catch (NumberFormatException e) {
              lineIndex = 1; // no line number, mark the first line
            }
            temp = temp.replace('\n',' ');
            BuildUtilities.createMarker(SQLJTranslateHeader + temp,lineIndex,resource,markerType);
            if (finished==false) {
              // Moves to the colon after the file name in the next message: 11 + 17 + 11 = 39 in
              // the example, where ":9.3: Warning: x" starts.
              endIndex +=  (subIndex + startIndex);
              subIndex = msg.substring(endIndex).indexOf(warningStr);
            }
          }
          return;
        }
        msg = msg.replace('\n',' ');
        BuildUtilities.createMarker(SQLJTranslateHeader + msg,1,resource,markerType);
      }
      catch (Exception e) {
        msg = msg.replace('\n',' ');
        BuildUtilities.createMarker(SQLJTranslateHeader + msg,1,resource,markerType);
      }
    }
  }

  protected String getClassPath(IProject project) throws CoreException {
    try {
      // Any JavaModelException is logged and rethrown wrapped in a CoreException.
      String cp = (new ClasspathResolver(false)).getClasspath(project);
      return cp;
    } catch (JavaModelException jme) {
      // Problem obtaining the classpath, so log error and rethrow
      SQLJPlugin.getDefault().writeLog(Status.ERROR, 0,
                "###Error..com.ibm.etools.sqlj.build.SQLJTranslateBuilder.getClassPath", jme); //$NON-NLS-1$
      throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR, null, jme)); //$NON-NLS-1$
    }

  }

  /**
   * For the DB2 Translator, the first and last character of every entry of the
   * project class path are removed.
   */
  protected String getClassPathForDB2Translator() throws CoreException {
    // Example with ';' as the separator: "\"a.jar\";\"b.jar\"" becomes "a.jar;b.jar;", always with
    // a trailing separator; an empty classpath gives an empty string.
    String classPath = getClassPath(currentProject);
    StringBuffer sb = new StringBuffer();
    char pathSeparatorChar = File.pathSeparatorChar;
    int slashIndex;
    for(int index=0; index < classPath.length();) {
      slashIndex = classPath.indexOf(pathSeparatorChar,index);
      if(slashIndex == -1) {
        sb.append(classPath.substring(index+1,classPath.length()-1)).append(File.pathSeparator);
        break;
      }
      sb.append(classPath.substring(index+1,slashIndex-1)).append(File.pathSeparator);
      index = slashIndex+1;
    }
    return sb.toString();
  }

  protected String[] getProjectTranslationOptions() {
    // Load the default options for the SQLJTranslator.
    ArrayList options = new ArrayList();
    // Defaults that turn off compiling and profile customization, placed before the project's own
    // options.
    options.add("-compile=false"); //$NON-NLS-1$
    options.add("-profile=false"); //$NON-NLS-1$
    // add the translation options of the project.
    try {
      // Reads the "db.translation" property from the project's SQLJ properties as one
      // space-separated string.
      String dboptions = BuildUtilities.loadProjSQLJProperties(currentProject).getProperty("db.translation"); //$NON-NLS-1$
      // create arraylist of the options.

      if (dboptions.length()>0) {
        String tempOptions = dboptions.trim();
        int index1 = 0;
        int index2;
        while ((index2 = tempOptions.indexOf(' ',index1)) != -1) {
          // A space that follows another space adds no token, so "-a  -b" gives only "-a" and
          // "-b".
          if (tempOptions.charAt(index2-1) != ' ')
            options.add(tempOptions.substring(index1,index2).trim());
          index1 = index2+1;
        }
        options.add(tempOptions.substring(index1).trim());
      }
      // Three extra null slots are left at the end for getSQLJOptions to fill with the per-file
      // options.
      return (String[]) options.toArray(new String[options.size()+3]);
    } catch (CoreException ce) {
      SQLJPlugin.getDefault().writeLog(ce.getStatus());
      // After logging, an error dialog is shown and the defaults are still returned with the three
      // empty slots.
      ErrorDialog.openError(SQLJPlugin.getShell(),ResourceHandler.getString("ERRORTITLE"),null,ce.getStatus()); //$NON-NLS-1$
      return (String[]) options.toArray(new String[options.size()+3]);
    }
  }

  protected  String[] getSQLJOptions(IFile sqljFile, IPath fullPackage ) throws CoreException {
    String genDir = getSQLJJavaSourceFullPath(sqljFile, fullPackage, currentProject);
    int length = projectTranslationOptions.length;
    // Fills the three trailing slots of the shared array in place and returns that same array, not
    // a copy.
    projectTranslationOptions[length-3] = "-dir=" + genDir; //$NON-NLS-1$
    projectTranslationOptions[length-2] = "-d=" + genDir; //$NON-NLS-1$
    // The classpath is worked out again on every call, with each entry's first and last character
    // removed.
    projectTranslationOptions[length-1] = "-C-classpath=" + getClassPathForDB2Translator(); //$NON-NLS-1$
    return projectTranslationOptions;
  }

  protected  String getSQLJJavaSourceFullPath(IFile resource, IPath fullPackage,
                                            IProject project) throws CoreException {
    IContainer container = BuildUtilities.getSQLJJavaSourceContainer(resource, fullPackage, project,
                           javaSourceFolderName);
    IPath location =  container.getLocation();
    // Returns the absolute file system path of the generated-source container.
    location = location.makeAbsolute();
    return location.toOSString();
  }

  protected void checkCancel(IProgressMonitor monitor) {
    if (monitor.isCanceled()) {
      // Forgetting the built state makes the next build a full one, because getDelta then returns
      // null.
      forgetLastBuiltState();
      throw new OperationCanceledException();
    }
  }

  protected Status validateClassName() {
    // A null class name always fails, and the message is built with that null name.
    if(sqljClass == null)
      return new Status(Status.ERROR, "com.ibm.etools.sqlj", Status.ERROR,  //$NON-NLS-1$
                             ResourceHandler.getString("CANTFINDCLASS",sqljClass),null); //$NON-NLS-1$
    try {
      // With no translator jar configured, the class is taken as available and no jar is opened.
      if(translatorPath != null && !translatorPath.equals("")) { //$NON-NLS-1$
        JarFile jar = new JarFile(translatorPath);
        // A class name a.b.C is looked up as the jar entry a/b/C.class.
        String classFile = sqljClass.replace('.','/') + ".class"; //$NON-NLS-1$
        JarEntry entry = jar.getJarEntry(classFile);
        if(entry != null) {
          return new Status(Status.OK, "com.ibm.etools.sqlj", Status.OK, "", null); //$NON-NLS-2$ //$NON-NLS-1$
        }
        else {
          return new Status(Status.ERROR, "com.ibm.etools.sqlj", Status.ERROR, //$NON-NLS-1$
                          ResourceHandler.getString("CANTFINDCLASS",sqljClass), null); //$NON-NLS-1$
        }
      }
      else {
        return new Status(Status.OK, "com.ibm.etools.sqlj", Status.OK, "", null); //$NON-NLS-2$ //$NON-NLS-1$
      }
    }
    catch (IOException io_error) {
      return new Status(Status.ERROR, "com.ibm.etools.sqlj", Status.ERROR,  //$NON-NLS-1$
                        ResourceHandler.getString("CANTFINDCLASS",sqljClass), null); //$NON-NLS-1$
    }
  }

  /**
   * Returns the raw preference string; initializeProjectSettings converts it to an int.
   */
  protected String getSQLJTranslationMethodType() {
    IPreferenceStore prefStore = SQLJPlugin.getDefault().getPreferenceStore();
    String sqljTransType =
      prefStore.getString("sqljTranslationMethod"); //$NON-NLS-1$
    return sqljTransType;
  }

  /**
   * Only logs; preProcessSQLJ checks support again for each file and uses the separate JVM when
   * direct translation is not supported.
   */
  protected void validateTranslationMethodSupportted(){
    if(translationMethodType == 2 && !directTranslation.directTranslationSupported())
      SQLJPlugin.getDefault().writeLog(Status.ERROR, 0,
               "###Warning..com.ibm.etools.sqlj.build.SQLJTranslateBuilder: " +  //$NON-NLS-1$
               ResourceHandler.getString("DIRECTTRANSLATIONNOTSUPPORTTED",sqljClass), null); //$NON-NLS-1$
  }

  protected String getRuntimeJVM(IProject proj){
    if(runtimeJVM == null) {
    try {
      // Finds the Java executable of the project's configured VM install.
      IJavaProject javaProj = ProjectUtilities.getJavaProject(proj);
      IVMInstall vmInstall = JavaRuntime.getVMInstall(javaProj);
      File javaFile = StandardVMType.findJavaExecutable(vmInstall.getInstallLocation());
      String result = null;
      if (javaFile != null)
        runtimeJVM = javaFile.getAbsolutePath();
      else {
        SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "Can not find javaw.exe in project installedVM", null);   //$NON-NLS-1$
        // Falls back to javaw.exe under javaHome/bin, or to the bare name javaw.exe when javaHome
        // is null.
        runtimeJVM = ((javaHome != null) ? javaHome + File.separator + "bin" + File.separator + "javaw.exe":"javaw.exe"); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$
      }
      return runtimeJVM;
    } catch(CoreException ce) {
      SQLJPlugin.getDefault().writeLog(ce.getStatus());
      return null;
    }
    }
    return runtimeJVM;
  }
}
