package com.ibm.etools.sca.internal.ui.preferences;

import com.ibm.etools.sca.internal.ui.Activator;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Preference settings for importing and exporting SCA archives.
 */
public class ImportExportPreferences {
	
	//the key for storing the preference to export archives without warning
	private static final String PREF_OVERWRITE_ARCHIVE_WITHOUT_WARNING = "overwrite-archive-no-warning";
	//the key for storing the preference to compress (or not) archives created by export
	private static final String PREF_COMPRESS_ARCHIVE = "compress-archive";
	//the key for storing the preference to export composite diagrams with archives
	private static final String PREF_EXPORT_DIAGRAM_FILES = "export-diagram-files";
	//the key for importing diagrams from archive files into the workspace
	private static final String PREF_IMPORT_DIAGRAM_FILES = "impport-diagram-files";
	//the key for storing the preference to overwrite existing project resources during import
	private static final String PREF_OVERWRITE_EXISTING_RESOURCES = "overwrite_exising_resources";
	//the key for signalling if generated source should be exported in the case of an exposure
	private static final String PREF_EXPORT_SOURCE_CODE = "export_source_code";
	
	/**
	 * The preferences store for the wizard
	 */
	private IPreferenceStore preferencesStore;
	
	/**
	 * The store uses instance scope keyed by this bundle's symbolic name, so every instance of
	 * this class reads and writes the same values.
	 */
	public ImportExportPreferences(){
		ScopedPreferenceStore ps = new ScopedPreferenceStore(new InstanceScope(), Activator.getDefault().getBundle().getSymbolicName());
		preferencesStore = ps;
		// Defaults are registered at construction so every getter returns a defined value before
		// anything has been stored.
		setDefaults();
	}
	
	public void setDefaults(){
		preferencesStore.setDefault(PREF_OVERWRITE_ARCHIVE_WITHOUT_WARNING, getDefaultOverwriteArchiveWithoutWarningPref());		
		preferencesStore.setDefault(PREF_COMPRESS_ARCHIVE, getDefaultCompressArchivePref());
		preferencesStore.setDefault(PREF_EXPORT_DIAGRAM_FILES, getDefaultExportDiagramFilesPref());
		preferencesStore.setDefault(PREF_IMPORT_DIAGRAM_FILES, getDefaultImportDiagramFilesPref());
		preferencesStore.setDefault(PREF_OVERWRITE_EXISTING_RESOURCES, getDefaultOverwriteExistingResourcesPref());
		// The default getters below give the values getBoolean falls back to when a key was never
		// set: compression true, all others false.
		preferencesStore.setDefault(PREF_EXPORT_SOURCE_CODE, getDefaultExportSourceCodePref());
	}
	
	public boolean getDefaultOverwriteArchiveWithoutWarningPref(){
		return false;
	}
	
	public boolean getDefaultCompressArchivePref(){
		return true;
	}
	
	/**
	 * Should we export diagrams by default
	 */
	public boolean getDefaultExportDiagramFilesPref(){
		return false;
	}

	/**
	 * Should we import diagrams by default
	 */
	public boolean getDefaultImportDiagramFilesPref(){
		return false;
	}
	
	public boolean getDefaultExportSourceCodePref(){
		return false;
	}
		
	public boolean getOverwriteArchiveWithoutWarningPref(){
		return preferencesStore.getBoolean(PREF_OVERWRITE_ARCHIVE_WITHOUT_WARNING);
	}
	
	public boolean getCompressArchivePref(){	
		return preferencesStore.getBoolean(PREF_COMPRESS_ARCHIVE);
	}
	
	public boolean getExportDiagramFilesPref(){
		return preferencesStore.getBoolean(PREF_EXPORT_DIAGRAM_FILES);
	}
	
	public boolean getImportDiagramFilesPref(){
		return preferencesStore.getBoolean(PREF_IMPORT_DIAGRAM_FILES);
	}
	
	/**
	 * setValue only changes the in-memory store; whether it is written to disk depends on how the
	 * scoped store is saved.
	 */
	public void setOverwriteArchiveWithoutWarningPref(boolean b){
		preferencesStore.setValue(PREF_OVERWRITE_ARCHIVE_WITHOUT_WARNING, b);
	}
	
	public void setCompressArchivePref(boolean b){
		preferencesStore.setValue(PREF_COMPRESS_ARCHIVE, b);
	}
	
	public void setExportDiagramFilesPref(boolean b){
		preferencesStore.setValue(PREF_EXPORT_DIAGRAM_FILES, b);
	}
	
	public void setExportSourceCodePref(boolean b){
	    preferencesStore.setValue(PREF_EXPORT_SOURCE_CODE, b);
	}
	
	public boolean getExportSourceCodePref(){
	   return preferencesStore.getBoolean(PREF_EXPORT_SOURCE_CODE);	
	}
	
	public void setImportDiagramFilesPref(boolean b){
		preferencesStore.setValue(PREF_IMPORT_DIAGRAM_FILES, b);
	}
	
	/**
	 * Default for overwriting existing resources during an import. 
	 */
	public boolean getDefaultOverwriteExistingResourcesPref(){
		return false;
	}
	
	/**
	 * Despite its name, this returns the value stored by
	 * setOverwriteExistingResourcesWithoutWarningPref under the same key.
	 */
	public boolean getOverwriteExistingResourcesWarningPref(){
		return preferencesStore.getBoolean(PREF_OVERWRITE_EXISTING_RESOURCES);
	}
	
	public void setOverwriteExistingResourcesWithoutWarningPref(boolean b){
		preferencesStore.setValue(PREF_OVERWRITE_EXISTING_RESOURCES, b);
	}
}
