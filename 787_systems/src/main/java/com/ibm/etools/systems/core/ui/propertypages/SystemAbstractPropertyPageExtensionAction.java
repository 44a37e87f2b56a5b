package com.ibm.etools.systems.core.ui.propertypages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.dialogs.PropertyPage;

import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;
import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;

/**
 * The base of property pages that other plug-ins add to remote objects (files, commands, ...):
 * the page's element is the remote object; its subsystem and subsystem factory come from the
 * object's remote element adapter.
 */
public abstract class SystemAbstractPropertyPageExtensionAction extends PropertyPage
{
	/** The remote object the page shows. */
	public Object getRemoteObject()
	{
		return getElement();
	}

	/** The remote element adapter of the remote object; null when it has none. */
	protected ISystemRemoteElementAdapter getRemoteAdapter()
	{
		Object o = getRemoteObject();
		if (o instanceof IAdaptable)
			return (ISystemRemoteElementAdapter)((IAdaptable)o).getAdapter(ISystemRemoteElementAdapter.class);
		return null;
	}

	/** The subsystem the remote object comes from; null when unknown. */
	public SubSystem getSubSystem()
	{
		ISystemRemoteElementAdapter adapter = getRemoteAdapter();
		return adapter == null ? null : adapter.getSubSystem(getRemoteObject());
	}

	/** The factory of the remote object's subsystem; null when unknown. */
	public SubSystemFactory getSubSystemFactory()
	{
		SubSystem ss = getSubSystem();
		return ss == null ? null : ss.getParentSubSystemFactory();
	}

	/** The remote object's name, as its adapter gives it. */
	public String getRemoteObjectName()
	{
		ISystemRemoteElementAdapter adapter = getRemoteAdapter();
		return adapter == null ? String.valueOf(getRemoteObject()) : adapter.getName(getRemoteObject());
	}
}
