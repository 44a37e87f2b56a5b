/*
 * Configures a dialog action for picking either a QSYS member or a remote file. File filters and
 * file types are normalized to the "*FILE" object type before being handed to the superclass.
 * Member types are kept in a field and pushed into the dialog only when createDialog builds it, so
 * they must be set before the dialog is created. reset restores the default object types to
 * "*FILE:PF-*" and clears the member types.
 */
package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSelectQSYSAndRemoteFileOrFolderDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * An action to select a member or a remote file.
 */
public class QSYSSelectMemberAndRemoteFileAction
	extends IBMiSelectAbstractQSYSAndRemoteFileOrFolderAction {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003."; //$NON-NLS-1$

	protected String[] mbrTypes;

	/**
	 * Constructor for SelectMemberAndRemoteFileAction.
	 */
	public QSYSSelectMemberAndRemoteFileAction(Shell shell) {
		this(
			shell,
			IBMiUIResources.RESID_ACTION_SELECT_MBR_LABEL,
			IBMiUIResources.RESID_ACTION_SELECT_MBR_TOOLTIP);
	}

	/**
	 * Constructor for SelectMemberAndRemoteFileAction.
	 */
	protected QSYSSelectMemberAndRemoteFileAction(
		Shell shell,
		String text,
		String tip) {
		super(shell, text, tip, 16384, true);
	}

	public void addFileFilter(String fileFilter) {
		// A filter without an OBJTYPE clause is limited to files, e.g. "MYLIB/A*" becomes
		// "MYLIB/A* OBJTYPE(*FILE:*)".
		if (fileFilter.indexOf("OBJTYPE(") == -1) { //$NON-NLS-1$
			fileFilter += " OBJTYPE(*FILE:*)"; //$NON-NLS-1$
		}
		super.addFilter(fileFilter);
	}

	public void addMemberFilter(String memberFilter) {
		super.addFilter(memberFilter);
	}

	public void setFileType(String fileType) {
		String normalizedType = fileType;
		// E.g. "PF-SRC" becomes "*FILE:PF-SRC", while "*FILE:PF-SRC" passes through unchanged.
		if (!fileType.startsWith("*FILE")) //$NON-NLS-1$
		{
			normalizedType = "*FILE:" + fileType; //$NON-NLS-1$
		}

		super.setObjectTypes(new String[] { normalizedType });

	}

	public void setFileTypes(String[] fileTypes) {
		if (fileTypes == null) {
			return;
		}

		// Rewrites the caller's array elements in place; a null array leaves the object types
		// untouched.
		for (int idx = 0; idx < fileTypes.length; idx++) {
			if (!fileTypes[idx].startsWith("*FILE")) //$NON-NLS-1$
			{
				fileTypes[idx] = "*FILE:" + fileTypes[idx]; //$NON-NLS-1$
			}

		}

		super.setObjectTypes(fileTypes);
	}

	public void setMemberTypes(String[] mbrTypes) {
		this.mbrTypes = mbrTypes;
	}


	public void reset() {
		super.reset();

		super.setObjectTypes(new String[] { "*FILE:PF-*" }); //$NON-NLS-1$
		this.mbrTypes = null;
	}
 
	protected Dialog createDialog(Shell shell)
	{
		QSYSSelectQSYSAndRemoteFileOrFolderDialog dlg = (QSYSSelectQSYSAndRemoteFileOrFolderDialog) super.createDialog(shell);
		// When no member types were set, the dialog keeps its own default.
		if (mbrTypes != null)
		{
			dlg.setMemberTypes(mbrTypes);
		}

		return dlg;

	}
	
	/**
	 * Without a title set, a dialog with the default title is created.
	 */
	protected QSYSSelectQSYSAndRemoteFileOrFolderDialog getSelectDialog(Shell shell)
	{
		if (title != null)
		{
			return super.getSelectDialog(shell);
		}
		else
		{
			// With no title, the dialog is built directly so it shows its default title.
			return new QSYSSelectQSYSAndRemoteFileOrFolderDialog(shell, selectionType, false, fileMode);
		}
	}
}
