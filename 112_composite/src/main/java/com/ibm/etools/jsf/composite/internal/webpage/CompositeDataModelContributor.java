/*
 * Gives the page wizard a data model built from a new CompositeDataModelProvider. It reports the
 * composite name as its one project property and null for persistent properties.
 */
package com.ibm.etools.jsf.composite.internal.webpage;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class CompositeDataModelContributor implements IDataModelContributor {

	private CompositeDataModelProvider provider;
	
	public CompositeDataModelContributor() {
	}

	/**
	 * Each call builds a fresh provider and model, replacing the stored provider reference.
	 */
	public IDataModel getDataModel() {
		provider = new CompositeDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		return model;
	}

	public void init(IDataModel pageModel) {
	}

	public List getPersistentPropertyNames() {
		return null;
	}

	public List getProjectPropertyNames() {
		List propList = new ArrayList();
		propList.add(ICompositeDataModelProperties.COMPOSITE_NAME);
		return propList;
	}

}
