package com.ibm.etools.sca.internal.ui.navigator;

import com.ibm.etools.sca.internal.core.model.SCAModelChangeEvent;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Base class for a Content Provider within the SCA viewer
 * 
 * Serves as a markup interface to discover which classes provide content
 * 
 *
 */
public abstract class SCABaseContentProvider implements ITreeContentProvider {

    /**
     * The factory must be set before any subclass uses it; this class never checks it for null.
     */
    public void setRootNodeFactory(ISCARootNodeFactory rootNodeFactory) {
        this.rootNodeFactory = rootNodeFactory;
    }

    protected ISCARootNodeFactory rootNodeFactory;

    /**
     * @see ITreeContentProvider#getElements(Object)
     */
    public Object[] getElements(Object inputElement) {
    	// The viewer input must be an SCARootNode; any other input throws ClassCastException.
    	SCARootNode root = (SCARootNode)inputElement;
    	
    	// Each provider contributes exactly one top level node under the root.
    	return new Object[] {createTopLevelNode(root)};
    }

    /**
     * Each provider supplies a top level node
     * 
     * @param project
     * @return The topLevel node
     */
    public abstract ISCANode createTopLevelNode(SCARootNode project);
    
    /**
     * Subclasses override this when they need to react to a new input.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Does nothing by default
    }
    
    /**
     * Processes the specified event
     * 
     * @param event
     * @return The node that has been modified by this event, or null if nothing
     *         changed
     */
    public abstract Object processEvent(SCAModelChangeEvent event);
    
}
