package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A helper class to handle renaming for trees that use a cell editor to edit the name.
 */
public class TreeItemRenamer {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/// The tree viewer that this renamer will operate with.
	private TreeViewer fTreeViewer;
	/// The tree item that currently selected.
	private TreeItem fSelectedItem;
	/// The tree editor that we will use as part of the renaming process.
	private TreeEditor treeEditor;
	/// The text editor that lets the user rename an item.
	private Text fTextEditor;
	/// The validator that will check the user's input.
	private IInputValidator fValidator;
	/// A composite parent used to hold and position the text editor that we use.
	/// It paints a box surrounding the text editor.
	private Composite fTextEditorParent;
	// Set once a rename has been saved and the text editor disposed.
	public boolean fJustDeactivated = false;
	// The shell passed in on creation.
	private Shell shell;


	/**
	 * Constructor that will create a tree editor to help with our rename operations.
	 * @param shell The shell passed in on creation.
	 * @param treeViewer The treeViewer that this renamer will be used.
	 */
	public TreeItemRenamer(Shell shell, TreeViewer treeViewer) {
		this.shell = shell;
		fTreeViewer = treeViewer;
		this.treeEditor = new TreeEditor(fTreeViewer.getTree());

	}


	/**
	 * Disposes the text field.
	 */
	private void disposeTextWidget() {
		if (fTextEditorParent != null) {
			fTextEditorParent.dispose();
			fTextEditorParent = null;
			fTextEditor = null;
			treeEditor.setEditor(null, null);
		}
	}


	/**
	 * Cancels table rename
	 */
	public void cancelRename() {
		if (isEditorActive()) {
			disposeTextWidget();
		}
	}


	/**
	 * Return whether the text editor is activated.
	 */
	public boolean isEditorActive() {
		if (fTextEditor != null) {
			return true;
		}
		return false;
	}


