package com.ibm.etools.common.frameworks.internal.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WTPOperationDataModelTest {

	/**
	 * As the project interchange import's model: the default of its zip stores what it opened, null for a
	 * path that is no zip, while the import page reads the model again on each change it hears of.
	 */
	@Test
	public void storingNothingOverNothingIsNoChange() {
		final List<String> changes = new ArrayList<String>();
		final WTPOperationDataModel model = new WTPOperationDataModel() {
			protected void initValidBaseProperties() {
				addValidBaseProperty("FILE"); //$NON-NLS-1$
				addValidBaseProperty("FILE_LOCATION"); //$NON-NLS-1$
			}

			protected Object getDefaultProperty(String propertyName) {
				setProperty(propertyName, null);
				return null;
			}
		};
		model.addListener(event -> {
			changes.add(event.getPropertyName());
			model.getProperty("FILE"); //$NON-NLS-1$
		});
		model.setProperty("FILE_LOCATION", "no/such/projects.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(model.getProperty("FILE")); //$NON-NLS-1$
		assertEquals("[FILE_LOCATION]", changes.toString()); //$NON-NLS-1$
	}
}
