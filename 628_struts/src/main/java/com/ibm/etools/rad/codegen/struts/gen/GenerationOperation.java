/*
 * Creates or opens a J2EE web project in the Eclipse workspace, fills it with Struts libraries,
 * tag library descriptors, DTDs, runtime helper sources, theme files and images, and then runs the
 * Struts generator on the application component of a RAD project. run() picks the entity and
 * computes the plugin runtime folders, then generate() chains createProject (which also derives
 * project-relative folder paths in createProjectLocations), copyAllNeededFiles for a new project
 * or HandleViewFiles for an existing one, copyImageFiles, and finally doGenerate. Project name,
 * style sheet, logo, logo height, the NTLTContext and the GenerationOperationResult are static
 * fields, so every instance shares them and they carry over from one run to the next. Each step
 * records failures in genResult as code 1 or 2 rather than throwing, and run turns any nonzero
 * code into completion status 2.
 */
package com.ibm.etools.rad.codegen.struts.gen;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.URIConverterRegister;
import com.ibm.etools.emf.workbench.WorkbenchResourceHelper;
import com.ibm.etools.j2ee.j2eeproject.IJ2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectCreationOperation;
import com.ibm.etools.j2ee.operations.HeadlessJ2EEOperation;
import com.ibm.etools.java.plugin.IJavaMOFNature;
import com.ibm.etools.rad.codegen.GenerationListener;
import com.ibm.etools.rad.codegen.RADGenerator;
import com.ibm.etools.rad.codegen.RADGeneratorResult;
import com.ibm.etools.rad.codegen.plugin.CGPlugin;
import com.ibm.etools.rad.codegen.struts.Generator;
import com.ibm.etools.rad.codegen.struts.GeneratorCenter;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.impl.NTLTGeneratorCenter;
import com.ibm.etools.rad.codegen.struts.jef.Visitor;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.codegen.struts.services.NTLTModelService;
import com.ibm.etools.rad.common.model.util.ModelManager;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.gen.RADBaseGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.visual.VisualPart;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.WebVisualPart;
import com.ibm.etools.resources.common.util.CommonContent;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.iwt.webproject.J2EEWebProjectCreationOperation;
import com.ibm.iwt.webproject.WebProjectInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.formatter.CodeFormatter;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The Implementation of the code generation operation.
 */
public class GenerationOperation implements RADGenerator, IExecutableExtension {
	
	/* --------- statics --------- */

	/**
	 * copyright notice.
	 */
	public final static String copyright = "Licensed Materials -- Property of Acme Software\n" + //$NON-NLS-1$
		"(c) Copyright Acme Software, 2001 - All rights reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	/**
	 * Tag library descriptors and DTDs that copyStrutsFiles places in the WEB-INF folder; each
	 * name is also the key handed to CommonContent.getFileLocation to find its source folder.
	 */
	protected String strutsConfigFiles[] = {
		"struts-bean.tld", //$NON-NLS-1$
		"struts-form.tld", //$NON-NLS-1$
		"struts-html.tld", //$NON-NLS-1$
		"struts-logic.tld", //$NON-NLS-1$
		"struts-template.tld", //$NON-NLS-1$
		"struts-config_1_0.dtd", //$NON-NLS-1$
		"web-app_2_2.dtd", //$NON-NLS-1$
		"web-app_2_3.dtd" };
	//$NON-NLS-1$
	protected String strutsLibraryFiles[] = {
		"commons-beanutils.jar", //$NON-NLS-1$
		"commons-collections.jar", //$NON-NLS-1$
		"commons-logging.jar", //$NON-NLS-1$
		"struts.jar" }; //$NON-NLS-1$

	/**
	 * Project
	 */
	protected IProject _targetProject;

	/**
	 * Provided project location.
	 */
	protected String _projectLocation;

	/**
	 * Generation entry.
	 */
	protected RefObject _ntltEntity;

	/**
	 * Project name.
	 */
	protected static String _targetProjectName;
	/**
	 * Static and always set to the same value as _targetProjectName; createProject appends it to
	 * the workspace location to detect the default project location.
	 */
	protected static String _projectName;
	/**
	 * Install path of this plugin with "runtime" appended directly; LayoutTemplate.jsp is copied
	 * from its JARS subfolder.
	 */
	protected static String _runtimeFolderName;
	/**
	 * Computed by calculateLocationForCopy, which gives the same value as _runtimeFolderName for
	 * the same plugin; its JARS subfolder holds the helper Java sources and error pages.
	 */
	protected static String _copyFolderName;

	/**
	 * Passed to project opening and creation and to file create and delete calls; nothing in this
	 * class assigns it.
	 */
	protected IProgressMonitor monitor;

	/**
	 * Model whose application component is generated; findLocationFor also compares visual parts
	 * against this exact object.
	 */
	protected RADProject _radProject;

