package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.deploy.ModifyWpsWebAppDataModelProvider;
import com.ibm.etools.portal.server.tools.common.deploy.PortalEARExportDataModelProvider;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ExportPortalXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ExportServerAppContentXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RetrieveServerVersionXmlRequest;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Exports, configures and validates Portal projects against a WebSphere
 * Portal server.
 */
public class WpsPortalConfigurator {
  protected String serverId = "";

  protected String baseUrl = "";

  protected String adminId = "";

  protected String adminPassword = "";

  protected IVirtualComponent component = null;

  protected String version = "5.1.0.0";

  protected Shell parentShell;

  protected IProgressMonitor monitor;

  protected boolean silent = false;

  protected IWPServer wpServer = null;

  protected static final String TRACE_XML_CONFIG_FILENAME = "xmlaccess_config.xml";
  protected static final String TRACE_XML_IMPORT_FILENAME = "xmlaccess_import.xml";

  /**
   * This attribute contains a list of components that are portlets. The name
   * portletComponents is misleading: it does contain <em>virtual
   * components</em> <strong>NOT</strong> <em>plugins</em> or
   * <em>projects</em>.
   */
  protected Collection portletComponents = null;

  private IFolder temporaryWebAppFolder;
  private IFile copyWebFile;
  private IFile copyExtFile;
  private IFile copyBndFile;

  /**
   * 
   * @param shell
   * @param serverId
   * @param baseUrl
   * @param adminId
   * @param adminPassword
   * @param serverVersion
   * @param component
   */
  public WpsPortalConfigurator(Shell shell, String serverId, String baseUrl,
    String adminId, String adminPassword, String serverVersion,
    IVirtualComponent component) {
    this.parentShell = shell;
    this.serverId = serverId;
    // serverId is assigned first so that adjustBaseUrl can look up the server and take its XML
    // access protocol.
    this.baseUrl = adjustBaseUrl(baseUrl);
    this.adminId = adminId;
    this.adminPassword = adminPassword;
    this.component = component;
    this.version = serverVersion;
    IServer server = ServerCore.findServer(serverId);
    if (server != null)
      this.wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
  }

  /**
   * 
   * @param shell
   * @param baseUrl
   *          The baseURL to the Portal server
   * @param adminId
   *          The Portal admin id
   * @param adminPassword
   *          The Portal admin password
   */
  public WpsPortalConfigurator(Shell shell, String baseUrl, String adminId,
    String adminPassword) {
    this.parentShell = shell;
    // serverId is still "" here. The server lookup in adjustBaseUrl, and its fallback to http,
    // depend on that value.
    this.baseUrl = adjustBaseUrl(baseUrl);
    this.adminId = adminId;
    this.adminPassword = adminPassword;
  }

  /**
   * Sets the Portal version used when transforming to .paa content.
   * 
   * @param ver
   *          version (5.0.0, 5.0.2, 5.1.0.0, etc..)
   */
  public void setPortalVersion(String ver) {
    this.version = ver;
  }

  /**
   * Sets the portlet components to analyze when deploying portlets. To get a
   * valid list, call WpsConfiguratorUtil.getPortletComponentList(
   * IVirtualComponent <em>component</em> ).
   * 
   * @param portletComponents
   */
  public void setPortletComponents(Collection portletComponents) {
    this.portletComponents = portletComponents;
  }

  /**
   * @param silent
   *          set to true to force unattended operation. Should be called before
   *          any other operation
   */
  public void setSilent(boolean silent) {
    this.silent = silent;
  }

  /**
   * A helper method which makes a copy of the project's web.xml, ibm-web-ext
   * and ibm-web-bnd in a temporary folder of the component.
   */

