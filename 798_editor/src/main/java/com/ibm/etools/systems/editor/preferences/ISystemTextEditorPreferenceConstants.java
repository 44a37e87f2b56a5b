package com.ibm.etools.systems.editor.preferences;

/**
 * Preference constants for RSE Generic Text Editor
 */
public interface ISystemTextEditorPreferenceConstants {
	
	
	/**
	 * The common preferences root
	 */
	public final static String ROOT = "com.ibm.etools.systems.editor."; //$NON-NLS-1$


    /**
     * Not prefixed with ROOT, unlike the keys below; it is a suffix to append to another key
     * rather than a key of its own.
     */
    public final static String PREF_TOOLTIP_SUFFIX     = ".tooltip"; //$NON-NLS-1$

	/**
	 * Every key below is ROOT plus a short name, so renaming ROOT or a name orphans values users
	 * have already stored under the old key.
	 */
	public final static String PREF_AUTOSAVE           = ROOT+"autosave"; //$NON-NLS-1$
	public final static String PREF_AUTOSAVE_FREQ      = ROOT+"autosaveFreq"; //$NON-NLS-1$
	public final static String PREF_RESEQ_INCR         = ROOT+"reseq.incr"; //$NON-NLS-1$
	public final static String PREF_RESEQ_SAVE         = ROOT+"reseq.save"; //$NON-NLS-1$
	public final static String PREF_RESEQ_START        = ROOT+"reseq.start"; //$NON-NLS-1$
	public final static String PREF_LOCK_ON_STARTUP    = ROOT + "lock.start"; //$NON-NLS-1$
	public final static String PREF_INSERT_MODE_ON_STARTUP  = ROOT + "use.insertmode"; //$NON-NLS-1$
	
	public final static String PREF_DATE               = ROOT+"showDate"; //$NON-NLS-1$
	public final static String PREF_COLSEDIT           = ROOT+"columnSensitiveEditing"; //$NON-NLS-1$
}
