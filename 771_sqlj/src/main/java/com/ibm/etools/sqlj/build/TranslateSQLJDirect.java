package com.ibm.etools.sqlj.build;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Direct (in-process) SQLJ translation: the translator class named in the preferences is loaded
 * from the translator JAR file and its main method is run in this JVM, with what it prints going
 * to the caller's stream instead of a separate process's output.
 */
public class TranslateSQLJDirect {
	protected Method entry;

	/**
	 * @param sqljClass the translator class (preference sqljClassName)
	 * @param translatorPath the translator JAR file, or empty when the class is on the plug-in's
	 *            class path
	 */
	public TranslateSQLJDirect(String sqljClass, String translatorPath) {
		try {
			ClassLoader loader = getClass().getClassLoader();
			if (translatorPath != null && translatorPath.length() > 0)
				loader = new URLClassLoader(new URL[] { new File(translatorPath).toURI().toURL() }, loader);
			Method main = Class.forName(sqljClass, true, loader).getMethod("main", new Class[] { String[].class }); //$NON-NLS-1$
			if (Modifier.isStatic(main.getModifiers()))
				entry = main;
		} catch (Exception e) {
			entry = null;
		} catch (LinkageError e) {
			entry = null;
		}
	}

	/** Whether the translator class was found with a static main method to run in this JVM. */
	public boolean directTranslationSupported() {
		return entry != null;
	}

	/**
	 * Runs the translator with the options (the .sqlj file last); its standard output and error go
	 * to out. Returns 0 when the translator finished, 1 when it threw.
	 */
	public int translateSqlj(String[] options, OutputStream out) {
		PrintStream stream = new PrintStream(out, true);
		PrintStream oldOut = System.out;
		PrintStream oldErr = System.err;
		System.setOut(stream);
		System.setErr(stream);
		try {
			entry.invoke(null, new Object[] { options });
			return 0;
		} catch (InvocationTargetException e) {
			stream.println(e.getTargetException());
			return 1;
		} catch (IllegalAccessException e) {
			stream.println(e);
			return 1;
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
			stream.flush();
		}
	}
}
