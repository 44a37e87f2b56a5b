/*
 * A dialog that collects a search pattern and comma-separated file name patterns for an index
 * search. It also computes the index directories to look in. createDialogArea builds the widgets
 * and calls loadValues, which restores the last five search strings and the file patterns from the
 * dialog settings. loadValues also builds the directory list: the connection's home INDEX folder
 * first, then any extras from the subsystem's vendor attribute. validate runs on every text change
 * and enables OK only for a valid pattern. okPressed captures the text and saves it back before
 * the dialog closes, so the getters return data only after OK.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.Messages;

import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class LuceneSearchDialog extends TitleAreaDialog implements
		ISystemMessages, ModifyListener, SelectionListener {
	private Combo _searchText;
	private String[] _indexDirectories;
	private String _searchStr;
	/**
	 * Never reassigned, so getScopeType always returns the generic index scope that
	 * SearchFolderAction checks.
	 */
	private String scopeType = "generic.index"; //$NON-NLS-1$
	private Text fileNamePattern;
	private String filePatterns;
	private ISubSystem subsystem;

	/**
	 * Constructor for LuceneSearchDialog
	 */
	public LuceneSearchDialog(Shell shell) {
		this(shell, null);

	}

	public LuceneSearchDialog(Shell shell, ISubSystem sub) {
		super(shell);
		subsystem = sub;
	}

	/**
	 * @return the Search string
	 */
	public String getCmdStr() {
		return _searchStr;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The text is read before super.okPressed, because the widgets are disposed once the
		// dialog closes.
		_searchStr = _searchText.getText();
		filePatterns = fileNamePattern.getText();
		IDialogSettings settings = Activator.getDefault()
				.getDialogSettings()
				.getSection(
						"com.ibm.etools.remote.search.searchFolder"); //$NON-NLS-1$
		if (settings == null)
			settings = Activator
					.getDefault()
					.getDialogSettings()
					.addNewSection(
							"com.ibm.etools.remote.search.searchFolder"); //$NON-NLS-1$
		// The history is saved with the current text first, which is also the entry loadValues
		// puts back into the combo.
		settings.put("searchStrings", getComboItems()); //$NON-NLS-1$
		settings.put("filePatterns", fileNamePattern.getText()); //$NON-NLS-1$

		super.okPressed();
	}

	/**
	 * @return the index directories
	 */
	public String[] getIndexDirectories() {
		return _indexDirectories;
	}

	/**
	 * Builds at most five history entries, with the current text first. For example, with 6
	 * existing items, size is capped at 5: result[0] is the text, followed by items 0 to 3. With
	 * no items, only the text is kept.
	 */
	private String[] getComboItems() {
		int size = _searchText.getItemCount() + 1;
		if (size > 5)
			size = 5;
		String result[] = new String[size];
		result[0] = _searchText.getText();
		for (int i = 1; i < size; i++) {
			result[i] = _searchText.getItem(i - 1);
		}

		return result;
	}

	/**
	 * Returns null for an empty or unset pattern. For example, "*.c, *.h" becomes {"*.c", "*.h"}
	 * after trimming.
	 */
	public String[] getFilePatterns() {
		if (filePatterns != null && filePatterns.length() > 0) {
			String[] patterns = filePatterns.split(","); //$NON-NLS-1$
			for (int i = 0; i < patterns.length; i++) {
				patterns[i] = patterns[i].trim();
			}
			return patterns;
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		getShell().setText(Messages.SearchFolderAction_0);
		this.setTitle(Messages.SearchFolderAction_0);
		this.setMessage(Messages.SearchFolderAction_2);
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		c.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		c.setLayoutData(data);
		Label aLabel = new Label(c, SWT.NONE);
		aLabel.setText(Messages.Search_pattern);
		this._searchText = new Combo(c, SWT.BORDER | SWT.DROP_DOWN);
		data = new GridData(GridData.FILL_HORIZONTAL);
		_searchText.setLayoutData(data);
		this._searchText.setText(""); //$NON-NLS-1$
		Label fileNamePatternLabel = new Label(c, SWT.NONE);
		fileNamePatternLabel.setText(Messages.SearchFolderAction_7);
		fileNamePattern = new Text(c, SWT.BORDER | SWT.SINGLE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fileNamePattern.setLayoutData(data);
		this.fileNamePattern.setText("*"); //$NON-NLS-1$
		Label backupDesc = new Label(c, SWT.NONE);
		backupDesc.setText(Messages.SearchFolderAction_6);
		loadValues();

		_searchText.addModifyListener(this);
		fileNamePattern.addModifyListener(this);

		return c;
	}

	private void loadValues() {
		IDialogSettings settings = Activator
				.getDefault()
				.getDialogSettings()
				.getSection(
						"com.ibm.etools.remote.search.searchFolder"); //$NON-NLS-1$
		if (settings != null) {
			// getArray returns the stored history; the first entry becomes the current text, so
			// the last search is shown ready to run.
			_searchText.setItems(settings.getArray("searchStrings")); //$NON-NLS-1$
			if (_searchText.getItemCount() > 0)
				_searchText.setText(_searchText.getItem(0));
			fileNamePattern.setText(settings.get("filePatterns")); //$NON-NLS-1$

		}

		String homeDirectory = subsystem.getConnectorService()
				.getHomeDirectory();
		// The vendor attribute holds extra directories separated by '<' or '>' characters. For
		// example, "<a><b>" gives the tokens "a" and "b", so the array has 3 entries, with the
		// home INDEX folder at index 0.
		String indexDirectories = subsystem.getVendorAttribute(
				"com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
		if (indexDirectories != null && indexDirectories.length() > 0) {
			StringTokenizer tokenizer = new StringTokenizer(indexDirectories,
					"<>"); //$NON-NLS-1$
			_indexDirectories = new String[tokenizer.countTokens() + 1];
			_indexDirectories[0] = homeDirectory + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
			int count = 1;
			while (tokenizer.hasMoreTokens()) {
				_indexDirectories[count++] = tokenizer.nextToken();
			}
		} else {
			_indexDirectories = new String[1];
			_indexDirectories[0] = homeDirectory + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
		}

	}

	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control,
				"com.ibm.etools.remote.search.indexsearch");
		// validate runs here rather than in createDialogArea, because the OK button it enables
		// only exists after super.createContents.
		validate();
		return control;
	}

	public String getScopeType() {
		return scopeType;
	}

	public void modifyText(ModifyEvent e) {
		validate();
	}

	/**
	 * The checks run in order, and only the first failure's message is shown: empty search text,
	 * then text starting with '*' or '?', then an empty file pattern.
	 */
	private void validate() {
		boolean valid = true;
		valid = _searchText.getText().length() > 0;
		this.setErrorMessage(null);
		if (!valid) {
			this.setErrorMessage(Messages.SearchFolderAction_5);
		} else {
			valid = !_searchText.getText().startsWith("*")
					&& !_searchText.getText().startsWith("?");
			if (!valid) {
				this.setErrorMessage(Messages.SearchFolderAction_4);
			} else {
				valid = fileNamePattern.getText().length() > 0;
				if (!valid) {
					this.setErrorMessage(Messages.SearchFolderAction_3);
				}
			}
		}
		Button button = getButton(Dialog.OK);
		button.setEnabled(valid);

	}

	public void widgetDefaultSelected(SelectionEvent arg0) {

	}

	public void widgetSelected(SelectionEvent arg0) {

	}

}
