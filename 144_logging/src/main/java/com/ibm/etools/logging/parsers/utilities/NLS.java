package com.ibm.etools.logging.parsers.utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class NLS {
	private static Object[] EMPTY = new Object[0];

	/**
	 * Fills every public static String field of the given class with the
	 * bundle value of the same name, or the field name if none is found.
	 */
	protected static void initializeMessages(String bundleName,
			Class loaderContext) {
		ClassLoader classLoader = loaderContext.getClassLoader();
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale
				.getDefault(), classLoader);

		Field[] fields = loaderContext.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			int mod = fields[i].getModifiers();
			// The String class is looked up once and cached in a static field, then reused for
			// every later field and call.
			Class stringType = stringClass;
			if (stringType == null) {
				try {
					stringType = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringClass = stringType;
			}
			if (!stringType.equals(fields[i].getType()))
				continue;
			// Only public static String fields are filled; instance and non-public fields are
			// skipped.
			if (!Modifier.isPublic(mod) || !Modifier.isStatic(mod))
				continue;
			String name = fields[i].getName();
			String value = null;
			try {
				value = bundle.getString(name);
			} catch (Exception e) {
				/* quietly eat this exception */
				/* the next block implements our fall back mechanism */
			}

			// A missing key makes getString throw, which leaves value null, so the field name
			// itself becomes the message.
			if (value == null)
				value = name;

			try {
				fields[i].set(null, value);
			} catch (Exception e) {
				/* quietly eat this exception */
			}
		}
	}

	static Class stringClass;

	public static String bind(String unboundString, Object obj) {
		return bind(unboundString, new Object[] { obj });
	}

	/**
	 * Replaces each {n} placeholder with the string value of obj[n].
	 */
	public static String bind(String unboundString, Object[] obj) {
		StringBuffer boundString = new StringBuffer(unboundString);
		if (obj == null)
			obj = EMPTY;

		boolean done = false;
		int openBraceIdx = 0;
		int closeBraceIdx = 0;

		while (!done) {
			// The search resumes from the last closing brace. After a replacement the search
			// string is the updated text, so the position is approximate if the replacement had a
			// different length.
			openBraceIdx = unboundString.indexOf('{', closeBraceIdx);
			closeBraceIdx = unboundString.indexOf('}', openBraceIdx);
			// Stops at the first "{" that has no later "}".
			if (openBraceIdx == -1 || closeBraceIdx == -1) {
				done = true;
				continue;
			}

			try {
				String braceStr = unboundString.substring(openBraceIdx,
						closeBraceIdx + 1);
				// A non-numeric placeholder, or an index outside obj, is left as written and
				// scanning continues past it. For example, bind("a{0}b{x}", new Object[]{"Z"})
				// gives "aZb{x}".
				int replaceIdx = Integer.parseInt(braceStr.substring(1,
						braceStr.length() - 1));
				// String.valueOf turns a null argument into "null".
				String replaceString = String.valueOf(obj[replaceIdx]);
				boundString
						.replace(openBraceIdx, closeBraceIdx + 1, replaceString);
				unboundString = boundString.toString();
			} catch (Exception e) {
				continue;
			}

		}
		return boundString.toString();
	}
}
