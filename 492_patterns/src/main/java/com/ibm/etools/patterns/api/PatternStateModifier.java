package com.ibm.etools.patterns.api;

/**
 * Writable form of PatternState. Callers update each level as the walk moves down, and
 * PatternInstance.clearPatternState resets it.
 */
public interface PatternStateModifier extends PatternState {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Updates the current {@link PatternPlugin}
	 * 
	 * @param plugin
	 */
	public void onChangePlugin(PatternPlugin plugin);


	/**
	 * Updates the current {@link Pattern}
	 * 
	 * @param pattern
	 */
	public void onChangePattern(Pattern pattern);


	/**
	 * Updates the current {@link PatternReferencedProject}
	 * 
	 * @param referencedProject
	 */
	public void onChangeReferencedProject(PatternReferencedProject referencedProject);


	/**
	 * Updates the current {@link PatternFolder}
	 * 
	 * @param folder
	 */
	public void onChangeFolder(PatternFolder folder);


	/**
	 * Updates the current {@link PatternFile}
	 * 
	 * @param file
	 */
	public void onChangeFile(PatternFile file);

}
