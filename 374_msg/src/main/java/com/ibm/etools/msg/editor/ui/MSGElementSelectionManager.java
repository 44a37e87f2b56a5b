/*
 * Keeps the outline page, the overview editor and the properties editor in step by listening to
 * the selection of each one and to the command stack. A selection in the outline becomes the input
 * of both editors. A selection in the overview editor becomes the input of the properties editor
 * only. Each selection event is then passed on to the registered listeners and after them to the
 * registered actions. Command stack changes always refresh the outline and the overview, and
 * refresh the properties editor only for undo, redo or a command that is not a PropertiesCommand.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.command.CommandStackListener;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.model.MSGCommandStack;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class MSGElementSelectionManager implements ISelectionChangedListener, CommandStackListener {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	

	/**
	 * Each view is held only while it is registered through its setter, which also adds this
	 * manager as its selection listener.
	 */
	private OverviewEditor fDesignEditor;
	private PropertiesEditor fPropertiesEditor;
	private AbstractMSGOutlinePage fMSGOutlinePage;

	private List fSelectionListeners = new ArrayList();
	/**
	 * These are notified of every selection after fSelectionListeners; they are kept in a separate
	 * list so that they are always told second.
	 */
	private List fActions = new ArrayList();
	
	/**
	 * Passing null while an editor is held removes this manager as its listener and forgets the
	 * editor; any other argument is stored and gets this manager added as a listener.
	 */
	public void setPropertiesEditor(PropertiesEditor propertiesEditor) {
		if (propertiesEditor == null && fPropertiesEditor != null) {
			fPropertiesEditor.removeSelectionChangedListener(this);
			fPropertiesEditor = null;
		} else {
			fPropertiesEditor = propertiesEditor;
			fPropertiesEditor.addSelectionChangedListener(this);
		}
	}

	public void setMSGOutlinePage(AbstractMSGOutlinePage msgOutlinePage) {
		if (msgOutlinePage == null && fMSGOutlinePage != null) {
			fMSGOutlinePage.removeSelectionChangedListener(this);
			fMSGOutlinePage = null;
		} else {
			fMSGOutlinePage = msgOutlinePage;
			fMSGOutlinePage.addSelectionChangedListener(this);
		}
	}

	public void setOverviewEditor(OverviewEditor designEditor) {
		if (designEditor == null && fDesignEditor != null) {
			fDesignEditor.removeSelectionChangedListener(this);
			fDesignEditor = null;
		} else {
			fDesignEditor = designEditor;
			fDesignEditor.addSelectionChangedListener(this);
		}
	}

	
	public void refreshDesignViewer() {
		if(fDesignEditor != null) {
			fDesignEditor.refresh();
		}
	}
	
	public void refreshMSGOutlinePage() {
		if(fMSGOutlinePage != null) {
			fMSGOutlinePage.refresh();
		}
	}
	public void refreshPropertiesEditor() {
		if(fPropertiesEditor != null) {
			fPropertiesEditor.refresh();
		}
	}
	
	public void addSelectionListener( ISelectionChangedListener listener) {
		fSelectionListeners.add(listener);
	}
	public void removeSelectionListener(ISelectionChangedListener listener) {
		fSelectionListeners.remove(listener);
	}
	public void addAction( ISelectionChangedListener listener) {
		fActions.add(listener);
	}
	public void removeAction(ISelectionChangedListener listener) {
		fActions.remove(listener);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.common.command.CommandStackListener#commandStackChanged(java.util.EventObject)
	 */
	public void commandStackChanged(EventObject event) {
		refreshMSGOutlinePage();		
		refreshDesignViewer();		
		// When doing undo or redo, the user may undo/redo what is displayed in the
		// property editor.
		if(fPropertiesEditor != null) {
			// The event source is cast here, so the command stack this manager listens to must be
			// an MSGCommandStack.
			MSGCommandStack commandStack = (MSGCommandStack)event.getSource();
			if (commandStack.isRedoing() || commandStack.isUndoing()) {
				refreshPropertiesEditor();
			} else {
				// Outside undo and redo, the properties editor is refreshed only when the latest
				// command is not a PropertiesCommand: a PropertiesCommand leaves it as it is,
				// while any other command refreshes it.
				if( !(((BasicCommandStack)commandStack).getMostRecentCommand() instanceof PropertiesCommand)) {
					refreshPropertiesEditor();
				}
				
			}
		}
	}

	public void refreshAll() {
		refreshMSGOutlinePage();
		refreshDesignViewer();
		refreshPropertiesEditor();		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		
		// Every selection provider that reports to this manager must implement IViewerProvider, or
		// this cast fails.
		IViewerProvider selectionProvider = (IViewerProvider)event.getSelectionProvider();
		
		// A selection from the properties editor matches neither branch below, so it sets no input
		// and is only forwarded.
		Object selectedObject = WorkbenchUtil.getSelection(event.getSelection());
		if(selectionProvider instanceof AbstractMSGOutlinePage ) {
			if( fDesignEditor != null ) {
				fDesignEditor.setInput(selectedObject);
			}
			if(fPropertiesEditor != null) {
				fPropertiesEditor.setInput(selectedObject);
			}
		} else if (selectionProvider instanceof OverviewEditor) {
			// Only the properties editor is refreshed.  The Outline View's selection 
			// should not be changed when a different node is selected in the OverviewEditor.
			// However, changing a node in the properties editor may require update to the
			// OverviewEditor viewer.  The command stack takes care of refreshing the
			// OverViewEditor based on changes to the properties page.
			if (fPropertiesEditor != null) {
				fPropertiesEditor.setInput(selectedObject);
			}
		}

		// Forwarding happens after the editors' inputs are set, so listeners see the updated
		// views; plain listeners are told before actions.
		Iterator iter = fSelectionListeners.iterator();
		while( iter.hasNext() ) {
			ISelectionChangedListener listener = (ISelectionChangedListener)iter.next();
			listener.selectionChanged(event);
		}
		iter = fActions.iterator();
		while( iter.hasNext() ) {
			ISelectionChangedListener listener = (ISelectionChangedListener)iter.next();
			listener.selectionChanged(event);
		}
	}
}
