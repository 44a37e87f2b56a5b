package com.ibm.etools.systems.core.ui.uda;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;

/**
 * Base of the managers that keep a user-defined actions or types XML file (uda.xml, udtype.xml):
 * the document is read from the file on first use (a new one is made, and primed, when there is
 * none or it is empty) and written back each time it changed.
 */
public abstract class SystemUDBaseManager
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	protected UDActionSubsystem _udas;
	private Document xmlDocument;

	public SystemUDBaseManager(UDActionSubsystem udas)
	{
		_udas = udas;
	}

	/** The tag of the document's root element. */
	public abstract String getRootName();

	/** The name of the file the document is kept in. */
	public abstract String getFileName();

	/** A new document holding only the root element. */
	public abstract Document initializeDocument();

	/** The document was read and is empty: add the default elements to it. */
	public abstract void primeDocument();

	/** The document changed and was saved; subclasses drop what they derived from it. */
	protected void dataChanged()
	{
	}

	/** The file in the workspace's plug-in data the document is kept in; null when there is no workspace. */
	protected File getFile()
	{
		try {
			org.eclipse.core.runtime.IPath ws = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation();
			return ws.append(".metadata/.plugins/" + SystemPlugin.PLUGIN_ID + "/" + getFileName()).toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (RuntimeException | LinkageError notRunning) {
			return null; // no workspace: kept in memory only
		}
	}

	/**
	 * The document, read from the file the first time (a new one when there is no file or it cannot be read);
	 * when it has no elements under its root it is primed with the defaults.
	 */
	public Document getDocument()
	{
		if (xmlDocument == null)
		{
			File f = getFile();
			if (f != null && f.isFile())
			{
				try {
					xmlDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
				} catch (Exception exc) {
					SystemBasePlugin.logError("Error reading " + f, exc); //$NON-NLS-1$
				}
			}
			if (xmlDocument == null || xmlDocument.getDocumentElement() == null
			    || !getRootName().equals(xmlDocument.getDocumentElement().getTagName()))
				xmlDocument = initializeDocument();
			if (!xmlDocument.getDocumentElement().hasChildNodes())
				primeDocument();
		}
		return xmlDocument;
	}

	/** The document was changed: write it to its file, then let the subclass know. */
	public void setChanged()
	{
		saveUserData();
		dataChanged();
	}

	/** Writes the document to its file (nothing when there is no workspace or no document yet). */
	public void saveUserData()
	{
		File f = getFile();
		if (f != null && xmlDocument != null)
		{
			try {
				f.getParentFile().mkdirs();
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xmlDocument), new StreamResult(f));
			} catch (Exception exc) {
				SystemBasePlugin.logError("Error writing " + f, exc); //$NON-NLS-1$
			}
		}
	}
}
