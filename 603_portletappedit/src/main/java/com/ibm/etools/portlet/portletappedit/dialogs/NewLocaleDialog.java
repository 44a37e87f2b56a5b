/*
 * Shows a dialog for adding a locale that the given list of language nodes does not already
 * contain. The combo is filled with every locale the JVM reports, and the user may also type one.
 * Each edit runs updateLocaleInfo, which validates the text through LocaleUtil, rejects locales
 * already present in langList, and writes either a display name or an error into the read-only
 * info field. The OK button is enabled only for a valid, unused locale. selectedLocale carries the
 * last text back to the caller.
 */
package com.ibm.etools.portlet.portletappedit.dialogs;

import com.ibm.etools.portlet.portletappedit.CommonPortletConstants;
import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;

import java.util.Locale;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.w3c.dom.NodeList;

public class NewLocaleDialog extends SelectionDialog implements CommonPortletConstants {

		/**
		 * Each node's "locale" attribute is compared with the typed text by exact, case-sensitive
		 * String equality, so "en_us" does not block "en_US".
		 */
		protected NodeList langList;
		protected Combo localeName;
		protected Text  localeInfo;
		/**
		 * Set on every edit whether or not the text passed validation; only the OK button state
		 * shows that the value is acceptable.
		 */
		public String   selectedLocale;
	
	public NewLocaleDialog(Shell shell, NodeList langList) {
		super(shell);
		
		this.langList = langList;
	}
	
	/*
	 * Create the dialog contents
	 */
	@Override
	protected Control createContents(Composite parent) {
		// super.createContents builds the dialog area and then the button bar, so the OK button
		// exists by this point and starts disabled for the initially empty text.
		Control composite = super.createContents(parent);
		updateLocaleInfo();
		return composite;
	}
	
	
	/**
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
			
		Shell thisShell = parent.getShell();
		if (thisShell == null) {
			thisShell = createShell();
		}

		thisShell.setText(PortletAppEditUI.LOCALE_EDIT_TITLE_UI_);

		Composite composite = new Composite(parent, SWT.NONE);		
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.ibm.portletx5100");
		
		(new Label(composite, SWT.NONE)).setText(PortletAppEditUI.LOCALE__UI_);

		// Editable drop-down, so text typed outside the listed entries goes through the same
		// validation as a picked entry.
		localeName = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN);
		localeName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Entries use Locale.toString forms such as "en_US", in the order the JVM returns them.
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
		infoGroup.setText(PortletAppEditUI.LOCALE_INFO_UI_);
		
		localeInfo = new Text(infoGroup, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		localeInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Chain on call-backs
		localeName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateLocaleInfo();
			}
		});
					
		return composite;
	}

	// Update the locale info text and OK button status, based on current selection
	protected void updateLocaleInfo() {
		localeName.getText();
		selectedLocale = localeName.getText();
		
		StringBuffer      displayName = new StringBuffer();
		boolean       fOK = false;
		// Empty text leaves fOK false and the info field blank, so OK is disabled without an error
		// message.
		if (selectedLocale.length() > 0) {
			fOK = LocaleUtil.getLocaleInfo(selectedLocale, displayName);
			if (fOK) {
				// Check that it isn't used already...
				for (int i = 0; i < langList.getLength(); i++) {
					String locale = PortletTreeCotentProvider.getAttrValue(langList.item(i), "locale");
					if (locale.equals(selectedLocale)) {
						// Discards the display name that getLocaleInfo already wrote and replaces
						// it with the in-use message.
						displayName.setLength(0);
						displayName.append(NLS.bind(PortletAppEditMsg.Error_locale_in_use_UI_, new String[] {selectedLocale}));
						fOK = false;
						break;
					}
				}
			}
			else
				displayName.append(NLS.bind(PortletAppEditMsg.Error_locale_invalid_UI_, new String[] {selectedLocale}));
		}
		localeInfo.setText(displayName.toString());
		
		Button okButton = getOkButton();
		if (okButton != null)
			okButton.setEnabled(fOK);
		
	}
	
}
