package com.ibm.etools.mft.pattern.capture.newprojectwizard;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.SpecificationUtility;
import com.ibm.patterns.capture.DocumentRoot;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectReferencePage;
import org.eclipse.ui.ide.IDE;

/**
 * A class for handling the new wizard that creates pattern projects
 */
@SuppressWarnings("restriction")
public class PatternCaptureNewWizard extends Wizard implements INewWizard { 
    public static final String copyright = "Licensed Material - Property of Example Vendor " +
                                            "- All Rights Reserved.";
    
    private PatternCaptureNewWizardPage page;
    
    
    /** 
     * The flow project reference page is reused to select the referenced projects.
     */ 
    private WizardNewProjectReferencePage referencesPage;
    
    private static final String   PATTERN_NATURE    = "com.ibm.etools.mft.patternauthoringnature";
    private static final String   UNICODE_ENCODING  = "UTF-8";
    
    /**
     * Constructor
     */
    public PatternCaptureNewWizard() {

        super();
        setNeedsProgressMonitor(true);
        
        setWindowTitle(Editor.PatternCaptureNewWizardPage_WindowTitle);
    }

    /**
     * Nothing is initialized from the workbench selection.
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        
        
    }

    /**
     * Add pages to the wizard
     * There are 2 pages in the wizard: one is the default pattern project page and the other is
     * the dependencies page. This will not show the deps page if there are no projects in the
     * workspace 
     */
    public void addPages() {
    	page = new PatternCaptureNewWizardPage();
        addPage(page);
        
        // Add the reference page only if there are projects already in the workspace
        if (ResourcesPlugin.getWorkspace().getRoot().getProjects().length > 0) {
            
            referencesPage = new WizardNewProjectReferencePage("referencesPage"); 
            
            referencesPage.setTitle(Editor.PatternCaptureNewWizardPage_Title); 
            referencesPage.setDescription(Editor.PatternCaptureNewWizardPage_Dependencies); 
            
            addPage(referencesPage);
        }
    }

