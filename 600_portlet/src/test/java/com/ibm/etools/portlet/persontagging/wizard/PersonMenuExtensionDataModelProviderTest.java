package com.ibm.etools.portlet.persontagging.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The person menu extension wizard's model: a label is required, and an action with parentheses ends in "()" or the argument placeholder. */
public class PersonMenuExtensionDataModelProviderTest {

	@Test
	public void labelAndActionRules() {
		IDataModel model = DataModelFactory.createDataModel(new PersonMenuExtensionDataModelProvider());
		assertEquals(IStatus.ERROR, model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_LABEL).getSeverity());
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_LABEL, "Call");
		assertTrue(model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_LABEL).isOK());

		assertEquals(IStatus.ERROR, model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL).getSeverity());
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL, "run(x");
		assertEquals(IStatus.ERROR, model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL).getSeverity());
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL, "run()");
		assertTrue(model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL).isOK());
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL, "run(@@@ARGS@@@)");
		assertTrue(model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL).isOK());
	}
}
