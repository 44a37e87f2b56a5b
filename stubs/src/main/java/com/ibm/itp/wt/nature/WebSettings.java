// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): the web settings of a project, read from its .websettings file
// (an XML file whose <context-root> element names the context root the module is served under).
package com.ibm.itp.wt.nature;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.NodeList;

public class WebSettings {

	private final IProject project;
	private final IFile file;

	public WebSettings(IProject project, IFile file) {
		this.project = project;
		this.file = file;
	}

	/** The file's context-root text; the project's name when the file is missing, unreadable or names none. */
	public String getContextRoot() {
		if (file != null && file.exists()) {
			try (InputStream in = file.getContents()) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
				NodeList roots = factory.newDocumentBuilder().parse(in).getElementsByTagName("context-root"); //$NON-NLS-1$
				if (roots.getLength() > 0 && roots.item(0).getTextContent().trim().length() > 0)
					return roots.item(0).getTextContent().trim();
			} catch (Exception e) {
				// unreadable settings: the default below
			}
		}
		return project.getName();
	}
}
