package com.ibm.etools.rsc.extensions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * The database vendor a SQL file is written for. The vendor type is an index into
 * {@link #VENDOR_NAMES}; it is kept with the file as a persistent property, -1 where none is set.
 */
public class VendorTypeHelperExtension {

	public static final String[] VENDOR_NAMES = {
		"DB2 UDB V8.1", //$NON-NLS-1$
		"DB2 UDB V7.2", //$NON-NLS-1$
		"DB2 UDB iSeries V5R2", //$NON-NLS-1$
		"DB2 UDB zSeries V7", //$NON-NLS-1$
		"Oracle 9i", //$NON-NLS-1$
		"Oracle 8i", //$NON-NLS-1$
		"Microsoft SQL Server 2000", //$NON-NLS-1$
		"Sybase Adaptive Server Enterprise 12.5", //$NON-NLS-1$
		"Informix Dynamic Server 9.3", //$NON-NLS-1$
		"MySQL 4.0", //$NON-NLS-1$
		"SQL-92" //$NON-NLS-1$
	};

	public static final int NONE = -1;

	static final QualifiedName VENDOR_TYPE = new QualifiedName("com.ibm.etools.rsc.extensions", "vendorType"); //$NON-NLS-1$ //$NON-NLS-2$

	private static VendorTypeHelperExtension inst;

	public static synchronized VendorTypeHelperExtension getVendorTypeHelperExtension() {
		if (inst == null)
			inst = new VendorTypeHelperExtension();
		return inst;
	}

	public static VendorTypeHelperExtension getInstance() {
		return getVendorTypeHelperExtension();
	}

	/** The file's vendor type; -1 when none is set, the file is missing or the value is not a known type. */
	public int retrieveVendorType(IFile file) {
		if (file == null || !file.exists())
			return NONE;
		try {
			String value = file.getPersistentProperty(VENDOR_TYPE);
			if (value == null)
				return NONE;
			int type = Integer.parseInt(value);
			return (type >= 0 && type < VENDOR_NAMES.length) ? type : NONE;
		} catch (CoreException e) {
			return NONE;
		} catch (NumberFormatException e) {
			return NONE;
		}
	}

	/**
	 * Asks the user for the file's vendor type, the current one preselected; a cancelled dialog
	 * keeps the current type.
	 */
	public int retrieveVendorType(IFile file, Shell shell) {
		int current = retrieveVendorType(file);
		ListDialog dialog = new ListDialog(shell);
		dialog.setTitle("Database Vendor Type"); //$NON-NLS-1$
		dialog.setMessage("Select the database the script " + file.getName() + " is written for:"); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setContentProvider(new ArrayContentProvider());
		dialog.setLabelProvider(new LabelProvider());
		dialog.setInput(VENDOR_NAMES);
		if (current != NONE)
			dialog.setInitialSelections(new Object[] {VENDOR_NAMES[current]});
		if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0)
			return current;
		Object chosen = dialog.getResult()[0];
		for (int i = 0; i < VENDOR_NAMES.length; i++)
			if (VENDOR_NAMES[i].equals(chosen))
				return i;
		return current;
	}

	/** Keeps the vendor type with the file; -1 removes it. */
	public void setVendorType(IFile file, int vendorType) {
		try {
			file.setPersistentProperty(VENDOR_TYPE, (vendorType >= 0 && vendorType < VENDOR_NAMES.length) ? Integer.toString(vendorType) : null);
		} catch (CoreException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
