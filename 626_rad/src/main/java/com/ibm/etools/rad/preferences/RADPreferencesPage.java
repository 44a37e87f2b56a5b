/*
 * Builds a preference page that displays a version string read from a file in the plugin's install
 * directory. The workbench calls init when it sets up the page: init resolves the install
 * location, reads the file's first two lines into _date and _time, and swallows any failure.
 * createContents then shows one label built from those fields, falling back to a not-found text
 * when either line is missing.
 */
package com.ibm.etools.rad.preferences;

import com.ibm.etools.rad.RADPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page that shows the version (date and time) read from the
 * version.dat file in the plugin's install directory.
 */
public class RADPreferencesPage extends PreferencePage implements
		IWorkbenchPreferencePage
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	private static final String VERSION = RADPlugin.getResourceString("VERSION_");
	private static final String NOT_FOUND = RADPlugin.getResourceString("NOT_FOUND"); 
	private static final String versionFile = "version.dat";
	/**
	 * Stays null if the file is absent, has fewer than two lines, or reading fails.
	 */
	private String _date;
	private String _time;

	protected Control createContents(Composite parent)
	{

		// The page only displays information, so it has no Restore Defaults or Apply buttons.
		noDefaultAndApplyButton();

		Composite lBasicPage = new Composite(parent, SWT.NONE);
		lBasicPage.setLayout(new GridLayout());

		GridData data = new GridData(GridData.FILL_BOTH);
		lBasicPage.setLayoutData(data);

		String message;
		if (null == _date || null == _time) {
			message = VERSION + NOT_FOUND;
		} else {
			// The date and time are joined with no separator between them.
			message = VERSION + _date + _time;
		}
		
		Label lLabel = new Label(lBasicPage, SWT.NONE);
		lLabel.setText(message);

		return lBasicPage;
	}

	/**
	 * Reads the date and time from the first two lines of the version file.
	 */
	public void init(IWorkbench workbench)
	{
		
		BufferedReader reader = null;
		try {
			URL installURL = ((Plugin) RADPlugin.getDefault()).getBundle().getEntry("/");
			IPath path = new Path(Platform.resolve(installURL).getPath());
			// The file name is appended to the resolved install path as a plain string, which
			// relies on that path ending in a separator.
			File file = new File(path.toOSString() + versionFile);
			if (file.exists()) {
				reader = new BufferedReader(new FileReader(file));
				_date = reader.readLine();
				_time = reader.readLine();
			} 
		} catch (Exception e) {
		} finally {
			// Runs whether or not reading succeeded; a failure to close is ignored.
			try {
				if (null != reader)
					reader.close();
			} catch (IOException e) {
			}
		}
	}
}
