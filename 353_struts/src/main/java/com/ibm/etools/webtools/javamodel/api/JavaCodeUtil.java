/*
 * The web tools Java model API (com.ibm.etools.webtools.javamodel.api) is in no part; 098_javamodel holds the
 * same framework under com.ibm.etools.javamodel. Only the members the Struts and Faces diagram commands call are written here.
 */
package com.ibm.etools.webtools.javamodel.api;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

public final class JavaCodeUtil {

	private JavaCodeUtil() {
	}

	/** The identifier with its first character in upper case (a class name made from a path). */
	public static String capitalizeFirst(String identifier) {
		if (identifier == null || identifier.length() == 0)
			return identifier;
		return Character.toUpperCase(identifier.charAt(0)) + identifier.substring(1);
	}

	/** The name made into a legal Java identifier (bad first character to "_", other bad characters dropped). */
	public static String legalizeJavaIdentifier(String identifier) {
		return com.ibm.etools.javamodel.model.JavaCodeUtil.legalizeJavaIdentifier(identifier);
	}

	/**
	 * The source formatted by the Java code formatter as the given kind (a CodeFormatter K_ constant) at the
	 * given indentation level; unchanged when the formatter cannot read it.
	 */
	public static synchronized String formatString(String source, int kind, int indentationLevel) {
		TextEdit edit = com.ibm.etools.javamodel.model.JavaCodeUtil.getCodeFormatter().format(kind, source, 0,
				source.length(), indentationLevel, com.ibm.etools.javamodel.model.JavaCodeUtil.getLineSeperator());
		Document doc = new Document(source);
		if (edit != null) {
			try {
				edit.apply(doc, TextEdit.NONE);
			} catch (MalformedTreeException e) {
				return source;
			} catch (BadLocationException e) {
				return source;
			}
		}
		return doc.get();
	}
}
