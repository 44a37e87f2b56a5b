package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.internal.wizard.JsfBaseFacetRuntimeChangedDelegate;
import com.ibm.etools.jsf.internal.wizard.UserDefinedLibraryWizardOperation;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.library.common.javaee.webxml.WebXmlOperationUtils;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility class to encapsulate handling of all "additional" JSF resources: jarsets, descriptor
 * updates, etc.
 * <p>
 * Clients must use the getter methods to retrieve the necessary information to add the JSF
 * resource(s) and check to see whether any migrations are required.
 * </p>
 */
public class WizardUtil {

	public static final String RESOURCE_UPDATE_CHECK_PROPERTY = "jsf_update_check"; //$NON-NLS-1$

	/**
	 * Facet id of runtime-neutral JSF code
	 */
	public static final String JSF_BASE_FACET_ID = "jsf.base"; //$NON-NLS-1$

	/**
	 * Facet id of IBM JSF code
	 */
	public static final String JSF_IBM_FACET_ID = "jsf.ibm"; //$NON-NLS-1$

	/**
	 * Facet id of WTP JSF code
	 */
	public static final String WTP_JSF_FACET_ID = "jst.jsf"; //$NON-NLS-1$

	private WizardUtil() {
		// cannot instantiate
	}

	/**
	 * Verifies that the resources required by a tag library have been added.
	 * 
	 * @param taglibUri
	 *            namespace of tag library to verify
	 * @return true if all required resources have already been added
	 */
	public static boolean verifyTaglibResources(String taglibUri) {
		IProject project = JsfProjectUtil.getProject();
		return verifyTaglibResources(taglibUri, project);

	}

	/**
	 * Verifies that the resources required by a tag library have been added.
	 * 
	 * @param taglibUri
	 *            namespace of tag library to verify
	 * @param project
	 *            target project
	 * @return true if all required resources have already been added
	 */
	public static boolean verifyTaglibResources(String taglibUri, IProject project) {
		if (taglibUri != null) {
			JsfWizardOperationBase wizardOp = getWizardOperation(ExtensionRegistry.getRegistry().getWizardId(taglibUri), project);

			// A taglib with no registered wizard but defined as a user JSF library is verified
			// through a user-defined library operation.
			if (wizardOp == null
					&& LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF")) { //$NON-NLS-1$
				wizardOp = new UserDefinedLibraryWizardOperation(taglibUri);
			}
			// A taglib with no operation at all counts as verified, so callers will not try to add
			// anything for it.
			if (wizardOp == null) {
				// no corresponding op. or it was installed in
				// plugin.xml, so can
				// assume it was installed correctly.
				return true;
			}
			// verify at leaf node
			if (wizardOp.isAlreadyRun(project)) {
				JsfWizardOperationBase[] dependentOps = getDependentWizardOperations(wizardOp, project);
				// verify all dependencies. If dependencies were resolvable to an op,
				// considered to be valid
				for (int i = 0; i < dependentOps.length; i++) {
					if (!dependentOps[i].isAlreadyRun(project)) {
						return false;
					}
				}
				return true;
			}
		}
		// A null taglib URI always gives false.
		return false;
	}

	/**
	 * Generates a composed data model operation - runs the specified wizard operation as well as
	 * any other operations upon which it depends. If the taglib id is not mapped to an operation,
	 * returns null.
	 * 
	 * @param taglibUri
	 *            namespace of tag library to verify
	 * @param project
	 *            target project
	 * @return a data model operation to run to add all of the required resources, if it corresponds
	 *         to an operation; null otherwise
	 */
	public static AbstractDataModelOperation buildWizardOperation(String taglibUri, IProject project) {
		JsfWizardOperationBase wizardOp = getWizardOperation(ExtensionRegistry.getRegistry().getWizardId(taglibUri), project);
		if (wizardOp == null && LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF")) { //$NON-NLS-1$
			wizardOp = new UserDefinedLibraryWizardOperation(taglibUri);
		}
		if (wizardOp != null) {
			wizardOp.setTargetProject(project);
			// Dependencies not yet run are placed before the operation itself, so they run first.
			return chainDependentOperations(wizardOp, project);
		}
		// if the library is user-specified and it isn't in the JSF library registry,
		// we cannot construct an operation that will be able to find it later on
		return null;
	}

