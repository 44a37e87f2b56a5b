package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

public abstract class SQLJAssistAbstractWizardPage extends WizardPage
{
	public SQLJAssistAbstractWizardPage(String pageName)
	{
		super(pageName);
	}

	/**
	 * Validates a given type name.
	 */
	protected String validateJavaName(String typeName) {
		// Returns null when the name is valid, otherwise a message; an empty name or one
		// containing a dot is rejected before the Java type name check.
		if (typeName.length() == 0) {
			return ResourceHandler.getString(
				"SQLJAssist.error.EnterTypeName"); 
			}
		if (typeName.indexOf('.') != -1) 
			return ResourceHandler.getString(
				"SQLJAssist.error.QualifiedName");

		IStatus status = JavaConventions.validateJavaTypeName(typeName);
		// Only an ERROR severity rejects the name; warnings are let through.
		if (status.getSeverity() == IStatus.ERROR) {
			return ResourceHandler.getString(
				"SQLJAssist.error.InvalidTypeName", 
				status.getMessage()); 
			}
		return null;
	}
	
	/**
	 * Updates messages shown on the page that user sees
	 */
	protected void updateMessages(String message) {
		// A null message leaves any error already shown on the page in place.
		if (message != null) {
			setErrorMessage(message);
		}
	}
	
		/**
		 * Method escapeQuotes: This method replaces " with \" in the specified
		 * string so that the string can be used in a Java program.
		 * @param text String to be escaped
		 * @return replaced string
		 */
		public static String escapeQuotes(String text) 
		{
			int index = -1, offset = 0;
			StringBuffer newText = new StringBuffer(text);

			// Indexes are taken from the unchanged text, so each backslash already added shifts
			// later ones by offset; "a"b"" gives "a\"b\"".
			while ((index = text.indexOf("\"",index + 1)) != -1) 
			{
				newText.insert(index + offset, "\\");
				offset++; 
			}
				return newText.toString();
		}
		/**
		 * Method removeQuotes: Removes all double quotes from the specified string.
		 * @param text String that needs quotes removed...for display purposes
		 * @return removed string
		 */
		public static String removeQuotes(String text) 
		{
			int index = -1, offset = 0;
			StringBuffer newText = new StringBuffer(text);
			while ((index = text.indexOf("\"",index + 1)) != -1) {
				// Each deletion shifts later characters left by one, so the index from the
				// original text is reduced by offset.
				newText.deleteCharAt(index - offset);
				offset++;
			}
			return newText.toString();
		}
	
    public abstract void createControl(Composite parent);
}
