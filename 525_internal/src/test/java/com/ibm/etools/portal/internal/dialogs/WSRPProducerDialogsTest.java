/*
 * Checks the two producer dialogs against a ProducerParameter, the shared store they read and
 * write. Each dialog is opened without blocking and its button handlers are called directly. The
 * tests show that the handlers change the stored values in place, that close (a cancel) puts back
 * what was stored before the dialog opened, and that okPressed keeps the values.
 */
package com.ibm.etools.portal.internal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portal.internal.model.commands.ParameterConstants;

/** The WSRP registration and user attribute dialogs edit the producer parameters, and put them back on cancel. */
public class WSRPProducerDialogsTest {

	@Test
	public void registrationAddsFreeNameAndCancelRestores() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ProducerParameter params = new ProducerParameter();
			// A LinkedHashMap keeps the properties in the order they were added, which is the
			// order the table shows them.
			Map props = new LinkedHashMap();
			props.put("Name0", "x");
			params.setParameter("regProperties", props);
			params.setParameter("regHandle", "h1");
			WSRPRegistrationDialog dialog = new WSRPRegistrationDialog(shell, params);
			dialog.setBlockOnOpen(false);
			dialog.open();
			// The new entry takes the first name not yet used: with Name0 present it becomes
			// Name1, with the value Value1. It goes straight into the map that was passed in.
			dialog.addButtonSelected();
			assertEquals("Value1", props.get("Name1"));
			assertEquals(2, dialog.fRegPropsViewer.getTable().getItemCount());
			dialog.close();
			// The map is read again from params because cancelling may replace the stored value;
			// it should have only the one original entry.
			Map restored = (Map) params.getParameter("regProperties");
			assertEquals(1, restored.size());
			assertEquals("x", restored.get("Name0"));

			dialog = new WSRPRegistrationDialog(shell, params);
			dialog.setBlockOnOpen(false);
			dialog.open();
			// OK keeps the registration handle that was there when the dialog opened.
			dialog.okPressed();
			assertEquals("h1", params.getParameter("regHandle"));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void userAttributesListDefaultsThenOwnAndSelectAll() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ProducerParameter params = new ProducerParameter();
			// The list is wrapped in an ArrayList because the list from Arrays.asList has a fixed
			// size.
			params.setParameter("userDefinedUserAttributes", new ArrayList(Arrays.asList("user.custom")));
			WSRPUserAttrDialog dialog = new WSRPUserAttrDialog(shell, params);
			dialog.setBlockOnOpen(false);
			dialog.open();
			dialog.selectAllButtonSelected();
			List selected = (List) params.getParameter("selectedUserAttributes");
			// Select all picks every entry in ParameterConstants.USERATTRIBUTES_DATA plus the one
			// user-defined attribute; for example, 10 defaults would give 11.
			assertEquals(ParameterConstants.USERATTRIBUTES_DATA.length + 1, selected.size());
			assertTrue(selected.contains("user.custom"));
			dialog.deselectButtonSelected();
			// Deselect empties the same list object that was read earlier.
			assertTrue(selected.isEmpty());
			dialog.close();
			// The parameter was absent before the dialog opened, so cancelling sets it back to
			// null.
			assertNull(params.getParameter("selectedUserAttributes"));
		} finally {
			shell.dispose();
		}
	}
}
