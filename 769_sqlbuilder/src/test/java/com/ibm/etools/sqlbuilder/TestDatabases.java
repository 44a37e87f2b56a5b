package com.ibm.etools.sqlbuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * For tests outside the workbench: the core UI's and the SQL builder's plug-in instances (the core UI's first: it is the shared core UI plug-in) reading
 * their plugin.properties, and a database holding statements of the given names (the relational
 * model has no implementation in any part yet, so a proxy answers the members the code calls).
 */
public class TestDatabases {

	static ResourceBundle bundle(String file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return new PropertyResourceBundle(in);
		} finally {
			in.close();
		}
	}

	public static synchronized void installPlugins() throws IOException {
		if (RSCCoreUIPlugin.getRSCCoreUIPlugin() == null) {
			final ResourceBundle core = bundle("../684_ui/plugin.properties");
			new RSCCoreUIPlugin() {
				public ResourceBundle getResourceBundle() {
					return core;
				}
			};
		}
		if (SQLBuilderPlugin.getPlugin() == null) {
			final ResourceBundle own = bundle("plugin.properties");
			new SQLBuilderPlugin() {
				public ResourceBundle getResourceBundle() {
					return own;
				}
			};
		}
	}

	public static RDBDatabase database(String... statementNames) {
		final EList statements = new BasicEList();
		for (final String name : statementNames)
			statements.add(proxy(SQLStatement.class, (p, m, a) -> "getName".equals(m.getName()) ? name : null));
		return proxy(RDBDatabase.class, (p, m, a) -> "getStatement".equals(m.getName()) ? statements : null);
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, InvocationHandler h) {
		return (T) Proxy.newProxyInstance(TestDatabases.class.getClassLoader(), new Class[] { type }, h);
	}
}
