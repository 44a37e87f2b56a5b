package com.ibm.etools.pushable.ui.test.scenario;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The members of the scenario's remote system, as the editor's remote tree lists them. */
public class MemoryContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object host) {
		synchronized (MemoryTransfer.class) {
			return MemoryTransfer.MEMBERS.keySet().toArray();
		}
	}

	public Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
