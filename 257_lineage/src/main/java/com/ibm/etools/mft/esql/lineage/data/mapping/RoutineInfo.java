/*
 * Holds a single flag saying whether a routine definition returns a value, set directly or parsed
 * from text, and shows it in toString.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.util.Properties;

/**
 * This property contains information of a Routine definition
 */
public class RoutineInfo extends Properties {
    
	private boolean hasReturn;

	public RoutineInfo(boolean hasReturn) {
		super();
		this.hasReturn = hasReturn;
	}
    
	public RoutineInfo(String hasReturnStr) {
		super();
		// Text other than true, in any letter case, gives false, and so does null.
		this.hasReturn = Boolean.parseBoolean(hasReturnStr);
	}
	
	public boolean hasReturn()
	{
		return hasReturn;
	}
	
    public String toString() {
        return this.getClass().getName() + "=" + Boolean.toString(hasReturn);
    }
}
