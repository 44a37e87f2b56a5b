/*
 * Eclipse object action delegate that builds and opens a navigator for selected native members.
 * The workbench reports the selection and the target part through selectionChanged and
 * setActivePart, which store them for run. selectionChanged also disables the action when a member
 * in the selection has no base file or a file extension the helper rejects. run checks a
 * prerequisite, then the stored selection and part, logging and returning on any gap. Otherwise it
 * hands the selection, a project artifact converter and the part's shell and page to the helper.
 */
package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Build and Open Navigator based on a project attached to an iSeries remote object.
 */
public class BuildNavigatorFromiSeriesProjectAction implements IObjectActionDelegate {

	
	private ISelection selection;
	/**
	 * Set by setActivePart; run needs its site for the shell and page, so run stops if this is
	 * null.
	 */
	private IWorkbenchPart activePart;
	
	/**
	 * Constructor for BuildNavigatorFromiSeriesProjectAction.
	 */
	public BuildNavigatorFromiSeriesProjectAction() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// Returns without logging when the graphical editor prerequisite check fails, before the
		// selection is examined.
		if (!SystemGraphicalEditorUtils.checkPreReq()) {
			return;
		}
		
		if (selection==null) {
			ISeriesNavActivator.logError("BuildNavigatorFromiSeriesProjectAction.run: selection is null"); //$NON-NLS-1$
			return;
		}
		// The helper takes an IStructuredSelection, so other selection kinds are logged and
		// skipped rather than cast.
		if (!(selection instanceof IStructuredSelection)) {
			ISeriesNavActivator.logError("BuildNavigatorFromiSeriesProjectAction.run: selection is not a structured selection = " + selection); //$NON-NLS-1$
			return;
		}
		
		if (activePart==null) {
			ISeriesNavActivator.logError("BuildNavigatorFromiSeriesProjectAction.run: activePart is null"); //$NON-NLS-1$
			return;
		}
		
		// A new converter is created for each run.
		BuildNavigatorActionHelper.buildandOpenNavigatorForSelection((IStructuredSelection)selection, 
				new ISeriesProjectArtifactConverter(), activePart.getSite().getShell(), activePart.getSite().getPage());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		activePart = targetPart;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		this.selection = sel;
		
		// check for enablement
		if (sel instanceof IStructuredSelection) {
			Iterator i = ((IStructuredSelection)sel).iterator();
			while (i.hasNext()) {
				Object obj = i.next();
				if (obj instanceof AbstractISeriesNativeMember) {
					IFile resource = (IFile)((AbstractISeriesNativeMember) obj).getBaseIResource();
					if (resource == null) {
						action.setEnabled(false);
						return;
					}
					
					String ext = ((AbstractISeriesNativeMember) obj).getBaseIResource().getFileExtension();
					if (!BuildNavigatorActionHelper.isTypeValidForNavigator(ext)) {
						action.setEnabled(false);
						return;
					}
				}
			}
		} else {
			// A null selection also lands here, since null is never an instance of
			// IStructuredSelection.
			action.setEnabled(false);
		}

	}

	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	
}