	/**
	 * Searched by HandleViewFiles for the style sheet and logo parts.
	 */
	protected VisualStore _visual;
	/**
	* The name of the style sheet.
	*/
	protected static String _styleSheet;
	/**
	* The name of the logo.
	*/
	protected static String _logo = null;
	/**
	 * Completion status of the last run.
	 */
	protected static int _generationStatus;
	/**
	 * Only the no-argument constructor creates this context; the other constructors call Object's
	 * constructor, so they depend on a context left by an earlier no-argument construction.
	 */
	protected static NTLTContext _context = null;
	/**
	 * Set by HandleViewFiles to 120 percent of the logo's pixel height, and to 0 when there is no
	 * logo.
	 */
	protected static int _logoHeight = 0;

	// Plugin this class belongs to.
	protected static String PLUGIN_NAME = "com.ibm.etools.rad.codegen.struts"; //$NON-NLS-1$
	/**
	 * Plugin whose install folder holds the Struts jars, descriptors and DTDs located through
	 * CommonContent.
	 */
	protected static String RESOURCES_PLUGIN_NAME = "com.ibm.etools.resources.common"; //$NON-NLS-1$
	// Plugin-folder containing STRUTS libraries.
	protected static String STRUTS = "/struts"; //$NON-NLS-1$
	// A common java-classes folder - copied to all projects having struts resources.
	protected static String JARS = "/jars"; //$NON-NLS-1$

	/**
	 * One result shared by all instances; generate resets it at the start of each run, each step
	 * sets its code and message, and the step methods return its current code.
	 */
	protected static GenerationOperationResult genResult = new GenerationOperationResult();

	/**
	 * Project-relative folders set by createProjectLocations with no leading or trailing
	 * separator, so callers prepend "/" themselves; for example an absolute library folder
	 * /ws/Shop/X/lib under project /ws/Shop becomes "X/lib".
	 */
	protected String _libLocation;
	protected String _infLocation;
	protected String _contLocation;
	/**
	 * Always the context folder followed by "/theme"; style sheet and logo are copied here.
	 */
	protected String _themeLocation;
	protected String _javaLocation;

	/**
	 * Handed to the context in doGenerate.
	 */
	protected GenerationListener _listener;

	/**
	 * True when createProject found no project with the target name; selects the full file copy
	 * over the view-file refresh and decides whether theme files are overwritten unconditionally
	 * or only when the source is newer.
	 */
	protected boolean _newProject;

	private String _imageFolderName;

	/**
	 * Constructor for GenerationOperation.
	 */
	public GenerationOperation() {
		// Creates the shared context and ties it to the shared result; doGenerate reapplies the
		// result and level after resetting the context before each run.
		_context = new NTLTContext(15);
		_context.setGenerationLevel(1);
		_context.setGenResult(genResult);
	}

	public GenerationOperation(String projectName, RefObject entity, RADProject radProject, VisualStore store, String projectLocation) {
		super();
		_targetProjectName = projectName;
		_projectName = projectName;
		_ntltEntity = entity;
		_radProject = radProject;
		_visual = store;
		// The runtime folder is the resolved plugin install path followed directly by "runtime".
		_runtimeFolderName = calculateRuntimeLocationFor(this.getPluginName()) + "runtime"; //$NON-NLS-1$
	}

	/**
	 * Constructor for GenerationOperation.
	 */
	public GenerationOperation(String projectName, RefObject entity, RADProject radProject, VisualStore store) {
		super();
		_targetProjectName = projectName;
		_projectName = projectName;
		_ntltEntity = entity;
		_radProject = radProject;
		_visual = store;
		try {
			Platform.resolve(Platform.getPlugin(this.getPluginName()).getDescriptor().getInstallURL()).getPath();
		} catch (IOException e) {
		}
		_runtimeFolderName = calculateRuntimeLocationFor(this.getPluginName()) + "runtime"; //$NON-NLS-1$		
	}

	/**
	 * Constructor for GenerationOperation.
	 */
	public GenerationOperation(String projectName, RefObject entity, RADProject radProject) {
		super();
		_targetProjectName = projectName;
		_projectName = projectName;
		_ntltEntity = entity;
		_radProject = radProject;
		try {
			Platform.resolve(Platform.getPlugin(this.getPluginName()).getDescriptor().getInstallURL()).getPath();
		} catch (IOException e) {
		}
		_runtimeFolderName = calculateRuntimeLocationFor(this.getPluginName()) + "runtime"; //$NON-NLS-1$
	}

	/**
	*@param store the VisualStore to search.
	*@param project the RADProject that contains the resources.
	*@param partType the value part type (0 for the style sheet, 1 for the logo).
	*/
	protected static String findLocationFor(RefObject store, RefObject project, int partType) {
		String location = null;
		int found = 0;
		VisualPart vPart;
		List lst = ((VisualStore) store).getVisualPart();
		// Input file path of the URI converter for the project's resource set; used as the prefix
		// for parts stored with a relative path.
		String fileProt = URIConverterRegister.getURIConverter(((RefBaseObject) project).refResource().getResourceSet()).getInputFilepath();
		// Setting found to 1 ends the loop, so the first matching part in list order wins.
		for (int j = 0; j < lst.size() && found == 0; j++) {
			vPart = (VisualPart) lst.get(j);
			if (vPart instanceof WebVisualPart) {
				// A part matches only when it is a WebVisualPart with the requested type and its
				// RAD base is this very project object, compared by identity.
				if ((((WebVisualPart) vPart).getValuePartType() == partType) && (vPart.getRADBase() == project)) {
					// An empty absolute path marks a relative part: the location becomes fileProt
					// plus the relative path, for example "/data/in/" + "css/site.css"; any other
					// value, null included, is returned as is and still stops the search.
					if ((vPart.getAbsolutePath() != null) && (vPart.getAbsolutePath().equals(""))) //$NON-NLS-1$
						{
						String relPath = vPart.getRelativePath();
						location = fileProt + relPath;
						found = 1;
					} else {
						location = vPart.getAbsolutePath();
						found = 1;
					}
				}
			}
		}
		// Null when no part of the requested type belongs to the project.
		return location;
	}