    /**
     * This method is called when 'Finish' button is pressed in
     * the wizard. We will create a project and the pattern file
     * specified in the wizard.
     */
    public boolean performFinish() {
    	
        String projectName = page.getContainerName();
        String fileName = page.getFileName();
        
        // Finds the last dot so the text after it can be compared with the expected extension.
        // With no dot, lastIndexOf gives -1 and substring(0) is the whole name.
        int lastIndexOfDot = fileName.lastIndexOf('.');
        String extension = fileName.substring(lastIndexOfDot + 1);
        // Adds ".pattern" when the name has no dot or its extension differs from the expected one.
        // For "Order", lastIndexOf gives -1 and the name becomes "Order.pattern".
        if(!extension.equalsIgnoreCase(Editor.PatternCaptureNewWizardPage_Builder) || lastIndexOfDot == -1){
        	fileName = fileName.concat(".pattern");
        }

        // The anonymous runnable can only capture an effectively final variable, and fileName may
        // have been reassigned above.
        final String finalFileName = fileName;
        IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException {
                try {
                    doFinish(projectName, finalFileName, monitor);
                } catch (CoreException e) {
                    // Wraps the CoreException so it can leave run(); the catch below unwraps it
                    // and shows its message.
                    throw new InvocationTargetException(e);
                } finally {
                    // Runs whether doFinish succeeds or throws, so the monitor always ends.
                    monitor.done();
                }
            }
        };
        try {
            // Runs in the UI thread (fork false) and can be cancelled. Cancelling gives
            // InterruptedException, which keeps the wizard open.
            getContainer().run(false, true, op);
        } catch (InterruptedException e) {
            return false;
        } catch (InvocationTargetException e) {
            Throwable realException = e.getTargetException();
            MessageDialog.openError(getShell(), Editor.PatternCaptureNewWizard_Error, realException.getMessage());
            return false;
        }
        return true;
    }
    
    /**
     * The worker method. It creates the project if missing,
     * saves the default pattern model file into it, and opens
     * the editor on the newly created file.
     */
    
    private void doFinish(String projectName, String fileName, IProgressMonitor monitor) throws CoreException {

        // create a sample file
        monitor.beginTask(Editor.PatternCaptureNewWizard_CreatingFile + fileName, 2); 
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

        IProject      project   = null;

        // create new project and add the Pattern nature in that project
        project = createPatternProject(root, projectName);

        // Looked up again after createPatternProject, because that method returns null when the
        // project already exists.
        IResource resource = root.findMember(new Path(projectName));

        // Does not check for null first, so if findMember returns null this line throws before the
        // CoreException is built.
        if (!resource.exists() || !(resource instanceof IContainer)) {
            String message  = Editor.PatternCaptureNewWizard_ContainerDoesNotExist + projectName;    
            Status status   =  new Status(IStatus.ERROR, "com.ibm.etools.mft.pattern.capture.ui", 0, message, null); 
            throw new CoreException(status);
        }
        
        /**
         * Create the new pattern model, save it to disk and then open it.
         */
        DocumentRoot newModel =  
               ModelUtility.createDefaultModel(projectName, fileName);
        IContainer container = (IContainer) resource;
        
        
        /**
         * Save the new pattern model file to disk
         */
        StringBuilder absoluteFileName = new StringBuilder(resource.getLocation().toOSString());
        // Builds an operating system path under the project location, as saveModel expects a file
        // path, not a workspace path.
        absoluteFileName.append(File.separatorChar);
        absoluteFileName.append(fileName);
        
        String saveFileName = absoluteFileName.toString();
        // saveModel returns a URI even when saving fails, since it only prints the exception, so
        // this check passes whenever the path was accepted.
        URI modelURI = saveModel(newModel, saveFileName);

        /**
         * Open the new pattern model for editing
         */
        if (modelURI != null) {
            
            final IFile file = container.getFile(new Path(fileName));
            // Refreshes the workspace, because the file was written straight to disk and the
            // workspace does not yet know about it.
            file.refreshLocal(0, null);
            
            monitor.worked(1); 
            monitor.setTaskName(Editor.PatternCaptureNewWizard_OpeningFileForEditing);
            // The editor opens later on the UI thread, once the wizard operation has returned.
            getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                    try {
                        IDE.openEditor(page, file, true);
                    } catch (PartInitException e) {
                        e.printStackTrace();
                    }
                }
            });
            monitor.worked(1);
        }
        
        // Runs whether or not the model was saved and the editor was opened.
        SpecificationUtility.createSpecification(container);
    }

    /**
     * Create a new pattern project if it is not already there.
     *  
     * @param root
     * @param projectName
     */
    private IProject createPatternProject(IWorkspaceRoot root, String projectName) throws CoreException {
        IProject project = null;

        // Returns null when the project already exists, so doFinish must not depend on the
        // returned value.
        IResource resource = root.findMember(new Path(projectName));  
        if(resource != null) { 
            
            if(resource.exists() && resource instanceof IProject) {
                return null;
            }
        }      
        
        project = root.getProject(projectName);
        
        IProjectDescription desc = root.getWorkspace().newProjectDescription(projectName);
        
        IPath projectLocation = Platform.getLocation();
        IPath locationPath = page.getLocationPath();
        
        // If the location is not set to default, we need to set it on the project
        if (!projectLocation.equals(locationPath)) {  
            desc.setLocation(locationPath);
        } else {
            locationPath = null;
        }
        
        // Only the pattern authoring nature is set, which replaces any natures the new description
        // had.
        desc.setNatureIds(new String[] {PATTERN_NATURE});
        
        /**
         * The references page is only added if there are existing projects in the workspace
         */
        if (referencesPage != null) {
            IProject[] refProjects= referencesPage.getReferencedProjects();
            if (refProjects.length > 0) {
                desc.setReferencedProjects(refProjects);
            }
        }
        
        // Creates and then opens the project, because a closed project cannot have files added to
        // it.
        project.create(desc, new NullProgressMonitor());
        project.open(new NullProgressMonitor()); 

       return project;   
    }



    // Saves the model to the given file path and returns its URI
    public URI saveModel(EObject eObject, final String absoluteURI) {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(XMLResource.OPTION_ENCODING, PatternCaptureNewWizard.UNICODE_ENCODING);
        options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        URI uri = null;
        try {
            uri = URI.createFileURI(absoluteURI);
            Resource resource = new XMLResourceFactoryImpl().createResource(uri);
            // The object is added to a new resource, which moves it out of any resource it was in
            // before.
            resource.getContents().add(eObject);
            resource.save(options);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }
}
