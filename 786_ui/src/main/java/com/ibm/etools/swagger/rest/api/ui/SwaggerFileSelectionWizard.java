/*
 * Runs a new-file wizard that creates a Swagger JSON file in a workspace project and opens it in
 * an editor. init works out a starting project from the workbench selection, and addPages hands
 * that project to the single page. The page's project, template and top-level choices are read
 * back in canFinish and performFinish. Each of those builds a SwaggerJSONFileHandler for the
 * chosen project to find the target file. Finish is only offered when a project is chosen and that
 * file does not exist yet. init has to run before addPages, or the page starts with no project.
 */
package com.ibm.etools.swagger.rest.api.ui;

import com.ibm.etools.swagger.rest.api.ui.util.SwaggerJSONFileHandler;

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

/**
 * Wizard for generating a swagger file
 *
 */
public class SwaggerFileSelectionWizard extends Wizard implements INewWizard {
    private static final String PAGE_ONE            = "pageOne"; //$NON-NLS-1$

    // Project the swagger file will be created in.
    private IProject                   project; 
    
	private SwaggerFileWizardPageOne firstPage; 

	public SwaggerFileSelectionWizard() {
		super();
	}
	
	
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#getDefaultPageImageDescriptor()
     */
    protected ImageDescriptor getDefaultPageImageDescriptor() {
        Bundle bundle = SwaggerUIPlugin.getDefault().getBundle();
        // The banner image is loaded from the plug-in's own bundle by a path relative to the
        // bundle root.
        URL url = bundle.getEntry("icons/Swagger_Logo_Banner.gif"); //$NON-NLS-1$
        return ImageDescriptor.createFromURL(url);
    }


    
    
    /**
     * Called by JFace whenever buttons are refreshed. The handler is set up the same way as in
     * performFinish, so this check looks at the very file that Finish would create.
     */
    public boolean canFinish() {
        IProject selectedProj = firstPage.getProject();
        if(selectedProj != null)
        {
        	SwaggerJSONFileHandler swaggerFile = new SwaggerJSONFileHandler(selectedProj);
        	swaggerFile.setAsStub( !firstPage.genAsTopLevel()); // set if should be created as stub. (['info'] attribute etc). Default is top-level
        	
        	// An existing file disables Finish. The page separately reports where that file lives.
        	if(swaggerFile.getFile().exists()){
        		return false;
        	}else{
        		return true;
        	}
        }else{
        	return false;
        }
    }
     
    
    // Finish
    public boolean performFinish() {
    	
        IProject selectedProj = firstPage.getProject();
        if(selectedProj != null)
        {
        	SwaggerJSONFileHandler swaggerFile = new SwaggerJSONFileHandler(selectedProj);
        	swaggerFile.setAsStub( !firstPage.genAsTopLevel()); // set if should be created as stub. (['info'] attribute etc). Default is top-level
        	// true asks the handler for the skeleton content, false for the sample content.
        	if(firstPage.genTemplate()){
        		swaggerFile.setGenFileType(true);				// set file type to be generated (template/sample)
        	}else{
        		swaggerFile.setGenFileType(false);
        	}
        	try{
	        	IFile sFile = swaggerFile.getFile();
	        	// Existence is checked again here. If the file already exists, nothing is created
	        	// or opened, but the method still returns true and the wizard closes.
	        	if( swaggerFile != null && !sFile.exists() ){
	        		swaggerFile.createSwaggerFile();
	        		openInEditor(sFile);
	        	}
        	}catch(Exception e){
        		SwaggerUIPlugin.logError(e);
        	}
        }else
        {
        	// Returning false keeps the wizard open when no project is chosen.
        	return false;
        }
        return true;
    }

    
    
    // Add pages to this wizard
    public void addPages() {
        setWindowTitle(SwaggerMessages.SwaggerFileDialogTitle);
        firstPage = new SwaggerFileWizardPageOne(PAGE_ONE);     // Add the first page
        firstPage.setProject(project);
        addPage(firstPage);
    }

    
    // Initialization
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The project found here may be null. In that case the page's combo starts empty and the
        // page stays incomplete until the user picks a project.
        project = getProjectFromSelection(selection);
        setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
    }
    
    
    // Get the current project
    private static IProject getProjectFromSelection(ISelection selection) {
        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        final IProject project = ProjectUtilities.getProject(structuredSelection.getFirstElement());

        // project will be null if the context menu was invoked with a file
        // or a folder selection
        if (project == null) {
            // Falls back to the project that owns the selected file or folder. Any other kind of
            // element leaves project null.
            Object firstElement = structuredSelection.getFirstElement();
            if (firstElement instanceof IResource) {
                return ((IResource) firstElement).getProject();
            }
        }

        return project;
    }

    
    
    // Open in the editor
    public void openInEditor(final IFile file) {
		
		// The editor is opened only when there is an active page and a display, and otherwise the
		// step is skipped without any message.
		final IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		
		if(activePage != null){
			final Display display = PlatformUI.getWorkbench().getDisplay();
			if (display != null) {
				// asyncExec queues the open on the UI thread, so it runs after performFinish has
				// returned. An editor that cannot be opened is only logged.
				display.asyncExec(new Runnable() {
					public void run() {
						try {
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
