/*
 * Supplies the page wizard with a Facelet data model and registers that model's provider as a
 * listener. getDataModel must be called before init, because init uses the provider it stores;
 * otherwise addListener is passed null.
 */
package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FaceletDataModelContributor implements IDataModelContributor {

	FaceletDataModelProvider provider;
	
	public IDataModel getDataModel() {
		provider = new FaceletDataModelProvider();
		return DataModelFactory.createDataModel(provider);
	}

	public void init(IDataModel model) {
		model.addListener(provider);
	}

	public List<?> getPersistentPropertyNames() {
		// no persistent properties
		return null;
	}

	/**
	 * The Facelet flag is the only project property reported.
	 */
	public List<?> getProjectPropertyNames() {
		List propList = new ArrayList();
		propList.add(FaceletDataModelProvider.FACELET_PROPERTY);
		return propList;
	}

}
