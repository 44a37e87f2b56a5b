/*
 * Tests the New View dialog's name check against proxy models: a database that holds one qualified
 * view, and a schema that answers only its name. Before the tests, both plug-in instances are set
 * up with resource bundles read from their properties files, because the messages compared come
 * from those bundles. Each test opens a shell, and the After method disposes of it.
 */
package com.ibm.etools.viewbuilder.dialogs;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

/**
 * The New View dialog's check of the name typed: given and without blanks, none of the characters
 * a file name or SQL identifier can't hold, and not the name of a view of the schema (qualified by
 * the schema's name) or the database.
 */
public class NewViewDialogTest {

	private Shell shell;

	/**
	 * Reads a properties file, resolved against the working directory, into a bundle. The stream
	 * is closed even when parsing fails.
	 */
	static ResourceBundle bundle(String file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			return new PropertyResourceBundle(in);
		} finally {
			in.close();
		}
	}

	@BeforeClass
	public static void plugins() throws Exception {
		// The new instance is not stored here. The null check skips creation when a plug-in is
		// already in place, and getResourceBundle is overridden to serve the file read just above.
		if (RSCCoreUIPlugin.getRSCCoreUIPlugin() == null) {
			final ResourceBundle core = bundle("../684_ui/plugin.properties");
			new RSCCoreUIPlugin() {
				public ResourceBundle getResourceBundle() {
					return core;
				}
			};
		}
		if (ViewBuilderPlugin.getPlugin() == null) {
			final ResourceBundle own = bundle("plugin.properties");
			new ViewBuilderPlugin() {
				public ResourceBundle getResourceBundle() {
					return own;
				}
			};
		}
	}

	@After
	public void close() {
		if (shell != null)
			shell.dispose();
	}

	/** A database whose only view is the given qualified name. */
	static RDBDatabase database(final String viewName) {
		final RDBView view = (RDBView) Proxy.newProxyInstance(NewViewDialogTest.class.getClassLoader(), new Class[] { RDBView.class },
			(p, m, a) -> null);
		// Every call other than findView of that exact qualified name answers null, so the
		// database knows no other view.
		return (RDBDatabase) Proxy.newProxyInstance(NewViewDialogTest.class.getClassLoader(), new Class[] { RDBDatabase.class },
			(p, m, a) -> "findView".equals(m.getName()) && viewName.equals(a[0]) ? view : null);
	}

	static RDBSchema schema(final String name) {
		return (RDBSchema) Proxy.newProxyInstance(NewViewDialogTest.class.getClassLoader(), new Class[] { RDBSchema.class },
			(p, m, a) -> "getName".equals(m.getName()) ? name : null);
	}

	@Test
	public void checksTheViewName() {
		shell = new Shell(Display.getDefault());
		NewViewDialog dialog = new NewViewDialog(shell, null, database("ADMIN.VIEW1"), schema("ADMIN"));
		assertEquals("Enter a view name without blanks.", dialog.isValid(""));
		assertEquals("Enter a view name without blanks.", dialog.isValid("top paid"));
		assertEquals("The view name cannot contain the character #.", dialog.isValid("TOP#1"));
		// With schema ADMIN, VIEW1 is looked up as ADMIN.VIEW1, which the database holds, yet the
		// message shows the name as typed.
		assertEquals("A view named VIEW1 already exists.", dialog.isValid("VIEW1"));
		assertEquals("", dialog.isValid("VIEW2"));
	}

	@Test
	public void withoutASchemaTheNameIsLookedUpAsTyped() {
		shell = new Shell(Display.getDefault());
		// With no schema the name is not qualified, so VIEW1 misses the proxy's ADMIN.VIEW1 and
		// only the full name is taken.
		NewViewDialog dialog = new NewViewDialog(shell, null, database("ADMIN.VIEW1"), null);
		assertEquals("", dialog.isValid("VIEW1"));
		assertEquals("A view named ADMIN.VIEW1 already exists.", dialog.isValid("ADMIN.VIEW1"));
	}
}