	/**
	 * Generates the code for the given component.
	 */
	public void doGenerate(RADComponent entity, IProject project, RADProject radProject, IProgressMonitor monitor) throws Exception {
		// reset the context
		_context.resetVisitorContext();
		// The context is static and reused across runs, so its visitor state is reset and the
		// result and level reapplied before the new settings are copied in.
		_context.setGenResult(genResult);
		_context.setGenerationLevel(1);
		// create the code generator center
		GeneratorCenter generatorCenter = new NTLTGeneratorCenter();
		// A fresh generator center is installed as NTLTGenerator's static center before the
		// cluster generator is created from it.
		NTLTGenerator.setGeneratorCenter(generatorCenter);

		_context.setProject(project);
		_context.setInterfaceCluster(entity);
		_context.setRADProject(radProject);
		// Style sheet, logo and height come from the static fields filled by HandleViewFiles,
		// which generate runs before this method; they are null or 0 when no matching visual part
		// exists.
		_context.setStyleSheetName(_styleSheet);
		_context.setLogoName(_logo);
		_context.setLogoHeight(_logoHeight);
		// These project-relative folders come from createProjectLocations, so createProject must
		// have run first.
		_context.setRelativeJavaFolder(_javaLocation);
		_context.setRelativeWebContextFolder(_contLocation);
		_context.setRelativeWebInfFolder(_infLocation);

		IPreferenceStore preferences = ((AbstractUIPlugin) CGPlugin.getInstance()).getPreferenceStore();
		// The base package and list view style are read from the codegen plugin's preference store
		// under these fixed keys.
		String packageName = preferences.getString("Package Name"); //$NON-NLS-1$
		_context.setPackageName(packageName);
		String listStyle = preferences.getString("List View Style"); //$NON-NLS-1$
		_context.setListViewStyle(listStyle);

		_context.setListener(_listener);

		// The root generator for the interface cluster; every other generated artefact is reached
		// by visiting from it.
		Generator gen = generatorCenter.createInterfaceClusterGenerator(_context);

		Vector gens = new Vector();
		gens.addElement(gen);

		/* Now invoke the visitors. */
		Vector entities = new Vector();
		entities.addElement(entity);
		// Runs the single generator over the single top-level component.
		Visitor.invokeVisitors(gens.elements(), entities.elements());
	}

	/**
	 * The <code>run</code> method for the operation.
	 * @param projectName            java.lang.String
	 * @param projectLocation        java.lang.String
	 * @param radProject             com.ibm.etools.rad.model.core.RADProject
	 */
	public void run(String projectName, String projectLocation, RADProject radProject) {
		// Stores the arguments in the fields that the no-argument run and generate read, then
		// delegates.
		_targetProjectName = projectName;
		_projectName = projectName;
		_projectLocation = projectLocation;
		_radProject = radProject;
		run();
	}

	/**
	 * The <code>run</code> method for the operation.
	 * @param projectName            java.lang.String
	 * @param projectLocation        java.lang.String
	 * @param radProject             com.ibm.etools.rad.model.core.RADProject
	 * @param store                  com.ibm.etools.rad.model.visual.VisualStore
	 */
	public void run(String projectName, String projectLocation, RADProject radProject, VisualStore store) {
		_targetProjectName = projectName;
		_projectName = projectName;
		_projectLocation = projectLocation;
		_radProject = radProject;
		// Same as the three-argument form, but also replaces the visual store searched for the
		// style sheet and logo.
		_visual = store;
		run();
	}

	/**
	 * The <code>run</code> method for the operation.
	 */
	public void run() {
		// The RAD project must be a RADProjectGen; its application becomes the entity that
		// generate checks and generates.
		_ntltEntity = ((RADProjectGen) _radProject).getApplication();

		// Both folder names are recomputed on every run from the plugin returned by getPluginName.
		_runtimeFolderName = calculateRuntimeLocationFor(this.getPluginName()) + "runtime"; //$NON-NLS-1$
		_copyFolderName = calculateLocationForCopy();
		// Check project existence.
		// if not exists create the project
		if (generate() != 0) {
			_generationStatus = 2;
		} else {
			_generationStatus = 0;
		}
	}
	/*
	 * @see RADGenerator#getCompletionState()
	 */
	public int getCompletionState() {
		return _generationStatus;
	}

