/*
 * Holds Siebel-specific region settings: a free-form view mode, a remapped action code, a
 * data-list test on the region's model id and a Siebel SDO tools factory.
 */
package com.ibm.etools.portlet.eis.siebel.wizard.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;

public class SiebelRegionDataContrib extends RegionDataContrib {

	private String viewMode;
	
	public String getViewMode() {
		return this.viewMode;
	}
	
	public void setViewMode(String mode) {
		this.viewMode = mode;
	}
	
	
	/**
	 * Shifts action codes down by one: 2 gives 1, 3 gives 2, 4 gives 3, and any other code, such
	 * as 1, gives 0.
	 */
	public int getTranslatedAction() {
		int ret = 0;
		short action = this.getAction();
		if (action == 2) {
			ret = 1;
		} else if (action == 3) {
			ret = 2;
		} else if (action == 4) {
			ret = 3;
		}
		return ret;
	}
	
	/**
	 * Any model id other than "SiebelDataObjectCreationModel" counts as a data list.
	 */
	public boolean isForDataList() {
		if (this.regionData.getModelId().equals("SiebelDataObjectCreationModel"))
			return false;
		else
			return true;		
	}

	public EISSDOToolsFactory createEISSDOToolsFactory() {
		return new SiebelSDOToolsFactory();
	}
}
