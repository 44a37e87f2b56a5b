package com.ibm.etools.j2ee.migration.internal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.j2ee.ILibModule;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

/**
 * The web settings an old workspace kept in a web project's .websettings file:
 * {@code <websettings version="..."><webcontent>WebContent</webcontent><context-root>app</context-root><jsp-level>1.2</jsp-level>
 * <features><feature>id</feature></features>
 * <lib-modules><lib-module><jar>util.jar</jar><project>Util</project></lib-module></lib-modules></websettings>}.
 */
public class OldWebSettings {

	public static final String WEBSETTINGS_FILE_NAME = ".websettings"; //$NON-NLS-1$

	private final IProject project;
	private Document document;

	public OldWebSettings(IProject project) {
		this.project = project;
	}

	/** The version attribute of the settings (e.g. "600"); null when the file has none. */
	public String getVersion() {
		Document doc = getDocument();
		if (doc == null || !doc.getDocumentElement().hasAttribute("version")) //$NON-NLS-1$
			return null;
		return doc.getDocumentElement().getAttribute("version"); //$NON-NLS-1$
	}

	/** The name of the web content folder; null when the file does not say. */
	public String getWebContentName() {
		return text(getDocument() == null ? null : getDocument().getDocumentElement(), "webcontent"); //$NON-NLS-1$
	}

	/** The web library projects the file lists; empty when none. */
	public ILibModule[] getLibModules() {
		List<ILibModule> result = new ArrayList<ILibModule>();
		Document doc = getDocument();
		if (doc != null) {
			NodeList nodes = doc.getElementsByTagName("lib-module"); //$NON-NLS-1$
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				result.add(new LibModule(text(e, "jar"), text(e, "project"))); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return result.toArray(new ILibModule[result.size()]);
	}

	/** The context root the file records; null when none. */
	public String getContextRoot() {
		return text(getDocument() == null ? null : getDocument().getDocumentElement(), "context-root"); //$NON-NLS-1$
	}

	/** The JSP level the file records (e.g. "1.2"); null when none. */
	public String getJSPLevel() {
		return text(getDocument() == null ? null : getDocument().getDocumentElement(), "jsp-level"); //$NON-NLS-1$
	}

	/** The ids of the web features the file lists ({@code <features><feature>id</feature>...}); empty when none. */
	public String[] getFeatureIds() {
		List<String> result = new ArrayList<String>();
		Document doc = getDocument();
		if (doc != null) {
			NodeList nodes = doc.getElementsByTagName("feature"); //$NON-NLS-1$
			for (int i = 0; i < nodes.getLength(); i++)
				result.add(nodes.item(i).getTextContent().trim());
		}
		return result.toArray(new String[result.size()]);
	}

	private static String text(Element parent, String name) {
		if (parent == null)
			return null;
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}

	private Document getDocument() {
		if (document == null) {
			IFile file = project.getFile(WEBSETTINGS_FILE_NAME);
			if (!file.exists())
				return null;
			try {
				InputStream in = file.getContents(true);
				try {
					document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				J2EEMigrationPlugin.logError(e);
			}
		}
		return document;
	}

	private static class LibModule implements ILibModule {
		private final String jarName;
		private final String projectName;

		LibModule(String jarName, String projectName) {
			this.jarName = jarName;
			this.projectName = projectName;
		}

		public String getJarName() {
			return jarName;
		}

		public String getProjectName() {
			return projectName;
		}

		public IProject getProject() {
			return projectName == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		}
	}
}
