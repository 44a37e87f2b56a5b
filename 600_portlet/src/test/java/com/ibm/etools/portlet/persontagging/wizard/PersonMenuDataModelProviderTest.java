/*
 * Checks how PersonMenuDataModelProvider validates the menu name and e-mail properties, through a
 * data model made by DataModelFactory.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The person menu wizard's model: a menu name and an e-mail are both required. */
public class PersonMenuDataModelProviderTest {

	@Test
	public void nameAndEmailAreRequired() {
		IDataModel model = DataModelFactory.createDataModel(new PersonMenuDataModelProvider());
		// Properties that were never set validate to an ERROR status.
		assertEquals(IStatus.ERROR, model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_NAME).getSeverity());
		assertEquals(IStatus.ERROR, model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_EMAIL).getSeverity());
		// A name made only of spaces is still an error.
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_NAME, "   ");
		assertEquals(IStatus.ERROR, model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_NAME).getSeverity());
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_NAME, "people");
		model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_EMAIL, "a@b.c");
		assertTrue(model.validateProperty(IPersonMenuDataModelProperties.PERSON_MENU_NAME).isOK());
		// Once both properties are set, validating the whole model passes as well.
		assertTrue(model.validate().isOK());
	}
}
