package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

/**
 * Selection action for members; file and member filters and file types must be set before prompt()
 * so they reach the composed dialog.
 */
public interface IQSYSSelectMemberAction extends IIBMiSelectAction
{
	/**
	 * Constant text only; no behaviour depends on it.
	 */
	public static final String copyright = "\u00a9 Copyright IBM Corp 2002, 2008."; //$NON-NLS-1$

	// -----------------------------------
	// TO BE CALLED PRIOR TO PROMPTING ...
	// -----------------------------------
	/**
	 * Add a member filter string to the list of filters for the composed Select Library Dialog.
	 * Member filter strings specified generically as any value that can be set in the HOLD
	 * variable in callers. Examples include:
	 *   XYZ* XYZ[TAB]SRC YOURFILE.* YOURFILE.YOURMBR
	 * @param filterString - the member filter string you wish to add.
	 */
	public void addMemberFilter(String filterString);

	/**
	 * Add a file filter string to the list of filters for the composed Select Library Dialog.
	 * File filter strings specified generically as any value that can be set in the FILE
	 * variable in callers. Examples include:
	 *   XYZ* QS36F FW* QCLSRC
	 * @param fileFilter - the file filter string you wish to add.
	 */
	public void addFileFilter(String fileFilter);

	// ---------------------------
	// CALL PROMPT() AFTER ABOVE...
	// ---------------------------

	// ---------------------------
	// AFTER PROMPT() RETURNED TRUE...
	// ---------------------------
	/**
	 * Get the selected result from the user, as a short member name (does not include file or library name)
	 * Only to be called after prompt() returns true.
	 * @return the short name of the selected member (not including the file or library name)
	 */
	public String getSelectedMemberName();
	/**
	 * Get the selected result from the user, as a IQSYSMember
	 * Only to be called after prompt() returns non-null.
	 * @return the selected member
	 */
	public IQSYSMember getSelectedMember();
	/**
	 * Get the selected result from the user, as a short file name (does not include library name)
	 * Only to be called after prompt() returns true.
	 * @return the short name of the selected file (not including the library name)
	 */
	public String getSelectedFileName();

	/**
	 * Set the file type:
	 *       type - one of:
	 *                  PF - any source, or database file, whether physical (PF) or logical (LF)
	 *                  SRCPF, PF, or PFSRC for source physical files only
	 *                  LF, LOG, or LOGICAL for logical database files only
	 */
	public void setFileType(String fileType);

	/**
	 * Set the file types:
	 *       type - one of:
	 *                  PF - any source, or database file, whether physical (PF) or logical (LF)
	 *                  SRCPF, PF, or PFSRC for source physical files only
	 *                  LF, LOG, or LOGICAL for logical database files only
	 */
	public void setFileTypes(String[] fileTypes);

}
