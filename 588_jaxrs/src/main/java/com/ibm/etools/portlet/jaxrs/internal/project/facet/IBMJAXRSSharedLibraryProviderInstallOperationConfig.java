package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Install configuration of the IBM JAX-RS library provider: carries the JAX-RS facet's install
 * data model, or none when the library is changed from the project's properties page.
 */
public class IBMJAXRSSharedLibraryProviderInstallOperationConfig extends LibraryProviderOperationConfig {

	private IDataModel model;

	public IDataModel getModel() {
		return model;
	}

	public void setModel(IDataModel model) {
		this.model = model;
	}
}
