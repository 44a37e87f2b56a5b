/*
 * Asks for one SCLM language in a dialog page, using an editable combo that starts from saved
 * history and can be refilled with the project's language names by the lookup button. When
 * wildcard entry is enabled, "*" is accepted as a value. finish validates the entry, upper-cases
 * it into languageValue and adds it to the stored history. Callers read the result through
 * getLanguageValue after the dialog closes.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

public class RemigrateTypeLangPage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Combo languageCombo;

	private String languageValue;

	private Button lookupLang;

	private Listener listener;

	private SclmProject projInfo;

	private boolean allowWildCardEntry;

	private String defaultLang;

	public RemigrateTypeLangPage(String description, SclmProject projInfo,
			boolean allowWildCardEntry, String defaultLang) {
		super(RemigrateTypeLangPage.class.getName(), null, null);
		setTitle(NLS.getString("RemigrateTypeLangPage.Title")); //$NON-NLS-1$
		setDescription(description);
		this.projInfo = projInfo;
		this.allowWildCardEntry = allowWildCardEntry;
		this.defaultLang = defaultLang;
	}

	/**
	 * defaultLang is applied last, so it overrides any earlier languageValue in the combo text.
	 */
	public void init() {
		if (languageValue != null) {
			languageCombo.setText(languageValue);
		}
		languageCombo.setText(defaultLang);
	}

	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Lang_Type_Pg"); //$NON-NLS-1$
		Composite main = createComposite(parent, 3);
		createLabel(main, NLS.getString("SCLM.Language")); //$NON-NLS-1$
		languageCombo = createEditableCombo(main);

		this.addItems(languageCombo, getStoredValues("languageCombo")); //$NON-NLS-1$
		if (languageCombo.getItemCount() > 0) {
			languageCombo.setText(languageCombo.getItem(0));
		}
		languageCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateLanguageCombo();
			}
		});

		lookupLang = new Button(main, SWT.PUSH);
		lookupLang.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$
		lookupLang.addListener(SWT.Selection, getListener());
	}

	/**
	 * Creates the listener on the first call and returns the same instance on later calls.
	 */
	private Listener getListener() {
		if (listener == null) {
			listener = new Listener() {

				@Override
				public void handleEvent(Event event) {
					if (event.widget == lookupLang) {
						// Replaces the history items with the project's languages, sorts them and
						// selects the first one.
						String[] langs = projInfo.getLanguageNames();
						languageCombo.setItems(langs);
						sort(languageCombo);
						languageCombo.setText(languageCombo.getItem(0));
						languageCombo.setFocus();
					}
				}

			};
		}
		return listener;
	}

	public boolean finish() {
		if (isValid()) {
			// Saved in upper case. The history is reloaded from settings before the value is
			// added, so items fetched by the lookup button are not saved as history.
			languageValue = languageCombo.getText().trim().toUpperCase();
			languageCombo.setItems(getStoredValues("languageCombo")); //$NON-NLS-1$
			addItem(languageCombo, languageValue);
			getSettings().put("languageCombo", languageCombo.getItems()); //$NON-NLS-1$
			saveDialogSettings();

			return true;
		} else {
			// On failure the value is cleared, so a caller reading getLanguageValue gets an empty
			// string rather than an earlier language.
			languageValue = ""; //$NON-NLS-1$
			return false;
		}
	}

	public boolean isValid() {
		if (validateLanguageCombo()) {
			setMessage(getDescription());
			return true;
		}
		return false;
	}

	private boolean validateLanguageCombo() {
		String value = languageCombo.getText().trim();
		// "*" skips InputValidator only when wildcard entry is allowed; otherwise it must pass the
		// same 8-character validation as any other name.
		if (allowWildCardEntry && value.equals("*")) { //$NON-NLS-1$
			return true;
		} else if (!InputValidator.validate(value, 8)) {
			languageCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidLang"), ERROR); //$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	public String getLanguageValue() {
		return languageValue;
	}

	public void setLanguage(String language) {
		languageValue = language;
	}

}
