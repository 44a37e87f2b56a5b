/*
 * Holds the settings of the build-specification build style: an auto-push flag, an ordered base
 * library list and a list of name/value properties. saveTo and loadFrom persist them on an
 * RBProject. The flag and the library names, joined by single spaces, go into model properties,
 * while each property becomes a persistent property of the project's base resource under one fixed
 * qualifier. saveDefaults and loadDefaults keep only the auto-push flag in the plugin preferences.
 * configure opens the edit dialog, which reads values through the copying getters and writes them
 * back through the setters on OK.
 */
package com.ibm.etools.iseries.projects.ibuild.styles;

import com.ibm.etools.iseries.projects.internal.styles.preferences.StylesPlugin;
import com.ibm.etools.iseries.remotebuild.BuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;
import com.ibm.etools.iseries.subsystems.qsys.objects.InitialLibraryListEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class BuildSpecBuildStyleConfiguration extends BuildStyleConfiguration {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	private boolean autoPush;
	/**
	 * Each entry is saved as one persistent property keyed by qualify(name), with the entry's
	 * value as the property value.
	 */
	private List<BuildSpecProperties> buildSpecPropertyEntries;
	/**
	 * Only the library names are persisted; on reload each name comes back with position *LAST.
	 */
	private List<IInitialLibraryListEntry> baseLibraryListEntries;

	public BuildSpecBuildStyleConfiguration() {
		autoPush = false;
		buildSpecPropertyEntries = new ArrayList<BuildSpecProperties>();
		baseLibraryListEntries = new ArrayList<IInitialLibraryListEntry>();
	}

	/**
	 * No setting is required, so the style is always reported complete.
	 */
	public boolean isComplete() {
	    return true;
	  }

	public void configure(Shell shell, boolean forProject) {
		// open our configuration dialog.  Creating the dialog will have copied
		// values from this configuration to the dialog controls, and saving
	    // the dialog contents out to this configuration requires just setting
	    // the new values into our member variables when the dlg completes.
		Dialog dialog = new BuildSpecBuildConfigurationDialog(shell, this);
	    // The result of open is not checked: on OK the dialog has already called the setters, and
	    // on cancel nothing was changed.
	    dialog.open();
	}

	public void saveTo(RBProject project) {
		// The flag is stored as the text "true" or "false". The model properties are written by
		// saveModelProperties before the resource properties are saved separately.
		project.setModelProperty("com.ibm.etools.iseries.projects.ibuild.styles.BuildSpecAutoPush",autoPush?"true":"false"); //$NON-NLS-1$ //$NON-NLS-2$
		String baseLiblString = getBaseLiblString();
		// For entries LIBA and LIBB this stores "LIBA LIBB"; an empty list stores "".
		project.setModelProperty("com.ibm.etools.iseries.projects.ibuild.styles.BuildSpecBaseLibl",baseLiblString); //$NON-NLS-1$
		project.saveModelProperties();
		saveBuildSpecProperties(project);
	}

	/**
	 * An absent or empty auto-push value keeps the current flag, while any other text except
	 * "true" in any case sets it to false. Library entries and properties are appended to the
	 * current lists rather than replacing them.
	 */
	public void loadFrom(RBProject project) {
		String temp = project.getModelProperty("com.ibm.etools.iseries.projects.ibuild.styles.BuildSpecAutoPush"); //$NON-NLS-1$
		if (temp != null && temp.length() > 0) {
			autoPush = temp.equalsIgnoreCase("true"); //$NON-NLS-1$
		}

		String storedBaseLibl = project.getModelProperty("com.ibm.etools.iseries.projects.ibuild.styles.BuildSpecBaseLibl"); //$NON-NLS-1$
		loadBaseLibraryList(storedBaseLibl);
		loadBuildSpecProperties(project);
	}

	/**
	 * Only the auto-push flag has a default, kept under a preference key separate from the project
	 * model property.
	 */
	public void saveDefaults() {
		Preferences store = StylesPlugin.getDefault().getPluginPreferences();
		store.setValue("com.ibm.etools.iseries.remotebuild.styles.CommandAutoPush",autoPush); //$NON-NLS-1$
	}

	/**
	 * Resets the property list to empty and leaves the base library list unchanged; an unset
	 * preference reads as false.
	 */
	public void loadDefaults() {
		Preferences store = StylesPlugin.getDefault().getPluginPreferences();
		autoPush = store.getBoolean("com.ibm.etools.iseries.remotebuild.styles.CommandAutoPush"); //$NON-NLS-1$
		buildSpecPropertyEntries = new ArrayList<BuildSpecProperties>();
	}

	public void setAutoPush(boolean autoPush) {
		this.autoPush = autoPush;
	}

	public boolean isAutoPush() {
		return autoPush;
	}


	/**
	 * Runs in two passes: first every persistent property with the ant qualifier is removed, so
	 * entries deleted in the dialog do not remain, and then each current entry is written. A
	 * project without a base resource saves nothing.
	 */
	private void saveBuildSpecProperties(RBProject project) {
		IResource resource = project.getBaseResource();
		if (resource == null) {
			return;
		}

		try {
			Map<QualifiedName, String> properties = resource.getPersistentProperties();
			Set<QualifiedName> keySet = properties.keySet();
			Iterator<QualifiedName> keyIterator = keySet.iterator();
			while (keyIterator != null && keyIterator.hasNext()) {
				QualifiedName key = keyIterator.next();
				if (key.getQualifier().equals("com.ibm.etools.iseries.projects.ibuild.styles.ant")) { //$NON-NLS-1$
					// Setting a null value removes the property from the resource.
					resource.setPersistentProperty(key, null);
				}
			}
		} catch (Exception e) {
			// IResource.getPersistentProperties fails if the underlying resource does not exist; ignored.
		}

		try {
			// An exception ends this loop, so entries after the failing one are not written.
			for (int i = 0; i < buildSpecPropertyEntries.size(); i++) {
				BuildSpecProperties thisProperty = buildSpecPropertyEntries.get(i);
				String name = thisProperty.getName();
				QualifiedName key = qualify(name);
				String value = thisProperty.getValue();
				resource.setPersistentProperty(key, value);
			}
		} catch (Exception e) {
			// A property without a name or a missing underlying resource is ignored.
		}
	}

	/**
	 * loads build spec's name=value pairs
	 * @param project RBProject
	 */
	private void loadBuildSpecProperties(RBProject project) {
		// Each persistent property with the ant qualifier becomes one entry (local name, value);
		// properties with other qualifiers are skipped. Entry order follows the map's iteration
		// order.
		IResource resource = project.getBaseResource();
		if (resource == null) {
			return;
		}

		// The list can be null after setBuildSpecPropertyEntries(null).
		if (buildSpecPropertyEntries == null) {
			buildSpecPropertyEntries = new ArrayList<BuildSpecProperties>();
		}

		try {
			Map<QualifiedName, String> properties = resource.getPersistentProperties();
			Set<QualifiedName> keySet = properties.keySet();
			Iterator<QualifiedName> keyIterator = keySet.iterator();
			while (keyIterator != null && keyIterator.hasNext()) {
				QualifiedName key = keyIterator.next();
				if (key.getQualifier().equals("com.ibm.etools.iseries.projects.ibuild.styles.ant")) { //$NON-NLS-1$
					String localName = key.getLocalName();
					String value = properties.get(key);
					BuildSpecProperties thisProperty = new BuildSpecProperties(localName, value);
					buildSpecPropertyEntries.add(thisProperty);
				}
			}
		} catch (Exception e) {
			// IResource.getPersistentProperties fails if the underlying resource does not exist; ignored.
		}
	}

	private void loadBaseLibraryList(String baseLiblString) {
		// A null or blank string adds nothing, leaving the list as it was.
		if (baseLiblString == null || baseLiblString.trim().length() <= 0) {
			return;
		}

		String retMsg = baseLiblString;
		// Splits on single whitespace characters: "LIBA LIBB" yields two entries, LIBA and LIBB,
		// each placed at *LAST.
		final String[] result = retMsg.split("\\s");	 //$NON-NLS-1$
		for(int i=0; i < result.length; i++) {
			IInitialLibraryListEntry thisEntry = new InitialLibraryListEntry();
			thisEntry.setLibrary(result[i]);
			thisEntry.setPosition("*LAST");
			baseLibraryListEntries.add(thisEntry);
		}

	}

	/**
	 * Joins library names with single spaces. While the text built so far is blank, the next name
	 * is appended with no separator, so [LIBA, LIBB] gives "LIBA LIBB" with no leading space; a
	 * null or empty list gives "".
	 */
	private String getBaseLiblString() {
		String baseLiblString = ""; //$NON-NLS-1$
		if (baseLibraryListEntries != null && baseLibraryListEntries.size() > 0) {
			for (int i = 0; i < baseLibraryListEntries.size(); i++) {
				if (baseLiblString.trim().length() == 0) {
					baseLiblString += baseLibraryListEntries.get(i).getLibrary();
				} else {
					baseLiblString += " " + baseLibraryListEntries.get(i).getLibrary(); //$NON-NLS-1$
				}
			}
			return baseLiblString;
		}
		return baseLiblString;
	}

	/**
	 * The qualifier must match the one that saveBuildSpecProperties and loadBuildSpecProperties
	 * filter on; the entry name becomes the local name.
	 */
	public QualifiedName qualify(String name) {
		return new QualifiedName("com.ibm.etools.iseries.projects.ibuild.styles.ant", name); //$NON-NLS-1$
	}

	public List<BuildSpecProperties> getBuildSpecPropertyEntries() {
		// Returns a new list holding the same entry objects, so adding to or removing from it does
		// not alter this configuration's list.
		return new ArrayList<BuildSpecProperties>(buildSpecPropertyEntries);
	}

	public void setBuildSpecPropertyEntries(List<BuildSpecProperties> entries) {
		// Stores the given list itself, not a copy; later changes to it by the caller show up
		// here.
		this.buildSpecPropertyEntries = entries;
	}

	public List<IInitialLibraryListEntry> getBaseLibl() {
		return new ArrayList<IInitialLibraryListEntry>(baseLibraryListEntries);
	}

	/**
	 * Stores the given list itself, not a copy; the base library list has no null check in
	 * getBaseLiblString's callers beyond that method's own test.
	 */
	public void setBaseLibl(List<IInitialLibraryListEntry> baseLibraryListEntries) {
		this.baseLibraryListEntries = baseLibraryListEntries;
	}


}
