/*
 * Dialog that asks for a target language. On OK it derives a properties file name from the given
 * file's name plus the locale suffix of the chosen entry. Combo entries and LOCALES are matched by
 * position, so both lists must keep the same order and length.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

public class ExternalizeStringDialog extends Dialog {
	private Combo localeList = null;
	private IFile file = null;
	/**
	 * Index-aligned with the combo items added in createDialogArea. Entry 0 is the blank item and
	 * adds no suffix, and entry 3, French, maps to _fr.
	 */
	private static final String[] LOCALES = { "", //$NON-NLS-1$
	"_pt_BR", //$NON-NLS-1$
	"_cs", //$NON-NLS-1$
	"_fr", //$NON-NLS-1$
	"_de", //$NON-NLS-1$
	"_hu", //$NON-NLS-1$
	"_it", //$NON-NLS-1$
	"_ja", //$NON-NLS-1$
	"_ko", //$NON-NLS-1$
	"_pl", //$NON-NLS-1$
	"_ru", //$NON-NLS-1$
	"_zh", //$NON-NLS-1$
	"_es", //$NON-NLS-1$
	"_zh_TW" }; //$NON-NLS-1$

	/**
	 * @param shell
	 */
	public ExternalizeStringDialog(Shell shell, IFile file) {
		super(shell);
		// The file is kept for okPressed, which builds the properties name from it, so it must not
		// be null by then.
		this.file = file;
	}

	/**
	 * Build the layout for this dialog.
	 * 
	 * @param numCols
	 * @param vBorder
	 * @param hBorder
	 * @param vSpacing
	 * @param hSpacing
	 */
	private Layout createLayout(int numCols, int vBorder, int hBorder, int vSpacing, int hSpacing) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numCols;
		gridLayout.marginHeight = vBorder;
		gridLayout.marginWidth = hBorder;
		gridLayout.verticalSpacing = vSpacing;
		gridLayout.horizontalSpacing = hSpacing;
		gridLayout.makeColumnsEqualWidth = false;

		return gridLayout;
	}

	protected Control createDialogArea(Composite parent) {
		Composite panel = (Composite) super.createDialogArea(parent);
		// Two columns with 7 pixel margins and 4 pixel spacing, passed as raw pixels rather than
		// dialog units.
		panel.setLayout(this.createLayout(2, 7, 7, 4, 4));

		Label descriptionLabel = new Label(panel, 0);
		descriptionLabel.setText(Messages.JSFLibrary_ExternalizeStringDialog_Label);
		GridData gridData = new GridData();
		// Spans both columns so the description sits on its own row above the language label and
		// combo.
		gridData.horizontalSpan = 2;
		descriptionLabel.setLayoutData(gridData);

		Label languageLabel = new Label(panel, 0);
		languageLabel.setText(Messages.JSFLibraryEditor_FilesTab_I18n_Language);
		localeList = new Combo(panel, 2060);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 150;
		localeList.setLayoutData(gridData);
		// This blank first item matches the empty first LOCALES entry. Adding, removing or
		// reordering items here must be mirrored in LOCALES.
		localeList.add(""); //$NON-NLS-1$
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_BrazilianPortuguese);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Czech);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_French);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_German);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Hungarian);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Italian);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Japanese);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Korean);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Polish);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Russian);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_SimplifiedChinese);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_Spanish);
		localeList.add(Messages.JSFLibraryEditor_FilesTab_I18n_TraditionalChinese);

		return panel;
	}

	/**
	 * Configure the shell for the dialog.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.JSFLibrary_ExternalizeStringDialog_Title);
	}

	protected void okPressed() {
		int index = localeList.getSelectionIndex();
		// With nothing selected the index is -1 and the empty suffix is used, the same result as
		// picking the blank item.
		String locale = (index != -1) ? LOCALES[index] : ""; //$NON-NLS-1$
		// The base name ends at the first dot. For labels.xml with Italian selected (index 6, _it)
		// this gives labels_it.properties; for a.b.xml with nothing selected it gives
		// a.properties. A name with no dot makes indexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		String propertiesFilename = file.getName().substring(0, file.getName().indexOf('.')) + locale + ".properties";  //$NON-NLS-1$
		System.out.println(propertiesFilename);

		super.okPressed();
	}
}
