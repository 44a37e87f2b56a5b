/*
 * Contributes the Tiles data model for page templates. It creates a
 * TilesTemplateDataModelProvider, lists the conversion flag as a project property, and in init
 * registers the provider as a listener on the page model.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.model;

import com.ibm.etools.webtools.webpage.core.model.ITilesDataModelProperties;
import com.ibm.etools.webtools.webpage.template.internal.model.contrib.AbstractTemplateDataModelContrib;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class TilesTemplateDataModelContrib extends AbstractTemplateDataModelContrib implements ITilesDataModelProperties {	

	public List getPersistentPropertyNames() {

		return null;
	}

	public List getProjectPropertyNames() {

		List propertyNames = new ArrayList();
		propertyNames.add("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"); //$NON-NLS-1$
		return propertyNames;
	}

	public void init(IDataModel pageModel) {
		// The cast holds for TilesTemplateDataModelProvider, which inherits IDataModelListener
		// from TilesDataModelProvider.
		pageModel.addListener((IDataModelListener) getProvider());		
	}

	protected IDataModelProvider createDataModelProvider() {
		return new TilesTemplateDataModelProvider();
	}
}
