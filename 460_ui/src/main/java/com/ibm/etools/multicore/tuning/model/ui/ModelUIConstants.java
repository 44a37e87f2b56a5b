package com.ibm.etools.multicore.tuning.model.ui;

/**
 * Paths are relative to this plug-in's bundle root and are passed to Activator.getImage or
 * getImageDescriptor. Moving an icon file means changing its constant here, otherwise the lookup
 * finds no descriptor and the caller gets a null image.
 */
public class ModelUIConstants {
	/**
	 * The identifier for the run group in a launch shortcut (value
	 * <code>"org.eclipse.debug.ui.launchGroup.run"</code>).
	 */
	public static final String LAUNCH_GROUP_RUN = "org.eclipse.debug.ui.launchGroup.run"; //$NON-NLS-1$
	
	/** Image path to the new activity wizard banner image. */
	public static final String WIZBAN_NEW_ACTIVITY = "icons/wizban/new_activity_wizban.png"; //$NON-NLS-1$
	/** Image path to the new session wizard banner image. */
	public static final String WIZBAN_NEW_SESSION = "icons/wizban/new_session_wizban.png"; //$NON-NLS-1$
	/** Image path to the scheduling wizard banner image. */
	public static final String WIZBAN_SCHEDULED = "icons/wizban/sched_wizban.png"; //$NON-NLS-1$

	/** Image path to the "Collapse All" icon. */
	public static final String ICON_COLLAPSE_ALL = "icons/elcl16/collapseall_tsk.gif"; //$NON-NLS-1$
	
	/** Image path to the generic warning icon. */
	public static final String ICON_WARN_32 = "icons/obj16/warning_32.gif"; //$NON-NLS-1$
	/** Image path for the animated busy bar icon */
	public static final String ICON_BUSY_ANIMATION = "icons/elcl16/icon_animated_busy.gif"; //$NON-NLS-1$
	
	/** Image path to the "Session Root" icon. */
	public static final String ICON_SESSION_ROOT = "icons/obj16/session_root_obj.gif"; //$NON-NLS-1$
	/** Image path to the "Session" icon. */
	public static final String ICON_SESSION = "icons/obj16/session_obj.gif"; //$NON-NLS-1$
	/** Image path to the "Error Session" icon. */
	public static final String ICON_SESSION_ERROR = "icons/obj16/session_err_obj.gif"; //$NON-NLS-1$
	/** Image path to the "Archive Node" icon. */
	public static final String ICON_ARCHIVE = "icons/obj16/archive_node.gif"; //$NON-NLS-1$
	/** Image path to the "Imported Sessions Root" icon. */
	public static final String ICON_IMPORT_ROOT = "icons/obj16/imported_sessions.gif"; //$NON-NLS-1$
	/** Image path to the "New Session Wizard" icon. */
	public static final String ICON_NEW_SESSION = "icons/etool16/new_session_wizard.gif"; //$NON-NLS-1$
	/** Image path to the "Schedule" icon. */
	public static final String ICON_SCHEDULE = "icons/obj16/schedule.gif"; //$NON-NLS-1$
	/** Image path to the "Information Message" icon. */
	public static final String ICON_INFO_MSG = "icons/obj16/quick_info.gif"; //$NON-NLS-1$
	
	/** Image path to the "Task Running" overlay icon. */
	public static final String ICON_OVERLAY_RUNNING = "icons/ovr16/current_tsk.gif"; //$NON-NLS-1$
	/** Image path to the "Task Completed" overlay icon. */
	public static final String ICON_OVERLAY_COMPLETED = "icons/ovr16/completed_tsk.gif"; //$NON-NLS-1$
	/** Image path to the "Task Error" overlay icon. */
	public static final String ICON_OVERLAY_ERROR = "icons/ovr16/error_tsk.gif"; //$NON-NLS-1$
	/** Image path to the baseline overlay icon. */
	public static final String ICON_OVERLAY_BASELINE = "icons/ovr16/baseline_obj.gif"; //$NON-NLS-1$
	
	/** Image path to the "Auto Mode Enabled" icon */
	public static final String ICON_AUTO_MODE_ENABLED = "icons/elcl16/auto_mode.gif"; //$NON-NLS-1$
	/** Image path to the "Horizontal Mode Enabled" icon */
	public static final String ICON_HORIZONTAL_MODE_ENABLED = "icons/elcl16/horiz_mode.gif"; //$NON-NLS-1$
	/** Image path to the "Vertical Mode Enabled" icon */
	public static final String ICON_VERTICAL_MODE_ENABLED = "icons/elcl16/verti_mode.gif"; //$NON-NLS-1$
	
	
	/** Prevents instantiation */
	private ModelUIConstants() {
	}
}
