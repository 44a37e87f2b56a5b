/*
 * Holds the current selection as a chain of five levels: plugin, pattern, referenced project,
 * folder and file. Each onChange method stores its value and then clears the next level down,
 * which in turn clears the level below it. So changing any level resets every level beneath it
 * while leaving the levels above untouched.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternStateModifier;

/**
 * {@link PatternStateModifier} implementation.
 * 
 */
public class PatternStateImpl implements PatternStateModifier {
	/**
	 * All five fields start as null, meaning nothing is selected, and the constructor leaves them
	 * so.
	 */
	private PatternPlugin plugin;
	private Pattern pattern;
	private PatternReferencedProject project;
	private PatternFolder folder;
	private PatternFile file;

	/**
	 * Initialize PatternStateImpl with no pattern plugin element selected.
	 */
	public PatternStateImpl() {
		super();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternState#getPlugin()
	 */
	public PatternPlugin getPlugin() {
		return this.plugin;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternStateModifier#onChangePlugin(com.ibm.etools.patterns.api.PatternPlugin)
	 */
	public void onChangePlugin(final PatternPlugin plugin) {
		this.plugin = plugin;
		// Suppose plugin, pattern, project, folder and file are all selected. A call to
		// onChangePlugin(p2) then leaves p2 set and the other four null. This happens even if p2
		// is the plugin already selected.
		this.onChangePattern(null);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternState#getPattern()
	 */
	public Pattern getPattern() {
		return this.pattern;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternStateModifier#onChangePattern(com.ibm.etools.patterns.api.Pattern)
	 */
	public void onChangePattern(final Pattern pattern) {
		this.pattern = pattern;
		this.onChangeReferencedProject(null);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternState#getReferencedProject()
	 */
	public PatternReferencedProject getReferencedProject() {
		return this.project;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternStateModifier#onChangeReferencedProject(com.ibm.etools.patterns.api.PatternReferencedProject)
	 */
	public void onChangeReferencedProject(
			final PatternReferencedProject project) {
		this.project = project;
		this.onChangeFolder(null);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternState#getFolder()
	 */
	public PatternFolder getFolder() {
		return this.folder;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternStateModifier#onChangeFolder(com.ibm.etools.patterns.api.PatternFolder)
	 */
	public void onChangeFolder(final PatternFolder folder) {
		this.folder = folder;
		this.onChangeFile(null);
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternState#getFile()
	 */
	public PatternFile getFile() {
		return this.file;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternStateModifier#onChangeFile(com.ibm.etools.patterns.api.PatternFile)
	 */
	public void onChangeFile(final PatternFile file) {
		// Setting a file clears nothing else. None of the setters checks that the new value
		// belongs to the current parent.
		this.file = file;
	}
}
