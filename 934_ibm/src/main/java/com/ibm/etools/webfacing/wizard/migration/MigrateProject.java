package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.builders.WebFacingProjectBuilderControl;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.WebfacingTmpDir;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLFileControl;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLSaver;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLUtil;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IProjectMigrationAction;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.core.tooling.WebDescriptorUpdater;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.stylesview.StyleUtil;
import com.ibm.etools.webfacing.ui.actions.ConvertJ2EELevelLogic;
import com.ibm.etools.webfacing.ui.util.HATSEnabled;
import com.ibm.etools.webfacing.ui.util.XMLUtils;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetConstants;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;
import com.ibm.etools.webfacing.wizard.util.SystemScreensHandler;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.wst.common.project.facet.core.IConstraint;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements IOverwriteQuery so that list-based imports in fileSystemImport can pass this object
 * as the overwrite query; queryOverwrite answers YES for every path.
 */
public class MigrateProject implements IOverwriteQuery
{
	public static final String COPYRIGHT = new String( "© Copyright IBM Corporation 1999-2015. All rights reserved." ); //$NON-NLS-1$
	/**
	 * Describes the old project on disk. Its directory location is read by the classpath lookups,
	 * updateWebSiteConfig, applyExtentionUpdates and copyFromOldProjectFolder, so those need
	 * setPrjInfo first; getLatestRuntime and updateConfiguration test it for null and skip its use
	 * when it is absent.
	 */
	protected ProjectInfo prjInfo = null;
	protected MigrationWizard wizard = null;
	protected WebFacingProject wfProject = null;
	/**
	 * Set true by updateOldProjects when the first style entry is named website;
	 * updateProjectStyleFolder and getImportStyleName then take the website branch.
	 */
	protected boolean useWebSiteTooling = false;
	/**
	 * Monitor handed to every migration extension action by runMigrationExtensionActions.
	 */
	protected IProgressMonitor glMonitor = null;
	protected IPath newJavaPath = null;
	protected IPath newWebPath = null;
	/**
	 * Web content folder of the project being migrated. processUpdates assigns it before its other
	 * steps, and the backup, move, style, record JSP and extension helpers dereference it, so they
	 * depend on that assignment having happened.
	 */
	protected IFolder newWebFolder = null;
	/**
	 * List of ids searched by isCurrentFeature; it must be set before that method is called.
	 */
	protected String[] wtFeatureIds = null;
	protected static final String CLASSPATH_FILE = ".classpath"; //$NON-NLS-1$
	protected static final String PROJECT_FILE = ".project"; //$NON-NLS-1$
	protected static final String WEBSETTINGS_FILE = ".websettings"; //$NON-NLS-1$
	protected static final String COMPATIBILITY_FILE = ".compatibility"; //$NON-NLS-1$
	protected static final String MIGRATE_V4_PROJECTS = "MigrateV4Projects"; //$NON-NLS-1$
	protected static final String MERGE_V4_PROJECTS = "MergeV4Projects"; //$NON-NLS-1$
	protected static final String MIGRATE_V5_PROJECTS = "MigrateV5Projects"; //$NON-NLS-1$
	protected static final String JAVASCRIPT_COMMENT_CHAR = "//"; //$NON-NLS-1$
	protected static final String PROPERTIES_COMMENT_CHAR = "#"; //$NON-NLS-1$
	protected static final String VAR_BLANK = "var "; //$NON-NLS-1$
	protected static final String ARRAY_DEFINE = "Array()"; //$NON-NLS-1$
	public static final String OLD_RECORDJSPS_FOLDER = "RecordJSPs"; //$NON-NLS-1$
	/**
	 * Built with the platform separator, so on a system using / it reads webfacing/jsp/DDSrecords,
	 * the same folder moveRecordJSPs writes into.
	 */
	public static final String NEW_RECORDJSPS_FOLDER = "webfacing" + File.separator + "jsp" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		+ File.separator + "DDSrecords"; //$NON-NLS-1$
	public static final String OLD_UIMHelp_FOLDER = "UIMHelp"; //$NON-NLS-1$
	public static final String NEW_UIMHelp_FOLDER = "webfacing" + File.separator + "UIMHelp"; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Suffix made of an underscore, Version.JSVersion and _bak, appended to every file this class
	 * sets aside; rtmessage.properties, for example, becomes rtmessage.properties followed by this
	 * suffix, tying each backup to the runtime version that made it.
	 */
	public static final String BACKUP_NAME = "_" + Version.JSVersion + "_bak"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * updateWebSiteConfig replaces the first occurrence of this path on each .website-config line
	 * with CURRENT_PAGEBUILDER_REFERENCE.
	 */
	protected static final String OLD_PAGEBUILDER_REFERENCE = "/WebContent/styles/chrome/PageBuilder.jsp"; //$NON-NLS-1$
	protected static final String CURRENT_PAGEBUILDER_REFERENCE = "/WebContent/webfacing/styles/chrome/html/PageBuilder.jsp"; //$NON-NLS-1$
	/**
	 * Set by processUpdates when the descriptor updater finds a context parameter
	 * WFFixedLineHeight with value true, checked before the final MigrateToV950Project update
	 * runs.
	 */
	protected boolean oldProjectHasWFFixedLineHeight = false;
	/**
	 * Release read from the project definition at construction, before migration replaces it;
	 * passed to extension actions and checked in updateStrutsFacet.
	 */
	protected String oldProjectRelease;
	/**
	 * Message keys whose template text is to replace the project's own; a list like this, passed
	 * to the array form of mergeFileContents, drops the project line for each key and appends the
	 * template line instead.
	 */
	String[] messagesChanged_WDSCV601 = {"WF0100"}; //$NON-NLS-1$
	String[] defaultEmptyMessages = new String[0];

	/**
	 * Captured once in the constructor. When true, processUpdates disables it on the project
	 * instead of enabling the license, and the system screen and jar imports leave out the
	 * rendering client scripts and two jars.
	 */
	private boolean isHatsEnabled = false;
	
	/**
	 * @param webfacingProject
	 */
	public MigrateProject(IWebFacingProject webfacingProject) {
		// The cast requires the argument to be a WebFacingProject. The release is read here so
		// later steps still see the pre-migration value after the definition is replaced.
		wfProject = (WebFacingProject)webfacingProject;
		oldProjectRelease = wfProject.getDefinition().getProjectRelease();
		isHatsEnabled = HATSEnabled.isEnabled(webfacingProject);

	}

	/**
	 * Constructor for MigrateProject.
	 */
	public MigrateProject() {
		// Leaves wfProject null; setWfProject, and setPrjInfo for the steps that read the old
		// directory, must be called before any migration method.
		super();
	}

	/**
	 * Method getV5ProjectWebContentFolderName.
	 * 
	 * @return String
	 */
	protected String getV5ProjectWebContentFolderName() {
		// Takes the output entry's path up to the first backslash, so
		// path="WebContent\WEB-INF\classes" gives WebContent; when .classpath has no such entry or
		// cannot be read, the default WebContent is used.
		String name = null;
		File classPathFile = new File(prjInfo.getDirectoryLocation() + File.separator + CLASSPATH_FILE);
		name = findStringInClasspath(classPathFile, "<classpathentry kind=\"output\"", "\\"); //$NON-NLS-1$ //$NON-NLS-2$
		if (name == null)
			name = "WebContent"; //$NON-NLS-1$
		return name;
	}

	/**
	 * Method getV5ProjectJavaSourceFolderName.
	 * 
	 * @return String
	 */
	protected String getV5ProjectJavaSourceFolderName() {
		String name = null;
		File classPathFile = new File(prjInfo.getDirectoryLocation() + File.separator + CLASSPATH_FILE);
		// Reads the first src entry's path up to its closing quote, so path="JavaSource" gives
		// JavaSource; a null lookup falls back to that same default.
		name = findStringInClasspath(classPathFile, "<classpathentry kind=\"src\"", "\""); //$NON-NLS-1$ //$NON-NLS-2$
		if (name == null)
			name = "JavaSource"; //$NON-NLS-1$
		return name;
	}

	/**
	 * Method getContainer.
	 * 
	 * @return IWizardContainer
	 */
	public IWizardContainer getContainer() {
		// Null when no wizard is attached; callers that run through the container because they
		// have no monitor then fail inside their own try blocks and report false.
		if (wizard != null)
			return wizard.getContainer();
		return null;
	}

	/**
	 * Method fileSystemImport.
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @param toContainerPath
	 *            IPath
	 * @param source
	 *            String
	 * @return boolean
	 */
	protected boolean fileSystemImport(IProgressMonitor monitor, IPath toContainerPath, String source) {
		return fileSystemImport(monitor, toContainerPath, source, null);
	}

	/**
	 * Imports from a disk directory into a workspace container without recreating the source's
	 * folder chain, so contents land directly under toContainerPath, and overwrites existing
	 * resources. A non-null monitor runs the operation inline; otherwise it runs through the
	 * wizard container. Any exception, including one from a missing container, is logged and
	 * returns false.
	 */
	protected boolean fileSystemImport(IProgressMonitor monitor, IPath toContainerPath, String source,
					List filesToImport) {
		boolean success = true;
		// do not create a container structure (flatten)
		FileSystemImportOperation fileOp = null;
		// With no list, the whole source directory is imported and no overwrite query is given.
		// With a list, source is not passed to the operation at all; the File entries decide what
		// is imported and this object answers the overwrite question.
		if (filesToImport == null) {
			fileOp = new FileSystemImportOperation(toContainerPath, new File(source),
							FileSystemStructureProvider.INSTANCE, null);
		} else {
			fileOp = new FileSystemImportOperation(toContainerPath, FileSystemStructureProvider.INSTANCE, this,
							filesToImport);
		}
		fileOp.setCreateContainerStructure(false);
		fileOp.setOverwriteResources(true);

		try {
			if (monitor != null) {
				fileOp.run(monitor);
			} else {
				// Forked and not cancelable, so the user cannot stop a half-finished import.
				getContainer().run(true, false, fileOp);
			}
		} catch (Exception e) {
			WFTrace.logError("MigrateProject.fileSystemImport", e); //$NON-NLS-1$
			success = false;
		}

		return success;

	}

