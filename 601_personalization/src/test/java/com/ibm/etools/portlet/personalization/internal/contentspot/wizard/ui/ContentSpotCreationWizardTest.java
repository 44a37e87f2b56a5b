package com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ui;

import static org.junit.Assert.*;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class ContentSpotCreationWizardTest {
	static {
		Display.getDefault(); // a wizard needs the display's image registry (run under xvfb)
	}

	@Test
	public void refusedLicenceLeavesWizardUnconfiguredAndModelDerivesProject() {
		ContentSpotCreationWizard wizard = new ContentSpotCreationWizard();
		assertNull(wizard.getWindowTitle()); // no licensing service: the constructor returns early
		IDataModel model = wizard.getDataModel();
		model.setStringProperty("IPersonalizationDataModelProperties.SourceFolder", "/MyProj/src");
		assertEquals("MyProj", model.getStringProperty("IPersonalizationDataModelProperties.projectName"));
	}
}
