/*
 * Builds the spelling preference UI, a read-only language combo and a user dictionary text field,
 * both backed by the shared SpellCheckOptions instance. createControl must run first, because it
 * fetches the options and the langs table that initialize, store and performDefaults read
 * afterwards. Each langs row pairs a language code at index 0 with its display label at index 1.
 * The combo shows the labels, and store maps the chosen label back to its code. performOk writes
 * both values under a busy cursor.
 */
package com.ibm.etools.spellcheck.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.spelling.IPreferenceStatusMonitor;
import org.eclipse.ui.texteditor.spelling.ISpellingPreferenceBlock;

/**
 * 
 *  Spell Check Preference Block
 * 
 * 
 */
public class JFrostPreferenceBlock implements ISpellingPreferenceBlock {

	/**
	 * Filled with the langs labels in table order, so a combo index equals the matching langs row
	 * index.
	 */
	protected Combo langCombo;
	protected Text userDict;

	private WidgetsUtil util = new WidgetsUtil();
	private SpellCheckOptions options;

	/**
	 * Rows of {code, label}, as read by the loop in createControl and the lookup in store; null
	 * until createControl runs.
	 */
	private String[][] langs;



	/**
	 * Makes a single-line bordered field that fills its grid cell; createControl swaps this layout
	 * data right after.
	 */
	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		text.setLayoutData(data);
		return text;
	}

	public Control createControl(Composite parent) {
		// Kept in a field because initialize, performDefaults and store use options without
		// fetching it again.
		options = SpellCheckOptions.getInstance();
		langs = options.getSupportedLanguages();

		Composite pageComponent = util.createComposite(parent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComponent, "com.ibm.etools.spellcheck.misc0095"); //$NON-NLS-1$
		util.createLabel(pageComponent, Messages._UI_Dictionary_used_for_spell_check);

		// langs
		Composite dictComponent = util.createComposite(pageComponent, 2);
		util.createLabel(dictComponent, Messages._UI_Language);
		langCombo = util.createCombo(dictComponent, SWT.DROP_DOWN | SWT.READ_ONLY);

		for (int i = 0; i < langs.length; i++) {
			langCombo.add(langs[i][1]);
		}

		// user dictionary
		 util.createLabel(dictComponent,Messages._UI_User_dictionary);
		 // The grid data from createTextField is replaced so the field centers vertically and no
		 // longer grows in height.
		 userDict = createTextField(dictComponent);
		 GridData data = new GridData();
		 data.horizontalAlignment = SWT.FILL;
		 data.grabExcessHorizontalSpace = true;
		 data.verticalAlignment = GridData.CENTER;
		 data.grabExcessVerticalSpace= false;
		 userDict.setLayoutData(data);

		return pageComponent;
	}

	public void initialize(IPreferenceStatusMonitor statusMonitor) {
		String lang = options.getLanguage();
		// Maps the stored language code to its label and finds it in the combo; on -1 the combo
		// keeps its current selection.
		int i = util.findComboItem(langCombo, options.getLanguageLabel(lang));
		if (i != -1) {
			langCombo.select(i);
		}
		userDict.setText(options.getUserDictionary());
	}

	public void setEnabled(boolean enabled) {
		if (langCombo != null && !langCombo.isDisposed()) {
			langCombo.setEnabled(enabled);
		}

		if (userDict != null && !userDict.isDisposed()) {
			userDict.setEnabled(enabled);
		}
	}

	public boolean canPerformOk() {
		return true;
	}

	public void performOk() {

		final Runnable closure = new Runnable() {
			public void run() {
				store();
			}
		};

		// store runs while the busy cursor shows on the text field's display.
		BusyIndicator.showWhile(userDict.getDisplay(), closure);

	}

	private void store() {
		// language
		int sel = langCombo.getSelectionIndex();
		// The first langs row whose label equals the selected item supplies the code; an unmatched
		// label leaves the stored language unchanged.
		String lang = langCombo.getItem(sel);
		if (lang != null) {
			for (int i = 0; i < langs.length; i++) {
				if (lang.equals(langs[i][1])) {
					options.setLanguage(langs[i][0]);
					break;
				}
			}
		}

		// user dictionary
		options.setUserDictionary(userDict.getText());
	}

	public void performDefaults() {
		// language
		String lang = options.getDefaultLanguage();
		int i = util.findComboItem(langCombo, options.getLanguageLabel(lang));
		if (i != -1) {
			langCombo.select(i);
		}

		// user dictionary
		userDict.setText(options.getDefaultUserDictionary());
	}

	public void performRevert() {
	}

	public void dispose() {
	}
}
