package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.SystemFilterStringReference;

/**
 * Finds the subsystem a filter reference or filter string reference is shown under: the
 * reference manager provider of the reference, which for the Remote Systems view is the subsystem.
 */
public class SubSystemHelpers
{
	public static SubSystem getParentSubSystem(SystemFilterReference filterReference)
	{
		return (SubSystem)filterReference.getProvider();
	}

	public static SubSystem getParentSubSystem(SystemFilterStringReference filterStringReference)
	{
		return (SubSystem)filterStringReference.getProvider();
	}
}
