package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.ISeriesPlugin;
import com.ibm.etools.iseries.javatools.pgmcall.PgmCallWizardDialog;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.iwt.ui.actions.AbstractOpenWizardWorkbenchAction;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * This class implements the Action used to launch the Web Interaction wizard.
 */
public class WebIntAction extends AbstractOpenWizardWorkbenchAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2005  All Rights Reserved.";
	private IProject xSelectedProject = null;
	private IFile xSelectedWIT = null;

	/**
	 * Constructor
	 */
	public WebIntAction()
	{
	}

	public WebIntAction(IWorkbench		workbench,
				 String	label,
				 Class[] acceptedTypes)
	{
		super(workbench, label, acceptedTypes, false);
	}


	/**
	 * Does nothing unless the launch check passes for the project remembered by the last selection
	 * check.
	 */
	public void run()
	{
		IStructuredSelection sel = null;

		/**
		 * If the launch check fails, exit out of this method.
		 **/
		if (!WebIntLauncherHelper.webIntCanLaunch(xSelectedProject))
		{
			return;
		}

		// A selected .wit file takes the migration path; the wizard is initialised with that file
		// rather than the current selection.
		if (xSelectedWIT != null)
		{
			// A .wit file is selected: run the migration tool before the wizard.
			Wizard wizard = createWizard();

			((WebInterActionWiz)wizard).init(WebIntPlugin.getDefault().getWorkbench(), new StructuredSelection(xSelectedWIT));

			// Returns true if the dialog was canceled
			if ( WebIntLauncherHelper.runMigrationTool((WebInterActionWiz)wizard) )
			{
				return;  // Dialog was canceled
			}
			else // Tool was run; continue with the wizard.
			{
				superRun(wizard);
			}
		}
		else
		{
		    Wizard wizard = createWizard();

			// A non-structured selection is replaced by an empty one so the wizard init always
			// gets an IStructuredSelection.
			if ( getCurrentSelection() instanceof IStructuredSelection )
			{
				sel = (IStructuredSelection)getCurrentSelection();
			}
			else
			{
				sel = new StructuredSelection();
			}

  	        ((IWorkbenchWizard)wizard).init(ISeriesPlugin.getDefault().getWorkbench(), sel);
			superRun(wizard);
		}
	}

	/**
	 * Opens the wizard in a program-call wizard dialog on the active shell; create must come
	 * before open.
	 */
	private void superRun(Wizard wizard)
	{
		PgmCallWizardDialog dialog = new PgmCallWizardDialog(ISeriesPlugin.getActiveWorkbenchShell(), wizard);
		dialog.create();
		dialog.open();
	}


	protected Wizard createWizard()
	{
		WebInterActionWiz wizard = new WebInterActionWiz();
		return wizard;
	}


	/**
	 * Every selected element is accepted; the web-project filtering happens in validateSelection.
	 */
	protected boolean shouldAcceptElement(Object obj)
	{
		return true;
	}


	/**
	 * Remembers a selected .wit file and enables the action
	 * only when the selection belongs to a web project.
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		boolean bValid = false;

		// Cleared first so a stale .wit file is not reused after the selection moves on.
		xSelectedWIT = null;

		if ( selection instanceof IStructuredSelection )
		{
			IStructuredSelection sel = (IStructuredSelection)selection;
			
			if(sel.getFirstElement() != null && sel.getFirstElement() instanceof IFile)
			{
				IFile file = (IFile)sel.getFirstElement();
				// The extension check is case-sensitive, so only a lower-case "wit" counts.
				if(file.getFileExtension() != null && file.getFileExtension().equals("wit"))
				{
					xSelectedWIT = file;
				}
			}
			
			// Enablement depends on the project, not on whether a .wit file was found.
			bValid = validateSelection(sel);
		}
		
		((Action)action).setEnabled(bValid);
	}
	
	/*
	 * Validate the given selection and return whether
	 * this action should be enabled or not.
	 */
	public boolean validateSelection(ISelection selection) {
        
		boolean bRC = false;
		
		// Only the first selected project decides enablement and becomes the project used by run.
		IProject projects[] = getSelectedProjects(selection);
		
		if (projects.length > 0 )
		{
			bRC = isAWebProject(projects[0]);
			// Left unchanged when no project is selected, so run can still see an earlier project.
			xSelectedProject = projects[0];
		}
		
		return bRC;
    }
	
    /*
     * Gets the list of selected projects from the given selection.
     * Duplicates are NOT filtered out.
     * If an empty array is returned, then no selected projects were found.
     */
    protected IProject[] getSelectedProjects(ISelection selection) {
    
        ArrayList projects=null;
		
        // Casts to IStructuredSelection and fails for any other non-empty selection type.
        if (!selection.isEmpty()) {		
            projects=new ArrayList();
            Iterator elements = ((IStructuredSelection)selection).iterator();
            while (elements.hasNext()) {
                Object next = elements.next();
                if (next instanceof IProject) {
                    projects.add(next);
                    continue;
                }
                // A resource in a non-web project falls through to the adapter check and is added
                // only if it adapts to an IProject.
                if (next instanceof IResource) {
                    IResource res = (IResource)next;
                    IProject containerProj = res.getProject();
                    if (containerProj!=null && isAWebProject(containerProj)) {
                        projects.add(containerProj);
                        continue;
                    }
                }
                if (next instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable) next;
					Object adapter = adaptable.getAdapter(IResource.class);
					if (adapter instanceof IProject) {
						projects.add(adapter);
					}
				}
            }
        }
        if (projects==null || projects.isEmpty())
            return new IProject[0];
		
        IProject[] result = new IProject[projects.size()];
        projects.toArray(result);
        return result;
    }

	/**
	 * Determines if the given project is a web project.
	 */
	private boolean isAWebProject(IProject project) 
    {
		boolean bRC = false;
		
	    if(project == null)
	    {
	        return bRC;
	    }
	    
	    if(PluginUtil.isJ2EEWebProject(project))
	    {
	    	bRC = true;
	    }
	    
	    return bRC;
	}



}
