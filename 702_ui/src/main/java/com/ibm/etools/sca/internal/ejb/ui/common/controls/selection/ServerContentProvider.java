/*
 * Feeds the server tree a flat list: an IServer array given as input becomes the top-level items,
 * any other input yields none, and hasChildren always answers false, so no item can expand.
 */
package com.ibm.etools.sca.internal.ejb.ui.common.controls.selection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.server.core.IServer;

/**
 * Content provider for servers
 *
 */
public class ServerContentProvider implements ITreeContentProvider{

    public ServerContentProvider() {
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    public Object[] getChildren(Object parentElement) {
        Object[] result = new Object[0];
        // Only an IServer array is recognised; null or any other input falls through to the empty
        // array.
        if (parentElement instanceof IServer[])
            return (IServer[])(parentElement);
        return result;
    }

    public Object[] getElements(Object parentElement) {
        return getChildren(parentElement);
    }

    public Object getParent(Object element) {
        return Boolean.valueOf(element instanceof IServer);
    }

    public boolean hasChildren(Object element) {
        return false;
    }

}
