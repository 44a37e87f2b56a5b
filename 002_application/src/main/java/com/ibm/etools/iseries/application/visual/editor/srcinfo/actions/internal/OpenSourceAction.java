/*
 * An object contribution that opens the source of objects selected in a diagram. The workbench
 * calls setActivePart and selectionChanged; run then uses the stored part's shell and the stored
 * selection. Each selected item is unwrapped from its edit part and notation view to the semantic
 * element. That element is handed to SourceActionUtils.openInEditor, read-only or not as
 * openAsReadOnly says, which subclasses override.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;

import java.util.Iterator;

import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenSourceAction implements IObjectActionDelegate {
	public static final String copyright = "(c) Copyright Northwind Labs 2006.";
	private ISelection selection;
	private IWorkbenchPart part;
	/**
	 * The part is kept for run, which takes the shell from its site, so run relies on this having
	 * been called first.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		if (this.selection != null && selection instanceof IStructuredSelection) {
			Iterator<?> iti = ((IStructuredSelection)selection).iterator();
			while(iti.hasNext()){
				// Items of other types are skipped silently; several selected items each open in
				// turn.
				Object modelObject = getModelObject(iti.next());
				if (modelObject instanceof SourceContainer) {
					SourceActionUtils.openInEditor(part.getSite().getShell(), (SourceContainer)modelObject, openAsReadOnly());
				}
				else if (modelObject instanceof CallableBlock) {
					SourceActionUtils.openInEditor(part.getSite().getShell(), (CallableBlock)modelObject, openAsReadOnly());
				}
				else if (modelObject instanceof ILEBoundModule) {
					SourceActionUtils.openInEditor(part.getSite().getShell(), (ILEBoundModule)modelObject, openAsReadOnly());
				}
				else if (modelObject instanceof OPMProgram) {
					SourceActionUtils.openInEditor(part.getSite().getShell(), (OPMProgram)modelObject, openAsReadOnly());
				}
			}
				
		}
	}

	/**
	 * Disables the action as soon as one CallableBlock, ILEBoundModule or OPMProgram lacks a
	 * source container; SourceContainers and other objects never disable it. An empty structured
	 * selection enables the action, and a non-structured one leaves its state as it was.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		if (this.selection != null && selection instanceof IStructuredSelection) {
			Iterator<?> iti = ((IStructuredSelection)selection).iterator();
			while(iti.hasNext()){
				Object modelObject = getModelObject(iti.next());
				if (modelObject instanceof CallableBlock) {
					if (((CallableBlock)modelObject).getSourceContainer()==null) {
						action.setEnabled(false); // Model is not correct
						return;
					}
				}
				if (modelObject instanceof ILEBoundModule) {
					if (((ILEBoundModule)modelObject).getSourceContainer()==null) {
						action.setEnabled(false);// Model is not correct
						return;
					}
				}
				if (modelObject instanceof OPMProgram) {
					if (((OPMProgram)modelObject).getSourceContainer()==null) {
						action.setEnabled(false);// Model is not correct
						return;
					}
				}
			}
			action.setEnabled(true);
		}
	}
	
	/**
	 * Read by run for every object it opens; BrowseSourceAction returns true here.
	 */
	protected boolean openAsReadOnly(){
		return false;
	}
	
    /**
     * An edit part is replaced by its model, and a notation View by its semantic element; anything
     * else is returned unchanged.
     */
    private Object getModelObject(Object obj)
    {
        Object tmp = obj;
        if(tmp instanceof AbstractEditPart)
        {
            tmp = ((AbstractEditPart)tmp).getModel();
            if(tmp instanceof View)
                tmp = ((View)tmp).getElement();
        }
        return tmp;
    }
}
