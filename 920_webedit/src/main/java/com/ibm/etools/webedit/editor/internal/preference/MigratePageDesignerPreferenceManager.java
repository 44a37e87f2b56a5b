package com.ibm.etools.webedit.editor.internal.preference;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.preference.IPreferenceStore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.util.Logger;

/**
 * Brings the Page Designer settings of the older releases into the preference store. Those kept
 * them in htmprefs.xml in the plug-in's state folder: one element per group (design, fonts,
 * appearance, ...) with one attribute per setting. A setting the store already holds is kept.
 */
public class MigratePageDesignerPreferenceManager {

	static final String OLD_PREFS_FILE_NAME = "htmprefs.xml"; //$NON-NLS-1$

	private static MigratePageDesignerPreferenceManager instance;

	private MigratePageDesignerPreferenceManager() {
	}

	public static synchronized MigratePageDesignerPreferenceManager getInstance() {
		if (instance == null)
			instance = new MigratePageDesignerPreferenceManager();
		return instance;
	}

	/** Copies the old file's settings (if there is one) into the Page Designer preference store. */
	public void retrieveAllOldPrefValues() {
		WebEditPlugin plugin = WebEditPlugin.getDefault();
		if (plugin == null || plugin.getBundle() == null)
			return;
		File old = plugin.getStateLocation().append(OLD_PREFS_FILE_NAME).toFile();
		retrieveAllOldPrefValues(old, plugin.getPreferenceStore());
	}

	void retrieveAllOldPrefValues(File old, IPreferenceStore store) {
		if (old == null || !old.isFile())
			return;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(old);
			Element root = doc.getDocumentElement();
			for (Node group = root.getFirstChild(); group != null; group = group.getNextSibling()) {
				if (group.getNodeType() != Node.ELEMENT_NODE)
					continue;
				String prefix = WebeditCommonPrefsTool.getPreferencekey(group.getNodeName());
				NamedNodeMap attrs = group.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);
					String key = prefix + attr.getNodeName();
					if (store.isDefault(key))
						store.setValue(key, attr.getNodeValue());
				}
			}
		} catch (Exception e) {
			Logger.log("Could not read the old Page Designer settings " + old, e); //$NON-NLS-1$
		}
	}
}
