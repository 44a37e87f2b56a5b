package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/** 
 * This action copies a namespace and its resources into a destination project.
 */
public class FlowCopyNamespaceAction extends ResourceBaseProgressAction {
    /**
     * A copyright statement.
     */
    public static final String copyright =
    	"Licensed Material - Property of IBM " + //$NON-NLS-1$ 
    	"5724-E11, 5724-E26 " + //$NON-NLS-1$
    	"(c)Copyright IBM Corp. 2002, 2012 " + //$NON-NLS-1$
    	"- All Rights Reserved. " + //$NON-NLS-1$
    	"US Government Users Restricted Rights - " + //$NON-NLS-1$
    	"Use,duplication or disclosure restricted " + //$NON-NLS-1$
    	"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private IProject destProj;
    
    private static final String PROPERTY_QUALIFIER = "FlowCopyNamespaceAction_"; //$NON-NLS-1$

    /**
     * Constructor.
     * 
     * @param shell
     *            the parent Shell used in the error message box.
     */
    public FlowCopyNamespaceAction(Shell shell) {
        super(shell);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mft.navigator.resource.actions.ResourceBaseProgressAction#getActionObjects()
     */
    protected List getActionObjects() {
        return getStructuredSelection().toList();
    }

    /**
     * @see ResourceBaseProgressAction#getOperationMessage()
     */
    protected String getOperationMessage() {
        return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "progress", (Object[]) null); //$NON-NLS-1$
    }

    /**
     * @see ResourceBaseProgressAction#invokeOperation(Object, IProgressMonitor)
     */
    protected void invokeOperation(Object actionObject, IProgressMonitor monitor) throws CoreException {
        IResource res = getAdaptedResource(actionObject);
        if (res == null) return;
        // Progress is split 1:9, with folder creation at 100 units and copying at 900.
        int OP_PERCENT = 100, COPY_PERCENT = 900;
        
        // get the monitor started
        monitor.beginTask("", OP_PERCENT + COPY_PERCENT); //$NON-NLS-1$
        // With no destination set, or with a resource that is not a container, the task is begun
        // but done() is never called.
        if (destProj != null) {
            //
            // get the parameters
            //
            if ((res instanceof IContainer) && (actionObject instanceof FlowNamespace)) {
                //
                // get the source object folder and list of files
                //
                IContainer srcFolder = (IContainer) res;
                
                //
                // create the dest folder
                //
                IContainer destFolder = NavigatorFlowUtils.createFolders(res.getProjectRelativePath().toString(), destProj.getFullPath(), new SubProgressMonitor(
                                monitor, OP_PERCENT));
                
                //
                // copy the list of resources
                //
                Object[] objChildren = ((FlowNamespace)actionObject).getChildren();
                List childResources = new ArrayList(objChildren.length);
                // Only children that adapt to a resource are copied. Non-resource children are
                // skipped without notice.
                for (int i=0; i!=objChildren.length; ++i) {
                    IResource next = getAdaptedResource(objChildren[i]);
                    if (next != null) childResources.add(next);
                }
                // With no copyable children, the copy share of the progress is never reported
                // before done().
                if (!childResources.isEmpty())
                    NavigatorUtils.copyResources(childResources, destFolder, new SubProgressMonitor(monitor, COPY_PERCENT));
                monitor.done();
            }
        }
    }

    /**
     * @see com.ibm.etools.mft.navigator.resource.actions.ResourceBaseAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
     */
    protected boolean updateSelection(IStructuredSelection theSelection) {
        // Enabled only when all selected items are namespaces other than the default one and share
        // a single non-null parent. Any plain resource in the selection disables it.
        if (super.updateSelection(theSelection)==false) return false;
        if (getSelectedNonResources().size()>0) return false;

        List selList = theSelection.toList();
        if (selList.size()==0) return false;

        Object firstSel = selList.get(0);
        // Checking the first element before the loop makes sure getParent can be called on it
        // safely.
        if (firstSel instanceof FlowNamespace == false) return false;

        // save the parent as a base element
        Object baseElem = ((FlowNamespace)firstSel).getParent();
        // check if our selection will be valid
        if (baseElem==null) return false;

        //
        // all selected elements must have the same parent resource
        //
        Iterator selIter = selList.iterator();
        while (selIter.hasNext()) {
            Object nextSel = selIter.next();
            // can't move the default namespace
            if (nextSel.getClass() == DefaultFlowNamespace.class) return false;
            // all objects must be namespaces
            if (nextSel instanceof FlowNamespace == false) return false;
            // check if the parent is the same as the first one
            if (((FlowNamespace)nextSel).getParent().equals(baseElem) == false) return false;
        }
        return true;
    }
    
    /** 
     * Sets the destination, then calls superclass run.
     * 
     * @param dest destination project
     */
    public void setDestAndRun (IProject dest)
    {
    	// The destination is stored even when it is null, but a null destination means the
    	// operation is not run.
    	destProj = dest;
    	if (destProj==null) return;
    	super.run();
    }
}
