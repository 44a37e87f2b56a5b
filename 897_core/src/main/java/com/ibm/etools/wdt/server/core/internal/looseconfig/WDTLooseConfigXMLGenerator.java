/*
 * Builds an XML document that describes how an application's files on disk map into a loose
 * archive, then writes it to a file. For a module tree, each module becomes an archive element
 * holding dir and file entries taken from its deployment entries. Child modules become nested
 * archives, placed at the deploy path that the parent project gives them. For a single directory,
 * the document gets one archive with two fixed dir entries. saveDocument writes the document as
 * indented UTF-8 and creates at most two missing parent folders. Every archive's id comes from
 * serverID, so setServerID must run before generating.
 */
package com.ibm.etools.wdt.server.core.internal.looseconfig;

import com.ibm.etools.wdt.server.core.utils.Trace;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WDTLooseConfigXMLGenerator {

	/**
	 * Written as the id attribute of each archive element that either fillLooseContent method
	 * creates.
	 */
	private String serverID = "ServerNameTemp";

	/**
	 * Default constructor
	 */
	public WDTLooseConfigXMLGenerator() {
	}

	/**
	 * Writes the loose config XML for the given module tree to repositroyLocation.
	 * @param repositroyLocation
	 * @param app
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws TransformerException
	 */
	
	public void generateRepository(IPath repositroyLocation, WDTLooseConfigModule app)
			throws ParserConfigurationException, IOException, TransformerException {
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.newDocument();
		// Null parent element makes the root archive the document element, and null parent module
		// leaves the root without a targetInArchive attribute.
		fillLooseContent(doc, null, app, null);
		// Here repositroyLocation is the full path of the output file, unlike the File overload,
		// which appends a file name to it.
		saveDocument(repositroyLocation, doc);
	}
	
	/**
	 * Writes a loose config XML named after dir (with a .war.xml suffix) into repositroyLocation.
	 * @throws IOException 
	 * @throws ParserConfigurationException 
	 * @throws TransformerException 
	 */
	public void generateRepository(IPath repositroyLocation, File dir) throws ParserConfigurationException, IOException, TransformerException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.newDocument();
		fillLooseContent(doc, dir);
		// For example, a directory named myApp under repository /r is written to /r/myApp.war.xml.
		IPath location = repositroyLocation.append(dir.getName()+".war.xml");
		
		saveDocument(location, doc);
	}
	
	/** Create the document using dir.
	 * @param doc
	 * @param dir
	 */
	private void fillLooseContent(Document doc, File dir) {
		// If dir does not exist, nothing is appended, and the caller still saves a document that
		// has no root element.
		if(dir.exists()) {
			Element archive = doc.createElement("archive");
			archive.setAttribute("id", getServerID());
			IPath wdtPath = new Path(dir.getAbsolutePath());
			// The second dir entry maps this folder under the directory to /WEB-INF/Classes inside
			// the archive.
			IPath classPath = wdtPath.append("/WEB-INF/Classes");
			
			Element dir1 = doc.createElement("dir");
			dir1.setAttribute("targetInArchive", "/");
			dir1.setAttribute("sourceOnDisk", wdtPath.toOSString());
			archive.appendChild(dir1);
			
			Element dir2 = doc.createElement("dir");
			dir2.setAttribute("targetInArchive", "/WEB-INF/Classes");
			dir2.setAttribute("sourceOnDisk", classPath.toOSString());
			archive.appendChild(dir2);
			doc.appendChild(archive);
		}
	}
	
	/**
	 * Recursively fill the loose content components
	 * @param doc
	 * @param parent
	 * @param virtualApp
	 * @param parentVirtualApp
	 */
	protected void fillLooseContent(Document doc, Element parent,
			WDTLooseConfigModule virtualApp, 
			WDTLooseConfigModule parentVirtualApp) {
		
		// The module's deployment entries are read through WDTLooseArchive and become the children
		// of this archive element.
		WDTLooseArchive archiveModule = new WDTLooseArchive(virtualApp.getModule());
		Element archive = doc.createElement("archive");
		archive.setAttribute("id", getServerID());
		
		if (parentVirtualApp != null) {
			// The child's position inside its parent archive comes from the parent project's
			// deployment assembly, looked up by the child module's name.
			String targetInArchive = WDTDeploymentAssemblyUtil.getDeployPath(parentVirtualApp.getModule().getProject(), virtualApp.getModule().getName());
			archive.setAttribute("targetInArchive",targetInArchive );
		}
		List<WDTDeploymentEntry> ebaList = archiveModule.getDeploymentEntries();
		for (WDTDeploymentEntry entry :ebaList) {
			Element el;
			// Type 0 becomes a dir element, with an exclude attribute only when one is set; any
			// other type becomes a file element, which never carries exclude.
			if (0 == entry.getType()) {
				el = doc.createElement("dir");
				el.setAttribute("targetInArchive",entry.getTargetInArchive()); 
				el.setAttribute("sourceOnDisk", entry.getSourceOnDisk());
				if (entry.getExclude() != null) {
					el.setAttribute("exclude",entry.getExclude());
				}
			} else {
				el = doc.createElement("file");
				el.setAttribute("targetInArchive",entry.getTargetInArchive()); 
				el.setAttribute("sourceOnDisk", entry.getSourceOnDisk());
			}
			archive.appendChild(el);
		}
		// Only the top-level call passes a null parent, so exactly one archive becomes the
		// document root.
		if(parent == null) {
			doc.appendChild(archive);
		} else {
			parent.appendChild(archive);
		}
		
		// Depth-first recursion with this module as the parent; siblings come in Hashtable
		// iteration order, which does not follow the order they were added.
		for (WDTLooseConfigModule module : virtualApp.getChildren()) {
			fillLooseContent(doc, archive, module, virtualApp);
		}

	}

	/**
	 * Writes the document to locationPath, creating up to two missing parent directories.
	 * @throws IOException
	 * @throws TransformerException 
	 */
	private static void saveDocument(IPath locationPath, Document d)
			throws IOException, TransformerException {
		BufferedOutputStream w = null;

		try {

			IPath parentFolders = locationPath.removeLastSegments(1);
			File parentFile = parentFolders.toFile();
			// Only the parent and grandparent folders are created, one mkdir each; a failure is
			// logged, not thrown, and then surfaces as an IOException when the file is opened
			// below.
			if (!parentFile.exists()) {
				IPath ancestorFolders = parentFolders.removeLastSegments(1);
				File ancestor = ancestorFolders.toFile();
				if (!ancestor.exists()) {
					boolean b = ancestor.mkdir();
					if (!b) {
						Trace.logError("saveDocument(..) can't make directory " + ancestor.toString(), null);
					}
				}
				boolean b = parentFile.mkdir();
				if (!b) {
					Trace.logError("saveDocument(..) can't make directory " + parentFile.toString(), null);
				}
			}

			w = new BufferedOutputStream(new FileOutputStream(locationPath.toFile()));

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// Asks for an indent width of two spaces, a property read by Xalan-based transformers.
			transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
			transformer.transform(new DOMSource(d), new StreamResult(w));
		} catch (IOException ex) {
			throw ex;
		} finally {
			// Closing also flushes the buffer; a failure there is only logged, so the method
			// returns normally.
			if (w != null) {
				try {
					w.close();
				} catch (Exception e) {
					Trace.logError("Failed to save loose config xml file.", e);
				}
			}
		}
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverIDTemp) {
		this.serverID = serverIDTemp;
	}

}
