package com.ibm.etools.model2.faces.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.model2.faces.index.facesconfig.FacesActionObject;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleManager;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;

import org.eclipse.core.resources.IProject;

/**
 * The handle of an action of a managed bean; its parent is the bean's handle. Once the handle
 * manager has taken it in, its events go through the manager (as those of the faces-config file
 * handles do).
 */
public class FacesActionHandle extends AbstractHandle {

	public static final IHandleType TYPE_ACTION_HANDLE = new ClassBasedHandleType(FacesActionHandle.class);

	private final FacesActionObject action;

	private final IHandle parent;

	private FacesConfigHandleManager manager;

	public FacesActionHandle(FacesActionObject action, IHandle parent) {
		this.action = action;
		this.parent = parent;
	}

	public void setManager(FacesConfigHandleManager manager) {
		this.manager = manager;
	}

	public IHandle getParent() {
		return parent;
	}

	/** The action (method) name. */
	public String getName() {
		return action.getActionName();
	}

	public String getActionName() {
		return action.getActionName();
	}

	public String getBeanName() {
		return action.getBeanName();
	}

	public IProject getProject() {
		return action.getProject();
	}

	/** The handle of the bean the action belongs to (the parent). */
	public ManagedBeanHandle getManagedBeanHandle() {
		return (ManagedBeanHandle) parent;
	}

	public IHandleType getType() {
		return TYPE_ACTION_HANDLE;
	}

	public void fire(HandleChangedEvent event) {
		if (manager != null)
			event.accept(manager);
		else
			super.fire(event);
	}
}
