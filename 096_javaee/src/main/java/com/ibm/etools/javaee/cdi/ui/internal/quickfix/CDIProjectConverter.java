/*
 * Turns a workspace project into a faceted Java utility project with the CDI facet installed. Each
 * public entry point opens a dialog inside a workspace runnable. On OK, internalConvert maps the
 * chosen CDI version to a Java facet version, builds Java and utility facet data models and runs
 * them as one facet-creation operation. It then installs the CDI facet, optionally sets a runtime
 * and adds an import to an open editor, runs an incremental build and shows a notice. Failures are
 * logged to the plug-in log rather than thrown to the caller.
 */
package com.ibm.etools.javaee.cdi.ui.internal.quickfix;

import com.ibm.etools.javaee.cdi.ui.dialogs.CDIRuntimeSelectionDialog;
import com.ibm.etools.javaee.cdi.ui.dialogs.CDIUtilityProjectVersionSelectionDialog;
import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.ui.CodeStyleConfiguration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

public class CDIProjectConverter {

	/**
	 * Quick-fix entry point: passes the AST node, document and compilation unit through so the
	 * conversion can also add the missing import to the editor.
	 */
	public static void selectRuntimeAndConvert(IJavaProject javaProject, final ASTNode node, final IDocument document,
			final ICompilationUnit fCompilationUnit) {
		final IProject project = javaProject.getProject();

		internalSelectRuntimeAndConvert(project, node, document, fCompilationUnit);
	}

	/**
	 * With no editor context, the three null arguments make internalConvert skip the import step.
	 */
	public static void selectRuntimeAndConvert(final IProject project) {
		internalSelectRuntimeAndConvert(project, null, null, null);
	}

	/**
	 * Asks only for a CDI version, so internalConvert gets a null runtime and leaves the project's
	 * primary runtime as it is.
	 */
	public static void selectCDIAndConvert(final IProject project) {
		internalSelectCDIVersionAndConvert(project, null, null, null);
	}

