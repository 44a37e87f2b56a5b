/*
 * Deletes WebFacing projects by handing the current selection to the standard workbench resource
 * delete action rather than to the inherited JDT delete logic. Both run overloads end in the same
 * delegation, and the inherited selection handling is only adjusted through the project check
 * below.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.j2ee.util.J2EEUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.refactoring.reorg.DeleteAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.DeleteResourceAction;

/**
 * Delete action for WebFacing projects.
 */
public class DeleteWFProjectAction extends DeleteAction {
   private static final String copyRight = new String ("(C) Copyright Example Software Ltd 1999-2010 all rights reserved");

	public DeleteWFProjectAction(IWorkbenchSite site) {
		super(site);
	}

	// Returns true only while the last WebFacing project seen in the
	// selection is a J2EE web project.
	protected boolean isSelectionAllDDRoots() {
		IProject project = null;
		Object o = null;
		// An empty selection never enters the loop, so the method returns true.
		IStructuredSelection sel = (StructuredSelection)getSelection();
		for (Iterator it = sel.iterator(); it.hasNext();) {
			o = it.next();
			if (o instanceof WebFacingProject)
			{
				project = ((WebFacingProject)o).getProject();
			}
			// An element that is not a WebFacingProject is checked against the project carried
			// over from the latest WebFacingProject before it in the selection.
			if (J2EEUtil .isJ2EEWebProject(project))
				continue;
			return false;
		}
		return true;
	}

	public void run() {
		IStructuredSelection sel = (IStructuredSelection) getSelection();
		run(sel);
	}
	
	public void run(IStructuredSelection selection) {

		// just delegate to the standard workbench delete action
		DeleteResourceAction action = new DeleteResourceAction(getSite());
		// The new action must see the selection before run, because it is created fresh and starts
		// with none of its own.
		action.selectionChanged(selection);
		action.run();
	}
}
