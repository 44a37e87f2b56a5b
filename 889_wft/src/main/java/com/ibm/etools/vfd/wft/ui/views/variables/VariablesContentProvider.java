package com.ibm.etools.vfd.wft.ui.views.variables;

import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.engine.FlowStateMachine;
import com.ibm.etools.vfd.mft.message.INode;
import com.ibm.etools.vfd.mft.message.Message;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provide content for the Variables view.
 */
public class VariablesContentProvider implements ITreeContentProvider {
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * Default constructor.
     */
    public VariablesContentProvider() {
	super();
    }
    
    /** 
     * Disposes of this content provider.
     *
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
    }
    
    /**
     * Gets the children of the specified object
     *
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */    
    public Object[] getChildren(Object parentElement) {
        // A null parent yields null rather than an empty array; callers of this provider must
        // accept both.
        if (parentElement == null)
            return null;
            
        if (parentElement instanceof INode){
            // Retrieve a list of the children of this Element and place
            // them into a java Collection.
            List   collection = new ArrayList();
            // The children are copied out of the enumeration so the viewer gets a fixed array,
            // independent of later changes to the node.
            Enumeration elements = ((INode)parentElement).children().elements();
            while (elements.hasMoreElements()){
        	collection.add(elements.nextElement());
        	}
            return collection.toArray();
        }
        
        return null;
    }
    
    /**
     * Gets the top-level message elements of the flow owning the specified stack frame.
     *
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
        if (inputElement == null)
            return null;
            
        List list = new ArrayList();

	// Only a stack frame selects content; any other non-null input gives an empty array, which the
	// viewer shows as an empty tree.
	if(inputElement instanceof FlowStackFrame){
		Object[] data = null;
		// The stack frame itself is used only to find its flow instance; the shown data always
		// comes from that flow's first frame, not from the frame passed in.
		FlowStateMachine machine = FlowDirector.getDefault().getFlowStateMachine(((FlowStackFrame)inputElement).getParentFlowInstance());
		// No state machine for the flow means it has no data to show, so the tree is left empty.
		if (machine == null) 
			return list.toArray();
		FlowStackFrame[] frames = machine.getStack().getStackframes(); 
		if(frames.length > 0) data= frames[0].getData();
		if (data == null) 
			return list.toArray();
           	// Non-Message entries in the frame data are skipped; each Message adds the children of
           	// its root, not the root itself, so several messages merge into one top level.
           	for(int i=0;i<data.length;++i)
    		    if (data[i] instanceof Message){
			INode msgRootOrig = ((Message)data[i]).getMessageRoot(); 
			for(int j=0;j< msgRootOrig.getChildCount();j++)
			list.add(msgRootOrig.getChildAt(j) );
		     }
		return list.toArray();
	}
            
        return list.toArray();    
    }
    
    /**
     * Get the parent of the specified object
     *
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        if (element instanceof INode)
            return ((INode)element).getParent();
            
        return null;
    }
    
    /**
     * Defines whether the element has children
     *
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        if (element instanceof INode)
            return ((INode)element).getChildCount() > 0;
        
        return false;
    }
    
    /**
     * Notifies this provider that the viewers input has changed.
     *
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
