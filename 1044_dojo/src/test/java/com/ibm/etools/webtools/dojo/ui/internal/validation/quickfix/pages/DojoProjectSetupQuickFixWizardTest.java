/*
 * Checks the project metadata quick fix wizard and its page on a project setup model, getting a
 * display first so that one exists for the wizard and the shell. Pre-finishing is expected to
 * report false and put the default loader and theme back into the model, replacing a loader value
 * set just before. The page then validates only the metadata path and builds its control inside a
 * shell that is disposed in finally.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix.pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

/** The project metadata quick fix wizard and its page. */
public class DojoProjectSetupQuickFixWizardTest {

	@Test
	public void finishResetsDojoResourcesAndPageOpens() {
		Display.getDefault();
		IDataModel model = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());
		DojoProjectSetupQuickFixWizard wizard = new DojoProjectSetupQuickFixWizard(model);
		assertEquals(Messages.DojoProjectSetupQuickFixWizard_0, wizard.getWindowTitle());
		// A non-default loader value, so that the reset done by prePerformFinish is visible.
		model.setStringProperty("ProjectSetupProperties.dojo.loader.js", "old/dojo.js");
		// finishing does no work itself (false) but puts the default resources back into the model, theme under its own key
		assertFalse(wizard.prePerformFinish());
		assertEquals("dojo/dojo.js", model.getStringProperty("ProjectSetupProperties.dojo.loader.js"));
		assertEquals("dijit/themes/claro/claro.css", model.getStringProperty("PropjectSetupProperties.theme.css"));

		Shell shell = new Shell();
		try {
			DojoProjectSetupQuickFixPage page = new DojoProjectSetupQuickFixPage(model);
			assertArrayEquals(new String[] { "ProjectSetupProperties.path.to.metadata" }, page.getValidationPropertyNames());
			page.createControl(shell);
			assertNotNull(page.getControl());
		} finally {
			shell.dispose();
		}
	}
}
