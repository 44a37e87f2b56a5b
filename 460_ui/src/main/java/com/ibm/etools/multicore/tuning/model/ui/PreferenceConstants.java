package com.ibm.etools.multicore.tuning.model.ui;

/**
 * Constant definitions for Performance Tools plug-in preferences.
 * 
 */
public class PreferenceConstants {

	/** All keys are namespaced with this prefix. */
	public static final String PREFIX = "com.ibm.etools.multicore.tuning.model.ui"; //$NON-NLS-1$

	/** Key to show launch configuration in explorer */
	public static final String KEY_SHOW_LAUNCH_CONFIGS_IN_EXPLORER = PREFIX + ".showLaunchConfigs"; //$NON-NLS-1$

	/** Display scheduled run reminder dialog */
	public static final String KEY_SHOW_SCHEDULED_RUN_REMINDER_DIALOG = PREFIX + ".showScheduledRunReminderDialog"; //$NON-NLS-1$

	/** Most recently used data directories list. */
	public static final String KEY_SAVED_DATA_DIRECTORIES = PREFIX + ".savedDataDirectories" + "_4";

	/** Most recently used data directory save root commands list */
	public static final String KEY_SAVED_ROOT_COMMANDS = PREFIX + ".savedRootCommands"; //$NON-NLS-1$
	
	/** Key representing the user's choice of performance explorer orientation */
	public static final String KEY_PERFORMANCE_EXPLORER_ORIENTATION = PREFIX + ".performanceExplorerOrientation"; //$NON-NLS-1$

	/** Prevents instantiation */
	private PreferenceConstants() {
	}

}
