package com.ibm.etools.mft.pattern.support;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageOne;
import org.eclipse.jdt.internal.ui.wizards.JavaProjectWizard;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import java.util.Collections;

/**
 * Opens the workbench's Java wizards for a pattern's author: a new project for the code of the
 * pattern's editors, and a new property editor class in such a project.
 */
public final class WizardUtility {

	/** The interface that a pattern's user-defined property editor implements. */
	public static final String PATTERN_PROPERTY_EDITOR = "com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditor"; //$NON-NLS-1$

	private WizardUtility() {
	}

	/**
	 * Opens the new Java project wizard, with the pattern's application name as the suggested
	 * project name (the pattern's name when there is no application name).
	 * 
	 * @return the name of the project created, or null when the wizard was cancelled
	 */
	public static String openProjectWizard(Shell shell, String patternName, String applicationName) {
		NewJavaProjectWizardPageOne pageOne = new NewJavaProjectWizardPageOne();
		String suggested = applicationName != null && applicationName.length() > 0 ? applicationName : patternName;
		if (suggested != null && ResourcesPlugin.getWorkspace().validateName(suggested, org.eclipse.core.resources.IResource.PROJECT).isOK()
				&& !ResourcesPlugin.getWorkspace().getRoot().getProject(suggested).exists()) {
			pageOne.setProjectName(suggested);
		}
		JavaProjectWizard wizard = new JavaProjectWizard(pageOne, null);
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		if (new WizardDialog(shell, wizard).open() != Window.OK) {
			return null;
		}
		IJavaElement created = wizard.getCreatedElement();
		return created == null ? null : created.getJavaProject().getElementName();
	}

	/**
	 * Opens the new Java class wizard on the first source folder of the project, in the package
	 * given, for a class that implements the pattern property editor interface.
	 * 
	 * @return the fully qualified name of the class created, or null when the wizard was cancelled
	 */
	public static String openPropertyEditorWizard(Shell shell, String projectName, String packageName) {
		NewClassWizardPage page = new NewClassWizardPage();
		IProject project = projectName == null || projectName.length() == 0 ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IJavaProject javaProject = project != null && project.isOpen() ? JavaCore.create(project) : null;
		page.init(javaProject == null ? StructuredSelection.EMPTY : new StructuredSelection(javaProject));
		IPackageFragmentRoot sourceFolder = sourceFolder(javaProject);
		if (sourceFolder != null) {
			page.setPackageFragmentRoot(sourceFolder, true);
			if (packageName != null) {
				page.setPackageFragment(sourceFolder.getPackageFragment(packageName), true);
			}
		}
		page.setSuperInterfaces(Collections.singletonList(PATTERN_PROPERTY_EDITOR), true);
		page.setMethodStubSelection(false, true, true, true);
		NewClassCreationWizard wizard = new NewClassCreationWizard(page, true);
		wizard.init(PlatformUI.getWorkbench(), javaProject == null ? StructuredSelection.EMPTY : new StructuredSelection(javaProject));
		if (new WizardDialog(shell, wizard).open() != Window.OK) {
			return null;
		}
		IJavaElement created = wizard.getCreatedElement();
		return created instanceof IType ? ((IType) created).getFullyQualifiedName() : null;
	}

	private static IPackageFragmentRoot sourceFolder(IJavaProject javaProject) {
		if (javaProject == null || !javaProject.exists()) {
			return null;
		}
		try {
			for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()) {
				if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
					return root;
				}
			}
		} catch (JavaModelException e) {
			// no source folder
		}
		return null;
	}
}
