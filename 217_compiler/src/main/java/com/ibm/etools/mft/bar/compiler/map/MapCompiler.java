/*
 * Packages a message map (.map) file into a broker archive and records what the map depends on.
 * canAddToBarFile and getAddedBarEntryName decide whether a resource is accepted and what its
 * archive entry is called. addToBarFile copies the map's bytes, builds its platform:/resource URI,
 * and uses that URI as the OBJ_ABSOLUTE_URI key in the dependency graph tables. Those lookups find
 * two kinds of dependency: Java classes the map calls, and other maps or ESQL routines it
 * references. The fReport log field is rebuilt on each addToBarFile call and shared by its catch
 * blocks.
 */
package com.ibm.etools.mft.bar.compiler.map;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.java.JarUtility;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.java.protocol.JavaProtocolResolver;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.ApplicationLibraryAllArtifactsSearchPath;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * Bar compiler for map
 *
 */
public class MapCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate,
  BARConstants,
  IBARFileExtensionConstants
{

  /**
   * Log for the addToBarFile call in progress. It is set at the start of each call and cleared
   * only on the success path, so after an exception it still holds that call's log.
   */
  private BARCompilerLog fReport;

  /**
   * Checks run in this order. An ERROR status comes back when the superclass rejects the
   * project-relative path. OK comes back for a file whose extension is "map" in any case, so
   * "Order.MAP" passes. CANCEL comes back for a file with another extension. The generic CANCEL at
   * the end covers folders, projects and files with no extension.
   */
  public IStatus canAddToBarFile(IResource file)
  {
    BARTrace.debug(this.getClass(), "canAddToBarFile", ""); //$NON-NLS-1$

    // The superclass check takes the project-relative path as an EMF URI, not the resource itself.
    if (!super.canAddToBarFile(org.eclipse.emf.common.util.URI.createURI(file.getProjectRelativePath().toString())))
    {
      String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, new Object[]{file.getName()});
      return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", 0, msg, null);
    }
    else
    {
      if (file.getType() == IResource.FILE)
      {
        IFile fmFile = (IFile)file;
        String ext = fmFile.getFileExtension();
        if (ext != null)
        {
          if (ext.equalsIgnoreCase("map")) //$NON-NLS-1$
          {
            String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, new Object[]{fmFile.getName()});
            return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", 0, msg, null);
          }
          else
          {
            String msg = NLS.bind(BARCompilerMessages.MapCompiler_BAR_canAdd_notidl, new Object[]{fmFile.getName()});
            return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", 0, msg, null);
          }
        }
      }
    }

    String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, new Object[]{file.getName()});
    return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", 0, msg, null);
  }

  /**
   * Expects a file resource, because of the cast to IFile. For a .map file the extension is
   * stripped and then re-added with its original case, so "maps/Order.map" stays "maps/Order.map".
   * Other extensions are returned unchanged as the project-relative path.
   */
  public String getAddedBarEntryName(IResource file, Properties options)
  {
    BARTrace.debug(this.getClass(), "getAddedBarEntryName", ""); //$NON-NLS-1$

    IPath projectRelativePath = file.getProjectRelativePath();
    String projectRelativeName = projectRelativePath.removeFileExtension().toString();
    String ext = ((IFile)file).getFileExtension();
    if (ext != null)
    {
      if (ext.equalsIgnoreCase("map")) //$NON-NLS-1$
      {
        projectRelativePath = new Path(projectRelativeName).addFileExtension(ext);
      }
    }
    return projectRelativePath.toString();
  }

  /**
   * Steps run in a fixed order: open the log, copy the map, record its project, find Java
   * dependencies, then find non-Java dependencies. Java projects are merged into dependentProjects
   * only if both dependency searches return normally. Logs are written to the user and service
   * buffers on every exit path.
   */
  public void addToBarFile(IResource file,
                           OutputStream fileBuffer,
                           OutputStream vlogBuffer,
                           OutputStream userLogBuffer,
                           OutputStream serviceLogBuffer,
                           Set dependencies,
                           Set dependentProjects,
                           IProgressMonitor monitor,
                           Properties options) throws Exception
  {
    BARTrace.debug(this.getClass(), "addToBarFile", ""); //$NON-NLS-1$

    String fileName = file.getProjectRelativePath().toString();

    // A fresh log is tied to this resource, so logs from earlier calls are not carried over.
    fReport = new BARCompilerLog(file);
    fReport.start();

    IFile mapFile = (IFile)file;

    try
    {
      // The map's bytes go into the archive before any dependency lookup. If the copy throws, no
      // dependencies are computed.
      BrokerArchiveUtil.copyFile(mapFile, fileBuffer);
      IProject project = mapFile.getProject();

      // The map's own project is always recorded as a dependent project, even when no references
      // are found.
      dependentProjects.add(project);

      // The lookup key is built from the workspace full path. For example, "/Proj/maps/Order.map"
      // becomes "platform:/resource/Proj/maps/Order.map".
      StringBuilder buffer = new StringBuilder("platform:/resource"); //$NON-NLS-1$
      buffer.append(mapFile.getFullPath().toString());

      String uri = buffer.toString();

      // Java projects are gathered in their own set so they can be merged only after both
      // computations succeed.
      Set javaProjects = new ResourceHashSet();
      compute_Java_Dependencies_For_MSL_Map(project, uri, dependencies, javaProjects);

      computeNonJavaDepenendies(mapFile, uri, dependencies);

      if (javaProjects.size() > 0)
      {
        dependentProjects.addAll(javaProjects);
      }
    }
    catch (FileNotFoundException e)
    {
      BARTrace.error(this.getClass(), "addToBarFile", "addToBarFile", e);
      String msg = NLS.bind(BARCompilerMessages.MapCompiler_BAR_canAdd_warning, new Object[]{mapFile.getName()
        .toString()});
      fReport.updateUserLog(IStatus.INFO, msg);
      fReport.updateServiceLog(IStatus.INFO, msg);
      fReport.generateLogs(userLogBuffer, serviceLogBuffer);
    }
    catch (CoreException e)
    {
      // The user log gets the message at INFO level. The service log gets the archive failure text
      // for the file, the exception and its localized message before the exception is rethrown.
      BARTrace.error(this.getClass(), "addToBarFile", "addToBarFile", e);
      fReport.updateUserLog(IStatus.INFO, e.getMessage());
      StringBuilder buffer = new StringBuilder(NLS.bind(BARMessages.BrokerArchiveFile_failure,
                                                        new String[]{fileName})).append("\n");
      fReport.updateServiceLog(e, buffer.toString());
      fReport.updateServiceLog(IStatus.INFO, e.getLocalizedMessage());
      fReport.generateLogs(userLogBuffer, serviceLogBuffer);

      // rethrow the exception.
      throw e;
    }
    catch (IOException e)
    {
      // Handled the same way as CoreException, but logged at ERROR level.
      BARTrace.error(this.getClass(), "addToBarFile", "addToBarFile", e);
      fReport.updateUserLog(IStatus.ERROR, e.getMessage());
      StringBuilder buffer = new StringBuilder(NLS.bind(BARMessages.BrokerArchiveFile_failure,
                                                        new String[]{fileName})).append("\n");
      fReport.updateServiceLog(e, buffer.toString());
      fReport.updateServiceLog(IStatus.ERROR, e.getLocalizedMessage());
      fReport.generateLogs(userLogBuffer, serviceLogBuffer);

      // rethrow the exception.
      throw e;
    }

    fReport.updateUserLog(IStatus.OK, null);
    fReport.updateServiceLog(IStatus.OK, null);
    fReport.generateLogs(userLogBuffer, serviceLogBuffer);
    // Clearing the field ends this call's ownership of the log.
    fReport = null;
  }

  /**
   * Resolves the Java classes referenced by the map through JavaProtocolResolver and adds their
   * class path files to the dependencies and their projects to the Java projects.
   *
   * @param project The project containing the map.
   */
  public void compute_Java_Dependencies_For_MSL_Map(IProject project,
                                                    String uri,
                                                    Set dependencies,
                                                    Set<IProject> javaProjects)
  {
    // Gathers distinct fully qualified class names from the map's Java method references.
    HashSet classNameSet = new HashSet();

    JavaProtocolResolver javaResolver = new JavaProtocolResolver();

    String[] columns = new String[1];
    columns[0] = "OBJ_ABSOLUTE_URI";

    String[] values = new String[1];
    values[0] = uri;

    // Selects every ReferencedTable row whose OBJ_ABSOLUTE_URI equals the map URI, meaning every
    // symbol the map references.
    ReferencedTable refTab = URIPlugin.getInstance().getDependencyGraphSchema().getReferencedTable();

    IRow[] rows = refTab.selectRows(columns, values);

    // Find the Referenced Symbol that start with prefix "JAVA://METHOD/"
    if (rows.length > 0)
    {
      String qualifiedClass = null;
      String temp = null;
      String refSym = "JAVA://METHOD/"; //$NON-NLS-1$
      URI javaUri = null;
      for (int i = 0; i < rows.length; i++)
      {
        temp = (String)rows[i].getColumnValue(refTab.getColumn("REFERENCED_SYMBOL"));
        if (temp != null && temp.toUpperCase().startsWith(refSym))
        {
          // Resolve the URI
          javaUri = org.eclipse.emf.common.util.URI.createURI(temp);
          if (javaUri != null)
          {
            // The resolver reduces the method URI to its class name. A null result drops the
            // reference.
            qualifiedClass = javaResolver.getClassNameFromURI(javaUri);
            if (qualifiedClass != null && !classNameSet.contains(qualifiedClass))
            {
              classNameSet.add(qualifiedClass);
            }
          }
        }
      }
    }

    if (classNameSet.size() > 0 && classNameSet != null)
    {
      ResourceHashSet classPathFileSet = null;
      IProject javaProject = null;
      for (String className : (HashSet<String>)classNameSet)
      {
        // Class path files are resolved relative to the map's project, one class at a time.
        classPathFileSet = (ResourceHashSet)JarUtility.getClassPathFileSet(project, className);

        if (classPathFileSet != null && classPathFileSet.size() > 0)
        {
          // Only the project of the first file in the set is recorded for each class. Every file
          // in the set still becomes a dependency.
          javaProject = ((IFile)classPathFileSet.iterator().next()).getProject();

          if (!javaProjects.contains(javaProject))
          {
            javaProjects.add(javaProject);
          }

          dependencies.addAll(classPathFileSet);
        }
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#isValidResource(org.eclipse.core.resources.IResource)
   */
  @Override
  public IStatus isValidResource(IResource resource)
  {
    return BrokerArchiveUtil.isValidResource(resource);
  }

  /**
   * Keeps only the files whose project is a message broker project, in their original order. Each
   * element is expected to be an IFile.
   */
  public List filterFiles(List resources)
  {
    List resultList = new ArrayList();

    for (IFile file : (List<IFile>)resources)
    {
      IProject project = file.getProject();

      if (WorkspaceHelper.isMessageBrokerProject(project))
      {
        resultList.add(file);
      }
    }
    return resultList;
  }

  /**
   * Finds the map's own SymbolTable row by its URI. Non-Java dependencies are searched only when
   * exactly one row matches and its public symbol is non-empty. Zero or several matches add
   * nothing.
   */
  public void computeNonJavaDepenendies(IFile file, String uri, Set dependencies)
  {
    SymbolTable symbolTable = (SymbolTable)URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
    String[] returnedColumns = new String[]{"PUBLIC_SYMBOL"};
    String[] predicateColumns = new String[]{"OBJ_ABSOLUTE_URI"};
    String[] values = new String[]{uri};
    IRow[] rows = symbolTable.selectRows(predicateColumns, values);
    if (rows.length == 1)
    {
      Object publicSymbol = rows[0].getColumnValue(symbolTable.getColumn("PUBLIC_SYMBOL"));
      if (publicSymbol != null && !publicSymbol.toString().isEmpty())
      {
        addNonJavaDependencies(file, publicSymbol.toString(), uri, dependencies);
      }
    }
  }

  /**
   * Add the non java dependencies for the map file. ( e.g. routines invoked in a Transformation )
   */
  public static void addNonJavaDependencies(IFile file, String publicSymbol, String uri, Set dependencies)
  {
    // Both tables are queried through the application or library search path built from the map
    // file, so references resolve within that scope.
    ReferencedTable refTab = URIPlugin.getInstance().getDependencyGraphSchema().getReferencedTable();
    SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
    ApplicationLibraryAllArtifactsSearchPath searchPath = new ApplicationLibraryAllArtifactsSearchPath(file);

    String[] columns = new String[1];
    columns[0] = "OBJ_ABSOLUTE_URI";

    String[] values = new String[1];
    values[0] = uri;

    // These rows hold every reference made from the map URI within the search path.
    IRow[] rows = refTab.selectRowsWithSearchPath(columns, values, uri, searchPath);
    for (int i = 0; i < rows.length; i++)
    {
      IRow row = rows[i];
      String refUri = row.getColumnValue(refTab.REFERENCED_URI_COLUMN).toString();
      // A reference whose URI equals the map's own public symbol is the map referring to itself,
      // so it is skipped.
      if (publicSymbol.equals(refUri))
        continue;

      // Only references to other maps or to ESQL routines count as non-Java dependencies. Other
      // references are ignored.
      if ((new MSLMapProtocolComposer().isMapProtocol(refUri)) ||
        (EsqlProtocolComposer.isRoutine(refUri)))
      {

        String[] symbolTableSelectColumns = new String[]{"PUBLIC_SYMBOL"};
        String[] symbolTableSelectValues = new String[]{refUri};

        // Finds the object that defines the referenced symbol. The dependency is used only when
        // exactly one definition is visible on the search path.
        IRow[] rows1 = symbolTable.selectRowsWithSearchPath(symbolTableSelectColumns, symbolTableSelectValues,
                                                            searchPath);

        if (rows1.length == 1)
        {

          IRow row1 = rows1[0];
          String objectUri = row1.getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString();

          // The defining object's URI is turned into a plugin resource URI and then into a
          // workspace file. Inaccessible or missing files are not added.
          IPath path = new Path(objectUri);
          URI pathURI = PlatformProtocol.createPluginResourceUri(path);
          IFile ifile = PlatformProtocol.getWorkspaceFile(pathURI);

          if (ifile != null && ifile.isAccessible() && ifile.exists())
          {
            // A file in another project that is an application or library is replaced by that
            // project's ".project" file. Files in the map's own project, or in other kinds of
            // project, are added as they are.
            if (!ifile.getProject().getName().equals(file.getProject().getName()))
            {
              if (ApplicationLibraryHelper.isApplicationOrLibraryProject(ifile.getProject()))
              {
                // add the .project file of other ApplicationLibrary projects
                ifile = ifile.getProject().getFile(".project"); //$NON-NLS-1$
              }
            }

            dependencies.add(ifile);
          }
        }
      }
    }
  }
}
