/*
 * Checks the column table of the data grid definition page through its nested label provider and
 * cell modifier, which are built by reflection. The label provider shows the heading label in
 * column 0, the property name in column 1 and an empty string beyond that. The cell modifier
 * accepts Heading Label only in that exact case. It accepts the JavaScript property both as
 * javascript property and when read as JavaScript Property. An element that is not a row reads as
 * an empty string.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;

/** The column table of the data grid page: what each column shows and which cells the user may edit. */
public class DataGridDefinitionPageTest {

	private Object inner(DataGridDefinitionPage page, String name) throws Exception {
		for (Class<?> c : DataGridDefinitionPage.class.getDeclaredClasses()) {
			if (c.getSimpleName().equals(name)) {
				Constructor<?> k = c.getDeclaredConstructors()[0];
				k.setAccessible(true);
				// A one-parameter constructor gets only the page as its outer instance; any other
				// constructor gets the page and null.
				return k.getParameterCount() == 1 ? k.newInstance(page) : k.newInstance(page, null);
			}
		}
		throw new ClassNotFoundException(name);
	}

	@Test
	public void columnTableShowsAndEditsHeadingAndProperty() throws Exception {
		DataGridDefinitionPage page = new DataGridDefinitionPage(DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		}), "definitionPage");
		DataGridRowInfo row = new DataGridRowInfo();
		row.headingLabel = "Name";
		row.propertyName = "name";

		ITableLabelProvider labels = (ITableLabelProvider) inner(page, "DataGridTableLabelProvider");
		assertEquals("Name", labels.getColumnText(row, 0));
		assertEquals("name", labels.getColumnText(row, 1));
		assertEquals("", labels.getColumnText(row, 2));

		ICellModifier cells = (ICellModifier) inner(page, "DataGridTableCellModifier");
		assertTrue(cells.canModify(row, "Heading Label"));
		assertTrue(cells.canModify(row, "javascript property"));
		assertFalse(cells.canModify(row, "heading label"));
		assertEquals("Name", cells.getValue(row, "Heading Label"));
		assertEquals("name", cells.getValue(row, "JavaScript Property"));
		assertEquals("", cells.getValue("not a row", "Heading Label"));
	}
}
