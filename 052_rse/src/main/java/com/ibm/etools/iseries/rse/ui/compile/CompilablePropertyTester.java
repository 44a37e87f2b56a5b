package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.api.files.compile.ISystemCompileManagerAdapter;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;

/**
 * Property "isCompilable": whether the compile manager of the element's subsystem configuration
 * (from the element's compile manager adapter) offers compile commands for it. Compared with the
 * expected value when one is given. Written for this build; the compile actions call it.
 */
public class CompilablePropertyTester extends PropertyTester
{
	public static final String PROPERTY_ISCOMPILABLE = "isCompilable"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		if (!PROPERTY_ISCOMPILABLE.equals(property))
			return false;
		boolean compilable = isCompilable(receiver);
		return expectedValue == null ? compilable : expectedValue.equals(Boolean.valueOf(compilable)) || expectedValue.toString().equalsIgnoreCase(String.valueOf(compilable));
	}

	private static boolean isCompilable(Object receiver)
	{
		if (!(receiver instanceof IAdaptable))
			return false;
		ISystemCompileManagerAdapter adapter = ((IAdaptable) receiver).getAdapter(ISystemCompileManagerAdapter.class);
		ISystemRemoteElementAdapter remote = SystemAdapterHelpers.getRemoteAdapter(receiver);
		ISubSystem ss = remote == null ? null : remote.getSubSystem(receiver);
		if (adapter == null || ss == null)
			return false;
		SystemCompileManager mgr = adapter.getSystemCompileManager(ss.getSubSystemConfiguration());
		return mgr != null && mgr.isCompilable(receiver);
	}
}
