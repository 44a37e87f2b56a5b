package com.ibm.etools.systems.core;

import org.eclipse.ui.internal.dialogs.PropertyPageContributorManager;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;

/**
 * The property pages of remote objects: the pages contributed to the workbench's extension point
 * org.eclipse.ui.propertyPages that apply to the object. An object with no remote element adapter
 * gets none.
 */
public class SystemPropertyPageExtensionManager
{
	private static SystemPropertyPageExtensionManager inst;

	public static synchronized SystemPropertyPageExtensionManager getManager()
	{
		if (inst == null)
			inst = new SystemPropertyPageExtensionManager();
		return inst;
	}

	/** Whether any page applies to the remote object. */
	public boolean hasContributorsFor(ISystemRemoteElementAdapter adapter, Object element)
	{
		return adapter != null && element != null
			&& !PropertyPageContributorManager.getManager().getApplicableContributors(element).isEmpty();
	}

	/** Adds the pages that apply to the remote object to the property dialog's manager. */
	public boolean contribute(PropertyPageManager manager, ISystemRemoteElementAdapter adapter, Object element)
	{
		return adapter != null && PropertyPageContributorManager.getManager().contribute(manager, element);
	}
}