	/*
	 * @see RADGenerator#getErrorDescription()
	 */
	public String getErrorDescription() {
		// Message of the most recently recorded result, which generate clears at the start of each
		// run.
		return genResult.getErrorMessage();
	}

	/**
	 * Creates the project and generates the code into it.
	 */
	protected int generate() {
		// Clears codes and messages from the previous run, since genResult is shared.
		genResult.resetGenerationResult();
		String errorString = ""; //$NON-NLS-1$
		//create project, project folders; copy the needed files
		if (_ntltEntity instanceof RADComponent) {
			// Any nonzero code from project creation, warnings included, stops the run.
			if (createProject() != 0)
				return genResult.getGenerationResult();
			if (_newProject) {
				// Only code 2 stops here; a code 1 left by a failed single-file copy lets
				// generation go on.
				if (copyAllNeededFiles() == 2)
					return genResult.getGenerationResult();
			} else {
				// An existing project keeps its libraries and helper sources; only the style sheet
				// and logo are refreshed.
				HandleViewFiles();
			}
			// Images are recopied on every run, for new and existing projects alike.
			copyImageFiles();
			//launch generating of the top-interface cluster
			try {
				// Any exception thrown while generating becomes code 2 with a fixed message.
				doGenerate((RADComponent) _ntltEntity, _targetProject, _radProject, monitor);
			} catch (Exception e) {
				errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0004"); //$NON-NLS-1$
				SCGPlugin.getInstance().logError(errorString, e);
				genResult.setGenerationResult(2, errorString);
				return genResult.getGenerationResult();
			}
		} else {
			errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0001", _ntltEntity.getClass().getName()); //$NON-NLS-1$
			SCGPlugin.getInstance().logError(errorString);
			genResult.setGenerationResult(1, errorString);
			return genResult.getGenerationResult();
		}
		// May still be 1 when a copy step recorded a warning even though generation finished.
		return genResult.getGenerationResult();
	}
	/**
	 * Copies one file from a filesystem folder into a project folder: the destination folder is
	 * created if absent, an existing file is replaced only when force is true, and every failure
	 * is recorded as a warning without throwing; for example copyFile("error.jsp", "/Web",
	 * "/p/runtimejars" style folder, false) reads the source folder plus the platform separator
	 * plus "error.jsp".
	 */
	protected void copyFile(String fileName, String destFolderName, String sourceFolderName, boolean force) {
		IFolder destFolder = _targetProject.getFolder(destFolderName);
		try {
			// Eclipse folder creation needs the parent to exist, so only the last segment of
			// destFolderName is created here.
			if (!destFolder.exists())
				destFolder.create(false, true, null);
		} catch (CoreException ce) {
			setUpDefaultWarning(ce);
		}
		IFile destinationFile = destFolder.getFile(fileName);
		if (destinationFile.exists() && force) {
			try {
				// Deletes without forcing; if deletion fails the file still exists, so the check
				// below skips the copy and the old file stays.
				destinationFile.delete(false, false, monitor);
			} catch (CoreException ce) {
				setUpDefaultWarning(ce);
			}
		}
		if (!destinationFile.exists()) {
			java.io.FileInputStream source = null;
			try {
				// A missing or unreadable source records a warning and leaves the destination
				// untouched.
				source = new FileInputStream(sourceFolderName + File.separator + fileName);
			} catch (java.io.IOException ex) {
				setUpDefaultWarning(ex);
				return;
			}
			try {
				destinationFile.create(source, false, monitor);
			} catch (CoreException ex2) {
				setUpDefaultWarning(ex2);
			}
			try {
				// The stream is closed whether or not the workspace file was created.
				source.close();
			} catch (java.io.IOException ex1) {
				setUpDefaultWarning(ex1);
			}
		}
	}

	/*
	 * Adds default warning message to log and GenerationOperationResult.
	 */
	private void setUpDefaultWarning(Exception e) {
		// Records code 1 with one fixed message for every copy or folder failure; callers carry on
		// after it.
		String errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0005"); //$NON-NLS-1$
		SCGPlugin.getInstance().logError(errorString, e);
		genResult.setGenerationResult(1);
		genResult.setErrorMessage(errorString);
	}

	/*
	 * @see IExecutableExtension#setInitializationData(IConfigurationElement, String, Object)
	 */
	public void setInitializationData(IConfigurationElement ce, String pn, Object data) throws CoreException {
	}

	/**
	 * Implements interface RADGenerator.
	 * @return int
	 * @param listener com.ibm.etools.rad.codegen.GenerationListener
	 */
	public int setGenerationListener(GenerationListener listener) {
		// Returns the number of entities the model service counts for the current RAD project and
		// context, so setRADProject and a no-argument construction must precede this call.
		_listener = listener;
		NTLTModelService ms = new NTLTModelService();
		return ms.getNumGeneratedEntities(_radProject, _context);
	}

