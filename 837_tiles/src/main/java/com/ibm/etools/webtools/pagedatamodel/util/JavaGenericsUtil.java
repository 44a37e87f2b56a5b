package com.ibm.etools.webtools.pagedatamodel.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers for Java type names that may carry generic arguments, such as
 * java.util.List&lt;java.lang.String&gt;.
 */
public class JavaGenericsUtil {

	/**
	 * The class name of a type name without its generic arguments, e.g. java.util.List for a List
	 * of String; names without arguments are returned trimmed.
	 */
	public static String getClassName(String typeName) {
		return new TypeData(typeName).getQualifiedName();
	}

	/**
	 * A parsed type name: the class name and the type arguments, each parsed the same way.
	 */
	public static class TypeData {
		private final String fQualifiedName;
		private final List<TypeData> fParameters;

		public TypeData(String typeName) {
			String s = typeName.trim();
			int open = s.indexOf('<');
			int close = s.lastIndexOf('>');
			if (open < 0 || close < open) {
				fQualifiedName = s;
				fParameters = Collections.emptyList();
				return;
			}
			fQualifiedName = s.substring(0, open).trim() + s.substring(close + 1).trim();
			fParameters = new ArrayList<TypeData>();
			int depth = 0;
			int start = open + 1;
			for (int i = start; i < close; i++) {
				char c = s.charAt(i);
				if (c == '<')
					depth++;
				else if (c == '>')
					depth--;
				else if (c == ',' && depth == 0) {
					fParameters.add(new TypeData(s.substring(start, i)));
					start = i + 1;
				}
			}
			if (s.substring(start, close).trim().length() > 0)
				fParameters.add(new TypeData(s.substring(start, close)));
		}

		/** The class name without type arguments (array brackets after the arguments are kept). */
		public String getQualifiedName() {
			return fQualifiedName;
		}

		/** The parsed type arguments; empty for a type without them. */
		public List<TypeData> getParameters() {
			return fParameters;
		}
	}
}
