/*
 * Base for the editor's tabs: each tab is its own selection provider, holding the current
 * selection and a listener list. A subclass reports a new selection through fireSelectionChanged,
 * which stores it and tells every listener, while setSelection only stores it. reload runs
 * initialize and then refresh, and the tab index stays -1 until setEditorTabIndex is called.
 */
package com.ibm.etools.msg.editor.edit;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

import com.ibm.etools.msg.editor.actions.AbstractAction;
import com.ibm.etools.msg.editor.model.IDomainModel;

/** Base of the editor tabs: each tab is a selection provider the editor and other tabs listen to. */
public abstract class MSGEditorTabExtension implements IMSGEditorTabExtension, ISelectionProvider {

    /**
     * ListenerList compares by equality by default, so adding the same listener twice keeps one
     * entry.
     */
    private final ListenerList fListeners = new ListenerList();
    private ISelection fSelection = StructuredSelection.EMPTY;
    private int fEditorTabIndex = -1;

    /** Brings the tab up to date with a reloaded model. */
    public void reload(IDomainModel domainModel) {
        // initialize comes first so that refresh draws from the new model;
        // MSGEditorModelChangeListner calls this for the simpler tab when the model is reloaded.
        initialize(domainModel);
        refresh();
    }

    /** Redraws the tab from the model. */
    public void refresh() {
    }

    public AbstractAction getActionDelegate(String globalActionId) {
        return null;
    }

    public ISelectionProvider getSelectionProvider() {
        return this;
    }

    public void dispose() {
        fListeners.clear();
    }

    public int getEditorTabIndex() {
        return fEditorTabIndex;
    }

    public void setEditorTabIndex(int index) {
        fEditorTabIndex = index;
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        fListeners.add(listener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        fListeners.remove(listener);
    }

    public ISelection getSelection() {
        return fSelection;
    }

    /**
     * A null selection is stored as the empty selection, so getSelection never returns null; no
     * listener is told of this change.
     */
    public void setSelection(ISelection selection) {
        fSelection = selection == null ? StructuredSelection.EMPTY : selection;
    }

    protected void fireSelectionChanged(SelectionChangedEvent event) {
        fSelection = event.getSelection();
        // getListeners hands back an array copy, so a listener may remove itself during the loop
        // without disturbing it.
        Object[] listeners = fListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            ((ISelectionChangedListener) listeners[i]).selectionChanged(event);
        }
    }
}
