/*
 * Finds pages in the workbench preference tree by id and acts on them.
 * setMavenPreferencesOnJ2EEProjectStructurePreferencesUI walks every node in pre-order and calls
 * setMavenPreferences on each already-created J2EEProjectStructurePreferencePage registered under
 * that id. updateMavenPreferencesPageUI walks the same tree to locate the Maven project preference
 * page.
 */
package com.ibm.etools.maven.javaee.ui.preferences;

import com.ibm.etools.j2ee.common.presentation.temp.J2EEProjectStructurePreferencePage;

import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.ui.PlatformUI;

public class SincronizeUIPreferencesUtil {
	
	/**
	 * Node ids compared against IPreferenceNode.getId during the tree walks.
	 */
	public static String J2EEProjectStructurePreferencePage =
	"com.ibm.etools.j2ee.preferences.J2EEProjectStructurePreference";
	
	public static String JavaEEPreferencePage =
		"org.eclipse.jst.j2ee.ui.preferencePages.JavaEE";
	
	public static String MavenPreferencePage =
		"com.ibm.etools.maven.javaee.ui.preferences.MavenProjectPreference"; 
	
	public static void setMavenPreferencesOnJ2EEProjectStructurePreferencesUI() {
		
		J2EEProjectStructurePreferencePage j2EEPreferencePage = null;
		
		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		Iterator elementsIt = manager.getElements(PreferenceManager.PRE_ORDER).iterator();
		while (elementsIt.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) elementsIt.next();
			// Pages not created yet come back as null, fail the instanceof test and are skipped;
			// the loop keeps going, so every matching node is handled.
			if (node.getId().equals(J2EEProjectStructurePreferencePage) &&
					(node.getPage() instanceof J2EEProjectStructurePreferencePage)) {
						j2EEPreferencePage =
							(J2EEProjectStructurePreferencePage) node.getPage();
						if (j2EEPreferencePage != null) {
							j2EEPreferencePage.setMavenPreferences();
						}
			}			
		}		
	}

	public static void updateMavenPreferencesPageUI() {
		
		// Only looks up the Maven preference page; no values are refreshed on it.
		MavenProjectPreference mavenProjectPreferences = null;
		
		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		Iterator elementsIt = manager.getElements(PreferenceManager.PRE_ORDER).iterator();
		while (elementsIt.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) elementsIt.next();
			// If more than one node has this id, the last one found in pre-order is the one held.
			if (node.getId().equals(MavenPreferencePage)) {
						mavenProjectPreferences =
							(MavenProjectPreference) node.getPage();
			}			
		}		
	}
}
