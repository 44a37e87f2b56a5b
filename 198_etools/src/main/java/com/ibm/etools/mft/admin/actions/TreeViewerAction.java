package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.topics.ui.TopicsMultiPageEditor;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * TreeViewerAction is a superclass of MBDA Actions
 * that work on a tree.
 */
public abstract class TreeViewerAction extends ApplicableAction { 

    /**
     * This class is abstract. Subclasses provide the action behaviour and get access to the tree
     * from the context input.
     */
    public static final String copyright = "Licensed Material - " //$NON-NLS-1$
            + "Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Ltd. 2002, 2006 - " //$NON-NLS-1$
            + "All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted " //$NON-NLS-1$
            + "Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Acme Ltd."; //$NON-NLS-1$
            
	
    /*
     * Constructors
     */
    public TreeViewerAction(final String text) {
        super(text);
    }

   
    /*
     * Returns the tree viewer of the context input, or null if the input has none
     */
    public TreeViewer getTree()
    {
    	// Any other input type, or a null input, leaves the result as null.
    	TreeViewer tree = null;
    	Object input = getActionContext().getInput();
    	
    	// MBDATreeViewerPart and TopicsMultiPageEditor are checked separately, so a new input type
    	// that has a tree must be added here as well.
    	if (input instanceof MBDATreeViewerPart){
    		tree = ((MBDATreeViewerPart)input).getTreeViewer();
    	} else if (input instanceof TopicsMultiPageEditor){
            tree = ((TopicsMultiPageEditor)input).getTreeViewer();  		
    	}
    	
        return tree;
    }
    
    
    /**
     * @return true if a tree viewer is available
     */
    protected boolean isValid(){
    	// This builds a fresh context lookup each time it is called, so its answer follows the
    	// current action context.
    	boolean valid = false;
    	
    	if (getTree() != null)
    		valid = true;
    	return valid;
    }
    
}
