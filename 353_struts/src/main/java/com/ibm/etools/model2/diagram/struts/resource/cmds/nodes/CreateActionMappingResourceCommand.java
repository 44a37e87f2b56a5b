/*
 * Creates a Struts action for a diagram node. It finds the matching action mapping in the module's
 * Struts config file, or adds one, and when the mapping's action class type does not resolve in
 * the Java project it generates that class from a bundled template. doExecuteResourceModification
 * runs createActionMapping, whose StrutsChangeCommand edits the config through a write-mode
 * artifact edit, and then adjusts the node's compartments or incoming edges. The change command
 * and the generated class file are kept in fields, so undo can revert the config change and delete
 * the file, and redo can reapply the change and recreate the file from local history. Four string
 * fields, switched by setPortalSpecificStrings according to the project's facets, fill the
 * template's placeholders.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsChangeCommand;
import com.ibm.etools.struts.util.StrutsProjectUtil;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class CreateActionMappingResourceCommand extends ResourceModificationCommand {

	/**
	 * Default superclass for generated classes. setPortalSpecificStrings changes it to
	 * StrutsAction in portlet projects and sets it back to Action otherwise, before each template
	 * fill.
	 */
	private String actionClass = "Action";
	/**
	 * Set only when createActionClass actually creates a compilation unit. It stays null when the
	 * class already existed, so undo and redo then leave Java files alone.
	 */
	private IFile actionMappingClassFile = null;
	/**
	 * Built in createActionMapping and kept so that undo, redo and dispose act on the same config
	 * change. It stays null when no Struts config file is found.
	 */
	private StrutsChangeCommand changeCommand;

	/**
	 * Import lines for the {$imports} placeholder, joined with the platform line separator. They
	 * name servlet types by default and portlet types after setPortalSpecificStrings finds a
	 * portlet facet.
	 */
	private String imports = new StringBuffer(
	        "import javax.servlet.http.HttpServletRequest;").append(System.getProperties().getProperty(
	                "line.separator")).append("import javax.servlet.http.HttpServletResponse;").append(
	                System.getProperties().getProperty("line.separator")).append(
	                "import org.apache.struts.action.Action;").toString();

	/**
	 * Parameter list for the {$methodSignature} placeholder. The portlet variants swap the request
	 * and response types or drop the response.
	 */
	private String methodSignature = "ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response";

	/**
	 * The node this command is performed on.
	 */
	private final MNode node;

	/**
	 * Text for the {$saveErrorsMethodCall} placeholder. Both portlet branches set it empty, so
	 * generated portlet classes carry no such call.
	 */
	private String saveErrorsMethodCall = "saveErrors(request, errors);";

	/**
	 * Uses the localized CreateAction label for the command and keeps the node on which every
	 * module, component and config file lookup is based.
	 */
	public CreateActionMappingResourceCommand(MNode node) {
		super(Messages.CreateAction);
		this.node = node;
	}

	/**
	 * @param type
	 * @param project
	 * @return true if type exists in the given project, false otherwise
	 */
	private boolean actionTypeExists(String type, IProject project) {
		// Resolves the name through the project's Java model. Any Throwable counts as not found,
		// which makes the caller try to generate the class.
		try {
			IJavaProject jp = JavaCore.create(project);
			IType iType = jp.findType(type);
			if (iType != null && iType.exists())
				return true;
			else
				return false;
		} catch (Throwable e) {
			return false;
		}
	}

	private void createActionClass(String type, IProject project,
	        IProgressMonitor monitor) {
		// Only OK and WARNING statuses proceed. Any other severity skips generation, so the
		// mapping keeps a type with no class behind it.
		IStatus typeValidStatus = JavaConventions
		        .validateJavaTypeName(type);
		if (typeValidStatus.getSeverity() == IStatus.OK
		        || typeValidStatus.getSeverity() == IStatus.WARNING) {
			monitor.subTask(Messages.CreatingActionClass);
			IFolder folder = Model2Util
			        .getSourceFolder(project);
			IJavaElement rootElement = JavaCore.create(folder);
			// If the source folder does not map to a package fragment root, nothing is generated
			// and the monitor is only marked done.
			if (rootElement instanceof IPackageFragmentRoot) {
				monitor.worked(500);
				IPackageFragmentRoot root = (IPackageFragmentRoot) rootElement;
				try {
					// Example: type com.x.actions.LoginAction gives the unit name LoginAction and
					// the package com.x.actions. A single-segment type gives the empty string,
					// which is the default package.
					String actionCUName = getActionClassFromFullyQualifiedType(type);
					SubProgressMonitor createPkgMonitor = new SubProgressMonitor(
					        monitor, 500);
					String pkg = getActionPackageFromFullyQualifiedType(type);
					// The package is created before the compilation unit so the unit below has a
					// package to live in.
					IPackageFragment fragment = root.createPackageFragment(pkg,
					        false, createPkgMonitor);
					createPkgMonitor.done();

					// Must run before the placeholders are filled, because it sets the four
					// strings the template receives for this project's facets.
					setPortalSpecificStrings(project);

					// An existing class is never overwritten. In that case actionMappingClassFile
					// stays null.
					if (!fragment
					        .getCompilationUnit(
					                new StringBuffer(
					                        String
					                                .valueOf(actionCUName))
					                        .append(".java").toString())
					        .exists()) {
						// replaceFirst replaces only the first occurrence of each placeholder, so
						// any later copies of a placeholder stay as written. A template that could
						// not be read is empty, and the unit is then created with no content.
						String template = readTemplateFile();
						template = template
						        .replaceFirst(
						                "\\{\\$saveErrorsMethodCall\\}",
						                saveErrorsMethodCall);
						template = template.replaceFirst(
								"\\{\\$actionClass\\}", actionClass);
						template = template.replaceFirst("\\{\\$imports\\}",
								imports);
						template = template.replaceFirst(
								"\\{\\$methodSignature\\}", methodSignature);
						template = template.replaceFirst("\\{\\$action\\}",
						        actionCUName);
						template = template.replaceFirst("\\{\\$package\\}",
						        pkg);
						template = template.replaceFirst("\\{\\$success\\}",
						        Messages.Success);
						template = template.replaceFirst("\\{\\$failure\\}",
						        Messages.Failure);
						SubProgressMonitor createCUmonitor = new SubProgressMonitor(
						        monitor, 500);
						ICompilationUnit compUnit = fragment
						        .createCompilationUnit(
						                new StringBuffer(
						                        String
						                                .valueOf(actionCUName))
						                        .append(".java").toString(),
						                template, false, createCUmonitor);
						createCUmonitor.done();
						// Recorded so undo can delete this file and redo can recreate it.
						actionMappingClassFile = (IFile) compUnit.getResource();
					}
				} catch (JavaModelException e) {
					DiagramStrutsPlugin.getDefault().getLog()
							.log(e.getStatus());
				}
			}
		}
		// Closes the caller's monitor, also on the paths that skipped generation.
		if (monitor != null)
			monitor.done();
	}

	/**
	 * Budgets 1500 units: 500 once the config file is found, 250 after the mapping lookup, 250
	 * after the type is settled and 500 at the end, whichever branch runs.
	 */
	private CommandResult createActionMapping(final IProgressMonitor monitor) {
		monitor.beginTask("", 1500); //$NON-NLS-1$
		monitor.subTask(Messages.CreatingStrutsAction);
		monitor.subTask(Messages.CreatingStrutsAction);
		final IVirtualComponent component = WebProvider
				.getVirtualComponent(getNode());
		// With no config file the whole edit is skipped and the result is still OK.
		final IFile strutsConfigFile = getFileToModify();
		if (strutsConfigFile != null) {
			monitor.worked(500);
			StrutsConfig config = null;
			StrutsArtifactEdit edit = null;
			try {
				// The artifact edit is opened for write on the same config file. The finally block
				// disposes it whether or not the change command throws.
				edit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(getFileToModify());
				config = edit.getStrutsConfig();
				changeCommand = new StrutsChangeCommand(config) {
					protected boolean doStrutsChanges(
					        StrutsConfig strutsConfig) {
						IProject project = component.getProject();
						ActionMapping matchingMapping = null;
						ActionMappingWildcardUtil matchingWCUtil = null;
						String actionPath = WebProvider.getStringProperty(
								"struts.action.name.key", getNode()); //$NON-NLS-1$
						// A node without the action name property leaves the config untouched and
						// still counts as a successful change.
						if (actionPath == null)
							return true;
						// Looks for an existing mapping with this path in the node's module. A hit
						// supplies both the mapping and a wildcard helper built from the mapping's
						// name.
						ActionMappingHandle matchingHandle = getMatchingActionMappingHandle(
								project, actionPath);
						if (matchingHandle != null) {
							matchingWCUtil = new ActionMappingWildcardUtil(
							        matchingHandle.getName());
							matchingMapping = matchingHandle.getActionMapping();
						}
						monitor.worked(250);
						String type = ""; //$NON-NLS-1$
						if (matchingMapping != null && matchingWCUtil != null) {
							// Mappings that set forward or include get no class type, so type
							// stays empty.
							boolean useType = !matchingMapping.isSetForward()
							        && !matchingMapping.isSetInclude();
							if (useType) {
								if (matchingMapping.isSetType()
								        && !"".equals(matchingMapping.getType())) { //$NON-NLS-1$
									type = matchingMapping.getType();
									// When the mapping's type contains wildcard tokens and the
									// tokens are used validly, they are filled in from the
									// concrete action path. When the token use is not valid, the
									// raw tokenized type is kept.
									if (matchingWCUtil
									        .attributeHasTokens(type)) {
										if (matchingWCUtil
										        .isAttributeTokenUseValid(type)) {
											type = matchingWCUtil
											        .getConcreteAttributeValue(
											                matchingMapping
											                        .getType(),
											                actionPath);
										}
									} else {
										type = matchingMapping.getType();
									}
								} else {
									// An existing mapping with no type or an empty type receives
									// the default type, which is also written back to the mapping.
									type = getDefaultActionClassType(
									        actionPath, project);
									matchingMapping.setType(type);
								}
							}
							monitor.worked(250);
						} else {
							// No existing mapping: a new one with the path and the default type is
							// appended to the config's action mappings.
							matchingMapping = StrutsconfigFactory.eINSTANCE
							        .createActionMapping();
							type = getDefaultActionClassType(actionPath,
							        project);
							matchingMapping.setPath(actionPath);
							matchingMapping.setType(type);
							strutsConfig.getActionMappings().add(
							        matchingMapping);
							monitor.worked(250);
						}
						// The class is generated only when the type does not resolve in the
						// project, so an existing class is reused as it is.
						if (!actionTypeExists(type, project)) {
							createActionClass(type, project, monitor);
						}
						monitor.worked(500);
						monitor.done();
						return true;
					}
				};
				changeCommand.execute();
			} finally {
				if (edit != null)
					edit.dispose();
				monitor.done();
			}
		}
		// The returned result does not reflect whether the mapping or the class was actually
		// created.
		return CommandResult.newOKCommandResult();
	}


	/**
	 * Also disposes the change command, which holds the config change that undo and redo use.
	 */
	public void dispose() {
		super.dispose();
		if (changeCommand != null) {
			changeCommand.dispose();
		}
	}

	protected CommandResult doExecuteResourceModification(
	        IProgressMonitor progressMonitor, IAdaptable info)
	        throws ExecutionException {
		CommandResult result = createActionMapping(progressMonitor);
		// On a non-OK status the error dialog is posted asynchronously to the UI thread, the
		// monitor is cancelled and a cancelled result is returned, which skips the node
		// adjustments below.
		if (!result.getStatus().isOK()) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog
					        .openError(
					                PlatformUI.getWorkbench().getDisplay()
					                        .getActiveShell(),
					                Messages.Error,
					                Messages.CouldNotCreateActionEntryInStrutsConfig);

				}
			});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		// When the action lives outside the diagram's module, the node drops its forwards and data
		// compartments. Otherwise each incoming edge refreshes its realization.
		if (!StrutsProvider.isActionInDiagramModule(node)) {
			List compartments = node.getCompartments();
			// Removal goes through the iterator so the compartment list is not changed behind the
			// loop.
			for (Iterator iter = compartments.iterator(); iter.hasNext();) {
				Compartment c = (Compartment) iter.next();
				if ("com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c.getType()) //$NON-NLS-1$
				        || "com.ibm.etools.model2.diagram.web.DataCompartment".equals(c.getType())) { //$NON-NLS-1$
					iter.remove();
				}
			}
		} else {
			List inputs = node.getInput();
			for (Iterator iter = inputs.iterator(); iter.hasNext();) {
				MEdge edge = (MEdge) iter.next();
				edge.refreshRealization();
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(
	        IProgressMonitor progressMonitor, IAdaptable info)
	        throws ExecutionException {
		// Reapplies the recorded config change first, then recreates the class file.
		if (changeCommand != null) {
			changeCommand.redo();
		}

		if (actionMappingClassFile != null) {
			try {
				// Undo deletes the file but keeps its local history, so the first history state
				// holds the generated contents to recreate it from. Without history nothing is
				// recreated. A CoreException is logged and returned as an error result.
				IFileState[] state = actionMappingClassFile.getHistory(progressMonitor);
				if (state != null && state.length > 0) {
					actionMappingClassFile.create(state[0].getContents(),
					        false, progressMonitor);
				}
			} catch (CoreException e) {
				DiagramStrutsPlugin.getLogger().log(e);
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
	        IAdaptable info) throws ExecutionException {
		// Reverts the config change only when the change command allows undo. It then deletes the
		// generated class with force false and keepHistory true, which redo relies on. Delete
		// failures are only logged.
		if (changeCommand != null && changeCommand.canUndo())
			changeCommand.undo();
		if (actionMappingClassFile != null && actionMappingClassFile.exists()) {
			try {
				actionMappingClassFile.delete(false, true, progressMonitor);
			} catch (CoreException e) {
				DiagramStrutsPlugin.getLogger().log(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Splits on dots and takes the last segment as the simple class name. For example,
	 * a.b.FooAction gives FooAction and Foo gives Foo.
	 */
	private String getActionClassFromFullyQualifiedType(String type) {
		String[] segments = type.split("\\."); //$NON-NLS-1$
		if (segments.length > 0) {
			return segments[segments.length - 1];
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Legalizes the path as a Java identifier, upper-cases its first letter and appends Action.
	 * For example, login gives LoginAction if legalizing leaves it unchanged.
	 */
	public String getActionFromPath(String path) {
		return new StringBuffer(String.valueOf(JavaCodeUtil
		        .capitalizeFirst(JavaCodeUtil.legalizeJavaIdentifier(path))))
		        .append("Action").toString();
	}

	/**
	 * Joins every segment but the last with dots, so a.b.FooAction gives a.b. The break before the
	 * last separator prevents a trailing dot, and a type with no dot gives the empty default
	 * package.
	 */
	private String getActionPackageFromFullyQualifiedType(String type) {
		String[] segments = type.split("\\."); //$NON-NLS-1$
		StringBuffer builder = new StringBuffer();
		if (segments.length > 1) {
			for (int i = 0; i < segments.length - 1; i++) {
				String s = segments[i];
				builder.append(s);
				if (i == segments.length - 2)
					break;
				builder.append("."); //$NON-NLS-1$
			}
		}
		return builder.toString();
	}

	private String getDefaultActionClassType(String actionPath,
	        IProject project) {
		// replaceFirst drops only the first slash, wherever it sits. For example, /login becomes
		// login and then LoginAction.
		String noFirstSlash = actionPath.replaceFirst("/", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String actionCUName = getActionFromPath(noFirstSlash);
		String pkg = getDefaultActionPackageName(Model2Util
		        .findComponent(project));
		// Example: prefix com.x, module /admin and path /login give
		// com.x.admin.actions.LoginAction.
		return new StringBuffer(String.valueOf(pkg)).append(".").append( //$NON-NLS-1$
		        actionCUName).toString();
	}

	/**
	 * The package prefix comes from the project properties. A non-empty module name has its
	 * slashes turned into dots and is appended directly, so /admin adds .admin. The result always
	 * ends in .actions.
	 */
	public String getDefaultActionPackageName(IVirtualComponent component) {
		String pkg = Model2ProjectPropertyUtils
		        .getPackagePrefix(component);
		String module = StrutsProvider.getModuleName(node);
		if ((module != null) && (module.length() > 0)) {
			module = module.replace('/', '.');
			pkg = new StringBuffer(String.valueOf(pkg)).append(module)
			        .toString();
		}
		pkg = new StringBuffer(String.valueOf(pkg)).append(".actions") //$NON-NLS-1$
		        .toString();
		return pkg;
	}

	protected IFile getFileToModify() {
		// A node already bound to an action mapping edits the file that holds that mapping.
		// Otherwise the first Struts config file registered for the node's module is used, or null
		// when there is none.
		Object element = node.getAdapter(ActionMappingHandle.class);
		if (element != null) {
			ActionMappingHandle handle = (ActionMappingHandle) element;

			IFile file = WorkspaceSynchronizer.getFile(handle.getActionMapping().eResource());
			return file;
		} else {
			IVirtualComponent component = WebProvider
					.getVirtualComponent(getNode());
			String module = StrutsProvider.getModuleName(getNode());
			IFile[] configFiles = ConfigFileIdentifierQuizMaster
                    .getStrutsConfigFilesForModule(component, module);
			if (configFiles.length >= 1)
				return configFiles[0];
			else
				return null;
		}
	}

	/**
	 * @param project
	 *            the project
	 * @param proposedMapping
	 *            the proposed mapping path
	 * @return if found, returns the action mapping found in a Struts Config
	 *         file, which shares the same path as the proposedMapping
	 */
	public ActionMappingHandle getMatchingActionMappingHandle(
	        IProject project, String proposedMapping) {
		// Searches the node's web component and module for a mapping with the proposed path. The
		// caller treats null as no match.
		IVirtualComponent component = WebProvider.getVirtualComponent(getNode());
		String module = StrutsProvider.getModuleName(getNode());
		ActionMappingHandle handle = Util.getActionMappingHandle(
				proposedMapping, component, module);
		return handle;
	}

	private MNode getNode() {
		return node;
	}

	/**
	 * Picks one of two bundled templates by the project's Struts version: a version of 2 or 3
	 * selects the second template, and any other value selects the default one. It reads in
	 * 1024-byte chunks, and an IOException while reading keeps the text read so far.
	 */
	protected String readTemplateFile() {
		StringBuffer typeTemplate = new StringBuffer();
		try {
			int prjVersion = StrutsProjectUtil.getStrutsVersion(getFileToModify().getProject());
			InputStream is = null;
			if ((prjVersion != 2) && (prjVersion != 3)) {
				is = FileLocator.openStream(DiagramStrutsPlugin.getDefault()
				        .getBundle(), new Path("templates/actionMappingDefaultClass.template"), false); //$NON-NLS-1$
			} else {
				is = FileLocator.openStream(DiagramStrutsPlugin.getDefault()
				        .getBundle(), new Path("templates/actionMappingDefaultClass_1_2_1_3.template"), //$NON-NLS-1$
				        false);
			}

			if (is != null) {
				byte[] buffer = new byte[1024];
				int read = 0;
				try {
					while ((read = is.read(buffer, 0, 1024)) >= 0) {
						typeTemplate.append(new String(buffer, 0, read));
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				} finally {
					is.close();
				}
			}
		} catch (IOException e) {
			// a missing template yields an empty class body
		}
		return typeTemplate.toString();
	}

	/**
	 * Sets the four template strings from the project facets. The jsr168.base facet yields portlet
	 * request and response types, and the second portlet facet yields only a request type; both
	 * use StrutsAction as the superclass and no saveErrors call. The last branch resets only
	 * actionClass and saveErrorsMethodCall, so imports and methodSignature keep their current
	 * values.
	 */
	private void setPortalSpecificStrings(IProject project) {
		IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
		if (fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jsr168.base"))) {
			imports = new StringBuffer(
			        "import javax.portlet.PortletRequest;").append(System
			        .getProperties().getProperty("line.separator")).append(
			        "import javax.portlet.PortletResponse;").append(
			        System.getProperties().getProperty("line.separator"))
			        .append(
			                "import com.ibm.portal.struts.action.StrutsAction;")
			        .toString();
			methodSignature = "ActionMapping mapping, ActionForm form, PortletRequest request, PortletResponse response";
			actionClass = "StrutsAction";
			saveErrorsMethodCall = "";
		} else if (fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("ibmportlet.base"))) {
			imports = new StringBuffer(
			        "import org.apache.jetspeed.portlet.PortletRequest;")
			        .append(System.getProperties().getProperty(
			                "line.separator")).append(
			                "import com.ibm.wps.struts.action.StrutsAction;")
			        .toString();
			methodSignature = "ActionMapping mapping, ActionForm form, PortletRequest request";
			actionClass = "StrutsAction";
			saveErrorsMethodCall = "";
		} else {
			actionClass = "Action";
			saveErrorsMethodCall = "saveErrors(request, errors);";
		}
	}

}
