package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class QSYSSelectMemberAction extends QSYSSelectAbstractAction implements IQSYSSelectMemberAction {

	public static String copyright = "\u00A9 Copyright Example Vendor 2008."; //$NON-NLS-1$

	protected String[] mbrTypes;

	protected static final IQSYSMember[] EMPTY_MEMBER_ARRAY = new IQSYSMember[0];

	/**
	 * Constructor for QSYSSelectMemberAction.
	 */
	public QSYSSelectMemberAction(Shell shell) {
		this(shell, IBMiUIResources.RESID_ACTION_SELECT_MBR_LABEL, IBMiUIResources.RESID_ACTION_SELECT_MBR_TOOLTIP);
	}

	/**
	 * Constructor for QSYSSelectMemberAction.
	 */
	protected QSYSSelectMemberAction(Shell shell, String text, String tip) {
		// The value 16384 is the selection type handed to QSYSSelectAbstractAction and is kept as
		// it stands.
		super(shell, text, tip, 16384);
	}

	public void addFileFilter(String fileFilter) {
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
		// A type without the *FILE prefix gets it added, so "PF-SRC" becomes "*FILE:PF-SRC". A
		// type that already starts with *FILE is kept as given.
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

		// The caller's array is modified in place and then passed on. Any element that is null
		// throws NullPointerException.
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

	/**
	 * Remove any input settings, reseting back to default capability.
	 */
	public void reset() {
		// After the base reset, the object types are restored to physical files ("*FILE:PF-*")
		// instead of being left at the base default.
		super.reset();

		super.setObjectTypes(new String[] { "*FILE:PF-*" }); //$NON-NLS-1$
		this.mbrTypes = null;
	}

	/**
	 * Returns the name of the selected member, or null. 
	 */
	public String getSelectedName() {
		return getSelectedMemberName();
	}

	/**
	 * Returns the library of the selected file of the selected member, or null. 
	 */
	public String getSelectedLibraryName() {
		IQSYSMember obj = getSelectedMember();

		if (obj != null) {
			return obj.getLibrary();
		} else {
			return null;
		}
	}

	/**
	 * Returns the name of the selected file of the selected member, or null. 
	 */
	public String getSelectedFileName() {
		IQSYSMember obj = getSelectedMember();

		if (obj != null) {
			return obj.getFile();
		} else {
			return null;
		}
	}

	/**
	 * Returns the name of the selected member, or null. 
	 */
	public String getSelectedMemberName() {
		IQSYSMember obj = getSelectedMember();

		if (obj != null) {
			return obj.getName();
		} else {
			return null;
		}
	}

	/**
	 * Return the name of the selected members, or an empty array.
	 * <p>
	 * This method should be used if multiple selection is allowed via 
	 * setMultipleSelectionMode(). You can use this method if single
	 * selection is allowed without harm.
	 */
	public String[] getSelectedMemberNames() {
		IQSYSMember[] objs = getSelectedMembers();

		// getSelectedMembers never returns null, so an empty selection yields an empty names
		// array.
		if (objs != null) {
			String[] names = new String[objs.length];
			for (int idx = 0; idx < names.length; idx++) {
				names[idx] = objs[idx].getName();
			}
			return names;
		} else {
			return EMPTY_STRING_ARRAY;
		}
	}

	/*
	* Returns the selected member, or null.
	*/
	public IQSYSMember getSelectedMember() {
		Object o = getValue();

		if (o instanceof IQSYSMember) {
			return (IQSYSMember) o;
		} else if (o instanceof Object[]) {
			Object[] objs = (Object[]) o;

			// Only the first element is checked. In a non-empty generic array it decides the
			// result.
			if (objs.length > 0 && objs[0] instanceof IQSYSMember) {
				return (IQSYSMember) objs[0];
			} else {
				return null;
			}
		} else if (o instanceof IQSYSMember[]) {
			IQSYSMember[] objs = (IQSYSMember[]) o;

			if (objs.length > 0) {
				return objs[0];
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns the selected members, or an empty array.
	 * <p>
	 * This method should be used if multiple selection is allowed via 
	 * setMultipleSelectionMode(). You can use this method if single
	 * selection is allowed without harm.
	 */
	public IQSYSMember[] getSelectedMembers() {
		Object o = getValue();

		if (o instanceof IQSYSMember) {
			return new IQSYSMember[] { (IQSYSMember) o };
		} else if (o instanceof IQSYSMember[]) {
			return (IQSYSMember[]) o;
		} else if (o instanceof Object[]) {
			Object[] objs = (Object[]) o;

			// Only element 0 is type-checked. A later element of another type throws
			// ClassCastException during the copy.
			if (objs.length > 0 && objs[0] instanceof IQSYSMember) {
				IQSYSMember iseriesObjs[] = new IQSYSMember[objs.length];

				for (int idx = 0; idx < iseriesObjs.length; idx++) {
					iseriesObjs[idx] = (IQSYSMember) objs[idx];
				}

				return iseriesObjs;
			} else {
				return EMPTY_MEMBER_ARRAY;
			}
		} else {
			return EMPTY_MEMBER_ARRAY;
		}
	}

	protected Dialog createDialog(Shell shell) {
		// The cast assumes that the base action builds a SelectQSYSDialog. Member types are
		// applied only when they were set.
		SelectQSYSDialog dlg = (SelectQSYSDialog) super.createDialog(shell);
		if (mbrTypes != null) {
			dlg.setMemberTypes(mbrTypes);
		}

		return dlg;
	}

}
