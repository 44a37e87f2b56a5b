/*
 * Supplies the page that creates web diagram files, with a fixed diagram kind, a default file name
 * and a singleton file creator. Validation also requires the chosen location to be in a faceted
 * project that has the jst.web facet installed. When validation succeeds, it asks the owning
 * DiagramCreationWizard to refresh its contributed pages for that project. Creating the file
 * passes those pages to WebEditorUtil, and finishing runs the superclass finish inside a
 * SafeRunner.
 */
package com.ibm.etools.model2.diagram.web.ui.wizards;

import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.diagram.web.ui.ide.WebDiagramFileCreator;
import com.ibm.etools.model2.diagram.web.ui.ide.WebEditorUtil;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorWizardPage;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class DiagramWizardPage extends EditorWizardPage {
	public DiagramWizardPage(IWorkbench aWorkbench, IStructuredSelection selection) {
		// This kind string matches the one that WebDiagramViewFactory answers for and that
		// getDiagramKind returns.
		super("com.ibm.etools.model2.diagram.web.WebDiagram", aWorkbench, selection);
		setTitle(Messages.WebDiagramFile);
		setDescription(Messages.CreateNewWebDiagramFile);
	}

	protected String getDefaultFileName() {
		return "WebDiagram"; //$NON-NLS-1$
	}
		
	public DiagramFileCreator getDiagramFileCreator(){
		return WebDiagramFileCreator.getInstance();
	}

	protected boolean validatePage() {
		boolean valid = super.validatePage();
		if (valid) {
			String fileName = getFileName();
			// With no file name, no path can be built, so the page is invalid.
			if (fileName == null) {
				return false;
			}
			// This only builds a file handle, and the file does not need to exist; what matters is
			// the project it belongs to.
			IPath path = getContainerFullPath().append(fileName);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			IFacetedProject project = ProjectFacetUtil.getFacetedProject(file.getProject());
			valid = project != null;
			if (valid) {
				// The facet must be installed in the project; its version is not checked, only
				// that one is present.
				valid = ProjectFacetUtil.getInstalledFacetVersion(project,"jst.web") != null;
			}
			if (!valid) {
				setErrorMessage(Messages.LocationMustBeWithinDynamicWebProject);
			} else {
				// The cast requires this page to be hosted by DiagramCreationWizard; because the
				// refresh runs on every successful validation, the contributed pages follow the
				// project the user chooses.
				setErrorMessage(null);
				((DiagramCreationWizard)getWizard()).updateWizardPages(file.getProject());
			}
		}
		return valid;
	}

	protected String getDiagramKind() {
		return "com.ibm.etools.model2.diagram.web.WebDiagram";
	}
	public void createControl(Composite parent) {
		super.createControl(parent);

		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						getControl(),
						"com.ibm.etools.model2.diagram.web.ui.wde_wizard"); //$NON-NLS-1$
	}
	
    /**
     * Creates the diagram file, passing the contributed web wizard pages,
     * and opens it if requested.
     */
    public IFile createAndOpenDiagram(IPath containerPath, String fileName, InputStream initialContents, String kind, IWorkbenchWindow dWindow, IProgressMonitor progressMonitor, boolean saveDiagram) {
     	// This is the wizard's unmodifiable view of the pages built by the last updateWizardPages
     	// call.
     	Collection pages = ((DiagramCreationWizard)getWizard()).getWebWizardPages();
    	try{
    		return WebEditorUtil.createAndOpenWebDiagram(getDiagramFileCreator(), containerPath, fileName, initialContents, kind, dWindow, progressMonitor, isOpenNewlyCreatedDiagramEditor() , saveDiagram, pages);
    	}catch(CoreException e){
    		// The method declares no checked exceptions, so creation failures are wrapped as
    		// RuntimeException.
    		throw new RuntimeException(e);
    	}catch(IOException e){
    		throw new RuntimeException(e);
    	}
    }

		public boolean doFinish(IProgressMonitor monitor){
			// The one-element array lets the anonymous runnable hand back its result; if the
			// superclass finish throws, SafeRunner handles the exception and false is returned.
			final boolean[] bolHolder = new boolean[1];
			SafeRunnable runnable = new SafeRunnable() {
				public void run() throws Exception {
					bolHolder[0]=DiagramWizardPage.super.doFinish(monitor);
				}
			};
			SafeRunner.run(runnable);
			return bolHolder[0];
	}

}
