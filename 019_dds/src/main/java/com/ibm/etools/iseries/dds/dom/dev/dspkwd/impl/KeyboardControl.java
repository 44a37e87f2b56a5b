package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * KeyboardControl manages the key and value associations of all possible
 * keyboard control values for the parameter. 
 */
public class KeyboardControl extends CHECKParmManager {

	private static final long serialVersionUID = 1L;
	/**
	 * The map associating each value to its position
	 */
	static Map _parameterMapping = new HashMap(5);
	static { 
		// Each value maps to a fixed position in the array the base manager keeps; positions run 0
		// to 4 and must stay distinct and contiguous.
		_parameterMapping.put("ER", new Integer(0)); //$NON-NLS-1$
		_parameterMapping.put("FE", new Integer(1)); //$NON-NLS-1$
		_parameterMapping.put("LC", new Integer(2)); //$NON-NLS-1$
		_parameterMapping.put("RB", new Integer(3)); //$NON-NLS-1$
		_parameterMapping.put("RZ", new Integer(4));  //$NON-NLS-1$
	}
	
	/**
	 * Constructor for KeyboardControl.
	 */
	KeyboardControl() {
		// The array size comes from the map, so adding a value only needs a new entry with the
		// next position.
		super(_parameterMapping.size());
	}

	/**
	 * Returns the parameterMap associating Strings to Integers that represent
	 * the position in an array.
	 * @see CHECKParmManager#getParmMap()
	 */
	@Override
	Map getParmMap() {
		return _parameterMapping;
	}

}
