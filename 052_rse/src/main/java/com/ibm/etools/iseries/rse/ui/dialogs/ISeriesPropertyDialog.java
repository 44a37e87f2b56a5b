package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * A PreferenceDialog that uses a custom title.
 */
public class ISeriesPropertyDialog
	extends PreferenceDialog
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	private String _propertyName;

	/**
	 * C'tor.
	 * @param parentShell the parent shell.
	 * @param manager the preference manager for the preference property pages.
	 * @param prop the property name.
	 */
	public ISeriesPropertyDialog(
		Shell parentShell, PreferenceManager manager, String prop)
	{
		super(parentShell, manager);
		_propertyName = prop;
	}

	/* (non AJDoc)
	 * @see org.eclipse.jface.preference.PreferenceDialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		// The title inserts the property name given at construction into the generic "properties
		// of" label.
		String title = NLS.bind(IBMiUIResources.RESID_PROPERTY_GENERICPROPERTIESOF_LABEL, _propertyName);
		newShell.setText(title);
	}
}