	/**
	 * Chains a wizard operation together with any dependent operations that have not already been
	 * run. The dependent operations run first, followed by the given operation.
	 * 
	 * @param localOp
	 * @param project
	 * @return the composed operation
	 */
	public static AbstractDataModelOperation chainDependentOperations(JsfWizardOperationBase localOp, IProject project) {
		JsfWizardOperationBase[] dependentOps = getDependentWizardOperations(localOp, project);

		int numOps = dependentOps.length;
		ComposedJsfOperation composedOp = new ComposedJsfOperation();
		for (int i = 0; i < numOps; i++) {
			JsfWizardOperationBase newOp = dependentOps[i];
			// Dependencies already run are skipped, but the main operation is always added, even
			// if it was already run.
			if (!newOp.isAlreadyRun(project)) {
				newOp.setTargetProject(project);
				composedOp.addRunnable(newOp);
			}
		}

		// then the local op
		composedOp.addRunnable(localOp);
		return composedOp;
	}

	/**
	 * Get the wizard operation contained by the specified wizard id, using the project's JSF facet
	 * version.
	 */
	public static JsfWizardOperationBase getWizardOperation(String wizardId, IProject project) {
		String jsfFacetVersion = JsfProjectUtil.getJsfFacetVersion(project);
		return getWizardOperation(wizardId, project, null, jsfFacetVersion);
	}

	/**
	 * Get the wizard operation contained by the specified wizard id, using the project's JSF facet
	 * version and the given data model.
	 */
	public static JsfWizardOperationBase getWizardOperation(String wizardId, IProject project,
			IDataModel dataModel) {
		String jsfFacetVersion = JsfProjectUtil.getJsfFacetVersion(project);
		return getWizardOperation(wizardId, project, dataModel, jsfFacetVersion);
	}

	/**
	 * Get the wizard operation contained by the specified wizard id. The first registered
	 * operation class that reports itself as the correct operation is returned.
	 */
	public static JsfWizardOperationBase getWizardOperation(String wizardId, IProject project,
			IDataModel dataModel, String jsfFacetVersion) {
		// Registered classes are tried in order and the first one whose isCorrectOperation() is
		// true wins, so registration order decides between candidates for the same wizard id.
		Class[] classes = ExtensionRegistry.getRegistry().getWizardOperationClasses(wizardId,
				project);
		Class wizardClass = null;
		// The context class loader is switched to each candidate's loader while it is instantiated
		// and asked isCorrectOperation(), and is always restored in the finally block, even when a
		// candidate is returned early.
		ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
		try {
			for (int i = 0; i < classes.length; i++) {
				wizardClass = classes[i];
				Thread.currentThread().setContextClassLoader(
						wizardClass.getClassLoader());
				JsfWizardOperationBase wizardOp;
				try {
					wizardOp = (JsfWizardOperationBase) wizardClass.newInstance();
					wizardOp.setTargetProject(project);
					if (dataModel != null)
						wizardOp.setDataModel(dataModel);
					if (jsfFacetVersion != null)
						wizardOp.setFacetVersion(jsfFacetVersion);
					if (wizardOp.isCorrectOperation())
						return wizardOp;
				} catch (Throwable e) {
					// continue
				}
			}
		} finally {
			Thread.currentThread().setContextClassLoader(originalLoader);
		}
		return null;
	}

	private static JsfWizardOperationBase[] getDependentWizardOperations(JsfWizardOperationBase operation, IProject project) {
		List<JsfWizardOperationBase> list = new ArrayList<JsfWizardOperationBase>();

		// lookup dependencies
		if (!(operation instanceof UserDefinedLibraryWizardOperation)) {
			String[] wizardIds = ExtensionRegistry.getRegistry().getWizardOperationDependencies(operation.getClass());
			for (int i = 0; i < wizardIds.length; i++) {
				JsfWizardOperationBase wiz = getWizardOperation(wizardIds[i], project);
				// Dependencies that resolve to no operation are dropped, so verification treats
				// them as satisfied.
				if (wiz != null) {
					list.add(wiz);
				}
			}
		} else {
			String taglibUri = operation.taglibUri;
			List<String> dependencies = LibraryManager.getInstance().getTaglibDependencies(taglibUri, "JSF"); //$NON-NLS-1$
			{
				for (int i = 0; i < dependencies.size(); i++) {
					String dependency = (String) dependencies.get(i);
					String wizardId = ExtensionRegistry.getRegistry().getWizardId(dependency);
					if (wizardId != null) {
						JsfWizardOperationBase wiz = getWizardOperation(wizardId, project);
						if (wiz != null) {
							list.add(wiz);
						}
					} else {
						list.add(new UserDefinedLibraryWizardOperation(dependency));
					}
				}
			}
		}

		return (JsfWizardOperationBase[]) list.toArray(new JsfWizardOperationBase[0]);
	}

