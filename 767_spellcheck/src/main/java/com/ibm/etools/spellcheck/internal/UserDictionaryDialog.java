/*
 * Shows the spell checker's user words in a dialog and lets the user add or delete them, passing
 * each change to the checker as soon as the Add or Delete button is pressed. After the dialog area
 * is built, initialize fills the list from the checker and snapshots it into initialWords. Cancel
 * uses that snapshot to roll back: it deletes every word now listed and re-adds the snapshot.
 * After each text edit or list change, the Add and Delete buttons are re-enabled or disabled by
 * comparing the field text with the listed words.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.ISpellChecker;
import com.ibm.etools.spellcheck.SpellCheckException;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class UserDictionaryDialog extends Dialog {
	/**
	 * Custom button ids, distinct from the standard OK and Cancel ids, so buttonPressed can route
	 * them to performAdd and performDelete.
	 */
	private static final int ID_ADD = 101;

	private static final int ID_DELETE = 102;

	private ISpellChecker checker;

	private Text wordField;

	private Button addButton;

	private List wordList;

	private Button deleteButton;

	/**
	 * Words the checker held when the dialog opened, filled once by initialize and read only by
	 * cancelPressed.
	 */
	private ArrayList initialWords = new ArrayList();

	protected UserDictionaryDialog(Shell parentShell, ISpellChecker checker) {
		super(parentShell);
		this.checker = checker;
	}

	/*
	 * @see Window#create()
	 */
	public void create() {
		// The shell exists only after super.create, so the help context and title are set
		// afterwards.
		super.create();
		Shell shell = getShell();
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(shell, "com.ibm.etools.spellcheck.misc0090"); //$NON-NLS-1$
		shell.setText(Messages.getString("_UI_Edit_Dictionary")); //$NON-NLS-1$
	}
	
    /**
     * Create a base composite to create controls in. This serves the purpose
     * of providing zero margin width and height when the font used in the
     * composite changes.
     *
     * @param parent The composite to create this base composite in.
     * @param columns The number of columns in the composite.
     * @param sameSize True if the children of the composite should be the same size.
     *
     * @return The base composite.
     */
    protected Composite createBaseComposite(Composite parent, int columns,
            boolean sameSize) {
        Composite composite = new Composite(parent, SWT.NONE);

        // Set up the layout of the composite to match the parameters
        GridLayout layout = new GridLayout();
        layout.numColumns = columns;
        layout.makeColumnsEqualWidth = sameSize;

        // No margins; the spacing between children is the standard dialog spacing.
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        // Dialog units are converted with the dialog's font metrics, so spacing scales with the
        // font.
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(
                IDialogConstants.HORIZONTAL_SPACING);
        layout.verticalSpacing = convertVerticalDLUsToPixels(
                IDialogConstants.VERTICAL_SPACING);

        composite.setLayout(layout);

        // Give the composite horizontal alignment attributes
        GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING |
                GridData.HORIZONTAL_ALIGN_FILL);
        composite.setLayoutData(data);
        composite.setFont(parent.getFont());

        return composite;
    }
    
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);

		Label newWordLabel = new Label(dialogArea, SWT.LEFT);
		newWordLabel.setText(Messages.getString("_UI_&New_word")); //$NON-NLS-1$
		createWordRow(dialogArea);

		Label customWordLabel = new Label(dialogArea, SWT.LEFT);
		customWordLabel.setText(Messages.getString("_UI_&Custom_words")); //$NON-NLS-1$
		createListRow(dialogArea);

		// Must run after both rows exist, because initialize reads wordList and enables the
		// buttons.
		initialize();
		
		return dialogArea;
	}

	protected Composite createWordRow(Composite parent) {
		// Starts with one column, and createButton then adds a column for the Add button, so the
		// field and the button share one row.
		Composite rowComposite = createBaseComposite(parent, 1, false);

		wordField = new Text(rowComposite, SWT.BORDER | SWT.SINGLE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.widthHint = convertWidthInCharsToPixels(30);
		wordField.setLayoutData(gridData);

		addButton = createButton(rowComposite, ID_ADD, Messages
				.getString("_UI_&Add"), false); //$NON-NLS-1$

		// Each edit re-evaluates both buttons against the current list.
		wordField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateAddButton();
				updateDeleteButton();
			}
		});

		return rowComposite;
	}

	protected Composite createListRow(Composite parent) {
		Composite rowComposite = createBaseComposite(parent, 2, false);

		wordList = new List(rowComposite, SWT.BORDER | SWT.SINGLE
				| SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = convertHeightInCharsToPixels(6);
		gridData.widthHint = convertWidthInCharsToPixels(30);
		wordList.setLayoutData(gridData);

		createDeleteButton(rowComposite);

		wordList.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// Copying the selection into wordField fires the modify listener, which enables Delete
			// for the chosen word.
			public void widgetSelected(SelectionEvent e) {
				String[] selectedWords = wordList.getSelection();
				if ((selectedWords != null) && (selectedWords.length == 1))
					wordField.setText(selectedWords[0]);
			}
		});

		return rowComposite;
	}

	protected void createDeleteButton(Composite parent) {
		// Zero columns, because createButton adds one column for each button it places, leaving a
		// one-column composite holding only Delete.
		Composite buttonComposite = createBaseComposite(parent, 0, false);

		deleteButton = createButton(buttonComposite, ID_DELETE, Messages
				.getString("_UI_&Delete"), false); //$NON-NLS-1$
	}

	protected void buttonPressed(int buttonId) {
		switch (buttonId) {
		case ID_ADD:
			performAdd();
			// Returning here keeps the superclass from treating Add or Delete as a closing button.
			return;
		case ID_DELETE:
			performDelete();
			return;
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * Rolls back this session's edits: it deletes each word shown in the list, then re-adds every
	 * word from the snapshot. A failure is reported in an error dialog and the loop continues, so
	 * one bad word does not stop the rest.
	 */
	protected void cancelPressed() {
		int count = wordList.getItemCount();
		for (int i = 0; i < count; i++) {
			try {
				checker.deleteWord(wordList.getItem(i));
			} catch (SpellCheckException e) {
				ErrorDialog.openError(getShell(), null, null, e.getStatus());
			}
		}

		count = initialWords.size();
		for (int i = 0; i < count; i++) {
			try {
				checker.addWord((String) initialWords.get(i));
			} catch (SpellCheckException e) {
				ErrorDialog.openError(getShell(), null, null, e.getStatus());
			}
		}
		super.cancelPressed();
	}

	protected void initialize() {
		// Loads the list before the snapshot below, so initialWords holds the checker's words as
		// they were on opening.
		updateControlStates();

		int count = wordList.getItemCount();
		for (int i = 0; i < count; i++) {
			initialWords.add(wordList.getItem(i));
		}
	}

	protected void updateControlStates() {
		updateList();
		updateAddButton();
		updateDeleteButton();
	}

	protected void updateList() {
		// Always empties the list first, so if the checker returns null or throws, the list stays
		// empty.
		wordList.removeAll();

		try {
			String[] availWords = checker.getUserWords();
			if (availWords == null)
				return;

			for (int i = 0; i < availWords.length; i++) {
				wordList.add(availWords[i]);
			}
		} catch (SpellCheckException e) {
			ErrorDialog.openError(getShell(), null, null, e.getStatus());
		}
	}

	protected void updateAddButton() {
		String word = wordField.getText();
		// Blank or whitespace-only text never enables Add.
		if ((word == null) || (word.trim().length() == 0)) {
			addButton.setEnabled(false);
			return;
		}

		// Add is enabled only when the text has no exact match among the listed words; Delete,
		// below, uses the opposite test.
		boolean enabled = true;
		int count = wordList.getItemCount();
		for (int i = 0; i < count; i++) {
			String listWord = wordList.getItem(i);
			if (word.equals(listWord)) {
				enabled = false;
				break;
			}
		}
		addButton.setEnabled(enabled);
	}

	protected void updateDeleteButton() {
		String word = wordField.getText();
		if ((word == null) || (word.trim().length() == 0)) {
			deleteButton.setEnabled(false);
			return;
		}

		boolean enabled = false;
		int count = wordList.getItemCount();
		for (int i = 0; i < count; i++) {
			String listWord = wordList.getItem(i);
			if (word.equals(listWord)) {
				enabled = true;
				break;
			}
		}
		deleteButton.setEnabled(enabled);
	}

	protected void performAdd() {
		// Re-checks against the current text and list instead of trusting the button's last state.
		updateAddButton();
		if (!addButton.isEnabled())
			return;

		String word = wordField.getText().trim();

		try {
			checker.addWord(word);
		} catch (SpellCheckException e) {
			ErrorDialog.openError(getShell(), null, null, e.getStatus());
		}

		// Reloads the list from the checker, so the display reflects what the checker stored, even
		// after an error.
		updateControlStates();
	}

	protected void performDelete() {
		updateDeleteButton();
		if (!deleteButton.isEnabled())
			return;

		String word = wordField.getText().trim();

		try {
			checker.deleteWord(word);
		} catch (SpellCheckException e) {
			ErrorDialog.openError(getShell(), null, null, e.getStatus());
		}

		updateControlStates();
	}
}
