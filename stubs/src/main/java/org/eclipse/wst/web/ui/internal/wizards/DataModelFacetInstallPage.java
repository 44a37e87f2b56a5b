/*
 * Stand-in for Web Tools' facet install wizard page (org.eclipse.wst.web.ui.internal.wizards, not
 * served): a data model wizard page whose data model is the facet's install configuration. The page
 * starts on an empty model; the facet wizard hands it the facet's install data model through
 * setConfig, and the page's controls are bound to that model from then on.
 */
package org.eclipse.wst.web.ui.internal.wizards;

import org.eclipse.swt.layout.GridData;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;

public abstract class DataModelFacetInstallPage extends DataModelWizardPage implements IFacetWizardPage, IFacetDataModelProperties {

	public DataModelFacetInstallPage(String pageName) {
		super(DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		}), pageName);
	}

	protected static GridData gdhfill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}

	/** The page takes everything it shows from its config model, not from the wizard context. */
	public void setWizardContext(IWizardContext context) {
	}

	/** The controls write into the config model itself, so there is no state left to copy. */
	public void transferStateToConfig() {
	}

	/** Makes the facet's install data model (config) the page's model: listener and control bindings move to it. */
	public void setConfig(Object config) {
		model.removeListener(this);
		synchHelper.dispose();
		model = (IDataModel) config;
		model.addListener(this);
		synchHelper = initializeSynchHelper(model);
	}
}