	public void setProjectName(String name) {
		// Both fields are static, so the name applies to every instance.
		this._targetProjectName = name;
		this._projectName = name;
	}
	public void setProjectLocation(String location) {
		this._projectLocation = location;
	}
	public void setRADProject(RADProject radProject) {
		this._radProject = radProject;
		// The model's version is copied into the context; a model without one gets version 1.
		if (((RADBaseGen) radProject).getVersion() != null)
			_context.setVersion(((RADBaseGen) radProject).getVersion());
		else
			_context.setVersion(1);
	}
	public void setVisualStore(VisualStore store) {
		_visual = store;
	}
	/*
	 * @see RADGenerator#getGenerationResult()
	 */
	public RADGeneratorResult getGenerationResult() {
		return genResult;
	}

	/**
	 *creates a j2ee web project.
	 */

	protected int createProject() {
		// Whether the project is new is decided from its existence before anything is created.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(_targetProjectName);
		if (project.exists())
			_newProject = false;
		else
			_newProject = true;
		if (project.exists()) {
			// A closed project is opened; failure to open records code 2 and stops.
			if (!project.isOpen()) {
				try {
					project.open(monitor);
				} catch (CoreException ce) {
					String errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0002", _targetProjectName); //$NON-NLS-1$
					SCGPlugin.getInstance().logError(errorString, ce);
					genResult.setGenerationResult(2, errorString);
					return genResult.getGenerationResult();
				}
			}
			_targetProject = project;
		} else {
			// When the given location equals the default one, the parent is passed instead: with
			// workspace /ws, name Shop and location /ws/Shop, the location becomes /ws and
			// _projectLocation is updated to match.
			IPath root = Platform.getLocation().addTrailingSeparator().append(_projectName);
			IPath location = new Path(_projectLocation);
			// dont use the root as the output folder for the project
			if (root.equals(location)) {
				location = location.removeLastSegments(1);
				_projectLocation = location.toOSString();
			}
			WebProjectInfo sInfo = new WebProjectInfo();
			sInfo.setProjectName(_targetProjectName);
			sInfo.setProjectLocation(location);
			// A handle to a project named after the target with "EAR" appended is set as the
			// referenced EAR project; its existence is not checked here.
			IProject earProject = ResourcesPlugin.getWorkspace().getRoot().getProject(_targetProjectName + "EAR"); //$NON-NLS-1$
			// get J2EE level preference and set it
			IPreferenceStore preferences = ((AbstractUIPlugin) CGPlugin.getInstance()).getPreferenceStore();
			// The J2EE level for the new web project comes from the codegen plugin's preferences.
			String j2eeLevel = preferences.getString("j2ee level"); //$NON-NLS-1$
			sInfo.setJ2EELevel(j2eeLevel);
			J2EEWebProjectCreationOperation w = new J2EEWebProjectCreationOperation(sInfo);

			((J2EEProjectCreationOperation) w).setReferencedEARProject(earProject);

			try {
				((HeadlessJ2EEOperation) w).run(monitor);
			} catch (InvocationTargetException ite) {
				String errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0003", _targetProjectName); //$NON-NLS-1$
				SCGPlugin.getInstance().logError(errorString, ite);
				genResult.setGenerationResult(2, errorString);
				return genResult.getGenerationResult();
			} catch (InterruptedException ie) {
				String errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0003", _targetProjectName); //$NON-NLS-1$
				SCGPlugin.getInstance().logError(errorString, ie);
				genResult.setGenerationResult(1, errorString);
				return genResult.getGenerationResult();
			}
			// The new project handle is taken from the info object after the creation operation
			// ran.
			_targetProject = sInfo.getProject();
		}
		// Folder paths are derived for new and existing projects alike; their outcome reaches the
		// caller through genResult.
		createProjectLocations();
		return genResult.getGenerationResult();
	}

