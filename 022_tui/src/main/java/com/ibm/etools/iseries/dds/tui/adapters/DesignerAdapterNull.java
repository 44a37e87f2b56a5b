/*
 * Adapter with no model object that only carries an Assembly and adapts no type.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.tui.assembly.Assembly;

/**
 * Adapter without a model object that holds an assembly.
 */
public class DesignerAdapterNull extends DesignerAdapter
{
	public static final String copyright =
		"(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	
	protected Assembly _assembly = null;

	public DesignerAdapterNull(Assembly assembly)
	{
		// With a null model, setTarget registers this adapter on nothing.
		super(null);
		_assembly = assembly;
	}

	public Assembly getAssembly()
	{
		return _assembly;
	}

	public boolean isAdapterForType(Object type)
	{
		return false;
	}
}