	/**
	 * Returns a list of all valid wizard operations.
	 */
	protected static List<JsfWizardOperationBase> getAllOperations(IProject project) {
		List<JsfWizardOperationBase> allOps = new ArrayList<JsfWizardOperationBase>();
		String[] allIds = ExtensionRegistry.getRegistry().getAllWizardIds();
		for (int i = 0; i < allIds.length; i++) {
			JsfWizardOperationBase op = getWizardOperation(allIds[i], project);
			if (op != null) {
				allOps.add(op);
			}
		}
		return allOps;
	}

	/**
	 * Returns a list of all wizard operations that a project may need to be migrated through.
	 */
	public static List<JsfWizardOperationBase> getMigratableOperations(IProject project) {
		// A null project yields an empty, unmodifiable list.
		if (project == null) {
			return Collections.emptyList();
		}
		List<JsfWizardOperationBase> migratableOps = new ArrayList<JsfWizardOperationBase>();

		List<JsfWizardOperationBase> allOps = getAllOperations(project);
		Iterator<JsfWizardOperationBase> iter = allOps.iterator();
		JsfWizardOperationBase op = null;
		while (iter.hasNext()) {
			op = iter.next();
			if (op.mayNeedMigration(project, true)) {
				migratableOps.add(op);
			}
		}

		// now get any user-specified resources in the registry and put them into the list
		String[] userTaglibs = LibraryManager.getInstance().getLibraryNamespaceUris("JSF"); //$NON-NLS-1$
		for (int i = 0; i < userTaglibs.length; i++) {
			UserDefinedLibraryWizardOperation userOp = new UserDefinedLibraryWizardOperation(userTaglibs[i]);
			if (userOp.mayNeedMigration(project, true)) {
				migratableOps.add(userOp);
			}
		}
		return migratableOps;
	}

