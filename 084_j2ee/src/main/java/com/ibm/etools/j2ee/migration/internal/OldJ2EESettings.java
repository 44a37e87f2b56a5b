package com.ibm.etools.j2ee.migration.internal;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

/**
 * The J2EE settings an old workspace kept in a project's .j2ee file:
 * {@code <j2eesettings version="..."><moduleversion>13</moduleversion></j2eesettings>}.
 */
public class OldJ2EESettings {

	public static final String J2EE_SETTINGS_FILE_NAME = ".j2ee"; //$NON-NLS-1$
	static final String ELEMENT_MODULE_VERSION = "moduleversion"; //$NON-NLS-1$

	private final IProject project;

	public OldJ2EESettings(IProject project) {
		this.project = project;
	}

	/**
	 * The module version the file records, as J2EEVersionUtil numbers it (e.g. 13 for 1.3, 24 for 2.4);
	 * 0 when the file is missing or unreadable.
	 */
	public int getModuleVersion() {
		String text = readElement(project.getFile(J2EE_SETTINGS_FILE_NAME), ELEMENT_MODULE_VERSION);
		if (text == null)
			return 0;
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			J2EEMigrationPlugin.logError(e);
			return 0;
		}
	}

	/**
	 * The text of the first element of that name in the XML file; null when the file is missing, unreadable or has none.
	 */
	static String readElement(IFile file, String element) {
		if (!file.exists())
			return null;
		try {
			InputStream in = file.getContents(true);
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				NodeList nodes = doc.getElementsByTagName(element);
				return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			J2EEMigrationPlugin.logError(e);
			return null;
		}
	}
}
