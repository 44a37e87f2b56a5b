/*
 * Checks that MQ SSL and security identity text fields follow the value of a property named
 * connection. Each editor is notified with a plain string editor holding a connection code. Its
 * text field is found as the shell's last child straight after createControls, so the editors are
 * created one at a time, in order.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import static org.junit.Assert.*;

import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

/** MQ client-connection fields follow the node's connection property. */
public class MQConnectionEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		// A two-column grid holds each editor's controls, and lastText assumes the Text is the
		// last one an editor adds.
		shell.setLayout(new GridLayout(2, false));
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	/**
	 * Only the property's name, connection, and the string code matter to the editors being
	 * tested.
	 */
	private static StringPropertyEditor connection(String code) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName("connection");
		StringPropertyEditor e = new StringPropertyEditor();
		e.setProperty(a);
		e.setCurrentValue(code);
		return e;
	}

	private Text lastText() {
		Control[] c = shell.getChildren();
		return (Text) c[c.length - 1];
	}

	@Test
	public void sslFieldsAreEnabledOnlyForClientConnectionsAndIdentityNotForCcdt() {
		SSLCipherSpecEditor cipher = new SSLCipherSpecEditor();
		cipher.setDisplayName("Cipher");
		cipher.createControls(shell);
		Text cipherText = lastText();
		// Before any notification the field is enabled.
		assertTrue("no node: enabled", cipherText.getEnabled());
		// As the assertions show, code 1 enables the SSL fields and codes 0 and 2 disable them.
		cipher.notifyChanged(connection("2"));
		assertFalse(cipherText.getEnabled());
		cipher.notifyChanged(connection("1"));
		assertTrue(cipherText.getEnabled());

		SSLPeerNameEditor peer = new SSLPeerNameEditor();
		peer.setDisplayName("Peer");
		peer.createControls(shell);
		Text peerText = lastText();
		peer.notifyChanged(connection("0"));
		assertFalse(peerText.getEnabled());

		SecurityIdentityNameEditor identity = new SecurityIdentityNameEditor();
		identity.setDisplayName("Identity");
		identity.createControls(shell);
		Text identityText = lastText();
		// The identity field is disabled for code 2 and enabled for code 1.
		identity.notifyChanged(connection("2"));
		assertFalse("CCDT connection", identityText.getEnabled());
		identity.notifyChanged(connection("1"));
		assertTrue(identityText.getEnabled());
	}
}
