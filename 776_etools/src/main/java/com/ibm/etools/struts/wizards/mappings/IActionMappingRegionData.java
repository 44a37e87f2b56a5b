/*
 * Region data contract for action mappings: the backing mode (generate, reuse or nothing) is set
 * by the set methods and read by the is methods, together with the reuse type name and the flag
 * for creating an action class.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.wizards.actions.IActionRegionData;

public interface IActionMappingRegionData extends IActionRegionData {
	/**
	 * Class creation is off unless enabled.
	 */
	public final static boolean AMCP_DEFAULT_GATE = false;	
	boolean allowCreateActionClass();
	void allowCreateActionClass(boolean allow);
	boolean getAllowCreateActionClass();
	String getReuseTypeName();	
	boolean hasBacking();
	boolean isGenerate();
	boolean isNothing();
	boolean isReuse();
	void setAllowCreateActionClass(boolean allow);
	void setGenerateBacking();
	void setNothingBacking();
	void setReuseBacking();
	void setReuseTypeName(String typeName);
}
