package com.ibm.etools.portlet.eis.wizard.model;

import com.ibm.etools.webtools.sdo.ui.wizards.AbstractSDOData;

import java.util.Map;

/**
 * Region data of the EIS SDO data wizard: the SDO data of the region plus the EIS options the
 * insert command sets (EIS type, whether the service supports finds and sorting, its action
 * codes), whether an existing data object is being configured, and the method parameters and
 * properties of that existing data object.
 */
public class EISRegionData extends AbstractSDOData {

	private String eisType;
	private boolean searchable;
	private boolean sortable;
	private short[] availableActions;
	private boolean configureExistingData;
	private Map parametersMap;

	public void setEisType(String eisType) {
		this.eisType = eisType;
	}

	/** True if the EIS service supports finds. */
	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	/** True if the EIS service supports sorting. */
	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	/** The action codes the EIS service offers (null: all). */
	public short[] getAvailableActions() {
		return availableActions;
	}

	public void setAvailableActions(short[] availableActions) {
		this.availableActions = availableActions;
	}

	/** True when the wizard configures a data object already on the page instead of a new one. */
	public boolean isConfigureExistingData() {
		return configureExistingData;
	}

	public void setConfigureExistingData(boolean configureExistingData) {
		this.configureExistingData = configureExistingData;
	}

	/** The method parameters and properties of the existing data object. */
	public void setParametersMap(Map parametersMap) {
		this.parametersMap = parametersMap;
	}
}
