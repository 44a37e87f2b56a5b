package com.ibm.etools.umlx.cobol.events;

/**
 * Receives notification when a generation target property changes.
 */
public interface GenerationTargetListener {

	/**
	 * Handles a change of a generation target property.
	 * 
	 * @param property	The ID of the changed property
	 * @param dependenciesChanged	Whether any dependencies were modified
	 */
	void handleGenerationTargetEvent(String property, boolean dependenciesChanged);

}
