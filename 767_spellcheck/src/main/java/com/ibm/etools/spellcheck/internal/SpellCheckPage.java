/*
 * Builds a workbench preference page where the user picks the spell-check language from a
 * read-only combo and names a user dictionary, reading and writing both through the shared
 * SpellCheckOptions singleton. init must run before createContents, because it loads the options
 * and the language table that fills the combo. The combo holds only display labels, so loading and
 * storing map between a language key and its label. Storing runs on OK, inside a busy indicator.
 */
package com.ibm.etools.spellcheck.internal;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Provides a preference page for the plug-in.
 */
public class SpellCheckPage extends PreferencePage implements IWorkbenchPreferencePage {
	private Combo langCombo;
	private Text userDict;
	
	private WidgetsUtil util = new WidgetsUtil();
	private SpellCheckOptions options;
	/**
	 * Rows of the supported-language table: index 0 is the language key kept in preferences, index
	 * 1 is the label shown in the combo.
	 */
	private String[][] langs;

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		options = SpellCheckOptions.getInstance();
		langs = options.getSupportedLanguages();
	}

	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite composite = util.createComposite(parent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.spellcheck.misc0095"); //$NON-NLS-1$

		util.createLabel(composite, Messages.getString("_UI_Dictionary_used_for_spell_check")); //$NON-NLS-1$
		
		Composite subComposite = util.createComposite(composite, 2);
		
		util.createLabel(subComposite, Messages.getString("_UI_Language")); //$NON-NLS-1$
		langCombo = util.createCombo(subComposite, SWT.DROP_DOWN | SWT.SINGLE | SWT.READ_ONLY);
		// Items are added in table order, so combo index i matches row i.
		for (int i = 0; i < langs.length; i++) {
			langCombo.add(langs[i][1]);
		}
		
		util.createLabel(subComposite, Messages.getString("_UI_User_dictionary")); //$NON-NLS-1$
		userDict = createTextField(subComposite);
		// An empty field marks the page invalid, which keeps OK from applying; text of only spaces
		// passes here and is trimmed when stored.
		userDict.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (userDict.getText().length() == 0) {
					setValid(false);
				} else {
					setValid(true);
				}
			}
		});
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		userDict.setLayoutData(data);

		initControls();
		return composite;
	}

	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		text.setLayoutData (data);
		return text;
	}

	/**
	 * Initializes the controls.
	 */
	private void initControls() {
		String lang = options.getLanguage();
		int index = util.findComboItem(langCombo, options.getLanguageLabel(lang));
		// A stored language that is not in the table gets no label, so no item matches and the
		// combo is left with no selection.
		if (index != -1) {
			langCombo.select(index);
		}
				
		userDict.setText(options.getUserDictionary());
	}	
		
	/**
	 * Only the widgets are reset here; nothing is written to the preference store until performOk.
	 */
	protected void performDefaults() {
		super.performDefaults();
		String lang = options.getDefaultLanguage();
		
		int index = util.findComboItem(langCombo, options.getLanguageLabel(lang));
		if (index != -1) {
			langCombo.select(index);
		}
				
		userDict.setText(options.getDefaultUserDictionary());
	}
	
	public boolean performOk() {
		
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			public void run() {
				store();
			}
		});

		return true;
	}
	
	/**
	 * Saves the model.
	 */
	private void store() {
		int index = langCombo.getSelectionIndex();
		String lang = langCombo.getItem(index);
		if (lang != null) {
			// The selected label is turned back into its key by a scan over the table, because
			// SpellCheckOptions looks languages up by key.
			for (int i = 0; i < langs.length; i++) {
				if (lang.equals(langs[i][1])) {
					options.setLanguage(langs[i][0]);
					break;
				}
			}
		}	
		// Runs after the language is set; setUserDictionary trims the text and saves the
		// preferences again.
		options.setUserDictionary(userDict.getText());
	}	
}
