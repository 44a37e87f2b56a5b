package com.ibm.etools.image.extensible.core;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.index.IndexEntry;

/**
 * A factory that keeps one handle per element and makes new ones through its public
 * createHandle(ElementClass, Object parent) methods, chosen by the element's class; files go to
 * createHandle(IFile) when the factory is a file type factory that accepts them.
 */
public abstract class AbstractObjectTypeHandleFactory implements IHandleFactory {
	private IHandleFactory parent;
	private final Map handles = new HashMap();

	public void setParent(IHandleFactory parent) {
		this.parent = parent;
	}

	public IHandleFactory getParent() {
		return parent;
	}

	public ChangeManager getChangeManager() {
		return parent == null ? null : parent.getChangeManager();
	}

	public ImageBuildListener getResourceChangeListener() {
		return null;
	}

	public abstract Class[] getClassesHandled();

	/** Calls the chosen createHandle method with the element and its parent. */
	protected abstract IHandle performCreateHandle(Method method, Object element, Object parent);

	/** True when this factory makes handles for the element. */
	public boolean handles(Object element) {
		if (element instanceof IFile && acceptsFile((IFile) element))
			return true;
		Class[] classes = getClassesHandled();
		for (int i = 0; classes != null && i < classes.length; i++) {
			if (classes[i].isInstance(element))
				return true;
		}
		return false;
	}

	/** The handle kept for the element, or null; makes none. */
	public IHandle getHandle(Object element) {
		synchronized (handles) {
			return (IHandle) handles.get(element);
		}
	}

	public IHandle getHandle(Object element, boolean create) {
		return create ? getHandle(element, (Object) null) : getHandle(element);
	}

	public IHandle getHandle(Object element, Object parent) {
		if (element == null)
			return null;
		IHandle ret = getHandle(element);
		if (ret != null)
			return ret;
		if (element instanceof IFile && acceptsFile((IFile) element)) {
			ret = this instanceof IConfigBasedFileTypeHandleFactory ? ((IConfigBasedFileTypeHandleFactory) this).createHandle((IFile) element)
					: ((IExtensionBasedFileTypeHandleFactory) this).createHandle((IFile) element);
		} else {
			Method m = findCreateMethod(element.getClass());
			if (m != null)
				ret = performCreateHandle(m, element, parent);
		}
		if (ret != null) {
			synchronized (handles) {
				IHandle existing = (IHandle) handles.get(element);
				if (existing != null)
					return existing;
				handles.put(element, ret);
			}
		}
		return ret;
	}

	/**
	 * Makes the handle for an index entry under the parent handle; this factory makes none.
	 * Factories whose handles stand for index entries override it.
	 */
	public IHandle createHandle(IndexEntry entry, Object parent) {
		return null;
	}

	/** Keeps the handle as the one for the element. */
	public void addHandle(IHandle handle, Object element) {
		synchronized (handles) {
			handles.put(element, handle);
		}
	}

	public void removeHandle(Object elementOrHandle) {
		synchronized (handles) {
			if (handles.remove(elementOrHandle) != null)
				return;
			for (Iterator it = handles.values().iterator(); it.hasNext();) {
				if (it.next() == elementOrHandle) {
					it.remove();
					return;
				}
			}
		}
	}

	private boolean acceptsFile(IFile file) {
		if (this instanceof IConfigBasedFileTypeHandleFactory)
			return ((IConfigBasedFileTypeHandleFactory) this).accept(file);
		if (this instanceof IExtensionBasedFileTypeHandleFactory)
			return ((IExtensionBasedFileTypeHandleFactory) this).accept(file);
		return false;
	}

	/** The public createHandle(X, Object) with the most specific X the element's class is of. */
	private Method findCreateMethod(Class elementClass) {
		Method best = null;
		Method[] methods = getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			Class[] p = m.getParameterTypes();
			if (!m.getName().equals("createHandle") || p.length != 2 || p[1] != Object.class || !p[0].isAssignableFrom(elementClass)) //$NON-NLS-1$
				continue;
			if (best == null || best.getParameterTypes()[0].isAssignableFrom(p[0]))
				best = m;
		}
		return best;
	}
}
