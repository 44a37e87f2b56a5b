package com.ibm.etools.sqlscripteditor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;

/**
 * For tests outside the workbench: the editor plug-in's shared instance reading this module's
 * plugin.properties, and SQL documents partitioned as the editor's document provider does.
 */
public class TestScripts {

	public static synchronized void installPlugin() throws IOException {
		if (SQLScriptEditorPlugin.getPlugin() != null)
			return;
		InputStream in = new FileInputStream("plugin.properties");
		final ResourceBundle bundle;
		try {
			bundle = new PropertyResourceBundle(in);
		} finally {
			in.close();
		}
		new SQLScriptEditorPlugin() {
			public ResourceBundle getResourceBundle() {
				return bundle;
			}
		};
	}

	/**
	 * The editor's document provider without its file provider's set-up, which needs the running
	 * workspace (a String element makes an in-memory document, which needs none of it).
	 */
	public static SQLSourceDocumentProvider documentProvider() throws Exception {
		Class<?> factoryClass = Class.forName("sun.reflect.ReflectionFactory");
		Object factory = factoryClass.getMethod("getReflectionFactory").invoke(null);
		Constructor<?> c = (Constructor<?>) factoryClass.getMethod("newConstructorForSerialization", Class.class, Constructor.class)
			.invoke(factory, SQLSourceDocumentProvider.class, Object.class.getDeclaredConstructor());
		return (SQLSourceDocumentProvider) c.newInstance();
	}

	/** A document of the given text with the SQL partitioner the provider attaches. */
	public static IDocument document(SQLSourceDocumentProvider provider, String text) throws CoreException {
		return provider.createDocument(text);
	}
}
