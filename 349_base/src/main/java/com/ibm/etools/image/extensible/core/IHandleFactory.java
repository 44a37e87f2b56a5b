package com.ibm.etools.image.extensible.core;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImageBuildListener;

/**
 * Makes and keeps the handles for the elements it knows. Factories form a tree under the image.
 */
public interface IHandleFactory {
	void setParent(IHandleFactory parent);

	IHandleFactory getParent();

	/** The change manager events of this factory's handles are registered with. */
	ChangeManager getChangeManager();

	/** The handle for the element, made (with the given parent) if there is none yet. */
	IHandle getHandle(Object element, Object parent);

	/** The handle for the element; made only when create is true. */
	IHandle getHandle(Object element, boolean create);

	/** Forgets the handle kept for the element (or the handle itself). */
	void removeHandle(Object elementOrHandle);

	/** The classes of elements this factory makes handles for. */
	Class[] getClassesHandled();

	/** The listener that keeps this factory's handles in step with the workspace, or null. */
	ImageBuildListener getResourceChangeListener();
}