	protected int createProjectLocations() {
		String errorString = null;
		// A missing project records code 2.
		if (_targetProject == null) {
			errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0003", _targetProjectName); //$NON-NLS-1$		
			SCGPlugin.getInstance().logError(errorString);
			genResult.setGenerationResult(2, errorString);
		}
		try {
			// The web nature object is also used as a Java nature and a J2EE nature, so it must
			// implement all three interfaces; a failed cast is not caught here.
			IJ2EEWebNature webNature = (IJ2EEWebNature) _targetProject.getNature("com.ibm.etools.j2ee.WebNature"); //$NON-NLS-1$

			IJavaMOFNature javaNature = (IJavaMOFNature) webNature;
			IResource loc = javaNature.getSourceFolder();
			IResource libLocFolder = webNature.getLibraryFolder();
			IPath projLoc = _targetProject.getLocation().makeAbsolute();
			IPath javaLoc = loc.getLocation().makeAbsolute();
			IPath libLoc = libLocFolder.getLocation().makeAbsolute();
			IPath infLoc = webNature.getWEBINFPath().makeAbsolute();
			IPath contextLoc = ((IJ2EENature) webNature).getModuleServerRoot().getLocation().makeAbsolute();
			// Each absolute folder lying under the project location is made project-relative by
			// dropping the project's leading segments and device: with project C:/ws/Shop and
			// source folder C:/ws/Shop/src, two segments match, leaving "src"; a folder outside
			// the project keeps its absolute path.
			int projLocCount = projLoc.segmentCount();
			int matches = javaLoc.matchingFirstSegments(projLoc);
			if (matches == projLocCount)
				javaLoc = javaLoc.removeFirstSegments(projLocCount).setDevice(null);
			matches = contextLoc.matchingFirstSegments(projLoc);
			if (matches == projLocCount)
				contextLoc = contextLoc.removeFirstSegments(projLocCount).setDevice(null);
			matches = libLoc.matchingFirstSegments(projLoc);
			if (matches == projLocCount)
				libLoc = libLoc.removeFirstSegments(projLocCount).setDevice(null);
			matches = infLoc.matchingFirstSegments(projLoc);
			if (matches == projLocCount)
				infLoc = infLoc.removeFirstSegments(projLocCount).setDevice(null);
			_libLocation = libLoc.removeTrailingSeparator().toString();
			_infLocation = infLoc.removeTrailingSeparator().toString();
			_contLocation = contextLoc.removeTrailingSeparator().toString();
			// Theme is derived from the context path before its leading separator is removed, so
			// "/X" becomes "/X/theme" and then "X/theme".
			_themeLocation = _contLocation + "/theme"; //$NON-NLS-1$
			_javaLocation = javaLoc.removeTrailingSeparator().toString();
			// Leading separators are dropped so that callers can safely prepend "/" for
			// project-relative folder lookups.
			_libLocation = GeneratorUtils.removeFirstSeparatorFromPath(_libLocation);
			_infLocation = GeneratorUtils.removeFirstSeparatorFromPath(_infLocation);
			_contLocation = GeneratorUtils.removeFirstSeparatorFromPath(_contLocation);
			_themeLocation = GeneratorUtils.removeFirstSeparatorFromPath(_themeLocation);
			_javaLocation = GeneratorUtils.removeFirstSeparatorFromPath(_javaLocation);

		} catch (CoreException cex) {
			// A CoreException from reading the nature or its folders records code 2.
			errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0003", _targetProjectName); //$NON-NLS-1$
			SCGPlugin.getInstance().logError(errorString);
			genResult.setGenerationResult(2, errorString);
		}
		return genResult.getGenerationResult();
	}

