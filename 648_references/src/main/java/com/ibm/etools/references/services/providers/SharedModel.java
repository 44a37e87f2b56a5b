package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.services.SafeRun;
import com.ibm.etools.references.management.LinkNode;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * <p> SharedModel class uniquely identifies a SharedModel and stores it in an ID of an object for further recovering</p>
 *
 * 
 * 
 */
public class SharedModel implements IAdaptable {
    private final String nodeId;

    private final Object sharedModel;

    private final LinkNode<IResource> fileNode;

    /**
     * The constructor for SharedModel (that can be overriden by subclasses)
     * @param nodeId
     * @param sharedModel
     * @param linkNode
     */
    public SharedModel(String nodeId, Object sharedModel, LinkNode<IResource> linkNode) {
        // All three arguments must be non-null; Assert.isNotNull throws at construction, so the
        // final fields are never null afterwards.
        Assert.isNotNull(nodeId, Messages.SharedModel_0);
        Assert.isNotNull(sharedModel, Messages.SharedModel_1);
        Assert.isNotNull(linkNode, Messages.SharedModel_2);

        this.nodeId = nodeId;
        this.sharedModel = sharedModel;
        this.fileNode = linkNode;
    }

    /**
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    @Override
    @SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapterClass) {
        // Adaptation is delegated wholly to the platform adapter manager, so it returns null
        // unless an adapter factory is registered for this type.
        return Platform.getAdapterManager().getAdapter(this, adapterClass);
    }

    /**
     * Returns the id that identifies this SharedModel.
     * @return the unique id.
     */
    public final String getNodeId() {
        return nodeId;
    }

    /**
     * This method retrieves the shared model.
     * 
     * Accessing the LinkNode root can be done through a method on this object
     * @return the shared model object
     */
    public final Object getSharedModel() {
        return sharedModel;
    }

    public final LinkNode<IResource> getLinkNode() {
        return fileNode;
    }
    
    /**
     * This method releases a SharedModel.
     * 
     * This will forward the call to {@link #doRelease()} within a safe run.
     */
    public final void release() {
        // Runs doRelease through SafeRun, so an exception thrown by a subclass's cleanup does not
        // reach the caller of release; release is final so this wrapping cannot be bypassed.
        SafeRun.run(false, this, new SafeRun.IRunnableWithResult<Object>() {
            @Override
            public Object run() throws Exception {
                doRelease();
                // The runnable returns a result type, but release has nothing to return, so null
                // is passed back and ignored.
                return null;
            }
        });
    }
    
    /**
     * Called within the release method, to be overridden by subclasses
     */
    protected void doRelease() {
        // Empty by default
    }
}
