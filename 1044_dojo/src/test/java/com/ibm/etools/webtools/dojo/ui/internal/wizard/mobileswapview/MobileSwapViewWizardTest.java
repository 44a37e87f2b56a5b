package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.model.MobileSwapViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardProperties;

/** The swap view wizard: its title, its model's defaults and the target view warning. */
public class MobileSwapViewWizardTest {

	@Test
	public void wizardShowsSwapPageAndWarnsOnMissingTarget() {
		IDataModel model = DataModelFactory.createDataModel(new MobileSwapViewWizardModelProvider());
		org.eclipse.swt.widgets.Display.getDefault(); // the wizard needs a display for its image registry
		MobileSwapViewWizard wizard = new MobileSwapViewWizard(model);
		assertEquals(Messages.MobileSwapView_MainDialogTitle, wizard.getWindowTitle());

		assertEquals(Boolean.FALSE, model.getProperty(MobileViewWizardProperties.INCLUDE_HEADING));
		assertEquals("Heading", model.getProperty(MobileViewWizardProperties.MARKUP_HEADING_TEXT_VALUE));
		// without an open page no id exists, so a named target view is reported missing (a warning, not an error)
		model.setProperty(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE, "view2");
		IStatus status = model.validateProperty(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE);
		assertEquals(IStatus.WARNING, status.getSeverity());
		assertEquals(Messages.MobileView_TargetViewDoesNotExistWarning, status.getMessage());
		assertTrue(model.validateProperty(MobileViewWizardProperties.SELECTED_VIEW).isOK());
	}
}
