/*
 * Region data that stores the allow-create-action-class choice in its backing mode rather than in
 * a field of its own. Setting true selects a generate backing and false selects a reuse backing,
 * and reads come from isGenerate. The reuse type name is exposed only while the backing is in
 * reuse mode.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.wizards.actions.GenericActionRegionData;

public class ActionMappingRegionData extends GenericActionRegionData implements IActionMappingRegionData {
	protected String reuseTypeName = null;
	protected boolean allowCreateActionClass = false;

	public boolean allowCreateActionClass() {
		return getAllowCreateActionClass();
	}

	public void allowCreateActionClass(boolean allowCreateActionClass) {
		setAllowCreateActionClass(allowCreateActionClass);
	}

	public boolean getAllowCreateActionClass() {
		return isGenerate();
	}

	public String getReuseTypeName() {
		// While the backing is not in reuse mode this returns null, even if a name was set.
		if (getBacking().isReuse())
			return reuseTypeName;
		return null;
	}

	public boolean hasBacking() {
		return backing.hasBacking();
	}

	public void setAllowCreateActionClass(boolean allowCreateActionClass) {
		if (allowCreateActionClass)
			setGenerateBacking();
		else
			setReuseBacking();
	}

	public void setReuseTypeName(String rtn) {
		reuseTypeName = rtn;
	}
}
