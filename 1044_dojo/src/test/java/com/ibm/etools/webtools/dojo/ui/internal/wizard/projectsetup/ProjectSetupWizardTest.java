package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupProperties;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;

/** The Dojo project setup wizard: a selective install keeps only the default resources under the selected folders. */
public class ProjectSetupWizardTest {

	@Test
	public void selectiveInstallKeepsResourcesOfSelectedFolders() {
		Display.getDefault(); // the wizard needs a display for its image registry
		IDataModel model = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());
		model.setBooleanProperty(ProjectSetupProperties.DEPLOY_AS_PART_OF_THIS_PROJECT, true);
		model.setBooleanProperty(ProjectSetupProperties.DOJO_SELECTIVE_INSTALLATION, true);
		Map<String, Object> selection = new HashMap<String, Object>();
		selection.put("selection", new HashSet<String>(Arrays.asList("dojo")));
		model.setProperty(ProjectSetupProperties.DOJO_MODULES_INSTALLED, selection);
		ProjectSetupWizard wizard = new ProjectSetupWizard(model);

		assertEquals(ProjectSetupWizard.PAGE_NAME_COPY_TO_PROJECT, wizard.getNextPage(ProjectSetupWizard.PAGE_NAME_LOCATION, null));
		assertFalse(wizard.prePerformFinish());
		assertEquals("dojo/dojo.js", model.getStringProperty(ProjectSetupProperties.DOJO_LOADER_JS));
		assertEquals("dojo/resources/dojo.css", model.getStringProperty(ProjectSetupProperties.DOJO_CSS));
		assertEquals("", model.getStringProperty(ProjectSetupProperties.DIJIT_CSS));
		assertEquals("", model.getStringProperty(ProjectSetupProperties.THEME_CSS));
	}
}
