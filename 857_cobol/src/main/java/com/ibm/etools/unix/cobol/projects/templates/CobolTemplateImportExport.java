/*
 * Moves lists of JFace templates between memory and XML files chosen in SWT file dialogs. On
 * import, importTemplates asks for a file, addFromFile opens it, and addFromStream parses it into
 * a DOM. It keeps template elements whose context is in _contextTypes, rebuilds each pattern from
 * child text and adds those not already present. On export, exportTemplates asks for a target and
 * confirms any overwrite, then saveToFile and saveToStream write a templates root with version 1.0
 * and one template element each. Failures go to throwReadException and throwWriteException, whose
 * bodies are empty, so the operation ends quietly.
 */
package com.ibm.etools.unix.cobol.projects.templates;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CobolTemplateImportExport {

	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009.";//$NON-NLS-1$

	// The valid context types
	protected static String[] _contextTypes = { 
		"COBOL_SOURCE_FILE_TEMPLATE", //$NON-NLS-1$
		"COBOL_COPYBOOK_FILE_TEMPLATE" //$NON-NLS-1$
	};

	/**
	 * Attribute names for each template element; saveToStream writes the same names that
	 * addFromStream reads, so an exported file re-imports with the same name, description and
	 * context.
	 */
	protected static final String CONTEXT_ATTRIBUTE = "context"; //$NON-NLS-1$
	protected static final String DESCRIPTION_ATTRIBUTE = "description"; //$NON-NLS-1$
	protected static final String ENABLED_ATTRIBUTE = "enabled"; //$NON-NLS-1$
	protected static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$

	protected static final String TEMPLATE_TAG = "template"; //$NON-NLS-1$
	protected static final String VERSION_ATTRIBUTE = "version"; //$NON-NLS-1$

	// Read errors are currently ignored
	protected static void throwReadException(Throwable t) throws CoreException
	{
	}

	// Write errors are currently ignored
    protected static void throwWriteException(Throwable t)
        throws CoreException {
    }

	/**
	 * Appends the template unless exists finds an equal one already in the list, so a file that
	 * repeats a template yields one copy; the caller's list is changed in place.
	 */
	protected void add(Template template, ArrayList<Template> templates) {
		if (exists(template, templates))
			return;

		templates.add(template);
	}

	/**
	 * The stream is closed in finally whether parsing succeeds or not, and a failure while closing
	 * is dropped; an IOException from opening, such as a missing file, is passed to
	 * throwReadException.
	 */
	protected void addFromFile(File file, ArrayList<Template> templates)
		throws CoreException {
		InputStream stream= null;

		try {
			stream= new FileInputStream(file);
			addFromStream(stream, templates);
		} catch (IOException e) {
			throwReadException(e);
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e1) {
			}
		}
	}

	protected void addFromStream(InputStream stream,
		ArrayList<Template> templates)
		throws CoreException {
		// Passing null as the allowed contexts makes isTemplateValid accept every template, so
		// only the context check inside the parsing loop filters.
		addFromStream(stream, null, templates);
	}

	protected void addFromStream(InputStream stream, String[] validContexts,
		ArrayList<Template> templates)
		throws CoreException {
		try {
			// The whole stream is parsed into a DOM before any template is read; external general
			// and parameter entities are switched off and entity references are left unexpanded.
			DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
			// do not resolve external entities from the imported file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser= factory.newDocumentBuilder();
			Document document= parser.parse(new InputSource(stream));

			// there should only be one version. Default to 1.0
			String version= getAttributeValue(
				document.getFirstChild().getAttributes(), VERSION_ATTRIBUTE);

			// getElementsByTagName searches the whole document in document order, so template
			// elements are found at any depth, not only as direct children of the root.
			NodeList elements= document.getElementsByTagName(TEMPLATE_TAG);
			int count= elements.getLength();

			for (int i= 0; i != count; i++) {
				Node node= elements.item(i);
				NamedNodeMap attributes= node.getAttributes();

				if (attributes != null) {
					
					// enabled attribute is ignored

					// Required attributes
					String name= getAttributeValue(attributes, NAME_ATTRIBUTE);
					String description= getAttributeValue(attributes, DESCRIPTION_ATTRIBUTE);
					String context= getAttributeValue(attributes, CONTEXT_ATTRIBUTE);
					// A context that is present but not one of the two _contextTypes entries,
					// compared case-sensitively, skips the element silently, e.g.
					// COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED; a missing context instead reaches the
					// required-attribute check below.
					if (context != null && ! isValidContext(context))
						continue;
					if (name == null || description == null
						|| context == null) {
						// The SAXException is caught at the end of the method and handed to
						// throwReadException, so parsing stops at this element: templates added
						// before it stay in the list and later ones are not read.
						throw new SAXException(
							CblMessages.CobolTemplateSet_Missing_required_attributes);
					}
					
					// get the pattern
					StringBuffer buffer= new StringBuffer();
					NodeList children= node.getChildNodes();

					// Concatenates the values of all direct children; text and CDATA nodes
					// contribute their text, while element children have a null node value and are
					// skipped.
					for (int j= 0; j != children.getLength(); j++) {
						String value= children.item(j).getNodeValue();

						if (value != null)
							buffer.append(value);
					}

					String pattern= buffer.toString();

					// create the template
					Template template= new Template(name, description, context,
							pattern, false);

					// check if it is valid
					if (isTemplateValid(template, validContexts)) {
                        // Templates are built with auto-insert false; isTemplateValid compares
                        // contexts ignoring case, and add then drops duplicates.
                        add(template, templates);
                    }
				}
			}

			// add version if not there
			if (version == null) {
				// The version attribute is set only on this in-memory DOM, which is discarded when
				// the method returns, so the imported file itself is not rewritten.
				Attr versionAttr= document.createAttribute(VERSION_ATTRIBUTE);
				versionAttr.setValue("1.0"); //$NON-NLS-1$
				document.getFirstChild().getAttributes().setNamedItem(
					versionAttr);
			}
		} catch (ParserConfigurationException e) {
			throwReadException(e);
		} catch (IOException e) {
			throwReadException(e);
		} catch (SAXException e) {
			throwReadException(e);
		}
	}

	/**
	 * Returns true only when the user answers yes; the question shows the file's name without its
	 * directory.
	 */
	protected boolean confirmOverwrite(File file, Shell shell) {
		String question= CblMessages.CobolTemplateImportExport_Overwrite_the_fileXquestionX
			+ '\n' + file.getName();

		return MessageDialog.openQuestion(shell,
			CblMessages.CobolTemplateImportExport_The_file_already_existsXperiodX,
			question);
	}

	/**
	 * Compares with Template.equals rather than by name, unlike CobolTemplateManager.exists, which
	 * matches only on name and context id.
	 */
	protected boolean exists(Template template, ArrayList<Template> templates) {
		for (Iterator iterator= templates.iterator(); iterator.hasNext();) {
			Template anotherTemplate= (Template) iterator.next();

			if (template.equals(anotherTemplate))
				return true;
		}

		return false;
	}

	/**
	 * Cancelling the dialog, declining the overwrite question or a failed write all end the method
	 * without showing any message.
	 */
	public void exportTemplates(ArrayList<Template> templates, Shell shell) {
		// open a "Choose File" dialog
		FileDialog dialog= new FileDialog(shell, SWT.SAVE);
		dialog.setText(CblMessages.CobolTemplateImportExport_Save_templates);
		String[] filterExtensions= { "*.xml", "*.*" }; //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setFilterExtensions(filterExtensions);

		// Note: no default file name so the return string is dependable
		dialog.setFileName(""); //$NON-NLS-1$

		// Get the file name selected by the user
		String fileName= dialog.open();

		if (fileName == null) // cancel was pressed
			return;

		// add an automatic extension if the name doesn't have any
		// Note: this is why a previous call to dialog.setFileName("") is needed.
		// There's no way of knowing if a "." is part of the name or of the type if a default file name is provided.
		int index= fileName.indexOf('.');

		// A name without a dot gets .xml appended, e.g. mytemplates becomes mytemplates.xml, while
		// t.txt is used as typed.
		if (index == -1)
			fileName= new StringBuilder(fileName).append(".xml").toString(); //$NON-NLS-1$

		// create the file object
		File file= new File(fileName);

		// see if the file already exists
		if (file.exists()) {
			// ask for permission to overwrite file
			if ( ! confirmOverwrite(file, shell)) {
                // don't save templates
                return;
            }
		}

		// save the templates to the file
		try {
			saveToFile(templates, file);
		}
        // don't open an error dialog.
		catch (CoreException e) {
            // ignore for now
		}
	}

	/**
	 * Returns the attribute's text, or null when the element lacks that attribute; callers use
	 * null to detect missing required attributes and a missing version.
	 */
	protected String getAttributeValue(NamedNodeMap attributes, String name) {
		Node node= attributes.getNamedItem(name);

		return (node == null) ? null : node.getNodeValue();
	}

	/**
	 * A new list is built on every call; it is empty when the dialog is cancelled and otherwise
	 * holds whatever was parsed before any failure.
	 */
	public ArrayList<Template> importTemplates(Shell shell) {
		ArrayList<Template> templates= new ArrayList<Template>();

		// open a "Choose File" dialog
		FileDialog dialog= new FileDialog(shell);
		dialog.setText(CblMessages.CobolTemplateImportExport_Import_Templates);
		String[] filterExtensions= { "*.xml", "*.*" }; //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setFilterExtensions(filterExtensions);

		// Get the file name selected by the user
		String fileName= dialog.open();

		if (fileName == null) // cancel was pressed
			return templates;

		// retrieve the templates from the file
		try {
			addFromFile(new File(fileName), templates);
		} catch (CoreException ex) {
			// The error dialog shows the status carried by the CoreException; no extra message
			// text is passed beside it.
			openReadErrorDialog(shell, ex);
		}

		return templates;
	}

	protected void openReadErrorDialog(Shell shell, CoreException e) {
		ErrorDialog.openError(shell,
			CblMessages.CobolTemplateImportExport_Reading_Templates, null,
			e.getStatus());
	}
   
	/**
	 * A null array accepts any template; otherwise the template's context id must equal one entry
	 * ignoring case, and a null template is rejected.
	 */
	protected boolean isTemplateValid(Template template, String[] validContexts) {
		if (validContexts == null)
			return true;

		if (template != null) {
			for (int i= 0; i < validContexts.length; i++) {
				if (template.getContextTypeId().equalsIgnoreCase(validContexts[i]))
					return true;
			}
		}

		return false;
	}
    
	/**
	 * Exact, case-sensitive match, so cobol_source_file_template is rejected here even though
	 * isTemplateValid would accept it.
	 */
	protected boolean isValidContext(String context) {
		for (int i= 0 ; i < _contextTypes.length; i++) {
			String acontext= _contextTypes[i];
			if (context.equals(acontext))
				return true;
		}
		return false;
	}

	/**
	 * FileOutputStream replaces any existing contents; the stream is closed in finally, and errors
	 * while closing are dropped.
	 */
	protected void saveToFile(ArrayList<Template> templates, File file)
		throws CoreException {
		OutputStream stream= null;

		try {
			stream= new FileOutputStream(file);
			saveToStream(templates, stream);
		} catch (IOException e) {
            throwWriteException(e);
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e1) {
			}
		}
	}

	/**
	 * The whole DOM is built first and serialized by a single transform call, so nothing is
	 * written to the stream if building fails.
	 */
	protected void saveToStream(ArrayList<Template> templates, OutputStream stream)
		throws CoreException {
		try {
			DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
			DocumentBuilder builder= factory.newDocumentBuilder();

			Document document= builder.newDocument();
			Node root= document.createElement("templates"); //$NON-NLS-1$
			document.appendChild(root);

			// add the version
			Attr version= document.createAttribute(VERSION_ATTRIBUTE);
			version.setValue("1.0"); //$NON-NLS-1$
			// Every export writes version 1.0 on the root templates element, which addFromStream
			// reads back from the document's first child.
			root.getAttributes().setNamedItem(version);

			for (Iterator<Template> iterator= templates.iterator(); iterator.hasNext();) {
				Template template= iterator.next();

				Node templateNode= document.createElement(TEMPLATE_TAG);
				root.appendChild(templateNode);

				NamedNodeMap attributes= templateNode.getAttributes();

				// attributes
				Attr name= document.createAttribute(NAME_ATTRIBUTE);
				name.setValue(template.getName());
				attributes.setNamedItem(name);

				Attr description= document.createAttribute(DESCRIPTION_ATTRIBUTE);
				description.setValue(template.getDescription());
				attributes.setNamedItem(description);

				Attr context= document.createAttribute(CONTEXT_ATTRIBUTE);
				context.setValue(template.getContextTypeId());
				attributes.setNamedItem(context);

				// enabled is always written as true; addFromStream does not read it back.
				Attr enabled= document.createAttribute(ENABLED_ATTRIBUTE);
				enabled.setValue("true"); //$NON-NLS-1$
				attributes.setNamedItem(enabled);

				// pattern string in the inner node
				Text pattern= document.createTextNode(template.getPattern());
				// The pattern goes in as one text node, which addFromStream later rebuilds by
				// joining the element's child node values.
				templateNode.appendChild(pattern);
			}

			// prepare the output
			Transformer transformer= TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			// Output is declared and encoded as UTF-8 regardless of the platform's default
			// charset.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");//$NON-NLS-1$
			DOMSource source= new DOMSource(document);
			StreamResult result= new StreamResult(stream);

			// transform
			transformer.transform(source, result);
		} catch (ParserConfigurationException e) {
            throwWriteException(e);
		} catch (TransformerConfigurationException e) {
            throwWriteException(e);
		} catch (TransformerFactoryConfigurationError e) {
            throwWriteException(e);
		} catch (TransformerException e) {
            throwWriteException(e);
		}
	}
}
