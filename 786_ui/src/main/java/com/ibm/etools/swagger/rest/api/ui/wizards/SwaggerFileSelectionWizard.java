/*
 * Runs a new-file wizard that creates a Swagger 2.0 or OpenAPI 3.0 spec file in a project and
 * opens it. init derives a starting project from the workbench selection, and addPages passes it
 * to the single page, so firstPage exists before canFinish or performFinish use it. Both of those
 * build a file handler from the page's choices: version, template or sample, JSON or not, and for
 * 2.0 whether the file is top-level. canFinish blocks when the target file already exists, and
 * performFinish creates the file only if it is absent, then opens it in an editor asynchronously.
 */
package com.ibm.etools.swagger.rest.api.ui.wizards;

import com.ibm.etools.openapi.core.util.AbstractFileHandler;
import com.ibm.etools.openapi.core.util.OpenApiFileHandler;
import com.ibm.etools.openapi.core.util.SwaggerFileHandler;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;
import com.ibm.etools.swagger.rest.api.ui.util.ProjectUtils;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

public class SwaggerFileSelectionWizard extends Wizard implements INewWizard {
	private static final String PAGE_ONE = "pageOne";
	private IProject project;
	private SwaggerFileWizardPageOne firstPage;

	/**
	 * Loads the banner image from the plugin bundle for every wizard page.
	 */
	protected ImageDescriptor getDefaultPageImageDescriptor() {
		// set the default image for this wizard pages
		Bundle bundle = SwaggerUIPlugin.getDefault().getBundle();
		URL url = bundle.getEntry("icons/Swagger_Logo_Banner.gif");
		return ImageDescriptor.createFromURL(url);
	}

	// Returns false if the spec file to be generated already exists or the
	// page is incomplete, true otherwise.
	public boolean canFinish() {
		IProject selectedProj = firstPage.getProject();
		String openApiVersion = firstPage.getOpenApiVersion();
		if (selectedProj != null) {
			AbstractFileHandler specFile = null;
			// Any version other than "2.0" is treated as OpenAPI 3.0 here, and the constant-first
			// comparison cannot throw on a null version.
			if ("2.0".equals(openApiVersion)) {
				// The Swagger handler gets the negation of the page's top-level choice as its last
				// argument; the OpenAPI handler takes no such argument.
				specFile = new SwaggerFileHandler(selectedProj, firstPage.genTemplate(),
						firstPage.fileTypeIsJson(), !firstPage.genAsTopLevel());
			} else {
				specFile = new OpenApiFileHandler(selectedProj, firstPage.genTemplate(),
						firstPage.fileTypeIsJson());
			}
			// An existing target file disables Finish, so this wizard never overwrites a spec;
			// with no project selected, only page completeness decides.
			if (specFile.getFile().exists())
				return false;
		}
		if (!firstPage.isPageComplete())
			return false;
		return true;
	}

	public boolean performFinish() {
		IProject selectedProj = firstPage.getProject();
		String openApiVersion = firstPage.getOpenApiVersion();
		if (selectedProj != null) {
			AbstractFileHandler specFile = null;
			if (openApiVersion.equals("2.0")) {
				specFile = new SwaggerFileHandler(selectedProj, firstPage.genTemplate(),
						firstPage.fileTypeIsJson(), !firstPage.genAsTopLevel());
			} else if (openApiVersion.equals("3.0")) {
				specFile = new OpenApiFileHandler(selectedProj, firstPage.genTemplate(),
						firstPage.fileTypeIsJson());
			} else {
				// A version that is neither 2.0 nor 3.0 is logged, and returning false keeps the
				// wizard open.
				SwaggerUIPlugin.logError("Unexpected error: version is not one of 2.0 or 3.0");
				return false;
			}
			try {
				IFile sFile = specFile.getFile();
				// The file is created and opened only when absent, so a file that appeared after
				// canFinish is left untouched.
				if (specFile != null && !sFile.exists()) {
					specFile.createSwaggerFile();
					openInEditor(sFile);
				}
			} catch (Exception e) {
				// Failures while creating or opening are logged, but true is still returned, so
				// the wizard closes.
				SwaggerUIPlugin.logError(e);
			}
			return true;
		}

		// Without a project, false keeps the wizard open.
		return false;
	}

	public void addPages() {
		setWindowTitle(SwaggerUIMessages.SwaggerFileDialogTitle);
		firstPage = new SwaggerFileWizardPageOne(PAGE_ONE);
		firstPage.setProject(project);
		addPage(firstPage);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		project = getProjectFromSelection(selection);
		setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
	}

	/**
	 * Tries ProjectUtilities first, then falls back to the project of a selected resource, and
	 * finally drops any project that ProjectUtils rejects, so the page receives null instead. The
	 * cast assumes a structured selection.
	 */
	private static IProject getProjectFromSelection(ISelection selection) {
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		IProject project = ProjectUtilities.getProject(structuredSelection.getFirstElement());
		if (project == null) {
			Object firstElement = structuredSelection.getFirstElement();
			if (firstElement instanceof IResource) {
				project = ((IResource) firstElement).getProject();
			}
		}
		boolean validProject = ProjectUtils.isValidProject(project);
		if (!validProject) {
			project = null;
		}
		return project;
	}

	/**
	 * Queues the editor open on the UI thread with asyncExec so it runs after the current event,
	 * and does nothing when there is no active page or display.
	 */
	public void openInEditor(final IFile file) {
		final IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage();
		if (activePage != null) {
			final Display display = PlatformUI.getWorkbench().getDisplay();
			if (display != null) {
				display.asyncExec(new Runnable() {
					@Override
					public void run() {
						try {
							// Passing true activates the editor once it opens.
							IDE.openEditor(activePage, file, true);
						} catch (PartInitException e) {
							SwaggerUIPlugin.logError(e);
						}
					}
				});
			}
		}
	}
}
