/*
 * A navigator tree node that groups child objects under one namespace of a parent node and gives
 * the workbench its label, icon, parent and children. Equality and hashing use an id built from
 * the parent and the namespace. To rebuild the children, call clearChildren, add the children
 * again, then ask sizeReduced whether fewer came back.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.navigator.node;

import com.ibm.etools.sca.internal.composite.editor.custom.navigator.CompositeNavigatorMessages;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.ui.navigator.ICompositeNode;
import com.ibm.etools.sca.internal.ui.navigator.IDisposable;
import com.ibm.etools.sca.internal.ui.navigator.INamespaceNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class NamespaceNode extends PlatformObject implements
		INamespaceNode, IDisposable, IWorkbenchAdapter {
	private static final String NAMESPACE_NODE_IMG = "NAMESPACE_NODE_IMG";//$NON-NLS-1$
	private static final String NAMESPACE_NODE_GIF = "icons/namespace_node.gif";//$NON-NLS-1$

	private static ImageRegistry imageRegistry = AssemblyDiagramEditorPlugin
			.getInstance().getImageRegistry();
	static {
		ImageDescriptor imageDescriptor = AssemblyDiagramEditorPlugin
				.findImageDescriptor(NAMESPACE_NODE_GIF);
		imageRegistry.put(NAMESPACE_NODE_IMG, imageDescriptor);
	}

	private String id;
	private Object parent;
	private String namespace;
	private boolean disposed = false;

	private List<Object> children = new ArrayList<Object>();

	/**
	 * Child count saved by the last clearChildren call; it stays 0 until that method is called.
	 */
	private int oldSize;

	public NamespaceNode(Object parent, String namespace) {
		this.parent = parent;
		// A null namespace becomes empty, so getText and the id never see null.
		if (namespace == null)
			namespace = "";//$NON-NLS-1$
		this.namespace = namespace;
		// A parent printing as "P" with namespace "urn:a" gives "P_urn:a", so equality depends on
		// the parent's toString; with no parent the id is just the namespace.
		id = (parent != null) ? (parent + "_" + namespace) : namespace;//$NON-NLS-1$
	}

	public String getNamespace() {
		return namespace;
	}

	public Object getParent() {
		return parent;
	}

	@Override
	public IProject getProject() {
		// Only a composite-node parent has a project; with any other parent toString prints
		// "null".
		if (parent instanceof ICompositeNode) {
			return ((ICompositeNode) parent).getProject();
		}
		return null;
	}

	public Image getImage() {
		return imageRegistry.get(NAMESPACE_NODE_IMG);
	}

	public String getText() {
		return namespace.length() > 0 ? namespace
				: CompositeNavigatorMessages.LABEL_NO_NAMESPACE;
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

	@Override
	public Object[] getChildren() {
		return children.toArray();
	}

	public void clearChildren() {
		// The old count is saved before clearing, because clearing leaves nothing to count.
		oldSize = children.size();
		children.clear();
	}

	public boolean sizeReduced() {
		// For example, 5 children before clearing and 3 added back gives true, while 5 added back
		// gives false.
		if (children.size() < oldSize) {
			return true;
		} else
			return false;
	}

	public Object[] getChildren(Object o) {
		return getChildren();
	}

	public boolean isEmpty() {
		return children.isEmpty();
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object object) {
		return imageRegistry.getDescriptor(NAMESPACE_NODE_IMG);
	}

	@Override
	public String getLabel(Object o) {
		return getText();
	}

	public Object getParent(Object o) {
		return getParent();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if ((o instanceof NamespaceNode)) {
			return id.equals(((NamespaceNode) o).id);
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return getProject() + " [" + namespace + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void dispose() {
		children.clear();
		disposed = true;
	}

}
