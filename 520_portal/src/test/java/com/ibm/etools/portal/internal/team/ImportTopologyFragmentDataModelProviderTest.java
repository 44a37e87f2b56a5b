package com.ibm.etools.portal.internal.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The import wizard's model reports unset choices and resets the selection when the source changes. */
public class ImportTopologyFragmentDataModelProviderTest {

	@Test
	public void validatesChoicesAndResetsSelectionOnNewSource() {
		IDataModel model = DataModelFactory.createDataModel(new ImportTopologyFragmentDataModelProvider());

		assertEquals(IStatus.ERROR, model.validateProperty(ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS).getSeverity());
		assertEquals(IStatus.ERROR, model.validateProperty(ImportTopologyFragmentDataModelProvider.SELECTED_TOP_ELEMENT).getSeverity());
		assertEquals(IStatus.ERROR, model.validateProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE).getSeverity());

		Set<Object> selected = new HashSet<Object>();
		selected.add("page");
		model.setProperty(ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS, selected);
		model.setProperty(ImportTopologyFragmentDataModelProvider.SELECTED_TOP_ELEMENT, "page");
		assertTrue(model.validateProperty(ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS).isOK());
		assertTrue(model.validateProperty(ImportTopologyFragmentDataModelProvider.SELECTED_TOP_ELEMENT).isOK());

		model.setProperty(ImportTopologyFragmentDataModelProvider.SOURCE_PROJECT, "other");
		assertTrue(((Set<?>) model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS)).isEmpty());
		assertEquals(IStatus.ERROR, model.validateProperty(ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS).getSeverity());
	}
}
