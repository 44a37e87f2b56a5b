package com.ibm.etools.rsc.core.ui.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * A new statement's name: given, no character a file name can't hold, not the name of another
 * statement of the database (ignoring case); without a database only the form is checked.
 */
public class QueryNameValidatorTest {

	@BeforeClass
	public static void plugin() throws Exception {
		if (RSCCoreUIPlugin.getRSCCoreUIPlugin() != null)
			return;
		InputStream in = new FileInputStream("plugin.properties");
		final ResourceBundle bundle = new PropertyResourceBundle(in);
		in.close();
		new RSCCoreUIPlugin() {
			public ResourceBundle getResourceBundle() {
				return bundle;
			}
		};
	}

	private static RDBDatabase database(final String name) {
		final EList statements = new BasicEList();
		statements.add(Proxy.newProxyInstance(QueryNameValidatorTest.class.getClassLoader(), new Class[] { SQLStatement.class },
			(p, m, a) -> "getName".equals(m.getName()) ? name : null));
		return (RDBDatabase) Proxy.newProxyInstance(QueryNameValidatorTest.class.getClassLoader(), new Class[] { RDBDatabase.class },
			(p, m, a) -> "getStatement".equals(m.getName()) ? statements : null);
	}

	@Test
	public void checksTheNamesFormAndUniqueness() {
		QueryNameValidator v = new QueryNameValidator(database("Top10"));
		assertEquals("Enter a name for the statement.", v.isValid("   "));
		assertEquals("The statement name contains a character that is not valid: ?", v.isValid("who?"));
		assertEquals("A statement with this name already exists in the database.", v.isValid(" TOP10 "));
		assertNull(v.isValid("Top11"));
	}

	@Test
	public void withoutADatabaseOnlyTheFormCounts() {
		QueryNameValidator v = new QueryNameValidator(null);
		assertNull(v.isValid("Top10"));
		assertEquals("Enter a name for the statement.", v.isValid(null));
	}
}
