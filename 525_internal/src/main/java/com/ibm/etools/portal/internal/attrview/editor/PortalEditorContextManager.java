/*
 * Acts as the attributes view's context source for the portal editor. It bundles a selection
 * wrapper, a model watcher and a command launcher, and turns two kinds of editor events into
 * context-change events for its listeners. Selection changes from the selection provider are sent
 * with reason 2. Model notifications relayed by the watcher arrive in notifyChanged and are sent
 * with reason 1. The manager subscribes to the watcher when a context listener is added, and
 * dispose unhooks it from the selection provider.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.portal.internal.attrview.ContentModelSelection;

import java.util.ArrayList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class PortalEditorContextManager implements AVEditorContextProvider, INotifyChangedListener
 {
	/**
	 * Holds listeners in registration order with no duplicates; both fire methods walk this list
	 * by index.
	 */
	private ArrayList contextChangeListeners = new ArrayList();
	private ContentModelSelection emfSelection;
	private ContentModelWatcher emfWatcher;
	private PortalEditorCommandLauncher commandLauncher;
	private IEditingDomainProvider editingDomainProvider;
    private ISelectionProvider selectionProvider;
    /**
     * Kept in a field so that dispose can remove this same instance from the selection provider.
     */
    private ISelectionChangedListener selectionChangeListener = new ISelectionChangedListener() 
	{
		public void selectionChanged(SelectionChangedEvent event) 
		{		
			fireSelectionChange(event);
		}		
	};

	public PortalEditorContextManager(ISelectionProvider editor, IEditingDomainProvider editingDomainProvider)
	{
		super();
		this.selectionProvider = editor;
		this.editingDomainProvider = editingDomainProvider;
		emfWatcher = new ContentModelWatcher();
		commandLauncher = new PortalEditorCommandLauncher(editingDomainProvider);
		editor.addSelectionChangedListener(selectionChangeListener);
	}

	public void addContextChangeListener(AVEditorContextChangeListener listener)
	{
		// Registers this manager with the watcher on every call; the watcher ignores repeats, so
		// the manager is subscribed only once.
		if (listener != null && !contextChangeListeners.contains(listener))
			contextChangeListeners.add(listener);
		emfWatcher.addListener(this);
	}

	public void removeContextChangeListener(AVEditorContextChangeListener listener)
	{
		if (contextChangeListeners.contains(listener))
			contextChangeListeners.remove(listener);
		// Unsubscribes from the watcher even if other context listeners remain, so model changes
		// stop reaching them until another listener is added.
		emfWatcher.removeListener(this);
	}

	public AVSelection getSelection()
	{
		// Created on the first request and reused after that, since it reads the live selection on
		// every call.
		if (emfSelection == null) 
		{
			emfSelection = new ContentModelSelectionImpl(this, selectionProvider);
		}
		return emfSelection;
	}

	public AVEditorWatcher getEditorWatcher()
	{
		return emfWatcher;
	}
	/*
	 * Return the PortalEditorCommandLauncher.
	 */
	public AVCommandLauncher getCommandLauncher()
	 {
		return commandLauncher;
	}

	/*
	 * Return the ID of the Portal Designer Editor.
	 */
	public String getEditorId()
	 {
		return "PortalDesigner";
	}

	/*
	 * Returns null.
	 *
	 */
	public String[] getSelectionHints() 
	{
		return null;
	}

	private void fireContextChange(Object source, int reason)
	{
		for (int i=0; i<contextChangeListeners.size(); i++)
		{
			AVEditorContextChangeListener listener = (AVEditorContextChangeListener) contextChangeListeners.get(i);
			// A new event is built for each listener, with the notification as its source.
			listener.contextChanged(new AVEditorContextChangedEvent(source, reason, this));
		}
	}
	/*
	 * Return the editing domain provider.
	 */
	public IEditingDomainProvider getEditingDomainProvider()
	 {
		return editingDomainProvider;
	}

	// Mend (API drift: the 4.26-era AVEditorContextProvider also asks for these three).
	public org.eclipse.ui.IWorkbenchPart getWorkbenchPart() { return selectionProvider instanceof org.eclipse.ui.IWorkbenchPart ? (org.eclipse.ui.IWorkbenchPart)selectionProvider : null; }
	/**
	 * Disposal is marked by clearing the selection provider, which dispose does after removing the
	 * selection listener.
	 */
	public boolean isDisposed() { return selectionProvider == null; }
	public void dispose() { if (selectionProvider != null) selectionProvider.removeSelectionChangedListener(selectionChangeListener); selectionProvider = null; emfWatcher.removeListener(this); }

	public void notifyChanged(Notification notification)
	 {
		// reason 1: contents change
		fireContextChange(notification, 1);
	}

	void fireSelectionChange(SelectionChangedEvent selevent)
	{
		if (contextChangeListeners != null)
		{
			for (int i=0; i<contextChangeListeners.size(); i++)
			{
				AVEditorContextChangeListener listener = (AVEditorContextChangeListener) contextChangeListeners.get(i);
				// reason 2: selection change
				listener.contextChanged(new AVEditorContextChangedEvent(selevent.getSource(), 2, this));
			}
		}
	}
}
