/*
 * Contributes the Tiles data model to a page model. It lists the conversion flag as a project
 * property and registers its own provider as a listener on the page model.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.model;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesDataModelContrib implements IDataModelContributor {

	TilesDataModelProvider provider;

	/**
	 * One provider is created lazily and reused, so every data model from this contributor shares
	 * it and its state.
	 */
	public IDataModel getDataModel() {
		if (provider == null)
			provider = new TilesDataModelProvider();
		return DataModelFactory.createDataModel(provider);
	}

	public List getPersistentPropertyNames() {

		return null;
	}

	public List getProjectPropertyNames() {

		List propertyNames = new ArrayList();
		propertyNames.add("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"); //$NON-NLS-1$
		return propertyNames;
	}

	public void init(IDataModel pageModel) {

		// getDataModel must run before init, because the provider is only created there.
		pageModel.addListener(provider);

	}

}
