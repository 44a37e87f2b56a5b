package com.ibm.etools.image.extensible.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageContext;
import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceReplacedEvent;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.image.extensible.ResourceHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.impl.ImageContext;

/**
 * The image and the root of the factory tree. Elements go to the first added factory that
 * handles them (config file factories before others); resources and web components no factory
 * handles get plain resource and component handles. Resource handles are kept in step with the
 * workspace: a change, replacement or removal of the resource is fired on its handle and
 * registered with the change manager.
 */
public class Image implements IImage, IHandleFactory {
	private final ChangeManager changeManager = new ChangeManager(this);
	private final List factories = new ArrayList();
	private final Map resourceHandles = new HashMap();
	private IResourceChangeListener resourceListener;

	public void addHandleFactory(IHandleFactory factory) {
		synchronized (factories) {
			if (factory instanceof IConfigBasedFileTypeHandleFactory)
				factories.add(0, factory);
			else
				factories.add(factory);
		}
		factory.setParent(this);
	}

	public ChangeManager getChangeManager() {
		return changeManager;
	}

	public void setParent(IHandleFactory parent) {
		// the image is the root of the factory tree
	}

	public IHandleFactory getParent() {
		return null;
	}

	public Class[] getClassesHandled() {
		return new Class[] { IResource.class, IVirtualComponent.class };
	}

	public ImageBuildListener getResourceChangeListener() {
		return null;
	}

	public IHandle getHandle(Object element) {
		return getHandle(element, (Object) null);
	}

	public IHandle getHandle(Object element, boolean create) {
		IHandleFactory f = factoryFor(element);
		if (f != null)
			return f.getHandle(element, create);
		synchronized (resourceHandles) {
			Object key = keyOf(element);
			IHandle ret = (IHandle) resourceHandles.get(key);
			return ret != null || !create ? ret : getHandle(element, (Object) null);
		}
	}

	public IHandle getHandle(Object element, Object parent) {
		if (element == null)
			return null;
		IHandleFactory f = factoryFor(element);
		if (f != null)
			return f.getHandle(element, parent);
		Object key = keyOf(element);
		synchronized (resourceHandles) {
			IHandle ret = (IHandle) resourceHandles.get(key);
			if (ret != null)
				return ret;
			if (element instanceof IProject)
				ret = new ProjectHandle((IProject) element, this);
			else if (element instanceof IFolder)
				ret = new FolderHandle((IFolder) element, this);
			else if (element instanceof IFile)
				ret = new FileHandle((IFile) element, this);
			else if (element instanceof IVirtualComponent)
				ret = new WebComponentHandle((IVirtualComponent) element);
			if (ret != null) {
				resourceHandles.put(key, ret);
				listenToWorkspace();
			}
			return ret;
		}
	}

	public void removeHandle(Object elementOrHandle) {
		synchronized (resourceHandles) {
			if (resourceHandles.remove(keyOf(elementOrHandle)) == null)
				resourceHandles.values().remove(elementOrHandle);
		}
	}

	private static Object keyOf(Object element) {
		return element instanceof IVirtualComponent ? (Object) ((IVirtualComponent) element).getProject() + "#component" : element; //$NON-NLS-1$
	}

	private IHandleFactory factoryFor(Object element) {
		synchronized (factories) {
			for (Iterator it = factories.iterator(); it.hasNext();) {
				IHandleFactory f = (IHandleFactory) it.next();
				if (f instanceof AbstractObjectTypeHandleFactory ? ((AbstractObjectTypeHandleFactory) f).handles(element) : handledBy(f, element))
					return f;
			}
		}
		return null;
	}

	private static boolean handledBy(IHandleFactory f, Object element) {
		Class[] classes = f.getClassesHandled();
		for (int i = 0; classes != null && i < classes.length; i++) {
			if (classes[i].isInstance(element))
				return true;
		}
		return false;
	}

	public IHandle[] getHandles(IImageContext context, IHandleTypeFilter filter) {
		IHandle[] roots;
		if (context != null) {
			roots = context.getHandles();
		} else {
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			List list = new ArrayList();
			for (int i = 0; i < projects.length; i++) {
				if (projects[i].isAccessible())
					list.add(getHandle(projects[i]));
			}
			roots = (IHandle[]) list.toArray(new IHandle[list.size()]);
		}
		List ret = new ArrayList();
		Set seen = new HashSet();
		List stack = new ArrayList(Arrays.asList(roots));
		while (!stack.isEmpty()) {
			IHandle h = (IHandle) stack.remove(stack.size() - 1);
			if (h == null)
				continue;
			IHandle[] children = h.getChildren(null);
			for (int i = 0; children != null && i < children.length; i++) {
				if (children[i] == null || !seen.add(children[i]))
					continue;
				if (filter == null || filter.isFiltered(children[i].getType()))
					ret.add(children[i]);
				stack.add(children[i]);
			}
		}
		IHandle[] array = (IHandle[]) ret.toArray(new IHandle[ret.size()]);
		Arrays.sort(array);
		return array;
	}

	public IImageContext createImageContext(IHandle[] handles) {
		return new ImageContext(handles);
	}

	public void accept(IImageReader reader) {
		reader.performRead(this);
	}

	public void addImageListener(IImageListener listener) {
		changeManager.addImageListener(listener);
	}

	public void removeImageListener(IImageListener listener) {
		changeManager.removeImageListener(listener);
	}

	private void listenToWorkspace() {
		if (resourceListener != null)
			return;
		resourceListener = new IResourceChangeListener() {
			public void resourceChanged(IResourceChangeEvent event) {
				if (event.getDelta() == null)
					return;
				try {
					event.getDelta().accept(new IResourceDeltaVisitor() {
						public boolean visit(IResourceDelta delta) {
							handleDelta(delta);
							return true;
						}
					});
				} catch (CoreException e) {
					// the visitor throws nothing itself
				}
			}
		};
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, IResourceChangeEvent.POST_CHANGE);
	}

	private void handleDelta(IResourceDelta delta) {
		IResource resource = delta.getResource();
		IHandle handle = getHandle(resource, false);
		if (!(handle instanceof ResourceHandle))
			return;
		HandleChangedEvent event;
		if (delta.getKind() == IResourceDelta.REMOVED) {
			event = new HandleRemovedFromImageEvent(handle);
			IHandleFactory f = factoryFor(resource);
			if (f != null)
				f.removeHandle(resource);
			else
				removeHandle(resource);
		} else if (delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.REPLACED) != 0) {
			event = new HandleResourceReplacedEvent(handle, delta);
		} else if (delta.getKind() == IResourceDelta.CHANGED && delta.getFlags() != 0) {
			event = new HandleResourceChangedEvent(handle, delta);
		} else {
			return;
		}
		changeManager.registerEvent(event);
		handle.fire(event);
	}
}