	/**
	 * fill in all the folder with the data
	 */
	protected int copyAllNeededFiles() {

		String errorString;
		// copy all struts libraries and other jar files
		copyStrutsFiles();
		// locate the default project 'src' folder (root of package hierarchy)
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		// Java model view of the same project, needed to create packages and compilation units.
		IJavaProject javaProject = JavaCore.create(root).getJavaProject(_targetProjectName);
		// The package root is the project's source folder; if the Java model does not know it, the
		// run stops with code 2.
		IPackageFragmentRoot packageFragmentRoot = javaProject.getPackageFragmentRoot(_targetProject.getFolder("/" + _javaLocation)); //$NON-NLS-1$
		if (!packageFragmentRoot.exists()) {
			errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0004"); //$NON-NLS-1$
			SCGPlugin.getInstance().logError("error finding root"); //$NON-NLS-1$
			genResult.setGenerationResult(2, errorString);
			return genResult.getGenerationResult();
		}

		String packageName = null;
		String projectName = null;

		IPackageFragment fragment = null;
		IPreferenceStore preferences = ((AbstractUIPlugin) CGPlugin.getInstance()).getPreferenceStore();
		// The target package is the preferred base package plus a package-safe project name, for
		// example "app" and project Shop give "app." followed by the converted name; an empty
		// preference uses the converted name alone.
		packageName = preferences.getString("Package Name"); //$NON-NLS-1$
		if (packageName == null || packageName.equals(""))//$NON-NLS-1$
			projectName = GeneratorUtils.validPackageName(_targetProject.getName());
		else
			projectName = packageName + "." + GeneratorUtils.validPackageName(_targetProject.getName());//$NON-NLS-1$

		//    Create a package fragment in this fragment root.
		packageName = projectName;
		fragment = packageFragmentRoot.getPackageFragment(packageName);
		// The package is created only when missing, with force set.
		if (!fragment.exists()) {
			try {
				fragment = packageFragmentRoot.createPackageFragment(packageName, true, null);
			} catch (JavaModelException jme) {
				errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0004"); //$NON-NLS-1$
				SCGPlugin.getInstance().logError("error in creating package fragement", jme); //$NON-NLS-1$
				genResult.setGenerationResult(2, errorString);
				return genResult.getGenerationResult();
			}
		}
		// copy the common data access files
		try {
			// Each helper source is read line by line; readLine drops line terminators, so lines
			// are joined with no separator before the formatter runs.
			File pageFile = new File(_copyFolderName + JARS, "CommonDataAccessBean.java"); //$NON-NLS-1$
			BufferedReader in = new BufferedReader(new FileReader(pageFile));
			String fileContents = new String();
			String strLine = in.readLine();
			while (strLine != null) {
				fileContents = fileContents.concat(strLine);
				strLine = in.readLine();
			}
			// The unit is created with force set, replacing a unit of the same name, and then
			// given the target package declaration.
			ICompilationUnit workingCopy = (ICompilationUnit) fragment.createCompilationUnit("CommonDataAccessBean.java", new CodeFormatter((java.util.Map) null).format(fileContents), true, //$NON-NLS-1$
				null);
			workingCopy.createPackageDeclaration(packageName, null);
			workingCopy.close();
			pageFile = new File(_copyFolderName + JARS, "NTLTDatabaseAccessRuntime.java"); //$NON-NLS-1$
			in = new BufferedReader(new FileReader(pageFile));
			fileContents = new String();
			strLine = in.readLine();
			while (strLine != null) {
				fileContents = fileContents.concat(strLine);
				strLine = in.readLine();
			}
			workingCopy = (ICompilationUnit) fragment.createCompilationUnit("NTLTDatabaseAccessRuntime.java", new CodeFormatter((Map) null).format(fileContents), true, null); //$NON-NLS-1$
			workingCopy.createPackageDeclaration(packageName, null);
			workingCopy.close();

			pageFile = new File(_copyFolderName + JARS, "PairNameValue.java"); //$NON-NLS-1$
			in = new BufferedReader(new FileReader(pageFile));
			fileContents = new String();
			strLine = in.readLine();
			while (strLine != null) {
				fileContents = fileContents.concat(strLine);
				strLine = in.readLine();
			}
			workingCopy = (ICompilationUnit) fragment.createCompilationUnit("PairNameValue.java", new CodeFormatter((Map) null).format(fileContents), true, null); //$NON-NLS-1$
			workingCopy.createPackageDeclaration(packageName, null);
			workingCopy.close();

		} catch (Exception ex) {
			errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0004"); //$NON-NLS-1$
			SCGPlugin.getInstance().logError(ex.toString(), ex);
			genResult.setGenerationResult(2, errorString);
			return genResult.getGenerationResult();
		}

		//deal with error a fatal error pages
		copyFile("error.jsp", "/" + _contLocation, _copyFolderName + JARS, false);//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		copyFile("FatalError.jsp", "/" + _contLocation, _copyFolderName + JARS, false);//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		//deal with the layout
		copyFile("LayoutTemplate.jsp", "/" + _contLocation, _runtimeFolderName + JARS, false);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		// Style sheet and logo are copied last, after the theme folder path is known.
		HandleViewFiles();
		return genResult.getGenerationResult();
	}
	/**
	   *method to copy the struts library 
	   *files that are used by the generated code
	   */
	protected void copyStrutsFiles() {
		// Install path of the resources plugin; CommonContent supplies each file's subfolder for
		// Struts version "1.0.2", which is appended to it.
		String resLocation = calculateRuntimeLocationFor(RESOURCES_PLUGIN_NAME);
		String sLocation = _runtimeFolderName + STRUTS;
		String sourceLocation;// where to copy from

		// we start with the library jar files
		for (int i = 0; i < strutsLibraryFiles.length; i++) {
			sourceLocation = resLocation + CommonContent.getFileLocation(strutsLibraryFiles[i], "Struts", "1.0.2");//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			// Jars go to the library folder and descriptors and DTDs to WEB-INF; existing files
			// are kept because force is false.
			copyFile(strutsLibraryFiles[i], "/" + _libLocation, sourceLocation, false);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// now for the tag libraries and DTDs
		for (int i = 0; i < strutsConfigFiles.length; i++) {
			sourceLocation = resLocation + CommonContent.getFileLocation(strutsConfigFiles[i], "Struts", "1.0.2");//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			copyFile(strutsConfigFiles[i], "/" + _infLocation, sourceLocation, false);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Returns the resolved install URL path, or null when resolution throws IOException; callers
	 * append "runtime" with no separator, so a null path yields "nullruntime".
	 */
	protected String calculateRuntimeLocationFor(String pluginName) {
		String runtimeLocation = null;
		try {
			runtimeLocation = Platform.resolve(Platform.getPlugin(pluginName).getDescriptor().getInstallURL()).getPath();
		} catch (IOException e) {
		}
		return runtimeLocation;
	}

	/**
	 * Gives the same value as the runtime folder, computed again for the copy source.
	 */
	protected String calculateLocationForCopy() {
		String runtimeLocation = calculateRuntimeLocationFor(this.getPluginName());
		return runtimeLocation + "runtime"; //$NON-NLS-1$		
	}

	protected void HandleViewFiles() {
		// Part type 0 is the style sheet; its location is split into the file name, kept in
		// _styleSheet for the context, and its folder with a trailing separator as the copy
		// source.
		String location = findLocationFor(_visual, _radProject, 0);
		IPath path;
		if (location != null) {
			path = new Path(location);
			_styleSheet = path.lastSegment();
			path = path.removeLastSegments(1);
			if (!path.hasTrailingSeparator())
				path = path.addTrailingSeparator();
			// For an existing project the file is copied with force only when the source is newer
			// than the file under _projectLocation; File.lastModified gives 0 for a missing file,
			// so a missing destination is copied, while equal times, such as 1500 and 1500, skip
			// the copy.
			if (!_newProject) {
				File sorceFile = new File(location);
				long time = sorceFile.lastModified();
				File destFile = new File(_projectLocation + '/' + _themeLocation + '/' + _styleSheet);
				long destTime = destFile.lastModified();
				if (time > destTime)
					copyFile(_styleSheet, "/" + _themeLocation, path.toOSString(), true);//$NON-NLS-1$
			} else
				copyFile(_styleSheet, "/" + _themeLocation, path.toOSString(), false);//$NON-NLS-1$
		} else
			_styleSheet = null;
		// Part type 1 is the logo, handled the same way as the style sheet.
		location = findLocationFor(_visual, _radProject, 1);
		if (location != null) {
			path = new Path(location);
			_logo = path.lastSegment();
			path = path.removeLastSegments(1);
			if (!path.hasTrailingSeparator())
				path = path.addTrailingSeparator();
			if (!_newProject) {
				File sorceFile = new File(location);
				long time = sorceFile.lastModified();
				File destFile = new File(_projectLocation + '/' + _themeLocation + '/' + _logo);
				long destTime = destFile.lastModified();
				if (time > destTime)
					copyFile(_logo, "/" + _themeLocation, path.toOSString(), true);//$NON-NLS-1$
			} else
				copyFile(_logo, "/" + _themeLocation, path.toOSString(), false);//$NON-NLS-1$

			// The height is measured from the source file and increased by a fifth with
			// truncation: 50 pixels give 60 and 47 give 56.
			ImageIcon image = new ImageIcon(location);
			//20% more than image height
			_logoHeight = (int) (image.getIconHeight() * 1.2);
		} else {
			// Without a logo part, name and height are cleared so doGenerate passes null and 0 to
			// the context.
			_logo = null;
			_logoHeight = 0;
		}
	}

	public void copyImageFiles() {
		// Source images live in "resources/images" of the project that holds the RAD model's file;
		// when no workspace file is found, the URI converter output path is used as a folder
		// instead.
		Object obj = getRefObjectFile(_radProject);
		IFolder srcPath = null;
		if (obj == null)
			srcPath = ((IFolder) ModelManager.getURIConverterOutputPath(((RefBaseObject) _radProject).refResource().getResourceSet())).getFolder("resources/images"); //$NON-NLS-1$
		else
			srcPath = ((IFile) obj).getProject().getFolder("resources/images"); //$NON-NLS-1$
		// A project without source images leaves the destination untouched.
		if (!srcPath.exists())
			return;
		// The destination folder is created segment by segment when missing.
		IFolder webContextFold = getOrCreateFolder("/" + _contLocation + "/" + "resources/images", _targetProject);//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		try {
			// Every existing destination member is deleted first, so images removed from the
			// source disappear, and each source member is then copied with force.
			IResource files[] = ((IContainer) webContextFold).members();
			for (int index = 0; index < files.length; index++) {
				files[index].delete(true, new NullProgressMonitor());
			}
			files = srcPath.members();
			for (int index = 0; index < files.length; index++) {
				copyFile(files[index].getName(), "/" + _contLocation + "/" + "resources/images", srcPath.getLocation().toOSString(), true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$		
			}
		} catch (org.eclipse.core.runtime.CoreException ce) {
			// A workspace failure while listing or deleting records code 1 and ends the image
			// copy.
			String errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0003"); //$NON-NLS-1$
			SCGPlugin.getInstance().logError(errorString, ce);
			genResult.setGenerationResult(1, errorString);
			ce.printStackTrace();
		}

	}
	/**
	 * Method getRefObjectFile.
	 * @param refObject
	 * @return IFile
	 */
	public static IFile getRefObjectFile(RefObject refObject) {
		// Any exception while finding the workspace file is printed and gives null, which
		// copyImageFiles treats as a request to use the output path.
		IFile file = null;
		try {
			WorkbenchResourceHelper helper = new WorkbenchResourceHelper();
			file = helper.getFile(((RefBaseObject) refObject).refResource());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	private static IFolder getOrCreateFolder(String folderName, IContainer container) {
		// When the folder is missing, the project-relative segments are walked from the container,
		// creating each missing one in turn because a folder cannot be created before its parent;
		// for "/W/resources/images" under a project this creates W, resources and images as
		// needed.
		IFolder folder = container.getFolder(new Path(folderName));
		if (!folder.exists()) {
			String[] paths = folder.getProjectRelativePath().segments();
			IContainer finalFolder = container;
			IFolder currentFolder = null;
			for (int i = 0; i < paths.length; i++) {
				String newFolderComponent = paths[i];
				currentFolder = finalFolder.getFolder(new Path(newFolderComponent));
				if (!currentFolder.exists()) {
					try {
						currentFolder.create(false, true, new NullProgressMonitor());
					} catch (CoreException e) {
						String errorString = SCGPlugin.getResourceString("CodeGen_ERROR_0003"); //$NON-NLS-1$
						SCGPlugin.getInstance().logError(errorString, e);
						// A failed creation records code 1 and the walk continues with the next
						// segment.
						genResult.setGenerationResult(1, errorString);
					}
				}
				finalFolder = currentFolder;
			}
			return currentFolder;
		} else
			return folder;
	}
	/**
	 * Names the plugin whose install folder supplies the runtime files; run uses it to compute
	 * both runtime folders.
	 */
	protected String getPluginName() {
		return PLUGIN_NAME;
	}
}
