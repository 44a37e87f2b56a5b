/*
 * Asks the user for one locale string. A combo lists the toString form of every available locale
 * and also accepts typed text. Each edit re-validates the entry, shows its description or an error
 * in a read-only field, and enables OK only for a valid locale that is not in the list given to
 * setAddedLocale. On OK, the trimmed text becomes the selected locale, or null if it is empty.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;

import java.util.List;
import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The NewLocaleDialog sets up and manages a dialog to add new locale.
 */

public class NewLocaleDialog extends Dialog {
	private Combo localeName;
	private Text localeInfo;
	private String fSelectedLocale;

	// list of already added localse
	private List addedLocale;

	/**
	 * Constructor for NewLocaleDialog.
	 * @param parentShell
	 */
	public NewLocaleDialog(Shell parentShell) {
		super(parentShell);
		// allow for resizing the dialog
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// Create a composite with standard margins and layout.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);

		Label name = new Label(composite, SWT.NONE);
		name.setText(PortletAppEditUI._UI_Locale);

		localeName = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
		localeName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Locale[] locale = Locale.getAvailableLocales();
		for (int i = 0; i < locale.length; i++) {
			localeName.add(locale[i].toString());
		}

		Group infoGroup = new Group(composite, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 400;
		gd.horizontalSpan = 2;
		infoGroup.setLayoutData(gd);
		infoGroup.setLayout(new GridLayout());
		infoGroup.setText(PortletAppEditUI._UI_Locale_Information);

		localeInfo = new Text(infoGroup, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		localeInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Fires on every change to the combo text, whether it is typed or picked from the list.
		localeName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateLocaleInfo();
			}
		});
	
		// F1 Help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.portletxml1071");
		return composite;
	}

	/**
	 * LocaleUtil.getLocaleInfo reports whether the entry is valid and fills displayName with its
	 * description; a duplicate replaces that text with an error. For example, with "fr" already
	 * added, picking "fr" shows the already-defined message and disables OK. An empty entry blanks
	 * the info field and disables OK.
	 */
	protected void updateLocaleInfo() {
		localeName.getText();
		String selected = localeName.getText();
		StringBuffer displayName = new StringBuffer();
		boolean fOK = false;
		if (selected.length() > 0) {
			fOK = LocaleUtil.getLocaleInfo(selected, displayName);
			if (fOK) {
				// check against added list
				for (int i = 0; i < addedLocale.size(); i++) {
					String locale = (String) addedLocale.get(i);
					if (locale.equals(selected)) {
						displayName.setLength(0);
						displayName.append(NLS.bind(PortletAppEditMsg._UI_Error_locale_is_already_defined, new String[] { selected }));
						fOK = false;
						break;
					}
				}
			} else {
				displayName.append(NLS.bind(PortletAppEditMsg._UI_Error_locale_invalid, new String[] { selected }));
			}
		}
		localeInfo.setText(displayName.toString());
		setEnabled(fOK);
	}

	protected void okPressed() {
		String locale = localeName.getText().trim();
		// Text that is entirely blank yields null, so callers must check getSelectedLocale before
		// using it.
		fSelectedLocale = (locale.length() > 0) ? locale : null;
		super.okPressed();
	}

	public String getSelectedLocale() {
		return fSelectedLocale;
	}

	/**
	 * Works only once the button bar has been created, that is, after the dialog is open.
	 */
	protected void setEnabled(boolean b) {
		getButton(Dialog.OK).setEnabled(b);
	}

	public void setAddedLocale(List list) {
		addedLocale = list;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(PortletAppEditUI._UI_New_locale_dialog_title);
	}
}
