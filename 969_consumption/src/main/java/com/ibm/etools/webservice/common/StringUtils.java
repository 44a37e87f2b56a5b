package com.ibm.etools.webservice.common;

/**
 * String helpers of the web service tools.
 */
public class StringUtils {

	/**
	 * A Java identifier made from the name: each character that may not stand in an identifier
	 * becomes '_', a name that may not start an identifier gets a leading '_', and a Java keyword
	 * gets a trailing '_'; an empty name gives "_".
	 */
	public static String javaIdentifierFor(String name) {
		if (name == null || name.length() == 0)
			return "_";
		StringBuffer id = new StringBuffer();
		if (!Character.isJavaIdentifierStart(name.charAt(0)))
			id.append('_');
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			id.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		if (KEYWORDS.contains(id.toString()))
			id.append('_');
		return id.toString();
	}

	private static final java.util.Set KEYWORDS = new java.util.HashSet(java.util.Arrays.asList(new String[] {
			"abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
			"continue", "default", "do", "double", "else", "enum", "extends", "false", "final", "finally",
			"float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
			"native", "new", "null", "package", "private", "protected", "public", "return", "short",
			"static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws",
			"transient", "true", "try", "void", "volatile", "while" }));

	/**
	 * The arguments as one command line: separated by blanks, an argument holding a blank (or an
	 * empty one) in double quotes; an empty string for no arguments.
	 */
	public static String flattenArguments(String[] args) {
		StringBuffer line = new StringBuffer();
		if (args == null)
			return "";
		for (int i = 0; i < args.length; i++) {
			if (i > 0)
				line.append(' ');
			String arg = args[i] == null ? "" : args[i];
			if (arg.length() == 0 || arg.indexOf(' ') >= 0)
				line.append('"').append(arg).append('"');
			else
				line.append(arg);
		}
		return line.toString();
	}

	/**
	 * Whether the type name is one of Java's primitive types.
	 */
	public static boolean isPrimitiveType(String typeName) {
		return java.util.Arrays.asList(new String[] { "boolean", "byte", "char", "short", "int", "long", "float", "double" }).contains(typeName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}
}
