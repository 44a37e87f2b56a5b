/*
 * Runs one batch of WebFacing project work as an Eclipse progress runnable. The batch can create a
 * new project from templates, convert DDS and UIM source, and apply changes to CL commands, DDS or
 * UIM files and styles. Callers first set the project, definition, file vectors and change flags
 * through setters, then call run or execute, which both reach processCommand. processCommand
 * suspends validation, picks its branches from the flags, and writes generated output into a
 * temporary directory. It then imports that directory into the project and refreshes it. The
 * private helpers read the shared monitor, tmpDir and data fields, so those must be set before the
 * helpers run.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.as400.access.AS400;
import com.ibm.as400ad.webfacing.common.Encoder;
import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.conv.ConvertableObjectHandler;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLFileControl;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLSaver;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLUtil;
import com.ibm.etools.webfacing.core.conv.WebFacingDDSConverter;
import com.ibm.etools.webfacing.core.conv.WebFacingUIMConverter;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.DDSFile;
import com.ibm.etools.webfacing.core.tooling.ConversionRulesUpdater;
import com.ibm.etools.webfacing.core.tooling.WebDescriptorUpdater;
import com.ibm.etools.webfacing.core.tooling.WebFacingIndexFile;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.stats.StatSaver;
import com.ibm.etools.webfacing.stylesview.StyleUtil;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;
import com.ibm.etools.webfacing.ui.properties.XMLJarOptionState;
import com.ibm.etools.webfacing.ui.util.HATSEnabled;
import com.ibm.etools.webfacing.ui.util.WebFacingEnablementHandler;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;
import com.ibm.etools.webfacing.wizard.util.SystemScreensHandler;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.eclipse.core.internal.resources.Resource;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

/**
 * The restriction warning is suppressed because the class uses types from internal packages,
 * namely org.eclipse.core.internal.resources.Resource and ValidatorManager.
 */
@SuppressWarnings({ "deprecation", "restriction" })
public class WebFacingProcessControl implements IRunnableWithProgress, IOverwriteQuery
{
  private static final String copyRight = new String("© Copyright Example Vendor 1999-2015 all rights reserved");

  // Each element is cast to IDDSFile or DDSFile. A null value makes the convert-only path in
  // processCommand skip DDS conversion, and makes updateDefaultHost do nothing.
  private Vector                   ddsFiles                = null;
  private Vector                   uimFiles                = null;
  // Created lazily by getTmpDir. All staged output, such as the saved definition, CL files and
  // converted files, is written here and imported into the project at the end of processCommand.
  private String                  tmpDir                  = null;
  private IWebFacingProject                   project;
  // If this is still null in the convert-only path of processCommand, it is loaded from
  // project.getDefinition(). The creation, CL and style paths read it without that fallback.
  private WebFacingProjectDefinition data                    = null;
  private AS400                   as400                   = null;
  private boolean                 chgCL                   = false;
  private boolean                 chgDDS                  = false;
  private boolean                 chgUIM                  = false;
  // Selects whether DDS and UIM conversion runs. During creation it also means the definition is
  // saved once, inside the creation block, and not again in the statistics step.
  private boolean                 convertNow              = false;
  private Vector                  addedCL                 = null;
  private Vector                  deletedCL               = null;
  // When non-null, DDS mapping updates in processCommand use this list instead of ddsFiles. The
  // same list is also handed to the model manager and the delete processor.
  private Vector                  deletedDDS              = null;
  private Vector                  deletedUIM              = null;
  private boolean                 projectCreation         = false;
  private boolean                 createHatsEnabledProject= false;
  // Compared against "iSeriesIBMPortlet" during project creation to choose the portlet template
  // branch. It is also passed to the web descriptor updater.
  private String                  projectType             = "";
  // An empty or null value means getProjectTemplatePath resolves the path on first use and caches
  // it here. styTemplatePath follows the same rule.
  private String                  prjTemplatePath         = "";
  private String                  styTemplatePath         = "";
  private boolean                 chgStyle                = false;
  // Read by updateConversionRules to find out whether the style being replaced used text buttons.
  private String                  previousStyleName      = null;
  private boolean                 wasCanned               = false;
  private Vector                  styleClasses            = null;
  // Captured before conversion in the convert-only path and reused when the converted XML is
  // saved. In the creation path it stays null.
  private String                  orgProjectRelease       = null;
  // Shared by the private helpers. saveDataFile() uses it without a null check, so it must first
  // be set by processCommand or by saveDataFile(IProgressMonitor).
  private IProgressMonitor        monitor                 = null;
  private String                  J2EELevel               = null;

  public Vector getDDSFiles()
  {
    return ddsFiles;
  }

  public Vector getUIMFiles()
  {
    return uimFiles;
  }

  public boolean getWasCanned()
  {
    return wasCanned;
  }

  public void setWasCanned(boolean state)
  {
    wasCanned = state;
  }
  
  // The temporary directory is created only once. Every later call returns the same path, so all
  // staging in one run goes into a single directory.
  public String getTmpDir()
  {
    if (tmpDir == null)
    {
      WebfacingTmpDir wfTmp = new WebfacingTmpDir();
      wfTmp.crtTmpDir();
      tmpDir = wfTmp.getTempDir();
    }
    return tmpDir;
  }

  public void setCreateHatsEnabledProject(boolean enabled)
  {
    createHatsEnabledProject = enabled;
  }

  public IWebFacingProject getProject()
  {
    return project;
  }
  
