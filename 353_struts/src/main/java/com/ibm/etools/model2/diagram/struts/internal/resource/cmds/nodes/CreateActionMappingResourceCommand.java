/*
 * Adds a Struts action mapping for a diagram node and generates a Java action class from a bundled
 * template when the mapped type cannot be found. Execution finds the node module's struts config
 * file, then runs a StrutsChangeCommand whose callback either reuses a matching mapping or appends
 * a new one, works out its type and creates the class. Afterwards the node is trimmed or its
 * incoming edges are refreshed, depending on whether the action belongs to the diagram's module.
 * The kept change command and the generated file back undo and redo. The template fields are
 * rewritten per project facet before the template is filled.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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
import org.eclipse.core.runtime.SubMonitor;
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
	 * Superclass name put into the {$actionClass} placeholder; setPortalSpecificStrings switches
	 * it between "Action" and "StrutsAction".
	 */
	private String actionClass = "Action"; //$NON-NLS-1$

	/**
	 * Hold onto the action class file, in case you have to recreate it during a redo.
	 */
	private IFile actionMappingClassFile = null;

	/**
	 * Keep track of the Change object for the Struts model, so that we may undo
	 * and redo
	 */
	private StrutsChangeCommand changeCommand;

	/**
	 * Text for the {$imports} placeholder, lines joined with the platform line separator; portlet
	 * projects overwrite it in setPortalSpecificStrings.
	 */
	private String imports = new StringBuilder(
			"import javax.servlet.http.HttpServletRequest;").append(
			System.getProperties().getProperty(
					"line.separator")).append(
			"import javax.servlet.http.HttpServletResponse;").append(
			System.getProperties().getProperty(
					"line.separator")).append(
			"import org.apache.struts.action.Action;").toString(); //$NON-NLS-1$

	/**
	 * Parameter list for the {$methodSignature} placeholder; the servlet form here is kept unless
	 * a portlet facet replaces it.
	 */
	private String methodSignature = "ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response"; //$NON-NLS-1$

	/**
	 * Node whose "struts.action.name.key" property gives the action path and whose module,
	 * compartments and input edges the command reads or edits.
	 */
	private final MNode node;

	/**
	 * Statement put into {$saveErrorsMethodCall}; portlet projects set it to empty so the
	 * generated class has no such call.
	 */
	private String saveErrorsMethodCall = "saveErrors(request, errors);"; //$NON-NLS-1$

	/**
	 * Only the label is set here; the change command and class file are filled in during
	 * execution.
	 */
	public CreateActionMappingResourceCommand(final MNode node) {
		super(Messages.CreateAction);
		this.node = node;
	}

	/**
	 * does the provided actionType already exists
	 */
	private boolean actionTypeExists(final String actionType,
			final IProject project) {
		// Any failure, such as a project that JavaCore cannot resolve, counts as "not found", so
		// the caller goes on to generate the class.
		try {
			// Check to see if the action type exists
			final IJavaProject jp = JavaCore.create(project);
			final IType iType = jp.findType(actionType);
			if (iType != null && iType.exists()) {
				return true;
			}

			return false;
		} catch (final Throwable e) {
			return false;
		}
	}

	private void createActionClass(final String actionType,
			final IProject project, IProgressMonitor monitor) {

		// Four units: source root found, package created, template read, compilation unit created.
		SubMonitor sub = SubMonitor.convert(monitor, 4);
		/*
		 * TODO This probably should only check to see if we should continue at
		 * this point, otherwise we need to return a status to let the user know
		 * that this didn't work
		 */
		final IStatus typeValidStatus = JavaConventions.validateJavaTypeName(
				actionType, StrutsProjectCoreUtil.getJavaVersion(project),
				StrutsProjectCoreUtil.getJavaVersion(project));
		// An error status (an empty or illegal name, for instance) skips generation without
		// reporting; a warning still lets it go ahead.
		if (typeValidStatus.getSeverity() == IStatus.OK
				|| typeValidStatus.getSeverity() == IStatus.WARNING) {
			monitor.subTask(Messages.CreatingActionClass);

			final IFolder folder = Model2Util.getSourceFolder(project);
			final IJavaElement rootElement = JavaCore.create(folder);

			// Should definitely exist
			if (rootElement instanceof IPackageFragmentRoot) {
				sub.worked(1);
				final IPackageFragmentRoot root = (IPackageFragmentRoot) rootElement;

				try {
					// For "com.x.actions.LoginAction" this gives "LoginAction" and package
					// "com.x.actions".
					final String actionCUName = getActionClassFromFullyQualifiedType(actionType);
					final String pkg = getActionPackageFromFullyQualifiedType(actionType);

					final IPackageFragment fragment = root.createPackageFragment(
							pkg, false, sub.newChild(1));

					// Must run before the substitutions below, because it sets the fields they
					// read.
					setPortalSpecificStrings(project);
					// An existing compilation unit is left alone and actionMappingClassFile stays
					// null, so undo never deletes a file this command did not write.
					if (!fragment.getCompilationUnit(
							new StringBuilder(String.valueOf(actionCUName))
									.append(".java").toString()).exists()) { //$NON-NLS-1$

						String template = readTemplateFile();
						sub.worked(1);

						// Only the first occurrence of each placeholder is replaced; the patterns
						// escape the braces and the dollar sign.
						template = template.replaceFirst(
								"\\{\\$saveErrorsMethodCall\\}", //$NON-NLS-1$
								this.saveErrorsMethodCall);
						template = template.replaceFirst(
								"\\{\\$actionClass\\}", this.actionClass); //$NON-NLS-1$
						template = template.replaceFirst("\\{\\$imports\\}", //$NON-NLS-1$
								this.imports);
						template = template.replaceFirst(
								"\\{\\$methodSignature\\}", //$NON-NLS-1$
								this.methodSignature);
						template = template
								.replaceFirst("\\{\\$action\\}", actionCUName); //$NON-NLS-1$	
						// A class in the default package gets no package statement, so the
						// placeholder is simply removed.
						if ("".equals(pkg)) {
							template = template.replaceFirst(
									"\\{\\$package\\}", pkg); //$NON-NLS-1$	      
						} else {
							template = template
									.replaceFirst(
											"\\{\\$package\\}", new StringBuilder("package ").append(pkg).append(";").toString()); //$NON-NLS-1$	      
						}

						template = template.replaceFirst(
								"\\{\\$success\\}", Messages.Success); //$NON-NLS-1$
						template = template.replaceFirst(
								"\\{\\$failure\\}", Messages.Failure); //$NON-NLS-1$

						final ICompilationUnit compUnit = fragment
								.createCompilationUnit(
										new StringBuilder(String
												.valueOf(actionCUName))
												.append(".java").toString(), template, false, sub.newChild(1)); //$NON-NLS-1$

						// Remembered so undo can delete the file and redo can bring it back from
						// local history.
						this.actionMappingClassFile = (IFile) compUnit
								.getResource();
					}
				} catch (final JavaModelException e) {
					// The failure is only logged; the mapping change in the config still goes
					// through.
					DiagramStrutsPlugin.getDefault().getLog()
							.log(e.getStatus());
				}
			}
		}
		sub.done();
		if (monitor != null) {
			monitor.done();
		}
	}

	/**
	 * Nine units: config located, module lookup, link lookup, mapping resolution, and five handed
	 * to class generation.
	 */
	private CommandResult createActionMapping(final IProgressMonitor monitor) {

		SubMonitor sub = SubMonitor.convert(monitor, 9);
		monitor.subTask(Messages.CreatingStrutsAction);

		// Captured for the callback below, which takes its project from it.
		final IVirtualComponent component = WebProvider
				.getVirtualComponent(getNode());

		final IFile strutsConfig = getFileToModify();

		// With no config file in the module nothing changes, yet the result below is still OK.
		if (strutsConfig != null) {
			sub.worked(1);

			try {
				// Callback run by the StrutsChangeCommand against the loaded StrutsConfig model;
				// returning true reports success to it.
				final StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

					protected boolean doStrutsChanges(
							final StrutsConfig strutsConfig) {
						final IProject project = component.getProject();

						ActionMapping matchingMapping = null;

						ActionMappingWildcardUtil matchingWCUtil = null;

						final String actionPath = WebProvider
								.getStringProperty(
										"struts.action.name.key", //$NON-NLS-1$
										getNode());
						// A node without an action name property leaves the model untouched.
						if (actionPath == null) {
							return true;
						}

						// The module of this config file narrows the search for an existing
						// mapping with the same path.
						final String module = StrutsLinksSearchUtil
								.getStrutsModule(strutsConfig, sub.newChild(1));

						final ILink actionLink = StrutsSearchUtil
								.getActionMappingLink(project, actionPath,
										module, sub.newChild(1));
						if (actionLink != null) {
							// Built from the link's project and name so that wildcard tokens in
							// the matched mapping's type can be turned into a concrete class name
							// for this path.
							matchingWCUtil = new ActionMappingWildcardUtil(
									actionLink.getContainer().getResource()
											.getProject(), actionLink.getName());

							matchingMapping = (ActionMapping) StrutsLinksSearchUtil
									.getCorrespondingEObject(
											StrutsconfigPackage.eINSTANCE
													.getActionMapping(),
											strutsConfig, actionLink);
						}
						sub.worked(1);

						String type = ""; //$NON-NLS-1$
						// A matched mapping that sets forward or include keeps type empty; the
						// empty name then fails validation in createActionClass, so no class is
						// made.
						if (matchingMapping != null && matchingWCUtil != null) {
							final boolean useType = !matchingMapping
									.isSetForward()
									&& !matchingMapping.isSetInclude();
							if (useType) {
								if (matchingMapping.isSetType()
										&& !"".equals(matchingMapping.getType())) { //$NON-NLS-1$
									type = matchingMapping.getType();
									// If the tokens are not used validly, type keeps the raw
									// tokenized value from the mapping.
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
									// A matched mapping with no type gets the default type written
									// back into the model.
									type = getDefaultActionClassType(
											actionPath, project);
									matchingMapping.setType(type);
								}
							}
						} else {
							// No match: a new mapping with the path and the default type is
							// appended to the config.
							matchingMapping = StrutsconfigFactory.eINSTANCE
									.createActionMapping();

							type = getDefaultActionClassType(actionPath,
									project);
							matchingMapping.setPath(actionPath);
							matchingMapping.setType(type);

							strutsConfig.getActionMappings()
									.add(matchingMapping);
						}
						sub.worked(1);

						// A class is generated only when findType cannot resolve the type in the
						// project.
						if (!actionTypeExists(type, project)) {
							createActionClass(type, project, sub.newChild(5));
						}
						sub.done();

						return true;
					}
				};

				// Kept for undo, redo and dispose; getFileToModify is evaluated again here rather
				// than reusing strutsConfig.
				this.changeCommand = StrutsChangeCommand.getStrutsCommand(
						getFileToModify(), changes, true);
				this.changeCommand.execute();
			} finally {
				monitor.done();
			}
		}
		// As shown, every path through this method reaches this OK result.
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Also disposes the kept Struts change command, if execution created one.
	 */
	public void dispose() {
		super.dispose();
		if (this.changeCommand != null) {
			this.changeCommand.dispose();
		}

	}

	@Override
	protected CommandResult doExecuteResourceModification(
			final IProgressMonitor progressMonitor, final IAdaptable info)
			throws ExecutionException {
		// The single unit is passed on entirely to createActionMapping.
		SubMonitor sub = SubMonitor.convert(progressMonitor, "Creating action", 1); //$NON-NLS-1$
		final CommandResult result = createActionMapping(sub.newChild(1));
		if (!result.getStatus().isOK()) {
			// The dialog is posted to the display thread with asyncExec, and the command reports
			// itself cancelled.
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog
							.openError(PlatformUI.getWorkbench().getDisplay()
									.getActiveShell(),
									Messages.Error,
									Messages.CouldNotCreateActionEntryInStrutsConfig);
				}
			});
			sub.setCanceled(true);
			progressMonitor.done();

			return CommandResult.newCancelledCommandResult();
		}

		// Outside the diagram's module the node loses its forwards and data compartments; inside
		// it, each incoming edge refreshes its realization against the updated config.
		if (!StrutsProvider.isActionInDiagramModule(node)) {
			final List compartments = node.getCompartments();
			Iterator iter = compartments.iterator();
			while (iter.hasNext()) {
				final Compartment c = (Compartment) iter.next();
				if (

				"com.ibm.etools.model2.diagram.struts.ForwardsCompartment"

						.equals(c.getType()) || "com.ibm.etools.model2.diagram.web.DataCompartment"

						.equals(c.getType())) {
					// Removing through the iterator keeps the loop valid while the compartment
					// list shrinks.
					iter.remove();
				}
			}
		} else {
			final List inputs = node.getInput();
			Iterator iter = inputs.iterator();
			while (iter.hasNext()) {
				final MEdge edge = (MEdge) iter.next();
				edge.refreshRealization();
			}
		}

		return CommandResult.newOKCommandResult();

	}

	@Override
	protected CommandResult doRedoWithResult(
			final IProgressMonitor progressMonitor, final IAdaptable info)
			throws ExecutionException {
		// redo our own changes
		if (this.changeCommand != null) {
			// Reapplies the model change recorded when the command first ran.
			this.changeCommand.redo();
		}

		if (this.actionMappingClassFile != null) {
			try {
				// IFile.getHistory lists states most recent first, so state[0] is the content
				// saved when undo deleted the file with history kept.
				final IFileState[] state = this.actionMappingClassFile
						.getHistory(progressMonitor);
				if (state != null && state.length > 0) {
					// With force false, create fails if the file already exists; the CoreException
					// is logged and returned as an error result.
					actionMappingClassFile.create(state[0].getContents(),
							false, progressMonitor);
				}
			} catch (final CoreException e) {
				DiagramStrutsPlugin.getLogger().log(e);
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}

		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(
			final IProgressMonitor progressMonitor, final IAdaptable info)
			throws ExecutionException {
		// undo our own changes
		if (this.changeCommand != null && this.changeCommand.canUndo()) {
			this.changeCommand.undo();
		}

		if (this.actionMappingClassFile != null
				&& this.actionMappingClassFile.exists()) {
			try {
				// keepHistory is true, which is what lets redo recreate the file from local
				// history.
				this.actionMappingClassFile.delete(false, true, progressMonitor);
			} catch (final CoreException e) {
				DiagramStrutsPlugin.getLogger().log(e);
			}
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * "com.a.Foo" gives "Foo"; a name without dots comes back whole; input that splits to no
	 * segments, such as ".", gives "".
	 */
	private String getActionClassFromFullyQualifiedType(
			final String fullyQualifiedType) {
		final String[] segments = fullyQualifiedType.split("\\."); //$NON-NLS-1$
		if (segments.length > 0) {
			return segments[segments.length - 1];
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * The path is legalized as a Java identifier, its first letter capitalized, and "Action"
	 * appended, so "login" becomes "LoginAction" if legalizing leaves it as is.
	 */
	public String getActionFromPath(final String path) {
		return new StringBuilder(String.valueOf(
				JavaCodeUtil.capitalizeFirst(JavaCodeUtil
						.legalizeJavaIdentifier(path))))
				.append("Action").toString(); //$NON-NLS-1$
	}

	/**
	 * "com.a.Foo" gives "com.a"; a single segment gives "". The break stops a trailing dot after
	 * the last package segment.
	 */
	private String getActionPackageFromFullyQualifiedType(
			final String fullyQualifiedType) {
		final String[] segments = fullyQualifiedType.split("\\."); //$NON-NLS-1$
		final StringBuilder builder = new StringBuilder();
		if (segments.length > 1) {
			for (int i = 0; i < segments.length - 1; i++) {
				final String s = segments[i];
				builder.append(s);

				if (i == segments.length - 2) {
					break;
				}
				builder.append("."); //$NON-NLS-1$
			}
		}
		return builder.toString();
	}

	private String getDefaultActionClassType(final String actionPath,
			final IProject project) {
		// Only the first slash is removed: "/user/login" becomes "user/login" before legalizing.
		final String noFirstSlash = actionPath.replaceFirst("/", ""); //$NON-NLS-1$	//$NON-NLS-2$
		final String actionCUName = getActionFromPath(noFirstSlash);

		final String pkg = getDefaultActionPackageName(Model2Util
				.findComponent(project));
		// Result is package, dot, class name, for example "com.x.actions.LoginAction".
		return new StringBuilder(String.valueOf(pkg)).append(".")
				.append(actionCUName).toString();
	}

	/**
	 * No dot is added between prefix and module, so with prefix "com.x" and module "/admin" the
	 * result is "com.x.admin.actions"; an empty or null module gives "com.x.actions".
	 */
	public String getDefaultActionPackageName(final IVirtualComponent component) {
		String pkg = Model2ProjectPropertyUtils.getPackagePrefix(component
				.getProject());
		String module = StrutsProvider.getModuleName(this.node);
		if (module != null && module.length() > 0) {
			module = module.replace('/', '.');
			pkg = new StringBuilder(String.valueOf(pkg)).append(module)
					.toString();
		}

		pkg = new StringBuilder(String.valueOf(pkg)).append(".actions") //$NON-NLS-1$
				.toString();
		return pkg;
	}

	protected IFile getFileToModify() {
		final IProject project = WebProvider.getProjectForElement(this.node);
		// The module is taken from the node's parent, not from the node itself.
		final String module = StrutsProvider.getModuleName(this.node.getParent());

		Set<ILink> links;
		try {
			links = StrutsReferencesUtil.getStrutsConfigFilesInAModule(project,
					module, null);
		} catch (final ReferenceException e) {
			// A failed reference lookup is treated the same as a module with no config files,
			// making the method return null.
			links = Collections.emptySet();
		}

		if (!links.isEmpty()) {
			// With several config files in the module, whichever the set's iterator yields first
			// is used.
			return (IFile) ((ILink) links.iterator().next()).getContainer()
					.getResource();
		}

		return null;
	}

	private MNode getNode() {
		return this.node;
	}

	/**
	 * Struts versions 2 and 3 use the 1.2/1.3 template, any other version the default one; an IO
	 * failure returns whatever text was read so far, possibly empty.
	 */
	protected String readTemplateFile() {
		final StringBuffer typeTemplate = new StringBuffer();
		try {
			final int prjVersion = StrutsProjectCoreUtil
					.getStrutsVersion(getFileToModify().getProject());
			InputStream is = null;
			if (prjVersion == 2 || prjVersion == 3) {
				is = FileLocator.openStream(DiagramStrutsPlugin.getDefault()
						.getBundle(),
						new Path(
								"templates/actionMappingDefaultClass_1_2_1_3.template"), false); //$NON-NLS-1$
			} else {
				is = FileLocator.openStream(DiagramStrutsPlugin.getDefault()
						.getBundle(), new Path(
						"templates/actionMappingDefaultClass.template"), false); //$NON-NLS-1$
			}
			if (is != null) {
				// Reads in 1024-byte chunks until read returns -1, decoding each chunk with the
				// platform default charset.
				final byte[] buffer = new byte[1024];
				int read = 0;
				try {
					while ((read = is.read(buffer, 0, 1024)) >= 0) {
						typeTemplate.append(new String(buffer, 0, read));
					}
				} catch (final IOException e) {
					e.printStackTrace();
				} finally {
					is.close();
				}
			}
		} catch (final IOException e) {
			;
		}
		return typeTemplate.toString();

	}

	/**
	 * Without either JSR portlet facet, an IBM portlet facet selects legacy portlet strings and
	 * otherwise plain Struts values are set; with either JSR facet the javax.portlet strings are
	 * used.
	 */
	private void setPortalSpecificStrings(final IProject project) {
		final IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
		if (!fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jsr.base")) //$NON-NLS-1$
				&& !fp.hasProjectFacet(ProjectFacetUtil
						.getProjectFacet("jsr168.base"))) //$NON-NLS-1$
		{
			if (fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet("ibmportlet.base"))) //$NON-NLS-1$
			{
				this.imports = new StringBuilder(
						"import org.apache.jetspeed.portlet.PortletRequest;").append(
						System.getProperties().getProperty(
								"line.separator")).append(
						"import com.ibm.wps.struts.action.StrutsAction;").toString(); //$NON-NLS-1$

				this.methodSignature = "ActionMapping mapping, ActionForm form, PortletRequest request"; //$NON-NLS-1$
				this.actionClass = "StrutsAction"; //$NON-NLS-1$
				this.saveErrorsMethodCall = ""; //$NON-NLS-1$
			} else {
				// In this branch imports and methodSignature are not reset, so they keep their
				// current values, initially the servlet ones.
				this.actionClass = "Action"; //$NON-NLS-1$
				this.saveErrorsMethodCall = "saveErrors(request, errors);"; //$NON-NLS-1$
			}
		} else {
			this.imports = new StringBuilder("import javax.portlet.PortletRequest;").append(

					System.getProperties().getProperty(
							"line.separator")).append(
					"import javax.portlet.PortletResponse;").append(

					System.getProperties().getProperty(
							"line.separator")).append(
					"import com.ibm.portal.struts.action.StrutsAction;")
					.toString(); //$NON-NLS-1$
			this.methodSignature = "ActionMapping mapping, ActionForm form, PortletRequest request, PortletResponse response"; //$NON-NLS-1$
			this.actionClass = "StrutsAction"; //$NON-NLS-1$
			this.saveErrorsMethodCall = ""; //$NON-NLS-1$
		}
	}
}
