/*
 * Find dialog for the symptom database editor page. The user enters a pattern and picks case
 * matching and a direction. Each Find press builds a start position from the page tree's current
 * selection, runs a SymptomDBTextSearch from there, and then selects the found node on the page or
 * shows a not-found message. Positions are four-slot arrays holding the runtime, symptom, solution
 * and directive, with unused deeper slots left null. The dialog keeps a reference to its page.
 * Callers can block searching through enableButton, and close clears the page's link back to the
 * dialog.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.editors.EditorPage;
import com.ibm.etools.pd.ras.editors.SymptomDBEditorDetailsPage;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class SymptomDBSearchDialog extends Dialog implements SelectionListener {
	private Text txtPattern;

	private Button chkCase;

	private Button btnFind;

	private Button btnCancel;

	private Button btnUp;

	private Button btnDown;

	private Label lblMessage;

	/**
	 * Created on the first search and reused afterwards; it is re-initialized before every search.
	 */
	private SymptomDBTextSearch textSearch = null;

	private TRCRuntime root;

	private SymptomDBEditorDetailsPage page;

	/**
	 * Remembers the external enable switch, so typing into the pattern field cannot re-enable Find
	 * while callers have disabled it.
	 */
	private boolean enabled = true;

	public SymptomDBSearchDialog(Shell parent, TRCRuntime root,
			SymptomDBEditorDetailsPage page) {
		super(parent);
		this.root = root;
		this.page = page;

		// Replaces the default dialog shell style with trim only.
		setShellStyle(SWT.DIALOG_TRIM);
	}

	/**
	 * The grid has two columns. The pattern group takes the first cell, the buttons fill the
	 * second column across two rows, the options group sits under the pattern, and the footer
	 * spans both columns, so the creation order sets the placement.
	 */
	protected Control createContents(Composite parent) {

		// Create a composite for the whole page
		getShell().setText(RASPlugin.getResourceString("STR_SEARCHDIALOG_TITLE")); //$NON-NLS-1$
		Composite aComp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		aComp.setLayout(layout);

		// Create groups
		createPatternGroup(aComp);
		createButtonsGroup(aComp);
		createOptionsGroup(aComp);
		createFooter(aComp);

		// widget properties
		btnFind.addSelectionListener(this);
		btnCancel.addSelectionListener(this);
		txtPattern.setFocus();

		// An empty pattern always disables Find; a non-empty pattern enables it only while enabled
		// is true.
		txtPattern.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (txtPattern.getText().length() == 0) {
					btnFind.setEnabled(false);
				} else if (enabled) {
					btnFind.setEnabled(true);
				}
			}
		});
		return aComp;
	}

	private void createButtonsGroup(Composite ancestor) {
		// Create a composite for the buttons
		Composite pgOptions = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		GridData data = GridUtil.createHorizontalFill();
		data.verticalSpan = 2;
		data.verticalAlignment = GridData.BEGINNING;
		pgOptions.setLayout(layout);
		pgOptions.setLayoutData(data);

		btnFind = new Button(pgOptions, SWT.PUSH);
		btnFind.setText(RASPlugin.getResourceString("STR_FINDNEXT_LABEL")); //$NON-NLS-1$
		GridData dataBtnFind = new GridData();
		// English (US) locale gets 75-pixel buttons; every other locale gets 100.
		if (Locale.getDefault().toString().equals("en_US")) { //$NON-NLS-1$
			dataBtnFind.widthHint = 75;
		} else {
			dataBtnFind.widthHint = 100;
		}
		btnFind.setLayoutData(dataBtnFind);

		btnCancel = new Button(pgOptions, SWT.PUSH);
		btnCancel.setText(RASPlugin.getResourceString("STR_CANCEL_LABEL")); //$NON-NLS-1$
		GridData dataBtnCancel = new GridData();
		if (Locale.getDefault().toString().equals("en_US")) { //$NON-NLS-1$
			dataBtnCancel.widthHint = 75;
		} else {
			dataBtnCancel.widthHint = 100;
		}
		btnCancel.setLayoutData(dataBtnCancel);

		// Makes Enter trigger Find. Find starts disabled until text is typed.
		Decorations shell = ancestor.getShell();
		if (shell != null)
			shell.setDefaultButton(btnFind);
		btnFind.setEnabled(false);
	}

	private void createPatternGroup(Composite ancestor) {
		// Create pattern group
		Composite pgLayout = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		pgLayout.setLayoutData(GridUtil.createHorizontalFill());
		pgLayout.setLayout(layout);

		Label lblPattern = new Label(pgLayout, SWT.NONE);
		lblPattern.setText(RASPlugin.getResourceString("STR_FINDWHAT_LABEL")); //$NON-NLS-1$

		txtPattern = new Text(pgLayout, SWT.BORDER);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 175;
		txtPattern.setLayoutData(data);

		WorkbenchHelp.setHelp(txtPattern, ContextIds.SYMDB_EDITOR_FIND_WHAT);
	}

	private void createOptionsGroup(Composite ancestor) {

		// Create Options group
		Composite pgLayout = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		pgLayout.setLayout(layout);
		pgLayout.setLayoutData(GridUtil.createHorizontalFill());

		chkCase = new Button(pgLayout, SWT.CHECK);
		chkCase.setText(RASPlugin.getResourceString("STR_MATCHCASE_LABEL")); //$NON-NLS-1$
		chkCase.setLayoutData(GridUtil.createHorizontalFill());
		WorkbenchHelp.setHelp(chkCase, ContextIds.SYMDB_EDITOR_FIND_CASE);

		// Create Direction group
		Group grpDirection = new Group(pgLayout, SWT.NONE);
		GridLayout dgLayout = new GridLayout();
		// Direction radios sit side by side for en_US and are stacked for other locales.
		if (Locale.getDefault().toString().equals("en_US")) {//$NON-NLS-1$
			dgLayout.numColumns = 2;
		} else {
			dgLayout.numColumns = 1;
		}
		grpDirection.setText(RASPlugin.getResourceString("STR_DIRECTION_LABEL")); //$NON-NLS-1$
		grpDirection.setLayout(dgLayout);
		GridData datagrpDirection = new GridData(GridData.FILL_HORIZONTAL);
		datagrpDirection.horizontalAlignment = GridData.END;
		datagrpDirection.widthHint = 100;
		grpDirection.setLayoutData(datagrpDirection);

		btnUp = new Button(grpDirection, SWT.RADIO);
		btnUp.setText(RASPlugin.getResourceString("STR_DIR_UP_LABEL")); //$NON-NLS-1$

		btnDown = new Button(grpDirection, SWT.RADIO);
		btnDown.setText(RASPlugin.getResourceString("STR_DIR_DOWN_LABEL")); //$NON-NLS-1$
		// Down is the default; widgetSelected turns Down into 1 and Up into -1.
		btnDown.setSelection(true);
	}

	private void createFooter(Composite ancestor) {
		// Holds the not-found message; it is cleared at the start of each search.
		lblMessage = new Label(ancestor, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		lblMessage.setLayoutData(data);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {

		// Cancel goes through the overridden close, which also detaches the dialog from the page.
		if (e.widget == btnCancel) {
			close();
		}
		if (e.widget == btnFind) {
			lblMessage.setText(""); //$NON-NLS-1$
			// Direction is read from the Down radio only, since exactly one of the two radios is
			// selected.
			Object[] foundNode = getTextSearchEngine().search(
					txtPattern.getText(), btnDown.getSelection() ? 1 : -1,
					chkCase.getSelection());
			setSelection(foundNode);
		}
	}

	/**
	 * Gets the properly formatted node from the selection. This method may have
	 * to adjust selections that are part of a lower level.
	 * 
	 * @return Object []
	 */

	private Object[] getStartNode() {
		// Get current selection
		TreeItem[] selectedNode = page.getViewer().getTree().getSelection();

		// Set the array that points to the current node
		Object[] node = { null, null, null, null };

		// Only the first selected item is used. With nothing selected, all four slots stay null.
		if (selectedNode.length > 0) {
			Object data = selectedNode[0].getData();

			if (data instanceof TRCRuntime) {
				node[0] = data;
			} else if (data instanceof TRCSymptom) {
				node[0] = root;
				node[1] = data;
			} else if (data instanceof TRCSolution) {
				node[0] = root;
				// A solution's symptom is taken from its parent tree item. Without a parent, only
				// the runtime slot is filled.
				if (selectedNode[0].getParentItem() != null) {
					node[1] = selectedNode[0].getParentItem().getData();
					node[2] = selectedNode[0].getData();
				}
			} else if (data instanceof TRCDirective) {
				node[0] = root;
				// A directive needs both its solution item and its symptom item above it;
				// otherwise only the runtime slot is set.
				TreeItem solItem = selectedNode[0].getParentItem();
				if (solItem != null) {
					TreeItem symptomItem = solItem.getParentItem();
					if (symptomItem != null) {
						node[1] = symptomItem.getData();
						node[2] = solItem.getData();
						node[3] = selectedNode[0].getData();
					}
				}
			}
		}
		return node;
	}

	/**
	 * Returns the text search engine, initialized to start at the current
	 * selection of the page.
	 * 
	 * @return SymptomDBTextSearch
	 */
	public SymptomDBTextSearch getTextSearchEngine() {
		if (textSearch == null)
			textSearch = new SymptomDBTextSearch();

		// The root is refreshed from the page on every call, so the search runs over the tree the
		// page currently shows, starting from the current selection.
		root = (TRCRuntime) page.getTreeRoot();
		Object[] node = getStartNode();

		// Initialize the node to start searching
		textSearch.initialize(root, node);
		return textSearch;
	}

	/**
	 * Sets the editor page the dialog searches in.
	 * 
	 * @param page
	 */
	public void setTarget(EditorPage page) {
		this.page = (SymptomDBEditorDetailsPage) page;
	}

	/**
	 * Enables or disables the find button; it is only enabled when a pattern
	 * has been entered.
	 * 
	 * @param b
	 */
	public void enableButton(boolean b) {
		enabled = b;
		// false always disables Find. true enables it only if a pattern is present; for example,
		// enableButton(true) with an empty field leaves Find disabled. It needs the widgets, so it
		// can only be called after createContents.
		if (b == false || (b && txtPattern.getText().length() > 0)) {
			btnFind.setEnabled(b);
		}
	}

	/**
	 * Returns the parent shell.
	 * 
	 * @return Shell
	 */
	public Shell getParentShell() {
		return super.getParentShell();
	}

	/**
	 * Sets the current selection to the item that was found.
	 * 
	 * @param node
	 */
	private void setSelection(Object[] node) {
		// The search engine signals "not found" with a null runtime slot.
		if (node[0] == null) {
			lblMessage.setText(RASPlugin
					.getResourceString("STR_STRING_NOT_FOUND")); //$NON-NLS-1$
		} else {
			page.setSelection(node);
		}
	}

	public boolean close() {
		// Clears the page's reference to this dialog before the shell is disposed.
		page.setDialog(null);
		return super.close();
	}
}
