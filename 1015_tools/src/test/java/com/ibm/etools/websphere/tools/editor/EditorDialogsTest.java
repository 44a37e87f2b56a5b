/*
 * Builds each editor dialog with create() under a fresh shell, then types into its text fields and
 * checks the info object the dialog returns. Private fields are reached by reflection and
 * package-visible ones directly. setUp swaps in an empty icon registry and makes sure a plug-in
 * instance exists, because the dialogs read their images from it.
 */
package com.ibm.etools.websphere.tools.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.util.ResourcePropertyInfo;

/** The server configuration editor's dialogs, built as the editor opens them (create(), not open()). */
public class EditorDialogsTest {
	/**
	 * A new parent shell for each test, disposed in tearDown so no dialog is left over.
	 */
	private Shell shell;

	@Before
	public void setUp() throws Exception {
		shell = new Shell(Display.getDefault());
		// outside the platform the plug-in has no bundle to read icons from: an empty registry
		java.lang.reflect.Field icons = Class.forName("com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources").getDeclaredField("imageRegistry");
		icons.setAccessible(true);
		icons.set(null, new ImageRegistry());
		// The guard stops a second plug-in from being built once getInstance returns one, so later
		// tests reuse the first.
		if (WebSpherePlugin.getInstance() == null)
			new WebSpherePlugin() { // the dialogs' shell icons come from the plug-in's registry
				protected ImageRegistry createImageRegistry() {
					return new ImageRegistry();
				}
			};
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * Reads a dialog's private Text by its field name; renaming the field makes this throw
	 * NoSuchFieldException.
	 */
	private static Text text(Object dialog, String field) throws Exception {
		java.lang.reflect.Field f = dialog.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return (Text) f.get(dialog);
	}

	/** The text field showing the given value, anywhere in the dialog. */
	private static Text find(org.eclipse.swt.widgets.Composite root, String value) {
		for (org.eclipse.swt.widgets.Control c : root.getChildren()) {
			if (c instanceof Text && value.equals(((Text) c).getText()))
				return (Text) c;
			if (c instanceof org.eclipse.swt.widgets.Composite) {
				Text t = find((org.eclipse.swt.widgets.Composite) c, value);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void dataSourceFieldsWriteIntoTheInfoAndBadNumbersAreIgnored() throws Exception {
		DataSourceDialog d = new DataSourceDialog(shell);
		d.create();
		// A min pool size of "1" in the field shows that the dialog fills its fields from the
		// info's values.
		assertEquals("1", text(d, "dsMinPoolSizeText").getText()); // the info's defaults are shown
		text(d, "dsNameText").setText("ds1");
		text(d, "dsMinPoolSizeText").setText("5");
		// "5a" is not a number, so the info keeps the 5 from the edit just before it.
		text(d, "dsMinPoolSizeText").setText("5a");
		assertEquals("ds1", d.getDataSourceInfo().getDsName());
		assertEquals(5, d.getDataSourceInfo().getDsMinPoolSize());
		d.close();
	}

	@Test
	public void hostAliasOkNeedsHostAndPort() throws Exception {
		HostAliasDialog d = new HostAliasDialog(shell);
		d.create();
		java.lang.reflect.Field okf = HostAliasDialog.class.getDeclaredField("okButton");
		okf.setAccessible(true);
		Button ok = (Button) okf.get(d);
		text(d, "hostNameText").setText("*");
		// With the host set but the port empty, OK stays disabled; it is enabled once the port
		// reads "9080".
		text(d, "portText").setText("");
		assertFalse(ok.isEnabled());
		text(d, "portText").setText("9080");
		assertTrue(ok.isEnabled());
		d.close();
	}

	@Test
	public void resourcePropertyFieldsFillTheInfo() throws Exception {
		// nameText and valueText are reached directly, with no reflection.
		ResourcePropertyDialog d = new ResourcePropertyDialog(shell, new ResourcePropertyInfo("user", "java.lang.String", "db2admin", ""));
		d.create();
		assertEquals("db2admin", d.valueText.getText());
		d.nameText.setText("password");
		assertEquals("password", d.getResourcePropertyInfo().getName());
		assertEquals("java.lang.String", d.getResourcePropertyInfo().getType());
		d.close();
	}

	@Test
	public void databaseDialogEditsTheGivenEntry() throws Exception {
		DatabaseDialog d = new DatabaseDialog(shell, new DatabaseInfo("SAMPLE", "", "COM.ibm.db2.jdbc.app.DB2Driver", "jdbc:db2:", ""));
		d.create();
		assertEquals("SAMPLE", d.nameText.getText());
		d.urlPrefixText.setText("jdbc:db2://host:50000/");
		assertEquals("jdbc:db2://host:50000/", d.getDatabaseInfo().getUrlPrefix());
		d.close();
	}

	@Test
	public void httpTransportPortTextSetsThePort() throws Exception {
		HttpTransportDialog d = new HttpTransportDialog(shell);
		d.create();
		// A new transport dialog starts with the external box checked.
		assertTrue(d.isExternalCheckbox.getSelection());
		text(d, "portText").setText("9443");
		assertEquals(Integer.valueOf(9443), d.getHttpTransportInfo().getPort());
		// A port that is not a number leaves the earlier 9443 unchanged.
		text(d, "portText").setText("x");
		assertEquals(Integer.valueOf(9443), d.getHttpTransportInfo().getPort());
		d.close();
	}

	@Test
	public void mimeTypeEditKeepsTheOtherField() throws Exception {
		com.ibm.etools.websphere.tools.util.MimeTypeInfo old = new com.ibm.etools.websphere.tools.util.MimeTypeInfo("text/plain", "txt");
		MimeTypeDialog d = new MimeTypeDialog(shell, old);
		d.create();
		// The dialog's own shell is the first child shell of the test shell.
		find(shell.getShells()[0], "txt").setText("text");
		assertEquals("text/plain", d.getMimeTypeInfo().getType());
		assertEquals("text", d.getMimeTypeInfo().getExtensionStr());
		// The edit reaches the dialog's info, while the MimeTypeInfo passed in still reads "txt".
		assertEquals("txt", old.getExtensionStr());
		d.close();
	}
}
