/*
 * Holds the settings for the program build style: one chosen source file name, two push/generate
 * flags, and a sorted list of the project's source file names to choose from. loadFrom and saveTo
 * move the three settings to and from the project's model properties, while loadDefaults and
 * saveDefaults move them to and from the plugin preferences. configure opens a dialog that edits
 * this same object and writes to its fields only when its OK validation passes. isComplete reports
 * whether a usable, non-blank source file name is set.
 */
package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.BuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBSourceFile;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Configuration for the program build style.
 */
public class ProgramConfiguration extends BuildStyleConfiguration {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	

	// Data

	private boolean autoPush = false;
	private boolean autoGenerate = false;
	private String sourceFileName = "";
	/**
	 * Starts empty. Only loadSourceFileNames fills it, and loadDefaults resets it to empty, so it
	 * lists names only after a project has been loaded.
	 */
	private String[] sourceFileNames = new String[0];


	// Is configuration complete?

	public boolean isComplete()  {
		
		if (sourceFileName == null) return false;
		// Has a side effect: the trimmed name is stored back. For example, "  SRC " becomes "SRC"
		// and the method returns true, while null or an all-blank name returns false.
		sourceFileName = sourceFileName.trim();
		if (sourceFileName.length() > 0) return true;

		return false;
	}


	// Setters/getters

	public boolean isAutoPush()  {
		return autoPush;
	}

	public void setAutoPush(boolean autoPush)  {
		this.autoPush = autoPush;
	}

	public boolean isAutoGenerate()  {
		return autoGenerate;
	}

	public void setAutoGenerate(boolean autoGenerate)  {
		this.autoGenerate = autoGenerate;
	}

	public String getSourceFileName()  {
		return sourceFileName;
	}

	public void setSourceFileName(String sourceFileName)  {
		this.sourceFileName = sourceFileName;
	}

	public String[] getSourceFileNames()  {
		// Returns the field's own array, so the dialog and this object share it.
		return sourceFileNames;
	}


	// Modify configuration

	public void configure(Shell shell, boolean forProject)  {
		
		Dialog dialog = new ProgramConfigurationDialog(shell, this);
		dialog.open();
	}


	// Save/load configuration

	public void saveTo(RBProject project)  {
		
		project.setModelProperty("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile", sourceFileName);
		// Flags are stored as the strings "true" or "false", which loadFrom reads back
		// case-insensitively.
		project.setModelProperty("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate", (autoGenerate) ? "true" : "false");
		project.setModelProperty("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoPush", (autoPush) ? "true" : "false");

		project.saveModelProperties();
	}
	
	public void loadFrom(RBProject project) {
		
		String temp;
		
		// The name list is rebuilt from the project's current files first. Each property that
		// comes back null leaves the field at its current value.
		loadSourceFileNames(project);
	
		temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile");
		if (temp != null) sourceFileName = temp;

		temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate");
		// Any stored text other than "true" (in any case) loads as false.
		if (temp != null) autoGenerate = (temp.equalsIgnoreCase("true")) ? true : false;

		temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoPush");
		if (temp != null) autoPush = (temp.equalsIgnoreCase("true")) ? true : false;
	}
	
	public void saveDefaults()  {
		
		Preferences prefs = StylesPlugin.getDefault().getPluginPreferences();

		prefs.setValue("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile", sourceFileName);
		prefs.setValue("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate", autoGenerate);
		prefs.setValue("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoPush", autoPush);
	}
	
	public void loadDefaults()  {
		
		// Cleared so that defaults never offer file names left over from a previously loaded
		// project.
		sourceFileNames = new String[0];
		
		Preferences prefs = StylesPlugin.getDefault().getPluginPreferences();

		sourceFileName = prefs.getString("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile");
		autoGenerate = prefs.getBoolean("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate");
		autoPush = prefs.getBoolean("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoPush");
	}

	private void loadSourceFileNames(RBProject project) {
		
		// A TreeSet sorts the names and drops duplicates. For example, files named B, A and B
		// yield the array ["A", "B"].
		Set names = new TreeSet();
		int i;

		RBSourceFile[] files = project.getSourceFiles();
		for (i=0; i<files.length; i++) names.add(files[i].getName());

		// The array is sized after duplicates are removed, so the copy loop fills it exactly.
		sourceFileNames = new String[names.size()];
		i = 0;
		for (Iterator files2 = names.iterator(); files2.hasNext();) {
			String name = (String)files2.next();
			sourceFileNames[i] = name;
			i++;
		}
	}
}