	/**
	 * Installs version 1.1 of the WTP JSF facet if the project does not have the WTP JSF facet yet,
	 * keeping the project's targeted and primary runtimes.
	 * 
	 * @param project
	 */
	public static void checkWtpJsfFacet(IProject project) {
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (ProjectFacetsManager.isProjectFacetDefined(WizardUtil.WTP_JSF_FACET_ID)) {
				IProjectFacet wtpFacet = ProjectFacetsManager.getProjectFacet(WizardUtil.WTP_JSF_FACET_ID);
				if (!facetedProject.hasProjectFacet(wtpFacet)) {
					Debug.trace("[wiz] adding WTP-JSF facet in project: " + project.getName(), "wizard"); //$NON-NLS-1$ //$NON-NLS-2$
					Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
					IProjectFacetVersion facetVersion = wtpFacet.getVersion("1.1"); //$NON-NLS-1$
					if (facetVersion != null) {
						// If version 1.1 is not defined, the action set stays empty and modify()
						// is still called with no actions.
						actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, facetVersion, null));
					}
					// Primary and targeted runtimes are read before modify() and restored after
					// it, so adding the facet does not leave the project on different runtimes.
					IRuntime oldRuntime = facetedProject.getPrimaryRuntime();
					Set<IRuntime> oldRuntimes = facetedProject.getTargetedRuntimes();
					// Runtime-change handling for the base facet is suspended while the facet is
					// added and the old runtimes are put back; resume() runs in the finally block
					// on every path, including when nothing was installed or an exception was
					// thrown.
					JsfBaseFacetRuntimeChangedDelegate.suspend();
					facetedProject.modify(actions, new NullProgressMonitor());
					if (oldRuntimes != null) {
						facetedProject.setTargetedRuntimes(oldRuntimes,
								new NullProgressMonitor());
					}
					if (oldRuntime != null) {
						facetedProject.setPrimaryRuntime(oldRuntime,
								new NullProgressMonitor());
					}
				}
			}
		} catch (Throwable e) {
			return;
		} finally {
			JsfBaseFacetRuntimeChangedDelegate.resume();
		}

	}

	/**
	 * Does nothing.
	 * 
	 * @param project
	 */
	public static void checkAndUpdate(IProject project) {
		// do nothing
	}

	/**
	 * Does nothing.
	 * 
	 * @param project
	 *            project to target updates
	 */
	public static void createResourceUpdateMarker(IProject project) {
		// do nothing
	}

	/**
	 * Does nothing.
	 * 
	 * @param project
	 */
	public static void launchResourceUpdateDialog(IProject project) {
		// do nothing

	}

	/**
	 * Compares two version strings.
	 * 
	 * @param existing
	 * @param target
	 * @return the result of {@link LibraryUtil#compareVersions(String, String)}
	 */
	public static int compareVersions(String existing, String target) {
		return LibraryUtil.compareVersions(existing, target);
	}

	/**
	 * Installs the WTP JSF facet if it is not installed yet.
	 */
	public static void installJsfFacets(IProject project, String taglibUri) throws IllegalStateException {
		IProgressMonitor monitor = new NullProgressMonitor();
		
		boolean extendedFacetNeedsInstall = false;
		String wizardId = ExtensionRegistry.getRegistry().getWizardId(taglibUri);
		// The extended facet is needed when the taglib maps to the "jsf.extended" wizard itself,
		// when that wizard is among its dependencies, or, for a user library with no wizard id,
		// when it depends on the extended HTML taglib.
		if ("jsf.extended".equals(wizardId)) //$NON-NLS-1$
			extendedFacetNeedsInstall = true;
		else if (wizardId != null) {
			String[] wizardIds = ExtensionRegistry.getRegistry().getWizardOperationDependencies(wizardId);
			for (int i = 0; i < wizardIds.length; i++) {
				if ("jsf.extended".equals(wizardIds[i])) { //$NON-NLS-1$
					extendedFacetNeedsInstall = true;
					break;
				}
			}
		} else {
			// may be a library
			if (LibraryManager.getInstance().getTaglibDependencies(taglibUri, "JSF").contains("http://www.ibm.com/jsf/html_extended")) { //$NON-NLS-1$ //$NON-NLS-2$
				extendedFacetNeedsInstall = true;
			}
		}

		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();

			IProjectFacet wtpJsfFacet = ProjectFacetsManager.getProjectFacet(WTP_JSF_FACET_ID);
			if (wtpJsfFacet != null) {
				// Set the WTP-JSF facet version based on the contents of the faces-config.xml file (if there is one).
				// Otherwise, base it on the version of the web facet (if there is one).
				// Otherwise, base it on the project's JSF version.
				String wtpJsfVersion = null;
				IVirtualComponent component = ComponentCore.createComponent(project);
				IContainer webContent = component.getRootFolder().getUnderlyingFolder();
				IResource facesConfigFile = webContent.findMember("/WEB-INF/faces-config.xml"); //$NON-NLS-1$
				if (facesConfigFile != null && facesConfigFile.exists()) {
					IModelManager manager = StructuredModelManager.getModelManager();
					IStructuredModel model = null;
					try {
						model = manager.getModelForRead((IFile)facesConfigFile);
						if (model instanceof IDOMModel){
							Document doc = ((IDOMModel)model).getDocument();
							if (doc != null) {
								Element docEl = doc.getDocumentElement();
								if (docEl != null) {
									String fcVersion = docEl.getAttribute("version"); //$NON-NLS-1$
									if (fcVersion == null || "".equals(fcVersion)) { //$NON-NLS-1$
										wtpJsfVersion = "1.1"; //$NON-NLS-1$
									} else {
										wtpJsfVersion = fcVersion;
									}
								}
							}
						}
					} catch (Exception e) {
						// can't determine version from faces-config.xml
					} finally {
						if (model != null) {
							// The model obtained for read must always be released, even when
							// parsing fails, so the release sits in finally.
							model.releaseFromRead();
						}
					}
				}
				if (wtpJsfVersion == null) {
					IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet("jst.web");//$NON-NLS-1$
					String webVersion = null;
					Set<IProjectFacetVersion> facets = facetedProject.getProjectFacets();
					Iterator<IProjectFacetVersion> facetsIter = facets.iterator();
					while (facetsIter.hasNext()) {
						IProjectFacetVersion version = (IProjectFacetVersion) facetsIter.next();
						if (version.getProjectFacet() == webFacet) {
							webVersion = version.getVersionString();
							if ("2.5".equals(webVersion)) { //$NON-NLS-1$
								wtpJsfVersion = "1.2"; //$NON-NLS-1$
							} else if ("3.0".equals(webVersion)) { //$NON-NLS-1$
								wtpJsfVersion = "2.0"; //$NON-NLS-1$
							} else {
								wtpJsfVersion = "1.1"; //$NON-NLS-1$
							}
						}
					}
				}
				if (wtpJsfVersion == null) {
					String supportedVersion = JsfProjectUtil.getJsfVersion(project, false);
					if (!"1.0".equals(supportedVersion)) { //$NON-NLS-1$
						wtpJsfVersion = supportedVersion;
					} else {
						wtpJsfVersion = "1.1"; //$NON-NLS-1$
					}
				}

				// if extended tag lib is involved, such as Hx tag libs
				// we must make sure WTP JSF 1.2 is installed, no JSF 2.0
				if (extendedFacetNeedsInstall && "2.0".equals(wtpJsfVersion)) //$NON-NLS-1$
				    wtpJsfVersion = "1.2"; //$NON-NLS-1$

				IProjectFacetVersion wtpJsfFacetVersion = wtpJsfFacet.getVersion(wtpJsfVersion);
				// A derived version the facet does not define yields no install action; the facet
				// is also never reinstalled or changed when any version of it is already present.
				if (wtpJsfFacetVersion != null) {
					if (!facetedProject.hasProjectFacet(wtpJsfFacet)) {
						actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, wtpJsfFacetVersion, null));
					}
				}
			}
			if (actions.size() > 0) {
				facetedProject.modify(actions, monitor);
			}
		} catch (CoreException ce) {
			Throwable cause = ce.getStatus().getException();
			if (cause instanceof IllegalStateException) {
				throw (IllegalStateException) cause;
			}
			JsfPlugin.log(ce);
		}
	}

	/**
	 * Returns true if project has the specified JSF facet installed
	 * 
	 * @param project
	 * @param facetId
	 *            one of WizardUtil.JSF_BASE_FACET_ID or WizardUtil.JSF_IBM_FACET_ID; any other id
	 *            yields false
	 * @param versionName
	 *            may be null
	 */
	public static boolean hasJSFFacet(IProject project, String facetId, String versionName) {
		// Only the ids "jsf.ibm" and "jsf.base" are recognised; with a null version any installed
		// version matches, otherwise that exact version must be installed.
		if (project == null)
			return false;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null)
				return false;
			IProjectFacet facet = null;
			if ("jsf.ibm".equals(facetId)) //$NON-NLS-1$
				facet = ProjectFacetsManager.getProjectFacet("jsf.ibm"); //$NON-NLS-1$
			else if ("jsf.base".equals(facetId)) //$NON-NLS-1$
				facet = ProjectFacetsManager.getProjectFacet("jsf.base"); //$NON-NLS-1$
			if (facet == null)
				return false;
			if (versionName == null)
				return facetedProject.hasProjectFacet(facet);
			IProjectFacetVersion facetVersion = facet.getVersion(versionName);
			return facetedProject.hasProjectFacet(facetVersion);
		} catch (CoreException e) { // may be silently ignored

		}
		return false;
	}

	/**
	 * Checks for JSF nature. Initialize JSF facets if not found.
	 * 
	 * @param project
	 */
	public static void checkAndAddJSFFacets(IProject project) {
		// Only web projects that are not yet JSF projects are converted.
		if (!JsfProjectUtil.isWebProject(project) || JsfProjectUtil.isJsfProject(project)) return;

		IVirtualComponent component = ComponentCore.createComponent(project);
		IContainer webContent = component.getRootFolder().getUnderlyingFolder();
		IResource facesConfigFile = webContent.findMember("/WEB-INF/faces-config.xml"); //$NON-NLS-1$
		// Without a faces-config.xml, the project still counts as JSF when a faces-config context
		// parameter or a FacesServlet entry in web.xml exists; with none of the three it is left
		// unchanged.
		if (facesConfigFile == null || !facesConfigFile.exists())
			if (JSFFacesConfigUtil.getFacesConfigContextParamValue(project) == null && !hasFacesServlet(project))
				return;

		// Meta properties are set before any facet change, so they remain even if the facet
		// install below fails.
		component.setMetaProperty(WizardUtil.JSF_BASE_FACET_ID, "7.5.0.0"); //$NON-NLS-1$
		component.setMetaProperty("jsf.ri", "7.5.0.0"); //$NON-NLS-1$ //$NON-NLS-2$

		boolean installExtendedFacet = false;
		// drop the ICU and IBM resource mappings from the extended operation;
		// the IBM facet is only installed if that operation was already run
		JsfWizardOperationBase op = getWizardOperation("jsf.extended", project); //$NON-NLS-1$
		// The two resource mappings are removed from the extended operation whether or not it was
		// already run; an IOException while locating them skips the rest of the removal silently.
		if (op != null) {
			String sourceDir = null;
			try {
				sourceDir = FileLocator.toFileURL(
					FileLocator.find(Platform.getBundle("com.ibm.etools.jsf.jwl.resources"), //$NON-NLS-1$
					new Path("/runtime/icu4j_3_4_1.jar"), null)).getPath().toString(); //$NON-NLS-1$
				op.removeWizardDirectoryMapping(sourceDir);
				sourceDir = FileLocator.toFileURL(
					FileLocator.find(Platform.getBundle("com.ibm.etools.jsf.jwl.resources"), //$NON-NLS-1$
						new Path("/resources"), null)).getPath().toString(); //$NON-NLS-1$
				op.removeWizardDirectoryMapping(sourceDir);
			} catch (IOException e) {}
			// The IBM facet is installed only when the extended operation has already been run in
			// this project.
			if (op.isAlreadyRun(project)){
				installExtendedFacet = true;
			}
		}

		try {
			Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);

			IProjectFacet wtpJsfFacet = ProjectFacetsManager.getProjectFacet(WTP_JSF_FACET_ID);
			if (wtpJsfFacet != null) {
				// Set the WTP-JSF facet version based on the contents of the faces-config.xml file (if there is one).
				// Otherwise, base it on the version of the web facet (if there is one).
				// Otherwise, base it on the project's JSF version.
				String wtpJsfVersion = null;
				if (facesConfigFile != null && facesConfigFile.exists()) {
					IModelManager manager = StructuredModelManager.getModelManager();
					IStructuredModel model = null;
					try {
						model = manager.getModelForRead((IFile)facesConfigFile);
						if (model instanceof IDOMModel){
							Document doc = ((IDOMModel)model).getDocument();
							if (doc != null) {
								Element docEl = doc.getDocumentElement();
								if (docEl != null) {
									String fcVersion = docEl.getAttribute("version"); //$NON-NLS-1$
									if (fcVersion == null || "".equals(fcVersion)) { //$NON-NLS-1$
										wtpJsfVersion = "1.1"; //$NON-NLS-1$
									} else {
										wtpJsfVersion = fcVersion;
									}
								}
							}
						}
					} catch (Exception e) {
						// can't determine version from faces-config.xml
					} finally {
						if (model != null) {
							model.releaseFromRead();
						}
					}
				}
				if (wtpJsfVersion == null) {
					IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet("jst.web");//$NON-NLS-1$
					String webVersion = null;
					Set<IProjectFacetVersion> facets = facetedProject.getProjectFacets();
					Iterator<IProjectFacetVersion> facetsIter = facets.iterator();
					while (facetsIter.hasNext()) {
						IProjectFacetVersion version = (IProjectFacetVersion) facetsIter.next();
						if (version.getProjectFacet() == webFacet) {
							webVersion = version.getVersionString();
							if ("2.5".equals(webVersion)) { //$NON-NLS-1$
								wtpJsfVersion = "1.2"; //$NON-NLS-1$
							} else if ("3.0".equals(webVersion)) { //$NON-NLS-1$
								wtpJsfVersion = "2.0"; //$NON-NLS-1$
							} else {
								wtpJsfVersion = "1.1"; //$NON-NLS-1$
							}
						}
					}
				}
				if (wtpJsfVersion == null) {
					String supportedVersion = JsfProjectUtil.getJsfVersion(project, false);
					if (!"1.0".equals(supportedVersion)) { //$NON-NLS-1$
						wtpJsfVersion = supportedVersion;
					} else {
						wtpJsfVersion = "1.1"; //$NON-NLS-1$
					}
				}

				// if extended tag lib is involved, such as Hx tag libs
				// we must make sure WTP JSF 1.2 is installed, no JSF 2.0
				if (installExtendedFacet && "2.0".equals(wtpJsfVersion)) //$NON-NLS-1$
				    wtpJsfVersion = "1.2"; //$NON-NLS-1$

				IProjectFacetVersion wtpJsfFacetVersion = wtpJsfFacet.getVersion(wtpJsfVersion);
				if (wtpJsfFacetVersion != null) {
					if (!facetedProject.hasProjectFacet(wtpJsfFacet)) {
						actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, wtpJsfFacetVersion, null));
					}
				}
			}
			// installs the IBM JSF facet
			if (installExtendedFacet) {
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet("jsf.ibm"); //$NON-NLS-1$
				IProjectFacetVersion facetVersion = facet.getVersion("7.0"); //$NON-NLS-1$
				if (!facetedProject.hasProjectFacet(facetVersion)) {
					actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, facetVersion, null));
				}
			}
			if (actions.size() > 0) {
				facetedProject.modify(actions, new NullProgressMonitor());
			}
		} catch (CoreException ce) {
			Throwable cause = ce.getStatus().getException();
			if (cause instanceof IllegalStateException) {
				throw (IllegalStateException) cause;
			}
			JsfPlugin.log(ce);
		}
	}

	private static boolean hasFacesServlet(IProject project) {
		// Reuses the duplicate-servlet check to detect an existing FacesServlet declaration in
		// web.xml.
		return WebXmlOperationUtils.isDuplicateServlet(project, "javax.faces.webapp.FacesServlet", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Adds the resources necessary for a particular tag library to a given project
	 * 
	 * @param project
	 * @param taglibUri
	 */
	public static void addTaglibResources(IProject project, String taglibUri) {
		// Operations are run only when verification fails; a taglib with no buildable operation is
		// left unchanged.
		if (!verifyTaglibResources(taglibUri, project)) {
			AbstractDataModelOperation op = buildWizardOperation(taglibUri, project);
			if (op == null) {
				return;
			}
			try {
				op.execute(new NullProgressMonitor(), null);
			} catch (ExecutionException e) {
				// ignored
			}
			installJsfFacets(project, taglibUri);
		}
	}

	/**
	 * Returns an array of all the tag libraries installed in a project
	 * 
	 * @param project
	 */
	public static String[] getInstalledTaglibs(IProject project) {
		// Non-JSF projects report no taglibs, even when meta properties are present.
		if (!JsfProjectUtil.isJsfProject(project)) {
			return new String[0];
		}

		List<String> installedUris = new ArrayList<String>();
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			Properties metaProps = component.getMetaProperties();

			// now verify the built in libraries
			String[] wizIds = ExtensionRegistry.getRegistry().getAllWizardIds();
			for (int i = 0; i < wizIds.length; i++) {
				// A wizard id or library URI counts as installed only when its meta property holds
				// a non-empty version; a key present with an empty value is skipped.
				if (metaProps.containsKey(wizIds[i])) {
					String version = metaProps.getProperty(wizIds[i]);
					// only a valid version number if not empty string
					if (version != null && !"".equals(version)) { //$NON-NLS-1$
						installedUris.add(ExtensionRegistry.getRegistry().getTaglibUriForWizardId(wizIds[i]));
					}
				}
			}

			// now verify the user-defined libraries
			String[] libUris = LibraryManager.getInstance().getLibraryNamespaceUris("JSF"); //$NON-NLS-1$
			for (int i = 0; i < libUris.length; i++) {
				if (metaProps.containsKey(libUris[i])) {
					String version = metaProps.getProperty(libUris[i]);
					// only a valid version number if not empty string
					if (version != null && !"".equals(version)) { //$NON-NLS-1$
						installedUris.add(libUris[i]);
					}
				}
			}
		}
		return installedUris.toArray(new String[0]);
	}
}
