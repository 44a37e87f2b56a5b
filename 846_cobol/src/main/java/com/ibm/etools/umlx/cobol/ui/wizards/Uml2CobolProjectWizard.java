/*
 * Wizard used through ICobolProjectWizard. Its page gets a Uml2CobolDefinition, and
 * performFinish(IProject, IProgressMonitor) later reads that definition's input file name to run
 * CobolGenerator into the given project. The generation runs inside a WorkspaceModifyOperation
 * shown in a progress dialog on the UI thread. The no-argument performFinish just returns true, so
 * generation happens only through the two-argument overload. Failures are printed or ignored, and
 * the overload always returns true.
 */
package com.ibm.etools.umlx.cobol.ui.wizards;

import com.ibm.etools.umlx.cobol.CobolGenerator;
import com.ibm.etools.umlx.cobol.Uml2CobolDefinition;
import com.ibm.etools.wdz.devtools.cobol.ui.ICobolProjectWizard;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class Uml2CobolProjectWizard extends Wizard implements INewWizard, ICobolProjectWizard
{

	private ISelection selection;
	private IWorkbench workbench;
	
	protected Uml2CobolProjectWizardPage page;
	/**
	 * One definition object is shared: it is handed to the page in addPages and read by
	 * performFinish.
	 */
	private Uml2CobolDefinition transformationInfo = new Uml2CobolDefinition();

	public boolean performFinish(IProject project, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		final String containerName = null;
		// The file name is read when performFinish is called, before the operation runs.
		final String fileName = transformationInfo.getInputFileName();
        
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			@Override
			protected void execute(IProgressMonitor progressMonitor) {
				try {
					// Progress goes to the caller's monitor. The dialog's own monitor is only
					// closed in the finally block.
					doFinish(containerName, fileName, project, monitor);
				}
				catch (Exception exception) {
					System.out.println( exception );  
				}
				finally {
					progressMonitor.done();
				}
			}
		};
		
		// A null parent shell gives a top-level dialog.
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(null);
		Display display = Display.getDefault();
		// syncExec runs the dialog on the UI thread and blocks the calling thread until it is
		// done. Exceptions from the dialog are caught and dropped.
		display.syncExec(new Runnable(){
			public void run() {
				try {
					monitorDialog.run(true, true, operation);
				}
				catch (InvocationTargetException exception) {
					
				}
				catch (Exception exception) {
				}
			}
		});
		
		return true;
	}
	private void doFinish(
        String containerName,
        String fileName, IProject project, IProgressMonitor monitor)
        throws CoreException
    {
        // No project description is passed, because the project already comes from the caller.
        CobolGenerator generator = new CobolGenerator(fileName,project,null);
        generator.generate(monitor);
		
	}

    /**
     * A null encoding defaults to UTF-8. The same encoding drives the save option and the writer
     * stream, and on an IOException the partial text is returned.
     */
    static public String resourceToString(Resource rs, String encoding) 
    {
        Map options = new HashMap();
        if (encoding == null) {
            encoding ="UTF-8"; //$NON-NLS-1$
        }
        options.put("ENCODING", encoding); //$NON-NLS-1$
        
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
	
	/**
	 * Adding the page to the wizard.
	 */

	@Override
	public void addPages() {
		page = new Uml2CobolProjectWizardPage(transformationInfo);
		addPage(page);
	} 

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
	}

    @Override
    public boolean performFinish()
    {
        return true;
    }
}