	/**
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @return boolean
	 */
	protected boolean deleteRenameMergedFiles(IProgressMonitor monitor) {
		// Second half of the merge-and-park scheme in processUpdates. The template imports have
		// overwritten rtmessage.properties and usr/messages.js, so those copies are deleted, the
		// merged _org files take their names again and web_new.xml is removed. It must run after
		// the template imports and the web.xml updates. A single try covers every step, so the
		// first failure skips the rest and returns false.
		boolean rv = true;
		IProject project = wfProject.getProject();
		IFolder sourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);
		IFolder webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		try {
			// delete the current merge source rtmessage.properties
			IFile rtFile = sourceFolder
							.getFile("com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties"); //$NON-NLS-1$
			rtFile.delete(true, monitor);

			// rename the merge source rtmessage.properties_org ->
			// rtmessage.properties
			IFile rtOrg = sourceFolder
							.getFile("com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties_org"); //$NON-NLS-1$
			WFFileUtility.renameFile(rtOrg, "rtmessage.properties"); //$NON-NLS-1$

			//delete the current merge source messages.js
			IFile userMsg1 = webFolder
							.getFolder("webfacing").getFolder("ClientScript").getFolder("usr").getFile("messages.js"); //$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			userMsg1.delete(true, monitor);

			//rename the merge source messages.js_org -> messages.js
			IFile orgUserMsg = webFolder.getFolder("webfacing").getFolder( //$NON-NLS-1$
							"ClientScript").getFolder("usr").getFile( //$NON-NLS-1$ //$NON-NLS-2$
							"messages.js_org"); //$NON-NLS-1$
			WFFileUtility.renameFile(orgUserMsg, "messages.js"); //$NON-NLS-1$

			//delete WEB-INF/web_new.xml
			IFile web_xmlnew = webFolder.getFolder("WEB-INF").getFile("web_new.xml"); //$ //$NON-NLS-2$
			web_xmlnew.delete(true, monitor);
			
			//refresh
			sourceFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			webFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			WFTrace.logError("MigrateProject - DeleteRenameMergeFiles() ", e); //$NON-NLS-1$
			rv = false;
		}
		return rv;

	}

	/**
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @return boolean
	 */
	protected boolean deleteOldReportServiceFiles(IProgressMonitor monitor) {
		// Removes eserver_services.jar from the project lib folder and the
		// webfacing/services/report folder, each only if present, then refreshes the web content;
		// false if any step throws.
		boolean rv = true;
		IProject project = wfProject.getProject();
		IFolder libFolder = WebFacingPlugin.getPlugin().getProjectLibFolder(project);
		IFolder webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		try {
			//delete WEB-INF/lib/eserver_services.jar
			IFile serverJarFile = libFolder.getFile("eserver_services.jar"); //$ //$NON-NLS-2$
			if (serverJarFile.exists()) {
				serverJarFile.delete(true, monitor);
			}
			//delete the report folder webfacing/services/report
			IFolder reportFolder = webFolder.getFolder("webfacing").getFolder("services").getFolder("report"); //$ //$NON-NLS-2$ //$NON-NLS-3$
			if (reportFolder.exists()) {
				reportFolder.delete(true, monitor);
			}
			webFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			WFTrace.logError("MigrateProject - deleteOldReportServiceFiles() ", e); //$NON-NLS-1$
			rv = false;
		}
		return rv;

	}	

	/**
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @return boolean
	 */
	protected boolean deleteOldTracingFiles(IProgressMonitor monitor) {
		// Deletes tracing.properties from both the source conf folder and WEB-INF/classes/conf,
		// plus StartTracing.bat and TracingReadMe.txt from WEB-INF/lib; processUpdates calls it
		// only for releases below 6.0.1. All deletes share one try, so a failure stops the
		// remaining ones.
		boolean rv = true;
		IProject project = wfProject.getProject();
		IFolder sourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);
		IFolder webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		try {
			// delete  conf/tracing.properties
			IFile rtFile = null;
			
			rtFile = sourceFolder
			.getFile("conf\\tracing.properties"); //$NON-NLS-1$
			rtFile.delete(true, monitor);
			
			rtFile = webFolder.getFolder("WEB-INF").getFolder("classes").getFile("conf\\tracing.properties");
			rtFile.delete(true, monitor);

			IFile web_xmlnew = webFolder.getFolder("WEB-INF").getFile("lib\\StartTracing.bat"); //$ //$NON-NLS-2$
			web_xmlnew.delete(true, monitor);
			
			web_xmlnew = webFolder.getFolder("WEB-INF").getFile("lib\\TracingReadMe.txt"); //$ //$NON-NLS-2$
			web_xmlnew.delete(true, monitor);
			//refresh
			sourceFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			webFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			WFTrace.logError("MigrateProject - DeleteOldTracingFiles() ", e); //$NON-NLS-1$
			rv = false;
		}
		return rv;

	}
	
	
	/**
	 * Method findStringInClasspath.
	 * 
	 * @param infile
	 *            File
	 * @param findString
	 *            String
	 * @param searchStringDelimiter
	 *            String
	 * @return String
	 */
	protected String findStringInClasspath(
					File infile,
					String findString,
					String searchStringDelimiter) {
		// Reads the file as UTF-8, trimming each line, and stops at the first line that starts
		// with findString and contains path=" followed somewhere by the delimiter; the text
		// between path=" and that delimiter is returned. Lines that start with findString but lack
		// either piece are passed over. Returns null when nothing matches or reading fails, the
		// failure being logged.
		String rv = null;
		
		boolean found = false;
		try {
			InputStreamReader in = new InputStreamReader(new FileInputStream(infile), "UTF8");  //$NON-NLS-1$
			BufferedReader br = new BufferedReader(in);
			String line = br.readLine();

			String path = "path=\"";  //$NON-NLS-1$
			// Example: <classpathentry kind="src" path="JavaSource"/> with delimiter " yields
			// JavaSource.
			while (line != null && !found) {
				line = line.trim();
				if (line.startsWith(findString)) {
					int index = line.indexOf(path);
					if (index > -1) {
						String temp = line.substring(index + path.length());
						int ind = temp.indexOf(searchStringDelimiter);
						if (ind > -1) {
							rv = temp.substring(0, ind);
							found = true;
						}
					}
				}
				line = br.readLine();
			}

			br.close();
		} catch (Exception e) {
			WFTrace.logError("ResolvePropertyObjects.getCLData()", e); //$NON-NLS-1$
		}

		return rv;
	}

	/**
	 * Method searchFile.
	 * 
	 * @param startFolder
	 *            String
	 * @param fileName
	 *            String
	 * @return String
	 */
	protected static String searchFile(String startFolder, String fileName) {
		// Depth-first search returning the full path of the first file named fileName under
		// startFolder; a subdirectory is searched completely before the entries after it, in
		// whatever order File.list gives. A null start folder, a start that is not a readable
		// directory, or no match returns null.
		String[] kids = null;
		if (startFolder == null)
			return null;

		File root = new File(startFolder);
		kids = root.list();

		File sfile = null;

		if (kids == null)
			return null;
			
			
		for (int i = 0; i < kids.length; ++i) {
			String fullKidName = startFolder + File.separator + kids[i];
			sfile = new File(fullKidName);

			if (sfile.isDirectory()) {
				String t = searchFile(fullKidName, fileName);
				if (t != null)
					return t;
			} else {
				// Names are compared with equals, so case must match exactly.
				if (kids[i].equals(fileName))
					return fullKidName;
			}
		} // for
		return null;
	}

	/**
	 * Method updateOldProjects.
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @return boolean
	 */
	public boolean updateOldProjects(IProgressMonitor monitor) {
		// Releases below 5.1.2 are refused with a logged error and false. For the rest it adds the
		// project nature, adjusts builders, sets useWebSiteTooling from the first style entry,
		// runs processUpdates and then adds the facet; the facet step's result is the one
		// returned, since that assignment comes last.
		boolean success = true;
		WebFacingProjectDefinition projectDef = wfProject.getDefinition();
		String projectRelease = projectDef.getProjectRelease();

		if (projectRelease != null && (projectRelease.compareTo("5.1.2") >= 0)){ //$NON-NLS-1$

			// add the webfacing nature to the project description
			try {
				WebFacingProject.setProjectNature(wfProject.getProject());
			} catch (CoreException e1) {
				WFTrace.logError("set webfacing nature in migration import", e1); //$NON-NLS-1$
			}
			WebFacingProjectBuilderControl.removeAndChangeValidationBuilder(wfProject.getProject());
			WebFacingProjectBuilderControl.filterBuilders(wfProject.getProject());
			Vector v = projectDef.getStyleInfo();
			// Expects the style vector to hold at least one entry; only the first is examined.
			IStyleName wfStyle = (IStyleName) v.elementAt(0);
			if (wfStyle.getStyleName().equals("website"))  //$NON-NLS-1$
				useWebSiteTooling = true;
	
			if (projectRelease.compareTo("5.1.2") >= 0) { //$NON-NLS-1$
				success = processUpdates(monitor, projectRelease);
			} 
			success = addWebFacingFacet(monitor) ;
			
		} else {
			WFTrace.logError(
							"WebFacing: Error trying to open 5.1 or below workspaces ", //$NON-NLS-1$
							new Exception());
			success = false;
		}

		return success;
	}

	
	protected boolean addWebFacingFacet(IProgressMonitor monitor) {
		// Targets facet id web.webfacing at version 9.5.
		return addWebFacingFacet (monitor, "web.webfacing", "9.5"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Turns the project into a faceted project if needed, then adds the requested facet version
	 * only when it is not already present and its constraint accepts the project's current facets.
	 * When the constraint is not met nothing changes and true is still returned. Only a
	 * CoreException makes the result false.
	 */
	protected boolean addWebFacingFacet(
		IProgressMonitor monitor,
		String facetId,
		String facetVersion) {
		boolean success = true;
		try {
			IFacetedProject facetedProject =
				ProjectFacetsManager.create(
					wfProject.getProject(),
					true,
					monitor);
			IProjectFacet projFacet =
				ProjectFacetsManager.getProjectFacet(facetId);
			IProjectFacetVersion prjFacetVersion =
				projFacet.getVersion(facetVersion);
			if (!facetedProject.hasProjectFacet(prjFacetVersion)) {
				// check the constraint for this facet to make sure it can be added
				IConstraint facetConstraint = prjFacetVersion.getConstraint();
				Set facets = facetedProject.getProjectFacets();
				if (facetConstraint.check(facets).isOK()) {
					// create the working copy of the projectFacet to the project
					IFacetedProjectWorkingCopy ifp = facetedProject
									.createWorkingCopy();
					ifp
									.changeProjectFacetVersion(prjFacetVersion);
					// commit the changes to the project
					ifp.commitChanges(monitor);
				}
			}
		} catch (CoreException e) {
			success = false;
			WFTrace.logError( "Error in adding WebFacing web facet", e);  //$NON-NLS-1$
		}
		return success;
	}

	protected boolean updateStrutsFacet(IProgressMonitor monitor, String facetVersion) {
		// Moves a project that carries the Struts facet at 1.0.2, 1.1 or 1.2 to facetVersion
		// through a committed working copy; projects at other versions are not changed by that
		// step. A CoreException is logged with the target version and returns false.
		boolean success = true;
		String facetId = WebfacingFacetConstants.STRUTS_FACET_ID;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(wfProject.getProject(),
							true, monitor);
			IProjectFacet projFacet = ProjectFacetsManager.getProjectFacet(facetId); 
			IProjectFacetVersion prjFacetVersion102 = projFacet.getVersion("1.0.2"); //$NON-NLS-1$
			IProjectFacetVersion prjFacetVersion11 = projFacet.getVersion("1.1"); //$NON-NLS-1$
			IProjectFacetVersion prjFacetVersion12 = projFacet.getVersion("1.2"); //$NON-NLS-1$
			IProjectFacetVersion prjFacetVersion13 = projFacet.getVersion("1.3"); //$NON-NLS-1$
			IProjectFacetVersion prjFacetVersion = projFacet.getVersion(facetVersion);

			boolean is102 = facetedProject.hasProjectFacet(prjFacetVersion102);
			boolean is11 = facetedProject.hasProjectFacet(prjFacetVersion11);
			boolean is12 = facetedProject.hasProjectFacet(prjFacetVersion12);
			if (is102 || is11 || is12) {
				IFacetedProjectWorkingCopy ifp = facetedProject.createWorkingCopy();
				ifp.changeProjectFacetVersion(prjFacetVersion);
				ifp.commitChanges(monitor);
			}

			boolean is13 = facetedProject.hasProjectFacet(prjFacetVersion13);
			if (is13) {
				if (!(oldProjectRelease.compareTo("7.5") >= 0)) { //$NON-NLS-1$
				}
			}
		} catch (CoreException e) {
			success = false;
			WFTrace.logError("Error updating Struts to version " + facetVersion, e);  //$NON-NLS-1$
		}
		return success;
	}
	

	/**
	 * Looks in WEB-INF/lib for the first member whose name starts with struts-taglib and, if one
	 * exists, extracts struts-bean.tld and struts-html.tld from it into WEB-INF through
	 * ConvertedXMLFileControl. No matching jar means nothing is extracted.
	 */
	protected void extractStrutsTlds() {//if a struts record is found extract the tlds from struts-taglib.jar
		IResource[]	files = null;
		IResource jarFile = null;
		String webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(wfProject.getProject()).getName();
		String outdir = wfProject.getProject().getFolder(webFolder + File.separator + "WEB-INF").getLocation().toOSString(); //$NON-NLS-1$
		Vector listOfTlds = new Vector();	
		listOfTlds.add(new String("struts-bean.tld")); //$NON-NLS-1$
		listOfTlds.add(new String("struts-html.tld")); //$NON-NLS-1$
		String libdir = webFolder + File.separator + "WEB-INF" + File.separator + "lib";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IFolder libFolder = wfProject.getProject().getFolder(libdir);
		
		try {
			files = libFolder.members();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		for(int i=0; i<files.length; i++){
			if (files[i].getName().startsWith("struts-taglib")) //$NON-NLS-1$
			{
				jarFile = files[i];
				break;
			}
		}
		if(jarFile != null){
			IFile jar = wfProject.getProject().getFile(jarFile.getProjectRelativePath());
			ConvertedXMLFileControl convetXML = new ConvertedXMLFileControl();
			convetXML.extractFiles(jar,outdir,listOfTlds,wfProject.getProject());
		}
		
	}
	/**
	 * Method commonV512_60Updates. 
	 * @param monitor IProgressMonitor
	 * @param createdBy String
	 * @return boolean
	 */
	protected boolean commonV512_60Updates(
					IProgressMonitor monitor, String createdBy) {
		// Points the project at config/configuration.xml, then converts the runtime to the
		// project's J2EE level. Only if that conversion succeeds does it back up logon.jsp and
		// index.jsp, import the template WebContent, refresh, regenerate invocations.jsp and add a
		// value-migration setting to config/conversion.rules. The backups must precede the import,
		// which overwrites files of the same name.
		boolean success = true;

		IFolder cFolder = wfProject.getProject().getFolder("config");  //$NON-NLS-1$
		IFile file = cFolder.getFile("configuration.xml"); //$NON-NLS-1$
		wfProject.setCfgFile(file);
		if(getLatestRuntime(monitor)){
			//rename logon.jsp and index.jsp as backups
			backup51WebContentFiles();
			//import the template WebContent

			IProject project = wfProject.getProject();
			WebFacingProjectDefinition projectDef = wfProject.getDefinition();
			importTemplateWebContent(monitor, project);
			IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(wfProject.getProject());
			try {
				webContentFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				success = updateIndexFile(project, projectDef, monitor);
				if (createdBy.equals("5.1.2.2")) { //$NON-NLS-1$
					addWebSettingsInConvRules("config" + File.separator + "conversion.rules", "CURRENTVALUE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									"quoted"); //$NON-NLS-1$
				}else if(createdBy.compareTo("5.1.2.2") < 0){ //$NON-NLS-1$
					addWebSettingsInConvRules("config" + File.separator + "conversion.rules", "INITIALVALUE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"unquoted");					 //$NON-NLS-1$
				}
			} catch (Exception e) {
				WFTrace.logError(
								"CommonV512Updates()", e); //$NON-NLS-1$
				success = false;
			}
		}

		return success;
	}

	/**
	 * Method processUpdates. 
	 * @param monitor IProgressMonitor
	 * @param projectRelease String
	 * @return boolean
	 */
	public boolean processUpdates(IProgressMonitor monitor, String projectRelease) {
		// Runs the whole in-place update with validation suspended and restores the manager's
		// earlier suspend state in finally. The merged message files are renamed to _org before
		// the template imports so those imports cannot overwrite them, and deleteRenameMergedFiles
		// swaps them back afterwards. Each step overwrites success, so the value returned is that
		// of updateProjectStyleFolder unless an exception escapes first; such an exception is
		// logged and skips the remaining steps.
		boolean success = true;
		monitor.subTask("Updating project data to current version"); //$NON-NLS-1$
		ValidatorManager validatorMgr = ValidatorManager.getManager();
		boolean restoreSuspend = validatorMgr.isSuspended();
		
		try {
			validatorMgr.suspendAllValidation(true);
			WebFacingProjectDefinition projectDef = wfProject.getDefinition();
			// Every later helper that reads newWebFolder relies on this assignment.
			newWebFolder = WebFacingPlugin.getPlugin().getWebContentFolder(wfProject.getProject());
			String webContentDir = newWebFolder.getLocation().toOSString();
			IProject project = wfProject.getProject();

			//delete webfacejs in webfacing/ClientScript folder
			success = deleteOldwebfacejs(monitor);

			//delete the old struts TLDs
			deleteStrutsTLDs(monitor);
			//delete the old report servlet folder
			deleteOldReportServiceFolder(monitor);

			// rtmessage.properties is moved aside under the backup suffix and then copied back
			// under its own name, so the merge edits a copy while the untouched original stays as
			// the backup.
			renameProjectRTMessage(BACKUP_NAME);
			
			copyProjectRTMessage(monitor);  //copy the backup back to rtmessage.properties
			
			// Merges the template keys into the project file in place; the private three-argument
			// mergeFileContents holds the rules.
			success = mergeProjectRTMessageWithTemplate(monitor);

			//rename rtmessage.properties -> rtmessage.properties_org
			renameProjectRTMessage("_org");    //$NON-NLS-1$

			//call mergeMessagesJS
			success = mergeMessagesJS(newWebFolder.getLocation().toOSString(), false);
			
			//rename messages.js -> messages.js_org
			renameProjectMessageJS("_org");	//$NON-NLS-1$
			// Brings in template source files, including a fresh rtmessage.properties that
			// deleteRenameMergedFiles later removes again.
			importTemplateJavasource(monitor, project);
			success = commonV512_60Updates(monitor, projectRelease);

			WebDescriptorUpdater upd = new WebDescriptorUpdater(wfProject);
			try {
				if (projectRelease.compareTo("7.5.0") < 0) { //$NON-NLS-1$
					upd.setUpdateType("MigrateToV750Project"); //$NON-NLS-1$
					upd.run(monitor);					
				}
				if (projectRelease.compareTo("7.1.0") < 0) { //$NON-NLS-1$
					upd.setUpdateType("MigrateToV710Project"); //$NON-NLS-1$
					upd.run(monitor);					
				}
				if (projectRelease.compareTo("5.1.2.6") < 0) { //$NON-NLS-1$
					upd.setUpdateType("MigrateV512Project"); //$NON-NLS-1$
					upd.run(monitor);
				}
				// Checked before the V950 update, so the flag reflects the descriptor as the
				// earlier updates left it.
				Node n = upd.findMatchingContextParm ("WFFixedLineHeight","true"); //$NON-NLS-1$ //$NON-NLS-2$
				if (n != null) 	
					oldProjectHasWFFixedLineHeight = true;
					
				upd.setUpdateType("MigrateToV950Project"); //$NON-NLS-1$
				upd.run(monitor);
			} catch (Exception e) {
				WFTrace
					.logError(
						"MigrateProject::updateOldV512_60Projects - Error in writing web.xml for migrated project.", //$NON-NLS-1$
						e);
				success = false;
			}
			// delete the merged files and restore the _org files
			success = deleteRenameMergedFiles(monitor);	
			//delete the old tracing 
			if (projectRelease.compareTo("6.0.1") < 0) { //$NON-NLS-1$
				success = deleteOldTracingFiles(monitor);
			}

			//remove old report servlet
			success = deleteOldReportServiceFiles(monitor);

			// isNew512Format true and copyFromOriginal false: the project's own styles are
			// reworked in place and nothing is imported from an old directory.
			success = updateProjectStyleFolder(projectDef, webContentDir, true, false,
							monitor);
			// handle system screens
			migrateSystemScreen();
			deleteStrutsOldJars(monitor);
			importJarsFromOtherPlugins( monitor, project.getProject());

			// Exactly one branch runs: a project with isHatsEnabled set is disabled, any other
			// gets its license enabled.
			if(isHatsEnabled){
				HATSEnabled.disable(project);
			}else{
				WebFacingProcessControl.enableLicense(wfProject);
			}
			
			// Get all migrate extension actions and run them
			runMigrationExtensionActions();
			
			// PostMigrate processes the web content directory after the extension actions have
			// run; the instance is dropped afterwards.
			PostMigrate pm = new PostMigrate();
	
			pm.process(webContentDir, monitor);
			pm = null;
			
			//refresh the web content folder
			refreshWebContentFolder();
		} catch (Exception e) {
			WFTrace.logError("MigrateProject - updateOldV512_60Projects", e); //$NON-NLS-1$
		} finally {
			// Restores the previous state rather than simply resuming, so a caller that had
			// validation suspended keeps it suspended.
			validatorMgr.suspendAllValidation(restoreSuspend);
		}
		return success;
	}

	/**
	 * Refreshes the whole web content tree without a monitor; a failure is only printed.
	 */
	private void refreshWebContentFolder() {
		IProject project = wfProject.getProject();
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);

		
		try {
			webContentFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
			
	
	/**
	 * 
	 * @param m
	 */

	private void copyProjectRTMessage(IProgressMonitor m){
	//copy the backed-up rtmessage.properties as UTF-8
		IProject project = wfProject.getProject();
		// Copies rtmessage.properties plus BACKUP_NAME back to rtmessage.properties as UTF-8,
		// relying on renameProjectRTMessage(BACKUP_NAME) having made that backup; failures are
		// only printed.
		IFolder sourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);
		IFile orgrtFile = sourceFolder
				.getFile("com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties"+BACKUP_NAME); //$NON-NLS-1$
		IFile dest = sourceFolder
					.getFile("com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties"); //$NON-NLS-1$
		try{
			WFFileUtility.copyUTF8(
					orgrtFile.getLocation().toOSString(),
					dest.getLocation().toOSString(),false);
		}catch(Exception c){
			c.printStackTrace();
		}
	}

	/**
	 * Execute Migration extension points after standard migration is complete.
	 */
	protected void runMigrationExtensionActions() {
		// Runs on the display thread through syncExec, so the caller blocks until every action has
		// finished. Each registered action gets the project, a location joined from the project's
		// disk location and the web folder name, and the pre-migration release; an exception from
		// one action is logged and the next still runs.
		Display.getDefault().syncExec(new Runnable() {
		    public void run()
		    {
				Vector migrateActions = ExtensionPointManager.getInstance().getMigrationActions();
				for (int j=0; j < migrateActions.size(); j++)
				{
					IProjectMigrationAction migrateAction = (IProjectMigrationAction)migrateActions.elementAt(j);
					migrateAction.setIProjectAndOrgLocation(wfProject.getProject(),wfProject.getProject().getLocation()+File.separator+newWebFolder.getName());
					migrateAction.setOldProjectRelease(oldProjectRelease);
					try {
						migrateAction.run(glMonitor);
					} catch (Exception e) {
						WFTrace.logError("Exception in extension code: ", e);
					}
				}
		    }
		});
	}
	
	/**
	 * Works on disk through java.io, so the workspace is not refreshed here: it renames
	 * struts-config.xml to its backup name, deletes WEB-INF/lib/struts.jar and deletes every plain
	 * file in WEB-INF whose name starts with struts- and ends with tld.
	 */
	private void deletOldStrutsJarTLD(IProject fProject, String webContentDir) {
//		 delete old struts jar and tld
		String webInfDir = webContentDir + File.separator + "WEB-INF"; //$NON-NLS-1$
//	 backup struts-config.xml
	String strutsConfig = webInfDir + File.separator
	+ "struts-config.xml"; //$NON-NLS-1$
	WFFileUtility.renameFile(strutsConfig, "struts-config.xml" + BACKUP_NAME); //$NON-NLS-1$
	//delete web-inf/lib/struts.jar	
		String strutsfile = webInfDir + File.separator + "lib" + File.separator + "struts.jar"; //$NON-NLS-1$ //$NON-NLS-2$
		File jarfile = new File(strutsfile);
		jarfile.delete();
		File webInf = new File(webInfDir);
		File[] files = webInf.listFiles();
		String filename = ""; //$NON-NLS-1$
		for(int i=0; i<files.length; i++)
		{
		
				if (files[i].isFile()) {
					filename = files[i].getName();
					if ((filename.endsWith("tld")) && (filename.startsWith("struts-"))) //$NON-NLS-1$ //$NON-NLS-2$
					{
						files[i].delete();
					}
				}
		}

		
	}
	
	/**
	 * @param m
	 */	
	private void deleteStrutsTLDs(IProgressMonitor m){
		// Same TLD name pattern as deletOldStrutsJarTLD, but through workspace resources so the
		// deletions are tracked; a failure is logged and ends the loop.
		IProject project = wfProject.getProject();
		IFolder webApp = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		try{
			IResource[] resources = webApp.getFolder("WEB-INF").members(); //$NON-NLS-1$
			String name = ""; //$NON-NLS-1$
		
			for(int i=0; i<resources.length; i++){
				name = resources[i].getName();
				if(name.startsWith("struts-") && name.endsWith("tld")){ //$NON-NLS-1$ //$NON-NLS-2$
					resources[i].delete(true, m);
				}
			}
			
		}catch(Exception e){	
			WFTrace.logError("Struts tld delete error", e); //$NON-NLS-1$
		}
	}
		
	
	protected boolean isCurrentFeature(String featureId){
		// Linear exact-match search of wtFeatureIds.
		for(int i=0; i<wtFeatureIds.length; i++){
			if(wtFeatureIds[i].equals(featureId)) return true;
		}
		return false;
	}
	/**
	 * Method addStrutsFeature.
	 * 
	 * @param fProject
	 *            IProject
	 * @param monitor
	 *            IProgressMonitor
	 * @return boolean
	 */
	protected boolean addStrutsFeature(IProject fProject, IProgressMonitor monitor) {
		boolean retVal = true;
		

		return retVal;

	}

	/**
	 * Renames the project's rtmessage.properties by appending newNameSuffix, then refreshes;
	 * processUpdates calls it first with BACKUP_NAME and later with _org.
	 */
	protected void renameProjectRTMessage(String newNameSuffix){
		IProject project = wfProject.getProject();

		//rename src/com/ibm/as400ad/webfacing/runtime/rtmessage.properties
		IFolder sourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);
		IFile orgRTFile = sourceFolder.getFile("com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties"); //$ //$ //$NON-NLS-3$
		WFFileUtility.renameFile(orgRTFile, "rtmessage.properties"+newNameSuffix); //$NON-NLS-1$
		try{
			orgRTFile.refreshLocal(IResource.DEPTH_INFINITE, null);
			refreshWebContentFolder();
		} catch (CoreException e){
			e.printStackTrace();
		}

	}
	
	/**
	 * Renames webfacing/ClientScript/usr/messages.js by appending newNameSuffix; unlike the
	 * rtmessage rename it does no refresh of its own.
	 */
	protected void renameProjectMessageJS(String newNameSuffix){

		IProject project = wfProject.getProject();
		
		//rename messages.js
	IFolder webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
	    IFile userMsg = webFolder.getFolder("webfacing").getFolder("ClientScript").getFolder("usr").getFile("messages.js"); //$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		WFFileUtility.renameFile(userMsg, "messages.js" +newNameSuffix); //$NON-NLS-1$
	}
	/**
	 * @return the project template path for the project definition
	 */
	protected String getTemplatePath() {
		// Template location chosen by the plugin from the project definition.
		return WebFacingPlugin.getProjectTemplatePath(wfProject
						.getDefinition());
	}

	/**
	 * Method updateStrutsStyle. Builds the template paths of last.jsp and
	 * CmdKeys.jsp when the project lacks them.
	 */
	protected void updateStrutsStyle() {
		String lastjsp;
		String cksjsp;
		String templatePath = WebFacingPlugin.getPlugin().getRuntimeInstallLocation();
		templatePath = templatePath.concat("ProjectTemplate"); //$NON-NLS-1$

		IFolder webContentsFolder = WebFacingPlugin.getPlugin().getWebContentFolder(wfProject.getProject());
		IFolder stylesFolder = webContentsFolder.getFolder("styles"); //$NON-NLS-1$
		IFile last_jsp = stylesFolder.getFile("last.jsp"); //$NON-NLS-1$
		if (!last_jsp.exists()) {
			lastjsp = templatePath.concat(File.separator);
			lastjsp = lastjsp.concat("WebContent").concat(File.separator); //$NON-NLS-1$
			lastjsp = lastjsp.concat("styles").concat(File.separator); //$NON-NLS-1$
			lastjsp = lastjsp.concat("last.jsp"); //$NON-NLS-1$
		}
		IFolder chromeFolder = stylesFolder.getFolder("chrome"); //$NON-NLS-1$
		IFile cmdKeysStruts_jsp = chromeFolder.getFile("CmdKeys.jsp"); //$NON-NLS-1$
		if (!cmdKeysStruts_jsp.exists()) {
			cksjsp = templatePath.concat(File.separator);
			cksjsp = cksjsp.concat("WebContent").concat(File.separator); //$NON-NLS-1$
			cksjsp = cksjsp.concat("styles").concat(File.separator); //$NON-NLS-1$
			cksjsp = cksjsp.concat("chrome").concat(File.separator); //$NON-NLS-1$
			cksjsp = cksjsp.concat("CmdKeys.jsp"); //$NON-NLS-1$
		}
	}

	protected static boolean mergeFileContents(
					File orgFile,
					File newTemplateFile,
					String commentChar, 
					String[] messagesChanged) {
		// Copies the array into a Vector and merges with a null prefix, so the file is rewritten
		// only when template keys are appended.
		Vector messagesChangedVec = new Vector(5);
		for (int i = 0; i < messagesChanged.length; i++) {
			messagesChangedVec.add(messagesChanged[i]);
		}
		return mergeFileContents(orgFile, newTemplateFile, commentChar, 
			null, messagesChangedVec);
	}
	
		protected static boolean mergeFileContents(
					File orgFile,
					File newTemplateFile,
					String commentChar, 
					String templateKeyPrefix, Vector messagesChanged) {
		boolean rv = true;
		String copyRightHeader = " (C) Copyright IBM Corporation 1999-2010 all rights reserved"; //$NON-NLS-1$
		
		Properties currentProp = null;
		currentProp = parsePropertyFile(newTemplateFile);
		InputStreamReader fileIn = null;
		Vector lineVec = new Vector();
		try {
			fileIn = new InputStreamReader(new FileInputStream(orgFile), "UTF8");  //$NON-NLS-1$
			BufferedReader br = new BufferedReader(fileIn);
			String line;
			String key;
			int index;
			
			// The new header goes first; old ones are filtered out below.
			lineVec.add(commentChar + " " + copyRightHeader); //$NON-NLS-1$
			while ((line = br.readLine()) != null) {
				index = line.indexOf(commentChar);
				if (index >= 0) {
					if (line.indexOf("Copyright") < 0 && line.indexOf("messages added for release") < 0){  //$NON-NLS-1$ //$NON-NLS-2$
						lineVec.add(line);
					}
				} else {	// Process a key-message pair.
					if (templateKeyPrefix != null) {
						// Build the new line that accommodates the template prefix.
						if (line.startsWith(VAR_BLANK) && line.indexOf(ARRAY_DEFINE) >= 0) {	// var ... Array()
							line = new StringBuffer(VAR_BLANK)
								.append(templateKeyPrefix)
								.append(line.substring(VAR_BLANK.length())).toString();
						} else {
							line = new StringBuffer(templateKeyPrefix).append(line).toString();
						}
					}

					index = line.indexOf("=");  //$NON-NLS-1$
					if (index >= 0) {
						key = line.substring(0, index).trim();
						// Worked example: old lines A=1 and B=2, template A=x and C=3,
						// messagesChanged {A}. A stays in the template set and its old line is
						// skipped, B is kept, C remains to append; output is the header, B=2, the
						// banner, then A = x and C = 3 in Properties enumeration order.
						if ((currentProp.getProperty(key) != null) && !messagesChanged.contains(key)){ //in the messages property, but not changed
							currentProp.remove(key);
						}
						if (!messagesChanged.contains(key)) { //not in the changed list, otherwise, we will add it to the end.
							lineVec.add(line);
						} // else, skip for now, we have added it to the end
					}
				}
			} //while line
		} catch (Exception e) {
			WFTrace.logError("Parsing properties file error", e); //$NON-NLS-1$
			rv = false;
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (Exception e) {
					WFTrace.logError("File close exception", e); //$NON-NLS-1$
					rv = false;
				}
			}
		}

		// Append new template message(s) at the end of the file.
		String key, newLine = ""; //$NON-NLS-1$
		boolean newAppend = false;
		Enumeration e = currentProp.propertyNames();
		// The three-line banner is written only when something is left to append.
		if (e.hasMoreElements()) {	// New entries to append. Print empty and header lines.
			lineVec.add(commentChar);
			lineVec.add(commentChar + " New messages added for release"); //$NON-NLS-1$
			lineVec.add(commentChar);
		}
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			newLine = new StringBuffer(key).append(" = ").append( //$NON-NLS-1$
				currentProp.getProperty(key)).toString();
			lineVec.add(newLine);
			newAppend = true;
		}
		
		//write lineVec to the output file.
			OutputStreamWriter fileOut = null;
			// With nothing appended and a null prefix the file is left untouched; any non-null
			// prefix, even an empty one, forces the rewrite.
			if (newAppend || templateKeyPrefix != null ) {
				try {
					// Opening the output truncates orgFile; the reader was already closed in the
					// finally above and every kept line is in lineVec.
					fileOut = new OutputStreamWriter(new FileOutputStream(orgFile), "UTF8"); //$NON-NLS-1$
					PrintWriter pr = new PrintWriter(fileOut);
					e = lineVec.elements();
					while (e.hasMoreElements()) {
						String nextLine = (String) e.nextElement();
						pr.println(nextLine);
					}
				} catch (Exception exc) {
					WFTrace.logError(
									"MigrateProject.mergeFileContent().writeOuptut: ", exc); //$NON-NLS-1$
					rv = false;
				} finally {
					try {
						if (fileOut != null) {
							fileOut.close();
						}
					} catch (Exception exc) {
						WFTrace.logError(
										"MigrateProject.mergeFileContent().closeOutputFile: ", exc); //$NON-NLS-1$
					}
				}
			}
		return rv;
	}
	
	protected static boolean mergeWebXML(File orgFile, File newFile) {
		// Rebuilds orgFile line by line, splicing in three pieces of newFile and writing the
		// result back over orgFile as UTF-8; every old line is kept. Before the first old line
		// mentioning servlet-mapping goes newFile's first servlet element; before the first later
		// <welcome-file-list> line goes its first servlet-mapping element; before the first later
		// <taglib> or </web-app> line go its lines from the first <taglib> up to, not including,
		// </web-app>.
		boolean rv = true;

		InputStreamReader orgFileIn = null;
		InputStreamReader newFileIn = null;
		Vector lineVec = new Vector();
		try {
			orgFileIn = new InputStreamReader(new FileInputStream(orgFile), "UTF8");  //$NON-NLS-1$
			BufferedReader br = new BufferedReader(orgFileIn);
			String line;
			int index, index2, endIndex;
			boolean foundEndServlet = false;
			boolean foundStartMapping = false;
			boolean foundEndMapping = false;
			boolean foundTaglib = false;
			boolean foundWelcome = false;
			String saveLine = ""; //$NON-NLS-1$

			while ((line = br.readLine()) != null) {
				// Phase one: old lines up to the first one mentioning servlet-mapping are copied
				// unchanged.
				if (!foundStartMapping) { //copy the old servlets
					index = line.indexOf("servlet-mapping");  //$NON-NLS-1$
					if (index < 0) {//do not find servlet-mapping yet, write the line
						lineVec.add(line);
					} else { //write the new servlet list untill find </servlet>
						foundStartMapping = true;
						saveLine = line;
						
						newFileIn = new InputStreamReader(new FileInputStream(newFile), "UTF8");  //$NON-NLS-1$
						BufferedReader newBr = new BufferedReader(newFileIn);
						String newWebLine;
						// The inner loop adds lines through the one containing </servlet>; the
						// extra line read after it is discarded as both loops exit, so exactly one
						// servlet element is copied.
						while ((newWebLine = newBr.readLine()) != null && !foundEndServlet) {
							index2 = newWebLine.indexOf("<servlet>");  //$NON-NLS-1$
							if (index2 > -1) {
								lineVec.add(newWebLine);
								while ((newWebLine = newBr.readLine()) != null && !foundEndServlet) {
									endIndex = newWebLine.indexOf("</servlet>");  //$NON-NLS-1$
									if (endIndex > -1) {
										foundEndServlet = true;
									}
									lineVec.add(newWebLine);
								}
							}
						} //while
						lineVec.add(saveLine);
						
						if (newFileIn != null)
						newFileIn.close();

					} //index < 0
				}
				else if (!foundWelcome){ //after servlet-mapping, write 1) the following servlets; 2) welcome-file-list
					// Phase two: runs after the servlet splice until the first <welcome-file-list>
					// line.
					index = line.indexOf("<welcome-file-list>");  //$NON-NLS-1$
					if(index >-1){//after servlet-mapping, handle welcome-file-list
						foundWelcome = true;
						saveLine = line;
						newFileIn = new InputStreamReader(new FileInputStream(newFile), "UTF8");  //$NON-NLS-1$
						BufferedReader newBr = new BufferedReader(newFileIn);
						String newWebLine;
						// Same pattern for the first servlet-mapping element; here the line is
						// added before the end-tag test, so </servlet-mapping> is included.
						while ((newWebLine = newBr.readLine()) != null && !foundEndMapping) {
							index2 = newWebLine.indexOf("<servlet-mapping>");  //$NON-NLS-1$
							if (index2 > -1) {
								lineVec.add(newWebLine);
								while ((newWebLine = newBr.readLine()) != null && !foundEndMapping) {
									lineVec.add(newWebLine);
									endIndex = newWebLine.indexOf("</servlet-mapping>");  //$NON-NLS-1$
									if (endIndex > -1) {
										foundEndMapping = true;
									}
								}
							}
						} //while
						lineVec.add(saveLine);

						if (newFileIn != null)
						newFileIn.close();
					} else {	// after servlet-mapping, but not welcome-file-list yet, write this line.
						lineVec.add(line);
					}
				}
				else { //handling taglib	
					// Phase three: a <taglib> line, or </web-app> when no taglib appears, triggers
					// the taglib splice.
					index = line.indexOf("<taglib>");  //$NON-NLS-1$
					if(index==-1)
					{
						index = line.indexOf("</web-app>");  //$NON-NLS-1$
					}
					if (index > -1) {
						saveLine = line;
						
						newFileIn = new InputStreamReader(new FileInputStream(newFile), "UTF8");  //$NON-NLS-1$
						BufferedReader newBr = new BufferedReader(newFileIn);
						
						String newWebLine;
						// Once foundTaglib is set, later <taglib> or </web-app> lines reopen
						// newFile but add nothing from it, only themselves.
						while ((newWebLine = newBr.readLine()) != null && !foundTaglib) {
							index2 = newWebLine.indexOf("<taglib>");  //$NON-NLS-1$
							if (index2 > -1) {
								lineVec.add(newWebLine);
								while ((newWebLine = newBr.readLine()) != null && !foundTaglib) {
									endIndex = newWebLine.indexOf("</web-app>");  //$NON-NLS-1$
									if (endIndex > -1) {
										foundTaglib = true;
									} else
										lineVec.add(newWebLine);
								} //while
							}
						} //while
						lineVec.add(saveLine);
					}
					else //the last line, </web-app>
					{
						lineVec.add(line);
					}
				}
			} //while line
		} catch (Exception e) {
			WFTrace.logError("Processing webxml file error", e);  //$NON-NLS-1$
			rv = false;
		} finally {
			try {
				if (orgFileIn != null)
					orgFileIn.close();

				if (newFileIn != null)
					newFileIn.close();
			} catch (Exception e) {
				WFTrace.logError("File close error", e);  //$NON-NLS-1$
			}
		}

		//write lineVec to the output
		OutputStreamWriter fileOut = null;
		try {
			// Overwrites orgFile, whose reader was closed in the finally above.
			fileOut = new OutputStreamWriter(new FileOutputStream(orgFile), "UTF8");  //$NON-NLS-1$
			PrintWriter pr = new PrintWriter(fileOut);
			Enumeration e = lineVec.elements();
			while (e.hasMoreElements()) {
				String nextLine = (String) e.nextElement();
				pr.println(nextLine);
			}
		} catch (Exception exc) {
			WFTrace.logError("MigrateProject.mergeFileContent().writeOuptut: ", exc);  //$NON-NLS-1$
			rv = false;
		} finally {
			try {
				if (fileOut != null)
					fileOut.close();
			} catch (Exception exc) {
				WFTrace.logError("MigrateProject.mergeFileContent().closeOutputFile: ", exc);  //$NON-NLS-1$
			}
		}
		return rv;
	}

	/**
	 * Method parsePropertyFile.
	 * 
	 * @param inputFile
	 *            File
	 * @return Properties
	 */
	public static Properties parsePropertyFile(File inputFile) {

		// Splits each line at its first = and trims both sides; lines without = are ignored, a
		// later duplicate key replaces an earlier one, and no escapes or continuations are
		// handled, unlike Properties.load. Example: " WF0100 = Text = more" gives key WF0100 and
		// value "Text = more". On a read error the keys gathered so far are returned.
		Properties p = new Properties();
		InputStreamReader reader = null;

		try {
			reader = new InputStreamReader(new FileInputStream(inputFile), "UTF8");  //$NON-NLS-1$
			BufferedReader br = new BufferedReader(reader);
			String line, key, value;
			int index;

			while ((line = br.readLine()) != null) {
				index = line.indexOf("=");  //$NON-NLS-1$
				if (index >= 0) {
					key = line.substring(0, index).trim();
					value = line.substring(index + 1).trim();
					p.setProperty(key, value);
				}
			}

		} catch (Exception e) {
			WFTrace.logError("MigrateProject.parsePropertyFile()", e);  //$NON-NLS-1$
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					WFTrace
									.logError(
													"MigrateProject.readerclose()", e); //$NON-NLS-1$
				}
			}
		}

		return p;
	}

	/**
	 * Method updateNameInProjectFile.
	 * 
	 * @param filename
	 *            String
	 * @param searchTag
	 *            String
	 * @param name
	 *            String
	 */
	protected void updateNameInProjectFile(String filename, String searchTag,
					String name) {
		// Replaces the first text child found under the first searchTag element that has one, so
		// <name>Old</name> becomes <name>New</name>; the file is written back only when such a
		// node was found.
		IProject project = wfProject.getProject();
		IFile webfile = project.getFile(filename);
		Document document = XMLUtils.parseDocument(webfile);
		NodeList nodeList = document.getElementsByTagName(searchTag);
		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}
		Node textValue;
		boolean found = false;
		for (int i = 0; i < length && !found; i++) {
			Element node = (Element) nodeList.item(i);
			NodeList params = node.getChildNodes();
			for (int j = 0; j < params.getLength() && !found; j++) {
				textValue = params.item(j);
				// look for text node. It is the one that will have the project
				// name value.
				if (textValue.getNodeType() == Node.TEXT_NODE) {
					textValue.setNodeValue(name);
					found = true;
				}
			}
		}
		if (found) {
			XMLUtils.updateDocument(webfile, document);
		}
	}

	/**
	 * add a node in conversion.rules file.
	 * 
	 * @param filename
	 *            String
	 * @param option
	 *            String
	 * @param type
	 *            String
	 */
	protected void addWebSettingsInConvRules(String filename,
					String option, String type) {
		// Appends, only when no WebSetting element exists yet, <WebSetting><ValueMigration
		// option=.../><INITIALVALUETransform type=.../></WebSetting> under the root; an existing
		// WebSetting is left as is. The document is written back either way.
		IProject project = wfProject.getProject();
		IFile webfile = project.getFile(filename);
		Document document = XMLUtils.parseDocument(webfile);
		Node root = document.getDocumentElement();
		NodeList nodeList = document.getElementsByTagName("WebSetting"); //$NON-NLS-1$
		if(nodeList.getLength() == 0){
			Element webSettingNode = document.createElement("WebSetting"); //$NON-NLS-1$
			root.appendChild(webSettingNode);
			Element valueMigrationNode = document.createElement("ValueMigration"); //$NON-NLS-1$
			valueMigrationNode.setAttribute("option", option); //$NON-NLS-1$
			webSettingNode.appendChild(valueMigrationNode);
			Element initialValueNode = document.createElement("INITIALVALUETransform"); //$NON-NLS-1$
			initialValueNode.setAttribute("type", type); //$NON-NLS-1$
			webSettingNode.appendChild(initialValueNode);
		}
		XMLUtils.updateDocument(webfile, document);
	}


	protected boolean deleteWebSettingsFile() {
		// Refreshes the project and deletes its .websettings file inside a
		// WorkspaceModifyOperation. Errors inside the operation are only printed, so false comes
		// only from failures in running the operation itself, such as a missing wizard container.
		boolean success = true;
		try {
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) {
					IProject project = wfProject.getProject();
					try {
						project.refreshLocal(IResource.DEPTH_INFINITE, null);
						IFile webfile = project.getFile(WEBSETTINGS_FILE);
						webfile.delete(true, monitor);
					} catch (Exception e) {
						e.printStackTrace(System.out);
					}

				}
			};
			getContainer().run(true, true, op);
		} catch (Throwable e1) {
			WFTrace.logError(
							"WebFacing: Error deleteWebSettingsFile ", new Exception()); //$NON-NLS-1$
			success = false;
		}
		return success;
	}

	/**
	 * Method deleteFile.
	 * 
	 * @param m
	 *            IProgressMonitor
	 * @param migrateType
	 *            String
	 */
	protected void deleteFile(IProgressMonitor m, String migrateType) {
		// Deletes ClientScript/messages.js and three help pages under UIMHelp/QSYS/QPNLSRC/QHMH,
		// plus .serverPreference in the web root for the two V4 migrate types. One try covers
		// every deletion, so the first failure skips the rest.
		try {
			IProject project = wfProject.getProject();
			IFolder webApp = WebFacingPlugin.getPlugin().getWebContentFolder(project);
			IFile	file = webApp.getFolder("webfacing").getFolder("ClientScript").getFile("messages.js"); //$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			file.delete(true, m);
			IFolder qhmhFolder = webApp.getFolder("webfacing").getFolder("UIMHelp").getFolder("QSYS").getFolder("QPNLSRC").getFolder("QHMH");//$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			file = qhmhFolder.getFile("addmsg.htm"); //$ //$NON-NLS-2$
			file.delete(true, m);
			file = qhmhFolder.getFile("helpf1.htm");//$ //$NON-NLS-2$
			file.delete(true, m);
			file = qhmhFolder.getFile("plus.htm");	 //$ //$NON-NLS-2$
			file.delete(true, m);
			if ((migrateType.equals(MIGRATE_V4_PROJECTS)) || (migrateType.equals(MERGE_V4_PROJECTS))) {
				file = webApp.getFile(".serverPreference"); //$ //$NON-NLS-2$
				file.delete(true, m);
			}
		} catch (Throwable e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Method deleteOldwebfacejs deletes previous webfaceXXX.js versions.
	 * 
	 * @return boolean
	 */
	protected boolean deleteOldwebfacejs(IProgressMonitor m) {
		// Deletes webfacing/ClientScript members whose names start with webface and end with js,
		// such as webface12.js, then members of ClientScript/BiDi starting with webfaceBiDi. If
		// the BiDi folder cannot be listed the method returns at once with the first step's
		// result; other failures are logged and make the result false.
		boolean rv = true;
		IProject project = wfProject.getProject();
		IFolder webApp = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		
		try{
			//delete the webfaceXXX.js under the ClientScript directory
			IResource[] allJS = webApp.getFolder("webfacing").getFolder("ClientScript").members(); //$NON-NLS-1$ //$NON-NLS-2$
			String name = ""; //$NON-NLS-1$
		
			for(int i=0; i<allJS.length; i++){
				name = allJS[i].getName();
				if(name.startsWith("webface") && name.endsWith("js")){ //$NON-NLS-1$ //$NON-NLS-2$
					allJS[i].delete(true, m);
				}
			}
		}catch(Exception e){	
			WFTrace.logError("webface.js delete error", e); //$NON-NLS-1$
			rv=false;
		}
		try{
			//delete the webfaceBiDiXXX.js under the ClientScript/BiDi directory
			IResource[] allJS;
			try {
				allJS = webApp.getFolder("webfacing").getFolder("ClientScript").getFolder("BiDi").members(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} catch (CoreException e) {
				// no BiDi folder to clean up
				return rv;
			}
			String name = ""; //$NON-NLS-1$
			
			for(int i=0; i<allJS.length; i++){
				name = allJS[i].getName();
				if(name.startsWith("webfaceBiDi") && name.endsWith("js")){ //$NON-NLS-1$ //$NON-NLS-2$
					allJS[i].delete(true, m);
				}
			}
		}catch(Exception e){	
			WFTrace.logError("webfaceBiDi.js delete error", e); //$NON-NLS-1$
			rv=false;
		}
		return rv;
	}

	/**
	 * Method deleteOldProject.
	 * 
	 * @param prjDir
	 *            String
	 */
	protected void deleteOldProject(String prjDir) {
		// Deletes the directory tree only for a non-empty path; otherwise it logs and prints that
		// nothing was deleted.
		if (prjDir != null && prjDir.length() != 0) {
			System.out
							.println(
											"old project is : " + prjDir); //$NON-NLS-1$
			WFFileUtility.deleteDirTree(prjDir);
		} else {
			WFTrace
							.logInfo(
											"Cannot find the specified project path, old project is not deleted " //$NON-NLS-1$
							+ prjDir);
			System.out
							.println(
											"Cannot find the specified project path, old project is not deleted " //$NON-NLS-1$
							+ prjDir);
		}

	}

	protected void deleteProjectPropertiesFile(IProgressMonitor m) {
		// Removes wfapp.properties from the source conf folder and from WEB-INF/classes/conf; if
		// the first delete throws, the second is skipped and the error logged.
		try {
			IProject project = wfProject.getProject();
			IFile file = WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getFolder("conf").getFile("wfapp.properties" ); //$NON-NLS-1$
			file.delete(true, m);
			file = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF").getFolder("classes").getFolder("conf").getFile("wfapp.properties");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			file.delete(true, m);
		} catch (Exception e) {
			WFTrace.logError("Error deleting wfapp.properties during migration ", e);		 //$NON-NLS-1$
		}
	}

	protected void deleteInvocationPropertiesFile(IProgressMonitor m) {
		// Lists each conf folder through java.io and deletes its .invocation files through the
		// workspace, first under the Java source folder, then under WEB-INF/classes. If a folder
		// cannot be listed the method returns, so an unlistable source conf folder also leaves the
		// classes copy alone.
		try {
			IProject project = wfProject.getProject();
			IFolder folder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getFolder("conf");	 //$NON-NLS-1$
			String confDir = folder.getLocation().toOSString();
			File conf = new File(confDir);
			File[] files = conf.listFiles();
			if(files == null) return;
			String filename = ""; //$NON-NLS-1$
			for(int i=0; i<files.length; i++)
			{
				if (files[i].isFile()) {
					filename = files[i].getName();
					if (filename.endsWith(".invocation"))	 //$NON-NLS-1$
					{	
						IFile file = folder.getFile(filename);
						file.delete(true, m);
					}
				}
			}

			folder = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF").getFolder("classes").getFolder("conf"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			confDir = folder.getLocation().toOSString();
			 conf = new File(confDir);
			files = conf.listFiles();
			if(files == null) return;
			filename = ""; //$NON-NLS-1$
			for(int i=0; i<files.length; i++)
			{
				if (files[i].isFile()) {
					filename = files[i].getName();
					if (filename.endsWith(".invocation"))	 //$NON-NLS-1$
					{	
						IFile file = folder.getFile(filename);
						file.delete(true, m);
					}
				}
			}
			
		} catch (Exception e) {
			WFTrace.logError("Error deleting cl *.invocation during migration ", e);		 //$NON-NLS-1$
		}
	}

	/**
	 * Method mergeProjectRTMessageWithTemplate Merge the old project
	 * rtmessage.properties with new template library
	 * 
	 * @return boolean
	 */
	protected boolean mergeProjectRTMessageWithTemplate(IProgressMonitor monitor) {
		// Merges the project's rtmessage.properties with the copy under the runtime install's
		// ProjectTemplate/JavaSource through the private three-argument mergeFileContents, which
		// sorts and rewrites the project file. The merge's own boolean does not change rv; only an
		// exception escaping the call makes it false.
		boolean rv = true;
		IProject project = wfProject.getProject();
		
		String prjRTFile;

		IFolder sourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);
		prjRTFile = sourceFolder.getFile("com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties" ).getLocation().toOSString(); //$NON-NLS-1$
		File prjRTMsgFile = new File(prjRTFile);
		String templateRTMsg = WebFacingPlugin.getPlugin().getRuntimeInstallLocation() +
				"ProjectTemplate"+ File.separator +"JavaSource" + "\\com\\ibm\\as400ad\\webfacing\\runtime\\rtmessage.properties";   //$NON-NLS-1$ //$NON-NLS-2$
		File templateRTMessagesFile = new File(templateRTMsg);
		try {
			if (mergeFileContents(prjRTMsgFile, templateRTMessagesFile, PROPERTIES_COMMENT_CHAR)) {
			}
		} catch (Exception e) {
			WFTrace.logError("MigrateProject.mergeProjectRT: ", e); //$NON-NLS-1$
			rv = false;
		}
		return rv;
	}

	/**
	 * Key-level merge that rewrites orgFile as one header line followed by key=value lines sorted
	 * case-insensitively; old comments and layout are lost. A key in both files keeps the project
	 * value, except keys starting with WF, which take the template value, and a WF key absent from
	 * the template is dropped. Template-only keys are added. Example: old A=1, b=2, WFX=old and
	 * template A=9, C=3, WFX=new give A=1, b=2, C=3, WFX=new.
	 */
	private boolean mergeFileContents(File orgFile, File newTemplateFile, String commentChar) {
		boolean rv = true;
		String copyRightHeader = "# (C) Copyright IBM Corporation 1999-2008 all rights reserved"; //$NON-NLS-1$
		
		Properties currentProp = null;
		Properties outputProp = null;
		currentProp = parsePropertyFile(newTemplateFile);
		outputProp = parsePropertyFile(orgFile);
		try{
			Enumeration keys = outputProp.keys(); //use the org file as the main source
			while(keys.hasMoreElements())
			{
				String key = (String)keys.nextElement();
				outputProp.getProperty(key);
				// After this loop the two key sets share no key, so nothing is written twice.
				if ((currentProp.getProperty(key) != null) && !key.startsWith("WF")){ //in the template too and not a WF key //$NON-NLS-1$
					currentProp.remove(key); //remove this key from the new/template properties
				}
				else if (key.startsWith("WF")){  //$NON-NLS-1$
					outputProp.remove(key);  //not touch WF prop now
				}
			}
		} catch (Exception e) {
			WFTrace.logError("Parsing properties file error", e); //$NON-NLS-1$
			rv = false;
		}
		//write the sorted keys to the output file.
		OutputStreamWriter fileOut = null;
		ArrayList keysToSort = new ArrayList();
		try {
			fileOut = new OutputStreamWriter(new FileOutputStream(orgFile), "UTF8"); //$NON-NLS-1$
			PrintWriter pr = new PrintWriter(fileOut);
			Enumeration e = outputProp.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
			keysToSort.add(key);
			}
			e = currentProp.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				keysToSort.add(key);
			}
			String[] sortedKeys = sortKeys(keysToSort);
			pr.println(copyRightHeader);
			for(int i=0; i<sortedKeys.length; i++){
				String key = sortedKeys[i];
				if (key != null) {
					// The template is asked first; after the loop it holds only WF keys and
					// template-only keys, so project values win everywhere else.
					String value = currentProp.getProperty(key);
					if (value != null) {
						pr.println(key + "=" + value); //$NON-NLS-1$
					} else {
						value = outputProp.getProperty(key);
						if (value != null)
							pr.println(key + "=" + value); //$NON-NLS-1$
					}
				}
			}			
		} catch (Exception exc) {
			WFTrace.logError("MigrateProject.mergeFileContent().writeOuptut: ", exc); //$NON-NLS-1$
			rv = false;
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (Exception exc) {
				WFTrace.logError("MigrateProject.mergeFileContent().closeOutputFile: ", exc); //$NON-NLS-1$
				rv = false;
			}
		}
		return rv;
	}
	
	/**
	 * Method mergeMessagesJS.
	 * 
	 * @return boolean
	 */
	protected boolean mergeMessagesJS(String webContentDir, boolean addPrefix) {
		// Merges webContentDir/webfacing/ClientScript/usr/messages.js with the runtime template
		// copy using // as the comment marker and an empty changed list, so no project key is
		// replaced. With addPrefix the fixed prefix is put in front of every project key line;
		// without it the prefix is empty but non-null, which still forces a rewrite.
		boolean success = true;
		String orgUserMessages = webContentDir + File.separator
						+ "webfacing" + File.separator //$ //$
						+ "ClientScript" + File.separator  //$ //$
						+ "usr" + File.separator
						+ "messages.js";   //$NON-NLS-1$
		
		File orgMessagesFile = new File(orgUserMessages);
		
		String templateMessages = WebFacingPlugin.getPlugin().getRuntimeInstallLocation() +
 				"ProjectTemplate"+ File.separator +"WebContent" + File.separator  //$ //$
				+"webfacing" + File.separator //$ //$
				+"ClientScript" + File.separator //$ //$
				+"usr" + File.separator //$ //$
				+"messages.js";   //$NON-NLS-1$
		File templateMessagesFile = new File(templateMessages);

		// Optionally assign a unique prefix to the keys being merged.
		String prefix = "";
		if (addPrefix) prefix = "c_i_e_i_w_";
		
		success = mergeFileContents(orgMessagesFile, templateMessagesFile, "//", prefix, new Vector(5)); //$NON-NLS-1$
		
		return success;
	}
	
	/**
	 * Method used when extractFiles() replaces a file. You can return the
	 * following - "YES": Say yes to the overwrite question for this file. -
	 * "ALL": Say yes to the overwrite question for this file and all future
	 * files. - "NO": Don't overwrite this file. - "NOALL": Don't overwrite this
	 * file and all future files. - "CANCEL": Cancel the operation.
	 */
	public String queryOverwrite(String pathString) {
		// Answers YES for every path, so list-based imports overwrite without asking.
		return (IOverwriteQuery.YES);
	}

	/**
	 * Method selectAndReveal.
	 * 
	 * @param newResource
	 *            IResource
	 */
	protected void selectAndReveal(IResource newResource) {
		
	}
	/**
		 * Method jarProjectSourceXMLFiles
		 */
		public void jarProjectSourceXMLFiles(
			IProgressMonitor monitor,
			IWebFacingProject wfProject,
			String orgProjectRelease,
			boolean projectCreation,
			String tempDir) {
	
			// Acts only when ConvertedXMLUtil finds existing converted XML for orgProjectRelease.
			// It then prepares the project in a temporary directory and has ConvertedXMLSaver
			// process the DDS files vector, with projectCreation passed as createNow. The
			// wfProject parameter hides the field of the same name.
			ConvertedXMLUtil xmlUtil = new ConvertedXMLUtil(wfProject, monitor);
	
			if (xmlUtil.collectExistingXmlFiles(orgProjectRelease)) {				
				// A caller's tempDir is used as given; only null leads to creating a new one.
				if (tempDir == null) {
					WebfacingTmpDir wfTmp = new WebfacingTmpDir();
					wfTmp.crtTmpDir();
					tempDir = wfTmp.getTempDir();
				}						
				xmlUtil.prepProjectForJar(tempDir);											
				ConvertedXMLSaver xmlSaver = new ConvertedXMLSaver(monitor);
				xmlSaver.setProject(wfProject);
				xmlSaver.setTmpDir(tempDir);
				xmlSaver.setCreateNow(projectCreation);
				xmlSaver.process(wfProject.getDDSFolder().getDDSFilesVector());		
			}
		}

	
	/**
	 * Method getLatestRuntime.
	 * 
	 * @return boolean
	 */
	protected boolean getLatestRuntime(IProgressMonitor monitor) {
		// Chooses the J2EE level to convert to: J2EE_1_3 by default, then the level in prjInfo's
		// definition, which is also installed on wfProject, and finally wfProject's own level,
		// which wins whenever wfProject is set. ConvertJ2EELevelLogic then runs inline with a
		// monitor, or forked and cancelable through the wizard container without one; any
		// exception is logged and gives false.
		boolean rv = true;
		String j2ee = "J2EE_1_3"; //$NON-NLS-1$

		if (prjInfo != null) {
			WebFacingProjectDefinition projectDef = prjInfo
							.getProjectDefinition();
			wfProject.setDefinition(projectDef);
			j2ee = projectDef.getProjectJ2EELevel();
		}
		if (wfProject != null) {
			j2ee = wfProject.getProjectJ2EELevel();
		}
		try {
			ConvertJ2EELevelLogic cl = new ConvertJ2EELevelLogic(
							wfProject,
							j2ee,
							true);
			if (monitor != null) {
				cl.run(monitor);
			} else {
				getContainer().run(true, true, cl);
			}

		} catch (Exception e) {
			e.printStackTrace(System.out);
			WFTrace
							.logError(
											"MigrateProject.getLatestRuntime", e); //$NON-NLS-1$
			rv = false;
		}
		return rv;
	}

	/**
	 * Method updateConfiguration.
	 * 
	 * @return boolean
	 */
	protected boolean updateConfiguration( IProject project,WebFacingProjectDefinition projectDef, String projectType){
		// Fills defaults into the definition before saving it to config/configuration.xml: project
		// type iSeriesWeb when missing, and J2EE level J2EE_1_2 when no release is recorded. A new
		// name from prjInfo is applied unless it is empty or a single space. The saved definition
		// is set on wfProject and true is returned.
		boolean success = true;
		IFolder cFolder = project.getFolder(
						"config"); //$NON-NLS-1$
		IFile ifile =
			cFolder.getFile("configuration.xml"); //$NON-NLS-1$
		WebFacingXMLParser parser = new WebFacingXMLParser();

		if (projectDef.getProjectType() == null)
			projectDef.setProjectType("iSeriesWeb"); //$NON-NLS-1$
		if (projectDef.getProjectRelease() == null)
			projectDef
							.setProjectJ2EELevel("J2EE_1_2"); //$NON-NLS-1$
		if (prjInfo != null && prjInfo.getNewName() != null
						&& prjInfo.getNewName().length() > 0
						&& !prjInfo.getNewName().equals(" ")) //$NON-NLS-1$
			projectDef.setProjectName(prjInfo.getNewName());
		parser.saveProjectDefinition(null, ifile, projectDef, null);
		wfProject.setDefinition(projectDef);
		return success;
	}
	
	/**
	 * Method updateIndexFile.
	 * 
	 * @param project
	 *            IProject
	 * @param projectDef
	 *            WebFacingProjectDefinition
	 * @param monitor
	 *            IProgressMonitor
	 */
	protected boolean updateIndexFile(IProject project,
					WebFacingProjectDefinition projectDef, IProgressMonitor monitor) {
		// Regenerates webfacing/services/invocation/html/invocations.jsp through
		// WebFacingProcessControl and always returns true.
		boolean rv = true;
		IFile indexHtml = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder
				("webfacing").getFolder //$NON-NLS-1$
				("services").getFolder //$NON-NLS-1$
				("invocation").getFolder //$NON-NLS-1$
				("html").getFile //$NON-NLS-1$
				("invocations.jsp"); //$NON-NLS-1$
		File indexHtmlFile = new File (indexHtml.getLocation().toOSString());
		String projectRelease = projectDef.getProjectRelease();
		// For releases from 5.1.0 up, such as 5.1.2 or 6.0 but not 5.0.9, CL commands are added to
		// the definition before the page is generated.
		if (projectRelease != null && ( projectRelease.compareTo("5.1.0") >= 0)){  //$NON-NLS-1$
			
			ProjectPropertiesWebDescriptor projProp = new ProjectPropertiesWebDescriptor();
			projProp.addCLCommandsToProjectDefinition(wfProject, projectDef);
		}
		WebFacingProcessControl wfc = new WebFacingProcessControl();
		wfc.createInvocationsJsp(project, projectDef, monitor, indexHtmlFile);
		return rv;

	}

	/**
	 * Renames logon.html, logon.jsp and index.html in the web root to their backup names; needs
	 * newWebFolder set.
	 */
	protected void backupWebContentFiles(){
		IFile orgLogonHtml = newWebFolder.getFile("logon.html"); //$ //$NON-NLS-2$
		WFFileUtility.renameFile(orgLogonHtml, "logon.html" + BACKUP_NAME); //$NON-NLS-1$
		IFile orgLogonJsp = newWebFolder.getFile("logon.jsp"); //$ //$NON-NLS-2$
		if (orgLogonJsp != null) {
			WFFileUtility.renameFile(orgLogonJsp, "logon.jsp" + BACKUP_NAME); //$NON-NLS-1$
		}
		IFile orgIndexHtml = newWebFolder.getFile("index.html"); //$ //$NON-NLS-2$
		if (orgIndexHtml != null) {
			WFFileUtility.renameFile(orgIndexHtml, "index.html" + BACKUP_NAME); //$NON-NLS-1$
		}
	}
	
	/**
	 * Sets aside webfacing/services/invocation/html/logon.jsp and the root index.jsp under backup
	 * names, so the template import that follows in commonV512_60Updates does not overwrite the
	 * project's versions unrecorded.
	 */
	protected void backup51WebContentFiles(){
		String separator = System.getProperty("file.separator");  //$NON-NLS-1$
		String logonPathInWebcontent = "webfacing"+separator+"services"+separator+"invocation"+separator+"html";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		IFile orgLogonJsp = newWebFolder.getFolder(logonPathInWebcontent).getFile("logon.jsp"); //$ //$NON-NLS-2$
		if (orgLogonJsp != null) {
			WFFileUtility.renameFile(orgLogonJsp, "logon.jsp" + BACKUP_NAME); //$NON-NLS-1$
		}
		IFile orgIndexHtml = newWebFolder.getFile("index.jsp"); //$ //$NON-NLS-2$
		if (orgIndexHtml != null) {
			WFFileUtility.renameFile(orgIndexHtml, "index.jsp" + BACKUP_NAME); //$NON-NLS-1$
		}
	}
	
	/**
	 * Moves ClientScript and UIMHelp from the web root into wfFolder and deletes the root images
	 * and services folders. Errors are swallowed, the first one ending the sequence, and true is
	 * returned in every case.
	 */
	protected boolean moveWebContentFolder (IFolder wfFolder, IProgressMonitor monitor) {
		boolean rv = true;
	    try {
	     IFolder orgClientScriptFolder = newWebFolder.getFolder("ClientScript");//$ //$NON-NLS-2$
	     orgClientScriptFolder.move(
		 		wfFolder.getFolder("ClientScript").getFullPath(), true, false, monitor);//$ //$NON-NLS-2$
		 	//remove WebContent/images
	     newWebFolder.getFolder("images").delete(false, false, monitor);  //$ //$NON-NLS-2$ //$NON-NLS-3$
	     //remove WebContent/services
	     newWebFolder.getFolder("services").delete(false, false, monitor);  //$ //$NON-NLS-2$ //$NON-NLS-3$
	     IFolder orgUIMFolder = newWebFolder.getFolder("UIMHelp");//$ //$NON-NLS-2$
	     orgUIMFolder.move(
			 wfFolder.getFolder("UIMHelp").getFullPath(), true, false, monitor);//$ //$NON-NLS-2$
	    } catch (Exception e) {
	    }
	    return rv;
	}

	protected boolean hasActionServlet() {
		// Reports whether WEB-INF/web.xml contains the text *.do anywhere, stopping at the first
		// match; a read failure gives false.
		boolean found = false;
		IFolder folder = newWebFolder.getFolder("WEB-INF");  //$NON-NLS-1$
		File webFile = folder.getFile("web.xml").getLocation().toFile();  //$NON-NLS-1$
		try {
			InputStreamReader fileIn =
				new InputStreamReader(new FileInputStream(webFile), "UTF8");  //$NON-NLS-1$
			BufferedReader br = new BufferedReader(fileIn);
			String line;
			while ((line = br.readLine()) != null && !found) {
				if (line.indexOf("*.do") > -1) { //$NON-NLS-1$
					found = true;
				}
			}
		} catch (Exception e) {
		}
		return found;
	}

	/**
	 * Method updateProjectStyleFolder updates the styles folder of the
	 * migrated project.
	 */
	protected boolean updateProjectStyleFolder(
					WebFacingProjectDefinition projectDef,
					String webContentDir,
					boolean isNew512Format, 
					boolean copyFromOriginal,
					IProgressMonitor monitor) {

		// Reworks webfacing/styles for the project's chosen style. The project's CmdKeys.jsp,
		// PageBuilder.jsp, style css and apparea.css are set aside under BACKUP_NAME, then the
		// matching chrome html, css and apparea.css come in from the product style directory for
		// the project type. Website tooling also backs up index.jsp, inv1.jsp, inv2.jsp and two
		// theme templates and imports the website_config files. success holds the result of the
		// last import that runs.
		boolean success = true;

		IFolder wfFolder = newWebFolder.getFolder("webfacing");//$ //$NON-NLS-2$

		IFolder newStylesFolder = wfFolder.getFolder("styles"); //$NON-NLS-1$
		
		String stylesDir = webContentDir;
		// Example: webContentDir /ws/P/WebContent gives /ws/P/WebContent/webfacing/styles in the
		// new format and /ws/P/WebContent/styles otherwise.
		if (isNew512Format) {
			stylesDir = stylesDir.concat(File.separator)
					.concat("webfacing")  //$NON-NLS-1$
					.concat(File.separator).concat("styles"); //$NON-NLS-1$
		} else {
			stylesDir = stylesDir.concat(File.separator).concat("styles"); //$NON-NLS-1$
		}

		if (copyFromOriginal) {
			success =
					fileSystemImport(
									monitor,
									newStylesFolder.getFullPath(),
									stylesDir);
		}

		// Both deletes share a try, so if error.jsp fails m-t.html is not attempted.
		try {
				IFile errorjsp = newStylesFolder.getFile("error.jsp"); //$ //$NON-NLS-2$
				errorjsp.delete(true, monitor);
				IFile mthtml = newStylesFolder.getFile("m-t.html"); //$ //$NON-NLS-2$
				mthtml.delete(true, monitor);
		} catch (Exception e) {
		WFTrace.logError("Delete errorjsp", e);  //$NON-NLS-1$
		}

		
		// copy over the original WebContent files only for WebPage migration
		if (useWebSiteTooling) {
			
			//bak the contents of index.jsp, inv1 and inv2
			String newIndexJsp = newWebFolder.getFile("index.jsp").getLocation().toOSString();
			String newInv1Jsp = newWebFolder.getFile("inv1.jsp").getLocation().toOSString();
			String newInv2Jsp = newWebFolder.getFile("inv2.jsp").getLocation().toOSString();

			try {
				// Copies go from webContentDir to backup names beside the new files; any failure
				// is ignored and skips the copies after it.
				WFFileUtility.copy(webContentDir + File.separator + "index.jsp", newIndexJsp + BACKUP_NAME);  //$NON-NLS-1$
				WFFileUtility.copy(webContentDir + File.separator + "inv1.jsp", newInv1Jsp + BACKUP_NAME);  //$NON-NLS-1$
				WFFileUtility.copy(webContentDir + File.separator + "inv2.jsp", newInv2Jsp + BACKUP_NAME);  //$NON-NLS-1$
			} catch (Exception e) {
			}
			
			if (copyFromOriginal) {

	            
				IPath themeFolderPath = newWebFolder.getFolder("theme").getFullPath();
				String themeDir = webContentDir + File.separator + "theme";  //$NON-NLS-1$
				success = fileSystemImport(monitor, themeFolderPath, themeDir);
			}

			//bak both WFB_blue.jtpl and WFB-03_blue.jtpl
			String newBlueJtpl = newWebFolder.getFolder("theme").getFile("WFB_blue.jtpl").getLocation().toOSString();
			// The project's blue templates get backup names before the website branch below
			// imports the product versions.
			WFFileUtility.renameFile(newBlueJtpl, "WFB_blue.jtpl" + BACKUP_NAME);

			String newBlue03Jtpl = newWebFolder.getFolder("theme").getFile("WFB-03_blue.jtpl").getLocation().toOSString();
			WFFileUtility.renameFile(newBlue03Jtpl, "WFB-03_blue.jtpl" + BACKUP_NAME);
			
		}

		IFolder chromeFolder = wfFolder.getFolder("styles").getFolder("chrome");//$ //$NON-NLS-2$
		// In the new format the chrome JSPs live one level down, in chrome/html.
		if (isNew512Format)
			chromeFolder = chromeFolder.getFolder("html");//$ //$NON-NLS-2$

		WFFileUtility.renameFile(
				chromeFolder.getFile("CmdKeys.jsp").getLocation().toOSString(),//$ 
				"CmdKeys.jsp" + BACKUP_NAME); //$NON-NLS-1$

		WFFileUtility.renameFile(
				chromeFolder.getFile("PageBuilder.jsp").getLocation().toOSString(),//$
				"PageBuilder.jsp" + BACKUP_NAME);//$NON-NLS-1$

		try {
			newWebFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Exception e) {
			WFTrace.logError("updateProjectStyleFolder()-referesh", e);  //$NON-NLS-1$
		}

		Vector vStyle  = projectDef.getStyleInfo();
		StyleName style = null;
		String stylename = ""; //$NON-NLS-1$
		if (vStyle != null) {
			// The loop leaves style at the last entry, so that entry decides the style.
			for (int i = 0; i < vStyle.size(); i++) {
				style = (StyleName) vStyle.elementAt(i);
			}
			if (style != null) {
				stylename = style.getStyleName();
				// An unrecognised name may be swapped for another here; see getImportStyleName.
				stylename = getImportStyleName(stylename, stylesDir);
				String stylesFolder = StyleUtil.getStyleDirectory(projectDef.getProjectType());
				// Example: stylename avenue with product directory D gives D/avenue/chrome, its
				// html subfolder, and D/avenue/chrome/avenue.css.
				String websiteChromeFolder =
					stylesFolder
						+ File.separator
						+ stylename
						+ File.separator
						+ "chrome";  //$NON-NLS-1$
				String websiteChromeHTMLFolder =
					websiteChromeFolder
						+ File.separator
						+ "html";  //$NON-NLS-1$
				String websiteStylecssFile =
					websiteChromeFolder
						+ File.separator
						+ stylename
						+ ".css";  //$NON-NLS-1$

				IFolder newChromeFolder =
				wfFolder.getFolder("styles").getFolder("chrome");  //$ //$NON-NLS-2$
				IPath newChromeHTMLPath = newChromeFolder.getFolder("html").getFullPath(); //$ 
				IFile newCSSFile = newChromeFolder.getFile(stylename + ".css"); //$ //$NON-NLS-2$
				// The project's css for this style is set aside before the product copy, if any,
				// is imported.
				if(newCSSFile.exists()){
					WFFileUtility.renameFile(newCSSFile, stylename + ".css" + BACKUP_NAME);    //$NON-NLS-1$
				}

				File cssFile = new File(websiteStylecssFile);
				if (cssFile.exists()) { 
					// copy over the styleName.css file only if it exists
					success =
						fileSystemImport(
							monitor,
							newChromeFolder.getFullPath(),
							websiteStylecssFile);
				}

				// The html folder is imported whether or not the css existed.
				success =
					fileSystemImport(
						monitor,
						newChromeHTMLPath,
						websiteChromeHTMLFolder);


				if (useWebSiteTooling) {
					stylesFolder =
						stylesFolder
							+ File.separator
							+ "website_config"//$NON-NLS-1$
							+ File.separator
							+ "WebContent";  //$NON-NLS-1$
					ArrayList al;
					File sf = new File(stylesFolder);
					// Only plain files directly in website_config/WebContent go into the web root;
					// subfolders are not imported.
					File[] files = sf.listFiles();
					al = new ArrayList();
					for(int i=0; i<files.length; i++)
					{
						if (files[i].isFile()) {
							al.add(files[i]);
						}
					}
					if (al != null && al.size() > 0) {
							success = fileSystemImport(
							monitor,
							newWebFolder.getFullPath(),
							stylesFolder,
							al);
							
							// The imported index.jsp is parked as index.jsp_new; the block after
							// this section deletes index.jsp and gives index.jsp_new its name
							// back.
							WFFileUtility.renameFile(newWebFolder.getFile("index.jsp"), "index.jsp_new");  //$NON-NLS-1$
										
					}
				
					String themeFolder =
						stylesFolder
							+ File.separator
							+ "theme";  //$NON-NLS-1$
					String themeBlueFile =
						themeFolder
							+ File.separator
							+ "WFB_blue.jtpl"; //$NON-NLS-1$
					String themeBlue03File =
						themeFolder
							+ File.separator
							+ "WFB-03_blue.jtpl"; //$NON-NLS-1$

					al = new ArrayList();
					al.add(new File (themeBlueFile));
					al.add(new File (themeBlue03File));		
					if (al != null && al.size() > 0) {
						success = fileSystemImport(
							monitor,
							newWebFolder.getFolder("theme").getFullPath(),	//$NON-NLS-1$ 
							themeFolder,
							al);
					}					
				
				}

			}
		}
		if (useWebSiteTooling) {
			try {
			IFile indexJsp = newWebFolder.getFile("index.jsp");
			indexJsp.delete(true, monitor);
			IFile newIndexJsp = newWebFolder.getFile("index.jsp_new");
			WFFileUtility.renameFile(newIndexJsp, "index.jsp"); //$ //$NON-NLS-2$
			} catch (Exception e) {
				WFTrace.logError("updateProjectStyleFolder()", e);  //$NON-NLS-1$				
			}
		}


		IFolder projectStyleFolder = newWebFolder.getFolder("webfacing").getFolder("styles");//$ //$NON-NLS-2$ //$NON-NLS-3$
		projectStyleFolder.getLocation().toOSString();
		
// Copy the apparea.css from the product style folder to the project style folder		
		IFolder newAppareaCSSFolder =
			wfFolder.getFolder("styles").getFolder("apparea");
		IFile newAppareaCSSFile = newAppareaCSSFolder.getFile("apparea.css"); //$ //$NON-NLS-2$
		// Example: style avenue gives D/avenue/apparea/apparea.css; the product copy is imported
		// only if it exists, while the project's copy has already been renamed.
		String productAppareaCSSFileName =
			StyleUtil.getStyleDirectory(projectDef.getProjectType()) + File.separator + stylename + File.separator
			+ "apparea" + File.separator + "apparea.css";  //$NON-NLS-1$  //$NON-NLS-2$
		if (newAppareaCSSFile.exists()) {
			WFFileUtility.renameFile(newAppareaCSSFile, "apparea.css" + BACKUP_NAME);  //$NON-NLS-1$
		}
		File productStyleCSSFile = new File(productAppareaCSSFileName);
		if (productStyleCSSFile.exists()) { 
			// copy over the apparea.css file only if it exists
			success = fileSystemImport(monitor, newAppareaCSSFolder.getFullPath(), productAppareaCSSFileName);
		}
			
		return success;
	}

	/**
	 * Keeps any name existingStyle recognises. Otherwise, outside website tooling, it takes the
	 * first recognised css name in webfacing/styles/chrome and falls back to avenue; with website
	 * tooling the name is returned unchanged.
	 */
	protected String getImportStyleName(String stylename, String styleDir) {
		if (existingStyle(stylename) == false) {
			// get list of stylenames from styles/chrome and get first one
				if (useWebSiteTooling) {
				
				} else {
					IFolder chromeDir = newWebFolder.getFolder("webfacing").getFolder( //$NON-NLS-3$
									"styles").getFolder("chrome");  //$ //$NON-NLS-2$
				stylename = chromeCssName(chromeDir);
				if (stylename == null)
					stylename = "avenue"; //$NON-NLS-1$
			}
		}
		return stylename;
	}

