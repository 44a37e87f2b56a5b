/*
 * Wizard that generates COBOL from a UML source file, either into that file's project or into a
 * new project described on an extra location page. setInitialSourceFile must be called before
 * addPages, which reads the file's project name. The page's target group reports radio changes to
 * handleGenerationTargetEvent. That method adds the project page on the first new-project request,
 * records the newProject flag and revalidates. canFinish and getNextPage use the flag to skip the
 * project page, and performFinish passes the chosen project to CobolGenerator in a forked
 * runnable.
 */
package com.ibm.etools.umlx.cobol.ui.wizards;

import com.ibm.etools.umlx.cobol.CobolGenerator;
import com.ibm.etools.umlx.cobol.events.GenerationTargetListener;
import com.ibm.etools.wdz.devtools.cobol.ui.wizards.CobolProjectLocationPage;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

public class GenerateUml2CobolWizard extends Wizard implements IWorkbenchWizard, GenerationTargetListener {

    // id of cobol gen page
    public static final String GEN_COBOL_PAGE = "generateCOBOL"; //$NON-NLS-1$
    
    /**
     * Name of the project-location page. getPage uses it to test whether that page has already
     * been added.
     */
    public static final String NEW_PROJ_PAGE = "newCOBOLProject"; //$NON-NLS-1$
    private IStructuredSelection selection;
    private IWorkbench workbench;
    private GenerateUml2CobolWizardPage page;
    private CobolProjectLocationPage projCreatePage;
    private IFile initialSourceFile;
    private boolean sourceFileReadonly = false;
    /**
     * False until the target group reports a new-project choice. It controls which project
     * performFinish uses, which pages canFinish checks and whether getNextPage shows the location
     * page.
     */
    private boolean newProject = false;

	public GenerateUml2CobolWizard() {
		super();
		setNeedsProgressMonitor(true);
		// Keeps Back/Next visible while only the generation page exists, so the project page added
		// later can be reached.
		setForcePreviousAndNextButtons(true);
		setWindowTitle("UML-to-COBOL Generation "); //$NON-NLS-1$
	}
    
	@Override
    public void addPages() {
        page = new GenerateUml2CobolWizardPage(GEN_COBOL_PAGE);
        page.setSourceFile(initialSourceFile);
        page.setSourceFileReadonly(sourceFileReadonly);
        // initialSourceFile must be non-null here, or this line throws a NullPointerException.
        page.setInitialProjectName(initialSourceFile.getProject().getName());
        addPage(page);
        
    }

    @Override
    public boolean performFinish() {
        final String containerName = null;
        final IFile sourceFile = initialSourceFile;
        // In new-project mode the handle comes from the location page. Otherwise it is the
        // workspace project named by the generation page's initial project name.
        final IProject project = newProject ? projCreatePage.getProjectHandle() : ResourcesPlugin.getWorkspace().getRoot().getProject(page.getInitialProjectName()); ;
        // A description is built only for a new project, so projCreatePage is read only when it
        // exists. An existing project gets a null description.
        final IProjectDescription description = newProject ? ResourcesPlugin.getWorkspace().newProjectDescription(project.getName()) : null;
        if (description != null)
        {
            if (!projCreatePage.useDefaults())
                description.setLocation(projCreatePage.getLocationPath());
            else
                description.setLocation(null);
            // When the location page asks for it, the nature list is set to just the pushable
            // nature.
            if (projCreatePage.isPushable())
                description.setNatureIds(new String[] { "com.ibm.etools.pushable.PushableNature" }); //$NON-NLS-1$
        }
        
        // A CoreException from generation is wrapped for the error dialog below. Other Throwables
        // are only printed and the wizard still closes with true.
        IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException {
                try {
                    doFinish(containerName, sourceFile, project, description, monitor);
                } catch (CoreException e) {
                    throw new InvocationTargetException(e);
                } catch (Throwable t) {
                    t.printStackTrace(System.out);
                } finally {
                    monitor.done();
                }
            }
        };
        try {
            getContainer().run(true, false, op);
        } catch (InterruptedException e) {
            return false;
        } catch (InvocationTargetException e) {
            Throwable realException = e.getTargetException();
            MessageDialog.openError(getShell(), "Error", realException.getMessage()); //$NON-NLS-1$
            realException.printStackTrace(System.out);
            return false;
        }
        return true;
    }

    
    private void doFinish(String containerName, IFile sourceFile, IProject project, IProjectDescription description,
                          IProgressMonitor monitor) throws CoreException {
        // Generation is delegated to CobolGenerator, and any CoreException it throws propagates to
        // the runnable.
        CobolGenerator generator = new CobolGenerator(sourceFile,project,description);
        generator.generate(monitor);
    }

    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.selection = selection;
        this.workbench = workbench;
    }


    public void setInitialSourceFile(IFile value)
    {
        initialSourceFile = value;
    }



    /**
     * A null encoding defaults to UTF-8. The same encoding is used for the save option and for the
     * writer stream, and on an IOException the partial text is returned.
     */
    static public String resourceToString(Resource rs, String encoding) 
    {
        Map options = new HashMap();
        if (encoding == null) {
            encoding = "UTF-8"; //$NON-NLS-1$
        }
        options.put("ENCODING", encoding);  //$NON-NLS-1$
            
        StringWriter writer = new StringWriter();
        URIConverter.WriteableOutputStream outputStream = new URIConverter.WriteableOutputStream(writer, encoding);
        try {
            rs.save(outputStream, options);
        } catch (IOException e) {
            e.printStackTrace(System.out);
        }
        String resourceString = writer.toString();
        return resourceString;
    }

    public boolean isSourceFileReadonly()
    {
        return sourceFileReadonly;
    }

    public void setSourceFileReadonly(boolean sourceFileReadonly)
    {
        this.sourceFileReadonly = sourceFileReadonly;
    }

    public void handleGenerationTargetEvent(String projectName, boolean newProject) 
    {
        // The location page is added at most once. Switching back to the current project leaves it
        // in the wizard, and canFinish and getNextPage then ignore it.
        if (newProject && getPage(NEW_PROJ_PAGE) == null)
        {
            this.addPage(getProjCreatePage());
        }
        this.newProject = newProject;
        // Recomputes the generation page's completion after the target changes.
        page.dialogChanged();   
    }

    public CobolProjectLocationPage getProjCreatePage()
    {
        // Created once and reused, so values typed on the location page survive toggling between
        // the two targets.
        if (projCreatePage == null)
        {
            projCreatePage = new CobolProjectLocationPage(NEW_PROJ_PAGE);
            projCreatePage.setTitle("Project"); 
            projCreatePage.setDescription("Create a new project resource."); 
        }
        return projCreatePage;
    }

    @Override
    public boolean canFinish()
    {
        // Page 0, the generation page, is always checked, and later pages only in new-project
        // mode. For example, with pages [generation, project], an incomplete project page and
        // newProject false, this returns true.
        IWizardPage[] pages = this.getPages();
        for (int i = 0; i < pages.length; i++)
        {
            if (!newProject && i > 0) continue;
            if (!pages[i].isPageComplete())
                return false;
        }
        return true;
    }    
    @Override
    public IWizardPage getNextPage(IWizardPage page)
    {
        // Hides the location page unless a new project was chosen, so Next has no target from the
        // generation page.
        IWizardPage nextpage = super.getNextPage(page);
        if (null != nextpage && nextpage.getName().equals(NEW_PROJ_PAGE) && !newProject)
            return null;
        return nextpage;
    }
}