	/**
	 * Start a table rename operation.
	 * @param validator A validator to validate the input.
	 */
	public void run(IInputValidator validator) {
		// Save changes to the previous rename operation if there is one in progress.
		if (fTextEditor != null) {
			// Commits any rename still open, so only one text editor exists at a time and its
			// listeners never refer to a replaced widget.
			saveChangesAndDispose();
		}

		fValidator = validator;
		// Assumes at least one tree item is selected; an empty selection throws
		// ArrayIndexOutOfBoundsException. Only the first selected item is renamed.
		fSelectedItem = fTreeViewer.getTree().getSelection()[0];
		fTreeViewer.getSelection();
		// Create the parent composite.
		fTextEditorParent = new Composite(fTreeViewer.getTree(), SWT.NONE);

		// Start the parent as not visible, have the text editor sized
		// to the right size, then make the parent (editor) visible.
		fTextEditorParent.setVisible(false);
		fTextEditorParent.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event event) {
				Point textSize = fTextEditor.getSize();
				Point parentSize = fTextEditorParent.getSize();
				// Box width follows the text plus its 2-pixel inset on each side, clamped to the
				// parent; e.g. text 60 wide in a 200 wide parent draws a 64-pixel box.
				event.gc.drawRectangle(0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y - 1);
			}
		});

		// Create the text editor.
		fTextEditor = new Text(fTextEditorParent, SWT.NONE);
		// Matches the text background so only the painted rectangle marks the edit area.
		fTextEditorParent.setBackground(fTextEditor.getBackground());

		fTextEditor.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				Point textSize = fTextEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				// Pads the width by one line height so the next typed character fits before the
				// next resize; e.g. 50x15 becomes 65 wide.
				textSize.x += textSize.y; // Add extra space for new characters.
				Point parentSize = fTextEditorParent.getSize();
				// The text sits 2 pixels in and 1 down, inside the painted box, and never exceeds
				// the parent minus that inset.
				fTextEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
				fTextEditorParent.redraw();
			}
		});

		fTextEditor.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					// Prevents traversal so Escape only cancels; nothing is written back to the
					// model.
					e.doit = false; // Cancel the rename without saving

					disposeTextWidget();
				}
				else if (e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false; // Save the rename instead of traversing

					saveChangesAndDispose();
				}
			}
		});

		fTextEditor.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Enter can reach here after the traverse listener has already saved; the second
				// call returns at the fSelectedItem null check.
				if (e.character == '\r') { // Enter key
					saveChangesAndDispose();
				}
			}
		});

		fTextEditor.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Save synchronously on Win32 and asynchronously on all other platforms.
				if (SWT.getPlatform().equals("win32")) { //$NON-NLS-1$
					saveChangesAndDispose();
				}
				else {
					// Deferred so the save runs after the focus change completes; the guards in
					// saveChangesAndDispose absorb the case where Enter or Escape already disposed
					// the editor.
					e.widget.getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							saveChangesAndDispose();
						}
					});
				}
			}
		});

		// Set the actual text in the text field, based on the selection of the user.
		IMXSDElementTableTreeAdapter tableTreeAdapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) fSelectedItem.getData())
				.getAdapter(IMXSDElementTableTreeAdapter.class);
		if (tableTreeAdapter != null) {
			Object nameObj = tableTreeAdapter.getCellEditorNameValue();
			if (nameObj instanceof String)
				fTextEditor.setText((String) nameObj);
		}


		// Attach the editor to the selected item.
		treeEditor.horizontalAlignment = SWT.LEFT;
		treeEditor.grabHorizontal = true;
		// Attach before sizing: the parent only gets its real size once the tree editor places it,
		// and the bounds below depend on that size.
		treeEditor.setEditor(fTextEditorParent, fSelectedItem);

		// Make sure we format properly
		fTextEditorParent.setVisible(true);
		Point textSize = fTextEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textSize.x += textSize.y; // Add extra space for new characters.
		Point parentSize = fTextEditorParent.getSize();
		fTextEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
		fTextEditorParent.redraw();

		// Force the focus to text editor so that the user can edit it.
		fTextEditor.selectAll();
		fTextEditor.setFocus();
	}


	// Protect from re-entrant calls (saveChangesAndDispose can be called from focusLost)
	private boolean fIsSavingChanges = false;

	/**
	 * Save changes to the name item, and dispose of the text widget.
	 */
	public void saveChangesAndDispose() {
		try {
			// Re-entry guard: disposing the text widget can fire focusLost, which calls back into
			// this method; the flag makes that nested call return at once, and the finally block
			// clears it even on early return or exception.
			if (fIsSavingChanges) {
				return;
			}
			fIsSavingChanges = true;

			// The focus lost listener can be triggered twice, resulting in re-entrant calls
			// to this method. If this is the case, the 2nd call should just drop through.
			if (fSelectedItem == null) {
				// A second focusLost, or an asyncExec queued before an earlier save finished,
				// arrives after fSelectedItem was cleared; it must not touch the disposed text
				// editor.
				return;
			}
			String file = fTextEditor.getText();
			String error = null;
			if (fValidator != null) {
				error = fValidator.isValid(file);
			}
			// An unchanged name is never validated or reported, so pressing Enter on the original
			// text just closes the editor even if the validator would reject it.
			if (!file.equals(fSelectedItem.getText())) {
				// On an invalid name the error is shown but the editor is still disposed below, so
				// the typed text is lost.
				if (error != null) {
					WorkbenchUtil.displayError(NLS.bind(ICoreModelUtilitiesNLConstants._DIALOG_ERROR_TITLE, null), error);
				}
				else { // valid
					IMXSDElementTableTreeAdapter tableTreeAdapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) fSelectedItem
							.getData()).getAdapter(IMXSDElementTableTreeAdapter.class);
					if (tableTreeAdapter != null) {
						tableTreeAdapter.modifyTableNameValue(file);
					}

				}
			}
			// Clears fTextEditor, so isEditorActive reports false afterwards.
			disposeTextWidget();
			fJustDeactivated = true;
			fSelectedItem = null;
		}
		finally {
			fIsSavingChanges = false;
		}

	}

}