  // Collects the property file of each deleted CL command and refreshes each one so the workspace
  // matches the disk. It then deletes them all in one forced workspace call. An exception on any
  // element aborts the whole deletion and is only logged.
  private void deleteCL(IProgressMonitor monitor)
  {
    if (deletedCL == null)
    {
      return;
    }
    if (deletedCL.size() <= 0)
    {
      return;
    }
    try
    {
      // The Resource array is passed on as an IResource array. Each element is cast, so every
      // property file must be a Resource implementation.
      Resource[] resources = new Resource[deletedCL.size()];
      for (int i = 0; i < deletedCL.size(); i++)
      {
        ICLCommand command = (ICLCommand) deletedCL.elementAt(i);
        IWebFacingPropertyData d = command.getPropertyObject();
        IResource resource = d.getPropertyFile();
        resource.refreshLocal(IResource.DEPTH_INFINITE, null);
        resources[i] = (Resource) resource;
      }
      ResourcesPlugin.getWorkspace().delete((IResource[]) resources, true, monitor);
    }
    catch (Exception e)
    {
      WFTrace.logError("WebFacingProcessControl.deleteCL()", e);
    }
  }

  public void execute(IProgressMonitor monitor) throws CoreException
  {
    // The task length is unknown because the amount of work depends on which flags and file lists
    // are set.
    monitor.beginTask(" ", IProgressMonitor.UNKNOWN);
    processCommand(monitor);
    monitor.done();
  }

  // Copies the directory or file at a disk location into the workspace path. With container
  // structure off, the source's parent folders are not recreated under the target. With overwrite
  // on, and with queryOverwrite answering "YES", existing files are replaced. Failures are logged
  // and not rethrown, so callers always continue with their next step.
  private void fileSystemImport(IProgressMonitor monitor, IPath iPath, String location)
  {
    FileSystemImportOperation fileOp = new FileSystemImportOperation(iPath, new File(location),
        FileSystemStructureProvider.INSTANCE, this);
    fileOp.setCreateContainerStructure(false);
    fileOp.setOverwriteResources(true);
    try
    {
      fileOp.run(monitor);
    }
    catch (Exception e)
    {
      WFTrace.logError("WebFacingProcessControl.fileSystemImport", e);
    }
  }

  // An empty template path skips everything. The import order is Java source, then web content,
  // then the images/generated folder, then the template's config folder, then its Web Diagrams
  // folder. For example, a template path "/t" imports "/t/config" into the project's config
  // folder.
  private void importProjectTemplate(IProgressMonitor monitor, IProject prj, String projectTemplatePath)
  {
    if (projectTemplatePath.length() == 0)
    {
      return;
    }
    // copy java source files & web contents
    importTemplateJavasource(monitor, prj, projectTemplatePath);
    importTemplateWebContent(monitor, prj, projectTemplatePath);
    // create generated folder
    IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
    IFolder imageFolder = webContentFolder.getFolder("webfacing").getFolder("images");
    IFolder genFolder = imageFolder.getFolder("generated");
    if (!genFolder.exists())
    {
      try
      {
        genFolder.create(true, true, monitor);
      }
      catch (Exception e)
      {
        WFTrace.logError("ProjectCreation - generated folder", e);
      }
    }
    // create config folder
    IFolder configFolder = prj.getFolder("config");
    if (!configFolder.exists())
    {
      try
      {
        configFolder.create(true, true, monitor);
      }
      catch (Exception e)
      {
      }
    }
    IPath path = new Path(configFolder.getFullPath().toOSString());
    String templateConfig = projectTemplatePath.concat(File.separator);
    templateConfig = templateConfig.concat("config");
    fileSystemImport(monitor, path, templateConfig);

    // create Web Diagram folder
    String templateWebDiagram = projectTemplatePath.concat(File.separator);
    templateWebDiagram = templateWebDiagram.concat("Web Diagrams");
    IFolder webDiagramFolder = prj.getFolder("Web Diagrams");
    if (!webDiagramFolder.exists())
    {
      try
      {
        webDiagramFolder.create(true, true, monitor);
      }
      catch (Exception e)
      {
      }
    }

    path = new Path(webDiagramFolder.getFullPath().toOSString());
    fileSystemImport(monitor, path, templateWebDiagram);

  }

