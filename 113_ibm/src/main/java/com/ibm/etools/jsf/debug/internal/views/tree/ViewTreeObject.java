package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

/**
 * The tree element representing the component tree of a view
 */
public class ViewTreeObject extends TreeParent {
    
    /**
     * @param viewId
     */
    public ViewTreeObject(String viewId) {
        super();
        // The view id is appended directly to the localized prefix, with no separator added.
        this.setName(Messages.JSFDebugView_57 +viewId); 
        this.setImage("view"); //$NON-NLS-1$
    }
}