protected boolean recursiveFindCopyJSPs(IFolder newDDSRecordFolder, File orgJSPsDir, 
                                         IProgressMonitor monitor, boolean move, String DDSLocationInWebContent) {
        // Walks orgJSPsDir depth-first. In each directory, the first file found makes the whole
        // directory move or copy under newDDSRecordFolder, at the source path's remainder after
        // DDSLocationInWebContent; lastParentFolder stops the directory's other files from
        // repeating it. Returns false for a non-directory or when a copy or move fails at this
        // level.
        boolean rv = true;
        String parentFolder="";
        if(orgJSPsDir.isDirectory() == false) { 
                rv = false;
                return rv; 
        }
        File[] files = orgJSPsDir.listFiles();
        String name = "";
        String lastParentFolder = "";
        String markupfolder = "";
        for(int i=0; i<files.length; i++) {
                if(!files[i].isDirectory()) {
                        if(files[i].isFile()) {
                                parentFolder = files[i].getParent();
                                // Every file in one call shares the same parent, so this holds
                                // only for the directory's first file.
                                if(!parentFolder.equals(lastParentFolder)) {
                                	int index = parentFolder.indexOf(DDSLocationInWebContent);
                                	if (index > -1) {
                                		name = newDDSRecordFolder.getLocation().toOSString();
										// Example: parent /w/RecordJSPs/LIB/FILE with marker
										// RecordJSPs and DDSrecords at /p/DDSrecords gives
										// /p/DDSrecords/LIB/FILE, and with the html subfolder
										// below, /p/DDSrecords/LIB/FILE/html.
										name = name + parentFolder.substring(index+DDSLocationInWebContent.length());                          		
                                	}
                                

                                    try {
                                        if(move)
                                        {
                                        	// Only the old RecordJSPs layout gains the html
                                        	// subfolder; other markers go straight to the computed
                                        	// path.
                                        	if (DDSLocationInWebContent.equals(OLD_RECORDJSPS_FOLDER)) {
                                            	markupfolder = "html";
                                        	} else
                                        		markupfolder = "";
                                        	WFFileUtility.moveDirTree(parentFolder, name+(File.separator)+markupfolder);
                                        }
                                        else //just copying jsp files into new structure.
                                        {
                                        	if (DDSLocationInWebContent.equals(OLD_RECORDJSPS_FOLDER)) {
                                            	markupfolder = "html";
                                        	} else
                                        		markupfolder = "";                                        	
                                        	WFFileUtility.copyDirTree(parentFolder, name+(File.separator)+markupfolder);
                                        }
                                        lastParentFolder=parentFolder;
                                    } catch(Exception e) {
                                        System.out.println("Errors in copying record jsps "+e);//$NON-NLS-1$
                                        rv = false;
                                    }
                                }
                        }
                } else {
                        recursiveFindCopyJSPs(newDDSRecordFolder, files[i], monitor, move, DDSLocationInWebContent);
                }
        }
        return rv;
}
	
	protected boolean copyUIMHelpFolder(IFolder newUIMFolder, File orgUIMDir, IProgressMonitor monitor) {
		// Imports every top-level entry of orgUIMDir except one named QSYS, in any case, into
		// newUIMFolder; a non-directory source gives false.
		boolean rv = true;
		if( orgUIMDir.isDirectory() == false ) { 
			 rv = false;
			 return rv; 
		}
		File[] files = orgUIMDir.listFiles();
		List filesToImport = new Vector();
		for(int i=0; i<files.length; i++){
			if (!files[i].getName().equalsIgnoreCase("QSYS")){ //$NON-NLS-1$
				filesToImport.add(files[i]);				
			}
		}				

        rv = fileSystemImport(monitor, newUIMFolder.getFullPath(), orgUIMDir.getAbsolutePath(), filesToImport);
	
		return rv;
	}
	
	/**
	 * Method moveRecordJSPs.
	 * 
	 * @param project
	 *            IProject
	 * @param webContentDir
	 *            String
	 * @param monitor
	 *            IProgressMonitor
	 * @return boolean
	 */
	protected boolean moveRecordJSPs(
					IProject project,
					String webContentDir,
					IProgressMonitor monitor) {
		// Moves the old webContentDir/RecordJSPs tree into webfacing/jsp/DDSrecords of the new web
		// folder; only after success is the old tree deleted and the folder refreshed, with errors
		// there ignored. An empty webContentDir gives false.
		boolean rv = true;
		if (webContentDir.length() == 0) {
			rv = false;
			return rv;
		}

		String orgRecordJSPDir = webContentDir.concat(File.separator)
						.concat(OLD_RECORDJSPS_FOLDER); 

		IFolder ddsRecordsFolder = newWebFolder.getFolder("webfacing").getFolder( //$ //$ //$NON-NLS-3$
						"jsp").getFolder("DDSrecords"); //$ //$NON-NLS-2$

		File orgJSPsDir = new File(orgRecordJSPDir);

		rv = recursiveFindCopyJSPs(ddsRecordsFolder, orgJSPsDir, monitor, true, OLD_RECORDJSPS_FOLDER);
		if (rv) {
			try{
				WFFileUtility.deleteDirTree(orgJSPsDir);
				newWebFolder.refreshLocal(IResource.DEPTH_INFINITE,	null);
			}catch(Exception e){
//					ignore delete and refresh errors
			}

		}
		return rv;
	}

	/**
	 * With copyFromOriginal, the project's .website-config is first replaced by the old project's
	 * copy. The file is then read and rewritten as UTF-8 with the first old PageBuilder.jsp
	 * reference on each line pointed at the new location.
	 */
	protected boolean updateWebSiteConfig(boolean copyFromOriginal, IProgressMonitor monitor) {
		// update .website-config file
		boolean rv = true ;
		IProject project = wfProject.getProject();
		InputStreamReader fileIn = null;
		Vector lineVec = new Vector();
		String newWebsiteConfig = project.getFile(".website-config").getLocation().toOSString();//$NON-NLS-1$
		try {
			if(copyFromOriginal){
				String websiteConfig = prjInfo.getDirectoryLocation()+File.separator+".website-config";  //$NON-NLS-1$
				IFile newWebSite = project.getFile(".website-config");//$NON-NLS-1$
				newWebSite.delete(true,monitor);
				WFFileUtility.copy(websiteConfig,newWebsiteConfig);
			}
			//update the PageBuilder.jsp references
				
			fileIn = new InputStreamReader(new FileInputStream(newWebsiteConfig), "UTF8");  //$NON-NLS-1$
			BufferedReader br = new BufferedReader(fileIn);
			String line;
			int index;
			
			while ((line = br.readLine()) != null) {
					index = line.indexOf(OLD_PAGEBUILDER_REFERENCE);
					if (index >-1) {
						// Example: href="/WebContent/styles/chrome/PageBuilder.jsp" becomes
						// href="/WebContent/webfacing/styles/chrome/html/PageBuilder.jsp".
						line = line.substring(0,index)+CURRENT_PAGEBUILDER_REFERENCE+line.substring(index+OLD_PAGEBUILDER_REFERENCE.length());
					}
					lineVec.add(line);
				} //while line
			} catch (Exception e) {
				WFTrace.logError("website-config file uupdate exception" , e); //$NON-NLS-1$
				rv = false;
			} finally {
				if (fileIn != null) {
					try {
					fileIn.close();
					} catch (Exception e) {
						WFTrace.logError("File close exception", e); //$NON-NLS-1$
						rv = false;
					}
				}
			}	

		//write lineVec to the output file.		
			OutputStreamWriter fileOut = null;
			
			try {
				fileOut = new OutputStreamWriter(new FileOutputStream(newWebsiteConfig), "UTF8"); //$NON-NLS-1$
				PrintWriter pr = new PrintWriter(fileOut);
				Enumeration e = lineVec.elements();
				while (e.hasMoreElements()) {
					String nextLine = (String)e.nextElement();
					pr.println(nextLine);
				}
			} catch (Exception exc) {
				WFTrace.logError(
								"MigrateProject.updateWebSiteConfig:", exc); //$NON-NLS-1$
				rv = false;
			} finally {
				try {
					if (fileOut != null) {
						fileOut.close();
					}
				} catch (Exception exc) {
					WFTrace.logError(
									"MigrateProject.updateWebSiteConfig.close", exc); //$NON-NLS-1$
				}
			}
		return rv;
	}	
	
	/**
	 * Method existingStyle.
	 * @param style String
	 * @return boolean
	 */
	protected boolean existingStyle(String style) {
		// Exact, case-sensitive match against a fixed list of 15 style names.
		boolean exists = false;
	if ((style.equals("avenue")) || (style.equals("corporate1"))	 //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("fun")) || (style.equals("sage"))  //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("sage1")) || (style.equals("gradient"))	 //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("textbuttons")) || (style.equals("sports"))	 //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("swirl")) || (style.equals("financialGreyRedtones"))  //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("finance")) || (style.equals("research"))  //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("medical")) || (style.equals("transport"))  //$NON-NLS-1$ //$NON-NLS-2$
					|| (style.equals("industry"))) //$NON-NLS-1$
				exists = true;
		else
			exists = false;
		return exists;
		}
		
	/**
	 * @param dir the chrome folder to scan for style css files
	 * @return the first known style name found, or null
	 */
	protected String chromeCssName(IFolder dir) {
		// Scans the folder's direct files for a css extension, strips the four characters of .css
		// and returns the first base name existingStyle accepts, so avenue.css gives avenue;
		// folders are skipped. Returns null when nothing matches or the folder cannot be listed.
		String name = null;
		try {
			IResource[] members = dir.members();
			if (members != null) {
				for (int i = 0; i < members.length; i++) {
					if (name != null)
								break;
					if (members[i].getType() == IResource.FOLDER)
						continue;
					if (members[i].getFileExtension().equals("css")) //$NON-NLS-1$
					{
						String temp =
										members[i].getName().substring(
														0,
														members[i].getName().length() - 4);  //$NON-NLS-1$
						if (existingStyle(temp))
									name = temp;
							}
					}
				}
		} catch (CoreException e) {
		
		return null;
		}
		return name;
	}	

	/**
	 * Method getPrjInfo.
	 * @return ProjectInfo
	 */
	public ProjectInfo getPrjInfo() {
		return prjInfo;
	}

	/**
	 * Method setPrjInfo.
	 * @param info ProjectInfo
	 */
	public void setPrjInfo(ProjectInfo info) {
		prjInfo = info;
	}

	/**
	 * Method getWfProject.
	 * @return WebFacingProject
	 */
	public WebFacingProject getWfProject() {
		return wfProject;
	}

	/**
	 * Method setWfProject.
	 * @param project WebFacingProject
	 */
	public void setWfProject(WebFacingProject project) {
		wfProject = project;
	}
	
	/**
	 * 
	 * Applies all extensions to project if there are any 
	 */
	protected void applyExtentionUpdates()
	{
		
		// Like runMigrationExtensionActions, but each action gets the old project directory from
		// prjInfo joined with the web folder name and runs through the wizard container on the
		// calling thread, not forked; each failure is logged and the loop continues.
		Vector migrateActions = ExtensionPointManager.getInstance().getMigrationActions();
		for (int j=0; j < migrateActions.size(); j++)
		{
			IProjectMigrationAction migrateAction = (IProjectMigrationAction)migrateActions.elementAt(j);
			migrateAction.setIProjectAndOrgLocation(wfProject.getProject(), prjInfo.getDirectoryLocation()+File.separator+newWebFolder.getName());
			migrateAction.setOldProjectRelease(oldProjectRelease);
			try {
				getContainer().run(false, false, migrateAction);
			} catch (Exception e) {
				WFTrace.logError("Exception in extension code: ", e);
			}
		}
	}	
	private boolean copyFromOldProjectFolder(
					String folder,
					IProgressMonitor monitor,
					IProject project) {
		// Imports the old project's folder of the given name, taken from prjInfo's directory, into
		// the same-named project folder, overwriting.
		String prjDirLocation = prjInfo.getDirectoryLocation();
		boolean success = false;
		String configDir = prjDirLocation + File.separator + folder;
		IPath configPath =	project.getFolder(folder).getFullPath();
		success = fileSystemImport(monitor, configPath, configDir);
		return success;
	}

	protected void migrateSystemScreen(){
		// Removes and then recopies the system screens project template so the project holds the
		// current copy; rendering client scripts are added only when isHatsEnabled is false.
		SystemScreensHandler.removeSystemScreensProjectTemplate(null, wfProject.getProject());			
		SystemScreensHandler.copySystemScreensProjectTemplate(null, wfProject.getProject());	
		
		// do not copy over rendering project files if HATS is integrated 
		if(!isHatsEnabled){
			SystemScreensHandler.copyClientScriptsFromHSRendering(null, wfProject.getProject());				
		}
	}
	
	protected void removeTraceJar(String webContentDir) {
		
		// Deletes WEB-INF/lib/WFRun_g.trace directly on disk; the workspace is not refreshed here.
		String strutsfile = webContentDir + File.separator + "WEB-INF" + File.separator + "lib" + File.separator + "WFRun_g.trace"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4 //$NON-NLS-5
		File jarfile = new File(strutsfile);
		jarfile.delete();
	}
	public void importTemplateWebContent(IProgressMonitor monitor, IProject prj){
		importTemplateWebContent(monitor, prj, WebFacingPlugin.getPlugin().getWFProjectTemplatePath());
	}

	/**
	 * Imports projectTemplatePath/WebContent over the project's web content folder, flattened and
	 * overwriting; the two-argument form uses the plugin's template path.
	 */
	public void importTemplateWebContent(IProgressMonitor monitor, IProject prj, String projectTemplatePath){
		String templateWebContent = projectTemplatePath.concat(File.separator );
		templateWebContent = templateWebContent.concat("WebContent");   //$NON-NLS-1$
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
		IPath path = new Path(webContentFolder.getFullPath().toString());
		fileSystemImport(monitor, path, templateWebContent);
	}
	
	public void importTemplateJavasource(IProgressMonitor monitor, IProject prj){
		importTemplateJavasource(monitor, prj, WebFacingPlugin.getPlugin().getWFProjectTemplatePath());
	}
	
	/**
	 * Same as the WebContent import, but for projectTemplatePath/JavaSource into the Java source
	 * folder.
	 */
	public void importTemplateJavasource(IProgressMonitor monitor, IProject prj, String projectTemplatePath){
		String templateJavaSource = projectTemplatePath.concat(File.separator );
		templateJavaSource = templateJavaSource.concat("JavaSource");   //$NON-NLS-1$
		IFolder javaSourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(prj);
		IPath path = new Path(javaSourceFolder.getFullPath().toString());
		fileSystemImport(monitor, path, templateJavaSource);  
	}
	/**
	 * @param prj
	 */
	private void importJarsFromOtherPlugins(IProgressMonitor monitor, IProject prj) {
		// Imports jars from locations the plugin reports into WEB-INF/lib, overwriting; the
		// habeansnlv2 and hsrendering jars are skipped when isHatsEnabled is set, while the
		// hsrendering Struts jars always come in.
		IFolder webContFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
		IFolder tmpFolder = webContFolder.getFolder("WEB-INF"); //$NON-NLS-1$
		tmpFolder = tmpFolder.getFolder("lib"); //$NON-NLS-1$
		IPath path = new Path(tmpFolder.getFullPath().toString());
		fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getToolboxJarLocation());  
		fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getIseriesutJarLocation()); 		
		fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getIseriescommJarLocation());
		fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getWFCommonJarLocation());
		if( !isHatsEnabled) {
			fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getHabeansnlv2JarLocation());
			fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getHsrenderingJarLocation());
		}
	
		fileSystemImport(monitor, path, WebFacingPlugin.getPlugin().getHsrenderingStrutsJarsLocation());
	}
	
	/**
	 * Deletes WEB-INF/lib members whose names start with bsf, commons-, jstl, struts-, standard or
	 * oro-; processUpdates calls it just before importJarsFromOtherPlugins. A failure is logged
	 * and ends the loop.
	 */
	private void deleteStrutsOldJars(IProgressMonitor monitor){
		IProject project = wfProject.getProject();
		try{
			IFolder webApp = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF"); //$NON-NLS-1$
			IResource[] resources = webApp.getFolder("lib").members(); //$NON-NLS-1$
			String name = ""; //$NON-NLS-1$
		
			for(int i=0; i<resources.length; i++){
				name = resources[i].getName();
				if(name.startsWith("bsf")||
					name.startsWith("commons-")||
					name.startsWith("bsf")||
					name.startsWith("jstl")||
					name.startsWith("struts-")||
					name.startsWith("standard")||
					name.startsWith("oro-")){   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6
				
					resources[i].delete(true, monitor);
				}
			}
			
		}catch(Exception e){	
			WFTrace.logError("Struts 1.x jar delete error", e); //$NON-NLS-1$
		}
	}
	/**
	 * Copies the list into an array and sorts it ascending with compareToIgnoreCase by pairwise
	 * exchange, quadratic in the key count; WFX, b, A, C becomes A, b, C, WFX. Every entry must be
	 * a non-null String.
	 */
	public String[] sortKeys(ArrayList keysToSort){
			String[] keys = new String[keysToSort.size()];
			for(int k = 0; k<keysToSort.size();k++){
				keys[k]=(String)keysToSort.get(k);
			}
			for(int l=0; l<keys.length; l++){
				for(int m = l+1; m<keys.length; m++){
					if(keys[l].compareToIgnoreCase(keys[m])>0){
						String intermidKey = keys[l]; 
						keys[l] = keys[m];
						keys[m]=intermidKey;
					}
				}
			}
			return keys;
	}
	/**
	 * Checks for WebContent/WEB-INF/lib/aerun.jar by that fixed folder name relative to the
	 * project, not through the plugin's web content folder lookup.
	 */
	public static boolean isAEProject(IProject project){
		String aerun = "WebContent".concat(File.separator );  //$NON-NLS-1$
		aerun = aerun.concat("WEB-INF").concat(File.separator);   //$NON-NLS-1$
		aerun = aerun.concat("lib").concat(File.separator);  //$NON-NLS-1$
		aerun = aerun.concat("aerun.jar"); //$NON-NLS-1$
		IFile aerunFile = project.getFile(aerun);
		return aerunFile.exists();
	}
	/**
	 * Deletes the project folder Web Diagrams/WF Services when it exists; an error is logged and
	 * gives false.
	 */
	protected boolean deleteOldReportServiceFolder(IProgressMonitor m){
		boolean rv= true;
		IProject project = wfProject.getProject();
		try {
			IFolder folder = project.getFolder("Web Diagrams").getFolder("WF Services"); //$NON-NLS-1$ //$NON-NLS-2$
			if (folder.exists()) {
				folder.delete(true, m);
			}
		}catch(Exception e) {
			WFTrace.logError( "deleteOldReportSercvice() error", e);
			rv = false;
		}
		return rv;
	}
}