  private void createTemporaryWebAppFiles() throws PortalConfiguratorException {
    try {
      temporaryWebAppFolder = ComponentUtilities.createFolderInComponent(
        component, "tempWebInf");
      // Each copy below deletes any earlier copy first. A tempWebInf left by an interrupted run is
      // therefore overwritten rather than causing copy to fail.
      if (!temporaryWebAppFolder.exists())
        temporaryWebAppFolder.create(true, true, null);
      IProject componentProject = component.getProject();
      IPath webInfPath = component.getRootFolder().getFolder(
        "WEB-INF").getUnderlyingFolder()
        .getProjectRelativePath();
      IPath tempWebInfPath = temporaryWebAppFolder.getProjectRelativePath();
      IFile webxmlfile = componentProject.getFile(webInfPath
        .append("web.xml"));
      IFile extfile = componentProject.getFile(webInfPath
        .append("ibm-web-ext.xmi"));
      IFile bndfile = componentProject.getFile(webInfPath
          .append("ibm-web-bnd.xmi"));

      copyWebFile = componentProject.getFile(tempWebInfPath
        .append("web.xml"));
      if (copyWebFile.exists())
        copyWebFile.delete(true, null);
      webxmlfile.copy(copyWebFile.getFullPath(), true, null);

      copyExtFile = componentProject.getFile(tempWebInfPath
        .append("ibm-web-ext.xmi"));
      if (copyExtFile.exists())
        copyExtFile.delete(true, null);
      extfile.copy(copyExtFile.getFullPath(), true, null);

      copyBndFile = componentProject.getFile(tempWebInfPath
          .append("ibm-web-bnd.xmi"));
        if (copyBndFile.exists())
          copyBndFile.delete(true, null);
        bndfile.copy(copyBndFile.getFullPath(), true, null);
    } catch (CoreException e) {
      throw new PortalConfiguratorException(
        Messages._UI_WpsPortalConfigurator_82);
    }
  }

  /**
   * A helper method which deletes the temporary copies of web.xml,
   * ibm-web-ext.xmi and ibm-web-bnd.xmi and their temporary folder.
   */
  private void deleteTemporaryWebAppFiles() {
    try {
      if (copyWebFile != null && copyWebFile.exists())
        copyWebFile.delete(true, null);
      if (copyExtFile != null && copyExtFile.exists())
        copyExtFile.delete(true, null);
      if (copyBndFile != null && copyBndFile.exists())
          copyBndFile.delete(true, null);
      if (temporaryWebAppFolder != null && temporaryWebAppFolder.exists())
        temporaryWebAppFolder.delete(true, null);
    } catch (CoreException ce) {
      WPSDebugPlugin
        .log(
          IStatus.ERROR,
          "Error deleting temporary WEB-INF files in project:"
            + ce.getMessage(), ce);
    }
  }

