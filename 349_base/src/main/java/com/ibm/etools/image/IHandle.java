package com.ibm.etools.image;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.etools.image.event.HandleChangedEvent;

/**
 * A node of the image: a named, typed stand-in for a workspace resource or a model element,
 * with a parent and children.
 */
public interface IHandle extends IAdaptable {
	String getName();

	IHandleType getType();

	IHandle getParent();

	/** The children of the types the filter lets through; all children when the filter is null. */
	IHandle[] getChildren(IHandleTypeFilter filter);

	void addHandleListener(IHandleListener listener);

	void removeHandleListener(IHandleListener listener);

	/** Hands the event to every listener of this handle. */
	void fire(HandleChangedEvent event);
}
