/*
 * Base of every Struts navigator node: it holds a wrapped element, its parent and a module name,
 * and loads its children lazily through the provider, factory and children type that its subclass
 * chooses. getChildren caches the loaded array until disposeChildren clears it, and dispose also
 * marks the node so it never loads again. Equality uses the class, element, module and parent, so
 * a node rebuilt for the same element matches the one a viewer already shows. The Struts root,
 * found by walking up the parents, supplies the content provider for refreshes and the component
 * for adapters.
 */
package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.factories.StrutsProjNavBasicNodeFactory;
import com.ibm.etools.struts.projnavigator.nodes.StrutsRoot;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A node of the Struts part of the project navigator. It wraps an element (a link, a module name, a
 * component ...) under a parent, in a Struts module, and loads its children once through its
 * children provider and node factory.
 */
public abstract class StrutsProjNavNode extends PlatformObject {

	private final Object element;

	private final Object parent;

	private final String module;

	/**
	 * Null until loaded and null again after disposeChildren. Subclasses may read it, and
	 * hasChildren reads it without taking the lock.
	 */
	protected Object[] children;

	private boolean disposed;

	public StrutsProjNavNode(Object element, Object parent) {
		this(element, parent, null);
	}

	/**
	 * Example: a category built with a null module under a module node whose module is "admin"
	 * gets "admin"; an explicit module, even "", is kept as given.
	 */
	public StrutsProjNavNode(Object element, Object parent, String module) {
		this.element = element;
		this.parent = parent;
		// a node without a module of its own is in its parent's module
		if (module == null && parent instanceof StrutsProjNavNode)
			module = ((StrutsProjNavNode) parent).getModule();
		this.module = module;
	}

	public Object getElement() {
		return element;
	}

	public Object getParent() {
		return parent;
	}

	public String getModule() {
		return module;
	}

	public abstract String getText();

	public StyledString getStyledText() {
		String text = getText();
		return new StyledString(text == null ? "" : text); //$NON-NLS-1$
	}

	/**
	 * Returns the OK image. The error, warning and info images also fall back to it, so a subclass
	 * that overrides only getOKImage shows one image in every state.
	 */
	public Image getImage() {
		return getOKImage();
	}

	public Image getOKImage() {
		return null;
	}

	public Image getErrorImage() {
		return getOKImage();
	}

	public Image getWarningImage() {
		return getOKImage();
	}

	public Image getInfoImage() {
		return getOKImage();
	}

	public abstract Class getChildrenType();

	public abstract IStrutsProjNavChildrenProvider getProvider();

	public IStrutsProjNavNodeFactory getFactory() {
		return StrutsProjNavBasicNodeFactory.getFactory();
	}

	public IAction getDefaultOpenAction() {
		return null;
	}

	public IAction[] getOpenActions() {
		return new IAction[0];
	}

	public void initAction() {
	}

	public boolean isValidElement(Object element, Object parent) {
		return true;
	}

	public String getStatusLineMessage(String partName, String fileName) {
		return partName;
	}

	/**
	 * @param load whether to load children not loaded yet
	 * @return the children, or null when they are not loaded and load is false
	 */
	public synchronized Object[] getChildren(boolean load) {
		// A disposed node returns its cache as it stands, which is null after dispose, and loads
		// nothing.
		if (children == null && load && !disposed)
			children = loadChildren();
		return children;
	}

	/**
	 * Asks the provider for this node's children in its module, built by its factory and limited
	 * to its children type. A null provider or a null result becomes an empty array, so a loaded
	 * node never caches null and is not reloaded.
	 */
	protected Object[] loadChildren() {
		IStrutsProjNavChildrenProvider provider = getProvider();
		Object[] loaded = provider == null ? null : provider.getChildren(this, getModule(), getFactory(), getChildrenType());
		return loaded == null ? new Object[0] : loaded;
	}

	/**
	 * Answers from the cache once children are loaded. Otherwise it asks the provider without
	 * building any children, and a null provider means no children.
	 */
	public boolean hasChildren() {
		Object[] loaded = children;
		if (loaded != null)
			return loaded.length > 0;
		IStrutsProjNavChildrenProvider provider = getProvider();
		return provider != null && provider.hasChildren(this, getModule());
	}

	/**
	 * Disposes the child nodes recursively and drops the cache. The node itself stays usable and
	 * loads again on the next getChildren(true) unless it was disposed.
	 */
	public synchronized void disposeChildren() {
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof StrutsProjNavNode)
					((StrutsProjNavNode) children[i]).dispose();
			}
		}
		children = null;
	}

	public void dispose() {
		disposeChildren();
		disposed = true;
	}

	public boolean isDisposed() {
		return disposed;
	}

	/** Asks the navigator to show this node's children again, as they changed. */
	public void notifyStructuralChanged() {
		StrutsRoot root = StrutsProjNavUtil.getStrutsRootFromNode(this);
		if (root != null && root.getContentProvider() != null)
			root.getContentProvider().notifyRefresh(this);
	}

	/**
	 * Component and project requests go to the Struts root and return its component, or that
	 * component's project, or null when there is no root or no component. For a link element, the
	 * link itself or its container's resource is returned when it has the requested type; anything
	 * else falls back to the platform adapter lookup.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IVirtualComponent.class || adapter == IProject.class) {
			StrutsRoot root = StrutsProjNavUtil.getStrutsRootFromNode(this);
			IVirtualComponent component = root == null ? null : root.getComponent();
			if (adapter == IVirtualComponent.class || component == null)
				return component;
			return component.getProject();
		}
		if (element instanceof ILink) {
			if (adapter.isInstance(element))
				return element;
			IResource resource = ((ILink) element).getContainer().getResource();
			if (adapter.isInstance(resource))
				return resource;
		}
		return super.getAdapter(adapter);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null || obj.getClass() != getClass())
			return false;
		StrutsProjNavNode other = (StrutsProjNavNode) obj;
		return same(element, other.element) && same(module, other.module) && same(parent, other.parent);
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Leaves out the parent, which equals does compare; equal nodes still get equal hashes.
	 */
	public int hashCode() {
		return getClass().hashCode() ^ (element == null ? 0 : element.hashCode()) ^ (module == null ? 0 : module.hashCode());
	}
}
