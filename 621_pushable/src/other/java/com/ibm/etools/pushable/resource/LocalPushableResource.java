/*
 * Declares an EMF model object for a local pushable resource: unsettable id and name, a workspace
 * IResource, a parent container, a validity flag and a link to a remote resource.
 */
package com.ibm.etools.pushable.resource;

import com.ibm.etools.pushable.PushableRemoteResource;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

public interface LocalPushableResource extends EObject {

	String getId();

	void setId(String value);

	/**
	 * Follows the EMF unsettable pattern, where isSetId tells an explicit value from the unset
	 * state.
	 */
	void unsetId();

	boolean isSetId();

	String getName();

	void setName(String value);

	void unsetName();

	boolean isSetName();

	IResource getResource();

	void setResource(IResource value);

	LocalPushableContainer getParent();

	void setParent(LocalPushableContainer container);

	boolean isMapped();

	boolean isValid();

	void setValid(boolean value);

	PushableRemoteResource getRemoteResource();

	/**
	 * Narrows the return type, so callers get a LocalPushableResource without casting.
	 */
	LocalPushableResource clone();

	boolean isDefaultAvailable();

}
