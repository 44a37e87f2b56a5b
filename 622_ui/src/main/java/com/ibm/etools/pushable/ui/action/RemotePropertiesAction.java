/*
 * Object action that edits a project's pushable properties. selectionChanged remembers the project
 * of a single selected resource but enables the action only when that resource is itself a
 * project. run reads the stored properties; when none exist, it opens the enable wizard instead.
 * Otherwise it shows a property dialog holding one PushablePropertyPage and, on OK, merges the
 * page's values into the read properties and writes them back.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.ui.PushablePropertyPage;

import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

public class RemotePropertiesAction implements IObjectActionDelegate {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
    
    protected IProject tProject = null;
    protected IWorkbenchPart wPart = null;
    public void setActivePart(IAction action, IWorkbenchPart part) {
        wPart = part;
    }

    public void run(IAction action) {
        // tProject stays null unless the last selection was exactly one resource.
        if (tProject == null) return;

        Properties props = null;
        try {
            // A read failure is printed and aborts the action; no dialog opens.
            props = PropertyUtils.readProperties(tProject);
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        Shell shell = null;
        if(wPart!=null) {
            shell = wPart.getSite().getShell();
        }
        // Falls back to a new top-level Shell when no part is set or the part's site gives none.
        if(shell==null) {
            shell = new Shell();
        }
        
        // Null properties mean the project has no configuration yet, so the wizard handles
        // first-time setup and writes the result itself.
        if (props == null) {
            EnablePushWizard wizard = new EnablePushWizard(tProject);
            WizardDialog dialog = new WizardDialog(shell, wizard);            
            dialog.open();            
            return;
        }
        
        PropertyPageManager pageManager = new PropertyPageManager();

        PushablePropertyPage propPage = new PushablePropertyPage(props);            
        PreferenceNode node = new PreferenceNode(
                "com.ibm.etools.pushable.PreferencePage", propPage); //$NON-NLS-1$
        pageManager.addToRoot(node);

        PropertyDialog dialog = new PropertyDialog(shell, pageManager,
                new StructuredSelection(tProject));

        dialog.open();

        // Cancelling the dialog leaves the stored properties unchanged.
        if (dialog.getReturnCode() == Window.OK) {
            Properties newProps = propPage.getProperties();
            // Merges instead of replacing: keys returned by the page overwrite the old values, and
            // keys the page omits keep their old values.
            props.putAll(newProps);
            try {
                PropertyUtils.writeProperties(tProject, props);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // Reset first so that any selection not matched below leaves the action disabled and with
        // no project.
        tProject = null;
        action.setEnabled(false);
        
        if(selection instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) selection;            
            if(sel.size()==1&&sel.getFirstElement() instanceof IResource) {                
                IResource resource = (IResource)sel.getFirstElement();
                // The project is recorded even for a non-project resource, while the action stays
                // disabled in that case.
                tProject = resource.getProject();
                if(resource instanceof IProject) {
                    action.setEnabled(true);
                }
            }
        } 

    }
}
