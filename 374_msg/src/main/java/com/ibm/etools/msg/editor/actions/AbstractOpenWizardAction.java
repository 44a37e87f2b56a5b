package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Opens a wizard on the current workbench selection. The public constructor gives a checked
 * action, and the protected one gives an unchecked window action delegate.
 */
public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {
	public static final String copyright = 
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	
	private boolean fAcceptEmptySelection;
	private boolean fNoChecking; // skips the selection check in run()

	/**
	 * Creates a wizard to open.
	 * 
	 * @param wizardName the wizard name
	 * @param acceptEmptySelection true to accept empty selection.
	 */
	public AbstractOpenWizardAction(String wizardName, boolean acceptEmptySelection) {
		super(wizardName);
		fAcceptEmptySelection = acceptEmptySelection;
		fNoChecking = false;
	}
	/**
	 * This constructor is for implementing the IWorkbenchWindowActionDelegate
	 *  
	 */
	protected AbstractOpenWizardAction() {
		fAcceptEmptySelection = true;
		fNoChecking = true;
	}
	
	/**
	 * Convert a structured selection that may contain adaptable objects to a selection containing resources.
	 */
	
	private IStructuredSelection convertToResources(IStructuredSelection orig) {
		// A null selection is treated like an empty one instead of failing.
		if (orig == null) {
			return StructuredSelection.EMPTY;
		}
		List result = new ArrayList();
		Iterator iter = orig.iterator();
		// The result is all or nothing: one element that is neither a resource nor adapts to one
		// empties the whole selection, so the wizard never gets a partial list.
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof IResource) {
				result.add(obj);
			} else if (obj instanceof IAdaptable) { // see if we can convert it
				// The IResource class is looked up by name only on the first adaptable element and
				// then reused from iResourceClass.
				obj = ((IAdaptable) obj).getAdapter(iResourceClass == null ? iResourceClass = loadClass("org.eclipse.core.resources.IResource") : iResourceClass); //$NON-NLS-1$
				if (obj instanceof IResource) {
					result.add(obj);
				} else {
					return StructuredSelection.EMPTY;
				}
			} else {
				return StructuredSelection.EMPTY;
			}
		}
		return new StructuredSelection(result.toArray());
	}
	/**
	 * Returns true if a selection is enabled, i.e., if each selected element is acceptable
	 * according to the shouldAccept method.
	 */
	private boolean isEnabled(IStructuredSelection selection) {
		// This returns true for an empty selection; canActionBeAdded decides the empty case before
		// calling it.
		Iterator iter= selection.iterator();
		while (iter.hasNext()) {
			if (!shouldAcceptElement(iter.next())) {
					return false;
				}
			}
		return true;
	}
	/**
	 * Returns true if a given element in a selection is acceptable.
	 * The default implementation always returns true.
	 */
	protected boolean shouldAcceptElement(Object obj) {
		return true;
	}
	protected abstract Wizard createWizard();
	public void run() {
		// With fNoChecking set by the delegate constructor, the wizard opens whatever is selected.
		if (fNoChecking || canActionBeAdded()) {
			Wizard wizard= createWizard();
			// Only IWorkbenchWizard instances receive the workbench and the converted selection;
			// other wizards open without initialisation.
			if (wizard instanceof IWorkbenchWizard) {
				((IWorkbenchWizard)wizard).init(((AbstractUIPlugin)MSGEditorPlugin.getPlugin()).getWorkbench(), convertToResources(WorkbenchUtil.getCurrentActiveWorkbenchWindowSelection()));
			}

			WizardDialog dialog= new WizardDialog(WorkbenchUtil.getActiveWorkbenchShell(), wizard);
			dialog.create();
			dialog.open();			
		}
	}
	public boolean canActionBeAdded() {
		IStructuredSelection sel= WorkbenchUtil.getCurrentActiveWorkbenchWindowSelection();
		if (sel == null || sel.isEmpty()) {
			return fAcceptEmptySelection; // no selection: enabled only if empty selections are accepted
		}
		return isEnabled(sel);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		run();		
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
	/**
	 * Shared by all instances and set without locking; concurrent first uses can only repeat the
	 * same lookup.
	 */
	static Class iResourceClass; // set by convertToResources when needed
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing IResource class surfaces as an Error, not a checked exception, so callers
			// of convertToResources need no catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
