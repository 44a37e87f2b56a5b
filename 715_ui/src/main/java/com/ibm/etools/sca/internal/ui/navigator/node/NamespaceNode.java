/*
 * A navigator tree node that groups child objects under one namespace of a parent node. Callers
 * fill the child list with addChild and empty it with clearChildren, which records the prior count
 * so that sizeReduced can tell, after a refill, whether fewer children came back. The
 * IWorkbenchAdapter methods delegate to the node's own label, image, child and parent methods.
 * Identity rests on an id built from the parent's string form and the namespace, so equals and
 * hashCode agree across separate instances for the same pair.
 */
package com.ibm.etools.sca.internal.ui.navigator.node;

import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.navigator.ICompositeNode;
import com.ibm.etools.sca.internal.ui.navigator.IDisposable;
import com.ibm.etools.sca.internal.ui.navigator.INamespaceNode;
import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class NamespaceNode extends PlatformObject implements INamespaceNode, IDisposable, IWorkbenchAdapter
{

    private static final String NAMESPACE_NODE_IMG = "NAMESPACE_NODE_IMG"; //$NON-NLS-1$
    private static final String NAMESPACE_NODE_GIF = "icons/namespace_node.gif"; //$NON-NLS-1$

    /**
     * Shared plugin image registry; the static block below registers the namespace icon once when
     * the class loads, so getImage and getImageDescriptor only look it up by key.
     */
    private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();

    static
    {
        ImageDescriptor imageDescriptor = Activator.getImageDescriptor(NAMESPACE_NODE_GIF);
        imageRegistry.put(NAMESPACE_NODE_IMG, imageDescriptor);
    }
	
	private Object parent;
	private String namespace;
	private String id;	
	/**
	 * Child count saved by the last clearChildren and compared with the current count in
	 * sizeReduced; it stays zero until clearChildren first runs.
	 */
	private int oldSize;
	private boolean disposed = false;
    private List<Object> children = new ArrayList<Object>();
	
	public NamespaceNode(Object parent, String namespace)
	{
		this.parent = parent;		
        // A null namespace becomes empty, so getText falls back to the no-namespace label and the
        // id is built from the empty string.
        if (namespace == null)
            namespace = ""; //$NON-NLS-1$
		this.namespace = namespace;
        // Example: a parent whose toString gives P and the namespace urn:a give the id P_urn:a;
        // with no parent the id is just the namespace.
        id = parent != null ? parent + "_" + namespace : namespace; //$NON-NLS-1$
	}
	
	public String getNamespace()
	{
		return namespace;
	}
	
    public Object getParent()
	{
		return parent;
	}
	
	public IProject getProject()
	{
		// Only a composite-node parent can supply a project; any other parent, or none, yields
		// null.
		if (parent instanceof ICompositeNode)
			return ((ICompositeNode) parent).getProject();
		else
			return null;
	}
	
	public Image getImage() {
        return imageRegistry.get(NAMESPACE_NODE_IMG);
	}

	public String getText() {
		return (namespace.length() > 0) ? namespace : NavigatorMessages.LABEL_NO_NAMESPACE;
	}

	public boolean allowPaste() {
		return false;
	}

	public void addChild(Object composite) {
		children.add(composite);
	}
	
	public boolean removeChild(Object composite) {
		return children.remove(composite);
	}
	
	public Object[] getChildren()
	{
		return children.toArray();
	}
	
	public void clearChildren()
	{
		// The count is saved before emptying so that, once the caller re-adds children,
		// sizeReduced can compare; e.g. clearing 3 children and re-adding 2 makes sizeReduced
		// return true.
		oldSize = children.size();
		children.clear();
	}
	
	public boolean sizeReduced()
	{
		if (children.size() < oldSize)
			return true;
		else
			return false;
	}
	
	public Object[] getChildren(Object o) {
		return getChildren();
	} 
	
	public boolean isEmpty() {
		return children.isEmpty();
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
		return imageRegistry.getDescriptor(NAMESPACE_NODE_IMG);
	}
	
	public String getLabel(Object o) {
		return getText();
	}
	
	public Object getParent(Object o) {
		return getParent();
	}
    
    /**
     * Two nodes match when their ids match, so distinct objects with the same parent string and
     * namespace are equal; hashCode uses the same id to stay consistent with this.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        
        if (o instanceof NamespaceNode)
            return id.equals(((NamespaceNode) o).id);

        return false;
    }
	
	public String toString() {
        return getProject() + " [" + namespace + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
    
    public int hashCode()
    {
        return id.hashCode();
    }
    
    public boolean isDisposed()
    {
        return disposed;
    }
    
    /**
     * Empties the children and sets the flag that isDisposed reports.
     */
    public void dispose()
    {
        children.clear();
        disposed = true;
    }

}
