package com.ibm.etools.portlet.wizard.test;

import com.ibm.etools.portlet.facets.description.PortletFacetsManager;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.SupportedPortletModes;

import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.operation.FacetProjectCreationOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Test helper that drives the portlet project and portlet wizards through their data models,
 * without any UI, and compares nested model trees.
 */
public class WizardUtil {
	
	/**
	 * Returns the list of valid Portlet Modes for the specified datamodel
	 * 
	 * @param dataModel
	 * @return
	 */
	public static List getAvailablePortletModes(IDataModel dataModel) {
		IProjectFacetVersion[] facets = (IProjectFacetVersion[]) dataModel.getProperty(
				"IPortletCreationDataModelProperties.mainFacets");
		// The main facet is the top one of the selected facets, resolved against the base facets
		// the data model reports; the mode list depends on both it and the target runtime.
		IProjectFacetVersion mainFacet = PortletFacetsManager.getTopFacet(facets, PortletDataModelUtil
				.getBaseFacets(dataModel));
		IRuntime targetRuntime = PortletDataModelUtil.getTargetRuntime(dataModel);
		return SupportedPortletModes.getPortletModeList(mainFacet, targetRuntime);
	}
	
	/**
	 * Creates the project described by the data model and then executes
	 * the data model's default operation.
	 * 
	 * @param dataModel
	 */
	public static void performProjectWizardFinish(IDataModel dataModel) throws Exception {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dataModel
				.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);

		//get the web facet data model and modify the project context root
		// to include the required "." prepended to the project name.
		IDataModel wftc = map.getFacetDataModel("jst.web");
		String contextRoot = wftc.getStringProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT");
		// Only prefixes once, so a context root that already starts with "." is left as is. A null
		// context root is skipped rather than turned into ".null".
		if(contextRoot != null && !contextRoot.startsWith(".")) {
			wftc.setProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT", ("." + contextRoot));
		}
		
		// let's make sure the model has been commited
		if(!dataModel.isPropertySet("IPortletCreationDataModelProperties.COMMIT"))
			commitModel(dataModel);

		// The operation is built before the runtime, API and type are written back, so the writes
		// below land in the same data model the operation reads when it executes.
		FacetProjectCreationOperation op = new FacetProjectCreationOperation(dataModel);
		
		// API and type are read out and then set again unchanged, after the runtime is set, so
		// they keep their values once FACET_RUNTIME has changed.
		String api = dataModel.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String type = dataModel.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		
		dataModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, PortletDataModelUtil.getTargetRuntime(dataModel));
		dataModel.setProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API", api);
		dataModel.setProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE", type);
		
		// The facet project must exist before the default operation runs, because that operation
		// works on the created project.
		op.execute(new NullProgressMonitor(), null);

		IDataModelOperation wizardOp = dataModel.getDefaultOperation();
		wizardOp.execute(new NullProgressMonitor(), null);		
	}
	
	/**
	 * Executes the default operation from the associated data model (without using the UI).
	 * 
	 * @param dataModel
	 */
	public static void performPortletWizardFinish(IDataModel dataModel) throws Exception {
		// let's make sure the model has been commited
		if(!dataModel.isPropertySet("IPortletCreationDataModelProperties.COMMIT"))
			commitModel(dataModel);

		IDataModelOperation op = dataModel.getDefaultOperation();
			op.execute(new NullProgressMonitor(), null);
	}
	
	/**
	 * Sets the COMMIT property of the given data model to true or false depending
	 * on the current value of the property.
	 * 
	 * @param dataModel
	 */
	public static void commitModel(IDataModel dataModel) {
		// This is a toggle: false becomes true and true becomes false. It is not an idempotent
		// "set to true".
		boolean isCommit = dataModel.getBooleanProperty("IPortletCreationDataModelProperties.COMMIT");
		dataModel.setBooleanProperty("IPortletCreationDataModelProperties.COMMIT", !isCommit);
	}
	
	/**
	 * Sets the Portlet API for the given dataModel
	 * @param dataModel
	 * @param apiUri
	 */
	public static void setPortletApi(IDataModel dataModel, String apiUri) {
		dataModel.setStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API", apiUri);
	}
	
	/**
	 * Returns the Portlet API for the given dataModel
	 */
	public static String getPortletApi(IDataModel dataModel) {
		return dataModel.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
	}
	
	/**
	 * Sets the specified Portlet Type to the given dataModel 
	 * @param dataModel
	 * @param typeId
	 */
	public static void setPortletType(IDataModel dataModel, String typeId) {
		dataModel.setStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE", typeId);
	}
	
	/**
	 * Gets the Portlet Type for the given dataModel
	 * @param dataModel
	 * @return
	 */
	public static String getPortletType(IDataModel dataModel) {
		return dataModel.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
	}
	
	/**
	 * Sets the target web project in the specified dataModel
	 * @param dataModel
	 * @param comp
	 */
	public static void setTargetComponent(IDataModel dataModel, IVirtualComponent comp) {
		dataModel.setProperty("IPortletCreationDataModelProperties.PORTLET_MODULE", comp);
	}

	/**
	 * Recursively asserts that the actual model tree matches the expected tree in ID, child count
	 * and child order.
	 */
	public static void validateNestedDataModels(IDataModel dataModel, FakeDataModel fakeModel) {
		Assert.assertEquals(fakeModel.getId(), dataModel.getID());
		Iterator actualIter = dataModel.getNestedModels().iterator();
		Iterator expectedIter = fakeModel.getNestedModels().iterator();
		// Counts are checked before the paired walk, so expectedIter.next() cannot run out while
		// actualIter still has elements.
		Assert.assertEquals("Invalid number of nested models for "+ dataModel.getID(), fakeModel.getNestedModels().size(), dataModel.getNestedModels().size());
		while(actualIter.hasNext()) {
			IDataModel actualModel = (IDataModel) actualIter.next();
			FakeDataModel expectedModel = (FakeDataModel) expectedIter.next();
			validateNestedDataModels(actualModel, expectedModel);
		}
	}
}
