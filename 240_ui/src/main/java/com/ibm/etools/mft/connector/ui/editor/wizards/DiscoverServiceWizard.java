/*
 * A workbench new-file wizard with one page that creates a service file on Finish, opens it in an
 * editor and selects it in the navigator view. init stores the workbench and selection, addPages
 * builds the page from that selection, and performFinish uses the page that addPages created. So
 * the workbench must call init before addPages, and addPages before performFinish. selectAndReveal
 * also depends on the workbench that init stored.
 */
package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

public class DiscoverServiceWizard extends Wizard implements INewWizard{
// define icons
public final String ICON_DISCOVER_NEW_SERVICE_WIZBAN = "icons/wizban/newExternalService_wiz.gif";

/**
 * Set by init and read by selectAndReveal to find the active window, so init must run before
 * Finish.
 */
protected IWorkbench fWorkbench;
protected ISelection fSelection;

protected DiscoverServiceWizardPage fCreateServiceWizardPage;;


 

public DiscoverServiceWizard()
{
    setWindowTitle(MessageResource.DISCOVER_SERVICE); 
}
    
public void init(IWorkbench workbench, IStructuredSelection selection)
{
    this.fWorkbench = workbench;
    this.fSelection = selection;
}

        public void addPages()
        {
            IStructuredSelection selection = null;
            // Only a structured selection is passed to the page; any other kind, or null, gives
            // the page a null selection.
            if (fSelection instanceof IStructuredSelection) {
                selection = (IStructuredSelection) fSelection;
            }
            
            fCreateServiceWizardPage = new DiscoverServiceWizardPage(
                "createDBServiceFileWizardPage", selection, null, null, null) {
                    // The anonymous subclass sets the banner image and then delegates control
                    // creation to the normal page.
                    public void createControl(Composite parent) {
                        
                        setImageDescriptor(ConnectorEditorPlugin.getImageDescriptor(ICON_DISCOVER_NEW_SERVICE_WIZBAN));
                        super.createControl(parent);
                    }
                };
            
            addPage(fCreateServiceWizardPage);
        }
        @Override
		public void createPageControls(Composite pageContainer) {
			super.createPageControls(pageContainer);
		}
    
    public boolean performFinish() {
        // Create a new service file under the selected project.  Open it up in an editor.
        
        IFile serviceFile = fCreateServiceWizardPage.createNewFile();
        // A null file from the page makes Finish return false, so the wizard stays open.
        if (serviceFile == null)
            return false;
        
        try {
            IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // With no active page, no editor is opened, but the file is still selected and the
            // wizard finishes.
            if (workbenchPage != null) {
                IDE.openEditor(workbenchPage, serviceFile, true); 
            }
            
            selectAndReveal(serviceFile);
            
            return true;
        } catch (PartInitException e) {
            // Returning false keeps the wizard open, even though createNewFile has already made
            // the file.
            return false;
        }
    }
    
    protected void selectAndReveal(Object newResource) {
		IWorkbenchWindow window = fWorkbench.getActiveWorkbenchWindow();
		// With no active window there is nothing to select, so the method returns quietly.
		if (window == null)
			return;
		final IViewPart navigatorView =
			window.getActivePage().findView(
				"com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$

		// Then see whether that view wants to handle the selection
		final Object resource = newResource;

		// Nothing is selected unless a view with this id is open and implements
		// ISetSelectionTarget.
		if (navigatorView instanceof ISetSelectionTarget) {
			// Run this asynchronously after the display has a chance to repaint
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					ISelection viewSelection = new StructuredSelection(resource);
					((ISetSelectionTarget) navigatorView).selectReveal(viewSelection);
				}
			});
		}

	}

}
