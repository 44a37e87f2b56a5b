package com.ibm.etools.webtools.doh.ui.internal.wizards;

import static org.junit.Assert.assertEquals;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The "DOH Run Tests File" wizard's model: where the page it creates goes. */
public class DohRunTestsFileModelTest {

	@Test
	public void derivesThePagePathFromFolderAndName() {
		IDataModel model = DataModelFactory.createDataModel(new DohRunTestsFileDataModelProvider());
		model.setProperty(IDohClassModelProperties.TARGET_FOLDER, "/Web/tests");
		assertEquals("/Web/tests/runTests.html", model.getStringProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH));
		model.setProperty(IDohClassModelProperties.FILE_NAME, "allTests");
		assertEquals("/Web/tests/allTests.html", model.getStringProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH));
		model.setProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH, "/Web/run.html");
		model.setProperty(IDohClassModelProperties.FILE_NAME, "other");
		assertEquals("a path set by the user stays", "/Web/run.html", model.getStringProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH));
	}
}
