package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import static org.junit.Assert.*;

import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceColumnImpl;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceTableImpl;

import java.sql.Types;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class EditColumnDialogTest {
	static {
		Display.getDefault(); // run under xvfb
	}

	@Test
	public void okWritesTheShownValuesBackToTheColumn() {
		ResourceTableImpl table = new ResourceTableImpl((IDataModel) null);
		table.setName("PEOPLE");
		ResourceColumnImpl column = new ResourceColumnImpl("SALARY", table);
		column.setDisplayName("Salary");
		column.setSQLType(Types.DECIMAL);
		column.setPrecision("9");
		column.setScale("2");
		EditColumnDialog dialog = new EditColumnDialog(null, column);
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.okPressed();
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals("SALARY", column.getName());
		assertEquals("Salary", column.getDisplayName());
		assertEquals(Types.DECIMAL, column.getSQLType());
		assertEquals("9", column.getPrecision());
		assertEquals("2", column.getScale());
		assertEquals("PEOPLE.SALARY", column.getName(false, true));
	}
}
