/*
 * Runs both password dialogs on a real shell against a connection made through the EMF factory. It
 * checks that the user and password fields start from the connection's values, and that okPressed
 * writes the typed entries back into the connection without their surrounding blanks. Each
 * dialog's open() only creates its controls and reports OK, so the test can read and set the text
 * fields directly and then press OK itself.
 */
package com.ibm.etools.subuilder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLogicFactory;
import com.ibm.etools.rlogic.RLogicPackage;

/** Both password prompts show the connection's stored user and store the trimmed entries on OK. */
public class PasswordDialogsTest {

	/**
	 * The known user "old" and password "secret", with the default-user flag off, let the
	 * assertions tell stored values from typed ones.
	 */
	private static RLDBConnection connection() {
		RLDBConnection con = ((RLogicFactory) RLogicPackage.eINSTANCE.getEFactoryInstance()).createRLDBConnection();
		con.setUserid("old");
		con.setPassword("secret");
		con.setDefaultUserId(false);
		return con;
	}

	@Test
	public void passwordDialogStoresTrimmedUserAndPassword() {
		Shell shell = new Shell(Display.getDefault());
		RLDBConnection con = connection();
		PasswordDialog d = new PasswordDialog(shell, con) {
			public int open() { create(); return OK; } // the shell constructor opens at once: don't block
		};
		assertEquals("old", d.txtUser.getText());
		assertEquals("secret", d.txtPassword.getText());
		// The leading and trailing blanks are what the trimmed values are checked against.
		d.txtUser.setText(" bob ");
		d.txtPassword.setText(" pw ");
		d.okPressed();
		assertEquals("bob", con.getUserid());
		assertEquals("pw", con.getPassword());
		// OK leaves the default-user flag false.
		assertFalse(con.isDefaultUserId());
		shell.dispose();
	}

	@Test
	public void subuilderPasswordDialogStoresTrimmedUserAndPassword() {
		Shell shell = new Shell(Display.getDefault());
		RLDBConnection con = connection();
		SUBuilderPasswordDialog d = new SUBuilderPasswordDialog(shell, con) {
			public int open() { create(); return OK; }
		};
		assertEquals("old", d.txtUser.getText());
		d.txtUser.setText(" ann ");
		d.txtPassword.setText("x ");
		d.okPressed();
		assertEquals("ann", con.getUserid());
		assertEquals("x", con.getPassword());
		// The dialog was ended by OK rather than by cancel, so getCancelled reports false.
		assertFalse(d.getCancelled());
		shell.dispose();
	}
}