	private static void internalSelectRuntimeAndConvert(final IProject project, final ASTNode node,
			final IDocument document, final ICompilationUnit fCompilationUnit) {
		try {
			// The dialog and the whole conversion run inside one workspace runnable, so the
			// resource changes from facet operations and the build are batched together.
			IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor monitor) throws CoreException {
					CDIRuntimeSelectionDialog dialog = new CDIRuntimeSelectionDialog(Display.getDefault().getActiveShell(),
							CDIQuickFixMessages.AddCDISupportWAS, CDIQuickFixMessages.AddCDISupport_Dialog_Message);
					dialog.setSelectedNode(node);
					// Cancelling the dialog returns without touching the project.
					if (dialog.open() == Window.OK) {
						internalConvert(project, dialog.getWasRuntime(), dialog.getCdiVersion(), node, document,
								fCompilationUnit);
					}
				}
			};
			ResourcesPlugin.getWorkspace().run(runnable,  new NullProgressMonitor());
		} catch (CoreException e) {
			// A CoreException thrown inside the runnable ends up here and is only logged, so
			// callers get no failure signal.
			CDIUIExtPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	private static void internalSelectCDIVersionAndConvert(final IProject project, final ASTNode node,
			final IDocument document, final ICompilationUnit fCompilationUnit) {
		try {
			IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor monitor) throws CoreException {
					CDIUtilityProjectVersionSelectionDialog dialog = new CDIUtilityProjectVersionSelectionDialog(
							Display.getDefault().getActiveShell(), CDIQuickFixMessages.AddCDISupportWAS,
							CDIQuickFixMessages.CDI_Version_ToolTip, project);

					// Same flow as the runtime dialog, but with a null runtime.
					if (dialog.open() == Window.OK) {
						internalConvert(project, null, dialog.getCdiVersion(), node, document, fCompilationUnit);
					}
				}
			};
			ResourcesPlugin.getWorkspace().run(runnable,  new NullProgressMonitor());
		} catch (CoreException e) {
			CDIUIExtPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	private static void internalConvert(final IProject project, IRuntime runtime, CDIFacet cdiFacetVersion,
			ASTNode node, IDocument document, ICompilationUnit fCompilationUnit) {

		IDataModel jdm = null;

		// Each CDI version picks the lowest Java level in its CDIFacet list: 1.0 gives Java 1.6,
		// 1.2 gives 1.7, 2.0 gives 1.8.
		if (cdiFacetVersion.getVersion().equals("1.0")) { //$NON-NLS-1$
			jdm = prepareFacetedJavaProject(project, JavaFacet.VERSION_1_6);
		}
		else if (cdiFacetVersion.getVersion().equals("1.2")) { //$NON-NLS-1$
			jdm = prepareFacetedJavaProject(project, JavaFacet.VERSION_1_7);
		}
		else if (cdiFacetVersion.getVersion().equals("2.0")) { //$NON-NLS-1$
			jdm = prepareFacetedJavaProject(project, JavaFacet.VERSION_1_8);
		}

		// setup properties for utility module
		IDataModel udm = prepareJ2EEModule(project, cdiFacetVersion);

		// Runs before the CDI facet is added; if this operation fails it only logs a warning and
		// the conversion continues.
		prepareConvertionOperations(project, jdm, udm);

		IFacetedProject facetProj = null;
		// For a project that does not exist nothing more happens and no notice is shown.
		if (project.exists()) {
			try {
				facetProj = ProjectFacetsManager.create(project);

				// A null faceted project ends the conversion silently, with no build and no
				// message.
				if (facetProj == null)
					return;

				// Installs the facet only when no CDI facet is present yet.
				addCDIFacet(cdiFacetVersion, facetProj);

				// set the runtime if provided and primary runtime is not set
				if (runtime != null && facetProj.getPrimaryRuntime() == null)
					CDIUtils.setRuntime(facetProj, FacetUtil.getRuntime(runtime));


				// Needs all three editor arguments; the entry points without an editor pass nulls,
				// so they skip this step.
				if (fCompilationUnit != null && document != null && node != null)
					addAnnotationImport(node, document, fCompilationUnit, facetProj);

				// Rebuilds after the facet changes and import edit, before telling the user it
				// worked.
				project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());

				StringBuilder msg = new StringBuilder(CDIQuickFixMessages.CDI_Facet_Added_Notification).append(" ").append(project.getName()); //$NON-NLS-1$
				CDIUtils.displayMessage(CDIQuickFixMessages.CDI_Information_Title, msg.toString());

			} catch (CoreException e) {
				CDIUIExtPlugin.getDefault().getLog().log(e.getStatus());
			}
			catch (Exception e) {
				IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.javaee.cdi.ext.ui", IStatus.WARNING, CDIQuickFixMessages.CDI_Configuration_Warning, e); //$NON-NLS-1$
				CDIUIExtPlugin.getDefault().getLog().log(status);
			}
		}
	}

	/**
	 * Only ever adds an INSTALL action, so a project that already has a CDI facet of any version
	 * is left unchanged rather than upgraded.
	 */
	public static void addCDIFacet(CDIFacet cdiFacetVersion, IFacetedProject facetProj) throws CoreException {
		Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();

		if(!CDIUtils.hasFacet(facetProj, CDIFacet.CDI_FACET_ID)){
			IFacetedProject.Action addFacetVersionAction = new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, cdiFacetVersion.getFacetVersion(), null);
			actions.add(addFacetVersionAction);
		}

		// An empty action set skips modify, so calling this twice is harmless.
		if (!actions.isEmpty())
			facetProj.modify(actions, new NullProgressMonitor());
	}

	private static void addAnnotationImport(ASTNode node, IDocument document, ICompilationUnit fCompilationUnit,
			IFacetedProject facetProj) throws CoreException, JavaModelException, BadLocationException {
		// The import is only added when the project has a primary runtime
		// and the CDI facet installed.
		if (facetProj.getPrimaryRuntime() != null && CDIUtils.hasFacet(facetProj, CDIFacet.CDI_FACET_ID)) {
			Name nameNode = null;
			if (node instanceof Name) {
				nameNode = (Name) node;
			}

			// Only a bare simple name is imported; its text goes through CDIUtils.getQualifiedName
			// and the result is added as an import.
			if (nameNode != null && nameNode.isSimpleName()) {
				// Passing true restores the unit's existing imports first, so the rewrite only
				// adds what is new.
				ImportRewrite importRewrite = CodeStyleConfiguration.createImportRewrite(fCompilationUnit, true);
				importRewrite.addImport(CDIUtils.getQualifiedName(nameNode.getFullyQualifiedName()));

				// The edit is applied to the open document rather than saved to the compilation
				// unit, so the change appears in the editor buffer.
				TextEdit edit = importRewrite.rewriteImports(null);
				edit.apply(document);
			}
		}
	}

	/**
	 * Initialize major parameters for JavaFacet
	 */
	private static IDataModel prepareFacetedJavaProject(final IProject project, IProjectFacetVersion j2eeFacet) {
		// Carries the project name and the Java facet version chosen in internalConvert.
		IDataModel jdm = DataModelFactory.createDataModel(new JavaFacetInstallDataModelProvider());
		jdm.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", project.getName()); //$NON-NLS-1$
		jdm.setProperty("IFacetDataModelPropeties.FACET_VERSION", j2eeFacet); //$NON-NLS-1$
		return jdm;

	}

	private static void prepareConvertionOperations(final IProject project, IDataModel jdm, IDataModel udm) {
		try {
			// Parent model that creates or converts the named project with every facet model in
			// its facet map.
			IDataModel dm = DataModelFactory.createDataModel(new FacetProjectCreationDataModelProvider());
			dm.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", project.getName()); //$NON-NLS-1$

			// add the java and utility facet data models as sub-models
			IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
			// Both sub-models go into one map, so a single default operation installs the Java and
			// utility facets together.
			map.add(jdm);
			map.add(udm);

			dm.getDefaultOperation().execute(new NullProgressMonitor(), null);
		} catch (Exception e) {
			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.javaee.cdi.ext.ui", IStatus.WARNING, CDIQuickFixMessages.CDI_Error_Message, e); //$NON-NLS-1$
			CDIUIExtPlugin.getDefault().getLog().log(status);
		}
	}

	/**
	 * Initialized major parameters for Utility Project to simplify
	 * scenario for language users
	 */
	private static IDataModel prepareJ2EEModule(final IProject project, CDIFacet cdiFacetVersion) {

		// Anonymous provider whose default facet id is jst.utility, so this model installs the
		// utility facet; its J2EE version conversion always gives 0.
		IDataModel udm = DataModelFactory.createDataModel(new J2EEModuleFacetInstallDataModelProvider() {

			@Override
			protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion version) {
				return 0;
			}

			@Override
			public Object getDefaultProperty(String propertyName) {
				if ("IFacetDataModelProperties.FACET_ID".equals(propertyName)) { //$NON-NLS-1$
					return "jst.utility"; //$NON-NLS-1$
				}
				return super.getDefaultProperty(propertyName);
			}
		});
		udm.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", project.getName()); //$NON-NLS-1$
		// The utility facet's version string is set to the CDI version, for example "1.2".
		udm.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", cdiFacetVersion.getVersion()); //$NON-NLS-1$
		// Keeps the converted project from being added to an EAR.
		udm.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", Boolean.FALSE); //$NON-NLS-1$

		return udm;
	}
}
