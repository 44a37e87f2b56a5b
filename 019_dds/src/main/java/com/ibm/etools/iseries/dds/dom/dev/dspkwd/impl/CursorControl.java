/*
 * Gives CHECKParmManager a fixed map that sends the parameter names RL and RLTB to slots 0 and 1.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import java.util.HashMap;
import java.util.Map;

public class CursorControl extends CHECKParmManager
{
	private static final long serialVersionUID = 1L;
	static Map _parameterMapping = new HashMap(2);
	static
	{
		_parameterMapping.put("RL", new Integer(0)); //$NON-NLS-1$
		_parameterMapping.put("RLTB", new Integer(1)); //$NON-NLS-1$
	}

	/**
	 * Constructor for CursorControl
	 */
	CursorControl()
	{
		// The slot count passed up (2) is taken from the map's size.
		super(_parameterMapping.size());
	}

	/**
	 * Get parameter map
	 */
	Map getParmMap()
	{
		return _parameterMapping;
	}
}
