package com.ibm.etools.systems.editor.preferences;

/**
 * The purpose of this entity is to define operations that an
 * editor has to support in order for its preference data to be migrated
 * from one version to another.
 */
public interface ISystemTextEditorPreferenceMigrator {
	
	/**
	 * Migrates an editor's preference information to a newer version.
	 */
	public void migrateEditorPreferences();
}
