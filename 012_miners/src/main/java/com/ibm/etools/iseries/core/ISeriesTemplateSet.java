/*
 * Keeps an ordered list of templates and moves it to and from XML. Reading parses the whole
 * document first, takes template elements at any depth in document order, and can skip any
 * template equal to one already held. Writing rebuilds a document from the list and serializes it
 * as indented UTF-8. Each failure reaches the caller as a CoreException with an error status,
 * built by error.
 */
package com.ibm.etools.iseries.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A set of source templates, read from and written to XML:
 * {@code <templates><template name=".." description=".." context=".." enabled="true">pattern</template></templates>}.
 */
public class ISeriesTemplateSet
{
	/**
	 * Plug-in id under which the error statuses are reported.
	 */
	private static final String PLUGIN_ID = "com.ibm.etools.iseries.core"; //$NON-NLS-1$

	/**
	 * Insertion order is kept, and duplicates are allowed unless a reader skips them.
	 */
	private final List<ISeriesTemplate> templates = new ArrayList<ISeriesTemplate>();

	public ISeriesTemplate[] getTemplates()
	{
		// Returns a new array on each call, so changing the array leaves the set unchanged.
		return templates.toArray(new ISeriesTemplate[templates.size()]);
	}

	/** The templates of the name (in any context). */
	public ISeriesTemplate[] getTemplates(String name)
	{
		// Names match exactly and case-sensitively; an empty array when none match.
		List<ISeriesTemplate> found = new ArrayList<ISeriesTemplate>();
		for (ISeriesTemplate t : templates)
			if (t.getName().equals(name))
				found.add(t);
		return found.toArray(new ISeriesTemplate[found.size()]);
	}

	public void add(ISeriesTemplate template)
	{
		templates.add(template);
	}

	public void remove(ISeriesTemplate template)
	{
		// Removes the first template equal under ISeriesTemplate.equals, which ignores the enabled
		// flag, so the one removed may be a different but equal instance.
		templates.remove(template);
	}

	public void clear()
	{
		templates.clear();
	}

	/** Adds the templates of the XML file; allowDuplicates false skips ones equal to a template already in the set. */
	public void addFromFile(File file, boolean allowDuplicates) throws CoreException
	{
		// The stream is closed even when addFromStream throws. Only an IOException from opening or
		// closing the file is wrapped here; a CoreException from addFromStream passes through
		// unchanged.
		try (InputStream in = new FileInputStream(file))
		{
			addFromStream(in, allowDuplicates);
		}
		catch (IOException e)
		{
			throw error("Cannot read templates from " + file, e); //$NON-NLS-1$
		}
	}

	/** Adds the templates of the XML stream (the stream is not closed). */
	public void addFromStream(InputStream stream, boolean allowDuplicates) throws CoreException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Entity references stay as nodes rather than being replaced by their text.
			factory.setExpandEntityReferences(false);
			// The whole stream is parsed before any template is added, so a malformed document
			// adds nothing.
			Document doc = factory.newDocumentBuilder().parse(stream);
			NodeList nodes = doc.getElementsByTagName("template"); //$NON-NLS-1$
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Element e = (Element) nodes.item(i);
				ISeriesTemplate t = new ISeriesTemplate();
				t.setName(e.getAttribute("name")); //$NON-NLS-1$
				t.setDescription(e.getAttribute("description")); //$NON-NLS-1$
				t.setContext(e.getAttribute("context")); //$NON-NLS-1$
				// Only the exact text "false" disables a template; a missing attribute reads as
				// empty and leaves it enabled.
				t.setEnabled(!"false".equals(e.getAttribute("enabled"))); //$NON-NLS-1$ //$NON-NLS-2$
				// The pattern is the joined text of all the element's descendants.
				t.setPattern(e.getTextContent());
				// contains compares name, description, context and pattern, so templates added
				// earlier from the same stream also count; for example, two identical elements
				// with allowDuplicates false add one template.
				if (allowDuplicates || !templates.contains(t))
					templates.add(t);
			}
		}
		catch (Exception e)
		{
			// Any failure here, read errors included, is reported with this message.
			throw error("Templates are not valid XML: " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	public void saveToFile(File file) throws CoreException
	{
		// An existing file is overwritten from its start, and the stream is closed whether or not
		// saving succeeds.
		try (OutputStream out = new FileOutputStream(file))
		{
			saveToStream(out);
		}
		catch (IOException e)
		{
			throw error("Cannot write templates to " + file, e); //$NON-NLS-1$
		}
	}

	public void saveToStream(OutputStream out) throws CoreException
	{
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("templates"); //$NON-NLS-1$
			doc.appendChild(root);
			for (ISeriesTemplate t : templates)
			{
				Element e = doc.createElement("template"); //$NON-NLS-1$
				e.setAttribute("name", t.getName()); //$NON-NLS-1$
				e.setAttribute("description", t.getDescription()); //$NON-NLS-1$
				e.setAttribute("context", t.getContextTypeName()); //$NON-NLS-1$
				// Written as "true" or "false", which addFromStream reads back as the same flag.
				e.setAttribute("enabled", String.valueOf(t.isEnabled())); //$NON-NLS-1$
				e.setTextContent(t.getPattern());
				root.appendChild(e);
			}
			// A default transformer copies the DOM as it is; the output stream is left open for
			// the caller.
			javax.xml.transform.Transformer tf = TransformerFactory.newInstance().newTransformer();
			tf.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			tf.transform(new DOMSource(doc), new StreamResult(out));
		}
		catch (Exception e)
		{
			throw error("Cannot write templates: " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/**
	 * Protected so that subclasses report their errors with the same plug-in id and severity.
	 */
	protected static CoreException error(String message, Exception cause)
	{
		return new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, message, cause));
	}
}
