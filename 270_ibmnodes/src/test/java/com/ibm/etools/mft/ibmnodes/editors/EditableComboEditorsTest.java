/*
 * Builds each editor on a shell with a two-column grid that is disposed after every test. It
 * checks how the SOAP role combo maps between its display text and the stored value, and that a
 * blank security profile name is replaced by the default.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The SOAP role and security profile editors: predefined choices stored by key, free text kept, blank profile defaulted. */
public class EditableComboEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		shell.setLayout(new GridLayout(2, false));
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void soapRoleStoresKeyOfChoiceAndTypedRoles() {
		SOAPRolePropertyEditor role = new SOAPRolePropertyEditor();
		role.setDisplayName("Role");
		role.setCurrentValue("Ultimate Destination (Ultimate Receiver)");
		role.createControls(shell);
		Control[] c = shell.getChildren();
		// The combo is taken to be the shell's last child, the last control that createControls
		// added.
		Combo combo = (Combo) c[c.length - 1];
		// The stored value is shown as the resource string for the ultimate receiver role, while
		// getValue still returns the stored text.
		assertEquals(IBMNodesResources.SOAPRole_UltimateReceiver, combo.getText());
		assertEquals("Ultimate Destination (Ultimate Receiver)", role.getValue());
		combo.setText("http://acme/role");
		assertEquals("http://acme/role", role.getValue());
	}

	@Test
	public void blankSecurityProfileTakesTheDefault() {
		SecurityProfileNamePropertyEditor profile = new SecurityProfileNamePropertyEditor();
		profile.setDefaultValue("Default_Propagation");
		profile.setCurrentValue("");
		assertEquals("Default_Propagation", profile.getValue());
		profile.setCurrentValue("Mine");
		assertEquals("Mine", profile.getValue());
	}
}
