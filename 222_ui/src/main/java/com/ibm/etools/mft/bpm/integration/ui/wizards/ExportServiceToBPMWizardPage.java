/*
 * Base class for the export wizard's pages. Its accessors and the validate and init calls all
 * forward to the owning ExportServiceToBPMWizard, so every page shares that wizard's state.
 * setVisible calls each subclass's updatePage before the page is shown, so the page can refresh
 * from whatever earlier pages loaded.
 */
package com.ibm.etools.mft.bpm.integration.ui.wizards;

import com.ibm.broker.config.appdev.IntegrationServiceException;
import com.ibm.etools.mft.bpm.integration.model.IntegrationService;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardPage;

public abstract class ExportServiceToBPMWizardPage extends WizardPage {

	public ExportServiceToBPMWizardPage(String pageName) {
		super(pageName);
	}

	ExportServiceToBPMWizard getExportServiceWizard() {
		// The cast assumes the page has been added to an ExportServiceToBPMWizard.
		return ((ExportServiceToBPMWizard) getWizard());
	}

	String getServiceName() {
		return getExportServiceWizard().getServiceName();
	}

	boolean validateService(Object objectToValidate) throws IOException {
		return getExportServiceWizard().validate(objectToValidate);
	}

	void initService(Object objectToInitFrom) throws IntegrationServiceException, TWXException, ConnectorException,
			IOException, CoreException, XMLStreamException {
		getExportServiceWizard().init(objectToInitFrom);

	}

	String getOriginalTWXName() {
		return getExportServiceWizard().getOriginalTWXName();
	}

	String getToolkitName() {
		return getExportServiceWizard().getToolkitName();
	}

	List<IntegrationService> getIntegrationServices() {
		return getExportServiceWizard().getIntegrationServices();
	}

	String getOriginalSnapshotName() {
		return getExportServiceWizard().getOriginalSnapshotName();
	}

	@Override
	public void setVisible(boolean visible) {
		// updatePage runs only when the page is being shown, and before the superclass makes it
		// visible.
		if (visible) {
			updatePage();
		}
		super.setVisible(visible);
	}

	protected abstract void updatePage();
}
