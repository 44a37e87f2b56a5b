/*
 * Opens a wizard supplied by a subclass in a dialog, seeded with the active window's selection.
 * Unless the no-argument constructor turned checking off, run first calls canActionBeAdded. An
 * empty or null selection passes only when the constructor flag allows it, and otherwise every
 * element must pass shouldAcceptElement. An IWorkbenchWizard is then initialised with the
 * selection mapped by convertToResources before the dialog is created and opened. The delegate
 * callbacks keep no state, so the selection is read again from the workbench on each run.
 */
package com.ibm.etools.msg.coremodel.utilities.ui.actions;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.IDLFolder;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.SCAFolder;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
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
import org.eclipse.ui.PlatformUI;

/**
 * Action used to launch a wizard.
 * 
 */
abstract public class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Value canActionBeAdded returns when the current selection is null or empty.
     */
    private boolean fAcceptEmptySelection;
    /**
     * When true, run skips canActionBeAdded entirely; only the protected constructor sets it.
     */
    private boolean fNoChecking;

    /**
     * Constructs an instance of this class
     * 
     * @param text -
     *            see
     *            {@link org.eclipse.jface.action.Action#Action(String)}
     * @param acceptEmptySelection -
     *            true if this accepts empty selections (ie the StructuredSelection.EMPTY)
     * 
     */
    public AbstractOpenWizardAction(String text, boolean acceptEmptySelection) {
        super(text);
        this.fAcceptEmptySelection = acceptEmptySelection;
        this.fNoChecking = false;
    }

    /**
     * Constructs an instance of this class that skips the selection check. <br>
     * Target of subclass.
     */
    protected AbstractOpenWizardAction() {
        super();
        this.fAcceptEmptySelection = true;
        // Both flags are set so that any selection, including none, lets run open the wizard.
        this.fNoChecking = true;
    }

    /**
     * @param selection
     * @return StructuredSelection.EMPTY if the adapted projects are not found
     */
    private IStructuredSelection convertToResources(IStructuredSelection selection) {
        if (selection == null) {
            return StructuredSelection.EMPTY;
        }
        // Collects zero or more entries per selected element. A failing element returns EMPTY and
        // discards everything gathered so far, rather than giving a partial result.
        List<Object> adapter = new ArrayList<Object>();

        Iterator<Object> objs = selection.iterator();
        while (objs.hasNext()) {
            Object obj = objs.next();
            if (obj instanceof IResource) {
                adapter.add(obj);
            } else if (!(obj instanceof IAdaptable)) {
                return StructuredSelection.EMPTY;
            } else if (obj instanceof MSGAbstractCollection || obj instanceof MSGNamedElement) {
                adapter.add(obj);
            } else if (obj instanceof DefaultMessageNamespace) {
                Object parent = ((DefaultMessageNamespace) obj).getParent();

                // Walks up the parents to the first MessageSetFolder and adds its folder. If the
                // chain ends or reaches a non-tree parent, nothing is added, and the element is
                // silently dropped instead of emptying the result.
                while (parent != null) {
                    if (parent instanceof MessageSetFolder) {
                        adapter.add(((MessageSetFolder) parent).getFolder());
                        parent = null;
                    } else if (parent instanceof AbstractTreeElement) {
                        parent = ((AbstractTreeElement) parent).getParent();
                    } else {
                        parent = null;
                    }
                }

            } else if (obj instanceof NamespaceElement) {
                IFolder element = ((NamespaceElement) obj).getAdaptedResource();
                // This check is also false when getAdaptedResource returns null, which empties the
                // result.
                if (element instanceof IResource) {
                    adapter.add(element);
                } else {
                    return StructuredSelection.EMPTY;
                }
            } else if (obj instanceof AbstractVirtualFolder) {
                Object parent = ((AbstractVirtualFolder) obj).getParent();
                // A null parent drops the element without emptying the result. SCAFolder and
                // IDLFolder parents are added as navigator objects, not as resources.
                if (parent != null) {
                    if (parent instanceof MessageSetFolder) {
                        adapter.add(((MessageSetFolder) parent).getFolder());
                    } else if (parent instanceof IProject) {
                        adapter.add((IProject) parent);
                    } else if (parent instanceof SCAFolder) {
                        adapter.add((SCAFolder) parent);
                    } else if (parent instanceof IDLFolder) {
                        adapter.add((IDLFolder) parent);
                    } else {
                        return StructuredSelection.EMPTY;
                    }
                }
            } else {
                // Fallback for other adaptables: they must adapt to IResource, or the result
                // becomes EMPTY.
                Object element = ((IAdaptable) obj).getAdapter(IResource.class);
                if (element instanceof IResource) {
                    adapter.add(element);
                } else {
                    return StructuredSelection.EMPTY;
                }
            }
        }
        // For example, an IFile plus a DefaultMessageNamespace under a MessageSetFolder gives two
        // entries: the file and that set's folder.
        return new StructuredSelection(adapter.toArray());
    }

    /**
     * @param selection
     * @return true if every selected element is accepted
     */
    private boolean isEnabled(IStructuredSelection selection) {
        // Stops at the first rejected element, so one rejected element disables the action for the
        // whole selection.
        Iterator<Object> iter = selection.iterator();
        while (iter.hasNext()) {
            if (!shouldAcceptElement(iter.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns if the element should be accepted in the selection
     * 
     * @param object
     * @return true if allowed
     */
    protected boolean shouldAcceptElement(Object object) {
        // The default accepts everything, so a non-empty selection always passes unless a subclass
        // overrides this.
        return true;
    }

    protected abstract Wizard createWizard();

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        Wizard wizard = null;
        // Because of the short-circuit, canActionBeAdded is not consulted at all for instances
        // built with checking turned off.
        if (fNoChecking || canActionBeAdded()) {
            wizard = createWizard();
            // A wizard that is not an IWorkbenchWizard is shown without init and never sees the
            // selection.
            if (wizard instanceof IWorkbenchWizard) {
                ((IWorkbenchWizard) wizard).init(PlatformUI.getWorkbench(), convertToResources(WorkbenchUtil
                        .getCurrentActiveWorkbenchWindowSelection()));
            }
            WizardDialog wdialog = new WizardDialog(WorkbenchUtil.getActiveWorkbenchShell(), wizard);
            // With the default of true, open returns only after the dialog closes; subclasses can
            // override shouldBlockOnOpen to return at once.
            wdialog.setBlockOnOpen(shouldBlockOnOpen());
            wdialog.create();
            wdialog.open();
        }
    }

    protected boolean shouldBlockOnOpen() {
        return true;
    }

    /**
     * Return true if the current selection is valid
     * 
     * @return true if the action can run with the current selection
     */
    public boolean canActionBeAdded() {
        IStructuredSelection selection = WorkbenchUtil.getCurrentActiveWorkbenchWindowSelection();

        // For example, with no selection and acceptEmptySelection false, the action refuses to
        // run; with a non-empty selection, the flag is ignored and the elements decide.
        if (selection == null || selection.isEmpty()) {
            return fAcceptEmptySelection;
        } else {
            return isEnabled(selection);
        }
    }

    /**
     * Operation not supported. <br>
     * Does nothing
     * 
     * @param init
     */
    public void init(IWorkbenchWindow init) {
    }

    /**
     * Does nothing
     * 
     * @param action
     * @param selection
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

    /**
     * Launch the wizard
     * 
     * @param action
     */
    public void run(IAction action) {
        // Invocation through the action delegate goes through the same selection check as a direct
        // call to run.
        run();
    }

    /**
     * Operation not supported. <br>
     * Does nothing
     * 
     */
    public void dispose() {
    }

}
