/*
 * Supplies a two-level tree. Top-level elements come from the array or collection input, each
 * deployment log entry expands into its event list, and any other element is a leaf.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.etools.mft.broker.runtime.model.DeploymentLogEntry;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class DeploymentLogContentProvider extends ArrayContentProvider 
implements ITreeContentProvider {

    public DeploymentLogContentProvider() {
	super();
    }

    public Object[] getElements(Object input) {
	return super.getElements(input);
    }

    public Object[] getChildren(Object element) {
	if (element instanceof DeploymentLogEntry) {
		return ((DeploymentLogEntry) element).getEvents().toArray();
	}
	return new Object[0];
    }

    public Object getParent(Object element) {
	return null;
    }

    public boolean hasChildren(Object element) {
	// Builds the child array only to count it, so each call copies the entry's event list.
	if (getChildren(element).length > 0) {
	    return true;
	} else {
	    return false;
	}
    }

}
