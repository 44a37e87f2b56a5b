/*
 * Creates a new workspace project from the wizard's single page and then runs a JET transformation
 * over a model file to fill it. performFinish reads the file name, project handle and location
 * choice from the page and builds a project description. It hands these to a runnable that the
 * wizard container runs in a forked thread with no Cancel button. There, doFinish creates and
 * opens the project, loads the named file as an EMF resource and passes it to the transform.
 * addPages must run before performFinish, and init stores the selection that addPages hands to the
 * page.
 */
package com.ibm.etools.umlx.cobol.project.wizards;

import com.ibm.etools.umlx.cobol.Uml2CobolMessages;
import com.ibm.etools.wdz.devtools.cobol.ui.ICobolProjectWizard;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jet.JET2Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewUml2CobolProjectWizard extends Wizard implements INewWizard, ICobolProjectWizard
{
	private NewUml2CobolProjectWizardPage page;
	private ISelection selection;
	/**
	 * Default name offered by the page: the localized default file name plus the ".cobolumlmodel"
	 * extension. setInitialFile can replace it, but only a call made before addPages reaches the
	 * page.
	 */
	private String initialFile = Uml2CobolMessages.NewUml2CobolProjectWizard_DEFAULT_NEW_FILE_NAME + ".cobolumlmodel"; //$NON-NLS-1$
	
	public NewUml2CobolProjectWizard()
	{
		super();
		// Needed because performFinish runs its work through getContainer().run with a progress
		// monitor.
		setNeedsProgressMonitor(true);
		setWindowTitle(Uml2CobolMessages.NewUml2CobolProjectWizard_WINDOW_TITLE_UML_2_COBOL_GEN);
	}

	public NewUml2CobolProjectWizardPage getPage()
	{
		return page;
	}

	@Override
	public void addPages()
	{
		// The selection is whatever init stored, and it is null if init was never called.
		page = new NewUml2CobolProjectWizardPage(selection); 
		page.setInitialFile(initialFile);
		addPage(page);
	}

	@Override
	public boolean performFinish()
	{
		final String containerName = null;
		final String fileName = page.getFileName();
		final IProject project = page.getProjectHandle();
		final IProjectDescription description =  ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());

		// A null location places the project in the default workspace location; otherwise the path
		// chosen on the page is used.
		if (!page.useDefaults())
		{
			description.setLocation(page.getLocationPath());
		}
		else
		{
			description.setLocation(null);
		}
		
		// A CoreException is wrapped so the catch below can show it in an error dialog. Any other
		// Throwable is only printed, the runnable returns normally, and performFinish still
		// returns true.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(containerName, fileName, project, description, monitor);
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
			// fork=true runs the work off the UI thread, and cancelable=false disables Cancel. An
			// InterruptedException therefore just leaves the wizard open by returning false.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// Unwraps the CoreException from the runnable and shows its message. Returning false
			// keeps the wizard open.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), Uml2CobolMessages.NewUml2CobolProjectWizard_MSG_ERROR, realException.getMessage());
			realException.printStackTrace(System.out);
			return false;
		}
		return true;
	}

	private void doFinish(
		String containerName,
		String fileName, IProject project, IProjectDescription description,
		IProgressMonitor monitor)
		throws CoreException
	{
		monitor.beginTask(NLS.bind(Uml2CobolMessages.NewUml2CobolProjectWizard_MSG_CREATING_FILENAME, fileName), 2);
		ResourcesPlugin.getWorkspace().getRoot();
		// The project is created and then opened, because open needs an existing project. create
		// throws a CoreException when a project with that name already exists, and that exception
		// reaches the error dialog.
		project.create(description, new SubProgressMonitor(monitor, 50));
		project.open(IResource.BACKGROUND_REFRESH, new SubProgressMonitor(monitor, 25));

        // run the JET transformation on the model file
        String targetName = fileName;
        // The page's file name is treated as a workspace path: "/Proj/model.cobolumlmodel" becomes
        // platform:/resource/Proj/model.cobolumlmodel. The resource is then loaded on demand, and
        // a load failure is a runtime exception that the runnable only prints.
        URI targetUri = URI.createPlatformResourceURI(targetName);
        ResourceSet resourceSet = new ResourceSetImpl();
        Resource resource = resourceSet.getResource(targetUri, true);
        Map options = new HashMap();
        // The project-name option carries the new project's name into the transformation, together
        // with a fixed file-name value.
        options.put("org.eclipse.jet.resource.project.name", project.getName()); //$NON-NLS-1$
        options.put("org.eclipse.jet.resource.fileName","chain_jet"); //$NON-NLS-1$ //$NON-NLS-2$
        // The transform gets its own NullProgressMonitor, so none of its progress shows in the
        // wizard's monitor.
        JET2Platform.runTransformOnObject("com.ibm.etools.umlx.cobol.transform", resource, options, new NullProgressMonitor()); //$NON-NLS-1$
		
        monitor.worked(1);
		monitor.setTaskName(Uml2CobolMessages.NewUml2CobolProjectWizard_MSG_OPENING_FOR_EDITING);
		monitor.worked(1);
	}
	
	/**
	 * We will initialize file contents with a sample text.
	 */

	private InputStream openContentStream() {
		String contents =
			"This is the initial file contents for *.mpe file that should be word-sorted in the Preview page of the multi-page editor"; //$NON-NLS-1$
		// getBytes() with no argument encodes the text in the platform's default charset.
		return new ByteArrayInputStream(contents.getBytes());
	}

	private void throwCoreException(String message) throws CoreException {
		// Builds an ERROR status with this plug-in id and code IStatus.OK, then throws it wrapped
		// in a CoreException.
		IStatus status =
			new Status(IStatus.ERROR, "com.ibm.etools.umlx.cobol.project", IStatus.OK, message, null); //$NON-NLS-1$
		throw new CoreException(status);
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

    
    /**
     * Overload required by ICobolProjectWizard. It returns false without using the project or the
     * monitor.
     */
    public boolean performFinish(IProject newProject, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
    {
        return false;
    }

    public void setInitialFile(String initialFile)
    {
        this.initialFile  = initialFile;
    }

    /**
     * Creates and opens the project. The runnable may be canceled.
     */
    protected boolean createProject(final IProject project, final IProjectDescription description) 
    {
        try {
            // Unlike performFinish, this run is cancelable. The 50, 25 and 25 units add up to the
            // 100 given to beginTask.
            getContainer().run(true, true, new IRunnableWithProgress(){

                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                                InterruptedException {
                    try {
                        monitor.beginTask(Uml2CobolMessages.NewUml2CobolProjectWizard_MSG_CREATING_PROJECT, 100);
                        project.create(description,  new SubProgressMonitor(monitor, 50));
                        project.open(IResource.BACKGROUND_REFRESH, new SubProgressMonitor(monitor, 25));
                        monitor.worked(25);
                    } catch (CoreException e) {
                        // A CANCEL status from create or open becomes an InterruptedException, so
                        // cancelling returns false without a stack trace. Any other CoreException
                        // is printed and also returns false.
                        if (e.getStatus().matches(IStatus.CANCEL)) {
                            throw new InterruptedException();
                        }
                        throw new InvocationTargetException(e);
                    } finally {
                        monitor.done();
                    }
                }
            });
            return true;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }
    /**
     * A null encoding defaults to UTF-8. The same encoding goes to save through the "ENCODING"
     * option and to the stream that decodes bytes into the StringWriter, so both sides agree. On
     * an IOException the exception is printed and the text written so far is returned, which may
     * be empty.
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

}
