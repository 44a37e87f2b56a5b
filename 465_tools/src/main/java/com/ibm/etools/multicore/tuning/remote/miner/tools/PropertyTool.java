package com.ibm.etools.multicore.tuning.remote.miner.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Command-line tool to write the Java properties in Property Store format to standard output.
 * 
 * Command-line arguments are optional. If none are present, the full set of system properties is
 * dumped. Any arguments that are present are taken to be <em>names</em> of system properties,
 * and those properties are dumped and <em>only</em> those properties are dumped.
 */
@SuppressWarnings("PMD.AvoidThrowingRawExceptionTypes")
public class PropertyTool {
	public static void main(String[] args) throws IOException {
		propertyTool(System.out, args);
	}

	/** Implementation helper for the command-line tool main().
	 *
	 * @param out   the output stream
	 *
	 * @param args  the names of properties to be dumped, or, none if all the properties are to be
	 * dumped
	 *
	 * @exception IOException if an I/O error occurs.
	 */
	static void propertyTool(OutputStream out, String[] args) throws IOException {
		Properties properties = null;

		// Named properties are looked up one at a time, so an empty argument list is the only way
		// to get the full dump.
		if (args.length != 0) {
			properties = new Properties();

			for (String key : args) {
				final String value = System.getProperty(key);

				// A name with no system property is skipped silently rather than stored with an
				// empty value.
				if (value != null) {
					properties.setProperty(key, value);
				}
			}
		} else {
			// Copying into a fresh Properties flattens any defaults chain, so store() writes every
			// visible entry.
			properties = stringProperties(System.getProperties());
		}

		// The result is straight string properties with no defaults chain, so that the stored
		// version is thorough and independent of whether the system properties have the default
		// chain.
		properties.store(out, null /* comment */);

		// Flushing is needed because store() leaves the stream open and System.out may buffer.
		out.flush();
	}

	/**
	 * Builds a flat String-only copy of the given properties; non-String keys or values are
	 * dropped, since setProperty accepts only Strings.
	 */
	private static Properties stringProperties(Properties properties) {
		final Properties result = new Properties();

		// propertyNames() and getProperty() include the defaults chain, so the result holds them flattened.
		for (final Enumeration<?> en = properties.propertyNames(); en.hasMoreElements();) {
			final Object key = en.nextElement();

			if (key instanceof String) {
				final String skey = (String) key;
				final Object value = properties.getProperty(skey);

				// getProperty returns null when the stored value is not a String, so the null
				// check also filters non-String values.
				if (value != null && value instanceof String) {
					result.setProperty(skey, (String) value);
				}
			}
		}

		return result;
	}
}