  /**
   * Another helper method to modify the temporary web app files for the given
   * server and disable reloading in the temporary ibm-web-ext.xmi.
   * 
   * @param serverID
   * @throws PortalConfiguratorException
   */
  private void updateWebAppFiles(String serverID) throws PortalConfiguratorException {

    // create the modified web app files in the temporary location in the
    // project
    if (copyWebFile == null || !copyWebFile.exists() || copyExtFile == null
      || !copyExtFile.exists() || copyBndFile == null || !copyBndFile.exists())
      throw new PortalConfiguratorException(
        Messages._UI_WpsPortalConfigurator_84);

    IDataModel model = DataModelFactory
      .createDataModel(new ModifyWpsWebAppDataModelProvider());
    PortalArtifactEdit portalAE = null;

    try {
      // create the model defining data transforms
      model.setProperty(
        "ModifyWpsWebAppDataModel.PROJECT_NAME",
        component.getName());
      // set the model parameters
      model.setProperty(
        "PortalServerDataModel.SERVER_ID",
        serverID);
      model.setBooleanProperty(
        "ModifyWpsWebAppDataModel.LOCAL_RUNTIME", true);
      model
        .setBooleanProperty(
          "ModifyWpsWebAppDataModel.USE_TEMPORARY_WEBAPP",
          true);

      // execute the model
      model.getDefaultOperation().execute(null, null);

      ResourceSet resourceSet = new ResourceSetImpl();
      resourceSet.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);

      // This must resolve to the same tempWebInf folder that createTemporaryWebAppFiles filled,
      // next to the component's root folder. It is read from the file system location after the
      // modify operation has written there.
      IPath tmpWebInfPath = component.getRootFolder().getUnderlyingFolder().getParent().getLocation();

      URI fileURI;

      tmpWebInfPath = tmpWebInfPath.append("tempWebInf");
      tmpWebInfPath = tmpWebInfPath.append("ibm-web-ext.xmi");
      fileURI = URI.createFileURI(tmpWebInfPath.toString());
      Resource resource = resourceSet.getResource(fileURI, true);
      // This assumes the extension file has at least one root object and that the root is a
      // WebAppExtension. Otherwise the cast or get(0) throws, and the error is reported through
      // the catch below.
      EObject rootObject = (EObject) resource.getContents().get(0);
      WebAppExtension webAppExtension = (WebAppExtension) rootObject;
      webAppExtension.setReloadingEnabled(false);

      Resource webAppExtensionResource = webAppExtension
        .eResource();
      try {
        // The resource is unloaded after saving so that this ResourceSet keeps no copy of the
        // model.
        webAppExtensionResource.save(Collections.EMPTY_MAP);
        webAppExtensionResource.unload();
      } catch (IOException e) {
        throw new PortalConfiguratorException(
          Messages.WpsPortalConfigurator_12,
          Messages.WpsPortalConfigurator_13);
      }

    } catch (Exception e) {
      throw new PortalConfiguratorException(
        Messages._UI_WpsPortalConfigurator_85);
    } finally {
      // dispose the portalAE if one was opened
      if (portalAE != null)
        portalAE.dispose();
    }

  }

  private void generateExportEAR(IPath exportDir, String filename, IVirtualComponent earComponent) throws PortalConfiguratorException {

    IPath exportPath = exportDir.append(filename);
    IDataModel exportmodel = DataModelFactory
      .createDataModel(new PortalEARExportDataModelProvider());
    exportmodel.setProperty(
      "IJ2EEComponentExportDataModelProperties.PROJECT_NAME", earComponent.getProject().getName());
    exportmodel.setProperty(
      "IJ2EEComponentExportDataModelProperties.PROJECT_NAME", earComponent.getName());
    exportmodel.setProperty(
      "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", exportPath
        .toString());
    exportmodel.setProperty("PortalEarExportDataModel.PORTAL_COMPONENT_NAME",
      component.getName());
    exportmodel.setProperty(
      "IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", Boolean.FALSE);
    exportmodel.setProperty(
      "IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING",
      Boolean.TRUE);
    IDataModelOperation exporter = exportmodel
      .getDefaultOperation();
    try {
      exporter.execute(null, null);
    } catch (ExecutionException e) {
      throw new PortalConfiguratorException(Messages.WpsPortalConfigurator_8,
        Messages.WpsPortalConfigurator_9);
    }
  }

  /**
   * Exports the EAR to the given directory. Temporary copies of the web app
   * files are created and modified for the server before the export and
   * deleted afterwards.
   * 
   * @param exportDir
   * @param filename
   * @param earComponent
   * @throws PortalConfiguratorException
   */

  public void exportEAR(IPath exportDir, String filename, IVirtualComponent earComponent) throws PortalConfiguratorException {
    // mkdir creates only the last directory, so the parent of exportDir must already exist.
    if (!exportDir.toFile().exists())
      exportDir.toFile().mkdir();
    if (monitor != null) {
      monitor.worked(1);
      monitor.setTaskName(Messages.WpsPortalConfigurator_2);
    }
    // The order matters: copy, then modify the copies for the server, then export.
    // deleteTemporaryWebAppFiles runs only when all of these return normally; an exception leaves
    // tempWebInf in the project.
    createTemporaryWebAppFiles();
    updateWebAppFiles(this.serverId);

    if (monitor != null) {
      monitor.worked(1);
      monitor.setTaskName(Messages.WpsPortalConfigurator_3);
    }
    generateExportEAR(exportDir, filename, earComponent);
    deleteTemporaryWebAppFiles();
  }

  /**
   * Attempts to retrieve the current configuration of the Portal server and
   * returns an OutputStream representing the .paa stream of the content.
   * 
   * @param saveTrace
   *          not used
   * @param operationType
   * @return paaAsStream The paa file OutputStream
   * @throws PortalConfiguratorException
   * 
   */
  public ByteArrayOutputStream importModelConfiguration(boolean saveTrace,
    String operationType) throws PortalConfiguratorException {
    ExportPortalXmlRequest exportXml = new ExportPortalXmlRequest();
    try {
      exportXml.executeWithLogging(getWPServer());
    }
    catch (XMLAccessException xmlae) {
      throw new PortalConfiguratorException(xmlae.getLocalizedMessage());
    }
    // getPaaModelOutputStream returns null when the transformation fails, so this method can also
    // return null.
    return getPaaModelOutputStream(exportXml.getResponseAsStream(),
      operationType);
  }

  /**
   * Displays an error dialog with a specific title and message.
   * 
   * @param dlgTitle
   *          The title for the Error Dialog.
   * @param message
   *          The message for the Error Dialog.
   */
  public void showErrDlg(final String dlgTitle, final String message) {
    final Shell parent = this.parentShell;
    // asyncExec returns before the dialog is shown, so callers do not wait for it. It is safe to
    // call from a non-UI thread.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        MessageDialog.openError(parent, dlgTitle, message);
      }
    });
  }

  /**
   * 
   * @param base
   * @return Returns the <code>baseUrl</code> with a protocol prepended if
   *         <code>baseUrl</code> does not begin with http:// or https://.
   */
  private String adjustBaseUrl(String base) {
    if (base.startsWith("http://") || base.startsWith("https://"))
      return base;
    else if (getWPServer() != null) {
      return getWPServer().getXmlAccessURL().getProtocol().concat("://")
        .concat(base);
    } else {
      return "http://" + base;
    }
  }

  /**
   * 
   * @return Returns the hostname of the Portal server.
   */
  protected String getHostName() {
    // strip the protocol part, whatever its length
    String host = baseUrl.substring(baseUrl.indexOf("://") + 3);
    int slash = host.indexOf('/');
    if (slash != -1)
      host = host.substring(0, slash);
    int i;
    if ((i = host.indexOf(':')) != -1)
      host = host.substring(0, i);
    return host;
  }

  /**
   * Transforms the input stream with the WPS to PAA transformation
   * 
   * @param wps50Stream
   *          The stream of the xml result document
   * 
   * @return the transformed OutputStream, or null if the transformation failed
   * @param operationType
   */
  protected ByteArrayOutputStream getPaaModelOutputStream(
    InputStream wps50Stream, String operationType) {
    ByteArrayOutputStream paaStream = new ByteArrayOutputStream();
    // On failure the partly written stream is discarded and null is returned.
    if (WpsModelUtil.transformWpsToPaaAsStream(wps50Stream, paaStream,
        this.version, null, this.component, operationType))
        return paaStream;
    return null;
  }

  /**
   * Sets the progress monitor
   * 
   * @param mon
   */
  public void setProgressMonitor(IProgressMonitor mon) {
    this.monitor = mon;
  }

  public IWPServer getWPServer() {
    // The adapter is cached once found. While the server is missing, null is returned and the
    // lookup is repeated on the next call.
    if (wpServer == null) {
      IServer server = ServerCore.findServer(serverId);
      if (server == null) {
        // the Server could not be found
        return null;
      }

      wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
    }
    return wpServer;
  }

  /**
   * Returns the server version
   * 
   * @throws XMLAccessException
   */
  public String getServerVersion() throws XMLAccessException {
    RetrieveServerVersionXmlRequest request = new RetrieveServerVersionXmlRequest();
    request.executeWithLogging(getWPServer());
    return request.getServerVersion();
  }

  public List getServerPortletList(IWPServer wpServer)
    throws PortalConfiguratorException {
    ExportServerAppContentXmlRequest exportXml = new ExportServerAppContentXmlRequest();
    exportXml.init(wpServer);
    try {
      exportXml.executeWithLogging();
    }
    catch (XMLAccessException e) {
      // Null, not an empty list, signals that the XML access request failed.
      return null;
    }
    return exportXml.getServerAppContent().getAllPortletApps();
  }

  /**
   * 
   * @return The location of the technology specific artifact in the workspace
   */
  protected IResource getSpecifiedContainer() {
    return this.component.getRootFolder().getUnderlyingResource();
  }

  /**
   * Returns the name of the component's root folder, or "PortalContent" if it
   * cannot be determined.
   * 
   * @return The last segment of the root folder's project relative path.
   */
  protected String getPortalContent(IVirtualComponent component) {
    try {
      return component.getRootFolder().getUnderlyingFolder()
        .getProjectRelativePath().lastSegment();
    }
    catch (Exception e) {
      // Any failure, such as a component without an underlying root folder, falls back to this
      // fixed name.
      return "PortalContent";
    }
  }

  /**
   * This method validates if the current project can be deployed to the server.
   * The project version must be compatible with 5.1.0.0, 6.0 or 6.1 and with
   * the given configuration version, and the server version must be compatible
   * with the project version. If the versions differ, the user is asked
   * whether to proceed unless running silently.
   * 
   * @param configurationVersion
   * @return true if the project can be deployed to the server, false otherwise
   * 
   * @throws XMLAccessException
   * @throws PortalConfiguratorException
   */
  protected boolean validateDeployExportVersions(String configurationVersion)
    throws PortalConfiguratorException, XMLAccessException {
    String projectVersion = WPSDebugUtil.getPortalVersion(component);
    // The project version must match one of the supported lines before it is compared with the
    // configuration version and the server.
    if (!VersionUtil.isCompatible(projectVersion, "6.0")
      && !VersionUtil.isCompatible(projectVersion, "5.1.0.0")
        && !VersionUtil.isCompatible(projectVersion, "6.1")) {
      throw new PortalConfiguratorException(
        Messages.WpsPortalConfigurator_29,
        MessageFormat
          .format(Messages.WpsPortalConfigurator_30, projectVersion));
    } else if (!VersionUtil.isCompatible(projectVersion, configurationVersion)) {
      throw new PortalConfiguratorException(
        Messages.WpsPortalConfigurator_29,
        Messages.WpsPortalConfigurator_32);
    }
    // The server is queried only after the project checks pass. A null or empty reply is treated
    // as a failure, not as a mismatch.
    String serverVersion = getServerVersion();
    if (serverVersion == null || serverVersion.equals("")) {
      throw new PortalConfiguratorException(
        Messages.WpsPortalConfigurator_29,
        Messages.WpsPortalConfigurator_35);
    } else if (VersionUtil.isEqual(serverVersion, projectVersion)) {
      return true;
    } else if (!VersionUtil.isCompatible(serverVersion, projectVersion)) {
      throw new PortalConfiguratorException(
        Messages.WpsPortalConfigurator_29,
        MessageFormat.format(
          Messages.WpsPortalConfigurator_37, projectVersion,
          serverVersion));
    } else {
      // A compatible but different server version asks the user only in interactive mode. Silent
      // mode always proceeds. syncExec blocks until the dialog is closed, so proceed() is read
      // after the user's answer.
      if (!silent) {
        DifferentVersionDlg versionDlg = new DifferentVersionDlg(
          this.parentShell, Messages.WpsPortalConfigurator_38,
          projectVersion, serverVersion);
        Display.getDefault().syncExec(versionDlg);
        if (!versionDlg.proceed())
          return false;
      }
      return true;
    }
  }

  /**
   * Initializes {@link #portletComponents}.
   */
  protected void setPortletComponents() {
    // keeps only existing, valid portlet modules
    Set components = WpsConfiguratorUtil
      .getPortletComponentList(this.component);
    // A new list replaces any collection given through setPortletComponents(Collection).
    // Components that no longer exist or are not valid portlet modules are dropped.
    this.portletComponents = new LinkedList();
    for (Iterator i = components.iterator(); i.hasNext();) {
      IVirtualComponent c = (IVirtualComponent) i.next();
      if (c.exists() && PortletArtifactEdit.isValidPortletModule(c))
        this.portletComponents.add(c);
    }

  }

  /**
   * Returns the path of the component's portal content folder.
   * 
   * @see #getPortalContent(IVirtualComponent)
   * @return the portal content path
   */
  public IPath getBasePath() {
    return new Path(getPortalContent(this.component));
  }

  /**
   * 
   * @return The list of properties modified in relation to previous portal
   *         version.
   */
  protected List getModifiedPropertiesList() throws CoreException {
    // A .properties file under a source folder's "nls" folder is listed when it differs from the
    // file of the same name in the sample NLS path for the project's portal version. It is also
    // listed when no such reference file exists. Entries are project-relative paths, not
    // resources.
    List modifiedfiles = new LinkedList();
    String portalVersion = WPSDebugUtil.getPortalVersion(this.component);
    IPackageFragmentRoot[] sourceFolders = J2EEProjectUtilities
      .getSourceContainers(this.component.getProject());
    for (int j = 0; j < sourceFolders.length; j++) {
      IResource sourceFolderRes = sourceFolders[j].getResource();
      // Source containers that are not folders, such as a project root, are skipped.
      if (sourceFolderRes instanceof IFolder) {
        IFolder source = (IFolder) sourceFolderRes;
        if (source.getFolder("nls").exists()) {
          IResource[] properties = source.getFolder("nls").members();
          // The reference path depends only on the portal version, so it is the same for every
          // source folder.
          IPath resourcePropertyPath = PortalPlugin.getDefault()
            .getSampleLocator().getNlsPath(portalVersion);
          for (int i = 0; i < properties.length; i++) {
            IResource propertyFile = properties[i];
            if (propertyFile.getName().endsWith(".properties")) {
              IPath fullResourcePropertyPath = resourcePropertyPath
                .append(propertyFile.getName());
              File ref = fullResourcePropertyPath.toFile();
              File test = propertyFile.getLocation().toFile();
              if (ref.exists() == true) {
                if (this.compareFiles(ref, test) == false) {
                  modifiedfiles.add(propertyFile.getProjectRelativePath());
                }
              } else {
                modifiedfiles.add(propertyFile.getProjectRelativePath());
              }
            }
          }
        }
      }
    }
    return modifiedfiles;
  }

  /**
   * This converts each path from getModifiedPropertiesList back to a project member. findMember
   * returns null for a path that no longer exists, so the list can hold nulls.
   */
  protected List getModifiedPropertiesResourceList() throws CoreException {
    List stringList = getModifiedPropertiesList();
    LinkedList resourceList = new LinkedList();
    Iterator it = stringList.iterator();
    while (it.hasNext()) {
      resourceList.add(this.component.getProject().findMember(
        ((IPath) it.next()).toOSString()));
    }
    return resourceList;
  }

  private boolean compareFiles(File ref, File comp) {
    FileInputStream refStream = null;
    FileInputStream compStream = null;
    try {
      refStream = new FileInputStream(ref);
      compStream = new FileInputStream(comp);
      boolean compareOK = true;
      boolean readc1 = true;
      boolean readc2 = true;
      int c1 = 0;
      int c2 = 0;
      // CR and LF line endings are treated as equivalent
      for (;;) {
        if (readc1)
          c1 = refStream.read();
        else
          readc1 = true;
        if (readc2)
          c2 = compStream.read();
        else
          readc2 = true;
        // Files are equal only when both streams end on the same pass. A file that is a strict
        // prefix of the other fails, because -1 then differs from a real byte.
        if (c1 == -1 && c2 == -1) {
          compareOK = true;
          break;
        }
        if (c1 != c2) {
          if (c1 == 13 && c2 == 10)
            readc2 = false;
          else if (c2 == 13 && c1 == 10)
            readc1 = false;
          else {
            compareOK = false;
            break;
          }
        }
      }
      return compareOK;
    }
    catch (FileNotFoundException e) {
      return false;
    }
    catch (IOException e) {
      return false;
    }
    finally {
      // Both streams are closed whether the comparison ends normally, on mismatch or on an
      // exception. Close failures are ignored because the result is already decided.
      if (refStream != null) {
        try {
          refStream.close();
        }
        catch (IOException e) {
          // no further management
        }
      }
      if (compStream != null) {
        try {
          compStream.close();
        }
        catch (IOException e) {
          // no further management
        }
      }
    }
  }
}
