package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.index.webtools.Finder;
import com.ibm.etools.struts.index.webtools.Util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notifier;

/**
 * Handle for one action mapping of a struts-config file; its children are the handles of the
 * mapping's local forwards and exceptions, made by the factory that made this handle.
 */
public class ActionMappingHandle extends StrutsConfigModelHandle implements IAdaptable {
	public static final IHandleType TYPE_ACTION_MAPPING_HANDLE = new ClassBasedHandleType(ActionMappingHandle.class);

	private ActionMapping actionMapping;

	private IHandleFactory factory;

	public ActionMappingHandle(ActionMapping actionMapping, IHandle parent, IHandleFactory factory) {
		super(parent);
		this.actionMapping = actionMapping;
		this.factory = factory;
	}

	public Object getAdapter(Class adapter) {
		return adapter == ActionMappingHandle.class ? this : null;
	}

	public ActionMapping getActionMapping() {
		return actionMapping;
	}

	public Notifier getPart() {
		return actionMapping;
	}

	public IHandleType getType() {
		return TYPE_ACTION_MAPPING_HANDLE;
	}

	/** The action path of the mapping, or "" when it has none. */
	public String getName() {
		return actionMapping.getPath() == null ? "" : actionMapping.getPath(); //$NON-NLS-1$
	}

	/** The handles of the mapping's local forwards and exceptions. */
	public IHandle[] getChildren() {
		HandleList handles = new HandleList();
		getHandles(handles, actionMapping.getForwards());
		getHandles(handles, actionMapping.getExceptions());
		return handles.getHandles();
	}

	private void getHandles(HandleList handles, List mofList) {
		if (mofList == null || factory == null)
			return;
		for (Iterator iterator = mofList.iterator(); iterator.hasNext();) {
			IHandle handle = factory.getHandle(iterator.next(), this);
			// The factory may return null
			if (handle != null)
				handles.addHandle(handle);
		}
	}

	/**
	 * The target of the mapping's input when the controller takes input as the name of a forward:
	 * the mapping's own forward of that name, else the global forward of that name in the module;
	 * null when the mapping has no input or no such forward exists.
	 */
	public IHandle getInputTarget(String module) {
		String input = actionMapping.getInput();
		if (input == null || input.length() == 0)
			return null;
		IHandle[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof ForwardHandle && input.equals(((ForwardHandle) children[i]).getForward().getName()))
				return children[i];
		}
		return Finder.getForwardHandle(input, module, Util.getComponent(this));
	}
}
