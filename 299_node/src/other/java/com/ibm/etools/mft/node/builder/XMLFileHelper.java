package com.ibm.etools.mft.node.builder;

import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLFileHelper {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	public XMLFileHelper() {
		super();
	}

	/**
	 * Attempt to extract the plug-in ID from the project.  Search
	 * for a well-formed plugin.xml file and if found return the
	 * ID property therein.
	 *
	 * @param project The project to search for a plug-in ID definition.
	 *
	 * @return The plug-in ID, or the project name as a default.
	 */
	static public String extractPluginId(IProject project) {
		// Defaults to the project name, so the result is never null even when plugin.xml is
		// missing, unreadable or not a plugin document.
		String pluginId = project.getName();
		// Look for the plugin.xml file
		IFile pluginFile = project.getFile(new Path("plugin.xml"));
		if (pluginFile.isAccessible()) {
			// Parse the file to search for the plug-in id.
			Document doc = parseXML(pluginFile);
			if (doc != null) {
				Element root = doc.getDocumentElement();
				if (root.getTagName().equals("plugin")) {
					// getAttribute returns an empty string when the root has no id attribute, so a
					// plugin.xml without one yields "" rather than the project name.
					pluginId = root.getAttribute("id");
				}
			}
		}
		return pluginId;
	}

	/**
	 * Processes an XML file and returns a DOM document created
	 * from the file contents.
	 *
	 * @param file The file containing the XML.
	 *
	 * @return The created DOM document, or null if the file could not be read or closed.
	 */
	static public Document parseXML(IFile file) {
		// Stays null on a read failure or a close failure; a parse failure still falls through to
		// parser.getDocument().
		Document doc = null;
		InputStream in = null;
		try {
			in = file.getContents(true);
		}
		catch (CoreException exception) {
			Object[] objects = new Object[]{file.getName()};
			Object[] inserts = new Object[]{exception.getClass().getName(), exception.getMessage()};
			UtilityPlugin.getInstance().postError(832, NodeToolingPlugin.getString("PluginNodeBuilder.exception.getContents"), objects, inserts, exception, exception.getStatus());
			return null;
		}

		// The stream is closed in the finally block whether or not parsing succeeded.
		if (in != null) {
			InputSource source = new InputSource(in);
			DOMParser parser = new DOMParser();
			try {
				// Keep external entities and DTDs from being resolved.
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				parser.parse(source);
			}
			catch (SAXException exception) {
				Object[] objects = new Object[]{in.getClass()};
				Object[] inserts = new Object[]{exception.getClass().getName(), exception.getMessage()};
				UtilityPlugin.getInstance().postError(832, NodeToolingPlugin.getString("PluginNodeBuilder.exception.parseXML"), objects, inserts, exception);
			}
			catch (IOException ex) {
				Object[] objects = new Object[]{parser.getClass()};
				UtilityPlugin.getInstance().postError(833, NodeToolingPlugin.getString("PluginNodeBuilder.exception.parseXML"), objects, null, ex);
			}
			finally {
				try {
					in.close();
				}
				catch (IOException ex) {
					Object[] objects = new Object[]{in.getClass()};
					Object[] inserts = new Object[]{ex.getClass().getName(), ex.getMessage()};
					UtilityPlugin.getInstance().postError(834, NodeToolingPlugin.getString("PluginNodeBuilder.exception.closeStream"), objects, inserts, ex);
					// A failed close discards the parsed document, even if parsing itself
					// succeeded.
					return null;
				}
			}
		
			// After a parse error this may return a partial document or null, depending on how far
			// the parser got.
			doc = parser.getDocument(); 
		}
		return doc;
	}
	
	/**
	 * Serializes into memory first, so the workspace file is only rewritten when its bytes differ
	 * or when doneDelta forces the write.
	 */
	static public void writeXML(Document doc, IFile file, boolean doneDelta, IProgressMonitor monitor) {
		// first of all, output to new stream
		// then, compare the new stream with the file contents
		ByteArrayOutputStream newout = new ByteArrayOutputStream();
		InputStream propsIn = null;
		OutputFormat format = new OutputFormat(doc);
		format.setIndenting(true);
		XMLSerializer serializer = new XMLSerializer(newout, format);
		try {
			serializer.asDOMSerializer().serialize(doc);
			newout.close();
		}
		catch (IOException ex) {
			Object[] objects = new Object[]{newout.getClass()};
			Object[] inserts = new Object[]{ex.getClass().getName(), ex.getMessage()};
			UtilityPlugin.getInstance().postError(834, NodeToolingPlugin.getString("PluginNodeBuilder.exception.closeStream"), objects, inserts, ex);
		}
		
		// The byte array stream supports reset, which compareFileToStream needs before the same
		// stream is handed to setContents.
		propsIn = new ByteArrayInputStream(newout.toByteArray());
		try {
			// compareFileToStream resets propsIn after reading it, so setContents still receives
			// the full content.
			if (doneDelta || !compareFileToStream(file, propsIn)) {
				file.setContents(propsIn, true, true, monitor);
			}
			
		}
		catch (CoreException ex) {
			IStatus status = ex.getStatus();
			Object[] objects = new Object[]{ex.getClass().getName()};
			Object[] inserts = new Object[]{ex.getClass().getName(), ex.getMessage()};
			UtilityPlugin.getInstance().postError(800, NodeToolingPlugin.getString("PluginNodeBuilder.exception.writeProps"), objects, inserts, ex, status);
		}
	}
	
	/**
	 * Compares the contents of the specified file with the contents of the specified input
	 * stream for equality. The stream is reset afterwards.
	 *
	 * @param file The file with which to compare contents.
	 * @param stream The input stream with which to compare contents.
	 *
	 * @return Returns true if the contents of the file and the stream are equal, returns
	 * false if they are not.
	 */
	static public boolean compareFileToStream(IFile file, InputStream stream) {
		InputStream fileStream = null;
		// Empty input on either side counts as unequal, so an empty file is always rewritten.
		boolean result = true;
		try {
			fileStream = file.getContents();
			if (stream.available() <= 0 || fileStream.available() <= 0) {
				result = false;
			}
			else {
				// available() on the workspace stream is taken as the remaining length; a file
				// longer than the stream still compares equal, because the loop stops when the
				// stream runs out.
				while (stream.available() > 0) {
					if (fileStream.available() == 0) {
						result = false;
						break;
					}
					int fileNext = fileStream.read();
					int next = stream.read();
					if (next != fileNext) {
						result = false;
						break;
					}
				}
			}
		}
		catch (IOException ex) {
			result = false;
		}
		catch (Exception ex) {
			result = false;
		}
		finally {
			if (fileStream != null) {
				try {
					fileStream.close();
				}
				catch (IOException ex) {
					Object[] objects = new Object[]{fileStream.getClass()};
					Object[] inserts = new Object[]{ex.getClass().getName(), ex.getMessage()};
					UtilityPlugin.getInstance().postError(834, NodeToolingPlugin.getString("PluginNodeBuilder.exception.closeStream"), objects, inserts, ex);
				}
				try {
					// The reset runs only when the file stream was opened; if getContents throws,
					// the caller's stream is left unreset.
					stream.reset();
				}
				catch (IOException ex) {
					result = false;
				}
			}
		}
		return result;
	}

}
