/*
 * Holds a selection chain of plugin, pattern, referenced project, folder and file. Each onChange
 * setter stores its value and then calls the next level's setter with null, so a change at any
 * level clears every level below it and leaves the levels above alone. For example,
 * onChangePattern(p) sets pattern to p and sets project, folder and file to null, while plugin
 * keeps its value. The getters only read the stored fields.
 */
package com.ibm.etools.mft.pattern.api.impl;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternStateModifier;

public class PatternStateImpl implements PatternStateModifier {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";
	
	private PatternPlugin plugin;
	private Pattern pattern;
	private PatternReferencedProject project;
	private PatternFolder folder;
	private PatternFile file;

	public PatternStateImpl() {
	}
	
	public PatternPlugin getPlugin() {
		return this.plugin;
	}

	/**
	 * Changing the plugin resets the pattern and everything below it.
	 */
	public void onChangePlugin(PatternPlugin newPlugin) {
		this.plugin = newPlugin;
		onChangePattern(null);
	}

	public Pattern getPattern() {
		return this.pattern;
	}

	public void onChangePattern(Pattern newPattern) {
		this.pattern = newPattern;
		onChangeReferencedProject(null);
	}
	
	public PatternReferencedProject getReferencedProject() {
		return this.project;
	}
	
	/**
	 * Setting the project also clears the folder, which in turn clears the file.
	 */
	public void onChangeReferencedProject(PatternReferencedProject newProject) {
		this.project = newProject;
		onChangeFolder(null);
	}

	public PatternFolder getFolder() {
		return this.folder;
	}

	public void onChangeFolder(PatternFolder newFolder) {
		this.folder = newFolder;
		onChangeFile(null);
	}

	public PatternFile getFile() {
		return this.file;
	}

	/**
	 * End of the chain: only the file field changes, and nothing else is reset.
	 */
	public void onChangeFile(PatternFile newFile) {
		this.file = newFile;
	}

}
