package com.ibm.etools.unix.cobol.util;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.GlobalTemplateVariables;
import org.eclipse.jface.text.templates.SimpleTemplateVariableResolver;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateTranslator;

public class TemplateUtil
{
	/*******************************************************************************
	 * Class constants
	 *******************************************************************************/
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/*******************************************************************************
	 * Inner class to provide the ability to add the file name to a template
	 *******************************************************************************/
	public static class FileName extends SimpleTemplateVariableResolver
	{
		/*******************************************************************************
		 * Instance variables
		 *******************************************************************************/
		protected String _strFileName = null;

		/*******************************************************************************
		 * Constructor
		 *******************************************************************************/
		public FileName(String strFileName)
		{
			// Registers the resolver under the variable name "filenamebase" with an empty
			// description.
			super("filenamebase", ""); //$NON-NLS-1$ //$NON-NLS-2$
			_strFileName = strFileName;
		}

		/*******************************************************************************
		 * Over-ridden parent class method
		 *******************************************************************************/
		protected String resolve(TemplateContext context)
		{
			// Every occurrence of the variable resolves to the name given in the constructor.
			return _strFileName;
		}

	}

	/*******************************************************************************
	 * Process a template... performing any template variable substitutions specified in it
	 *******************************************************************************/
	public static String resolve(Template template, String strFileName)
	{
		// Make sure we have a template
		if ((template == null) || (template.getPattern() == null))
		{
			// A missing template or pattern gives an empty result, never null.
			return ""; //$NON-NLS-1$
		}
		else
		{
			try
			{
				// Get a template translator as well as the template buffer and string version of the buffer
				TemplateTranslator translator = new TemplateTranslator();
				TemplateBuffer buffer = translator.translate(template);
				String strBuffer = buffer.getString();

				// Create a context type with all of the popular variable resolvers
				TemplateContextType contextType = new TemplateContextType();
				// Only these variables are resolved; any other variable in the pattern is not
				// handled by these resolvers.
				contextType.addResolver (new FileName(strFileName));
				contextType.addResolver (new GlobalTemplateVariables.Date());
				contextType.addResolver (new GlobalTemplateVariables.Dollar());
				contextType.addResolver (new GlobalTemplateVariables.Time());
				contextType.addResolver (new GlobalTemplateVariables.User());
				contextType.addResolver (new GlobalTemplateVariables.Year());

				// Create a document from the template to resolve and a context using the information
				Document document = new Document();
				document.set (strBuffer);
				// The context covers the whole translated buffer, from offset 0 to its length.
				DocumentTemplateContext context = new DocumentTemplateContext (contextType, document, 0, strBuffer.length());

				// Resolve the template and return the buffer
				contextType.resolve (buffer, context);
				// Translation or resolution errors fall through to the empty-string return below.
				return buffer.getString();
			}
			catch (TemplateException e)
			{
			}
			catch (BadLocationException e)
			{
			}
		}

		// If we made it here, we were unable to process the template properly
		return ""; //$NON-NLS-1$
	}
}