  // Copies the runtime jars into WebContent/WEB-INF/lib. When createHatsEnabledProject is set, two
  // of the jars are left out. The struts jars location is always imported.
  private void importJarsFromOtherPlugins(IProgressMonitor monitor, IProject prj)
  {
    IFolder webContFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
    IFolder tmpFolder = webContFolder.getFolder("WEB-INF");
    tmpFolder = tmpFolder.getFolder("lib");
    IPath path = new Path(tmpFolder.getFullPath().toString());
    fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getToolboxJarLocation());
    fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getIseriesutJarLocation());
    fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getIseriescommJarLocation());
    fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getWFCommonJarLocation());
    if (!createHatsEnabledProject)
    {
      fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getHabeansnlv2JarLocation());
      fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getHsrenderingJarLocation());
    }
    fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getHsrenderingStrutsJarsLocation());
  }

  // Imports <template>/WebContent into the project's web content folder. For example, "/t" gives
  // the source "/t/WebContent".
  public void importTemplateWebContent(IProgressMonitor monitor, IProject prj, String projectTemplatePath)
  {
    String templateWebContent = projectTemplatePath.concat(File.separator);
    templateWebContent = templateWebContent.concat("WebContent");
    IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
    IPath path = new Path(webContentFolder.getFullPath().toString());
    fileSystemImport(monitor, path, templateWebContent);
  }

  // Imports <template>/JavaSource into the project's Java source folder.
  public void importTemplateJavasource(IProgressMonitor monitor, IProject prj, String projectTemplatePath)
  {
    String templateJavaSource = projectTemplatePath.concat(File.separator);
    templateJavaSource = templateJavaSource.concat("JavaSource");
    IFolder javaSourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(prj);
    IPath path = new Path(javaSourceFolder.getFullPath().toString());
    fileSystemImport(monitor, path, templateJavaSource);
  }

  // Both template paths must be non-empty, otherwise nothing is imported. Only the first entry of
  // the definition's style info is used. The style is bound to the project when one is set.
  private void importStyleParts(IProgressMonitor monitor, IProject prj, String styleTemplatePath,
      String projectTemplatePath)
  {
    if (styleTemplatePath.length() == 0)
    {
      return;
    }
    if (projectTemplatePath.length() == 0)
    {
      return;
    }
    try
    {
      // get the style name
      Vector styleInfo = data.getStyleInfo();
      IStyleName wfStyle = (IStyleName) styleInfo.elementAt(0);
      if (project != null)
      {
        wfStyle.setWebfacingProject(project);
      }
      // make sure base webcontent exists
      IFolder webAppFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
      if (!webAppFolder.exists())
      {
        webAppFolder.create(false, true, monitor);
      }
      // copy the style theme package
      String styleName = wfStyle.getStyleName();
      // From here on, styleTemplatePath points to <styleTemplatePath>/<styleName>, the folder of
      // the chosen style.
      styleTemplatePath = new StringBuffer(String.valueOf(styleTemplatePath)).append(File.separator).append(styleName).toString();
      String stylePathConfig = WebFacingPlugin.getPlugin().getStylesDirectory();
      stylePathConfig = stylePathConfig.concat(File.separator);
      stylePathConfig = stylePathConfig.concat(styleName).concat("_config");
      stylePathConfig = stylePathConfig.concat(File.separator);
      // For a styles directory "S" and the style "website", the config file is
      // "S/website_config/.website-config" and the web content source is
      // "S/website_config/WebContent".
      String stylePathConfigFile = stylePathConfig.concat(".website-config");
      stylePathConfig = stylePathConfig.concat("WebContent");
      // copy styles to Styles folder
      IFolder stylesFolder = WebFacingPlugin.getProjectStyleFolder(prj);
      // The styles folder is refreshed so the delete sees what is on disk. It is then removed and
      // recreated, so files of an earlier style do not remain.
      if (stylesFolder.exists())
      {
        stylesFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        stylesFolder.delete(true, true, monitor);
      }
      if (!stylesFolder.exists())
      {
        stylesFolder.create(false, true, monitor);
      }
      // copy base style templates
      String baseStyleTemplate = new StringBuffer(String.valueOf(WebFacingPlugin.getPlugin().getWFProjectTemplatePath())).append(File.separator).append("WebContent").append(File.separator).append("webfacing").append(File.separator).append("styles").toString();
      // The base styles are imported first. The style-specific import after this overwrites any
      // files with the same name.
      fileSystemImport(monitor, stylesFolder.getFullPath(), baseStyleTemplate);
      // copy files from this style
    	  if(styleName.equalsIgnoreCase("website"))
    	  {
    	      fileSystemImport(monitor, stylesFolder.getFullPath(), styleTemplatePath);
    	      // create style config file
    		  fileSystemImport(monitor, prj.getFullPath(), stylePathConfigFile);
    	      // copy style configuration
    		  fileSystemImport(monitor, webAppFolder.getFullPath(), stylePathConfig);
    	  }
    	  else
    	  {
    		  fileSystemImport(monitor, stylesFolder.getFullPath(), styleTemplatePath);
    	  }
    }
    catch (Exception e)
    {
      WFTrace.logError("WebFacingProcessControl.importStyleParts()", e);
     }
  }

  // Handles creation, conversion and the flagged changes in a fixed order. It imports the
  // temporary directory, restores validation and refreshes the project. Any exception stops the
  // remaining steps but is only logged.
  public void processCommand(IProgressMonitor mon)
  {
     // The wrapped monitor is stored in the field so that saveDataFile and the other helpers
     // report to the same progress.
     monitor = new SubProgressMonitor(mon,IProgressMonitor.UNKNOWN);
    IWorkspace workspace = WebFacingPlugin.getPluginWorkspace();
    // Called for its side effect: it ensures tmpDir is set before the helpers read the field
    // directly.
    getTmpDir();
    ValidatorManager validatorMgr = ValidatorManager.getManager();
    // The earlier suspension state is remembered so that the finally block restores it, instead of
    // always turning validation back on.
    boolean restoreSuspend = validatorMgr.isSuspended();
    try
    {
      validatorMgr.suspendAllValidation(true);
      // This convert-only path is for an existing project. It runs only when conversion is
      // requested and no CL, style or creation work is flagged.
      if (!chgCL && !chgStyle && !projectCreation && convertNow)
      {
        // skip model manager changes since we are going to update
        WebfacingModelManager.getWebfacingModelManager().skipChange();
		if (data == null)
		{
			data = project.getDefinition();
		}
        String prjVersion = data.getProjectVersion();
        orgProjectRelease = data.getProjectRelease();
        if (Version.getDTStamp().compareTo(prjVersion) > 0)
        {
        	// project was saved by an older tool version
            ConvertedXMLUtil xmlUtil = new ConvertedXMLUtil(project, monitor);
            // The staged XML is prepared for the jar only when existing XML files of the original
            // release are found.
            if(xmlUtil.collectExistingXmlFiles(orgProjectRelease))
            {
                xmlUtil.prepProjectForJar(tmpDir);
            }
        }
		// do the conversion
        if (getDDSFiles() != null)
        {
          WebFacingDDSConverter cvDDS = new WebFacingDDSConverter(this, tmpDir);
          cvDDS.go(monitor);
        }
        if (getUIMFiles() != null)
        {
          WebFacingUIMConverter cvUIM = new WebFacingUIMConverter(this);
          cvUIM.go(monitor);
        }
        // Saves the definition, updates the DDS mapping from the deleted list if there is one and
        // otherwise from the added files, and syncs the model tree. The default host is then reset
        // from the first DDS file.
        if (chgDDS)
        {
          saveDataFile();
          if (deletedDDS != null)
          {
            ConvertableObjectHandler.updateMapping(monitor, deletedDDS, true, false, project);
          }
          else
          {
            ConvertableObjectHandler.updateMapping(monitor, ddsFiles, true, true, project);
          }
          WebfacingModelManager.getWebfacingModelManager().deleteDDSFromFolder(project, deletedDDS);
          WebfacingModelManager.getWebfacingModelManager().addDDSToFolder(project, ddsFiles);
          updateDefaultHost();
        }
        if (chgUIM)
        {
          saveDataFile();
          if (deletedUIM != null)
          {
            ConvertableObjectHandler.updateMapping(monitor, uimFiles, false, false, project);
          }
          else
          {
            ConvertableObjectHandler.updateMapping(monitor, uimFiles, false, true, project);
          }
          WebfacingModelManager.getWebfacingModelManager().deleteUIMFromFolder(project, deletedUIM);
          WebfacingModelManager.getWebfacingModelManager().addUIMToFolder(project, uimFiles);
        }
      }
      // The steps depend on order. Mappings and invocations.jsp come first, then the web
      // descriptor. The template, style, struts TLD, system screen and jar imports follow.
      // Enablement, conversion rules and the builder come next, then the optional conversion, and
      // last the saved definition.
      if (projectCreation)
      {
        IProject prj = project.getProject();
        data.setProjectName(project.getElementName());
        data.setProjectJ2EELevel(J2EELevel);
        ConvertableObjectHandler.saveMapping(project, monitor, data, getTmpDir(), getDDSFiles(), true);
        ConvertableObjectHandler.saveMapping(project, monitor, data, getTmpDir(), getUIMFiles(), false);
        // generate invocations.jsp file
        createInvocationsJsp(project.getProject(), data, monitor, null);
        WebDescriptorUpdater d = new WebDescriptorUpdater(project);
        d.setUpdateType("CreateNewProject");
        d.setProjectType(projectType);
        d.setAddedCL(data.getClCommands());
        if (createHatsEnabledProject)
        {
          d.setDefaultFieldExitKey("Ctrl-Enter");
        }
        d.run(monitor);
        // For the portlet type, the default project template is imported first. The type-specific
        // web content and config are then imported over it, and the type's JavaSource and Web
        // Diagrams are not used.
        if (projectType.equals("iSeriesIBMPortlet"))
        {
          importProjectTemplate(monitor, prj, WebFacingPlugin.getPlugin().getWFProjectTemplatePath());
          String templatePath = getProjectTemplatePath(data);
          importTemplateWebContent(monitor, prj, templatePath);
          // create config folder
          IFolder configFolder = prj.getFolder("config");
          if (!configFolder.exists())
          {
            try
            {
              configFolder.create(true, true, monitor);
            }
            catch (Exception e)
            {
            }
          }
          IPath path = new Path(configFolder.getFullPath().toOSString());
          String templateConfig = templatePath.concat(File.separator);
          templateConfig = templateConfig.concat("config");
          fileSystemImport(monitor, path, templateConfig);
        }
        else
        {
          importProjectTemplate(monitor, prj, getProjectTemplatePath(data));
        }
        importStyleParts(monitor, prj, getStyleTemplatePath(data), getProjectTemplatePath(data));
        extractStrutsTlds(project);
        SystemScreensHandler.copySystemScreensProjectTemplate(monitor, project.getProject());
        importJarsFromOtherPlugins(monitor, prj);
        if (!createHatsEnabledProject)
        {
          SystemScreensHandler.copyClientScriptsFromHSRendering(monitor, prj);
        }
        
        // A project with createHatsEnabledProject set is passed to HATSEnabled.disable. Any other
        // project goes through license enablement.
        if (createHatsEnabledProject)
        {
          HATSEnabled.disable(project);
        }
        else
        {
            enableLicense(project);
        }
        updateConversionRules(getStyleTemplatePath(data));
        updateProjectTemplate();
        associateProjectToBuilder(prj);
        // if converting -> do it here
        if (convertNow)
        {
          WebFacingDDSConverter cvDDS = new WebFacingDDSConverter(this, tmpDir);
          cvDDS.go(monitor);
          WebFacingUIMConverter cvUIM = new WebFacingUIMConverter(this);
          cvUIM.go(monitor);
        }
        // save the Webfacing data object
        saveDataFile();
      }
      // generate statistics for converted project
      if (convertNow)
      {
        if(!projectCreation)
        {
            saveDataFile();
        }
        if (ddsFiles != null || uimFiles != null)
        {
          StatSaver stat = new StatSaver(monitor);
          stat.setProject(project);
          stat.setTmpDir(tmpDir);
          stat.setCreateNow(projectCreation);
          stat.process(ddsFiles, uimFiles);
          if (ddsFiles != null)
          {
            ConvertedXMLSaver xmlSaver = new ConvertedXMLSaver(monitor);
            xmlSaver.setProject(project);
            xmlSaver.setTmpDir(tmpDir);
            xmlSaver.setCreateNow(projectCreation);
            ConvertedXMLUtil xmlUtil = new ConvertedXMLUtil(project, monitor);
            // If XML files from the original release exist, every DDS file in the project is saved
            // again. Otherwise only the DDS files from this run are saved.
            if(xmlUtil.collectExistingXmlFiles(orgProjectRelease))
            {
                // save all DDS files of the project
                xmlSaver.process(project.getDDSFolder().getDDSFilesVector());
            }
            else
            {
                // we are saving just the new ones
                xmlSaver.process(ddsFiles);
            }
          }
        }
      }
      else
      {
        if (projectCreation)
        {
          // no conversion to do so create XML files here
          StatSaver stat = new StatSaver(monitor);
          stat.setProject(project);
          stat.setTmpDir(tmpDir);
          stat.setCreateNow(true);
          stat.process(null, null);
        }
      }
      // Unlike the convert-only branch, this branch also deletes the converted output of the
      // removed DDS files through DeleteProcessor.
      if (chgDDS && !convertNow)
      {
        // skip model manager changes since we are going to update
        WebfacingModelManager.getWebfacingModelManager().skipChange();
        saveDataFile();
        if (deletedDDS != null)
        {
          ConvertableObjectHandler.updateMapping(monitor, deletedDDS, true, false, project);
        }
        else
        {
          ConvertableObjectHandler.updateMapping(monitor, ddsFiles, true, true, project);
        }
        // delete the converted files
        DeleteProcessor.deleteDDS(project, deletedDDS, monitor, tmpDir);
        // delete from tree	
        WebfacingModelManager.getWebfacingModelManager().deleteDDSFromFolder(project, deletedDDS);
        WebfacingModelManager.getWebfacingModelManager().addDDSToFolder(project, ddsFiles);
        updateDefaultHost();
      }
      // Same sequence as the DDS branch, for UIM files.
      if (chgUIM && !convertNow)
      {
        // skip model manager changes since we are going to update
        WebfacingModelManager.getWebfacingModelManager().skipChange();
        saveDataFile();
        if (deletedUIM != null)
        {
          ConvertableObjectHandler.updateMapping(monitor, deletedUIM, false, false, project);
        }
        else
        {
          ConvertableObjectHandler.updateMapping(monitor, uimFiles, false, true, project);
        }
        DeleteProcessor.deleteUIM(project, deletedUIM, monitor);
        WebfacingModelManager.getWebfacingModelManager().deleteUIMFromFolder(project, deletedUIM);
        WebfacingModelManager.getWebfacingModelManager().addUIMToFolder(project, uimFiles);
      }
      // Rebuilds the web descriptor from the added, deleted and complete CL lists. It regenerates
      // invocations.jsp from all CL commands, then updates the tree and reapplies the CL order.
      if (chgCL)
      {
        // skip model manager changes since we are going to update
        WebfacingModelManager.getWebfacingModelManager().skipChange();
        WebDescriptorUpdater d = new WebDescriptorUpdater(project);
        d.setUpdateType("UpdateCL");
        d.setDeletedCL(deletedCL);
        d.setAddedCL(addedCL);
        d.setCompleteCL(data.getClCommands());
        d.run(monitor);
        createInvocationsJsp(project.getProject(), data, monitor, null);
        WebfacingModelManager.getWebfacingModelManager().deleteCLFromFolder(project, deletedCL);
        WebfacingModelManager.getWebfacingModelManager().addCLToFolder(project, addedCL);
        WebfacingModelManager.getWebfacingModelManager().changeCLOrderInFolder(project);
      }
      // Saves the definition first, then resizes buttons in the descriptor. It reimports the style
      // files and reapplies the text button rules using previousStyleName.
      if (chgStyle)
      {
        // this can come in here if the user changed the style
        WebfacingModelManager.getWebfacingModelManager().skipChange();
        saveDataFile();
        WebDescriptorUpdater d = new WebDescriptorUpdater(project);
        d.setUpdateType("UpdateButtonSize");
        d.run(monitor);
        importStyleParts(monitor, project.getProject(), getStyleTemplatePath(data), getProjectTemplatePath(data));
        updateConversionRules(getStyleTemplatePath(data));
        WebfacingModelManager.getWebfacingModelManager().changeStyle(project);
      }
      // Runs before the temporary directory is imported, so the all.done marker is not copied into
      // the project.
      processJunk();
      // Turns change listening back on after the skipChange calls above. For a new project this
      // waits until the project has been added to the model.
      if (!projectCreation)
      {
        WebfacingModelManager.getWebfacingModelManager().listenForChange();
      }
      // import the contents of the temporary directory into the project
      String tmp = project.getProject().getFullPath().toString();
      // The staged files are imported only if the project path passes workspace validation.
      // Otherwise they stay in the temporary directory.
      IStatus result = workspace.validatePath(tmp, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
      if (result.isOK())
      {
        IPath path = new Path(tmp);
        fileSystemImport(monitor, path, tmpDir);
      }
      if (projectCreation)
      {
        WebfacingModelManager.getWebfacingModelManager().addProjectToModel(project, true);
        WebfacingModelManager.getWebfacingModelManager().listenForChange();
      }
    }
    catch (Exception ov)
    {
      WFTrace.logError("WebFacingProcessControl.processCommand()", ov);
    }
    finally
    {
      // Runs even after a failure, so a validation suspension started by this run is always
      // undone.
      validatorMgr.suspendAllValidation(restoreSuspend);
    }
    try
    {
      // The refresh is outside the main try so that it still runs after a failure. Any Throwable
      // from it is reported and ignored.
      project.getProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
    }
    // ignore path problem on refresh
    catch (Throwable e)
    {
        System.out.println("Project refresh problem in processCommand()");
    }
    // Called again here so that listening resumes even when an exception skipped the earlier
    // calls.
    WebfacingModelManager.getWebfacingModelManager().listenForChange();
  }
    /**
     * Extracts the struts tld files from the struts-taglib jar into WEB-INF.
     * @param project
     */
    private void extractStrutsTlds(IWebFacingProject project) 
    {
        String outdir = null;
        String libdir = null;
        IResource[] files = null;
        IResource jarFile = null;
        
        String webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject()).getName();
        outdir = project.getProject().getFolder(new StringBuffer(String.valueOf(webFolder)).append(File.separator).append("WEB-INF").toString()).getLocation().toOSString();
        Vector listOfTlds = new Vector();
        listOfTlds.add(new String("struts-bean.tld"));
        listOfTlds.add(new String("struts-html.tld"));
        libdir = new StringBuffer(String.valueOf(webFolder)).append(File.separator).append("WEB-INF").append(File.separator).append("lib").toString();
        IFolder libFolder = project.getProject().getFolder(libdir);
        try
        {
            files = libFolder.members();
        } catch (CoreException e)
        {
            e.printStackTrace();
        }
        for (int i=0; files != null && i<files.length; i++)
        {
            if(files[i].getName().startsWith("struts-taglib"))
            {
                jarFile = files[i];
                break;
            }
        }
        if (jarFile != null)
        {
            IFile jar = project.getProject().getFile(jarFile.getProjectRelativePath());
            ConvertedXMLFileControl convetXML = new ConvertedXMLFileControl();
            convetXML.extractFiles(jar, outdir, listOfTlds, project.getProject());
        }
    }

    /**
     * @param project
     */
    public static void enableLicense(IWebFacingProject project)
    {
        IFolder fld = project.getProject().getFolder(WebFacingPlugin.getPlugin()
                .getJavaSourceFolder(project.getProject()).getName());
        fld = fld.getFolder("conf");
        if (!fld.exists())
        {
            File file = new File(fld.getLocation().toOSString());
            file.mkdirs();
        }
        LicenseInfo masterLicenseInfo = EnablementUtils.getMasterLicenseInfo();
        WebFacingEnablementHandler handler = new WebFacingEnablementHandler();
        handler.performEnablement(project.getProject().getName(), masterLicenseInfo);
    }
    
  // Builds the marker path from tmpDir. For example, "/tmp/wf" becomes "/tmp/wf/all.done". A
  // separator is added only when tmpDir does not already end with one. File.delete returns false
  // for a missing file rather than throwing.
  private void processJunk()
  {
    String allDone = tmpDir;
    if (!allDone.endsWith(File.separator))
    {
      allDone = allDone.concat(File.separator);
    }
    allDone = allDone.concat("all.done");
    try
    {
      File allDoneFile = new File(allDone);
      allDoneFile.delete();
    }
    catch (Exception e)
    {
      WFTrace.logError("WebFacingProcessControl.processJunk()", e);
    }
  }

  // Every import goes through fileSystemImport, which passes this object as its overwrite query,
  // so each existing file is replaced without prompting.
  public String queryOverwrite(String pathString)
  {
    return "YES";
  }

  // Any exception from execute is swallowed. processCommand already logs its own failures.
  public void run(IProgressMonitor monitor)
  {
    try
    {
      execute(monitor);
    }
    catch (Exception e)
    {
    }
  }

  // Looks for a file named textbuttons.css in the chrome folder of the previous style and of the
  // new style. If the new style has it, the rules are set to "button". If not, they are set to
  // "blanks" only when the style changed and the old style had it; otherwise the rules are left
  // alone.
  private void updateConversionRules(String styleTemplatePath)
  {
    Vector vStyle = data.getStyleInfo();
    IStyleName wfStyle = (IStyleName) vStyle.elementAt(0);
    String styleName = wfStyle.getStyleName();
    boolean newTextButtonsSelected = false;
    boolean previousTextButtonsSelected = false;
    String stylePath = styleTemplatePath.concat(File.separator);
    if (previousStyleName != null)
    {
      try
      {
        String orgStylePath = stylePath.concat(previousStyleName).concat(File.separator).concat("chrome");
        File styleFile = new File(orgStylePath);
        // If the chrome folder does not exist, listFiles returns null. The exception that follows
        // is logged, and the flag stays false.
        File[] files = styleFile.listFiles();
        for (int i = 0; i < files.length && !previousTextButtonsSelected; i++)
        {
          if (files[i].isFile())
          {
            if (files[i].getName().equals("textbuttons.css"))
            {
              previousTextButtonsSelected = true;
            }
          }
        }
      }
      catch (Exception e)
      {
        WFTrace.logError("updateConversionRules() - check old style", e);
      }
    }
    String newStylePath = stylePath.concat(styleName).concat(File.separator).concat("chrome");
    try
    {
      File styleFile = new File(newStylePath);
      File[] files = styleFile.listFiles();
      for (int i = 0; i < files.length && !newTextButtonsSelected; i++)
      {
        if (files[i].isFile())
        {
          if (files[i].getName().equals("textbuttons.css"))
          {
            newTextButtonsSelected = true;
          }
        }
      }
    }
    catch (Exception e)
    {
      WFTrace.logError("updateConversionRules() - check new style", e);
    }
    ConversionRulesUpdater upd = new ConversionRulesUpdater(project);
    if (newTextButtonsSelected)
    {
      upd.updateTextButtonValues("button");
    }
    else
    {
      // Example: the old style has textbuttons.css, the new one does not, and chgStyle is true.
      // The rules become "blanks". If chgStyle is false, as during creation, nothing changes.
      if (chgStyle && previousTextButtonsSelected)
      {
        upd.updateTextButtonValues("blanks");
      }
    }
  }

  // Uses addedCL when set. During creation it falls back to every CL command in the definition; in
  // other cases it does nothing. It writes one file per command, named after its invocation name,
  // into <tmpDir>/<JavaSource folder>/conf.
  private void saveCL(IProgressMonitor monitor)
  {

    Vector vCL = null;

    if (addedCL != null)
    {
      vCL = addedCL;
    }
    else
    {
      if (projectCreation)
      {
        vCL = data.getClCommands();
      }
    }
    if (vCL == null)
    {
      return;
    }
    monitor.subTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process8);
    String dirName = tmpDir;
    if (!tmpDir.endsWith(File.separator))
    {
      dirName = dirName.concat(File.separator);
    }
    dirName = dirName.concat(WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject()).getName());
    dirName = dirName.concat(File.separator);
    dirName = dirName.concat("conf");
    try
    {
      File file = new File(dirName);
      if (!file.exists())
      {
        file.mkdirs();
      }
    }
    catch (Exception e)
    {
      WFTrace.logError("WebFacingProcessControl.saveCL().mkdirs()", e);
    }
    for (int i = 0; i < vCL.size(); i++)
    {
      ICLCommand cl = (ICLCommand) vCL.elementAt(i);
      monitor.subTask(new StringBuffer(String.valueOf(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process9)).append(cl.getHtmlPrompt()).toString());
      // A single space is the default value for each field. The fixed height, force and insert
      // mode fields always keep it.
      String uid = " ";
      String pwd = " ";
      String host = " ";
      String state = " ";
      String port = " ";
      String fixHt = " ";
      String forceDW = " ";
      String insertMode = " ";
      
      WebFacingCLProperty clP = cl.getCreationPropertyValues();
      String tmpPrompt = (String) clP.getPropertyValue(WebFacingCLProperty.P_PROMPT);
      // A prompting command stores no credentials. Only when an existing project has its own
      // prompt set to "false" does it take the project host and set the prompt state to "true".
      if (tmpPrompt.equalsIgnoreCase("true"))
      {
        if(projectCreation==false)
        {
          IWebFacingPropertyData prop = project.getPropertyObject();
          String projectPrompt = (String) prop.getPropertyValue(WebFacingProjectProperty.P_PROMPT);
          if(projectPrompt.equalsIgnoreCase("false"))
          {
            host = ifOkSetString(host, (String) prop.getPropertyValue(WebFacingProjectProperty.P_AS400));
            state = "true";
          }
        }
      }
      else
      {

        // A non-prompting command takes its host, user ID, password and port from its own
        // properties, keeping the single-space default for any that are blank.
        host = ifOkSetString(host, (String) clP.getPropertyValue(WebFacingCLProperty.P_AS400));
        uid = ifOkSetString(uid, (String) clP.getPropertyValue(WebFacingCLProperty.P_USERID));
        pwd = ifOkSetString(pwd, (String) clP.getPropertyValue(WebFacingCLProperty.P_PASSWORD));
        state = "false";
        port = ifOkSetString(port, (String) clP.getPropertyValue(WebFacingCLProperty.P_PORT));
      }
      // The default password " " trims to empty, so only a real password is encoded.
      if (pwd.trim().length() > 0)
      {
        pwd = Encoder.encodePassword(pwd);
      }
      // Each line has the form "{Key} = value". For example, for a host SYS1 the line is
      // "{HostName} = SYS1". Lines are written in UTF-8 and end with the plugin's newline
      // characters.
      String[] buffer = { "{InvocationCLCommand} = " + cl.getClCommand(),
          "{InvocationTitle} = " + cl.getHtmlPrompt(), "{HostName} = " + host, "{HostUID} = " + uid,
          "{HostPWD} = " + pwd, "{HostPort} = " + port, "{InvocationFixedHeight} = " + fixHt,
          "{InvocationPrompt} = " + state, "{InvocationForceDFRWRT} = " + forceDW,
          "{InvocationInsertMode} = " + insertMode};
      try
      {
        File file = new File(new StringBuffer(String.valueOf(dirName)).append(File.separator).append(cl.getInvocationName()).toString());
        FileOutputStream out = new FileOutputStream(file);
        for (int j = 0; j < buffer.length; j++)
        {
          monitor.subTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process10);
          out.write(buffer[j].getBytes("UTF8"));
          out.write(WebFacingPlugin.newLineChar().getBytes());
        }
        out.flush();
        out.close();
        monitor.subTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process11);
      }
      catch (Exception e)
      {
        WFTrace.logError("WebFacingProcessControl.saveCL()", e);
      }
    }
  }

  // Sets the shared monitor before saving, so callers outside processCommand can save the
  // definition.
  public void saveDataFile(IProgressMonitor _monitor)
  {
    monitor = _monitor;
    saveDataFile();
  }

  // When conversion is on, it first clears the records of each DDS file in the run, on the file
  // and in the model manager. It then writes the definition into tmpDir for the project's config
  // file. processCommand can call it more than once, and each call rewrites the file.
  private void saveDataFile()
  {
    monitor.subTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process12);
    // clear the record entries of the converted DDS files
    if (ddsFiles != null && convertNow)
    {
      for (int i = 0; i < ddsFiles.size(); i++)
      {
        IDDSFile file = (IDDSFile) ddsFiles.elementAt(i);
        monitor.subTask(new StringBuffer(String.valueOf(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process12)).append(file.getMemberName()).toString());
        file.setRecords(null);
        WebfacingModelManager.getWebfacingModelManager().addRecordsToDDS(project, file, null);
      }
    }
    monitor.subTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process13);
    if (data != null)
    {
      WebFacingXMLParser xmlParser = new WebFacingXMLParser();
      xmlParser.saveProjectDefinition(tmpDir, project.getCfgFile(), data, monitor);
    }
  }

  public void setAddedCL(Vector obj)
  {
    addedCL = obj;
  }

  public void setChgCL(boolean obj)
  {
    chgCL = obj;
  }

  public void setChgDDS(boolean obj)
  {
    chgDDS = obj;
  }

  public void setChgUIM(boolean obj)
  {
    chgUIM = obj;
  }

  public void setChgStyle(boolean obj)
  {
    chgStyle = obj;
  }

  public void setConvertNow(boolean state)
  {
    convertNow = state;
  }

  public void setDataObject(WebFacingProjectDefinition obj)
  {
    data = obj;
  }

  public void setProjectPreviousStyleName(String name)
  {
    previousStyleName = name;
  }

  public void setDDSFiles(Vector obj)
  {
    ddsFiles = obj;
  }

  public void setUIMFiles(Vector obj)
  {
    uimFiles = obj;
  }

  public void setDeletedCL(Vector obj)
  {
    deletedCL = obj;

  }

  public void setDeletedDDS(Vector obj)
  {
    deletedDDS = obj;

  }

  public void setDeletedUIM(Vector obj)
  {
    deletedUIM = obj;

  }

  public void setProject(IWebFacingProject obj)
  {
    project = obj;
  }

  public void setProjectCreation(boolean state)
  {
    projectCreation = state;
  }

  // Returns value only if it is non-null and not blank; otherwise it returns the default. For
  // example, (" ", "SYS1") gives "SYS1", and (" ", "  ") gives " ".
  private String ifOkSetString(String tmp, String value)
  {
    if (value == null)
    {
      return tmp;
    }
    if (value.trim().length() <= 0)
    {
      return tmp;
    }
    tmp = value;
    return tmp;
  }

  // Adds the WebFacing builder to the front of the build spec only if it is missing, so calling
  // this again changes nothing. For example, [A, B] becomes [webfacingbuilder, A, B].
  public void associateProjectToBuilder(IProject project)
  {
    String BUILDER_ID = "com.ibm.etools.iseries.webfacing.webfacingbuilder";
    try
    {
      IProjectDescription desc = project.getDescription();
      ICommand[] commands = desc.getBuildSpec();
      boolean found = false;
      for (int i = 0; i < commands.length; i++)
      {
        if (commands[i].getBuilderName().equals(BUILDER_ID))
        {
          found = true;
          break;
        }
      }
      if (!found)
      {
        // add builder command to project
        ICommand command = desc.newCommand();
        command.setBuilderName(BUILDER_ID);
        ICommand[] newCommands = new ICommand[commands.length + 1];
        // Add it before other builders.
        System.arraycopy(commands, 0, newCommands, 1, commands.length);
        newCommands[0] = command;
        desc.setBuildSpec(newCommands);
        project.setDescription(desc, null);
      }
    }
    catch (Exception e)
    {
      WFTrace.logError("Error in associating builder to project ", e);
      System.out.println(new StringBuffer("Error in associating builder to project ").append(e).toString());
    }
  }

  // Returns a handle to WebContent/webfacing/services/invocation/html/invocations.jsp, which may
  // not exist. It returns null if resolving the folders throws.
  private IFile findInvocationsJsp(IProject project)
  {
    IFile invJsp = null;
    try
    {
      IFolder webapplication = WebFacingPlugin.getPlugin().getWebContentFolder(project);
      invJsp = webapplication.getFolder("webfacing").getFolder("services").getFolder("invocation")
          .getFolder("html").getFile("invocations.jsp");
    }
    catch (Exception e)
    {
      WFTrace.logError("WebFacingProcessControl.findInvJsp", e);
    }
    return invJsp;
  }

  // Deletes any existing invocations.jsp and regenerates it from every CL command in the given
  // definition. Only when orgInvJsp is null does the index file get tmpDir; the calls in
  // processCommand always pass null.
  public void createInvocationsJsp(IProject project, WebFacingProjectDefinition data, IProgressMonitor monitor,
      File orgInvJsp)
  {
    IFile file = findInvocationsJsp(project);
    if (file.exists())
    {
      try
      {
        file.delete(true, null);
        file = null;
      }
      catch (Exception e)
      {
        WFTrace.logError("WFProcessControl - createInvocationJsp", e);
      }
    }
    WebFacingIndexFile invJsp = new WebFacingIndexFile(project);
    invJsp.setAddedCL(data.getClCommands());
    if (orgInvJsp == null)
    {
      invJsp.setTempDir(tmpDir);
    }
    invJsp.setCreateFile(true);
    invJsp.saveInvocationsJSP(monitor, orgInvJsp);
  }

  private void updateProjectTemplate()
  {
    // Delegates the project template update to XMLJarOptionState for the current project.
    XMLJarOptionState jarState = new XMLJarOptionState(project);
    jarState.updateProjectTemplateTo();
  }

  private void updateDefaultHost()
  {
    // the default host is taken from the first DDS file in the list
    if (ddsFiles != null && ddsFiles.size() > 0)
    {
      try
      {
        WebDescriptorUpdater d = new WebDescriptorUpdater(project);
        d.setUpdateType("UpdateDefaultHost");
        DDSFile fDDSFile = (DDSFile) ddsFiles.elementAt(0);
        d.setDefaultHost(fDDSFile.getAs400Name()); 
        d.run(monitor);
      }
      catch (Exception e)
      {
        WFTrace.logError("WFProcessControl.updateDefaultHost", e);
      }
    }
  }

  // The result is resolved once and cached in prjTemplatePath. It starts as the default template
  // path and is replaced by the first extension-defined element type whose project type matches,
  // ignoring case. Later calls return the cached path even if another definition is passed.
  private String getProjectTemplatePath(WebFacingProjectDefinition wfDef)
  {
    if (prjTemplatePath == null || prjTemplatePath.length() == 0)
    {
      setProjectTemplatePath(WebFacingPlugin.getPlugin().getWFProjectTemplatePath());
      IDefinedElementType elementType = null;
      Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
      boolean found = false;
      for (int i = 0; i < types.size() && !found; i++)
      {
        elementType = (IDefinedElementType) types.elementAt(i);
        if (elementType.getProjectType().equalsIgnoreCase(wfDef.getProjectType()))
        {
          setProjectTemplatePath(elementType.getProjectTemplatePath());
          found = true;
        }
      }
    }
    return prjTemplatePath;
  }

  // The result is cached in styTemplatePath after the first lookup by project type. A value preset
  // through setStyleTemplatePath is returned as it is.
  private String getStyleTemplatePath(WebFacingProjectDefinition wfDef)
  {
    if (styTemplatePath == null || styTemplatePath.length() == 0 || wfDef == null)
    {
      styTemplatePath = StyleUtil.getStyleDirectory(wfDef.getProjectType());
    }
    return styTemplatePath;
  }

  // A non-empty value set here makes getProjectTemplatePath skip the extension lookup.
  public void setProjectTemplatePath(String _templatePath)
  {
    prjTemplatePath = _templatePath;
  }

  public void setStyleTemplatePath(String _templatePath)
  {
    styTemplatePath = _templatePath;
  }

  public void setProjectType(String type)
  {
    projectType = type;
  }

    // During creation, this value is stored in the definition as the project's J2EE level.
    public void setJ2EElevel(String jEElevel)
    {
        J2EELevel = jEElevel;    
    }

}
