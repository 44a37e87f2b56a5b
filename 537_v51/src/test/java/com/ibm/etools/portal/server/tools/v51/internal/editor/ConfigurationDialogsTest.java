/*
 * Checks the OK button validation of the host alias, HTTP transport, MIME type, resource property
 * and variable map dialogs. Each test gets an OK button either from createButtonsForButtonBar on a
 * composite made by bar or from the dialog's own createButtonBar. It then assigns Text widgets
 * straight into the dialog's fields and calls validateFields, reading OK's enabled state after
 * each change. The shell made in setUp parents every widget, and a new one is made for each test.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;

/**
 * The v5.1 server editor's dialogs: each enables OK only for the entries it needs (the dialog areas set a workbench
 * help context, so the fields are made here as the areas make them, on the button bar the dialogs build).
 */
public class ConfigurationDialogsTest {
	/**
	 * Parent of every widget a test makes; disposing it in tearDown disposes its children too.
	 */
	private Shell shell;

	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/** The OK button of a button bar the dialog built (JFace tags each button with its id). */
	private static Button ok(Control bar) {
		// Only direct children of the bar are searched, so an OK button inside a nested composite
		// would not be found.
		for (Control c : ((Composite) bar).getChildren())
			if (Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData()))
				return (Button) c;
		throw new AssertionError("no OK button");
	}

	private Composite bar() {
		// JFace's button creation raises the column count of the parent's GridLayout, so the bar
		// needs that layout before buttons are added.
		Composite bar = new Composite(shell, SWT.NONE);
		bar.setLayout(new GridLayout());
		return bar;
	}

	private Text text(String value) {
		Text t = new Text(shell, SWT.BORDER);
		t.setText(value);
		return t;
	}

	@Test
	public void hostAliasNeedsAPort() {
		HostAliasDialog dialog = new HostAliasDialog(shell);
		Composite bar = bar();
		// The buttons exist before any field is assigned, which is why validateFields is first
		// called only after both texts are set.
		dialog.createButtonsForButtonBar(bar);
		dialog.hostNameText = text("*");
		dialog.portText = text("");
		dialog.validateFields();
		assertFalse(ok(bar).isEnabled());
		dialog.portText.setText("9080");
		dialog.validateFields();
		// With host name * already filled, the port alone decides the result.
		assertTrue(ok(bar).isEnabled());
	}

	@Test
	public void httpTransportNeedsAPortAndStartsExternal() {
		HttpTransportDialog dialog = new HttpTransportDialog(shell);
		// A new dialog's transport info is already marked external before any field is touched.
		assertTrue(dialog.getHttpTransportInfo().isExternal());
		Composite bar = bar();
		dialog.createButtonsForButtonBar(bar);
		dialog.hostNameText = text("localhost");
		dialog.portText = text("");
		dialog.validateFields();
		assertFalse(ok(bar).isEnabled());
		dialog.portText.setText("9443");
		dialog.validateFields();
		assertTrue(ok(bar).isEnabled());
	}

	@Test
	public void mimeTypeNeedsTypeAndExtension() {
		MimeTypeDialog dialog = new MimeTypeDialog(shell);
		Control bar = dialog.createButtonBar(shell);
		assertTrue(ok(bar).isEnabled()); // no fields yet
		dialog.type = text("text/plain");
		dialog.extension = text("");
		dialog.validateFields();
		assertFalse(ok(bar).isEnabled());
		dialog.extension.setText("txt");
		// With both type and extension non-empty, OK is enabled again.
		dialog.validateFields();
		assertTrue(ok(bar).isEnabled());
	}

	@Test
	public void resourcePropertyNeedsNameAndType() {
		ResourcePropertyDialog dialog = new ResourcePropertyDialog(shell);
		// The bar is made by the dialog on the shell itself, not on a separate composite as in the
		// host alias test.
		Control bar = dialog.createButtonBar(shell);
		dialog.nameText = text("user");
		dialog.typeText = text("");
		dialog.validateFields();
		assertFalse(ok(bar).isEnabled());
		dialog.typeText.setText("java.lang.String");
		dialog.validateFields();
		assertTrue(ok(bar).isEnabled());
	}

	@Test
	public void variableMapTypedNameKeepsValueAndDescription() {
		VariableMapDialog dialog = new VariableMapDialog(shell, new VariableMapEntryInfo("OLD", "/opt/wps", "root"));
		// Without a running workbench, createDialogArea may stop with IllegalStateException; the
		// rest of the test uses only the name field.
		try {
			dialog.createDialogArea(shell);
		} catch (IllegalStateException noWorkbench) {
			// the name field is made before the help context is set
		}
		// A new name changes only the name of the returned info; the value and description given
		// to the constructor stay.
		dialog.name.setText("WPS_HOME");
		assertEquals("WPS_HOME", dialog.getVariableMapEntryInfo().getName());
		assertEquals("/opt/wps", dialog.getVariableMapEntryInfo().getValue());
		assertEquals("root", dialog.getVariableMapEntryInfo().getDescription());
		Control bar = dialog.createButtonBar(shell);
		// An empty name disables OK even though the value and description are still set.
		dialog.name.setText("");
		dialog.validateFields();
		assertFalse(ok(bar).isEnabled());
	}
}
