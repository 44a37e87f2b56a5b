/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.files.core;

/** Texts of the file subsystems' messages. */
public class SystemFileResources
{
    public static String FILEMSG_FILE_NOTFOUND = "File {0} was not found"; //-NLS-1$
    public static String MSG_FILE_CANNOT_BE_SAVED = "Resource {0} on {1} cannot be saved"; //-NLS-1$
    public static String MSG_FILE_CANNOT_BE_SAVED_DETAILS = "The remote file has changed since it was last downloaded; it is not saved over the newer copy."; //-NLS-1$
	public static String RESID_FILTER_DRIVES = "Filter drives"; //$NON-NLS-1$
	public static String RESID_FILTER_ROOTFILES = "Filter rootfiles"; //$NON-NLS-1$
	public static String RESID_FILTER_ROOTFOLDERS = "Filter rootfolders"; //$NON-NLS-1$
	public static String RESID_FILTER_ROOTS = "Filter roots"; //$NON-NLS-1$
	public static String RESID_SELECTDIRECTORY_SELECT_TOOLTIP = "Selectdirectory select"; //$NON-NLS-1$
	public static String RESID_SELECTDIRECTORY_TITLE = "Selectdirectory"; //$NON-NLS-1$
	public static String RESID_SELECTDIRECTORY_VERBIAGE = "Selectdirectory verbiage"; //$NON-NLS-1$
	public static String RESID_SELECTFILE_SELECT_TOOLTIP = "Selectfile select"; //$NON-NLS-1$
	public static String RESID_SELECTFILE_TITLE = "Selectfile"; //$NON-NLS-1$
	public static String RESID_SELECTFILE_VERBIAGE = "Selectfile verbiage"; //$NON-NLS-1$
}
