package com.ibm.etools.portlet.dojo.widget.generation.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The portlet widget wizard's data model: its module folder check and module name suggestion. */
public class CustomWidgetWizardTest {

	private static final String SOURCE_FOLDER = "com.ibm.etools.webtools.dojo.generation.core.customclass.model.SOURCE_FOLDER";
	private static final String MODULE_NAME = "com.ibm.etools.webtools.dojo.generation.core.customclass.model.MODULE_NAME";

	@Test
	public void asksForTheModuleFolderAndSuggestsAModuleName() {
		Display.getDefault();
		IDataModel model = DataModelFactory.createDataModel(new CustomWidgetWizard().getDefaultProvider());
		IStatus status = model.validateProperty(SOURCE_FOLDER);
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("Specify the folder of the module.", status.getMessage());
		// No module folder: the plain suggestion, without a portlet namespace.
		assertEquals("myDojo", model.getStringProperty(MODULE_NAME));
		model.setProperty(SOURCE_FOLDER, "");
		assertFalse(model.isPropertyValid(SOURCE_FOLDER));
	}
}
