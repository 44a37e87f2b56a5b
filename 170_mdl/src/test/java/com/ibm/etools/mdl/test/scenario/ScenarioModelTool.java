package com.ibm.etools.mdl.test.scenario;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DynamicTable;

/** A technology's model tool with no technology files of its own (no data source to read). */
public class ScenarioModelTool extends ModelTool {

	protected List getTechResources(ResourceSet rs, String dir) {
		return Collections.EMPTY_LIST;
	}

	protected void loadTechResources(DataSet ds) {
	}

	public void updateCRUD(DataSet ds) {
	}

	public Object[][] getRealData(DataSet model) {
		return null;
	}

	public Object[][] getHelpListRealData(DynamicTable src, DataSet model) {
		return null;
	}

	public void purgeEmptyExtractViewAndTriggers() {
	}

	public void refreshInterfaceUnitTitles() {
	}
}
