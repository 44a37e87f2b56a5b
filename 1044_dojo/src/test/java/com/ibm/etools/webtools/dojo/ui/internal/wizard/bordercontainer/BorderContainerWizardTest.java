package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The border container wizard: its title, and the model it makes itself carries the region flags its page sets. */
public class BorderContainerWizardTest {

	@Test
	public void wizardMakesItsBorderContainerModel() {
		Display.getDefault(); // the wizard needs a display for its image registry
		BorderContainerWizard wizard = new BorderContainerWizard(null);
		assertEquals("Insert Border Container", wizard.getWindowTitle());
		IDataModel model = wizard.getDataModel();
		for (String region : new String[] { "left", "right", "top", "bottom", "center", "headline", "sidebar" })
			assertTrue(region, model.isProperty("BorderContainerWizardProperties.command." + region));
	}
}
