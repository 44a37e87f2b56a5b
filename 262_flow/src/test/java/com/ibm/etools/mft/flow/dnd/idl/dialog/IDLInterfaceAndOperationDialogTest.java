package com.ibm.etools.mft.flow.dnd.idl.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class IDLInterfaceAndOperationDialogTest {

	/** A helper answering from fixed lists instead of a parsed IDL file. */
	private static class FixedHelper extends CORBAModelHelper {
		FixedHelper() {
			super((IDLResourceImpl) null);
		}

		public List<String> getAllInterfacesWhoHaveAtLeastOneOperation() {
			return new ArrayList<String>(Arrays.asList("bank.Teller", "bank.Account"));
		}

		public List<String> getAllPublicOperationsFromInterface(String interfaceName) {
			if ("bank.Account".equals(interfaceName))
				return new ArrayList<String>(Arrays.asList("withdraw", "deposit"));
			return new ArrayList<String>(Arrays.asList("open"));
		}
	}

	@Test
	public void choosesTheFirstSortedInterfaceAndOperationAndReturnsTheChoiceOnOK() {
		Display display = Display.getDefault();
		// no help context: there is no workbench in a unit test
		final IDLInterfaceAndOperationDialog dialog = new IDLInterfaceAndOperationDialog("Choose", null, new FixedHelper());
		final List<String> initial = new ArrayList<String>();
		display.asyncExec(new Runnable() {
			public void run() {
				initial.add(dialog.getSelectedInterfaceValue());
				initial.add(dialog.getSelectedOperationValue());
				assertTrue(dialog.test_InterfaceExistsInComboList("bank.Teller"));
				dialog.test_SelectInterface("bank.Teller");
				dialog.test_pressOKButton();
			}
		});
		int rc = dialog.open(10, 10);

		// the interfaces and the operations are sorted, the first of each is chosen at once
		assertEquals(Arrays.asList("bank.Account", "deposit"), initial);
		assertEquals(Window.OK, rc);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals("bank.Teller", dialog.getSelectedInterfaceValue());
		assertEquals("open", dialog.getSelectedOperationValue());
	}
}
